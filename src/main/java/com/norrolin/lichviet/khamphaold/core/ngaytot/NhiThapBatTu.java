/*
 * Holds hard-coded Vietnamese reference data for 28 stars and finds which star governs a given
 * solar date. A date enters through getIndexSaoNhiThapBatTu. That method stores the date in
 * LVNCore's static state and reads back an index. getSaoNhiThapBatTu turns the index into an enum
 * constant. That constant then drives three switch methods for display names, and
 * getObjectNhiThapBatTu, which dispatches to one of 28 builders that each return a freshly filled
 * NhiThapBatTuModel. The class has no fields, so apart from the date held in LVNCore every call is
 * independent of earlier ones.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import com.catviet.lichviet.core.LVNCore;

public class NhiThapBatTu {

    /**
     * Despite its name, this builds a new instance on every call instead of caching one. That
     * causes no divergence, because the class has no fields and any instance behaves exactly like
     * any other.
     */
    static public NhiThapBatTu sharedInstance() {
        return new NhiThapBatTu();
    }

    /**
     * Maps a star constant to its full display name with the "Sao " prefix and diacritics; for
     * example, TYPE_SAONHITHAPBATTU_DE gives "Sao Đê". Its 28 cases mirror those in
     * getShortNameNhiThapBatTu and getNameNhiThapBatTuUpcase. A new constant therefore needs a
     * case in all three methods, or it falls through to the fallback value in each of them.
     */
    public String getNameNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type) {
        // This is the result for a constant that matches no case. It is a single space, not an
        // empty string, so isEmpty() on it is false and a label built from it still takes up room.
        String nameSao = " ";
        // Switching on a null enum reference throws NullPointerException before any case is tried,
        // so callers must pass a non-null type. getObjectNhiThapBatTu compares with == instead and
        // does not throw on null.
        switch (type) {
            case TYPE_SAONHITHAPBATTU_GIAC:
                nameSao = "Sao Giác";
                break;
            case TYPE_SAONHITHAPBATTU_CANG:
                nameSao = "Sao Cang";
                break;
            case TYPE_SAONHITHAPBATTU_DE:
                nameSao = "Sao Đê";
                break;
            case TYPE_SAONHITHAPBATTU_PHONG:
                nameSao = "Sao Phòng";
                break;
            case TYPE_SAONHITHAPBATTU_TAM:
                nameSao = "Sao Tâm";
                break;
            case TYPE_SAONHITHAPBATTU_VI:
                nameSao = "Sao Vĩ";
                break;
            case TYPE_SAONHITHAPBATTU_CO:
                nameSao = "Sao Cơ";
                break;
            case TYPE_SAONHITHAPBATTU_DAU:
                nameSao = "Sao Đẩu";
                break;
            case TYPE_SAONHITHAPBATTU_NGUU:
                nameSao = "Sao Ngưu";
                break;
            case TYPE_SAONHITHAPBATTU_NU:
                nameSao = "Sao Nữ";
                break;
            case TYPE_SAONHITHAPBATTU_HU:
                nameSao = "Sao Hư";
                break;
            case TYPE_SAONHITHAPBATTU_NGUY:
                nameSao = "Sao Nguy";
                break;
            case TYPE_SAONHITHAPBATTU_THAT:
                nameSao = "Sao Thất";
                break;
            case TYPE_SAONHITHAPBATTU_BICH:
                nameSao = "Sao Bích";
                break;
            case TYPE_SAONHITHAPBATTU_KHUE:
                nameSao = "Sao Khuê";
                break;
            case TYPE_SAONHITHAPBATTU_LAU:
                nameSao = "Sao Lâu";
                break;
            // VIJ yields Vị, while VI above yields Vĩ. The two constants differ only by the
            // trailing J, so confusing them swaps two different stars.
            case TYPE_SAONHITHAPBATTU_VIJ:
                nameSao = "Sao Vị";
                break;
            case TYPE_SAONHITHAPBATTU_MAO:
                nameSao = "Sao Mão";
                break;
            case TYPE_SAONHITHAPBATTU_TAT:
                nameSao = "Sao Tất";
                break;
            case TYPE_SAONHITHAPBATTU_CHUY:
                nameSao = "Sao Chuỷ";
                break;
            case TYPE_SAONHITHAPBATTU_SAM:
                nameSao = "Sao Sâm";
                break;
            // TINHR yields Tỉnh, while TINH further down yields Tinh. The displayed names differ
            // only in their diacritics, and the R suffix on the constant is what keeps the two
            // apart.
            case TYPE_SAONHITHAPBATTU_TINHR:
                nameSao = "Sao Tỉnh";
                break;
            case TYPE_SAONHITHAPBATTU_QUY:
                nameSao = "Sao Quỷ";
                break;
            case TYPE_SAONHITHAPBATTU_LIEU:
                nameSao = "Sao Liễu";
                break;
            case TYPE_SAONHITHAPBATTU_TINH:
                nameSao = "Sao Tinh";
                break;
            case TYPE_SAONHITHAPBATTU_TRUONG:
                nameSao = "Sao Trương";
                break;
            case TYPE_SAONHITHAPBATTU_DUC:
                nameSao = "Sao Dực";
                break;
            case TYPE_SAONHITHAPBATTU_CHUAN:
                nameSao = "Sao Chuẩn";
                break;

        }
        return nameSao;
    }

    /**
     * Same mapping as getNameNhiThapBatTu, but without the "Sao " prefix; for example,
     * TYPE_SAONHITHAPBATTU_PHONG gives "Phòng" instead of "Sao Phòng". It has the same
     * single-space fallback and the same NullPointerException on a null type.
     */
    public String getShortNameNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type) {
        String nameSao = " ";
        switch (type) {
            case TYPE_SAONHITHAPBATTU_GIAC:
                nameSao = "Giác";
                break;
            case TYPE_SAONHITHAPBATTU_CANG:
                nameSao = "Cang";
                break;
            case TYPE_SAONHITHAPBATTU_DE:
                nameSao = "Đê";
                break;
            case TYPE_SAONHITHAPBATTU_PHONG:
                nameSao = "Phòng";
                break;
            case TYPE_SAONHITHAPBATTU_TAM:
                nameSao = "Tâm";
                break;
            case TYPE_SAONHITHAPBATTU_VI:
                nameSao = "Vĩ";
                break;
            case TYPE_SAONHITHAPBATTU_CO:
                nameSao = "Cơ";
                break;
            case TYPE_SAONHITHAPBATTU_DAU:
                nameSao = "Đẩu";
                break;
            case TYPE_SAONHITHAPBATTU_NGUU:
                nameSao = "Ngưu";
                break;
            case TYPE_SAONHITHAPBATTU_NU:
                nameSao = "Nữ";
                break;
            case TYPE_SAONHITHAPBATTU_HU:
                nameSao = "Hư";
                break;
            case TYPE_SAONHITHAPBATTU_NGUY:
                nameSao = "Nguy";
                break;
            case TYPE_SAONHITHAPBATTU_THAT:
                nameSao = "Thất";
                break;
            case TYPE_SAONHITHAPBATTU_BICH:
                nameSao = "Bích";
                break;
            case TYPE_SAONHITHAPBATTU_KHUE:
                nameSao = "Khuê";
                break;
            case TYPE_SAONHITHAPBATTU_LAU:
                nameSao = "Lâu";
                break;
            case TYPE_SAONHITHAPBATTU_VIJ:
                nameSao = "Vị";
                break;
            case TYPE_SAONHITHAPBATTU_MAO:
                nameSao = "Mão";
                break;
            case TYPE_SAONHITHAPBATTU_TAT:
                nameSao = "Tất";
                break;
            case TYPE_SAONHITHAPBATTU_CHUY:
                nameSao = "Chuỷ";
                break;
            case TYPE_SAONHITHAPBATTU_SAM:
                nameSao = "Sâm";
                break;
            case TYPE_SAONHITHAPBATTU_TINHR:
                nameSao = "Tỉnh";
                break;
            case TYPE_SAONHITHAPBATTU_QUY:
                nameSao = "Quỷ";
                break;
            case TYPE_SAONHITHAPBATTU_LIEU:
                nameSao = "Liễu";
                break;
            case TYPE_SAONHITHAPBATTU_TINH:
                nameSao = "Tinh";
                break;
            case TYPE_SAONHITHAPBATTU_TRUONG:
                nameSao = "Trương";
                break;
            case TYPE_SAONHITHAPBATTU_DUC:
                nameSao = "Dực";
                break;
            case TYPE_SAONHITHAPBATTU_CHUAN:
                nameSao = "Chuẩn";
                break;

        }
        return nameSao;
    }

    /**
     * Upper-case form of getNameNhiThapBatTu, with each name written out literally, for example
     * "SAO ĐÊ" for TYPE_SAONHITHAPBATTU_DE. Because the strings are literals, their casing does
     * not depend on the default locale, as String.toUpperCase() without a Locale would. Renaming a
     * star means editing this table and the two above it.
     */
    public String getNameNhiThapBatTuUpcase(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type) {
        String nameSao = " ";
        switch (type) {
            case TYPE_SAONHITHAPBATTU_GIAC:
                nameSao = "SAO GIÁC";
                break;
            case TYPE_SAONHITHAPBATTU_CANG:
                nameSao = "SAO CANG";
                break;
            case TYPE_SAONHITHAPBATTU_DE:
                nameSao = "SAO ĐÊ";
                break;
            case TYPE_SAONHITHAPBATTU_PHONG:
                nameSao = "SAO PHÒNG";
                break;
            case TYPE_SAONHITHAPBATTU_TAM:
                nameSao = "SAO TÂM";
                break;
            case TYPE_SAONHITHAPBATTU_VI:
                nameSao = "SAO VĨ";
                break;
            case TYPE_SAONHITHAPBATTU_CO:
                nameSao = "SAO CƠ";
                break;
            case TYPE_SAONHITHAPBATTU_DAU:
                nameSao = "SAO ĐẨU";
                break;
            case TYPE_SAONHITHAPBATTU_NGUU:
                nameSao = "SAO NGƯU";
                break;
            case TYPE_SAONHITHAPBATTU_NU:
                nameSao = "SAO NỮ";
                break;
            case TYPE_SAONHITHAPBATTU_HU:
                nameSao = "SAO HƯ";
                break;
            case TYPE_SAONHITHAPBATTU_NGUY:
                nameSao = "SAO NGUY";
                break;
            case TYPE_SAONHITHAPBATTU_THAT:
                nameSao = "SAO THẤT";
                break;
            case TYPE_SAONHITHAPBATTU_BICH:
                nameSao = "SAO BÍCH";
                break;
            case TYPE_SAONHITHAPBATTU_KHUE:
                nameSao = "SAO KHUÊ";
                break;
            case TYPE_SAONHITHAPBATTU_LAU:
                nameSao = "SAO LÂU";
                break;
            case TYPE_SAONHITHAPBATTU_VIJ:
                nameSao = "SAO VỊ";
                break;
            case TYPE_SAONHITHAPBATTU_MAO:
                nameSao = "SAO MÃO";
                break;
            case TYPE_SAONHITHAPBATTU_TAT:
                nameSao = "SAO TẤT";
                break;
            case TYPE_SAONHITHAPBATTU_CHUY:
                nameSao = "SAO CHUỶ";
                break;
            case TYPE_SAONHITHAPBATTU_SAM:
                nameSao = "SAO SÂM";
                break;
            case TYPE_SAONHITHAPBATTU_TINHR:
                nameSao = "SAO TỈNH";
                break;
            case TYPE_SAONHITHAPBATTU_QUY:
                nameSao = "SAO QUỶ";
                break;
            case TYPE_SAONHITHAPBATTU_LIEU:
                nameSao = "SAO LIỄU";
                break;
            case TYPE_SAONHITHAPBATTU_TINH:
                nameSao = "SAO TINH";
                break;
            case TYPE_SAONHITHAPBATTU_TRUONG:
                nameSao = "SAO TRƯƠNG";
                break;
            case TYPE_SAONHITHAPBATTU_DUC:
                nameSao = "SAO DỰC";
                break;
            case TYPE_SAONHITHAPBATTU_CHUAN:
                nameSao = "SAO CHUẨN";
                break;

        }
        return nameSao;
    }

    /**
     * Builds the detail record for Giác. Like every builder below, it creates a new
     * NhiThapBatTuModel on each call, so a caller may modify the result without affecting later
     * lookups. Six text fields are filled first and nine diem scores last. Nothing in this class
     * reads the texts back, so the day conditions written in them are displayed, never evaluated.
     */
    public NhiThapBatTuModel saoGiac() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        // tenSao ends with the verdict ": Tốt" or ": Xấu" as plain text. No score below is derived
        // from it; the scores are set separately, line by line.
        object.tenSao = "Giác mộc Giao - Đặng Vũ: Tốt";
        // binhSao carries the classification in parentheses and a weekday phrase. Nothing here
        // parses it, so the weekday it names has no effect on which star LVNCore assigns to a
        // date.
        object.binhSao = "(Bình Tú) Tướng tinh con Giao Long, chủ trị ngày thứ 5";
        object.nenLam = "Tạo tác mọi việc đều đặng vinh xương, tấn lợi. Hôn nhân cưới gả sinh con quý. Công danh khoa cử cao thăng, đỗ đạt.";
        object.kiengcu = "Chôn cất hoạn nạn 3 năm. Sửa chữa hay xây đắp mộ phần ắt có người chết. Sinh con nhằm ngày có Sao Giác khó nuôi, nên lấy tên Sao mà đặt tên cho nó mới an toàn. Dùng tên sao của năm hay của tháng cũng được.";
        // The three exception cases are joined with newline characters, so each shows on its own
        // line. Some other builders, such as saoCo and saoNu, join their cases with a plain space
        // instead, so theirs display as one paragraph.
        object.ngoaile = "Sao Giác trúng ngày Dần là Đăng Viên được ngôi cao cả, mọi sự tốt đẹp.\n"
                + " Sao Giác trúng ngày Ngọ là Phục Đoạn Sát: rất Kỵ chôn cất, xuất hành, thừa kế, chia lãnh gia tài, khởi công lò nhuộm lò gốm. Nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.\n"
                + "Sao Giác trúng ngày Sóc là Diệt Một Nhật: Đại Kỵ đi thuyền, và cũng chẳng nên làm rượu, lập lò gốm lò nhuộm, vào làm hành chánh, thừa kế.";
        object.thoVinh = "Giác tinh tọa tác chủ vinh xương,\n" +
                "Ngoại tiến điền tài cập nữ lang,\n" +
                "Giá thú hôn nhân sinh quý tử,\n" +
                "Văn nhân cập đệ kiến Quân vương.\n" +
                "Duy hữu táng mai bất khả dụng,\n" +
                "Tam niên chi hậu, chủ ôn đậu,\n" +
                "Khởi công tu trúc phần mộ địa,\n" +
                "Đường tiền lập kiến chủ nhân vong";

        // Scores for Giác are -1 for diemKhoiCong, diemDongTho, diemDoTran and diemCuoiHoi, and 1
        // for the other five. Every score assigned in this class is -1, 0 or 1. Code that compares
        // or adds scores across stars can rely on that range only while new entries keep to it.
        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Cang, whose tenSao ends in "Xấu". All nine of its scores are -1, as
     * for Đê, Tâm, Ngưu, Nữ, Hư, Truỷ, Quỷ, Liễu and Dực, which makes ten builders with an all -1
     * block.
     */
    public NhiThapBatTuModel saoCang() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Cang kim Long - Ngô Hán: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con Rồng, chủ trị ngày thứ 6";
        object.nenLam = "Cắt may áo màn (sẽ có lộc ăn).";
        object.kiengcu = "Chôn cất bị Trùng tang. Cưới gả e phòng không giá lạnh. Tranh đấu kiện tụng lâm bại. Khởi dựng nhà cửa chết con đầu. 10 hoặc 100 ngày sau thì gặp họa, rồi lần lần tiêu hết ruộng đất, nếu làm quan bị cách chức. Sao Cang thuộc Thất Sát Tinh, sinh con nhằm ngày này ắt khó nuôi, nên lấy tên của Sao mà đặt cho nó thì yên lành.";
        // ngoaile holds two cases separated by a newline. The days and conditions it names are
        // text only and change nothing in the scores set below.
        object.ngoaile = "Sao Cang ở nhằm ngày Rằm là Diệt Một Nhật: cữ làm rượu, lập lò gốm lò nhuộm, vào làm hành chánh, thừa kế sự nghiệp, thứ nhất đi thuyền chẳng khỏi nguy hại (vì Diệt Một có nghĩa là chìm mất).\n"
                + "Sao Cang tại Hợi, Mão, Mùi trăm việc đều tốt. Thứ nhất tại Mùi.";
        object.thoVinh = "Cang tinh tạo tác Trưởng phòng đường,\n"
                + "Thập nhật chi trung chủ hữu ương,\n"
                + "Điền địa tiêu ma, quan thất chức,\n"
                + "Đầu quân định thị hổ lang thương.\n"
                + "Giá thú, hôn nhân dụng thử nhật,\n"
                + "Nhi tôn, Tân phụ chủ không phòng,\n"
                + "Mai táng nhược hoàn phùng thử nhật,\n"
                + "Đương thời tai họa, chủ trùng tang.";

        // These values are set independently of the text fields. Editing nenLam or kiengcu does
        // not change them, and nothing here checks the two against each other.
        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Đê. Its nenLam says that no undertaking suits this star, and all nine
     * scores are -1.
     */
    public NhiThapBatTuModel saoDe() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Đê thổ Lạc - Giả Phục: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con Lạc Đà, chủ trị ngày thứ 7";
        object.nenLam = "Sao Đê Đại Hung, không có việc chi hợp với nó";
        object.kiengcu = "Khởi công xây dựng, chôn cất, cưới gả, xuất hành kỵ nhất là đường thủy, sinh con chẳng phải điềm lành nên làm Âm Đức cho nó. Đó chỉ là các việc Đại Kỵ, các việc khác vẫn kiêng cữ.";
        // A single sentence without newlines naming the days on which this star is said to turn
        // favourable. As in every builder, no code here checks a date against it.
        object.ngoaile = "Tại Thân, Tý, Thìn trăm việc đều tốt, nhưng Thìn là tốt hơn hết vì Sao Đê Đăng Viên tại Thìn";
        object.thoVinh = "Đê tinh tạo tác chủ tai hung,\n" +
                "Phí tận điền viên, thương khố không,\n" +
                "Mai táng bất khả dụng thử nhật,\n" +
                "Huyền thằng, điếu khả, họa trùng trùng,\n" +
                "Nhược thị hôn nhân ly biệt tán,\n" +
                "Dạ chiêu lãng tử nhập phòng trung.\n" +
                "Hành thuyền tắc định tạo hướng một,\n" +
                "Cánh sinh lung ách, tử tôn cùng";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Phòng, one of nine builders whose scores are all 1. The others are Vĩ,
     * Cơ, Thất, Bích, Vị, Tất, Trương and Chẩn, which is built by saoChuan.
     */
    public NhiThapBatTuModel saoPhong() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Phòng nhật Thố - Cảnh Yêm: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con Thỏ, chủ trị ngày Chủ nhật";
        object.nenLam = "Khởi công tạo tác mọi việc đều tốt, thứ nhất là xây dựng nhà, chôn cất, cưới gả, xuất hành, đi thuyền, mưu sự, chặt cỏ phá đất, cắt áo.";
        object.kiengcu = "Sao Phòng là Đại Kiết Tinh, không kỵ việc chi cả.";
        // A long exception text with no newlines, so it displays as one paragraph. kiengcu above
        // says nothing is to be avoided, and the burial warnings appear only in this field.
        object.ngoaile = "Tại Đinh Sửu và Tân Sửu đều tốt, tại Dậu càng tốt hơn, vì Sao Phòng Đăng Viên tại Dậu. Trong 6 ngày Kỷ Tị, Đinh Tị, Kỷ Dậu, Quý Dậu, Đinh Sửu, Tân Sửu thì Sao Phòng vẫn tốt với các việc khác, ngoại trừ chôn cất là rất kỵ. Sao Phòng nhằm ngày Tị là Phục Đoạn Sát: chẳng nên chôn cất, xuất hành, các vụ thừa kế, chia lãnh gia tài, khởi công làm lò nhuộm lò gốm. Nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.";
        object.thoVinh = "Phòng tinh tạo tác điền viên tiến,\n"
                + "Huyết tài ngưu mã biến sơn cương,\n"
                + "Cánh chiêu ngoại xứ điền trang trạch,\n"
                + "Vinh hoa cao quý, phúc thọ khang.\n"
                + "Mai táng nhược nhiên phùng thử nhật,\n"
                + "Cao quan tiến chức bái Quân vương.\n"
                + "Giá thú: Thường nga quy Nguyệt điện,\n"
                + "Tam niên bào tử chế triều đường.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for Tâm. Its nenLam says nothing suits this star, and all nine scores are
     * -1.
     */
    public NhiThapBatTuModel saoTam() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Tâm nguyệt Hồ - Khấu Tuân: Xấu";
        object.binhSao = "(Hung tú) Tướng tinh con chồn, chủ trị ngày thứ 2";
        object.nenLam = "Tạo tác việc chi cũng không hợp với Hung tú này";
        object.kiengcu = "Khởi công tạo tác việc chi cũng không khỏi hại, thứ nhất là xây cất, cưới gả, chôn cất, đóng giường, lót giường, tranh tụng.";
        // The text allows small matters on Dần days, but that is display text only. The scores
        // below stay -1 whatever the date.
        object.ngoaile = "Ngày Dần Sao Tâm Đăng Viên, có thể dùng các việc nhỏ.";
        object.thoVinh = "Tâm tinh tạo tác đại vi hung,\n" +
                "Cánh tao hình tụng, ngục tù trung,\n" +
                "Ngỗ nghịch quan phi, điền trạch thoái,\n" +
                "Mai táng tốt bộc tử tương tòng.\n" +
                "Hôn nhân nhược thị phùng thử nhật,\n" +
                "Tử tử nhi vong tự mãn hung.\n" +
                "Tam niên chi nội liên tạo họa,\n" +
                "Sự sự giáo quân một thủy chung.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Vĩ and is reached from the TYPE_SAONHITHAPBATTU_VI constant. The
     * trailing x in the method name separates it from saoVij, which serves VIJ. All nine scores
     * are 1.
     */
    public NhiThapBatTuModel saoVix() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Vĩ hỏa Hổ - Sầm Bành: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con cọp, chủ trị ngày thứ 3";
        object.nenLam = "Mọi việc đều tốt, tốt nhất là các vụ khởi tạo, chôn cất, cưới gả, xây cất, trổ cửa, đào ao giếng, khai mương rạch, các vụ thủy lợi, khai trương, chặt cỏ phá đất.";
        object.kiengcu = "Đóng giường, lót giường, đi thuyền.";
        object.ngoaile = "Tại Hợi, Mão, Mùi Kỵ chôn cất. Tại Mùi là vị trí Hãm Địa của Sao Vỹ. Tại Kỷ Mão rất Hung, còn các ngày Mão khác có thể tạm dùng được.";
        object.thoVinh = "Vĩ tinh tạo tác đắc thiên ân,\n" +
                "Phú quý, vinh hoa, phúc thọ ninh,\n" +
                "Chiêu tài tiến bảo, tiến điền địa,\n" +
                "Hòa hợp hôn nhân, quý tử tôn.\n" +
                "Mai táng nhược năng y thử nhật,\n" +
                "Nam thanh, nữ chính, tử tôn hưng.\n" +
                "Khai môn, phóng thủy, chiêu điền địa,\n" +
                "Đại đại công hầu, viễn bá danh.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;

        return object;
    }

    /**
     * Builds the record for Cơ. All nine scores are 1.
     */
    public NhiThapBatTuModel saoCo() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Cơ thủy Báo - Phùng Dị: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con Beo, chủ trị ngày thứ 4";
        object.nenLam = "Khởi tạo trăm việc đều tốt, tốt nhất là chôn cất, tu bổ mồ mả, trổ cửa, khai trương, xuất hành, các vụ thủy lợi (như tháo nước, đào kinh, khai thông mương rảnh...).";
        object.kiengcu = "Đóng giường, lót giường, đi thuyền.";
        // The two parts of ngoaile are joined with a space, not a newline, so the Thân/Tý/Thìn
        // case and the Phục Đoạn explanation read as one paragraph.
        object.ngoaile = "Tại Thân, Tý, Thìn trăm việc kỵ, duy tại Tý có thể tạm dùng. "
                + "Ngày Thìn Sao Cơ Đăng Viên lẽ ra rất tốt nhưng lại phạm Phục Đoạn. Phạm Phục Đoạn thì kỵ chôn cất, xuất hành, các vụ thừa kế, chia lãnh gia tài, khởi công làm lò nhuộm lò gốm ; Nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.";
        // thoVinh, here as in the other builders, breaks its verse into lines with newline
        // characters. The last line has no trailing newline, so appending text after it starts on
        // that same line.
        object.thoVinh = "Cơ tinh tạo tác chủ cao cường,\n"
                + "Tuế tuế niên niên đại cát xương,\n"
                + "Mai táng, tu phần đại cát lợi,\n"
                + "Điền tàm, ngưu mã biến sơn cương.\n"
                + "Khai môn, phóng thủy chiêu tài cốc,\n"
                + "Khiếp mãn kim ngân, cốc mãn thương.\n"
                + "Phúc ấm cao quan gia lộc vị,\n"
                + "Lục thân phong lộc, phúc an khang.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;

        return object;
    }

    /**
     * Builds the record for Đẩu. Its scores follow the same pattern as Giác and Lâu: -1 for
     * diemKhoiCong, diemDongTho, diemDoTran and diemCuoiHoi, and 1 for the other five.
     */
    public NhiThapBatTuModel saoDau() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Đẩu mộc Giải - Tống Hữu: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con cua, chủ trị ngày thứ 5";
        object.nenLam = "Khởi tạo trăm việc đều tốt, tốt nhất là xây đắp hay sửa chữa phần mộ, trổ cửa, tháo nước, các vụ thủy lợi, chặt cỏ phá đất, may cắt áo mão, kinh doanh, giao dịch, mưu cầu công danh.";
        object.kiengcu = " Rất kỵ đi thuyền. Con mới sinh đặt tên nó là Đẩu, Giải, Trại hoặc lấy tên Sao của năm hay tháng hiện tại mà đặt tên cho nó dễ nuôi.";
        object.ngoaile = "Tại Tị mất sức. Tại Dậu tốt. Ngày Sửu Đăng Viên rất tốt nhưng lại phạm Phục Đoạn. Phạm Phục Đoạn thì kỵ chôn cất, xuất hành, thừa kế, chia lãnh gia tài, khởi công làm lò nhuộm lò gốm ; Nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.";
        object.thoVinh = "Đẩu tinh tạo tác chủ chiêu tài,\n"
                + "Văn vũ quan viên vị đỉnh thai,\n"
                + "Điền trạch tiền tài thiên vạn tiến,\n"
                + "Phần doanh tu trúc, phú quý lai.\n"
                + "Khai môn, phóng thủy, chiêu ngưu mã,\n"
                + "Vượng tài nam nữ chủ hòa hài,\n"
                + "Ngộ thử cát tinh lai chiến hộ,\n"
                + "Thời chi phúc khánh, vĩnh vô tai.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = -1;

        return object;
    }

    /**
     * Builds the record for Ngưu. All nine scores are -1. Its nenLam still names two suitable
     * tasks, which appear only in the text.
     */
    public NhiThapBatTuModel saoNguu() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Ngưu kim Ngưu - Sái Tuân: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con trâu, chủ trị ngày thứ 6";
        object.nenLam = "Đi thuyền, cắt may áo mão.";
        object.kiengcu = "Khởi công tạo tác việc chi cũng hung hại. Nhất là xây cất nhà, dựng trại, cưới gả, trổ cửa, làm thủy lợi, nuôi tằm, gieo cấy, khai khẩn, khai trương, xuất hành đường bộ.";
        // The first line covers day-specific cases. The second, after the newline, covers naming
        // advice for a child born on this star's day. Both are returned verbatim for display.
        object.ngoaile = "Ngày Ngọ Đăng Viên rất tốt. Ngày Tuất yên lành. Ngày Dần là Tuyệt Nhật, chớ động tác việc chi, riêng ngày Nhâm Dần dùng được. Trúng ngày 14  m lịch là Diệt Một Sát, cữ: làm rượu, lập lò nhuộm lò gốm, vào làm hành chánh, thừa kế sự nghiệp, kỵ nhất là đi thuyền chẳng khỏi rủi ro.\n"
                + "Sao Ngưu là 1 trong Thất sát Tinh, sinh con khó nuôi, nên lấy tên Sao của năm, tháng hay ngày mà đặt tên cho trẻ và làm việc Âm Đức ngay trong tháng sinh nó mới mong nuôi khôn lớn được.";
        object.thoVinh = "Ngưu tinh tạo tác chủ tai nguy,\n" +
                "Cửu hoành tam tai bất khả thôi,\n" +
                "Gia trạch bất an, nhân khẩu thoái,\n" +
                "Điền tàm bất lợi, chủ nhân suy.\n" +
                "Giá thú, hôn nhân giai tự tổn,\n" +
                "Kim ngân tài cốc tiệm vô chi.\n" +
                "Nhược thị khai môn, tính phóng thủy,\n" +
                "Ngưu trư dương mã diệc thương bi.";
        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Nữ. All nine scores are -1.
     */
    public NhiThapBatTuModel saoNu() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Nữ thổ Bức - Cảnh Đan: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con dơi, chủ trị ngày thứ 7";
        object.nenLam = "Kết màn, may áo";
        object.kiengcu = "Khởi công tạo tác trăm việc đều có hại, hung hại nhất là trổ cửa, khơi đường tháo nước, chôn cất, đầu đơn kiện cáo.";
        // Two sentences joined by a space, so the Hợi/Mão/Mùi case and the Mão-day Phục Đoạn Sát
        // case form a single paragraph.
        object.ngoaile = "Tại Hợi Mão Mùi đều gọi là đường cùng. Ngày Quý Hợi cùng cực đúng mức vì là ngày chót của 60 Hoa giáp. Ngày Hợi tuy Sao Nữ Đăng Viên song cũng chẳng nên dùng. "
                + "Ngày Mão là Phục Đoạn Sát, rất kỵ chôn cất, xuất hành, thừa kế sự nghiệp, chia lãnh gia tài, khởi công làm lò nhuộm lò gốm ; nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.";
        object.thoVinh = "Nữ tinh tạo tác tổn bà nương,\n"
                + "Huynh đệ tương hiềm tựa hổ lang,\n"
                + "Mai táng sinh tai phùng quỷ quái,\n"
                + "Điên tà tật bệnh cánh ôn hoàng.\n"
                + "Vi sự đáo quan, tài thất tán,\n"
                + "Tả lị lưu liên bất khả đương.\n"
                + "Khai môn, phóng thủy phùng thử nhật,\n"
                + "Toàn gia tán bại, chủ ly hương.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Hư. All nine scores are -1.
     */
    public NhiThapBatTuModel saoHu() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Hư nhật Thử - Cái Duyên: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con chuột, chủ trị ngày chủ nhật.";
        object.nenLam = "Hư có nghĩa là hư hoại, không có việc chi hợp với Sao Hư.";
        object.kiengcu = "Khởi công tạo tác trăm việc đều không may, thứ nhất là xây cất nhà cửa, cưới gả, khai trương, trổ cửa, tháo nước, đào kinh rạch.";
        // Three newline-separated cases: favourable Thân/Tý/Thìn days, the Tý day with Phục Đoạn
        // Sát, and lunar days 7, 8, 22 and 23. Those lunar dates appear only in the text; this
        // class never compares them with the date passed to getIndexSaoNhiThapBatTu.
        object.ngoaile = "Gặp Thân, Tý, Thìn đều tốt, tại Thìn Đắc Địa tốt hơn hết. Hợp với 6 ngày Giáp Tý, Canh Tý, Mậu Thân, Canh Thân, Bính Thìn, Mậu Thìn có thể động sự. Trừ ngày Mậu Thìn ra, còn 5 ngày kia kỵ chôn cất.\n"
                + "Gặp ngày Tý thì Sao Hư Đăng Viên rất tốt, nhưng lại phạm Phục Đoạn Sát: Kỵ chôn cất, xuất hành, thừa kế, chia lãnh gia tài sự nghiệp, khởi công làm lò nhuộm lò gốm, nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại.\n"
                + "Gặp Huyền Nhật là những ngày 7, 8, 22, 23  m lịch thì Sao Hư phạm Diệt Một: Cữ làm rượu, lập lò gốm lò nhuộm, vào làm hành chánh, thừa kế, thứ nhất là đi thuyền ắt chẳng khỏi rủi ro.";
        object.thoVinh = "Hư tinh tạo tác chủ tai ương,\n"
                + "Nam nữ cô miên bất nhất song,\n"
                + "Nội loạn phong thanh vô lễ tiết,\n"
                + "Nhi tôn, tức phụ bạn nhân sàng,\n"
                + "Khai môn, phóng thủy chiêu tai họa,\n"
                + "Hổ giảo, xà thương cập tốt vong.\n"
                + "Tam tam ngũ ngũ liên niên bệnh,\n"
                + "Gia phá, nhân vong, bất khả đương.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Nguy, one of five builders that use 0 as well as 1 and -1. The others
     * are Khuê, Sâm, Tỉnh and Tinh.
     */
    public NhiThapBatTuModel saoNguy() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Nguy nguyệt Yến - Kiên Đàm: Xấu";
        object.binhSao = "(Bình Tú) Tướng tinh con chim én, chủ trị ngày thứ 2";
        object.nenLam = "Chôn cất rất tốt, lót giường bình yên.";
        object.kiengcu = "Dựng nhà, trổ cửa, gác đòn đông, tháo nước, đào mương rạch, đi thuyền.";
        object.ngoaile = "Tại Tị, Dậu, Sửu trăm việc đều tốt, tại Dậu tốt nhất. Ngày Sửu Sao Nguy Đăng Viên: tạo tác sự việc được quý hiển.";
        object.thoVinh = "Nguy tinh bât khả tạo cao đường,\n" +
                "Tự điếu, tao hình kiến huyết quang\n" +
                "Tam tuế hài nhi tao thủy ách,\n" +
                "Hậu sinh xuất ngoại bất hoàn lương.\n" +
                "Mai táng nhược hoàn phùng thử nhật,\n" +
                "Chu niên bách nhật ngọa cao sàng,\n" +
                "Khai môn, phóng thủy tạo hình trượng,\n" +
                "Tam niên ngũ tái diệc bi thương.";

        // diemKhoiCong, diemDongTho and diemDoTran are -1, and the remaining six scores are 0. No
        // activity scores 1 for this star.
        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = 0;
        object.diemXuathanh = 0;
        object.diemNhapTrach = 0;
        object.diemMuaNha = 0;
        object.diemMuaOtoXemay = 0;
        object.diemCuoiHoi = 0;
        return object;
    }

    /**
     * Builds the record for Thất. All nine scores are 1.
     */
    public NhiThapBatTuModel saoThat() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Thất hỏa Trư - Cảnh Thuần: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con heo, chủ trị ngày thứ 3.";
        object.nenLam = "Khởi công trăm việc đều tốt. Tốt nhất là xây cất nhà cửa, cưới gả, chôn cất, trổ cửa, tháo nước, các việc thủy lợi, đi thuyền, chặt cỏ phá đất.";
        object.kiengcu = "Sao thất Đại Kiết không có việc chi phải cữ.";
        // The parenthesis refers to avoidance rules that are spelled out in full in other records,
        // such as the Phục Đoạn Sát list in saoCo. They are not repeated in this record.
        object.ngoaile = "Tại Dần, Ngọ, Tuất nói chung đều tốt, ngày Ngọ Đăng viên rất hiển đạt.\n"
                + "Ba ngày Bính Dần, Nhâm Dần, Giáp Ngọ rất nên xây dựng và chôn cất, song những ngày Dần khác không tốt. Vì sao Thất gặp ngày Dần là phạm Phục Đoạn Sát (kiêng cữ như trên).";
        object.thoVinh = "Thất tinh tạo tác tiến điền ngưu,\n" +
                "Nhi tôn đại đại cận quân hầu,\n" +
                "Phú quý vinh hoa thiên thượng chỉ,\n" +
                "Thọ như Bành tổ nhập thiên thu.\n" +
                "Khai môn, phóng thủy chiêu tài bạch,\n" +
                "Hòa hợp hôn nhân sinh quý nhi.\n" +
                "Mai táng nhược năng y thử nhật,\n" +
                "Môn đình hưng vượng, Phúc vô ưu!";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for Bích. All nine scores are 1.
     */
    public NhiThapBatTuModel saoBich() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Bích thủy Du - Tang Cung: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con rái cá, chủ trị ngày thứ 4.";
        object.nenLam = "Khởi công tạo tác việc chi cũng tốt. Tốt nhất là xây cất nhà, cưới gả, chôn cất, trổ cửa, dựng cửa, tháo nước, các vụ thuỷ lợi, chặt cỏ phá đất, cắt áo thêu áo, khai trương, xuất hành, làm việc thiện ắt Thiện quả tới mau hơn.";
        object.kiengcu = "Sao Bích toàn kiết, không có việc chi phải kiêng cữ.";
        // Like saoThat, this refers to avoidance rules written out in other records rather than
        // repeating them in this one.
        object.ngoaile = "Tại Hợi Mão Mùi trăm việc kỵ, thứ nhất trong Mùa Đông. Riêng ngày Hợi Sao Bích Đăng Viên nhưng phạm Phục Đọan Sát (Kiêng cữ như trên).";
        object.thoVinh = "Bích tinh tạo ác tiến trang điền\n" +
                "Ti tâm đại thục phúc thao thiên,\n" +
                "Nô tỳ tự lai, nhân khẩu tiến,\n" +
                "Khai môn, phóng thủy xuất anh hiền,\n" +
                "Mai táng chiêu tài, quan phẩm tiến,\n" +
                "Gia trung chủ sự lạc thao nhiên\n" +
                "Hôn nhân cát lợi sinh quý tử,\n" +
                "Tảo bá thanh danh khán tổ tiên.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for Khuê. No score is 1.
     */
    public NhiThapBatTuModel saoKhue() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Khuê mộc Lang - Mã Vũ: Xấu";
        object.binhSao = "(Bình Tú) Tướng tinh con chó sói, chủ trị ngày thứ 5.";
        object.nenLam = "Tạo dựng nhà phòng, nhập học, ra đi cầu công danh, cắt áo.";
        object.kiengcu = "Chôn cất, khai trương, trổ cửa dựng cửa, khai thông đường nước, đào ao móc giếng, thưa kiện, đóng giường lót giường.";
        object.ngoaile = "Sao Khuê là 1 trong Thất Sát Tinh, nếu đẻ con nhằm ngày này thì nên lấy tên Sao Khuê hay lấy tên Sao của năm tháng mà đặt cho trẻ dễ nuôi. Sao Khuê Hãm Địa tại Thân: Văn Khoa thất bại. Tại Ngọ là chỗ Tuyệt gặp Sinh, mưu sự đắc lợi, thứ nhất gặp Canh Ngọ. Tại Thìn tốt vừa vừa. Ngày Thân Sao Khuê Đăng Viên: Tiến thân danh.";
        object.thoVinh = "Khuê tinh tạo tác đắc trinh tường,\n" +
                "Gia hạ vinh hòa đại cát xương,\n" +
                "Nhược thị táng mai âm tốt tử,\n" +
                "Đương niên định chủ lưỡng tam tang.\n" +
                "Khán khán vận kim, hình thương đáo,\n" +
                "Trùng trùng quan sự, chủ ôn hoàng.\n" +
                "Khai môn phóng thủy chiêu tai họa,\n" +
                "Tam niên lưỡng thứ tổn nhi lang.";

        // Scores are -1 for diemKhoiCong, diemDongTho, diemDoTran, diemKhaiTruong and diemCuoiHoi,
        // and 0 for diemXuathanh, diemNhapTrach, diemMuaNha and diemMuaOtoXemay.
        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = 0;
        object.diemNhapTrach = 0;
        object.diemMuaNha = 0;
        object.diemMuaOtoXemay = 0;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Lâu, with the same score pattern as Giác and Đẩu: -1 for diemKhoiCong,
     * diemDongTho, diemDoTran and diemCuoiHoi, and 1 for the other five.
     */
    public NhiThapBatTuModel saoLau() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Lâu kim Cẩu - Lưu Long: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con chó, chủ trị ngày thứ 6.";
        object.nenLam = "Khởi công mọi việc đều tốt. Tốt nhất là dựng cột, cất lầu, làm dàn gác, cưới gả, trổ cửa dựng cửa, tháo nước hay các vụ thủy lợi, cắt áo.";
        object.kiengcu = "Đóng giường, lót giường, đi đường thủy.";
        // A single paragraph listing the Dậu, Tị and Sửu cases and the end-of-month Diệt Một case,
        // with no newline between them.
        object.ngoaile = "Tại Ngày Dậu Đăng Viên : Tạo tác đại lợi. Tại Tị gọi là Nhập Trù rất tốt. Tại Sửu tốt vừa vừa. Gặp ngày cuối tháng thì Sao Lâu phạm Diệt Một: rất kỵ đi thuyền, cữ làm rượu, lập lò gốm lò nhuộm, vào làm hành chánh, thừa kế sự nghiệp.";
        object.thoVinh = "Lâu tinh thụ trụ, khởi môn đình,\n" +
                "Tài vượng, gia hòa, sự sự hưng,\n" +
                "Ngoại cảnh, tiền tài bách nhật tiến,\n" +
                "Nhất gia huynh đệ bá thanh danh.\n" +
                "Hôn nhân tiến ích, sinh quý tử,\n" +
                "Ngọc bạch kim lang tương mãn doanh,\n" +
                "Phóng thủy, khai môn giai cát lợi,\n" +
                "Nam vinh, nữ quý, thọ khang ninh.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Vị and is reached from TYPE_SAONHITHAPBATTU_VIJ, not from VI, which
     * goes to saoVix. All nine scores are 1.
     */
    public NhiThapBatTuModel saoVij() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Vị thổ Trĩ - Ô Thành: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con chim trĩ, chủ trị ngày thứ 7.";
        object.nenLam = "Khởi công tạo tác việc chi cũng lợi. Tốt nhất là xây cất, cưới gả, chôn cất, chặt cỏ phá đất, gieo trồng, lấy giống.";
        object.kiengcu = "Đi thuyền.";
        object.ngoaile = "Sao Vị mất chí khí tại Dần, thứ nhất tại Mậu Dần, rất là Hung, chẳng nên cưới gả, xây cất nhà cửa. Tại Tuất Sao Vị Đăng Viên nên mưu cầu công danh, nhưng cũng phạm Phục Đoạn (kiêng cữ như các mục trên).";
        object.thoVinh = "Vị tinh tạo tác sự như hà,\n" +
                "Phú quý, vinh hoa, hỷ khí đa,\n" +
                "Mai táng tiến lâm quan lộc vị,\n" +
                "Tam tai, cửu họa bất phùng tha.\n" +
                "Hôn nhân ngộ thử gia phú quý,\n" +
                "Phu phụ tề mi, vĩnh bảo hòa,\n" +
                "Tòng thử môn đình sinh cát khánh,\n" +
                "Nhi tôn đại đại bảo kim pha.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for Mão. It is the only builder that gives 1 to diemKhoiCong alone and -1
     * to all eight other scores.
     */
    public NhiThapBatTuModel saoMao() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Mão nhật Kê - Vương Lương: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con gà, chủ trị ngày chủ nhật.";
        object.nenLam = "Xây dựng, tạo tác.";
        object.kiengcu = "Chôn Cất (ĐẠI KỴ), cưới gả, trổ cửa dựng cửa, khai ngòi phóng thủy, khai trương, xuất hành, đóng giường lót giường. Các việc khác cũng không hay.";
        object.ngoaile = "Tại Mùi mất chí khí. Tại Ất Mão và Đinh Mão tốt, Ngày Mão Đăng Viên cưới gả tốt, nhưng ngày Quý Mão tạo tác mất tiền của. Hợp với 8 ngày: Ất Mão, Đinh Mão, Tân Mão, Ất Mùi, Đinh Mùi, Tân Mùi, Ất Hợi, Tân Hợi.";
        object.thoVinh = "Mão tinh tạo tác tiến điền ngưu,\n" +
                "Mai táng quan tai bất đắc hưu,\n" +
                "Trùng tang nhị nhật, tam nhân tử,\n" +
                "Mại tận điền viên, bất năng lưu.\n" +
                "Khai môn, phóng thủy chiêu tai họa,\n" +
                "Tam tuế hài nhi bạch liễu đầu,\n" +
                "Hôn nhân bất khả phùng nhật thử,\n" +
                "Tử biệt sinh ly thật khả sầu.";

        // Here diemKhoiCong and diemDongTho differ, 1 against -1, so code that treats those two
        // scores as interchangeable would misjudge this star.
        object.diemKhoiCong = 1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Tất. All nine scores are 1.
     */
    public NhiThapBatTuModel saoTat() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Tất nguyệt Ô - Trần Tuấn: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con quạ, chủ trị ngày thứ 2.";
        object.nenLam = "Khởi công tạo tác việc chi cũng tốt. Tốt nhất là chôn cất, cưới gả, trổ cửa dựng cửa, đào kênh, tháo nước, khai mương, móc giếng, chặt cỏ phá đất. Những việc khác cũng tốt như làm ruộng, nuôi tằm, khai trương, xuất hành, nhập học.";
        object.kiengcu = "Đi thuyền.";
        object.ngoaile = "Tại Thân, Tý, Thìn đều tốt. Tại Thân hiệu là Nguyệt Quải Khôn Sơn, trăng treo đầu núi Tây Nam, rất là tốt. Lại thêm Sao tất Đăng Viên ở ngày Thân, cưới gả và chôn cất là 2 điều ĐẠI KIẾT.";
        object.thoVinh = "Tất tinh tạo tác chủ quang tiền,\n" +
                "Mãi dắc điền viên hữu lật tiền\n" +
                "Mai táng thử nhật thiêm quan chức,\n" +
                "Điền tàm đại thực lai phong niên\n" +
                "Khai môn phóng thủy đa cát lật,\n" +
                "Hợp gia nhân khẩu đắc an nhiên,\n" +
                "Hôn nhân nhược năng phùng thử nhật,\n" +
                "Sinh đắc hài nhi phúc thọ toàn.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for the star that the switch methods call Chuỷ. getObjectNhiThapBatTu
     * calls this builder for TYPE_SAONHITHAPBATTU_CHUY, yet tenSao spells the name Truỷ. Text
     * taken from tenSao and text from the name methods therefore spell this star differently. All
     * nine scores are -1.
     */
    public NhiThapBatTuModel saoTruy() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Truỷ hỏa Hầu - Phó Tuấn: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con khỉ, chủ trị ngày thứ 3.";
        object.nenLam = "Không có sự việc chi hợp với Sao Truỷ.";
        object.kiengcu = "Khởi công tạo tác việc chi cũng không tốt. KỴ NHẤT là chôn cất và các vụ thuộc về chết chôn như sửa đắp mồ mả, làm sinh phần (làm mồ mả để sẵn), đóng thọ đường (đóng hòm để sẵn).";
        object.ngoaile = "Tại tị bị đoạt khí, Hung càng thêm hung. Tại dậu rất tốt, vì Sao Truỷ Đăng Viên ở Dậu, khởi động thăng tiến. Nhưng cũng phạm Phục Đoạn Sát. Tại Sửu là Đắc Địa, ắt nên. Rất hợp với ngày Đinh sửu và Tân Sửu, tạo tác Đại Lợi, chôn cất Phú Quý song toàn.";
        object.thoVinh = "Truỷ tinh tạo tác hữu đồ hình,\n" +
                "Tam niên tất đinh chủ linh đinh,\n" +
                "Mai táng tốt tử đa do thử,\n" +
                "Thủ định Dần niên tiện sát nhân.\n" +
                "Tam tang bất chỉ giai do thử,\n" +
                "Nhất nhân dược độc nhị nhân thân.\n" +
                "Gia môn điền địa giai thoán bại,\n" +
                "Thương khố kim tiền hóa tác cần.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Sâm. The scores are 1 for diemKhoiCong, diemDongTho, diemDoTran and
     * diemXuathanh, 0 for diemKhaiTruong, diemNhapTrach, diemMuaNha and diemMuaOtoXemay, and -1
     * for diemCuoiHoi.
     */
    public NhiThapBatTuModel saoSam() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Sâm thủy Viên - Đỗ Mậu: Tốt";
        object.binhSao = "(Bình Tú) Tướng tinh con vượn, chủ trị ngày thứ 4.";
        object.nenLam = "Khởi công tạo tác nhiều việc tốt như : xây cất nhà, dựng cửa trổ cửa, nhập học, đi thuyền, làm thủy lợi, tháo nước đào mương.";
        object.kiengcu = "Cưới gả, chôn cất, đóng giường lót giường, kết bạn.";
        object.ngoaile = "Ngày Tuất Sao sâm Đăng Viên, nên phó nhậm, cầu công danh hiển hách.";
        object.thoVinh = "Sâm tinh tạo tác vượng nhân gia,\n" +
                "Văn tinh triều diệu, đại quang hoa,\n" +
                "Chỉ nhân tạo tác điền tài vượng,\n" +
                "Mai táng chiêu tật, táng hoàng sa.\n" +
                "Khai môn, phóng thủy gia quan chức,\n" +
                "Phòng phòng tôn tử kiến điền gia,\n" +
                "Hôn nhân hứa định tao hình khắc,\n" +
                "Nam nữ chiêu khai mộ lạc hoa.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 0;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 0;
        object.diemMuaNha = 0;
        object.diemMuaOtoXemay = 0;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Tỉnh, reached from TINHR. It is separate from saoTinh, which serves
     * TINH. The scores match saoSam except diemCuoiHoi, which is 0 here instead of -1.
     */
    public NhiThapBatTuModel saoTinhR() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Tỉnh mộc Hãn - Diêu Kỳ: Tốt";
        object.binhSao = "(Bình Tú) Tướng tinh con dê trừu, chủ trị ngày thứ 5.";
        object.nenLam = "Tạo tác nhiều việc tốt như xây cất, trổ cửa dựng cửa, mở thông đường nước, đào mương móc giếng, nhậm chức, nhập học, đi thuyền.";
        object.kiengcu = "Chôn cất, tu bổ phần mộ, làm sinh phần, đóng thọ đường.";
        object.ngoaile = "Tại Hợi, Mão, Mùi trăm việc tốt. Tại Mùi là Nhập Miếu, khởi động vinh quang.";
        object.thoVinh = "Tỉnh tinh tạo tác vượng tàm điền,\n" +
                "Kim bảng đề danh đệ nhất tiên,\n" +
                "Mai táng, tu phòng kinh tốt tử,\n" +
                "Hốt phong tật nhập hoàng điên tuyền\n" +
                "Khai môn, phóng thủy chiêu tài bạch,\n" +
                "Ngưu mã trư dương vượng mạc cát,\n" +
                "Quả phụ điền đường lai nhập trạch,\n" +
                "Nhi tôn hưng vượng hữu dư tiền.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 0;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 0;
        object.diemMuaNha = 0;
        object.diemMuaOtoXemay = 0;
        object.diemCuoiHoi = 0;
        return object;
    }

    /**
     * Builds the record for Quỷ. All nine scores are -1, although nenLam still names burial and
     * clearing land as suitable.
     */
    public NhiThapBatTuModel saoQuy() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Quỷ kim Dương - Vương Phách: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con dê, chủ trị ngày thứ 6.";
        object.nenLam = "Chôn cất, chặt cỏ phá đất, cắt áo.";
        object.kiengcu = "Khởi tạo việc chi cũng hại. Hại nhất là xây cất nhà, cưới gả, trổ cửa dựng cửa, tháo nước, đào ao giếng, động đất, xây tường, dựng cột.";
        // Names lunar day 16 as a Diệt Một day. As elsewhere, that date lives only in the text.
        object.ngoaile = "Ngày Tý Đăng Viên thừa kế tước phong tốt, phó nhiệm may mắn. Ngày Thân là Phục Đoạn Sát kỵ chôn cất, xuất hành, thừa kế, chia lãnh gia tài, khởi công lập lò gốm lò nhuộm; Nhưng nên dứt vú trẻ em, xây tường, lấp hang lỗ, làm cầu tiêu, kết dứt điều hung hại. Nhằm ngày 16 Âm lịch là ngày Diệt Một kỵ làm rượu, lập lò gốm lò nhuộm, vào làm hành chánh, kỵ nhất đi thuyền.";
        object.thoVinh = "Quỷ tinh khởi tạo tất nhân vong,\n" +
                "Đường tiền bất kiến chủ nhân lang,\n" +
                "Mai táng thử nhật, quan lộc chí,\n" +
                "Nhi tôn đại đại cận quân vương.\n" +
                "Khai môn phóng thủy tu thương tử,\n" +
                "Hôn nhân phu thê bất cửu trường.\n" +
                "Tu thổ trúc tường thương sản nữ,\n" +
                "Thủ phù song nữ lệ uông uông.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Liễu. Its nenLam says nothing suits this star, and all nine scores are
     * -1.
     */
    public NhiThapBatTuModel saoLieu() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Liễu thổ Chương - Nhậm Quang: Xấu";
        object.binhSao = "(Hung tú) Tướng tinh con gấu ngựa, chủ trị ngày thứ 7";
        object.nenLam = "Không có việc chi hợp với Sao Liễu.";
        object.kiengcu = "Khởi công tạo tác việc chi cũng hung hại. Hung hại nhất là chôn cất, xây đắp, trổ cửa dựng cửa, tháo nước, đào ao lũy, làm thủy lợi.";
        object.ngoaile = "Tại Ngọ trăm việc tốt. Tại Tị Đăng Viên: thừa kế và lên quan lãnh chức là 2 điều tốt nhất. Tại Dần, Tuất rất kỵ xây cất và chôn cất : Rất suy vi.";
        object.thoVinh = "Liễu tinh tạo tác chủ tao quan,\n" +
                "Trú dạ thâu nhàn bất tạm an,\n" +
                "Mai táng ôn hoàng đa bệnh tử,\n" +
                "Điền viên thoái tận, thủ cô hàn,\n" +
                "Khai môn phóng thủy chiêu lung hạt,\n" +
                "Yêu đà bối khúc tự cung loan\n" +
                "Cánh hữu bổng hình nghi cẩn thận,\n" +
                "Phụ nhân tùy khách tẩu bất hoàn.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Tinh, reached from TINH. The scores are 1 for diemKhoiCong,
     * diemDongTho, diemDoTran and diemNhapTrach, 0 for diemKhaiTruong, diemXuathanh, diemMuaNha
     * and diemMuaOtoXemay, and -1 for diemCuoiHoi.
     */
    public NhiThapBatTuModel saoTinh() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Tinh nhật Mã - Lý Trung: Xấu";
        object.binhSao = "(Bình Tú) Tướng tinh con ngựa, chủ trị ngày chủ nhật.";
        object.nenLam = "Xây dựng phòng mới.";
        object.kiengcu = "Chôn cất, cưới gả, mở thông đường nước.";
        object.ngoaile = "Sao Tinh là 1 trong Thất Sát Tinh, nếu sinh con nhằm ngày này nên lấy tên Sao đặt tên cho trẻ để dễ nuôi, có thể lấy tên sao của năm, hay sao của tháng cũng được. Tại Dần Ngọ Tuất đều tốt, tại Ngọ là Nhập Miếu, tạo tác được tôn trọng. Tại Thân là Đăng Giá (lên xe): xây cất tốt mà chôn cất nguy. Hợp với 7 ngày: Giáp Dần, Nhâm Dần, Giáp Ngọ, Bính Ngọ, Mậu Ngọ, Bính Tuất, Canh Tuất.";
        object.thoVinh = "Tinh tú nhật hảo tạo tân phòng,\n" +
                "Tiến chức gia quan cận Đế vương,\n" +
                "Bất khả mai táng tính phóng thủy,\n" +
                "Hung tinh lâm vị nữ nhân vong.\n" +
                "Sinh ly, tử biệt vô tâm luyến,\n" +
                "Tự yếu quy hưu biệt giá lang.\n" +
                "Khổng tử cửu khúc châu nan độ,\n" +
                "Phóng thủy, khai câu, thiên mệnh thương.";

        // Compared with saoTinhR, diemXuathanh and diemNhapTrach are swapped (0 and 1 here, 1 and
        // 0 there), and diemCuoiHoi is -1 instead of 0. Keep the two builders apart when editing.
        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 0;
        object.diemXuathanh = 0;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 0;
        object.diemMuaOtoXemay = 0;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for Trương. All nine scores are 1.
     */
    public NhiThapBatTuModel saoTruong() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Trương nguyệt Lộc - Vạn Tu: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con nai, chủ trị ngày thứ 2.";
        object.nenLam = "Khởi công tạo tác trăm việc tốt, tốt nhất là xây cất nhà, che mái dựng hiên, trổ cửa dựng cửa, cưới gả, chôn cất, làm ruộng, nuôi tằm, đặt táng kê gác, chặt cỏ phá đất, cắt áo, làm thuỷ lợi.";
        object.kiengcu = "Sửa hoặc làm thuyền chèo, đẩy thuyền mới xuống nước.";
        object.ngoaile = "Tại Hợi, Mão, Mùi đều tốt. Tại Mùi Đăng viên rất tốt nhưng phạm Phục Đoạn.";
        object.thoVinh = "Trương tinh nhật hảo tạo long hiên,\n" +
                "Niên niên tiện kiến tiến trang điền,\n" +
                "Mai táng bất cửu thăng quan chức,\n" +
                "Đại đại vi quan cận Đế tiền,\n" +
                "Khai môn phóng thủy chiêu tài bạch,\n" +
                "Hôn nhân hòa hợp, phúc miên miên.\n" +
                "Điền tàm đại lợi, thương khố mãn,\n" +
                "Bách ban lợi ý, tự an nhiên.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Builds the record for Dực. All nine scores are -1.
     */
    public NhiThapBatTuModel saoDuc() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Dực hỏa Xà - Bi Đồng: Xấu";
        object.binhSao = "(Hung Tú) Tướng tinh con rắn, chủ trị ngày thứ 3.";
        object.nenLam = "Cắt áo sẽ đước tiền tài.";
        object.kiengcu = "Chôn cất, cưới gả, xây cất nhà, đặt táng kê gác, gác đòn dông, trổ cửa gắn cửa, các vụ thủy lợi.";
        object.ngoaile = "Tại Thân, Tý, Thìn mọi việc tốt. Tại Thìn Vượng Địa tốt hơn hết. Tại Tý Đăng Viên nên thừa kế sự nghiệp, lên quan lãnh chức.";
        object.thoVinh = "Dực tinh bất lợi giá cao đường,\n" +
                "Tam niên nhị tái kiến ôn hoàng,\n" +
                "Mai táng nhược hoàn phùng thử nhật,\n" +
                "Tử tôn bất định tẩu tha hương.\n" +
                "Hôn nhân thử nhật nghi bất lợi,\n" +
                "Quy gia định thị bất tương đương.\n" +
                "Khai môn phóng thủy gia tu phá,\n" +
                "Thiếu nữ tham hoa luyến ngoại lang.";

        object.diemKhoiCong = -1;
        object.diemDongTho = -1;
        object.diemDoTran = -1;
        object.diemKhaiTruong = -1;
        object.diemXuathanh = -1;
        object.diemNhapTrach = -1;
        object.diemMuaNha = -1;
        object.diemMuaOtoXemay = -1;
        object.diemCuoiHoi = -1;
        return object;
    }

    /**
     * Builds the record for the star that the switch methods call Chuẩn, reached from
     * TYPE_SAONHITHAPBATTU_CHUAN. tenSao spells the name Chẩn. All nine scores are 1.
     */
    public NhiThapBatTuModel saoChuan() {
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        object.tenSao = "Chẩn thủy Dẫn - Lưu Trực: Tốt";
        object.binhSao = "(Kiết Tú) Tướng tinh con giun, chủ trị ngày thứ 4.";
        object.nenLam = "Khởi công tạo tác mọi việc tốt lành, tốt nhất là xây cất lầu gác, chôn cất, cưới gả. Các việc khác cũng tốt như dựng phòng, cất trại, xuất hành, chặt cỏ phá đất.";
        object.kiengcu = "Đi thuyền.";
        object.ngoaile = "Tại Tị Dậu Sửu đều tốt. Tại Sửu Vượng Địa, tạo tác thịnh vượng. Tại Tị Đăng Viên là ngôi tôn đại, mưu động ắt thành danh.";
        object.thoVinh = "Chẩn tinh lâm thủy tạo long cung,\n" +
                "Đại đại vi quan thụ sắc phong,\n" +
                "Phú quý vinh hoa tăng phúc thọ,\n" +
                "Khố mãn thương doanh tự Xương long.\n" +
                "Mai táng văn tinh lai chiếu trợ,\n" +
                "Trạch xá an ninh, bất kiến hung.\n" +
                "Cánh hữu vi quan, tiên đế sủng,\n" +
                "Hôn nhân long tử xuất long cung.";

        object.diemKhoiCong = 1;
        object.diemDongTho = 1;
        object.diemDoTran = 1;
        object.diemKhaiTruong = 1;
        object.diemXuathanh = 1;
        object.diemNhapTrach = 1;
        object.diemMuaNha = 1;
        object.diemMuaOtoXemay = 1;
        object.diemCuoiHoi = 1;
        return object;
    }

    /**
     * Dispatches a constant to its builder through a chain of == comparisons. Most builder names
     * follow the constant's suffix, but VI goes to saoVix, CHUY to saoTruy and TINHR to saoTinhR.
     * A search by constant name alone can miss these three.
     */
    public NhiThapBatTuModel getObjectNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type) {
        // Starts from an empty model, so the method does not return null. A null type, or a
        // constant that no branch lists, compares unequal to every constant and falls through to
        // this object, with fields left at NhiThapBatTuModel's defaults. Unlike the switch
        // methods, a null type raises no exception here. On a match, this first object is simply
        // discarded.
        NhiThapBatTuModel object = new NhiThapBatTuModel();
        if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_GIAC) {
            object = saoGiac();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG) {
            object = saoCang();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE) {
            object = saoDe();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG) {
            object = saoPhong();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM) {
            object = saoTam();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI) {
            object = saoVix();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO) {
            object = saoCo();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU) {
            object = saoDau();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU) {
            object = saoNguu();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NU) {
            object = saoNu();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU) {
            object = saoHu();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY) {
            object = saoNguy();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT) {
            object = saoThat();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH) {
            object = saoBich();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE) {
            object = saoKhue();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LAU) {
            object = saoLau();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ) {
            object = saoVij();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO) {
            object = saoMao();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT) {
            object = saoTat();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY) {
            object = saoTruy();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM) {
            object = saoSam();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR) {
            object = saoTinhR();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY) {
            object = saoQuy();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU) {
            object = saoLieu();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH) {
            object = saoTinh();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG) {
            object = saoTruong();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC) {
            object = saoDuc();
        } else if (type == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN) {
            object = saoChuan();
        }

        // Each call returns a separate object, so two lookups for the same type never share state.
        // For example, changing diemCuoiHoi on one result leaves the next call's value at what the
        // builder sets.
        return object;
    }

    /**
     * Resolves a solar date to its star constant. The index from getIndexSaoNhiThapBatTu is used
     * directly as a position in the enum's declaration order; for example, an index of 3 selects
     * the fourth declared constant. The enum's order must therefore match the numbering LVNCore
     * uses.
     */
    public NhiThapBatTuModel.TYPE_SAONHITHAPBATTU getSaoNhiThapBatTu(int[] solar) {
        int value = getIndexSaoNhiThapBatTu(solar);
        // There is no range check before the array access. An index below 0, or at or beyond the
        // number of constants, throws ArrayIndexOutOfBoundsException.
        return NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.values()[value];
    }

    /**
     * Returns the raw index that LVNCore computes for a date. solar must have at least three
     * elements. The first three are passed unchanged and in order to LVNCore.setSolarDate, with
     * hour, minute and second set to 0. A shorter array throws ArrayIndexOutOfBoundsException, and
     * a null array throws NullPointerException.
     */
    public int getIndexSaoNhiThapBatTu(int[] solar) {
        // The date is handed to LVNCore, and the next line reads the index through a call that
        // takes no date. The result therefore depends on what this call stored, so the two calls
        // must stay together and in this order.
        LVNCore.setSolarDate(solar[0], solar[1], solar[2], 0, 0, 0);
        return LVNCore.getIndexSaoNhiThapBatTu();
    }

}
