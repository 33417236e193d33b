/*
 * Runs a date-offset calculator screen: seven wheels pick a base date in the lunar or solar
 * calendar, a direction, an amount from 0 to 1000 and a unit of days, weeks, months or years, and
 * the screen shows the resulting solar date beside its lunar form. The fragment inflates its
 * layout once and posts ViewHolderTimNgay.loadData, which resets every wheel to today and shows
 * today plus ten days. Finishing a scroll on any wheel, or tapping the today label, runs
 * listenerChange: it rebuilds the day wheel for the chosen month, turns the wheels into a
 * java.util.Date, shifts it with Calendar, then setDataDate formats the texts and setTextValue
 * writes them to the views. The last result also stays in the static fields calcuDate and
 * textTimNgay, and getNgayChiTietKetQua returns calcuDate.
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
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterArrayStringWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterNumericWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterTangGiamWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.entity.TangGiamObj;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Keeps only the reused layout and its holder; the calculation lives in the inner
 * ViewHolderTimNgay, which reads the fragment's mContext and writes its static result fields.
 */
public class FragmentTimNgay extends Fragment {

    /**
     * Solar date of the last result, written by setDataDate; static, so it is shared by all
     * instances and stays null until the first calculation runs.
     */
    private static SolarDate calcuDate;
    private ViewHolderTimNgay myViewHolderTimNgay;
    /**
     * Context passed to every wheel adapter that loadData and setSrcDayData create.
     */
    private Context mContext;

    /**
     * The inflated layout is kept in a field and reused by later view creations of this instance.
     * Its holder is stored as the view tag, so listeners are only attached once, on first inflation.
     */
    private ViewGroup mViewGroupTimNgay = null;

    /**
     * Direction choices for wheel 4; index 0 moves forward and index 1 backward, matching the
     * switch in listenerChange and the wording in calculatorDay.
     */
    private TangGiamObj[] arrayTangGiam = {
            new TangGiamObj(R.drawable.btn_tinhngay_tien, "Tiến"),
            new TangGiamObj(R.drawable.btn_tinhngay_lui, "Lùi")
    };

    /**
     * Unit labels for wheel 6; the index order 0 day, 1 week, 2 month, 3 year is what upDate and
     * downDate switch on, and the lower-cased label goes into the result sentence.
     */
    private String[] arrayType = {
            "Ngày", "Tuần", "Tháng", "Năm"
    };

    /**
     * Index 0 is the lunar calendar and index 1 the solar one; DUONG and every positionAmDuong
     * check depend on this order.
     */
    private String[] arrayAmDuong = {
            "Âm", "Dương"
    };

    /**
     * Full result sentence built by calculatorDay, replaced on each calculation and shared
     * statically across instances.
     */
    public static String textTimNgay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapters built in loadData and setSrcDayData read this context, so it is
        // refreshed with the current activity on each view creation.
        mContext = getActivity();

        if (mViewGroupTimNgay == null) {
            mViewGroupTimNgay = (ViewGroup) inflater.inflate(R.layout.layout_timngay, container, false);
            myViewHolderTimNgay = new ViewHolderTimNgay(mViewGroupTimNgay);
            mViewGroupTimNgay.setTag(myViewHolderTimNgay);
        } else {
            myViewHolderTimNgay = (ViewHolderTimNgay) mViewGroupTimNgay.getTag();
        }
        // loadData is posted with a 10 ms delay rather than called here, so it runs after this
        // method has returned the view; it runs on every view creation and so puts all wheels back
        // to today each time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myViewHolderTimNgay.loadData();
            }
        }, 10);
        return mViewGroupTimNgay;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the solar date of the last result, or null if no calculation has run yet.
     */
    public static SolarDate getNgayChiTietKetQua() {
        return calcuDate;
    }

    /**
     * Owns the wheels and text views of one inflated layout; it is created once per layout and
     * kept as the layout's tag.
     */
    class ViewHolderTimNgay {
        /**
         * Wheel 0 index for the solar calendar; any other wheel 0 value (0) means the date wheels
         * hold lunar values.
         */
        public int DUONG = 1;
        /**
         * Wheel positions map to values by offset: day = index + 1, month = index + 1, year =
         * index + 1900, so index 0 of the year wheel is 1900 and index 199 is 2099.
         */
        private WheelView[] wheelViewTimNgay = new WheelView[7];// am/duong, ngay, thang, nam, tien/lui, so luong, loai
        private AdapterArrayStringWheelView adapterArrayStringWheelViewAmDuong;
        private AdapterNumericWheelView adapterNumericWheelViewThang;
        private AdapterNumericWheelView adapterNumericWheelViewNam;
        private AdapterTangGiamWheelView adapterTangGiamWheelView;
        private AdapterNumericWheelView adapterNumericWheelViewSoNgay;
        private AdapterArrayStringWheelView adapterArrayStringWheelViewNgayLoai;
        private TextView textViewTodayNgayMoc;
        private TextView textNgayMocThang, textNgayMocNgay, textNgayMocNamThu;
        private TextView textTimNgayThang, textTimNgayNgay, textTimNgayNamThu;
        private RelativeLayout layoutTimNgayInfo;

        /**
         * Display strings filled by calculatorDay and copied to the text views by setTextValue;
         * the ngayMoc group holds the solar result and the timNgay group its lunar form.
         */
        private String ngayMocThang;
        private String ngayMocNgay;
        private String ngayMocNamThu;
        private String timNgayThang;
        private String timNgayNgay;
        private String timNgayNamThu;
        /**
         * Today's date as {year, month, day}, refreshed by each loadData.
         */
        private int[] today;

        /**
         * bindView must run first, because setListener attaches listeners to the views it looks
         * up.
         */
        public ViewHolderTimNgay(ViewGroup viewGroup) {
            bindView(viewGroup);
            setListener();
        }


        private void bindView(ViewGroup viewGroup) {
            wheelViewTimNgay[0] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_amduong);
            wheelViewTimNgay[1] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_thu_ngay);
            wheelViewTimNgay[2] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_thang);
            wheelViewTimNgay[3] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_nam);
            wheelViewTimNgay[4] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_thembot);
            wheelViewTimNgay[5] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_songay);
            wheelViewTimNgay[6] = (WheelView) viewGroup.findViewById(R.id.wheelview_timngay_loai);

            textViewTodayNgayMoc = (TextView) viewGroup.findViewById(R.id.text_today_timngay);
            textNgayMocThang = (TextView) viewGroup.findViewById(R.id.text_ngaymoc_thang);
            textNgayMocNgay = (TextView) viewGroup.findViewById(R.id.text_ngaymoc_ngay);
            textNgayMocNamThu = (TextView) viewGroup.findViewById(R.id.text_ngaymoc_namthu);
            textTimNgayThang = (TextView) viewGroup.findViewById(R.id.text_ngaytim_thang);
            textTimNgayNgay = (TextView) viewGroup.findViewById(R.id.text_ngaytim_ngay);
            textTimNgayNamThu = (TextView) viewGroup.findViewById(R.id.text_ngaytim_namthu);
            // The global fonts are optional; while one is null the layout's own typeface stays in
            // place.
            if (Global.tfContent != null) {
                textViewTodayNgayMoc.setTypeface(Global.tfContent);
                textNgayMocThang.setTypeface(Global.tfContent);
                textNgayMocNamThu.setTypeface(Global.tfContent);
                textTimNgayThang.setTypeface(Global.tfContent);
                textTimNgayNamThu.setTypeface(Global.tfContent);
            }

            if (Global.tfHeader != null) {
                textNgayMocNgay.setTypeface(Global.tfHeader);
                textTimNgayNgay.setTypeface(Global.tfHeader);
            }

            layoutTimNgayInfo = (RelativeLayout) viewGroup.findViewById(R.id.layout_timngay_info);

        }

        /**
         * Resets the screen to its defaults: solar mode on today's date, forward, amount 10, unit
         * day, and shows the matching result.
         */
        public void loadData() {
            today = setToDay();

            // Adapters are built anew on each call so they use the context of the current view
            // creation.
            adapterArrayStringWheelViewAmDuong = new AdapterArrayStringWheelView(mContext, arrayAmDuong, arrayAmDuong[1]);
            adapterNumericWheelViewThang = new AdapterNumericWheelView(mContext, 1, 12, (today[1] - 1));
            adapterNumericWheelViewNam = new AdapterNumericWheelView(mContext, 1900, 2099, (today[0] - 1900));
            adapterTangGiamWheelView = new AdapterTangGiamWheelView(mContext, arrayTangGiam, 0);
            // The amount wheel runs from 0 to 1000, so its index equals the amount; index 10
            // selected below means ten.
            adapterNumericWheelViewSoNgay = new AdapterNumericWheelView(mContext, 0, 1000, 10);
            adapterArrayStringWheelViewNgayLoai = new AdapterArrayStringWheelView(mContext, arrayType, arrayType[0]);

            wheelViewTimNgay[0].setViewAdapter(adapterArrayStringWheelViewAmDuong);
            wheelViewTimNgay[2].setViewAdapter(adapterNumericWheelViewThang);
            wheelViewTimNgay[3].setViewAdapter(adapterNumericWheelViewNam);
            wheelViewTimNgay[4].setViewAdapter(adapterTangGiamWheelView);
            wheelViewTimNgay[5].setViewAdapter(adapterNumericWheelViewSoNgay);
            wheelViewTimNgay[6].setViewAdapter(adapterArrayStringWheelViewNgayLoai);


            // Selects solar mode and today's date through the index offsets, e.g. month 1 is index
            // 0 and year 1900 is index 0.
            wheelViewTimNgay[0].setCurrentItem(1);
            wheelViewTimNgay[1].setCurrentItem(today[2] - 1);
            wheelViewTimNgay[2].setCurrentItem(today[1] - 1);
            wheelViewTimNgay[3].setCurrentItem(today[0] - 1900);
            wheelViewTimNgay[0].invalidateWheel(true);
            wheelViewTimNgay[1].invalidateWheel(true);
            wheelViewTimNgay[2].invalidateWheel(true);
            wheelViewTimNgay[3].invalidateWheel(true);

            // Direction index 0 is forward and amount index 10 is ten, the same ten added to today
            // below.
            wheelViewTimNgay[4].setCurrentItem(0);
            wheelViewTimNgay[5].setCurrentItem(10);
            wheelViewTimNgay[4].invalidateWheel(true);
            wheelViewTimNgay[5].invalidateWheel(true);

            wheelViewTimNgay[6].setCurrentItem(0, true);
            wheelViewTimNgay[6].invalidateWheel(true);

            // fill the day wheel with today's solar month
            setSrcDayData(DUONG, today[0], today[1], today[2]);

            // The first result is computed straight from the clock as today plus ten days,
            // matching the defaults just set, instead of going through listenerChange.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 10);
            setDataDate(calendar.getTime());

            // Posting to the view's queue means the labels are written after this method returns,
            // on the main thread.
            textViewTodayNgayMoc.post(new Runnable() {
                @Override
                public void run() {
                    setTextValue();
                }
            });

        }

        /**
         * Reads today from the device clock with the Date getters: getYear counts from 1900 and
         * getMonth from 0, so both are corrected before returning {year, month, day}.
         */
        private int[] setToDay() {
            Date d = Calendar.getInstance().getTime();

            int day = d.getDate();
            int m = d.getMonth() + 1;
            int y = d.getYear() + 1900;

            int[] array = new int[]{y, m, day};
            return array;
        }


        /**
         * Builds every display string for a result: date supplies the solar day, month, weekday
         * and year, dateAmLich the lunar day and month plus can-chi names through getAmLich. The
         * sentence reads the base date back from the wheels, so it must run while they still hold
         * the values the result came from.
         */
        private void calculatorDay(Date date, LunarDate dateAmLich) {
            ngayMocThang = "THÁNG " + (date.getMonth() + 1);
            ngayMocNgay = "" + (date.getDate());
            ngayMocNamThu = getThu(date.getDay()) + "\n" + (date.getYear() + 1900);
            // The lunar month line shows the month's can-chi name, then its number in brackets,
            // e.g. "(T5)" for lunar month 5.
            timNgayThang = "THG." + getAmLich(dateAmLich.getLunarMonth()) + " (T" + dateAmLich.getMonth() + ")";
            timNgayNgay = "" + (dateAmLich.getDay());
            timNgayNamThu = "NG." + getAmLich(dateAmLich.getLunarDay()) + "\n" + getAmLich(dateAmLich.getLunarYear());

            int songay = wheelViewTimNgay[5].getCurrentItem();
            int valLoai = wheelViewTimNgay[6].getCurrentItem();
            int positionAmDuong = wheelViewTimNgay[0].getCurrentItem();

            // Base date taken from the wheel indexes with the same offsets as everywhere else: day
            // + 1, month + 1, year + 1900.
            int d = wheelViewTimNgay[1].getCurrentItem() + 1;
            int m = wheelViewTimNgay[2].getCurrentItem() + 1;
            int y = wheelViewTimNgay[3].getCurrentItem() + 1900;

            String tang = " sau ngày ";
            // Direction index 0 reads as "after the date", any other index as "before the date".
            if (wheelViewTimNgay[4].getCurrentItem() == 0) {
                tang = " sau ngày ";
            } else {
                tang = " trước ngày ";
            }
            StringBuilder sb = new StringBuilder();
            // With amount 10, unit index 0 and forward, the sentence starts "10 ngày sau ngày
            // d/m/y Dương lịch là ngày", then the solar result and, in brackets, its lunar
            // day/month/year.
            if (positionAmDuong == DUONG) {
                sb.append(songay).append(" ").append(arrayType[valLoai].toLowerCase()).append(tang)
                        .append(d).append("/")
                        .append(m).append("/")
                        .append(y).append(" ")
                        .append(arrayAmDuong[positionAmDuong])
                        .append(" lịch là ngày ")
                        .append((date.getDate()))
                        .append("/")
                        .append((date.getMonth() + 1))
                        .append("/")
                        .append((date.getYear() + 1900))
                        .append(" (tức ")
                        .append((dateAmLich.getDay()))
                        .append("/")
                        .append((dateAmLich.getMonth()))
                        .append("/")
                        .append((dateAmLich.getYear()))
                        .append(" Âm lịch)");
            } else {
                sb.append(songay).append(" ").append(arrayType[valLoai].toLowerCase()).append(tang)
                        .append(d).append("/")
                        .append(m).append("/")
                        .append(y).append(" ")
                        .append(arrayAmDuong[positionAmDuong])
                        .append(" lịch là ngày ")
                        .append((date.getDate()))
                        .append("/")
                        .append((date.getMonth() + 1))
                        .append("/")
                        .append((date.getYear() + 1900))
                        .append(" (tức ")
                        .append((dateAmLich.getDay()))
                        .append("/")
                        .append((dateAmLich.getMonth()))
                        .append("/")
                        .append((dateAmLich.getYear()))
                        .append(" Âm lịch)");
            }

            // Publishes the sentence through the static field for other code to read.
            textTimNgay = sb.toString();
        }

        /**
         * Turns a two-element index pair into an upper-cased can-chi name: element 0 indexes the
         * can list, element 1 the chi list, joined by a space.
         */
        private String getAmLich(int[] array) {
            return GlobalData.getListCanName().get(array[0]).toUpperCase() + " " + GlobalData.getListChiName().get(array[1]).toUpperCase();
        }

        /**
         * Each of the seven wheels gets a changing listener that keeps its adapter's highlighted
         * value in step, and a scroll-finished listener that recomputes; recalculation waits for
         * the scroll to end instead of running on each step.
         */
        private void setListener() {

            // Tapping the result panel hands off to the ViewTinhNgay singleton's holder.
            layoutTimNgayInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTinhNgay.getInstance().viewHolderTinhNgay.chiTietNgay();
                }
            });

            // The calendar switch converts the date wheels while wheel 0 changes, so they already
            // hold the converted date when the scroll-finished listener recomputes.
            wheelViewTimNgay[0].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    changeTimNgayAmDuong(newValue);
                }
            });

            wheelViewTimNgay[0].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            // Day labels are weekday-prefixed strings built by setSrcDayData, so the highlighted
            // value is looked up in the adapter's own list at the new index.
            wheelViewTimNgay[1].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[1].setCurrentItem(newValue);
                    ((AdapterArrayStringWheelView) wheelViewTimNgay[1].getViewAdapter()).setCurrentValue(((AdapterArrayStringWheelView) wheelViewTimNgay[1].getViewAdapter()).getListItem()[newValue]);
                    wheelViewTimNgay[1].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[1].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }


                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            // The numeric wheels pass the index itself as the current value.
            wheelViewTimNgay[2].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[2].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewTimNgay[2].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTimNgay[2].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[2].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            wheelViewTimNgay[3].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[3].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewTimNgay[3].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTimNgay[3].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[3].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            wheelViewTimNgay[4].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[4].setCurrentItem(newValue);
                    ((AdapterTangGiamWheelView) wheelViewTimNgay[4].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTimNgay[4].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[4].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            wheelViewTimNgay[5].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[5].setCurrentItem(newValue);
                    ((AdapterNumericWheelView) wheelViewTimNgay[5].getViewAdapter()).setCurrentValue(newValue);
                    wheelViewTimNgay[5].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[5].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            // The unit wheel maps its index to the matching arrayType label.
            wheelViewTimNgay[6].addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    wheelViewTimNgay[6].setCurrentItem(newValue);
                    ((AdapterArrayStringWheelView) wheelViewTimNgay[6].getViewAdapter()).setCurrentValue(arrayType[newValue]);
                    wheelViewTimNgay[6].invalidateWheel(true);
                }
            });
            wheelViewTimNgay[6].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    listenerChange();
                }
            });

            // Puts today into the date wheels in whichever calendar is selected, then recomputes.
            textViewTodayNgayMoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int positionAmDuong = wheelViewTimNgay[0].getCurrentItem();
                    int[] todayArray = setToDay();
                    // In lunar mode today is first converted with solar2lunar, so the wheels get
                    // the lunar day, month and year.
                    if (positionAmDuong == 0) {
                        SolarDate solarDate = new SolarDate(todayArray[0], todayArray[1],
                                todayArray[2], 0, 0, 0);
                        LunarDate lunarDate = DateConvert.solar2lunar(solarDate);

                        wheelViewTimNgay[1].setCurrentItem(lunarDate.getDay() - 1, true);
                        wheelViewTimNgay[2].setCurrentItem(lunarDate.getMonth() - 1, true);
                        wheelViewTimNgay[3].setCurrentItem(lunarDate.getYear() - 1900, true);

                    } else if (positionAmDuong == 1) {
                        wheelViewTimNgay[1].setCurrentItem(todayArray[2] - 1, true);
                        wheelViewTimNgay[2].setCurrentItem(todayArray[1] - 1, true);
                        wheelViewTimNgay[3].setCurrentItem(todayArray[0] - 1900, true);
                    }
                    listenerChange();
                }
            });

        }

        /**
         * Called with the newly selected calendar while the date wheels still hold the previous
         * calendar's values, so it reads them as the other calendar and converts: switching to
         * solar treats them as lunar and runs lunar2solar, switching to lunar does the reverse.
         * The day wheel is then rebuilt so its length and weekday labels fit the converted month.
         */
        private void changeTimNgayAmDuong(int newValue) {
            wheelViewTimNgay[0].setCurrentItem(newValue);
            ((AdapterArrayStringWheelView) wheelViewTimNgay[0].getViewAdapter()).setCurrentValue(arrayAmDuong[newValue]);
            wheelViewTimNgay[0].invalidateWheel(true);

            // Read back after the selection above, so the branch follows the new calendar.
            int positionAmDuong = wheelViewTimNgay[0].getCurrentItem();
            int d = wheelViewTimNgay[1].getCurrentItem() + 1;
            int m = wheelViewTimNgay[2].getCurrentItem() + 1;
            int y = wheelViewTimNgay[3].getCurrentItem() + 1900;

            if (positionAmDuong == DUONG) {
                LunarDate lunarDate = new LunarDate(y, m, d);
                SolarDate solarDate = DateConvert.lunar2solar(lunarDate);
                wheelViewTimNgay[1].setCurrentItem(solarDate.getDay() - 1);
                wheelViewTimNgay[2].setCurrentItem(solarDate.getMonth() - 1);
                wheelViewTimNgay[3].setCurrentItem(solarDate.getYear() - 1900);
                setSrcDayData(positionAmDuong, solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
            } else {
                SolarDate solarDate = new SolarDate(y, m, d, 0, 0, 0);
                LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                wheelViewTimNgay[1].setCurrentItem(lunarDate.getDay() - 1);
                wheelViewTimNgay[2].setCurrentItem(lunarDate.getMonth() - 1);
                wheelViewTimNgay[3].setCurrentItem(lunarDate.getYear() - 1900);
                setSrcDayData(positionAmDuong, lunarDate.getYear(), lunarDate.getMonth(), lunarDate.getDay());
            }
        }

        /**
         * Recomputes the result from all seven wheels and refreshes the labels; it runs after any
         * wheel stops scrolling and after the today tap.
         */
        private void listenerChange() {
            int positionAmDuong = wheelViewTimNgay[0].getCurrentItem();
            int d = wheelViewTimNgay[1].getCurrentItem() + 1;
            int m = wheelViewTimNgay[2].getCurrentItem() + 1;
            int y = wheelViewTimNgay[3].getCurrentItem() + 1900;
            int tang = wheelViewTimNgay[4].getCurrentItem();
            int songay = wheelViewTimNgay[5].getCurrentItem();
            int valLoai = wheelViewTimNgay[6].getCurrentItem();

            // Rebuilding the day wheel clamps the day to the month's length, e.g. day 31 in a
            // 30-day month becomes 30, so the day is read again afterwards.
            setSrcDayData(positionAmDuong, y, m, d);
            d = wheelViewTimNgay[1].getCurrentItem() + 1;

            Date date = getDateCal(positionAmDuong, y, m, d);

            Date dateTime = null;
            // Direction 0 adds and 1 subtracts; any other value leaves dateTime null.
            switch (tang) {
                case 0:// Tien
                    dateTime = upDate(date, songay, valLoai);
                    break;
                case 1:// Lui
                    dateTime = downDate(date, songay, valLoai);
                    break;

            }
            setDataDate(dateTime);
            setTextValue();
        }

        /**
         * Converts wheel values to a Date: lunar values go through DateConvert.lunar2solar and the
         * Date constructor, which takes years since 1900 and a 0-based month, giving local
         * midnight of that day; solar values go to Static.convertDay in day, month, year order.
         * Any other position returns the current time.
         */
        private Date getDateCal(int positionAmDuong, int y, int m, int d) {
            Date date = new Date();
            switch (positionAmDuong) {
                case 0:// Am
                    SolarDate solarDate = DateConvert.lunar2solar(new LunarDate(y, m, d));
                    date = new Date(solarDate.getYear() - 1900, solarDate.getMonth() - 1, solarDate.getDay());
                    break;
                case 1:// Duong
                    date = Static.convertDay(d, m, y);
                    break;
            }
            return date;
        }

        /**
         * Reads the solar fields of the shifted Date into a SolarDate at 00:00:00, converts it to
         * lunar, formats all texts and only then stores calcuDate; it needs a non-null Date.
         */
        private void setDataDate(Date dateTime) {
            SolarDate solarDate = new SolarDate(dateTime.getYear() + 1900, dateTime.getMonth() + 1, dateTime.getDate(), 0, 0, 0);
            LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
            calculatorDay(dateTime, lunarDate);
            calcuDate = solarDate;
        }


        /**
         * Copies the strings prepared by calculatorDay into the six labels, so calculatorDay must
         * have run first.
         */
        private void setTextValue() {
            textNgayMocThang.setText(ngayMocThang);
            textNgayMocNgay.setText(ngayMocNgay);
            textNgayMocNamThu.setText(ngayMocNamThu);
            textTimNgayThang.setText(timNgayThang);
            textTimNgayNgay.setText(timNgayNgay);
            textTimNgayNamThu.setText(timNgayNamThu);
            setToDay();
        }

        /**
         * Moves the date forward with Calendar.add: a week is 7 days, so 3 weeks adds 21; month
         * and year steps keep the day of month when it exists and otherwise pin it to the target
         * month's last day, so the 31st plus one month becomes the 30th of a 30-day month. A unit
         * outside 0 to 3 returns null.
         */
        private Date upDate(Date date, int songay, int valLoai) {
            Date newDate = null;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            switch (valLoai) {
                case 0:// ngay
                    calendar.add(Calendar.DATE, songay);
                    newDate = calendar.getTime();
                    break;
                case 1:// tuan
                    calendar.add(Calendar.DATE, songay * 7);
                    newDate = calendar.getTime();
                    break;
                case 2:// thang
                    calendar.add(Calendar.MONTH, songay);
                    newDate = calendar.getTime();
                    break;
                case 3:// nam
                    calendar.add(Calendar.YEAR, songay);
                    newDate = calendar.getTime();
                    break;
            }


            return newDate;
        }

        /**
         * Mirrors upDate with the amount negated, e.g. 2 weeks back subtracts 14 days; month and
         * year steps pin the day the same way.
         */
        private Date downDate(Date date, int songay, int valLoai) {
            Date newDate = null;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (valLoai) {
                case 0:// ngay
                    calendar.add(Calendar.DATE, songay * -1);
                    newDate = calendar.getTime();
                    break;
                case 1:// tuan
                    calendar.add(Calendar.DATE, (songay * 7) * -1);
                    newDate = calendar.getTime();
                    break;
                case 2:// thang
                    calendar.add(Calendar.MONTH, songay * -1);
                    newDate = calendar.getTime();
                    break;
                case 3:// nam
                    calendar.add(Calendar.YEAR, songay * -1);
                    newDate = calendar.getTime();
                    break;
            }
            return newDate;
        }

        /**
         * Rebuilds the day wheel for month m of year y in the chosen calendar: LVNCore is set to
         * the given date to read the month's length, then to each day from 1 to that length to
         * read its weekday, so its shared state ends on the month's last day. Each label is a
         * weekday name followed by the day number, with day 1 at index 0.
         */
        private void setSrcDayData(int positionAm, int y, int m, int d) {
            int soNgayTrongThang = 0;

            if (positionAm == DUONG) {
                LVNCore.setSolarDate(y, m, d, 0, 0, 0);
                soNgayTrongThang = LVNCore.getNumDayMonthSolar();
            } else {
                LVNCore.setLunarDate(y, m, d);
                soNgayTrongThang = LVNCore.getNumDayMonthLunar();
            }

            String[] arrDay = new String[soNgayTrongThang];

            for (int i = 1; i <= soNgayTrongThang; i++) {
                try {
                    if (positionAm == DUONG) {
                        LVNCore.setSolarDate(y, m, i, 0, 0, 0);
                    } else {
                        LVNCore.setLunarDate(y, m, i);
                    }
                    int thu = LVNCore.getDayInWeek();

                    // LVNCore's weekday is used as a 1-based index into the global name list; when
                    // that list is absent or too short the label stays null.
                    if (Global.g_arrayThuTinhNgay != null && Global.g_arrayThuTinhNgay.size() > thu - 1) {
                        arrDay[i - 1] = Global.g_arrayThuTinhNgay.get(thu - 1) + ", " + i;
                    }
                } catch (Exception e) {
                    // A failure for one day is printed and leaves only that label null; the loop
                    // goes on with the next day.
                    e.printStackTrace();
                }
            }

            // Keeps the selection inside the month, e.g. a wanted day 30 in a 29-day lunar month
            // selects day 29.
            if (d > soNgayTrongThang) {
                d = soNgayTrongThang;
            }

            // A new adapter is built on each call, with the clamped day's label as its current
            // value.
            wheelViewTimNgay[1].setViewAdapter(new AdapterArrayStringWheelView(mContext, arrDay, arrDay[d - 1]));
            wheelViewTimNgay[1].setCurrentItem(d - 1);
            ((AdapterArrayStringWheelView) wheelViewTimNgay[1].getViewAdapter()).setCurrentValue(arrDay[d - 1]);
            wheelViewTimNgay[1].invalidateWheel(true);
        }

        /**
         * Maps Date.getDay, 0 for Sunday up to 6 for Saturday, to an upper-case weekday name; any
         * other value gives an empty string.
         */
        private String getThu(int receiverDay) {
            String strThu = "";
            switch (receiverDay) {
                case 0:
                    strThu = "CHỦ NHẬT";
                    break;

                case 1:
                    strThu = "THỨ HAI";
                    break;

                case 2:
                    strThu = "THỨ BA";
                    break;

                case 3:
                    strThu = "THỨ TƯ";
                    break;

                case 4:
                    strThu = "THỨ NĂM";
                    break;

                case 5:
                    strThu = "THỨ SÁU";
                    break;

                case 6:
                    strThu = "THỨ BẢY";
                    break;
            }


            return strThu;
        }

    }
}
