/*
 * Shows a live count-down or count-up for one DemNgayData event inside a FrameLayout, in one of
 * three layouts: a full year-to-second breakdown, a total in seconds, or a single largest unit.
 * initData must run first: it stores the data, computes dateTime as the gap between now and the
 * event date, and fills the texts. updateTimeDown or updateTimeUp then posts a one-second tick on
 * a lazily created Handler; each tick moves dateTime by one second and redraws. The data object,
 * dateTime and the isCancel flag are shared by the ticks, the click handler and the public
 * controls. A tick that reaches zero reloads the event and restarts, and changeType cycles the
 * layout and, for a stored favourite outside preview, writes the chosen mode back to the database
 * as JSON.
 */
package com.norrolin.lichviet.countupdown.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.rebound.ui.Util;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeView extends FrameLayout implements View.OnClickListener {

    TextView tvTitle, tvHourNumber, tvHour, tvDayNumber, tvDay, tvMinuteNumber, tvMinute, tvSecondNumber, tvSecond, tvMonthNumber, tvMonth, tvYearNumber, tvYear;
    ImageView imgIcon;
    TextView tvCCDay, tvDateCC, tvTimeOccur, tvEventPassed, tvTimeInSecond, tvTimeInDay;
    View layoutBottom, layoutSecond, layoutDay, layoutFull;

    private Handler mHandler;
    /**
     * Gap between now and the event, held as field parts plus a total in seconds. It is null until
     * initData takes a branch that sets it, and it is zeroed when the gap would be negative.
     */
    private DateTime dateTime;
    private DemNgayData demNgayData;
    /**
     * Set by stopUpdating; a tick that sees it does nothing and posts no next tick, so the chain
     * ends. initData and resumeUpdate clear it.
     */
    private boolean isCancel = false;
    /**
     * When true, changeType still switches the layout but does not save the mode to the database.
     */
    private boolean isPreview = false;
    Typeface lightTypeface;
    Typeface mediumTypeface;

    /**
     * Called after a tick reached zero and the view reloaded the event, with the same data object
     * the view now shows.
     */
    public interface OnCountTypeChangeListener {
        void onChange(DemNgayData demNgayData);
    }

    public TimeView(Context context) {
        super(context);
        initUI(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    OnCountTypeChangeListener onCountTypeChangeListener = null;

    /**
     * Inflates the layout into this view and caches its children. Both constructors call it, so
     * these child fields are set before any other method runs.
     */
    private void initUI(Context context) {
        // Mapping view
        inflate(context, R.layout.layout_cc_time_view, this);
        tvTitle = (TextView) findViewById(R.id.tv_cc_title);
        tvYearNumber = (TextView) findViewById(R.id.tv_year_number);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvDayNumber = (TextView) findViewById(R.id.tv_date_number);
        tvDay = (TextView) findViewById(R.id.tv_date);
        tvMonthNumber = (TextView) findViewById(R.id.tv_month_number);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvHourNumber = (TextView) findViewById(R.id.tv_hour_number);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinuteNumber = (TextView) findViewById(R.id.tv_minute_number);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvSecondNumber = (TextView) findViewById(R.id.tv_second_number);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        imgIcon = (ImageView) findViewById(R.id.img_time_view_cc_icon);
        tvDateCC = (TextView) findViewById(R.id.tv_date_cc);
        tvCCDay = (TextView) findViewById(R.id.tv_cc_day);
        tvTimeOccur = (TextView) findViewById(R.id.tv_time_occur);
        tvEventPassed = (TextView) findViewById(R.id.tv_event_passed);
        layoutBottom = findViewById(R.id.layout_bottom);
        tvTimeInSecond = (TextView)findViewById(R.id.tv_cc_time_in_second);
        tvTimeInDay = (TextView)findViewById(R.id.tv_cc_time_in_day);

        layoutFull = findViewById(R.id.view_cc_container_type_full);
        layoutSecond = findViewById(R.id.view_cc_container_type_second);
        layoutDay = findViewById(R.id.view_cc_container_type_day);

        // The light typeface for the numbers needs API 16 and the medium one for the unit labels
        // needs API 21. On older devices the field stays null, and the null checks below leave the
        // layout's own fonts in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }

        if (lightTypeface != null) {
            tvMonthNumber.setTypeface(lightTypeface);
            tvDayNumber.setTypeface(lightTypeface);
            tvYearNumber.setTypeface(lightTypeface);
            tvMinuteNumber.setTypeface(lightTypeface);
            tvSecondNumber.setTypeface(lightTypeface);
            tvHourNumber.setTypeface(lightTypeface);
            tvTimeInDay.setTypeface(lightTypeface);
            tvTimeInSecond.setTypeface(lightTypeface);
        }

        if (mediumTypeface != null) {
            tvMonth.setTypeface(mediumTypeface);
            tvDay.setTypeface(mediumTypeface);
            tvYear.setTypeface(mediumTypeface);
            tvMinute.setTypeface(mediumTypeface);
            tvHour.setTypeface(mediumTypeface);
            tvSecond.setTypeface(mediumTypeface);
        }
    }

    /**
     * Initialize time views
     */
    public void initData(DemNgayData data) {
        // The field is assigned before the null check, so passing null clears the shown data and
        // later calls to changeType or displayByType do nothing.
        demNgayData = data;
        isCancel = false;
        // now is taken once, so the field difference and the total seconds below are measured from
        // the same instant.
        DateTime now = new DateTime();
        if (data == null) return;
        if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
            tvEventPassed.setText(getContext().getString(R.string.time_remain));
            tvTimeOccur.setText(getContext().getString(R.string.occur_date));
        } else {
            tvEventPassed.setText(getContext().getString(R.string.event_passed));
            tvTimeOccur.setText(getContext().getString(R.string.start_date));
        }
        // For type ids 5 and 13 the title is rebuilt: every "Sinh nhật của" or "sinh nhật của"
        // phrase is removed and trimmed, and one of two fixed uppercase prefixes is chosen by
        // count direction. Other types show the title uppercased, and an empty title leaves the
        // previous text in place.
        if (demNgayData.getTypeId() == 5 || demNgayData.getTypeId() == 13) {
            String title = demNgayData.getTitle();
            if (title.contains("Sinh nhật của") || title.contains("sinh nhật của")) {
                title = title.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
            }

            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC)
                tvTitle.setText("SINH NHẬT CỦA " + title.toUpperCase());
            else
                tvTitle.setText("CUỘC ĐỜI CỦA " + title.toUpperCase());

        } else if (!TextUtils.isEmpty(demNgayData.getTitle())) {
            tvTitle.setText(demNgayData.getTitle().toUpperCase());
        }

        setIconCC();

        // A check of 1 or -1 gives a zero gap without calling displayInfo, so the numbers keep
        // their earlier text. A running tick then takes its zero branch and reloads on every
        // second.
        if (demNgayData.check == 1) {
            dateTime = new DateTime(0, 0, 0, 0, 0, 0);
            dateTime.setTotalSecond(0);
        } else if (demNgayData.check == -1) {
            dateTime = new DateTime(0, 0, 0, 0, 0, 0);
            dateTime.setTotalSecond(0);
        } else {
            // With a null event date, dateTime keeps its previous value and no numbers are drawn.
            DateTime event = demNgayData.getDateTime();
            if (event != null) {
                tvDateCC.setText(demNgayData.toDateTitleString());
                if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    // Counting down takes event minus now, with the total taken separately from
                    // getSecondBetwen2Day. A past event gives a negative total, which is clamped
                    // to zero so the next tick sees the end.
                    dateTime = event.minusDateTime(now);
                    dateTime.setTotalSecond(event.getSecondBetwen2Day(now));
                    if (dateTime.getTotalSecond() < 0) {
                        dateTime.setZero();
                    }
                } else {
                    // Counting up uses the reverse order, now minus the event start, so a start
                    // that is still in the future is clamped to zero.
                    dateTime = now.minusDateTime(event);
                    dateTime.setTotalSecond(now.getSecondBetwen2Day(event));
                    if (dateTime.getTotalSecond() < 0) {
                        dateTime.setZero();
                    }
                }
                displayInfo();
            }
        }
        // Runs on every path, including the zero-gap cases, so a container is chosen even when no
        // numbers were drawn.
        displayByType();
    }

    /**
     * Redraws all texts from dateTime. Callers must have set dateTime, and in the count-down day
     * branch the event date must be non-null.
     */
    private void displayInfo() {
        DateTime event = demNgayData.getDateTime();
        DateTime now = new DateTime();
        // Each field is written as its tens digit followed by its units digit, so 7 becomes "07"
        // and 45 stays "45". A value of 100 or more comes out in full: 123 gives "12" then "3".
        tvYearNumber.setText(dateTime.getYear() / 10 + "" + dateTime.getYear() % 10);
        tvMonthNumber.setText(dateTime.getMonth() / 10 + "" + dateTime.getMonth() % 10);
        tvDayNumber.setText(dateTime.getDay() / 10 + "" + dateTime.getDay() % 10);
        tvHourNumber.setText(dateTime.getHour() / 10 + "" + dateTime.getHour() % 10);
        tvMinuteNumber.setText(dateTime.getMinute() / 10 + "" + dateTime.getMinute() % 10);
        tvSecondNumber.setText(dateTime.getSecond() / 10 + "" + dateTime.getSecond() % 10);

        // The whole gap in seconds is formatted by Utils.long2StringDot for the seconds layout.
        tvTimeInSecond.setText(Utils.long2StringDot(dateTime.getTotalSecond()));

        // The single-unit layout picks the largest whole unit that fits the total: 59 shows 59
        // GIÂY, 3599 shows 59 PHÚT (3599 / 60), and 86399 shows 23 GIỜ (86399 / 3600). Integer
        // division drops any partial unit.
        long timeInSecond = dateTime.getTotalSecond();
        if (timeInSecond < 60) {
            tvCCDay.setText("GIÂY");
            tvTimeInDay.setText(timeInSecond + "");
        } else if (timeInSecond < 3600) {
            tvCCDay.setText("PHÚT");
            tvTimeInDay.setText((timeInSecond / 60) + "");
        } else if (timeInSecond < 86400) {
            tvCCDay.setText("GIỜ");
            tvTimeInDay.setText((timeInSecond / 3600) + "");
        } else {
            // From one day up, counting up divides the total by 86400, so 200000 seconds gives 2.
            // Counting down instead asks TimeUtils for the difference between today's date and the
            // event's date, passing only year, month and day, so the time of day plays no part.
            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_XUOI) {
                int count = (int) (dateTime.getTotalSecond() / (24 * 3600));
                tvTimeInDay.setText(count + "");
            } else {
                int count = TimeUtils.getDateDifferenceBetweenTwoDate(new int[]{now.getYear(), now.getMonth(), now.getDay()}, new int[]{event.getYear(), event.getMonth(), event.getDay()});
                tvTimeInDay.setText(count + "");
            }

            tvCCDay.setText("NGÀY");
        }
    }

    /**
     * A non-empty icon link is loaded through displayImageCC. Otherwise a drawable name is taken
     * from the icon name, or from the type id when that is empty, and resolved to a resource id.
     * An id of 0 or -1 is skipped and the current image stays.
     */
    private void setIconCC() {
        if (demNgayData != null) {
            String linkIcon = demNgayData.getIconLink();
            if (!TextUtils.isEmpty(linkIcon)) {
                com.norrolin.lichviet.util.Utils.displayImageCC(getContext(), linkIcon,
                        imgIcon, IFinishChooseImage.ImageType.TYPE_ICON);
            } else {
                String iconName = demNgayData.getIconName();
                String uri;

                if (TextUtils.isEmpty(iconName))
                    uri = com.norrolin.lichviet.util.Utils.getIconNameCC(demNgayData.getTypeId());
                else
                    uri = com.norrolin.lichviet.util.Utils.getIconNameCC(iconName);


                int resID = com.norrolin.lichviet.util.Utils.getResourceId(getContext(), uri, "drawable");

                if (resID != -1 && resID != 0)
                    imgIcon.setImageResource(resID);
            }
        }
    }

    /**
     * Swaps the data object and redraws only the icon; dateTime and the texts keep their values.
     */
    public void changeIcon(DemNgayData newData) {
        this.demNgayData = newData;
        setIconCC();
    }

    /**
     * Called by the down tick and needs dateTime set by initData. The redraw recomputes every
     * field and the unit text from the new total.
     */
    public void minusSecond() {
        dateTime.minusSecond(1);
        displayInfo();
    }

    /**
     * Counterpart of minusSecond, called by the up tick.
     */
    public void plusSecond() {
        dateTime.plusSecond(1);
        displayInfo();
    }

    /**
     * Cycles the layout from 0 (full) to 1 (seconds) to 2 (single unit) and back to 0, storing the
     * new mode on the data. From 0 it goes straight to 2 when the total is under 60 seconds. An
     * unknown mode changes no container but is still saved below.
     */
    public void changeType() {
        if (demNgayData != null) {

            switch (demNgayData.getTypeMode()) {
                case 0:
                    if (dateTime != null) {
                        if (dateTime.getTotalSecond() < 60) {
                            demNgayData.setTypeMode(2);
                            layoutDay.setVisibility(VISIBLE);
                            layoutSecond.setVisibility(GONE);
                            layoutFull.setVisibility(GONE);
                        } else {
                            demNgayData.setTypeMode(1);
                            layoutSecond.setVisibility(VISIBLE);
                            layoutDay.setVisibility(GONE);
                            layoutFull.setVisibility(GONE);
                        }
                    } else {
                        demNgayData.setTypeMode(1);
                        layoutSecond.setVisibility(VISIBLE);
                        layoutDay.setVisibility(GONE);
                        layoutFull.setVisibility(GONE);
                    }
                    break;

                case 1:
                    demNgayData.setTypeMode(2);
                    layoutDay.setVisibility(VISIBLE);
                    layoutSecond.setVisibility(GONE);
                    layoutFull.setVisibility(GONE);
                    break;

                case 2:
                    demNgayData.setTypeMode(0);
                    layoutFull.setVisibility(VISIBLE);
                    layoutDay.setVisibility(GONE);
                    layoutSecond.setVisibility(GONE);
                    break;
            }

            // The mode is saved only outside preview and only for an event already stored as a
            // favourite. The JSON is rebuilt on each call: Icon, Background and LinkIconCC are
            // left out when empty and countup when not positive, while DisplayTimeMode, SubKind
            // and Type are written every time.
            if (!isPreview && DatabaseEventHelper.isEventFavouriteExist(demNgayData.getID())) {
                JSONObject jsonObject = new JSONObject();
                try {

                    if (!TextUtils.isEmpty(demNgayData.getIconName())) {
                        jsonObject.put("Icon", demNgayData.getIconName());
                    }
                    if (!TextUtils.isEmpty(demNgayData.getBackgroundUrl())) {
                        jsonObject.put("Background", demNgayData.getBackgroundUrl());
                    }
                    jsonObject.put("DisplayTimeMode", demNgayData.getTypeMode());
                    jsonObject.put("SubKind", demNgayData.getTypeItem());
                    if (demNgayData.getCanCountUp() > 0) {
                        jsonObject.put("countup", demNgayData.getCanCountUp());
                    }
                    jsonObject.put("Type", demNgayData.getNguocxuoi());

                    if (!TextUtils.isEmpty(demNgayData.getIconLink())) {
                        jsonObject.put("LinkIconCC", demNgayData.getIconLink());
                    }

                    DatabaseEventHelper.updateDemXuoiDemNguocMetadata(demNgayData.getID(), jsonObject.toString());

                } catch (JSONException e) {
                    // On a JSON failure the error is printed and the database helper is not
                    // called.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the container for the stored mode without advancing it. Mode 1 falls back to mode 2
     * when the gap is under 60 seconds and stores that change on the data. An unknown mode leaves
     * the containers as they were, and nothing is written to the database here.
     */
    private void displayByType() {
        if (demNgayData != null) {
            switch (demNgayData.getTypeMode()) {
                case 0:
                    demNgayData.setTypeMode(0);
                    layoutFull.setVisibility(VISIBLE);
                    layoutDay.setVisibility(GONE);
                    layoutSecond.setVisibility(GONE);
                    break;

                case 1:
                    if (dateTime != null) {
                        if (dateTime.getTotalSecond() < 60) {
                            demNgayData.setTypeMode(2);
                            layoutDay.setVisibility(VISIBLE);
                            layoutSecond.setVisibility(GONE);
                            layoutFull.setVisibility(GONE);
                        } else {
                            demNgayData.setTypeMode(1);
                            layoutSecond.setVisibility(VISIBLE);
                            layoutDay.setVisibility(GONE);
                            layoutFull.setVisibility(GONE);
                        }
                    } else {
                        demNgayData.setTypeMode(1);
                        layoutSecond.setVisibility(VISIBLE);
                        layoutDay.setVisibility(GONE);
                        layoutFull.setVisibility(GONE);
                    }
                    break;

                case 2:
                    demNgayData.setTypeMode(2);
                    layoutDay.setVisibility(VISIBLE);
                    layoutSecond.setVisibility(GONE);
                    layoutFull.setVisibility(GONE);
                    break;
            }
        }
    }

    public DemNgayData getDemNgayData() {
        return demNgayData;
    }

    public Runnable getRunnableTimeDown() {
        return runnableTimeDown;
    }

    public Runnable getRunnableTimeUp() {
        return runnableTimeUp;
    }

    /**
     * One-second down tick: while not cancelled and with a positive total it removes a second,
     * redraws and posts itself again. At zero it calls setDateTime on the data, rebuilds through
     * initData, restarts in the direction the data now has and notifies the listener. With check
     * not 0 and a positive total, neither branch runs and no next tick is posted.
     */
    private Runnable runnableTimeDown = new Runnable() {
        @Override
        public void run() {
            if (!isCancel && dateTime != null) {
                if (demNgayData.check == 0 && dateTime.getTotalSecond() > 0) {
                    minusSecond();
                    updateTimeDown();
                } else if (dateTime.getTotalSecond() <= 0) {
                    demNgayData.setDateTime();
                    initData(demNgayData);
                    if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        updateTimeDown();
                    } else {
                        updateTimeUp();
                    }
                    if (onCountTypeChangeListener != null) {
                        onCountTypeChangeListener.onChange(demNgayData);
                    }
                }
            }
        }
    };

    public void updateTimeDown() {
        // The Handler is created on first use with the calling thread's Looper, so both tick
        // chains run on that thread.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // A pending tick of either chain is dropped first, so calling it twice, for example after
        // two reloads, still runs one chain and the view ticks once a second.
        mHandler.removeCallbacks(runnableTimeDown);
        mHandler.removeCallbacks(runnableTimeUp);
        mHandler.postDelayed(runnableTimeDown, 1000);
    }

    /**
     * Mirror of the down tick that adds one second on each run instead of removing one.
     */
    private Runnable runnableTimeUp = new Runnable() {
        @Override
        public void run() {
            // At zero this chain reloads the event date and restarts.
            if (!isCancel && dateTime != null) {
                if (demNgayData.check == 0 && dateTime.getTotalSecond() > 0) {
                    plusSecond();
                    updateTimeUp();
                } else if (dateTime.getTotalSecond() <= 0) {
                    demNgayData.setDateTime();
                    initData(demNgayData);
                    if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        updateTimeDown();
                    } else {
                        updateTimeUp();
                    }
                    if (onCountTypeChangeListener != null) {
                        onCountTypeChangeListener.onChange(demNgayData);
                    }
                }
            }
        }
    };

    /**
     * Same as updateTimeDown but starts the up chain; both chains share the one Handler, so
     * starting either cancels the other.
     */
    public void updateTimeUp() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.removeCallbacks(runnableTimeDown);
        mHandler.removeCallbacks(runnableTimeUp);
        mHandler.postDelayed(runnableTimeUp, 1000);
    }

    /**
     * Hide start date and event passed time
     */
    public void hideTimeInfo() {
        tvTimeOccur.setVisibility(GONE);
        tvEventPassed.setVisibility(GONE);
        // The cast expects FrameLayout parameters on the bottom layout. Its bottom margin is set
        // to 10 dp, converted to pixels with the current resources.
        LayoutParams layoutParams = (LayoutParams) layoutBottom.getLayoutParams();
        layoutParams.bottomMargin = Util.dpToPx(10f, getContext().getResources());
        layoutBottom.setLayoutParams(layoutParams);
    }

    /**
     * Returns the tick Handler instead of the one View attaches, so it is null until
     * updateTimeDown or updateTimeUp has run.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Only clears the flag and posts nothing, so a chain ended by stopUpdating needs
     * updateTimeDown or updateTimeUp to start again.
     */
    public void resumeUpdate() {
        isCancel = false;
    }

    /**
     * A tick that is already posted still runs, but it does nothing and posts no successor.
     */
    public void stopUpdating() {
        isCancel = true;
    }

    /**
     * A click on any of the three containers cycles the mode through changeType; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_cc_container_type_day:
            case R.id.view_cc_container_type_full:
            case R.id.view_cc_container_type_second:
                changeType();
                break;
        }
    }

    /**
     * A negative top margin of 50 dp shifts the main time block upward; the cast expects
     * FrameLayout parameters on that block.
     */
    public void collapseMainContent() {
        View layoutTime = findViewById(R.id.layout_main_time_view);
        LayoutParams layoutParams = (LayoutParams) layoutTime.getLayoutParams();
        layoutParams.topMargin = -com.norrolin.lichviet.util.Utils.convertDpToPixel(50f, getContext());
        layoutTime.setLayoutParams(layoutParams);
    }

    /**
     * Holds one listener; each call replaces the previous one, and passing null stops the
     * notifications.
     */
    public void setOnCountTypeChangeListener(OnCountTypeChangeListener onCountTypeChangeListener) {
        this.onCountTypeChangeListener = onCountTypeChangeListener;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }
}
