/*
 * Shows a person's biorhythm for a chosen day as a horizontally scrolling chart of day columns,
 * plus eight donut progress values. The chosen day can be moved either by scrolling the chart or
 * by picking a date. onCreateView binds the views, sizes each day column, and waits for layout to
 * measure the chart height before the date strip is drawn. initGraph then builds the Biorhythm
 * data and draws the curves in timed steps. The shared state is timeLive, the day count
 * CommonUtils.dateBetween gives from the birthday to the chosen date. It is set by setDataUser, by
 * the picker or by the end of a scroll, and it drives the counter text, the date text, the donuts
 * and the chart.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.Biorhythm;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ChartBioRhythmView;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.DateViewDraw;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ObservableHorizontalScrollView;
import com.minotro.lichvietnam.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.annotation.Nullable;

public class BioRhythmItemFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener, ObservableHorizontalScrollView.OnScrollListener {
    /**
     * Nine day columns fill the screen width; init divides the width by this, e.g. 1080 px / 9 =
     * 120 px per column.
     */
    private final int TOTAL_DAY_ON_SCREEN = 9;
    private final int DAY_LOADMORE = TOTAL_DAY_ON_SCREEN - 1;
    /**
     * The chart rests nine columns in, since initGraph and onEndScroll both scroll to 9 *
     * itemSizeWidth; onEndScroll subtracts this from the snapped column index to get how many days
     * the user moved.
     */
    private final int MIDDLE_POSITION_OF_SCROLL = TOTAL_DAY_ON_SCREEN;
    /**
     * Curve data built in initGraph from the column size, chart height and timeLive; it stays null
     * until then, which is why onEndScroll checks it before updating.
     */
    public Biorhythm biorhythm;
    private User user;
    private RelativeLayout viewLayout;
    private RecyclerView recyclerViewItem;
    private LinearLayout llDateView;
    private LinearLayout llDatePicker;
    private LinearLayout llProgress;
    private ChartBioRhythmView chartView;
    /**
     * Day count from the user's birthday to the shown date, as computed by
     * CommonUtils.dateBetween; read by setupProgress, updatePickerDay, setDataGraph and initGraph.
     */
    private int timeLive = 0;
    private NumberPicker npDay;
    private NumberPicker npMonth;
    private NumberPicker npYear;
    private TextView tvComposition;
    private TextView tvEmotional;
    private TextView tvIntellectual;
    private TextView tvPhysical;
    private TextView tvIntuitional;
    private TextView tvSpirit;
    private TextView tvAesthetic;
    private TextView tvCognizance;
    private CheckBox cbSelectDate;
    private TextView tvBirthDay;
    private TextView tvTimeLive;
    private ImageView imgBirthDay;
    private ImageView imgCalendar;
    private DateViewDraw dateViewDraw;
    private SimpleDateFormat dateFormat;
    private DonutProgress pgComposition;
    private DonutProgress pgEmotional;
    private DonutProgress pgIntellectual;
    private DonutProgress pgPhysical;
    private DonutProgress pgIntuitional;
    private DonutProgress pgSpirit;
    private DonutProgress pgAesthetic;
    private DonutProgress pgCognizance;
    /**
     * Chart height minus its top and bottom margins, measured in the layout listener set up in
     * setListen; it is zero until that listener has run.
     */
    private int itemSizeHeight;
    private int itemSizeWidth;
    /**
     * Today's date in dd/MM/yyyy form; setDataUser and the counter click measure timeLive up to
     * this day.
     */
    private String currentDay = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    private Paint paint;
    private Path path;
    private Calendar calendar;
    /**
     * Text of the last date applied to the chart; onCheckedChanged compares it with the checkbox
     * text to decide whether the graph must be rebuilt.
     */
    private String currentDayPicker;
    private ObservableHorizontalScrollView scrollView;
    /**
     * Day count for the date reached by a scroll, kept until the delayed step in onEndScroll
     * copies it into timeLive.
     */
    private int countTimePicker = 0;
    /**
     * Whole columns the scroll ended away from the middle position; negative means earlier days.
     */
    private int countItemScrolled = 0;

    /**
     * Binds the header labels, chart, date strip and scroll view; it must run before init and
     * setListen, which use all of them.
     */
    private void findView(View view) {
        viewLayout = (RelativeLayout) view.findViewById(com.applovin.mediation.R.id.layout);
        llDateView = (LinearLayout) view.findViewById(R.id.llDateView);
        chartView = (ChartBioRhythmView) view.findViewById(R.id.chartView);
        tvComposition = (TextView) view.findViewById(R.id.tvComposition);
        tvEmotional = (TextView) view.findViewById(R.id.tvEmotional);
        tvIntellectual = (TextView) view.findViewById(R.id.tvIntellectual);
        tvPhysical = (TextView) view.findViewById(R.id.tvPhysical);
        tvIntuitional = (TextView) view.findViewById(R.id.tvIntuitional);
        tvSpirit = (TextView) view.findViewById(R.id.tvSpirit);
        tvAesthetic = (TextView) view.findViewById(R.id.tvAesthetic);
        tvCognizance = (TextView) view.findViewById(R.id.tvCognizance);
        tvBirthDay = (TextView) view.findViewById(R.id.tvBirthDay);
        tvTimeLive = (TextView) view.findViewById(R.id.tvTimeLive);
        imgBirthDay = (ImageView) view.findViewById(R.id.imgBirthDay);
        imgCalendar = (ImageView) view.findViewById(R.id.imgCalendar);

        dateViewDraw = (DateViewDraw) view.findViewById(R.id.dateViewDraw);
        scrollView = (ObservableHorizontalScrollView) view.findViewById(com.facebook.R.id.scrollView);
    }

    /**
     * Binds the eight donuts, the date checkbox, the picker and progress panels and the three
     * pickers; the fragment listens to the checkbox so toggling it switches between the progress
     * panel and the picker panel.
     */
    private void findViewSegment(View view) {
        pgComposition = (DonutProgress) view.findViewById(R.id.pgComposition);
        pgEmotional = (DonutProgress) view.findViewById(R.id.pgEmotional);
        pgIntellectual = (DonutProgress) view.findViewById(R.id.pgIntellectual);
        pgPhysical = (DonutProgress) view.findViewById(R.id.pgPhysical);
        pgIntuitional = (DonutProgress) view.findViewById(R.id.pgIntuitional);
        pgSpirit = (DonutProgress) view.findViewById(R.id.pgSpirit);
        pgAesthetic = (DonutProgress) view.findViewById(R.id.pgAesthetic);
        pgCognizance = (DonutProgress) view.findViewById(R.id.pgCognizance);

        cbSelectDate = (CheckBox) view.findViewById(R.id.cbSelectDate);
        cbSelectDate.setOnCheckedChangeListener(this);
        llDatePicker = (LinearLayout) view.findViewById(R.id.llDatePicker);
        llProgress = (LinearLayout) view.findViewById(R.id.llProgress);

        npDay = (NumberPicker) view.findViewById(R.id.npDay);
        npMonth = (NumberPicker) view.findViewById(R.id.npMonth);
        npYear = (NumberPicker) view.findViewById(R.id.npYear);
    }

    private void init() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Each day column is one ninth of the screen width, e.g. 1080 / 9 = 120 px; chartView,
        // initGraph and onEndScroll all use this width.
        itemSizeWidth = metrics.widthPixels / TOTAL_DAY_ON_SCREEN;

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Both fields start at today's date, so onCheckedChanged sees no change until the checkbox
        // text differs.
        currentDayPicker = currentDay = dateFormat.format(new Date(System.currentTimeMillis()));

        // The checkbox text holds the chosen date; setDatePicker and onCheckedChanged read it
        // back.
        cbSelectDate.setText(currentDay);

        if (user != null && !TextUtils.isEmpty(user.getBirthDay())) {
            tvBirthDay.setText(user.getBirthDay());
        }
        // Animates the counter from the number it shows to timeLive; if its text is not a number,
        // Integer.valueOf throws and the count is set directly instead.
        try {
            CommonUtils.animateTextView(Integer.valueOf(tvTimeLive.getText().toString()), timeLive, tvTimeLive);
        } catch (NumberFormatException e) {
            tvTimeLive.setText("" + timeLive);
        }
        // Also writes the date for timeLive into the checkbox, replacing today's date when a
        // birthday is known.
        updatePickerDay(timeLive);
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) dateViewDraw.getLayoutParams());
        // The date strip is three screen widths wide so it can scroll with the chart.
        layoutParams.width = metrics.widthPixels * 3;
        calendar = Calendar.getInstance();
        dateViewDraw.setLayoutParams(layoutParams);

        // Physical, emotional and intellectual start shown; each label's selected flag is the
        // on/off state read by setGraph, updateChartView and onClick.
        tvPhysical.setSelected(true);
        tvEmotional.setSelected(true);
        tvIntellectual.setSelected(true);
        tvComposition.setSelected(false);
        tvSpirit.setSelected(false);
        tvIntuitional.setSelected(false);
        tvAesthetic.setSelected(false);
        tvCognizance.setSelected(false);
    }

    /**
     * Sets the date strip to the birthday plus timeLive days; any parsing or date failure is
     * printed and the strip is left as it was.
     */
    private void setDataGraph() {
        if (user != null && !TextUtils.isEmpty(user.getBirthDay())) {
            try {
                calendar.setTime(CommonUtils.getDateFromTimeLive(user.getBirthDay(), "dd/MM/yyyy", timeLive));
                dateViewDraw.setCalendar(calendar);
                dateViewDraw.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDatePicker() {
        // If the checkbox text cannot be parsed, date is null and the pickers start at today
        // instead.
        Date date = CommonUtils.getDateFromString(cbSelectDate.getText().toString(), "dd/MM/yyyy");
        Calendar currentTime = Calendar.getInstance();
        if (date != null) {
            currentTime.setTime(date);
        }

        CommonUtils.setDividerColor(npDay);
        CommonUtils.setDividerColor(npMonth);
        CommonUtils.setDividerColor(npYear);

        // The month range is 1 to 12, because Calendar.MONTH is zero-based; the value gets +1 when
        // it is set below.
        npMonth.setMaxValue(12);
        npMonth.setMinValue(1);
        npMonth.setWrapSelectorWheel(true);
        npMonth.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        });
        npMonth.setOnValueChangedListener(BioRhythmItemFragment.this);

        // The year wheel spans twenty years either side of the current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        npYear.setMaxValue(currentYear + 20);
        npYear.setMinValue(currentYear - 20);
        npYear.setWrapSelectorWheel(true);
        npYear.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        });
        npYear.setOnValueChangedListener(BioRhythmItemFragment.this);

        // The day maximum is taken from the month and year of the date the pickers are set to
        // below.
        npDay.setMaxValue(CommonUtils.getNumberDaysInMonth(currentTime.get(Calendar.MONTH) + 1, currentTime.get(Calendar.YEAR)));
        npDay.setMinValue(1);
        npDay.setWrapSelectorWheel(true);
        npDay.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return String.format("%02d", i);
            }
        });
        npDay.setOnValueChangedListener(BioRhythmItemFragment.this);

        // The day is set before month and year, using the maximum already taken from this same
        // date above.
        npDay.setValue(currentTime.get(Calendar.DAY_OF_MONTH));
        npMonth.setValue(currentTime.get(Calendar.MONTH) + 1);
        npYear.setValue(currentTime.get(Calendar.YEAR));

    }

    private void setListen() {
        // The counter stays disabled until picker mode; onCheckedChanged enables it, and then
        // clicking it jumps back to today.
        tvTimeLive.setEnabled(false);
        chartView.setItemSizeWidth(itemSizeWidth);
        tvTimeLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets timeLive to the count from the birthday to today; the graph itself is
                // only rebuilt once the checkbox is unchecked.
                timeLive = CommonUtils.dateBetween(user.getBirthDay(), currentDay);
                if (llDatePicker.getVisibility() == View.VISIBLE) {
                    Calendar c = Calendar.getInstance();
                    npMonth.setValue(c.get(Calendar.MONTH) + 1);
                    npYear.setValue(c.get(Calendar.YEAR));
                    // The day maximum is recomputed for today's month and year before the day is
                    // set, so the day fits that month.
                    npDay.setMaxValue(CommonUtils.getNumberDaysInMonth(npMonth.getValue(), npYear.getValue()));
                    npDay.setValue(c.get(Calendar.DAY_OF_MONTH));

                    // The checkbox text gets today's date; onCheckedChanged later sees it differs
                    // from currentDayPicker and rebuilds.
                    cbSelectDate.setText(String.format("%02d/%02d/%04d",
                            npDay.getValue(),
                            npMonth.getValue(),
                            npYear.getValue()));
                }
            }
        });
        // Waits for the date strip's layout, then for the chart's layout, each listener removing
        // itself so it runs once; only after this is the chart height known for initGraph.
        dateViewDraw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (dateViewDraw != null) {
                    dateViewDraw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    chartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            if (chartView != null) {
                                chartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Drawable height, e.g. a height of 600 with margins of 20 and 30
                                // gives 550.
                                itemSizeHeight = chartView.getHeight() - ((FrameLayout.LayoutParams) chartView.getLayoutParams()).topMargin - ((FrameLayout.LayoutParams) chartView.getLayoutParams()).bottomMargin;
                                setDataGraph();
                            }
                        }
                    });
                }
            }
        });

        // snap to whole days when scrolling ends
        scrollView.setOnScrollListener(this);
    }

    /**
     * The donuts only become clickable in initGraph's last delayed step, after every curve has
     * been handed to the chart.
     */
    private void setListenProgress() {
        pgAesthetic.setOnClickListener(this);
        pgCognizance.setOnClickListener(this);
        pgComposition.setOnClickListener(this);
        pgIntellectual.setOnClickListener(this);
        pgIntuitional.setOnClickListener(this);
        pgPhysical.setOnClickListener(this);
        pgSpirit.setOnClickListener(this);
        pgEmotional.setOnClickListener(this);
    }


    public int getTimeLive() {
        return timeLive;
    }

    /**
     * Returns early if the views are not created yet; otherwise it resets the scroll, clears old
     * curves and rebuilds the data for the current timeLive.
     */
    public void initGraph() {
        if (scrollView == null) {
            return;
        }
        scrollView.scrollTo(0, 0);
        if (chartView != null) {
            chartView.clearPath();
            chartView.invalidate();
        }
        // Built with the current column width, measured height and day count; if called before
        // layout, itemSizeHeight is still zero.
        biorhythm = new Biorhythm(itemSizeWidth, itemSizeHeight, timeLive, 13);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSizeWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        Calendar calendarStart = Calendar.getInstance();
        if (user != null && !TextUtils.isEmpty(user.getBirthDay())) {
            Date date = CommonUtils.getDateFromTimeLive(user.getBirthDay(), "dd/MM/yyyy", timeLive);

            calendarStart.setTime(CommonUtils.getDateFromTimeLive(user.getBirthDay(), "dd/MM/yyyy", timeLive));
            calendarStart.add(Calendar.DAY_OF_MONTH, -13);
        }

        setupProgress(timeLive);

        // Touch is blocked while the chart auto-scrolls to the middle position, e.g. 9 * 120 =
        // 1080 px.
        scrollView.setIsTouchable(false);
        scrollView.smoothScrollBy(TOTAL_DAY_ON_SCREEN * itemSizeWidth, 0);
        // Three timed steps follow: at 50 ms the selected curves are drawn, at 150 ms touch is
        // re-enabled, and at 1300 ms the donut clicks are attached and the unselected curves are
        // passed in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setGraph(true);
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setIsTouchable(true);
            }
        }, 150);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setListenProgress();
                setGraph(false);
            }
        }, 1300);
    }


    /**
     * Passes only the curves whose label selection equals isStart, with both flags set to isStart;
     * initGraph calls it with true and then false, so each of the eight types is set exactly once.
     */
    public void setGraph(boolean isStart) {
        if (tvPhysical.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrPhysical(), Biorhythm.Type.Physical, isStart, isStart);
        }
        if (tvEmotional.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrEmotional(), Biorhythm.Type.Emotional, isStart, isStart);
        }
        if (tvIntellectual.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrIntellectual(), Biorhythm.Type.Intellectual, isStart, isStart);
        }
        if (tvComposition.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrComposition(), Biorhythm.Type.Composition, isStart, isStart);
        }
        if (tvIntuitional.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrIntuitional(), Biorhythm.Type.Intuitional, isStart, isStart);
        }
        if (tvAesthetic.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrAesthetic(), Biorhythm.Type.Aesthetic, isStart, isStart);
        }
        if (tvCognizance.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrCognizance(), Biorhythm.Type.Cognizance, isStart, isStart);
        }
        if (tvSpirit.isSelected() == isStart) {
            chartView.setData(biorhythm.getArrSpirit(), Biorhythm.Type.Spirit, isStart, isStart);
        }
    }

    /**
     * Stores the user and counts days from the birthday to today; call it before onCreateView so
     * init can show the birthday.
     */
    public void setDataUser(User user) {
        this.user = user;
        timeLive = CommonUtils.dateBetween(user.getBirthDay(), currentDay);
    }

    /**
     * Same as above but takes a ready day count instead of computing it.
     */
    public void setDataUser(User user, int timeLive) {
        this.user = user;
        this.timeLive = timeLive;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            llDatePicker.setVisibility(View.VISIBLE);
            llProgress.setVisibility(View.GONE);
            imgBirthDay.setVisibility(View.VISIBLE);
            imgCalendar.setVisibility(View.VISIBLE);
            tvTimeLive.clearAnimation();
            tvTimeLive.setText("Hôm nay");
            tvTimeLive.setEnabled(true);
            setDatePicker();
        } else {
            llDatePicker.setVisibility(View.GONE);
            llProgress.setVisibility(View.VISIBLE);
            imgBirthDay.setVisibility(View.VISIBLE);
            imgCalendar.setVisibility(View.VISIBLE);
            // Restores the number, because updatePickerDay parses this text while not in picker
            // mode.
            tvTimeLive.setText(timeLive + "");
            tvTimeLive.setEnabled(false);

            // Rebuilds only when the date changed, e.g. picked text 05/03/2024 against a stored
            // 01/03/2024 recomputes timeLive and redraws everything.
            if (!currentDayPicker.equals(cbSelectDate.getText().toString())) {
                currentDayPicker = cbSelectDate.getText().toString();
                int timeLive = CommonUtils.dateBetween(user.getBirthDay(), currentDayPicker);
                // The field is set before initGraph, because initGraph builds the data from the
                // field.
                this.timeLive = timeLive;
                initGraph();
                setupProgress(timeLive);
                updatePickerDay(timeLive);
                // Moves the date strip to the picked date.
                calendar.setTime(CommonUtils.getDateFromString(currentDayPicker, "dd/MM/yyyy"));
                dateViewDraw.setCalendar(calendar);
                dateViewDraw.invalidate();
            }
        }
    }

    /**
     * Animates each donut to Biorhythm.calculatePercent for the given count; callers pass timeLive
     * or the count reached by a scroll.
     */
    public void setupProgress(int timeLive) {
        CommonUtils.setProgressWithAnimation(pgComposition, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Composition));
        CommonUtils.setProgressWithAnimation(pgPhysical, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Physical));
        CommonUtils.setProgressWithAnimation(pgIntellectual, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Intellectual));
        CommonUtils.setProgressWithAnimation(pgEmotional, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Emotional));
        CommonUtils.setProgressWithAnimation(pgCognizance, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Cognizance));
        CommonUtils.setProgressWithAnimation(pgSpirit, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Spirit));
        CommonUtils.setProgressWithAnimation(pgIntuitional, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Intuitional));
        CommonUtils.setProgressWithAnimation(pgAesthetic, Biorhythm.calculatePercent(timeLive, Biorhythm.Type.Aesthetic));
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (picker.getId()) {
            case R.id.npMonth:
                npDay.setMaxValue(CommonUtils.getNumberDaysInMonth(npMonth.getValue(), npYear.getValue()));
                break;
            case R.id.npYear:
                npDay.setMaxValue(CommonUtils.getNumberDaysInMonth(npMonth.getValue(), npYear.getValue()));
                break;
        }
        cbSelectDate.setText(String.format("%02d/%02d/%d", npDay.getValue(), npMonth.getValue(), npYear.getValue()));
    }

    @Override
    public void onClick(View v) {
        int color =0;
        switch (v.getId()) {
            case R.id.pgAesthetic:
                paint = chartView.getPaint(Biorhythm.Type.Aesthetic);
                color = ContextCompat.getColor(getActivity(), R.color.colorAesthetic);
                if (!tvAesthetic.isSelected()) {
                    tvAesthetic.setSelected(true);
                } else {
                    tvAesthetic.setSelected(false);
                }
                break;
            case R.id.pgCognizance:
                paint = chartView.getPaint(Biorhythm.Type.Cognizance);
                color = ContextCompat.getColor(getActivity(), R.color.colorCognizance);
                if (!tvCognizance.isSelected()) {
                    tvCognizance.setSelected(true);
                } else {
                    tvCognizance.setSelected(false);
                }
                break;
            case R.id.pgComposition:
                paint = chartView.getPaint(Biorhythm.Type.Composition);
                color = ContextCompat.getColor(getActivity(), R.color.colorComposition);

                if (!tvComposition.isSelected()) {
                    tvComposition.setSelected(true);
                } else {
                    tvComposition.setSelected(false);
                }
                break;
            case R.id.pgEmotional:
                paint = chartView.getPaint(Biorhythm.Type.Emotional);
                color = ContextCompat.getColor(getActivity(), R.color.colorEmotional);
                if (!tvEmotional.isSelected()) {
                    tvEmotional.setSelected(true);
                } else {
                    tvEmotional.setSelected(false);
                }
                break;
            case R.id.pgIntellectual:
                paint = chartView.getPaint(Biorhythm.Type.Intellectual);
                color = ContextCompat.getColor(getActivity(), R.color.colorIntellectual);
                if (!tvIntellectual.isSelected()) {
                    tvIntellectual.setSelected(true);
                } else {
                    tvIntellectual.setSelected(false);
                }
                break;
            case R.id.pgIntuitional:
                paint = chartView.getPaint(Biorhythm.Type.Intuitional);
                color = ContextCompat.getColor(getActivity(), R.color.colorIntuitional);
                if (!tvIntuitional.isSelected()) {
                    tvIntuitional.setSelected(true);
                } else {
                    tvIntuitional.setSelected(false);
                }
                break;
            case R.id.pgPhysical:
                paint = chartView.getPaint(Biorhythm.Type.Physical);
                color = ContextCompat.getColor(getActivity(), R.color.colorPhysical);
                if (!tvPhysical.isSelected()) {
                    tvPhysical.setSelected(true);
                } else {
                    tvPhysical.setSelected(false);
                }
                break;
            case R.id.pgSpirit:
                paint = chartView.getPaint(Biorhythm.Type.Spirit);
                color = ContextCompat.getColor(getActivity(), R.color.colorSpirit);
                if (!tvSpirit.isSelected()) {
                    tvSpirit.setSelected(true);
                } else {
                    tvSpirit.setSelected(false);
                }
                break;
        }
        // The paint field keeps the last one chosen, so the color swap applies to whichever paint
        // the switch set most recently.
        if (paint != null) {
            if (paint.getColor() == Color.TRANSPARENT) {
                paint.setColor(color);
            } else {
                paint.setColor(Color.TRANSPARENT);
            }
        }
        chartView.invalidate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_biorhythm, container, false);
        findView(view);
        findViewSegment(view);
        init();
        setListen();
        return view;
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onEndScroll(final ObservableHorizontalScrollView scrollableView) {
        int scrollByX = Math.round((float) scrollableView.getScrollX() / itemSizeWidth);
        countItemScrolled = scrollByX - MIDDLE_POSITION_OF_SCROLL;
        scrollByX *= itemSizeWidth;
        // Animates to the snapped position in 100 ms.
        ObjectAnimator oa = ObjectAnimator.ofInt(scrollableView, "scrollX", new int[]{scrollByX});
        oa.setDuration(100);
        oa.start();

        if (dateViewDraw != null) {
            if (dateViewDraw.getCalendar() != null) {
                // Clones the strip's calendar so that only the copy is moved by the offset; the
                // strip is updated in the delayed step.
                calendar = (Calendar) dateViewDraw.getCalendar().clone();
                calendar.add(Calendar.DATE, countItemScrolled);
                currentDayPicker = dateFormat.format(calendar.getTime()) + "";
            }

        }
        // If the strip had no calendar, the previous currentDayPicker is shown again.
        cbSelectDate.setText(currentDayPicker + "");
        // Counts days from the birthday to the new date; this reads user, so a user must be set
        // before scrolling.
        countTimePicker = CommonUtils.dateBetween(user.getBirthDay(), currentDayPicker);
        updatePickerDay(countTimePicker);

        // After 150 ms, so the 100 ms snap has finished, the strip is redrawn, the scroll is put
        // back at the middle, and timeLive, the chart data and the donuts switch to the new count.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dateViewDraw != null) {
                    if (calendar != null) {
                        dateViewDraw.setCalendar(calendar);
                    }
                    dateViewDraw.invalidate();
                }
                if (scrollableView != null) {
                    // Jumping back to the middle makes the next scroll measure its offset from the
                    // same starting point.
                    scrollableView.scrollTo(0, 0);
                    scrollableView.scrollTo(itemSizeWidth * TOTAL_DAY_ON_SCREEN, 0);
                }
                timeLive = countTimePicker;
                if (biorhythm != null) {
                    biorhythm.updateChart(timeLive);
                }
                updateChartView();
                setupProgress(countTimePicker);
            }
        }, 150);
    }

    /**
     * Unlike setGraph, passes every curve each time, with the first flag false and the fourth set
     * to the label's selection, then redraws.
     */
    public void updateChartView() {
        if (tvPhysical.isSelected()) {
            chartView.setData(biorhythm.getArrPhysical(), Biorhythm.Type.Physical, false, true);
        } else {
            chartView.setData(biorhythm.getArrPhysical(), Biorhythm.Type.Physical, false, false);
        }
        if (tvEmotional.isSelected()) {
            chartView.setData(biorhythm.getArrEmotional(), Biorhythm.Type.Emotional, false, true);
        } else {
            chartView.setData(biorhythm.getArrEmotional(), Biorhythm.Type.Emotional, false, false);
        }
        if (tvIntellectual.isSelected()) {
            chartView.setData(biorhythm.getArrIntellectual(), Biorhythm.Type.Intellectual, false, true);
        } else {
            chartView.setData(biorhythm.getArrIntellectual(), Biorhythm.Type.Intellectual, false, false);
        }
        if (tvIntuitional.isSelected()) {
            chartView.setData(biorhythm.getArrIntuitional(), Biorhythm.Type.Intuitional, false, true);
        } else {
            chartView.setData(biorhythm.getArrIntuitional(), Biorhythm.Type.Intuitional, false, false);
        }
        if (tvAesthetic.isSelected()) {
            chartView.setData(biorhythm.getArrAesthetic(), Biorhythm.Type.Aesthetic, false, true);
        } else {
            chartView.setData(biorhythm.getArrAesthetic(), Biorhythm.Type.Aesthetic, false, false);
        }
        if (tvComposition.isSelected()) {
            chartView.setData(biorhythm.getArrComposition(), Biorhythm.Type.Composition, false, true);
        } else {
            chartView.setData(biorhythm.getArrComposition(), Biorhythm.Type.Composition, false, false);
        }
        if (tvCognizance.isSelected()) {
            chartView.setData(biorhythm.getArrCognizance(), Biorhythm.Type.Cognizance, false, true);
        } else {
            chartView.setData(biorhythm.getArrCognizance(), Biorhythm.Type.Cognizance, false, false);
        }
        if (tvSpirit.isSelected()) {
            chartView.setData(biorhythm.getArrSpirit(), Biorhythm.Type.Spirit, false, true);
        } else {
            chartView.setData(biorhythm.getArrSpirit(), Biorhythm.Type.Spirit, false, false);
        }
        chartView.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only stores the count; nothing is redrawn until initGraph or another update runs.
     */
    public void setTimeLive(int timeLive) {
        this.timeLive = timeLive;
    }

    /**
     * Moves the date strip to the birthday plus time days, formatting and re-parsing through
     * dd/MM/yyyy; failures are printed and the strip is left unchanged.
     */
    public void updateDateView(int time) {
        if (user != null && !TextUtils.isEmpty(user.getBirthDay())) {
            try {
                Date date = CommonUtils.getDateFromTimeLive(user.getBirthDay(), "dd/MM/yyyy", time);
                currentDayPicker = dateFormat.format(date) + "";
                calendar.setTime(CommonUtils.getDateFromString(currentDayPicker, "dd/MM/yyyy"));
                dateViewDraw.setCalendar(calendar);
                dateViewDraw.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The counter is animated only outside picker mode, because in picker mode it holds a text
     * label that Integer.parseInt cannot read.
     */
    public void updatePickerDay(int time) {
        if (!cbSelectDate.isChecked()) {
            CommonUtils.animateTextView(Integer.parseInt(tvTimeLive.getText() + ""), time, tvTimeLive);
        }
        // Writes the date for the birthday plus time days into the checkbox, when a birthday is
        // known and the date resolves.
        if (user != null && !TextUtils.isEmpty(user.getBirthDay())) {
            Date date = CommonUtils.getDateFromTimeLive(user.getBirthDay(), "dd/MM/yyyy", time);
            if (date != null) {
                cbSelectDate.setText(dateFormat.format(date) + "");
            }

        }
    }
}
