package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Builds SaoObject records for single stars and lists the stars that fall on a day in lunar months
 * 1 to 3. A day is keyed by its stem index thienCan and its branch index diachi.
 */
public class SaoHungTinhCatTinh {

    /**
     * Each getter builds a new SaoObject on every call. Lists from different calls never share an
     * instance, so changing a field on one entry leaves the others untouched.
     */
    public SaoObject getNameSaoKhongphong() {
        SaoObject saoObject = new SaoObject();
        saoObject.tenSao = "Không phòng";
        saoObject.mota = "Kỵ giá thú";
        saoObject.typeSao = SaoObject.LOAISAO.HUNGTINH;
        // In the HUNGTINH records shown, each activity score is either 0 or -1 and none is
        // positive. Keep new bad stars in that range if the scores are summed with the good ones.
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
     * Âm thác scores -1 on every activity except diemXuathanh, which stays 0.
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
     * Dương thác scores -1 only on diemKhoiCong and diemXuathanh. Every other activity stays at 0.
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
     * Quỷ khốc scores -1 everywhere except diemNhapTrach, which stays 0.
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
     * Returns the stars for a day in lunar month 1. Stem stars come first, then branch stars, each
     * in the order written, and the list keeps that order. Example: (0, 2) gives ThienQuy,
     * Trungtang and Duongthac from the stem part, then the seven branch-2 stars from ManDucTinh to
     * Loicong, ten entries in all.
     */
    public ArrayList<SaoObject> getSaoTotThang1AmLichWithThienCan(int thienCan, int diachi) {
        // Despite the name, this list collects every star that applies to the day, good and bad
        // alike. Không phòng, Âm thác and the other HUNGTINH records land here too, so callers
        // must read typeSao rather than treat every entry as favourable.
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            // Thiên quý is added for stems 0 and 1 in every month shown, whatever the branch.
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoTrungtang());
            // Dương thác needs both values to match: stem 0 with branch 2 in this month. Month 2
            // uses stem 1 with branch 3 and month 3 uses stem 0 with branch 4, so the pair shifts
            // with the month.
            if(diachi==2){
                danhSachTot.add(getNameSaoDuongthac());
            }
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            // Thiendiachuyensat on stem 1 with branch 3 and Tuthoidaimo on stem 1 with branch 7
            // are the same in all three months. These are two separate ifs, but at most one can
            // match because diachi holds one value.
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
            // With stem 4, nothing is added unless the branch is 2, so a stem-4 day on any other
            // branch gets only branch stars. Thiên xá is tied to stem 4 with branch 2 in all three
            // months.
            if(diachi==2){
                danhSachTot.add(getNameSaoThienXa());
            }
        }else if(thienCan==5){
            danhSachTot.add(getNameSaoThienPhuc());
        }else if(thienCan==6){
            danhSachTot.add(getNameSaoTrungphuc());
            // Âm thác also shifts by month: stem 6 with branch 10 here, stem 7 with branch 9 in
            // month 2, stem 6 with branch 8 in month 3.
            if(diachi==10){
                danhSachTot.add(getNameSaoAmthac());
            }
        }else if(thienCan==7){
            danhSachTot.add(getNameSaoNguyetDucHop());
        }else if(thienCan==8){
            danhSachTot.add(getNameSaoNguyetKhong());
            danhSachTot.add(getNameSaoThienDucHop());
        }else if(thienCan==9){
            // Stem 9 likewise adds only on branch 3, and does so in every month.
            if(diachi==3){
                danhSachTot.add(getNameSaoThiendia());
            }
        }
        // stars depending on the earthly branch only
        if(diachi==0){
            // The branch part does not look at thienCan, so a given diachi always appends the same
            // tail in this month. Branch 0 here gives eight stars.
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
        // The result is never null. With thienCan outside 0..9 and diachi outside 0..11 nothing
        // matches and the list is empty. With only thienCan out of range, the branch stars are
        // still added.
        return danhSachTot;
    }

    /**
     * Returns the stars for a day in lunar month 2, with the same ordering and empty-list rules as
     * month 1. Stems 2 and 8 have no case in the stem chain, so those days get branch stars only.
     * Example: (2, 4) gives exactly the five branch-4 stars, from Uvitinh to Tamtang.
     */
    public ArrayList<SaoObject> getSaoTotThang2AmLichWithThienCan(int thienCan, int diachi) {
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoNguyetDuc());
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            danhSachTot.add(getNameSaoTrungtang());
            // In this month, stem 1 on branch 3 adds two stars, Thiendiachuyensat and Dương thác,
            // ahead of the branch-3 list.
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
            // Âm thác here needs stem 7 with branch 9; stem 6 adds only Nguyệt không.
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
            // Branch 0 carries thirteen stars in this month, the longest branch list in month 2.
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
            // Không phòng moves with the month: branch 4 in month 1, branch 5 here, branch 0 in
            // month 3.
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
            danhSachTot.add(getNameSaoThienHy());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoHuyenvu());
            danhSachTot.add(getNameSaoLoicong());
            danhSachTot.add(getNameSaoCothan());
            danhSachTot.add(getNameSaoThocam());
        }
        // The result is never null, and it is empty when neither index matches any case.
        return danhSachTot;
    }

    /**
     * Returns the stars for a day in lunar month 3, with the same ordering and empty-list rules as
     * months 1 and 2. Stem 7 has no case here, so a stem-7 day gets branch stars only.
     */
    public ArrayList<SaoObject> getSaoTotThang3AmLichWithThienCan(int thienCan, int diachi) {
        ArrayList<SaoObject> danhSachTot = new ArrayList<>();
        // stars depending on the heavenly stem (and some on the earthly branch too)
        if(thienCan==0){
            danhSachTot.add(getNameSaoThienQuy());
            // Dương thác in this month needs stem 0 with branch 4. A stem-0 day on any other
            // branch gets only Thiên quý from the stem part.
            if(diachi==4){
                danhSachTot.add(getNameSaoDuongthac());
            }
        }else if(thienCan==1){
            danhSachTot.add(getNameSaoThienQuy());
            if (diachi == 3) {
                danhSachTot.add(getNameSaoThiendiachuyensat());
            }
            if(diachi==7){
                danhSachTot.add(getNameSaoTuthoidaimo());
            }
        }else if(thienCan==2){
            danhSachTot.add(getNameSaoNguyetKhong());
        }else if(thienCan==3){
            danhSachTot.add(getNameSaoThienDucHop());
            danhSachTot.add(getNameSaoNguyetDucHop());
        }else if(thienCan==4){
            if(diachi==2){
                danhSachTot.add(getNameSaoThienXa());
            }
        }else if(thienCan==5){
            danhSachTot.add(getNameSaoTrungtang());
            danhSachTot.add(getNameSaoTrungphuc());
        }else if(thienCan==6){
            danhSachTot.add(getNameSaoNguyetAn());
            // Âm thác in this month needs stem 6 with branch 8, after Nguyệt ân is added for every
            // stem-6 day.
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
            danhSachTot.add(getNameSaoMinhtinh());
            danhSachTot.add(getNameSaoThanhTam());
            danhSachTot.add(getNameSaoTamHop());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoDaiHongSa());
            danhSachTot.add(getNameSaoHoangSa());
            danhSachTot.add(getNameSaoCothan());
            danhSachTot.add(getNameSaoLobansat());

            // Không phòng sits on branch 0 in this month. It is appended last, after the other
            // branch-0 stars.
            danhSachTot.add(getNameSaoKhongphong());
        }else if(diachi==1){
            // TamHop appears under branches 0, 1, 8 and 9 in this month. Each call adds it at most
            // once, because only one branch case runs.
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
            danhSachTot.add(getNameSaoYeuYen());
            danhSachTot.add(getNameSaoThienLai());
            danhSachTot.add(getNameSaoNguyethoa());
            danhSachTot.add(getNameSaoCautran());
            danhSachTot.add(getNameSaoNguyetkien());
        }else if(diachi==4){
            danhSachTot.add(getNameSaoManDucTinh());
            danhSachTot.add(getNameSaoThanhLong());
            danhSachTot.add(getNameSaoThoPhu());
            danhSachTot.add(getNameSaoThienOn());
            danhSachTot.add(getNameSaoNguquy());
            danhSachTot.add(getNameSaoNguyethinh());
            danhSachTot.add(getNameSaoPhudaudat());
            danhSachTot.add(getNameSaoTamtang());

        }else if(diachi==5){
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
            danhSachTot.add(getNameSaoThienMa());
            danhSachTot.add(getNameSaoPhucsinh());
            danhSachTot.add(getNameSaoGiaithan());
            danhSachTot.add(getNameSaoNguyetPha());

            danhSachTot.add(getNameSaoLucbatthanh());
            danhSachTot.add(getNameSaoCuukhong());
            danhSachTot.add(getNameSaoBachho());
            danhSachTot.add(getNameSaoQuykhoc());
        }else if(diachi==11){
            danhSachTot.add(getNameSaoThienThanh());
            danhSachTot.add(getNameSaoCatkhanh());
            danhSachTot.add(getNameSaoMauThuong());
            danhSachTot.add(getNameSaoTueHop());

            danhSachTot.add(getNameSaoNgocduong());
            danhSachTot.add(getNameSaoThuTu());
            danhSachTot.add(getNameSaoDiatac());
            danhSachTot.add(getNameSaoThocam());
        }
        // The caller gets its own new list, which it may sort or filter without affecting later
        // calls.
        return danhSachTot;
    }

}
