/*
 * Runs a day counter: two rows of four wheels pick a "from" and a "to" date, each as lunar or
 * solar, and the span between them is shown as a total of days and a month breakdown. onCreateView
 * inflates the layout once and posts ViewHolderDemNgay.loadData, which sets both rows to today and
 * computes a first result. After that, wheel listeners convert between calendars, rebuild the day
 * lists through LVNCore, and call setTextValue to recompute. Results are kept in holder fields for
 * the views, and in the static textDemNgay and currentDate, which getNgayChiTietDenNgay exposes.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.layout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterArrayStringWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterNumericWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class FragmentDemNgay extends Fragment {

    /**
     * Full sentence describing the last computed span, with both dates, their calendar names and
     * the last-day flag. It is static, so every instance shares it. It stays null until
     * calculatorDay or setTextValue first runs, and each later recomputation overwrites it.
     */
    public static String textDemNgay;
    private Context mContext;
    private ViewGroup mViewGroupDemngay;
    private ViewHolderDemNgay myViewHolderDemNgay;
    /**
     * Solar form of the "to" date from the last computation. When the "to" row is lunar,
     * setTextValue stores the converted date, so readers always get a solar date. It is static and
     * null before the first computation.
     */
    private static SolarDate currentDate;

    public FragmentDemNgay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // The inflated view and its holder are kept in fields of this instance and reused if the
        // view is created again. The holder is stored as the view's tag so it can be fetched back.
        // mContext is refreshed on every call.
        if (mViewGroupDemngay == null) {
            mViewGroupDemngay = (ViewGroup) inflater.inflate(R.layout.layout_demngay, container, false);
            myViewHolderDemNgay = new ViewHolderDemNgay(mViewGroupDemngay);
            mViewGroupDemngay.setTag(myViewHolderDemNgay);
        } else {
            myViewHolderDemNgay = (ViewHolderDemNgay) mViewGroupDemngay.getTag();
        }
        // The no-argument Handler posts to the calling thread's looper, which is the main thread
        // here, so loadData runs about 20 ms after this view has been returned. loadData runs on
        // every view creation, so a reused view is reset to today's date each time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myViewHolderDemNgay.loadData();
            }
        }, 20);
        return mViewGroupDemngay;
    }

    /**
     * Static accessor for currentDate. It returns null if no instance has computed a result yet.
     */
    public static SolarDate getNgayChiTietDenNgay() {
        return currentDate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Owns the wheels and text views of one inflated layout. The constructor binds views and
     * registers listeners once; loadData then fills adapters and values. Wheel events call
     * setTextValue, which reads all eight wheels and refreshes the cached strings.
     */
    class ViewHolderDemNgay {
        /**
         * Index of "Dương" in arrayAmDuong, so calendar-type wheel item 1 means solar. The
         * conversions in the listeners treat item 0 as lunar.
         */
        private final int DUONG = 1;
        private TextView textViewTitleDemNgay,
                textViewSoNgay,
                textViewSoThang,
                textViewTodayTuNgay,
                textViewTodayDenNgay,
                textViewAddOneDay;
        /**
         * Cached result strings. calculatorDay and setTextValue write them; settingsView and the
         * checkbox listener copy them into the text views.
         */
        private String tongngay, date2Month;
        private String titleDemNgay;

        private RelativeLayout layoutCheckBox;
        private CheckBox checkBoxInfo;
        public ViewHolderDemNgay(ViewGroup v) {
            bindView(v);
            setListener();
        }

        /**
         * Items of both calendar-type wheels; the wheel index, 0 or 1, is compared against DUONG
         * throughout.
         */
        String[] arrayAmDuong = new String[]{"Âm", "Dương"};

        private AdapterArrayStringWheelView adapterArrayStringWheelViewAmDuong;
        private AdapterNumericWheelView adapterArrayStringWheelViewThang, adapterArrayStringWheelViewNam;
        /**
         * In each array, index 0 is the calendar type, 1 the day, 2 the month and 3 the year.
         * Reading a date means day = item + 1, month = item + 1, year = item + 1900.
         */
        private WheelView[] wheelViewTuNgay = new WheelView[4], wheelViewDenNgay = new WheelView[4];
        /**
         * Today as {year, month, day}, set by loadData. calculatorDay reads only this field, so it
         * must be filled first.
         */
        private int today[];

        /**
         * Casts assume the layout holds these ids with these widget types, or a ClassCastException
         * follows.
         */
        private void bindView(ViewGroup v) {
            textViewAddOneDay = (TextView) v.findViewById(R.id.textview_add_1_day);
            wheelViewTuNgay[0] = (WheelView) v.findViewById(R.id.wheelview_tungay_amduong);
            wheelViewTuNgay[1] = (WheelView) v.findViewById(R.id.wheelview_tungay_thu_ngay);
            wheelViewTuNgay[2] = (WheelView) v.findViewById(R.id.wheelview_tungay_thang);
            wheelViewTuNgay[3] = (WheelView) v.findViewById(R.id.wheelview_tungay_nam);

            wheelViewDenNgay[0] = (WheelView) v.findViewById(R.id.wheelview_denngay_amduong);
            wheelViewDenNgay[1] = (WheelView) v.findViewById(R.id.wheelview_denngay_thu_ngay);
            wheelViewDenNgay[2] = (WheelView) v.findViewById(R.id.wheelview_denngay_thang);
            wheelViewDenNgay[3] = (WheelView) v.findViewById(R.id.wheelview_denngay_nam);

            textViewTodayTuNgay = (TextView) v.findViewById(R.id.text_today_tungay);
            textViewTodayDenNgay = (TextView) v.findViewById(R.id.text_today_denngay);
            textViewTitleDemNgay = (TextView) v.findViewById(R.id.text_title_demngay);
            textViewSoNgay = (TextView) v.findViewById(R.id.text_songay);
            textViewSoThang = (TextView) v.findViewById(R.id.text_sothang);
            layoutCheckBox = (RelativeLayout) v.findViewById(R.id.layout_checkbox);
            checkBoxInfo = (CheckBox) v.findViewById(R.id.checkbox_info_demngay);
            // Typefaces are applied only when the global fonts have been loaded; otherwise the
            // layout's own fonts remain.
            if (Global.tfContent != null) {
                textViewAddOneDay.setTypeface(Global.tfContent);
                textViewTodayTuNgay.setTypeface(Global.tfContent);
                textViewTodayDenNgay.setTypeface(Global.tfContent);
                textViewSoThang.setTypeface(Global.tfContent);
                textViewTitleDemNgay.setTypeface(Global.tfContent);
            }
            if (Global.tfHeader != null)
                textViewSoNgay.setTypeface(Global.tfHeader);
        }

        private void loadData() {
            today = setToDay();
            // These three adapter objects serve the "from" row. The "to" row gets its own
            // adapters, so setCurrentValue on one row does not change the other row.
            adapterArrayStringWheelViewAmDuong = new AdapterArrayStringWheelView(mContext, arrayAmDuong,
                    arrayAmDuong[DUONG]);
            // The month wheel lists 1..12, so the index is month - 1: for March, today[1] = 3
            // gives item 2.
            adapterArrayStringWheelViewThang = new AdapterNumericWheelView(mContext, 1, 12,
                    today[1] - 1);
            // The year wheel lists 1900..2099, so the index is year - 1900: 2024 gives item 124.
            // Years outside that range would give an index outside the list.
            adapterArrayStringWheelViewNam = new AdapterNumericWheelView(mContext, 1900, 2099,
                    today[0] - 1900);
            wheelViewTuNgay[0].setViewAdapter(adapterArrayStringWheelViewAmDuong);
            wheelViewTuNgay[2].setViewAdapter(adapterArrayStringWheelViewThang);
            wheelViewTuNgay[3].setViewAdapter(adapterArrayStringWheelViewNam);

            wheelViewDenNgay[0].setViewAdapter(new AdapterArrayStringWheelView(mContext, arrayAmDuong,
                    arrayAmDuong[DUONG]));
            wheelViewDenNgay[2].setViewAdapter(new AdapterNumericWheelView(mContext, 1, 12,
                    today[1] - 1));
            wheelViewDenNgay[3].setViewAdapter(new AdapterNumericWheelView(mContext, 1900, 2099,
                    today[0] - 1900));

            // Both rows start as solar today, matching the solar values passed to the adapters
            // above.
            wheelViewTuNgay[0].setCurrentItem(DUONG);
            wheelViewTuNgay[2].setCurrentItem(today[1] - 1);
            wheelViewTuNgay[3].setCurrentItem(today[0] - 1900);

            wheelViewDenNgay[0].setCurrentItem(DUONG);
            wheelViewDenNgay[2].setCurrentItem(today[1] - 1);
            wheelViewDenNgay[3].setCurrentItem(today[0] - 1900);
            // Fills both day wheels with the days of the current solar month, labelled with
            // weekday names, and selects today.
            setSrcDayData(DUONG, today[0], today[1], today[2]);
            setDesDayData(DUONG, today[0], today[1], today[2]);
            // Computes the first result from today; the text views are filled only when the posted
            // settingsView runs.
            calculatorDay();
            // Posting defers settingsView to the view's message queue, so the texts are set after
            // this method and the current layout pass finish.
            textViewTodayDenNgay.post(new Runnable() {

                @Override
                public void run() {
                    settingsView();
                }
            });

        }

        /**
         * Uses the old Date getters: getDate is 1..31, getMonth is 0..11 (hence + 1), and getYear
         * counts from 1900 (hence + 1900). For example, getYear() = 124 gives 2024.
         */
        private int[] setToDay() {
            Date ngayhientai = Calendar.getInstance().getTime();
            int day = ngayhientai.getDate();// trả về 1 đến 31
            int month = ngayhientai.getMonth() + 1;// trả về 0 đến 11 thang 1 la
            // 0
            int year = ngayhientai.getYear() + 1900;
            return new int[]{year, month, day};
        }

        /**
         * Copies the cached strings into the three text views. It must run after calculatorDay or
         * setTextValue, or the views show stale or null text.
         */
        private void settingsView() {
            textViewTitleDemNgay.setText(titleDemNgay);
            textViewSoNgay.setText(tongngay);
            textViewSoThang.setText(date2Month);
            setToDay();
        }

        /**
         * Initial computation: both ends are today in the solar calendar, counted with or without
         * the last day as the checkbox shows. Also fills textDemNgay and currentDate.
         */
        private void calculatorDay() {
            int ngaysolar1 = today[2];
            int thangsolar1 = today[1];
            int namsolar1 = today[0];
            int ngaysolar2 = today[2];
            int thangsolar2 = today[1];
            int namsolar2 = today[0];
            // Both ends are the same day, so the count and month text depend only on whether the
            // last day is included.
            Date date1 = Static.convertDay(ngaysolar1, thangsolar1, namsolar1);
            Date date2 = Static.convertDay(ngaysolar2, thangsolar2, namsolar2);
            titleDemNgay = "TỪ NGÀY " + date1.getDate() + "/" + (date1.getMonth() + 1) + "/"
                    + (date1.getYear() + 1900) + " ĐẾN " + date2.getDate() + "/"
                    + (date2.getMonth() + 1) + "/" + (date2.getYear() + 1900);
            int dd_form = date1.getDate();
            int mm_form = date1.getMonth() + 1;
            int yy_form = date1.getYear() + 1900;
            int dd_to = date2.getDate();
            int mm_to = date2.getMonth() + 1;
            int yy_to = date2.getYear() + 1900;
            boolean addOne = checkBoxInfo.isChecked();
            tongngay = Static.tongSoNgay(date1, date2, addOne) + " ngày";
            date2Month = Static.convertDateToMonth(date1, date2, addOne);
            String ngay = tongngay;
            String thang = Static.convertDateToMonth(date1, date2, addOne);
            textDemNgay = "Khoảng thời gian từ ngày " + dd_form + "/" + mm_form + "/" + yy_form + " Dương lịch"
                    + "  tới ngày " + dd_to + "/" + mm_to + "/" + yy_to + " Dương lịch" + "  là "
                    + ngay + " " + thang + (addOne ? " [Tính thêm 1 ngày cuối cùng]"
                    : " [Không tính thêm 1 ngày cuối cùng]");
            // The "to" end is today in the solar calendar, so currentDate is today here.
            currentDate = new SolarDate(namsolar2, thangsolar2, ngaysolar2, 0, 0, 0);
        }

        /**
         * Called once from the constructor, before loadData sets any adapters. The listeners read
         * wheel positions when each event fires, not when they are registered.
         */
        private void setListener() {
            // The "today" button for the "from" row moves its wheels to today in whichever
            // calendar the row shows, with animation. The moved wheels then go through their own
            // listeners.
            textViewTodayTuNgay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int today[] = setToDay();
                    // Item 0 is lunar: today is converted with solar2lunar and each wheel gets
                    // lunar value - 1, or year - 1900.
                    switch (wheelViewTuNgay[0].getCurrentItem()) {
                        case 0:
                            SolarDate solarDate = new SolarDate(today[0], today[1], today[2], 0, 0, 0);
                            LunarDate lunar = DateConvert.solar2lunar(solarDate);
                            wheelViewTuNgay[1].setCurrentItem(lunar.getDay() - 1, true);
                            wheelViewTuNgay[2].setCurrentItem(lunar.getMonth() - 1, true);
                            wheelViewTuNgay[3].setCurrentItem(lunar.getYear() - 1900, true);
                            break;
                        case 1:
                            // Item 1 is solar: today's day, month and year map straight onto wheel
                            // indexes.
                            wheelViewTuNgay[1].setCurrentItem(today[2] - 1, true);
                            wheelViewTuNgay[2].setCurrentItem(today[1] - 1, true);
                            wheelViewTuNgay[3].setCurrentItem(today[0] - 1900, true);
                            break;
                    }
                }
            });
            // Same as the "from" button, but moves the "to" row.
            textViewTodayDenNgay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (wheelViewDenNgay[0].getCurrentItem()) {
                        case 0:
                            int today[] = setToDay();
                            SolarDate solarDate = new SolarDate(today[0], today[1], today[2], 0, 0, 0);
                            LunarDate lunar = DateConvert.solar2lunar(solarDate);
                            wheelViewDenNgay[1].setCurrentItem(lunar.getDay() - 1, true);
                            wheelViewDenNgay[2].setCurrentItem(lunar.getMonth() - 1, true);
                            wheelViewDenNgay[3].setCurrentItem(lunar.getYear() - 1900, true);
                            break;
                        case 1:
                            today = setToDay();
                            wheelViewDenNgay[1].setCurrentItem(today[2] - 1, true);
                            wheelViewDenNgay[2].setCurrentItem(today[1] - 1, true);
                            wheelViewDenNgay[3].setCurrentItem(today[0] - 1900, true);
                            break;
                    }
                }
            });
            // When the calendar type changes, the date shown is reinterpreted in the other
            // calendar so that it stays the same day. The wheels are re-set to the converted
            // values, and the day list is rebuilt for the new calendar.
            wheelViewTuNgay[0].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTuNgay[0].setCurrentItem(newValue);
                    ((AdapterArrayStringWheelView) wheelViewTuNgay[0].getViewAdapter()).setCurrentValue(arrayAmDuong[newValue]);
                    wheelViewTuNgay[0].invalidateWheel(true);
                    int loaidl = wheelViewTuNgay[0].getCurrentItem();
                    int ngay = wheelViewTuNgay[1].getCurrentItem() + 1;
                    int thang = wheelViewTuNgay[2].getCurrentItem() + 1;
                    int nam = wheelViewTuNgay[3].getCurrentItem() + 1900;
                    // A new value of 1 means the row was lunar before, so the wheel values are
                    // read as a lunar date and converted to solar. Otherwise they are read as
                    // solar and converted to lunar.
                    if (loaidl == 1) {
                        LunarDate lunarDate = new LunarDate(nam, thang, ngay);
                        SolarDate solarDate = DateConvert.lunar2solar(lunarDate);
                        wheelViewTuNgay[1].setCurrentItem(solarDate.getDay() - 1);
                        wheelViewTuNgay[2].setCurrentItem(solarDate.getMonth() - 1);
                        wheelViewTuNgay[3].setCurrentItem(solarDate.getYear() - 1900);
                        setSrcDayData(loaidl, solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
                    } else {
                        SolarDate solarDate = new SolarDate(nam, thang, ngay, 0, 0, 0);
                        LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                        wheelViewTuNgay[1].setCurrentItem(lunarDate.getDay() - 1);
                        wheelViewTuNgay[2].setCurrentItem(lunarDate.getMonth() - 1);
                        wheelViewTuNgay[3].setCurrentItem(lunarDate.getYear() - 1900);
                        // loaidl is 0 here, so setSrcDayData builds the list of lunar-month days.
                        setSrcDayData(loaidl, lunarDate.getYear(), lunarDate.getMonth(), lunarDate.getDay());
                    }
                }
            });
            // The span is recomputed only when scrolling of the type wheel stops, not on each
            // intermediate change.
            wheelViewTuNgay[0].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(1);
                }
            });
            // A day change rebuilds the day list for the same month and year, keeping the new
            // selection, then recomputes and shows the result at once.
            wheelViewTuNgay[1].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTuNgay[1].setCurrentItem(newValue);
                    int loaidl = wheelViewTuNgay[0].getCurrentItem();
                    int ngay = wheelViewTuNgay[1].getCurrentItem() + 1;
                    int thang = wheelViewTuNgay[2].getCurrentItem() + 1;
                    int nam = wheelViewTuNgay[3].getCurrentItem() + 1900;
                    setSrcDayData(loaidl, nam, thang, ngay);
                    listenChange(1);
                }
            });
            wheelViewTuNgay[1].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                }
            });
            // Month changes only update the highlighted label. The recount, including rebuilding
            // the day list for the new month, waits for the scroll to finish.
            wheelViewTuNgay[2].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTuNgay[2].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewTuNgay[2].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTuNgay[2].invalidateWheel(true);

                }
            });
            // After the scroll ends, setTextValue recomputes and then rebuilds the day list for
            // the newly chosen month.
            wheelViewTuNgay[2].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(1);

                }
            });
            // Year changes are handled like month changes: highlight now, recompute when scrolling
            // finishes.
            wheelViewTuNgay[3].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTuNgay[3].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewTuNgay[3].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTuNgay[3].invalidateWheel(true);
                }
            });
            // Rebuilding after the year scroll also clamps the selected day, for example day 29 of
            // February when moving to a year where February has 28 days.
            wheelViewTuNgay[3].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(1);
                }
            });

            // Mirror of the "from" type-wheel listener for the "to" row; it writes through
            // setDesDayData.
            wheelViewDenNgay[0].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewDenNgay[0].setCurrentItem(newValue);
                    ((AdapterArrayStringWheelView) wheelViewDenNgay[0].getViewAdapter()).setCurrentValue(arrayAmDuong[newValue]);
                    wheelViewDenNgay[0].invalidateWheel(true);
                    int loaidl = wheelViewDenNgay[0].getCurrentItem();
                    int ngay = wheelViewDenNgay[1].getCurrentItem() + 1;
                    int thang = wheelViewDenNgay[2].getCurrentItem() + 1;
                    int nam = wheelViewDenNgay[3].getCurrentItem() + 1900;
                    // As for the "from" row, 1 means the values were lunar and are converted to
                    // solar; otherwise they are converted from solar to lunar.
                    if (loaidl == 1) {
                        LunarDate lunarDate = new LunarDate(nam, thang, ngay);
                        SolarDate solarDate = DateConvert.lunar2solar(lunarDate);
                        wheelViewDenNgay[1].setCurrentItem(solarDate.getDay() - 1);
                        wheelViewDenNgay[2].setCurrentItem(solarDate.getMonth() - 1);
                        wheelViewDenNgay[3].setCurrentItem(solarDate.getYear() - 1900);
                        setDesDayData(loaidl, solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
                    } else {
                        SolarDate solarDate = new SolarDate(nam, thang, ngay, 0, 0, 0);
                        LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                        wheelViewDenNgay[1].setCurrentItem(lunarDate.getDay() - 1);
                        wheelViewDenNgay[2].setCurrentItem(lunarDate.getMonth() - 1);
                        wheelViewDenNgay[3].setCurrentItem(lunarDate.getYear() - 1900);
                        setDesDayData(loaidl, lunarDate.getYear(), lunarDate.getMonth(), lunarDate.getDay());
                    }
                }
            });
            // Recomputes once the "to" calendar-type wheel stops.
            wheelViewDenNgay[0].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(2);
                }
            });
            // A day change in the "to" row rebuilds that row's day list and recomputes
            // immediately.
            wheelViewDenNgay[1].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewDenNgay[1].setCurrentItem(newValue);
                    int loaidl = wheelViewDenNgay[0].getCurrentItem();
                    int ngay = wheelViewDenNgay[1].getCurrentItem() + 1;
                    int thang = wheelViewDenNgay[2].getCurrentItem() + 1;
                    int nam = wheelViewDenNgay[3].getCurrentItem() + 1900;
                    setDesDayData(loaidl, nam, thang, ngay);
                    listenChange(1);
                }
            });
            wheelViewDenNgay[1].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }
            });
            // Month highlight for the "to" row; the recount waits for the scroll to finish.
            wheelViewDenNgay[2].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewDenNgay[2].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewDenNgay[2].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewDenNgay[2].invalidateWheel(true);
                }
            });
            // Recomputes and rebuilds the "to" day list when the month scroll ends.
            wheelViewDenNgay[2].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(2);
                }
            });
            // Year highlight for the "to" row; the recount waits for the scroll to finish.
            wheelViewDenNgay[3].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewDenNgay[3].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewDenNgay[3].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewDenNgay[3].invalidateWheel(true);
                }
            });
            // Recomputes when the "to" year scroll ends.
            wheelViewDenNgay[3].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenChange(2);
                }
            });
            // Tapping anywhere on the row flips the checkbox. setChecked then fires the
            // checked-change listener below, which recomputes.
            layoutCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxInfo.isChecked()) {
                        checkBoxInfo.setChecked(false);
                    } else {
                        checkBoxInfo.setChecked(true);
                    }
                }
            });
            // Recounts with the new include-last-day flag and pushes the three strings to the
            // views directly, without settingsView.
            checkBoxInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setTextValue();
                    textViewTitleDemNgay.setText(titleDemNgay);
                    textViewSoNgay.setText(tongngay);
                    textViewSoThang.setText(date2Month);

                }
            });

        }

        /**
         * Reads both rows, converts any lunar end to solar for counting, and refreshes
         * titleDemNgay, tongngay, date2Month, textDemNgay and currentDate. It then rebuilds both
         * day lists from the same wheel values.
         */
        private void setTextValue() {
            int ngaysolar1, thangsolar1, namsolar1, ngaysolar2, thangsolar2, namsolar2;
            int loaidl1, loaidl2;

            // The variables are named solar, but they hold whatever calendar the row shows;
            // loaidl1 and loaidl2 tell which.
            loaidl1 = wheelViewTuNgay[0].getCurrentItem();
            ngaysolar1 = wheelViewTuNgay[1].getCurrentItem() + 1;
            thangsolar1 = wheelViewTuNgay[2].getCurrentItem() + 1;
            namsolar1 = wheelViewTuNgay[3].getCurrentItem() + 1900;

            loaidl2 = wheelViewDenNgay[0].getCurrentItem();
            ngaysolar2 = wheelViewDenNgay[1].getCurrentItem() + 1;
            thangsolar2 = wheelViewDenNgay[2].getCurrentItem() + 1;
            namsolar2 = wheelViewDenNgay[3].getCurrentItem() + 1900;

            // date1/date2 are the dates as picked (shown in the texts),
            // solarDate1/solarDate2 are their solar equivalents (used for counting)
            Date date1, date2, solarDate1, solarDate2;
            // The "(AL)" tag is added to the title only for ends picked in the lunar calendar.
            String amlich1 = "", amlich2 = "";
            date1 = Static.convertDay(ngaysolar1, thangsolar1, namsolar1);
            date2 = Static.convertDay(ngaysolar2, thangsolar2, namsolar2);
            // For a solar end, the picked date is already the date to count with.
            solarDate1 = date1;
            solarDate2 = date2;
            // A lunar end is converted with lunar2solar. Only the converted date is used for
            // counting; the title and sentence still show the lunar numbers.
            if (loaidl1 != DUONG) {
                SolarDate solarDate = DateConvert.lunar2solar(new LunarDate(namsolar1, thangsolar1, ngaysolar1));
                solarDate1 = Static.convertDay(solarDate.getDay(), solarDate.getMonth(), solarDate.getYear());
                amlich1 = "(AL)";
            }
            if (loaidl2 != DUONG) {
                SolarDate solarDate = DateConvert.lunar2solar(new LunarDate(namsolar2, thangsolar2, ngaysolar2));
                solarDate2 = Static.convertDay(solarDate.getDay(), solarDate.getMonth(), solarDate.getYear());
                amlich2 = "(AL)";
                // currentDate is the solar form of the "to" end in both branches.
                currentDate = solarDate;
            } else {
                currentDate = new SolarDate(namsolar2, thangsolar2, ngaysolar2, 0, 0, 0);
            }
            // Example: from solar 1/1/2024 to lunar 15/8/2024 gives "TỪ NGÀY 1/1/2024 ĐẾN
            // 15/8/2024(AL)".
            titleDemNgay = "TỪ NGÀY " + date1.getDate() + "/" + (date1.getMonth() + 1) + "/"
                    + (date1.getYear() + 1900) + amlich1 + " ĐẾN " + date2.getDate() + "/"
                    + (date2.getMonth() + 1) + "/" + (date2.getYear() + 1900) + amlich2;
            // The sentence names each end's calendar in Vietnamese; the count is added below once
            // the checkbox is known.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Khoảng thời gian từ ngày " + date1.getDate() + "/"
                    + (date1.getMonth() + 1) + "/" + (date1.getYear() + 1900)
            );
            if (loaidl1 == DUONG) {
                stringBuilder.append(" Dương lịch ");
            } else {
                stringBuilder.append(" Âm lịch ");
            }
            stringBuilder.append(" tới ngày " + date2.getDate() + "/"
                    + (date2.getMonth() + 1) + "/" + (date2.getYear() + 1900)
            );
            if (loaidl2 == DUONG) {
                stringBuilder.append(" Dương lịch ");
            } else {
                stringBuilder.append(" Âm lịch ");
            }
            // Checked means the final day is counted too. The same flag goes to both tongSoNgay
            // and convertDateToMonth so the day total and month text agree.
            if (checkBoxInfo.isChecked()) {
                tongngay = Static.tongSoNgay(solarDate1, solarDate2, true) + " ngày";
                date2Month = Static.convertDateToMonth(solarDate1, solarDate2, true);
                textDemNgay = stringBuilder.append(" là " + tongngay + " "
                        + Static.convertDateToMonth(solarDate1, solarDate2, true)).toString()
                        + " [Tính thêm 1 ngày cuối cùng]";
            } else {
                tongngay = Static.tongSoNgay(solarDate1, solarDate2, false) + " ngày";
                date2Month = Static.convertDateToMonth(solarDate1, solarDate2, false);
                textDemNgay = stringBuilder.append(" là " + tongngay + " "
                        + Static.convertDateToMonth(solarDate1, solarDate2, false)).toString()
                        + " [Không tính thêm 1 ngày cuối cùng]";
            }
            // Rebuilding the day lists after every recomputation keeps the weekday labels and list
            // lengths in line with the chosen month and year.
            setSrcDayData(loaidl1, namsolar1, thangsolar1, ngaysolar1);
            setDesDayData(loaidl2, namsolar2, thangsolar2, ngaysolar2);
        }

        /**
         * Both type values lead to the same work: recompute, then copy the strings into the views.
         */
        private void listenChange(int type) {
            switch (type) {
                case 1:
                    setTextValue();
                    break;
                case 2:
                    setTextValue();
                    break;
            }
            settingsView();
        }

        /**
         * Rebuilds the "from" day wheel for the given month. Each label is the weekday name plus
         * the day number, and the selection is clamped to the month length.
         */
        private void setSrcDayData(int lunarcal, int year, int month, int day) {
            int numday;
            // lunarcal == 1 selects the solar calendar, matching DUONG; any other value uses the
            // lunar calendar. LVNCore holds one current date, so each setter must come right
            // before the getter that reads it.
            if (lunarcal == 1) {
                LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                numday = LVNCore.getNumDayMonthSolar();
            } else {
                LVNCore.setLunarDate(year, month, day);
                numday = LVNCore.getNumDayMonthLunar();
            }
            // The array length is the month length, for example 28, 29, 30 or 31 for solar months.
            String[] tempDAys = new String[numday];
            // Each day is set in LVNCore in turn to read its weekday. This overwrites the date set
            // above, which is no longer needed once numday is known.
            for (int i = 1; i <= numday; i++) {
                try {
                    if (lunarcal == 1)
                        LVNCore.setSolarDate(year, month, i, 0, 0, 0);
                    else
                        LVNCore.setLunarDate(year, month, i);
                    int thu = LVNCore.getDayInWeek();
                    // Labels are filled only if the global weekday list exists and is long enough
                    // for the returned index. Otherwise that entry stays null.
                    if ((Global.g_arrayThuTinhNgay != null)
                            && (Global.g_arrayThuTinhNgay.size() > thu - 1)) {
                        String name = (String) Global.g_arrayThuTinhNgay.get(thu - 1);
                        tempDAys[i - 1] = name + ", " + i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // keep the selected day within the month's length
            int selected = day > numday ? numday : day;
            // Example: day 31 in a 30-day month gives selected = 30 and item 29, so the wheel
            // stays within the new list.
            wheelViewTuNgay[1].setViewAdapter(new AdapterArrayStringWheelView(mContext, tempDAys,
                    tempDAys[selected - 1]));
            wheelViewTuNgay[1].setCurrentItem(selected - 1);
            ((AdapterArrayStringWheelView) wheelViewTuNgay[1].getViewAdapter())
                    .setCurrentValue(tempDAys[selected - 1]);
            wheelViewTuNgay[1].invalidateWheel(true);
        }

        /**
         * Same as setSrcDayData, but writes the "to" row's day wheel.
         */
        private void setDesDayData(int lunarcal, int year, int month, int day) {
            int numday;
            // As above, 1 selects the solar calendar and any other value the lunar one.
            if (lunarcal == 1) {
                LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                numday = LVNCore.getNumDayMonthSolar();
            } else {
                LVNCore.setLunarDate(year, month, day);
                numday = LVNCore.getNumDayMonthLunar();
            }
            String[] tempDAys = new String[numday];
            // Per-day weekday lookup through LVNCore; entries stay null when the weekday list is
            // missing or too short, or when the lookup throws.
            for (int i = 1; i <= numday; i++) {
                try {
                    if (lunarcal == 1)
                        LVNCore.setSolarDate(year, month, i, 0, 0, 0);
                    else
                        LVNCore.setLunarDate(year, month, i);
                    int thu = LVNCore.getDayInWeek();
                    if ((Global.g_arrayThuTinhNgay != null)
                            && (Global.g_arrayThuTinhNgay.size() > thu - 1)) {
                        String name = (String) Global.g_arrayThuTinhNgay.get(thu - 1);
                        tempDAys[i - 1] = name + ", " + i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // keep the selected day within the month's length
            int selected = day > numday ? numday : day;
            // Clamped selection: for example, a 29-day lunar month with day 30 selects item 28.
            wheelViewDenNgay[1].setViewAdapter(new AdapterArrayStringWheelView(mContext, tempDAys,
                    tempDAys[selected - 1]));
            wheelViewDenNgay[1].setCurrentItem(selected - 1);
            ((AdapterArrayStringWheelView) wheelViewDenNgay[1].getViewAdapter())
                    .setCurrentValue(tempDAys[selected - 1]);
            wheelViewDenNgay[1].invalidateWheel(true);
        }

    }

}
