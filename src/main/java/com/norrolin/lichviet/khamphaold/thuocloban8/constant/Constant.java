/*
 * Holds the fixed tables for three rulers, with one set of parallel arrays per ruler. KHOANG_x and
 * KHOANGINFO_x list the segments and their texts. CUNG_x and CUNGINFO_x list the sub-segments and
 * their texts. CUNGVIEW_x regroups the same sub-segments with one row per segment, and a 0/1 array
 * gives one flag per segment. Within a set, entries at the same index belong together, so any
 * change to one array must keep the lengths and order of the others. NUMBER_MM_PER_SCREEN_WIDTH
 * fixes the scale: on a 1080 px wide screen, 100 mm gives 10.8 px per millimetre.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.constant;

/**
 * The segments ("khoảng") and sub-segments ("cung") of the three Lỗ Ban rulers: names, meanings
 * and whether each segment is good (1) or bad (0). 388 is the 38.8 cm ruler (furniture), 429 the
 * 42.9 cm ruler (altars, graves) and 52 the 52.2 cm ruler (doors, windows).
 */
public class Constant {

    /** Millimetres shown across the width of the screen. */
    public static final int NUMBER_MM_PER_SCREEN_WIDTH = 100;

    /**
     * 8 segments. Index i lines up with KHOANGINFO_388[i], ZODIAC_388_PROPERTIES[i] and row i of
     * CUNGVIEW_388.
     */
    public static final String[] KHOANG_388 = {
            "Tài",
            "Bệnh",
            "Ly",
            "Nghĩa",
            "Quan",
            "Kiếp",
            "Hại",
            "Bản"
    };

    /**
     * Same length and order as KHOANG_388. Each text begins with its segment's name.
     */
    public static final String[] KHOANGINFO_388 = {
            "Cung Tài: tiền của, may mắn về tài lộc.",
            "Cung Bệnh: đau ốm, bệnh tật.",
            "Cung Ly: chia lìa, ly tán.",
            "Cung Nghĩa: nhân nghĩa, hòa thuận.",
            "Cung Quan: quan lộc, thăng tiến.",
            "Cung Kiếp: cướp bóc, tai họa.",
            "Cung Hại: tai hại, rủi ro.",
            "Cung Bản: gốc rễ vững chắc, tiền tài."
    };

    /**
     * 32 entries, which is 8 segments × 4. Entries 4k to 4k+3 are the four of row k in
     * CUNGVIEW_388.
     */
    public static final String[] CUNG_388 = {
            "Tài đức",
            "Bảo khố",
            "Lục hợp",
            "Nghênh phúc",
            "Thoái tài",
            "Công sự",
            "Lao chấp",
            "Cô quả",
            "Trường khố",
            "Kiếp tài",
            "Quan quỷ",
            "Thất thoát",
            "Thêm đinh",
            "Ích lợi",
            "Quý tử",
            "Đại cát",
            "Thuận khoa",
            "Hoạnh tài",
            "Tiến ích",
            "Phú quý",
            "Tử biệt",
            "Thoái khẩu",
            "Ly hương",
            "Tài thất",
            "Tai chí",
            "Tử tuyệt",
            "Bệnh lâm",
            "Khẩu thiệt",
            "Tài chí",
            "Đăng khoa",
            "Tiến bảo",
            "Hưng vượng"
    };

    /**
     * 32 texts, one per entry of CUNG_388 at the same index.
     */
    public static final String[] CUNGINFO_388 = {
            "Có tiền của và đức độ.",
            "Kho báu, giữ được của cải.",
            "Sáu phương hòa hợp, mọi việc thuận lợi.",
            "Đón phúc lộc vào nhà.",
            "Hao hụt tiền của.",
            "Dính dáng kiện tụng, việc quan.",
            "Bị giam cầm, tù tội.",
            "Cô đơn, góa bụa.",
            "Dây dưa, kéo dài không dứt.",
            "Bị cướp mất của cải.",
            "Gặp chuyện quan quyền xấu.",
            "Mất mát tiền của.",
            "Thêm con trai, đông con cháu.",
            "Có lợi ích, thuận lợi.",
            "Sinh con quý, con hiếu thảo.",
            "Mọi sự đại cát.",
            "Thi cử đỗ đạt.",
            "Bất ngờ có tiền của.",
            "Công việc tiến triển, có lợi.",
            "Giàu sang phú quý.",
            "Chia lìa vì tử biệt.",
            "Người trong nhà ly tán.",
            "Phải rời xa quê hương.",
            "Mất tiền của.",
            "Tai họa ập tới.",
            "Tuyệt đường con cháu.",
            "Mắc bệnh tật.",
            "Cãi vã, thị phi.",
            "Tiền tài kéo đến.",
            "Đỗ đạt, thăng tiến.",
            "Được của quý.",
            "Làm ăn hưng thịnh."
    };

    /**
     * 8 rows of 4, in the same order as CUNG_388. Sub-segment i is at row i / 4, column i % 4, so
     * i = 13 gives row 3, column 1: "Ích lợi".
     */
    public static final String[][] CUNGVIEW_388 = {
            {"Tài đức", "Bảo khố", "Lục hợp", "Nghênh phúc"},
            {"Thoái tài", "Công sự", "Lao chấp", "Cô quả"},
            {"Trường khố", "Kiếp tài", "Quan quỷ", "Thất thoát"},
            {"Thêm đinh", "Ích lợi", "Quý tử", "Đại cát"},
            {"Thuận khoa", "Hoạnh tài", "Tiến ích", "Phú quý"},
            {"Tử biệt", "Thoái khẩu", "Ly hương", "Tài thất"},
            {"Tai chí", "Tử tuyệt", "Bệnh lâm", "Khẩu thiệt"},
            {"Tài chí", "Đăng khoa", "Tiến bảo", "Hưng vượng"}
    };

    /**
     * One flag per entry of KHOANG_388. For example, index 0 ("Tài") is 1 and index 1 ("Bệnh") is
     * 0.
     */
    public static final int[] ZODIAC_388_PROPERTIES = {1, 0, 0, 1, 1, 0, 0, 1};

    /**
     * 10 segments. Index i lines up with KHOANGINFO_429[i], ZODIAC_429_PROPERTIES[i] and row i of
     * CUNGVIEW_429.
     */
    public static final String[] KHOANG_429 = {
            "Đinh",
            "Hại",
            "Vượng",
            "Khổ",
            "Nghĩa",
            "Quan",
            "Tử",
            "Hưng",
            "Thất",
            "Tài"
    };

    /**
     * Same length and order as KHOANG_429. Each text begins with its segment's name.
     */
    public static final String[] KHOANGINFO_429 = {
            "Cung Đinh: con cái, đông con cháu.",
            "Cung Hại: tai hại, rủi ro.",
            "Cung Vượng: thịnh vượng.",
            "Cung Khổ: khó khăn, vất vả.",
            "Cung Nghĩa: nhân nghĩa, hòa thuận.",
            "Cung Quan: quan lộc, thăng tiến.",
            "Cung Tử: chết chóc, mất mát.",
            "Cung Hưng: hưng thịnh, phát đạt.",
            "Cung Thất: mất mát.",
            "Cung Tài: tiền của, may mắn về tài lộc."
    };

    /**
     * 40 entries, which is 10 segments × 4. Some names appear more than once ("Tài vượng" at 2 and
     * 17, "Tiến bảo" at 10, 21 and 38, "Đăng khoa" at 3 and 28), so a sub-segment must be found by
     * index, not by name.
     */
    public static final String[] CUNG_429 = {
            "Phúc tinh",
            "Đỗ đạt",
            "Tài vượng",
            "Đăng khoa",
            "Khẩu thiệt",
            "Lâm bệnh",
            "Tử tuyệt",
            "Tai chí",
            "Thiên đức",
            "Hỷ sự",
            "Tiến bảo",
            "Nạp phúc",
            "Thất thoát",
            "Quan quỷ",
            "Kiếp tài",
            "Vô tự",
            "Đại cát",
            "Tài vượng",
            "Ích lợi",
            "Thiên khố",
            "Phú quý",
            "Tiến bảo",
            "Tài lộc",
            "Thuận khoa",
            "Ly hương",
            "Tử biệt",
            "Thoát đinh",
            "Thất tài",
            "Đăng khoa",
            "Quý tử",
            "Thêm đinh",
            "Hưng vượng",
            "Cô quả",
            "Lao chấp",
            "Công sự",
            "Thoát tài",
            "Nghênh phúc",
            "Lục hợp",
            "Tiến bảo",
            "Tài đức"
    };

    /**
     * 40 texts, one per entry of CUNG_429 at the same index. Repeated names can carry the same
     * text, as at 10, 21 and 38.
     */
    public static final String[] CUNGINFO_429 = {
            "Sao phúc chiếu mệnh.",
            "Thi cử đỗ đạt.",
            "Tiền của dồi dào.",
            "Thăng tiến, thành danh.",
            "Cãi vã, thị phi.",
            "Mắc bệnh tật.",
            "Tuyệt đường con cháu.",
            "Tai họa ập tới.",
            "Được trời ban phúc đức.",
            "Có việc vui.",
            "Được của quý.",
            "Đón nhận phúc lộc.",
            "Mất mát tiền của.",
            "Gặp chuyện quan quyền xấu.",
            "Bị cướp mất của cải.",
            "Không có con nối dõi.",
            "Mọi sự đại cát.",
            "Tiền của dồi dào.",
            "Có lợi ích, thuận lợi.",
            "Kho trời, của cải đầy đủ.",
            "Giàu sang phú quý.",
            "Được của quý.",
            "Có tiền của, lộc lá.",
            "Thi cử đỗ đạt.",
            "Phải rời xa quê hương.",
            "Chia lìa vì tử biệt.",
            "Mất con trai.",
            "Mất tiền của.",
            "Thăng tiến, thành danh.",
            "Sinh con quý, con hiếu thảo.",
            "Thêm con trai, đông con cháu.",
            "Làm ăn hưng thịnh.",
            "Cô đơn, góa bụa.",
            "Bị giam cầm, tù tội.",
            "Dính dáng kiện tụng, việc quan.",
            "Hao hụt tiền của.",
            "Đón phúc lộc vào nhà.",
            "Sáu phương hòa hợp, mọi việc thuận lợi.",
            "Được của quý.",
            "Có tiền của và đức độ."
    };

    /**
     * 10 rows of 4, in the same order as CUNG_429. Sub-segment 13 is at row 13 / 4 = 3, column 13
     * % 4 = 1: "Quan quỷ", in the row for segment "Khổ".
     */
    public static final String[][] CUNGVIEW_429 = {
            {"Phúc tinh", "Đỗ đạt", "Tài vượng", "Đăng khoa"},
            {"Khẩu thiệt", "Lâm bệnh", "Tử tuyệt", "Tai chí"},
            {"Thiên đức", "Hỷ sự", "Tiến bảo", "Nạp phúc"},
            {"Thất thoát", "Quan quỷ", "Kiếp tài", "Vô tự"},
            {"Đại cát", "Tài vượng", "Ích lợi", "Thiên khố"},
            {"Phú quý", "Tiến bảo", "Tài lộc", "Thuận khoa"},
            {"Ly hương", "Tử biệt", "Thoát đinh", "Thất tài"},
            {"Đăng khoa", "Quý tử", "Thêm đinh", "Hưng vượng"},
            {"Cô quả", "Lao chấp", "Công sự", "Thoát tài"},
            {"Nghênh phúc", "Lục hợp", "Tiến bảo", "Tài đức"}
    };

    /**
     * One flag per entry of KHOANG_429. Here two good segments can sit side by side, as at 4 and 5
     * ("Nghĩa", "Quan").
     */
    public static final int[] ZODIAC_429_PROPERTIES = {1, 0, 1, 0, 1, 1, 0, 1, 0, 1};

    /**
     * 8 segments. Index i lines up with KHOANGINFO_52[i] and row i of CUNGVIEW_52.
     */
    public static final String[] KHOANG_52 = {
            "Quý nhân",
            "Hiểm họa",
            "Thiên tai",
            "Thiên tài",
            "Nhân lộc",
            "Cô độc",
            "Thiên tặc",
            "Tể tướng"
    };

    /**
     * Same length and order as KHOANG_52. Each text begins with its segment's name.
     */
    public static final String[] KHOANGINFO_52 = {
            "Cung Quý nhân: được người giúp đỡ, làm ăn khá giả.",
            "Cung Hiểm họa: gặp tai họa, hao tài.",
            "Cung Thiên tai: gặp điều không may.",
            "Cung Thiên tài: may mắn về tiền bạc.",
            "Cung Nhân lộc: nhiều lộc, được người giúp.",
            "Cung Cô độc: hao người, cô đơn.",
            "Cung Thiên tặc: gặp trộm cướp, bệnh tật.",
            "Cung Tể tướng: hanh thông, thuận lợi."
    };

    /**
     * 40 entries, which is 8 segments × 5, unlike the 4 per segment of the other two rulers. "Quan
     * tài" (11 and 34) and "Thi thơ" (15 and 36) each appear twice, so position, not name,
     * identifies a sub-segment.
     */
    public static final String[] CUNG_52 = {
            "Quyền lộc",
            "Trung tín",
            "Tác quan",
            "Phát đạt",
            "Thông minh",
            "Án thành",
            "Hỗn nhân",
            "Thất hiếu",
            "Tai họa",
            "Trường bệnh",
            "Hoàn tử",
            "Quan tài",
            "Thân tàn",
            "Thất tài",
            "Hệ quả",
            "Thi thơ",
            "Văn học",
            "Thanh quý",
            "Tác lộc",
            "Thiên lộc",
            "Trí tôn",
            "Phú quý",
            "Tiến bửu",
            "Thập thiện",
            "Văn chương",
            "Bạc nghịch",
            "Vô vọng",
            "Ly tán",
            "Tửu thực",
            "Dâm dục",
            "Phong bệnh",
            "Chiêu ôn",
            "Ôn tài",
            "Ngục tù",
            "Quan tài",
            "Đại tài",
            "Thi thơ",
            "Hoạnh tài",
            "Hiếu tử",
            "Quý nhân"
    };

    /**
     * 40 texts, one per entry of CUNG_52 at the same index.
     */
    public static final String[] CUNGINFO_52 = {
            "Có quyền hành và lộc.",
            "Được người tin cậy.",
            "Làm quan, thăng chức.",
            "Làm ăn phát đạt.",
            "Con cái thông minh.",
            "Bị kiện tụng.",
            "Hôn nhân trắc trở.",
            "Con cái bất hiếu.",
            "Gặp tai họa.",
            "Bệnh tật kéo dài.",
            "Mất người thân.",
            "Gặp chuyện tang tóc.",
            "Thân thể tổn thương.",
            "Mất tiền của.",
            "Vướng hậu quả xấu.",
            "Văn chương, học hành giỏi.",
            "Học rộng, hiểu nhiều.",
            "Thanh cao, quý hiển.",
            "Có lộc làm ăn.",
            "Lộc trời ban.",
            "Trí tuệ được tôn trọng.",
            "Giàu sang phú quý.",
            "Được của quý.",
            "Làm mười điều thiện.",
            "Văn chương nổi tiếng.",
            "Con cái ngỗ nghịch.",
            "Mọi việc không thành.",
            "Gia đình ly tán.",
            "Sa đà ăn uống.",
            "Sa vào dâm dục.",
            "Mắc bệnh phong.",
            "Mắc dịch bệnh.",
            "Hao tài vì bệnh.",
            "Bị tù tội.",
            "Gặp chuyện tang tóc.",
            "Tiền của dồi dào.",
            "Văn chương, học hành giỏi.",
            "Bất ngờ có tiền của.",
            "Con cái hiếu thảo.",
            "Được người giúp đỡ."
    };

    /**
     * 8 rows of 5, in the same order as CUNG_52. Sub-segment i is at row i / 5, column i % 5, so i
     * = 23 gives row 4, column 3: "Thập thiện".
     */
    public static final String[][] CUNGVIEW_52 = {
            {"Quyền lộc", "Trung tín", "Tác quan", "Phát đạt", "Thông minh"},
            {"Án thành", "Hỗn nhân", "Thất hiếu", "Tai họa", "Trường bệnh"},
            {"Hoàn tử", "Quan tài", "Thân tàn", "Thất tài", "Hệ quả"},
            {"Thi thơ", "Văn học", "Thanh quý", "Tác lộc", "Thiên lộc"},
            {"Trí tôn", "Phú quý", "Tiến bửu", "Thập thiện", "Văn chương"},
            {"Bạc nghịch", "Vô vọng", "Ly tán", "Tửu thực", "Dâm dục"},
            {"Phong bệnh", "Chiêu ôn", "Ôn tài", "Ngục tù", "Quan tài"},
            {"Đại tài", "Thi thơ", "Hoạnh tài", "Hiếu tử", "Quý nhân"}
    };

    /**
     * 8 flags, the same length as KHOANG_52 and KHOANG_388 and the same values as
     * ZODIAC_388_PROPERTIES.
     */
    public static final int[] ZODIAC_PROPERTIES = {1, 0, 0, 1, 1, 0, 0, 1};

}
