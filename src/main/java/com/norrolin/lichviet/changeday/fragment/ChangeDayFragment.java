/*
 * Converts between solar and lunar dates using two sets of three picker wheels (day, month, year).
 * When any wheel stops, listenChange reads all six wheels and converts with DateConvert in the
 * direction of the wheel that moved. It then rewrites the other set of wheels, trims both day
 * wheels to the length of their month, and rebuilds the lunar month labels, which gain a
 * thirteenth "n+" entry in leap years. setTextValue fills string fields and the static currentDate
 * and textDoiNgay, and settingView copies those strings into the views. setHeaderDelegate must be
 * called before onViewCreated for its date to be the first one shown.
 */
package com.norrolin.lichviet.changeday.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterNumericWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.view.ForeclickPicker;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Lifecycle order: onCreateView binds views and listeners, then onViewCreated loads the starting
 * date into the wheels.
 */
public class ChangeDayFragment extends BaseFragment  {

    /**
     * Inflated only once per instance, so a later onCreateView reuses the same tree and binds
     * views and listeners to it again.
     */
    private View contentView;
    private TextView textViewTodayDuongLich;
    /**
     * Static, so it holds the sentence from the latest setTextValue call of any instance, and it
     * is null until the first call.
     */
    public static String textDoiNgay;
    /**
     * Holds {year, month, day} with a 1-based month, as returned by setToDay.
     */
    private int[] today;
    // Ngay Am lich duoc doi ra tu ngay Duong lich
    private LunarDate todayLunarDate;
    private SolarDate todaySolarDate;
    private AdapterNumericWheelView adapterDuongLichNgay, adapterDuongLichThang, adapterDươngLichNam, adapterAmLichNgay, adapterAmLichThang, adapterAmLichNam;
    /**
     * Index 0 is the day wheel, 1 the month wheel and 2 the year wheel; wheelViewAmLich uses the
     * same layout.
     */
    private ForeclickPicker[] wheelViewDuongLich = new ForeclickPicker[3];
    private ForeclickPicker[] wheelViewAmLich = new ForeclickPicker[3];
    private TextView tvSolarDate, tvLunarDate, tvDayOfWeek, tvDayDetail;
    private ImageView imgHoangDao;
    /**
     * Filled by setTextValue and copied to the views by settingView, so the text can be prepared
     * before it is posted to the UI.
     */
    private String dayOfWeek, solarTime, lunarTime, detailDay;
    private Context mContext;
    /**
     * Ten names indexed 0 to 9 by the first element getAmLich receives; chi holds twelve names
     * indexed 0 to 11 by the second element.
     */
    public String[] can = { "Giáp",	"Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý" };
    public String[] chi = { "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi" };
    private RelativeLayout layoutDoingayThongTinNgay;

    /**
     * The solar date last passed to setTextValue, shared by all instances; listenChange converts
     * it back to lunar to learn how the month wheel was laid out before the year changed.
     */
    private static SolarDate currentDate;
    /**
     * Set from LVNCore.getNiceDay: settingView shows one image for 1, another for -1, and hides
     * the image for any other value.
     */
    private int niceDay;
    private HeaderDelegate headerDelegate;
    /**
     * Holds {year, month (1-based), day}; when it is non-null, setToDay returns this date instead
     * of the device date.
     */
    private int[] currentDateSolar;

    public void setHeaderDelegate(HeaderDelegate headerDelegate, int[] currentDateSolar) {
        this.headerDelegate = headerDelegate;
        this.currentDateSolar = currentDateSolar;
    }

    /**
     * Arguments are an empty Bundle; the starting date comes only from setHeaderDelegate.
     */
    public static ChangeDayFragment newInstance() {
        ChangeDayFragment fragment = new ChangeDayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is used as the Context that the wheel adapters are built with.
        mContext = getActivity();
        if(contentView == null){
            contentView = inflater.inflate(R.layout.fragment_change_day, container, false);
        }
        bindView(contentView);
        setListener();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the wheels and text views that loadData writes to are
        // already bound.
        loadData();
    }

    private void bindView(View view) {
        textViewTodayDuongLich = view.findViewById(R.id.text_today_doingay);
        tvDayDetail = view.findViewById(R.id.tv_day_description);
        tvSolarDate = view.findViewById(R.id.tv_solar_date);
        tvLunarDate = view.findViewById(R.id.tv_lunar_date);
        tvDayOfWeek = view.findViewById(R.id.tv_day_of_week);
        imgHoangDao = view.findViewById(R.id.img_hoang_dao);

        wheelViewDuongLich[0] = view.findViewById(R.id.wheelview_doingay_duonglich_ngay);
        wheelViewDuongLich[1] = view.findViewById(R.id.wheelview_doingay_duonglich_thang);
        wheelViewDuongLich[2] = view.findViewById(R.id.wheelview_doingay_duonglich_nam);
        // Each of the six wheels gets the same divider distance of 30.
        wheelViewDuongLich[0].setDividerDistance(30);
        wheelViewDuongLich[1].setDividerDistance(30);
        wheelViewDuongLich[2].setDividerDistance(30);

        wheelViewAmLich[0] = view.findViewById(R.id.wheelview_doingay_amlich_ngay);
        wheelViewAmLich[1] = view.findViewById(R.id.wheelview_doingay_amlich_thang);
        wheelViewAmLich[2] = view.findViewById(R.id.wheelview_doingay_amlich_nam);
        wheelViewAmLich[0].setDividerDistance(30);
        wheelViewAmLich[1].setDividerDistance(30);
        wheelViewAmLich[2].setDividerDistance(30);

        layoutDoingayThongTinNgay = view.findViewById(R.id.layout_doingay_thongtinngay);

        if (Global.tfHeader != null) {
            textViewTodayDuongLich.setTypeface(Global.tfMedium);
        }
    }

    private void loadData() {
        // today is reused below for both wheel sets, so the solar and lunar sides start from the
        // same date.
        today = setToDay();

        // Each adapter takes a range and a zero-based start position, so the first value of the
        // range is subtracted: month 3 becomes position 2, and a year minus 1900 gives its
        // position.
        adapterDuongLichNgay = new AdapterNumericWheelView(mContext, 1, 31,today[2] - 1);
        adapterDuongLichThang = new AdapterNumericWheelView(mContext, 1, 12,
                today[1] - 1);
        adapterDươngLichNam = new AdapterNumericWheelView(mContext, 1900, 2099,
                today[0] - 1900);

        adapterAmLichNgay = new AdapterNumericWheelView(mContext, 1, 31, today[2] - 1);
        // The lunar month range goes up to 13 to make room for a leap month;
        // setValueWheenViewThangAmLich later narrows it to 12 in non-leap years.
        adapterAmLichThang = new AdapterNumericWheelView(mContext, 1, 13, today[1] - 1);
        adapterAmLichNam = new AdapterNumericWheelView(mContext, 1900, 2099,
                today[0] - 1900);

        wheelViewAmLich[0].setMinValue(1);
        wheelViewAmLich[0].setMaxValue(31);
        wheelViewAmLich[1].setMinValue(1);
        wheelViewAmLich[1].setMaxValue(13);
        wheelViewAmLich[2].setMinValue(1900);
        wheelViewAmLich[2].setMaxValue(2099);

        todaySolarDate = new SolarDate(today[0], today[1], today[2], 0, 0, 0);
        // This lunar date drives the starting values of the lunar wheels below.
        todayLunarDate = DateConvert.solar2lunar(todaySolarDate);

        wheelViewDuongLich[0].setMinValue(1);
        wheelViewDuongLich[0].setMaxValue(31);
        wheelViewDuongLich[1].setMinValue(1);
        wheelViewDuongLich[1].setMaxValue(12);
        wheelViewDuongLich[2].setMinValue(1900);
        wheelViewDuongLich[2].setMaxValue(2099);
        // Day, month and year go to wheels 0, 1 and 2, while today holds them in the order year,
        // month, day.
        wheelViewDuongLich[0].setValue(today[2]);
        wheelViewDuongLich[1].setValue(today[1]);
        wheelViewDuongLich[2].setValue(today[0]);

        // Narrows the solar day wheel to the number of days in today's month.
        setSrcDayData(new SolarDate(today[0], today[1], today[2], 0, 0, 0));
        setDesDayData(todayLunarDate);

        wheelViewAmLich[0].setValue(todayLunarDate.getDay());
        // Sets the month labels and the month position, which shifts by one at and after a leap
        // month.
        setValueWheenViewThangAmLich(todayLunarDate);
        wheelViewAmLich[2].setValue(todayLunarDate.getYear());

        setTextValue(todaySolarDate, todayLunarDate);

        // Posting queues settingView on the UI message queue, so the views receive the text after
        // the current setup step returns.
        textViewTodayDuongLich.post(new Runnable() {
            @Override
            public void run() {
                settingView();
            }
        });
    }

    private void settingView() {
        tvDayOfWeek.setText(dayOfWeek);
        tvSolarDate.setText(solarTime);
        tvLunarDate.setText(lunarTime);
        tvDayDetail.setText(detailDay);
        // 1 shows the gold image, -1 shows the dark image, and any other value hides the image.
        if (niceDay == 1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setBackgroundResource(R.drawable.vang_to_vien_new);
        } else if (niceDay == -1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setBackgroundResource(R.drawable.den_to_vien_new);
        } else {
            imgHoangDao.setVisibility(View.GONE);
        }
        setToDay();
    }


    /**
     * Computes every display string from one solar and lunar pair, and queries LVNCore for the
     * nice-day flag without changing LVNCore's date.
     */
    private void setTextValue(SolarDate solarDate, LunarDate lunarDate) {
        // Recorded first so that getNgayChiTietDuong and the next lunar-wheel change see this
        // date.
        ChangeDayFragment.currentDate = solarDate;
        // getThu expects 0 for Sunday through 6 for Saturday; any other value gives an empty
        // string.
        dayOfWeek = getThu(
                Static.convertDay(solarDate.getDay(), solarDate.getMonth(),
                        solarDate.getYear()).getDay()).toUpperCase();
        solarTime = solarDate.getDay() + " THÁNG " + solarDate.getMonth() + ", "
                + solarDate.getYear();
        // Each getter returns a pair of indexes into can and chi, which getAmLich turns into a
        // two-word name.
        String solarToLunar = getAmLich(lunarDate.getLunarYear());
        String lunarSolarTheCan = getAmLich(lunarDate.getLunarMonth());
        String lunarDay = getAmLich(lunarDate.getLunarDay());
        DateConvert.getNumDayLunarMonth(lunarDate.getYear(), lunarDate.getMonth());
        // The lunar year is shown by its can and chi name, not by its number.
        lunarTime = lunarDate.getDay() + " THÁNG " + lunarDate.getMonth() + ", " + solarToLunar;
        textDoiNgay ="Ngày Dương lịch " + solarDate.getDay() + "/"
                + solarDate.getMonth() + "/"
                + solarDate.getYear()
                + " tương ứng với ngày Âm lịch " + lunarDate.getDay()
                + "/" + lunarDate.getMonth()
                + "/" + lunarDate.getYear()
                + " (tức ngày " + lunarDay + ", tháng " + lunarSolarTheCan + ", năm " + solarToLunar
                + ")";


        // The hour part combines the chosen date with the device clock's current hour, so it
        // changes with the time of day even when the date stays the same.
        detailDay = "Giờ " + TimeUtils.getCanChi(LunarDate.getLunarHour(new int[]{solarDate.getYear(), solarDate.getMonth(), solarDate.getDay()},
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) + "\nN. " + lunarDay + "\nT. " + lunarSolarTheCan;

        // set ngay hoang dao
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        LVNCore.setSolarDate(solarDate.getYear(), solarDate.getMonth(), solarDate.getDay(), 0, 0, 0);
        LVNCore.setCurrentHourDate();
        // get ngay hoang dao
        int[] canChiDate = LVNCore.getCanChiLunarDate();
        // Only the second element of the can-chi result is passed to getNiceDay.
        this.niceDay = LVNCore.getNiceDay(canChiDate[1]);

        // Restores the lunar date saved before the query.
        LVNCore.setLunarDate(currentLunarDate[0], currentLunarDate[1], currentLunarDate[2]);
    }

    /**
     * Example: {0, 0} gives "Giáp Tí" and {1, 2} gives "Ất Dần"; an index outside 0 to 9 or 0 to
     * 11 throws ArrayIndexOutOfBoundsException.
     */
    private String getAmLich(int[] valuesDate) {
        int can = valuesDate[0];
        int chi = valuesDate[1];
        return this.can[can] + " " + this.chi[chi];
    }

    private void setListener() {


        // Setting a click listener makes the layout clickable, so taps on it stop there.
        layoutDoingayThongTinNgay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Only scroll state 0 starts a conversion, and every other state is ignored; the flags
        // name the wheel that moved.
        wheelViewDuongLich[0]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(1, true, false, false);
                        }
                    }
                });
        wheelViewDuongLich[1]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(1, false, true, false);
                        }
                    }
                });
        wheelViewDuongLich[2]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(1, false, false, true);
                        }
                    }
                });

        wheelViewAmLich[0]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {

                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(2, true, false, false);
                        }
                    }
                });

        wheelViewAmLich[1]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(2, false, true, false);
                        }
                    }
                });

        wheelViewAmLich[2]
                .setOnScrollListener(new ForeclickPicker.OnScrollListener() {

                    @Override
                    public void onScrollStateChange(ForeclickPicker view,
                                                    int scrollState) {
                        if (scrollState == 0) {
                            listenChange(2, false, false, true);
                        }
                    }
                });

        // Puts the solar wheels back to setToDay's date and lets the solar-to-lunar path of
        // listenChange update everything else.
        textViewTodayDuongLich.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] today = setToDay();

                wheelViewDuongLich[0].setValue(today[2]);
                wheelViewDuongLich[1].setValue(today[1]);
                wheelViewDuongLich[2].setValue(today[0]);
                setSrcDayData(new SolarDate(today[0], today[1], today[2], 0, 0, 0));
                // All flags are false, since the solar branch of listenChange does not read them.
                listenChange(1, false, false, false);

            }
        });
    }

    /**
     * Uses Calendar for the current instant and overrides the day, month and year when
     * currentDateSolar is set; the fields are recomputed only at getTime, so the order of the set
     * calls does not change the result.
     */
    private int[] setToDay() {
        Calendar c = Calendar.getInstance();
        if(currentDateSolar != null) {
            c.set(Calendar.DAY_OF_MONTH, currentDateSolar[2]);
            // Calendar months are 0-based, so the 1-based month stored in the array is reduced by
            // one.
            c.set(Calendar.MONTH,  currentDateSolar[1] - 1);
            c.set(Calendar.YEAR, currentDateSolar[0]);
        }
        Date date = c.getTime();
        // The Date getters give a 0-based month and a year counted from 1900, so a getMonth of 2
        // becomes month 3 and a getYear of 124 becomes 2024.
        int day = date.getDate();
        int month = date.getMonth() + 1;
        int year = date.getYear() + 1900;

        return new int[] { year, month, day };
    }

    // kindOfCal: 1 = solar wheels changed, 2 = lunar wheels changed
    private void listenChange(int kindOfCal, boolean isDay, boolean isMonth,
                              boolean isYear) {
        // These are read before any wheel is rewritten; the lunar branch compares the old solar
        // month and year with the converted date to detect a change of month.
        int ngayDuongLich = wheelViewDuongLich[0].getValue();
        int thangDuongLich = wheelViewDuongLich[1].getValue();
        int namDuongLich = wheelViewDuongLich[2].getValue();

        int ngayAmLich = wheelViewAmLich[0].getValue();
        int thangAmLich = wheelViewAmLich[1].getValue();
        int namAmLich = wheelViewAmLich[2].getValue();
        LunarDate lunarDate = null;

        SolarDate solarDate = null;
        LunarDate myLunarDate = null;

        switch (kindOfCal) {
            case 1:

                ngayDuongLich = wheelViewDuongLich[0].getValue();
                thangDuongLich = wheelViewDuongLich[1].getValue();
                namDuongLich = wheelViewDuongLich[2].getValue();

                // All six conversions use midnight as the time.
                solarDate = new SolarDate(namDuongLich, thangDuongLich,
                        ngayDuongLich, 0, 0, 0);

                myLunarDate = DateConvert
                        .solar2lunar(solarDate);

                // The lunar wheels follow the converted date; the month goes through the helper
                // because its wheel position depends on the leap month.
                wheelViewAmLich[0].setValue(myLunarDate.getDay());
                setValueWheenViewThangAmLich(myLunarDate);
                wheelViewAmLich[2].setValue(myLunarDate.getYear());

                setSrcDayData(solarDate);
                setDesDayData(myLunarDate);
                setTextValue(solarDate, myLunarDate);

                // Called directly rather than posted, so the views update in the same step as the
                // scroll end.
                settingView();
                break;
            case 2:
                ngayAmLich = wheelViewAmLich[0].getValue();
                thangAmLich = wheelViewAmLich[1].getValue();
                namAmLich = wheelViewAmLich[2].getValue();
                // valueThangAmLich keeps the raw wheel position, while thangAmLich is turned into
                // a real month number below.
                int valueThangAmLich = thangAmLich;

                // The previous date tells how the month wheel was laid out before the year wheel
                // moved, since its position still follows that year's labels.
                LunarDate cL = DateConvert.solar2lunar(currentDate);
                if (isYear) {

                    // the month wheel of a leap year has one extra entry for the leap month
                    if (isLeapYearLunar(cL.getYear())) {
                        // Example: with the previous leap month at 4, positions 1 to 4 are months
                        // 1 to 4, position 5 is "4+", and position 7 is month 6; the month is
                        // reduced by one from the leap month on.
                        int leapYear = cL.getMonthLeap();
                        if (cL.getMonth() == leapYear) {
                            if (cL.getLeap() == 1) {
                                thangAmLich--;
                            }
                        } else if (cL.getMonth() > leapYear) {
                            thangAmLich--;
                        }
                    }
                    if (isLeapYearLunar(wheelViewAmLich[2].getValue())) {

                        int leapAmLich = wheelViewAmLich[2].getValue();

                        lunarDate = new LunarDate(leapAmLich, thangAmLich,
                                ngayAmLich);
                        String[] months = new String[13];
                        // The year's leap month is read from the lunar conversion of the solar
                        // date 5/5 of the same year number.
                        int monthLeapAmLich = DateConvert.solar2lunar(
                                new SolarDate(leapAmLich, 5, 5, 0, 0, 0))
                                .getMonthLeap();

                        // Example with leap month 4: the labels are 1, 2, 3, 4, "4+", 5 and so on
                        // up to 12, thirteen entries in all.
                        for (int i = 1; i < 14; i++) {
                            if (i <= monthLeapAmLich) {
                                months[i - 1] = i + "";
                            } else if (i == monthLeapAmLich + 1) {
                                months[i - 1] = monthLeapAmLich + "+";
                            } else {
                                months[i - 1] = (i - 1) + "";
                            }
                        }

                        // The leap flag carries over only when the date last shown was a leap
                        // month with the same number as this year's leap month.
                        if (cL.getLeap() == 1 && thangAmLich == monthLeapAmLich) {
                            lunarDate.setLeap(1);
                        }
                        // The maximum is set before the labels, so the picker has room for all
                        // thirteen of them.
                        wheelViewAmLich[1].setMaxValue(13);
                        wheelViewAmLich[1].setDisplayedValues(months);
                        // Turns a month number back into a wheel position: the leap month and
                        // months after the leap slot move up by one.
                        if (lunarDate.getMonth() < monthLeapAmLich || (lunarDate.getMonth() == monthLeapAmLich && lunarDate.getLeap() != 1)) {
                            wheelViewAmLich[1].setValue(lunarDate.getMonth());
                        } else {
                            int selectMonth = lunarDate.getMonth() + 1;
                            wheelViewAmLich[1].setValue(selectMonth);
                        }

                    } else {
                        // In a non-leap year the wheel has twelve plain labels and the position
                        // equals the month number.
                        int leapAmLich = wheelViewAmLich[2].getValue();
                        lunarDate = new LunarDate(leapAmLich, thangAmLich,
                                ngayAmLich);
                        String[] months = new String[12];
                        for (int i = 1; i < 13; i++) {
                            months[i - 1] = "" + i;
                        }
                        wheelViewAmLich[1].setMaxValue(12);
                        wheelViewAmLich[1].setDisplayedValues(months);
                        wheelViewAmLich[1].setValue(lunarDate.getMonth());
                    }
                } else {

                    // Only the day or month wheel moved, so the wheel position already follows
                    // this year's labels.
                    if (isLeapYearLunar(namAmLich)) {
                        int monthLeap = DateConvert
                                .solar2lunar(
                                        new SolarDate(namAmLich, 5, 5, 0, 0, 0))
                                .getMonthLeap();
                        // Example with leap month 4: position 5 becomes leap month 4, and position
                        // 7 becomes month 6; both tests reduce by one, and only the first sets the
                        // leap flag.
                        if (valueThangAmLich == monthLeap + 1) {
                            thangAmLich--;
                        } else {
                            if (valueThangAmLich > monthLeap) {
                                thangAmLich--;
                            }
                        }
                        lunarDate = new LunarDate(namAmLich, thangAmLich,
                                ngayAmLich);
                        if (valueThangAmLich == monthLeap + 1) {
                            lunarDate.setLeap(1);
                        }

                    } else {


                        lunarDate = new LunarDate(namAmLich, thangAmLich,
                                ngayAmLich);
                    }
                }

                // The day wheel is trimmed before it is read back, so day 30 in a 29-day month is
                // clamped to 29 before the conversion.
                setDesDayData(lunarDate);
                lunarDate.setDay(wheelViewAmLich[0].getValue());

                // Produces the solar date that the solar wheels and text now follow.
                SolarDate ld = DateConvert
                        .lunar2solar(lunarDate);

                // When the solar month or year changes, the day wheel is widened to 31 before the
                // new day is set; the inner test sets the day only when it is below the number of
                // labels currently shown.
                if (thangDuongLich != ld.getMonth()
                        || namDuongLich != ld.getYear()) {
                    adapterDuongLichNgay = null;
                    adapterDuongLichNgay = new AdapterNumericWheelView(
                            mContext, 1, 31, ld.getDay() - 1);
                    wheelViewDuongLich[0].setMaxValue(31);
                    if(ld.getDay() < wheelViewDuongLich[0].getDisplayedValues().length) {
                        wheelViewDuongLich[0].setValue(ld.getDay());
                    }

                }

                wheelViewDuongLich[0].setValue(ld.getDay());
                wheelViewDuongLich[1].setValue(ld.getMonth());
                wheelViewDuongLich[2].setValue(ld.getYear());
                // Trims the solar day wheel to the length of the converted month.
                setSrcDayData(ld);

                setTextValue(ld, lunarDate);
                settingView();
                break;

            default:
                break;
        }
    }

    /**
     * A null date leaves the wheel unchanged; otherwise the labels run from "1" to the number of
     * days in the month, and a day past the end is clamped, so day 31 in a 30-day month selects
     * 30.
     */
    private void setSrcDayData(SolarDate date) {
        if (date == null) {
            return;
        }
        int maxDay = date.getNumDayMonth();
        String[] days = new String[maxDay];
        for (int i = 1; i <= maxDay; i++) {
            try {
                days[i - 1] = i + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int selectDay = date.getDay();
        if (selectDay > maxDay) {
            selectDay = maxDay;
        }
        wheelViewDuongLich[0].setMinValue(1);
        wheelViewDuongLich[0].setMaxValue(maxDay);
        wheelViewDuongLich[0].setDisplayedValues(days);
        wheelViewDuongLich[0].setValue(selectDay);
    }

    /**
     * Like setSrcDayData but for the lunar day wheel; there is no null check, so callers must pass
     * a date.
     */
    private void setDesDayData(LunarDate date) {
        int maxDay = date.GetNumDayMonth();
        String[] days = new String[maxDay];
        for (int i = 1; i <= maxDay; i++) {
            try {

                days[i - 1] = i + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int selectDay = date.getDay();
        if (selectDay > maxDay) {
            selectDay = maxDay;
        }
        wheelViewAmLich[0].setMinValue(1);
        wheelViewAmLich[0].setMaxValue(maxDay);

        wheelViewAmLich[0].setDisplayedValues(days);
        wheelViewAmLich[0].setValue(selectDay);
    }

    /**
     * Returns the date from the latest setTextValue of any instance, or null before the first
     * call.
     */
    public static SolarDate getNgayChiTietDuong() {
        return currentDate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Seven remainders out of every 19 years count as leap years, for example 1900 % 19 = 0 is
     * true and 1901 % 19 = 1 is false.
     */
    public static boolean isLeapYearLunar(int lunarYear){
        //7 month leap years: 0, 3, 6, 9, 11, 14, 17 ( 19 )
        int numberdivide = lunarYear % 19;
        if(numberdivide == 0 || numberdivide == 3 || numberdivide == 6 || numberdivide == 9
                || numberdivide == 11 || numberdivide == 14 || numberdivide == 17) {
            return true;
        }
        return false;
    }


    /**
     * Sets the lunar month labels for the date's year and selects its month: with leap month 4,
     * month 3 is at position 3, plain month 4 at 4, leap month 4 at 5, and month 6 at 7.
     */
    private void setValueWheenViewThangAmLich(LunarDate date) {
        if (isLeapYearLunar(date.getYear())) {
            String[] months = new String[13];
            // Here leapYear holds the leap month number, not a year; it is found the same way as
            // in listenChange.
            int leapYear = DateConvert.solar2lunar(
                    new SolarDate(date.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
            for (int i = 1; i < 14; i++) {
                if (i <= leapYear) {
                    months[i - 1] = i + "";
                } else if (i == leapYear + 1) {
                    months[i - 1] = leapYear + "+";
                } else {
                    months[i - 1] = (i - 1) + "";
                }
            }
            wheelViewAmLich[1].setMaxValue(13);
            wheelViewAmLich[1].setDisplayedValues(months);
            if (date.getMonth() < leapYear) {
                wheelViewAmLich[1].setValue(date.getMonth());
            } else if (date.getMonth() == leapYear) {
                if (date.getLeap() == 1) {
                    wheelViewAmLich[1].setValue(date.getMonth() + 1);
                } else {
                    wheelViewAmLich[1].setValue(date.getMonth());
                }
            } else {
                wheelViewAmLich[1].setValue(date.getMonth() + 1);
            }
        } else {
            String[] months = new String[12];
            for (int i = 1; i < 13; i++) {
                months[i - 1] = i + "";
            }
            wheelViewAmLich[1].setMaxValue(12);
            wheelViewAmLich[1].setDisplayedValues(months);
            wheelViewAmLich[1].setValue(date.getMonth());
        }
    }

    /**
     * Maps 0 to 6 onto the weekday names starting from Sunday; any other value gives an empty
     * string.
     */
    private String getThu(int thu) {
        String weekday = "";
        switch (thu) {
            case 0:
                weekday = "Chủ Nhật";
                break;
            case 1:
                weekday = "Thứ Hai";
                break;
            case 2:
                weekday = "Thứ Ba";
                break;
            case 3:
                weekday = "Thứ Tư";
                break;
            case 4:
                weekday = "Thứ Năm";
                break;
            case 5:
                weekday = "Thứ Sáu";
                break;
            case 6:
                weekday = "Thứ Bảy";
                break;
            default:
                weekday = "";
                break;
        }
        return weekday;
    }
}
