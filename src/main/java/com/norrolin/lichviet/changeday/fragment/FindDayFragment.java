/*
 * Lets the user pick a start date on wheel pickers, as either a solar or a lunar date, plus a
 * direction, an amount and a unit (day, week, month or year), and shows the resulting date with
 * its lunar form, weekday, can-chi lines and a day-quality marker. Whenever any picker's scroll
 * state reaches 0, listenerChange runs. It reads every wheel, converts a lunar choice to solar
 * through DateConvert and stores the start in the static currentDateFrom. It then rebuilds the day
 * and month wheels and shifts the date with upDate or downDate. setDataDate and calculatorDay turn
 * the result into display strings and the niceDay code, and setTextValue then copies them into the
 * views, so the two must run in that order. The result date and a summary sentence are also kept
 * in static fields exposed through public static members.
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
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterTangGiamWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.entity.TangGiamObj;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.view.ForeclickPicker;
import com.norrolin.lichviet.view.IncreaseDecreasePicker;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

public class FindDayFragment extends BaseFragment {
    private Context mContext;

    private HeaderDelegate headerDelegate;
    /**
     * Optional date in {year, month 1-12, day} order; when present, resetCalendar uses it in place
     * of the device date, so every "today" in this class means this date.
     */
    private int[] currentDate;

    /**
     * Start date from setToDay in {year, month, day} order, used to seed the wheels in loadData.
     */
    private int[] today;

    private View contentView;

    private ImageView imgHoangDao;
    private TextView tvSolarDate, tvLunarDate, tvDayOfWeek, tvDetailDay;

    private RelativeLayout layoutTimNgayInfo;
    private TextView textViewTodayNgayMoc;
    /**
     * Start of the calculation, held as a solar date even while the wheels show lunar values;
     * static, so it is shared by every instance of this fragment.
     */
    private static SolarDate currentDateFrom;
    /**
     * Direction entries with their images, handed to the wheel adapter built in loadData.
     */
    private TangGiamObj[] arrayTangGiam = new TangGiamObj[]{new TangGiamObj(R.drawable.btn_tinhngay_tien, "Tiến"), new TangGiamObj(R.drawable.btn_tinhngay_lui, "Lùi")};
    /**
     * Unit labels; the index chosen on wheel 6 is the unit code that upDate and downDate switch on
     * (0 days, 1 weeks, 2 months, 3 years) and also picks the word used in the summary sentence.
     */
    private String[] arrayType = new String[]{"Ngày", "Tuần", "Tháng", "Năm"};
    /**
     * Labels for wheel 0; index 1 equals DUONG, which every branch here treats as the solar
     * reading of the day, month and year wheels, and index 0 as the lunar one.
     */
    private String[] arrayAmDuong = new String[]{"Âm", "Dương"};

    public int DUONG = 1;

    /**
     * Summary sentence from the last calculatorDay call, public and static; set back to null in
     * onDestroy.
     */
    public static String textTimNgay;
    private AdapterTangGiamWheelView adapterTangGiamWheelView;

    /**
     * Pickers by role: 0 calendar kind, 1 day, 2 month, 3 year, 5 amount, 6 unit; the direction
     * choice lives in increaseDecreasePicker.
     */
    private ForeclickPicker[] wheelViewTimNgay = new ForeclickPicker[7];

    /**
     * Direction picker: 0 forward, 1 backward, matching directionLabels and the switch in
     * listenerChange.
     */
    private IncreaseDecreasePicker increaseDecreasePicker;
    /**
     * Solar form of the last computed result, returned by getNgayChiTietKetQua and cleared in
     * onDestroy.
     */
    private static SolarDate calcuDate;
    private String dayOfWeek;
    private String solarTime;
    private String lunarTime;

    private String detailDay;
    /**
     * Day-quality code from LVNCore.getNiceDay; setTextValue shows one background for 1, another
     * for -1, and hides the image for any other value.
     */
    private int niceDay = 0;


    public static FindDayFragment newInstance() {

        Bundle args = new Bundle();

        FindDayFragment fragment = new FindDayFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Must be called before the view is created for currentDate to affect the defaults, because
     * loadData reads it through setToDay and resetCalendar; the array is kept by reference.
     */
    public void setHeaderDelegate(HeaderDelegate mHeaderDelegate, int[] currentDate) {
        this.headerDelegate = mHeaderDelegate;
        this.currentDate = currentDate;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();

        // The inflated view is cached on the instance, so when the fragment's view is recreated
        // the same hierarchy is returned and bindView and setListener run only once per instance,
        // never attaching listeners twice.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find_day, container, false);
            bindView(contentView);

            setListener();
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the wheels go back to their defaults (solar, today,
        // forward, 10 days) each time even though the view itself is reused.
        loadData();
    }

    /**
     * Must run before setListener and loadData, which dereference every field filled here.
     */
    private void bindView(View view) {
        tvSolarDate = (TextView) view.findViewById(R.id.tv_solar_date);
        tvLunarDate = (TextView) view.findViewById(R.id.tv_lunar_date);
        tvDayOfWeek = (TextView) view.findViewById(R.id.tv_day_of_week);


        imgHoangDao = (ImageView) view.findViewById(R.id.img_hoang_dao);
        tvDetailDay = (TextView) view.findViewById(R.id.tv_day_description);

        wheelViewTimNgay[0] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_amduong);
        wheelViewTimNgay[1] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_thu_ngay);
        wheelViewTimNgay[2] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_thang);
        wheelViewTimNgay[3] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_nam);
        increaseDecreasePicker = (IncreaseDecreasePicker) view.findViewById(R.id.wheelview_timngay_thembot);
        wheelViewTimNgay[5] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_songay);
        wheelViewTimNgay[6] = (ForeclickPicker) view.findViewById(R.id.wheelview_timngay_loai);
        textViewTodayNgayMoc = (TextView) view.findViewById(R.id.text_today_timngay);
        // With no medium typeface loaded the label keeps its default one.
        if (Global.tfMedium != null) {
            textViewTodayNgayMoc.setTypeface(Global.tfMedium);
        }

        layoutTimNgayInfo = (RelativeLayout) view.findViewById(R.id.layout_timngay_info);
    }
    public void loadData() {
        today = setToDay();

        adapterTangGiamWheelView = new AdapterTangGiamWheelView(mContext, arrayTangGiam, 0);
        String[] directionLabels = new String[]{"Tiến", "Lùi"};

        // Wheel Am Duong
        wheelViewTimNgay[0].setMinValue(0);
        // Two positions, one per entry of arrayAmDuong; 1 selects solar by default.
        wheelViewTimNgay[0].setMaxValue(1);
        wheelViewTimNgay[0].setDisplayedValues(arrayAmDuong);
        wheelViewTimNgay[0].setValue(1);
        // Wheel Calendar
        wheelViewTimNgay[2].setMinValue(1);
        wheelViewTimNgay[2].setMaxValue(12);

        wheelViewTimNgay[3].setMinValue(1900);
        // This range bounds every year the wheels can start from.
        wheelViewTimNgay[3].setMaxValue(2099);

        wheelViewTimNgay[0].setDividerDistance(30);
        wheelViewTimNgay[1].setDividerDistance(30);
        wheelViewTimNgay[2].setDividerDistance(30);
        wheelViewTimNgay[3].setDividerDistance(30);
        increaseDecreasePicker.setDividerDistance(30);
        wheelViewTimNgay[5].setDividerDistance(30);
        wheelViewTimNgay[6].setDividerDistance(30);

        increaseDecreasePicker.setMinValue(0);
        increaseDecreasePicker.setMaxValue(1);
        increaseDecreasePicker.setDisplayedValues(directionLabels);
        increaseDecreasePicker.setValue(0);

        wheelViewTimNgay[5].setMinValue(0);
        // The amount can be 0 to 1000 units; 0 leaves the start date unchanged.
        wheelViewTimNgay[5].setMaxValue(1000);

        wheelViewTimNgay[6].setMinValue(0);
        // Unit range follows the label array, giving 0..3 for the four units.
        wheelViewTimNgay[6].setMaxValue(arrayType.length - 1);
        wheelViewTimNgay[6].setDisplayedValues(arrayType);
        wheelViewTimNgay[6].setValue(0);


        //-----------------------------Default--------------------------------------

        wheelViewTimNgay[0].setValue(1);
        // today is {year, month, day}, hence the reversed indices for the day, month and year
        // wheels.
        wheelViewTimNgay[1].setValue(today[2]);
        wheelViewTimNgay[2].setValue(today[1]);
        wheelViewTimNgay[3].setValue(today[0]);
        increaseDecreasePicker.setValue(0);
        wheelViewTimNgay[5].setValue(10);
        wheelViewTimNgay[6].setValue(0);

        // Fills the day wheel with one label per day of today's solar month, e.g. 30 entries for a
        // 30-day month.
        setSrcDayData(1, new SolarDate(today[0], today[1], today[2], 0, 0, 0), null);
        // Must be set before setDataDate, because calculatorDay reads currentDateFrom to write the
        // starting date into the summary.
        currentDateFrom = new SolarDate(today[0], today[1], today[2], 0, 0, 0);

        // The default result is the start plus 10 days, matching the amount wheel at 10 and the
        // unit wheel at days; resetCalendar only replaces year, month and day, so the current time
        // of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        resetCalendar(cal);
        cal.add(Calendar.DAY_OF_MONTH, 10);

        setDataDate(cal.getTime());
        // Deferred through the view's message queue, so the texts are written on a later pass of
        // the main thread rather than during view creation.
        textViewTodayNgayMoc.post(new Runnable() {
            @Override
            public void run() {
                setTextValue();
            }
        });

    }
    /**
     * Replaces only the date fields with currentDate, turning its 1-based month into Calendar's
     * 0-based one (month 3 becomes MONTH 2); with no currentDate the calendar is left as it is.
     */
    private void resetCalendar(final Calendar calendar) {

        if (currentDate != null) {
            calendar.set(Calendar.DAY_OF_MONTH, currentDate[2]);
            calendar.set(Calendar.MONTH, currentDate[1] - 1);
            calendar.set(Calendar.YEAR, currentDate[0]);
        }

    }
    /**
     * Reads the adjusted calendar back through the Date getters: getMonth is 0-based and getYear
     * counts from 1900, so both are shifted to give {year, month 1-12, day}.
     */
    private int[] setToDay() {
        int[] toDay = null;
        Calendar calendar = Calendar.getInstance();
        resetCalendar(calendar);
        Date date = calendar.getTime();

        int day = date.getDate();
        int month = date.getMonth() + 1;
        int year = date.getYear() + 1900;
        return toDay = new int[]{year, month, day};
    }
    /**
     * Builds every text shown for the result from the result Date and its lunar form, and
     * refreshes niceDay; it only stores strings, and setTextValue must run afterwards to show
     * them. It reads the amount, unit, direction and calendar-kind wheels and currentDateFrom, so
     * those must already describe the current request.
     */
    private void calculatorDay(Date datetime, LunarDate lunarDateView) {
        Calendar cal;

        int numAdd = wheelViewTimNgay[5].getValue();

        int amduong = wheelViewTimNgay[6].getValue();
        int duongAm = wheelViewTimNgay[0].getValue();

        Date date = datetime;
        cal = Calendar.getInstance();
        cal.setTime(date);

        StringBuilder strFrom = new StringBuilder();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH)+1;
        int year = cal.get(Calendar.YEAR);
        // The hour used for the can-chi hour comes from the device clock, not from the result
        // date.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String after = " sau ngày ";
        // Direction 0 reads as "after" in the sentence and 1 as "before".
        if (increaseDecreasePicker.getValue() == 0) {
            after = " sau ngày ";
        } else {
            after = " trước ngày ";
        }

            // The start date is written in the calendar chosen on wheel 0, as stored for solar and
            // converted to lunar otherwise; in both branches the result is written as a solar date
            // followed by its lunar form.
            if(duongAm == DUONG){
            strFrom.append(numAdd + " " + arrayType[amduong].toLowerCase() + after + currentDateFrom.getDay() + "/" + currentDateFrom.getMonth() + "/" + currentDateFrom.getYear() + " " + arrayAmDuong[duongAm] + " lịch là ngày " + date.getDate() + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900)
                    + " (tức " + lunarDateView.getDay() + "/" + lunarDateView.getMonth() + "/" + lunarDateView.getYear() + " Âm lịch)");
        }else{
            LunarDate lunarFrom = DateConvert.solar2lunar(currentDateFrom);
            strFrom.append(numAdd + " " + arrayType[amduong].toLowerCase() + after+lunarFrom.getDay() + "/" + lunarFrom.getMonth() + "/" + lunarFrom.getYear() + " " + arrayAmDuong[duongAm] + " lịch là ngày " + date.getDate() + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900)
                    +" (tức " + lunarDateView.getDay() + "/" +  lunarDateView.getMonth() + "/" + lunarDateView.getYear() + " Âm lịch)");
        }

            textTimNgay = strFrom.toString();
        // Date.getDay gives 0 for Sunday up to 6 for Saturday, the range getThu maps.
        int dayofweek = date.getDay();
        String thu = getThu(dayofweek);
        String thangAmLich = getAmLich(lunarDateView.getLunarMonth());
        String ngayAmLich = getAmLich(lunarDateView.getLunarDay());



        // Can-chi names for the hour, lunar day and lunar month, one per line.
        detailDay = "Giờ " + TimeUtils.getCanChi(LunarDate.getLunarHour(new int[]{year, month, day}, hour)) + "\nN. " +  ngayAmLich + "\nT. " +  thangAmLich;

        dayOfWeek = thu.toUpperCase();

        solarTime = ("" + day + " THÁNG " + month + ", " + year);


        String nam = getAmLich(lunarDateView.getLunarYear());

        lunarTime = (lunarDateView.getDay() + " THÁNG " + lunarDateView.getMonth() + ", " + nam);

        // LVNCore is called statically and keeps a current date between calls, so its lunar date
        // is saved first, the core is pointed at the result to read the can-chi date and niceDay,
        // and the saved date is put back; reading it after setSolarDate would lose it.
        int currentDate[] = LVNCore.getCurrentLunarDate();
        LVNCore.setSolarDate(year, month, day, 0, 0, 0);
        LVNCore.setCurrentHourDate();
        int canChiLunarDate[] = LVNCore.getCanChiLunarDate();
        niceDay = LVNCore.getNiceDay(canChiLunarDate[1]);

        LVNCore.setLunarDate(currentDate[0], currentDate[1], currentDate[2]);
    }


    /**
     * Turns a pair {can index, chi index} into "can chi" text by looking each index up in
     * GlobalData's name lists; e.g. {0, 0} gives the first can name, a space and the first chi
     * name.
     */
    private String getAmLich(int[] ary) {
        String s = "";

        s = GlobalData.getListCanName().get(ary[0]) + " " + GlobalData.getListChiName().get(ary[1]);

        return s;
    }

    /**
     * Wires wheel 0's value change to converting the shown date between calendars, every picker's
     * stop (scroll state 0) to a full recalculation, and the today label to resetting the wheels.
     */
    private void setListener() {
        layoutTimNgayInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        wheelViewTimNgay[0].setOnValueChangedListener(new ForeclickPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(ForeclickPicker picker, int oldVal, int newVal) {
                wheelViewTimNgay[0].setValue(newVal);
                int am_duong = wheelViewTimNgay[0].getValue();
                int _day = wheelViewTimNgay[1].getValue();
                int _month = wheelViewTimNgay[2].getValue();
                int _year = wheelViewTimNgay[3].getValue();

                // Switching to solar: the wheels still hold a lunar date, which is converted here.
                if (am_duong == DUONG) {
                    // The leap month is read from the lunar date that May 5 of the same numbered
                    // year converts to. Positions above it are one past their month number: with
                    // leap month 4, position 6 is month 5, so the month is lowered by one.
                    boolean isLeapYear = FindDayFragment.isLeapYearLunar(_year);
                    int monthLeap = -1;
                    if (isLeapYear == true) {
                        monthLeap = DateConvert.solar2lunar(new SolarDate(_year, 5, 5, 0, 0, 0)).getMonthLeap();
                        if (_month > monthLeap) {
                            _month = _month - 1;
                        }
                    }

                    LunarDate lunarDate = new LunarDate(_year, _month, _day);

                    // The wheel position right after the leap month is the leap month itself and
                    // is flagged as leap before conversion.
                    if (isLeapYear == true && monthLeap != -1 && wheelViewTimNgay[2].getValue() == monthLeap + 1) {
                        lunarDate.setLeap(1);
                    }

                    SolarDate solarDate = DateConvert.lunar2solar(lunarDate);
                    wheelViewTimNgay[1].setValue(solarDate.getDay());
                    wheelViewTimNgay[2].setValue(solarDate.getMonth());
                    wheelViewTimNgay[3].setValue(solarDate.getYear());
                    // The day wheel is rebuilt for the solar month so its range matches the
                    // converted date.
                    setSrcDayData(am_duong, solarDate, null);
                } else {
                    // Switching to lunar: the solar wheels are converted, and the month wheel is
                    // rebuilt from currentDateFrom's lunar year before its value is set, so
                    // position 13 can exist.
                    LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(_year, _month, _day, 0, 0, 0));

                    changeFromDayWheelMonthData(wheelViewTimNgay[2], true);

                    wheelViewTimNgay[1].setValue(lunarDate.getDay());

                    if (FindDayFragment.isLeapYearLunar(lunarDate.getYear())) {
                        int monthLeap = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                        // The leap month and months after it sit one position later on the
                        // 13-entry wheel. Month 12 can only move to 13 when the wheel actually has
                        // 13 entries.
                        if (lunarDate.getMonth() < monthLeap || (lunarDate.getMonth() == monthLeap && lunarDate.getLeap() != 1)) {
                            // E.g. with leap month 4, month 3 stays at 3 and the ordinary month 4
                            // at 4, while the leap 4 goes to 5 and month 6 to 7.
                            wheelViewTimNgay[2].setValue(lunarDate.getMonth());
                        } else {
                            if (lunarDate.getMonth() < 12) {
                                wheelViewTimNgay[2].setValue(lunarDate.getMonth() + 1);
                            } else {
                                if (wheelViewTimNgay[2].getMaxValue() > 12) {
                                    wheelViewTimNgay[2].setValue(lunarDate.getMonth() + 1);
                                } else {
                                    wheelViewTimNgay[2].setValue(lunarDate.getMonth());
                                }
                            }
                        }
                    } else {
                        wheelViewTimNgay[2].setValue(lunarDate.getMonth());
                    }

                    wheelViewTimNgay[3].setValue(lunarDate.getYear());
                    // The day wheel gets the lunar month's length and leap flag through
                    // setSrcDayData.
                    setSrcDayData(am_duong, null, lunarDate);
                }
            }
        });

        // Each picker recalculates only when its scroll state reaches 0, not on every intermediate
        // value.
        wheelViewTimNgay[0].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(false);
                }
            }
        });
        wheelViewTimNgay[1].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(false);
                }
            }
        });
        wheelViewTimNgay[2].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(false);
                }
            }
        });
        // Only the year wheel passes true, which makes listenerChange map the month position
        // between the old and new year's leap layouts and set the lunar month wheel's value.
        wheelViewTimNgay[3].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(true);
                }
            }
        });

        increaseDecreasePicker.setOnScrollListener(new IncreaseDecreasePicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(IncreaseDecreasePicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(false);
                }
            }
        });

        wheelViewTimNgay[5].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                if (scrollState == 0) {
                    listenerChange(false);
                }
            }
        });

        wheelViewTimNgay[6].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker picker, int newS) {
                if (newS == 0) {
                    listenerChange(false);
                }

            }


        });

        // Puts today, or currentDate when given, on the wheels in the current calendar, then
        // recalculates as if a wheel had stopped.
        textViewTodayNgayMoc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                int am_duong = wheelViewTimNgay[0].getValue();
                int[] today = setToDay();
                switch (am_duong) {
                    case 1:

                        wheelViewTimNgay[1].setValue(today[2]);
                        wheelViewTimNgay[2].setValue(today[1]);
                        wheelViewTimNgay[3].setValue(today[0]);

                        break;
                    case 0:
                        LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(today[0], today[1], today[2], 0, 0, 0));

                        wheelViewTimNgay[1].setValue(lunarDate.getDay());

                        if (FindDayFragment.isLeapYearLunar(lunarDate.getYear())) {
                            // Here the leap month is taken from today's lunar date itself, and
                            // the leap month and later months move one position on the 13-entry
                            // wheel.
                            int monthLeap = lunarDate.getMonthLeap();
                            if (lunarDate.getMonth() < monthLeap || (lunarDate.getMonth() == monthLeap && lunarDate.getLeap() != 1)) {
                                wheelViewTimNgay[2].setValue(lunarDate.getMonth());
                            } else {
                                wheelViewTimNgay[2].setValue(lunarDate.getMonth() + 1);
                            }
                        } else {
                            wheelViewTimNgay[2].setValue(lunarDate.getMonth());
                        }

                        wheelViewTimNgay[3].setValue(lunarDate.getYear());

                        break;


                }

                // Runs once after all three wheels are set, so the result uses the new start date.
                listenerChange(false);
            }
        });
    }

    /**
     * Converts the day, month and year wheels between calendars with no leap-month position
     * handling, then rebuilds the day wheel through the LVNCore-based setSrcDayData overload.
     */
    private void changeTimNgayAmDuong(int type) {
        int am_duong = wheelViewTimNgay[0].getValue();
        int _day = wheelViewTimNgay[1].getValue();
        int _month = wheelViewTimNgay[2].getValue();
        int _year = wheelViewTimNgay[3].getValue();

        if (am_duong == DUONG) {
            LunarDate lunarDate = new LunarDate(_year, _month, _day);
            SolarDate solarDate = DateConvert.lunar2solar(lunarDate);
            wheelViewTimNgay[1].setValue(solarDate.getDay());
            wheelViewTimNgay[2].setValue(solarDate.getMonth());
            wheelViewTimNgay[3].setValue(solarDate.getYear());

            setSrcDayData(am_duong, solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
        } else {
            LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(_year, _month, _day, 0, 0, 0));
            wheelViewTimNgay[1].setValue(lunarDate.getDay());
            wheelViewTimNgay[2].setValue(lunarDate.getMonth());
            wheelViewTimNgay[3].setValue(lunarDate.getYear());
            setSrcDayData(am_duong, lunarDate.getYear(), lunarDate.getMonth(), lunarDate.getDay());
        }
    }

    /**
     * Full recalculation: reads every wheel, fixes the start in currentDateFrom as a solar date,
     * rebuilds the day and month wheels, shifts the start by the amount and unit in the chosen
     * direction and shows the result. isAddYear is true only when the year wheel stopped.
     */
    private void listenerChange(boolean isAddYear) {
        boolean forChangeYear = false;

        int am_duong = wheelViewTimNgay[0].getValue();
        int _day = wheelViewTimNgay[1].getValue();
        int _month = wheelViewTimNgay[2].getValue();
        int _year = wheelViewTimNgay[3].getValue();
        int tang_giam = increaseDecreasePicker.getValue();
        int soNgay = wheelViewTimNgay[5].getValue();
        int loaiTimNgay = wheelViewTimNgay[6].getValue();

        Date dateReturn = null;
        Date dateFrom = Static.convertDay(_year, _month, _day);

        // Lunar mode: wheel positions are turned into a lunar month number and leap flag before
        // conversion.
        if (am_duong != DUONG) {
            // Month 13 on the lunar wheel is the last month of a leap year
            if (_month == 13) {
                forChangeYear = true;
                _month = 12;
            }
            LunarDate lunarDate = new LunarDate(_year, _month, _day);

            // The previous start decides which leap layout the month wheel was showing, since that
            // layout is built from its lunar year.
            if (currentDateFrom != null) {
                LunarDate lunarDateNow = DateConvert.solar2lunar(currentDateFrom);
                // After a year change, if the old year had leap month d and the old month came
                // after it, the position was one above the month number, so it is lowered once and
                // forChangeYear stops a second lowering below.
                if (isAddYear == true && FindDayFragment.isLeapYearLunar(lunarDateNow.getYear())) {
                    int d = DateConvert.solar2lunar(new SolarDate(lunarDateNow.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                    if (forChangeYear == false) {
                        if (lunarDateNow.getMonth() == (d + 1)) {
                            lunarDate.setMonth(_month - 1);
                            forChangeYear = true;
                        } else if (lunarDateNow.getMonth() > d) {
                            lunarDate.setMonth(_month - 1);
                            forChangeYear = true;
                        }
                    }
                }

                // In a new year with leap month d, position d+1 is the leap d and higher positions
                // are one above their month: with d = 4, position 5 becomes leap 4 and position 7
                // becomes month 6. The month is only lowered if it was not lowered already.
                if ((isAddYear == false || FindDayFragment.isLeapYearLunar(lunarDateNow.getYear())) && FindDayFragment.isLeapYearLunar(_year)) {
                    int d = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                    if (lunarDate.getMonth() == (d + 1)) {
                        lunarDate.setLeap(1);
                        if (forChangeYear == false)
                            lunarDate.setMonth(_month - 1);
                    } else if (lunarDate.getMonth() > d) {
                        if (forChangeYear == false) {
                            lunarDate.setMonth(_month - 1);
                        }
                    }
                }
            }

            // The solar form becomes the stored start, and dateFrom is rebuilt from it so the
            // shift starts at the converted date.
            SolarDate currentSolar = DateConvert.lunar2solar(lunarDate);

            dateFrom = Static.convertDay(currentSolar.getDay(), currentSolar.getMonth(), currentSolar.getYear());
            currentDateFrom = currentSolar;
        } else {
            // Solar mode: the wheels give the start date as they stand.
            currentDateFrom = new SolarDate(_year, _month, _day, 0, 0, 0);
            dateFrom = Static.convertDay(currentDateFrom.getDay(), currentDateFrom.getMonth(), currentDateFrom.getYear());
        }

        // The day wheel is refilled for the start month, clamping the selected day to that month's
        // length.
        if (am_duong == DUONG) {
            setSrcDayData(am_duong, new SolarDate(_year, _month, _day, 0, 0, 0), null);
        } else {
            LunarDate lunarDateView = null;
            if (currentDateFrom != null) {
                lunarDateView = DateConvert.solar2lunar(currentDateFrom);
                setSrcDayData(am_duong, null, lunarDateView);
            }
        }
        // Rebuilt after currentDateFrom is updated, since the lunar month labels come from its
        // year.
        changeFromDayWheelMonthData(wheelViewTimNgay[2], isAddYear);


        // Direction 0 shifts forward and 1 backward; loadData sets the picker's range to 0..1.
        switch (tang_giam) {
            case 0:
                dateReturn = upDate(dateFrom, soNgay, loaiTimNgay);
                break;
            case 1:
                dateReturn = downDate(dateFrom, soNgay, loaiTimNgay);
                break;
        }
        // setDataDate has to come before setTextValue, which only copies the strings it produces.
        setDataDate(dateReturn);
        setTextValue();
    }

    /**
     * Gives the solar Date for wheel values in either calendar: lunar values (0) are converted
     * through DateConvert and built with Date's 1900-based year and 0-based month, solar values
     * (1) go through Static.convertDay, and any other kind returns the current moment.
     */
    private Date getDateCal(int am_duong, int _year, int _month, int _day) {
        Date ds = new Date();
        switch (am_duong) {
            case 0:
                LunarDate lunarDate = new LunarDate(_year, _month, _day);
                SolarDate solarDate = DateConvert.lunar2solar(lunarDate);

                ds = new Date(solarDate.getYear() - 1900, solarDate.getMonth() - 1, solarDate.getDay());
                break;

            case 1:
                ds = Static.convertDay(_day, _month, _year);
                break;
        }

        return ds;
    }

    /**
     * Converts a Date into SolarDate fields (getYear plus 1900, getMonth 0 becoming month 1, time
     * set to zero), derives its lunar date for calculatorDay, and records the result in calcuDate.
     */
    private void setDataDate(Date dateFrom) {
        SolarDate currentSolar = new SolarDate(dateFrom.getYear() + 1900, dateFrom.getMonth() + 1, dateFrom.getDate(), 0, 0, 0);


        LunarDate lunarDateView = DateConvert.solar2lunar(currentSolar);

        calculatorDay(dateFrom, lunarDateView);

        calcuDate = currentSolar;
    }

    /**
     * Copies into the views whatever the last calculatorDay call produced; nothing is computed
     * here.
     */
    private void setTextValue() {
        tvDayOfWeek.setText(dayOfWeek);
        tvLunarDate.setText(lunarTime);
        tvSolarDate.setText(solarTime);

        if (niceDay == 1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setBackgroundResource(R.drawable.background_img_hoangdao_with_stroke);
        } else if (niceDay == -1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setBackgroundResource(R.drawable.background_img_hacdao_with_stroke);
        } else {
            imgHoangDao.setVisibility(View.GONE);
        }
        tvDetailDay.setText(detailDay);
        setToDay();


    }

    /**
     * Shifts forward by num units through Calendar.add; a week is 7 days (num 3 gives 21 days),
     * and a month or year shift moves to the month's last day when the day does not exist, e.g.
     * the 31st plus one month into a 30-day month gives the 30th. An unknown unit returns null.
     */
    private Date upDate(Date dateFrom, int num, int amduong) {
        Date dateFinal = null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(dateFrom);

        switch (amduong) {
            case 0:

                cal.add(Calendar.DAY_OF_MONTH, num);
                dateFinal = cal.getTime();
                break;
            case 1:
                cal.add(Calendar.DAY_OF_MONTH, 1 * num * 7);
                dateFinal = cal.getTime();
                break;
            case 2:
                cal.add(Calendar.MONTH, num);
                dateFinal = cal.getTime();
                break;
            case 3:
                cal.add(Calendar.YEAR, num);
                dateFinal = cal.getTime();
                break;
        }

        return dateFinal;
    }

    /**
     * Same as upDate with the amount negated, so 2 weeks moves back 14 days; an unknown unit
     * returns null.
     */
    private Date downDate(Date dateFrom, int num, int amduong) {
        Date dateFinal = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateFrom);

        switch (amduong) {
            case 0:

                cal.add(Calendar.DAY_OF_MONTH, num * -1);
                dateFinal = cal.getTime();
                break;
            case 1:
                cal.add(Calendar.DAY_OF_MONTH, num * -1 * 7);
                dateFinal = cal.getTime();
                break;
            case 2:
                cal.add(Calendar.MONTH, num * -1);
                dateFinal = cal.getTime();
                break;
            case 3:
                cal.add(Calendar.YEAR, num * -1);
                dateFinal = cal.getTime();
                break;
        }

        return dateFinal;
    }

    /**
     * Rebuilds the day wheel for the month of the given date, one label per day made of the
     * weekday name from Global.g_arrayThuTinhNgay and the day number. The solar date is read when
     * am_duong is DUONG and the lunar one otherwise, so the other argument may be null.
     */
    private void setSrcDayData(int am_duong, SolarDate solarDate, LunarDate lunarDate) {
        int max = -1;
        if (am_duong == DUONG) {
            max = solarDate.getNumDayMonth();
        } else {
            max = lunarDate.GetNumDayMonth();
        }
        String[] arrayDayInWeek = new String[max];
        for (int i = 1; i <= max; i++) {
            int dayofweek = -1;
            try {
                if (am_duong == DUONG) {
                    dayofweek = (new SolarDate(solarDate.getYear(), solarDate.getMonth(), i, 0, 0, 0)).getDayInWeek();
                } else {
                    // Each lunar day takes the month's leap flag, so the days of a leap month are
                    // converted as leap days.
                    LunarDate lunarInMonth = new LunarDate(lunarDate.getYear(), lunarDate.getMonth(), i);
                    lunarInMonth.setLeap(lunarDate.getLeap());
                    dayofweek = DateConvert.lunar2solar(lunarInMonth).getDayInWeek();
                }

                // getDayInWeek is used as 1-based when indexing the list; if the list is null or
                // too short the label stays null, and an exception on one day is printed and loses
                // only that label.
                if (Global.g_arrayThuTinhNgay != null
                        && Global.g_arrayThuTinhNgay.size() > (dayofweek - 1)) {
                    arrayDayInWeek[i - 1] = Global.g_arrayThuTinhNgay.get(dayofweek - 1) + ", " + i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int dayLocal;
        if (am_duong == DUONG) {
            dayLocal = solarDate.getDay();
        } else {
            dayLocal = lunarDate.getDay();
        }

        // E.g. day 31 in a 30-day month becomes 30.
        if (dayLocal > max) {
            dayLocal = max;
        }

        wheelViewTimNgay[1].setMinValue(1);
        wheelViewTimNgay[1].setMaxValue(max);


        ((ForeclickPicker) wheelViewTimNgay[1]).setDisplayedValues(arrayDayInWeek);
        ((ForeclickPicker) wheelViewTimNgay[1]).setValue(dayLocal);
    }


    /**
     * Same wheel rebuild, driven through LVNCore's current date: each day is set on the core and
     * its weekday read back, which leaves the core set to the month's last day.
     */
    private void setSrcDayData(int am_duong, int year, int month, int day) {
        int max = -1;
        if (am_duong == DUONG) {
            LVNCore.setSolarDate(year, month, day, 0, 0, 0);
            max = LVNCore.getNumDayMonthSolar();
        } else {
            LVNCore.setLunarDate(year, month, day);
            max = LVNCore.getNumDayMonthLunar();
        }
        String[] arrayDayInWeek = new String[max];
        for (int i = 1; i <= max; i++) {
            int dayofweek = -1;
            try {
                if (am_duong == DUONG) {
                    LVNCore.setSolarDate(year, month, i, 0, 0, 0);
                } else {
                    LVNCore.setLunarDate(year, month, i);
                }

                dayofweek = LVNCore.getDayInWeek();
                if (Global.g_arrayThuTinhNgay != null
                        && Global.g_arrayThuTinhNgay.size() > (dayofweek - 1)) {
                    arrayDayInWeek[i - 1] = Global.g_arrayThuTinhNgay.get(dayofweek - 1) + ", " + i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int dayLocal;

        dayLocal = day;


        if (dayLocal > max) {
            dayLocal = max;
        }

        wheelViewTimNgay[1].setMinValue(1);
        wheelViewTimNgay[1].setMaxValue(max);

        ((ForeclickPicker) wheelViewTimNgay[1]).setDisplayedValues(arrayDayInWeek);
        ((ForeclickPicker) wheelViewTimNgay[1]).setValue(dayLocal);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, getNgayChiTietKetQua returns null until another calculation runs.
        textTimNgay = null;
        calcuDate = null;
    }
    /**
     * Last computed result, or null if no calculation has run or after onDestroy.
     */
    public static SolarDate getNgayChiTietKetQua() {

        return calcuDate;
    }
    // Lunar leap years follow a 19-year cycle
    public static boolean isLeapYearLunar(int year) {
        // Seven residues out of 19 count as leap: 1900 % 19 is 0, so 1900 is leap, while 1901 % 19
        // is 1 and is not.
        int n = year % 19;

        if (n == 0 || n == 3 || n == 6 || n == 9 || n == 11 || n == 14
                || n == 17) {
            return true;
        }
        return false;
    }
    /**
     * Sets the month wheel's labels for the current calendar. Lunar mode with a start date builds
     * them from currentDateFrom's lunar year: 13 positions when that year has a leap month, 12
     * otherwise. Solar mode gets 1..12 and keeps its value.
     */
    private void changeFromDayWheelMonthData(ForeclickPicker spin, boolean isAddYear) {
        int amduong = wheelViewTimNgay[0].getValue();
        if (amduong == 0) {
            if (currentDateFrom != null) {
                LunarDate lunarDate = DateConvert.solar2lunar(currentDateFrom);
                if (lunarDate != null) {
                    String[] months = null;
                    if (FindDayFragment.isLeapYearLunar(lunarDate.getYear()) == true) {
                        months = new String[13];
                        int monthLeap = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();

                        // Trace for leap month 4: i 1..4 give "1".."4", i 5 gives "4+", and i
                        // 6..13 give "5".."12".
                        for (int i = 1; i < 14; i++) {
                            if (i <= monthLeap) {
                                months[i - 1] = i + "";
                            } else if (i == (monthLeap + 1)) {
                                months[i - 1] = monthLeap + "+";
                            } else {
                                months[i - 1] = (i - 1) + "";
                            }
                        }
                        spin.setMaxValue(13);
                        spin.setDisplayedValues(months);
                        // In a leap year the value is only moved after a year change; otherwise
                        // the wheel keeps the position already chosen.
                        if (isAddYear == true) {
                            if (lunarDate.getMonth() < monthLeap || (lunarDate.getMonth() == monthLeap && lunarDate.getLeap() != 1)) {
                                spin.setValue(lunarDate.getMonth());
                            } else {
                                spin.setValue(lunarDate.getMonth() + 1);
                            }
                        }
                    } else {
                        months = new String[12];
                        for (int i = 1; i < 13; i++) {
                            months[i - 1] = i + "";
                        }
                        spin.setMaxValue(12);
                        spin.setDisplayedValues(months);
                        // Without a leap month the position equals the month number.
                        spin.setValue(lunarDate.getMonth());
                    }
                }
            }
        } else {
            String[] months = null;
            months = new String[12];
            for (int i = 1; i < 13; i++) {
                months[i - 1] = i + "";
            }
            spin.setMaxValue(12);
            spin.setDisplayedValues(months);
        }
    }

    /**
     * Maps Date.getDay values 0 (Sunday) to 6 to weekday names; any other value gives an empty
     * string.
     */
    private String getThu (int thuID) {
        String thu = "";

        switch (thuID) {
            case 0:
                thu = "Chủ Nhật";
                break;
            case 1:
                thu = "Thứ Hai";
                break;
            case 2:
                thu = "Thứ Ba";
                break;
            case 3:
                thu = "Thứ Tư";
                break;
            case 4:
                thu = "Thứ Năm";
                break;
            case 5:
                thu = "Thứ Sáu";
                break;
            case 6:
                thu = "Thứ Bảy";
                break;
        }

        return thu;
    }


}
