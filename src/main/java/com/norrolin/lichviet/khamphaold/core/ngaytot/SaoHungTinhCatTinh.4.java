package com.norrolin.lichviet.khamphaold.core.ngaytot;

/*
 * Factory methods, each building one star record (SaoObject) with its name,
 * description, type and day-score values.
 */
public class SaoHungTinhCatTinh {

    /**
     * Every factory in this class builds a fresh SaoObject, so a caller may change the returned
     * record without affecting later calls. Every record here is typed HUNGTINH, and every score
     * set here is 0 or -1, so none of these stars raises a purpose score.
     */
    public SaoObject getNameSaoPhimasat() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Phi ma sát (Tai sát)";
        sao.mota = "Kỵ giá thú nhập trạch";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        // Only nhập trạch and cưới hỏi are -1, the two purposes the description avoids. The other
        // seven stay 0.
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoNguquy() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ngũ quỹ";
        sao.mota = "Kỵ xuất hành";
        // Scores are set per purpose, independently of mota. The description names only xuất hành,
        // yet all nine scores below are -1.
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoBangtieu() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Băng tiêu ngoạ hãm";
        sao.mota = "Xấu mọi việc";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoHakhoi() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Hà khôi, Cẩu giảo";
        sao.mota = "Kỵ khởi công xây nhà cửa, xấu mọi việc";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Only the name, description and type are set. All nine score fields keep whatever a new
        // SaoObject holds.
        return sao;
    }

    public SaoObject getNameSaoVangVong() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Vãng vong (Thổ kỵ)";
        sao.mota = "Kỵ xuất hành, giá thú, cầu tài lộc, động thổ";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        // Khai trương, nhập trạch, mua nhà and mua ôtô/xe máy stay 0 here. The other five purposes
        // are -1, even though the description also lists giá thú and cầu tài lộc.
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoCuukhong() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Cửu không";
        sao.mota = "Kỵ xuất hành, cầu tài, khai trương";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoTrungtang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Trùng tang";
        sao.mota = "Kỵ giá thú, an táng, khởi công xây nhà";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Trùng tang and Trùng phục below have different descriptions but score -1 on every
        // purpose.
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoTrungphuc() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Trùng phục";
        sao.mota = "Kỵ giá thú, an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoChutuoc() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Chu tước hắc đạo";
        sao.mota = "Kỵ nhập trạch, khai trương";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoBachho() {
        SaoObject sao = new SaoObject();
        // The name string carries the note about falling on the same day as Thiên giải, but this
        // record still scores -1 on all nine purposes. Nothing in this method applies that change.
        sao.tenSao = "Bạch hổ (trùng ngày với Thiên giải -> sao tốt)";
        sao.mota = "Kỵ mai táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoHuyenvu() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Huyền vũ";
        sao.mota = "Kỵ mai táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoCautran() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Câu trận";
        sao.mota = "Kỵ mai táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        // From this line on, Câu trận is neutral. Only the four building and opening scores above
        // are -1. Lôi công below follows the same pattern.
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }

    public SaoObject getNameSaoLoicong() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Lôi công";
        sao.mota = "Xấu với xây dựng nhà cửa";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }

    public SaoObject getNameSaoCothan() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Cô thần";
        sao.mota = "Xấu với giá thú";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Cô thần and Quả tú below carry identical scores: -1 on nhập trạch and cưới hỏi only.
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoQuatu() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Quả tú";
        sao.mota = "Xấu với giá thú";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoSatchu() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Sát chủ";
        sao.mota = "Xấu mọi việc";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoNguyethinh() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt hình";
        sao.mota = "Xấu mọi việc";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoToichi() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tội chỉ";
        sao.mota = "Xấu với tế tự, kiện cáo";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Only the name, description and type are set. The score fields keep the values a new
        // SaoObject starts with.
        return sao;
    }

    public SaoObject getNameSaoNguyetkien() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt kiến chuyển sát";
        sao.mota = "Kỵ động thổ";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoThiendia() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên địa chính chuyển";
        sao.mota = "Kỵ động thổ";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // This record and Thiên địa chuyển sát below are separate records that differ only in
        // name. Both score -1 on every purpose, like Nguyệt kiến chuyển sát above.
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoThiendiachuyensat() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên địa chuyển sát";
        sao.mota = "Kỵ động thổ";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoLobansat() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Lỗ ban sát";
        sao.mota = "Kỵ khởi tạo";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Lỗ ban sát counts against khai trương only. Phủ đầu dát below also marks khởi công,
        // while its động thổ stays 0.
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }

    public SaoObject getNameSaoPhudaudat() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Phủ đầu dát";
        sao.mota = "Kỵ khởi tạo";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }

    public SaoObject getNameSaoTamtang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tam tang";
        sao.mota = "Kỵ khởi tạo, giá thú, an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Tam tang and Ngũ hư below share the same description and the same all -1 scores.
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoNguhu() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ngũ hư";
        sao.mota = "Kỵ khởi tạo, giá thú, an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoTuthoidaimo() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tứ thời đại mộ";
        sao.mota = "Kỵ an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Only the name, description and type are set. The score fields keep the values a new
        // SaoObject starts with.
        return sao;
    }

    public SaoObject getNameSaoThocam() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thổ cẩm";
        sao.mota = "Kỵ xây dựng, an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Thổ cẩm marks the three building scores plus nhập trạch and cưới hỏi. Khai trương, xuất
        // hành and both purchase scores stay 0.
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoLysang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ly sàng";
        sao.mota = "Kỵ giá thú";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // Ly sàng marks động thổ, mua nhà and cưới hỏi. Tứ thời cô quả below adds nhập trạch to
        // the same three.
        sao.diemKhoiCong = 0;
        sao.diemDongTho = -1;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    public SaoObject getNameSaoTuthoicoqua() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tứ thời cô quả";
        sao.mota = "Kỵ giá thú";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = -1;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }
}
