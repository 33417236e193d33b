-- DataLichViet.sqlite: the app's local content (quotes, Vietnamese culture, festivals, dreams,
-- fun facts, articles and photo lists).
-- Read by database/DatabaseOpenHelper (copied when missing or when the version preference is
-- not 6). Column order matters where it reads SELECT * by position: Categories (0..8), Post
-- (0..14), Idiom (0..14), LHDG (0..19), Funfact and RelaxPhoto (0..13, the order of its
-- createTable* methods). QuotationDays, FeatureArticle, PhotoReportage, DetailPhotoReportage and
-- Photo are read by name. QuotationDays.metaData carries the special days as
-- {"specicalDays": {"lunar": "dd-MM", "solar": "dd-MM"}}.
-- Category ids the code asks for: 1 quotes (children hold Idiom rows; author 'Ca Dao Tục Ngữ'
-- is the ca dao), 2 customs (children 12..18), 3 lullabies, 4 nursery rhymes, 5 festivals
-- (LHDG), 6 folk games, 7 jokes, 8 dreams, 171 fun facts (children), 181 relax photos,
-- 182 articles, 183 photo stories, 127..130 countdown backgrounds, 131 countdown icons.
-- Build: sqlite3 src/main/assets/databases/DataLichViet.sqlite < src/main/sql/DataLichViet.sql

PRAGMA user_version = 6;

CREATE TABLE Categories (
    idCate INTEGER PRIMARY KEY, idParent INTEGER, titleCate TEXT, descCate TEXT, sorderCate INTEGER,
    createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER
);

CREATE TABLE Post (
    idPost INTEGER PRIMARY KEY, idCate INTEGER, titlePost TEXT, descPost TEXT, contentPost TEXT,
    imageUrl TEXT, statusPost INTEGER, likePost INTEGER, commentPost INTEGER, viewPost INTEGER,
    totalLike INTEGER, createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER,
    metaData TEXT
);

CREATE TABLE Idiom (
    idIdiom INTEGER PRIMARY KEY, idCate INTEGER, titleIdiom TEXT, contentIdiom TEXT, authorIdiom TEXT,
    imageThumb TEXT, statusIdiom INTEGER, likeIdiom INTEGER, viewIdiom INTEGER, commentIdiom INTEGER,
    totalLike INTEGER, createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER
);

CREATE TABLE QuotationDays (
    idQuotation INTEGER PRIMARY KEY, idCate INTEGER, titleQuotation TEXT, contentQuotation TEXT,
    authorQuotation TEXT, creatorQuotation TEXT, imageQuotation TEXT, statusQuotation INTEGER,
    likeQuotation INTEGER, viewQuotation INTEGER, commentQuotation INTEGER, totalLike INTEGER,
    createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER, metaData TEXT
);

CREATE TABLE LHDG (
    idLHDG INTEGER PRIMARY KEY, idCate INTEGER, titleLHDG TEXT, areaLHDG TEXT, dateLHDG TEXT,
    locationLHDG TEXT, monthLHDG TEXT, descLHDG TEXT, contentLHDG TEXT, imageUrl TEXT,
    statusLHDG INTEGER, likeLHDG INTEGER, commentLHDG INTEGER, viewLHDG INTEGER, totalLike INTEGER,
    createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER, metaData TEXT
);

CREATE TABLE Funfact (
    idFunFact INTEGER PRIMARY KEY, idCate INTEGER, titleFunFact TEXT, descFunFact TEXT,
    contentFunFact TEXT, imageUrl TEXT, status INTEGER, createTime TEXT, modifyTime TEXT,
    createBy TEXT, modifyBy TEXT, metaData TEXT, publishDate TEXT, like INTEGER
);

CREATE TABLE FeatureArticle (
    idArticle INTEGER PRIMARY KEY, idCate INTEGER, titleArticle TEXT, descArticle TEXT,
    contentArticle TEXT, imageUrl TEXT, status INTEGER, createTime TEXT, modifyTime TEXT,
    createBy TEXT, modifyBy TEXT, metaData TEXT, publishDate TEXT, like INTEGER
);

CREATE TABLE RelaxPhoto (
    idPhoto INTEGER PRIMARY KEY, idCate INTEGER, titlePhoto TEXT, descPhoto TEXT, contentPhoto TEXT,
    imageUrl TEXT, status INTEGER, createTime TEXT, modifyTime TEXT, createBy TEXT, modifyBy TEXT,
    metaData TEXT, publishDate TEXT, like INTEGER
);

CREATE TABLE PhotoReportage (
    idReportage INTEGER PRIMARY KEY, idCate INTEGER, titleReportage TEXT, descReportage TEXT,
    imageUrl TEXT, status INTEGER, createTime TEXT, modifyTime TEXT, createBy TEXT, modifyBy TEXT,
    metaData TEXT, publishDate TEXT, imageNum INTEGER
);

CREATE TABLE DetailPhotoReportage (
    idPhoto INTEGER NOT NULL, idParent INTEGER NOT NULL, imageUrl TEXT, descPhoto TEXT,
    status INTEGER, modifyTime TEXT, modifyBy TEXT, orderBy INTEGER, like INTEGER DEFAULT 0,
    imageMode INTEGER DEFAULT 1, PRIMARY KEY (idPhoto, idParent)
);

CREATE TABLE Photo (
    idCate INTEGER, idPhoto INTEGER PRIMARY KEY, titlePhoto TEXT, descPhoto TEXT, status INTEGER,
    imageUrl TEXT, createTime TEXT, modifyTime TEXT, createBy INTEGER, modifyBy INTEGER,
    nameImage TEXT, metaData TEXT
);

-- Every row below is enabled, has no likes yet and was made on the same day.
CREATE TEMP TABLE t (day TEXT);
INSERT INTO t VALUES ('2022-01-01 00:00:00');

CREATE TEMP TABLE cate (id, parent, title, descr);
INSERT INTO cate VALUES
(1, 0, 'Danh ngôn', 'Những câu nói hay.'),
(101, 1, 'Cuộc sống', 'Danh ngôn về cuộc sống.'),
(102, 1, 'Tình yêu', 'Danh ngôn về tình yêu.'),
(103, 1, 'Thành công', 'Danh ngôn về thành công.'),
(104, 1, 'Ca dao tục ngữ', 'Ca dao, tục ngữ Việt Nam.'),
(2, 0, 'Phong tục tập quán', 'Phong tục của người Việt.'),
(12, 2, 'Cưới hỏi', 'Phong tục cưới hỏi.'),
(13, 2, 'Tang lễ', 'Phong tục tang lễ.'),
(14, 2, 'Lễ Tết', 'Phong tục ngày Tết.'),
(3, 0, 'Hát ru', 'Những câu hát ru.'),
(4, 0, 'Đồng dao', 'Bài đồng dao cho trẻ.'),
(5, 0, 'Lễ hội', 'Lễ hội truyền thống.'),
(6, 0, 'Trò chơi dân gian', 'Trò chơi dân gian.'),
(7, 0, 'Truyện cười', 'Truyện tiếu lâm.'),
(8, 0, 'Giải mộng', 'Giải mã giấc mơ.'),
(171, 0, 'Bạn có biết', 'Những điều thú vị.'),
(172, 171, 'Thiên nhiên', 'Thiên nhiên Việt Nam.'),
(173, 171, 'Lịch sử', 'Chuyện lịch sử.');
INSERT INTO Categories SELECT id, parent, title, descr, cate.rowid, day, day, 0, 0 FROM cate, t;

CREATE TEMP TABLE posts (id, cate, title, descr, content);
INSERT INTO posts VALUES
(1, 12, 'Lễ dạm ngõ', 'Buổi gặp mặt đầu tiên của hai gia đình.', 'Nhà trai mang trầu cau sang nhà gái để xin phép cho đôi trẻ tìm hiểu.'),
(2, 12, 'Lễ ăn hỏi', 'Lễ đính ước trước ngày cưới.', 'Nhà trai mang tráp lễ gồm trầu cau, bánh cốm, chè, rượu sang nhà gái.'),
(3, 13, 'Lễ nhập quan', 'Nghi thức đưa người mất vào quan tài.', 'Con cháu làm lễ theo giờ tốt, thắp hương tiễn biệt người đã khuất.'),
(4, 14, 'Cúng ông Công ông Táo', 'Lễ tiễn Táo Quân về trời ngày 23 tháng Chạp.', 'Gia đình sắm lễ cùng cá chép sống, sau lễ thả cá ra sông, hồ.'),
(5, 14, 'Mâm ngũ quả ngày Tết', 'Mâm quả bày trên bàn thờ ngày Tết.', 'Năm loại quả tượng trưng cho ước mong sung túc, đủ đầy.'),
(6, 3, 'Ầu ơ ví dầu', 'Câu hát ru Nam Bộ.', 'Ầu ơ... Ví dầu cầu ván đóng đinh, cầu tre lắt lẻo gập ghềnh khó đi.'),
(7, 3, 'Cái ngủ mày ngủ cho lâu', 'Câu hát ru Bắc Bộ.', 'Cái ngủ mày ngủ cho lâu, mẹ mày đi cấy đồng sâu chưa về.'),
(8, 4, 'Dung dăng dung dẻ', 'Bài đồng dao dắt tay nhau đi chơi.', 'Dung dăng dung dẻ, dắt trẻ đi chơi, đến cổng nhà trời, lạy cậu lạy mợ.'),
(9, 4, 'Chi chi chành chành', 'Bài đồng dao kèm trò chơi.', 'Chi chi chành chành, cái đanh thổi lửa, con ngựa chết trương.'),
(10, 6, 'Ô ăn quan', 'Trò chơi rải quân trên bàn ô.', 'Hai người lần lượt rải quân vào các ô, ai ăn được nhiều quân hơn thì thắng.'),
(11, 6, 'Kéo co', 'Trò chơi đồng đội.', 'Hai đội nắm dây kéo về phía mình, đội nào kéo được vạch giữa sang bên mình thì thắng.'),
(12, 7, 'Lợn cưới áo mới', 'Truyện cười dân gian.', 'Anh khoe áo mới hỏi thăm lợn cưới, anh kia giơ vạt áo trả lời: từ lúc tôi mặc áo mới này...'),
(13, 7, 'Tam đại con gà', 'Truyện cười về thầy đồ dốt.', 'Thầy đồ không biết chữ kê, đọc liều "dủ dỉ là con dù dì" rồi đổ cho tam đại.'),
(14, 8, 'Cá', 'Nằm mơ thấy cá.', 'Mơ thấy cá bơi là điềm tài lộc sắp đến.'),
(15, 8, 'Mưa', 'Nằm mơ thấy mưa.', 'Mơ thấy mưa nhẹ báo hiệu mọi lo âu sắp qua.'),
(16, 8, 'Nước lũ', 'Nằm mơ thấy nước lũ.', 'Mơ thấy nước lũ nhắc bạn cẩn thận trong chi tiêu.'),
(17, 8, 'Rắn', 'Nằm mơ thấy rắn.', 'Mơ thấy rắn có thể báo tin về tình cảm hoặc con cái.'),
(18, 8, 'Tiền', 'Nằm mơ thấy tiền.', 'Mơ nhặt được tiền thường ứng với việc hao tài nhỏ.'),
(19, 8, 'Áo mới', 'Nằm mơ thấy áo mới.', 'Mơ thấy mặc áo mới là điềm có tin vui.');
INSERT INTO Post SELECT id, cate, title, descr, content, '/vhv/' || id || '.jpg', 1, 0, 0, 0, 0, day, day, 0, 0, NULL FROM posts, t;

CREATE TEMP TABLE idioms (id, cate, content, author);
INSERT INTO idioms VALUES
(1, 101, 'Cuộc sống không phải là chờ bão tan, mà là học cách khiêu vũ dưới mưa.', 'Vivian Greene'),
(2, 101, 'Hãy sống như thể ngày mai bạn sẽ chết, hãy học như thể bạn sẽ sống mãi mãi.', 'Mahatma Gandhi'),
(3, 102, 'Yêu là tìm thấy hạnh phúc của mình trong hạnh phúc của người mình yêu.', 'Gottfried Leibniz'),
(4, 102, 'Tình yêu không làm thế giới quay tròn, tình yêu làm chuyến đi đáng giá.', 'Franklin P. Jones'),
(5, 103, 'Thành công là đi từ thất bại này đến thất bại khác mà không mất nhiệt huyết.', 'Winston Churchill'),
(6, 103, 'Không có gì quý hơn độc lập, tự do.', 'Hồ Chí Minh'),
(7, 104, 'Công cha như núi Thái Sơn, nghĩa mẹ như nước trong nguồn chảy ra.', 'Ca Dao Tục Ngữ'),
(8, 104, 'Bầu ơi thương lấy bí cùng, tuy rằng khác giống nhưng chung một giàn.', 'Ca Dao Tục Ngữ'),
(9, 104, 'Uống nước nhớ nguồn.', 'Ca Dao Tục Ngữ');
INSERT INTO Idiom SELECT id, cate, '', content, author, '', 1, 0, 0, 0, 0, day, day, 0, 0 FROM idioms, t;

-- The home screen picks a quote whose lunar or solar special day contains today's date.
CREATE TEMP TABLE quote (id, content, author, lunar, solar);
INSERT INTO quote VALUES
(1, 'Năm mới an khang thịnh vượng, vạn sự như ý.', 'Lời chúc Tết', '01-01', ''),
(2, 'Trung thu trăng sáng như gương, bé vui rước đèn khắp phố phường.', 'Ca dao', '15-08', ''),
(3, 'Nước Việt Nam có quyền hưởng tự do và độc lập.', 'Hồ Chí Minh', '', '02-09'),
(4, 'Muốn sang thì bắc cầu kiều, muốn con hay chữ thì yêu lấy thầy.', 'Ca Dao Tục Ngữ', '', '20-11'),
(5, 'Một ngày mới, một khởi đầu mới.', 'Khuyết danh', '', '');
INSERT INTO QuotationDays
SELECT id, 0, '', content, author, '', '', 1, 0, 0, 0, 0, day, day, 0, 0,
       '{"specicalDays": {"lunar": "' || lunar || '", "solar": "' || solar || '"}}'
FROM quote, t;

-- monthLHDG lists the lunar months, separated by "|".
CREATE TEMP TABLE festival (id, title, area, date, location, months, descr);
INSERT INTO festival VALUES
(1, 'Hội Lim', 'Miền Bắc', 'Ngày 13 tháng Giêng', 'Tiên Du, Bắc Ninh', '1', 'Hội hát quan họ lớn nhất vùng Kinh Bắc.'),
(2, 'Lễ hội chùa Hương', 'Miền Bắc', 'Mùng 6 tháng Giêng đến hết tháng 3', 'Mỹ Đức, Hà Nội', '1|2|3', 'Mùa trẩy hội dài nhất cả nước.'),
(3, 'Giỗ Tổ Hùng Vương', 'Miền Bắc', 'Mùng 10 tháng 3', 'Việt Trì, Phú Thọ', '3', 'Tưởng nhớ các Vua Hùng dựng nước.'),
(4, 'Hội Gióng', 'Miền Bắc', 'Mùng 9 tháng 4', 'Phù Đổng, Gia Lâm, Hà Nội', '4', 'Tưởng nhớ Thánh Gióng đánh giặc Ân.'),
(5, 'Lễ Vía Bà Chúa Xứ', 'Miền Nam', 'Từ 23 đến 27 tháng 4', 'Núi Sam, Châu Đốc, An Giang', '4', 'Lễ hội dân gian lớn nhất Nam Bộ.'),
(6, 'Lễ hội Nghinh Ông', 'Miền Nam', 'Từ 16 đến 18 tháng 8', 'Cần Giờ, TP. Hồ Chí Minh', '8', 'Ngư dân cầu mùa cá bội thu.'),
(7, 'Hội đền Kiếp Bạc', 'Miền Bắc', 'Từ 18 đến 20 tháng 8', 'Chí Linh, Hải Dương', '8', 'Tưởng nhớ Hưng Đạo Đại Vương Trần Quốc Tuấn.'),
(8, 'Lễ hội Ok Om Bok', 'Miền Nam', 'Rằm tháng 10', 'Sóc Trăng', '10', 'Lễ cúng trăng của đồng bào Khmer.');
INSERT INTO LHDG SELECT id, 5, title, area, date, location, months, descr,
       descr || ' Lễ hội diễn ra tại ' || location || ', ' || lower(substr(date, 1, 1)) || substr(date, 2) || ' âm lịch.',
       '/lehoi/' || id || '.jpg', 1, 0, 0, 0, 0, day, day, 0, 0, NULL
FROM festival, t;

INSERT INTO Funfact SELECT id, cate, title, descr, content, '/funfact/' || id || '.jpg', 1, day, day, '0', '0', NULL, '2022-01-01', 0
FROM (SELECT 1 AS id, 172 AS cate, 'Sao la' AS title, 'Loài thú được ví là kỳ lân châu Á.' AS descr,
             'Sao la được phát hiện năm 1992 ở Vũ Quang, Hà Tĩnh, rất hiếm khi được nhìn thấy.' AS content
      UNION ALL SELECT 2, 172, 'Hang Sơn Đoòng', 'Hang động tự nhiên lớn nhất thế giới.',
             'Hang nằm ở Quảng Bình, có cả rừng và sông ngầm bên trong.'
      UNION ALL SELECT 3, 173, 'Trống đồng Đông Sơn', 'Biểu tượng văn hóa Việt cổ.',
             'Mặt trống khắc hình mặt trời, chim Lạc và cảnh sinh hoạt của người xưa.'
      UNION ALL SELECT 4, 173, 'Văn Miếu', 'Trường đại học đầu tiên của Việt Nam.',
             'Quốc Tử Giám được lập năm 1076 dưới triều Lý.'), t;

INSERT INTO FeatureArticle SELECT id, 182, title, descr, content, '/article/' || id || '.jpg', 1, day, day, '0', '0', NULL, publish, 0
FROM (SELECT 1 AS id, 'Tục lì xì ngày Tết' AS title, 'Phong bao đỏ cầu may đầu năm.' AS descr,
             'Người lớn mừng tuổi trẻ nhỏ bằng phong bao đỏ, chúc các em hay ăn chóng lớn.' AS content, '2022-01-20' AS publish
      UNION ALL SELECT 2, 'Ý nghĩa mâm cỗ Trung thu', 'Mâm cỗ cho trẻ đêm rằm tháng Tám.',
             'Mâm cỗ có bánh nướng, bánh dẻo, hoa quả và con giống bằng bột.', '2022-01-15'
      UNION ALL SELECT 3, 'Tháng Giêng là tháng ăn chơi', 'Vì sao người xưa nói vậy.',
             'Tháng Giêng nông nhàn, làng quê mở hội, người người đi lễ đầu năm.', '2022-01-10'), t;

INSERT INTO RelaxPhoto SELECT id, 181, title, descr, '', '/relax/' || id || '.jpg', 1, day, day, '0', '0', NULL, publish, 0
FROM (SELECT 1 AS id, 'Hoàng hôn Hạ Long' AS title, 'Vịnh Hạ Long lúc chiều tà.' AS descr, '2022-01-02' AS publish
      UNION ALL SELECT 2, 'Ruộng bậc thang Mù Cang Chải', 'Mùa lúa chín vàng ở Yên Bái.', '2022-01-01'), t;

INSERT INTO PhotoReportage SELECT id, 183, title, descr, '/album/' || id || '/0.jpg', 1, day, day, '0', '0', NULL, publish, 2
FROM (SELECT 1 AS id, 'Phố cổ Hội An' AS title, 'Đèn lồng và những mái ngói rêu phong.' AS descr, '2022-01-02' AS publish
      UNION ALL SELECT 2, 'Mùa nước đổ Tây Bắc', 'Ruộng bậc thang mùa đổ nước.', '2022-01-01'), t;

INSERT INTO DetailPhotoReportage SELECT photo, parent, '/album/' || parent || '/' || photo || '.jpg', descr, 1, day, '0', photo, 0, 1
FROM (SELECT 1 AS photo, 1 AS parent, 'Chùa Cầu về đêm.' AS descr
      UNION ALL SELECT 2, 1, 'Đèn lồng phố Hội.'
      UNION ALL SELECT 1, 2, 'Nước tràn ruộng bậc thang.'
      UNION ALL SELECT 2, 2, 'Người Mông xuống đồng.'), t;

INSERT INTO Photo SELECT cate, id, title, '', 1, url, day, day, 0, 0, name, NULL
FROM (SELECT 127 AS cate, 1 AS id, 'Nền hoa đào' AS title, '/cc/background/1.jpg' AS url, 'bg_1.jpg' AS name
      UNION ALL SELECT 127, 2, 'Nền trời xanh', '/cc/background/2.jpg', 'bg_2.jpg'
      UNION ALL SELECT 131, 3, 'Biểu tượng bánh sinh nhật', '/cc/icon/1.png', 'icon_1.png'
      UNION ALL SELECT 131, 4, 'Biểu tượng máy bay', '/cc/icon/2.png', 'icon_2.png'), t;
