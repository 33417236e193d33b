package com.norrolin.lichviet.khamphaold.core.ngaytot;

/**
 * Factory for the auspicious stars. Every method builds a new SaoObject on each call, so a caller
 * may change the result without affecting later calls. Every star here is tagged CATTINH. Every
 * score a method sets is either 0 or 1. The nine diem fields are one flag per activity, always in
 * the same order.
 */
public class SaoHungTinhCatTinh {

    /**
     * Scores 1 for four of the nine activities: opening, buying a house, buying a car or
     * motorbike, and marriage. The first three fit the description; marriage is scored too, though
     * the description does not mention it.
     */
    public SaoObject getNameSaoPhuchau(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Phúc hậu";
        saoObject.mota = "Tốt về cầu tài lộc, khai trương";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * Only the name and type are set, and the description is empty. The nine diem fields keep
     * whatever a new SaoObject holds, so this star adds no per-activity flag that this method
     * chose. Cầu an, Thủ nhật, Vượng nhật, Tướng nhật, Thiên ân, Thiên thuỵ, Tuế đức and Ngũ hợp
     * follow the same pattern.
     */
    public SaoObject getNameSaoCatloi(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Cát lợi";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoAmDuc(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Âm đức";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * The caveat in the description is text only. The scores below are fixed and do not depend on
     * any other star being present.
     */
    public SaoObject getNameSaoHoatDieu(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Hoạt điệu";
        saoObject.mota = "Tốt, nhưng gặp thụ tử thì xấu";
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        // The type is set after the scores here. Each line is an independent field write, so this
        // order gives the same object as setting the type first.
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * All nine flags are 1, even though the description names litigation, which is not one of the
     * scored activities. Tam hợp, Lục hợp, Yếu yên, Hoàng ân, Thanh long and Minh đường also have
     * all nine flags set.
     */
    public SaoObject getNameSaoGiaithan(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Giải thần";
        saoObject.mota = "Nên tố tụng, giải oan";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    public SaoObject getNameSaoSinhkhi(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Sinh khí";
        saoObject.mota = "Nên cải tạo, động thổ, trồng trọt, trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoPhoho(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Phổ hộ";
        saoObject.mota = "Nên cầu phúc, kết hôn, xuất hành, trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * Same description and same scores as Tục thế: only marriage is 1. Changing one does not
     * change the other, since each method builds its own object.
     */
    public SaoObject getNameSaoIchhau(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Ích hậu";
        saoObject.mota = "Nên kết hôn, lập tự, nạp nô tỳ, trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    public SaoObject getNameSaoTucthe(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tục thế";
        saoObject.mota = "Nên kết hôn, lập tự, nạp nô tỳ, trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * Its description says good for everything, yet like Cát lợi it sets no diem field. The score
     * result for this star therefore rests entirely on SaoObject's initial values.
     */
    public SaoObject getNameSaoCauAn(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Cầu an";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoDichMa(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Dịch mã";
        saoObject.mota = "Trăm sự cát lợi, nhất là xuất hành";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    /**
     * Quan nhật and Dân nhật give identical flags: opening and travel are 1, and the other seven
     * are 0.
     */
    public SaoObject getNameSaoQuanNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Quan nhật";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoDanNhat(){
        SaoObject saoObject = new SaoObject();
        // Two star names share one tenSao string and one object. Anything that looks up a star by
        // name sees the combined text, not either name alone.
        saoObject.tenSao = "Dân nhật, thời đức";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    /**
     * Empty description, with name and type only. Code that shows mota gets an empty string for
     * this star.
     */
    public SaoObject getNameSaoThuNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thủ nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoVuongNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Vượng nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoTuongNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tướng nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoTamHop(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tam hợp";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        // The type is set last, like Hoạt điệu. The result is the same as for the other methods.
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoLucHop(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Lục hợp";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * The description reads as good for all matters, but only opening is scored 1.
     */
    public SaoObject getNameSaoDaiHongSa(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Đại hồng sa";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoThienAn(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thiên ân";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoThienThuy(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thiên thuỵ";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoTueDuc(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tuế đức";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    public SaoObject getNameSaoTueHop(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tuế hợp";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * Groundbreaking, demolition, buying a house and buying a car or motorbike are 1. The first
     * two activity fields and marriage are 0.
     */
    public SaoObject getNameSaoNguyetgiai(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Nguyệt giải";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoThanhtam(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thánh tâm";
        saoObject.mota = "Tốt mọi việc, nhất là cầu phúc, tế tự";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoUvitinh(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "U Vi tinh";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    /**
     * Seven of the nine flags are 1. Only buying a car or motorbike and marriage are 0, so this
     * star differs from the all-1 stars in exactly those two places.
     */
    public SaoObject getNameSaoManDucTinh(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Mãn đức tinh";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    /**
     * The description singles out marriage, but every flag is 1, so marriage gets no more weight
     * than the other activities.
     */
    public SaoObject getNameSaoYeuYen(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Yếu yên";
        saoObject.mota = "Tốt mọi việc, nhất là giá thú";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    /**
     * Every flag is written explicitly as 0. Unlike the methods that set no diem field, this
     * star's flags do not depend on SaoObject's initial values. It is still tagged CATTINH.
     */
    public SaoObject getNameSaoKinhtam(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Kính tâm";
        saoObject.mota = "Tốt đối với tang lễ";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    public SaoObject getNameSaoHoangAn(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Hoàng ân";
        saoObject.mota = "Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    public SaoObject getNameSaoNguHop(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Ngũ hợp";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * The Hoàng Đạo prefix appears only in the description. The type stays CATTINH and the flags
     * match Minh đường exactly.
     */
    public SaoObject getNameSaoThanhLong(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thanh long";
        saoObject.mota = "Hoàng Đạo - Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }

    public SaoObject getNameSaoMinhduong(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Minh đường";
        saoObject.mota = "Hoàng Đạo - Tốt mọi việc";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        saoObject.diemKhoiCong = 1;
        saoObject.diemDongTho = 1;
        saoObject.diemDoTran = 1;
        saoObject.diemKhaiTruong = 1;
        saoObject.diemXuathanh = 1;
        saoObject.diemNhapTrach = 1;
        saoObject.diemMuaNha = 1;
        saoObject.diemMuaOtoXemay = 1;
        saoObject.diemCuoiHoi = 1;
        return saoObject;
    }
}
