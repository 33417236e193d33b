/*
 * Builds a Tử Vi chart screen from one stored person and routes taps on it to other screens.
 * setData picks the birth hour entry, fills the shared zodiac list once, then calls
 * updateInfoLasoTuvi. That method converts the birthday, writes the header texts, rebuilds the
 * shared twelve-palace array in TuViDefine and places every star into it. Palace index i (0 to 11)
 * is used the same way throughout: in g_arrLasoTV, in arrItemLasoTuVi, in listCung, in
 * TuViDefine.itemZodiacModels and in each per-palace list from TuViCore. The detail and list
 * screens are added as fragments on top of the host activity and read the shared array that
 * updateInfoLasoTuvi last built.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.tuvi.core.TuViCore;
import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.core.itemSaoTV;
import com.norrolin.lichviet.tuvi.model.ItemZodiacModel;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.model.ZodiacModel;
import com.norrolin.lichviet.tuvi.utils.TuViDefine;
import com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView;
import com.norrolin.lichviet.tuvi.view.fragment.CacVongSaoFragment;
import com.norrolin.lichviet.tuvi.view.fragment.ChiTietCungTuViFragment;
import com.norrolin.lichviet.tuvi.view.fragment.ListPersonFragment;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LasotuviFragmentBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the binding and activity of one chart screen plus the state of the last computed chart, so
 * taps can open details for the palace the user chose.
 */
public class LaSoTuViViewModel extends BaseViewModel {
    /**
     * Host activity. The fragment transactions cast it to BaseActivity, so the screen must be
     * hosted by a BaseActivity subclass.
     */
    private Activity activity;

    /**
     * Birth-hour entry chosen in setData; its hour value sets the hour stem and branch in
     * updateInfoLasoTuvi.
     */
    private ZodiacModel zodiacModel;
    /**
     * Person whose chart is shown; set by setData and read again by updateInfoLasoTuvi and the
     * detail screen.
     */
    private PersonModel personModel;
    /**
     * The twelve palace cells, where the cell at position i shows palace index i.
     */
    private List<CungLaSoTuViView> arrItemLasoTuVi = new ArrayList<>();
    /**
     * Cục of the current chart, derived from the Mệnh palace and the year stem; several star rings
     * depend on it.
     */
    private TuViDefine.CUC_TV g_CucTV;
    private LasotuviFragmentBinding lasotuviFragmentBinding;

    /**
     * Palace names by index from the latest chart. It stays null until updateInfoLasoTuvi has run,
     * and showChiTietCungTuVi reads it.
     */
    private ArrayList<String> listCung;

    /**
     * Keeps the binding and activity, then records the palace cells in index order.
     */
    public LaSoTuViViewModel(LasotuviFragmentBinding binding, Activity activity) {
        this.lasotuviFragmentBinding = binding;
        this.activity = activity;

        // The cells are added in palace-index order (cung11 is index 0, cung10 is 1, through
        // cung12 at 11), which differs from their numeric names. The index mapping in onClick
        // matches this order, so reordering these lines means changing that mapping too.
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung11);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung10);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung9);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung7);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung5);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung1);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung2);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung3);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung4);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung6);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung8);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung12);
    }

    /**
     * Opens the detail screen for palace iIndex and passes it the palace together with its related
     * palaces from the shared array. updateInfoLasoTuvi must have run first, because both
     * g_arrLasoTV and listCung come from it.
     */
    private void showChiTietCungTuVi(int iIndex) {
        // Does nothing once the activity is finishing, so no transaction is started on a closing
        // screen.
        if (activity != null && !activity.isFinishing()) {
            itemLasoTV g_laso = TuViDefine.g_arrLasoTV[iIndex];
            int iThe_iIndex;
            // Picks the partner j with i + j ≡ 7 (mod 12). The branch only keeps j in 0..11. For
            // example, index 2 gives 7 - 2 = 5, and index 10 gives 19 - 10 = 9 when 10 is on the
            // upper side of the threshold.
            if (iIndex >= TuViDefine.CUNGTUVI.CUNGTUVI_THAN_A9.getValue()) {
                iThe_iIndex = 19 - iIndex;
            } else {
                iThe_iIndex = 7 - iIndex;
            }
            itemLasoTV g_NhiKhac = TuViDefine.g_arrLasoTV[iThe_iIndex];
            itemLasoTV g_NhiHop;
            // Same idea with i + j ≡ 1 (mod 12). Index 0 gives 1 and index 5 gives 13 - 5 = 8
            // (when 5 is past the threshold), so both results stay inside the array.
            if (iIndex <= TuViDefine.CUNGTUVI.CUNGTUVI_SUU_A2.getValue()) {
                g_NhiHop = TuViDefine.g_arrLasoTV[1 - iIndex];
            } else {
                g_NhiHop = TuViDefine.g_arrLasoTV[13 - iIndex];
            }

            // The two trine palaces sit 4 and 8 steps ahead, taken modulo 12. For index 10 they
            // are (14 % 12) = 2 and (18 % 12) = 6.
            itemLasoTV g_TamHop1 = TuViDefine.g_arrLasoTV[(iIndex + 4) % 12];
            itemLasoTV g_TamHop2 = TuViDefine.g_arrLasoTV[(iIndex + 8) % 12];
            // The opposite palace is 6 steps away: index 10 gives 4.
            itemLasoTV g_XungChieu = TuViDefine.g_arrLasoTV[(iIndex + 6) % 12];
            // The two neighbours. Adding 11 instead of subtracting 1 keeps the result
            // non-negative, so index 0 gives 11 and 1, and index 10 gives 9 and 11.
            itemLasoTV g_CungGiap1 = TuViDefine.g_arrLasoTV[(iIndex + 11) % 12];
            itemLasoTV g_CungGiap2 = TuViDefine.g_arrLasoTV[(iIndex + 1) % 12];

            // Each related palace goes into the fragment arguments under its own key as a
            // Parcelable. The title comes from listCung at the same index.
            Fragment temp = new ChiTietCungTuViFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("laso", g_laso);
            bundle.putString("title", listCung.get(iIndex));
            bundle.putParcelable("person_data", personModel);
            bundle.putParcelable("nhi_khac", g_NhiKhac);
            bundle.putParcelable("nhi_hop", g_NhiHop);
            bundle.putParcelable("tam_hop_1", g_TamHop1);
            bundle.putParcelable("tam_hop_2", g_TamHop2);
            bundle.putParcelable("xung_chieu", g_XungChieu);
            bundle.putParcelable("cung_giap_1", g_CungGiap1);
            bundle.putParcelable("cung_giap_2", g_CungGiap2);

            temp.setArguments(bundle);

            // Adds the detail fragment over the current content rather than replacing it, and puts
            // it on the back stack so Back removes it. The tag and back-stack name are the class's
            // simple name.
            FragmentTransaction fragmentTransaction = ((BaseActivity) activity).getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.add(10101010, temp, ChiTietCungTuViFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(ChiTietCungTuViFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }


    }

    /**
     * Shows the person list on top of the chart with the same animations and back-stack handling
     * as the detail screen. It is also skipped when the activity is finishing.
     */
    private void showListPerson() {
        if (activity != null && !activity.isFinishing()) {
            Fragment temp = new ListPersonFragment();
            FragmentTransaction fragmentTransaction = ((BaseActivity) activity).getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.add(10101010, temp, ListPersonFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(ListPersonFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }

    }

    /**
     * Click handler shared by the palace cells and the buttons of the chart layout.
     */
    public void onClick(View view) {
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung11);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung10);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung9);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung7);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung5);

        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung1);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung2);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung3);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung4);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung6);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung8);
        arrItemLasoTuVi.add(lasotuviFragmentBinding.cung12);

        // Maps each cell id to its palace index using the same order the constructor uses, so
        // cung1 opens index 5 and cung11 opens index 0.
        switch (view.getId()) {
            case R.id.cung1:
                showChiTietCungTuVi(5);
                break;
            case R.id.cung2:
                showChiTietCungTuVi(6);
                break;
            case R.id.cung3:
                showChiTietCungTuVi(7);
                break;
            case R.id.cung4:
                showChiTietCungTuVi(8);
                break;
            case R.id.cung5:
                showChiTietCungTuVi(4);
                break;
            case R.id.cung6:
                showChiTietCungTuVi(9);
                break;
            case R.id.cung7:
                showChiTietCungTuVi(3);
                break;
            case R.id.cung8:
                showChiTietCungTuVi(10);
                break;
            case R.id.cung9:
                showChiTietCungTuVi(2);
                break;
            case R.id.cung10:
                showChiTietCungTuVi(1);
                break;
            case R.id.cung11:
                showChiTietCungTuVi(0);
                break;
            case R.id.cung12:
                showChiTietCungTuVi(11);
                break;
            case R.id.btn_person:
                showListPerson();
                break;
            // Opens the star-ring screen with the same transaction steps as the other screens.
            case R.id.btn_cacvongsao:
                Fragment temp = new CacVongSaoFragment();
                FragmentTransaction fragmentTransaction = ((BaseActivity) activity).getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                fragmentTransaction.add(10101010, temp, CacVongSaoFragment.class.getSimpleName());
                fragmentTransaction.addToBackStack(CacVongSaoFragment.class.getSimpleName());
                fragmentTransaction.commit();
                break;
            // Back closes the whole host activity instead of popping a fragment.
            case R.id.btn_back:
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Entry point for showing a person: it stores the person, resolves the birth-hour entry, makes
     * sure the shared zodiac list is filled, then recomputes the whole chart.
     */
    public void setData(PersonModel person) {
        this.personModel = person;

        zodiacModel = new ZodiacModel();
        // The hour text is only parsed when it contains a space. Otherwise zodiacModel stays a
        // fresh ZodiacModel with no name set.
        if (personModel.getHours().contains(" ")) {
            String[] arr = personModel.getHours().split(Pattern.quote("("));
            // The text before the first "(" is the hour name, so "Name (details)" gives "Name"
            // after trim. If no entry from Utils.getAllZodiacs matches that name, only the name is
            // set and the hour stays at the fresh model's default.
            if (arr.length >= 2) {
                zodiacModel.setName(arr[0].trim());
                List<ZodiacModel> zodiacModels = Utils.getAllZodiacs();
                for (ZodiacModel zodiacModel1 : zodiacModels) {
                    // The match ignores case and stops at the first hit. The matching entry is
                    // marked focused and used as is.
                    if (zodiacModel1.getName().equalsIgnoreCase(arr[0].trim())) {
                        zodiacModel1.setFocus(true);
                        zodiacModel = zodiacModel1;
                        break;
                    }
                }
            }
        }

        // Fills the shared list only when it exists and is empty, so later calls keep the first
        // twelve entries. The order, from the Tý branch through Hợi, must match palace indices 0
        // to 11 because the drawing loop reads it by index.
        if (TuViDefine.itemZodiacModels != null && TuViDefine.itemZodiacModels.isEmpty()) {
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_ti_tuvi, TuViCore.getInstance().getTextChiTyUpcase(), R.drawable.tv_nguhanh_ti)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_suu_tuvi, TuViCore.getInstance().getTextChiSuuUpcase(), R.drawable.tv_nguhanh_suu)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_dan_tuvi, TuViCore.getInstance().getTextChiDanUpcase(), R.drawable.tv_nguhanh_dan_tuvi)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_mao_tuvi, TuViCore.getInstance().getTextChiMaoUpcase(), R.drawable.tv_nguhanh_mao)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_thin_tuvi, TuViCore.getInstance().getTextChiThinUpcase(), R.drawable.tv_nguhanh_thin)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_ty_tuvi, TuViCore.getInstance().getTextChiRanUpcase(), R.drawable.tv_nguhanh_ty)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_ngo_tuvi, TuViCore.getInstance().getTextChiNgoUpcase(), R.drawable.tv_nguhanh_ngo)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_mui_tuvi, TuViCore.getInstance().getTextChiMuiUpcase(), R.drawable.tv_nguhanh_mui)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_than_tuvi, TuViCore.getInstance().getTextChiThanUpcase(), R.drawable.tv_nguhanh_than)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_dau_tuvi, TuViCore.getInstance().getTextChiDauUpcase(), R.drawable.tv_nguhanh_dau)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_tuat_tuvi, TuViCore.getInstance().getTextChiTuatUpcase(), R.drawable.tv_nguhanh_tuat)
            );
            TuViDefine.itemZodiacModels.add(new ItemZodiacModel(
                    R.drawable.chu_hoi_tuvi, TuViCore.getInstance().getTextChiHoiUpcase(), R.drawable.tv_nguhanh_hoi)
            );
        }

        // Recomputes everything with the newly stored person and hour entry.
        updateInfoLasoTuvi();
    }

    /**
     * Builds the chart in one pass. It writes the header texts, rebuilds TuViDefine.g_arrLasoTV
     * with twelve fresh palaces, fills each cell, then places individual stars. Later placements
     * depend on palaces found earlier (Lộc Tồn, Văn Xương, Văn Khúc, Tả Phù, Hữu Bật, Mệnh, Thân,
     * Tử Vi), so the order of the blocks matters. It needs personModel and zodiacModel from
     * setData.
     */
    public void updateInfoLasoTuvi() {
        // Sets the core's current date to today, so the age and the year shown below follow the
        // device date.
        LVNCore.setCurrentDateSolar();
        int[] currentDate = LVNCore.getCurrentDate();

        // The birthday must be "day/month/year" with three numeric parts. For example, "15/8/1990"
        // gives day 15, month 8, year 1990. Fewer parts cause an index exception, and non-digits
        // make Integer.valueOf throw NumberFormatException.
        String[] arrBirthDate = personModel.getBirthday().split(Pattern.quote("/"));
        String day = arrBirthDate[0];
        String month = arrBirthDate[1];
        String year = arrBirthDate[2];

        LunarDate lunarDate;
        SolarDate solarDate;

        // An isSolarDate value of 1 means the stored date is solar and the lunar date is derived
        // from it. Any other value treats the stored date as lunar and derives the solar one. Both
        // dates are needed later: lunar for the stems and branches, solar for the hour.
        if (personModel.getIsSolarDate() == 1) {
            solarDate = new SolarDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0, 0, 0);
            lunarDate = DateConvert.solar2lunar(solarDate);
        } else {
            lunarDate = new LunarDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
            solarDate = DateConvert.lunar2solar(lunarDate);
        }

        if (lasotuviFragmentBinding != null) {
            lasotuviFragmentBinding.name.setText(personModel.getName());
        }

        // Year stem and branch come from the lunar year, and the month and day passed are zero.
        // They are also stored in TuViDefine for other chart code to read.
        int[] arrYear = TuViCore.getInstance().getLunarYear(lunarDate.getYear(), 0, 0);
        int i_can = arrYear[0];
        int i_chi = arrYear[1];
        TuViDefine.g_iDiaChi = i_chi;
        TuViDefine.g_iThienCan = TuViDefine.THIENCAN.getEnum(i_can);
        lasotuviFragmentBinding.year.setText(String.format("%d %s %s",
                lunarDate.getYear(),
                TuViCore.getInstance().getNameThienCan(i_can),
                TuViCore.getInstance().getNameDiachi(i_chi)));

        // Gender code 0 only for "nam" ignoring case. Empty, null or any other text gives 1. This
        // code is passed to several TuViCore placements.
        int gender = 0;
        if (TextUtils.isEmpty(personModel.getGender()) || !personModel.getGender().equalsIgnoreCase("nam")) {
            gender = 1;
        }
        String amDuong = String.format("%s %s", TuViCore.getInstance().getGioiTinhChi(i_chi), TuViCore.getInstance().getNameGioiTinh(gender));
        lasotuviFragmentBinding.tvAmduong.setText(amDuong);

        // The month and day stems and branches come from the lunar date. The displayed numbers are
        // the lunar month and day.
        int[] arrMonth = lunarDate.getLunarMonth();
        int monthCan = arrMonth[0];
        int monthChi = arrMonth[1];
        lasotuviFragmentBinding.tvMonth.setText(String.format("%d %s %s",
                lunarDate.getMonth(),
                TuViCore.getInstance().getNameThienCan(monthCan),
                TuViCore.getInstance().getNameDiachi(monthChi)));

        int[] arrDay = lunarDate.getLunarDay();
        int dayCan = arrDay[0];
        int dayChi = arrDay[1];
        lasotuviFragmentBinding.tvDay.setText(String.format("%d %s %s",
                lunarDate.getDay(),
                TuViCore.getInstance().getNameThienCan(dayCan),
                TuViCore.getInstance().getNameDiachi(dayChi)));

        //Gio
        int[] solarDateInt = new int[]{solarDate.getYear(), solarDate.getMonth(), solarDate.getDay()};
        // The hour stem depends on the solar day, so the solar date is passed along with the
        // chosen hour value. hourChi is reused by many placements below.
        int[] arrLunarHour = LunarDate.getLunarHour(solarDateInt, zodiacModel.getHour());
        int hourCan = arrLunarHour[0];
        int hourChi = arrLunarHour[1];
        lasotuviFragmentBinding.tvGio.setText(String.format("%s %s",
                TuViCore.getInstance().getNameThienCan(hourCan),
                TuViCore.getInstance().getNameDiachi(hourChi)));

        //Nam xem
        int solarToday = DateConvert.solar2lunar(new SolarDate(currentDate[0], currentDate[1], currentDate[2], 0, 0, 0)).getYear();
        // Age counts the birth year as 1. If the birth lunar year is Y and today's lunar year is Y
        // + 30, tuoi is 31. The first line shows the solar year of today instead.
        int tuoi = solarToday - lunarDate.getYear() + 1;
        lasotuviFragmentBinding.tvNamxem.setText(String.format("%d\n%s", currentDate[0], String.format("%d tuổi", tuoi)));

        lasotuviFragmentBinding.tvMenh.setText(TuViCore.getInstance().getMenhTVWithYear(lunarDate.getYear()));

        // The element is read back from the displayed Mệnh text by checking for each element name
        // in turn. The first match wins, and any text matching none of them becomes NGUHANH_HOA.
        String strMenh = lasotuviFragmentBinding.tvMenh.getText().toString();
        if (strMenh.contains("Kim")) {
            TuViDefine.g_NguHanhBanMenh = TuViDefine.NGUHANH.NGUHANH_KIM;
        } else if (strMenh.contains("Th\u1ed5")) {
            TuViDefine.g_NguHanhBanMenh = TuViDefine.NGUHANH.NGUHANH_THO;
        } else if (strMenh.contains("Thu\u1ef7")) {
            TuViDefine.g_NguHanhBanMenh = TuViDefine.NGUHANH.NGUHANH_THUY;
        } else if (strMenh.contains("M\u1ed9c")) {
            TuViDefine.g_NguHanhBanMenh = TuViDefine.NGUHANH.NGUHANH_MOC;
        } else {
            TuViDefine.g_NguHanhBanMenh = TuViDefine.NGUHANH.NGUHANH_HOA;
        }

        // The Mệnh palace comes from the lunar month and hour branch. The Cục, the major periods,
        // Thiên Tài and the Thiên Thương/Thiên Sứ pair all depend on it.
        TuViDefine.CUNGTUVI cungMenh = TuViCore.getInstance().tinhMenhTuViNguoiXem(lunarDate.getMonth(), hourChi);
        int idx = cungMenh.getValue();

        // Kiểm tra thuận nghịch lý
        idx = (idx + 1) % 2;
        // After idx = (value + 1) % 2, the test is true exactly when the Mệnh palace index and the
        // year branch have the same parity. For example, palace 4 with branch 2 gives idx 1 and an
        // even branch, so the thuận text is appended. Palace 4 with branch 3 gives the nghịch
        // text.
        if ((idx == 1 && i_chi % 2 == 0) ||
                (idx == 0 && i_chi % 2 == 1)) {
            lasotuviFragmentBinding.tvAmduong.setText(String.format("%s\n%s", amDuong, TuViCore.getInstance().getTextAmDuongThuanLy()));
        } else {
            lasotuviFragmentBinding.tvAmduong.setText(String.format("%s\n%s", amDuong, TuViCore.getInstance().getTextAmDuongNgichLy()));
        }

        // The Cục text line also gets the relation between the Cục and the year stem and branch.
        g_CucTV = TuViCore.getInstance().getCucTuvi(cungMenh, i_can);
        lasotuviFragmentBinding.tvCuc.setText(String.format("%s\n%s",
                String.format("%s", TuViCore.getInstance().getTextCucTuvi(g_CucTV)),
                TuViCore.getInstance().getTextTuongQuanMenhVaCuc(g_CucTV ,TuViDefine.THIENCAN.getEnum(i_can),TuViDefine.DIACHI.getEnum(i_chi))
        ));

        //Chuẩn bị dữ liệu
        //1. Vòng trường sinh và cung địa chi
        ArrayList<String> arrTmp = TuViCore.getInstance().tinhdanhsachVongTrangsinh(g_CucTV, i_chi, gender);

        //2. Tử vi và Thiên phủ
        TuViDefine.CUNGTUVI cungTuVi = TuViCore.getInstance().tinhsaoTuVi(g_CucTV, lunarDate.getDay());
        // Gets two lists indexed by palace: the Tử Vi group and the Thiên Phủ group, taken from
        // the Cục and the lunar day.
        ArrayList<ArrayList<itemSaoTV>> arrTVandTP = TuViCore.getInstance().tinhdanhsachVongSaoTV(g_CucTV, lunarDate.getDay());
        ArrayList<itemSaoTV> arrTuVi = arrTVandTP.get(0);
        ArrayList<itemSaoTV> arrThienPhu = arrTVandTP.get(1);
        //3. Vòng Thái Tuế
        ArrayList<itemSaoTV> arrThaiTue = TuViCore.getInstance().tinhVongSaoThaiTue(i_chi);

        //4. Vòng Lộc Tôn
        TuViDefine.CUNGTUVI cungLocTon = TuViCore.getInstance().tinhIndexVongLocTon(i_can);
        // The Lộc Tồn palace comes from the year stem alone. The ring, the Bác Sĩ, Kình Dương and
        // Đà La placements, and Quốc Ấn and Đường Phù all start from it.
        ArrayList<itemSaoTV> arrLocTon = TuViCore.getInstance().tinhVongSaoLocTon(cungLocTon, i_chi, gender);

        //5. Danh sách cung địa chi
        listCung = TuViCore.getInstance().tinhdanhsachMenhTuViNguoiXem(lunarDate.getMonth(), hourChi);

        // Tinh daihan
        String[] textDaihan = TuViCore.getInstance().getListDaihan(g_CucTV, gender, i_chi, cungMenh);

        //Tính triệt
        String[] textTriet = TuViCore.getInstance().tinhTriet(i_can);

        //Tính tuần
        String[] textTuan = TuViCore.getInstance().tinhTuan(i_can, i_chi);

        //Dua vao data
        TuViDefine.g_arrLasoTV = null;
        // Fresh palace objects on every call, so stars from a previously shown person do not stay
        // in the shared array that the detail screens read.
        TuViDefine.g_arrLasoTV = new itemLasoTV[12];
        for (int i = 0; i < 12; i++) {
            TuViDefine.g_arrLasoTV[i] = new itemLasoTV();
        }

        // Each list or array from TuViCore is read by palace index here, so all of them must hold
        // at least twelve entries.
        for (int i = 0; i < 12; i++) {
            itemLasoTV g_veLaso = TuViDefine.g_arrLasoTV[i];

            // The palace's branch index is its position in the array.
            g_veLaso.setiDiaChi(i);
            g_veLaso.setTenCung(listCung.get(i));

            g_veLaso.setTenSaoVongTuvi(arrTuVi.get(i));
            g_veLaso.setTenSaoVongThienphu(arrThienPhu.get(i));

            g_veLaso.setTenVongTrangsinh(arrTmp.get(i));

            // The cell texts are written from the same values stored in the palace item, so the
            // screen and the detail data agree.
            arrItemLasoTuVi.get(i).getTvTenCung().setText(listCung.get(i));
            arrItemLasoTuVi.get(i).getTvTrangSinh().setText(arrTmp.get(i));
            // Even palace indices show "+" and odd ones show "-".
            if (i % 2 == 0) {
                arrItemLasoTuVi.get(i).getTvAmDuong().setText("+");
            } else {
                arrItemLasoTuVi.get(i).getTvAmDuong().setText("-");
            }

            // Every palace starts with the Thân mark off and its Thân view hidden. The Thân block
            // further down turns on just one, so it must stay after this loop.
            g_veLaso.setbShowCungThan(false);

            g_veLaso.setVongSaoThaiTue(arrThaiTue.get(i));
            g_veLaso.setVongSaoLocTon(arrLocTon.get(i));

            g_veLaso.setTextDaihan(textDaihan[i]);
            g_veLaso.setTextTriet(textTriet[i]);
            g_veLaso.setTextTuan(textTuan[i]);

            // Triệt and Tuần markers show only when that palace's entry is exactly "1", ignoring
            // case. Any other text hides them.
            if (textTriet[i].equalsIgnoreCase("1")) {
                arrItemLasoTuVi.get(i).getTrietView().setVisibility(View.VISIBLE);
            } else {
                arrItemLasoTuVi.get(i).getTrietView().setVisibility(View.GONE);
            }

            if (textTuan[i].equalsIgnoreCase("1")) {
                arrItemLasoTuVi.get(i).getTuanView().setVisibility(View.VISIBLE);
            } else {
                arrItemLasoTuVi.get(i).getTuanView().setVisibility(View.GONE);
            }

            arrItemLasoTuVi.get(i).getThanView().setVisibility(View.GONE);

            arrItemLasoTuVi.get(i).getDaiHan().setText(textDaihan[i]);

            // The icon and name come from the shared zodiac list at the same index, which relies
            // on setData having filled it in branch order.
            arrItemLasoTuVi.get(i).getImgIcon().setImageResource(TuViDefine.itemZodiacModels.get(i).getResourceLaSo());
            arrItemLasoTuVi.get(i).getTvConGiap().setText(TuViDefine.itemZodiacModels.get(i).getName());
        }

        //Tinh sao co than
        TuViDefine.CUNGTUVI cungCoThan = TuViCore.getInstance().tinhSaoCoThan(i_chi);
        // Each placement below follows one pattern: find the palace, attach a new star object to
        // it, then let the matching TuViCore an-method fill that object through the getter.
        // Attaching first means the filled object is the one held by the palace.
        itemLasoTV temp_item = TuViDefine.g_arrLasoTV[cungCoThan.getValue()];
        itemSaoTV temp_sao = new itemSaoTV();
        temp_item.setSaoCoThan(temp_sao);
        TuViCore.getInstance().anSaoCoThan(temp_item.getSaoCoThan());

        //Tinh sao qua tu
        TuViDefine.CUNGTUVI cungQuaTu = TuViCore.getInstance().tinhSaoQuaTu(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungQuaTu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoQuaTu(temp_sao);
        TuViCore.getInstance().anSaoQuaTu(temp_item.getSaoQuaTu());

        //Dao hoa
        TuViDefine.CUNGTUVI cungDaoHoa = TuViCore.getInstance().tinhSaoDaoHoa(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungDaoHoa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDaoHoa(temp_sao);
        TuViCore.getInstance().anSaoDaoHoa(temp_item.getSaoDaoHoa());

        //Tinh Bac si
        TuViDefine.CUNGTUVI cungSaoBacSi = cungLocTon;

        // Bác Sĩ always shares the Lộc Tồn palace.
        temp_item = TuViDefine.g_arrLasoTV[cungSaoBacSi.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoBacSi(temp_sao);
        TuViCore.getInstance().anSaoBacSi(temp_item.getSaoBacSi());

        //Tinh Kinh Duong
        TuViDefine.CUNGTUVI cungKinhDuong = TuViDefine.CUNGTUVI.getEnum((cungSaoBacSi.getValue() + 1) % 12);
        // Kình Dương sits one palace after Lộc Tồn, wrapping at 12. Lộc Tồn at 2 gives 3, and at
        // 11 gives 0.
        temp_item = TuViDefine.g_arrLasoTV[cungKinhDuong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoKinhDuong(temp_sao);
        TuViCore.getInstance().anSaoKinhDuong(temp_item.getSaoKinhDuong(), cungKinhDuong);

        //Tinh Da La
        TuViDefine.CUNGTUVI cungDaLa = TuViDefine.CUNGTUVI.getEnum((cungSaoBacSi.getValue() + 11) % 12);
        // Đà La sits one palace before Lộc Tồn. Adding 11 keeps the index positive, so Lộc Tồn at
        // 0 gives 11.
        temp_item = TuViDefine.g_arrLasoTV[cungDaLa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDala(temp_sao);
        TuViCore.getInstance().anSaoDaLa(temp_item.getSaoDala(), cungDaLa);

        //Hoa tinh
        TuViDefine.CUNGTUVI cungHoaTinh = TuViCore.getInstance().tinhSaoHoaTinh(i_chi, hourChi + 1, gender);
        // Hỏa Tinh and Linh Tinh get the hour branch plus one and the gender code. Many calls
        // below pass i_chi + 1 or hourChi + 1 while others pass the raw value, so keep each call's
        // form when editing.
        temp_item = TuViDefine.g_arrLasoTV[cungHoaTinh.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHoaTinh(temp_sao);
        TuViCore.getInstance().anSaoHoaTinh(temp_item.getSaoHoaTinh());
        // Palaces Dần through Ngọ get "Đ" and every other palace gets "H". The mark is set after
        // the an-method, so it overrides whatever that method left there.
        if (cungHoaTinh == TuViDefine.CUNGTUVI.CUNGTUVI_DAN_A3 ||
                cungHoaTinh == TuViDefine.CUNGTUVI.CUNGTUVI_MAO_A4 ||
                cungHoaTinh == TuViDefine.CUNGTUVI.CUNGTUVI_THIN_A5 ||
                cungHoaTinh == TuViDefine.CUNGTUVI.CUNGTUVI_RAN_A6 ||
                cungHoaTinh == TuViDefine.CUNGTUVI.CUNGTUVI_NGO_A7) {
            temp_item.getSaoHoaTinh().setTenSaoVongMieuDia("Đ");
        } else {
            temp_item.getSaoHoaTinh().setTenSaoVongMieuDia("H");
        }

        //Linh tinh
        TuViDefine.CUNGTUVI cungLinhTinh = TuViCore.getInstance().tinhSaoLinhTinh(i_chi, hourChi + 1, gender);
        temp_item = TuViDefine.g_arrLasoTV[cungLinhTinh.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoLinhTinh(temp_sao);
        TuViCore.getInstance().anSaoLinhTinh(temp_item.getSaoLinhTinh());
        if (cungLinhTinh == TuViDefine.CUNGTUVI.CUNGTUVI_DAN_A3 ||
                cungLinhTinh == TuViDefine.CUNGTUVI.CUNGTUVI_MAO_A4 ||
                cungLinhTinh == TuViDefine.CUNGTUVI.CUNGTUVI_THIN_A5 ||
                cungLinhTinh == TuViDefine.CUNGTUVI.CUNGTUVI_RAN_A6 ||
                cungLinhTinh == TuViDefine.CUNGTUVI.CUNGTUVI_NGO_A7) {
            temp_item.getSaoLinhTinh().setTenSaoVongMieuDia("Đ");
        } else {
            temp_item.getSaoLinhTinh().setTenSaoVongMieuDia("H");
        }

        //Thiên lá
        TuViDefine.CUNGTUVI cungThienLa = TuViDefine.CUNGTUVI.CUNGTUVI_THIN_A5;
        // Thiên La always goes in the Thìn palace and Địa Võng in the Tuất palace, whoever the
        // person is.
        temp_item = TuViDefine.g_arrLasoTV[cungThienLa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienLa(temp_sao);
        TuViCore.getInstance().anSaoThienLa(temp_item.getSaoThienLa());

        //Địa võng
        TuViDefine.CUNGTUVI cungDiaVong = TuViDefine.CUNGTUVI.CUNGTUVI_TUAT_A11;
        temp_item = TuViDefine.g_arrLasoTV[cungDiaVong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDiaVong(temp_sao);
        TuViCore.getInstance().anSaoDiaVong(temp_item.getSaoDiaVong());

        //Thiên giải
        TuViDefine.CUNGTUVI cungThienGiai = TuViCore.getInstance().tinhSaoThienGiai(lunarDate.getMonth());
        temp_item = TuViDefine.g_arrLasoTV[cungThienGiai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienGiai(temp_sao);
        TuViCore.getInstance().anSaoThienGiai(temp_item.getSaoThienGiai());

        //Địa giải
        TuViDefine.CUNGTUVI cungDiaGiai = TuViCore.getInstance().tinhSaoDiaGiai(lunarDate.getMonth());
        temp_item = TuViDefine.g_arrLasoTV[cungDiaGiai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDiaGiai(temp_sao);
        TuViCore.getInstance().anSaoDiaGiai(temp_item.getSaoDiaGiai());

        //Thiên Không
        TuViDefine.CUNGTUVI cungThienKhong = TuViCore.getInstance().tinhSaoThienKhong(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungThienKhong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienKhong(temp_sao);
        TuViCore.getInstance().anSaoThienKhong(temp_item.getSaoThienKhong());

        //Van tinh
        TuViDefine.CUNGTUVI cungVanTinh = TuViCore.getInstance().tinhSaoVanTinh(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungVanTinh.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoVanTinh(temp_sao);
        TuViCore.getInstance().anSaoVanTinh(temp_item.getSaoVanTinh());

        //Thien tru
        TuViDefine.CUNGTUVI cungThienTru = TuViCore.getInstance().tinhSaoThienTru(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungThienTru.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienTru(temp_sao);
        TuViCore.getInstance().anSaoThienTru(temp_item.getSaoThienTru());

        //Thien hinh
        TuViDefine.CUNGTUVI cungThienHinh = TuViCore.getInstance().tinhSaoThienHinh(lunarDate.getMonth());
        temp_item = TuViDefine.g_arrLasoTV[cungThienHinh.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienHinh(temp_sao);
        TuViCore.getInstance().anSaoThienHinh(temp_item.getSaoThienHinh());

        //Thien rieu, thien y
        TuViDefine.CUNGTUVI cungThienRieu = TuViCore.getInstance().tinhSaoThienRieu_ThienY(cungThienHinh);
        // Thiên Riêu and Thiên Y share the palace found from Thiên Hình's palace. Both objects are
        // attached before either is filled.
        temp_item = TuViDefine.g_arrLasoTV[cungThienRieu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienRieu(temp_sao);
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienY(temp_sao);
        TuViCore.getInstance().anSaoThienRieu(temp_item.getSaoThienRieu());
        TuViCore.getInstance().anSaoThienY(temp_item.getSaoThienY());

        //Hồng loan
        TuViDefine.CUNGTUVI cungHongLoan = TuViCore.getInstance().tinhSaoHongLoan(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungHongLoan.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHongLoan(temp_sao);
        TuViCore.getInstance().anSaoHongLoan(temp_item.getSaoHongLoan());

        //Thien hy
        TuViDefine.CUNGTUVI cungThienHy = TuViCore.getInstance().tinhSaoThienHy(cungHongLoan);
        // Thiên Hỷ is derived from the Hồng Loan palace, so that block must run first.
        temp_item = TuViDefine.g_arrLasoTV[cungThienHy.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienHy(temp_sao);
        TuViCore.getInstance().anSaoThienHy(temp_item.getSaoThienHy());

        //Đầu quân
        TuViDefine.CUNGTUVI cungDauQuan = TuViCore.getInstance().tinhSaoDauQuan(i_chi + 1, lunarDate.getMonth(), hourChi);
        // Đẩu Quân uses the year branch plus one, the lunar month and the raw hour branch.
        temp_item = TuViDefine.g_arrLasoTV[cungDauQuan.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDauQuan(temp_sao);
        TuViCore.getInstance().anSaoDauQuan(temp_item.getSaoDauQuan());

        //Hoa cai
        TuViDefine.CUNGTUVI cungHoaCai = TuViCore.getInstance().tinhSaoHoaCai(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungHoaCai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHoaCai(temp_sao);
        TuViCore.getInstance().anSaoHoaCai(temp_item.getSaoHoaCai());

        //Kiep sat
        TuViDefine.CUNGTUVI cungKiepSat = TuViCore.getInstance().tinhSaoKiepSat(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungKiepSat.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoKiepSat(temp_sao);
        TuViCore.getInstance().anSaoKiepSat(temp_item.getSaoKiepSat());

        //Pha toai
        TuViDefine.CUNGTUVI cungPhaToai = TuViCore.getInstance().tinhSaoPhaToai(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungPhaToai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoPhaToai(temp_sao);
        TuViCore.getInstance().anSaoPhaToai(temp_item.getSaoPhaToai());

        //Thien ma
        TuViDefine.CUNGTUVI cungThienMa = TuViCore.getInstance().tinhSaoThienMa(i_chi);
        temp_item = TuViDefine.g_arrLasoTV[cungThienMa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienMa(temp_sao);
        TuViCore.getInstance().anSaoThienMa(temp_item.getSaoThienMa());

        //Thien quan
        TuViDefine.CUNGTUVI cungThienQuan = TuViCore.getInstance().tinhSaoThienQuan(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungThienQuan.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienQuan(temp_sao);
        TuViCore.getInstance().anSaoThienQuan(temp_item.getSaoThienQuan());

        //Thien Phuc
        TuViDefine.CUNGTUVI cungThienPhuc = TuViCore.getInstance().tinhSaoThienPhuc(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungThienPhuc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienPhuc(temp_sao);
        TuViCore.getInstance().anSaoThienPhuc(temp_item.getSaoThienPhuc());

        //Luu Ha
        TuViDefine.CUNGTUVI cungLuuHa = TuViCore.getInstance().tinhSaoLuuHa(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungLuuHa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoLuuHa(temp_sao);
        TuViCore.getInstance().anSaoLuuHa(temp_item.getSaoLuuHa());

        //Dia kiep
        TuViDefine.CUNGTUVI cungDiaKiep = TuViCore.getInstance().tinhSaoDiaKiep(hourChi + 1);
        // Địa Kiếp and Địa Không also receive their own palace, unlike most an-methods.
        temp_item = TuViDefine.g_arrLasoTV[cungDiaKiep.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDiaKiep(temp_sao);
        TuViCore.getInstance().anSaoDiaKiep(temp_item.getSaoDiaKiep(), cungDiaKiep);

        //Dia khong
        TuViDefine.CUNGTUVI cungDiaKhong = TuViCore.getInstance().tinhSaoDiaKhong(hourChi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungDiaKhong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDiaKhong(temp_sao);
        TuViCore.getInstance().anSaoDiaKhong(temp_item.getSaoDiaKhong(), cungDiaKhong);

        //Ta Phu
        TuViDefine.CUNGTUVI cungTaPhu = TuViCore.getInstance().tinhSaoTaPhu(lunarDate.getMonth());
        temp_item = TuViDefine.g_arrLasoTV[cungTaPhu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoTaPhu(temp_sao);
        TuViCore.getInstance().anSaoTaPhu(temp_item.getSaoTaPhu());

        //Huu bat
        TuViDefine.CUNGTUVI cungHuuBat = TuViCore.getInstance().tinhSaoHuuBat(lunarDate.getMonth());
        // At this point temp_item still holds the Tả Phù palace, so for stem 8 Hóa Khoa is added
        // to Tả Phù's palace. It must stay before the reassignment below.
        if (i_can == 8) {
            temp_item.setSaoHoaKhoa(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKhoa(temp_item.getSaoHoaKhoa());
        }

        // From here temp_item is the Hữu Bật palace. For stem 4, Hóa Khoa is added there instead.
        temp_item = TuViDefine.g_arrLasoTV[cungHuuBat.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHuuBat(temp_sao);
        TuViCore.getInstance().anSaoHuuBat(temp_item.getSaoHuuBat());
        if (i_can == 4) {
            temp_item.setSaoHoaKhoa(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKhoa(temp_item.getSaoHoaKhoa());
        }

        //Van xuong
        TuViDefine.CUNGTUVI cungVanXuong = TuViCore.getInstance().tinhSaoVanXuong(hourChi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungVanXuong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoVanXuong(temp_sao);
        TuViCore.getInstance().anSaoVanXuong(temp_item.getSaoVanXuong());
        // The palace holding Văn Xương also gets Hóa Kỵ for stem 7 or Hóa Khoa for stem 2.
        if (i_can == 7) {
            temp_item.setSaoHoaKy(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKy(temp_item.getSaoHoaKy());
        } else if (i_can == 2) {
            temp_item.setSaoHoaKhoa(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKhoa(temp_item.getSaoHoaKhoa());
        }

        //Van khuc
        TuViDefine.CUNGTUVI cungVanKhuc = TuViCore.getInstance().tinhSaoVanKhuc(hourChi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungVanKhuc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoVanKhuc(temp_sao);
        TuViCore.getInstance().anSaoVanKhuc(temp_item.getSaoVanKhuc());
        // The palace holding Văn Khúc gets Hóa Kỵ for stem 5 or Hóa Khoa for stem 7. So for stem 7
        // the two stars split between the Văn Xương and Văn Khúc palaces.
        if (i_can == 5) {
            temp_item.setSaoHoaKy(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKy(temp_item.getSaoHoaKy());
        } else if (i_can == 7) {
            temp_item.setSaoHoaKhoa(new itemSaoTV());
            TuViCore.getInstance().anSaoHoaKhoa(temp_item.getSaoHoaKhoa());
        }

        //An Quang
        TuViDefine.CUNGTUVI cungAnQuang = TuViCore.getInstance().tinhSaoAnQuang(cungVanXuong, lunarDate.getDay());
        // Ân Quang counts from the Văn Xương palace by lunar day. Thiên Quý, Thai Phụ and Phong
        // Cáo below start from the Văn Khúc palace.
        temp_item = TuViDefine.g_arrLasoTV[cungAnQuang.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoAnQuang(temp_sao);
        TuViCore.getInstance().anSaoAnQuang(temp_item.getSaoAnQuang());

        //Thien quý
        TuViDefine.CUNGTUVI cungThienQuy = TuViCore.getInstance().tinhSaoThienQuy(cungVanKhuc, lunarDate.getDay());
        temp_item = TuViDefine.g_arrLasoTV[cungThienQuy.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienQuy(temp_sao);
        TuViCore.getInstance().anSaoThienQuy(temp_item.getSaoThienQuy());

        //Thai Phu
        TuViDefine.CUNGTUVI cungThaiPhu = TuViCore.getInstance().tinhSaoThaiPhu(cungVanKhuc);
        temp_item = TuViDefine.g_arrLasoTV[cungThaiPhu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThaiPhu(temp_sao);
        TuViCore.getInstance().anSaoThaiPhu(temp_item.getSaoThaiPhu());

        //Phong Cao
        TuViDefine.CUNGTUVI cungPhongCao = TuViCore.getInstance().tinhSaoPhongCao(cungVanKhuc);
        temp_item = TuViDefine.g_arrLasoTV[cungPhongCao.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoPhongCao(temp_sao);
        TuViCore.getInstance().anSaoPhongCao(temp_item.getSaoPhongCao());

        //Long tri
        TuViDefine.CUNGTUVI cungLongTri = TuViCore.getInstance().tinhSaoLongTri(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungLongTri.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoLongTri(temp_sao);
        TuViCore.getInstance().anSaoLongTri(temp_item.getSaoLongTri());

        //Phuong cac
        TuViDefine.CUNGTUVI cungPhuongCac = TuViCore.getInstance().tinhSaoPhuongCac(i_chi + 1);
        // Phượng Các and Giải Thần share one palace, found from the year branch plus one.
        temp_item = TuViDefine.g_arrLasoTV[cungPhuongCac.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoPhuongCac(temp_sao);
        temp_sao = new itemSaoTV();
        temp_item.setSaoGiaiThan(temp_sao);
        TuViCore.getInstance().anSaoPhuongCac(temp_item.getSaoPhuongCac());
        TuViCore.getInstance().anSaoGiaiThan(temp_item.getSaoGiaiThan());

        //Thien Khoi
        TuViDefine.CUNGTUVI cungThienKhoi = TuViCore.getInstance().tinhSaoThienKhoi(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungThienKhoi.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienKhoi(temp_sao);
        TuViCore.getInstance().anSaoThienKhoi(temp_item.getSaoThienKhoi());

        //Thien Viet
        TuViDefine.CUNGTUVI cungThienViet = TuViCore.getInstance().tinhSaoThienViet(i_can);
        temp_item = TuViDefine.g_arrLasoTV[cungThienViet.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienViet(temp_sao);
        TuViCore.getInstance().anSaoThienViet(temp_item.getSaoThienViet());

        //Thien khoc
        TuViDefine.CUNGTUVI cungThienKhoc = TuViCore.getInstance().tinhSaoThienKhoc(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungThienKhoc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienKhoc(temp_sao);
        TuViCore.getInstance().anSaoThienKhoc(temp_item.getSaoThienKhoc());

        //Thien Hu
        TuViDefine.CUNGTUVI cungThienHu = TuViCore.getInstance().tinhSaoThienHu(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungThienHu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienHu(temp_sao);
        TuViCore.getInstance().anSaoThienHu(temp_item.getSaoThienHu());

        //Tam thai
        TuViDefine.CUNGTUVI cungTamThai = TuViCore.getInstance().tinhSaoTamThai(cungTaPhu, lunarDate.getDay());
        // Tam Thai counts from the Tả Phù palace and Bát Tọa from the Hữu Bật palace, both by
        // lunar day.
        temp_item = TuViDefine.g_arrLasoTV[cungTamThai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoTamThai(temp_sao);
        TuViCore.getInstance().anSaoTamThai(temp_item.getSaoTamThai());

        //Bat Toa
        TuViDefine.CUNGTUVI cungBatToa = TuViCore.getInstance().tinhSaoBatToa(cungHuuBat, lunarDate.getDay());
        temp_item = TuViDefine.g_arrLasoTV[cungBatToa.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoBatToa(temp_sao);
        TuViCore.getInstance().anSaoBatToa(temp_item.getSaoBatToa());

        //Tinh Thien Duc
        TuViDefine.CUNGTUVI cungThienDuc = TuViCore.getInstance().tinhSaoThienDuc(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungThienDuc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienDuc(temp_sao);
        TuViCore.getInstance().anSaoThienDuc(temp_item.getSaoThienDuc());

        //Tinh Nguyet Duc
        TuViDefine.CUNGTUVI cungNguyetDuc = TuViCore.getInstance().tinhSaoNguyetDuc(i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungNguyetDuc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoNguyetDuc(temp_sao);
        TuViCore.getInstance().anSaoNguyetDuc(temp_item.getSaoNguyetDuc());

        //Tinh Quoc An
        TuViDefine.CUNGTUVI cungQuocAn = TuViCore.getInstance().tinhSaoQuocAn(cungLocTon);
        // Quốc Ấn and Đường Phù are both derived from the Lộc Tồn palace.
        temp_item = TuViDefine.g_arrLasoTV[cungQuocAn.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoQuocAn(temp_sao);
        TuViCore.getInstance().anSaoQuocAn(temp_item.getSaoQuocAn());

        //Tinh Duong Phu
        TuViDefine.CUNGTUVI cungDuongPhu = TuViCore.getInstance().tinhSaoDuongPhu(cungLocTon);
        temp_item = TuViDefine.g_arrLasoTV[cungDuongPhu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoDuongPhu(temp_sao);
        TuViCore.getInstance().anSaoDuongPhu(temp_item.getSaoDuongPhu());

        //Tinh cung Thân
        TuViDefine.CUNGTUVI cungThan = TuViCore.getInstance().tinhSaoThanTuViNguoiXem(lunarDate.getMonth(), hourChi);
        // Marks the single Thân palace in the data and shows its Thân view. This relies on the
        // loop above having cleared all twelve.
        TuViDefine.g_arrLasoTV[cungThan.getValue()].setbShowCungThan(true);
        arrItemLasoTuVi.get(cungThan.getValue()).getThanView().setVisibility(View.VISIBLE);

        //Tinh Thien Tai Thien Tho
        TuViDefine.CUNGTUVI cungThienTai = TuViCore.getInstance().tinhSaoThienTai(cungMenh, i_chi + 1);
        // Thiên Tài counts from the Mệnh palace and Thiên Thọ from the Thân palace, so cungThan
        // must be computed before this.
        temp_item = TuViDefine.g_arrLasoTV[cungThienTai.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienTai(temp_sao);
        TuViCore.getInstance().anSaoThienTai(temp_item.getSaoThienTai());

        TuViDefine.CUNGTUVI cungThienTho = TuViCore.getInstance().tinhSaoThienTho(cungThan, i_chi + 1);
        temp_item = TuViDefine.g_arrLasoTV[cungThienTho.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienTho(temp_sao);
        TuViCore.getInstance().anSaoThienTho(temp_item.getSaoThienTho());

        //Tinh Thien Thuong
        TuViDefine.CUNGTUVI _cungThienThuong = TuViCore.getInstance().tinhsaoThienThuong(cungMenh);
        // Thiên Thương and Thiên Sứ both depend only on the Mệnh palace.
        temp_item = TuViDefine.g_arrLasoTV[_cungThienThuong.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienThuong(temp_sao);
        TuViCore.getInstance().anSaoThienThuong(temp_item.getSaoThienThuong());

        TuViDefine.CUNGTUVI _cungThienSu = TuViCore.getInstance().tinhsaoThienSu(cungMenh);
        temp_item = TuViDefine.g_arrLasoTV[_cungThienSu.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoThienSu(temp_sao);
        TuViCore.getInstance().anSaoThienSu(temp_item.getSaoThienSu());

        //Tinh Hoa Loc
        TuViDefine.CUNGTUVI _cungHoaLoc = TuViCore.getInstance().tinhsaoHoaLoc(i_can, cungTuVi.getValue() + 1);
        // The four transformation stars take the year stem and the Tử Vi palace index plus one.
        temp_item = TuViDefine.g_arrLasoTV[_cungHoaLoc.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHoaLoc(temp_sao);
        TuViCore.getInstance().anSaoHoaLoc(temp_item.getSaoHoaLoc());

        //Hoa quyen
        TuViDefine.CUNGTUVI _cungHoaQuyen = TuViCore.getInstance().tinhsaoHoaQuyen(i_can, cungTuVi.getValue() + 1);
        temp_item = TuViDefine.g_arrLasoTV[_cungHoaQuyen.getValue()];
        temp_sao = new itemSaoTV();
        temp_item.setSaoHoaQuyen(temp_sao);
        TuViCore.getInstance().anSaoHoaQuyen(temp_item.getSaoHoaQuyen());

        //Hoa khoa
        TuViDefine.CUNGTUVI _cungHoaKhoa = TuViCore.getInstance().tinhsaoHoaKhoa(i_can, cungTuVi.getValue() + 1);
        // Hóa Khoa and Hóa Kỵ are placed only when the core returns a real palace. CUNGTUVI_UNKNOW
        // skips them, which leaves any Hóa Khoa or Hóa Kỵ placed earlier by the Hữu Bật, Văn Xương
        // or Văn Khúc rules.
        if (_cungHoaKhoa != TuViDefine.CUNGTUVI.CUNGTUVI_UNKNOW) {
            temp_item = TuViDefine.g_arrLasoTV[_cungHoaKhoa.getValue()];
            temp_sao = new itemSaoTV();
            temp_item.setSaoHoaKhoa(temp_sao);
            TuViCore.getInstance().anSaoHoaKhoa(temp_item.getSaoHoaKhoa());
        }

        //Tinh hoa ky
        TuViDefine.CUNGTUVI _cungHoaKy = TuViCore.getInstance().tinhsaoHoaKy(i_can, cungTuVi.getValue() + 1);
        // A known palace here gets a new Hóa Kỵ object attached, just like the Hóa Khoa case
        // above.
        if (_cungHoaKy != TuViDefine.CUNGTUVI.CUNGTUVI_UNKNOW) {
            temp_item = TuViDefine.g_arrLasoTV[_cungHoaKy.getValue()];
            temp_sao = new itemSaoTV();
            temp_item.setSaoHoaKy(temp_sao);
            TuViCore.getInstance().anSaoHoaKy(temp_item.getSaoHoaKy());
        }
    }
}
