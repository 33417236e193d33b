/*
 * Converts dates between the solar and lunar calendars in both directions, using two rows of three
 * wheels (day, month, year) whose year wheels span 1900 to 2099. onCreateView inflates the layout
 * once and builds the inner holder, which binds the views and attaches listeners. It then posts
 * loadData, which starts both rows at today's date. When any wheel finishes scrolling,
 * listenChange resizes both day wheels to the month lengths LVNCore reports, converts the row that
 * moved into the other, repositions the other row and rebuilds the label text. The latest solar
 * date and a one-sentence summary of the pair live in static fields, readable without an instance
 * through getNgayChiTietDuong and textDoiNgay.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.layout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterNumericWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class FragmentDoiNgay extends Fragment {
    /**
     * Assigned from getActivity on each onCreateView call and passed to every adapter the holder
     * creates, so loadData and the day-resizing methods must only run after it is set.
     */
    private Context mContext;
    /**
     * Inflated on the first onCreateView call only and reused afterwards; its tag carries the
     * holder built for it.
     */
    private ViewGroup mViewGroupDoiNgay = null;
    private ViewHolderDoiNgay myViewHolderDoiNgay;
    /**
     * Static, so it is shared by all instances and survives the view; it is null until
     * setTextValue first runs, then holds the solar date of the latest conversion.
     */
    private static SolarDate currentDate;
    /**
     * Static summary sentence, rewritten by every setTextValue call and null before the first one.
     */
    public static String textDoiNgay;

    /**
     * Owns the views of one inflated layout together with all conversion state; the fragment
     * creates it once per layout and afterwards calls only loadData on it.
     */
    class ViewHolderDoiNgay {

        /**
         * These are the adapters installed by loadData, but setSrcDayData and setDesDayData later
         * give the day wheels new adapters, so the code reads the live adapter back through
         * getViewAdapter instead of using these fields.
         */
        private AdapterNumericWheelView adapterDuongLichNgay;
        private AdapterNumericWheelView adapterDuongLichThang;
        private AdapterNumericWheelView adapterDươngLichNam;
        private AdapterNumericWheelView adapterAmLichNgay;
        private AdapterNumericWheelView adapterAmLichThang;
        private AdapterNumericWheelView adapterAmLichNam;

        private TextView textViewTodayDuongLich, textNgayDuongThang, textNgayDuongNgay, textNgayDuongNamThu, textNgayAmThang, textNgayAmNgay, textNgayAmNamThu;

        /**
         * In both arrays index 0 is the day wheel, 1 the month wheel and 2 the year wheel;
         * listenChange and every listener depend on this order.
         */
        private WheelView[] wheelViewDuongLich = new WheelView[3];
        private WheelView[] wheelViewAmLich = new WheelView[3];

        private RelativeLayout layoutDoingayThongTinNgay;

        private SolarDate solarDate1;
        private LunarDate myLunarDate1;
        private int[] today;
        /**
         * Label strings that setTextValue fills and settingView copies into the text views, so
         * setTextValue has to run first or stale or null text appears.
         */
        private String duongThang, duongNgay, amThang, amNgay, duongNamthu, amNamthu;

        /**
         * Ten stems and twelve branches; getAmLich indexes them with the two entries of a lunar
         * date's array, which must therefore lie in 0..9 and 0..11.
         */
        public String[] can = new String[]{"GIÁP", "ẤT", "BÍNH", "ĐINH", "MẬU", "KỶ", "CANH", "TÂN", "NHÂM", "QUÝ"};
        public String[] chi = new String[]{"TÍ", "SỬU", "DẦN", "MÃO", "THÌN", "TỴ", "NGỌ", "MÙI", "THÂN", "DẬU", "TUẤT", "HỢI"};

        /**
         * bindView must run before setListener because the listeners are attached to the views it
         * looks up; data is not loaded here but by loadData, which onCreateView posts.
         */
        public ViewHolderDoiNgay(ViewGroup layout) {

            bindView(layout);
            setListener();
        }

        private void bindView(ViewGroup frameLayout) {

            textViewTodayDuongLich = (TextView) frameLayout.findViewById(R.id.text_today_doingay);
            textNgayDuongThang = (TextView) frameLayout.findViewById(R.id.text_ngayduong_thang);
            textNgayDuongNgay = (TextView) frameLayout.findViewById(R.id.text_ngayduong_ngay);
            textNgayDuongNamThu = (TextView) frameLayout.findViewById(R.id.text_ngayduong_namthu);
            textNgayAmThang = (TextView) frameLayout.findViewById(R.id.text_ngayam_thang);
            textNgayAmNgay = (TextView) frameLayout.findViewById(R.id.text_ngayam_ngay);
            textNgayAmNamThu = (TextView) frameLayout.findViewById(R.id.text_ngayam_namthu);

            wheelViewDuongLich[0] = (WheelView) frameLayout
                    .findViewById(R.id.wheelview_doingay_duonglich_ngay);
            wheelViewDuongLich[1] = (WheelView) frameLayout
                    .findViewById(R.id.wheelview_doingay_duonglich_thang);
            wheelViewDuongLich[2] = (WheelView) frameLayout
                    .findViewById(R.id.wheelview_doingay_duonglich_nam);
            wheelViewAmLich[0] = (WheelView) frameLayout.findViewById(R.id.wheelview_doingay_amlich_ngay);
            wheelViewAmLich[1] = (WheelView) frameLayout.findViewById(R.id.wheelview_doingay_amlich_thang);
            wheelViewAmLich[2] = (WheelView) frameLayout.findViewById(R.id.wheelview_doingay_amlich_nam);

            layoutDoingayThongTinNgay = (RelativeLayout) frameLayout
                    .findViewById(R.id.layout_doingay_thongtinngay);

            // A null font is skipped, leaving the layout's own typeface; the two large day numbers
            // take the header font and the other labels the content font.
            if (Global.tfContent != null) {
                textViewTodayDuongLich.setTypeface(Global.tfContent);
                textNgayDuongThang.setTypeface(Global.tfContent);
                textNgayDuongNamThu.setTypeface(Global.tfContent);
                textNgayAmThang.setTypeface(Global.tfContent);
                textNgayAmNamThu.setTypeface(Global.tfContent);
            }
            if (Global.tfHeader != null) {
                textNgayDuongNgay.setTypeface(Global.tfHeader);
                textNgayAmNgay.setTypeface(Global.tfHeader);
            }
        }

        /**
         * Resets both rows to today: it builds fixed-range adapters, converts today to a lunar
         * date, resizes both day wheels for their months, moves the lunar wheels to the lunar
         * values and prepares the label strings.
         */
        private void loadData() {
            // start load adapter wheelview
            today = setToDay();

            // Each wheel's index is its value minus the range start, so day 15 is index 14 and
            // year 2024 is index 124; the offsets 1 and 1900 are used wherever wheels are read or
            // positioned.
            adapterDuongLichNgay = new AdapterNumericWheelView(mContext, 1, 31,
                    today[2] - 1);
            adapterDuongLichThang = new AdapterNumericWheelView(mContext, 1, 12,
                    today[1] - 1);
            adapterDươngLichNam = new AdapterNumericWheelView(mContext, 1900, 2099,
                    today[0] - 1900);

            // The lunar row starts with today's solar numbers only as placeholders; they are
            // replaced below once the lunar date is known.
            adapterAmLichNgay = new AdapterNumericWheelView(mContext, 1, 31,
                    today[2] - 1);
            adapterAmLichThang = new AdapterNumericWheelView(mContext, 1, 12,
                    today[1] - 1);
            adapterAmLichNam = new AdapterNumericWheelView(mContext, 1900, 2099,
                    today[0] - 1900);

            wheelViewDuongLich[0].setViewAdapter(adapterDuongLichNgay);
            wheelViewDuongLich[1].setViewAdapter(adapterDuongLichThang);
            wheelViewDuongLich[2].setViewAdapter(adapterDươngLichNam);

            wheelViewAmLich[0].setViewAdapter(adapterAmLichNgay);
            wheelViewAmLich[1].setViewAdapter(adapterAmLichThang);
            wheelViewAmLich[2].setViewAdapter(adapterAmLichNam);
            // end load adapter wheelview

            solarDate1 = new SolarDate(today[0], today[1], today[2], 0, 0, 0);
            myLunarDate1 = DateConvert.solar2lunar(solarDate1);

            wheelViewDuongLich[0].setCurrentItem(today[2] - 1);
            wheelViewDuongLich[1].setCurrentItem(today[1] - 1);
            wheelViewDuongLich[2].setCurrentItem(today[0] - 1900);

            wheelViewAmLich[0].setCurrentItem(today[2] - 1);
            wheelViewAmLich[1].setCurrentItem(today[1] - 1);
            wheelViewAmLich[2].setCurrentItem(today[0] - 1900);

            // Both day wheels get new adapters sized to their real month lengths, the lunar one
            // from the converted lunar month, before the lunar wheels are positioned.
            setSrcDayData(today[0], today[1], today[2]);
            setDesDayData(myLunarDate1.getYear(), myLunarDate1.getMonth(), myLunarDate1.getDay());

            // Each wheel update sets the position, tells the adapter which item is current so it
            // can mark it, and redraws; listenChange and the listeners use the same three steps.
            wheelViewAmLich[0].setCurrentItem(myLunarDate1.getDay() - 1);
            ((AdapterNumericWheelView) wheelViewAmLich[0].getViewAdapter())
                    .setCurrentValue(myLunarDate1.getDay() - 1);
            wheelViewAmLich[0].invalidateWheel(true);

            wheelViewAmLich[1].setCurrentItem(myLunarDate1.getMonth() - 1);
            ((AdapterNumericWheelView) wheelViewAmLich[1].getViewAdapter())
                    .setCurrentValue(myLunarDate1.getMonth() - 1);
            wheelViewAmLich[1].invalidateWheel(true);

            wheelViewAmLich[2].setCurrentItem(myLunarDate1.getYear() - 1900);
            ((AdapterNumericWheelView) wheelViewAmLich[2].getViewAdapter())
                    .setCurrentValue(myLunarDate1.getYear() - 1900);
            wheelViewAmLich[2].invalidateWheel(true);

            setTextValue(solarDate1, myLunarDate1);

            // Only the strings are ready at this point; copying them into the views is queued on
            // the label's message queue and runs after this method returns.
            textViewTodayDuongLich.post(new Runnable() {

                @Override
                public void run() {

                    settingView();
                }
            });
        }

        /**
         * Copies the six prepared label strings into their text views and leaves the wheels
         * untouched.
         */
        private void settingView() {

            textNgayAmThang.setText(amThang);
            textNgayAmNgay.setText(amNgay);
            textNgayAmNamThu.setText(amNamthu);

            textNgayDuongThang.setText(duongThang);
            textNgayDuongNgay.setText(duongNgay);
            textNgayDuongNamThu.setText(duongNamthu);

            setToDay();
        }

        /**
         * Builds every label string from a solar and lunar pair without touching any view, and
         * records the solar date in the static currentDate. The locals amThang and amNgay shadow
         * the fields: the locals hold stem-branch names, while this.amThang and this.amNgay
         * receive the display strings.
         */
        private void setTextValue(SolarDate solar, LunarDate lunar) {

            currentDate = solar;
            // The getDay value of Static.convertDay's result picks the weekday label, 0 giving CHỦ
            // NHẬT and 6 giving THỨ BẢY.
            String duongThu = getThu(Static.convertDay(solar.getDay(), solar.getMonth(), solar.getYear()).getDay());
            duongThang = "THÁNG " + solar.getMonth();
            duongNgay = "" + solar.getDay();
            // For 12/5/2024 this gives THÁNG 5, 12, and the weekday name with 2024 on the line
            // below it.
            duongNamthu = duongThu + "\n" + solar.getYear();

            String amNam = getAmLich(lunar.getLunarYear());
            String amThang = getAmLich(lunar.getLunarMonth());
            String amNgay = getAmLich(lunar.getLunarDay());

            // With lunar month 4 whose stem-branch pair is {0,0}, the month label becomes THG.GIÁP
            // TÍ (T4).
            this.amThang = "THG." + amThang + " (T" + lunar.getMonth() + ")";
            this.amNgay = "" + lunar.getDay();
            // The second lunar label puts the day's stem-branch after NG. and the year's
            // stem-branch on the next line.
            this.amNamthu = "NG." + amNgay + "\n" + amNam;

            // The summary repeats both dates as day/month/year plus the three lunar stem-branch
            // names, and is the only label kept in a static field.
            textDoiNgay = "Ngày Dương lịch " + solar.getDay() + "/" + solar.getMonth() + "/" + solar.getYear() + " tương ứng với ngày Âm lịch "+
                        lunar.getDay() + "/" + lunar.getMonth() + "/" + lunar.getYear() + " (tức ngày "+ amNgay +", tháng " + amThang +", năm " + amNam+")";
        }

        /**
         * Joins the stem and branch named by the array's two entries with a space, for example
         * {0,0} gives GIÁP TÍ and {9,11} gives QUÝ HỢI.
         */
        private String getAmLich(int[] array) {
            return can[array[0]] + " " + chi[array[1]];
        }

        /**
         * Each wheel gets a changing listener that keeps its adapter's marked item in step while
         * it scrolls, and a scrolling listener whose finish starts a conversion, with 1 for solar
         * wheels and 2 for lunar ones. A conversion therefore runs once per finished scroll, not
         * on every item step.
         */
        private void setListener() {

            layoutDoingayThongTinNgay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Delegates to the ViewTinhNgay singleton, so a click expects getInstance to
                    // return an instance whose viewHolderTinhNgay is set.
                    ViewTinhNgay.getInstance().viewHolderTinhNgay.chiTietNgay();
                }
            });

            wheelViewDuongLich[0].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewDuongLich[0].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewDuongLich[0].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewDuongLich[0].invalidateWheel(true);
                }
            });
            wheelViewDuongLich[0].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    // Solar wheels pass 1, making the solar row the input and the lunar row the
                    // output.
                    listenChange(1);
                }
            });
            wheelViewDuongLich[1].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewDuongLich[1].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewDuongLich[1].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewDuongLich[1].invalidateWheel(true);
                }
            });
            wheelViewDuongLich[1].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    listenChange(1);
                }
            });
            wheelViewDuongLich[2].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewDuongLich[2].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewDuongLich[2].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewDuongLich[2].invalidateWheel(true);
                }
            });
            wheelViewDuongLich[2].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    listenChange(1);
                }
            });
            wheelViewAmLich[0].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewAmLich[0].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewAmLich[0].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewAmLich[0].invalidateWheel(true);
                }
            });
            wheelViewAmLich[0].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    // Lunar wheels pass 2, making the lunar row the input and the solar row the
                    // output.
                    listenChange(2);
                }
            });
            wheelViewAmLich[1].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewAmLich[1].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewAmLich[1].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewAmLich[1].invalidateWheel(true);
                }
            });
            wheelViewAmLich[1].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    listenChange(2);
                }
            });
            wheelViewAmLich[2].addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    wheelViewAmLich[2].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewAmLich[2].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewAmLich[2].invalidateWheel(true);
                }
            });
            wheelViewAmLich[2].addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                    listenChange(2);
                }
            });
            textViewTodayDuongLich.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the month and year wheels to today and lets setSrcDayData rebuild and
                    // position the day wheel, then converts so the lunar row and labels follow.
                    int[] today = setToDay();
                    wheelViewDuongLich[1].setCurrentItem(today[1] - 1);
                    wheelViewDuongLich[2].setCurrentItem(today[0] - 1900);
                    setSrcDayData(today[0], today[1], today[2]);
                    listenChange(1);
                }
            });
        }

        /**
         * Despite its name it sets nothing and only returns {year, month, day} for the device's
         * current date. Date.getMonth is zero-based and getYear counts from 1900, so a getYear of
         * 124 and getMonth of 4 give 2024 and 5.
         */
        private int[] setToDay() {

            Date date = Calendar.getInstance().getTime();
            int todayDay = date.getDate();
            int todayMonth = date.getMonth() + 1;
            int todayYear = date.getYear() + 1900;

            return new int[]{todayYear, todayMonth, todayDay};
        }

        /**
         * Converts from the row selected by wheel, 1 for solar and 2 for lunar; any other value
         * only resizes the two day wheels. Both day wheels are first rebuilt for the month and
         * year currently shown, with the day clamped, and the input row is then read again so the
         * clamped day is what gets converted.
         */
        private void listenChange(int wheel) {

            int duongNgay = wheelViewDuongLich[0].getCurrentItem() + 1;
            int duongThang = wheelViewDuongLich[1].getCurrentItem() + 1;
            int duongNam = wheelViewDuongLich[2].getCurrentItem() + 1900;

            // If the day wheel shows 31 when the month wheel moves to 4 and LVNCore reports 30
            // days, the day becomes 30 here, and the re-read below converts 30/4.
            setSrcDayData(duongNam, duongThang, duongNgay);

            int amLichNgay = wheelViewAmLich[0].getCurrentItem() + 1;
            int amLichThang = wheelViewAmLich[1].getCurrentItem() + 1;
            int amLichNam = wheelViewAmLich[2].getCurrentItem() + 1900;

            setDesDayData(amLichNam, amLichThang, amLichNgay);

            if (wheel == 1) {
                int duongNgaykq = wheelViewDuongLich[0].getCurrentItem() + 1;
                int duongThangkq = wheelViewDuongLich[1].getCurrentItem() + 1;
                int duongNamkq = wheelViewDuongLich[2].getCurrentItem() + 1900;
                SolarDate solardate = new SolarDate(duongNamkq, duongThangkq, duongNgaykq, 0, 0, 0);
                LunarDate lunardate = DateConvert.solar2lunar(solardate);
                // amLichThang and amLichNam were read before the conversion, so this compares the
                // old lunar month and year with the new ones; when either differs, the lunar day
                // wheel gets an adapter sized for the new lunar month before being positioned.
                if (amLichThang != lunardate.getMonth() || amLichNam != lunardate.getYear()) {
                    setDesDayData(lunardate.getYear(), lunardate.getMonth(), lunardate.getDay());
                }
                wheelViewAmLich[0].setCurrentItem(lunardate.getDay() - 1);
                ((AdapterNumericWheelView) wheelViewAmLich[0].getViewAdapter()).setCurrentValue(lunardate.getDay() - 1);
                wheelViewAmLich[0].invalidateWheel(true);
                wheelViewAmLich[1].setCurrentItem(lunardate.getMonth() - 1);
                ((AdapterNumericWheelView) wheelViewAmLich[1].getViewAdapter()).setCurrentValue(lunardate.getMonth() - 1);
                wheelViewAmLich[1].invalidateWheel(true);
                wheelViewAmLich[2].setCurrentItem(lunardate.getYear() - 1900);
                ((AdapterNumericWheelView) wheelViewAmLich[2].getViewAdapter()).setCurrentValue(lunardate.getYear() - 1900);
                wheelViewAmLich[2].invalidateWheel(true);
                // Labels are refreshed directly here rather than posted as in loadData, so they
                // change in the same pass as the wheels.
                setTextValue(solardate, lunardate);
                settingView();
            } else if (wheel == 2) {
                int amLichNgaykq = wheelViewAmLich[0].getCurrentItem() + 1;
                int amLichThangkq = wheelViewAmLich[1].getCurrentItem() + 1;
                int amLichNamkq = wheelViewAmLich[2].getCurrentItem() + 1900;
                // The three lunar wheel values, read after the lunar day was clamped, form the
                // LunarDate that is converted back to solar.
                LunarDate lunardate = new LunarDate(amLichNamkq, amLichThangkq, amLichNgaykq);
                SolarDate solardate = DateConvert.lunar2solar(lunardate);
                // duongThang and duongNam still hold the solar month and year read at the start,
                // so a difference means the solar day wheel is rebuilt for the new month before it
                // is positioned.
                if (duongThang != solardate.getMonth() || duongNam != solardate.getYear()) {
                    setSrcDayData(solardate.getYear(), solardate.getMonth(), solardate.getDay());
                }
                wheelViewDuongLich[0].setCurrentItem(solardate.getDay() - 1);
                ((AdapterNumericWheelView) wheelViewDuongLich[0].getViewAdapter()).setCurrentValue(solardate.getDay() - 1);
                wheelViewDuongLich[0].invalidateWheel(true);
                wheelViewDuongLich[1].setCurrentItem(solardate.getMonth() - 1);
                ((AdapterNumericWheelView) wheelViewDuongLich[1].getViewAdapter()).setCurrentValue(solardate.getMonth() - 1);
                wheelViewDuongLich[1].invalidateWheel(true);
                wheelViewDuongLich[2].setCurrentItem(solardate.getYear() - 1900);
                ((AdapterNumericWheelView) wheelViewDuongLich[2].getViewAdapter()).setCurrentValue(solardate.getYear() - 1900);
                wheelViewDuongLich[2].invalidateWheel(true);
                setTextValue(solardate, lunardate);
                settingView();
            }
        }

        /**
         * Rebuilds only the solar day wheel with one item per day of the given month, using
         * LVNCore's count after setting the given date, and selects ngay clamped to that count.
         * LVNCore is used through static calls, so its current date is shared and is left at the
         * last one set in the loop, with exceptions only printed.
         */
        private void setSrcDayData(int nam, int thang, int ngay) {
            int n;
            LVNCore.setSolarDate(nam, thang, ngay, 0, 0,
                    0);
            n = LVNCore.getNumDayMonthSolar();

            for (int i = 1; i <= n; i++) {
                try {
                    LVNCore.setSolarDate(nam, thang, i, 0, 0, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // For example ngay 31 in a month of 30 days becomes 30, so the wheel selects index 29.
            if (ngay > n) {
                ngay = n;
            }
            wheelViewDuongLich[0].setViewAdapter(new AdapterNumericWheelView(
                    mContext, 1, n, ngay - 1));
            wheelViewDuongLich[0].setCurrentItem(ngay - 1);
            ((AdapterNumericWheelView) wheelViewDuongLich[0].getViewAdapter())
                    .setCurrentValue(ngay - 1);
            wheelViewDuongLich[0].invalidateWheel(true);
        }

        /**
         * Lunar counterpart of setSrcDayData: the lunar day wheel gets one item per day of the
         * lunar month LVNCore reports, and the chosen day is clamped to that count.
         */
        private void setDesDayData(int nam, int thang, int ngay) {
            int n;
            LVNCore.setLunarDate(nam, thang, ngay);
            n = LVNCore.getNumDayMonthLunar();

            for (int i = 1; i <= n; i++) {
                try {
                    LVNCore.setLunarDate(nam, thang, i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (ngay > n) {
                ngay = n;
            }
            wheelViewAmLich[0].setViewAdapter(new AdapterNumericWheelView(
                    mContext, 1, n, ngay - 1));
            wheelViewAmLich[0].setCurrentItem(ngay - 1);
            ((AdapterNumericWheelView) wheelViewAmLich[0].getViewAdapter())
                    .setCurrentValue(ngay - 1);
            wheelViewAmLich[0].invalidateWheel(true);
        }

        /**
         * Maps 0 to 6 onto the labels for Sunday through Saturday; any other value returns an
         * empty string instead of failing.
         */
        private String getThu(int i) {
            String thu = "";
            switch (i) {
                case 0:
                    thu = "CHỦ NHẬT";
                    break;
                case 1:
                    thu = "THỨ HAI";
                    break;
                case 2:
                    thu = "THỨ BA";
                    break;
                case 3:
                    thu = "THỨ TƯ";
                    break;
                case 4:
                    thu = "THỨ NĂM";
                    break;
                case 5:
                    thu = "THỨ SÁU";
                    break;
                case 6:
                    thu = "THỨ BẢY";
                    break;
                default:
                    break;
            }
            return thu;
        }
    }

    /**
     * The inflated layout and its holder are kept in fields of this instance, so inflation happens
     * only on the first call; later calls take the holder back from the view tag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        if (mViewGroupDoiNgay == null) {
            mViewGroupDoiNgay = (ViewGroup) inflater.inflate(
                    R.layout.layout_doingay, container, false);
            myViewHolderDoiNgay = new ViewHolderDoiNgay(mViewGroupDoiNgay);
            mViewGroupDoiNgay.setTag(myViewHolderDoiNgay);
        } else {
            myViewHolderDoiNgay = (ViewHolderDoiNgay) mViewGroupDoiNgay.getTag();
        }

        // loadData is posted so it runs after onCreateView returns; since this happens on every
        // call, recreating the view resets both rows to today.
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                myViewHolderDoiNgay.loadData();
            }
        });

        return mViewGroupDoiNgay;
    }

    /**
     * Returns the solar date from the latest setTextValue call of any instance, or null if none
     * has run yet.
     */
    public static SolarDate getNgayChiTietDuong()
    {
        return currentDate;
    }

    /**
     * Adds nothing to the base behaviour, so the static date and summary keep their values after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
