package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

public class SaoHungTinhCatTinh {

    /**
     * Despite the name, every call returns a new instance. The class keeps no fields, so separate
     * instances behave the same.
     */
    public static SaoHungTinhCatTinh sharedInstance(){
        return new SaoHungTinhCatTinh();
    }
    // Picks the star table of the given lunar month; months outside 1..12 give an empty list.
    public ArrayList<SaoObject> getSaoTotXau(int thang, int thienCan, int chi){
        // This empty list is returned only for a month outside 1..12. Each month branch returns
        // the list built by its own method, with thienCan and chi passed through unchanged.
        ArrayList<SaoObject> ketQuaTotXau = new ArrayList<SaoObject>();
        if (thang == 1){
            return getSaoTotThang1AmLichWithThienCan(thienCan,chi);
        } else if(thang == 2){
            return getSaoTotThang2AmLichWithThienCan(thienCan, chi);
        } else if(thang ==3){
            return getSaoTotThang3AmLichWithThienCan(thienCan,chi);
        } else if(thang == 4){
            return getSaoTotThang4AmLichWithThienCan(thienCan,chi);
        } else if(thang == 5){
            return getSaoTotThang5AmLichWithThienCan(thienCan,chi);
        } else if(thang == 6){
            return getSaoTotThang6AmLichWithThienCan(thienCan, chi);
        } else if(thang == 7){
            return getSaoTotThang7AmLichWithThienCan(thienCan, chi);
        } else if(thang == 8){
            return getSaoTotThang8AmLichWithThienCan(thienCan, chi);
        } else if (thang == 9) {
            return getSaoTotThang9AmLichWithThienCan(thienCan,chi);
        } else if(thang ==10){
            return getSaoTotThang10AmLichWithThienCan(thienCan,chi);
        } else if(thang ==11){
            return getSaoTotThang11AmLichWithThienCan(thienCan,chi);
        } else if (thang ==12){
            return getSaoTotThang12AmLichWithThienCan(thienCan,chi);
        }
        return ketQuaTotXau;
    }

    /**
     * Every getNameSao method creates a new SaoObject on each call, so a caller may change the
     * returned fields without affecting later calls. Each diem field is a 0-or-1 point for one
     * activity. This star scores 1 on all nine.
     */
    public SaoObject getNameSaoThienDuc(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên đức";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    public SaoObject getNameSaoNguyetDuc(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt đức";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * Unlike Thiên đức, this star gives 0 to diemKhoiCong and diemDoTran. The other seven
     * activities get 1.
     */
    public SaoObject getNameSaoThienDucHop(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên đức hợp";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 1;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * Same points as Thiên đức hợp. Only the description differs, adding the warning against kiện
     * tụng.
     */
    public SaoObject getNameSaoNguyetDucHop(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt đức hợp";
        sao.mota  = "Trăm sự cát lợi, kỵ kiện tụng";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 1;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    public SaoObject getNameSaoThienHy(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên hỷ";
        sao.mota  = "Nên kết hôn, cầu tự, trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * Only diemKhoiCong, diemKhaiTruong and diemNhapTrach get 1. Mai táng, named in the
     * description, has no point field here.
     */
    public SaoObject getNameSaoThienPhu(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên phú";
        sao.mota  = "Nên mai táng, làm nhà kho, trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    public SaoObject getNameSaoThienQuy(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên quý";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * diemDongTho is 0, in line with the description's warning against động thổ. diemDoTran,
     * diemMuaNha and diemMuaOtoXemay are also 0, and the other five activities get 1.
     */
    public SaoObject getNameSaoThienXa(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên xá";
        sao.mota  = "Nên rửa oan, cúng thần cầu khấn, trăm sự cát lợi. Kỵ động thổ. Gặp ngày Thiên xá, ngày Giáp Ngọ tháng 5, ngày Giáp Tý tháng 11 không được đặc xá";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    public SaoObject getNameSaoThienPhuc(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên phúc";
        sao.mota  = "Nên thăng quan, vào nhà mới, tặng quà, trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * The description says tốt mọi việc, yet only diemKhaiTruong, diemMuaNha, diemMuaOtoXemay and
     * diemCuoiHoi get 1.
     */
    public SaoObject getNameSaoThienThanh(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên thành";
        sao.mota  = "Tốt mọi việc";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * Only diemXuathanh, diemMuaNha and diemMuaOtoXemay get 1, although the description says tốt
     * mọi việc.
     */
    public SaoObject getNameSaoThienQuan(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên quan";
        sao.mota  = "Tốt mọi việc";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =0 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * No diem field is set here, so every activity point stays at whatever a new SaoObject starts
     * with. This is the only method in the class that leaves the points unset.
     */
    public SaoObject getNameSaoThienY(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên y";
        sao.mota  = "Là Bế nhật, Phù hợp với việc tìm bác sỹ, tìm thuốc trị bệnh";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        return sao;
    }
    /**
     * Only diemXuathanh and diemMuaOtoXemay get 1, matching the travel and trade uses in the
     * description.
     */
    public SaoObject getNameSaoThienMa(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên mã";
        sao.mota  = "Tốt cho việc xuất hành, giao dịch, cầu tài lộc";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =0 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * diemKhaiTruong, diemMuaNha and diemMuaOtoXemay get 1, the same set Nguyệt tài scores apart
     * from its extra diemNhapTrach.
     */
    public SaoObject getNameSaoThientai(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên tài";
        sao.mota  = "Tốt cho việc cầu tài lộc, khai trương";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * Gives 1 to diemKhoiCong and diemDongTho but 0 to diemDoTran, so the two building steps are
     * scored apart.
     */
    public SaoObject getNameSaoDiaTai(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Địa tài";
        sao.mota  = "Nên tuyển dụng, tích trữ tài sản";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    public SaoObject getNameSaoNguyetTai(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt tài";
        sao.mota  = "Mở cửa hàng, sửa kho, xây bếp, xuất hành, di chuyển";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    public SaoObject getNameSaoNguyetAn(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt Ân";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * All nine activity points are 0, so this star carries a name and a description but adds to no
     * activity, even though it is typed CATTINH.
     */
    public SaoObject getNameSaoNguyetKhong(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Nguyệt không";
        sao.mota  = "Tốt cho việc làm nhà hoặc sửa nhà, làm giường";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =0 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * Only diemKhaiTruong gets 1, matching the khai trương use in the description.
     */
    public SaoObject getNameSaoMauThuong(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Mẫu thương";
        sao.mota  = "Tốt về cầu tài lộc, khai trương";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * All nine activity points are 0 here too, so the uses named in the description get no points.
     */
    public SaoObject getNameSaoMinhtinh(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Minh tinh";
        sao.mota  = "Nên thăng quan, kiện tụng, mai táng, trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =0 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * Only diemKhaiTruong gets 1, although the description says tốt mọi việc.
     */
    public SaoObject getNameSaoThanhTam(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thánh tâm";
        sao.mota  = "Tốt mọi việc, nhất là cầu phúc, tế tự";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    public SaoObject getNameSaoNguphu(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ngũ phú";
        sao.mota  = "Trăm sự cát lợi";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1 ;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 1;
        return sao;
    }
    /**
     * Every activity point is 0, as with Nguyệt không and Minh tinh.
     */
    public SaoObject getNameSaoLockho(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Lộc khố";
        sao.mota  = "Thích hợp tích hợp của cải";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 0;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =0 ;
        sao.diemXuathanh = 0;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * The first six activities get 1. diemMuaNha, diemMuaOtoXemay and diemCuoiHoi stay at 0.
     */
    public SaoObject getNameSaoPhucsinh(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Phúc sinh";
        sao.mota  = "Tốt mọi việc";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 1;
        sao.diemDoTran = 1;
        sao.diemKhaiTruong =1;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = 0;
        return sao;
    }
    /**
     * diemDongTho, diemDoTran and diemCuoiHoi are 0. The other six activities get 1.
     */
    public SaoObject getNameSaoCatkhanh(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Cát khánh";
        sao.mota  = "Tốt mọi việc";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        sao.diemKhoiCong = 1;
        sao.diemDongTho = 0;
        sao.diemDoTran = 0;
        sao.diemKhaiTruong =1;
        sao.diemXuathanh = 1;
        sao.diemNhapTrach = 1;
        sao.diemMuaNha =1;
        sao.diemMuaOtoXemay = 1;
        sao.diemCuoiHoi = 0;
        return sao;
    }
}
