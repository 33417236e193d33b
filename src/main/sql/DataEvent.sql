-- DataEvent.sqlite: local events, plus the coin missions.
-- Read by database/DatabaseEventHelper (copies this asset when no file exists, then adds any
-- missing EVENT columns and creates EVENT_FAVOURITE and EVENT_SHARE_FRIEND itself) and by
-- database/MissionDatabase (same file through SQLiteOpenHelper, version 1: user_version is 1
-- and its two tables are here, so its onCreate does not run on the copied file).
-- EVENT rows are read by name (cusorToEvent). category_id 4 with type_id 6 (special days) or
-- 14 (rằm, mùng một) are the system events; type_id 24 is "today in history", matched by day
-- and month of start_date. date_type 0 solar, 1 lunar (start_date is then the solar date of
-- one occurrence); loop 3 monthly, 4 yearly, with loop_info to match.
-- Build: sqlite3 src/main/assets/databases/DataEvent.sqlite < src/main/sql/DataEvent.sql

PRAGMA user_version = 1;

CREATE TABLE EVENT (
    localId INTEGER PRIMARY KEY AUTOINCREMENT,
    serverId INTEGER,
    category_id INTEGER,
    title TEXT,
    content TEXT,
    image_url TEXT,
    location TEXT,
    location_longitude TEXT,
    location_latitude TEXT,
    tags TEXT,
    start_date TEXT,
    end_date TEXT,
    status INTEGER,
    timezone TEXT,
    timezone_offset INTEGER,
    type_id INTEGER,
    metadata TEXT,
    loop INTEGER,
    create_time TEXT,
    modify_time TEXT,
    create_by INTEGER,
    modify_by INTEGER,
    date_type INTEGER,
    loop_info TEXT,
    alert_info TEXT,
    alert_user TEXT,
    allDay INTEGER,
    changeType INTEGER DEFAULT 0,
    calendar_id TEXT,
    google_id TEXT,
    attendee_response_status TEXT,
    old_calendar_id TEXT,
    ical_uid TEXT,
    account_id TEXT,
    facebook_id TEXT,
    rsvp INTEGER,
    allow_friend_share TEXT,
    share_with TEXT,
    owner_name TEXT,
    owner_avatar TEXT,
    owner_phone TEXT,
    owner_email TEXT
);

-- The listed columns; the others stay NULL (changeType 0).
CREATE TEMP TABLE e (serverId, category_id, title, content, start_date, type_id, loop, date_type, loop_info);
INSERT INTO e VALUES
(1, 4, 'Tết Dương lịch', 'Ngày đầu năm mới theo dương lịch.', '2024-01-01', 6, 4, 0, 'FREQ=YEARLY'),
(2, 4, 'Lễ Tình nhân', 'Ngày Valentine.', '2024-02-14', 6, 4, 0, 'FREQ=YEARLY'),
(3, 4, 'Quốc tế Phụ nữ', 'Ngày Quốc tế Phụ nữ 8/3.', '2024-03-08', 6, 4, 0, 'FREQ=YEARLY'),
(4, 4, 'Giải phóng miền Nam', 'Ngày Giải phóng miền Nam, thống nhất đất nước.', '2024-04-30', 6, 4, 0, 'FREQ=YEARLY'),
(5, 4, 'Quốc tế Lao động', 'Ngày Quốc tế Lao động 1/5.', '2024-05-01', 6, 4, 0, 'FREQ=YEARLY'),
(6, 4, 'Quốc khánh', 'Ngày Quốc khánh nước Cộng hòa Xã hội Chủ nghĩa Việt Nam.', '2024-09-02', 6, 4, 0, 'FREQ=YEARLY'),
(7, 4, 'Ngày Phụ nữ Việt Nam', 'Ngày thành lập Hội Liên hiệp Phụ nữ Việt Nam.', '2024-10-20', 6, 4, 0, 'FREQ=YEARLY'),
(8, 4, 'Ngày Nhà giáo Việt Nam', 'Ngày tri ân thầy cô.', '2024-11-20', 6, 4, 0, 'FREQ=YEARLY'),
(9, 4, 'Lễ Giáng sinh', 'Lễ Noel.', '2024-12-25', 6, 4, 0, 'FREQ=YEARLY'),
(10, 4, 'Tết Nguyên Đán', 'Mùng 1 tháng Giêng âm lịch.', '2024-02-10', 6, 4, 1, 'FREQ=YEARLY'),
(11, 4, 'Tết Nguyên Tiêu', 'Rằm tháng Giêng.', '2024-02-24', 6, 4, 1, 'FREQ=YEARLY'),
(12, 4, 'Giỗ Tổ Hùng Vương', 'Mùng 10 tháng 3 âm lịch.', '2024-04-18', 6, 4, 1, 'FREQ=YEARLY'),
(13, 4, 'Tết Đoan Ngọ', 'Mùng 5 tháng 5 âm lịch.', '2024-06-10', 6, 4, 1, 'FREQ=YEARLY'),
(14, 4, 'Lễ Vu Lan', 'Rằm tháng 7 âm lịch.', '2024-08-18', 6, 4, 1, 'FREQ=YEARLY'),
(15, 4, 'Tết Trung Thu', 'Rằm tháng 8 âm lịch.', '2024-09-17', 6, 4, 1, 'FREQ=YEARLY'),
(16, 4, 'Ông Công Ông Táo', '23 tháng Chạp âm lịch.', '2025-01-22', 6, 4, 1, 'FREQ=YEARLY'),
(17, 4, 'Mùng Một', 'Ngày mùng 1 âm lịch hàng tháng.', '2024-03-10', 14, 3, 1, 'FREQ=MONTHLY'),
(18, 4, 'Ngày Rằm', 'Ngày rằm âm lịch hàng tháng.', '2024-02-24', 14, 3, 1, 'FREQ=MONTHLY'),
(19, 0, 'Chủ tịch Hồ Chí Minh ra đời', 'Năm 1890, Chủ tịch Hồ Chí Minh sinh tại Nghệ An.', '1890-05-19', 24, 4, 0, 'FREQ=YEARLY'),
(20, 0, 'Thành lập Đảng Cộng sản Việt Nam', 'Năm 1930, Đảng Cộng sản Việt Nam được thành lập.', '1930-02-03', 24, 4, 0, 'FREQ=YEARLY'),
(21, 0, 'Tuyên ngôn Độc lập', 'Năm 1945, bản Tuyên ngôn Độc lập được đọc tại Ba Đình.', '1945-09-02', 24, 4, 0, 'FREQ=YEARLY'),
(22, 0, 'Chiến thắng Điện Biên Phủ', 'Năm 1954, chiến dịch Điện Biên Phủ toàn thắng.', '1954-05-07', 24, 4, 0, 'FREQ=YEARLY'),
(23, 0, 'Thống nhất đất nước', 'Năm 1975, miền Nam hoàn toàn giải phóng.', '1975-04-30', 24, 4, 0, 'FREQ=YEARLY'),
(24, 0, 'Con người lên Mặt Trăng', 'Năm 1969, tàu Apollo 11 đưa con người lên Mặt Trăng.', '1969-07-20', 24, 4, 0, 'FREQ=YEARLY');

INSERT INTO EVENT (serverId, category_id, title, content, image_url, location, tags, start_date, end_date,
                   status, timezone, timezone_offset, type_id, metadata, loop, create_time, modify_time,
                   create_by, modify_by, date_type, loop_info, alert_info, alert_user, allDay, rsvp)
SELECT serverId, category_id, title, content, '', '', '', start_date || ' 00:00:00', start_date || ' 23:59:59',
       1, '', 25200000, type_id, '', loop, '2022-01-01 00:00:00', '2022-01-01 00:00:00',
       0, 0, date_type, loop_info, '', '', 1, 1
FROM e ORDER BY serverId;

CREATE TABLE mission (
    id TEXT,
    title TEXT,
    description TEXT,
    max_time INT,
    reward TEXT,
    thumb TEXT,
    gift_id INT,
    status TEXT,
    created_at TEXT,
    created_by INT,
    updated_at TEXT,
    updated_by TEXT,
    CONSTRAINT pk_mission_id PRIMARY KEY (id)
);

CREATE TABLE user_mission (
    user_id INT,
    mission_id TEXT,
    count INT
);

-- The missions EarnCoinDialog offers; user_mission starts empty.
INSERT INTO mission VALUES
('13', 'Tạo sự kiện', 'Tạo một sự kiện mới trên lịch.', 1, '20', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('32', 'Liên kết tài khoản', 'Liên kết tài khoản Google hoặc Facebook.', 1, '50', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('33', 'Chia sẻ ứng dụng', 'Chia sẻ ứng dụng với bạn bè.', 1, '20', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('34', 'Cài ứng dụng khác', 'Dùng thử một ứng dụng được giới thiệu.', 1, '30', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('35', 'Xem video', 'Xem hết một video quảng cáo.', 5, '10', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('36', 'Thích trang', 'Thích trang Facebook của ứng dụng.', 1, '20', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0'),
('37', 'Tham gia nhóm', 'Tham gia nhóm người dùng trên Facebook.', 1, '20', '', 0, '1', '2022-01-01 00:00:00', 0, '2022-01-01 00:00:00', '0');
