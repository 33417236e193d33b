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

/**
 * This screen creates a new event, or edits a locally stored one chosen by the "id" extra. Saving
 * requires a logged-in user.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop,
        DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup, InviteFriendsDialog.IDismissInviteFriendsDialog,
        IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {
    private RecyclerView recyclerView;
    EditText etEventName;
    TextView tvNote, tvLoop, tvEventType, tvLocation, tvNotify;
    TextView tvDateStart, tvDateEnd;
    SwitchCompat switchCompat;
    LinearLayout layoutEdit;
    ImageView imgCover, imgAvatar;
    ProgressDialog progressDialog;
    NestedScrollView scrollView;
    EventModel eventModel;
    Calendar calStart, calEnd;
    int eventType;
    CustomLayoutDate customLayoutDate;
    TextView tvCalendarAvatar, tvCalendarName, tvAddToCountUpDown;
    View layoutAddToCC;
    ImageView imgAddToCC;
    int[] dateCreateEvent;
    private TextView tvNumberFriendsInvited;
    ButtonAmDuong btnAmLich, btnDuongLich;
    /**
     * This becomes false for events shown read-only because they belong to another owner.
     */
    private boolean isEdit = true;
    private boolean isEditEvent = false;
    private boolean isChangeNotifyEditEvent = false;
    private boolean isInviteFriends = false;
    int typeDate = -1;
    boolean isDefaultAddToCC = false;
    String dateCreateEventStr = "";
    private int dateChoosing = 1;
    private int[] oldCurrentDay = new int[3];
    String oldCalendarId = "";
    private int requestCode = -1;

    private boolean isAddToCC = false;
    private boolean isExistInFavourite = false;
    private CallbackManager callbackManager;
    //view
    ProgressDialog progressLoginDialog;

    //var
    private int mEventId;
    private InviteFriendsDialog inviteFriendsDialog;
    private int heightStatusbar;
    private boolean isShouldShowAddToCC = false;
    private boolean isShowKeyBoard = false;
    private boolean isFromCC = false;
    private int disableEventFree = 0;
    private boolean isLoginUsingPhone = false;
    private EventModel initializedEventModel = null;
    private boolean allowFriendShare = false;
    private List<FriendModel> friendModels;
    private String password;
    private LoginUtils loginUtils;
    private String currentPhoneNumber = "";
    private int REQUEST_CODE_CUSTOM_REPEAT = 2000;
    private AskForPermissionDialog askForPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // A launcher MAIN intent that reaches a task which already has activities closes this
        // instance instead of opening a second create screen.
        if(!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

        if (getIntent() != null) {
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
            isFromCC = getIntent().getBooleanExtra("fromCC", false);
        }
        if(getIntent().hasExtra("editEvent")) {
            isEditEvent = getIntent().getBooleanExtra("editEvent",false);
        }
        
        // When the extra is absent the type is 7, which takes the generic name hint.
        eventType = getIntent().getIntExtra("eventType", 7);
        if (getIntent().hasExtra("defaultAddToCC"))
            isDefaultAddToCC = getIntent().getBooleanExtra("defaultAddToCC", false);

        dateCreateEventStr = getIntent().getStringExtra("dateCreateEvent");
        if(!TextUtils.isEmpty(dateCreateEventStr))
            dateCreateEvent = TimeUtils.getDateFromString(dateCreateEventStr);

        setContentView(R.layout.activity_create_event);

        // These flags draw the layout behind a transparent status bar. The toolbar padding below
        // makes up the height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        final CollapsingToolbarLayout collapsingToolbar =
                findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first offset callback, once layout has
                // given it a value, and is cached after that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The title shows only when the bar is fully collapsed, i.e. when the offset
                // equals minus (range minus status bar height). With a range of 300 and a status
                // bar of 72, that happens at offset -228. isShow makes sure the title is cleared
                // once, not on every offset change.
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
                    // The content is laid out under the status bar (LAYOUT_FULLSCREEN), so the
                    // toolbar is padded down by the status bar height and made that much taller
                    // than 56dp. heightStatusbar keeps its previous value when the measured height
                    // is 0.
                    int heightStatus = Utils.getStatusBarHeight(CreateEventActivity.this);
                    if (heightStatus > 0)
                        heightStatusbar = heightStatus;
                    toolbar.setPadding(0, heightStatus, 0, 0);

                    CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams)toolbar.getLayoutParams();
                    lp.height = heightStatus + Utils.convertDpToPixel(56.0F, CreateEventActivity.this);
                    toolbar.setLayoutParams(lp);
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

        mEventId = getIntent().getIntExtra("id", -1);

        QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
            @Override
            public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
                try {
                    // The config reply is asynchronous. Until it arrives, and whenever the body or
                    // its data is missing, disableEventFree stays 0 and free users can save
                    // events.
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

        // The default start is moved to the next half hour, with seconds cleared. Minutes 1–29
        // become :30, so 14:10 becomes 14:30. Minutes 31–59 become the next hour at :00, so 14:45
        // becomes 15:00. Minutes 0 and 30 stay as they are.
        calStart = Calendar.getInstance();
        calStart.set(Calendar.SECOND, 0);
        int currentMinute = calStart.get(Calendar.MINUTE);
        if(currentMinute > 0 && currentMinute < 30){
            calStart.set(Calendar.MINUTE, 30);
        }

        if(currentMinute > 30 && currentMinute <= 59){
            calStart.set(Calendar.MINUTE, 0);
            // Adding to HOUR_OF_DAY carries into the next day, so 23:45 becomes 00:00 on the
            // following date.
            calStart.add(Calendar.HOUR_OF_DAY, 1);
        }

        // The end is a separate copy, one hour after the rounded start. Changing calEnd never
        // moves calStart.
        calEnd = (Calendar) calStart.clone();
        calEnd.add(Calendar.HOUR_OF_DAY, 1);


        // Only year, month and day are replaced here. The rounded times of day computed above are
        // kept.
        if (dateCreateEvent != null) {
            calStart.set(Calendar.YEAR, dateCreateEvent[0]);
            // The array holds year, month and day with a 1-based month. Calendar months are
            // 0-based, hence the minus one.
            calStart.set(Calendar.MONTH, dateCreateEvent[1] - 1);
            calStart.set(Calendar.DATE, dateCreateEvent[2]);
            calEnd.set(Calendar.YEAR, dateCreateEvent[0]);
            calEnd.set(Calendar.MONTH, dateCreateEvent[1] - 1);
            calEnd.set(Calendar.DATE, dateCreateEvent[2]);
        }

        // This runs after dateCreateEvent, so a solarDate extra wins when both are present. It
        // also keeps the rounded time of day.
        String solarDateString = getIntent().getStringExtra("solarDate");
        if (!TextUtils.isEmpty(solarDateString)) {
            SolarDate solarDate = new Gson().fromJson(solarDateString, SolarDate.class);
            calStart.set(solarDate.getYear(), solarDate.getMonth() - 1, solarDate.getDay());
            calEnd.set(solarDate.getYear(), solarDate.getMonth() - 1, solarDate.getDay());
        }

        initUI();
        // An id of -1 means a new event. Any other id loads the stored event from the local
        // database.
        if (mEventId == -1) {
            eventModel = new EventModel();
            eventModel.setTypeId(eventType);
            // New events start with status 1 and category 1 and carry the requested type.
            eventModel.setStatus(1);
            eventModel.setCategoryId(1);
            // For type 17, the calendar id comes from the "calendar_data" JSON and the account and
            // creator from the "email" extra. Each one is set only when its extra is non-empty.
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
            initEventType(eventType);
            initNewEventWithType(eventType);
            if (eventType == 17 || eventType == 90) {
                findViewById(R.id.layout_invite_friend).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_invite_friend).setVisibility(View.VISIBLE);
            }
        } else {
            // Editing ignores the fromCC extra, so the add-to-count row follows the type rules
            // only.
            isFromCC = false;
            layoutEdit.setFocusable(true);
            layoutEdit.setFocusableInTouchMode(true);
            eventModel = DatabaseEventHelper.getEventModelLocalId(mEventId);
            if (eventModel == null) {
                return;
            }
            if (getIntent().getExtras().containsKey("eventId")) {
                eventModel.setEventId();
            }
            if (eventModel == null) {
                finish();
            }
            // The stored event's own times replace the rounded defaults and any date passed in
            // extras.
            calStart = eventModel.getCalStart();
            calEnd = eventModel.getCalEnd();
            // This is the calendar id as loaded, before any change on this screen.
            oldCalendarId = eventModel.getCalendarId();

            if (!TextUtils.isEmpty(eventModel.getShareWith())) {
                eventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(eventModel.getLocalId()), eventModel.getShareWith()));
            }
            initWithData(eventModel);
            initEventType(eventModel.getTypeId());

            // An event with both an owner name and an owner avatar is read-only here. The name
            // cannot be focused, the fields turn grey and the switch stops responding. Inviting
            // stays possible only when allowFriendShare is "1".
            if (!TextUtils.isEmpty(eventModel.getOwnerName()) && !TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
                isEdit = false;
                etEventName.setFocusableInTouchMode(false);
                etEventName.setFocusable(false);
                if (!TextUtils.isEmpty(eventModel.getAllowFriendShare()) && eventModel.getAllowFriendShare().equalsIgnoreCase("1")) {
                    isInviteFriends = true;
                }
                setupUIWhenNotEdit();
            }

            // In edit mode the invite row is hidden for types 17 and 90 only when the event is
            // editable. A read-only event always shows it.
            if (isEdit == true && (eventModel.getTypeId() == 17 || eventModel.getTypeId() == 90)) {
                findViewById(R.id.layout_invite_friend).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layout_invite_friend).setVisibility(View.VISIBLE);
            }
        }
        setDefaultTitle();
        //check show layout addtocc
        if (eventModel.getTypeId() == 17 || eventModel.getTypeId() == 90 || eventModel.getTypeId() == 91) {
            layoutAddToCC.setVisibility(View.GONE);
            isAddToCC = false;
        } else {
            layoutAddToCC.setVisibility(View.VISIBLE);
            if (mEventId == -1) {
                //create event
                if (isDefaultAddToCC) {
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
                // Records whether a favourite row exists at all, even a disabled one, separately
                // from the tick state.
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

        // Opening from the count screen hides the row but leaves isAddToCC as set above.
        if(isFromCC)
            layoutAddToCC.setVisibility(View.GONE);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll hides the soft keyboard, but not once the activity is finishing.
                if(!isFinishing() && etEventName!=null)
                    Utils.hideSoftKeyboard(CreateEventActivity.this, etEventName);
            }
        });

        // Start and end are written back in "yyyy-MM-dd HH:mm:ss" before the snapshot, so the
        // clone holds the same times the screen shows.
        eventModel.setStartDate(TimeUtils.convertDateToString(calStart.getTime(),"yyyy-MM-dd HH:mm:ss"));
        eventModel.setEndDate(TimeUtils.convertDateToString(calEnd.getTime(),"yyyy-MM-dd HH:mm:ss"));

        // A copy of the model after all setup, taken before the user changes anything.
        initializedEventModel = eventModel.clone();

        tvAddToCountUpDown = findViewById(R.id.tv_add_to_count_up_down);
        if (isDefaultAddToCC){
            tvAddToCountUpDown.setText("Thêm vào đếm xuôi ngược yêu thích");
        } else {
            tvAddToCountUpDown.setText("Thêm vào danh sách đếm xuôi ngược");
        }
        Utils.trackFirebaseScreen(getApplicationContext(), "view_TaoSukien");
    }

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
     * The name hint depends on the type id. Types without a case fall back to the same hint as
     * type 7.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_event, menu);
        MenuItem item = menu.findItem(R.id.btn_favorite);
        // The favourite item from the menu resource is always hidden when the menu is built.
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if(id == R.id.btn_done) {
            // Saving is checked in this order: a missing user gets a login prompt, then a free
            // user gets the upgrade alert when free creation is disabled. eventCreated runs only
            // when createEvent reports success.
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
            new AlertDialog.Builder(this)
                    .setTitle("XÁC NHẬN")
                    .setMessage(getApplicationContext().getText(R.string.title_delete_cancel_event))
                    .setPositiveButton(getApplicationContext().getText(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is deleted first and EventUtil is told about it. Its cached
                            // data is then cleared and rebuilt before any open calendar or search
                            // dialog refreshes from it.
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

}
