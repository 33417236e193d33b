package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.adapter.GoodHourAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.SimpleHomeAdapter;
import com.norrolin.lichviet.adapter.TuoiXungHomeAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioXHLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.HuongXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoHungTinhCatTinh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoObject;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTru;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTruModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXung;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.SimpleModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils,
        IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    Activity mActivity;
    
    RecyclerView recyclerGoodHourOther, recyclerTuoiXungOther, recyclerTuoiXungTheoThangOther, recyclerNhiThapBatTuOther;
    ImageView imgHoangDaoOther;
    TextView tvDateOfMonthOther, tvWeekOfDayOther, tvDateLunarOther,
            tvHourCanChiOther, tvDayCanChiOther, tvMonthCanChiOther,
            hyThanHuong, taiThanHuong, hacThanHuong, contentSaoTotSaoXau, contentNgayBachKy, contentThapNhiKienTru, contentGioLyThuanPhong,
            tvNhiThapBatTuDescription, tvNhiThapBatTuInformation, tvPoem;
    LinearLayout layoutHyThan, layoutTaiThan, layoutHacThan;
    
    TietKhiView viewTietkhi;
    /**
     * Static, so every HomeView shares it. Read as {year, month 1-12, day}. It must be set before
     * updateOtherDayInformation reaches setTietKhiProgress, which indexes it directly.
     */
    private static int[] currentSelectedDay;

    private void updateOtherDayInformation() {
        // Refresh all data
        LVNCore.getCanChi(1);
        int[] arrLunarDate = LVNCore.getCurrentLunarDate();
        int[] arrSolarDate = LVNCore.getCurrentDate();

        // The early return comes after the LVNCore reads but before any view write, so unbound
        // views are never touched.
        if(tvWeekOfDayOther == null) {
            return;
        }

        // arrSolarDate is {year, month, day}; this renders as "day Tháng month, year".
        String strDateOfMonth = arrSolarDate[2] + " Tháng " + arrSolarDate[1] + ", " + arrSolarDate[0];
        // Shifts the core weekday index by one with wraparound: 6 becomes 0, and any other n
        // becomes n + 1.
        String strDateOfWeek = TimeUtils.getWeekday((LVNCore.getDayInWeek() + 1) % 7);
        tvWeekOfDayOther.setText(strDateOfWeek.toUpperCase());
        tvDateOfMonthOther.setText(strDateOfMonth);
        String strPhase = "";

        // A 30-day lunar month is marked (Đ); shorter ones, e.g. 29 days, are marked (T).
        if (LVNCore.getNumDayMonthLunar() >= 30) {
            strPhase = " (Đ)";
        } else {
            strPhase = " (T)";
        }
        String strData = arrLunarDate[2] + " Tháng " + arrLunarDate[1] + strPhase + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3));
   
        tvDateLunarOther.setText(strData);

        int check = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
        // 1: good day marker, -1: bad day marker, otherwise no marker
        if (check == 1) {
            imgHoangDaoOther.setVisibility(View.VISIBLE);
            imgHoangDaoOther.setImageResource(com.minotro.lichvietnam.R.drawable.vang_to_vien_new);
        } else if (check == -1) {
            imgHoangDaoOther.setVisibility(View.VISIBLE);
            imgHoangDaoOther.setImageResource(com.minotro.lichvietnam.R.drawable.den_to_vien_new);
        } else {
            imgHoangDaoOther.setVisibility(View.GONE);
        }
        
        tvHourCanChiOther.setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0)));
        tvDayCanChiOther.setText("N. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)));
        tvMonthCanChiOther.setText("T. " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));

        //Get good hour list and load to good hour list view
        LVNCore.setCurrentHourDate();
        ArrayList<HoangDaoHour> listHoangDaoHour = Utils.getHoangdaoHourList(TimeUtils.convertHoursToChi(LVNCore.getCurrentTimeHour()[0]));
        // The first call creates the adapter; later calls reuse it via swapData. The cast assumes
        // nothing else sets a different adapter type.
        if (recyclerGoodHourOther.getAdapter() == null) {
            GoodHourAdapter goodHourAdapter = new GoodHourAdapter(mActivity, listHoangDaoHour);
            recyclerGoodHourOther.setAdapter(goodHourAdapter);
        } else {
            ((GoodHourAdapter) recyclerGoodHourOther.getAdapter()).swapData(listHoangDaoHour);
        }

        //Get list of conflicting ages with current can chi of day
        int[] arrCanChi = LVNCore.getCanChi(1);
        int canDay = arrCanChi[0];
        int chiDay = arrCanChi[1];
      
        ArrayList<TuoiXungModel> listTuoiXung = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(canDay, chiDay);
        // On a null or empty list nothing is touched, so the recycler keeps its earlier contents.
        if (listTuoiXung != null && listTuoiXung.size() > 0) {
            if (recyclerTuoiXungOther.getAdapter() == null) {
                TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXung);
                recyclerTuoiXungOther.setAdapter(tuoiXungAdapter);
            } else {
                ((TuoiXungHomeAdapter) recyclerTuoiXungOther.getAdapter()).swapData(listTuoiXung);
            }
        }

        // canDay and chiDay now hold the month pair. The direction lookup below uses arrCanChi,
        // which is still the day pair.
        int[] arrCanChiMonth = LVNCore.getCanChi(2);
        canDay = arrCanChiMonth[0];
        chiDay = arrCanChiMonth[1];
       
        ArrayList<TuoiXungModel> listTuoiXungTheoThang = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(canDay, chiDay);
        if (listTuoiXungTheoThang != null && listTuoiXungTheoThang.size() > 0) {
            if (recyclerTuoiXungTheoThangOther.getAdapter() == null) {
                TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXungTheoThang);
                recyclerTuoiXungTheoThangOther.setAdapter(tuoiXungAdapter);
            } else {
                ((TuoiXungHomeAdapter) recyclerTuoiXungTheoThangOther.getAdapter()).swapData(listTuoiXungTheoThang);
            }
        }

        ArrayList<ItemXuatHanh> listItemXuatHanh = HuongXuatHanh.sharedInstance()
                .thongtinXuatHanhVoiThienCanNgay(arrCanChi[0],
                        arrCanChi[1]);

        // Layouts are only ever made visible here. A direction missing from the list keeps
        // whatever visibility it had before.
        for (int i = 0; i < listItemXuatHanh.size(); i++) {
            ItemXuatHanh item = listItemXuatHanh.get(i);
            if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HYTHAN) {
                if (layoutHyThan != null) {
                    layoutHyThan.setVisibility(VISIBLE);
                }
                
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (hyThanHuong != null) {
                        hyThanHuong.setText(item.getTenHuong());
                    }
                }
            } else if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_TAITHAN) {
                if (layoutTaiThan != null) {
                    layoutTaiThan.setVisibility(VISIBLE);
                }
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (taiThanHuong != null) {
                        taiThanHuong.setText(item.getTenHuong());
                    }
                }
            } else if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN) {
                
                if (layoutHacThan != null) {
                    layoutHacThan.setVisibility(VISIBLE);
                }
                
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (hacThanHuong != null) {
                        hacThanHuong.setText(item.getTenHuong());
                    }
                }
            }
        }

        int[] arrlunar = LVNCore.getCanChiLunarDate();

        // These headers are never empty, so the star text below is always set, even when no star
        // matches.
        String contentStringTotBuilder = "<font style = font-family: sans-serif; font-weight: 500; color = '#0AA621'>"
                + "<br>Sao tốt: <br></font>";
        String contentStringXauBuilder = "<font style = font-family: sans-serif; font-weight: 500; color = '#E33B3B'>"
                + "Sao xấu: <br></font>";
        // The lookup is keyed by lunar month and the day pair from getCanChiLunarDate.
        ArrayList<SaoObject> listSao = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(arrLunarDate[1], arrlunar[0],
                arrlunar[1]);
        for (SaoObject saoObject : listSao) {
            if (saoObject.getTypeSao() == SaoObject.LOAISAO.CATTINH) {
                contentStringTotBuilder +=
                        "<font style =font-family: sans-serif; font-weight: 500; color = '#000000'>"
                                + saoObject.getTenSao() + ": "
                                + "</font>" + saoObject.getMota() + "<br>";
            } else if (saoObject.getTypeSao() == SaoObject.LOAISAO.HUNGTINH) {
                contentStringXauBuilder +=
                        "<font style =font-family: sans-serif; font-weight: 500; color = '#000000'>"
                                + saoObject.getTenSao() + ": "
                                + "</font>" + saoObject.getMota() + "<br>";
            }
        }

        if (!TextUtils.isEmpty(contentStringTotBuilder) && !TextUtils.isEmpty(contentStringXauBuilder)) {
            if (contentSaoTotSaoXau != null) {
                contentSaoTotSaoXau.setText(Html.fromHtml(contentStringTotBuilder + "<br>" + contentStringXauBuilder));
            }
        }

        int[] arrCanChiYear = LVNCore.getCanChi(3);
        ArrayList<ItemNgayTotXau> listDanhsachNgayTotXau = NgayTotXau.sharedInstance()
                .danhsachNgayTotXau(arrLunarDate[2],
                        arrLunarDate[1], arrSolarDate[2],
                        arrSolarDate[1],
                        arrCanChiYear[0],
                        arrCanChiYear[1],
                        arrlunar[0],
                        arrlunar[1]);

        String contentStringBackyBuilder = "";
        // The separator goes between entries, not after the last one. Null entries add no text.
        for (int i = 0; i < listDanhsachNgayTotXau.size(); i++) {
            if (listDanhsachNgayTotXau.get(i) != null) {
                ItemNgayTotXau item = listDanhsachNgayTotXau.get(i);
                contentStringBackyBuilder +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>"
                                + item.getTenNgay() + ": " + "</font>" + item.getMota();
                if (i < listDanhsachNgayTotXau.size() - 1) {
                    contentStringBackyBuilder += "<br><br>";
                }
            }
        }
       
        if (!TextUtils.isEmpty(contentStringBackyBuilder)) {            
            if (contentNgayBachKy != null) {
                contentNgayBachKy.setText(Html.fromHtml(contentStringBackyBuilder));
            }
        }

        // Thap nhi kien tru
        ThapNhiKienTruModel.TYPE_TRUC typeobject = ThapNhiKienTru.sharedInstance()
                .getThapNhiKienTru(arrSolarDate);
        ThapNhiKienTruModel item = ThapNhiKienTru.sharedInstance().getObjectThapNhiKienTru(typeobject);
        if (item != null) {
            String strThapNhiKienTru = "";
            if (!TextUtils.isEmpty(item.getTenTruc())) {
                strThapNhiKienTru =
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>Trực: </font>"
                                + item.getTenTruc() + "<br><br>";
            }
            if (!TextUtils.isEmpty(item.getNenLam())) {
                strThapNhiKienTru +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#0AA621'>Nên làm: </font>"
                                + item.getNenLam() + "<br><br>";
            }
            if (!TextUtils.isEmpty(item.getKhongNenLam())) {
                strThapNhiKienTru +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#E33B3B'>Không nên làm: </font>"
                                + item.getKhongNenLam();
            }

            if (!TextUtils.isEmpty(strThapNhiKienTru)) {
               
                contentThapNhiKienTru.setText(Html.fromHtml(strThapNhiKienTru));
            }
        }

        // Giờ Lý Thuần Phong
        String strGioLyPhong = "";
        GioXHLyThuanPhong gioLyThuanPhong = GioXHLyThuanPhong.sharedInstance();
        ArrayList<GioLyThuanPhong> listGio = gioLyThuanPhong.getListGioLyThuanPhong(
                arrLunarDate[2],
                arrLunarDate[1]);
        // Entries with an empty title are skipped entirely, description included.
        for (GioLyThuanPhong objGioLyThuanPhong : listGio) {
            if (!TextUtils.isEmpty(objGioLyThuanPhong.getTitleTime())) {
                String strGio = "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>";
                strGio += objGioLyThuanPhong.getTitleTime() + " : ";

                if (objGioLyThuanPhong.getListAboutTime() != null) {
                    // Time parts are joined with " & " and the last is followed by <br>, so
                    // ["a","b"] becomes "a & b<br>", inside the font tag.
                    for (int i = 0; i < objGioLyThuanPhong.getListAboutTime().length; i++) {
                        strGio += objGioLyThuanPhong.getListAboutTime()[i];
                        if (i < objGioLyThuanPhong.getListAboutTime().length - 1) {
                            strGio += " & ";
                        } else {
                            strGio += "<br>";
                        }
                    }
                }
                strGio += "</font>";
                strGioLyPhong += strGio;
                if (!TextUtils.isEmpty(objGioLyThuanPhong.getDescriptionTime())) {
                    strGioLyPhong += objGioLyThuanPhong.getDescriptionTime();
                }
                strGioLyPhong += "<br><br>";
            }
        }
        
        if (!TextUtils.isEmpty(strGioLyPhong)) {
            if (contentGioLyThuanPhong != null) {
                contentGioLyThuanPhong.setText(Html.fromHtml(strGioLyPhong));
            }
        }
        // end Giờ Lý Thuần Phong

        // Nhi thập bát tú
        int indexSao = LVNCore.getIndexSaoNhiThapBatTu();
        // A new list is built on each call and handed to the adapter.
        ArrayList<SimpleModel> listAdvices = new ArrayList<>();
        // indexSao must be a valid index into this list.
        ThapNhiBatTu.ThapNhiBatTuModel itemNhiThapBatTu = (ThapNhiBatTu.ThapNhiBatTuModel) GlobalData.getArrayThapNhiBatTuModel(mActivity).get(indexSao);
        //information
        String information = itemNhiThapBatTu.getTitle();
        if (!TextUtils.isEmpty(information)) {
            // The title must contain a colon. ss[0] is the label, and ss[1] is the text after the
            // first colon only. "X: Tốt" gives "X" and "Tốt".
            String[] ss = information.split(":");
            String textInformation = ss[1].trim();
            String colorHex = "#1975d1";

            // Only "xấu" (any case) switches to red; every other verdict stays blue.
            if (textInformation.equalsIgnoreCase("xấu")) {
                colorHex = "#ec260c";
            }
            StringBuffer stringBuffer = new StringBuffer()
                    .append("<font style =\"font-family: sans-serif; font-weight: 500;\" color=" + colorHex + ">" + ss[0] + ":" + "</font>"
                            + " <font color=#333333>" + textInformation + "</font>");

            tvNhiThapBatTuInformation.setText(Html.fromHtml(stringBuffer.toString()));
        }

        //description
        tvNhiThapBatTuDescription.setText(itemNhiThapBatTu.getDescription());
        //advice
        listAdvices.addAll(itemNhiThapBatTu.getAdvice());
        if (recyclerNhiThapBatTuOther.getAdapter() == null) {
            SimpleHomeAdapter simpleHomeAdapter = new SimpleHomeAdapter(mActivity, listAdvices, 0);
            recyclerNhiThapBatTuOther.setAdapter(simpleHomeAdapter);
        } else {
            ((SimpleHomeAdapter) recyclerNhiThapBatTuOther.getAdapter()).swapData(listAdvices);
        }

        //poem
        tvPoem.setText(itemNhiThapBatTu.getPoem());

        // Expected in 1-24; it is used below as a one-based index into 24-entry data.
        int specialDay = LVNCore.getConstNormal(LVNCore.getSpecDay());

        int[] date = LVNCore.getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date[0]);
        // Calendar.MONTH is zero-based while date[1] is 1-12.
        calendar.set(Calendar.MONTH, date[1] - 1);
        calendar.set(Calendar.DATE, date[2]);
        // Walk back to the day the current solar term started
        SolarDate solarDate = new SolarDate(calendar.getTime());
        // Stops on the first day with a nonzero term marker. If the current day is itself a term
        // start, the loop does not move.
        while (DateConvert.solar2lunar(solarDate).getSpecDay() == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            solarDate = new SolarDate(calendar.getTime());
        }
        // The backward walk moved the calendar, so reset it to the current date before walking
        // forward. Time-of-day fields still come from getInstance.
        calendar.set(Calendar.YEAR, date[0]);
        calendar.set(Calendar.MONTH, date[1] - 1);
        calendar.set(Calendar.DATE, date[2]);
        // Walk forward to the day the next solar term starts
        SolarDate solarDate1 = new SolarDate(calendar.getTime());
        // This also stops immediately on a term-start day, so both dates can equal the current
        // day.
        while (DateConvert.solar2lunar(solarDate1).getSpecDay() == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            solarDate1 = new SolarDate(calendar.getTime());
        }
        // Terms are numbered 1-24 and wrap, so 24 is followed by 1.
        int nextSpecialDay = specialDay + 1;
        if (nextSpecialDay > 24) {
            nextSpecialDay = 1;
        }

        // The names array is indexed 0-23, hence the "- 1".
        String tietKhiName1 = GlobalData.getArrayTietkhi(mActivity)[specialDay - 1];
        String tietKhiName2 = GlobalData.getArrayTietkhi(mActivity)[nextSpecialDay - 1];

        String titleName1 = solarDate.getDay() + " tháng " + solarDate.getMonth();
        String titleName2 = solarDate1.getDay() + " tháng " + solarDate1.getMonth();

        viewTietkhi.setShowText(true);
        viewTietkhi.setTietKhiName1(tietKhiName1);
        viewTietkhi.setTietKhiName2(tietKhiName2);
        viewTietkhi.setTietKhiTime1(titleName1);
        viewTietkhi.setTietKhiTime2(titleName2);
        // The term numbers are passed zero-based to index the icon list.
        setTietKhiProgress(solarDate, solarDate1, specialDay - 1, nextSpecialDay - 1);

        viewTietkhi.setOnClickListener(this);

        //setup for banner
        setupPositionViewAdsOtherDay();
    }

    /**
     * Sets the progress bar between two solar-term start dates as the fraction of days elapsed
     * from the first date to the selected day. If the first date is day 5 and the next is day 20
     * of the same month, that is 15 days; a selected day 11 gives 6/15 = 0.4. The value is clamped
     * below at 0 but not above.
     */
    public void setTietKhiProgress(SolarDate solarDate1, SolarDate solarDate2, int specialDay, int specialDay1) {
        int dayArrivedTietkhi = solarDate1.getDay();
        int monthArrivedTietkhi = solarDate1.getMonth() - 1;
        int dayNextTietkhi = solarDate2.getDay();
        int monthNextTietkhi = solarDate2.getMonth() - 1;

        // Both distances use the selected day's year, and months are passed zero-based, matching
        // the "- 1" above.
        int distanceTwoTietkhi = TimeUtils.getDateDifferenceBetweenTwoDate(dayArrivedTietkhi, monthArrivedTietkhi, dayNextTietkhi, monthNextTietkhi, currentSelectedDay[0]);
        int distanceSelectedDay = TimeUtils.getDateDifferenceBetweenTwoDate(dayArrivedTietkhi, monthArrivedTietkhi, currentSelectedDay[2], currentSelectedDay[1] - 1, currentSelectedDay[0]);
        float progress = 0;
        // Start and next dates are the same day when the selected day itself begins a term;
        // progress then stays 0 instead of dividing by zero.
        if (distanceTwoTietkhi != 0) {
            progress = (distanceSelectedDay * 1.0f) / distanceTwoTietkhi;
        }

        // Negative when the selected day falls before the first date.
        if (progress < 0) {
            progress = 0;
        }

        // The indices here are zero-based (specialDay - 1 from the caller). Both icons are decoded
        // again on every call.
        Bitmap bitmap_Tietkhi_hello = BitmapFactory.decodeResource(mActivity.getResources(), ((Integer) GlobalData.getArrayTietkhiIcon().get(specialDay)).intValue());
        Bitmap bitmap_Tietkhi_goodbye = BitmapFactory.decodeResource(mActivity.getResources(), ((Integer) GlobalData.getArrayTietkhiIcon().get(specialDay1)).intValue());
        // At zero progress the view shows the first term's time and name.
        if (progress == 0) {
            viewTietkhi.setTietKhiTime(viewTietkhi.getTietKhiTime1());
            viewTietkhi.setTietKhiName(viewTietkhi.getTietKhiName1());
        }
        viewTietkhi.setFirstBitmap(bitmap_Tietkhi_hello);
        viewTietkhi.setSecondBitmap(bitmap_Tietkhi_goodbye);
        viewTietkhi.setProgress(progress);
    }

  
}
