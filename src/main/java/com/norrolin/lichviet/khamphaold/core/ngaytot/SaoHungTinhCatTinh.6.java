package com.norrolin.lichviet.khamphaold.core.ngaytot;

import java.util.ArrayList;

/**
 * Builds the lists of lucky and unlucky stars for a day of a lunar month, by heavenly stem
 * (thienCan) and earthly branch (diaChi).
 */
public class SaoHungTinhCatTinh {

	/**
	 * Thang 4 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang4AmLichWithThienCan(int thienCan, int diaChi) {
		// Two passes fill one new list per call: first the stars chosen by thienCan (some also
		// gated on diaChi), then the stars chosen by diaChi alone. Entries keep the order they
		// were added, so stem stars always come before branch stars. Example: thienCan 2, diaChi 6
		// gives ThienDucHop, ThienQuy, Trungtang, Thiendia and Thiendiachuyensat, then Uvitinh,
		// ThanhLong, HoangSa, Nguyetkien and Lysang, which is 10 entries.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		// Stem pass. It tests thienCan 0 to 9, but 4 has no case here, so stem 4 adds nothing in
		// this pass. Any value outside 0 to 9 also adds nothing, and nothing throws.
		if (thienCan == 0) {
			// ThienXa needs both thienCan 0 and diaChi 6. It is added before NguyetKhong, so with
			// that pair it is the first entry.
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThienXa());
			}
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
			nameSaoObjectArray.add(getNameSaoThanhTam());

		} else if (thienCan == 1) {
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
		} else if (thienCan == 2) {
			nameSaoObjectArray.add(getNameSaoThienDucHop());
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoTrungtang());
			// Thiendia and Thiendiachuyensat are added together only for thienCan 2 with diaChi 6.
			// All three methods of this class share this rule.
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThiendia());
				nameSaoObjectArray.add(getNameSaoThiendiachuyensat());
			}
			// Tuthoidaimo is added only for thienCan 2 with diaChi 10. All three methods share
			// this rule too.
			if (diaChi == 10) {
				nameSaoObjectArray.add(getNameSaoTuthoidaimo());
			}
		} else if (thienCan == 3) {
			nameSaoObjectArray.add(getNameSaoThienQuy());
			// For stem 3 in this month, Amthac goes with diaChi 7 and Duongthac goes with diaChi
			// 5. The month 6 method uses the opposite pairing, so edit each month on its own
			// terms.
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
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		} else if (thienCan == 8) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		} else if (thienCan == 9) {
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		}
		// Branch pass. It runs whatever the stem pass did. Every diaChi from 0 to 11 adds at least
		// one star, so the result is empty only when diaChi is outside 0 to 11 and the stem pass
		// also matched nothing. Within this pass a star can appear under several branches (HoangVu
		// under 0, 4 and 8), but never twice for one branch.
		if (diaChi == 0) {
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
			nameSaoObjectArray.add(getNameSaoPhuchau());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHoangAn());
			nameSaoObjectArray.add(getNameSaoTieuHongSa());
			nameSaoObjectArray.add(getNameSaoCautran());
			nameSaoObjectArray.add(getNameSaoThoPhu());
			nameSaoObjectArray.add(getNameSaoThuTu());
			nameSaoObjectArray.add(getNameSaoLucbatthanh());
		} else if (diaChi == 6) {
			nameSaoObjectArray.add(getNameSaoUvitinh());
			nameSaoObjectArray.add(getNameSaoThanhLong());
			nameSaoObjectArray.add(getNameSaoHoangSa());
			nameSaoObjectArray.add(getNameSaoNguyetkien());
			nameSaoObjectArray.add(getNameSaoLysang());
		} else if (diaChi == 7) {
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
			nameSaoObjectArray.add(getNameSaoDiaTai());
			nameSaoObjectArray.add(getNameSaoDichMa());
			nameSaoObjectArray.add(getNameSaoKimduong());
			nameSaoObjectArray.add(getNameSaoNguyetPha());
			nameSaoObjectArray.add(getNameSaoThancach());
			nameSaoObjectArray.add(getNameSaoVangVong());
		}
		return nameSaoObjectArray;
	}

	/**
	 * Thang 5 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang5AmLichWithThienCan(int thienCan, int diaChi) {
		// Same two-pass layout as month 4, with its own tables. There is no duplicate check
		// between the passes. For example, thienCan 3 with diaChi 11 gives ThienQuy, Trungtang,
		// then ThienQuy again from the branch pass, then Nguphu, Phucsinh, KiepSat, Chutuoc and
		// Khongphong. That is 8 entries with ThienQuy twice.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		// Stems 0, 1 and 6 match here but add nothing, and stem 5 has no case. All four therefore
		// get only the branch-pass stars.
		if (thienCan == 0) {

		} else if (thienCan == 1) {

		} else if (thienCan == 2) {
			nameSaoObjectArray.add(getNameSaoNguyetDuc());
			nameSaoObjectArray.add(getNameSaoThienQuy());
			// In this month all four conditional stars come from the single pair thienCan 2 with
			// diaChi 6. Month 4 and month 6 split Amthac and Duongthac across other stems and
			// branches.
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
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoTrungtang());
		} else if (thienCan == 4) {
			nameSaoObjectArray.add(getNameSaoNguyetAn());
		} else if (thienCan == 6) {

		} else if (thienCan == 7) {
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
			nameSaoObjectArray.add(getNameSaoThienPhuc());
		} else if (thienCan == 8) {
			nameSaoObjectArray.add(getNameSaoThienPhuc());
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
		} else if (thienCan == 9) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		}
		// Branch pass for month 5. As in month 4, every diaChi from 0 to 11 adds stars, and values
		// outside that range add none.
		if (diaChi == 0) {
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
			nameSaoObjectArray.add(getNameSaoDiaTai());
			nameSaoObjectArray.add(getNameSaoThanhTam());
			nameSaoObjectArray.add(getNameSaoCatkhanh());
			nameSaoObjectArray.add(getNameSaoAmDuc());
			nameSaoObjectArray.add(getNameSaoKimduong());
			nameSaoObjectArray.add(getNameSaoNguyethoa());
			nameSaoObjectArray.add(getNameSaoNguyethu());
			nameSaoObjectArray.add(getNameSaoNhancach());
		} else if (diaChi == 2) {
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
			nameSaoObjectArray.add(getNameSaoPhuchau());
			nameSaoObjectArray.add(getNameSaoDaiHongSa());
			nameSaoObjectArray.add(getNameSaoHuyenvu());
		} else if (diaChi == 6) {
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
			// ThienQuy is also added by the stem pass for thienCan 2 and 3. With diaChi 11 those
			// stems therefore list it twice.
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoNguphu());
			nameSaoObjectArray.add(getNameSaoPhucsinh());
			nameSaoObjectArray.add(getNameSaoKiepSat());
			nameSaoObjectArray.add(getNameSaoChutuoc());
			nameSaoObjectArray.add(getNameSaoKhongphong());
		}
		return nameSaoObjectArray;
	}

	/**
	 * Thang 6 âm lịch
	 */
	public ArrayList<SaoObject> getSaoTotThang6AmLichWithThienCan(int thienCan, int diaChi) {
		// Same two-pass layout for month 6. Example: thienCan 0 with diaChi 6 gives ThienQuy,
		// NguyetDuc and ThienXa, then Minhtinh, Catkhanh, LucHop, ThienLai, ThuTu, VangVong,
		// Nguyetkien and Lysang, which is 11 entries.
		ArrayList<SaoObject> nameSaoObjectArray = new ArrayList<SaoObject>();
		// Stem pass for month 6. Stem 1 matches but adds nothing, and stems 8 and 9 have no case,
		// so those three get only the branch-pass stars.
		if (thienCan == 0) {
			nameSaoObjectArray.add(getNameSaoThienQuy());
			nameSaoObjectArray.add(getNameSaoNguyetDuc());
			// Here ThienXa is added after ThienQuy and NguyetDuc. In month 4 the same pair puts
			// ThienXa first, so list order differs between the months for the same stem and
			// branch.
			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThienXa());
			}
		} else if (thienCan == 1) {

		} else if (thienCan == 2) {
			// ThienQuy comes from stems 0, 2 and 3 in this month. Stem 2 in this month adds no
			// Trungtang; stem 5 adds it instead.
			nameSaoObjectArray.add(getNameSaoThienQuy());

			if (diaChi == 6) {
				nameSaoObjectArray.add(getNameSaoThiendia());
				nameSaoObjectArray.add(getNameSaoThiendiachuyensat());
			}
			if (diaChi == 10) {
				nameSaoObjectArray.add(getNameSaoTuthoidaimo());
			}
		} else if (thienCan == 3) {
			nameSaoObjectArray.add(getNameSaoThienQuy());
			// For stem 3 this month pairs Amthac with diaChi 5 and Duongthac with diaChi 7. This
			// is the opposite of the month 4 pairing.
			if (diaChi == 5) {
				nameSaoObjectArray.add(getNameSaoAmthac());
			}
			if (diaChi == 7) {
				nameSaoObjectArray.add(getNameSaoDuongthac());
			}
		} else if (thienCan == 4) {
			nameSaoObjectArray.add(getNameSaoTrungphuc());
		} else if (thienCan == 5) {
			nameSaoObjectArray.add(getNameSaoThienDucHop());
			nameSaoObjectArray.add(getNameSaoNguyetDucHop());
			nameSaoObjectArray.add(getNameSaoTrungtang());
		} else if (thienCan == 6) {
			nameSaoObjectArray.add(getNameSaoNguyetKhong());
		} else if (thienCan == 7) {
			nameSaoObjectArray.add(getNameSaoNguyetAn());
		}
		// Branch pass for month 6. Every diaChi from 0 to 11 adds stars. ThienCuong appears under
		// both 4 and 11, and MauThuong under both 2 and 3. Lysang is added for 2 and 6 here, as it
		// is in months 4 and 5.
		if (diaChi == 0) {
			nameSaoObjectArray.add(getNameSaoGiaithan());
			nameSaoObjectArray.add(getNameSaoThienOn());
			nameSaoObjectArray.add(getNameSaoHoangVu());
			nameSaoObjectArray.add(getNameSaoNguyethoa());
			nameSaoObjectArray.add(getNameSaoHoangSa());
			nameSaoObjectArray.add(getNameSaoCuukhong());
		} else if (diaChi == 1) {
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

		return nameSaoObjectArray;
	}
}
