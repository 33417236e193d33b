package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Builds lists of lucky and unlucky stars for lunar months, keyed by a
 * heavenly stem index and an earthly branch index.
 */
public class SaoHungTinhCatTinh {
    /**
     * Returns the stars for a day in lunar month 10. The day is given as a heavenly stem index
     * (thienCan) and an earthly branch index (diaChi). Stem entries always come before branch
     * entries in the returned list. Callers that show the list in order depend on this. The result
     * is never null. It is empty only when diaChi is outside 0–11 and the stem case adds nothing.
     */
    public ArrayList<SaoObject> getSaoTotThang10AmLichWithThienCan(int thienCan, int diaChi) {
        ArrayList<SaoObject> list = new ArrayList<>();
        // Only stems 0, 1, 3, 5, 6, 8 and 9 have entries this month. Any other value, including
        // one outside 0–9, adds nothing here and falls through to the branch switch.
        switch (thienCan) {
            case 0:
                list.add(getNameSaoNguyetDuc());
                // The stem cases also test diaChi because some stars need an exact stem and branch
                // pair. In the 60-day cycle a stem and its branch always share parity, so every
                // pair tested here, such as (0,0), (8,4) and (9,11), can occur.
                if (diaChi == 0) {
                    list.add(getNameSaoThienXa());
                }
                break;

            case 1:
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
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoNguyetKhong());
                if (diaChi == 0) {
                    list.add(getNameSaoThiendia());
                }
                break;

            case 8:
                list.add(getNameSaoNguyetDuc());
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                // Stem 8 has two separate checks, one for branch 0 and one for branch 4. Because a
                // day has only one branch, at most one of these stars is added.
                if (diaChi == 0) {
                    list.add(getNameSaoThiendiachuyensat());
                }
                if (diaChi == 4) {
                    list.add(getNameSaoTuthoidaimo());
                }
                break;

            case 9:
                list.add(getNameSaoThienQuy());
                // In this month, branch 1 gives Amthac and branch 11 gives Duongthac. Month 12
                // uses the opposite mapping, so do not share this block between months.
                if (diaChi == 1) {
                    list.add(getNameSaoAmthac());
                }
                if (diaChi == 11) {
                    list.add(getNameSaoDuongthac());
                }
                break;
        }

        // Every branch from 0 to 11 has its own case, so a valid diaChi always adds at least six
        // stars. A value outside that range adds nothing.
        switch (diaChi) {
            case 0:
                list.add(getNameSaoThienMa());
                list.add(getNameSaoUvitinh());
                list.add(getNameSaoYeuYen());
                // HoangVu is listed under branches 2, 6 and 10, and MauThuong under 8 and 9. Each
                // appears once per branch, so a single call never adds either of them twice.
                list.add(getNameSaoBachho());
                list.add(getNameSaoNguyetkien());
                list.add(getNameSaoPhudaudat());

                break;

            case 1:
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
                list.add(getNameSaoMinhtinh());
                list.add(getNameSaoNguphu());
                list.add(getNameSaoLucHop());
                list.add(getNameSaoTieuHao());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoHakhoi());
                list.add(getNameSaoNguhu());
                break;

            case 3:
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
                list.add(getNameSaoThienQuan());
                list.add(getNameSaoTueHop());
                list.add(getNameSaoGiaithan());
                list.add(getNameSaoHoangAn());
                list.add(getNameSaoDiatac());
                list.add(getNameSaoToichi());
                break;

            case 5:
                list.add(getNameSaoKinhtam());
                list.add(getNameSaoDichMa());
                list.add(getNameSaoTieuHongSa());
                list.add(getNameSaoCautran());
                list.add(getNameSaoNguyetPha());
                list.add(getNameSaoLysang());
                break;

            case 6:
                list.add(getNameSaoNguyetgiai());
                list.add(getNameSaoHoatDieu());
                list.add(getNameSaoPhoho());
                list.add(getNameSaoThanhLong());
                list.add(getNameSaoThienLai());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoHoangSa());
                break;

            case 7:
                list.add(getNameSaoThienHy());
                list.add(getNameSaoNguyetTai());
                list.add(getNameSaoPhucsinh());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoMinhduong());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoCothan());
                break;

            case 8:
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
                list.add(getNameSaoSinhkhi());
                list.add(getNameSaoThanhTam());
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoPhimasat());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoSatchu());
                list.add(getNameSaoLobansat());
                break;

            case 10:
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

        // The list is newly created on every call, so the caller may change it without affecting
        // later calls.
        return list;
    }

    /**
     * Returns the stars for a day in lunar month 11, using the same stem-then-branch layout as
     * month 10. Unlike the other months, this one can return the same star twice (see branch 5).
     */
    public ArrayList<SaoObject> getSaoTotThang11AmLichWithThienCan(int thienCan, int diaChi) {
        ArrayList<SaoObject> list = new ArrayList<>();
        // Stems 1, 4, 5 and 7 have explicit empty cases. They add nothing, just as a missing case
        // would. Case labels are not in numeric order: 9 comes before 7. Java matches on the
        // value, not the position, so the order of the labels has no effect.
        switch (thienCan) {

            case 0:
                list.add(getNameSaoNguyetAn());
                break;

            case 1:
                break;
            case 2:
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
                // Thiendia is added only on day (6,0). Stem 6 adds nothing on any other branch.
                if (diaChi == 0) {
                    list.add(getNameSaoThiendia());
                }
                break;

            case 9:
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                break;


            case 7:
                break;
            case 8:
                list.add(getNameSaoNguyetDuc());
                list.add(getNameSaoThienQuy());
                // On day (8,0) this month, three stars are added together, Thiendiachuyensat,
                // Amthac and Duongthac. Month 10 gives Amthac and Duongthac to stem 9 instead.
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
        // As in month 10, branches 0–11 each have their own case. Anything outside that range
        // leaves only the stem entries.
        switch (diaChi) {

            case 0:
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
                list.add(getNameSaoDiaTai());
                list.add(getNameSaoAmDuc());
                list.add(getNameSaoPhoho());
                list.add(getNameSaoLucHop());
                list.add(getNameSaoKimduong());
                list.add(getNameSaoNhancach());
                list.add(getNameSaoTamtang());

                break;

            case 2:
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
                list.add(getNameSaoMinhtinh());

                list.add(getNameSaoThanhTam());
                list.add(getNameSaoTamHop());
                list.add(getNameSaoDaiHao());
                break;
            case 5:
                // ThienQuy is also added by stems 8 and 9 above. A day with stem 8 or 9 and branch
                // 5 therefore gets ThienQuy twice. Anything that counts or dedups stars must allow
                // for this.
                list.add(getNameSaoThienQuy());
                list.add(getNameSaoNguphu());
                list.add(getNameSaoIchhau());
                list.add(getNameSaoKiepSat());
                list.add(getNameSaoLoicong());
                list.add(getNameSaoHuyenvu());
                list.add(getNameSaoLysang());
                break;

            case 6:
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
                list.add(getNameSaoCatkhanh());
                list.add(getNameSaoNguyetgiai());
                list.add(getNameSaoYeuYen());
                list.add(getNameSaoNguyethoa());
                list.add(getNameSaoNguyethu());
                list.add(getNameSaoNguquy());
                list.add(getNameSaoCautran());
                break;

            case 8:
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoThienHy());
                list.add(getNameSaoTamHop());
                // TamHop appears under branches 4 and 8 this month, and under 3 and 7 in month 10.
                // It is a branch-based star, so its branches move from month to month.
                list.add(getNameSaoMauThuong());
                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoHoangAn());
                list.add(getNameSaoThanhLong());
                list.add(getNameSaoCuukhong());
                list.add(getNameSaoCothan());
                list.add(getNameSaoThocam());
                break;

            case 9:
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
                list.add(getNameSaoSinhkhi());

                list.add(getNameSaoDaiHongSa());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoTuthoicoqua());
                list.add(getNameSaoQuykhoc());


                break;
            case 11:
                list.add(getNameSaoPhuchau());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoToichi());
                break;
        }

        return list;
    }

    /**
     * Returns the stars for a day in lunar month 12, with the same structure as the two methods
     * above. No branch case this month adds ThienQuy, so the stem 6 entry cannot be duplicated.
     */
    public ArrayList<SaoObject> getSaoTotThang12AmLichWithThienCan(int thienCan, int diaChi) {
        ArrayList<SaoObject> list = new ArrayList<>();
        switch (thienCan) {

            // Here the conditional ThienXa is added before NguyetKhong. In month 10 the
            // conditional star comes after the others. This affects only the position in the list,
            // not which stars are included.
            case 0:
                if (diaChi == 0) {
                    list.add(getNameSaoThienXa());
                }
                list.add(getNameSaoNguyetKhong());
                break;

            case 1:
                list.add(getNameSaoThienDucHop());
                list.add(getNameSaoNguyetDucHop());
                break;
            // Stems 2, 3 and 4 have empty cases and add nothing this month.
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;

            case 5:
                list.add(getNameSaoTrungtang());
                list.add(getNameSaoTrungphuc());
                break;
            case 6:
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
                // For stem 8 the stars depend only on the branch: Thiendiachuyensat for branch 0,
                // Tuthoidaimo for branch 4, and nothing otherwise.
                if (diaChi == 0) {
                    list.add(getNameSaoThiendiachuyensat());
                }
                if (diaChi == 4) {
                    list.add(getNameSaoTuthoidaimo());
                }
                break;
            // In month 12, branch 11 gives Amthac and branch 1 gives Duongthac. This is the
            // reverse of month 10.
            case 9:
                if (diaChi == 11) {
                    list.add(getNameSaoAmthac());
                }
                if (diaChi == 1) {
                    list.add(getNameSaoDuongthac());
                }
                break;
        }
        // Each branch from 0 to 11 adds between five and eleven stars. Branch 10 has the largest
        // set this month.
        switch (diaChi) {

            case 0:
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
                list.add(getNameSaoYeuYen());
                list.add(getNameSaoTieuHongSa());
                list.add(getNameSaoThoPhu());
                list.add(getNameSaoVangVong());
                list.add(getNameSaoChutuoc());
                list.add(getNameSaoTamtang());
                list.add(getNameSaoKhongphong());

                break;

            case 2:
                list.add(getNameSaoThientai());
                list.add(getNameSaoUvitinh());
                list.add(getNameSaoTueHop());
                list.add(getNameSaoKiepSat());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoDiatac());

                break;
            case 3:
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
                list.add(getNameSaoThienMa());
                list.add(getNameSaoTieuHao());
                list.add(getNameSaoNguyethu());
                list.add(getNameSaoBangtieu());
                list.add(getNameSaoHakhoi());
                list.add(getNameSaoBachho());
                list.add(getNameSaoSatchu());
                break;
            case 5:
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
                list.add(getNameSaoMinhtinh());
                list.add(getNameSaoKinhtam());
                list.add(getNameSaoGiaithan());
                list.add(getNameSaoHoangVu());
                list.add(getNameSaoNguyethoa());
                break;

            case 7:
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

        // The order is stem entries in switch order, then branch entries in the order they are
        // added. Changing the order of the add calls changes the order shown to callers.
        return list;
    }
}
