package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.catviet.lichviet.core.LVNCore;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.calendar.model.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import retrofit2.Callback;

/**
 * Screen for creating or editing an event. It implements the dialog and login callbacks so that
 * each picker reports its result back into calStart, calEnd and eventModel.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop, DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup, InviteFriendsDialog.IDismissInviteFriendsDialog, IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {
    ButtonAmDuong btnAmLich;
    Calendar calEnd;
    Calendar calStart;
    EditText etEventName;
    EventModel eventModel;
    int eventType;
    SwitchCompat switchCompat;
    TextView tvDateEnd;
    TextView tvDateStart;
    int typeDate = -1;
    /**
     * Passed to LVNCore.setSolarDate at the end of onClickSelectDay, so it must hold the core date
     * to restore once the current date has been read.
     */
    private int[] oldCurrentDay = new int[3];
    /**
     * Compared with the event's calendar id in onBackPressed. For type 17 events, a difference
     * means the event moves to another calendar.
     */
    String oldCalendarId = "";
    /**
     * Baseline for the unsaved-changes check in onBackPressed. It is cloned there without a null
     * check, so it must be set before the user can press back.
     */
    private EventModel initializedEventModel = null;
    private int REQUEST_CODE_CUSTOM_REPEAT = 2000;

    @Override
    public void onChooseEventLoop(int i, ArrayList<ItemChooseEventModel> arrayList) {
        int i2 = 0;
        if (i == 0) {
            while (true) {
                if (i2 >= arrayList.size()) {
                    break;
                } else if (arrayList.get(i2).isChoosed()) {
                    // Item 5 opens the custom repeat screen instead of setting loop info directly.
                    // That screen's result comes back under REQUEST_CODE_CUSTOM_REPEAT.
                    if (i2 == 5) {
                        Intent intent = new Intent(this, CustomRruleRepeatEventActivity.class);
                        intent.putExtra("event", this.eventModel);
                        startActivityForResult(intent, REQUEST_CODE_CUSTOM_REPEAT);
                        return;
                    }
                    this.eventModel.setLoopInfo(arrayList.get(i2).getTitle());
                    ((TextView) findViewById(R.id.tv_loop)).setText(EventUtil.getStringLoopInfo(this, arrayList.get(i2).getTitle()));
                    return;
                } else {
                    i2++;
                }
            }
        } else {
            String str = "";
            String str2 = "";
            int i3 = 0;
            ArrayList<GoogleCalendarMetadata.EventReminder> arrayList2 = new ArrayList<>();
            // The first chosen item starts the text; the chosen items after it are appended below.
            for (; (str2 == null || str2.length() == 0) && i3 >= 0 && arrayList.size() > i3; i3++) {
                if (arrayList.get(i3).isChoosed()) {
                    AlertTypeModel alertTypeModel = new AlertTypeModel(arrayList.get(i3).getIdItem());
                    // Item 0 gets fixed text instead of a text built from its AlertTypeModel.
                    str2 = i3 > 0 ? EventUtil.getStringEventNotify(alertTypeModel, this.eventModel.getAllDay() == 1) : "Không nhắc";
                    String typeNotification = EventUtil.getTypeNotification(i3);
                    if (this.eventModel.getAllDay() == 1) {
                        boolean z = false;
                        if (this.eventType == 17) {
                            z = true;
                        }
                        typeNotification = EventUtil.getTypeNotificationAllDay(i3, z);
                    }
                    // For "OTHER", the item id is stored in place of a type name, so a custom
                    // reminder keeps its own value.
                    if (!TextUtils.isEmpty(typeNotification) && typeNotification.equalsIgnoreCase("OTHER")) {
                        typeNotification = arrayList.get(i3).getIdItem();
                    }
                    GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                    eventReminder.setMethod("popup");
                    eventReminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                    arrayList2.add(eventReminder);
                    // Only the first chosen item sets str. Later items are appended with commas,
                    // so three chosen items give "a,b,c", and the display text gets one line per
                    // item.
                    str = typeNotification;
                }
            }
            while (i3 < arrayList.size()) {
                if (arrayList.get(i3).isChoosed()) {
                    AlertTypeModel alertTypeModel2 = new AlertTypeModel(arrayList.get(i3).getIdItem());
                    str2 = str2 + "\n" + EventUtil.getStringEventNotify(alertTypeModel2, this.eventModel.getAllDay() == 1);
                    String typeNotification2 = EventUtil.getTypeNotification(i3);
                    if (this.eventModel.getAllDay() == 1) {
                        typeNotification2 = EventUtil.getTypeNotificationAllDay(i3, this.eventType == 17);
                    }
                    if (!TextUtils.isEmpty(typeNotification2) && typeNotification2.equalsIgnoreCase("OTHER")) {
                        typeNotification2 = arrayList.get(i3).getIdItem();
                    }
                    str = str + "," + typeNotification2;
                    GoogleCalendarMetadata.EventReminder eventReminder2 = new GoogleCalendarMetadata.EventReminder();
                    eventReminder2.setMethod("popup");
                    eventReminder2.setMinutes(alertTypeModel2.getMinutes() + (alertTypeModel2.getHours() * 60) + (alertTypeModel2.getDays() * 24));
                    arrayList2.add(eventReminder2);
                }
                i3++;
            }
            // setAlertType can reject the list. The toast says Google Calendar events allow at
            // most 5 reminders. When rejected, the shown text keeps its previous value.
            if (this.eventModel.setAlertType(str)) {
                ((TextView) findViewById(R.id.tv_notification)).setText(str2);
            } else {
                Toast.makeText(this, "Sự kiện Google Calendar chỉ cho phép lưu tối đa 5 thông báo. Vui lòng lựa chọn lại", 0).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Builds a copy from the current form values and compares it with the starting model. Any
        // difference asks for confirmation before the screen closes.
        EventModel clone = this.initializedEventModel.clone();
        clone.setTitle(this.etEventName.getText().toString());
        TimeZone timeZone = TimeZone.getDefault();
        clone.setTimezone(timeZone.getID());
        clone.setTimezoneoffset(timeZone.getRawOffset());
        clone.setCategoryId(1);
        clone.setEventRSVP("1");
        // This zeroes hour, minute and second on the activity's own calStart and calEnd, not on
        // copies. The change stays even if the user cancels the dialog.
        if (this.switchCompat.isChecked()) {
            clone.setAllDay(1);
            // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
            this.calStart.set(11, 0);
            this.calStart.set(12, 0);
            this.calStart.set(13, 0);
            this.calEnd.set(11, 0);
            this.calEnd.set(12, 0);
            this.calEnd.set(13, 0);
        } else {
            clone.setAllDay(0);
        }
        clone.setStartDate(EventUtil.convertDateToString(this.calStart.getTime(), EventUtil.dateFormat));
        clone.setEndDate(EventUtil.convertDateToString(this.calEnd.getTime(), EventUtil.dateFormat));
        // Date type is 1 while btnAmLich has focus and 0 otherwise.
        if (this.btnAmLich.isFocus()) {
            clone.setDateType(1);
        } else {
            clone.setDateType(0);
        }
        // Creation time and creator are filled in only when the event has none yet. createBy
        // becomes 0 when no user is logged in, and type 17 events never get a createBy.
        if (TextUtils.isEmpty(clone.getCreateTime())) {
            clone.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if (clone.getTypeId() != 17) {
                clone.setCreateBy(MainActivity.userInfo != null ? MainActivity.userInfo.getId() : 0);
            }
        }
        if (!TextUtils.equals(clone.getCalendarId(), this.oldCalendarId)) {
            clone.setChangeType(4);
        }
        clone.setChangeType(1);
        // For type 17, a changed calendar records the old id and change type 4.
        // updateGoogleCalendarEvent uses these to move the event before updating it.
        if (clone.getTypeId() == 17) {
            if (!TextUtils.isEmpty(this.oldCalendarId) && !this.oldCalendarId.equals(clone.getCalendarId())) {
                clone.setOldCalendarId(this.oldCalendarId);
                clone.setChangeType(4);
            }
            // An event with no Google id yet is marked as accepted by its owner.
            if (TextUtils.isEmpty(clone.getGoogleCalendarId())) {
                clone.setStatusAttendee("accepted");
            }
            // This runs before the equality check, so the metadata it builds is part of the
            // comparison.
            clone.setUpGoogleEventMetadata();
        }
        if (!clone.equals(this.initializedEventModel)) {
            new AlertDialog.Builder(this).setTitle("Đang chỉnh sửa sự kiện").setMessage("Bạn có thực sự muốn thoát?").setPositiveButton(getApplicationContext().getText(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    CreateEventActivity.this.finish();
                }
            }).setNegativeButton(getApplicationContext().getText(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // typeDate 0 targets the start date, and any other value targets the end date. The picker
        // month is 0-based, so the text adds 1: month 0 shows as "tháng1".
        if (this.typeDate == 0) {
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
            this.calStart.set(1, i);
            this.calStart.set(2, i2);
            this.calStart.set(5, i3);
            this.tvDateStart.setText(i3 + " tháng" + (i2 + 1) + "\n" + i);
            return;
        }
        this.calEnd.set(1, i);
        this.calEnd.set(2, i2);
        this.calEnd.set(5, i3);
        this.tvDateEnd.setText(i3 + " tháng" + (i2 + 1) + "\n" + i);
    }

    @Override
    public void onDateSet(Calendar calendar, Calendar calendar2) {
        // Keeps the dialog's Calendar instances themselves, not copies of them.
        this.calStart = calendar;
        this.calEnd = calendar2;
        this.tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calendar, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        this.tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calendar2, this.eventModel.getAllDay(), this.eventModel.getDateType()));
    }

    @Override
    public void onClickSelectDay() {
        // The result is year, month and day. The month is 1-based, so 1 is subtracted before it
        // goes into Calendar's 0-based MONTH field.
        int[] currentDate = LVNCore.getCurrentDate();
        if (this.typeDate == 0) {
            this.calStart.set(1, currentDate[0]);
            this.calStart.set(2, currentDate[1] - 1);
            this.calStart.set(5, currentDate[2]);
            // End must not come before start. For all-day events of types 5, 1 and 568, end is
            // also set equal to start, which makes them single-day.
            if (this.calEnd.before(this.calStart)) {
                this.calEnd = (Calendar) this.calStart.clone();
            } else if ((this.eventType == 5 || this.eventModel.getTypeId() == 5 || this.eventType == 1 || this.eventModel.getTypeId() == 1 || this.eventType == 568 || this.eventModel.getTypeId() == 568) && this.eventModel != null && this.eventModel.getAllDay() == 1) {
                this.calEnd = (Calendar) this.calStart.clone();
            }
        } else {
            this.calEnd.set(1, currentDate[0]);
            this.calEnd.set(2, currentDate[1] - 1);
            this.calEnd.set(5, currentDate[2]);
            if (this.calEnd.before(this.calStart)) {
                this.calStart = (Calendar) this.calEnd.clone();
            } else if ((this.eventType == 5 || this.eventModel.getTypeId() == 5 || this.eventType == 1 || this.eventModel.getTypeId() == 1 || this.eventType == 568 || this.eventModel.getTypeId() == 568) && this.eventModel != null && this.eventModel.getAllDay() == 1) {
                this.calStart = (Calendar) this.calEnd.clone();
            }
        }
        this.tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(this.calStart, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        this.tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(this.calEnd, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        // Puts the core back on the saved date after getCurrentDate has been read.
        LVNCore.setSolarDate(this.oldCurrentDay[0], this.oldCurrentDay[1], this.oldCurrentDay[2], 0, 0, 0);
    }

    private void updateGoogleCalendarEvent() {
        // With no stored SECRET_KEY, or no matching calendar in the account's list, nothing is
        // synced and no result is set.
        String string = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        final String startDate = this.eventModel.getStartDate();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        String calendarId = this.eventModel.getCalendarId();
        CalendarListModel calendarListModel = (CalendarListModel) Utils.getMapCalendarList(this).get(this.eventModel.getAccountId());
        CalendarListModel.CalendarModel calendarModel = null;
        if (!(calendarListModel == null || calendarListModel.getListCalendar() == null)) {
            // There is no break here, so if several calendars share the id, the last one wins.
            for (CalendarListModel.CalendarModel next : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(next.getId(), calendarId)) {
                    calendarModel = next;
                }
            }
        }
        if (calendarModel != null) {
            final Context applicationContext = getApplicationContext();
            final CalendarListModel.CalendarModel finalCalendarModel = calendarModel;
            // Network calls run off the main thread. The progress dialog is shown before them and
            // dismissed in onPostExecute.
            new AsyncTask<Void, String, Void>() {
                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    CreateEventActivity.this.showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voidArr) {
                    String string = Utils.getSharedPreferences(applicationContext).getString("LIST_ACCOUNT_NAME", "");
                    if (!TextUtils.isEmpty(string)) {
                        this.listSignalModel = (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType());
                    }
                    ArrayList<GetSignalListResult.SignalModel> arrayList = this.listSignalModel;
                    if (arrayList != null) {
                        int i = 0;
                        while (true) {
                            if (i >= arrayList.size()) {
                                break;
                            } else if (TextUtils.equals(arrayList.get(i).getSignal(), "email_" + CreateEventActivity.this.eventModel.getAccountId()) || TextUtils.equals(arrayList.get(i).getSignal(), CreateEventActivity.this.eventModel.getAccountId())) {
                                this.signalModel = arrayList.get(i);
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    // With no matching account, the network work is skipped, but onPostExecute
                    // still runs and sets the result.
                    if (this.signalModel == null) {
                        return null;
                    }
                    HttpTransport compatibleTransport = AndroidHttp.newCompatibleTransport();
                    JacksonFactory defaultInstance = JacksonFactory.getDefaultInstance();
                    try {
                        GoogleClientSecrets load = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(applicationContext.getAssets().open("client_secret.json"))));
                        GoogleClientSecrets.Details details = load.getDetails();
                        if (!(details == null || TextUtils.isEmpty(this.signalModel.getAccessToken()))) {
                            // A fresh access token is requested on every run, using the stored
                            // token and the client id and secret from the assets file.
                            GoogleTokenResponse execute = new GoogleRefreshTokenRequest(compatibleTransport, defaultInstance, this.signalModel.getAccessToken(), details.getClientId(), details.getClientSecret()).execute();
                            if (!(execute == null || TextUtils.isEmpty(execute.getAccessToken()))) {
                                GoogleCredential accessToken = new GoogleCredential.Builder().setTransport(compatibleTransport).setClientSecrets(load).setJsonFactory(defaultInstance).build().setRefreshToken(this.signalModel.getAccessToken()).setAccessToken(execute.getAccessToken());
                                com.google.api.services.calendar.Calendar calendar = new com.google.api.services.calendar.Calendar.Builder(compatibleTransport, defaultInstance, accessToken).setApplicationName(applicationContext.getString(R.string.app_name)).build();
                                // Change type 4 first moves the event from the old calendar to the
                                // new one. Otherwise the current server copy is fetched. Either
                                // way, the update below starts from the server's version.
                                Event execute2 = (CreateEventActivity.this.eventModel.getChangeType() == 4 ? calendar.events().move(CreateEventActivity.this.eventModel.getOldCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId(), CreateEventActivity.this.eventModel.getCalendarId()).execute() : calendar.events().get(CreateEventActivity.this.eventModel.getCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId()).execute());
                                if (execute2 != null) {
                                    Log.i("EventUtil", "updateGoogleEvent111111111111111111");
                                    Event updateGoogleEvent = EventUtil.updateGoogleEvent(CreateEventActivity.this.eventModel, execute2);
                                    Event execute3 = calendar.events().update(CreateEventActivity.this.eventModel.getCalendarId(), updateGoogleEvent.getId(), updateGoogleEvent).execute();
                                    if (execute3 != null) {
                                        int localId = CreateEventActivity.this.eventModel.getLocalId();
                                        // The local row is rebuilt from the server response.
                                        // Change type 0 marks it as synced, and the local id is
                                        // carried over so the existing row is the one updated.
                                        EventModel eventModel = new EventModel(execute3, finalCalendarModel, CreateEventActivity.this.eventModel.getAccountId());
                                        eventModel.setChangeType(0);
                                        eventModel.setLocalId(localId);
                                        DatabaseEventHelper.updateEvent(eventModel);
                                    }
                                }
                            }
                        }
                    } catch (GoogleJsonResponseException e) {
                        int statusCode = e.getStatusCode();
                        Log.e(CreateEventActivity.this.TAG, "===========> gg json response ex: " + e.getMessage());
                        e.printStackTrace();
                        // Any 4xx answer is retried once with a newly refreshed token. The retry
                        // always uses get, never move, so a pending move is not repeated. Other
                        // status codes are only logged.
                        if (statusCode >= 400 && statusCode < 500) {
                            Context context = applicationContext;
                            if (context != null) {
                                try {
                                    GoogleClientSecrets load2 = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(context.getAssets().open("client_secret.json"))));
                                    GoogleClientSecrets.Details details2 = load2.getDetails();
                                    if (!(details2 == null || TextUtils.isEmpty(this.signalModel.getAccessToken()))) {
                                        GoogleTokenResponse execute4 = new GoogleRefreshTokenRequest(compatibleTransport, defaultInstance, this.signalModel.getAccessToken(), details2.getClientId(), details2.getClientSecret()).execute();
                                        if (!(execute4 == null || TextUtils.isEmpty(execute4.getAccessToken()))) {
                                            GoogleCredential accessToken2 = new GoogleCredential.Builder().setTransport(compatibleTransport).setClientSecrets(load2).setJsonFactory(defaultInstance).build().setRefreshToken(this.signalModel.getAccessToken()).setAccessToken(execute4.getAccessToken());
                                            Log.e(CreateEventActivity.this.TAG, "=======> email: " + CreateEventActivity.this.eventModel.getAccountId());
                                            com.google.api.services.calendar.Calendar calendar2 = new com.google.api.services.calendar.Calendar.Builder(compatibleTransport, defaultInstance, accessToken2).setApplicationName(applicationContext.getString(R.string.app_name)).build();
                                            Event execute5 = calendar2.events().get(CreateEventActivity.this.eventModel.getCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId()).execute();
                                            if (execute5 != null) {
                                                Log.i("EventUtil", "updateGoogleEvent2222222222222222");
                                                Event updateGoogleEvent2 = EventUtil.updateGoogleEvent(CreateEventActivity.this.eventModel, execute5);
                                                Event execute6 = calendar2.events().update(CreateEventActivity.this.eventModel.getCalendarId(), updateGoogleEvent2.getId(), updateGoogleEvent2).execute();
                                                if (execute6 != null) {
                                                    int localId2 = CreateEventActivity.this.eventModel.getLocalId();
                                                    EventModel eventModel2 = new EventModel(execute6, finalCalendarModel, CreateEventActivity.this.eventModel.getAccountId());
                                                    eventModel2.setChangeType(0);
                                                    eventModel2.setLocalId(localId2);
                                                    DatabaseEventHelper.updateEvent(eventModel2);
                                                }
                                            }
                                        }
                                    }
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                    Log.e(CreateEventActivity.this.TAG, "========> io exception: " + e2.getMessage());
                                }
                            }
                        }
                    } catch (IOException e3) {
                        Log.e(CreateEventActivity.this.TAG, "========> error while update " + CreateEventActivity.this.eventModel.getTitle() + ": " + e3.getMessage());
                        e3.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void voidR) {
                    super.onPostExecute(voidR);
                    CreateEventActivity.this.dismissProgressDialog();
                    Context context = applicationContext;
                    if (context != null) {
                        // Event caches are reloaded and RESULT_OK (-1) is returned with the
                        // original start date, whether or not the sync succeeded.
                        EventUtil.clearData();
                        EventUtil.init(context);
                        Intent intent = new Intent();
                        intent.putExtra("key_date_modify", startDate);
                        CreateEventActivity.this.setResult(-1, intent);
                        CalendarManager.init();
                    }
                }

                @Override
                protected void onProgressUpdate(String... strArr) {
                    super.onProgressUpdate(strArr);
                    String str = strArr[0];
                    Context context = applicationContext;
                    if (context != null && !TextUtils.isEmpty(str)) {
                        Toast.makeText(context, "Không thể lấy sự kiện google calendar từ tài khoản " + str + ". Vui lòng đăng nhập lại tài khoản google và thử lại", 1).show();
                    }
                }
            }.execute(new Void[0]);
        }
    }
}
