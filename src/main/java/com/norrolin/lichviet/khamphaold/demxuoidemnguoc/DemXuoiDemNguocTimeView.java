/*
 * Shows one day-counter entry as a card that counts down to, or up from, the entry's date, either
 * as two-digit year/month/day/hour/minute/second fields or as a single dotted total of seconds.
 * initData works out the difference between the entry's date and now into dateTime. updateTimeDown
 * or updateTimeUp then ticks that value once a second through a Handler until isCancel is set.
 * Tapping either display panel switches between the two panels, and changeBackGround cycles the
 * card colour; both save the entry's display settings as JSON through DatabaseEventHelper.
 * initData must run before any tick, click or background change, since those read demNgayData and
 * dateTime.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.minotro.lichvietnam.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DemXuoiDemNguocTimeView extends RelativeLayout implements View.OnClickListener {
    private TextView tvTitle, tvYear, tvMonth, tvDay, tvHour, tvMinute, tvSecond, tvName, tvSecond2, tvEmty;
    private ImageView imgAvatar,icon;
    private DateTime dateTime;
    private int type = 0;
    private boolean isCancel = false;
    private Context context;

    private GestureDetectorCompat mDetector;

    private DemNgayData demNgayData;
    DatabaseEventHelper eventHelper;


    private RelativeLayout layoutDate;
    private LinearLayout layoutSecond;

    /**
     * Builds the database helper and inflates the child views at once, so the card is ready for
     * initData straight after construction.
     */
    public DemXuoiDemNguocTimeView(Context context) {
        super(context);
        this.context = context;
        eventHelper = new DatabaseEventHelper(context);
        initUI();
    }

    /**
     * Inflates into this view itself, so each later findViewById looks only inside this card; both
     * display panels get this view as their click listener.
     */
    private void initUI() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.demxuoi_demnguoc_time_layout, this);
        tvTitle = (TextView) findViewById(R.id.demnguoc_demxuoi_time_title);
        tvYear = (TextView) findViewById(R.id.demnguoc_demxuoi_time_year);
        tvMonth = (TextView) findViewById(R.id.demnguoc_demxuoi_time_month);
        tvDay = (TextView) findViewById(R.id.demnguoc_demxuoi_time_day);
        tvHour = (TextView) findViewById(R.id.demnguoc_demxuoi_time_hour);
        tvMinute = (TextView) findViewById(R.id.demnguoc_demxuoi_time_minute);
        tvSecond = (TextView) findViewById(R.id.demnguoc_demxuoi_time_second);
        tvName = (TextView) findViewById(R.id.demnguoc_demxuoi_time_name);
        imgAvatar = (ImageView) findViewById(R.id.demnguoc_demxuoi_time_avatar);

        layoutDate = (RelativeLayout) findViewById(R.id.demnguoc_demxuoi_time_layoutdate);
        layoutSecond = (LinearLayout) findViewById(R.id.demnguoc_demxuoi_time_layoutsecond);
        tvSecond2 = (TextView) findViewById(R.id.demnguoc_demxuoi_time_second2);

        tvEmty = (TextView) findViewById(R.id.demnguoc_demxuoi_time_emty);

        icon = (ImageView) findViewById(R.id.demnguoc_demxuoi_time_icon);
        layoutSecond.setOnClickListener(this);
        layoutDate.setOnClickListener(this);

    }


    /**
     * Keeps a reference to data, not a copy, so later changes to mode, background or date go
     * straight to the caller's object.
     */
    public void initData(DemNgayData data) {

        this.demNgayData = data;

        setBackgroundResource(DemXuoiDemNguocDetailView.arrBg[data.getTypeBackGround()]);

        DateTime current = new DateTime();
        // Only the last two digits of the avatar value pick the icon, e.g. 215 gives 15.
        imgAvatar.setImageResource(Utils.getIdIconDemNgay(data.getAvatar() % 100));
        tvName.setText(data.getTitle().toUpperCase());

        // When check is 1 or -1 the counter is zeroed. Titles, icon, panel visibility and digit
        // texts are then left as they were, and both tick loops stop at their first check.
        if (data.check == 1) {
            dateTime = new DateTime(0, 0, 0, 0, 0, 0);
            dateTime.setTotalSecond(0);

        } else if (data.check == -1) {
            dateTime = new DateTime(0, 0, 0, 0, 0, 0);
            dateTime.setTotalSecond(0);
        } else {
            DateTime date = data.getDateTime();
            if (data.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                icon.setImageResource(R.drawable.icon_demngay_demnguoc);
                tvTitle.setText(data.toDateTitleString());
                // Counting down measures from now to the target date, and counting up (below) from
                // the date to now. A target already passed gives a negative total, which setZero
                // resets.
                dateTime = date.minusDateTime(current);
                dateTime.setTotalSecond(date.getSecondBetwen2Day(current));
                if (dateTime.getTotalSecond() < 0) {
                    dateTime.setZero();
                }

            } else {
                icon.setImageResource(R.drawable.icon_demngay_demxuoi);
                tvTitle.setText(data.toDateTitleString());
                dateTime = current.minusDateTime(date);
                dateTime.setTotalSecond(current.getSecondBetwen2Day(date));
                if (dateTime.getTotalSecond() < 0) {
                    dateTime.setZero();
                }
            }

            // MODE_FULL shows the broken-down date panel; any other mode shows the total-seconds
            // panel.
            if (data.getTypeMode() == DemNgayData.MODE_FULL) {
                layoutSecond.setVisibility(View.GONE);
                layoutDate.setVisibility(View.VISIBLE);

            } else {
                layoutSecond.setVisibility(View.VISIBLE);
                layoutDate.setVisibility(View.GONE);
            }

            // Each field is written as its tens part followed by its units digit, so 7 becomes
            // "07" and 123 becomes "123".
            tvYear.setText(dateTime.getYear() / 10 + "" + dateTime.getYear() % 10 + "");
            tvMonth.setText(dateTime.getMonth() / 10 + "" + dateTime.getMonth() % 10 + "");
            tvDay.setText(dateTime.getDay() / 10 + "" + dateTime.getDay() % 10 + "");
            tvHour.setText(dateTime.getHour() / 10 + "" + dateTime.getHour() % 10 + "");
            tvMinute.setText(dateTime.getMinute() / 10 + "" + dateTime.getMinute() % 10 + "");
            tvSecond.setText(dateTime.getSecond() / 10 + "" + dateTime.getSecond() % 10 + "");
            tvSecond2.setText(Utils.long2StringDot(dateTime.getTotalSecond()));


        }
    }

    /**
     * Takes one second off the shared dateTime and refreshes both panels, so switching panels
     * later needs no recomputation.
     */
    public void minusSecond() {
        dateTime.minusSecond(1);
        tvSecond2.setText(Utils.long2StringDot(dateTime.getTotalSecond()));
        tvYear.setText(dateTime.getYear() / 10 + "" + dateTime.getYear() % 10 + "");
        tvMonth.setText(dateTime.getMonth() / 10 + "" + dateTime.getMonth() % 10 + "");
        tvDay.setText(dateTime.getDay() / 10 + "" + dateTime.getDay() % 10 + "");
        tvHour.setText(dateTime.getHour() / 10 + "" + dateTime.getHour() % 10 + "");
        tvMinute.setText(dateTime.getMinute() / 10 + "" + dateTime.getMinute() % 10 + "");
        tvSecond.setText(dateTime.getSecond() / 10 + "" + dateTime.getSecond() % 10 + "");
    }

    /**
     * Mirror of minusSecond for counting up; both panels are refreshed on every tick.
     */
    public void plusSecond() {
        dateTime.plusSecond(1);
        tvSecond2.setText(Utils.long2StringDot(dateTime.getTotalSecond()));
        tvYear.setText(dateTime.getYear() / 10 + "" + dateTime.getYear() % 10 + "");
        tvMonth.setText(dateTime.getMonth() / 10 + "" + dateTime.getMonth() % 10 + "");
        tvDay.setText(dateTime.getDay() / 10 + "" + dateTime.getDay() % 10 + "");
        tvHour.setText(dateTime.getHour() / 10 + "" + dateTime.getHour() % 10 + "");
        tvMinute.setText(dateTime.getMinute() / 10 + "" + dateTime.getMinute() % 10 + "");
        tvSecond.setText(dateTime.getSecond() / 10 + "" + dateTime.getSecond() % 10 + "");
    }

    /**
     * Toggles the stored mode by writing 1 or 0 and swaps which panel is visible, then saves the
     * new mode along with the other display fields.
     */
    public void changeType() {
        if (demNgayData.getTypeMode() == DemNgayData.MODE_FULL) {
            demNgayData.setTypeMode(1);
            layoutSecond.setVisibility(View.VISIBLE);
            layoutDate.setVisibility(View.GONE);
        } else {
            demNgayData.setTypeMode(0);
            layoutSecond.setVisibility(View.GONE);
            layoutDate.setVisibility(View.VISIBLE);

        }
        // The same four keys (Icon, Background, DisplayTimeMode, SubKind) are written here and in
        // changeBackGround, keyed by the entry's ID. If a put throws, the exception is printed and
        // the database update is skipped.
        JSONObject metautaData = new JSONObject();
        try {
            metautaData.put("Icon", com.norrolin.lichviet.util.Utils.getNameFromIconCountDate(demNgayData.getAvatar()));

            metautaData.put("Background", demNgayData.getTypeBackGround());
            metautaData.put("DisplayTimeMode", demNgayData.getTypeMode());
            metautaData.put("SubKind", demNgayData.getTypeItem());
            DatabaseEventHelper.updateDemXuoiDemNguocMetadata(demNgayData.getID(), metautaData.toString());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Steps through four backgrounds, wrapping from 3 back to 0, e.g. (3 + 1) % 4 = 0. The entry's
     * value must already be within 0..3 to index arrBg in initData.
     */
    public void changeBackGround() {
        int back = (demNgayData.getTypeBackGround() + 1) % 4;
        demNgayData.setTypeBackGround(back);
        setBackgroundResource(DemXuoiDemNguocDetailView.arrBg[back]);
        JSONObject metautaData = new JSONObject();
        try {
            metautaData.put("Icon", com.norrolin.lichviet.util.Utils.getNameFromIconCountDate(demNgayData.getAvatar()));

            metautaData.put("Background", demNgayData.getTypeBackGround());
            metautaData.put("DisplayTimeMode", demNgayData.getTypeMode());
            metautaData.put("SubKind", demNgayData.getTypeItem());
            DatabaseEventHelper.updateDemXuoiDemNguocMetadata(demNgayData.getID(), metautaData.toString());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Each call queues one tick a second later, and each tick queues the next, so a single call
     * keeps a chain running. Starting a second chain while one runs makes the count fall two
     * seconds per real second.
     */
    public void updateTimeDown() {
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The chain carries on only while the entry is live (check 0), time remains and
                // updates are not cancelled.
                if ((demNgayData.check == 0) && (dateTime.getTotalSecond() > 0) && (isCancel == false)) {
                    minusSecond();
                    updateTimeDown();
                } else {
                    // When the count has reached zero and the entry's loop is HANG_NGAY,
                    // setDateTime moves the entry's date and initData recomputes the difference. A
                    // new chain is then started.
                    if ((dateTime.getTotalSecond() <= 0) && (demNgayData.getLoop() == DemNgayData.HANG_NGAY)) {
                        demNgayData.setDateTime();
                        initData(demNgayData);
                        updateTimeDown();
                    }
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Same one-second chain as updateTimeDown but counting up, with no end; only cancelling or a
     * nonzero check stops it.
     */
    public void updateTimeUp() {
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if ((demNgayData.check == 0) && (isCancel == false)) {
                    plusSecond();
                    updateTimeUp();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Only clears the flag; a chain that has already stopped must be started again with
     * updateTimeDown or updateTimeUp.
     */
    public void resumeUpdate() {
        isCancel = false;

    }

    /**
     * The flag is read at the next tick, so up to one more second may pass before the chain ends.
     */
    public void stopUpdating() {
        isCancel = true;

    }

    @Override
    public void onClick(View v) {
        // Tapping either panel does the same thing: it switches to the other panel.
        if (v == layoutDate) {
            changeType();
        } else if (v == layoutSecond) {
            changeType();
        }
    }
}
