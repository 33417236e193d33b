-- horoscope.sqlite: zodiac love compatibility and lifetime profiles.
-- Read by horoscope/data/HoroscopeDatabaseHelper (getListLovelyDivine, getListLifeTimeModels,
-- getMaxModifyTime, isArticleExist and the create/update methods of the server sync), for
-- horoscope/fragment/LovelyFragment and LifeTimeFragment. Columns are read by name; id and
-- status are parsed from text, so they must be numbers. Sign names match Utils.getListCHDObj
-- after lower-casing and removing marks; a pair row serves both orders.
-- Build: sqlite3 src/main/assets/databases/horoscope.sqlite < src/main/sql/horoscope.sql

PRAGMA user_version = 1;

CREATE TABLE BOITINHYEU (
    id INTEGER PRIMARY KEY,
    horofrom TEXT,
    horoend TEXT,
    tongquan TEXT,
    chiemtinhhoc TEXT,
    chuy TEXT,
    modifytime TEXT,
    status INTEGER
);

CREATE TABLE TUVITRONDOI (
    id INTEGER PRIMARY KEY,
    horo TEXT,
    mota TEXT,
    dactrung TEXT,
    phamchat TEXT,
    sunghiep TEXT,
    giadinh TEXT,
    tinhcach TEXT,
    tinhyeu TEXT,
    modifytime TEXT,
    status INTEGER
);

INSERT INTO TUVITRONDOI VALUES
(1, 'Bạch Dương', 'Cung đầu tiên, từ 21/3 đến 19/4, nguyên tố Lửa.', 'Nhiệt huyết, tiên phong.',
 'Dũng cảm, thẳng thắn, giàu năng lượng.', 'Hợp vai trò dẫn dắt, khởi nghiệp.',
 'Yêu thương gia đình nhưng cần học cách lắng nghe.', 'Nóng vội, thích cạnh tranh.',
 'Yêu say đắm, chủ động theo đuổi.', '2022-01-01 00:00:00', 1),
(2, 'Kim Ngưu', 'Từ 20/4 đến 20/5, nguyên tố Đất.', 'Kiên định, thực tế.',
 'Đáng tin cậy, nhẫn nại, yêu cái đẹp.', 'Hợp tài chính, nghệ thuật, nông nghiệp.',
 'Coi trọng sự ổn định của mái ấm.', 'Bướng bỉnh, chậm thay đổi.',
 'Chung thủy, thể hiện tình cảm bằng hành động.', '2022-01-01 00:00:00', 1),
(3, 'Song Tử', 'Từ 21/5 đến 20/6, nguyên tố Khí.', 'Linh hoạt, ham hiểu biết.',
 'Thông minh, hoạt ngôn, thích nghi nhanh.', 'Hợp truyền thông, giáo dục, bán hàng.',
 'Mang lại tiếng cười cho gia đình.', 'Hay thay đổi, thiếu kiên nhẫn.',
 'Cần người hiểu và trò chuyện cùng mình.', '2022-01-01 00:00:00', 1),
(4, 'Cự Giải', 'Từ 21/6 đến 22/7, nguyên tố Nước.', 'Giàu cảm xúc, hướng về gia đình.',
 'Chu đáo, biết quan tâm, trực giác tốt.', 'Hợp chăm sóc sức khỏe, ẩm thực, giáo dục.',
 'Gắn bó sâu sắc với người thân.', 'Nhạy cảm, dễ tổn thương.',
 'Yêu dịu dàng, mong được che chở.', '2022-01-01 00:00:00', 1),
(5, 'Sư Tử', 'Từ 23/7 đến 22/8, nguyên tố Lửa.', 'Tự tin, nổi bật.',
 'Hào phóng, trung thành, có khí chất lãnh đạo.', 'Hợp quản lý, biểu diễn, chính trường.',
 'Bảo vệ người thân hết mình.', 'Thích được khen, đôi khi kiêu hãnh.',
 'Lãng mạn, muốn được ngưỡng mộ.', '2022-01-01 00:00:00', 1),
(6, 'Xử Nữ', 'Từ 23/8 đến 22/9, nguyên tố Đất.', 'Tỉ mỉ, cầu toàn.',
 'Chăm chỉ, khiêm tốn, óc phân tích tốt.', 'Hợp nghiên cứu, kế toán, y tế.',
 'Lo chu toàn mọi việc trong nhà.', 'Hay lo lắng, khó tính.',
 'Yêu chậm mà chắc, thể hiện qua sự chăm sóc.', '2022-01-01 00:00:00', 1),
(7, 'Thiên Bình', 'Từ 23/9 đến 22/10, nguyên tố Khí.', 'Hòa nhã, công bằng.',
 'Khéo léo, thẩm mỹ tốt, giỏi ngoại giao.', 'Hợp luật, thiết kế, quan hệ công chúng.',
 'Giữ hòa khí cho cả nhà.', 'Do dự, ngại va chạm.',
 'Trân trọng sự lãng mạn và cân bằng.', '2022-01-01 00:00:00', 1),
(8, 'Thiên Yết', 'Từ 23/10 đến 21/11, nguyên tố Nước.', 'Bí ẩn, mạnh mẽ.',
 'Kiên trì, sâu sắc, trung thành.', 'Hợp điều tra, tâm lý, tài chính.',
 'Bảo vệ gia đình kín đáo nhưng bền bỉ.', 'Đa nghi, hay giữ trong lòng.',
 'Yêu mãnh liệt, cần sự tin tưởng tuyệt đối.', '2022-01-01 00:00:00', 1),
(9, 'Nhân Mã', 'Từ 22/11 đến 21/12, nguyên tố Lửa.', 'Tự do, lạc quan.',
 'Hài hước, ham học hỏi, thích phiêu lưu.', 'Hợp du lịch, giảng dạy, ngoại thương.',
 'Mang lại sự vui tươi nhưng ít ở nhà.', 'Vô tư, đôi khi thiếu tế nhị.',
 'Cần người bạn đồng hành cùng khám phá.', '2022-01-01 00:00:00', 1),
(10, 'Ma Kết', 'Từ 22/12 đến 19/1, nguyên tố Đất.', 'Kỷ luật, tham vọng.',
 'Có trách nhiệm, bền bỉ, thực tế.', 'Hợp quản trị, kỹ thuật, tài chính.',
 'Trụ cột vững chắc của gia đình.', 'Nghiêm khắc, ít bộc lộ cảm xúc.',
 'Yêu nghiêm túc, hướng tới lâu dài.', '2022-01-01 00:00:00', 1),
(11, 'Bảo Bình', 'Từ 20/1 đến 18/2, nguyên tố Khí.', 'Độc lập, sáng tạo.',
 'Nhân ái, cấp tiến, nhiều ý tưởng.', 'Hợp công nghệ, khoa học, hoạt động xã hội.',
 'Tôn trọng tự do của từng thành viên.', 'Khó đoán, đôi khi xa cách.',
 'Cần tình bạn trước tình yêu.', '2022-01-01 00:00:00', 1),
(12, 'Song Ngư', 'Từ 19/2 đến 20/3, nguyên tố Nước.', 'Mơ mộng, nhân hậu.',
 'Giàu lòng trắc ẩn, nghệ sĩ, trực giác mạnh.', 'Hợp nghệ thuật, y tế, từ thiện.',
 'Dịu dàng, sẵn lòng hy sinh vì gia đình.', 'Thiếu thực tế, dễ bị cuốn theo cảm xúc.',
 'Yêu lãng mạn, trọn vẹn.', '2022-01-01 00:00:00', 1);

-- One row per pair of signs (78), texts chosen by how their elements meet.
CREATE TEMP TABLE sign (id INTEGER, name TEXT, element TEXT);
INSERT INTO sign VALUES
(0, 'Bạch Dương', 'Lửa'), (1, 'Kim Ngưu', 'Đất'), (2, 'Song Tử', 'Khí'), (3, 'Cự Giải', 'Nước'),
(4, 'Sư Tử', 'Lửa'), (5, 'Xử Nữ', 'Đất'), (6, 'Thiên Bình', 'Khí'), (7, 'Thiên Yết', 'Nước'),
(8, 'Nhân Mã', 'Lửa'), (9, 'Ma Kết', 'Đất'), (10, 'Bảo Bình', 'Khí'), (11, 'Song Ngư', 'Nước');

-- kind 0: same element; 1: Lửa with Khí or Đất with Nước; 2: Lửa with Đất or Khí with Nước;
-- 3: Lửa with Nước or Đất with Khí.
CREATE TEMP TABLE relation (kind INTEGER, tongquan TEXT, chiemtinhhoc TEXT, chuy TEXT);
INSERT INTO relation VALUES
(0, '{A} và {B} rất hợp nhau, hiểu nhau ngay từ lần đầu gặp.',
 'Cả hai cùng thuộc nguyên tố {EA} nên chung nhịp sống và cách nghĩ.',
 'Quá giống nhau dễ nhàm chán, hãy cùng thử điều mới.'),
(1, '{A} và {B} là cặp đôi bổ trợ, cùng nhau tiến bộ.',
 '{EA} và {EB} nâng đỡ nhau, mỗi người bù cho người kia chỗ thiếu.',
 'Hãy nói rõ mong muốn để tránh hiểu lầm nhỏ.'),
(2, '{A} và {B} hợp ở mức trung bình, cần thời gian để hiểu nhau.',
 '{EA} và {EB} khác nhịp, một bên nhanh, một bên chậm.',
 'Kiên nhẫn và tôn trọng khác biệt là chìa khóa.'),
(3, '{A} và {B} khó hợp, tình cảm nhiều thử thách.',
 '{EA} và {EB} đối nghịch, dễ va chạm trong cách sống.',
 'Nếu đã yêu, hãy nhường nhịn và học cách lắng nghe.');

INSERT INTO BOITINHYEU
SELECT a.id * 12 + b.id + 1, a.name, b.name,
       replace(replace(r.tongquan, '{A}', a.name), '{B}', b.name),
       replace(replace(r.chiemtinhhoc, '{EA}', a.element), '{EB}', b.element),
       r.chuy, '2022-01-01 00:00:00', 1
FROM sign a JOIN sign b ON a.id <= b.id
JOIN relation r ON r.kind = CASE
    WHEN a.element = b.element THEN 0
    WHEN a.element || b.element IN ('LửaKhí', 'KhíLửa', 'ĐấtNước', 'NướcĐất') THEN 1
    WHEN a.element || b.element IN ('LửaĐất', 'ĐấtLửa', 'KhíNước', 'NướcKhí') THEN 2
    ELSE 3 END;
