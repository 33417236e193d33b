package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Lookup tables for lunar months 7, 8 and 9. Each method maps a day's can index and chi index to a
 * list of SaoObject values. The class holds no state, so the methods can be called from any
 * instance and in any order.
 */
public class SaoHungTinhCatTinh {

    /**
     * Danh sách sao của ngày trong tháng 7 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang7AmLichWithThienCan(int thienCan, int diaChi){
        // A new list is built on every call, so a caller may change the result without affecting
        // later calls. The result is never null. Neither switch has a default, so a can outside
        // 0..9 adds nothing, and a chi outside 0..11 adds nothing. If both are out of range, the
        // list comes back empty.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        // Stars that depend on the can are added first, then stars that depend on the chi, and the
        // list keeps that order. Can 5 and can 9 add nothing here.
        switch (thienCan){
            case 0:
                listSao.add(getNameSaoTrungphuc());
                // Some stars need both indices to match, such as can 0 together with chi 4. The
                // chi check is nested inside the can case, so it only fires for that one pair.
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
                listSao.add(getNameSaoNguyetDucHop());
                if(diaChi == 9){
                    listSao.add(getNameSaoThiendia());
                }
                break;
            case 4:
                listSao.add(getNameSaoThienDucHop());
                if(diaChi == 8) {
                    //Thien xá
                    listSao.add(getNameSaoThienXa());
                }
                break;
            case 5:

                break;
            case 6:
                // Can 6 and can 7 add ThienQuy here, and chi 2 adds it again below. A day with can
                // 6 and chi 2 therefore has ThienQuy twice. The list is not deduplicated, so its
                // size is not a count of distinct stars.
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoTrungtang());
                if(diaChi == 8) {
                    listSao.add(getNameSaoDuongthac());
                }
                break;
            case 7:
                listSao.add(getNameSaoThienQuy());
                if(diaChi == 9) {
                    listSao.add(getNameSaoThiendiachuyensat());
                }
                if(diaChi == 1){
                    listSao.add(getNameSaoTuthoidaimo());
                }
                break;
            case 8:
                listSao.add(getNameSaoNguyetDuc());
                listSao.add(getNameSaoNguyetAn());
                break;
            case 9:
                break;
        }
        // Every chi from 0 to 11 has its own case, so in this month any in-range chi adds at least
        // five stars. Unlike the can switch, these lists are fixed and do not look at the can.
        switch (diaChi){
            case 0:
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
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoMinhduong());
                listSao.add(getNameSaoThuTu());
                listSao.add(getNameSaoNguquy());
                listSao.add(getNameSaoSatchu());
                break;
            case 2:
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoThanhTam());
                listSao.add(getNameSaoGiaithan());
                listSao.add(getNameSaoDichMa());
                listSao.add(getNameSaoNguyetPha());
                listSao.add(getNameSaoNguyethinh());
                listSao.add(getNameSaoKhongphong());
                break;
            case 3:
                listSao.add(getNameSaoCatkhanh());
                listSao.add(getNameSaoIchhau());
                listSao.add(getNameSaoThienLai());
                listSao.add(getNameSaoHoangVu());
                listSao.add(getNameSaoChutuoc());
                break;
            case 4:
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
                listSao.add(getNameSaoMinhtinh());
                listSao.add(getNameSaoManDucTinh());
                listSao.add(getNameSaoPhuchau());
                listSao.add(getNameSaoThoPhu());
                listSao.add(getNameSaoLucbatthanh());
                break;
            case 9:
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
        return listSao;
    }

    /**
     * Danh sách sao của ngày trong tháng 8 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang8AmLichWithThienCan(int thienCan, int diaChi){
        // This method follows the same rules as the month 7 table: a fresh non-null list, can
        // stars before chi stars, and an empty result when both indices are out of range.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        // Can 3 and can 4 add a star only when their paired chi matches. Can 5 and can 8 never add
        // anything in this month.
        switch (thienCan){
            case 0:
                listSao.add(getNameSaoThienPhuc());
                listSao.add(getNameSaoNguyetKhong());
                break;
            case 1:
                listSao.add(getNameSaoNguyetDucHop());
                listSao.add(getNameSaoTrungphuc());
                // In this month Amthac pairs with can 1 and chi 3. In month 7 it pairs with can 0
                // and chi 4, and in month 9 with can 0 and chi 2. The pairings differ for each
                // month, so they cannot be shared between the methods.
                if(diaChi == 3){
                    listSao.add(getNameSaoAmthac());
                }
                break;
            case 2:
                listSao.add(getNameSaoThienQuy());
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

                break;
            case 6:
                listSao.add(getNameSaoNguyetDuc());
                listSao.add(getNameSaoThienQuy());
                break;
            case 7:
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoTrungtang());
                // Can 7 with chi 9 adds two stars here. In month 7, Duongthac goes with can 6 and
                // chi 8 instead, and in month 9 with can 6 and chi 10.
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
                listSao.add(getNameSaoNguyetAn());
                break;
        }
        // Each chi adds a fixed list for this month, with at least four stars per in-range chi.
        switch (diaChi){
            case 0:
                listSao.add(getNameSaoThienQuan());
                listSao.add(getNameSaoDanNhat());
                listSao.add(getNameSaoThienLai());
                listSao.add(getNameSaoTieuHao());
                listSao.add(getNameSaoLucbatthanh());
                listSao.add(getNameSaoHakhoi());
                listSao.add(getNameSaoVangVong());
                break;
            case 1:
                listSao.add(getNameSaoManDucTinh());
                listSao.add(getNameSaoTamHop());
                listSao.add(getNameSaoMauThuong());
                listSao.add(getNameSaoCautran());
                listSao.add(getNameSaoThienCuong());
                listSao.add(getNameSaoDaiHao());
                break;
            case 2:
                listSao.add(getNameSaoGiaithan());
                listSao.add(getNameSaoThanhLong());
                listSao.add(getNameSaoKiepSat());
                listSao.add(getNameSaoHoangSa());
                break;
            case 3:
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
                listSao.add(getNameSaoMinhtinh());
                listSao.add(getNameSaoUvitinh());
                listSao.add(getNameSaoTucthe());
                listSao.add(getNameSaoNguyethoa());
                listSao.add(getNameSaoTamtang());
                listSao.add(getNameSaoLysang());
                listSao.add(getNameSaoQuykhoc());
                break;
            case 11:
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
        return listSao;
    }

    /**
     * Danh sách sao của ngày trong tháng 9 âm lịch theo thiên can và địa chi của ngày
     */
    public ArrayList<SaoObject> getSaoTotThang9AmLichWithThienCan(int thienCan, int diaChi){
        // This method follows the same rules as the other two tables: a fresh non-null list, can
        // stars before chi stars, and an empty result when both indices are out of range.
        ArrayList<SaoObject> listSao = new ArrayList<>();
        // Can 1 and can 9 add nothing here. Can 0, 3 and 4 add a star only when their paired chi
        // matches.
        switch (thienCan){
            case 0:
                if(diaChi == 2){
                    listSao.add(getNameSaoAmthac());
                }
                break;
            case 1:
                break;
            case 2:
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
                listSao.add(getNameSaoTrungtang());
                listSao.add(getNameSaoTrungphuc());
                break;
            case 6:
                listSao.add(getNameSaoThienQuy());
                listSao.add(getNameSaoNguyetAn());
                // Duongthac is added only for the pair of can 6 and chi 10.
                if(diaChi == 10) {
                    listSao.add(getNameSaoDuongthac());
                }
                break;
            case 7:
                listSao.add(getNameSaoThienDucHop());
                listSao.add(getNameSaoNguyetDucHop());
                listSao.add(getNameSaoThienQuy());
                // Can 7 checks two different chi values independently. Chi 9 adds one star and chi
                // 1 adds another, and any other chi adds only the three stars above.
                if(diaChi == 9) {
                    listSao.add(getNameSaoThiendiachuyensat());
                }
                if(diaChi == 1){
                    listSao.add(getNameSaoTuthoidaimo());
                }
                break;
            case 8:
                listSao.add(getNameSaoNguyetKhong());
            case 9:
                break;
        }
        // Chi 2, 5 and 6 each add TamHop, so in this month that star comes from the chi alone and
        // never from the can.
        switch (diaChi){
            case 0:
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
                listSao.add(getNameSaoThienThanh());
                listSao.add(getNameSaoNguphu());
                listSao.add(getNameSaoKinhtam());
                listSao.add(getNameSaoHoangAn());
                listSao.add(getNameSaoNgocduong());
                listSao.add(getNameSaoKiepSat());
                listSao.add(getNameSaoHoangVu());
                break;
        }
        return listSao;
    }
}
