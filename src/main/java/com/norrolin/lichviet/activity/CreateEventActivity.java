/*
 * Creates a new calendar event or edits a saved one. The event is held in one EventModel, with two
 * Calendar fields for its start and end. onCreate reads the launch extras and rounds the start
 * time. It then either builds a model with per-type defaults or loads one from the local event
 * database, and snapshots it so onBackPressed can detect unsaved edits. Taps on the form open
 * dialogs whose callbacks write back into eventModel, calStart and calEnd. createEvent copies the
 * form into the model and validates it. eventCreated saves it locally, uploads it when signed in,
 * and then through refreshEvent updates the favourite row behind the add-to-CC option and, for
 * type 17 events, the linked Google Calendar event on a background task. Inviting friends needs
 * contacts permission, a signed-in user and usually a phone number, so it runs through LoginUtils,
 * FirebaseUI phone sign-in and the request codes handled in onActivityResult.
 */
package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.CustomLayoutDate;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.CreateEventSuccessDialog;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import java.util.ArrayList;
import java.util.Date;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norrolin.lichviet.model.LinkAccountResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.network.UserController;
import android.Manifest;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import androidx.core.app.ActivityCompat;
import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.callback.OnEditTextDialog;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.PreviewEventDetailDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.DialogFragment;
import com.firebase.ui.auth.AuthUI;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.fragment.event.view.adapter.FriendsInvitedAdapter;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import java.util.TimeZone;
import android.os.AsyncTask;
import android.widget.DatePicker;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.calendar.model.Event;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.model.GetSignalListResult;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import com.facebook.login.LoginManager;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * The activity implements many listener interfaces so that date pickers, choice dialogs, the
 * invite dialog, the permission dialog and the login helpers can report straight back here.
 * updatePhone passes the activity itself to UserController.updateUserPhone, and the
 * Callback<UserResult> methods onResponse and onFailure below handle a UserResult response.
 * finishGetListFilmFollow, onCloseDialog and cancelLogin have empty bodies.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop,
        DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup, InviteFriendsDialog.IDismissInviteFriendsDialog,
        IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {
    private static final String TAG = "CreateEventActivity";
    private RecyclerView recyclerView;
    EditText etEventName;
    TextView tvNote, tvLoop, tvEventType, tvLocation, tvNotify;
    TextView tvDateStart, tvDateEnd;
    SwitchCompat switchCompat;
    LinearLayout layoutEdit;
    ImageView imgCover, imgAvatar;
    ProgressDialog progressDialog;
    NestedScrollView scrollView;
    /**
     * The single model being created or edited. Every dialog callback writes into it, and
     * createEvent copies the remaining form state into it before it is saved, uploaded and, for
     * type 17, pushed to Google Calendar.
     */
    EventModel eventModel;
    /**
     * Start and end as chosen on screen. They are kept apart from eventModel and are only turned
     * into its start and end strings by createEvent, getPreviewEventModel, onBackPressed's clone
     * and the end of onCreate. onDateSet(Calendar, Calendar) and onClickSelectDay can replace
     * these references with other Calendar objects.
     */
    Calendar calStart, calEnd;
    /**
     * Type id from the "eventType" extra, 7 when absent. Choosing another type in the type dialog
     * changes eventModel's type but not this field, so changeDefaultAlert and onChooseEventLoop
     * pick alert defaults by the launch type.
     */
    int eventType;
    CustomLayoutDate customLayoutDate;
    TextView tvCalendarAvatar, tvCalendarName, tvAddToCountUpDown;
    View layoutAddToCC;
    ImageView imgAddToCC;
    /**
     * Year, 1-based month and day parsed from the "dateCreateEvent" extra. It stays null when that
     * extra is missing or empty, and then the start keeps today's date.
     */
    int[] dateCreateEvent;
    private TextView tvNumberFriendsInvited;
    ButtonAmDuong btnAmLich, btnDuongLich;
    /**
     * False when the loaded event has an owner name and avatar, that is, when it was shared by
     * another user. Most tap handlers in onClick then do nothing, and setupUIWhenNotEdit greys the
     * fields.
     */
    private boolean isEdit = true;
    /**
     * Set from the "editEvent" extra. In the all-day switch listener it makes the first switch
     * change skip changeDefaultAlert, so an edited event keeps its saved alerts.
     */
    private boolean isEditEvent = false;
    /**
     * Latch for that first all-day switch change while editing. The first change only sets it, and
     * every later change rebuilds the default alerts. The first change may be the setChecked call
     * in initWithData when a saved all-day event is restored.
     */
    private boolean isChangeNotifyEditEvent = false;
    /**
     * True when a shared event allows friends to share further ("1" in allowFriendShare). It lets
     * the invite flow run even though isEdit is false.
     */
    private boolean isInviteFriends = false;
    /**
     * Which date the pickers write back to: 0 for start, 1 for end, -1 until a date row has been
     * tapped. onDateSet(DatePicker, ...) and onClickSelectDay treat every value other than 0 as
     * the end date.
     */
    int typeDate = -1;
    /**
     * From the "defaultAddToCC" extra. It ticks the add-to-CC option for new events and picks the
     * longer label text.
     */
    boolean isDefaultAddToCC = false;
    String dateCreateEventStr = "";
    /**
     * Part of customLayoutDate shown as selected: 1 for the start date, 2 for the end date.
     */
    private int dateChoosing = 1;
    /**
     * LVNCore's current date saved just before a DatePickerViewDialog opens. onClickSelectDay
     * reads the picked day from LVNCore and then sets LVNCore back to this saved day.
     */
    private int[] oldCurrentDay = new int[3];
    /**
     * Calendar id the event had when it was loaded for editing; empty for new events. For type 17,
     * a different current calendar id makes createEvent record a move (change type 4) with this id
     * as the old calendar.
     */
    String oldCalendarId = "";
    /**
     * From the "REQUEST_CODE" extra, -1 when absent. It is only exposed through getRequestCode.
     */
    private int requestCode = -1;

    /**
     * State of the add-to-CC tick. refreshEvent turns it into an insert, enable or disable of the
     * event's favourite row.
     */
    private boolean isAddToCC = false;
    /**
     * True when a favourite row already exists for the edited event's local id, even a disabled
     * one. refreshEvent then updates that row instead of inserting a second one.
     */
    private boolean isExistInFavourite = false;
    /**
     * Facebook SDK callback manager. onActivityResult forwards every result to it, and
     * chooseWayLogin does nothing while it is null.
     */
    private CallbackManager callbackManager;
    //view
    ProgressDialog progressLoginDialog;

    //var
    private int mEventId;
    /**
     * Non-null while the invite dialog is open, so inviteFriends cannot open a second one.
     * onDismissInviteFriendsDialog clears it.
     */
    private InviteFriendsDialog inviteFriendsDialog;
    /**
     * Status bar height measured by the toolbar layout listener. The app bar offset listener
     * subtracts it to find the fully collapsed position.
     */
    private int heightStatusbar;
    /**
     * Remembers whether the add-to-CC row was visible when the soft keyboard opened, so the
     * keyboard listener can bring it back on close.
     */
    private boolean isShouldShowAddToCC = false;
    private boolean isShowKeyBoard = false;
    /**
     * Set from the "fromCC" extra for new events. When true, the add-to-CC row stays hidden;
     * onCreate forces it false when editing a saved event.
     */
    private boolean isFromCC = false;
    /**
     * Server flag from the config request. 1 blocks saving from the Done menu item for non-premium
     * users. It stays 0 until the config response arrives, and also when that request fails or its
     * body cannot be read.
     */
    private int disableEventFree = 0;
    /**
     * True while a phone-number login or phone update is in progress. onActivityResult then skips
     * offering the result to loginUtils first, so the request codes handled here get it.
     */
    private boolean isLoginUsingPhone = false;
    /**
     * Clone of eventModel taken at the end of onCreate, after all defaults are applied.
     * onBackPressed compares a rebuilt clone against it to decide whether to ask before leaving.
     */
    private EventModel initializedEventModel = null;
    /**
     * Last result of the invite dialog. createEvent writes the flag as "0"/"1" and the friends as
     * shares and a comma-joined shareWith string.
     */
    private boolean allowFriendShare = false;
    private List<FriendModel> friendModels;
    /**
     * Password received with a phone login result. phoneLogin keeps it so a later account link in
     * linkAccountWithPhone can send it.
     */
    private String password;
    /**
     * Login helper, created anew for each login attempt. The previous instance always gets
     * onDestroy first, and onDestroy of the activity releases the current one.
     */
    private LoginUtils loginUtils;
    /**
     * Phone number most recently sent by updatePhone. After a successful link it is also written
     * into the stored user info.
     */
    private String currentPhoneNumber = "";
    private int REQUEST_CODE_CUSTOM_REPEAT = 2000;
    /**
     * Non-null while the permission explanation dialog is showing, so a second one is not stacked.
     * Type 3 asks for contacts and type 1 for notifications; onDismissAskForPermission clears it.
     */
    private AskForPermissionDialog askForPermissionDialog;

    /**
     * The order here matters. Launch extras are read before the layout is set; calStart and calEnd
     * are computed before initUI and the type setup, which render them; and the snapshot for
     * onBackPressed is taken last, after every default has been applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so that any login flow started from this screen has a callback manager to
        // report through.
        callbackManager = CallbackManager.Factory.create();
        // A launcher intent that lands on top of an existing task finishes this activity. finish()
        // only schedules the close, so the rest of onCreate still runs.
        if(!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

        // REQUEST_CODE defaults to -1 and fromCC to false when the extras are missing.
        if (getIntent() != null) {
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
            isFromCC = getIntent().getBooleanExtra("fromCC", false);
        }
        if(getIntent().hasExtra("editEvent")) {
            isEditEvent = getIntent().getBooleanExtra("editEvent",false);
        }
        
        eventType = getIntent().getIntExtra("eventType", 7);
        if (getIntent().hasExtra("defaultAddToCC"))
            isDefaultAddToCC = getIntent().getBooleanExtra("defaultAddToCC", false);

        // A date string such as a year-month-day value is split into [year, month, day]. The month
        // stays 1-based and is converted when applied to calStart.
        dateCreateEventStr = getIntent().getStringExtra("dateCreateEvent");
        if(!TextUtils.isEmpty(dateCreateEventStr))
            dateCreateEvent = TimeUtils.getDateFromString(dateCreateEventStr);

        setContentView(R.layout.activity_create_event);

        // Lets the layout run under a transparent status bar. The toolbar listener below adds top
        // padding equal to the status bar height so the toolbar content is not hidden under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // Shows the event name as the collapsing title only at one exact offset and clears it on
        // the next different offset. For example, with a scroll range of 400 px and a status bar
        // of 60 px, the title appears when verticalOffset is exactly -340.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first callback, and reused
                // afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset - heightStatusbar == 0) {
                    collapsingToolbar.setTitle(etEventName.getText().toString());
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("");
                    isShow = false;
                }
            }
        });
        
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if(toolbar!=null){
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A zero height from Utils.getStatusBarHeight still sets zero padding, but it
                    // does not overwrite a height measured earlier.
                    int heightStatus = Utils.getStatusBarHeight(CreateEventActivity.this);
                    if (heightStatus > 0)
                        heightStatusbar = heightStatus;
                    toolbar.setPadding(0, heightStatus, 0, 0);

                    CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams)toolbar.getLayoutParams();
                    // set only on a change: setLayoutParams lays out again, which calls this again
                    if (lp.height != heightStatus + Utils.convertDpToPixel(56.0F, CreateEventActivity.this)) {
                        lp.height = heightStatus + Utils.convertDpToPixel(56.0F, CreateEventActivity.this);
                        toolbar.setLayoutParams(lp);
                    }
                }
            });
        }

        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Local id of the event to edit; -1 means a new event is being created.
        mEventId = getIntent().getIntExtra("id", -1);

        // Fetched asynchronously. Until the response arrives, disableEventFree stays 0 and Done is
        // not blocked. A missing body or data is swallowed by the empty catch.
        QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
            @Override
            public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
                try {
                    disableEventFree = response.body().getData().getDisable_create_event_for_free();
                    Timber.e("disableEventFree: " + disableEventFree);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<GetConfigListResult> call, Throwable t) {
                Timber.e("error disableEventFree: " + t.toString());
            }
        }, this.getPackageName(), Global.versionName);

        // Rounds the start to the next half hour. For example, 14:10 becomes 14:30 and 14:45
        // becomes 15:00, while 14:00 and 14:30 are kept. At 23:45 the added hour rolls over to
        // 00:00 of the next day. Seconds are zeroed but milliseconds are not.
        calStart = Calendar.getInstance();
        calStart.set(Calendar.SECOND, 0);
        int currentMinute = calStart.get(Calendar.MINUTE);
        if(currentMinute > 0 && currentMinute < 30){
            calStart.set(Calendar.MINUTE, 30);
        }

        if(currentMinute > 30 && currentMinute <= 59){
            calStart.set(Calendar.MINUTE, 0);
            calStart.add(Calendar.HOUR_OF_DAY, 1);
        }

        // Only the date is replaced here; the rounded time of day is kept.
        if (dateCreateEvent != null) {
            calStart.set(Calendar.YEAR, dateCreateEvent[0]);
            calStart.set(Calendar.MONTH, dateCreateEvent[1] - 1);
            calStart.set(Calendar.DATE, dateCreateEvent[2]);
        }

        // Applied after dateCreateEvent, so a "solarDate" extra wins over it. Calendar.set(year,
        // month, day) also leaves the time of day as it is.
        String solarDateString = getIntent().getStringExtra("solarDate");
        if (!TextUtils.isEmpty(solarDateString)) {
            SolarDate solarDate = new Gson().fromJson(solarDateString, SolarDate.class);
            calStart.set(solarDate.getYear(), solarDate.getMonth() - 1, solarDate.getDay());
        }

        // The end is a separate copy, one hour after the rounded start (the next day's 0:00 for a
        // start at 23:00). Changing calEnd never moves calStart.
        calEnd = (Calendar) calStart.clone();
        // For example, a start at 14:30 gives an end at 15:30.
        calEnd.add(Calendar.HOUR_OF_DAY, 1);

        // Must run before initEventType, initNewEventWithType and initWithData, which all write
        // into the views bound here.
        initUI();
        if (mEventId == -1) {
            eventModel = new EventModel();
            eventModel.setTypeId(eventType);
            eventModel.setStatus(EventConstant.EVENT_STATUS_ENABLE);
            eventModel.setCategoryId(1);
            // A new type 17 event takes its calendar id from the "calendar_data" JSON extra and
            // its account and creator from the "email" extra. initEventType(17) needs that account
            // and calendar id to find the calendar's name and colour.
            if (eventType == 17) {
                //get calendar id
                String calendarDataJson = getIntent().getStringExtra("calendar_data");
                if (!TextUtils.isEmpty(calendarDataJson)) {
                    CalendarListModel.CalendarModel calendarModel = new Gson().fromJson(calendarDataJson, CalendarListModel.CalendarModel.class);
                    eventModel.setCalendarId(calendarModel.getId());
                }
                // get email
                String email = getIntent().getStringExtra("email");
                if (!TextUtils.isEmpty(email)) {
                    eventModel.setAccountId(email);
                    eventModel.setCreator(new GoogleCalendarMetadata.Creator("", "", email));
                }
            }
            // initNewEventWithType sets the model's own start and end to now and now plus one
            // hour. Both are overwritten from calStart and calEnd near the end of onCreate, so the
            // rounded start is what gets saved.
            initEventType(eventType);
            initNewEventWithType(eventType);
            // Types 17 and 90 hide the invite row for new events.
            if (eventType == 17 || eventType == 90) {
                findViewById(R.id.layout_invite_friend).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_invite_friend).setVisibility(View.VISIBLE);
            }
        } else {
            // Edits never hide the add-to-CC row because of the fromCC extra.
            isFromCC = false;
            layoutEdit.setFocusable(true);
            layoutEdit.setFocusableInTouchMode(true);
            // An id with no local row closes the screen at once, before any view is filled.
            eventModel = DatabaseEventHelper.getEventModelLocalId(mEventId);
            if (eventModel == null) {
                finish();
                return;
            }
            if (getIntent().getExtras().containsKey("eventId")) {
                eventModel.setEventId();
            }
            if (eventModel == null) {
                finish();
            }
            // The activity's start and end now come from the saved event, replacing the rounded
            // default computed above.
            calStart = eventModel.getCalStart();
            calEnd = eventModel.getCalEnd();
            // Captured before any edit so createEvent can detect that a Google Calendar event was
            // moved to another calendar.
            oldCalendarId = eventModel.getCalendarId();

            // Share rows are only read when the event lists someone in shareWith. initWithData
            // then shows them in the friends preview.
            if (!TextUtils.isEmpty(eventModel.getShareWith())) {
                eventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(eventModel.getLocalId()), eventModel.getShareWith()));
            }
            initWithData(eventModel);
            initEventType(eventModel.getTypeId());

            // An owner name and avatar mark an event shared by another user. Its name can no
            // longer be focused, and most handlers stop acting because isEdit is false.
            if (!TextUtils.isEmpty(eventModel.getOwnerName()) && !TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
                isEdit = false;
                etEventName.setFocusableInTouchMode(false);
                etEventName.setFocusable(false);
                if (!TextUtils.isEmpty(eventModel.getAllowFriendShare()) && eventModel.getAllowFriendShare().equalsIgnoreCase("1")) {
                    isInviteFriends = true;
                }
                setupUIWhenNotEdit();
            }

            // The invite row is hidden for own events of type 17 or 90. It stays visible for every
            // shared event, even of those types.
            if (isEdit == true && (eventModel.getTypeId() == 17 || eventModel.getTypeId() == 90)) {
                findViewById(R.id.layout_invite_friend).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_invite_friend).setVisibility(View.VISIBLE);
            }
        }
        // The hint depends on the type now in eventModel, so it is chosen after the model is
        // created or loaded.
        setDefaultTitle();
        //check show layout addtocc
        if (eventModel.getTypeId() == 17 || eventModel.getTypeId() == 90 || eventModel.getTypeId() == 91) {
            // Types 17, 90 and 91 never offer add-to-CC, and the tick is cleared so refreshEvent
            // does not act on it.
            layoutAddToCC.setVisibility(View.GONE);
            isAddToCC = false;
        } else {
            layoutAddToCC.setVisibility(View.VISIBLE);
            if (mEventId == -1) {
                //create event
                if (isDefaultAddToCC) {
                    // New events start ticked when the caller asks for it, or for types 568 and 5.
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                    isAddToCC = true;
                } else if(eventType == 568 || eventType == 5)
                {
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                    isAddToCC = true;
                } else {
                    isAddToCC = false;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                }
            } else {
                //edit event
                EventFavourite favourite = DatabaseEventHelper.getEventFavouriteByLocalId(mEventId);
                // A disabled favourite row still counts as existing, so refreshEvent updates it
                // instead of inserting a duplicate, while the tick starts cleared.
                isExistInFavourite = favourite != null;
                if (favourite == null || favourite.getStatus() == EventConstant.EVENT_STATUS_DISABLE) {
                    isAddToCC = false;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                } else {
                    isAddToCC = true;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                }
            }
        }

        // Hides the row after the type checks above. The tick state chosen there is kept and still
        // reaches refreshEvent.
        if(isFromCC)
            layoutAddToCC.setVisibility(View.GONE);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Any scroll of the form hides the soft keyboard. It is guarded against running while the
        // activity is finishing.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(!isFinishing() && etEventName!=null)
                    Utils.hideSoftKeyboard(CreateEventActivity.this, etEventName);
            }
        });

        // Written before the snapshot so that the snapshot carries the same start and end as the
        // form.
        eventModel.setStartDate(TimeUtils.convertDateToString(calStart.getTime(),"yyyy-MM-dd HH:mm:ss"));
        eventModel.setEndDate(TimeUtils.convertDateToString(calEnd.getTime(),"yyyy-MM-dd HH:mm:ss"));

        // Everything set up to this point counts as unchanged. Only later edits can make
        // onBackPressed's rebuilt clone differ.
        initializedEventModel = eventModel.clone();

        tvAddToCountUpDown = findViewById(R.id.tv_add_to_count_up_down);
        if (isDefaultAddToCC){
            tvAddToCountUpDown.setText("Thêm vào đếm xuôi ngược yêu thích");
        } else {
            tvAddToCountUpDown.setText("Thêm vào danh sách đếm xuôi ngược");
        }
        Utils.trackFirebaseScreen(getApplicationContext(), "view_TaoSukien");
    }

    /**
     * Greys the main fields of a shared event and makes the all-day switch unclickable. Tap
     * handling is blocked separately through isEdit.
     */
    private void setupUIWhenNotEdit() {
        etEventName.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvDateStart.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvDateEnd.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvLoop.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvEventType.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        switchCompat.setClickable(false);
        switchCompat.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
    }

    /**
     * Chooses a placeholder name by type. Types without a case, such as 17 or 90, get the same
     * generic hint as type 7.
     */
    private void setDefaultTitle(){
        switch (eventModel.getTypeId()) {
            case 0:
                etEventName.setHint("Đám cưới, Ăn hỏi,...");
                break;
            case 1:
                etEventName.setHint("Tên một người");
                break;
            case 2:
                etEventName.setHint("Tập thể thao, gặp bác sĩ,...");
                break;
            case 3:
                etEventName.setHint("Về quê, họp gia đình,...");
                break;
            case 4:
                etEventName.setHint("Họp hành, Gặp mặt khách hàng,...");
                break;
            case 5:
                etEventName.setHint("Tên một người");
                break;
            case 7:
                etEventName.setHint("Thêm tên sự kiện");
                break;
            case 543:
                etEventName.setHint("Đi xem phim, Ăn lẩu,...");
                break;
            case 568:
                etEventName.setHint("Ngày tốt nghiệp, ngày cưới,...");
                break;
            default:
                etEventName.setHint("Thêm tên sự kiện");
                break;
        }
        
    }

    /**
     * The favourite menu item is inflated but hidden, so only Done and the home button act from
     * the menu here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_event, menu);
        MenuItem item = menu.findItem(R.id.btn_favorite);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes through onBackPressed so the unsaved-changes prompt applies. Done passes three
     * gates in order: a signed-in user, premium status when the server flag is 1, and
     * createEvent's validation; only then does eventCreated save.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if(id == R.id.btn_done) {
            // Without a signed-in user nothing is saved. The dialog's upgrade button starts the
            // login choice with fullLogin false.
            if (MainActivity.userInfo == null) {
                ModelUpgrade mModelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "Sự kiện", R.drawable.icon_su_kien_upgrade_pro, "Bạn vui lòng đăng nhập để tạo mới hoặc chỉnh sửa các sự kiện đã lưu.", "Đăng nhập");
                CheckShowGooddayDialog dialogCheckShowGoodday = new CheckShowGooddayDialog(this, new IActionCheckShowGoodday() {
                    @Override
                    public void onClickUpgrade() {
                        chooseWayLogin(false);
                    }

                    @Override
                    public void onCLickClose() {

                    }

                    @Override
                    public void onClickShowAds() {

                    }
                }, mModelUpgrade);
                dialogCheckShowGoodday.show();
            } else if (disableEventFree == 1 && !MainActivity.isPremiumUser()) {
                showAlertUpgrade();
            } else if (createEvent()) {
                eventCreated();
            }
        }else if(id == R.id.btn_favorite){
            // Deletes the local event, calls EventUtil.onDeleteEvent, rebuilds EventUtil's cached
            // data, closes this screen, and then refreshes any open PersonalCalendarDialog or
            // EventSearchDialog through their static instances.
            new AlertDialog.Builder(this)
                    .setTitle("XÁC NHẬN")
                    .setMessage(getApplicationContext().getText(R.string.title_delete_cancel_event))
                    .setPositiveButton(getApplicationContext().getText(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DatabaseEventHelper.deleteEvent(eventModel);
                            EventUtil.onDeleteEvent(CreateEventActivity.this, eventModel);
                            EventUtil.clearData();
                            EventUtil.init(CreateEventActivity.this);
                            dialog.dismiss();
                            finish();
                            if (PersonalCalendarDialog.getInstance() != null) {
                                PersonalCalendarDialog.getInstance().updateData();
                            }
                            if(EventSearchDialog.getInstance() != null){
                                EventSearchDialog.getInstance().updateData();
                            }
                        }
                    })
                    .setNegativeButton(getApplicationContext().getText(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Upgrade prompt shown when the server disables event saving for free users. Its upgrade
     * button starts BuyInAppActivity with request code 7; onActivityResult has no branch for code
     * 7.
     */
    public void showAlertUpgrade() {
        ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "Lịch Viet Pro", R.drawable.icon_su_kien_upgrade_pro, "Bạn vui lòng nâng cấp lên Lịch Việt PRO để tạo mới hoặc chỉnh sửa các sự kiện đã lưu. Ngoài ra, bạn sẽ được sử dụng các tính năng độc quyền khác của Lịch Việt như: Tắt quảng cáo, Luận giải lá số Tử Vi trọn đời theo Bát Tự, Cá nhân hóa trang chủ và Ưu tiên hỗ trợ giải đáp thắc mắc. Hãy nâng cấp lên thành viên PRO để trải nghiệm ngay nhé. Cảm ơn bạn!");
        CheckShowGooddayDialog showGooddayDialog = new CheckShowGooddayDialog(this, new IActionCheckShowGoodday() {
            @Override
            public void onClickShowAds() {

            }

            @Override
            public void onCLickClose() {

            }

            @Override
            public void onClickUpgrade() {
                Intent tintent = new Intent(CreateEventActivity.this, BuyInAppActivity.class);
                startActivityForResult(tintent, 7);
            }
        }, modelUpgrade);
        showGooddayDialog.show();
    }

    /**
     * Stamps the modify time and user, with -1 when signed out, and writes the event to the local
     * database. When signed in it uploads and shows a progress dialog; otherwise it goes straight
     * to onClickBtnDone. In both cases onClickBtnDone runs 300 ms after the keyboard is hidden.
     * Its first argument, named tmpIsCreateEvent, holds isUpdate, so it is true for an edit.
     */
    private void eventCreated() {
        try {
            String modifyTime = TimeUtils.convertDateToString(new Date(),
                    "yyyy-MM-dd HH:mm:ss");
            eventModel.setModifyTime(modifyTime);
            int modifyByUserId = MainActivity.userInfo == null ? -1 : MainActivity.userInfo.getId();
            eventModel.setModifyBy(modifyByUserId);
            boolean isUpdate = false;
            if (eventModel.getLocalId() == -1) {
                // The insert returns a row id, narrowed to int and stored as the local id. Share
                // rows are written only after that id exists, because they refer to it.
                long eventID = DatabaseEventHelper.insertEvent(eventModel);
                eventModel.setLocalId((int) eventID);
                DatabaseEventHelper.insertShareFriend(eventModel);
            } else {
                isUpdate = true;
                // The stored copy is read and passed to EventUtil.onDeleteEvent before updateEvent
                // overwrites it, so that call still sees the old values.
                EventUtil.onDeleteEvent(this,
                        DatabaseEventHelper.getEventModelLocalId(eventModel.getLocalId()));
                DatabaseEventHelper.updateEvent(eventModel);
            }

            if (MainActivity.userInfo != null) {
                showProgressDialog();
                final boolean tmpIsCreateEvent = isUpdate;
                // Both outcomes of the upload lead to onClickBtnDone; the success flag only
                // matters there for events shared by another user.
                DataController.uploadListEventToServer(CreateEventActivity.this, new OnFinishUploadEventListener() {
                    @Override
                    public void onFinish(final boolean isSuccess, final EventModel eventModel) {
                        dismissProgressDialog();
                        hideSoftInput();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onClickBtnDone(tmpIsCreateEvent, isSuccess);
                            }
                        }, 300);
                    }

                    // An expired secret key closes this screen and sends the user back through
                    // MainActivity's re-login.
                    @Override
                    public void onSecretKeyExpired() {
                        reLogin();
                    }
                }, true);
            } else {
                hideSoftInput();
                final boolean tmpIsCreateEvent = isUpdate;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickBtnDone(tmpIsCreateEvent, false);
                    }
                }, 300);

            }
        } catch (Exception e) {
            // Any exception while saving is only logged, and a "fail" analytics event is sent; no
            // message is shown to the user.
            Timber.e(e.toString());
            Bundle bundle = new Bundle();
            bundle.putString("result", "fail");
            Utils.logEvent_v2(this, "Sự_Kiện_Action", bundle);
        }
    }

    /**
     * Does nothing when no MainActivity instance exists. Otherwise the screen closes, MainActivity
     * handles the expired key, and the static user is cleared last.
     */
    private void reLogin() {
        if (MainActivity.getInstance() != null) {
            finish();
            MainActivity.getInstance().secretKeyExpired();
            MainActivity.userInfo = null;
        }
    }

    /**
     * Own events (owner name or avatar empty) call EventUtil.onCreateEvent, show the success
     * dialog and call refreshEvent. For an edit, the dialog is skipped if the activity is already
     * finishing. For events shared by another user, a failed upload is retried through
     * uploadToServer, and a successful one goes to updateEvent. The "success" analytics event is
     * logged before any of this, whatever the upload result.
     */
    private void onClickBtnDone(boolean tmpIsCreateEvent, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString("result", "success");
        Utils.logEvent_v2(this, "Sự_Kiện_Action", bundle);

        if (TextUtils.isEmpty(eventModel.getOwnerName()) || TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
            boolean isUpdate = false;
            if (!tmpIsCreateEvent) {
                EventUtil.onCreateEvent(this, eventModel);
                CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, tmpIsCreateEvent);
                dialog.show();
            } else {
                isUpdate = true;
                EventUtil.onCreateEvent(this, eventModel);
                if (!isFinishing()) {
                    CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, tmpIsCreateEvent);
                    dialog.show();
                }
            }
            refreshEvent(isUpdate);
        } else {
            if (!success) {
                uploadToServer();
            } else {
                updateEvent();
            }
        }
    }

    /**
     * Sends only this event, with its shares converted by DataController, through
     * EventController.updateListEvent. It does nothing without a stored secret key and reads
     * MainActivity.userInfo's id for the call. Status "1" with no per-event errors applies the
     * edit through updateEvent; every other outcome only shows a toast.
     */
    private void uploadToServer() {
        SharedPreferences sharedpreferences = getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
        String secretKey = sharedpreferences.getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(secretKey)) {
            ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
            eventModelArrayList.add(DataController.convertLocalEventShares(eventModel.clone()));
            EventController.updateListEvent(new Callback<UploadListEventResult>() {
                @Override
                public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                    UploadListEventResult uploadListEventResult = response.body();
                    if (uploadListEventResult != null) {
                        if ("1".equals(String.valueOf(uploadListEventResult.getStatus()))) {
                            // The first error code that ErrorDatabase can turn into text wins. For
                            // example, with errors ["E1"] and ["E2"] where only E2 has stored
                            // text, E2's text is shown; if neither has text, the default message
                            // is shown.
                            ArrayList<UploadListEventResult.EventDataErrorModel> errorModels = uploadListEventResult.getDataError();
                            if (errorModels != null && errorModels.size() > 0) {
                                String error = "";
                                for (int i = 0; i < errorModels.size(); i++) {
                                    if (errorModels.get(i).getError() != null && errorModels.get(i).getError().size() > 0
                                            && !TextUtils.isEmpty(errorModels.get(i).getError().get(0))) {
                                        Log.d(TAG, errorModels.get(i).getError().get(0) + ".....................................");
                                        error = ErrorDatabase.getInstance(CreateEventActivity.this).getContentFromCode(errorModels.get(i).getError().get(0));
                                        if (!TextUtils.isEmpty(error)) {
                                            break;
                                        }
                                    }
                                }
                                if (TextUtils.isEmpty(error)) {
                                    error = getString(R.string.msg_error_default);
                                }
                                Toast.makeText(CreateEventActivity.this, error, Toast.LENGTH_SHORT).show();
                            } else {
                                updateEvent();
                            }
                        } else {
                            Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                    Log.e(TAG, "===========> error when update list event: " + t.getMessage());
                    Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }, secretKey, eventModelArrayList, MainActivity.userInfo.getId());
        }
    }

    /**
     * Hands the stored copy to EventUtil.onDeleteEvent before the local row is overwritten, writes
     * the new values, then calls EventUtil.onCreateEvent with the current model.
     */
    private void updateEvent() {
        EventUtil.onDeleteEvent(this, DatabaseEventHelper.getEventModelLocalId(eventModel.getLocalId()));
        CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, true);
        dialog.show();
        DatabaseEventHelper.updateEvent(eventModel);
        EventUtil.onCreateEvent(this, eventModel);
        // true is passed because this applies an edit, so the favourite and Google Calendar
        // handling below follow the edit path.
        refreshEvent(true);
    }

    /**
     * The parameter shadows the isEditEvent field. For type 17 with a network connection, the
     * Google sync runs on a background task, and that task's onPostExecute rebuilds the caches and
     * sets the result. Otherwise the caches are rebuilt and the result intent with the new start
     * date is set here at once. Without a network, a type 17 event is saved locally only.
     */
    private void refreshEvent(boolean isEditEvent) {
        Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
        // type 17 is a Google Calendar event
        if (eventModel.getTypeId() == 17 && NetworkController.isNetworkConnected(CreateEventActivity.this)) {
            // Edits update the existing Google event and new events insert one; both return early,
            // without a result, if the account's calendar or secret key is missing.
            if (isEditEvent) updateGoogleCalendarEvent();
            else insertGoogleCalendarEvent();
        } else {
            EventUtil.clearData();
            EventUtil.init(this);
            Intent intent = new Intent();
            intent.putExtra("key_date_modify", eventModel.getStartDate());
            setResult(Activity.RESULT_OK, intent);
            CalendarManager.init();
        }
        // While the row is visible, a new event gets a favourite row only when ticked, with a
        // remote id of 0. An edit enables an existing row, inserts one when ticked, or disables an
        // existing row when unticked.
        if (layoutAddToCC.getVisibility() == View.VISIBLE) {
            if (!isEditEvent) {
                // event create
                if (isAddToCC) {
                    DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), 0, EventConstant.EVENT_STATUS_ENABLE, 1);
                }
            } else {
                // event edit
                if (isAddToCC) {
                    if (isExistInFavourite) {
                        DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    } else {
                        DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    }
                } else {
                    if (isExistInFavourite) {
                        DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                    }
                }
            }

            if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
                CCActivity.getInstance().initData();
            }
        } else {
            // When the row is hidden (types 17, 90 and 91, or launched from CC), an existing
            // favourite is disabled and a missing one is inserted as enabled. For example, a new
            // event created from the CC screen always gets an enabled favourite row.
            if (isExistInFavourite) {
                DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
            } else {
                DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
            }
            if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
                CCActivity.getInstance().initData();
            }
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CreateEventActivity.this);
        firebaseAnalytics.setUserProperty("event_creator", "1");
    }

    /**
     * Binds the views and the fixed listeners. The solar button starts focused, matching the solar
     * date type that most event types default to.
     */
    private void initUI() {
        btnAmLich = findViewById(R.id.btn_am_lich);
        btnDuongLich = findViewById(R.id.btn_duong_lich);
        etEventName = findViewById(R.id.edt_event_name);
        tvLocation = this.findViewById(R.id.edt_location);
        tvNote = findViewById(R.id.edt_note);
        switchCompat = findViewById(R.id.switch_ca_ngay);
        tvDateStart = this.findViewById(R.id.tv_date_start);
        tvDateEnd = this.findViewById(R.id.tv_date_end);
        tvLoop = findViewById(R.id.tv_loop);
        tvNotify = findViewById(R.id.tv_notification);
        tvEventType = findViewById(R.id.tv_event_type);
        imgCover = findViewById(R.id.img_cover);
        customLayoutDate = findViewById(R.id.custom_layout_date);
        layoutEdit = findViewById(R.id.layout_edit);
        tvCalendarAvatar = findViewById(R.id.tv_calendar_avatar);
        tvCalendarName = findViewById(R.id.tv_calendar_name);
        imgAvatar = findViewById(R.id.img_avatar);
        layoutAddToCC = findViewById(R.id.layout_add_to_cc);
        imgAddToCC = findViewById(R.id.img_select);

        btnDuongLich.setFocus(true);
        btnDuongLich.setData(1);
        btnAmLich.setData(0);
        btnAmLich.setOnClickListener(this);
        btnDuongLich.setOnClickListener(this);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        imgAddToCC.setOnClickListener(this);
        findViewById(R.id.layout_add_to_cc).setOnClickListener(this);
        tvDateStart.setSelected(false);
        tvDateEnd.setSelected(false);
        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.unfocus_color));

        // Hides the add-to-CC row while the keyboard is open. It brings the row back on close only
        // if the row was visible when the keyboard opened and the screen was not launched from CC.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (isOpen) {
                    if (layoutAddToCC.getVisibility() == View.VISIBLE) {
                        isShouldShowAddToCC = true;
                        layoutAddToCC.setVisibility(View.GONE);
                    } else {
                        isShouldShowAddToCC = false;
                    }
                } else {
                    if (isShouldShowAddToCC && !isFromCC) {
                        layoutAddToCC.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.layout_loop).setOnClickListener(this);
        findViewById(R.id.layout_notification).setOnClickListener(this);
        findViewById(R.id.layout_normal_type).setOnClickListener(this);
        findViewById(R.id.layout_type_google_calendar).setOnClickListener(this);
        findViewById(R.id.layout_location).setOnClickListener(this);
        findViewById(R.id.layout_invite_friend).setOnClickListener(this);
        findViewById(R.id.layout_note).setOnClickListener(this);
        // Sets the all-day flag and redraws both dates, since their text format depends on it. New
        // events rebuild the default alerts on every change; edits skip the first change (see
        // isChangeNotifyEditEvent).
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                if (isOn) {
                    eventModel.setAllDay(1);
                } else {
                    eventModel.setAllDay(0);
                }
                if (isEditEvent) {
                    if (!isChangeNotifyEditEvent) {
                        isChangeNotifyEditEvent = true;
                    } else {
                        changeDefaultAlert();
                    }
                } else {
                    changeDefaultAlert();
                }
                tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd
                        , eventModel.getAllDay(), eventModel.getDateType()));
                tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart,
                        eventModel.getAllDay(), eventModel.getDateType()));
            }
        });

        tvNumberFriendsInvited = findViewById(R.id.number_friends_invited);
        recyclerView = findViewById(R.id.recycler_view);

        // Holds the preview of invited friends that setDataInviteFriend fills.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    /**
     * Resets the alerts to the defaults for the launch type and the current all-day state, then
     * rebuilds the alert text and the alert type string from the choice list. The codes read as
     * ISO-8601 durations before the start: "PT0S" at the start, "PT1H" one hour before, "P1D" one
     * day before.
     */
    private void changeDefaultAlert() {
        if(eventType == 17) {
            eventModel.setAlertType("P1D");
        } else {
            eventModel.setAlertType("PT0S,P1D");
        }
        // viec hy
        if (eventType == 0) {
            // Types 0 and 3 get three alerts when the event is timed; all-day events keep the
            // two-alert default.
            if (eventModel.getAllDay() != 1) {
                // van hanh mac dinh => nhac dung gio, truoc 1h, va trc 1 ngay
                eventModel.setAlertType("PT0S,PT1H,P1D");
            }
        }// gia dinh
        else if (eventType == 3) {
            if (eventModel.getAllDay() != 1) {
                eventModel.setAlertType("PT0S,PT1H,P1D");
            }
        }

        ArrayList<GoogleCalendarMetadata.EventReminder> reminders = new ArrayList<>();

        // Gives the selectable alert items with the current alerts marked as chosen. Index 0
        // stands for no reminder, which is why it gets the fixed "Không nhắc" text.
        ArrayList<ItemChooseEventModel> listModel = EventUtil.getListEventNotification(eventModel.getAlertModels(),
                eventModel.getAllDay() == 1, eventModel.getTypeId());
        String notifyString = "";
        String mainType = "";
        int i;
        // Stops right after the first chosen item, because its text becomes non-empty, leaving i
        // one past it. For example, with items 2 and 4 chosen, this loop handles 2 and exits with
        // i at 3, and the loop below adds 4. The result is two text lines and a type string made
        // of their two codes joined by a comma.
        for (i = 0; (notifyString == null || notifyString.length() == 0) &&
                i >= 0 && listModel.size() > i; i++) {
            if (listModel.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(listModel.get(i).getIdItem());
                if (i > 0) {
                    notifyString = EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                } else {
                    notifyString = "Không nhắc";
                }
                String typeAlert;
                if (eventModel.getAllDay() != 1) {
                    // Timed and all-day events use different index-to-code tables; the all-day
                    // table also depends on whether the launch type is Google Calendar. "OTHER"
                    // means the item's own id is used as the code.
                    typeAlert = EventUtil.getTypeNotification(i);
                } else {
                    typeAlert = EventUtil.getTypeNotificationAllDay(i, eventType == 17);
                }

                if(!TextUtils.isEmpty(typeAlert) && typeAlert.equalsIgnoreCase("OTHER")) {
                    typeAlert = listModel.get(i).getIdItem();
                }

                mainType = typeAlert;
                AlertTypeModel alertType = new AlertTypeModel(listModel.get(i).getIdItem());
                GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                eventReminder.setMethod("popup");
                // Reminder length in minutes. For example, a one-day alert gives 0 + 0 * 60 + 1 *
                // 24 * 60 = 1440.
                eventReminder.setMinutes(alertType.getMinutes() + alertType.getHours() * 60 + alertType.getDays() * 24 * 60);
                reminders.add(eventReminder);
            }
        }
        // tiep tuc tu vi tri sau nhac nho dau tien da chon
        for (; i < listModel.size(); i++) {
            if (listModel.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(listModel.get(i).getIdItem());
                String tmpNotifyString = EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                notifyString += "\n" + tmpNotifyString;
                String typeAlert;
                if (eventModel.getAllDay() != 1) {
                    typeAlert = EventUtil.getTypeNotification(i);
                } else {
                    typeAlert = EventUtil.getTypeNotificationAllDay(i, eventType == 17);
                }

                if(!TextUtils.isEmpty(typeAlert) && typeAlert.equalsIgnoreCase("OTHER")) {
                    typeAlert = listModel.get(i).getIdItem();
                }

                mainType += "," + typeAlert;
                AlertTypeModel alertType = new AlertTypeModel(listModel.get(i).getIdItem());
                GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                eventReminder.setMethod("popup");
                eventReminder.setMinutes(alertType.getMinutes() + alertType.getHours() * 60 + alertType.getDays() * 24 * 60);
                reminders.add(eventReminder);
            }
        }
        // setAlertType reports false when the list is refused; the toast names a limit of five
        // Google Calendar reminders. The shown text is then left unchanged.
        if(!eventModel.setAlertType(mainType)) {
            Toast.makeText(this, "Sự kiện Google Calendar chỉ cho phép lưu tối đa 5 thông báo. Vui lòng lựa chọn lại", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView tvNotify = (TextView) findViewById(R.id.tv_notification);
        tvNotify.setText(notifyString);
    }

    /**
     * Fills the form from a saved event. The cover loads the stored image path appended to a fixed
     * CDN host, with a per-type built-in drawable as placeholder and fallback; an empty path shows
     * that drawable directly. Type 17 always uses the work cover.
     */
    private void initWithData(EventModel eventModel) {

        switch (eventModel.getTypeId()) {
            case 0:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_viechy);
                else Glide.with(this).load("http://cdn.events-host.example" + eventModel.getImageUrl())
                        .placeholder(R.drawable.cover_sk_viechy)
                        .error(R.drawable.cover_sk_viechy)
                        .into(imgCover);
                break;
            case 1:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverNgayGio);
                break;
            case 2:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_canhan);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverCaNhan);
                break;
            case 3:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverGiaDinh);
                break;
            case 4:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_congviec);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverCongViec);
                break;
            case 5:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverSinhNhat);
                break;
            case 7:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverKhac);
                break;
            case 543:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverDating);
                break;
            case 568:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverMemory);
                break;
            case 17:
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            default:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverKhac);
                break;
        }

        // lich am duong
        if (eventModel.getDateType() == 0) {
            // duong lich
            btnAmLich.setFocus(false);
            // Date type 0 is solar and any other value lunar. The buttons' focus is what
            // createEvent later reads back into the date type.
            btnDuongLich.setFocus(true);
        } else {
            // am lich
            btnAmLich.setFocus(true);
            btnDuongLich.setFocus(false);
        }

        if (this.eventModel.getAllDay() == 1) {
            // cho phép 'cả ngày'
            switchCompat.setChecked(true);
        } else {
            // setChecked runs the all-day listener only when the state actually changes. A saved
            // all-day event therefore fires it once here, which the edit latch absorbs.
            switchCompat.setChecked(false);
        }

        // Note and location keep the layout's placeholder text when empty, shown in the lighter
        // grey.
        etEventName.setText(eventModel.getTitle());
        if(!TextUtils.isEmpty(eventModel.getContent())) {
            tvNote.setText(eventModel.getContent());
            tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
        } else {
            tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        }
        if(!TextUtils.isEmpty(eventModel.getLocation())) {
            tvLocation.setText(eventModel.getLocation());
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
        } else {
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        }
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));
        tvDateStart.setText(
                ChooseDateTimeDialog.getStringFrom(calStart, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        boolean allowShare = false;
        if (!TextUtils.isEmpty(this.eventModel.getAllowFriendShare()) && this.eventModel.getAllowFriendShare()
                .equalsIgnoreCase("1")) {
            allowShare = true;
        }
        // Passes true so that a shared event with sharing disallowed also greys the invite label.
        if (this.eventModel.getShares() != null && !this.eventModel.getShares().isEmpty()) {
            setDataInviteFriend(allowShare, this.eventModel.getShares(), true);
        }


    }

    /**
     * Switches the type section between a Google Calendar row (type 17) and the normal type row.
     * Type 17 looks its calendar up in the cached list for the event's account, shows the name's
     * first letter in a circle tinted with the calendar colour, disables the lunar button and
     * hides the cover camera. Other types show their label and icon.
     */
    private void initEventType(int eventType) {
        boolean isUseDefaultImage = false;
        if(eventType == 17) {
            findViewById(R.id.layout_normal_type).setVisibility(View.GONE);
            findViewById(R.id.layout_type_google_calendar).setVisibility(View.VISIBLE);
            String calendarId = eventModel.getCalendarId();
            CalendarListModel listModel = Utils.getMapCalendarList(this).get(eventModel.getAccountId());
            CalendarListModel.CalendarModel calendarModel = null;
            if(listModel != null) {
                if(listModel.getListCalendar() != null) {
                    // Without a break, the last calendar with a matching id wins. When no calendar
                    // matches, the row keeps whatever name and avatar it showed before.
                    for(CalendarListModel.CalendarModel model : listModel.getListCalendar()) {
                        if(TextUtils.equals(model.getId(), calendarId)) {
                            calendarModel = model;
                        }
                    }
                }
            }
            if(calendarModel != null) {
                String calendarName = calendarModel.getName();
                if(!TextUtils.isEmpty(calendarName)) {
                    tvCalendarName.setText(calendarName);
                    // For example, a calendar named "work" shows "W".
                    tvCalendarAvatar.setText(calendarName.substring(0, 1).toUpperCase());
                    Drawable d = tvCalendarAvatar.getBackground();
                    if(d instanceof GradientDrawable) {
                        ((GradientDrawable)d).setColor(calendarModel.getColor());
                    }
                }
            }
            btnAmLich.setEnabled(false);
            imgCover.setImageResource(R.drawable.cover_sk_congviec);
            findViewById(R.id.btn_camera).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_normal_type).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_type_google_calendar).setVisibility(View.GONE);
            btnAmLich.setEnabled(true);
            findViewById(R.id.btn_camera).setVisibility(View.VISIBLE);
            // Neu imageUrl trung voi anh mac dinh cua loai su kien ==> dung anh cover mac dinh

            String imageUrl = Utils.getDefaultImageUrlByType(eventType);

            // The built-in cover replaces the shown image only when the event still uses its
            // type's default image URL; a custom cover picked by the user stays.
            if (TextUtils.equals(eventModel.getImageUrl(), imageUrl)) {
                eventModel.setImageUrl(imageUrl);
                isUseDefaultImage = true;
            }

            switch (eventType) {
                case 0:
                    tvEventType.setText("Việc hỷ");
                    imgAvatar.setImageResource(R.drawable.sukien_viechy);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_viechy);
                    }
                    break;

                case 1:
                    tvEventType.setText("Ngày giỗ");
                    imgAvatar.setImageResource(R.drawable.sukien_ngaygio);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                    }
                    break;

                case 2:

                    tvEventType.setText("Cá nhân");
                    imgAvatar.setImageResource(R.drawable.sukien_canhan);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_canhan);
                    }
                    break;
                case 3:
                    tvEventType.setText("Gia đình");
                    imgAvatar.setImageResource(R.drawable.sukien_giadinh);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                    }
                    break;
                case 4:
                    tvEventType.setText("Công việc");
                    imgAvatar.setImageResource(R.drawable.sukien_congviec);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_congviec);
                    }
                    break;
                case 5:
                    tvEventType.setText("Sinh nhật");
                    imgAvatar.setImageResource(R.drawable.sukien_sinhnhat);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                    }
                    break;
                case 7:
                    tvEventType.setText("Khác");
                    imgAvatar.setImageResource(R.drawable.sukien_khac);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_khac);
                    }
                    break;
                case 543:
                    tvEventType.setText("Hẹn hò");
                    imgAvatar.setImageResource(R.drawable.sukien_henho);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_henho);
                    }
                    break;
                case 568:
                    tvEventType.setText("Kỉ niệm");
                    imgAvatar.setImageResource(R.drawable.sukien_kyniem);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                    }
                    break;
                case 17:
                    imgCover.setImageResource(R.drawable.cover_sk_congviec);
                    break;
                case 569:
                    tvEventType.setText("Quảng cáo");
                    imgAvatar.setImageResource(R.drawable.event_ads);
                    break;
                default:
                    tvEventType.setText("Khác");
                    imgAvatar.setImageResource(R.drawable.sukien_khac);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_khac);
                    }
                    break;
            }
        }

    }

    /**
     * Applies the defaults of a newly chosen type: date type, repeat rule, all-day flag and a
     * single "PT0S" alert. If the switch state flips, its listener runs changeDefaultAlert and
     * replaces that single alert; if it stays the same, "PT0S" remains. Type 17 has no case and
     * takes the default settings, while its own row has already been shown by initEventType(17).
     */
    private void setDefaultConfiguration(int eventType) {
        eventModel.setAlertType("PT0S");
        switch (eventType) {
            case 0: {
                // viec hy
                tvEventType.setText("Việc hỷ");
                // Type 0 defaults to the lunar calendar, so the lunar button takes focus.
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                eventModel.setDateType(1);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 1: {
                // ngay gio
                tvEventType.setText("Ngày giỗ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                // Type 1 repeats yearly on the lunar date, is all-day, and alerts at the start and
                // one day before.
                eventModel.setAlertType("PT0S,P1D");
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                break;
            }
            case 2: {
                // ca nhan
                tvEventType.setText("Cá nhân");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 3: {
                // gia dinh
                tvEventType.setText("Gia đình");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 4: {
                // cong viec
                tvEventType.setText("Công việc");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 5: {
                // sinh nhat
                tvEventType.setText("Sinh nhật");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                break;
            }
            case 7: {
                // khac
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 543: {
                // hen ho
                tvEventType.setText("Hẹn hò");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 568: {
                // ky niem
                tvEventType.setText("Kỉ niệm");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(1);
                break;
            }
            default: {
                // khac
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
        }


        // Runs the switch listener when the state changes (see the method comment), then redraws
        // the dates, repeat and alert texts.
        if (eventModel.getAllDay() == 1) {
            // cho phép 'cả ngày'
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }

        tvDateStart.setText(
                ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));
    }

    /**
     * Fills a brand-new model with its type's defaults: alerts, date type, repeat rule, all-day
     * flag, a default image URL and the matching built-in cover. The image URL set here is what
     * initEventType later compares against to decide whether a cover is still the default.
     */
    private void initNewEventWithType(int typeId) {
        eventModel.setTypeId(typeId);
        Calendar cal = Calendar.getInstance();
        eventModel.setCalStart(Calendar.getInstance());
        cal.add(Calendar.HOUR_OF_DAY, 1);
        eventModel.setCalEnd(cal);
        // Google Calendar events default to a single alert one day before; other types alert at
        // the start and one day before.
        if (typeId == 17) {
            eventModel.setAlertType("P1D");
        } else {
            eventModel.setAlertType("PT0S,P1D");
        }
        switch (typeId) {
            case 0:
                tvEventType.setText("Việc hỷ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                // Read before allDay is assigned below, so the value checked is the one the model
                // already had.
                if (eventModel.getAllDay() != 1) {
                    eventModel.setAlertType("PT0S,PT1H,P1D");
                }
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464765531_jncJG.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_viechy);
                break;
            case 1:
                tvEventType.setText("Ngày giỗ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/07/23/1469247768_MozFd.jpg");
                eventModel.setAlertType("PT0S,P1D");
                imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                break;
            case 3:
                tvEventType.setText("Gia đình");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                if (eventModel.getAllDay() != 1) {
                    eventModel.setAlertType("PT0S,PT1H,P1D");
                }
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768649_gwmHA.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                break;
            case 568:
                tvEventType.setText("Kỉ niệm");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/2017/03/24/photo/image_url/1490346702_kmKOm.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                break;
            case 543:
                tvEventType.setText("Hẹn hò");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2017/01/05/1483606666_3NYl4.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_henho);
                break;
            case 5:
                tvEventType.setText("Sinh nhật");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768618_nENy9.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                break;
            case 4:
                tvEventType.setText("Công việc");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/2017/03/23/photo/image_url/1490253396_EoRSk.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            case 17:
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            case 7:
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768598_25RXl.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_khac);
                break;
            case 2:
                tvEventType.setText("Cá nhân");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768662_92oJz.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_canhan);
                break;
            default:
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768598_25RXl.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_khac);
                break;

        }
        // Flipping the switch runs its listener, which for a new event calls changeDefaultAlert
        // and may replace the alerts chosen above.
        if (eventModel.getAllDay() == 1) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));

    }

    /**
     * Code 1001 is the contacts request from onDismissAskForPermission. When granted, it runs the
     * same invite gate as askForContactPermission; when denied or cancelled (empty results), it
     * shows a toast. Every other code goes to loginUtils when one exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isEdit || isInviteFriends) {
                        if (MainActivity.userInfo != null) {
                            showAlertUpdatePhone();
                        } else {
                            chooseWayLogin(true);
                        }
                    }
                } else {
                    Toast.makeText(this, "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (loginUtils != null) {
                    loginUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Every result first goes to the Facebook callback manager. Unless a phone login is running,
     * loginUtils may consume the result, and then nothing else here runs. Code 2 is the cover
     * picker and REQUEST_CODE_CUSTOM_REPEAT the custom repeat screen; codes 99, 999, 1008 and 1006
     * belong to the login and phone flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (!isLoginUsingPhone) {
            if (loginUtils != null && loginUtils.onActivityResult(requestCode, resultCode, data))
                return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The picker returns a path, which is appended to the CDN host for display; the
                // model stores only the path.
                eventModel.setImageUrl(data.getStringExtra("image_url"));
                ImageLoader.getInstance().displayImage("http://cdn.calendar.example" + eventModel.getImageUrl(), imgCover, Utils.optionsVHV);
            } else if (requestCode == REQUEST_CODE_CUSTOM_REPEAT) {
                // The custom repeat screen returns the full rule string under "loopInfo", which
                // replaces the model's repeat rule.
                eventModel.setLoopInfo(data.getStringExtra("loopInfo"));
                TextView tvLoop = (TextView) findViewById(R.id.tv_loop);
                tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
            }
        }
        // Codes 99 and 999 are handled only for RESULT_OK with a non-null data Intent, when the
        // phone sign-in has left a Firebase user signed in.
        if (requestCode == 99) {

            if (resultCode == RESULT_OK && data != null) {
                // Forces a fresh ID token. A cancelled task goes back to the login choice. A token
                // is sent with the phone number and an empty password to loginUtils.loginByPhone,
                // which reports back through onLoginByPhoneSuccessful.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                user.getIdToken(true)
                        .addOnCompleteListener(task -> {
                            if (task.isCanceled()) {
                                chooseWayLogin(false);
                            } else if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                String phone = user.getPhoneNumber();
                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (loginUtils != null)
                                        loginUtils.loginByPhone(this, phone, "", this, idToken);
                                }
                            }
                        });
            }
        } else if (requestCode == 999) {

            if (resultCode == RESULT_OK && data != null) {
                // Started by phoneLogin after the user entered a password. Here requestCode is the
                // method parameter, 999, so a non-empty token leads to updatePhone with the
                // verified number, followed by inviteFriends.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                user.getIdToken(true)
                        .addOnCompleteListener(task -> {
                            if (!task.isCanceled() && task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                String phone = user.getPhoneNumber();
                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else if (requestCode != 99) {
                                    if (requestCode == 999) {
                                        updatePhone(phone);
                                        inviteFriends();
                                    }
                                } else {
                                    if (loginUtils != null)
                                        loginUtils.loginByPhone(this, phone, "", this, idToken);
                                }
                            }
                        });

            }
        } else if (requestCode == 1008) {
            // Phone login

            if (resultCode == RESULT_OK) {
                // Code 1008 returns a phone number and password, each empty when absent, and
                // starts the FirebaseUI phone check through phoneLogin. A cancelled result
                // carrying has_delegate true still opens the invite dialog.
                if (data != null) {
                    String phone;
                    if (data.hasExtra("phone_number")) {
                        phone = data.getStringExtra("phone_number");
                    } else {
                        phone = "";
                    }
                    String password;
                    if (data.hasExtra("password")) {
                        password = data.getStringExtra("password");
                    } else {
                        password = "";
                    }
                    phoneLogin(phone, password);
                }

            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    boolean hasDelegate;
                    if (data.hasExtra("has_delegate")) {
                        hasDelegate = data.getBooleanExtra("has_delegate", false);
                    } else {
                        hasDelegate = false;
                    }
                    if (hasDelegate) {
                        inviteFriends();
                    }
                }
            }
        } else if (requestCode == 1006) {
            // Social login
            if (resultCode == RESULT_OK) {
                // Social login through LoginByPhoneActivity. Types 1 and 2 with a user JSON,
                // secret key, status and device-limit flag complete the login through loginUtils,
                // then ask for a phone number if the user has none.
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    if (typeLogin == 1 || typeLogin == 2) {
                        if (data.hasExtra("data_user")) {
                            UserArray.UserModel objUser = new Gson().fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);
                            if (data.hasExtra("secretKey") && data.hasExtra("status") && data.hasExtra("max_devices")) {

                                if (loginUtils != null) {
                                    loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey")
                                            , new ArrayList<>(), objUser, data.getBooleanExtra("max_devices", false));
                                    showAlertUpdatePhone();
                                }
                            }

                        }
                    }

                }

            } else if (resultCode == RESULT_CANCELED) {//Social login failed
                // A cancelled type 1 login either returns to the login choice ("not_login") or,
                // with a fresh LoginUtils, starts the Facebook or Google login named in
                // "type_other_login".
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    String typeOtherLogin = data.getStringExtra("type_other_login");
                    if (typeLogin == 1) {
                        if (data.hasExtra("not_login")) {
                            chooseWayLogin(false);
                        } else {
                            if (loginUtils != null) {
                                loginUtils.onDestroy();
                            }
                            loginUtils = new LoginUtils(this);
                            loginUtils.initLogin(this, this, -1, null, false);
                            if (typeOtherLogin.equals("facebook")) {
                                loginUtils.loginFacebook(callbackManager);
                                Utils.logEvent(this, "Tapped", "Onboarding", "Đăng nhập Facebook");
                            } else if (typeOtherLogin.equals("google")) {
                                isLoginUsingPhone = false;
                                loginUtils.loginGoogle();
                            }
                        }
                    }

                }

            }

        }
    }

    /**
     * Called by LoginUtils after a phone login; it moves on to the phone prompt and then the
     * invite dialog.
     */
    @Override
    public void onLoginByPhoneSuccessful() {
        showAlertUpdatePhone();
    }

    /**
     * Records the number so a later link request can reuse it. Without a stored secret key nothing
     * is sent and no progress dialog appears. Otherwise the progress dialog stays up until
     * onResponse or onFailure dismisses it.
     */
    private void updatePhone(String phone) {

        SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        currentPhoneNumber = phone;
        if (!TextUtils.isEmpty(secretKey)) {
            showProgressDialog();
            UserController.updateUserPhone(this, secretKey, MainActivity.userInfo.getId(), phone);
        }
    }


    /**
     * Handles the UserResult response. Status "1" stores the new secret key and user JSON, clears
     * the expired-session flag, copies the phone into the in-memory user, opens the invite dialog
     * and asks MainActivity to reload. Error "088" offers to link the number to this account,
     * "099" reports it as used elsewhere, and other codes show their ErrorDatabase text or a
     * generic failure.
     */
    @Override
    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
        UserResult respone = response.body();
        dismissProgressDialog();
        if (respone != null) {
            String status = String.valueOf(respone.getStatus());
            if ("1".equals(status)) {
                String secretKey = respone.getSecretKey();
                UserArray.UserModel user = respone.getData();
                String content = new Gson().toJson(user);
                SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
                sharedPreferences.edit()
                        .putString("SECRET_KEY", secretKey)
                        .putString("USER_INFO_KEY", content)
                        .putBoolean("IS_SESSION_EXPIRED", false)
                        .apply();
                MainActivity.userInfo.setPhone(user.getPhone());

                inviteFriends();
                Toast.makeText(this, getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                refreshUserInfoAfterLinkSuccessfully();
            } else {
                ArrayList<String> errors = respone.getError();
                if (errors != null && errors.size() > 0) {
                    if ("088".equals(errors.get(0))) {
                        // Phone number already linked elsewhere: offer to link it to this account
                        new AlertDialog.Builder(this).setTitle(R.string.title_notification).setMessage(R.string.msg_connect_phone_number_email).setNegativeButton(R.string.btn_cancel_event, (dialog, which) -> {
                            dialog.dismiss();

                        }).setPositiveButton(R.string.btn_connect, (dialog, which) -> {
                            dialog.dismiss();
                            showProgressDialog();
                            // Reuses the number from updatePhone and the password kept from the
                            // phone login; the password is null when no password came with the
                            // login.
                            linkAccountWithPhone(currentPhoneNumber, password);
                        }).show();
                    } else if ("099".equals(errors.get(0))) {
                        // The phone number has been used in another account
                        Toast.makeText(this, getString(R.string.msg_phone_number_has_been_used_in_another_account), Toast.LENGTH_LONG).show();
                    } else {
                        String content = ErrorDatabase.getInstance(this).getContentFromCode(errors.get(0));
                        if (!TextUtils.isEmpty(content)) {
                            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network failure of the phone update; the progress dialog is closed and a generic failure
     * toast is shown.
     */
    @Override
    public void onFailure(Call<UserResult> call, Throwable t) {
        dismissProgressDialog();
        Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks a live MainActivity to reload its signal list, premium state and linked accounts after
     * the account data changed. It does nothing if MainActivity is gone or finishing.
     */
    private void refreshUserInfoAfterLinkSuccessfully() {
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            MainActivity.getInstance().updateSignalList(true, null);
            MainActivity.getInstance().checkPremium(true);
            MainActivity.getInstance().getAllLinkAccount();
        }
    }

    /**
     * Needs a signed-in Firebase user, left by the phone sign-in. The progress dialog is closed
     * when the token arrives and reopened for the link request. On success, the linked phone is
     * saved into the stored user info and the invite dialog opens; errors "088" and "099" both
     * report the number as used elsewhere.
     */
    private void linkAccountWithPhone(String phoneNumber, String pwd) {

        SharedPreferences sharedPreferences = Utils.getSharedPreferences(this);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(true)
                .addOnCompleteListener(task -> {
                    dismissProgressDialog();
                    if (task.isCanceled()) {
                        Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    } else if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        if (TextUtils.isEmpty(idToken)) {
                            Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        } else {
                            showProgressDialog();
                            UserController.linkWithPhone(new Callback<LinkAccountResult>() {
                                @Override
                                public void onResponse(Call<LinkAccountResult> call, Response<LinkAccountResult> response) {
                                    LinkAccountResult respone = response.body();
                                    dismissProgressDialog();
                                    if (respone != null) {
                                        if ("1".equals(respone.getStatus())) {
                                            MainActivity.userInfo.setPhone(currentPhoneNumber);
                                            String userInfo = new Gson().toJson(MainActivity.userInfo);
                                            SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
                                            sharedPreferences.edit()
                                                    .putString("USER_INFO_KEY", userInfo)
                                                    .putBoolean("IS_SESSION_EXPIRED", false)
                                                    .apply();
                                            inviteFriends();
                                            refreshUserInfoAfterLinkSuccessfully();

                                        } else {
                                            String msg;
                                            if (respone.getError() != null && !respone.getError().isEmpty()) {
                                                String code = respone.getError().get(0);
                                                if ("088".equals(code) || "099".equals(code)) {
                                                    //The phone number has been used in another account
                                                    msg = getString(R.string.msg_phone_number_has_been_used_in_another_account);
                                                } else {
                                                    msg = UserController.getError(CreateEventActivity.this, respone);
                                                }
                                            } else {
                                                msg = getString(R.string.msg_fail_to_link_account);
                                            }
                                            Toast.makeText(CreateEventActivity.this, msg, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_fail_to_link_account), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LinkAccountResult> call, Throwable e) {
                                    dismissProgressDialog();
                                    Toast.makeText(CreateEventActivity.this, R.string.msg_connect_phone_fail, Toast.LENGTH_SHORT).show();
                                }
                            }, secretKey, phoneNumber, "", pwd, idToken);
                        }

                    }
                });

    }

    /**
     * Dispatches taps by view id. Date, calendar type, cover, location, note, repeat, type and
     * delete taps act only when isEdit is true. The notification row, add-to-CC row, tick and
     * invite row are handled without that check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:

                // Saves and uploads without the sign-in and premium gates of the Done menu item.
                // The success dialog is shown without waiting for the upload, whose result is
                // ignored.
                if (createEvent()) {
                    eventModel.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    eventModel.setModifyBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
                    boolean isInsertEvent = false;
                    if (eventModel.getLocalId() == -1) {
                        isInsertEvent = true;
                        int localId = (int) DatabaseEventHelper.insertEvent(eventModel);
                        eventModel.setLocalId(localId);
                        DatabaseEventHelper.insertShareFriend(eventModel);
                    } else {
                        DatabaseEventHelper.updateEvent(eventModel);

                    }

                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
                    DataController.uploadListEventToServer(CreateEventActivity.this, new OnFinishUploadEventListener() {
                        @Override
                        public void onFinish(boolean status, EventModel eventModel) {
                        }

                        @Override
                        public void onSecretKeyExpired() {
                            CreateEventActivity.this.reLogin();
                        }


                    }, true);
                    createEventSuccessful(isInsertEvent);
                }
                break;
            // Highlights the start half of the date strip. Timed events open ChooseDateTimeDialog,
            // which answers through onDateSet(Calendar, Calendar). All-day events open
            // DatePickerViewDialog, which answers through onClickSelectDay; LVNCore's current date
            // is saved first because onClickSelectDay reads the picked day from it.
            case R.id.tv_date_start:
                if (isEdit) {
                    hideSoftInput();
                    typeDate = 0;
                    if (!tvDateStart.isSelected()) {
                        dateChoosing = 1;
                        customLayoutDate.setSelectedPart(dateChoosing);
                        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.primary_blue));
                        tvDateStart.setSelected(true);
                        tvDateStart.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        tvDateEnd.setSelected(false);
                        tvDateEnd.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
                        customLayoutDate.invalidate();
                    }
                    if (eventModel.getAllDay() == 0) {
                        ChooseDateTimeDialog dialog = new ChooseDateTimeDialog();
                        dialog.setData(calStart, calEnd, eventModel.getAllDay(), eventModel.getDateType());
                        dialog.setDateChoosing(1);
                        dialog.setDelegate(this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog.setStyle(2, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                        } else {
                            dialog.setStyle(2, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                        }
                        dialog.show(getSupportFragmentManager(), "PersonalCalendarDialog");
                    } else {
                        oldCurrentDay = LVNCore.getCurrentDate();
                        int[] currentDay = {calStart.get(Calendar.YEAR), calStart.get(Calendar.MONTH) + 1, calStart.get(Calendar.DAY_OF_MONTH)};

                        DatePickerViewDialog dialog;
                        if (eventModel.getDateType() == 1) {
                            // For lunar events the picker starts on the lunar equivalent of the
                            // start date and gets that date's leap-month flag.
                            LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(currentDay[0], currentDay[1], currentDay[2], calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE), calStart.get(Calendar.SECOND)));
                            currentDay[0] = lunarDate.getYear();
                            currentDay[1] = lunarDate.getMonth();
                            currentDay[2] = lunarDate.getDay();
                            dialog = new DatePickerViewDialog(this, this, currentDay, 1, lunarDate.getLeap());
                        } else {
                            dialog = new DatePickerViewDialog(this, this, currentDay, 0, -1);
                        }
                        dialog.show();
                    }
                }
                break;
            // Same as the start row with dateChoosing 2. Here the dialog opens before the end half
            // is highlighted.
            case R.id.tv_date_end:
                if (isEdit) {
                    hideSoftInput();
                    typeDate = 1;
                    if (eventModel.getAllDay() == 0) {

                        ChooseDateTimeDialog dialog = new ChooseDateTimeDialog();
                        dialog.setData(calStart, calEnd, eventModel.getAllDay(), eventModel.getDateType());

                        dialog.setDateChoosing(2);
                        dialog.setDelegate(this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog.setStyle(2, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                        } else {
                            dialog.setStyle(2, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                        }
                        dialog.show(getSupportFragmentManager(), "PersonalCalendarDialog");
                    } else {
                        oldCurrentDay = LVNCore.getCurrentDate();

                        int[] currentDay = {calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH) + 1, calEnd.get(Calendar.DAY_OF_MONTH)};
                        DatePickerViewDialog dialog;
                        if (eventModel.getDateType() == 1) {
                            LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(currentDay[0], currentDay[1], currentDay[2], calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE), calStart.get(Calendar.SECOND)));
                            currentDay[0] = lunarDate.getYear();
                            currentDay[1] = lunarDate.getMonth();
                            currentDay[2] = lunarDate.getDay();
                            dialog = new DatePickerViewDialog(this, this, currentDay, 1, lunarDate.getLeap());

                        } else {
                            dialog = new DatePickerViewDialog(this, this, currentDay, 0, -1);
                        }
                        dialog.show();
                    }
                    if (!tvDateEnd.isSelected()) {
                        dateChoosing = 2;
                        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.primary_blue));
                        customLayoutDate.setSelectedPart(dateChoosing);
                        tvDateStart.setSelected(false);
                        tvDateStart.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
                        tvDateEnd.setSelected(true);
                        tvDateEnd.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));

                    }
                }
                break;
            // Switching to lunar redraws both dates in lunar form and clears the repeat rule, so
            // the repeat row shows the label for an empty rule. Switching back to solar keeps the
            // repeat rule.
            case R.id.btn_am_lich:
                if (isEdit) {
                    if (!btnAmLich.isFocus()) {
                        btnAmLich.setFocus(true);
                        btnDuongLich.setFocus(false);
                        eventModel.setDateType(1);
                        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
                        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
                        eventModel.setLoopInfo("");
                        TextView tvLoop = findViewById(R.id.tv_loop);
                        tvLoop.setText(EventUtil.getStringLoopInfo(CreateEventActivity.this, ""));
                    }
                }
                break;
            case R.id.btn_duong_lich:
                if (isEdit) {
                    if (!btnDuongLich.isFocus()) {
                        btnAmLich.setFocus(false);
                        btnDuongLich.setFocus(true);
                        eventModel.setDateType(0);
                        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
                        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
                    }
                }
                break;

            // Opens the cover picker with request code 2; onActivityResult stores the returned
            // image path.
            case R.id.btn_camera:
                if (isEdit) {
                    startActivityForResult(new Intent(this, ChooseImageCoverActivity.class), 2);
                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Chọn ảnh cover sự kiện");
                }
                break;
            // Opens the alert choices built from the current alerts. The dialog answers through
            // onChooseEventLoop with type 1; its window is sized full width and dimmed to half.
            case R.id.layout_notification: {
                ChooseEventLoopDialog chooseAlertTimelDialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    chooseAlertTimelDialog = new ChooseEventLoopDialog(CreateEventActivity.this, EventUtil.getListEventNotification(eventModel.getAlertModels(), (eventModel.getAllDay() == 1), eventModel.getTypeId()), 1, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventType, getSupportFragmentManager());
                } else {
                    chooseAlertTimelDialog = new ChooseEventLoopDialog(CreateEventActivity.this, EventUtil.getListEventNotification(eventModel.getAlertModels(), (eventModel.getAllDay() == 1), eventModel.getTypeId()), 1, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventType, getSupportFragmentManager());
                }
                if (eventModel.getAllDay() == 1) {
                    chooseAlertTimelDialog.setAllDayEvent(true);
                }

                Window window = chooseAlertTimelDialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
                WindowManager.LayoutParams windowParams = chooseAlertTimelDialog.getWindow().getAttributes();
                chooseAlertTimelDialog.getWindow().setAttributes(windowParams);

                chooseAlertTimelDialog.setCanceledOnTouchOutside(true);
                chooseAlertTimelDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                chooseAlertTimelDialog.show();
                break;
            }
            case R.id.layout_location:
                if (isEdit) {
                    // An empty entry clears the location and restores the placeholder text in the
                    // lighter grey.
                    Utils.showEditTextDialog(this, "Địa điểm", true, new OnEditTextDialog() {
                        @Override
                        public void onEditTextDialog(String text) {
                            eventModel.setLocation(text);
                            if (!TextUtils.isEmpty(text)) {
                                tvLocation.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_1));
                                tvLocation.setText(text);
                            } else {
                                tvLocation.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
                                tvLocation.setText("Địa điểm (Không bắt buộc)");
                            }
                        }
                    }, eventModel.getLocation());

                }
                break;
            case R.id.layout_note:
                if (isEdit) {
                    // An empty entry clears the note and restores the placeholder text in the
                    // lighter grey.
                    Utils.showEditTextDialog(this, "Ghi chú", false, new OnEditTextDialog() {
                        @Override
                        public void onEditTextDialog(String text) {
                            eventModel.setContent(text);
                            if (!TextUtils.isEmpty(text)) {
                                tvNote.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_1));
                                tvNote.setText(text);
                            } else {
                                tvNote.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
                                tvNote.setText("Ghi chú (Không bắt buộc)");
                            }
                        }
                    }, eventModel.getContent());

                }
                break;
            // Opens the repeat choices for the model. The dialog answers through onChooseEventLoop
            // with type 0.
            case R.id.layout_loop:
                if (isEdit) {
                    ChooseEventLoopDialog chooseEventLoopDialog;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        chooseEventLoopDialog = new ChooseEventLoopDialog(CreateEventActivity.this, eventModel, 0, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    } else {
                        chooseEventLoopDialog = new ChooseEventLoopDialog(CreateEventActivity.this, eventModel, 0, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    }

                    Window windowLoop = chooseEventLoopDialog.getWindow();
                    windowLoop.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    windowLoop.setGravity(Gravity.CENTER);
                    windowLoop.setDimAmount(0.5f);
                    WindowManager.LayoutParams windowParams = chooseEventLoopDialog.getWindow().getAttributes();
                    chooseEventLoopDialog.getWindow().setAttributes(windowParams);

                    chooseEventLoopDialog.setCanceledOnTouchOutside(true);
                    chooseEventLoopDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    chooseEventLoopDialog.show();
                }
                break;
            // Deletes only the local row and rebuilds EventUtil's cache before closing.
            case R.id.btn_favorite:
                if (isEdit) {
                    new AlertDialog.Builder(CreateEventActivity.this)
                            .setTitle("XÁC NHẬN")
                            .setMessage(getApplicationContext().getText(R.string.title_delete_cancel_event))
                            .setPositiveButton(getApplicationContext().getText(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with delete
                                    DatabaseEventHelper.deleteEvent(eventModel);
                                    EventUtil.clearData();
                                    EventUtil.init(CreateEventActivity.this);
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setNegativeButton(getApplicationContext().getText(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;

            case R.id.layout_add_to_cc:
                // The row's listener is detached for 500 ms, so quick repeated taps open one
                // preview. A bad date range gives a null preview and only a toast.
                layoutAddToCC.setOnClickListener(null);

                // Note that getPreviewEventModel zeroes the times of calStart and calEnd in place
                // when the all-day switch is on.
                EventModel previewEventModel = getPreviewEventModel();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutAddToCC != null) {
                            layoutAddToCC.setOnClickListener(CreateEventActivity.this);
                        }
                    }
                }, 500);
                if (previewEventModel != null) {
                    PreviewEventDetailDialog previewEventDetailDialog = new PreviewEventDetailDialog(CreateEventActivity.this, previewEventModel);
                    previewEventDetailDialog.show();
                }

                break;

            case R.id.layout_type_google_calendar:
            case R.id.layout_normal_type:
                if (isEdit) {

                    // One dialog serves both rows. Its first listener receives normal event types
                    // and its second receives a Google calendar chosen from an account's list.
                    final SelectEventTypeDialog eventTypeDialog = new SelectEventTypeDialog();
                    eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
                        @Override
                        public void onChooseEventType(int typeId) {
                            // A saved Google Calendar event keeps its type
                            if (eventModel.getLocalId() != -1 && eventModel.getTypeId() == 17) {
                                return;
                            }
                            // initEventType runs before the type is stored, since it only reads
                            // the image URL and calendar id; setDefaultConfiguration then applies
                            // that type's defaults to the model.
                            initEventType(typeId);
                            eventModel.setTypeId(typeId);
                            setDefaultConfiguration(typeId);
                            if (!isFromCC) {
                                layoutAddToCC.setVisibility(View.VISIBLE);
                            }
                            isShouldShowAddToCC = true;
                            setDefaultTitle();
                            if (eventModel.getTypeId() == 568 || eventModel.getTypeId() == 5) {

                                // Types 568 and 5 start ticked when a favourite row already exists
                                // or the event is new (local id below zero); every other type
                                // starts unticked.
                                if (isExistInFavourite || eventModel.getLocalId() < 0) {
                                    isAddToCC = true;
                                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                                } else {
                                    isAddToCC = false;
                                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                                }

                            } else {
                                isAddToCC = false;
                                imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                            }
                        }

                        @Override
                        public void onDismissDialog() {

                        }

                        @Override
                        public void onClickLogin() {

                        }
                    }, new CalendarListAdapter.OnClickCalendarListListener() {
                        @Override
                        public void onClick(CalendarListModel.CalendarModel calendarModel, String accountName) {
                            // A saved event may only switch to another calendar of the same Google
                            // account, and only if it already is a Google event. Any other pick on
                            // a saved event is ignored and the dialog stays open.
                            isShouldShowAddToCC = false;
                            if (eventModel.getLocalId() != -1) {
                                if (eventModel.getTypeId() == 17 && accountName.equals(eventModel.getAccountId())) {

                                } else {
                                    return;
                                }
                            }
                            // The add-to-CC row is hidden for Google Calendar events, and the
                            // chosen account becomes both the account id and the creator.
                            layoutAddToCC.setVisibility(View.GONE);
                            eventModel.setTypeId(17);
                            eventModel.setAccountId(accountName);

                            eventModel.setCreator(new GoogleCalendarMetadata.Creator("", "", accountName));
                            eventModel.setCalendarId(calendarModel.getId());

                            setDefaultTitle();
                            initEventType(17);
                            setDefaultConfiguration(17);

                            eventTypeDialog.dismiss();
                        }

                    });

                    eventTypeDialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
                    eventTypeDialog.show(getSupportFragmentManager(), "");
                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Chọn kiểu sự kiện");
                }
                break;

            // Toggles the add-to-CC tick. refreshEvent applies it when the event is saved.
            case R.id.img_select:
                if (isAddToCC) {
                    isAddToCC = false;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                } else {
                    isAddToCC = true;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                    if (isEditEvent) {
                        Utils.logEvent(getApplicationContext(), "Tapped", "Sửa sự kiện", "Thêm vào Đếm xuôi ngược");
                    }
                }
                break;
            case R.id.layout_invite_friend:
                askForContactPermission();
                break;
            default:
                break;
        }
    }

    /**
     * On Android 6 and later without contacts permission, it first shows the explanation dialog
     * (type 3), whose acceptance leads to the system request with code 1001. Otherwise own or
     * shareable events continue: a signed-in user gets the phone prompt, and anyone else the login
     * choice with fullLogin true.
     */
    public void askForContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(CreateEventActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (askForPermissionDialog == null) {
                askForPermissionDialog = new AskForPermissionDialog();
                askForPermissionDialog.setiDismissAskForPermissionDialog(this);
                askForPermissionDialog.setType(3);
                askForPermissionDialog.show(getSupportFragmentManager(), AskForPermissionDialog.class.getSimpleName());
            }

        } else {
            if (isEdit || isInviteFriends) {
                if (MainActivity.userInfo != null) {
                    showAlertUpdatePhone();
                } else {
                    chooseWayLogin(true);
                }
            }
        }
    }

    /**
     * Always closes and forgets the explanation dialog first. Type 3 accepted requests contacts
     * permission. Type 1 accepted opens the notification settings with code 1009, and type 1
     * declined continues the save through eventCreated without notifications.
     */
    @Override
    public void onDismissAskForPermission(int type, boolean isOke) {
        if (askForPermissionDialog != null) {
            askForPermissionDialog.dismissAllowingStateLoss();
            askForPermissionDialog = null;
        }

        if (isOke) {
            if (type == 3) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1001);
            } else if (type == 1) {
                Utils.showNotificationSetting(this, 1009);
            }
        } else if (type == 1) {
            eventCreated();
        }
    }

    /**
     * Does nothing while callbackManager is null. Otherwise it replaces any earlier LoginUtils and
     * shows the login methods. Without a network, a chosen method only shows a toast. The phone
     * method sets isLoginUsingPhone so that onActivityResult keeps phone results for this class,
     * and Google clears it.
     */
    private void chooseWayLogin(boolean fullLogin) {
        if (callbackManager != null) {
            if (loginUtils != null) {
                loginUtils.onDestroy();
            }
            loginUtils = new LoginUtils(this);
            loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(LoginMethod loginMethod, String countryCode, String phoneNumber, String isoCountryCode) {
                    if (NetworkController.isNetworkConnected(CreateEventActivity.this)) {
                        if (loginMethod == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                            loginUtils.loginFacebook(callbackManager);
                        } else if (loginMethod == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                            isLoginUsingPhone = true;
                            checkPhone(countryCode, phoneNumber, isoCountryCode);
                        } else if (loginMethod == LoginMethod.GOOGLE) {
                            isLoginUsingPhone = false;
                            loginUtils.loginGoogle();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }, CreateEventActivity.this, CreateEventActivity.this, CreateEventActivity.this, -1, null, false, fullLogin);
        }
    }

    /**
     * Asks the server what the phone number already has, then picks one of four paths. An
     * unregistered number without a password gets a register message and the login choice again. A
     * registered number with no password, Facebook or Google link gets FirebaseUI phone sign-in
     * (code 99) unless OTP is stopped. A registered number with a password opens
     * LoginByPhoneActivity (code 1006). A registered number linked to Facebook or Google gets a
     * message and the login choice again.
     */
    public void checkPhone(String countryCode, String phoneNumber, String isoCountryCode) {
        showProgressLoginDialog();
        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        ResponseCheckPhone.DataResponseCheckPhone dataResponseCheckPhone = response.body().getData();
                        boolean hasPassword = dataResponseCheckPhone.isHasPassword();
                        boolean isRegister = dataResponseCheckPhone.isRegistered();
                        boolean hasFbId = dataResponseCheckPhone.isHasFbId();
                        boolean hasGgId = dataResponseCheckPhone.isHasGgId();
                        if (!isRegister && !hasPassword) {
                            Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else if (isRegister && !hasPassword && !hasFbId && !hasGgId) {
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                                List<AuthUI.IdpConfig> providers = new ArrayList<>();
                                providers.add(
                                        new AuthUI.IdpConfig.PhoneBuilder()
                                                .setDefaultNumber(countryCode + phoneNumber)
                                                .build());

// Create and launch sign-in intent
                                Intent signInIntent = AuthUI.getInstance()
                                        .createSignInIntentBuilder()
                                        .setAvailableProviders(providers)
                                        .build();
                                startActivityForResult(signInIntent, 99);
                            } else {
                                Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                    @Override
                                    public void onDismissAlertDialog() {
                                        chooseWayLogin(false);
                                    }
                                });
                            }
                        } else if (isRegister && hasPassword) {
                            Intent intent = new Intent(CreateEventActivity.this, LoginByPhoneActivity.class);
                            intent.putExtra("type_login", 1);
                            intent.putExtra("phone_number", phoneNumber);
                            intent.putExtra("country_code", countryCode);
                            intent.putExtra("country_code_iso", isoCountryCode);
                            intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                            intent.putExtra("has_fb_id", dataResponseCheckPhone.isHasFbId());
                            intent.putExtra("has_google_id", dataResponseCheckPhone.isHasGgId());
                            startActivityForResult(intent, 1006);
                        } else if (isRegister && (hasFbId || hasGgId)) {
                            Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else {
                            Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                // A failed check only logs; the user sees the progress dialog close and nothing
                // else.
                dismissProgressLoginDialog();
                Log.e(ResponseCheckPhone.class.getSimpleName(), "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_API_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * Shows the success dialog with the insert flag and logs the success event; both branches
     * build the same dialog.
     */
    private void createEventSuccessful(boolean isCreateEvent) {
        if (eventModel.getLocalId() == -1) {
            CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(CreateEventActivity.this, eventModel, isCreateEvent);
            dialog.show();
        } else {
            CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(CreateEventActivity.this, eventModel, isCreateEvent);
            dialog.show();
        }

        Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
    }

    /**
     * Opens the invite dialog, then, when the user has a phone number, checks the signed-in device
     * limit and, for a partial login, shows the phone popup.
     */
    private void checkInviteFriends(boolean fullLogin) {
        inviteFriends();
        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
            Utils.checkFullDevicesLogin(CreateEventActivity.this, fullLogin);
            if (!fullLogin) {
                Utils.showPopupUpdatePhoneNumber(CreateEventActivity.this, false);
            }
        }
    }

    /**
     * Called by LoginUtils after a login from this screen; it continues into the invite flow with
     * the login's fullLogin flag.
     */
    @Override
    public void successLogin(int typeLogin, String msg, boolean isLoginNow, boolean fullLogin) {
        checkInviteFriends(fullLogin);
    }

    /**
     * Needs a signed-in user and a live MainActivity, since both are read here. A user without a
     * phone number, while OTP is allowed, is asked to add one: accepting starts phone setup with
     * isLoginUsingPhone set, and declining opens the invite dialog. Users with a phone go straight
     * to the invite dialog.
     */
    private void showAlertUpdatePhone() {
        if (TextUtils.isEmpty(MainActivity.userInfo.getPhone()) && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
            new AlertDialog.Builder(this).setTitle("Cập nhật số điện thoại")
                    .setMessage("Vui lòng cập nhật số điện thoại của bạn để bạn bè có thể mời bạn tham gia sự kiện & đội ngũ Lịch Việt hỗ trợ bạn tốt hơn.")
                    .setPositiveButton("Cập nhật số điện thoại", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isLoginUsingPhone = true;
                            Utils.setupPhoneNumber(CreateEventActivity.this, true);
                        }
                    }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    inviteFriends();
                }
            }).show();
        } else {
            inviteFriends();
        }
    }

    /**
     * Keeps the password for a later account link, then starts FirebaseUI phone sign-in with the
     * number prefixed by MainActivity's dial code, using request code 999.
     */
    public void phoneLogin(String phone, String password) {
        this.password = password;
        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        providers.add(
                new AuthUI.IdpConfig.PhoneBuilder()
                        .setDefaultNumber(MainActivity.getInstance().dialCode + phone)
                        .build());

// Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();
        startActivityForResult(signInIntent, 999);
    }

    /**
     * Opens at most one invite dialog. New events and own saved events open as owner. For a shared
     * event, its owner is put first as a chosen friend, and the friends picked earlier follow. For
     * example, a shared event with two earlier picks opens with three entries, owner first.
     */
    private void inviteFriends() {
        if (inviteFriendsDialog == null) {
            inviteFriendsDialog = new InviteFriendsDialog();
            inviteFriendsDialog.setDelegate(this);
            List<FriendModel> friendModels = new ArrayList<>();
            boolean isSave = false;
            boolean isOwner = false;
            if (mEventId == -1) {
                isOwner = true;
            } else {
                isSave = true;
                if (eventModel != null && !TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
                    isOwner = false;
                } else {
                    isOwner = true;
                }

                if (!isOwner) {
                    FriendModel friendModel = new FriendModel();
                    friendModel.setName(eventModel.getOwnerName());
                    friendModel.setAvatar(eventModel.getOwnerAvatar());
                    friendModel.setShareWith(String.valueOf(eventModel.getCreateBy()));
                    friendModel.setChoose(true);
                    friendModels.add(friendModel);
                }
            }

            if (this.friendModels != null && !this.friendModels.isEmpty()) {
                friendModels.addAll(this.friendModels);
            }
            inviteFriendsDialog.setData(allowFriendShare, friendModels, isSave, isOwner, String.valueOf(eventModel.getCreateBy()));
            inviteFriendsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            inviteFriendsDialog.show(getSupportFragmentManager(), InviteFriendsDialog.class.getSimpleName());
            if (isSave) {
                Utils.logEvent(getApplicationContext(), "Tapped", "Sửa sự kiện", "Mời bạn bè tham gia");
            }
        }
    }

    /**
     * Forgets the dialog so it can be opened again; only an accepted result replaces the stored
     * friends and sharing flag.
     */
    @Override
    public void onDismissInviteFriendsDialog(boolean isAccept, boolean allowFriendShare, List<FriendModel> friendModels) {
        if (inviteFriendsDialog != null) {
            inviteFriendsDialog = null;
        }

        if (isAccept) {
            setDataInviteFriend(allowFriendShare, friendModels, false);
        }
    }

    /**
     * Stores the flag and list even when the list is empty, but only a non-empty list updates the
     * count and preview. The preview shows at most the first three. For example, five friends show
     * "(5)" and three avatars.
     */
    private void setDataInviteFriend(boolean allowFriendShare, List<FriendModel> friendModels, boolean isApiCreateEvent) {
        this.allowFriendShare = allowFriendShare;
        this.friendModels = friendModels;
        if (this.friendModels != null && !this.friendModels.isEmpty()) {
            tvNumberFriendsInvited.setText("(" + friendModels.size() + ")");
            List<FriendModel> previewFriends = new ArrayList<>();
            if (friendModels.size() <= 3) {
                previewFriends = friendModels;
            } else {
                for (int i = 0; i < 3; i++) {
                    previewFriends.add(friendModels.get(i));
                }
            }
            FriendsInvitedAdapter friendsInvitedAdapter = new FriendsInvitedAdapter();
            friendsInvitedAdapter.setData(previewFriends, CreateEventActivity.this, allowFriendShare);
            recyclerView.setAdapter(friendsInvitedAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            // Greys the invite label only for events shared by another user, loaded from the
            // database, that do not allow further sharing.
            if (!allowFriendShare && isApiCreateEvent && eventModel != null && !TextUtils.isEmpty(eventModel.getOwnerName()) && !TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
                TextView textView = findViewById(R.id.edt_invite_friend);
                textView.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
            }
        }
    }

    /**
     * Hides the keyboard using the name field's window token; any view in the window would serve.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (etEventName != null) {
            imm.hideSoftInputFromWindow(etEventName.getWindowToken(), 0);
        }
    }

    /**
     * Builds a preview copy the way createEvent fills the model, but without touching eventModel,
     * without requiring a name (the hint is used instead), and without shares or the notification
     * check. It returns null when the start is after the end.
     */
    private EventModel getPreviewEventModel() {
        EventModel temp = eventModel.clone();
        String title = etEventName.getText().toString();
        if (TextUtils.isEmpty(title)) {
            temp.setTitle(etEventName.getHint().toString());
        } else {
            temp.setTitle(title);
        }

        if (calStart.after(calEnd)) {
            Toast.makeText(this, "Ngày bắt đầu phải nhỏ hơn ngày kết thúc!", Toast.LENGTH_SHORT).show();
            return null;
        }

        TimeZone mTimeZone = TimeZone.getDefault();
        temp.setTimezone(mTimeZone.getID());
        temp.setTimezoneoffset(mTimeZone.getRawOffset());
        temp.setCategoryId(1);
        temp.setEventRSVP("1");
        // When the switch is on, the times of calStart and calEnd are zeroed in place, so the
        // form's own dates change as a side effect of previewing.
        if (switchCompat.isChecked()) {
            temp.setAllDay(1);
            calStart.set(Calendar.HOUR_OF_DAY, 0);
            calStart.set(Calendar.MINUTE, 0);
            calStart.set(Calendar.SECOND, 0);
            calEnd.set(Calendar.HOUR_OF_DAY, 0);
            calEnd.set(Calendar.MINUTE, 0);
            calEnd.set(Calendar.SECOND, 0);
        } else {
            temp.setAllDay(0);
        }

        temp.setStartDate(EventUtil.convertDateToString(calStart.getTime(), EventUtil.dateFormat));
        temp.setEndDate(EventUtil.convertDateToString(calEnd.getTime(), EventUtil.dateFormat));
        if (btnAmLich.isFocus()) {
            temp.setDateType(1);
        } else {
            temp.setDateType(0);
        }

        temp.setCurrentStartDate(temp.getCalStart());

        if (TextUtils.isEmpty(temp.getCreateTime())) {
            temp.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if (temp.getTypeId() != 17) {
                temp.setCreateBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
            }
        }


        if (!TextUtils.equals(temp.getCalendarId(), oldCalendarId)) {
            temp.setChangeType(4);
        }

        // Change type ends as 1 unless a type 17 event's calendar differs from a non-empty
        // oldCalendarId, in which case it becomes 4 and carries the old id.
        temp.setChangeType(1);
        if (temp.getTypeId() == 17) {
            if (!TextUtils.isEmpty(oldCalendarId)) {
                if (!oldCalendarId.equals(temp.getCalendarId())) {
                    temp.setOldCalendarId(oldCalendarId);
                    temp.setChangeType(4);
                }
            }

            // A Google event with no Google id yet gets the "accepted" attendee status before its
            // Google metadata is built.
            if (TextUtils.isEmpty(temp.getGoogleCalendarId())) {
                temp.setStatusAttendee("accepted");
            }

            temp.setUpGoogleEventMetadata();
        }
        return temp;
    }

    private boolean createEvent() {
        // Rejects an empty name and a start after the end. Equal start and end pass, because
        // after() is strict. For example, 10:00 to 09:30 shows the date toast and returns false
        // with the model untouched.
        String title = etEventName.getText().toString();
        if (etEventName == null || title.length() == 0) {
            Toast.makeText(this, "Tên sự kiện không được để trống!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (calStart.after(calEnd)) {
            Toast.makeText(this, "Ngày bắt đầu phải nhỏ hơn ngày kết thúc!", Toast.LENGTH_SHORT).show();
            return false;
        }

        eventModel.setTitle(title);
        TimeZone mTimeZone = TimeZone.getDefault();
        eventModel.setTimezone(mTimeZone.getID());
        eventModel.setTimezoneoffset(mTimeZone.getRawOffset());
        eventModel.setCategoryId(1);
        eventModel.setEventRSVP("1");
        // When the switch is on, both calendars are moved to 00:00:00 in place. For example, 14:30
        // to 15:30 becomes 00:00 to 00:00 on the same day, which still passes the check above
        // because it already ran.
        if (switchCompat.isChecked()) {
            eventModel.setAllDay(1);
            calStart.set(Calendar.HOUR_OF_DAY, 0);
            calStart.set(Calendar.MINUTE, 0);
            calStart.set(Calendar.SECOND, 0);
            calEnd.set(Calendar.HOUR_OF_DAY, 0);
            calEnd.set(Calendar.MINUTE, 0);
            calEnd.set(Calendar.SECOND, 0);
        } else {
            eventModel.setAllDay(0);
        }
        eventModel.setStartDate(EventUtil.convertDateToString(calStart.getTime(), EventUtil.dateFormat));
        eventModel.setEndDate(EventUtil.convertDateToString(calEnd.getTime(), EventUtil.dateFormat));
        // The date type comes from the lunar button's focus rather than the model, so the last
        // button tapped decides it.
        if (btnAmLich.isFocus()) {
            eventModel.setDateType(1);
        } else {
            eventModel.setDateType(0);
        }

        // Only the first save sets the creation time. The creator id is set for non-Google events,
        // with 0 when signed out.
        if (TextUtils.isEmpty(eventModel.getCreateTime())) {
            eventModel.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if (eventModel.getTypeId() != 17) {
                eventModel.setCreateBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
            }
        }

        if (!TextUtils.equals(eventModel.getCalendarId(), oldCalendarId)) {
            eventModel.setChangeType(4);
        }

        // For type 17, updateGoogleCalendarEvent moves the event between calendars when the change
        // type is 4, and otherwise fetches it from its current calendar.
        eventModel.setChangeType(1);
        if (eventModel.getTypeId() == 17) {
            if (!TextUtils.isEmpty(oldCalendarId)) {
                if (!oldCalendarId.equals(eventModel.getCalendarId())) {
                    eventModel.setOldCalendarId(oldCalendarId);
                    eventModel.setChangeType(4);
                }
            }

            if (TextUtils.isEmpty(eventModel.getGoogleCalendarId())) {
                eventModel.setStatusAttendee("accepted");
            }

            eventModel.setUpGoogleEventMetadata();

        }

        // For example, friends whose shareWith values are "12" and "34" give "12,34", and the flag
        // is "1" only when further sharing was allowed. With no invited friends, the model's
        // earlier share fields stay as they were.
        if (friendModels != null && !friendModels.isEmpty()) {
            String shareFlag;
            if (!allowFriendShare) {
                shareFlag = "0";
            } else {
                shareFlag = "1";
            }

            eventModel.setAllowFriendShare(shareFlag);
            eventModel.setShares(friendModels);
            StringBuilder shareWith = new StringBuilder();
            for (FriendModel friendModel : friendModels) {
                if (!TextUtils.isEmpty(shareWith.toString())) {
                    shareWith.append(",");
                }

                shareWith.append(friendModel.getShareWith());
            }
            eventModel.setShareWith(shareWith.toString());
        }


        // An event with alerts but app notifications turned off is not saved yet. The explanation
        // dialog (type 1) is shown, and the model has already been filled by this point. Declining
        // the dialog saves anyway through eventCreated.
        if ((eventModel.getAlertModels() != null && eventModel.getAlertModels().size() > 0) && !Utils.areNotificationsEnabled(CreateEventActivity.this)) {
            if (askForPermissionDialog == null) {
                if (getSupportFragmentManager() != null) {
                    askForPermissionDialog = new AskForPermissionDialog();
                    askForPermissionDialog.setiDismissAskForPermissionDialog(this);
                    askForPermissionDialog.setType(1);
                    askForPermissionDialog.show(getSupportFragmentManager(), AskForPermissionDialog.class.getSimpleName());
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Type 0 is the repeat dialog, and the first chosen item decides: position 5 opens the custom
     * repeat screen, and any other position stores the item's title as the repeat rule. Any other
     * type is the alert dialog, whose chosen items become the alert type string and the display
     * text, as in changeDefaultAlert.
     */
    @Override
    public void onChooseEventLoop(int type, ArrayList<ItemChooseEventModel> items) {
        int position = 0;
        if (type == 0) {
            while (true) {
                if (position >= items.size()) {
                    break;
                } else if (items.get(position).isChoosed()) {
                    if (position == 5) {
                        // The custom screen gets the model itself and answers through
                        // onActivityResult with REQUEST_CODE_CUSTOM_REPEAT.
                        Intent intent = new Intent(this, CustomRruleRepeatEventActivity.class);
                        intent.putExtra("event", this.eventModel);
                        startActivityForResult(intent, REQUEST_CODE_CUSTOM_REPEAT);
                        return;
                    }
                    this.eventModel.setLoopInfo(items.get(position).getTitle());
                    ((TextView) findViewById(R.id.tv_loop)).setText(EventUtil.getStringLoopInfo(this, items.get(position).getTitle()));
                    return;
                } else {
                    position++;
                }
            }
        } else {
            // If nothing is chosen, both strings stay empty and setAlertType gets an empty string.
            String alertTypes = "";
            String notifyText = "";
            int index = 0;
            ArrayList<GoogleCalendarMetadata.EventReminder> reminders = new ArrayList<>();
            // The first chosen item starts the text; the chosen items after it are appended below.
            for (; (notifyText == null || notifyText.length() == 0) && index >= 0 && items.size() > index; index++) {
                if (items.get(index).isChoosed()) {
                    AlertTypeModel alertTypeModel = new AlertTypeModel(items.get(index).getIdItem());
                    notifyText = index > 0 ? EventUtil.getStringEventNotify(alertTypeModel, this.eventModel.getAllDay() == 1) : "Không nhắc";
                    String typeNotification = EventUtil.getTypeNotification(index);
                    if (this.eventModel.getAllDay() == 1) {
                        boolean isGoogle = false;
                        if (this.eventType == 17) {
                            isGoogle = true;
                        }
                        typeNotification = EventUtil.getTypeNotificationAllDay(index, isGoogle);
                    }
                    if (!TextUtils.isEmpty(typeNotification) && typeNotification.equalsIgnoreCase("OTHER")) {
                        typeNotification = items.get(index).getIdItem();
                    }
                    GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                    eventReminder.setMethod("popup");
                    eventReminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                    reminders.add(eventReminder);
                    // Only the first chosen item sets alertTypes. Later items are appended with commas,
                    // so three chosen items give "a,b,c", and the display text gets one line per
                    // item.
                    alertTypes = typeNotification;
                }
            }
            while (index < items.size()) {
                if (items.get(index).isChoosed()) {
                    AlertTypeModel alertTypeModel = new AlertTypeModel(items.get(index).getIdItem());
                    notifyText = notifyText + "\n" + EventUtil.getStringEventNotify(alertTypeModel, this.eventModel.getAllDay() == 1);
                    String typeNotification = EventUtil.getTypeNotification(index);
                    if (this.eventModel.getAllDay() == 1) {
                        typeNotification = EventUtil.getTypeNotificationAllDay(index, this.eventType == 17);
                    }
                    if (!TextUtils.isEmpty(typeNotification) && typeNotification.equalsIgnoreCase("OTHER")) {
                        typeNotification = items.get(index).getIdItem();
                    }
                    alertTypes = alertTypes + "," + typeNotification;
                    GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                    eventReminder.setMethod("popup");
                    eventReminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                    reminders.add(eventReminder);
                }
                index++;
            }
            // Only an accepted alert list updates the text. A refused one shows the five-reminder
            // toast, and the text keeps showing the previous alerts.
            if (this.eventModel.setAlertType(alertTypes)) {
                ((TextView) findViewById(R.id.tv_notification)).setText(notifyText);
            } else {
                Toast.makeText(this, "Sự kiện Google Calendar chỉ cho phép lưu tối đa 5 thông báo. Vui lòng lựa chọn lại", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds a clone of the snapshot from the screen, the way createEvent does. Only the fields
     * copied here (title, dates, all-day, solar or lunar) can differ from the snapshot. A
     * difference asks for confirmation before closing; no difference closes at once.
     */
    @Override
    public void onBackPressed() {
        EventModel clone = this.initializedEventModel.clone();
        clone.setTitle(this.etEventName.getText().toString());
        TimeZone timeZone = TimeZone.getDefault();
        clone.setTimezone(timeZone.getID());
        clone.setTimezoneoffset(timeZone.getRawOffset());
        clone.setCategoryId(1);
        clone.setEventRSVP("1");
        // As in createEvent, the all-day switch zeroes the times of calStart and calEnd in place.
        if (this.switchCompat.isChecked()) {
            clone.setAllDay(1);
            this.calStart.set(Calendar.HOUR_OF_DAY, 0);
            this.calStart.set(Calendar.MINUTE, 0);
            this.calStart.set(Calendar.SECOND, 0);
            this.calEnd.set(Calendar.HOUR_OF_DAY, 0);
            this.calEnd.set(Calendar.MINUTE, 0);
            this.calEnd.set(Calendar.SECOND, 0);
        } else {
            clone.setAllDay(0);
        }
        clone.setStartDate(EventUtil.convertDateToString(this.calStart.getTime(), EventUtil.dateFormat));
        clone.setEndDate(EventUtil.convertDateToString(this.calEnd.getTime(), EventUtil.dateFormat));
        if (this.btnAmLich.isFocus()) {
            clone.setDateType(1);
        } else {
            clone.setDateType(0);
        }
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
        if (clone.getTypeId() == 17) {
            if (!TextUtils.isEmpty(this.oldCalendarId) && !this.oldCalendarId.equals(clone.getCalendarId())) {
                clone.setOldCalendarId(this.oldCalendarId);
                clone.setChangeType(4);
            }
            if (TextUtils.isEmpty(clone.getGoogleCalendarId())) {
                clone.setStatusAttendee("accepted");
            }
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

    /**
     * Writes the picked date into the start or end calendar according to typeDate, keeping the
     * time of day, and returns before touching the end when the start was chosen. The month
     * arrives 0-based and is shown plus one.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (this.typeDate == 0) {
            this.calStart.set(Calendar.YEAR, year);
            this.calStart.set(Calendar.MONTH, month);
            this.calStart.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            this.tvDateStart.setText(dayOfMonth + " tháng" + (month + 1) + "\n" + year);
            return;
        }
        this.calEnd.set(Calendar.YEAR, year);
        this.calEnd.set(Calendar.MONTH, month);
        this.calEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.tvDateEnd.setText(dayOfMonth + " tháng" + (month + 1) + "\n" + year);
    }

    /**
     * Takes the dialog's calendar objects as the new start and end, and redraws both with the
     * current all-day and date type.
     */
    @Override
    public void onDateSet(Calendar start, Calendar end) {
        this.calStart = start;
        this.calEnd = end;
        this.tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(start, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        this.tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(end, this.eventModel.getAllDay(), this.eventModel.getDateType()));
    }

    /**
     * Reads the picked day from LVNCore, converting its 1-based month, and keeps the start no
     * later than the end by copying one over the other. For all-day events of types 5, 1 and 568,
     * start and end are made identical. For example, picking an end on the 8th when the start is
     * the 10th replaces the start with a copy of the end. LVNCore's date is restored to the saved
     * day afterwards.
     */
    @Override
    public void onClickSelectDay() {
        int[] currentDate = LVNCore.getCurrentDate();
        if (this.typeDate == 0) {
            this.calStart.set(Calendar.YEAR, currentDate[0]);
            this.calStart.set(Calendar.MONTH, currentDate[1] - 1);
            this.calStart.set(Calendar.DAY_OF_MONTH, currentDate[2]);
            if (this.calEnd.before(this.calStart)) {
                this.calEnd = (Calendar) this.calStart.clone();
            } else if ((this.eventType == 5 || this.eventModel.getTypeId() == 5 || this.eventType == 1 || this.eventModel.getTypeId() == 1 || this.eventType == 568 || this.eventModel.getTypeId() == 568) && this.eventModel != null && this.eventModel.getAllDay() == 1) {
                this.calEnd = (Calendar) this.calStart.clone();
            }
        } else {
            this.calEnd.set(Calendar.YEAR, currentDate[0]);
            this.calEnd.set(Calendar.MONTH, currentDate[1] - 1);
            this.calEnd.set(Calendar.DAY_OF_MONTH, currentDate[2]);
            if (this.calEnd.before(this.calStart)) {
                this.calStart = (Calendar) this.calEnd.clone();
            } else if ((this.eventType == 5 || this.eventModel.getTypeId() == 5 || this.eventType == 1 || this.eventModel.getTypeId() == 1 || this.eventType == 568 || this.eventModel.getTypeId() == 568) && this.eventModel != null && this.eventModel.getAllDay() == 1) {
                this.calStart = (Calendar) this.calEnd.clone();
            }
        }
        this.tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(this.calStart, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        this.tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(this.calEnd, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        LVNCore.setSolarDate(this.oldCurrentDay[0], this.oldCurrentDay[1], this.oldCurrentDay[2], 0, 0, 0);
    }

    /**
     * Pushes the edited model to the Google event on a background task. It returns at once without
     * a stored secret key, and runs nothing when the event's calendar is missing from the cached
     * list. The account's stored token is refreshed through the client secret asset. The event is
     * moved first for change type 4, or fetched otherwise. Local fields are merged into it and it
     * is updated, and the returned event is stored locally with change type 0 and the same local
     * id.
     */
    private void updateGoogleCalendarEvent() {
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        // Captured before the task starts; this start date is what the result intent reports.
        final String startDate = this.eventModel.getStartDate();
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }
        String calendarId = this.eventModel.getCalendarId();
        CalendarListModel calendarListModel = Utils.getMapCalendarList(this).get(this.eventModel.getAccountId());
        CalendarListModel.CalendarModel calendarModel = null;
        if (!(calendarListModel == null || calendarListModel.getListCalendar() == null)) {
            for (CalendarListModel.CalendarModel next : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(next.getId(), calendarId)) {
                    calendarModel = next;
                }
            }
        }
        if (calendarModel != null) {
            final Context applicationContext = getApplicationContext();
            final CalendarListModel.CalendarModel finalCalendarModel = calendarModel;
            new AsyncTask<Void, String, Void>() {
                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    CreateEventActivity.this.showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    String accounts = Utils.getSharedPreferences(applicationContext).getString("LIST_ACCOUNT_NAME", "");
                    if (!TextUtils.isEmpty(accounts)) {
                        this.listSignalModel = new Gson().fromJson(accounts, new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType());
                    }
                    // The account is matched by its signal name, either "email_" plus the account
                    // id or the id itself.
                    ArrayList<GetSignalListResult.SignalModel> signalModels = this.listSignalModel;
                    if (signalModels != null) {
                        int i = 0;
                        while (true) {
                            if (i >= signalModels.size()) {
                                break;
                            } else if (TextUtils.equals(signalModels.get(i).getSignal(), "email_" + CreateEventActivity.this.eventModel.getAccountId()) || TextUtils.equals(signalModels.get(i).getSignal(), CreateEventActivity.this.eventModel.getAccountId())) {
                                this.signalModel = signalModels.get(i);
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    if (this.signalModel == null) {
                        return null;
                    }
                    HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                    JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
                    try {
                        InputStream secretStream = applicationContext.getAssets().open("client_secret.json");
                        GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(secretStream)));
                        secretStream.close();
                        GoogleClientSecrets.Details details = clientSecrets.getDetails();
                        if (!(details == null || TextUtils.isEmpty(this.signalModel.getAccessToken()))) {
                            // The stored getAccessToken value is sent as the refresh token, and
                            // the credential below is built with it as the refresh token and the
                            // new token as the access token.
                            GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(httpTransport, jsonFactory, this.signalModel.getAccessToken(), details.getClientId(), details.getClientSecret()).execute();
                            if (!(googleTokenResponse == null || TextUtils.isEmpty(googleTokenResponse.getAccessToken()))) {
                                GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport).setClientSecrets(clientSecrets).setJsonFactory(jsonFactory).build().setRefreshToken(this.signalModel.getAccessToken()).setAccessToken(googleTokenResponse.getAccessToken());
                                com.google.api.services.calendar.Calendar calendar = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(applicationContext.getString(R.string.app_name)).build();
                                Event googleEvent = (CreateEventActivity.this.eventModel.getChangeType() == 4 ? calendar.events().move(CreateEventActivity.this.eventModel.getOldCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId(), CreateEventActivity.this.eventModel.getCalendarId()).execute() : calendar.events().get(CreateEventActivity.this.eventModel.getCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId()).execute());
                                if (googleEvent != null) {
                                    Log.i("EventUtil", "updateGoogleEvent111111111111111111");
                                    Event mergedEvent = EventUtil.updateGoogleEvent(CreateEventActivity.this.eventModel, googleEvent);
                                    Event updatedEvent = calendar.events().update(CreateEventActivity.this.eventModel.getCalendarId(), mergedEvent.getId(), mergedEvent).execute();
                                    if (updatedEvent != null) {
                                        int localId = CreateEventActivity.this.eventModel.getLocalId();
                                        EventModel eventModel = new EventModel(updatedEvent, finalCalendarModel, CreateEventActivity.this.eventModel.getAccountId());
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
                        // On a 4xx answer it retries once with a fresh token, this time only
                        // fetching and updating, without the move.
                        if (statusCode >= 400 && statusCode < 500) {
                            Context context = applicationContext;
                            if (context != null) {
                                try {
                                    InputStream secretStream = context.getAssets().open("client_secret.json");
                                    GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(secretStream)));
                                    secretStream.close();
                                    GoogleClientSecrets.Details details = clientSecrets.getDetails();
                                    if (!(details == null || TextUtils.isEmpty(this.signalModel.getAccessToken()))) {
                                        GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(httpTransport, jsonFactory, this.signalModel.getAccessToken(), details.getClientId(), details.getClientSecret()).execute();
                                        if (!(googleTokenResponse == null || TextUtils.isEmpty(googleTokenResponse.getAccessToken()))) {
                                            GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport).setClientSecrets(clientSecrets).setJsonFactory(jsonFactory).build().setRefreshToken(this.signalModel.getAccessToken()).setAccessToken(googleTokenResponse.getAccessToken());
                                            Log.e(CreateEventActivity.this.TAG, "=======> email: " + CreateEventActivity.this.eventModel.getAccountId());
                                            com.google.api.services.calendar.Calendar calendar = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(applicationContext.getString(R.string.app_name)).build();
                                            Event googleEvent = calendar.events().get(CreateEventActivity.this.eventModel.getCalendarId(), CreateEventActivity.this.eventModel.getGoogleCalendarId()).execute();
                                            if (googleEvent != null) {
                                                Log.i("EventUtil", "updateGoogleEvent2222222222222222");
                                                Event mergedEvent = EventUtil.updateGoogleEvent(CreateEventActivity.this.eventModel, googleEvent);
                                                Event updatedEvent = calendar.events().update(CreateEventActivity.this.eventModel.getCalendarId(), mergedEvent.getId(), mergedEvent).execute();
                                                if (updatedEvent != null) {
                                                    int localId = CreateEventActivity.this.eventModel.getLocalId();
                                                    EventModel eventModel = new EventModel(updatedEvent, finalCalendarModel, CreateEventActivity.this.eventModel.getAccountId());
                                                    eventModel.setChangeType(0);
                                                    eventModel.setLocalId(localId);
                                                    DatabaseEventHelper.updateEvent(eventModel);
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
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    CreateEventActivity.this.dismissProgressDialog();
                    Context context = applicationContext;
                    if (context != null) {
                        EventUtil.clearData();
                        EventUtil.init(context);
                        Intent intent = new Intent();
                        intent.putExtra("key_date_modify", startDate);
                        CreateEventActivity.this.setResult(Activity.RESULT_OK, intent);
                        CalendarManager.init();
                    }
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);
                    String accountName = values[0];
                    Context context = applicationContext;
                    if (context != null && !TextUtils.isEmpty(accountName)) {
                        Toast.makeText(context, "Không thể lấy sự kiện google calendar từ tài khoản " + accountName + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Registers MainActivity's callback manager and MainActivity with Facebook's LoginManager when
     * MainActivity is still alive. It also releases this screen's LoginUtils and closes the sync
     * progress dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            LoginManager.getInstance().registerCallback(MainActivity.getInstance().getCallBackManager(), MainActivity.getInstance());
        }

        if (loginUtils != null) {
            loginUtils.onDestroy();
        }

        dismissProgressDialog();

    }


    /**
     * Required by IFinishGetListFilmFollow; nothing happens here.
     */
    @Override
    public void finishGetListFilmFollow(int type, String typeFilmFollow, boolean isLoadAllData) {

    }

    /**
     * Required by an implemented interface; nothing happens here.
     */
    @Override
    public void onCloseDialog() {

    }

    /**
     * Returns the "REQUEST_CODE" extra read in onCreate, or -1.
     */
    public int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Required by ILoginUtils; a cancelled login needs no action here.
     */
    @Override
    public void cancelLogin(int resultCode, String data) {

    }

    /**
     * Creates the Google event on a background task for a newly saved type 17 event. It needs a
     * stored secret key and the event's calendar in the cached list for its account, and returns
     * without a result otherwise. The found account's token is refreshed, the event is inserted,
     * and the returned Google id is written onto eventModel, which is marked synced and saved
     * locally. A 4xx answer is retried once with a fresh token.
     */
    private void insertGoogleCalendarEvent() {
        final Context context = getApplicationContext();
        String defaultAccount = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        // Captured before the task starts; this start date is what the result intent reports.
        final String startDate = eventModel.getStartDate();

        if (TextUtils.isEmpty(defaultAccount)) {
            return;
        }

        String calendarId = eventModel.getCalendarId();
        CalendarListModel calendarListModel = Utils.getMapCalendarList(this).get(eventModel.getAccountId());
        CalendarListModel.CalendarModel calendarModel = null;
        if (calendarListModel == null || calendarListModel.getListCalendar() == null) {
            return;
        } else {
            for (CalendarListModel.CalendarModel item : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(item.getId(), calendarId)) {
                    calendarModel = item;
                }
            }
        }
        if (calendarModel == null) {
            return;
        }
        new AsyncTask<Void, String, Void>() {
            ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
            GetSignalListResult.SignalModel signalModel = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Find the stored Google account that owns this event
                String accounts = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                if (!TextUtils.isEmpty(accounts)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {}.getType();
                    listSignalModel = gson.fromJson(accounts, listType);
                }
                if (listSignalModel != null) {
                    for (int i = 0; i < listSignalModel.size(); i++) {
                        GetSignalListResult.SignalModel signal = listSignalModel.get(i);
                        if (TextUtils.equals(signal.getSignal(), "email_" + eventModel.getAccountId())
                                || TextUtils.equals(signal.getSignal(), eventModel.getAccountId())) {
                            signalModel = signal;
                            break;
                        }
                    }
                }
                if (signalModel == null) {
                    return null;
                }
                HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
                try {
                    InputStream in = context.getAssets().open("client_secret.json");
                    GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(in)));
                    in.close();
                    GoogleClientSecrets.Details details = clientSecrets.getDetails();
                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                        GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(
                                httpTransport,
                                jsonFactory,
                                signalModel.getAccessToken(),
                                details.getClientId(),
                                details.getClientSecret()
                        ).execute();
                        if (googleTokenResponse != null && !TextUtils.isEmpty(googleTokenResponse.getAccessToken())) {
                            String accessToken = googleTokenResponse.getAccessToken();
                            GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport)
                                    .setClientSecrets(clientSecrets)
                                    .setJsonFactory(jsonFactory)
                                    .build()
                                    .setRefreshToken(signalModel.getAccessToken())
                                    .setAccessToken(accessToken);
                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(context.getString(R.string.app_name)).build();
                            Log.i("EventUtil", "createGoogleEvent1111111111111");
                            com.google.api.services.calendar.model.Event event = EventUtil.createGoogleEvent(eventModel);
                            com.google.api.services.calendar.model.Event insertedEvent = mService.events().insert(eventModel.getCalendarId(), event).execute();
                            // Without a returned event, the local row keeps its earlier change
                            // type.
                            if (insertedEvent != null) {
                                eventModel.setGoogleCalendarId(insertedEvent.getId());
                                // Mark the event as synced
                                eventModel.setChangeType(0);
                                DatabaseEventHelper.updateEvent(eventModel);
                            }
                        }
                    }

                } catch (GoogleJsonResponseException gjre) {
                    int statusCode = gjre.getStatusCode();
                    Log.e(TAG, "===========> gg json response ex: " + gjre.getMessage());
                    gjre.printStackTrace();

                    if (statusCode >= 400 && statusCode < 500) {
                        // Refresh the access token and try once more
                        if (context != null) {
                            try {
                                InputStream in = context.getAssets().open("client_secret.json");
                                GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(in)));
                                in.close();
                                GoogleClientSecrets.Details details = clientSecrets.getDetails();
                                if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                    GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(
                                            httpTransport,
                                            jsonFactory,
                                            signalModel.getAccessToken(),
                                            details.getClientId(),
                                            details.getClientSecret()
                                    ).execute();
                                    if (googleTokenResponse != null && !TextUtils.isEmpty(googleTokenResponse.getAccessToken())) {
                                        String accessToken = googleTokenResponse.getAccessToken();
                                        GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport)
                                                .setClientSecrets(clientSecrets)
                                                .setJsonFactory(jsonFactory)
                                                .build()
                                                .setRefreshToken(signalModel.getAccessToken())
                                                .setAccessToken(accessToken);
                                        Log.e(TAG, "=======> email: " + eventModel.getAccountId());
                                        com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(context.getString(R.string.app_name)).build();
                                        Log.i("EventUtil", "createGoogleEvent2222222222222222");
                                        com.google.api.services.calendar.model.Event event = EventUtil.createGoogleEvent(eventModel);
                                        com.google.api.services.calendar.model.Event insertedEvent = mService.events().insert(eventModel.getCalendarId(), event).execute();
                                        if (insertedEvent != null) {
                                            eventModel.setGoogleCalendarId(insertedEvent.getId());
                                            // Mark the event as synced
                                            eventModel.setChangeType(0);
                                            DatabaseEventHelper.updateEvent(eventModel);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "========> io exception: " + e.getMessage());
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "========> error while insert " + eventModel.getTitle() + ": " + e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                String accountName = values[0];
                if (context != null && !TextUtils.isEmpty(accountName)) {
                    Toast.makeText(context, "Không thể lấy sự kiện google calendar từ tài khoản " + accountName + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread: closes the progress dialog, rebuilds the event caches
                // and sets the result, even when the insert failed.
                super.onPostExecute(aVoid);
                dismissProgressDialog();
                if (context != null) {
                    EventUtil.clearData();
                    EventUtil.init(context);
                    Intent intent = new Intent();

                    intent.putExtra("key_date_modify", startDate);
                    setResult(RESULT_OK, intent);
                    CalendarManager.init();
                }
            }
        }.execute();
    }

    /**
     * Created once and reused for every sync or upload on this screen.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Separate from the sync dialog so that the phone check can show its own message.
     */
    private void showProgressLoginDialog() {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(this);
            progressLoginDialog.setMessage("Đang xử lý");
            progressLoginDialog.setIndeterminate(true);
        }
        progressLoginDialog.show();
    }

    /**
     * Safe to call before any dialog was created; onDestroy relies on that.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void dismissProgressLoginDialog() {
        if (progressLoginDialog != null) {
            progressLoginDialog.dismiss();
        }
    }

}
