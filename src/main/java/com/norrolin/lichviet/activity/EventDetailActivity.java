/*
 * Shows one calendar event in a pager: a detail page and, for most events, a second count page. It
 * decides which edit, delete, favourite and RSVP controls appear from the event's type, category,
 * status, owner and share fields. The event arrives as JSON in an intent extra and is held in
 * eventModel, which the click handlers, the pager adapter and the server callbacks all read. Every
 * exit through back or the back button goes through checkShowInterstitialAds. Once secondInView
 * reaches the configured minimum, that method may show an ad first; checkSaveEvent then sets
 * RESULT_OK and refreshes other open screens if anything changed. A static instance, set in
 * setupUI and onResume and cleared in onDestroy, lets other classes reach the live screen.
 */
package com.norrolin.lichviet.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.countupdown.fragment.DetailCountUpDownFragment;
import com.norrolin.lichviet.countupdown.interfaces.OnChangeStatusCCListener;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.dialog.SettingDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.fragment.EventDetailFragment;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.fragment.event.model.ResponseSendComment;
import com.norrolin.lichviet.fragment.event.view.CancelEventDialog;
import com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel;
import com.norrolin.lichviet.interfaces.ICheckKeyExpiredListener;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListEventSystemResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EventDetailActivity extends BaseActivity implements View.OnClickListener, OnChangeStatusCCListener, IDismissFullscreenNativeAds, CancelEventDialog.IDismissCancelEventDialog, ICheckKeyExpiredListener {
    private static final String TAG = "EventDetailActivity";

    /**
     * Returned by getInstance. It holds whichever screen last ran setupUI or onResume and is
     * nulled in onDestroy, so callers must check it for null.
     */
    private static EventDetailActivity instance;

    ViewPager viewPager;
    CirclePageIndicator indicator;
    ImageView btnEdit, btnEditCC, btnDelete, btnFavourite;
    /**
     * Decoded in onCreate before setupUI runs. It is replaced by changeEventData and
     * updateUserBirthDayEvent, and almost every handler reads it, so it must never be null once
     * initUI starts.
     */
    EventModel eventModel;
    /**
     * Filled only for type 17 events in initUI, from the calendar list of the event's account. Its
     * access role then decides whether the event stays editable.
     */
    CalendarListModel.CalendarModel calendarModel = null;

    /**
     * Read from the "REQUEST_CODE" extra in setupUI; -1 when the extra is absent.
     */
    private int requestCode = -1;

    DetailCountUpDownFragment fragmentDetailCountUpDown;
    EventDetailFragment fragmentEventDetail;

    ProgressDialog progressDialog;
    /**
     * One of the three conditions checkSaveEvent tests, next to the count fragment's isChanged and
     * responseEventShare.
     */
    boolean isChanged = false;
    private int specialCategoryId = -1;

    private boolean isAddNativeAds = false;
    private String currentConfigNotification = "";
    private boolean isFavorite = false;
    private boolean isEditable = true;
    private Timer timer = new Timer();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * Timer thread run on the main thread and can touch secondInView without locking.
     */
    private Handler handler = new Handler();
    /**
     * Whole seconds spent on screen. checkShowInterstitialAds compares it with the server's
     * minimum ad-free stay time.
     */
    private int secondInView = 0;
    /**
     * Makes the "Swiped" analytics event fire only on the first page selection, however many
     * swipes follow.
     */
    private int numberScroll = 0;
    /**
     * Set on the first exit attempt so a second back press cannot start another ad or finish
     * sequence.
     */
    private boolean isExists = false;
    /**
     * Set after a successful RSVP. It makes checkSaveEvent return RESULT_OK but stops it from
     * marking a deletion in MainActivity.
     */
    private boolean responseEventShare = false;
    private boolean isShowComment = false;
    private LinearLayout bgrCancelEvent;
    private CardView bgrResponseEventShare;
    private TextView tvJoinResponse, tvMaybeResponse, tvSkipResponse;
    /**
     * The share entry whose shareWith equals the logged-in user's id, found in initUI. RSVP calls
     * need it and updateStatus writes the new answer into it.
     */
    private FriendModel currentFriendModel;
    /**
     * The user's RSVP as a string: "1" maybe, "2" join, "3" skip, matching the codes the response
     * buttons send. It still holds the previous answer while checkAgainAddEvent runs.
     */
    private String currentStatus = null;
    private ProgressDialog changeStatusDialog;
    private CancelEventDialog cancelEventDialog;
    /**
     * True once the cancel banner has been shown. The page listener uses it to show the banner on
     * page 0 and hide it on page 1.
     */
    private boolean isShowBgrCancelEvent = false;
    /**
     * Page count the adapter returns. It is set in initUI before the adapter is attached and is
     * not changed afterwards.
     */
    private int countScreen = 1;
    private boolean isMode24;
    private TimerTask timerTask;
    /**
     * Snapshots of the edit and delete button visibility taken at the end of initUI. The scroll
     * listener only restores buttons that were shown then; hideBtnDelete clears the delete flag.
     */
    private boolean isEditShown = true;
    private boolean isDeleteShown = true;

    public EventDetailFragment getFragmentEventDetail() {
        return fragmentEventDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two entry modes. The "data" extra shows the event here. The push-notification extra
        // closes this screen and reopens the event from the application's current activity. With
        // neither extra, no layout is ever set.
        if (getIntent().hasExtra("data")) {
            String data = getIntent().getStringExtra("data");
            if (getIntent().hasExtra(EventConstant.EXTRA_COMMENT)) {
                isShowComment = getIntent().getBooleanExtra(EventConstant.EXTRA_COMMENT, false);
            }
            // Gson.fromJson returns null for a null or empty string. That case, and a "null" JSON
            // literal, is caught below before setupUI dereferences the model.
            eventModel = new Gson().fromJson(data, EventModel.class);
            if (eventModel == null) {
                Toast.makeText(EventDetailActivity.this, getString(R.string.not_exists_event), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            setupUI();
        }
        if (getIntent().hasExtra("data_event_push_notification")) {
            String data = getIntent().getStringExtra("data_event_push_notification");
            eventModel = new Gson().fromJson(data, EventModel.class);
            // This screen finishes first, and the detail screen is started again from the activity
            // MyApplication tracks, so the push path always goes through
            // EventUtil.startActivityEventDetail. That only happens when such an activity exists.
            finish();
            if (getApplicationContext() != null) {
                if (((MyApplication)this.getApplicationContext()).getActivity() != null) {
                    EventUtil.startActivityEventDetail(((MyApplication)this.getApplicationContext()).getActivity(), eventModel, false);
                }
            }

        }
    }

    private void setupUI() {
        setContentView(R.layout.activity_event_detail);
        // Set before initUI so fragments created during layout can already reach this screen
        // through getInstance.
        instance = this;
        // statusbar transparent
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Clearing the translucent flag and enabling system bar backgrounds lets the transparent
        // colour set next take effect. The status_bar view is then padded by the status bar height
        // so content is not drawn under it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        if (getIntent() != null)
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        initUI();
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
        // The analytics call is wrapped so a failure while logging cannot stop the timer setup
        // that follows.
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("event_id", eventModel.getEventId());
            Utils.logEvent_v2(this, "view_ChiTietSuKien", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts whole seconds on screen. The task runs on the Timer thread and posts to handler,
        // so secondInView changes on the main thread. The first tick runs after 1 s, so with a
        // minimum of 30 the count reaches 30 about 30 seconds in. The timer is then cancelled and
        // the count stays there.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // With a minimum of 0 the first tick, 1 s in, cancels the timer.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // First tick after 1000 ms, then every 1000 ms. A cancelled Timer cannot be scheduled
        // again, so setupUI must run only once per activity instance.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched by request code. The forwarding to the detail
        // fragment at the end runs for every result.
        if (resultCode == RESULT_OK) {
            // Request 1 comes from btn_edit_cc on a type 13 event, which opens
            // UpdateAccountActivity. The birthday event is rebuilt only when the saved birthday is
            // non-empty and differs from the all-zero timestamp.
            if (requestCode == 1) {
                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                    if (MainActivity.getInstance().getKhamPhaView() != null) {
                        MainActivity.getInstance().getKhamPhaView().updateUserInfoNotPremium();
                    }
                    if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getBirthday())
                            && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                        // The rebuilt birthday event is stored with change type 1, shown on both
                        // pages through updateUserBirthDayEvent, and the horoscope and open
                        // settings dialog are refreshed to match.
                        EventModel eventModel = DatabaseEventHelper.getOwnBirthDayEvent(MainActivity.userInfo);
                        eventModel.setChangeType(1);
                        DatabaseEventHelper.updateEvent(eventModel);
                        // Reformats the stored birthday, for example "1990-05-07 00:00:00" becomes
                        // "7/5/1990", because the d/M/yyyy pattern drops leading zeros.
                        String birthday = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                        MainActivity.userConfig.setBirthDay(birthday);
                        Utils.updateUserConfig(this, MainActivity.userConfig);
                        updateUserBirthDayEvent(eventModel);
                        MainActivity.getInstance().loadDataHoroscope();
                        KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
                        if (khamPhaView != null && khamPhaView.getSettingDialog() != null && khamPhaView.getSettingDialog().isVisible()) {
                            khamPhaView.getSettingDialog().updateBirthday();
                            khamPhaView.getSettingDialog().updateGender();
                        }
                    }
                }
            } else if (requestCode == 7) {
                GlobalData.isCanSeeDetailOrAddAccount = true;
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().updatePremium();

                    KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
                    if (khamPhaView != null) {

                        khamPhaView.updateUserInfo();
                    }
                }
            } else if (requestCode == 3) {
                // For request 3, a returned REQUEST_CODE of 8 only refreshes event data and keeps
                // this screen open. A "finish_event_detail_activity" extra closes it without
                // setting a result. Any other OK result closes it with RESULT_OK and passes the
                // click_dang_nhap flag along.
                if (data != null && data.getIntExtra("REQUEST_CODE", -1) == 8) {
                    if (MainActivity.getInstance() != null)
                        MainActivity.getInstance().updateEventData();
                } else if (data != null && data.hasExtra("finish_event_detail_activity")) {
                    finish();
                } else {
                    Intent i = new Intent();
                    if (data != null && data.getBooleanExtra("click_dang_nhap", false)) {
                        i.putExtra("click_dang_nhap", true);
                    }
                    setResult(RESULT_OK, i);
                    finish();

                }

            } else if (requestCode == 4 || requestCode == 6) {
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().updateEventData();
            } else if (requestCode == 4567) {
                if (resultCode == RESULT_OK) {
                    Intent filmDetail = new Intent(this, FilmDetailActivity.class);
                    filmDetail.putExtra("position", data.getIntExtra("position", 0));
                    startActivityForResult(filmDetail, 11);
                }

            }
        }

        // Results for any request code and result code also reach the detail fragment's callback
        // manager. They reach its login helper too unless the fragment is in phone login.
        if (fragmentEventDetail != null) {
            fragmentEventDetail.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            if (!fragmentEventDetail.isLoginUsingPhone()) {
                if (fragmentEventDetail.getLoginUtils() != null) {
                    if (fragmentEventDetail.getLoginUtils().onActivityResult(requestCode, resultCode, data)) {
                        return;
                    }
                }
            }
        }
    }

    public void updateUserBirthDayEvent(EventModel eventModel) {
        // Replaces the shown event and pushes it into whichever page fragments exist. The count
        // page gets it converted to DemNgayData and saved through onSave. Fragments the pager has
        // not built yet read the new field later in getItem.
        this.eventModel = eventModel;
        if (fragmentEventDetail != null) {
            fragmentEventDetail.updateEventData(eventModel);
        }
        if (fragmentDetailCountUpDown != null) {
            fragmentDetailCountUpDown.setEventModel(this.eventModel);
            DemNgayData data = EventUtil.convertEventToDemNgay(this.eventModel);
            fragmentDetailCountUpDown.onSave(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reclaims the static handle when this screen returns to the front, because a later
        // instance's setupUI would have overwritten it.
        instance = this;
    }

    public static EventDetailActivity getInstance() {
        return instance;
    }

    private void initUI() {
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.pager_indicator);

        // This is the userId of the first share entry with a non-empty userId, not the event's own
        // shareWith field.
        String shareWith = "";
        if (eventModel.getShares() != null && !eventModel.getShares().isEmpty()) {
            for (FriendModel model : eventModel.getShares()) {
                if (!TextUtils.isEmpty(model.getUserId())) {
                    shareWith = model.getUserId();
                    break;
                }
            }
        }

        // Two pages unless every listed condition holds. Example: a type 5 event with shareWith
        // set, logged-in user id 42 and first share userId "7" gets 1 page. With userId "42", no
        // share, no login, or type 17, 90 or 91, it gets 2 pages.
        countScreen = !(eventModel.getTypeId() != 17 && eventModel.getTypeId() != 90
                && eventModel.getTypeId() != 91 && !TextUtils.isEmpty(eventModel.getShareWith())
                && MainActivity.userInfo != null && !TextUtils.isEmpty(shareWith) && !String.valueOf(MainActivity.userInfo.getId()).equalsIgnoreCase(shareWith)) ? 2 : 1;
        // Type 569 always gets a single page, whatever the share state.
        if (eventModel.getTypeId() == 569) {
            countScreen = 1;
        }

        btnEdit = findViewById(R.id.btn_edit);
        btnEditCC = findViewById(R.id.btn_edit_cc);
        btnDelete = findViewById(R.id.btn_delete);
        btnFavourite = findViewById(R.id.btn_favourite);
        btnEdit.setOnClickListener(this);
        btnEditCC.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnFavourite.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // The adapter hands out fragments cached in fields, so the activity can call into them
        // later. They are built only when the pager asks for a page, which is why every use
        // elsewhere checks them for null.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return countScreen;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    if (fragmentEventDetail == null) {
                        fragmentEventDetail = new EventDetailFragment();
                        fragmentEventDetail.setEventModel(eventModel);
                        // The detail fragment is created only once, so the comment flag from the
                        // intent is applied only at creation.
                        if (isShowComment) {
                            fragmentEventDetail.setShowComment(isShowComment);
                        }
                        fragmentEventDetail.setOnChangeStatusCCListener(EventDetailActivity.this);
                    }
                    return fragmentEventDetail;
                } else {
                    if (fragmentDetailCountUpDown == null) {
                        fragmentDetailCountUpDown = new DetailCountUpDownFragment();
                        // The count fragment receives only the local id here.
                        // updateUserBirthDayEvent later passes the whole model.
                        fragmentDetailCountUpDown.setEventModel(eventModel.getLocalId());
                    }
                    return fragmentDetailCountUpDown;
                }
            }
        });

        // Pages are told apart by root view class: the detail page root is a CoordinatorLayout,
        // the count page root a RelativeLayout. Each page's buttons fade with its offset, e.g.
        // offset 0.5 or -0.5 gives alpha 0.5, and offset 0 gives 1.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float positionOffset) {
                if (page instanceof CoordinatorLayout) {
                    if (btnEdit != null && btnDelete != null) {
                        btnEdit.setAlpha(1.0f - Math.abs(positionOffset));
                        btnDelete.setAlpha(1.0f - Math.abs(positionOffset));
                    }
                } else if (page instanceof RelativeLayout) {
                    if (btnEditCC != null && btnFavourite != null) {
                        btnEditCC.setAlpha(1.0f - Math.abs(positionOffset));
                        btnFavourite.setAlpha(1.0f - Math.abs(positionOffset));
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the count page's buttons and brings back the cancel banner if it
                // was shown. Page 1 hides the indicator, the detail page's buttons and the banner.
                if (position == 0) {
                    if (btnEditCC != null && btnFavourite != null) {
                        btnEditCC.setVisibility(View.GONE);
                        btnFavourite.setVisibility(View.GONE);
                    }
                    if (bgrCancelEvent != null && isShowBgrCancelEvent) {
                        if (bgrCancelEvent.getVisibility() == View.GONE) {
                            bgrCancelEvent.setVisibility(View.VISIBLE);
                        }
                    }
                    indicator.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    indicator.setVisibility(View.GONE);
                    if (btnDelete != null && btnEdit != null) {
                        btnDelete.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                    }
                    if (bgrCancelEvent != null && isShowBgrCancelEvent) {
                        if (bgrCancelEvent.getVisibility() == View.VISIBLE) {
                            bgrCancelEvent.setVisibility(View.GONE);
                        }
                    }
                }
                if (numberScroll == 0) {
                    numberScroll += 1;
                    Utils.logEvent(EventDetailActivity.this, "Swiped", "Chi ti\u1ebft s\u1ef1 ki\u1ec7n", "ChangeMode_DXN");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Applies only with two pages. When scrolling stops, it hides the buttons of the
                // page that is not current. While dragging or settling, it shows every button the
                // rules allow so the page transformer has both sets to fade.
                if (countScreen > 1) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int position = viewPager.getCurrentItem();
                        if (position == 0) {
                            if (btnEditCC != null && btnFavourite != null) {
                                btnEditCC.setVisibility(View.GONE);
                                btnFavourite.setVisibility(View.GONE);
                            }
                        } else if (position == 1) {
                            if (btnDelete != null && btnEdit != null) {
                                btnDelete.setVisibility(View.GONE);
                                btnEdit.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // Favourite never appears for types 13 and 569, the same rule initUI
                        // applies.
                        if (eventModel.getTypeId() != 13 && eventModel.getTypeId() != 569) {
                            if (btnFavourite != null) {
                                btnFavourite.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnEdit != null) {
                            if (isEditable && isEditShown) {
                                btnEdit.setVisibility(View.VISIBLE);
                            }
                        }
                        if (btnDelete != null) {
                            // A cancelled event is never editable, so its delete button comes back
                            // only through the cancel branch and only if initUI had shown it.
                            if (isEditable && isDeleteShown) {
                                btnDelete.setVisibility(View.VISIBLE);
                            } else if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL && isDeleteShown) {
                                btnDelete.setVisibility(View.VISIBLE);
                            }
                        }
                        // On page 1, edit-CC shows only when the count fragment's data is
                        // editable. On page 0 it shows whenever the event is editable.
                        if (btnEditCC != null && isEditable) {
                            if (viewPager.getCurrentItem() == 1) {
                                if (fragmentDetailCountUpDown != null && fragmentDetailCountUpDown.getDemNgayData().isEditable) {
                                    btnEditCC.setVisibility(View.VISIBLE);
                                } else {
                                    btnEditCC.setVisibility(View.GONE);
                                }
                            } else {
                                btnEditCC.setVisibility(View.VISIBLE);
                            }
                        } else if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                            btnEditCC.setVisibility(View.GONE);
                        }
                    }
                }


            }
        });


        // The indicator and its click-to-switch behaviour only make sense with two pages. The
        // tooltip with id 18 is shown at the same moment.
        if (countScreen > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
            indicator.setColorFill(ContextCompat.getColor(this, R.color.blue_cc));
            indicator.setUseCustomColorFill(true);
            indicator.setAllowClickable(true);
            QuaTangUtils.showToastNoti(EventDetailActivity.this, QuaTangUtils.getToolTipWithId(18));
        } else {
            indicator.setVisibility(View.GONE);
        }


        // Finds the event's calendar in its account's list by id. The loop does not stop at a
        // match, so with duplicate ids the last one wins; with no match calendarModel stays null.
        if (eventModel.getTypeId() == 17) {
            String googleCalendarId = eventModel.getCalendarId();
            CalendarListModel currentModel = Utils.getMapCalendarList(this).get(eventModel.getAccountId());
            if (currentModel != null && currentModel.getListCalendar() != null) {
                for (CalendarListModel.CalendarModel model : currentModel.getListCalendar()) {
                    if (TextUtils.equals(model.getId(), googleCalendarId)) {
                        calendarModel = model;
                    }
                }
            }
        }

        Timber.e("event category: " + eventModel.getCategoryId());
        // Reports the view to the server for every category except 7 and 1, using the secret key
        // from shared preferences, or "" when none is saved.
        if (eventModel.getCategoryId() != 7 && eventModel.getCategoryId() != 1) {
            EventController.trackEvent("YOUR_APP_KEY", String.valueOf(eventModel.getId()), Utils.getSharedPreferences(this).getString("SECRET_KEY", ""), this);
        }

        // A cancelled event loses edit and edit-CC and is no longer editable. Delete stays only
        // when the event has neither an owner name nor an owner avatar.
        if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
            btnEdit.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.eventModel.getOwnerName()) && TextUtils.isEmpty(this.eventModel.getOwnerAvatar())) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }
            btnEditCC.setVisibility(View.GONE);
            isEditable = false;
        } else {
            // Events outside category 1, and types 90 and 13, lose edit, delete and edit-CC. Types
            // 13 and 569 also hide favourite but stay editable. Type 90 hides favourite and is
            // read-only. Every other event shows favourite and is read-only.
            if (eventModel.getCategoryId() != 1 || eventModel.getTypeId() == 90 || eventModel.getTypeId() == 13) {
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                if (eventModel.getTypeId() == 13 || eventModel.getTypeId() == 569) {
                    btnFavourite.setVisibility(View.GONE);
                    isEditable = true;
                } else if (eventModel.getTypeId() == 90) {
                    btnFavourite.setVisibility(View.GONE);
                    isEditable = false;
                } else {
                    btnFavourite.setVisibility(View.VISIBLE);
                    isEditable = false;
                }
                btnEditCC.setVisibility(View.GONE);
            } else {
                // A category 1 Google event becomes read-only unless its calendar's access role is
                // "owner" or "writer". An unmatched calendar (null) leaves it editable.
                if (eventModel.getTypeId() == 17) {
                    if (calendarModel != null) {
                        if (!"owner".equals(calendarModel.getAccessRole()) && !"writer".equals(calendarModel.getAccessRole())) {
                            isEditable = false;
                            btnEdit.setVisibility(View.GONE);
                            btnDelete.setVisibility(View.GONE);
                            btnEditCC.setVisibility(View.GONE);
                        }
                    }
                } else if (!TextUtils.isEmpty(this.eventModel.getOwnerName()) && !TextUtils.isEmpty(this.eventModel.getOwnerAvatar())) {
                    btnDelete.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEdit.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    btnEdit.setLayoutParams(params);

                }
            }
        }

        // Taken after all visibility rules so the scroll listener can restore exactly these
        // buttons.
        isEditShown = btnEdit.getVisibility() == View.VISIBLE;
        isDeleteShown = btnDelete.getVisibility() == View.VISIBLE;
        // The event counts as favourite only when a local favourite record exists and has the
        // enable status.
        EventFavourite eventFavourite = DatabaseEventHelper.getEventFavouriteByLocalId(eventModel.getLocalId());
        if (eventFavourite != null) {
            if (eventFavourite.getStatus() == EventConstant.EVENT_STATUS_ENABLE) {
                isFavorite = true;
            }
        }
        btnFavourite.setImageResource(isFavorite ? R.drawable.btn_dxn_dangyeuthich : R.drawable.btn_dxn_yeuthich);

        bgrResponseEventShare = findViewById(R.id.bgr_response);
        tvJoinResponse = findViewById(R.id.response_join);
        tvJoinResponse.setOnClickListener(this);
        tvSkipResponse = findViewById(R.id.response_skip);
        tvSkipResponse.setOnClickListener(this);
        tvMaybeResponse = findViewById(R.id.response_maybe);
        tvMaybeResponse.setOnClickListener(this);

        bgrCancelEvent = findViewById(R.id.bgr_cancel_event);


        // When the model arrived without share entries but has a shareWith value, the entries are
        // loaded from the local database before the RSVP checks.
        if (eventModel.getShareWith() != null && !TextUtils.isEmpty(eventModel.getShareWith())) {
            if (eventModel.getShares() == null || eventModel.getShares().isEmpty()) {
                eventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(eventModel.getLocalId()), eventModel.getShareWith()));
            }
        }

        if (eventModel.getShares() != null && !TextUtils.isEmpty(eventModel.getShareWith())) {
            // The RSVP bar stays hidden unless a user is logged in and one of the share entries
            // names their id.
            boolean isHide = TextUtils.isEmpty(eventModel.getShareWith())
                    || TextUtils.isEmpty(String.valueOf(eventModel.getCreateBy()))
                    || MainActivity.userInfo == null
                    || !isSharedWithUser();

            // The RSVP bar appears only for events with an owner name or avatar that are shared
            // with the logged-in user. If such an event is cancelled, the cancel banner replaces
            // the bar and the indicator is pinned to the bottom.
            if ((!TextUtils.isEmpty(eventModel.getOwnerName()) || !TextUtils.isEmpty(eventModel.getOwnerAvatar())) && !isHide) {
                if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                    bgrCancelEvent.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    indicator.setLayoutParams(params);
                    bgrResponseEventShare.setVisibility(View.GONE);
                    isShowBgrCancelEvent = true;
                } else {
                    bgrResponseEventShare.setVisibility(View.VISIBLE);
                    bgrCancelEvent.setVisibility(View.GONE);
                    // The user's share entry becomes both the target of later RSVP updates and the
                    // source of the highlighted answer.
                    if (MainActivity.userInfo != null) {
                        for (FriendModel model : eventModel.getShares()) {
                            if (!TextUtils.isEmpty(model.getShareWith()) && model.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                                this.currentStatus = model.getStatus();
                                currentFriendModel = model;
                                break;
                            }
                        }
                    }
                    // Highlights the current answer. Any value other than "1", "2" or "3" leaves
                    // every button in its layout colour.
                    if (!TextUtils.isEmpty(this.currentStatus)) {
                        switch (this.currentStatus) {
                            case "1":
                                tvMaybeResponse.setTextColor(Color.parseColor("#007AFF"));
                                break;
                            case "2":
                                tvJoinResponse.setTextColor(Color.parseColor("#007AFF"));
                                break;
                            case "3":
                                tvSkipResponse.setTextColor(Color.parseColor("#007AFF"));
                                break;
                        }
                    }
                }
            } else {
                showIndicator();
            }
        } else {
            showIndicator();
        }

    }

    private boolean isSharedWithUser() {
        // Expects MainActivity.userInfo and the share list to be non-null. Its only caller
        // evaluates it last, after both have been checked. Ids are compared as strings, ignoring
        // case.
        for (FriendModel model : eventModel.getShares()) {
            if (!TextUtils.isEmpty(model.getShareWith()) && model.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                return true;
            }
        }
        return false;
    }

    private void showIndicator() {
        // Used whenever the RSVP bar is not shown: the indicator goes to the bottom, and a
        // cancelled event gets the cancel banner instead.
        bgrResponseEventShare.setVisibility(View.GONE);
        if (indicator != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicator.setLayoutParams(params);

        }
        if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
            bgrCancelEvent.setVisibility(View.VISIBLE);
            isShowBgrCancelEvent = true;
        } else {
            bgrCancelEvent.setVisibility(View.GONE);
        }
    }

    public void changeEventData(int localId) {
        // Reloads the event from the local database by local id. Only the detail page is
        // refreshed; the count page keeps its earlier data.
        eventModel = DatabaseEventHelper.getEventModelLocalId(localId);

        if (fragmentEventDetail != null) {
            fragmentEventDetail.updateEventData(eventModel);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so system back cannot close the screen before the ad and result
        // logic in checkShowInterstitialAds runs.
        checkShowInterstitialAds();
    }

    private void checkSaveEvent() {
        // Returns RESULT_OK only when the event was changed on either page or an RSVP succeeded.
        // Otherwise the caller's finish leaves the default RESULT_CANCELED.
        if (isChanged || (fragmentDetailCountUpDown != null && fragmentDetailCountUpDown.isChanged()) || responseEventShare) {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            EventUtil.clearData();
            EventUtil.init(this);
            finish();
            if (PersonalCalendarDialog.getInstance() != null) {
                PersonalCalendarDialog.getInstance().updateData();
            }
            if (EventSearchDialog.getInstance() != null) {
                EventSearchDialog.getInstance().updateData();
            }
            // An RSVP alone does not mark a deletion in MainActivity; local edits do.
            if (!responseEventShare) {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().setDeleteEvent(true);
                }
            }
            CalendarManager.init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both the task and the timer ends the Timer thread and stops ticks being
        // posted after the activity is gone. Nulling them makes the check in the posted runnable
        // skip.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        instance = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;
            case R.id.btn_edit:
                // The edit screen opens only if the event still exists locally under its local id,
                // passed as a string.
                if (DatabaseEventHelper.isEventAvailable(eventModel.getLocalId() + "")) {
                    EventUtil.startActivityEditEvent(EventDetailActivity.this, eventModel);
                } else {
                    Toast.makeText(EventDetailActivity.this, getString(R.string.msg_event_not_exist), Toast.LENGTH_SHORT).show();
                }
                Utils.logEvent(this, "Action", "Chi ti\u1ebft s\u1ef1 ki\u1ec7n", "Ch\u1ec9nh s\u1eeda s\u1ef1 ki\u1ec7n");
                break;
            case R.id.btn_delete:
                showAlertDeleteEvent();
                Utils.logEvent(this, "Action", "Chi ti\u1ebft s\u1ef1 ki\u1ec7n", "X\u00f3a s\u1ef1 ki\u1ec7n");
                break;
            case R.id.btn_edit_cc:
                // For type 13, edit-CC opens account settings instead of the event editor. A
                // logged-out user gets SettingDialog; a logged-in user gets UpdateAccountActivity
                // under request 1.
                if (eventModel.getTypeId() == 13) {
                    if (MainActivity.userInfo == null) {
                        SettingDialog settingDialog = SettingDialog.newInstance(true);
                        settingDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                        settingDialog.show(getSupportFragmentManager(), SettingDialog.class.getSimpleName());
                    } else {
                        startActivityForResult(new Intent(EventDetailActivity.this, UpdateAccountActivity.class), 1);
                    }
                } else {
                    if (DatabaseEventHelper.isEventAvailable(eventModel.getLocalId() + "")) {
                        EventUtil.startActivityEditEvent(EventDetailActivity.this, eventModel);
                    } else {
                        Toast.makeText(EventDetailActivity.this, getString(R.string.msg_event_not_exist), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_favourite:
                if (eventModel.getTypeId() != 13) {
                    if (fragmentDetailCountUpDown != null) {
                        fragmentDetailCountUpDown.addOrRemoveFromFavourite();
                    }
                    // The result is set even when the count page has not been built, so the caller
                    // refreshes either way.
                    setResult(RESULT_OK, new Intent());
                }
                break;
            case R.id.response_join:
                // Server RSVP codes: join sends 2, maybe sends 1. Skip goes through a confirmation
                // first and then sends 3.
                callResponseEventShare(2, false);
                Utils.logEvent(this, "Tapped", "Chi ti\u1ebft S\u1ef1 Ki\u1ec7n", "RSVP-Tham gia");
                break;
            case R.id.response_maybe:
                callResponseEventShare(1, false);
                Utils.logEvent(this, "Tapped", "Chi ti\u1ebft S\u1ef1 Ki\u1ec7n", "RSVP-C\u00f3 th\u1ec3");
                break;
            case R.id.response_skip:
                showConfirmSkipEvent();
                Utils.logEvent(this, "Tapped", "Chi ti\u1ebft S\u1ef1 Ki\u1ec7n", "RSVP-T\u1eeb ch\u1ed1i");
                break;
        }
    }

    private void showAlertDeleteEvent() {
        new AlertDialog.Builder(this)
                .setTitle("X\u00c1C NH\u1eacN")
                .setMessage(getString(R.string.title_delete_event))
                .setPositiveButton(getString(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // Order matters: EventUtil.onDeleteEvent runs, then the local row is
                        // deleted and any favourite record disabled. Only then are pending local
                        // changes uploaded, so the deletion reaches the server.
                        EventUtil.onDeleteEvent(EventDetailActivity.this, eventModel);
                        DatabaseEventHelper.deleteEvent(eventModel);
                        if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
                            DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                        }
                        showProgressDialog();
                        DataController.uploadListEventToServer(EventDetailActivity.this, new OnFinishUploadEventListener() {
                            @Override
                            public void onFinish(boolean isSuccess, EventModel eventModel) {
                                // deleteEvent runs when the upload finishes, whatever isSuccess
                                // says, so the screen closes even if the upload failed.
                                dismissProgressDialogProcess();
                                deleteEvent();
                            }

                            @Override
                            public void onSecretKeyExpired() {
                                // On an expired secret key, the screen closes and MainActivity is
                                // told to log out, but only while MainActivity is alive.
                                if (MainActivity.getInstance() != null) {
                                    finish();
                                    MainActivity.getInstance().secretKeyExpired();
                                    MainActivity.getInstance().userInfo = null;
                                }
                            }
                        }, false);

                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showProgressDialog() {
        // The dialog is built once and reused for later uploads; dismissProgressDialogProcess only
        // hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("\u0110\u1ed3ng b\u1ed9 d\u1eef li\u1ec7u");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    private void dismissProgressDialogProcess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showCancelEventDialog() {
        // The null check keeps a single cancel dialog open at a time. MainActivity.userInfo must
        // be non-null here for the avatar and name.
        if (cancelEventDialog == null) {
            cancelEventDialog = new CancelEventDialog();
            cancelEventDialog.setData(this, MainActivity.userInfo.getAvatar(), MainActivity.userInfo.getFullName());
            cancelEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            cancelEventDialog.show(getSupportFragmentManager(), CancelEventDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDismissCancelEventDialog(boolean isCancel, boolean isDelete, String comment) {
        // Clearing the field lets showCancelEventDialog open the dialog again. Cancel, delete and
        // sending a comment are independent, so one dismissal can trigger several of them, in that
        // order.
        if (cancelEventDialog != null) {
            cancelEventDialog = null;
        }
        if (isCancel) {
            cancelEvent();
        }
        if (isDelete) {
            deleteEvent();
        }
        if (!TextUtils.isEmpty(comment)) {
            sendComment(comment);
        }
    }

    private void sendComment(String comment) {
        // Without a saved secret key nothing is sent. The server's answer is only logged and does
        // not change the screen.
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(secretKey)) {
            UserController.sendComment(new Callback<ResponseSendComment>() {
                @Override
                public void onResponse(Call<ResponseSendComment> call, Response<ResponseSendComment> response) {
                    ResponseSendComment responseSendComment = response.body();
                    if (responseSendComment != null && responseSendComment.getStatus() == 1) {
                        if (responseSendComment.getData() != null) {
                            Log.d(TAG, "send comment successful");
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseSendComment> call, Throwable t) {
                    Log.e(CommentEventViewModel.class.getSimpleName(), "=======> error while sendComment: " + t.getMessage());
                }
            }, "YOUR_APP_KEY", secretKey, String.valueOf(eventModel.getId()), comment);
        }
    }

    private void deleteEvent() {
        // A Google event with a calendar id, while online, is left to the detail fragment's
        // deleteGoogleCalendarEvent. Every other event refreshes the shared lists and closes with
        // RESULT_OK at once.
        if (eventModel.getTypeId() == 17 && !TextUtils.isEmpty(eventModel.getGoogleCalendarId()) && NetworkController
                .isNetworkConnected(this)) {
            if (fragmentEventDetail != null) {
                fragmentEventDetail.deleteGoogleCalendarEvent();
            }
        } else {
            EventUtil.clearData();
            EventUtil.init(this);
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
            if (PersonalCalendarDialog.getInstance() != null) {
                PersonalCalendarDialog.getInstance().updateData();
            }
            if (EventSearchDialog.getInstance() != null) {
                EventSearchDialog.getInstance().updateData();
            }
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setDeleteEvent(true);
            }
            CalendarManager.init();
        }
    }


    private void cancelEvent() {
        // Like deleteEvent's local path, but the row is marked cancelled rather than deleted,
        // there is no Google path, and MainActivity is not flagged for a deletion.
        EventUtil.onDeleteEvent(this, eventModel);
        DatabaseEventHelper.cancelEvent(eventModel);
        EventUtil.clearData();
        EventUtil.init(this);
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
        if (PersonalCalendarDialog.getInstance() != null) {
            PersonalCalendarDialog.getInstance().updateData();
        }
        if (EventSearchDialog.getInstance() != null) {
            EventSearchDialog.getInstance().updateData();
        }
        CalendarManager.init();
    }

    private void refuseEvent() {
        // Runs after a successful skip RSVP: the event is refused locally, any favourite record is
        // disabled, and the screen closes the same two ways as deleteEvent, minus the MainActivity
        // deletion flag.
        EventUtil.onDeleteEvent(this, eventModel);
        DatabaseEventHelper.refuseEvent(eventModel);
        if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
            DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
        }
        if (eventModel.getTypeId() == 17 && !TextUtils.isEmpty(eventModel.getGoogleCalendarId()) && NetworkController
                .isNetworkConnected(this)) {
            if (fragmentEventDetail != null) {
                fragmentEventDetail.deleteGoogleCalendarEvent();
            }
        } else {
            EventUtil.clearData();
            EventUtil.init(this);
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
            if (PersonalCalendarDialog.getInstance() != null) {
                PersonalCalendarDialog.getInstance().updateData();
            }
            if (EventSearchDialog.getInstance() != null) {
                EventSearchDialog.getInstance().updateData();
            }
            CalendarManager.init();
        }
    }

    private void showConfirmSkipEvent() {
        new AlertDialog.Builder(this)
                .setTitle("X\u00c1C NH\u1eacN")
                .setMessage("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n t\u1eeb ch\u1ed1i s\u1ef1 ki\u1ec7n n\u00e0y?")
                .setPositiveButton(getString(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The skip answer is sent only after this confirmation, unlike join and
                        // maybe, which are sent on the first tap.
                        callResponseEventShare(3, true);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void callResponseEventShare(final int status, final boolean isSkip) {
        // Does nothing without a saved secret key, without currentFriendModel, or when the user's
        // share entry has no userId. currentFriendModel is set only when initUI showed the RSVP
        // bar.
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");

        if (!TextUtils.isEmpty(secretKey)) {
            if (currentFriendModel != null) {
                String userId = "";
                if (eventModel.getShares() != null && !eventModel.getShares().isEmpty()) {
                    for (FriendModel model : eventModel.getShares()) {
                        if (!TextUtils.isEmpty(model.getShareWith()) && (MainActivity.userInfo != null) && model.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                            userId = model.getUserId();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(userId)) {
                    // The progress dialog is dismissed in both onResponse and onFailure, so it
                    // cannot stay on screen after the call ends.
                    showChangePasswordDialog();
                    UserController.responseEventShare(new Callback<ResponseEventShareModel>() {
                        @Override
                        public void onResponse(Call<ResponseEventShareModel> call, Response<ResponseEventShareModel> response) {
                            ResponseEventShareModel model = response.body();
                            dismissProgressDialog();
                            // Success needs both status 1 and a true data flag. Answers 1 and 2
                            // update colours, save the share and may re-add a refused event.
                            // Answer 3 refuses the event and closes the screen.
                            if (model != null && model.getData() && model.getStatus() == 1) {
                                responseEventShare = true;
                                if (status != 3) {
                                    updateStatus(status);
                                    DatabaseEventHelper.updateShareEvent(currentFriendModel, eventModel);
                                    checkAgainAddEvent(status);

                                } else {
                                    refuseEvent();
                                }

                                Log.d(TAG, "responseEventShare successfully");
                            } else if (model != null && model.getError() != null && !model.getError().isEmpty()) {
                                // Only the first error code is examined. "072" removes the event
                                // locally and closes the screen, "085" shows the cancelled toast
                                // and closes it, and any other code leaves the screen unchanged.
                                String errorCode = model.getError().get(0);
                                if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("072")) {
                                    Toast.makeText(EventDetailActivity.this, getString(R.string.not_exists_event), Toast.LENGTH_SHORT).show();
                                    EventUtil.onDeleteEvent(EventDetailActivity.this, eventModel);
                                    DatabaseEventHelper.deleteEvent(eventModel);
                                    deleteEvent();
                                } else if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("085")) {
                                    Toast.makeText(EventDetailActivity.this, getString(R.string.canceled_event), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseEventShareModel> call, Throwable t) {
                            dismissProgressDialog();
                            Log.e(TAG, "=======> error while responseEventShare: " + t.getMessage());
                        }
                    }, "YOUR_APP_KEY", secretKey, userId, String.valueOf(eventModel.getId()), status);
                }
            }
        }
    }

    private void checkAgainAddEvent(int status) {
        boolean isChange = false;
        // currentStatus still holds the answer from before this RSVP, because updateStatus writes
        // only a local variable. Example: previous "3", then tapping join (2) re-activates and
        // re-creates the event, and only then is currentStatus set to "2".
        if (!TextUtils.isEmpty(currentStatus)) {
            switch (currentStatus) {
                case "3":
                    isChange = true;
                    break;
            }
        }
        if (isChange) {
            // Undoes an earlier refusal: the event is made active again, any favourite record
            // disabled, and the event re-created through EventUtil.onCreateEvent before every open
            // list is refreshed.
            DatabaseEventHelper.activeEvent(eventModel);
            if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
                DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
            }
            EventUtil.onCreateEvent(EventDetailActivity.this, eventModel);
            EventUtil.clearData();
            EventUtil.init(this);

            if (PersonalCalendarDialog.getInstance() != null) {
                PersonalCalendarDialog.getInstance().updateData();
            }
            if (EventSearchDialog.getInstance() != null) {
                EventSearchDialog.getInstance().updateData();
            }
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setDeleteEvent(true);
            }
            CalendarManager.init();
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().updateEventData();
            }
        }
        // Runs last so the comparison above sees the previous answer. Status 3 never gets here
        // because a skip goes to refuseEvent instead.
        switch (status) {
            case 1:
                this.currentStatus = "1";
                break;
            case 2:
                this.currentStatus = "2";
                break;
            case 3:
                this.currentStatus = "3";
                break;
        }

    }

    private void showChangePasswordDialog() {
        // Lazily builds changeStatusDialog, the progress dialog shown during RSVP calls, and
        // reuses it. dismissProgressDialog hides it only while it is showing.
        if (changeStatusDialog == null) {
            changeStatusDialog = new ProgressDialog(this);
            changeStatusDialog.setMessage("\u0110ang x\u1eed l\u00ed, xin ch\u1edd trong gi\u00e2y l\u00e1t...");
            changeStatusDialog.setIndeterminate(true);
        }
        changeStatusDialog.show();
    }

    private void dismissProgressDialog() {
        if (changeStatusDialog != null && changeStatusDialog.isShowing()) {
            changeStatusDialog.dismiss();
        }
    }

    private void updateStatus(int status) {
        // This local variable shadows the field, leaving the field's previous answer for
        // checkAgainAddEvent. currentFriendModel was taken from eventModel's share list, so that
        // list sees the new status.
        String currentStatus = String.valueOf(status);
        currentFriendModel.setStatus(currentStatus);

        if (!TextUtils.isEmpty(currentStatus)) {
            // The chosen answer gets the highlight colour and the other two the grey one, so
            // exactly one button is highlighted after a successful answer.
            switch (currentStatus) {
                case "3":
                    tvSkipResponse.setTextColor(Color.parseColor("#007AFF"));
                    tvMaybeResponse.setTextColor(Color.parseColor("#6A7180"));
                    tvJoinResponse.setTextColor(Color.parseColor("#6A7180"));
                    break;
                case "1":
                    tvMaybeResponse.setTextColor(Color.parseColor("#007AFF"));
                    tvJoinResponse.setTextColor(Color.parseColor("#6A7180"));
                    tvSkipResponse.setTextColor(Color.parseColor("#6A7180"));
                    break;
                case "2":
                    tvJoinResponse.setTextColor(Color.parseColor("#007AFF"));
                    tvMaybeResponse.setTextColor(Color.parseColor("#6A7180"));
                    tvSkipResponse.setTextColor(Color.parseColor("#6A7180"));
                    break;
                default:
                    break;
            }
        }
        if (fragmentEventDetail != null) {
            fragmentEventDetail.updateDataShareFriends();
        }
    }

    private void checkShowInterstitialAds() {
        // The ad path runs only when the user stayed at least the minimum time and is not premium.
        // Example: with a minimum of 30, leaving at 12 s saves and closes at once; leaving at 40 s
        // tries an ad.
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && !(MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
                // Type 0 tries an interstitial first. Closing it, or failing to show it, saves and
                // finishes; having no ad falls back to the full-screen native ad. Any other type
                // goes straight to the native ad.
                if (Utils.getTypeFulLScreen() == 0) {
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
                            checkSaveEvent();
                            finish();
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            checkSaveEvent();
                            finish();
                        }

                        @Override
                        public void onNoAdsToShowInterstitialAd() {
                            showFullNative();
                        }
                    });
                } else {
                    showFullNative();
                }
            } else {
                checkSaveEvent();
                finish();
            }
        }
    }

    private void showFullNative() {
        // Type 1 shows the first native full-screen kind. Type 2 shows the helper's native
        // notification, if one exists. In both cases the screen finishes later, in
        // onDismissFullscreenNativeAds; every other case saves and finishes at once.
        int type = Utils.showNativeAdFullScreen();
        if (type == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, this);
        } else {
            if (type == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification nativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (nativeAd != null) {
                        Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, nativeAd, this);
                    } else {
                        checkSaveEvent();
                        finish();
                    }
                } else {
                    checkSaveEvent();
                    finish();
                }
            } else {
                checkSaveEvent();
                finish();
            }
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        // Saving and finishing happen when the user dismisses the native ad. The ad-free interval
        // from the server, in seconds, is stored in milliseconds, e.g. 120 becomes 120000.
        checkSaveEvent();
        finish();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    public void hideBtnDelete() {
        // Clearing isDeleteShown stops the scroll listener from showing delete again after it has
        // been hidden.
        isDeleteShown = false;
        if (btnDelete != null) {
            btnDelete.setVisibility(View.GONE);
        }
    }

    public void showBtnFavourite(boolean isFavourite) {
        // Changes only the icon; isFavorite keeps the value read in initUI.
        if (btnFavourite != null) {
            btnFavourite.setImageResource(isFavourite ? R.drawable.btn_dxn_dangyeuthich : R.drawable.btn_dxn_yeuthich);
        }
    }

    public ImageView getBtnFavourite() {
        return btnFavourite;
    }

    public void showBtnEditCC(boolean isShow) {
        if (btnEditCC != null) {
            btnEditCC.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChange(int localId, int status) {
        btnFavourite.setImageResource(status == EventConstant.EVENT_STATUS_ENABLE ? R.drawable.btn_dxn_dangyeuthich : R.drawable.btn_dxn_yeuthich);
        if (fragmentDetailCountUpDown != null) {
            fragmentDetailCountUpDown.setInFavourite(status == EventConstant.EVENT_STATUS_ENABLE);
        }
    }

    @Override
    public void onKeyExpired(Response<GetListEventSystemResult> response) {
        // Retrofit returns a null body for unsuccessful HTTP responses, and that case is skipped.
        // Prefixing "" turns the status into a string for the comparison.
        GetListEventSystemResult result = response.body();
        // status -2 means the secret key has expired
        if (result != null && "-2".equals("" + result.getStatus())) {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().secretKeyExpired();
            }
        }
    }

}
