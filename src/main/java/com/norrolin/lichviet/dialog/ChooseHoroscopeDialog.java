/*
 * Lets the user pick a birth date on a three-column picker, shows the horoscope entry from
 * listCHDObj that matches the date, and on confirm saves the date and reports the matched index.
 * The picker listener keeps currentPosition and the header image and title in step with each
 * change. onClick reads the picker again, saves the date as a d/M/yyyy string in
 * MainActivity.userConfig and falls back to matching from the confirmed values when no change was
 * seen. When MainActivity.userInfo is null, it also creates or moves a local birthday event with
 * id -1 and reloads EventUtil's data.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.HoroscoperWindowHelper;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ChooseHoroscopeDialog extends Dialog implements View.OnClickListener {

    CharacterPickerView pickerView;
    Context context;
    OnChooseHoroscope delegate;
    private ArrayList<CHDObject> listCHDObj;
    /**
     * Index into listCHDObj of the horoscope matched to the picked date. It stays -1 until a
     * picker change finds a match, and onClick treats -1 as the signal to work out the match from
     * the confirmed values.
     */
    private int currentPosition = -1;

    /**
     * Receives an index into the listCHDObj passed to the constructor, not a horoscope id.
     */
    public interface OnChooseHoroscope {
        void onChooseHoroscope(int position);

    }

    public ChooseHoroscopeDialog(Context context, int themeResId, ArrayList<CHDObject> listCHDObj, OnChooseHoroscope delegate) {
        super(context, themeResId);
        this.listCHDObj = listCHDObj;
        this.delegate = delegate;
        this.context = context;
        // The layout must be set before initUI, because every findViewById call there needs it.
        setContentView(R.layout.dialog_choose_horoscope);

        initUI();
    }

    private void initUI() {
        pickerView = (CharacterPickerView) findViewById(R.id.character_pickerview);
        String birthDay = MainActivity.userConfig.getBirthDay();
        // The picker starts from the saved birthday string; the false flag is passed unchanged to
        // HoroscoperWindowHelper.
        HoroscoperWindowHelper.setPickerData(pickerView, birthDay, false);
        pickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionClick(CharacterPickerView pickerView, int position) {

            }

            @Override
            public void onOptionChanged(CharacterPickerView pickerView, int[] value, int position) {
                // Both branches run the same steps and differ only in the changed column index
                // given to setDayData.
                if (position == 0) {
                    // Picker values are zero-based day and month indexes plus years since 1900, so
                    // {14, 2, 90} gives day 15, month 3, year 1990.
                    int day = value[0] + 1;
                    int month = value[1] + 1;
                    int year = value[2] + 1900;
                    HoroscoperWindowHelper.setDayData(year, month, day, pickerView, position);
                    // Hands the picked date to LVNCore with hour, minute and second all zero.
                    LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                    // Only day and month pick the horoscope id, so changing the year alone always
                    // gives the same match.
                    int id = Utils.getIdHoroscopeFromDate(day, month);
                    if (listCHDObj!=null){
                        // Linear search by id. The first entry whose id matches wins; its icon
                        // fills the avatar and the header shows the bold title with the start–end
                        // range in parentheses on the next line.
                        for (int i=0;i<listCHDObj.size();i++){
                            if (id==listCHDObj.get(i).getId()){
                                currentPosition = i;
                                findViewById(R.id.img_avatar).setBackgroundResource(listCHDObj.get(i).getIconId());
                                ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml("<b>"+listCHDObj.get(i).getTitle()+"</b>" + "<br>(" + listCHDObj.get(i).getStartDate() + " - " + listCHDObj.get(i).getEndDate()+")"));
                                break;
                            }
                            
                        }
                    }
                } else {
                    int day = value[0] + 1;
                    int month = value[1] + 1;
                    int year = value[2] + 1900;
                    HoroscoperWindowHelper.setDayData(year, month, day, pickerView, position);
                    LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                    int id = Utils.getIdHoroscopeFromDate(day, month);
                    if (listCHDObj!=null){
                        for (int i=0;i<listCHDObj.size();i++){
                            if (id==listCHDObj.get(i).getId()){
                                currentPosition = i;
                                findViewById(R.id.img_avatar).setBackgroundResource(listCHDObj.get(i).getIconId());
                                ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml("<b>"+listCHDObj.get(i).getTitle()+"</b>" + "<br>(" + listCHDObj.get(i).getStartDate() + " - " + listCHDObj.get(i).getEndDate()+")"));
                                break;
                            }

                        }
                    }
                }
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);


        // Sets the initial header from the saved birthday, parsed as d/M/yyyy such as "5/9/1992",
        // or from today when none is saved. It does not set currentPosition.
        Calendar cal = null;

        String birthdayString = MainActivity.userConfig.getBirthDay();
        if (birthdayString != null && birthdayString.length() > 0) {
            cal = TimeUtils.convertStringToCalendar(birthdayString, "d/M/yyyy");
        } else {
            cal = Calendar.getInstance();
        }
        // Calendar.MONTH is zero-based, so 1 is added to match the 1–12 month that
        // getIdHoroscopeFromDate receives elsewhere.
        int id = Utils.getIdHoroscopeFromDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1);
        for (int i=0;i<listCHDObj.size();i++){
            if (id==listCHDObj.get(i).getId()){
                findViewById(R.id.img_avatar).setBackgroundResource(listCHDObj.get(i).getIconId());
                ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml("<b>"+listCHDObj.get(i).getTitle()+"</b>" + "<br>(" + listCHDObj.get(i).getStartDate() + " - " + listCHDObj.get(i).getEndDate()+")"));
                break;
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done:

                // Reads the current index of each of the three columns: day, month and years since
                // 1900.
                int[] values = pickerView.getCurrentItems(3);
                // Builds the date without zero padding, e.g. {14, 2, 90} becomes "15/3/1990",
                // which is the d/M/yyyy format parsed elsewhere in this class.
                String f = ((values[0] + 1) + "/" + (values[1] + 1) + "/" + (values[2] + 1900));
                MainActivity.userConfig.setBirthDay(f);


                // The new birthday is stored and persisted before the event code below.
                // createEventBirthday reads it back from userConfig.
                Utils.updateUserConfig(getContext(), MainActivity.userConfig);
                dismiss();
                int dd=values[0] + 1;
                int mm=values[1] + 1;
                // If the picker was never moved, no match was recorded, so the same id search runs
                // on the confirmed day and month, with column 0 given to setDayData.
                if (currentPosition == -1) {
                    HoroscoperWindowHelper.setDayData(values[2] + 1900, mm, dd, pickerView, 0);
                    int id = Utils.getIdHoroscopeFromDate(dd, mm);
                    if (listCHDObj != null) {
                        for (int i = 0; i < listCHDObj.size(); i++) {
                            if (id == listCHDObj.get(i).getId()) {
                                currentPosition = i;
                                findViewById(R.id.img_avatar).setBackgroundResource(listCHDObj.get(i).getIconId());
                                ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml("<b>" + listCHDObj.get(i).getTitle() + "</b>" + "<br>(" + listCHDObj.get(i).getStartDate() + " - " + listCHDObj.get(i).getEndDate() + ")"));
                                break;
                            }

                        }
                    }
                }

                // The delegate is only called when some list entry's id matched the date.
                if (currentPosition != -1) {
                    delegate.onChooseHoroscope(currentPosition);
                }

                // cap nhat su kien sinh nhat
                if (MainActivity.userInfo == null) {
                    EventModel eventModel = DatabaseEventHelper.getBirthDayEventModel(-1);
                    if (eventModel == null) {
                        createEventBirthday();
                    } else {
                        // Converts the d/M/yyyy string to yyyy-MM-dd HH:mm:ss. The same value is
                        // used for start and end because the event covers one day.
                        String startDate = TimeUtils.convertDateToDate(f, "d/M/yyyy", "yyyy-MM-dd HH:mm:ss");
                        eventModel.setStartDate(startDate);
                        eventModel.setEndDate(startDate);
                        eventModel.setChangeType(0);
                        DatabaseEventHelper.updateEvent(eventModel);
                        // Removes and then re-registers the event through EventUtil so the new
                        // dates replace the old registration.
                        if (context != null) {
                            EventUtil.onDeleteEvent(context, eventModel);
                            EventUtil.onCreateEvent(context, eventModel);
                        }
                    }
                    // Clears EventUtil's data and rebuilds it from MainActivity, then asks the
                    // activity to refresh its event display.
                    if (MainActivity.getInstance() != null) {
                        EventUtil.clearData();
                        EventUtil.init(MainActivity.getInstance());
                        MainActivity.getInstance().updateEventData();
                    }
                }
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    /**
     * Inserts a new yearly, all-day birthday event with id -1, created and modified by -1, then
     * marks it as a favourite. Its dates come from the birthday just saved in userConfig by
     * onClick.
     */
    private void createEventBirthday() {
        //Chua login
        EventModel eventModel = new EventModel();
        eventModel.setId(-1);
        eventModel.setCategoryId(1);
        eventModel.setTitle("Sinh nhật của tôi");
        eventModel.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        eventModel.setContent("");
        String birthdayString = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(birthdayString)) {
            Calendar calendar = TimeUtils.convertStringToCalendar(birthdayString, "d/M/yyyy");
            // Sets the time to midnight, so the stored start and end read like "1990-03-15
            // 00:00:00".
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String birthdayLocal = TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            eventModel.setStartDate(birthdayLocal);
            eventModel.setEndDate(birthdayLocal);
            if (!TextUtils.isEmpty(birthdayString)) {
                User user = new User();
                // The metadata is the Gson JSON of a User whose birthday is reformatted to
                // dd/MM/yyyy, e.g. "15/3/1990" becomes "15/03/1990".
                user.setBirthDay(TimeUtils.convertDateToDate(birthdayString, "d/M/yyyy", "dd/MM/yyyy"));
                String meta = new Gson().toJson(user, User.class);
                eventModel.setMetadata(meta);
            }
        }
        eventModel.setAllDay(1);
        eventModel.setDateType(0);
        // An RFC 5545 recurrence rule that repeats the event every year.
        eventModel.setLoopInfo("FREQ=YEARLY");
        eventModel.setTypeId(13);
        eventModel.setAlertType("PT0S,P1D");
        eventModel.setCreateBy(-1);
        eventModel.setModifyBy(-1);
        TimeZone tz = TimeZone.getDefault();
        eventModel.setTimezone(tz.getID());
        // getRawOffset gives the zone's standard offset in milliseconds, without daylight saving.
        eventModel.setTimezoneoffset(tz.getRawOffset());
        eventModel.setChangeType(0);
        // The row id returned by the insert is narrowed to int. It becomes the local id used for
        // the EventUtil registration and for the favourite row.
        int id = (int) DatabaseEventHelper.insertEvent(eventModel);
        eventModel.setLocalId(id);
        EventUtil.onCreateEvent(getContext(), eventModel);
        EventUtil.clearData();
        EventUtil.init(getContext());
        //lưu Favoutite
        DatabaseEventHelper.insertEventFavourite(id, eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 0);
    }
}
