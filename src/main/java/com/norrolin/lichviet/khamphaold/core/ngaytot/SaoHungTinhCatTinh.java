/*
 * Builds the star lists for a lunar-calendar day. Many small factory methods each create a new
 * SaoObject with a name (tenSao), a text (mota) and a CATTINH or HUNGTINH type, and most also set
 * nine activity scores of 1, 0 or -1. Twelve month methods assemble one day's list in two passes:
 * first the stars picked by the stem index (0..9), some of which also need one exact branch value,
 * then the stars picked by the branch index (0..11) alone. getSaoTotXau routes a lunar month
 * number to its month method. No fields are kept, so the calls can be made in any order and each
 * one returns objects that no other call shares.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Holds no fields. Every result depends only on the arguments, so any instance gives the same
 * answers as any other, and instances can be used from several threads without coordination.
 */
public class SaoHungTinhCatTinh {

    /**
     * Creates a new instance on every call and caches nothing. Because the class has no state, the
     * only cost is one allocation, and two callers never share data through the returned objects.
     */
    public static SaoHungTinhCatTinh sharedInstance(){
        return new SaoHungTinhCatTinh();
    }
    // Picks the star table of the given lunar month; months outside 1..12 give an empty list.
    public ArrayList<SaoObject> getSaoTotXau(int thang, int thienCan, int chi){
        // This list is returned only when no month branch matches, so a caller gets an empty list
        // and never null, for example with thang 0 or 13. Each matching branch returns a separate
        // list built by its month method instead.
        ArrayList<SaoObject> ketQuaTotXau = new ArrayList<SaoObject>();
        if (thang == 1){
            // The stem and branch arguments pass through unchanged as (thienCan, chi). Example:
            // getSaoTotXau(1, 0, 2) reaches this call and returns ten records: ThienQuy, Trungtang
            // and Duongthac from the stem pass, then the seven branch-2 stars.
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
     * Returns a new CATTINH record with all nine scores at +1, so it counts as favourable for
     * every scored activity. A new object per call means a caller can edit it without changing
     * later lists.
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
    /**
     * Same score layout as the ThienDuc factory: CATTINH with all nine scores at +1. Only tenSao
     * differs, and the mota text is the same.
     */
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
     * CATTINH with +1 on seven scores. diemKhoiCong and diemDoTran are explicitly 0, so this star
     * adds nothing to those two activities, unlike ThienDuc.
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
     * Scores match the ThienDucHop factory exactly, with 0 for diemKhoiCong and diemDoTran and +1
     * elsewhere. Only tenSao and the longer mota text differ.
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
    /**
     * CATTINH with every score at +1, the same pattern as ThienDuc and NguyetDuc, and a mota of
     * its own.
     */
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
     * CATTINH with +1 only for diemKhoiCong, diemKhaiTruong and diemNhapTrach. The other six
     * scores are set to 0 and not left to defaults, so the record is fully defined.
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
    /**
     * CATTINH with all nine scores at +1. The month tables add this record through the stem pass;
     * several of them also add it from a branch entry.
     */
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
     * CATTINH with +1 for diemKhoiCong, diemKhaiTruong, diemXuathanh, diemNhapTrach and
     * diemCuoiHoi, and 0 for diemDongTho, diemDoTran, diemMuaNha and diemMuaOtoXemay. Month tables
     * add it only when a stem and one branch value both match, for example stem 4 with branch 2 in
     * months 1 to 3.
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
    /**
     * CATTINH with all nine scores at +1. In the month tables it always comes from the stem pass
     * and never needs a particular branch.
     */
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
     * CATTINH with +1 for diemKhaiTruong, diemMuaNha, diemMuaOtoXemay and diemCuoiHoi. The five
     * scores tied to building, travel and moving in are 0.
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
     * CATTINH with +1 only for diemXuathanh, diemMuaNha and diemMuaOtoXemay. The other six scores
     * are explicitly 0.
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
     * Sets only name, text and type. None of the nine score fields is assigned here, so they keep
     * whatever initial values SaoObject gives them, unlike the factories that set each score.
     */
    public SaoObject getNameSaoThienY(){
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên y";
        sao.mota  = "Là Bế nhật, Phù hợp với việc tìm bác sỹ, tìm thuốc trị bệnh";
        sao.typeSao = SaoObject.LOAISAO.CATTINH;
        return sao;
    }
    /**
     * CATTINH with +1 only for diemXuathanh and diemMuaOtoXemay and 0 for the rest. The DichMa
     * factory uses the same two positive scores.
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
     * CATTINH with +1 for diemKhaiTruong, diemMuaNha and diemMuaOtoXemay and 0 for the other six
     * scores.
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
     * CATTINH with +1 for diemKhoiCong, diemDongTho, diemKhaiTruong, diemMuaNha and
     * diemMuaOtoXemay. diemDoTran, diemXuathanh, diemNhapTrach and diemCuoiHoi are 0.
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
    /**
     * CATTINH with +1 for diemKhaiTruong, diemNhapTrach, diemMuaNha and diemMuaOtoXemay and 0 for
     * the rest, including all three building scores.
     */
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
    /**
     * CATTINH with all nine scores at +1. Each month table adds it from one stem value only, for
     * example stem 3 in month 2.
     */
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
     * CATTINH, but all nine scores are explicitly 0. It is listed in the day's stars yet moves no
     * score in either direction.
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
     * CATTINH with +1 on diemKhaiTruong only and every other score at 0. Several month tables add
     * it twice for different branches, never twice for one branch.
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
     * CATTINH with all nine scores explicitly 0, so its only effect on a list is its name and
     * text.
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
     * CATTINH with +1 on diemKhaiTruong only. getNameSaoThanhtam further down builds a record with
     * identical field values, and the month tables call one or the other.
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
    /**
     * CATTINH with all nine scores at +1.
     */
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
     * CATTINH with every score explicitly 0, so it adds no weight to any activity.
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
     * CATTINH with +1 for the first six scores, from diemKhoiCong through diemNhapTrach, and 0 for
     * diemMuaNha, diemMuaOtoXemay and diemCuoiHoi.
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
     * CATTINH with +1 for diemKhoiCong, diemKhaiTruong, diemXuathanh, diemNhapTrach, diemMuaNha
     * and diemMuaOtoXemay, and 0 for diemDongTho, diemDoTran and diemCuoiHoi.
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


    /**
     * CATTINH with +1 for diemKhaiTruong, diemMuaNha, diemMuaOtoXemay and diemCuoiHoi and 0 for
     * the five others.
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
     * Sets only name, type and an empty mota. Scores are not assigned, so they keep SaoObject's
     * own initial values.
     */
    public SaoObject getNameSaoCatloi(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Cát lợi";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with +1 for diemKhoiCong, diemDongTho, diemNhapTrach and diemCuoiHoi and 0 for the
     * remaining five.
     */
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
     * CATTINH with +1 for diemKhaiTruong and diemXuathanh only. typeSao is assigned after the
     * scores; the fields are independent, so the order of assignment has no effect.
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
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with all nine scores at +1.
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

    /**
     * CATTINH with +1 for diemKhoiCong, diemDongTho, diemDoTran and diemKhaiTruong and 0 for the
     * five others.
     */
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

    /**
     * CATTINH with +1 for diemXuathanh and diemCuoiHoi only, and 0 elsewhere.
     */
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
     * CATTINH with +1 on diemCuoiHoi alone. The Tucthe factory has the same scores and the same
     * mota.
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

    /**
     * Field values match the Ichhau factory except tenSao: +1 on diemCuoiHoi only and 0 on every
     * other score.
     */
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
     * Sets only name, text and type and leaves all nine scores at SaoObject's initial values.
     */
    public SaoObject getNameSaoCauAn(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Cầu an";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with +1 for diemXuathanh and diemMuaOtoXemay, the same score layout as the ThienMa
     * factory.
     */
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
     * CATTINH with +1 for diemKhaiTruong and diemXuathanh only. The DanNhat factory uses the same
     * scores.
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

    /**
     * Scores match the QuanNhat factory, +1 for diemKhaiTruong and diemXuathanh only. tenSao holds
     * two names in one string, and it is shown as a single star.
     */
    public SaoObject getNameSaoDanNhat(){
        SaoObject saoObject = new SaoObject();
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
     * Name, empty mota and type only. No score is assigned.
     */
    public SaoObject getNameSaoThuNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thủ nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * Name, empty mota and type only. No score is assigned, so the values come from SaoObject
     * itself.
     */
    public SaoObject getNameSaoVuongNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Vượng nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * Name, empty mota and type only. The score fields are not touched.
     */
    public SaoObject getNameSaoTuongNhat(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tướng nhật";
        saoObject.mota = "";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with all nine scores at +1. typeSao is set last, which changes nothing because no
     * assignment reads another field.
     */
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
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with all nine scores at +1.
     */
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
     * CATTINH with +1 on diemKhaiTruong only and 0 on the rest.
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

    /**
     * Name, text and type only. Scores are left at SaoObject's initial values.
     */
    public SaoObject getNameSaoThienAn(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thiên ân";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * Name, text and type only, with no score assignments.
     */
    public SaoObject getNameSaoThienThuy(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Thiên thuỵ";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * Name, text and type only, with no score assignments.
     */
    public SaoObject getNameSaoTueDuc(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Tuế đức";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with +1 for diemKhaiTruong, diemXuathanh, diemNhapTrach and diemCuoiHoi and 0 for
     * the other five.
     */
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
     * CATTINH with +1 for diemDongTho, diemDoTran, diemMuaNha and diemMuaOtoXemay, and 0 for
     * diemKhoiCong, diemKhaiTruong, diemXuathanh, diemNhapTrach and diemCuoiHoi.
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

    /**
     * Field values are identical to getNameSaoThanhTam: +1 on diemKhaiTruong only. The month-1
     * table calls this one and the later tables call getNameSaoThanhTam, so changing one score set
     * leaves the other months unchanged.
     */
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

    /**
     * CATTINH with +1 on diemXuathanh only.
     */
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
     * CATTINH with +1 on the first seven scores and 0 on diemMuaOtoXemay and diemCuoiHoi.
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
     * CATTINH with all nine scores at +1.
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
     * CATTINH with every score explicitly 0.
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

    /**
     * CATTINH with all nine scores at +1.
     */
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

    /**
     * Name, text and type only. No score is assigned.
     */
    public SaoObject getNameSaoNguHop(){
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Ngũ hợp";
        saoObject.mota = "Trăm sự cát lợi";
        saoObject.typeSao = SaoObject.LOAISAO.CATTINH;
        return saoObject;
    }

    /**
     * CATTINH with all nine scores at +1.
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

    /**
     * CATTINH with all nine scores at +1, the same layout as ThanhLong and Kimduong.
     */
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

    /*
     * Holds factory methods that each build and return a star record with its name,
     * description, type and day-score values.
     */
    public SaoObject getNameSaoKimduong(){
        // Each call returns a new CATTINH record with all nine scores at +1. Two assignments share
        // a line here only for layout; every score field is still set once.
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
     * New CATTINH record with all nine scores at +1, built the same way as Kimduong.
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
     * First of the HUNGTINH factories: all nine scores are -1, so the star counts against every
     * scored activity.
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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
     * HUNGTINH with -1 for diemKhoiCong, diemDongTho, diemDoTran, diemNhapTrach and diemCuoiHoi.
     * diemKhaiTruong, diemXuathanh, diemMuaNha and diemMuaOtoXemay are 0, so those activities are
     * untouched.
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
    /**
     * HUNGTINH with every score at -1.
     */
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
    /**
     * HUNGTINH with every score at -1.
     */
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
     * HUNGTINH with -1 for diemKhaiTruong, diemNhapTrach, diemMuaNha and diemMuaOtoXemay. The
     * building, travel and marriage scores are 0.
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
     * HUNGTINH with -1 for the three building scores and diemCuoiHoi, and 0 for the five others.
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
     * HUNGTINH with -1 on seven scores. Only diemKhaiTruong and diemNhapTrach are 0.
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
     * HUNGTINH with all nine scores at -1.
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
     * HUNGTINH with -1 only for diemKhoiCong, diemDongTho and diemDoTran. The ThoOn and ThienOn
     * factories share this layout.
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
    /**
     * HUNGTINH with -1 on the three building scores and 0 on the other six, as in ThoPhu.
     */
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
    /**
     * Same score layout as ThoPhu and ThoOn: -1 for diemKhoiCong, diemDongTho and diemDoTran only.
     */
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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
    /**
     * HUNGTINH with all nine scores at -1. The month tables often add it for three or four branch
     * values four apart, for example 1, 5 and 9 in month 1.
     */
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
     * HUNGTINH with all nine scores at -1.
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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
     * HUNGTINH with -1 on eight scores and 0 only on diemNhapTrach.
     */
    public SaoObject getNameSaoNguyethoa(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Nguyệt hoả, Độc hoả";
        sao.mota="Xấu đối với lợp nhà, làm bếp";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;      sao.diemDongTho = -1;
        sao.diemDoTran = -1;        sao.diemKhaiTruong = -1;
        sao.diemXuathanh = -1;        sao.diemNhapTrach = 0;
        sao.diemMuaNha = -1;        sao.diemMuaOtoXemay = -1;
        sao.diemCuoiHoi = -1;
        return  sao;
    }
    /**
     * HUNGTINH with -1 only for diemXuathanh and diemCuoiHoi and 0 for the rest.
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
     * HUNGTINH with -1 for diemKhaiTruong, diemNhapTrach, diemMuaNha, diemMuaOtoXemay and
     * diemCuoiHoi. The three building scores and diemXuathanh are 0.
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
     * HUNGTINH with -1 on diemXuathanh alone.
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
    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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
     * Type, name and text only. The score fields keep SaoObject's initial values.
     */
    public SaoObject getNameSaoThancach(){
        SaoObject sao =new SaoObject();
        sao.tenSao="Thần cách";
        sao.mota="Kỵ tế tự";
        sao.typeSao= SaoObject.LOAISAO.HUNGTINH;
        return  sao;
    }

    /*
     * Factory methods, each building one star record (SaoObject) with its name,
     * description, type and day-score values.
     */

    public SaoObject getNameSaoPhimasat() {
        // HUNGTINH with -1 only for diemNhapTrach and diemCuoiHoi. The other seven scores are
        // explicitly 0.
        SaoObject sao = new SaoObject();
        sao.tenSao = "Phi ma sát (Tai sát)";
        sao.mota = "Kỵ giá thú nhập trạch";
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
    public SaoObject getNameSaoNguquy() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ngũ quỹ";
        sao.mota = "Kỵ xuất hành";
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * Type, name and text only. No score field is assigned.
     */
    public SaoObject getNameSaoHakhoi() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Hà khôi, Cẩu giảo";
        sao.mota = "Kỵ khởi công xây nhà cửa, xấu mọi việc";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        return sao;
    }

    /**
     * HUNGTINH with -1 for the three building scores, diemXuathanh and diemCuoiHoi, and 0 for
     * diemKhaiTruong, diemNhapTrach, diemMuaNha and diemMuaOtoXemay.
     */
    public SaoObject getNameSaoVangVong() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Vãng vong (Thổ kỵ)";
        sao.mota = "Kỵ xuất hành, giá thú, cầu tài lộc, động thổ";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        sao.diemKhoiCong = -1;
        sao.diemDongTho = -1;
        sao.diemDoTran = -1;
        sao.diemKhaiTruong = 0;
        sao.diemXuathanh = -1;
        sao.diemNhapTrach = 0;
        sao.diemMuaNha = 0;
        sao.diemMuaOtoXemay = 0;
        sao.diemCuoiHoi = -1;
        return sao;
    }

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with all nine scores at -1. It comes only from the stem pass of the month tables.
     */
    public SaoObject getNameSaoTrungtang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Trùng tang";
        sao.mota = "Kỵ giá thú, an táng, khởi công xây nhà";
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

    /**
     * HUNGTINH with all nine scores at -1. Like Trungtang, it is added from the stem pass only.
     */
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with all nine scores at -1. The parenthetical text is part of tenSao itself and is
     * stored as given.
     */
    public SaoObject getNameSaoBachho() {
        SaoObject sao = new SaoObject();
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with -1 for diemKhoiCong, diemDongTho, diemDoTran and diemKhaiTruong and 0 for the
     * five others. Loicong uses the same layout.
     */
    public SaoObject getNameSaoCautran() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Câu trận";
        sao.mota = "Kỵ mai táng";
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

    /**
     * Same scores as Cautran: -1 for the first four scores and 0 for the rest.
     */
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

    /**
     * HUNGTINH with -1 on diemNhapTrach and diemCuoiHoi only. Quatu repeats this layout.
     */
    public SaoObject getNameSaoCothan() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Cô thần";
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

    /**
     * Same scores as Cothan: -1 for diemNhapTrach and diemCuoiHoi and 0 elsewhere.
     */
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * Type, name and text only, with no score assignments.
     */
    public SaoObject getNameSaoToichi() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tội chỉ";
        sao.mota = "Xấu với tế tự, kiện cáo";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        return sao;
    }

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * HUNGTINH with all nine scores at -1. In the month tables it is added only when one stem and
     * one branch both match, for example stem 9 with branch 3 in months 1 to 3.
     */
    public SaoObject getNameSaoThiendia() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thiên địa chính chuyển";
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

    /**
     * HUNGTINH with all nine scores at -1. It is added only when a stem and a branch both match,
     * for example stem 1 with branch 3 in months 1 to 3.
     */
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

    /**
     * HUNGTINH with -1 on diemKhaiTruong only and 0 on the other eight scores.
     */
    public SaoObject getNameSaoLobansat() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Lỗ ban sát";
        sao.mota = "Kỵ khởi tạo";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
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

    /**
     * HUNGTINH with -1 for diemKhoiCong and diemKhaiTruong only.
     */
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
    public SaoObject getNameSaoTamtang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tam tang";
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

    /**
     * HUNGTINH with all nine scores at -1.
     */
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

    /**
     * Type, name and text only. Month tables add it for a single stem and branch pair, such as
     * stem 1 with branch 7 in months 1 to 3.
     */
    public SaoObject getNameSaoTuthoidaimo() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Tứ thời đại mộ";
        sao.mota = "Kỵ an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
        return sao;
    }

    /**
     * HUNGTINH with -1 for the three building scores, diemNhapTrach and diemCuoiHoi, and 0 for the
     * four others.
     */
    public SaoObject getNameSaoThocam() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Thổ cẩm";
        sao.mota = "Kỵ xây dựng, an táng";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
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

    /**
     * HUNGTINH with -1 for diemDongTho, diemMuaNha and diemCuoiHoi and 0 for the other six.
     */
    public SaoObject getNameSaoLysang() {
        SaoObject sao = new SaoObject();
        sao.tenSao = "Ly sàng";
        sao.mota = "Kỵ giá thú";
        sao.typeSao = SaoObject.LOAISAO.HUNGTINH;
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

    /**
     * HUNGTINH with -1 for diemDongTho, diemNhapTrach, diemMuaNha and diemCuoiHoi.
     */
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


    /**
     * HUNGTINH with -1 for diemDoTran, diemMuaNha and diemCuoiHoi and 0 elsewhere.
     */
    public SaoObject getNameSaoKhongphong() {
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Không phòng";
        saoObject.mota = "Kỵ giá thú";
        saoObject.typeSao = SaoObject.LOAISAO.HUNGTINH;
        saoObject.diemKhoiCong = 0;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = -1;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = -1;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = -1;
        return saoObject;
    }

    /**
     * HUNGTINH with -1 on eight scores and 0 only on diemXuathanh. It is added only for one stem
     * and branch pair per month.
     */
    public SaoObject getNameSaoAmthac() {
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Âm thác";
        saoObject.mota = "Kỵ xuất hành, giá thú, an táng";
        saoObject.typeSao = SaoObject.LOAISAO.HUNGTINH;
        saoObject.diemKhoiCong = -1;
        saoObject.diemDongTho = -1;
        saoObject.diemDoTran = -1;
        saoObject.diemKhaiTruong = -1;
        saoObject.diemXuathanh = 0;
        saoObject.diemNhapTrach = -1;
        saoObject.diemMuaNha = -1;
        saoObject.diemMuaOtoXemay = -1;
        saoObject.diemCuoiHoi = -1;
        return saoObject;
    }

    /**
     * HUNGTINH with -1 for diemKhoiCong and diemXuathanh only.
     */
    public SaoObject getNameSaoDuongthac() {
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Dương thác";
        saoObject.mota = "Kỵ xuất hành, giá thú, an táng";
        saoObject.typeSao = SaoObject.LOAISAO.HUNGTINH;
        saoObject.diemKhoiCong = -1;
        saoObject.diemDongTho = 0;
        saoObject.diemDoTran = 0;
        saoObject.diemKhaiTruong = 0;
        saoObject.diemXuathanh = -1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = 0;
        saoObject.diemMuaOtoXemay = 0;
        saoObject.diemCuoiHoi = 0;
        return saoObject;
    }

    /**
     * HUNGTINH with -1 on eight scores and 0 only on diemNhapTrach.
     */
    public SaoObject getNameSaoQuykhoc() {
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Quỷ khốc";
        saoObject.mota = "Xấu với tế tự, mai táng";
        saoObject.typeSao = SaoObject.LOAISAO.HUNGTINH;
        saoObject.diemKhoiCong = -1;
        saoObject.diemDongTho = -1;
        saoObject.diemDoTran = -1;
        saoObject.diemKhaiTruong = -1;
        saoObject.diemXuathanh = -1;
        saoObject.diemNhapTrach = 0;
        saoObject.diemMuaNha = -1;
        saoObject.diemMuaOtoXemay = -1;
        saoObject.diemCuoiHoi = -1;
        return saoObject;
    }

    /**
     * Month-1 table. One new list receives both CATTINH and HUNGTINH records, and a caller
     * separates them by typeSao. A stem outside 0..9 or a branch outside 0..11 matches no test, so
     * that pass adds nothing. Example: stem 3 with branch 0 gives ThienDuc, then the eight
     * branch-0 stars, nine entries in all.
     */
    public ArrayList<SaoObject> getSaoTotThang1AmLichWithThienCan(int thienCan, int diachi) {
        // A new list on each call, so a caller may sort or trim it without affecting any other
        // result.
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            // Stem 0 always adds ThienQuy and Trungtang. Duongthac also needs branch 2, so stem 0
            // with branch 4 gets only the first two from this pass.
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoTrungtang());
            if(diachi==2){
                danhSachTot.add(getNameSaoDuongthac());
            }
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            // The branch 3 and branch 7 tests are separate ifs, so at most one of them fires for a
            // given day. Any other branch adds only ThienQuy for stem 1.
            if (diachi == 3) {
                danhSachTot.add(getNameSaoThiendiachuyensat());
            }
            if(diachi==7){
                danhSachTot.add(getNameSaoTuthoidaimo());
            }
        }else if(thienCan==2){
            danhSachTot.add(getNameSaoNguyetDuc());
        }else if(thienCan==3){
            danhSachTot.add(getNameSaoThienDuc());
        }else if(thienCan==4){
            // Stem 4 contributes only through branch 2. With any other branch this pass adds
            // nothing and the list holds the branch stars alone.
            if(diachi==2){
                danhSachTot.add(getNameSaoThienXa());
            }
        }else if(thienCan==5){
            danhSachTot.add(getNameSaoThienPhuc());
        }else if(thienCan==6){
            danhSachTot.add(getNameSaoTrungphuc());
            // Amthac is added only for the pair stem 6 with branch 10. Trungphuc is added for stem
            // 6 with any branch.
            if(diachi==10){
                danhSachTot.add(getNameSaoAmthac());
            }
        }else if(thienCan==7){
            danhSachTot.add(getNameSaoNguyetDucHop());
        }else if(thienCan==8){
            // Stem 8 adds two records here, NguyetKhong before ThienDucHop, always in that order.
            danhSachTot.add(getNameSaoNguyetKhong());
            danhSachTot.add(getNameSaoThienDucHop());
        }else if(thienCan==9){
            // Stem 9 adds only Thiendia and only with branch 3. Stem 1 with branch 3 adds
            // Thiendiachuyensat instead.
            if(diachi==3){
                danhSachTot.add(getNameSaoThiendia());
            }
        }
        // stars depending on the earthly branch only
        if(diachi==0){
            // This pass runs for every stem after the stem pass, so branch stars always follow
            // stem stars. Example: stem 0 with branch 0 gives ThienQuy and Trungtang, then these
            // eight, ten entries.
            danhSachTot.add(getNameSaoSinhkhi());
            danhSachTot.add(getNameSaoIchhau());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoThanhLong());
            danhSachTot.add(getNameSaoThienNguc());
            danhSachTot.add(getNameSaoThienHoa());
            danhSachTot.add(getNameSaoPhimasat());
            danhSachTot.add(getNameSaoLobansat());
        }else if(diachi==1){
            danhSachTot.add(getNameSaoTueHop());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoMinhduong());
            danhSachTot.add(getNameSaoTucthe());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoDiatac());
            danhSachTot.add(getNameSaoHoatai());
            danhSachTot.add(getNameSaoNguyethu());
            danhSachTot.add(getNameSaoTuthoicoqua());
        }else if(diachi==2){
            // Branch 2 also triggers Duongthac (stem 0) and ThienXa (stem 4) in the stem pass, so
            // those appear ahead of these seven.
            danhSachTot.add(getNameSaoManDucTinh());
            danhSachTot.add(getNameSaoYeuYen());
            danhSachTot.add(getNameSaoPhuchau());
            danhSachTot.add(getNameSaoThoPhu());
            danhSachTot.add(getNameSaoLucbatthanh());
            danhSachTot.add(getNameSaoVangVong());
            danhSachTot.add(getNameSaoLoicong());
        }else if(diachi==3){
            danhSachTot.add(getNameSaoChutuoc());
            danhSachTot.add(getNameSaoNguyetkien());
        }else if(diachi==4){
            // Branch 4 adds ten records, four CATTINH and six HUNGTINH, counted by the typeSao
            // each factory sets.
            danhSachTot.add(getNameSaoThienPhu());
            danhSachTot.add(getNameSaoThientai());
            danhSachTot.add(getNameSaoLockho());
            danhSachTot.add(getNameSaoThoOn());
            danhSachTot.add(getNameSaoThientac());
            danhSachTot.add(getNameSaoCuukhong());
            danhSachTot.add(getNameSaoQuatu());
            danhSachTot.add(getNameSaoPhudaudat());
            danhSachTot.add(getNameSaoTamtang());
            danhSachTot.add(getNameSaoKhongphong());
        }else if(diachi==5){
            // Branch 5 is the longest entry this month, with thirteen records. Example: stem 1
            // with branch 5 gives ThienQuy followed by these thirteen, fourteen in all.
            danhSachTot.add(getNameSaoDiaTai());
            danhSachTot.add(getNameSaoHoatDieu());
            danhSachTot.add(getNameSaoKimduong());
            danhSachTot.add(getNameSaoThienCuong());
            danhSachTot.add(getNameSaoTieuHongSa());
            danhSachTot.add(getNameSaoTieuHao());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoNguyethoa());
            danhSachTot.add(getNameSaoThancach());
            danhSachTot.add(getNameSaoBangtieu());
            danhSachTot.add(getNameSaoSatchu());
            danhSachTot.add(getNameSaoNguyethinh());
            danhSachTot.add(getNameSaoNguhu());
        }else if(diachi==6){
            danhSachTot.add(getNameSaoThienMa());
            danhSachTot.add(getNameSaoNguyetTai());
            danhSachTot.add(getNameSaoDanNhat());
            danhSachTot.add(getNameSaoDaiHao());
            danhSachTot.add(getNameSaoHoangSa());
            danhSachTot.add(getNameSaoNguquy());
            danhSachTot.add(getNameSaoBachho());
            danhSachTot.add(getNameSaoToichi());
        }else if(diachi==7){
            danhSachTot.add(getNameSaoThienThanh());
            danhSachTot.add(getNameSaoNgocduong());
            danhSachTot.add(getNameSaoThienOn());
        }else if(diachi==8){
            danhSachTot.add(getNameSaoMinhtinh());
            danhSachTot.add(getNameSaoNguyetgiai());
            danhSachTot.add(getNameSaoGiaithan());
            danhSachTot.add(getNameSaoPhoho());
            danhSachTot.add(getNameSaoDichMa());
            danhSachTot.add(getNameSaoNguyetPha());
        }else if(diachi==9){
            // HoangVu is added here, and also for branches 1 and 5, four branch steps apart.
            danhSachTot.add(getNameSaoPhucsinh());
            danhSachTot.add(getNameSaoCatkhanh());
            danhSachTot.add(getNameSaoAmDuc());
            danhSachTot.add(getNameSaoThienLai());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoNhancach());
            danhSachTot.add(getNameSaoHuyenvu());
            danhSachTot.add(getNameSaoLysang());
        }else if(diachi==10){
            danhSachTot.add(getNameSaoThienQuan());
            danhSachTot.add(getNameSaoHoangAn());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoThuTu());
            danhSachTot.add(getNameSaoNguyetYem());
            danhSachTot.add(getNameSaoCothan());
            danhSachTot.add(getNameSaoQuykhoc());
        }else if(diachi==11){
            // Branch 11 uses getNameSaoThanhtam, while later months use getNameSaoThanhTam; the
            // two records hold the same values.
            danhSachTot.add(getNameSaoThanhtam());
            danhSachTot.add(getNameSaoNguphu());
            danhSachTot.add(getNameSaoUvitinh());
            danhSachTot.add(getNameSaoLucHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoKiepSat());
            danhSachTot.add(getNameSaoDiaPha());
            danhSachTot.add(getNameSaoHakhoi());
            danhSachTot.add(getNameSaoCautran());
            danhSachTot.add(getNameSaoThocam());
        }
        // The order is stem pass first, then branch pass, and each pass keeps its own add order.
        // Swapping the two blocks would reorder every list.
        return danhSachTot;
    }

    /**
     * Month-2 table, built with the same two passes as month 1. Stems 2 and 8 have no branch in
     * the stem pass and add nothing there. Example: stem 1 with branch 3 gives ThienQuy,
     * Trungtang, Thiendiachuyensat and Duongthac, then eight branch-3 stars, twelve entries.
     */
    public ArrayList<SaoObject> getSaoTotThang2AmLichWithThienCan(int thienCan, int diachi) {
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            // Stem 0 adds two unconditional records and has no branch test.
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoNguyetDuc());
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoTrungtang());
            // Both records in this block need branch 3 together with stem 1. For stem 1 with
            // branch 7, Tuthoidaimo is added instead.
            if (diachi == 3) {
                danhSachTot.add(getNameSaoThiendiachuyensat());
                danhSachTot.add(getNameSaoDuongthac());
            }
            if(diachi==7){
                danhSachTot.add(getNameSaoTuthoidaimo());
            }
        }else if(thienCan==3){
            danhSachTot.add(getNameSaoNguyetAn());
        }else if(thienCan==4){
            // ThienPhuc is added for stem 4 with any branch. ThienXa also needs branch 2, which
            // repeats the stem 4 with branch 2 pairing of month 1.
            danhSachTot.add(getNameSaoThienPhuc());
            if(diachi==2){
                danhSachTot.add(getNameSaoThienXa());
            }
        }else if(thienCan==5){
            danhSachTot.add(getNameSaoNguyetDucHop());
        }else if(thienCan==6){
            danhSachTot.add(getNameSaoNguyetKhong());
        }else if(thienCan==7){
            danhSachTot.add(getNameSaoTrungphuc());
            // Amthac here needs stem 7 with branch 9, a different pair from month 1's stem 6 with
            // branch 10.
            if(diachi==9){
                danhSachTot.add(getNameSaoAmthac());
            }
        }else if(thienCan==9){
            if(diachi==3){
                danhSachTot.add(getNameSaoThiendia());
            }
        }
        // stars depending on the earthly branch only
        if(diachi==0){
            // ThienDucHop comes from branch 0 in this month, not from a stem as in month 1. Branch
            // 0 adds thirteen records, the most this month, so stem 0 with branch 0 yields
            // fifteen.
            danhSachTot.add(getNameSaoThienDucHop());
            danhSachTot.add(getNameSaoThienQuan());
            danhSachTot.add(getNameSaoTueHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoThienCuong());
            danhSachTot.add(getNameSaoDiaPha());
            danhSachTot.add(getNameSaoDiatac());
            danhSachTot.add(getNameSaoBangtieu());
            danhSachTot.add(getNameSaoSatchu());
            danhSachTot.add(getNameSaoNguyethinh());
            danhSachTot.add(getNameSaoToichi());
            danhSachTot.add(getNameSaoLobansat());
        }else if(diachi==1){
            // Branch 1 adds eight records, starting with three CATTINH ones before the HUNGTINH
            // ones.
            danhSachTot.add(getNameSaoSinhkhi());
            danhSachTot.add(getNameSaoKinhtam());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoHoangAn());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoCuukhong());
            danhSachTot.add(getNameSaoCautran());
            danhSachTot.add(getNameSaoTuthoicoqua());
        }else if(diachi==2){
            danhSachTot.add(getNameSaoNguphu());
            danhSachTot.add(getNameSaoCatkhanh());
            danhSachTot.add(getNameSaoPhoho());
            danhSachTot.add(getNameSaoPhuchau());
            danhSachTot.add(getNameSaoThanhLong());
            danhSachTot.add(getNameSaoHoangSa());
            danhSachTot.add(getNameSaoNguquy());
        }else if(diachi==3){
            // Branch 3 adds eight records. With stem 1 or stem 9 this branch also picks up the
            // paired stem stars first.
            danhSachTot.add(getNameSaoPhucsinh());
            danhSachTot.add(getNameSaoQuanNhat());
            danhSachTot.add(getNameSaoMinhduong());
            danhSachTot.add(getNameSaoThienNguc());
            danhSachTot.add(getNameSaoThienHoa());
            danhSachTot.add(getNameSaoThoPhu());
            danhSachTot.add(getNameSaoThancach());
            danhSachTot.add(getNameSaoNguyetkien());
        }else if(diachi==4){
            danhSachTot.add(getNameSaoUvitinh());
            danhSachTot.add(getNameSaoThuTu());
            danhSachTot.add(getNameSaoNguyethoa());
            danhSachTot.add(getNameSaoPhudaudat());
            danhSachTot.add(getNameSaoTamtang());
        }else if(diachi==5){
            // Branch 5 adds eleven records. NguyetTai and ThanhTam come right after ThienPhu.
            danhSachTot.add(getNameSaoThienPhu());
            danhSachTot.add(getNameSaoNguyetTai());
            danhSachTot.add(getNameSaoThanhTam());
            danhSachTot.add(getNameSaoLockho());
            danhSachTot.add(getNameSaoDichMa());
            danhSachTot.add(getNameSaoThoOn());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoVangVong());
            danhSachTot.add(getNameSaoChutuoc());
            danhSachTot.add(getNameSaoQuatu());
            danhSachTot.add(getNameSaoKhongphong());
        }else if(diachi==6){
            danhSachTot.add(getNameSaoThientai());
            danhSachTot.add(getNameSaoIchhau());
            danhSachTot.add(getNameSaoDanNhat());
            danhSachTot.add(getNameSaoThienLai());
            danhSachTot.add(getNameSaoTieuHao());
            danhSachTot.add(getNameSaoLucbatthanh());
            danhSachTot.add(getNameSaoHakhoi());
        }else if(diachi==7){
            // TamHop is added for branch 7 and again for branch 11; each call builds its own
            // object.
            danhSachTot.add(getNameSaoDiaTai());
            danhSachTot.add(getNameSaoManDucTinh());
            danhSachTot.add(getNameSaoAmDuc());
            danhSachTot.add(getNameSaoTucthe());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoKimduong());
            danhSachTot.add(getNameSaoDaiHao());
            danhSachTot.add(getNameSaoHoatai());
            danhSachTot.add(getNameSaoNhancach());
        }else if(diachi==8){
            danhSachTot.add(getNameSaoThienDuc());
            danhSachTot.add(getNameSaoThienMa());
            danhSachTot.add(getNameSaoNguyetgiai());
            danhSachTot.add(getNameSaoGiaithan());
            danhSachTot.add(getNameSaoYeuYen());
            danhSachTot.add(getNameSaoKiepSat());
            danhSachTot.add(getNameSaoBachho());
        }else if(diachi==9){
            // Branch 9 adds ten records. For stem 7 the stem pass has already placed Trungphuc and
            // Amthac ahead of them.
            danhSachTot.add(getNameSaoThienThanh());
            danhSachTot.add(getNameSaoNgocduong());
            danhSachTot.add(getNameSaoTieuHongSa());
            danhSachTot.add(getNameSaoNguyetPha());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoThientac());
            danhSachTot.add(getNameSaoNguyetYem());
            danhSachTot.add(getNameSaoPhimasat());
            danhSachTot.add(getNameSaoNguhu());
            danhSachTot.add(getNameSaoLysang());
        }else if(diachi==10){
            danhSachTot.add(getNameSaoMinhtinh());
            danhSachTot.add(getNameSaoHoatDieu());
            danhSachTot.add(getNameSaoLucHop());
            danhSachTot.add(getNameSaoThienOn());
            danhSachTot.add(getNameSaoNguyethu());
            danhSachTot.add(getNameSaoQuykhoc());
        }else if(diachi==11){
            // Branch 11 adds seven records, MauThuong among them, which branch 0 also adds.
            danhSachTot.add(getNameSaoThienHy());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoHuyenvu());
            danhSachTot.add(getNameSaoLoicong());
            danhSachTot.add(getNameSaoCothan());
            danhSachTot.add(getNameSaoThocam());
        }
        // Same ordering as month 1: stem records first, then branch records.
        return danhSachTot;
    }

    /**
     * Month-3 table. Stem 7 has no branch in the stem pass and adds nothing there. Example: stem 0
     * with branch 4 gives ThienQuy and Duongthac, then eight branch-4 stars, ten entries in all.
     */
    public ArrayList<SaoObject> getSaoTotThang3AmLichWithThienCan(int thienCan, int diachi) {
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            // Duongthac here needs stem 0 with branch 4, a different branch from month 1's stem 0
            // with branch 2.
            danhSachTot.add(getNameSaoThienQuy());
            if(diachi==4){
                danhSachTot.add(getNameSaoDuongthac());
            }
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            // The stem 1 pairs match months 1 and 2: branch 3 adds Thiendiachuyensat and branch 7
            // adds Tuthoidaimo.
            if (diachi == 3) {
                danhSachTot.add(getNameSaoThiendiachuyensat());
            }
            if(diachi==7){
                danhSachTot.add(getNameSaoTuthoidaimo());
            }
        }else if(thienCan==2){
            danhSachTot.add(getNameSaoNguyetKhong());
        }else if(thienCan==3){
            // Stem 3 adds two records, ThienDucHop then NguyetDucHop, with no branch test.
            danhSachTot.add(getNameSaoThienDucHop());
            danhSachTot.add(getNameSaoNguyetDucHop());
        }else if(thienCan==4){
            if(diachi==2){
                danhSachTot.add(getNameSaoThienXa());
            }
        }else if(thienCan==5){
            // Stem 5 adds two HUNGTINH records for any branch.
            danhSachTot.add(getNameSaoTrungtang());
            danhSachTot.add(getNameSaoTrungphuc());
        }else if(thienCan==6){
            // NguyetAn is added for stem 6 with any branch. Amthac also needs branch 8.
            danhSachTot.add(getNameSaoNguyetAn());
            if(diachi==8){
                danhSachTot.add(getNameSaoAmthac());
            }
        }else if(thienCan==8){
            danhSachTot.add(getNameSaoNguyetDuc());
        }else if(thienCan==9){
            if(diachi==3){
                danhSachTot.add(getNameSaoThiendia());
            }
        }
        // stars depending on the earthly branch only
        if(diachi==0){
            // Branch 0 adds nine records. TamHop appears for branches 0, 1, 8 and 9 this month.
            danhSachTot.add(getNameSaoMinhtinh());
            danhSachTot.add(getNameSaoThanhTam());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoHoangSa());
            danhSachTot.add(getNameSaoCothan());
            danhSachTot.add(getNameSaoLobansat());

            danhSachTot.add(getNameSaoKhongphong());
        }else if(diachi==1){
            // Branch 1 adds twelve records, the longest branch entry this month. Example: stem 5
            // with branch 1 gives Trungtang, Trungphuc and these twelve, fourteen entries.
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoIchhau());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoTieuHongSa());
            danhSachTot.add(getNameSaoDiaPha());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoThancach());
            danhSachTot.add(getNameSaoBangtieu());
            danhSachTot.add(getNameSaoHakhoi());
            danhSachTot.add(getNameSaoHuyenvu());
            danhSachTot.add(getNameSaoNguhu());
            danhSachTot.add(getNameSaoTuthoicoqua());
        }else if(diachi==2){
            danhSachTot.add(getNameSaoSinhkhi());
            danhSachTot.add(getNameSaoThienQuan());
            danhSachTot.add(getNameSaoTucthe());
            danhSachTot.add(getNameSaoDichMa());
            danhSachTot.add(getNameSaoPhuchau());
            danhSachTot.add(getNameSaoHoangAn());
            danhSachTot.add(getNameSaoThientac());
            danhSachTot.add(getNameSaoHoatai());
        }else if(diachi==3){
            // Branch 3 adds five records. With stem 1 or stem 9 the paired stem stars come ahead
            // of them.
            danhSachTot.add(getNameSaoYeuYen());
            danhSachTot.add(getNameSaoThienLai());
            danhSachTot.add(getNameSaoNguyethoa());
            danhSachTot.add(getNameSaoCautran());
            danhSachTot.add(getNameSaoNguyetkien());
        }else if(diachi==4){
            // Branch 4 adds eight records. After stem 0 they follow ThienQuy and Duongthac.
            danhSachTot.add(getNameSaoManDucTinh());
            danhSachTot.add(getNameSaoThanhLong());
            danhSachTot.add(getNameSaoThoPhu());
            danhSachTot.add(getNameSaoThienOn());
            danhSachTot.add(getNameSaoNguquy());
            danhSachTot.add(getNameSaoNguyethinh());
            danhSachTot.add(getNameSaoPhudaudat());
            danhSachTot.add(getNameSaoTamtang());

        }else if(diachi==5){
            // Branch 5 adds eight records, three CATTINH and Minhduong first, then four HUNGTINH.
            danhSachTot.add(getNameSaoNguyetTai());
            danhSachTot.add(getNameSaoNguphu());
            danhSachTot.add(getNameSaoAmDuc());

            danhSachTot.add(getNameSaoMinhduong());

            danhSachTot.add(getNameSaoKiepSat());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoNhancach());
            danhSachTot.add(getNameSaoLoicong());
        }else if(diachi==6){
            danhSachTot.add(getNameSaoThienPhu());
            danhSachTot.add(getNameSaoLockho());
            danhSachTot.add(getNameSaoDanNhat());
            danhSachTot.add(getNameSaoThienNguc());
            danhSachTot.add(getNameSaoThienHoa());
            danhSachTot.add(getNameSaoThoOn());
            danhSachTot.add(getNameSaoPhimasat());
            danhSachTot.add(getNameSaoQuatu());
        }else if(diachi==7){
            // Branch 7 adds seven records. For stem 1 the stem pass has already placed
            // Tuthoidaimo.
            danhSachTot.add(getNameSaoHoatDieu());
            danhSachTot.add(getNameSaoThienCuong());
            danhSachTot.add(getNameSaoTieuHao());
            danhSachTot.add(getNameSaoNguyethu());
            danhSachTot.add(getNameSaoChutuoc());
            danhSachTot.add(getNameSaoSatchu());
            danhSachTot.add(getNameSaoToichi());
        }else if(diachi==8){
            danhSachTot.add(getNameSaoThientai());
            danhSachTot.add(getNameSaoKinhtam());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoDaiHao());
            danhSachTot.add(getNameSaoNguyetYem());
            danhSachTot.add(getNameSaoVangVong());
        }else if(diachi==9){
            danhSachTot.add(getNameSaoDiaTai());
            danhSachTot.add(getNameSaoNguyetgiai());
            danhSachTot.add(getNameSaoPhoho());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoKimduong());
            danhSachTot.add(getNameSaoHoangVu());
            danhSachTot.add(getNameSaoLysang());
        }else if(diachi==10){
            // Branch 10 adds eight records, four CATTINH first.
            danhSachTot.add(getNameSaoThienMa());
            danhSachTot.add(getNameSaoPhucsinh());
            danhSachTot.add(getNameSaoGiaithan());
            danhSachTot.add(getNameSaoNguyetPha());

            danhSachTot.add(getNameSaoLucbatthanh());
            danhSachTot.add(getNameSaoCuukhong());
            danhSachTot.add(getNameSaoBachho());
            danhSachTot.add(getNameSaoQuykhoc());
        }else if(diachi==11){
            // Branch 11 adds eight records, MauThuong among them, which branch 0 also adds.
            danhSachTot.add(getNameSaoThienThanh());
            danhSachTot.add(getNameSaoCatkhanh());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoTueHop());

            danhSachTot.add(getNameSaoNgocduong());
            danhSachTot.add(getNameSaoThuTu());
            danhSachTot.add(getNameSaoDiatac());
            danhSachTot.add(getNameSaoThocam());
        }
        // Stem records first, then branch records, as in the other months.
        return danhSachTot;
    }

	/*
	 * Builds the lists of lucky and unlucky stars for a day of a lunar month, by heavenly stem
	 * (thienCan) and earthly branch (diaChi).
	 */

	/**
	 * Thang 4 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang4AmLichWithThienCan(int thienCan, int diaChi) {
		// Month-4 table. Stem 4 has no branch in the stem pass and adds nothing there. Months 4 to
		// 6 tie Thiendia, Thiendiachuyensat and Tuthoidaimo to stem 2, where months 1 to 3 use
		// stems 9 and 1.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		if (thienCan == 0) {
			// This if comes before the two unconditional adds, so for stem 0 with branch 6 the
			// order is ThienXa, NguyetKhong, ThanhTam. Example with branch 6: those three plus
			// five branch stars, eight entries.
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThienXa());
			}
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
			nameSaoObjectArray.add(getNameSaoThanhTam());

		} else if (thienCan == 1) {
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
		} else if (thienCan == 2) {
			// Stem 2 always adds three records. Branch 6 adds Thiendia and Thiendiachuyensat, and
			// branch 10 adds Tuthoidaimo.
			nameSaoObjectArray.add(getNameSaoThienDucHop());
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoTrungtang());
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThiendia());
				nameSaoObjectArray.add(getNameSaoThiendiachuyensat());
			}
			if (diaChi == 10) {
				nameSaoObjectArray.add(getNameSaoTuthoidaimo());
			}
		} else if (thienCan == 3) {
			// Stem 3 has two separate branch tests: branch 7 adds Amthac and branch 5 adds
			// Duongthac, and no branch can trigger both.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			if (diaChi == 7) {
				nameSaoObjectArray.add(getNameSaoAmthac());
			}
			if (diaChi == 5) {
				nameSaoObjectArray.add(getNameSaoDuongthac());
			}
		} else if (thienCan == 5) {
			nameSaoObjectArray.add(getNameSaoNguyetAn());
		} else if (thienCan == 6) {
			nameSaoObjectArray.add(getNameSaoNguyetDuc());
		} else if (thienCan == 7) {
			// Stems 7 and 9 both add ThienPhuc, each from its own branch.
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		} else if (thienCan == 8) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		} else if (thienCan == 9) {
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		}
		if (diaChi == 0) {
			// Branch 0 adds five records: two CATTINH followed by three HUNGTINH.
			nameSaoObjectArray.add(getNameSaoThienMa());
			nameSaoObjectArray.add(getNameSaoHoatDieu());
			nameSaoObjectArray.add(getNameSaoThienLai());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoBachho());
		} else if (diaChi == 1) {
			nameSaoObjectArray.add(getNameSaoThienHy());
			nameSaoObjectArray.add(getNameSaoThienThanh());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoNgocduong());
			nameSaoObjectArray.add(getNameSaoCothan());
			nameSaoObjectArray.add(getNameSaoToichi());
		} else if (diaChi == 2) {
			// Branch 2 adds eleven records, Lysang last. Branch 6 adds Lysang as well.
			nameSaoObjectArray.add(getNameSaoMinhtinh());
			nameSaoObjectArray.add(getNameSaoKinhtam());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoThienCuong());
			nameSaoObjectArray.add(getNameSaoKiepSat());
			nameSaoObjectArray.add(getNameSaoDiaPha());
			nameSaoObjectArray.add(getNameSaoThienOn());
			nameSaoObjectArray.add(getNameSaoNguyethoa());
			nameSaoObjectArray.add(getNameSaoBangtieu());
			nameSaoObjectArray.add(getNameSaoThocam());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 3) {
			// Branch 3 adds nine records. MauThuong appears here and also for branch 2.
			nameSaoObjectArray.add(getNameSaoSinhkhi());
			nameSaoObjectArray.add(getNameSaoAmDuc());
			nameSaoObjectArray.add(getNameSaoPhoho());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoNhancach());
			nameSaoObjectArray.add(getNameSaoPhimasat());
			nameSaoObjectArray.add(getNameSaoHuyenvu());
			nameSaoObjectArray.add(getNameSaoSatchu());
			nameSaoObjectArray.add(getNameSaoLobansat());
		} else if (diaChi == 4) {
			nameSaoObjectArray.add(getNameSaoThienQuan());
			nameSaoObjectArray.add(getNameSaoPhucsinh());
			nameSaoObjectArray.add(getNameSaoCatkhanh());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoNguyethu());
			nameSaoObjectArray.add(getNameSaoTuthoicoqua());
		} else if (diaChi == 5) {
			// Branch 5 adds eight records. For stem 3 the stem pass has already placed ThienQuy
			// and Duongthac.
			nameSaoObjectArray.add(getNameSaoPhuchau());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHoangAn());
			nameSaoObjectArray.add(getNameSaoTieuHongSa());
			nameSaoObjectArray.add(getNameSaoCautran());
			nameSaoObjectArray.add(getNameSaoThoPhu());
			nameSaoObjectArray.add(getNameSaoThuTu());
			nameSaoObjectArray.add(getNameSaoLucbatthanh());
		} else if (diaChi == 6) {
			// Branch 6 adds five records. For stem 0 or stem 2 several paired stem stars come
			// ahead of them.
			nameSaoObjectArray.add(getNameSaoUvitinh());
			nameSaoObjectArray.add(getNameSaoThanhLong());
			nameSaoObjectArray.add(getNameSaoHoangSa());
			nameSaoObjectArray.add(getNameSaoNguyetkien());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 7) {
			// Branch 7 adds twelve records, the longest branch entry this month. Example: stem 3
			// with branch 7 gives ThienQuy and Amthac, then these twelve, fourteen entries.
			nameSaoObjectArray.add(getNameSaoThienPhu());
			nameSaoObjectArray.add(getNameSaoNguyetTai());
			nameSaoObjectArray.add(getNameSaoLockho());
			nameSaoObjectArray.add(getNameSaoIchhau());
			nameSaoObjectArray.add(getNameSaoMinhduong());
			nameSaoObjectArray.add(getNameSaoThoOn());
			nameSaoObjectArray.add(getNameSaoThientac());
			nameSaoObjectArray.add(getNameSaoNguyetYem());
			nameSaoObjectArray.add(getNameSaoCuukhong());
			nameSaoObjectArray.add(getNameSaoQuatu());
			nameSaoObjectArray.add(getNameSaoPhudaudat());
			nameSaoObjectArray.add(getNameSaoTamtang());
		} else if (diaChi == 8) {
			// Branch 8 adds ten records, three CATTINH first.
			nameSaoObjectArray.add(getNameSaoNguphu());
			nameSaoObjectArray.add(getNameSaoTucthe());
			nameSaoObjectArray.add(getNameSaoLucHop());
			nameSaoObjectArray.add(getNameSaoTieuHao());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoHoatai());
			nameSaoObjectArray.add(getNameSaoHakhoi());
			nameSaoObjectArray.add(getNameSaoLoicong());
			nameSaoObjectArray.add(getNameSaoNguyethinh());
			nameSaoObjectArray.add(getNameSaoNguhu());
		} else if (diaChi == 9) {
			// Branch 9 adds ten records, five CATTINH and five HUNGTINH.
			nameSaoObjectArray.add(getNameSaoManDucTinh());
			nameSaoObjectArray.add(getNameSaoNguyetgiai());
			nameSaoObjectArray.add(getNameSaoYeuYen());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoDanNhat());
			nameSaoObjectArray.add(getNameSaoThienNguc());
			nameSaoObjectArray.add(getNameSaoThienHoa());
			nameSaoObjectArray.add(getNameSaoDaiHao());
			nameSaoObjectArray.add(getNameSaoNguquy());
			nameSaoObjectArray.add(getNameSaoChutuoc());
		} else if (diaChi == 10) {
			nameSaoObjectArray.add(getNameSaoThientai());
			nameSaoObjectArray.add(getNameSaoTueHop());
			nameSaoObjectArray.add(getNameSaoGiaithan());
			nameSaoObjectArray.add(getNameSaoDiatac());
			nameSaoObjectArray.add(getNameSaoKhongphong());
			nameSaoObjectArray.add(getNameSaoQuykhoc());
		} else if (diaChi == 11) {
			// Branch 11 adds six records, three CATTINH first.
			nameSaoObjectArray.add(getNameSaoDiaTai());
			nameSaoObjectArray.add(getNameSaoDichMa());
			nameSaoObjectArray.add(getNameSaoKimduong());
			nameSaoObjectArray.add(getNameSaoNguyetPha());
			nameSaoObjectArray.add(getNameSaoThancach());
			nameSaoObjectArray.add(getNameSaoVangVong());
		}
		// Stem records first, then branch records.
		return nameSaoObjectArray;
	}

	/**
	 * Thang 5 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang5AmLichWithThienCan(int thienCan, int diaChi) {
		// Month-5 table. Stems 0, 1 and 6 have empty blocks and stem 5 has no branch, so those
		// stems add nothing in the stem pass. No stem in this month adds ThienXa. Example: stem 2
		// with branch 6 gives fifteen entries.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		if (thienCan == 0) {

		} else if (thienCan == 1) {

		} else if (thienCan == 2) {
			// Stem 2 always adds two records. Branch 6 adds four more in a fixed order, and branch
			// 10 adds Tuthoidaimo. Example: stem 2 with branch 6 gives these six, then nine branch
			// stars.
			nameSaoObjectArray.add(getNameSaoNguyetDuc());
			nameSaoObjectArray.add(getNameSaoThienQuy());
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThiendia());
				nameSaoObjectArray.add(getNameSaoThiendiachuyensat());
				nameSaoObjectArray.add(getNameSaoAmthac());
				nameSaoObjectArray.add(getNameSaoDuongthac());
			}
			if (diaChi == 10) {
				nameSaoObjectArray.add(getNameSaoTuthoidaimo());
			}
		} else if (thienCan == 3) {
			// Stem 3 adds ThienQuy and Trungtang for any branch.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoTrungtang());
		} else if (thienCan == 4) {
			nameSaoObjectArray.add(getNameSaoNguyetAn());
		} else if (thienCan == 6) {

		} else if (thienCan == 7) {
			// Stems 7 and 8 both add ThienPhuc; stem 7 puts NguyetDucHop before it, and stem 8
			// puts NguyetKhong after it.
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		} else if (thienCan == 8) {
			nameSaoObjectArray.add(getNameSaoThienPhuc());
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
		} else if (thienCan == 9) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		}
		if (diaChi == 0) {
			// Branch 0 adds ten records, two CATTINH first.
			nameSaoObjectArray.add(getNameSaoThientai());
			nameSaoObjectArray.add(getNameSaoGiaithan());
			nameSaoObjectArray.add(getNameSaoThienNguc());
			nameSaoObjectArray.add(getNameSaoThienHoa());
			nameSaoObjectArray.add(getNameSaoNguyetPha());
			nameSaoObjectArray.add(getNameSaoThuTu());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoThientac());
			nameSaoObjectArray.add(getNameSaoPhimasat());
			nameSaoObjectArray.add(getNameSaoNguhu());
		} else if (diaChi == 1) {
			// Branch 1 adds eight records, five CATTINH first.
			nameSaoObjectArray.add(getNameSaoDiaTai());
			nameSaoObjectArray.add(getNameSaoThanhTam());
			nameSaoObjectArray.add(getNameSaoCatkhanh());
			nameSaoObjectArray.add(getNameSaoAmDuc());
			nameSaoObjectArray.add(getNameSaoKimduong());
			nameSaoObjectArray.add(getNameSaoNguyethoa());
			nameSaoObjectArray.add(getNameSaoNguyethu());
			nameSaoObjectArray.add(getNameSaoNhancach());
		} else if (diaChi == 2) {
			// Branch 2 adds twelve records, Lysang last; branch 6 adds Lysang too.
			nameSaoObjectArray.add(getNameSaoThienDucHop());
			nameSaoObjectArray.add(getNameSaoThienHy());
			nameSaoObjectArray.add(getNameSaoThienMa());
			nameSaoObjectArray.add(getNameSaoIchhau());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoHoangSa());
			nameSaoObjectArray.add(getNameSaoBachho());
			nameSaoObjectArray.add(getNameSaoLoicong());
			nameSaoObjectArray.add(getNameSaoCothan());
			nameSaoObjectArray.add(getNameSaoThocam());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 3) {
			// Branch 3 adds thirteen records, five CATTINH then eight HUNGTINH.
			nameSaoObjectArray.add(getNameSaoThienThanh());
			nameSaoObjectArray.add(getNameSaoUvitinh());
			nameSaoObjectArray.add(getNameSaoTucthe());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoNgocduong());
			nameSaoObjectArray.add(getNameSaoDiaPha());
			nameSaoObjectArray.add(getNameSaoHoatai());
			nameSaoObjectArray.add(getNameSaoNguquy());
			nameSaoObjectArray.add(getNameSaoBangtieu());
			nameSaoObjectArray.add(getNameSaoHakhoi());
			nameSaoObjectArray.add(getNameSaoVangVong());
			nameSaoObjectArray.add(getNameSaoCuukhong());
			nameSaoObjectArray.add(getNameSaoLobansat());
		} else if (diaChi == 4) {
			nameSaoObjectArray.add(getNameSaoSinhkhi());
			nameSaoObjectArray.add(getNameSaoMinhtinh());
			nameSaoObjectArray.add(getNameSaoYeuYen());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoTuthoicoqua());
		} else if (diaChi == 5) {
			// Branch 5 adds only three records, the shortest branch entry this month.
			nameSaoObjectArray.add(getNameSaoPhuchau());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHuyenvu());
		} else if (diaChi == 6) {
			// Branch 6 adds nine records. After stem 2 they follow the six stem records.
			nameSaoObjectArray.add(getNameSaoThienQuan());
			nameSaoObjectArray.add(getNameSaoManDucTinh());
			nameSaoObjectArray.add(getNameSaoQuanNhat());
			nameSaoObjectArray.add(getNameSaoThoPhu());
			nameSaoObjectArray.add(getNameSaoThienOn());
			nameSaoObjectArray.add(getNameSaoNguyetYem());
			nameSaoObjectArray.add(getNameSaoNguyethinh());
			nameSaoObjectArray.add(getNameSaoNguyetkien());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 7) {
			nameSaoObjectArray.add(getNameSaoLucHop());
			nameSaoObjectArray.add(getNameSaoCautran());
			nameSaoObjectArray.add(getNameSaoPhudaudat());
			nameSaoObjectArray.add(getNameSaoTamtang());
		} else if (diaChi == 8) {
			nameSaoObjectArray.add(getNameSaoThienPhu());
			nameSaoObjectArray.add(getNameSaoLockho());
			nameSaoObjectArray.add(getNameSaoDichMa());
			nameSaoObjectArray.add(getNameSaoThanhLong());
			nameSaoObjectArray.add(getNameSaoThoOn());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoQuatu());
			nameSaoObjectArray.add(getNameSaoSatchu());
			nameSaoObjectArray.add(getNameSaoToichi());
		} else if (diaChi == 9) {
			// Branch 9 adds fourteen records, the longest branch entry this month.
			nameSaoObjectArray.add(getNameSaoNguyetTai());
			nameSaoObjectArray.add(getNameSaoKinhtam());
			nameSaoObjectArray.add(getNameSaoTueHop());
			nameSaoObjectArray.add(getNameSaoHoatDieu());
			nameSaoObjectArray.add(getNameSaoDanNhat());
			nameSaoObjectArray.add(getNameSaoHoangAn());
			nameSaoObjectArray.add(getNameSaoMinhduong());
			nameSaoObjectArray.add(getNameSaoThienCuong());
			nameSaoObjectArray.add(getNameSaoThienLai());
			nameSaoObjectArray.add(getNameSaoTieuHongSa());
			nameSaoObjectArray.add(getNameSaoTieuHao());
			nameSaoObjectArray.add(getNameSaoDiatac());
			nameSaoObjectArray.add(getNameSaoLucbatthanh());
			nameSaoObjectArray.add(getNameSaoThancach());
		} else if (diaChi == 10) {
			nameSaoObjectArray.add(getNameSaoNguyetgiai());
			nameSaoObjectArray.add(getNameSaoPhoho());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoDaiHao());
			nameSaoObjectArray.add(getNameSaoQuykhoc());
		} else if (diaChi == 11) {
			// Branch 11 adds ThienQuy from the branch pass, while stems 2 and 3 add it from the
			// stem pass.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoNguphu());
			nameSaoObjectArray.add(getNameSaoPhucsinh());
			nameSaoObjectArray.add(getNameSaoKiepSat());
			nameSaoObjectArray.add(getNameSaoChutuoc());
			nameSaoObjectArray.add(getNameSaoKhongphong());
		}
		// Stem records first, then branch records.
		return nameSaoObjectArray;
	}

	/**
	 * Thang 6 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang6AmLichWithThienCan(int thienCan, int diaChi) {
		// Month-6 table. Stems 1, 8 and 9 add nothing in the stem pass, and stem 1 has an empty
		// block. Example: stem 5 with branch 3 gives ThienDucHop, NguyetDucHop and Trungtang, then
		// eleven branch-3 stars, fourteen entries.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		if (thienCan == 0) {
			// Stem 0 adds two records for any branch. ThienXa is added third, and only with branch
			// 6.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoNguyetDuc());
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThienXa());
			}
		} else if (thienCan == 1) {

		} else if (thienCan == 2) {
			// Stem 2 adds ThienQuy. Branch 6 adds the two paired records shared with months 4 and
			// 5, and branch 10 adds Tuthoidaimo.
			nameSaoObjectArray.add(getNameSaoThienQuy());

			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThiendia());
				nameSaoObjectArray.add(getNameSaoThiendiachuyensat());
			}
			if (diaChi == 10) {
				nameSaoObjectArray.add(getNameSaoTuthoidaimo());
			}
		} else if (thienCan == 3) {
			// Stem 3 takes Amthac with branch 5 and Duongthac with branch 7, the reverse of month
			// 4's stem 3 pairing.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			if (diaChi == 5) {
				nameSaoObjectArray.add(getNameSaoAmthac());
			}
			if (diaChi == 7) {
				nameSaoObjectArray.add(getNameSaoDuongthac());
			}
		} else if (thienCan == 4) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		} else if (thienCan == 5) {
			// Stem 5 adds three records and has no branch test.
			nameSaoObjectArray.add(getNameSaoThienDucHop());
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
			nameSaoObjectArray.add(getNameSaoTrungtang());
		} else if (thienCan == 6) {
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
		} else if (thienCan == 7) {
			nameSaoObjectArray.add(getNameSaoNguyetAn());
		}
		if (diaChi == 0) {
			// Branch 0 adds six records: Giaithan, then five HUNGTINH.
			nameSaoObjectArray.add(getNameSaoGiaithan());
			nameSaoObjectArray.add(getNameSaoThienOn());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoNguyethoa());
			nameSaoObjectArray.add(getNameSaoHoangSa());
			nameSaoObjectArray.add(getNameSaoCuukhong());
		} else if (diaChi == 1) {
			// Branch 1 adds five records, all HUNGTINH.
			nameSaoObjectArray.add(getNameSaoTieuHongSa());
			nameSaoObjectArray.add(getNameSaoNguyetPha());
			nameSaoObjectArray.add(getNameSaoLucbatthanh());
			nameSaoObjectArray.add(getNameSaoChutuoc());
			nameSaoObjectArray.add(getNameSaoNguyethinh());
		} else if (diaChi == 2) {
			nameSaoObjectArray.add(getNameSaoThientai());
			nameSaoObjectArray.add(getNameSaoNguphu());
			nameSaoObjectArray.add(getNameSaoHoatDieu());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoToichi());
			nameSaoObjectArray.add(getNameSaoThocam());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 3) {
			// Branch 3 adds eleven records, the longest branch entry this month.
			nameSaoObjectArray.add(getNameSaoThienHy());
			nameSaoObjectArray.add(getNameSaoDiaTai());
			nameSaoObjectArray.add(getNameSaoKinhtam());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoMauThuong());
			nameSaoObjectArray.add(getNameSaoHoangAn());
			nameSaoObjectArray.add(getNameSaoKimduong());
			nameSaoObjectArray.add(getNameSaoThienNguc());
			nameSaoObjectArray.add(getNameSaoThienHoa());
			nameSaoObjectArray.add(getNameSaoCothan());
			nameSaoObjectArray.add(getNameSaoLobansat());
		} else if (diaChi == 4) {
			// Branch 4 adds nine records, three CATTINH first.
			nameSaoObjectArray.add(getNameSaoThienMa());
			nameSaoObjectArray.add(getNameSaoPhoho());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoThienCuong());
			nameSaoObjectArray.add(getNameSaoDiaPha());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoBachho());
			nameSaoObjectArray.add(getNameSaoNguhu());
			nameSaoObjectArray.add(getNameSaoTuthoicoqua());
		} else if (diaChi == 5) {
			// Branch 5 adds nine records. For stem 3 the stem pass has placed ThienQuy and Amthac
			// ahead of them.
			nameSaoObjectArray.add(getNameSaoSinhkhi());
			nameSaoObjectArray.add(getNameSaoThienThanh());
			nameSaoObjectArray.add(getNameSaoPhucsinh());
			nameSaoObjectArray.add(getNameSaoDichMa());
			nameSaoObjectArray.add(getNameSaoPhuchau());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoNgocduong());
			nameSaoObjectArray.add(getNameSaoThientac());
			nameSaoObjectArray.add(getNameSaoNguyetYem());
		} else if (diaChi == 6) {
			// Branch 6 adds eight records. After stem 0 or stem 2 they follow the paired stem
			// stars.
			nameSaoObjectArray.add(getNameSaoMinhtinh());
			nameSaoObjectArray.add(getNameSaoCatkhanh());
			nameSaoObjectArray.add(getNameSaoLucHop());
			nameSaoObjectArray.add(getNameSaoThienLai());
			nameSaoObjectArray.add(getNameSaoThuTu());
			nameSaoObjectArray.add(getNameSaoVangVong());
			nameSaoObjectArray.add(getNameSaoNguyetkien());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 7) {
			nameSaoObjectArray.add(getNameSaoThanhTam());
			nameSaoObjectArray.add(getNameSaoThoPhu());
			nameSaoObjectArray.add(getNameSaoThancach());
			nameSaoObjectArray.add(getNameSaoHuyenvu());
			nameSaoObjectArray.add(getNameSaoPhudaudat());
			nameSaoObjectArray.add(getNameSaoTamtang());
			nameSaoObjectArray.add(getNameSaoKhongphong());
		} else if (diaChi == 8) {
			// Branch 8 adds eight records, four CATTINH first.
			nameSaoObjectArray.add(getNameSaoThienQuan());
			nameSaoObjectArray.add(getNameSaoUvitinh());
			nameSaoObjectArray.add(getNameSaoTueHop());
			nameSaoObjectArray.add(getNameSaoIchhau());
			nameSaoObjectArray.add(getNameSaoKiepSat());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoDiatac());
			nameSaoObjectArray.add(getNameSaoNguquy());
		} else if (diaChi == 9) {
			nameSaoObjectArray.add(getNameSaoThienPhu());
			nameSaoObjectArray.add(getNameSaoLockho());
			nameSaoObjectArray.add(getNameSaoTucthe());
			nameSaoObjectArray.add(getNameSaoDanNhat());
			nameSaoObjectArray.add(getNameSaoThoOn());
			nameSaoObjectArray.add(getNameSaoHoatai());
			nameSaoObjectArray.add(getNameSaoPhimasat());
			nameSaoObjectArray.add(getNameSaoCautran());
			nameSaoObjectArray.add(getNameSaoQuatu());
		} else if (diaChi == 10) {
			nameSaoObjectArray.add(getNameSaoNguyetgiai());
			nameSaoObjectArray.add(getNameSaoYeuYen());
			nameSaoObjectArray.add(getNameSaoThanhLong());
			nameSaoObjectArray.add(getNameSaoTieuHao());
			nameSaoObjectArray.add(getNameSaoNguyethu());
			nameSaoObjectArray.add(getNameSaoBangtieu());
			nameSaoObjectArray.add(getNameSaoHakhoi());
			nameSaoObjectArray.add(getNameSaoSatchu());
			nameSaoObjectArray.add(getNameSaoQuykhoc());
		} else if (diaChi == 11) {
			// Branch 11 adds nine records, five CATTINH first.
			nameSaoObjectArray.add(getNameSaoNguyetTai());
			nameSaoObjectArray.add(getNameSaoAmDuc());
			nameSaoObjectArray.add(getNameSaoManDucTinh());
			nameSaoObjectArray.add(getNameSaoTamHop());
			nameSaoObjectArray.add(getNameSaoMinhduong());
			nameSaoObjectArray.add(getNameSaoThienCuong());
			nameSaoObjectArray.add(getNameSaoDaiHao());
			nameSaoObjectArray.add(getNameSaoNhancach());
			nameSaoObjectArray.add(getNameSaoLoicong());
		}

		// Stem records first, then branch records.
		return nameSaoObjectArray;
	}


    /**
     * Danh sách sao của ngày trong tháng 7 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang7AmLichWithThienCan(int thienCan, int diaChi){
        // Month-7 table in switch form. Each stem case ends in break, so a stem adds only its own
        // records; without the break after case 0, stem 0 would also get ThienPhuc from case 1.
        // Neither switch has a default, so out-of-range values add nothing. Months 7 to 9 tie
        // Thiendiachuyensat and Tuthoidaimo to stem 7.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        switch (thienCan){
            case 0:
                // Stem 0 adds Trungphuc for any branch, and Amthac only with branch 4.
                listSao.add(getNameSaoTrungphuc());
                if(diaChi == 4){
                    listSao.add(getNameSaoAmthac());
                }
                break;
            case 1:
                listSao.add(getNameSaoThienPhuc());
                break;
            case 2:
                listSao.add(getNameSaoNguyetKhong());
                break;
            case 3:
                // Stem 3 adds NguyetDucHop. Thiendia also needs branch 9, the same pairing months
                // 8 and 9 use.
                listSao.add(getNameSaoNguyetDucHop());
                if(diaChi == 9){
                    listSao.add(getNameSaoThiendia());
                }
                break;
            case 4:
                // Stem 4 adds ThienDucHop for any branch. ThienXa also needs branch 8.
                listSao.add(getNameSaoThienDucHop());
                if(diaChi == 8) {
                    //Thien xá
                    listSao.add(getNameSaoThienXa());
                }
                break;
            case 5:

                break;
            case 6:
                // Stem 6 adds two records, and branch 8 adds Duongthac. Example: stem 6 with
                // branch 8 gives ThienQuy, Trungtang and Duongthac, then five branch-8 stars,
                // eight entries.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoTrungtang());
                if(diaChi == 8) {
                    listSao.add(getNameSaoDuongthac());
                }
                break;
            case 7:
                // Stem 7 uses branch 9 for Thiendiachuyensat and branch 1 for Tuthoidaimo. The two
                // ifs are separate, so a given branch triggers at most one.
                listSao.add(getNameSaoThienQuy());
                if(diaChi == 9) {
                    listSao.add(getNameSaoThiendiachuyensat());
                }
                if(diaChi == 1){
                    listSao.add(getNameSaoTuthoidaimo());
                }
                break;
            case 8:
                // Stem 8 adds two records, NguyetDuc before NguyetAn.
                listSao.add(getNameSaoNguyetDuc());
                listSao.add(getNameSaoNguyetAn());
                break;
            case 9:
                break;
        }
        switch (diaChi){
            case 0:
                // Branch 0 adds six records, starting with Phucsinh and TamHop.
                listSao.add(getNameSaoPhucsinh());
                listSao.add(getNameSaoTamHop());
                //dan nhat
                listSao.add(getNameSaoDanNhat());
                //Hoang am
                listSao.add(getNameSaoHoangAn());
                //thanh long
                listSao.add(getNameSaoThanhLong());
                listSao.add(getNameSaoDaiHao());
                break;
            case 1:
                // Branch 1 adds five records. For stem 7 the stem pass has already placed
                // Tuthoidaimo.
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoMinhduong());
                listSao.add(getNameSaoThuTu());
                listSao.add(getNameSaoNguquy());
                listSao.add(getNameSaoSatchu());
                break;
            case 2:
                // Branch 2 adds seven records. With stem 6 or stem 7 the list gets a ThienQuy from
                // each pass.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoThanhTam());
                listSao.add(getNameSaoGiaithan());
                listSao.add(getNameSaoDichMa());
                listSao.add(getNameSaoNguyetPha());
                listSao.add(getNameSaoNguyethinh());
                listSao.add(getNameSaoKhongphong());
                break;
            case 3:
                // Branch 3 adds five records. Catkhanh is also added for branch 6.
                listSao.add(getNameSaoCatkhanh());
                listSao.add(getNameSaoIchhau());
                listSao.add(getNameSaoThienLai());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoChutuoc());
                break;
            case 4:
                // Branch 4 adds seven records. For stem 0 the stem pass has placed Amthac ahead of
                // them.
                listSao.add(getNameSaoThienHy());
                listSao.add(getNameSaoThientai());
                //Tuc the
                listSao.add(getNameSaoTucthe());
                //Tam hop
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoNguyetYem());
                listSao.add(getNameSaoCothan());
                break;
            case 5:
                // Branch 5 adds thirteen records, the longest branch entry this month.
                listSao.add(getNameSaoDiaTai());
                listSao.add(getNameSaoNguphu());
                listSao.add(getNameSaoUvitinh());
                listSao.add(getNameSaoYeuYen());
                listSao.add(getNameSaoLucHop());
                listSao.add(getNameSaoKimduong());
                listSao.add(getNameSaoTieuHongSa());
                listSao.add(getNameSaoKiepSat());
                listSao.add(getNameSaoDiaPha());
                listSao.add(getNameSaoThancach());
                listSao.add(getNameSaoHakhoi());
                listSao.add(getNameSaoLoicong());
                listSao.add(getNameSaoThocam());
                break;
            case 6:
                // Branch 6 adds twelve records, four CATTINH first.
                listSao.add(getNameSaoSinhkhi());
                listSao.add(getNameSaoThienMa());
                //Nguyet tai
                listSao.add(getNameSaoNguyetTai());
                //Cat khanh
                listSao.add(getNameSaoCatkhanh());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoThienCuong());
                listSao.add(getNameSaoThienNguc());
                listSao.add(getNameSaoThienHoa());
                listSao.add(getNameSaoHoangSa());
                listSao.add(getNameSaoPhimasat());
                listSao.add(getNameSaoBachho());
                listSao.add(getNameSaoLobansat());
                break;
            case 7:
                // Branch 7 adds eight records, four CATTINH first.
                listSao.add(getNameSaoThienThanh());
                listSao.add(getNameSaoTueHop());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoNgocduong());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoDiatac());
                listSao.add(getNameSaoNguyethu());
                listSao.add(getNameSaoTuthoicoqua());
                break;
            case 8:
                // Branch 8 adds five records. For stem 4 with branch 8 the list starts with
                // ThienDucHop and ThienXa, seven entries in all.
                listSao.add(getNameSaoMinhtinh());
                listSao.add(getNameSaoManDucTinh());
                listSao.add(getNameSaoPhuchau());
                listSao.add(getNameSaoThoPhu());
                listSao.add(getNameSaoLucbatthanh());
                break;
            case 9:
                // Branch 9 adds nine records. With stem 3 or stem 7 the stem pass adds a paired
                // record first.
                listSao.add(getNameSaoAmDuc());
                listSao.add(getNameSaoThienOn());
                listSao.add(getNameSaoNhancach());
                listSao.add(getNameSaoVangVong());
                listSao.add(getNameSaoCuukhong());
                listSao.add(getNameSaoHuyenvu());
                listSao.add(getNameSaoToichi());
                listSao.add(getNameSaoNguyetkien());
                listSao.add(getNameSaoPhudaudat());
                break;
            case 10:
                // Branch 10 adds eleven records, four CATTINH first.
                listSao.add(getNameSaoThienPhu());
                listSao.add(getNameSaoThienQuan());
                listSao.add(getNameSaoLockho());
                listSao.add(getNameSaoKinhtam());
                listSao.add(getNameSaoThoOn());
                listSao.add(getNameSaoThientac());
                listSao.add(getNameSaoHoatai());
                listSao.add(getNameSaoQuatu());
                listSao.add(getNameSaoTamtang());
                listSao.add(getNameSaoLysang());
                listSao.add(getNameSaoQuykhoc());
                break;
            case 11:
                // Branch 11 adds nine records, three CATTINH first.
                listSao.add(getNameSaoNguyetgiai());
                listSao.add(getNameSaoHoatDieu());
                listSao.add(getNameSaoPhoho());
                listSao.add(getNameSaoTieuHao());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoNguyethoa());
                listSao.add(getNameSaoBangtieu());
                listSao.add(getNameSaoCautran());
                listSao.add(getNameSaoNguhu());
                break;
        }
        // Stem records first, then branch records.
        return listSao;
    }

    /**
     * Danh sách sao của ngày trong tháng 8 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang8AmLichWithThienCan(int thienCan, int diaChi){
        // Month-8 table, in the same switch form as month 7. Stems 5 and 8 add nothing in the stem
        // pass. Example: stem 7 with branch 9 gives ThienQuy, Trungtang, Thiendiachuyensat and
        // Duongthac, then eleven branch-9 stars, fifteen entries.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        switch (thienCan){
            case 0:
                // Stem 0 adds two records, ThienPhuc before NguyetKhong.
                listSao.add(getNameSaoThienPhuc());
                listSao.add(getNameSaoNguyetKhong());
                break;
            case 1:
                // Stem 1 adds two records for any branch. Amthac also needs branch 3.
                listSao.add(getNameSaoNguyetDucHop());
                listSao.add(getNameSaoTrungphuc());
                if(diaChi == 3){
                    listSao.add(getNameSaoAmthac());
                }
                break;
            case 2:
                listSao.add(getNameSaoThienQuy());
                break;
            case 3:
                // Stem 3 adds only Thiendia, and only with branch 9.
                if(diaChi == 9){
                    listSao.add(getNameSaoThiendia());
                }
                break;
            case 4:
                // Stem 4 adds only ThienXa, and only with branch 8.
                if(diaChi == 8) {
                    //Thien xá
                    listSao.add(getNameSaoThienXa());
                }
                break;
            case 5:

                break;
            case 6:
                // Stem 6 adds two records, NguyetDuc before ThienQuy, with no branch test.
                listSao.add(getNameSaoNguyetDuc());
                listSao.add(getNameSaoThienQuy());
                break;
            case 7:
                // Stem 7 with branch 9 adds two extra records, so it gives the most stem records
                // this month, four.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoTrungtang());
                if(diaChi == 9) {
                    listSao.add(getNameSaoThiendiachuyensat());
                    listSao.add(getNameSaoDuongthac());
                }
                if(diaChi == 1){
                    listSao.add(getNameSaoTuthoidaimo());
                }
                break;
            case 8:
                break;
            case 9:
                // Stem 9 adds NguyetAn for any branch.
                listSao.add(getNameSaoNguyetAn());
                break;
        }
        switch (diaChi){
            case 0:
                // Branch 0 adds seven records: ThienQuan and DanNhat, then five HUNGTINH.
                listSao.add(getNameSaoThienQuan());
                listSao.add(getNameSaoDanNhat());
                listSao.add(getNameSaoThienLai());
                listSao.add(getNameSaoTieuHao());
                listSao.add(getNameSaoLucbatthanh());
                listSao.add(getNameSaoHakhoi());
                listSao.add(getNameSaoVangVong());
                break;
            case 1:
                // Branch 1 adds six records. For stem 7 the stem pass has placed Tuthoidaimo ahead
                // of them.
                listSao.add(getNameSaoManDucTinh());
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoCautran());
                listSao.add(getNameSaoThienCuong());
                listSao.add(getNameSaoDaiHao());
                break;
            case 2:
                // Branch 2 adds four records, the shortest branch entry this month.
                listSao.add(getNameSaoGiaithan());
                listSao.add(getNameSaoThanhLong());
                listSao.add(getNameSaoKiepSat());
                listSao.add(getNameSaoHoangSa());
                break;
            case 3:
                // Branch 3 adds ten records. For stem 1 the stem pass has placed Amthac ahead of
                // them.
                listSao.add(getNameSaoMinhduong());
                listSao.add(getNameSaoNguyetPha());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoThientac());
                listSao.add(getNameSaoNguyetYem());
                listSao.add(getNameSaoThancach());
                listSao.add(getNameSaoPhimasat());
                listSao.add(getNameSaoToichi());
                listSao.add(getNameSaoNguhu());
                listSao.add(getNameSaoKhongphong());
                break;
            case 4:
                listSao.add(getNameSaoKinhtam());
                listSao.add(getNameSaoHoatDieu());
                listSao.add(getNameSaoLucHop());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoHoatai());
                listSao.add(getNameSaoNguyethu());
                break;
            case 5:
                listSao.add(getNameSaoThienHy());
                listSao.add(getNameSaoNguyetTai());
                listSao.add(getNameSaoPhoho());
                listSao.add(getNameSaoNguquy());
                listSao.add(getNameSaoChutuoc());
                listSao.add(getNameSaoCothan());
                listSao.add(getNameSaoThocam());
                break;
            case 6:
                // Branch 6 adds ten records, five CATTINH first.
                listSao.add(getNameSaoThientai());
                //Phuc sinh
                listSao.add(getNameSaoPhucsinh());
                listSao.add(getNameSaoTueHop());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoHoangAn());
                listSao.add(getNameSaoDiaPha());
                listSao.add(getNameSaoDiatac());
                listSao.add(getNameSaoBangtieu());
                listSao.add(getNameSaoCuukhong());
                listSao.add(getNameSaoLobansat());
                break;
            case 7:
                // Branch 7 adds nine records, five CATTINH first.
                listSao.add(getNameSaoSinhkhi());
                listSao.add(getNameSaoDiaTai());
                listSao.add(getNameSaoAmDuc());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoKimduong());
                listSao.add(getNameSaoThuTu());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoNhancach());
                listSao.add(getNameSaoTuthoicoqua());
                break;
            case 8:
                // Branch 8 adds eight records. For stem 4 the stem pass has placed ThienXa ahead
                // of them.
                listSao.add(getNameSaoThienMa());
                listSao.add(getNameSaoThanhTam());
                listSao.add(getNameSaoNguphu());
                listSao.add(getNameSaoCatkhanh());
                listSao.add(getNameSaoPhuchau());
                listSao.add(getNameSaoThienOn());
                listSao.add(getNameSaoBachho());
                listSao.add(getNameSaoLoicong());
                break;
            case 9:
                // Branch 9 adds eleven records, the longest branch entry this month.
                listSao.add(getNameSaoThienThanh());
                listSao.add(getNameSaoQuanNhat());
                listSao.add(getNameSaoIchhau());
                listSao.add(getNameSaoNgocduong());
                listSao.add(getNameSaoThienNguc());
                listSao.add(getNameSaoThienHoa());
                listSao.add(getNameSaoTieuHongSa());
                listSao.add(getNameSaoThoPhu());
                listSao.add(getNameSaoNguyethinh());
                listSao.add(getNameSaoNguyetkien());
                listSao.add(getNameSaoPhudaudat());
                break;
            case 10:
                // Branch 10 adds seven records, three CATTINH first.
                listSao.add(getNameSaoMinhtinh());
                listSao.add(getNameSaoUvitinh());
                listSao.add(getNameSaoTucthe());
                listSao.add(getNameSaoNguyethoa());
                listSao.add(getNameSaoTamtang());
                listSao.add(getNameSaoLysang());
                listSao.add(getNameSaoQuykhoc());
                break;
            case 11:
                // ThienDucHop is added here from branch 11, not from a stem.
                listSao.add(getNameSaoThienDucHop());
                listSao.add(getNameSaoThienPhu());
                listSao.add(getNameSaoLockho());
                listSao.add(getNameSaoNguyetgiai());
                listSao.add(getNameSaoYeuYen());
                listSao.add(getNameSaoDichMa());
                listSao.add(getNameSaoThoOn());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoHuyenvu());
                listSao.add(getNameSaoQuatu());
                listSao.add(getNameSaoSatchu());
                break;
        }
        // Stem records first, then branch records.
        return listSao;
    }

    /**
     * Danh sách sao của ngày trong tháng 9 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang9AmLichWithThienCan(int thienCan, int diaChi){
        // Month-9 table in switch form. Stem 1 adds nothing in the stem pass. Example: stem 7 with
        // branch 9 gives ThienDucHop, NguyetDucHop, ThienQuy and Thiendiachuyensat, then six
        // branch-9 stars, ten entries.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        switch (thienCan){
            case 0:
                // Stem 0 adds only Amthac, and only with branch 2.
                if(diaChi == 2){
                    listSao.add(getNameSaoAmthac());
                }
                break;
            case 1:
                break;
            case 2:
                // Stem 2 adds two records, ThienQuy before NguyetDuc.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoNguyetDuc());
                break;
            case 3:
                if(diaChi == 9){
                    listSao.add(getNameSaoThiendia());
                }
                break;
            case 4:
                if(diaChi == 8) {
                    //Thien xá
                    listSao.add(getNameSaoThienXa());
                }
                break;
            case 5:
                // Stem 5 adds two HUNGTINH records for any branch.
                listSao.add(getNameSaoTrungtang());
                listSao.add(getNameSaoTrungphuc());
                break;
            case 6:
                // Stem 6 adds two records, and branch 10 adds Duongthac as well.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoNguyetAn());
                if(diaChi == 10) {
                    listSao.add(getNameSaoDuongthac());
                }
                break;
            case 7:
                // Stem 7 adds three records for any branch, plus one paired record for branch 9 or
                // for branch 1.
                listSao.add(getNameSaoThienDucHop());
                listSao.add(getNameSaoNguyetDucHop());
                listSao.add(getNameSaoThienQuy());
                if(diaChi == 9) {
                    listSao.add(getNameSaoThiendiachuyensat());
                }
                if(diaChi == 1){
                    listSao.add(getNameSaoTuthoidaimo());
                }
                break;
            case 8:
                // Case 8 has no break and runs on into case 9, which only breaks, so stem 8 adds
                // exactly NguyetKhong. Any statement later added to case 9 would also run for stem
                // 8.
                listSao.add(getNameSaoNguyetKhong());
            case 9:
                break;
        }
        switch (diaChi){
            case 0:
                // Branch 0 adds twelve records, five CATTINH first.
                listSao.add(getNameSaoThienPhu());
                listSao.add(getNameSaoMinhtinh());
                listSao.add(getNameSaoLockho());
                listSao.add(getNameSaoPhoho());
                listSao.add(getNameSaoDanNhat());
                listSao.add(getNameSaoThienNguc());
                listSao.add(getNameSaoThienHoa());
                listSao.add(getNameSaoThoOn());
                listSao.add(getNameSaoHoangSa());
                listSao.add(getNameSaoPhimasat());
                listSao.add(getNameSaoNguquy());
                listSao.add(getNameSaoQuatu());
                break;
            case 1:
                // Branch 1 adds eight records. For stem 7 the stem pass has placed Tuthoidaimo
                // ahead of them.
                listSao.add(getNameSaoPhucsinh());
                listSao.add(getNameSaoHoatDieu());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoTieuHongSa());
                listSao.add(getNameSaoTieuHao());
                listSao.add(getNameSaoNguyethu());
                listSao.add(getNameSaoHuyenvu());
                listSao.add(getNameSaoThancach());
                break;
            case 2:
                // Branch 2 adds seven records. For stem 0 the stem pass has placed Amthac ahead of
                // them.
                listSao.add(getNameSaoThienQuan());
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoDaiHao());
                listSao.add(getNameSaoThuTu());
                listSao.add(getNameSaoNguyetYem());
                listSao.add(getNameSaoCuukhong());
                listSao.add(getNameSaoLoicong());
                break;
            case 3:
                listSao.add(getNameSaoThanhTam());
                listSao.add(getNameSaoLucHop());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoCautran());
                break;
            case 4:
                listSao.add(getNameSaoGiaithan());
                listSao.add(getNameSaoIchhau());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoThanhLong());
                listSao.add(getNameSaoLucbatthanh());
                listSao.add(getNameSaoVangVong());
                break;
            case 5:
                // Branch 5 adds twelve records, seven CATTINH first.
                listSao.add(getNameSaoNguyetTai());
                listSao.add(getNameSaoCatkhanh());
                listSao.add(getNameSaoAmDuc());
                listSao.add(getNameSaoTueHop());
                //Tuc the
                listSao.add(getNameSaoTucthe());
                //Tam hop
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoMinhduong());
                listSao.add(getNameSaoThienOn());
                listSao.add(getNameSaoDiatac());
                listSao.add(getNameSaoHoatai());
                listSao.add(getNameSaoNhancach());
                listSao.add(getNameSaoThocam());
                break;
            case 6:
                // Branch 6 adds nine records, five CATTINH first.
                listSao.add(getNameSaoThienHy());
                listSao.add(getNameSaoNguyetgiai());
                listSao.add(getNameSaoYeuYen());
                //Tam hop
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoCothan());
                listSao.add(getNameSaoSatchu());
                listSao.add(getNameSaoLobansat());
                listSao.add(getNameSaoKhongphong());
                break;
            case 7:
                // Branch 7 adds ten records, two CATTINH first.
                listSao.add(getNameSaoUvitinh());
                listSao.add(getNameSaoDaiHongSa());
                listSao.add(getNameSaoDiaPha());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoBangtieu());
                listSao.add(getNameSaoHakhoi());
                listSao.add(getNameSaoChutuoc());
                listSao.add(getNameSaoNguyethinh());
                listSao.add(getNameSaoNguhu());
                listSao.add(getNameSaoTuthoicoqua());
                break;
            case 8:
                // Branch 8 adds seven records. For stem 4 the stem pass has placed ThienXa ahead
                // of them.
                listSao.add(getNameSaoSinhkhi());
                listSao.add(getNameSaoThientai());
                listSao.add(getNameSaoDichMa());
                listSao.add(getNameSaoPhuchau());
                listSao.add(getNameSaoThienCuong());
                listSao.add(getNameSaoNguyetPha());
                listSao.add(getNameSaoThientac());
                break;
            case 9:
                listSao.add(getNameSaoDiaTai());
                listSao.add(getNameSaoKimduong());
                listSao.add(getNameSaoThienLai());
                listSao.add(getNameSaoNguyethoa());
                listSao.add(getNameSaoNguyetkien());
                listSao.add(getNameSaoPhudaudat());
                break;
            case 10:
                // Branch 10 adds eight records. For stem 6 the stem pass has placed Duongthac
                // ahead of them.
                listSao.add(getNameSaoThienMa());
                listSao.add(getNameSaoManDucTinh());
                listSao.add(getNameSaoThoPhu());
                listSao.add(getNameSaoBachho());
                listSao.add(getNameSaoToichi());
                listSao.add(getNameSaoTamtang());
                listSao.add(getNameSaoLysang());
                listSao.add(getNameSaoQuykhoc());
                break;
            case 11:
                // Branch 11 adds seven records, five CATTINH first.
                listSao.add(getNameSaoThienThanh());
                listSao.add(getNameSaoNguphu());
                listSao.add(getNameSaoKinhtam());
                listSao.add(getNameSaoHoangAn());
                listSao.add(getNameSaoNgocduong());
                listSao.add(getNameSaoKiepSat());
                listSao.add(getNameSaoHoangVu());
                break;
        }
        // Stem records first, then branch records.
        return listSao;
    }

    /*
     * Builds lists of lucky and unlucky stars for lunar months, keyed by a
     * heavenly stem index and an earthly branch index.
     */
    public ArrayList<SaoObject> getSaoTotThang10AmLichWithThienCan(int thienCan, int diaChi) {
        // Month-10 table. The stem switch has no case for 2, 4 or 7, so those stems add nothing
        // there. Months 10 to 12 pair Thiendia, Thiendiachuyensat and ThienXa with branch 0.
        // Example: stem 8 with branch 0 gives five stem records, then six branch stars, eleven
        // entries.
        ArrayList<SaoObject> list = new ArrayList<>();
        switch (thienCan) {
            case 0:
                // Stem 0 adds NguyetDuc, and ThienXa only with branch 0. Stem 8 also adds
                // NguyetDuc.
                list.add(getNameSaoNguyetDuc());
                if (diaChi == 0) {
                    list.add(getNameSaoThienXa());
                }
                break;

            case 1:
                // Stem 1 adds two records, ThienQuy before NguyetAn.
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoNguyetAn());
                break;

            case 3:
                list.add(getNameSaoThienPhuc());
                break;

            case 5:
                list.add(getNameSaoNguyetDucHop());
                break;

            case 6:
                // Stem 6 adds two records, and branch 0 adds Thiendia after them.
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoNguyetKhong());
                if (diaChi == 0) {
                    list.add(getNameSaoThiendia());
                }
                break;

            case 8:
                // Stem 8 adds four records for any branch, plus Thiendiachuyensat with branch 0 or
                // Tuthoidaimo with branch 4.
                list.add(getNameSaoNguyetDuc());
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                if (diaChi == 0) {
                    list.add(getNameSaoThiendiachuyensat());
                }
                if (diaChi == 4) {
                    list.add(getNameSaoTuthoidaimo());
                }
                break;

            case 9:
                // Stem 9 adds ThienQuy, plus Amthac with branch 1 or Duongthac with branch 11.
                list.add(getNameSaoThienQuy());
                if (diaChi == 1) {
                    list.add(getNameSaoAmthac());
                }
                if (diaChi == 11) {
                    list.add(getNameSaoDuongthac());
                }
                break;
        }

        switch (diaChi) {
            case 0:
                // Branch 0 adds six records, three CATTINH first.
                list.add(getNameSaoThienMa());
                list.add(getNameSaoUvitinh());
                list.add(getNameSaoYeuYen());
                list.add(getNameSaoBachho());
                list.add(getNameSaoNguyetkien());
                list.add(getNameSaoPhudaudat());

                break;

            case 1:
                // Branch 1 adds nine records, four CATTINH first.
                list.add(getNameSaoThienPhu());
                list.add(getNameSaoThienThanh());
                list.add(getNameSaoLockho());
                list.add(getNameSaoNgocduong());
                list.add(getNameSaoThoOn());
                list.add(getNameSaoThientac());
                list.add(getNameSaoNguyetYem());
                list.add(getNameSaoQuatu());
                list.add(getNameSaoTamtang());
                break;

            case 2:
                // Branch 2 adds seven records, three CATTINH first.
                list.add(getNameSaoMinhtinh());
                list.add(getNameSaoNguphu());
                list.add(getNameSaoLucHop());
                list.add(getNameSaoTieuHao());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoHakhoi());
                list.add(getNameSaoNguhu());
                break;

            case 3:
                // Branch 3 adds nine records, four CATTINH first.
                list.add(getNameSaoAmDuc());
                list.add(getNameSaoManDucTinh());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoDanNhat());
                list.add(getNameSaoThienNguc());
                list.add(getNameSaoThienHoa());
                list.add(getNameSaoDaiHao());
                list.add(getNameSaoNhancach());
                list.add(getNameSaoHuyenvu());
                break;

            case 4:
                // Branch 4 adds six records. For stem 8 the stem pass has placed Tuthoidaimo ahead
                // of them.
                list.add(getNameSaoThienQuan());
                list.add(getNameSaoTueHop());
                list.add(getNameSaoGiaithan());
                list.add(getNameSaoHoangAn());
                list.add(getNameSaoDiatac());
                list.add(getNameSaoToichi());
                break;

            case 5:
                // Branch 5 adds six records: Kinhtam and DichMa, then four HUNGTINH.
                list.add(getNameSaoKinhtam());
                list.add(getNameSaoDichMa());
                list.add(getNameSaoTieuHongSa());
                list.add(getNameSaoCautran());
                list.add(getNameSaoNguyetPha());
                list.add(getNameSaoLysang());
                break;

            case 6:
                // Branch 6 adds seven records, four CATTINH first.
                list.add(getNameSaoNguyetgiai());
                list.add(getNameSaoHoatDieu());
                list.add(getNameSaoPhoho());
                list.add(getNameSaoThanhLong());
                list.add(getNameSaoThienLai());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoHoangSa());
                break;

            case 7:
                // Branch 7 adds seven records, five CATTINH first.
                list.add(getNameSaoThienHy());
                list.add(getNameSaoNguyetTai());
                list.add(getNameSaoPhucsinh());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoMinhduong());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoCothan());
                break;

            case 8:
                // Branch 8 adds nine records, two CATTINH first.
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoKiepSat());
                list.add(getNameSaoDiaPha());
                list.add(getNameSaoThuTu());
                list.add(getNameSaoNguyethoa());
                list.add(getNameSaoBangtieu());
                list.add(getNameSaoThocam());
                list.add(getNameSaoKhongphong());
                break;

            case 9:
                // Branch 9 adds seven records, three CATTINH first.
                list.add(getNameSaoSinhkhi());
                list.add(getNameSaoThanhTam());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoPhimasat());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoSatchu());
                list.add(getNameSaoLobansat());
                break;

            case 10:
                // Branch 10 adds eight records, four CATTINH first.
                list.add(getNameSaoThientai());
                list.add(getNameSaoCatkhanh());
                list.add(getNameSaoIchhau());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoNguyethu());
                list.add(getNameSaoTuthoicoqua());
                list.add(getNameSaoQuykhoc());
                break;

            case 11:
                // Branch 11 adds thirteen records, the longest branch entry this month. Example:
                // stem 9 with branch 11 gives ThienQuy and Duongthac, then these thirteen, fifteen
                // entries.
                list.add(getNameSaoDiaTai());
                list.add(getNameSaoTucthe());
                list.add(getNameSaoPhuchau());
                list.add(getNameSaoKimduong());
                list.add(getNameSaoThoPhu());
                list.add(getNameSaoThienOn());
                list.add(getNameSaoHoatai());
                list.add(getNameSaoLucbatthanh());
                list.add(getNameSaoThancach());
                list.add(getNameSaoNguquy());
                list.add(getNameSaoCuukhong());
                list.add(getNameSaoLoicong());
                list.add(getNameSaoNguyethinh());


                break;
        }

        // Stem records first, then branch records.
        return list;
    }

    /**
     * Month-11 table. Stems 1, 4, 5 and 7 have empty cases. The case labels are out of numeric
     * order (9 before 7 and 8), which does not matter because a switch matches by value. No stem
     * in this month adds ThienXa. Example: stem 8 with branch 0 gives fourteen entries.
     */
    public ArrayList<SaoObject> getSaoTotThang11AmLichWithThienCan(int thienCan, int diaChi) {
        ArrayList<SaoObject> list = new ArrayList<>();
        switch (thienCan) {

            case 0:
                // Stem 0 adds NguyetAn for any branch.
                list.add(getNameSaoNguyetAn());
                break;

            case 1:
                break;
            case 2:
                // Stem 2 adds two records, ThienPhuc before NguyetKhong.
                list.add(getNameSaoThienPhuc());
                list.add(getNameSaoNguyetKhong());
                break;

            case 3:
                list.add(getNameSaoNguyetDucHop());
                break;

            case 4:
                break;


            case 5:
                break;
            case 6:
                // Stem 6 adds only Thiendia, and only with branch 0.
                if (diaChi == 0) {
                    list.add(getNameSaoThiendia());
                }
                break;

            case 9:
                // Stem 9 adds three records with no branch test.
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                break;


            case 7:
                break;
            case 8:
                // Stem 8 adds two records. Branch 0 adds three more and branch 4 adds Tuthoidaimo.
                // Example with branch 0: these five, then nine branch-0 stars, fourteen entries.
                list.add(getNameSaoNguyetDuc());
                list.add(getNameSaoThienQuy());
                if (diaChi == 0) {
                    list.add(getNameSaoThiendiachuyensat());
                    list.add(getNameSaoAmthac());
                    list.add(getNameSaoDuongthac());
                }
                if (diaChi == 4) {
                    list.add(getNameSaoTuthoidaimo());
                }
                break;


        }
        switch (diaChi) {

            case 0:
                // Branch 0 adds nine records. After stem 6 or stem 8 they follow the paired stem
                // records.
                list.add(getNameSaoThientai());
                list.add(getNameSaoManDucTinh());

                list.add(getNameSaoKinhtam());
                list.add(getNameSaoQuanNhat());
                list.add(getNameSaoThoPhu());
                list.add(getNameSaoThienOn());
                list.add(getNameSaoNguyetYem());
                list.add(getNameSaoNguyetkien());
                list.add(getNameSaoPhudaudat());
                break;

            case 1:
                // Branch 1 adds seven records, five CATTINH first.
                list.add(getNameSaoDiaTai());
                list.add(getNameSaoAmDuc());
                list.add(getNameSaoPhoho());
                list.add(getNameSaoLucHop());
                list.add(getNameSaoKimduong());
                list.add(getNameSaoNhancach());
                list.add(getNameSaoTamtang());

                break;

            case 2:
                // Branch 2 adds ten records, six CATTINH first.
                list.add(getNameSaoThienPhu());
                list.add(getNameSaoThienMa());
                list.add(getNameSaoLockho());
                list.add(getNameSaoPhucsinh());
                list.add(getNameSaoDichMa());
                list.add(getNameSaoThoOn());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoHoangSa());
                list.add(getNameSaoBachho());


                list.add(getNameSaoSatchu());

                break;
            case 3:
                // Branch 3 adds thirteen records, the longest branch entry this month.
                list.add(getNameSaoThienThanh());
                list.add(getNameSaoTueHop());
                list.add(getNameSaoHoatDieu());
                list.add(getNameSaoDanNhat());
                list.add(getNameSaoNgocduong());
                list.add(getNameSaoThienCuong());
                list.add(getNameSaoThienLai());
                list.add(getNameSaoTieuHao());
                list.add(getNameSaoThuTu());
                list.add(getNameSaoDiatac());
                list.add(getNameSaoLucbatthanh());
                list.add(getNameSaoQuatu());
                list.add(getNameSaoNguyethinh());
                break;
            case 4:
                // Branch 4 adds four records. For stem 8 the stem pass has placed Tuthoidaimo
                // ahead of them.
                list.add(getNameSaoMinhtinh());

                list.add(getNameSaoThanhTam());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoDaiHao());
                break;
            case 5:
                // Branch 5 adds ThienQuy from the branch pass, while stems 8 and 9 add it from the
                // stem pass.
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoNguphu());
                list.add(getNameSaoIchhau());
                list.add(getNameSaoKiepSat());
                list.add(getNameSaoLoicong());
                list.add(getNameSaoHuyenvu());
                list.add(getNameSaoLysang());
                break;

            case 6:
                // Branch 6 adds eleven records, three CATTINH first.
                list.add(getNameSaoThienQuan());
                list.add(getNameSaoGiaithan());
                list.add(getNameSaoTucthe());
                list.add(getNameSaoThienNguc());

                list.add(getNameSaoThienHoa());

                list.add(getNameSaoNguyetPha());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoThientac());
                list.add(getNameSaoHoatai());
                list.add(getNameSaoPhimasat());
                list.add(getNameSaoNguhu());


                break;

            case 7:
                // Branch 7 adds seven records, three CATTINH first.
                list.add(getNameSaoCatkhanh());
                list.add(getNameSaoNguyetgiai());
                list.add(getNameSaoYeuYen());
                list.add(getNameSaoNguyethoa());
                list.add(getNameSaoNguyethu());
                list.add(getNameSaoNguquy());
                list.add(getNameSaoCautran());
                break;

            case 8:
                // Branch 8 adds ten records, seven CATTINH first, ThienDucHop among them.
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoThienHy());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoHoangAn());
                list.add(getNameSaoThanhLong());
                list.add(getNameSaoCuukhong());
                list.add(getNameSaoCothan());
                list.add(getNameSaoThocam());
                break;

            case 9:
                // Branch 9 adds eleven records, four CATTINH first.
                list.add(getNameSaoNguyetTai());
                list.add(getNameSaoUvitinh());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoMinhduong());
                list.add(getNameSaoTieuHongSa());
                list.add(getNameSaoDiaPha());
                list.add(getNameSaoThancach());
                list.add(getNameSaoBangtieu());
                list.add(getNameSaoHakhoi());
                list.add(getNameSaoLobansat());


                list.add(getNameSaoKhongphong());
                break;
            case 10:
                // Branch 10 adds six records, two CATTINH first.
                list.add(getNameSaoSinhkhi());

                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoTuthoicoqua());
                list.add(getNameSaoQuykhoc());


                break;
            case 11:
                // Branch 11 adds only three records, the shortest branch entry this month.
                list.add(getNameSaoPhuchau());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoToichi());
                break;
        }

        // Stem records first, then branch records.
        return list;
    }

    /**
     * Month-12 table. Stems 2, 3 and 4 have empty cases. Example: stem 0 with branch 0 gives
     * ThienXa and NguyetKhong, then eight branch-0 stars, ten entries. Another: stem 9 with branch
     * 11 gives Amthac, then ten branch-11 stars, eleven entries.
     */
    public ArrayList<SaoObject> getSaoTotThang12AmLichWithThienCan(int thienCan, int diaChi) {
        ArrayList<SaoObject> list = new ArrayList<>();
        switch (thienCan) {

            case 0:
                // This test runs before the unconditional add, so for stem 0 with branch 0 ThienXa
                // comes before NguyetKhong.
                if (diaChi == 0) {
                    list.add(getNameSaoThienXa());
                }
                list.add(getNameSaoNguyetKhong());
                break;

            case 1:
                // Stem 1 adds two records, ThienDucHop before NguyetDucHop.
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoNguyetDucHop());
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;

            case 5:
                // Stem 5 adds two HUNGTINH records for any branch.
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                break;
            case 6:
                // Stem 6 adds two records, and branch 0 adds Thiendia after them.
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoNguyetDuc());

                if (diaChi == 0) {
                    list.add(getNameSaoThiendia());
                }
                break;

            case 7:
                list.add(getNameSaoNguyetAn());
                break;
            case 8:
                // Stem 8 adds nothing unconditionally. It adds Thiendiachuyensat only with branch
                // 0 and Tuthoidaimo only with branch 4.
                if (diaChi == 0) {
                    list.add(getNameSaoThiendiachuyensat());
                }
                if (diaChi == 4) {
                    list.add(getNameSaoTuthoidaimo());
                }
                break;
            case 9:
                // Stem 9 adds nothing unconditionally. It adds Amthac with branch 11 or Duongthac
                // with branch 1.
                if (diaChi == 11) {
                    list.add(getNameSaoAmthac());
                }
                if (diaChi == 1) {
                    list.add(getNameSaoDuongthac());
                }
                break;
        }
        switch (diaChi) {

            case 0:
                // Branch 0 adds eight records, three CATTINH first.
                list.add(getNameSaoCatkhanh());
                list.add(getNameSaoTucthe());
                list.add(getNameSaoLucHop());
                list.add(getNameSaoThienLai());
                list.add(getNameSaoHoatai());
                list.add(getNameSaoHoangSa());
                list.add(getNameSaoNguyetkien());
                list.add(getNameSaoPhudaudat());
                break;

            case 1:
                // Branch 1 adds seven records. For stem 9 the stem pass has placed Duongthac ahead
                // of them.
                list.add(getNameSaoYeuYen());
                list.add(getNameSaoTieuHongSa());
                list.add(getNameSaoThoPhu());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoTamtang());
                list.add(getNameSaoKhongphong());

                break;

            case 2:
                // Branch 2 adds six records, three CATTINH first.
                list.add(getNameSaoThientai());
                list.add(getNameSaoUvitinh());
                list.add(getNameSaoTueHop());
                list.add(getNameSaoKiepSat());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoDiatac());

                break;
            case 3:
                // Branch 3 adds eight records, five CATTINH first.
                list.add(getNameSaoThienPhu());
                list.add(getNameSaoDiaTai());
                list.add(getNameSaoLockho());
                list.add(getNameSaoDanNhat());
                list.add(getNameSaoKimduong());
                list.add(getNameSaoThoOn());

                list.add(getNameSaoThienOn());
                list.add(getNameSaoPhimasat());

                break;
            case 4:
                // Branch 4 adds seven records. For stem 8 the stem pass has placed Tuthoidaimo
                // ahead of them.
                list.add(getNameSaoThienMa());
                list.add(getNameSaoTieuHao());
                list.add(getNameSaoNguyethu());
                list.add(getNameSaoBangtieu());
                list.add(getNameSaoHakhoi());
                list.add(getNameSaoBachho());
                list.add(getNameSaoSatchu());
                break;
            case 5:
                // Branch 5 adds eight records, four CATTINH first.
                list.add(getNameSaoThienThanh());
                list.add(getNameSaoManDucTinh());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoNgocduong());

                list.add(getNameSaoDaiHao());

                list.add(getNameSaoCuukhong());
                list.add(getNameSaoToichi());
                list.add(getNameSaoLysang());
                break;

            case 6:
                // Branch 6 adds five records, the shortest branch entry this month.
                list.add(getNameSaoMinhtinh());
                list.add(getNameSaoKinhtam());
                list.add(getNameSaoGiaithan());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoNguyethoa());
                break;

            case 7:
                // Branch 7 adds eight records, three CATTINH first.
                list.add(getNameSaoNguyetgiai());
                list.add(getNameSaoPhoho());
                list.add(getNameSaoHoangAn());
                list.add(getNameSaoNguyetPha());
                list.add(getNameSaoLucbatthanh());
                list.add(getNameSaoThancach());
                list.add(getNameSaoHuyenvu());
                list.add(getNameSaoQuatu());
                break;

            case 8:
                // Branch 8 adds eight records, six CATTINH first.
                list.add(getNameSaoThienQuan());
                list.add(getNameSaoNguphu());
                list.add(getNameSaoPhucsinh());

                list.add(getNameSaoHoatDieu());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoLoicong());
                list.add(getNameSaoThocam());

                break;

            case 9:
                // Branch 9 adds nine records, three CATTINH first.
                list.add(getNameSaoThienHy());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoThienNguc());

                list.add(getNameSaoThienHoa());
                list.add(getNameSaoThuTu());
                list.add(getNameSaoCautran());
                list.add(getNameSaoCothan());
                list.add(getNameSaoLobansat());


                break;
            case 10:
                // Branch 10 adds twelve records, the longest branch entry this month.
                list.add(getNameSaoThanhTam());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoThanhLong());
                list.add(getNameSaoThienCuong());

                list.add(getNameSaoDiaPha());

                list.add(getNameSaoHoangVu());
                list.add(getNameSaoNguquy());
                list.add(getNameSaoNguyethinh());
                list.add(getNameSaoNguhu());
                list.add(getNameSaoTuthoicoqua());
                list.add(getNameSaoQuykhoc());
                break;
            case 11:
                // Branch 11 adds ten records, seven CATTINH first.
                list.add(getNameSaoSinhkhi());
                list.add(getNameSaoNguyetTai());
                list.add(getNameSaoAmDuc());
                list.add(getNameSaoIchhau());
                list.add(getNameSaoDichMa());
                list.add(getNameSaoPhuchau());
                list.add(getNameSaoMinhduong());
                list.add(getNameSaoThientac());
                list.add(getNameSaoNguyetYem());
                list.add(getNameSaoNhancach());

                break;
        }

        // Stem records first, then branch records, matching the other eleven month tables.
        return list;
    }
}
