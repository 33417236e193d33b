-- db_new_2021.sqlite: prayer texts (văn khấn) and their categories.
-- Read by database/DbNew2021OpenHelper for vankhan/dialog/VanKhanDialog: getListVanKhanCategory
-- (Categories with idParent 9 and status 1, by name, avatar included), getListAllVanKhan and
-- getListVanKhanByCategory (VANKHAN with status 1, read by position 0..6: id, tieude, ynghia,
-- samle, vankhan, image, cateId), and the server sync (isCategoryExist, isPostExist,
-- create/update, getMaxModifyTimeCategory(9), getMaxModifyTimePost). samle holds JSON
-- {"samle": "..."}. Only the tables these calls reach are here.
-- Build: sqlite3 src/main/assets/databases/db_new_2021.sqlite < src/main/sql/db_new_2021.sql

CREATE TABLE Categories (
    idCate INTEGER PRIMARY KEY,
    idParent INTEGER,
    titleCate TEXT,
    descCate TEXT,
    sorderCate INTEGER,
    createTime TEXT,
    modifyTime TEXT,
    createBy INTEGER,
    modifyBy INTEGER,
    status INTEGER,
    avatar TEXT
);

CREATE TABLE VANKHAN (
    id INTEGER PRIMARY KEY,
    tieude TEXT,
    ynghia TEXT,
    samle TEXT,
    vankhan TEXT,
    image TEXT,
    cateId INTEGER,
    status INTEGER,
    modifyTime TEXT
);

INSERT INTO Categories VALUES
(91, 9, 'Văn khấn ngày Tết', 'Các bài khấn dịp Tết Nguyên Đán.', 1, '2022-01-01 00:00:00', '2022-01-01 00:00:00', 0, 0, 1, '/vankhan/tet.png'),
(92, 9, 'Văn khấn hàng tháng', 'Khấn mùng Một và ngày Rằm.', 2, '2022-01-01 00:00:00', '2022-01-01 00:00:00', 0, 0, 1, '/vankhan/hangthang.png'),
(93, 9, 'Văn khấn gia tiên', 'Khấn trong ngày giỗ, lễ gia tiên.', 3, '2022-01-01 00:00:00', '2022-01-01 00:00:00', 0, 0, 1, '/vankhan/giatien.png');

INSERT INTO VANKHAN VALUES
(1, 'Văn khấn Giao thừa trong nhà', 'Khấn tiễn năm cũ, đón năm mới vào thời khắc Giao thừa.',
 '{"samle": "Hương, hoa tươi, mâm ngũ quả, bánh chưng, rượu, nước."}',
 'Nam mô A Di Đà Phật! Con kính lạy chư vị Tôn thần. Nay là phút Giao thừa, con thành tâm sắm lễ, kính mời chư vị về chứng giám, phù hộ cả nhà năm mới bình an.',
 '/vankhan/giaothua.png', 91, 1, '2022-01-01 00:00:00'),
(2, 'Văn khấn mùng Một Tết', 'Khấn gia tiên sáng mùng Một Tết.',
 '{"samle": "Hương, hoa, mâm cỗ, trầu cau, rượu."}',
 'Nam mô A Di Đà Phật! Con kính lạy gia tiên nội ngoại. Nhân ngày đầu xuân, con cháu thành tâm dâng lễ, kính mời tổ tiên về hưởng, phù hộ con cháu mạnh khỏe, làm ăn thuận lợi.',
 '/vankhan/mungmot.png', 91, 1, '2022-01-01 00:00:00'),
(3, 'Văn khấn mùng Một hàng tháng', 'Khấn Thần linh, gia tiên ngày mùng Một.',
 '{"samle": "Hương, hoa, quả, nước sạch."}',
 'Nam mô A Di Đà Phật! Con kính lạy Thổ Công, Táo Quân cùng gia tiên. Hôm nay ngày mùng Một, con thành tâm dâng lễ, cầu xin gia đạo bình an.',
 '/vankhan/mungmot.png', 92, 1, '2022-01-01 00:00:00'),
(4, 'Văn khấn ngày Rằm', 'Khấn Thần linh, gia tiên ngày Rằm.',
 '{"samle": "Hương, hoa, quả, xôi, chè."}',
 'Nam mô A Di Đà Phật! Con kính lạy chư vị Tôn thần cùng gia tiên. Hôm nay ngày Rằm, con thành tâm sắm lễ, cúi xin phù hộ cả nhà mạnh khỏe, vạn sự như ý.',
 '/vankhan/ram.png', 92, 1, '2022-01-01 00:00:00'),
(5, 'Văn khấn ngày giỗ', 'Khấn trong ngày giỗ thường của người đã khuất.',
 '{"samle": "Hương, hoa, mâm cơm, rượu, nước."}',
 'Nam mô A Di Đà Phật! Con kính lạy hương linh người đã khuất. Hôm nay ngày giỗ, con cháu thành tâm dâng lễ, kính mời về hưởng và phù hộ con cháu.',
 '/vankhan/gio.png', 93, 1, '2022-01-01 00:00:00');
