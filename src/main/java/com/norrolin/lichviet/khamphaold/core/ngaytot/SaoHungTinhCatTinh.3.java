package com.norrolin.lichviet.khamphaold.core.ngaytot;

/**
 * Holds factory methods that each build and return a star record with its name,
 * description, type and day-score values.
 */
public class SaoHungTinhCatTinh {
    /**
     * Every factory here builds a new SaoObject on each call, so a caller may change the returned
     * fields without affecting any other result. Each score in this class is 1, 0 or -1. CATTINH
     * records score 1 on all nine activities.
     */
    public SaoObject getNameSaoKimduong(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Kim đường";
        sao.mota="Hoàng Đạo - Tốt mọi việc";
        sao.typeSao= SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1 ;            sao.diemDongTho = 1;
        sao.diemDoTran = 1 ;              sao.diemKhaiTruong = 1 ;
        sao.diemXuathanh = 1 ;            sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1 ;              sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1 ;
        return  sao;
    }
    /**
     * Ngọc đường differs from Kim đường only in its name. Both score 1 on every activity.
     */
    public SaoObject getNameSaoNgocduong(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Ngọc đường";
        sao.mota="Hoàng Đạo - Tốt mọi việc";
        sao.typeSao= SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1 ;            sao.diemDongTho = 1;
        sao.diemDoTran = 1 ;              sao.diemKhaiTruong = 1 ;
        sao.diemXuathanh = 1 ;            sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1 ;              sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1 ;
        return  sao;
    }
    /**
     * A HUNGTINH record that is "bad for everything" scores -1 on all nine activities. Thiên lại,
     * Thiên ngục, Tiểu hồng sa, Đại hao, Thụ tử and Hoang vu follow the same pattern.
     */
    public SaoObject getNameSaoThienCuong(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên cương (hay Diệt môn)";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;      sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoThienLai(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên lại";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;      sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoThienNguc(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên ngục";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;      sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * The scores do not follow mota. This record scores -1 on diemKhoiCong, diemDongTho,
     * diemDoTran, diemNhapTrach and diemCuoiHoi. It scores 0 on diemKhaiTruong, diemXuathanh,
     * diemMuaNha and diemMuaOtoXemay.
     */
    public SaoObject getNameSaoThienHoa(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên hoả";
        sao.mota="Xấu về lợp nhà";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoTieuHongSa(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Tiểu hồng sa";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;      sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoDaiHao(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Đại hao (Tử khí, quan phú)";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;      sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * This record scores -1 only on diemKhaiTruong, diemNhapTrach, diemMuaNha and diemMuaOtoXemay.
     * The three construction scores, diemXuathanh and diemCuoiHoi stay 0.
     */
    public SaoObject getNameSaoTieuHao(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Tiểu hao";
        sao.mota="Xấu về kinh doanh, cầu tài";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;     sao.diemDongTho = 0;
        sao.diemDoTran =0 ;       sao.diemKhaiTruong = -1;
        sao.diemXuathanh = 0;     sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;      sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = 0;
        return  sao;
    }
    /**
     * This record scores -1 on the three construction scores and on diemCuoiHoi. It scores 0 on
     * everything else.
     */
    public SaoObject getNameSaoNguyetPha(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nguyệt phá";
        sao.mota="Xấu về xây dựng nhà cửa";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * Only diemKhaiTruong and diemNhapTrach are 0 here. The other seven scores are -1.
     */
    public SaoObject getNameSaoKiepSat(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Kiếp sát";
        sao.mota="Kỵ xuất hành, giá thú, an táng, xây dựng";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * mota names only construction, yet all nine scores are -1. Editing the description does not
     * change the scores, and editing the scores does not change the description.
     */
    public SaoObject getNameSaoDiaPha(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Địa phá";
        sao.mota="Kỵ xây dựng";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * Only diemKhoiCong, diemDongTho and diemDoTran are -1. The other six scores are 0. Thổ ôn and
     * Thiên ôn use the same pattern.
     */
    public SaoObject getNameSaoThoPhu(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thổ phủ";
        sao.mota="Kỵ xây dựng,động thổ";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return  sao;
    }
    public SaoObject getNameSaoThoOn(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thổ ôn (thiên cẩu)";
        sao.mota="Kỵ xây dựng, đào ao, đào giếng, xấu về tế tự";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return  sao;
    }
    public SaoObject getNameSaoThienOn(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên ôn";
        sao.mota="Kỵ xây dựng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return  sao;
    }
    public SaoObject getNameSaoThuTu(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thụ tử";
        sao.mota="Xấu mọi việc (trừ săn bắn tốt)";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoHoangVu(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Hoang vu";
        sao.mota="Xấu mọi việc";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * mota lists four activities, but all nine scores are -1. Địa tặc, Hỏa Tai, Lục bất thành and
     * Nhân cách do the same.
     */
    public SaoObject getNameSaoThientac(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thiên tặc";
        sao.mota="Xấu đối với khởi tạo, động thổ, nhập trạch, khai trương";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    public SaoObject getNameSaoDiatac(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Địa tặc";
        sao.mota="Xấu đối với khởi tạo, an táng, động thổ, xuất hành";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;

        return  sao;
    }
    public SaoObject getNameSaoHoatai(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Hỏa Tai";
        sao.mota="Xấu đối với làm nhà, lợp nhà";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }

    /**
     * Every score is -1 except diemNhapTrach, which is 0.
     */
    public SaoObject getNameSaoNguyethoa(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nguyệt hoả, Độc hoả";
        sao.mota="Xấu đối với lợp nhà, làm bếp";
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * Only diemXuathanh and diemCuoiHoi are -1. Every other score is 0.
     */
    public SaoObject getNameSaoNguyetYem(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nguyệt yếm đại hoạ";
        sao.mota="Xấu đối với xuất hành, giá thú";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;      sao.diemDongTho = 0;
        sao.diemDoTran = 0;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * This record scores -1 on diemKhaiTruong, diemNhapTrach, diemMuaNha, diemMuaOtoXemay and
     * diemCuoiHoi. It scores 0 on the three construction scores and on diemXuathanh.
     */
    public SaoObject getNameSaoNguyethu(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nguyệt hư (Nguyệt sát)";
        sao.mota="Xấu đối với việc giá thú, mở cửa, mở hàng";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;      sao.diemDongTho = 0;
        sao.diemDoTran = 0;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = 0;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * diemXuathanh is the only nonzero score, at -1.
     */
    public SaoObject getNameSaoHoangSa(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Hoàng sa";
        sao.mota="Xấu đối với xuất hành";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = 0;      sao.diemDongTho = 0;
        sao.diemDoTran = 0;        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return  sao;
    }
    public SaoObject getNameSaoLucbatthanh(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Lục bất thành";
        sao.mota="Xấu đối với xây dựng";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }

    public SaoObject getNameSaoNhancach(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nhân cách";
        sao.mota="Xấu đối với giá thú, khởi tạo";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = -1;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * This record sets only its name, description and type. Every score keeps the value SaoObject
     * gives it on construction.
     */
    public SaoObject getNameSaoThancach(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Kỵ tế tự";
        sao.mota="Xấu đối với giá thú, khởi tạo";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        return  sao;
    }
}
