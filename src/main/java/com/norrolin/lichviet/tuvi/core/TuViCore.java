package com.norrolin.lichviet.tuvi.core;

import com.norrolin.lichviet.tuvi.utils.TuViDefine;
import com.norrolin.lichviet.tuvi.utils.TuViDefine.CUC_TV;
import com.norrolin.lichviet.tuvi.utils.TuViDefine.CUNGTUVI;
import com.norrolin.lichviet.tuvi.utils.TuViDefine.NGUHANH;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tử vi engine: places the palaces and the stars of a birth chart. Stems (can) count from Giáp
 * (0) and branches (chi) from Tý (0); where a method's parameter is named with "1" (hour1, chi1,
 * tuvi1), it counts from 1. Palaces are returned as TuViDefine.CUNGTUVI, by branch.
 */
public class TuViCore {

    private static TuViCore instance;

    public static TuViCore getInstance() {
        if (instance == null) {
            instance = new TuViCore();
        }
        return instance;
    }

    private static final String[] THIEN_CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    private static final String[] DIA_CHI = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final String[] TEN_CUNG = {"MỆNH", "PHỤ MẪU", "PHÚC ĐỨC", "ĐIỀN TRẠCH", "QUAN LỘC", "NÔ BỘC",
            "THIÊN DI", "TẬT ÁCH", "TÀI BẠCH", "TỬ TỨC", "PHU THÊ", "HUYNH ĐỆ"};
    private static final String[] TRANG_SINH = {"Tràng Sinh", "Mộc Dục", "Quan Đới", "Lâm Quan", "Đế Vượng", "Suy",
            "Bệnh", "Tử", "Mộ", "Tuyệt", "Thai", "Dưỡng"};
    private static final String[] THAI_TUE = {"Thái Tuế", "Thiếu Dương", "Tang Môn", "Thiếu Âm", "Quan Phù", "Tử Phù",
            "Tuế Phá", "Long Đức", "Bạch Hổ", "Phúc Đức", "Điếu Khách", "Trực Phù"};
    /** The Lộc Tồn ring: Lộc Tồn itself (Bác Sĩ shares its palace), then Lực Sĩ … Quan Phủ. */
    private static final String[] LOC_TON = {"Lộc Tồn", "Lực Sĩ", "Thanh Long", "Tiểu Hao", "Tướng Quân", "Tấu Thư",
            "Phi Liêm", "Hỷ Thần", "Bệnh Phù", "Đại Hao", "Phục Binh", "Quan Phủ"};
    /** The 30 nạp âm (sound elements), one per pair of the sixty-year cycle. */
    private static final String[] NAP_AM = {"Hải Trung Kim", "Lư Trung Hỏa", "Đại Lâm Mộc", "Lộ Bàng Thổ",
            "Kiếm Phong Kim", "Sơn Đầu Hỏa", "Giản Hạ Thu\u1ef7", "Thành Đầu Thổ", "Bạch Lạp Kim", "Dương Liễu Mộc",
            "Tuyền Trung Thu\u1ef7", "Ốc Thượng Thổ", "Tích Lịch Hỏa", "Tùng Bách Mộc", "Trường Lưu Thu\u1ef7",
            "Sa Trung Kim", "Sơn Hạ Hỏa", "Bình Địa Mộc", "Bích Thượng Thổ", "Kim Bạch Kim", "Phú Đăng Hỏa",
            "Thiên Hà Thu\u1ef7", "Đại Trạch Thổ", "Thoa Xuyến Kim", "Tang Đố Mộc", "Đại Khê Thu\u1ef7", "Sa Trung Thổ",
            "Thiên Thượng Hỏa", "Thạch Lựu Mộc", "Đại Hải Thu\u1ef7"};
    /** Element of each nạp âm pair, in NGUHANH order (0 Mộc, 1 Hỏa, 2 Thổ, 3 Kim, 4 Thủy). */
    private static final int[] NAP_AM_HANH = {3, 1, 0, 2, 3, 1, 4, 2, 3, 0, 4, 2, 1, 0, 4, 3, 1, 0, 2, 3, 1, 4, 2, 3,
            0, 4, 2, 1, 0, 4};

    /** Major stars: name and element. Indices 0-5 are the Tử Vi group, 6-13 the Thiên Phủ group. */
    private static final String[][] CHINH_TINH = {{"Tử Vi", "Thổ"}, {"Thiên Cơ", "Mộc"}, {"Thái Dương", "Hỏa"},
            {"Vũ Khúc", "Kim"}, {"Thiên Đồng", "Thu\u1ef7"}, {"Liêm Trinh", "Hỏa"}, {"Thiên Phủ", "Thổ"},
            {"Thái Âm", "Thu\u1ef7"}, {"Tham Lang", "Thu\u1ef7"}, {"Cự Môn", "Thu\u1ef7"}, {"Thiên Tướng", "Thu\u1ef7"},
            {"Thiên Lương", "Mộc"}, {"Thất Sát", "Kim"}, {"Phá Quân", "Thu\u1ef7"}};
    /** Place of each major star: from Tử Vi for the first group, from Thiên Phủ for the second. */
    private static final int[] CHINH_TINH_OFFSET = {0, -1, -3, -4, -5, -8, 0, 1, 2, 3, 4, 5, 6, 10};
    private static final int TU_VI = 0, THIEN_CO = 1, THAI_DUONG = 2, VU_KHUC = 3, THIEN_DONG = 4, LIEM_TRINH = 5,
            THAI_AM = 7, THAM_LANG = 8, CU_MON = 9, THIEN_LUONG = 11, PHA_QUAN = 13, NONE = -1;
    /** Tứ hóa by year stem: the stars that carry Hóa Lộc, Hóa Quyền, Hóa Khoa and Hóa Kỵ (NONE: a minor star). */
    private static final int[][] TU_HOA = {
            {LIEM_TRINH, PHA_QUAN, VU_KHUC, THAI_DUONG}, {THIEN_CO, THIEN_LUONG, TU_VI, THAI_AM},
            {THIEN_DONG, THIEN_CO, NONE, LIEM_TRINH}, {THAI_AM, THIEN_DONG, THIEN_CO, CU_MON},
            {THAM_LANG, THAI_AM, NONE, THIEN_CO}, {VU_KHUC, THAM_LANG, THIEN_LUONG, NONE},
            {THAI_DUONG, VU_KHUC, THAI_AM, THIEN_DONG}, {CU_MON, THAI_DUONG, NONE, NONE},
            {THIEN_LUONG, TU_VI, NONE, VU_KHUC}, {PHA_QUAN, CU_MON, THAI_AM, THAM_LANG}};

    private static final String[][] PHU_TINH = {
            {"AnQuang", "Ân Quang", "Mộc", "0"},
            {"BacSi", "Bác Sĩ", "Thuỷ", "0"},
            {"BatToa", "Bát Tọa", "Thổ", "0"},
            {"CoThan", "Cô Thần", "Thổ", "1"},
            {"Dala", "Đà La", "Kim", "1"},
            {"DaoHoa", "Đào Hoa", "Mộc", "0"},
            {"DauQuan", "Đẩu Quân", "Hỏa", "1"},
            {"DiaGiai", "Địa Giải", "Thổ", "0"},
            {"DiaKhong", "Địa Không", "Hỏa", "1"},
            {"DiaKiep", "Địa Kiếp", "Hỏa", "1"},
            {"DiaVong", "Địa Võng", "Thổ", "1"},
            {"DuongPhu", "Đường Phù", "Mộc", "0"},
            {"GiaiThan", "Giải Thần", "Mộc", "0"},
            {"HoaCai", "Hoa Cái", "Kim", "0"},
            {"HoaKhoa", "Hóa Khoa", "Thuỷ", "0"},
            {"HoaKy", "Hóa Kỵ", "Thuỷ", "1"},
            {"HoaLoc", "Hóa Lộc", "Mộc", "0"},
            {"HoaQuyen", "Hóa Quyền", "Mộc", "0"},
            {"HoaTinh", "Hỏa Tinh", "Hỏa", "1"},
            {"HongLoan", "Hồng Loan", "Thuỷ", "0"},
            {"HuuBat", "Hữu Bật", "Thuỷ", "0"},
            {"KiepSat", "Kiếp Sát", "Hỏa", "1"},
            {"KinhDuong", "Kình Dương", "Kim", "1"},
            {"LinhTinh", "Linh Tinh", "Hỏa", "1"},
            {"LongTri", "Long Trì", "Thuỷ", "0"},
            {"LuuHa", "Lưu Hà", "Thuỷ", "1"},
            {"NguyetDuc", "Nguyệt Đức", "Hỏa", "0"},
            {"PhaToai", "Phá Toái", "Hỏa", "1"},
            {"PhongCao", "Phong Cáo", "Thổ", "0"},
            {"PhuongCac", "Phượng Các", "Mộc", "0"},
            {"QuaTu", "Quả Tú", "Thổ", "1"},
            {"QuocAn", "Quốc Ấn", "Thổ", "0"},
            {"TaPhu", "Tả Phù", "Thổ", "0"},
            {"TamThai", "Tam Thai", "Thuỷ", "0"},
            {"ThaiPhu", "Thai Phụ", "Kim", "0"},
            {"ThienDuc", "Thiên Đức", "Hỏa", "0"},
            {"ThienGiai", "Thiên Giải", "Hỏa", "0"},
            {"ThienHinh", "Thiên Hình", "Hỏa", "1"},
            {"ThienHu", "Thiên Hư", "Thuỷ", "1"},
            {"ThienHy", "Thiên Hỷ", "Thuỷ", "0"},
            {"ThienKhoc", "Thiên Khốc", "Kim", "1"},
            {"ThienKhoi", "Thiên Khôi", "Hỏa", "0"},
            {"ThienKhong", "Thiên Không", "Hỏa", "1"},
            {"ThienLa", "Thiên La", "Thổ", "1"},
            {"ThienMa", "Thiên Mã", "Hỏa", "0"},
            {"ThienPhuc", "Thiên Phúc", "Thổ", "0"},
            {"ThienQuan", "Thiên Quan", "Hỏa", "0"},
            {"ThienQuy", "Thiên Quý", "Thổ", "0"},
            {"ThienRieu", "Thiên Riêu", "Thuỷ", "1"},
            {"ThienSu", "Thiên Sứ", "Thuỷ", "1"},
            {"ThienTai", "Thiên Tài", "Thổ", "0"},
            {"ThienTho", "Thiên Thọ", "Thổ", "0"},
            {"ThienThuong", "Thiên Thương", "Thổ", "1"},
            {"ThienTru", "Thiên Trù", "Thổ", "0"},
            {"ThienViet", "Thiên Việt", "Hỏa", "0"},
            {"ThienY", "Thiên Y", "Thuỷ", "0"},
            {"VanKhuc", "Văn Khúc", "Thuỷ", "0"},
            {"VanTinh", "Văn Tinh", "Hỏa", "0"},
            {"VanXuong", "Văn Xương", "Kim", "0"}
    };
    private static final HashMap<String, String[]> MAP_PHU_TINH = new HashMap<>();

    static {
        for (String[] row : PHU_TINH) {
            MAP_PHU_TINH.put(row[0], row);
        }
    }

    private static final int[] TU_MO = {1, 4, 7, 10};
    private static final int[] TU_SINH = {2, 5, 8, 11};

    private static int mod12(int value) {
        return ((value % 12) + 12) % 12;
    }

    private static CUNGTUVI cung(int value) {
        return CUNGTUVI.getEnum(mod12(value));
    }

    private static boolean inGroup(CUNGTUVI cung, int[] group) {
        for (int value : group) {
            if (cung.getValue() == value) return true;
        }
        return false;
    }

    /** Dương nam and âm nữ count clockwise (dương years have an even branch; gender 0 is male). */
    private static boolean isThuan(int chi, int gender) {
        return (chi % 2 == 0) == (gender == 0);
    }

    /** The three-branch group (tam hợp) of chi: 0 Thân Tý Thìn, 1 Tỵ Dậu Sửu, 2 Dần Ngọ Tuất, 3 Hợi Mão Mùi. */
    private static int tamHop(int chi) {
        return chi % 4 == 0 ? 0 : chi % 4 == 1 ? 1 : chi % 4 == 2 ? 2 : 3;
    }

    private static void an(itemSaoTV sao, String key) {
        String[] row = MAP_PHU_TINH.get(key);
        sao.setTenSao(row[1]);
        sao.setNguHanh(row[2]);
        sao.setLoaiSao(Integer.parseInt(row[3]));
    }

    /** The stem and branch of a lunar year. */
    public int[] getLunarYear(int year, int month, int day) {
        return new int[]{(year + 6) % 10, (year + 8) % 12};
    }

    public String getNameThienCan(int can) {
        return THIEN_CAN[((can % 10) + 10) % 10];
    }

    public String getNameDiachi(int chi) {
        return DIA_CHI[mod12(chi)];
    }

    public String getGioiTinhChi(int chi) {
        return chi % 2 == 0 ? "Dương" : "Âm";
    }

    public String getNameGioiTinh(int gender) {
        return gender == 0 ? "Nam" : "Nữ";
    }

    public String getTextAmDuongThuanLy() {
        return "Âm dương thuận lý";
    }

    public String getTextAmDuongNgichLy() {
        return "Âm dương nghịch lý";
    }

    public String getTextChiTyUpcase() {
        return "TÝ";
    }

    public String getTextChiSuuUpcase() {
        return "SỬU";
    }

    public String getTextChiDanUpcase() {
        return "DẦN";
    }

    public String getTextChiMaoUpcase() {
        return "MÃO";
    }

    public String getTextChiThinUpcase() {
        return "THÌN";
    }

    public String getTextChiRanUpcase() {
        return "TỴ";
    }

    public String getTextChiNgoUpcase() {
        return "NGỌ";
    }

    public String getTextChiMuiUpcase() {
        return "MÙI";
    }

    public String getTextChiThanUpcase() {
        return "THÂN";
    }

    public String getTextChiDauUpcase() {
        return "DẬU";
    }

    public String getTextChiTuatUpcase() {
        return "TUẤT";
    }

    public String getTextChiHoiUpcase() {
        return "HỢI";
    }

    /** Index (0-29) of the nạp âm of a stem and branch. */
    private static int napAm(int can, int chi) {
        return (((6 * can - 5 * chi) % 60) + 60) % 60 / 2;
    }

    /** The sound element (nạp âm) of a lunar year, e.g. 1990 "Lộ Bàng Thổ". */
    public String getMenhTVWithYear(int year) {
        int[] canChi = getLunarYear(year, 0, 0);
        return NAP_AM[napAm(canChi[0], canChi[1])];
    }

    /** Mệnh: from Dần as month 1 forward to the birth month, then back to the birth hour. */
    public CUNGTUVI tinhMenhTuViNguoiXem(int month, int hourChi) {
        return cung(2 + month - 1 - hourChi);
    }

    /** Thân: from Dần as month 1 forward to the birth month, then forward to the birth hour. */
    public CUNGTUVI tinhSaoThanTuViNguoiXem(int month, int hourChi) {
        return cung(2 + month - 1 + hourChi);
    }

    /** The palace names by branch: Mệnh, then clockwise Phụ Mẫu … Huynh Đệ. */
    public ArrayList<String> tinhdanhsachMenhTuViNguoiXem(int month, int hourChi) {
        int menh = tinhMenhTuViNguoiXem(month, hourChi).getValue();
        ArrayList<String> list = new ArrayList<>();
        for (int chi = 0; chi < 12; chi++) {
            list.add(TEN_CUNG[mod12(chi - menh)]);
        }
        return list;
    }

    /** The cục: the nạp âm element of the Mệnh palace's stem (found from the year stem) and branch. */
    public CUC_TV getCucTuvi(CUNGTUVI cungMenh, int can) {
        int canDan = (2 * (can % 5) + 2) % 10;
        int canMenh = (canDan + mod12(cungMenh.getValue() - 2)) % 10;
        switch (NAP_AM_HANH[napAm(canMenh, cungMenh.getValue())]) {
            case 0:
                return CUC_TV.CUC_MOC_TAM;
            case 1:
                return CUC_TV.CUC_HOA_LUC;
            case 2:
                return CUC_TV.CUC_THO_NGU;
            case 3:
                return CUC_TV.CUC_KIM_TU;
            default:
                return CUC_TV.CUC_THUY_NHI;
        }
    }

    public String getTextCucTuvi(CUC_TV cuc) {
        switch (cuc) {
            case CUC_THUY_NHI:
                return "Thu\u1ef7 nhị cục";
            case CUC_MOC_TAM:
                return "Mộc tam cục";
            case CUC_KIM_TU:
                return "Kim tứ cục";
            case CUC_THO_NGU:
                return "Thổ ngũ cục";
            default:
                return "Hỏa lục cục";
        }
    }

    /** How the cục's element stands to the year's sound element (bản mệnh). */
    public String getTextTuongQuanMenhVaCuc(CUC_TV cuc, TuViDefine.THIENCAN can, TuViDefine.DIACHI chi) {
        int menh = NAP_AM_HANH[napAm(can.ordinal(), chi.ordinal())];
        int cucHanh = cuc.getNguHanh().ordinal();
        if (menh == cucHanh) {
            return "Mệnh cục bình hòa";
        } else if ((cucHanh + 1) % 5 == menh) {
            return "Cục sinh Mệnh";
        } else if ((menh + 1) % 5 == cucHanh) {
            return "Mệnh sinh Cục";
        } else if ((cucHanh + 2) % 5 == menh) {
            return "Cục khắc Mệnh";
        }
        return "Mệnh khắc Cục";
    }

    /** Tràng Sinh ring by branch, starting from the cục's palace, clockwise for dương nam / âm nữ. */
    public ArrayList<String> tinhdanhsachVongTrangsinh(CUC_TV cuc, int chi, int gender) {
        int start;
        switch (cuc) {
            case CUC_MOC_TAM:
                start = 11;
                break;
            case CUC_KIM_TU:
                start = 5;
                break;
            case CUC_HOA_LUC:
                start = 2;
                break;
            default:
                start = 8;
        }
        String[] ring = new String[12];
        int step = isThuan(chi, gender) ? 1 : -1;
        for (int i = 0; i < 12; i++) {
            ring[mod12(start + step * i)] = TRANG_SINH[i];
        }
        ArrayList<String> list = new ArrayList<>();
        for (String name : ring) {
            list.add(name);
        }
        return list;
    }

    /**
     * Tử Vi: with the cục number n, the smallest k that makes (day + k) divisible by n gives
     * q = (day + k) / n; counting q from Dần, then k forward when k is even, backward when odd.
     */
    public CUNGTUVI tinhsaoTuVi(CUC_TV cuc, int day) {
        int n = cuc.getNumber();
        int k = (n - day % n) % n;
        int q = (day + k) / n;
        int pos = 2 + q - 1;
        return cung(k % 2 == 0 ? pos + k : pos - k);
    }

    private static int viTriChinhTinh(int star, int tuVi) {
        if (star < 6) {
            return mod12(tuVi + CHINH_TINH_OFFSET[star]);
        }
        return mod12(4 - tuVi + CHINH_TINH_OFFSET[star]);
    }

    /** The major stars by branch: index 0 the Tử Vi group, index 1 the Thiên Phủ group. */
    public ArrayList<ArrayList<itemSaoTV>> tinhdanhsachVongSaoTV(CUC_TV cuc, int day) {
        int tuVi = tinhsaoTuVi(cuc, day).getValue();
        ArrayList<ArrayList<itemSaoTV>> result = new ArrayList<>();
        for (int group = 0; group < 2; group++) {
            ArrayList<itemSaoTV> ring = new ArrayList<>();
            for (int chi = 0; chi < 12; chi++) {
                ring.add(new itemSaoTV());
            }
            for (int star = group == 0 ? 0 : 6; star < (group == 0 ? 6 : 14); star++) {
                ring.set(viTriChinhTinh(star, tuVi), new itemSaoTV(CHINH_TINH[star][0], CHINH_TINH[star][1], itemSaoTV.LOAI_CAT_TINH));
            }
            result.add(ring);
        }
        return result;
    }

    private static ArrayList<itemSaoTV> vong(String[] names, int start, int step, boolean cat) {
        itemSaoTV[] ring = new itemSaoTV[12];
        for (int i = 0; i < 12; i++) {
            ring[mod12(start + step * i)] = new itemSaoTV(names[i], "", cat ? itemSaoTV.LOAI_CAT_TINH : itemSaoTV.LOAI_SAT_TINH);
        }
        ArrayList<itemSaoTV> list = new ArrayList<>();
        for (itemSaoTV sao : ring) {
            list.add(sao);
        }
        return list;
    }

    /** Thái Tuế ring by branch: Thái Tuế in the year's branch, then clockwise. */
    public ArrayList<itemSaoTV> tinhVongSaoThaiTue(int chi) {
        return vong(THAI_TUE, chi, 1, false);
    }

    /** Lộc Tồn by year stem: Giáp Dần, Ất Mão, Bính Mậu Tỵ, Đinh Kỷ Ngọ, Canh Thân, Tân Dậu, Nhâm Hợi, Quý Tý. */
    public CUNGTUVI tinhIndexVongLocTon(int can) {
        return cung(new int[]{2, 3, 5, 6, 5, 6, 8, 9, 11, 0}[can % 10]);
    }

    /** Lộc Tồn ring by branch, from Lộc Tồn, clockwise for dương nam / âm nữ. */
    public ArrayList<itemSaoTV> tinhVongSaoLocTon(CUNGTUVI cungLocTon, int chi, int gender) {
        return vong(LOC_TON, cungLocTon.getValue(), isThuan(chi, gender) ? 1 : -1, true);
    }

    /** Major decades by branch: the cục number in Mệnh, then ten more a palace, clockwise for dương nam / âm nữ. */
    public String[] getListDaihan(CUC_TV cuc, int gender, int chi, CUNGTUVI cungMenh) {
        String[] result = new String[12];
        int step = isThuan(chi, gender) ? 1 : -1;
        for (int i = 0; i < 12; i++) {
            result[mod12(cungMenh.getValue() + step * i)] = String.valueOf(cuc.getNumber() + 10 * i);
        }
        return result;
    }

    private static String[] danhDau(int first) {
        String[] result = new String[12];
        for (int i = 0; i < 12; i++) {
            result[i] = (i == mod12(first) || i == mod12(first + 1)) ? "1" : "0";
        }
        return result;
    }

    /** Triệt ("1") by year stem: Giáp Kỷ Thân Dậu, Ất Canh Ngọ Mùi, Bính Tân Thìn Tỵ, Đinh Nhâm Dần Mão, Mậu Quý Tý Sửu. */
    public String[] tinhTriet(int can) {
        return danhDau(8 - 2 * (can % 5));
    }

    /** Tuần ("1"): the two branches the year's ten-year run (tuần giáp) leaves out. */
    public String[] tinhTuan(int can, int chi) {
        return danhDau(chi - can + 10);
    }

    public CUNGTUVI tinhSaoCoThan(int chi) {
        return cung(new int[]{2, 2, 5, 5, 5, 8, 8, 8, 11, 11, 11, 2}[chi]);
    }

    public CUNGTUVI tinhSaoQuaTu(int chi) {
        return cung(new int[]{10, 10, 1, 1, 1, 4, 4, 4, 7, 7, 7, 10}[chi]);
    }

    public CUNGTUVI tinhSaoDaoHoa(int chi) {
        return cung(new int[]{9, 6, 3, 0}[tamHop(chi)]);
    }

    public CUNGTUVI tinhSaoHoaCai(int chi) {
        return cung(new int[]{4, 1, 10, 7}[tamHop(chi)]);
    }

    public CUNGTUVI tinhSaoKiepSat(int chi) {
        return cung(new int[]{5, 2, 11, 8}[tamHop(chi)]);
    }

    public CUNGTUVI tinhSaoThienMa(int chi) {
        return cung(new int[]{2, 11, 8, 5}[tamHop(chi)]);
    }

    /** Phá Toái: Tý Ngọ Mão Dậu Tỵ, Dần Thân Tỵ Hợi Dậu, Thìn Tuất Sửu Mùi Sửu. */
    public CUNGTUVI tinhSaoPhaToai(int chi) {
        return cung(chi % 3 == 0 ? 5 : chi % 3 == 2 ? 9 : 1);
    }

    /** Hỏa Tinh: from its start palace (by the year's group) as Tý, to the hour; clockwise for dương nam / âm nữ. */
    public CUNGTUVI tinhSaoHoaTinh(int chi, int hour1, int gender) {
        int start = new int[]{2, 3, 1, 9}[tamHop(chi)];
        return cung(start + (isThuan(chi, gender) ? 1 : -1) * (hour1 - 1));
    }

    /** Linh Tinh: like Hỏa Tinh from its own start palace, in the other direction. */
    public CUNGTUVI tinhSaoLinhTinh(int chi, int hour1, int gender) {
        int start = tamHop(chi) == 2 ? 3 : 10;
        return cung(start + (isThuan(chi, gender) ? -1 : 1) * (hour1 - 1));
    }

    public CUNGTUVI tinhSaoThienQuan(int can) {
        return cung(new int[]{7, 4, 5, 2, 3, 9, 11, 9, 10, 6}[can % 10]);
    }

    public CUNGTUVI tinhSaoThienPhuc(int can) {
        return cung(new int[]{9, 8, 0, 11, 3, 2, 6, 5, 6, 5}[can % 10]);
    }

    public CUNGTUVI tinhSaoLuuHa(int can) {
        return cung(new int[]{9, 10, 7, 4, 5, 6, 8, 3, 11, 2}[can % 10]);
    }

    public CUNGTUVI tinhSaoThienKhoi(int can) {
        return cung(new int[]{1, 0, 11, 11, 1, 0, 6, 6, 3, 3}[can % 10]);
    }

    public CUNGTUVI tinhSaoThienViet(int can) {
        return cung(new int[]{7, 8, 9, 9, 7, 8, 2, 2, 5, 5}[can % 10]);
    }

    public CUNGTUVI tinhSaoVanTinh(int can) {
        return cung(new int[]{5, 6, 8, 9, 8, 9, 11, 0, 2, 3}[can % 10]);
    }

    public CUNGTUVI tinhSaoThienTru(int can) {
        return cung(new int[]{5, 6, 0, 5, 6, 8, 2, 6, 9, 10}[can % 10]);
    }

    /** Địa Kiếp: from Hợi as Tý, clockwise to the hour. */
    public CUNGTUVI tinhSaoDiaKiep(int hour1) {
        return cung(11 + hour1 - 1);
    }

    /** Địa Không: from Hợi as Tý, counter-clockwise to the hour. */
    public CUNGTUVI tinhSaoDiaKhong(int hour1) {
        return cung(11 - (hour1 - 1));
    }

    /** Văn Xương: from Tuất as Tý, counter-clockwise to the hour. */
    public CUNGTUVI tinhSaoVanXuong(int hour1) {
        return cung(10 - (hour1 - 1));
    }

    /** Văn Khúc: from Thìn as Tý, clockwise to the hour. */
    public CUNGTUVI tinhSaoVanKhuc(int hour1) {
        return cung(4 + hour1 - 1);
    }

    /** Tả Phù: from Thìn as month 1, clockwise. */
    public CUNGTUVI tinhSaoTaPhu(int month) {
        return cung(4 + month - 1);
    }

    /** Hữu Bật: from Tuất as month 1, counter-clockwise. */
    public CUNGTUVI tinhSaoHuuBat(int month) {
        return cung(10 - (month - 1));
    }

    /** Thiên Hình: from Dậu as month 1, clockwise. */
    public CUNGTUVI tinhSaoThienHinh(int month) {
        return cung(9 + month - 1);
    }

    /** Thiên Riêu and Thiên Y: four palaces after Thiên Hình (from Sửu as month 1). */
    public CUNGTUVI tinhSaoThienRieu_ThienY(CUNGTUVI cungThienHinh) {
        return cung(cungThienHinh.getValue() + 4);
    }

    /** Thiên Giải: from Thân as month 1, clockwise. */
    public CUNGTUVI tinhSaoThienGiai(int month) {
        return cung(8 + month - 1);
    }

    /** Địa Giải: from Mùi as month 1, clockwise. */
    public CUNGTUVI tinhSaoDiaGiai(int month) {
        return cung(7 + month - 1);
    }

    /** Ân Quang: from Văn Xương clockwise to the birth day, then one back. */
    public CUNGTUVI tinhSaoAnQuang(CUNGTUVI cungVanXuong, int day) {
        return cung(cungVanXuong.getValue() + day - 2);
    }

    /** Thiên Quý: from Văn Khúc counter-clockwise to the birth day, then one back. */
    public CUNGTUVI tinhSaoThienQuy(CUNGTUVI cungVanKhuc, int day) {
        return cung(cungVanKhuc.getValue() - day + 2);
    }

    public CUNGTUVI tinhSaoThaiPhu(CUNGTUVI cungVanKhuc) {
        return cung(cungVanKhuc.getValue() + 2);
    }

    public CUNGTUVI tinhSaoPhongCao(CUNGTUVI cungVanKhuc) {
        return cung(cungVanKhuc.getValue() - 2);
    }

    /** Tam Thai: from Tả Phù clockwise to the birth day. */
    public CUNGTUVI tinhSaoTamThai(CUNGTUVI cungTaPhu, int day) {
        return cung(cungTaPhu.getValue() + day - 1);
    }

    /** Bát Tọa: from Hữu Bật counter-clockwise to the birth day. */
    public CUNGTUVI tinhSaoBatToa(CUNGTUVI cungHuuBat, int day) {
        return cung(cungHuuBat.getValue() - (day - 1));
    }

    /** Long Trì: from Thìn as Tý, clockwise to the year's branch. */
    public CUNGTUVI tinhSaoLongTri(int chi1) {
        return cung(4 + chi1 - 1);
    }

    /** Phượng Các (and Giải Thần): from Tuất as Tý, counter-clockwise to the year's branch. */
    public CUNGTUVI tinhSaoPhuongCac(int chi1) {
        return cung(10 - (chi1 - 1));
    }

    /** Thiên Khốc: from Ngọ as Tý, counter-clockwise. */
    public CUNGTUVI tinhSaoThienKhoc(int chi1) {
        return cung(6 - (chi1 - 1));
    }

    /** Thiên Hư: from Ngọ as Tý, clockwise. */
    public CUNGTUVI tinhSaoThienHu(int chi1) {
        return cung(6 + chi1 - 1);
    }

    /** Thiên Đức: from Dậu as Tý, clockwise. */
    public CUNGTUVI tinhSaoThienDuc(int chi1) {
        return cung(9 + chi1 - 1);
    }

    /** Nguyệt Đức: from Tỵ as Tý, clockwise. */
    public CUNGTUVI tinhSaoNguyetDuc(int chi1) {
        return cung(5 + chi1 - 1);
    }

    /** Hồng Loan: from Mão as Tý, counter-clockwise. */
    public CUNGTUVI tinhSaoHongLoan(int chi1) {
        return cung(3 - (chi1 - 1));
    }

    /** Thiên Hỷ: opposite Hồng Loan. */
    public CUNGTUVI tinhSaoThienHy(CUNGTUVI cungHongLoan) {
        return cung(cungHongLoan.getValue() + 6);
    }

    /** Thiên Không: the palace after Thái Tuế. */
    public CUNGTUVI tinhSaoThienKhong(int chi1) {
        return cung(chi1);
    }

    /** Đẩu Quân: from Thái Tuế back to the birth month, then forward to the birth hour. */
    public CUNGTUVI tinhSaoDauQuan(int chi1, int month, int hourChi) {
        return cung(chi1 - 1 - (month - 1) + hourChi);
    }

    public CUNGTUVI tinhSaoQuocAn(CUNGTUVI cungLocTon) {
        return cung(cungLocTon.getValue() + 8);
    }

    public CUNGTUVI tinhSaoDuongPhu(CUNGTUVI cungLocTon) {
        return cung(cungLocTon.getValue() - 7);
    }

    /** Thiên Tài: from Mệnh as Tý, clockwise to the year's branch. */
    public CUNGTUVI tinhSaoThienTai(CUNGTUVI cungMenh, int chi1) {
        return cung(cungMenh.getValue() + chi1 - 1);
    }

    /** Thiên Thọ: from Thân as Tý, clockwise to the year's branch. */
    public CUNGTUVI tinhSaoThienTho(CUNGTUVI cungThan, int chi1) {
        return cung(cungThan.getValue() + chi1 - 1);
    }

    /** Thiên Thương sits in the Nô Bộc palace. */
    public CUNGTUVI tinhsaoThienThuong(CUNGTUVI cungMenh) {
        return cung(cungMenh.getValue() + 5);
    }

    /** Thiên Sứ sits in the Tật Ách palace. */
    public CUNGTUVI tinhsaoThienSu(CUNGTUVI cungMenh) {
        return cung(cungMenh.getValue() + 7);
    }

    private static CUNGTUVI tuHoa(int can, int tuVi1, int hoa) {
        int star = TU_HOA[can % 10][hoa];
        return star == NONE ? CUNGTUVI.CUNGTUVI_UNKNOW : cung(viTriChinhTinh(star, tuVi1 - 1));
    }

    public CUNGTUVI tinhsaoHoaLoc(int can, int tuVi1) {
        return tuHoa(can, tuVi1, 0);
    }

    public CUNGTUVI tinhsaoHoaQuyen(int can, int tuVi1) {
        return tuHoa(can, tuVi1, 1);
    }

    /** CUNGTUVI_UNKNOW when the year's Hóa Khoa goes with a minor star (Bính, Mậu, Tân, Nhâm). */
    public CUNGTUVI tinhsaoHoaKhoa(int can, int tuVi1) {
        return tuHoa(can, tuVi1, 2);
    }

    /** CUNGTUVI_UNKNOW when the year's Hóa Kỵ goes with a minor star (Kỷ, Tân). */
    public CUNGTUVI tinhsaoHoaKy(int can, int tuVi1) {
        return tuHoa(can, tuVi1, 3);
    }

    public void anSaoAnQuang(itemSaoTV sao) {
        an(sao, "AnQuang");
    }

    public void anSaoBacSi(itemSaoTV sao) {
        an(sao, "BacSi");
    }

    public void anSaoBatToa(itemSaoTV sao) {
        an(sao, "BatToa");
    }

    public void anSaoCoThan(itemSaoTV sao) {
        an(sao, "CoThan");
    }

    public void anSaoDaLa(itemSaoTV sao, TuViDefine.CUNGTUVI cung) {
        an(sao, "Dala");
        sao.setTenSaoVongMieuDia(inGroup(cung, TU_MO) ? "Đ" : "H");
    }

    public void anSaoDaoHoa(itemSaoTV sao) {
        an(sao, "DaoHoa");
    }

    public void anSaoDauQuan(itemSaoTV sao) {
        an(sao, "DauQuan");
    }

    public void anSaoDiaGiai(itemSaoTV sao) {
        an(sao, "DiaGiai");
    }

    public void anSaoDiaKhong(itemSaoTV sao, TuViDefine.CUNGTUVI cung) {
        an(sao, "DiaKhong");
        sao.setTenSaoVongMieuDia(inGroup(cung, TU_SINH) ? "Đ" : "H");
    }

    public void anSaoDiaKiep(itemSaoTV sao, TuViDefine.CUNGTUVI cung) {
        an(sao, "DiaKiep");
        sao.setTenSaoVongMieuDia(inGroup(cung, TU_SINH) ? "Đ" : "H");
    }

    public void anSaoDiaVong(itemSaoTV sao) {
        an(sao, "DiaVong");
    }

    public void anSaoDuongPhu(itemSaoTV sao) {
        an(sao, "DuongPhu");
    }

    public void anSaoGiaiThan(itemSaoTV sao) {
        an(sao, "GiaiThan");
    }

    public void anSaoHoaCai(itemSaoTV sao) {
        an(sao, "HoaCai");
    }

    public void anSaoHoaKhoa(itemSaoTV sao) {
        an(sao, "HoaKhoa");
    }

    public void anSaoHoaKy(itemSaoTV sao) {
        an(sao, "HoaKy");
    }

    public void anSaoHoaLoc(itemSaoTV sao) {
        an(sao, "HoaLoc");
    }

    public void anSaoHoaQuyen(itemSaoTV sao) {
        an(sao, "HoaQuyen");
    }

    public void anSaoHoaTinh(itemSaoTV sao) {
        an(sao, "HoaTinh");
    }

    public void anSaoHongLoan(itemSaoTV sao) {
        an(sao, "HongLoan");
    }

    public void anSaoHuuBat(itemSaoTV sao) {
        an(sao, "HuuBat");
    }

    public void anSaoKiepSat(itemSaoTV sao) {
        an(sao, "KiepSat");
    }

    public void anSaoKinhDuong(itemSaoTV sao, TuViDefine.CUNGTUVI cung) {
        an(sao, "KinhDuong");
        sao.setTenSaoVongMieuDia(inGroup(cung, TU_MO) ? "Đ" : "H");
    }

    public void anSaoLinhTinh(itemSaoTV sao) {
        an(sao, "LinhTinh");
    }

    public void anSaoLongTri(itemSaoTV sao) {
        an(sao, "LongTri");
    }

    public void anSaoLuuHa(itemSaoTV sao) {
        an(sao, "LuuHa");
    }

    public void anSaoNguyetDuc(itemSaoTV sao) {
        an(sao, "NguyetDuc");
    }

    public void anSaoPhaToai(itemSaoTV sao) {
        an(sao, "PhaToai");
    }

    public void anSaoPhongCao(itemSaoTV sao) {
        an(sao, "PhongCao");
    }

    public void anSaoPhuongCac(itemSaoTV sao) {
        an(sao, "PhuongCac");
    }

    public void anSaoQuaTu(itemSaoTV sao) {
        an(sao, "QuaTu");
    }

    public void anSaoQuocAn(itemSaoTV sao) {
        an(sao, "QuocAn");
    }

    public void anSaoTaPhu(itemSaoTV sao) {
        an(sao, "TaPhu");
    }

    public void anSaoTamThai(itemSaoTV sao) {
        an(sao, "TamThai");
    }

    public void anSaoThaiPhu(itemSaoTV sao) {
        an(sao, "ThaiPhu");
    }

    public void anSaoThienDuc(itemSaoTV sao) {
        an(sao, "ThienDuc");
    }

    public void anSaoThienGiai(itemSaoTV sao) {
        an(sao, "ThienGiai");
    }

    public void anSaoThienHinh(itemSaoTV sao) {
        an(sao, "ThienHinh");
    }

    public void anSaoThienHu(itemSaoTV sao) {
        an(sao, "ThienHu");
    }

    public void anSaoThienHy(itemSaoTV sao) {
        an(sao, "ThienHy");
    }

    public void anSaoThienKhoc(itemSaoTV sao) {
        an(sao, "ThienKhoc");
    }

    public void anSaoThienKhoi(itemSaoTV sao) {
        an(sao, "ThienKhoi");
    }

    public void anSaoThienKhong(itemSaoTV sao) {
        an(sao, "ThienKhong");
    }

    public void anSaoThienLa(itemSaoTV sao) {
        an(sao, "ThienLa");
    }

    public void anSaoThienMa(itemSaoTV sao) {
        an(sao, "ThienMa");
    }

    public void anSaoThienPhuc(itemSaoTV sao) {
        an(sao, "ThienPhuc");
    }

    public void anSaoThienQuan(itemSaoTV sao) {
        an(sao, "ThienQuan");
    }

    public void anSaoThienQuy(itemSaoTV sao) {
        an(sao, "ThienQuy");
    }

    public void anSaoThienRieu(itemSaoTV sao) {
        an(sao, "ThienRieu");
    }

    public void anSaoThienSu(itemSaoTV sao) {
        an(sao, "ThienSu");
    }

    public void anSaoThienTai(itemSaoTV sao) {
        an(sao, "ThienTai");
    }

    public void anSaoThienTho(itemSaoTV sao) {
        an(sao, "ThienTho");
    }

    public void anSaoThienThuong(itemSaoTV sao) {
        an(sao, "ThienThuong");
    }

    public void anSaoThienTru(itemSaoTV sao) {
        an(sao, "ThienTru");
    }

    public void anSaoThienViet(itemSaoTV sao) {
        an(sao, "ThienViet");
    }

    public void anSaoThienY(itemSaoTV sao) {
        an(sao, "ThienY");
    }

    public void anSaoVanKhuc(itemSaoTV sao) {
        an(sao, "VanKhuc");
    }

    public void anSaoVanTinh(itemSaoTV sao) {
        an(sao, "VanTinh");
    }

    public void anSaoVanXuong(itemSaoTV sao) {
        an(sao, "VanXuong");
    }

}
