/*
 * Lets the user edit an event's recurrence rule and hands the result back to the caller. initView
 * reads the event from the "event" intent extra, parses its loop info as an RRULE and fills the
 * form: the repeat unit, the interval, the checked weekdays, the monthly option and the end mode.
 * The unit label, the monthly-option label, the weekday list and calendarEnd are shared state.
 * clickDone reads that state back into a new RRule and returns its text without the "RRULE:"
 * prefix in the "loopInfo" result extra. Labels are compared as exact Vietnamese strings, so the
 * texts set in initView, the popups and clickDone must stay identical.
 */
package com.norrolin.lichviet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.ical.values.DateValue;
import com.google.ical.values.DateValueImpl;
import com.google.ical.values.Frequency;
import com.google.ical.values.RRule;
import com.google.ical.values.Weekday;
import com.google.ical.values.WeekdayNum;
import com.norrolin.lichviet.adapter.DayOfWeekAdapter;
import com.norrolin.lichviet.dialog.DatePickerDialog;
import com.norrolin.lichviet.model.DayOfWeek;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the checked-change listener for the three end-mode radio buttons and keeps them mutually
 * exclusive by hand in onCheckedChanged.
 */
public class CustomRruleRepeatEventActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rvDayOfWeek)
    RecyclerView rvDayOfWeek;
    @BindView(R.id.tvUnitRepeat)
    TextView tvUnitRepeat;
    @BindView(R.id.llOption)
    LinearLayout llOption;
    @BindView(R.id.rlWeekRepeat)
    RelativeLayout rlWeekRepeat;
    @BindView(R.id.tvOptionMonth)
    TextView tvOptionMonth;
    @BindView(R.id.rbNeverEnd)
    RadioButton rbNeverEnd;
    @BindView(R.id.rbDayEnd)
    RadioButton rbDayEnd;
    @BindView(R.id.rbCountEnd)
    RadioButton rbCountEnd;
    @BindView(R.id.tvDayEnd)
    TextView tvDayEnd;
    @BindView(R.id.etCountRepeat)
    EditText etCountRepeat;
    @BindView(R.id.etCountEnd)
    EditText etCountEnd;

    /**
     * Rebuilt from scratch on every Done tap, so nothing from the loaded rule carries over unless
     * the form shows it.
     */
    private RRule ruleDone;
    private DayOfWeekAdapter dayOfWeekAdapter;
    /**
     * Codes follow java.util.Calendar DAY_OF_WEEK numbering (Sunday is 1), which lets them be
     * compared with Weekday.javaDayNum and Calendar fields directly.
     */
    private List<DayOfWeek> listDayOfWeek = new ArrayList<>();
    private EventModel eventModel;
    /**
     * End date used by the "until" option; it is set in initView, changed by the date picker and
     * read by clickDone.
     */
    private Calendar calendarEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_freq_event);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registered before the rule is loaded so the setChecked calls further down already clear
        // the other buttons.
        rbNeverEnd.setOnCheckedChangeListener(this);
        rbDayEnd.setOnCheckedChangeListener(this);
        rbCountEnd.setOnCheckedChangeListener(this);

        eventModel = getIntent().getParcelableExtra("event");

        // Start dates are stored as "yyyy-MM-dd HH:mm:ss"; the same pattern is parsed again in
        // clickOptionMonth and clickDone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Created before parsing, so on a ParseException calendarEnd still exists and holds
            // the current time, and tvDayEnd keeps its layout text.
            calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dateFormat.parse(eventModel.getStartDate()));
            tvOptionMonth.setText("Hàng tháng vào ngày " + calendarEnd.get(Calendar.DAY_OF_MONTH));
            // The default end date is one month after the start; Calendar clamps the day, so a
            // start on day 31 before a 30-day month gives day 30.
            calendarEnd.add(Calendar.MONTH, 1);
            tvDayEnd.setText(calendarEnd.get(Calendar.DAY_OF_MONTH) + " thg " + (calendarEnd.get(Calendar.MONTH) + 1) + ", " + calendarEnd.get(Calendar.YEAR));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        try {
            // Shown Monday to Sunday, with Sunday last but coded 1; this order is also the order
            // of BYDAY entries written by clickDone.
            listDayOfWeek.add(new DayOfWeek("T2", 2, false));
            listDayOfWeek.add(new DayOfWeek("T3", 3, false));
            listDayOfWeek.add(new DayOfWeek("T4", 4, false));
            listDayOfWeek.add(new DayOfWeek("T5", 5, false));
            listDayOfWeek.add(new DayOfWeek("T6", 6, false));
            listDayOfWeek.add(new DayOfWeek("T7", 7, false));
            listDayOfWeek.add(new DayOfWeek("CN", 1, false));

            // Loop info is kept without the "RRULE:" prefix, so it is added back for the parser. A
            // parse failure jumps to the catch below, skipping the unit, interval, weekday and end
            // setup, but the adapter is still attached afterwards.
            RRule rRule = new RRule("RRULE:" + eventModel.getLoopInfo());
            switch (rRule.getFreq()) {
                case WEEKLY: {
                    tvUnitRepeat.setText("Tuần");
                    llOption.setVisibility(View.VISIBLE);
                    rlWeekRepeat.setVisibility(View.VISIBLE);
                    tvOptionMonth.setVisibility(View.GONE);
                    break;
                }
                case MONTHLY: {
                    tvUnitRepeat.setText("Tháng");
                    llOption.setVisibility(View.VISIBLE);
                    rlWeekRepeat.setVisibility(View.GONE);
                    tvOptionMonth.setVisibility(View.VISIBLE);
                    tvUnitRepeat.setText("Tháng");
                    // BYMONTHDAY takes precedence; otherwise the first BYDAY and first BYSETPOS
                    // form the label, e.g. BYDAY=TU;BYSETPOS=2 gives "Thứ Ba thứ 2 hàng tháng". If
                    // neither is present the start-day label set earlier stays.
                    if (rRule.getByMonthDay().length > 0)
                        tvOptionMonth.setText("Hàng tháng vào ngày " + rRule.getByMonthDay()[0]);
                    else if (rRule.getBySetPos().length > 0)
                        tvOptionMonth.setText(getThu(rRule.getByDay().get(0).wday.javaDayNum) + " " + getViTri(rRule.getBySetPos()[0]) + " hàng tháng");
                    break;
                }
                case YEARLY: {
                    tvUnitRepeat.setText("Năm");
                    llOption.setVisibility(View.GONE);
                    break;
                }
                default: {
                    tvUnitRepeat.setText("Ngày");
                    llOption.setVisibility(View.GONE);
                    break;
                }
            }

            // With no positive interval the field keeps the layout's text, and clickDone returns
            // without a result if that text isn't a number.
            if (rRule.getInterval() > 0) {
                etCountRepeat.setText(String.valueOf(rRule.getInterval()));
            }

            // Marks every listed weekday whose Calendar number matches a BYDAY entry; positional
            // prefixes on BYDAY are ignored here.
            for (WeekdayNum weekdayNum : rRule.getByDay()) {
                for (DayOfWeek dayOfWeek : listDayOfWeek) {
                    if (weekdayNum.wday.javaDayNum == dayOfWeek.getCode()) {
                        dayOfWeek.setCheck(true);
                    }
                }
            }

            // Never-ending is the default; COUNT and then UNTIL override it, so a rule with both
            // ends up on the date option because it is checked last.
            rbNeverEnd.setChecked(true);
            if (rRule.getCount() > 0) {
                rbCountEnd.setChecked(true);
                etCountEnd.setText(String.valueOf(rRule.getCount()));
            }
            DateValue dateValue = rRule.getUntil();
            if (dateValue != null) {
                rbDayEnd.setChecked(true);
                // Replaces only the date fields of calendarEnd; the time of day from the start
                // date is kept.
                calendarEnd.set(Calendar.DAY_OF_MONTH, dateValue.day());
                calendarEnd.set(Calendar.MONTH, dateValue.month() - 1);
                calendarEnd.set(Calendar.YEAR, dateValue.year());
                tvDayEnd.setText(calendarEnd.get(Calendar.DAY_OF_MONTH) + " thg " + (calendarEnd.get(Calendar.MONTH) + 1) + ", " + calendarEnd.get(Calendar.YEAR));
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // The adapter gets the same list object, and clickDone reads the isCheck flags from this
        // list.
        dayOfWeekAdapter = new DayOfWeekAdapter(this, listDayOfWeek);
        rvDayOfWeek.setAdapter(dayOfWeekAdapter);
    }

    @OnClick(R.id.tvUnitRepeat)
    void clickUnitRepeat() {
        PopupMenu popup = new PopupMenu(CustomRruleRepeatEventActivity.this, tvUnitRepeat);
        Menu menu = popup.getMenu();
        menu.add("Ngày");
        menu.add("Tuần");
        menu.add("Tháng");
        menu.add("Năm");
        // Only changes which option panels are visible; nothing is written to a rule until Done.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().toString().equals("Ngày")) {
                llOption.setVisibility(View.GONE);
            } else if (item.getTitle().toString().equals("Tuần")) {
                llOption.setVisibility(View.VISIBLE);
                rlWeekRepeat.setVisibility(View.VISIBLE);
                tvOptionMonth.setVisibility(View.GONE);
            } else if (item.getTitle().toString().equals("Tháng")) {
                llOption.setVisibility(View.VISIBLE);
                rlWeekRepeat.setVisibility(View.GONE);
                tvOptionMonth.setVisibility(View.VISIBLE);
                tvUnitRepeat.setText("Tháng");
            } else if (item.getTitle().toString().equals("Năm")) {
                llOption.setVisibility(View.GONE);
            }
            // This label is the sole record of the chosen unit; clickDone decides the frequency by
            // comparing it.
            tvUnitRepeat.setText(item.getTitle());
            return true;
        });

        popup.show();
    }

    @OnClick(R.id.tvOptionMonth)
    void clickOptionMonth() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            // Options are always derived from the event's start date, not from the rule currently
            // shown.
            calendar.setTime(dateFormat.parse(eventModel.getStartDate()));

            PopupMenu popup = new PopupMenu(CustomRruleRepeatEventActivity.this, tvOptionMonth);
            Menu menu = popup.getMenu();
            menu.add("Hàng tháng vào ngày " + calendar.get(Calendar.DAY_OF_MONTH));
            calendar.setMinimalDaysInFirstWeek(1);
            // DAY_OF_WEEK_IN_MONTH counts 7-day blocks from the 1st, so a start on the 15th gives
            // 3 and the label "<weekday> thứ 3 hàng tháng"; a 5th occurrence yields "thứ 5".
            menu.add(getThu(calendar.get(Calendar.DAY_OF_WEEK)) + " " + getViTri(calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)) + " hàng tháng");
            popup.setOnMenuItemClickListener(item -> {
                tvOptionMonth.setText(item.getTitle());
                return true;
            });

            popup.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the newly checked button is acted on; clearing the others calls back here with
        // false, which is ignored, so there is no recursion.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.rbDayEnd: {
                    rbNeverEnd.setChecked(false);
                    rbCountEnd.setChecked(false);
                    break;
                }
                case R.id.rbCountEnd: {
                    rbDayEnd.setChecked(false);
                    rbNeverEnd.setChecked(false);
                    break;
                }
                case R.id.rbNeverEnd: {
                    rbDayEnd.setChecked(false);
                    rbCountEnd.setChecked(false);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.tvDayEnd)
    void clickTvDayEnd() {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        // Dates before the current moment can't be picked; a chosen date updates both the label
        // and calendarEnd in place.
        datePickerDialog.setMinDate(new Date().getTime());
        datePickerDialog.setCalendar(calendarEnd);
        datePickerDialog.setDateSetListener((datePicker, year, month, dayOfMonth) -> {
            tvDayEnd.setText(dayOfMonth + " thg " + (month + 1) + ", " + year);
            calendarEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendarEnd.set(Calendar.MONTH, month);
            calendarEnd.set(Calendar.YEAR, year);
        });
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.btnDone)
    void clickDone() {
        ruleDone = new RRule();
        // Empty or non-numeric text leaves the screen open and returns no rule. The same applies
        // to etCountEnd below.
        try {
            ruleDone.setInterval(Integer.parseInt(etCountRepeat.getText().toString()));
        } catch (NumberFormatException ex) {
            return;
        }

        // If none of the three buttons is checked, the rule gets neither UNTIL nor COUNT.
        if (rbNeverEnd.isChecked()) {
            ruleDone.setUntil(null);
        } else if (rbDayEnd.isChecked()) {
            // This UNTIL value is cleared again before serialising; the date is then appended by
            // hand as text.
            ruleDone.setUntil(new DateValueImpl(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, calendarEnd.get(Calendar.DAY_OF_MONTH)));
        } else if (rbCountEnd.isChecked()) {
            ruleDone.setUntil(null);
            try {
                ruleDone.setCount(Integer.parseInt(etCountEnd.getText().toString()));
            } catch (NumberFormatException ex) {
                return;
            }
        }

        // A label matching none of the four units leaves the frequency unset on the rule.
        if (tvUnitRepeat.getText().toString().equals("Ngày")) {
            llOption.setVisibility(View.GONE);
            ruleDone.setFreq(Frequency.DAILY);
        } else if (tvUnitRepeat.getText().toString().equals("Tuần")) {
            ruleDone.setFreq(Frequency.WEEKLY);
            llOption.setVisibility(View.VISIBLE);
            rlWeekRepeat.setVisibility(View.VISIBLE);
            tvOptionMonth.setVisibility(View.GONE);
            List<WeekdayNum> listDayOfWeekByDay = new ArrayList<>();
            // Weekday codes map to Weekday constants with position 0, meaning no ordinal prefix in
            // BYDAY.
            for (DayOfWeek dayOfWeek:listDayOfWeek){
                if (dayOfWeek.isCheck()){
                    switch (dayOfWeek.getCode()){
                        case 1:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.SU));
                            break;
                        }case 2:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.MO));
                            break;
                        }case 3:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.TU));
                            break;
                        }case 4:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.WE));
                            break;
                        }case 5:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.TH));
                            break;
                        }case 6:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.FR));
                            break;
                        }case 7:{
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.SA));
                            break;
                        }
                    }
                }
            }
            ruleDone.setByDay(listDayOfWeekByDay);
            // All seven days checked becomes DAILY, but the seven-entry BYDAY list is kept on the
            // rule.
            if (listDayOfWeekByDay.size() ==7){
                ruleDone.setFreq(Frequency.DAILY);
            }
        } else if (tvUnitRepeat.getText().toString().equals("Tháng")) {
            ruleDone.setFreq(Frequency.MONTHLY);
            llOption.setVisibility(View.VISIBLE);
            rlWeekRepeat.setVisibility(View.GONE);
            tvOptionMonth.setVisibility(View.VISIBLE);
            tvUnitRepeat.setText("Tháng");

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(dateFormat.parse(eventModel.getStartDate()));
                // The label is compared with the day-of-month option rebuilt from the start date;
                // any other text, including the nth-weekday option, takes the else branch.
                if (tvOptionMonth.getText().toString().equals("Hàng tháng vào ngày " + calendar.get(Calendar.DAY_OF_MONTH))){
                    ruleDone.setByMonthDay(new int[]{calendar.get(Calendar.DAY_OF_MONTH)});
                } else {
                    List<WeekdayNum> listDayOfWeekByDay = new ArrayList<>();
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case 1: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.SU));
                            break;
                        }
                        case 2: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.MO));
                            break;
                        }
                        case 3: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.TU));
                            break;
                        }
                        case 4: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.WE));
                            break;
                        }
                        case 5: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.TH));
                            break;
                        }
                        case 6: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.FR));
                            break;
                        }
                        case 7: {
                            listDayOfWeekByDay.add(new WeekdayNum(0, Weekday.SA));
                            break;
                        }
                    }
                    ruleDone.setByDay(listDayOfWeekByDay);
                    // Example: a start on the second Tuesday gives BYDAY=TU with BYSETPOS=2.
                    ruleDone.setBySetPos(new int[]{calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)});
                }
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        } else if (tvUnitRepeat.getText().toString().equals("Năm")) {
            ruleDone.setFreq(Frequency.YEARLY);
            llOption.setVisibility(View.GONE);
        }

        // UNTIL is written as a date followed by the fixed time suffix "T165959Z", not through the
        // RRule value set above.
        if (rbDayEnd.isChecked()){
            ruleDone.setUntil(null);
            eventModel.setLoopInfo(ruleDone.toIcal().replace("RRULE:", "") + ";UNTIL=" + new DateValueImpl(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, calendarEnd.get(Calendar.DAY_OF_MONTH)).toString() + "T165959Z");
        } else {
            eventModel.setLoopInfo(ruleDone.toIcal().replace("RRULE:", ""));
        }

        Intent intent = new Intent();
        // Returned without the "RRULE:" prefix, the same form initView expects when it adds the
        // prefix back.
        intent.putExtra("loopInfo", eventModel.getLoopInfo());
        setResult(RESULT_OK, intent);
        finish();
        Log.e("Rrule: " + ruleDone.toIcal());
    }

    @OnClick(R.id.btn_back)
    void clickBack() {
        finish();
    }

    /**
     * Maps Calendar DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday) to Vietnamese day names; any
     * other value gives an empty string.
     */
    private String getThu(int thu) {
        switch (thu) {
            case 1: {
                return "Chủ Nhật";
            }
            case 2: {
                return "Thứ Hai";
            }
            case 3: {
                return "Thứ Ba";
            }
            case 4: {
                return "Thứ Tư";
            }
            case 5: {
                return "Thứ Năm";
            }
            case 6: {
                return "Thứ Sáu";
            }
            case 7: {
                return "Thứ Bảy";
            }
            default:
                return "";
        }
    }

    /**
     * Maps occurrence positions 1 to 5 to Vietnamese ordinals; other values, including negative
     * positions from a loaded BYSETPOS, give an empty string.
     */
    private String getViTri(int viTri) {
        switch (viTri) {
            case 1: {
                return "đầu tiên";
            }
            case 2: {
                return "thứ 2";
            }
            case 3: {
                return "thứ 3";
            }
            case 4: {
                return "thứ 4";
            }
            case 5: {
                return "thứ 5";
            }
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
    }
}
