/*
 * Runs the event tab: a month or week calendar pager above a pinned-header list of events grouped
 * by month and day, plus a side drawer of event categories, Google and Facebook calendar accounts
 * and followed films. Stored events are read off the main thread into listEventOrigin, then cut
 * month by month into listEvent rows, with listLeftHeader marking the header positions. More
 * months load at either end when the user scrolls there or picks a date outside the loaded range.
 * Picking a day in a pager scrolls the list, and scrolling the list moves the pager's selection
 * after a short pause. Calendar toggles, film follows and a full sync change stored data, then
 * rebuild the EventUtil and CalendarManager caches and ask MainActivity, reached through its
 * static instance, to reload events.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.AccessToken;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.ManageCalendarActivity;
import com.norrolin.lichviet.adapter.AdapterFilmFollowMenu;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.adapter.EventFacebookMenuAdapter;
import com.norrolin.lichviet.adapter.EventGoogleMenuAdapter;
import com.norrolin.lichviet.adapter.EventListVariantAdapter;
import com.norrolin.lichviet.adapter.EventMenuAdapter;
import com.norrolin.lichviet.asynctask.GetAllFacebookEventAsyncTask;
import com.norrolin.lichviet.asynctask.GetSpecificCalendarDataAsync;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.callback.OnUpdateCalendarModelListener;
import com.norrolin.lichviet.callback.OnUpdateFacebookCalendarListener;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.AddAccountDialog;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.NewFeatureDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.dialog.webview.WebViewDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.interfaces.IFilmFollowMenu;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IMyScrollLayout;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.listvariants.BasePinnedHeaderListViewAdapter;
import com.norrolin.lichviet.listvariants.PinnedHeaderListView;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.SimpleRow;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.FilmUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.FloatingActionButton;
import com.norrolin.lichviet.view.MyScrollLayout;
import com.norrolin.lichviet.view.WeekView;
import com.norrolin.lichviet.widget.LunarView;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import it.sephiroth.android.library.xtooltip.Tooltip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The pagers, drawer adapters, dialogs, film follow push, login helper and scroll layout all
 * report back to this one fragment through these interfaces, so most UI flows start in one of its
 * callbacks.
 */
public class EventFragment extends BaseFragment implements View.OnClickListener, OnDateSelectedListener, IMyScrollLayout, AddAccountDialog.OnAccountChangeListener,
        OnUpdateCalendarModelListener, IFilmFollowMenu, IDetailFilm, IPushFollowFilmToServer, OnUpdateFacebookCalendarListener,
        ILoginUtils, ListFriendsDialog.IDismissListFriendsDialog, NotifyDialog.IDismissNotifyDialog, AskForPermissionDialog.IDismissAskForPermissionDialog {

    private static final String IS_SHOW_DETAIL = "IS_SHOW_DETAIL";

    /**
     * Day difference at which the today button reaches its full 90 degree tilt in
     * updateProgressFloating; a 15 day gap gives half of that, 45 degrees.
     */
    private static final int MAXIMUM_RADIUS_DISTANCE = 30;
    /**
     * Selected day as {year, month 1 to 12, day of month}. It is static, so every instance shares
     * it and it outlives view rebuilds; the create event flow passes it as the default date.
     */
    public static int[] selectedDay;
    /**
     * When non-null, the delayed restore after the list is built selects this day instead of today
     * and copies it into selectedDay. This class only reads it.
     */
    public static int[] oldSelectedDay;
    private static final String TAG = "EventFragment";
    /**
     * Count of sync steps reported done during a full sync; successSyncEvent shows 17 percent per
     * step and treats 6 as finished.
     */
    private int indexFinishUpdateAllEvent = 0;
    /**
     * Set while a full sync runs so taps on the sync row are ignored; cleared when the sync
     * finishes or fails.
     */
    private boolean isUpdatingAllEvent = false;
    /**
     * Request code for the calendar management screen, matched in onActivityResult.
     */
    private static final int MANAGE_ACCOUNT_REQUEST_CODE = 10000;
    ProgressDialog progressDialog;
    private ProgressDialog progressDialogPushFollow;
    /**
     * Non-null while the friends dialog is open; showListFriendsDialog opens only when it is null
     * and onDismiss clears it, so repeated taps open a single dialog.
     */
    private ListFriendsDialog listFriendsDialog;
    /**
     * Non-null while the contacts permission explanation is showing; askForContactPermission opens
     * it only when null and onDismissAskForPermission clears it.
     */
    private AskForPermissionDialog askForPermissionDialog;
    /**
     * current rotation angle of the today button
     */
    private float mCurrentAngle;
    /**
     * Non-null while the notification list is open; showNotifyDialog checks it and
     * onDismissNotifyDialog clears it.
     */
    private NotifyDialog notifyDialog;
    /**
     * Counts only so that the first list swipe is logged once per fragment instance.
     */
    private int numScroll = 0;

    private View contentView;
    /**
     * Spin animation for the sync icon, kept in a field so successSyncEvent and errorSyncEvents
     * can stop it later.
     */
    RotateAnimation rotate;

    /* data ui */
    EventListVariantAdapter adapter;
    @BindView(R.id.list_view)
    PinnedHeaderListView listView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    private EventMenuAdapter adapterPersonalEventMenu, adapterEventCalendarMenu;
    private AdapterFilmFollowMenu adapterFilmFollowMenu;
    private EventFacebookMenuAdapter adapterFacebookMenu;

    private PersonalCalendarDialog personalCalendarDialog = null;

    /**
     * Opens the category dialog for a personal event row. The personal rows begin with type 0,
     * which sits at index 2 of listItem after the two built-in entries, so row 0 maps to
     * listItem[2] and row 8 to listItem[10]. The row listener is removed while the dialog opens
     * and put back 2 seconds later, so quick repeat taps open nothing; onResume also puts it back.
     */
    OnItemClickListener personalCalendarListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            adapterPersonalEventMenu.setOnItemClickListener(null);
            personalCalendarDialog = new PersonalCalendarDialog();
            personalCalendarDialog.initData(0, listItem, null, position + 2);
            personalCalendarDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            personalCalendarDialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "PersonalCalendarDialog");
            mDrawerLayout.closeDrawers();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Restores the listener only if the drawer list was built by
                    // initNavigationMenu.
                    if (lvPersonalCalendar != null) {
                        adapterPersonalEventMenu.setOnItemClickListener(personalCalendarListener);
                    }
                }
            }, 2000);
        }
    };
    /**
     * Same flow for the two built-in rows in the event calendar section; their positions 0 and 1
     * already match the first two entries of listItem, so no offset is added.
     */
    OnItemClickListener eventCalendarListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            adapterEventCalendarMenu.setOnItemClickListener(null);
            personalCalendarDialog = new PersonalCalendarDialog();
            personalCalendarDialog.initData(0, listItem, null, position);
            personalCalendarDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            personalCalendarDialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "PersonalCalendarDialog");
            mDrawerLayout.closeDrawers();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lvEventCalendar != null) {
                        adapterEventCalendarMenu.setOnItemClickListener(eventCalendarListener);
                    }
                }
            }, 2000);
        }
    };

    /**
     * A Google calendar row opens the same dialog in mode 1 with the account model, passing the
     * row colour where the other modes pass an index. No tap guard is applied here.
     */
    EventGoogleMenuAdapter.OnItemClickListener eventGoogleCalendarListener = new EventGoogleMenuAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int randomColor, CalendarListModel model) {
            personalCalendarDialog = new PersonalCalendarDialog();
            personalCalendarDialog.initData(1, null, model, randomColor);
            personalCalendarDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            personalCalendarDialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "PersonalCalendarDialog");
            mDrawerLayout.closeDrawers();

        }
    };

    /**
     * Facebook rows open the dialog in mode 2 through initFacebookData, again passing the row
     * colour.
     */
    EventFacebookMenuAdapter.OnItemClickListener eventFacebookCalendarListener = new EventFacebookMenuAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int randomColor, FacebookCalendarListModel model) {
            personalCalendarDialog = new PersonalCalendarDialog();
            personalCalendarDialog.initFacebookData(2, null, model, randomColor);
            personalCalendarDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            personalCalendarDialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "PersonalCalendarDialog");
            mDrawerLayout.closeDrawers();
            mDrawerLayout.closeDrawers();
        }
    };


    @BindView(R.id.scroll_layout)
    MyScrollLayout scrollLayout;

    public int getIndexFinishUpdateAllEvent() {
        return indexFinishUpdateAllEvent;
    }

    public void setIndexFinishUpdateAllEvent(int indexFinishUpdateAllEvent) {
        this.indexFinishUpdateAllEvent = indexFinishUpdateAllEvent;
    }

    /**
     * The three show flags are pending requests, set when the user agrees to log in from the
     * notification, contacts or create event prompts; the getters and setters let code outside
     * this class read and clear them.
     */
    public boolean isShowNotify() {
        return isShowNotify;
    }

    public void setShowNotify(boolean showNotify) {
        isShowNotify = showNotify;
    }

    public boolean isShowContact() {
        return isShowContact;
    }

    public void setShowContact(boolean showContact) {
        isShowContact = showContact;
    }

    public boolean isShowCreateEvent() {
        return isShowCreateEvent;
    }

    public void setShowCreateEvent(boolean showCreateEvent) {
        isShowCreateEvent = showCreateEvent;
    }

    public MyScrollLayout getScrollLayout() {
        return scrollLayout;
    }

    public TextView getTvBadger() {
        return tvBadger;
    }

    //Header & Footer
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.id_bgr_title_toolbar)
    View bgrTitleToolbar;
    @BindView(R.id.layout_no_data)
    View layoutNoData;

    //button
    @BindView(R.id.btn_resize)
    ImageView btnResize;
    @BindView(R.id.layout_search_add)
    View layoutSearchAdd;

    @BindView(R.id.view_pager_month)
    LunarView viewPagerMonth;

    @BindView(R.id.view_pager_week)
    WeekView viewPagerWeek;
    @BindView(R.id.btn_today)
    FloatingActionButton btnToday;
    @BindView(R.id.btn_notify)
    View btnNotify;

    @BindView(R.id.btn_navigation)
    View btnNavigation;
    @BindView(R.id.btn_add_friend)
    View btnAddFriend;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_add_event)
    FloatingActionButton btnAddEvent;
    private Unbinder unbinder;

    /**
     * Updated by toggleView; mode checks elsewhere ask scrollLayout.getCurrentState instead.
     */
    private Constant.State calendarState;

    View footerView;
    @BindView(com.facebook.R.id.progress_bar)
    View progressBar;


    /**
     * Drawer views below are looked up in initNavigationMenu rather than bound by ButterKnife, so
     * they stay null until the drawer is built.
     */
    RecyclerView lvPersonalCalendar;

    /**
     * Every stored event that passes the full moon and special event preferences; each month of
     * rows is cut from this list. updateListEvent replaces the object instead of filling it.
     */
    ArrayList<EventModel> listEventOrigin;

    RelativeLayout bgrSearchEvent;

    RecyclerView lvEventCalendar;
    LinearLayout layoutFacebookCalendar;
    TextView tvBadger;
    LinearLayout layoutFilmFollow;

    //toolbar title
    TextView tvTitlePersonalCalendar, tvTitleEventCalendar, tvTitleFilmSchedule;
    LinearLayout layoutGoogleCalendar;
    LinearLayout layoutSync;
    TextView titleSyn, desUpdateSyn;
    ImageView iconSyn;

    //data
    private ArrayList<ItemKhamPhaModel> listItem;

    RecyclerView lvEventFacebook;

    //Film
    RelativeLayout bgrTopBarFilm;
    ImageView addFilmFollow;
    RecyclerView lvFilmFollow;


    public static EventFragment newInstance(int[] selectedDate, int eventType) {
        EventFragment fragment = new EventFragment();
        fragment.setData(selectedDate, eventType);
        return fragment;
    }

    public void setData(int[] selectedDate, int eventType) {
        selectedDay = selectedDate;
        this.eventType = eventType;
        currentMonth = selectedDay[1];
        currentYear = selectedDay[0];
    }


    private int[] today;
    /**
     * Month cursors for the loaded range. calFirst names the earliest month read into the list and
     * calLast the next month still to read past the end; both restart at the current month in
     * updateDataEvent.
     */
    Calendar calFirst = Calendar.getInstance();
    Calendar calLast = Calendar.getInstance();

    // data for normal event
    ArrayList<ItemEventModel> listEvent = new ArrayList<>();
    /**
     * Prefetched row blocks for the month before calFirst and after calLast; null means not
     * fetched. Loaders consume a block and set it back to null, while an empty non-null block
     * means 49 months were searched in vain, so later attempts at that end return at once.
     */
    ArrayList<ItemEventModel> listEventFirst = null, listEventLast = null;

    /**
     * Ascending indexes into listEvent where a pinned header belongs: each month block adds its
     * month header row, the row after it, and the first row of each later day. A month with events
     * on days A, A and B appended to an empty list gives rows [header, A, A, B] and indexes [0, 1,
     * 3].
     */
    ArrayList<Integer> listLeftHeader = new ArrayList<>();

    /**
     * Reset to 0 when a load finishes, whether or not rows were added.
     */
    int insertLoading = 0;// 1: insert last, -1: insert at first
    /**
     * Read as bit flags: bit 1 allows loading earlier months, bit 2 later ones. A load clears its
     * bit with XOR and sets it back with OR when done, so during a later load 3 becomes 1 and then
     * returns to 3. The -1 start lasts until the first scroll callback sets 3.
     */
    int canLoadMore = -1; // 0: can not load more first time or last time, 1: can load more at first time, 2: can load more at last time, 3: can load more both
    /**
     * Debounce timer from prepareUpdateUI; only the newest pending day update is kept.
     */
    CountDownTimer countDownTimer = null;

    ArrayList<FilmModel> arrayListFilmFollow = new ArrayList<>();
    /**
     * True until the first list build settles; prepareUpdateUI drops the first scroll-driven
     * update while it is true and clears it.
     */
    private boolean isFirstTime = true;
    private int eventType = -1;
    private int currentMonth = -1;
    private int currentYear = -1;

    private boolean isShowNotify = false;
    private boolean isShowContact = false;
    private boolean isShowCreateEvent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once and returns the same view afterwards, so the views and
        // their state survive the fragment view being destroyed and created again.
        // setContentView(null) forces a fresh inflate.
        if (contentView == null) {
            isFirstTime = true;
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added to match the {year, month, day} layout
            // used throughout.
            today = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
            contentView = inflater.inflate(R.layout.fragment_event, container, false);
            unbinder = ButterKnife.bind(this, contentView);

            initView(contentView);
            tvTitle.setText("Tháng " + currentMonth + " - " + currentYear);
            // Loading row shown under the list; initDataEvent attaches it and isExistFooter
            // records whether it is attached.
            footerView = inflater.inflate(R.layout.item_listview_loading, null);
            int blackPractical = ContextCompat.getColor(getActivity(), R.color.background_white_blur);
            footerView.findViewById(R.id.layout_global_loading).setBackgroundColor(blackPractical);
            footerView.findViewById(R.id.layout_loading).setBackgroundColor(blackPractical);

            // The status bar padding helper is only applied from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Utils.setPaddingStatusBarRel((RelativeLayout) contentView.findViewById(R.id.status_bar),
                        getActivity());
            }

        }
        return contentView;
    }

    /**
     * Hint bubble shown by showEventToolTip, kept so it can be dismissed or hidden before a new
     * one appears.
     */
    private Tooltip tooltipView = null;

    /**
     * Shows four guide tooltips by id, 11 to 14, anchored to the notify, navigation, title and add
     * friend controls; click handlers remove tooltips by the same ids. Any exception is printed
     * and swallowed, so it does not reach the caller.
     */
    public void showToolTip() {
        try {
            QuaTangUtils.showEventToolTip(getActivity(), btnNotify, QuaTangUtils.getToolTipWithId(11),
                    Tooltip.Gravity.BOTTOM);
            QuaTangUtils.showEventToolTip(getActivity(), btnNavigation, QuaTangUtils.getToolTipWithId(13),
                    Tooltip.Gravity.BOTTOM);
            QuaTangUtils.showEventToolTip(getActivity(), bgrTitleToolbar, QuaTangUtils.getToolTipWithId(14),
                    Tooltip.Gravity.BOTTOM);
            QuaTangUtils.showEventToolTip(getActivity(), btnAddFriend, QuaTangUtils.getToolTipWithId(12),
                    Tooltip.Gravity.BOTTOM);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The first run waits 1.5 seconds with the progress bar up, builds the drawer, reads events
     * off the main thread and then builds the list. Later runs skip the drawer, wait 0.5 seconds
     * and hide the progress bar as soon as the read starts. The database read must finish before
     * initDataEvent, which is why it runs in onPostExecute.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNavigationMenu();
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            initListEventOrigin();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            initDataEvent();
                        }
                    }.execute();
                }
            }, 1500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            initListEventOrigin();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            initDataEvent();
                        }
                    }.execute();

                    progressBar.setVisibility(View.GONE);
                }
            }, 500);
        }
        // The scroll layout reports its mode through setBtnResize.
        scrollLayout.setDelegate(this);
    }

    /**
     * Lets outside code restart the first-run path or reset the cached view; with null, the next
     * onCreateView inflates and binds again.
     */
    public void setFirstTime(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Sets up the pagers, their sizes and display filters, the toolbar buttons, and a drawer that
     * is opened only from code.
     */
    private void initView(View rootView) {
        calendarState = Constant.State.MONTH;
        // Runs once after the first layout pass, when Global.screenWidth can size the month pager
        // as six rows of square cells: a 1080 px wide screen gives 1080 * 6 / 7 = 925 px. The
        // listener removes itself first so later layouts do not resize again.
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollLayout != null) {
                    scrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = viewPagerMonth.getLayoutParams();
                    params.height = Global.screenWidth * 6 / 7;
                    viewPagerMonth.setLayoutParams(params);

                    // Sets the scroll layout's top offset to minus five sixths of the month
                    // pager's measured height.
                    scrollLayout.setLayoutTop(-viewPagerMonth.getHeight() * 5 / 6);
                    scrollLayout.invalidate();
                }
            }
        });

        ViewGroup.LayoutParams paramsPagerWeek = viewPagerWeek.getLayoutParams();
        // The week pager is a single row of square cells, so a 1080 px screen gives 1080 / 7 = 154
        // px.
        paramsPagerWeek.height = Global.screenWidth / 7;
        viewPagerWeek.setLayoutParams(paramsPagerWeek);

        viewPagerMonth.setOnDateSelectedListener(this);
        viewPagerWeek.setOnDateSelectedListener(this);

        viewPagerWeek.setParent(222);
        viewPagerMonth.setParent(222);


        viewPagerMonth.setDisplayHoangdao(false);
        viewPagerWeek.setDisplayHoangdao(false);

        // Both display filters default to on when the preference was never written; the drawer
        // switches in initNavigationMenu write the same keys.
        boolean isShowEventAmDuong = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOWING_FULL_MOON_EVENTS", true);

        boolean isShowEventQuocTe = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOW_SPECIAL_EVENT", true);

        if (viewPagerMonth != null) {
            viewPagerMonth.setShowFullMoon(isShowEventAmDuong);
            viewPagerMonth.setShowSpecialEvents(isShowEventQuocTe);
        }
        if (viewPagerWeek != null) {
            viewPagerWeek.setShowFullMoon(isShowEventAmDuong);
            viewPagerWeek.setShowSpecialEvents(isShowEventQuocTe);
        }

        //set up button
        rootView.findViewById(R.id.btn_notify).setOnClickListener(this);
        rootView.findViewById(R.id.btn_navigation).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add_friend).setOnClickListener(this);
        rootView.findViewById(R.id.id_bgr_title_toolbar).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add_event).setOnClickListener(this);

        btnToday.setOnClickListener(this);
        btnToday.hide();

        // Locked closed so the drawer opens only through showNavigationMenu; it is unlocked while
        // open so it can be swiped shut, then locked again on close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // The bottom bar is hidden while the drawer is open, and shown again 150 ms after
                // it closes.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity.getBottomBar() != null && mainActivity.getBottomBar().getVisibility() == View.VISIBLE) {
                        mainActivity.hideBottomBar();
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                //clear saved all event
                new Handler().postDelayed(() -> {
                    if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                        MainActivity.getInstance().showBottomBar();
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing() &&
                                MainActivity.getInstance().updateFollowFilm) {
                            initDataFilmFollow();
                            EventUtil.clearData();
                            EventUtil.init(MainActivity.getInstance());
                            CalendarManager.init();
                            MainActivity.getInstance()
                                    .updateEventData();
                            MainActivity.getInstance().updateFollowFilm = false;
                        }

                    }
                }, 150);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        refreshLayout.setColorSchemeResources(com.firebase.ui.auth.R.color.colorPrimary,
                R.color.color_blue_detail_day,
                R.color.color_enable_tab_film);

    }

    /**
     * Shows a one-time hint on the search and add buttons until the user has tapped either, which
     * sets IS_CLICK_SEARCH_EVENT. A hint already showing is dismissed first, and after the 200 ms
     * delay the activity is checked again because it may have finished meanwhile.
     */
    public void showEventToolTip() {
        if (tooltipView != null) {
            if (tooltipView.isShowing()) {
                tooltipView.dismiss();
            }
        }

        boolean isClickSearchEvent = Utils.getSharedPreferences(getActivity()).getBoolean("IS_CLICK_SEARCH_EVENT",
                false);
        if (!isClickSearchEvent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    tooltipView = new Tooltip.Builder(getActivity())
                            .anchor(layoutSearchAdd, 0, 0, true)
                            .text("Nhấn hình kính lúp để tìm kiếm sự kiện. Nhấn + để thêm sự kiện mới")
                            .overlay(false)
                            .activateDelay(2000)
                            .maxWidth(Constant.screenWidth / 2)
                            .styleId(R.style.ToolTipLayoutCustomStyle)
                            .create();
                    tooltipView.show(layoutSearchAdd, Tooltip.Gravity.BOTTOM, true, Utils.getStatusBarHeight(getActivity()));
                }
            }, 200);
        }
    }

    /**
     * Builds the drawer. listItem feeds the category dialog: indexes 0 and 1 are the two built-in
     * calendars and indexes 2 onward match the personal rows in listRow one for one, which the row
     * listeners depend on. If no view was inflated, only the lists are built.
     */
    private void initNavigationMenu() {
        listItem = new ArrayList<>();
        // full moon and first day of the lunar month
        listItem.add(new ItemKhamPhaModel(
                14, R.drawable.icon_demngay_ngayle, "Rằm, Mùng 1", 0
        ));
        // item for special event
        listItem.add(new ItemKhamPhaModel(
                6, R.drawable.icon_demngay_ngayle, "Ngày Lễ", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                0, R.drawable.sukien_viechy, "Việc Hỷ", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                1, R.drawable.sukien_ngaygio, "Ngày Giỗ", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                2, R.drawable.sukien_canhan, "Cá Nhân", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                3, R.drawable.sukien_giadinh, "Gia Đình", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                4, R.drawable.sukien_congviec, "Công Việc", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                5, R.drawable.sukien_sinhnhat, "Sinh Nhật", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                543, R.drawable.sukien_henho, "Hẹn hò", 0
        ));

        listItem.add(new ItemKhamPhaModel(
                568, R.drawable.sukien_kyniem, "Kỉ niệm", 0
        ));

        if (MainActivity.isPremiumUser()) {
            listItem.add(new ItemKhamPhaModel(
                    7, R.drawable.sukien_khac, "Khác", 0
            ));
        } else {
            listItem.add(new ItemKhamPhaModel(
                    7, R.drawable.sukien_khac, "Khác", 0
            ));
        }


        ArrayList<SimpleRow> listRow = new ArrayList<>();

        listRow.add(new SimpleRow(R.drawable.sukien_viechy, "Việc hỷ", true, 0));
        listRow.add(new SimpleRow(R.drawable.sukien_ngaygio, "Ngày giỗ", true, 1));
        listRow.add(new SimpleRow(R.drawable.sukien_canhan, "Cá nhân", true, 2));
        listRow.add(new SimpleRow(R.drawable.sukien_giadinh, "Gia đình", true, 3));
        listRow.add(new SimpleRow(R.drawable.sukien_congviec, "Công việc", true, 4));
        listRow.add(new SimpleRow(R.drawable.sukien_sinhnhat, "Sinh nhật", true, 5));
        listRow.add(new SimpleRow(R.drawable.sukien_henho, "Hẹn hò", true, 543));
        listRow.add(new SimpleRow(R.drawable.sukien_kyniem, "Kỉ niệm", true, 568));

        if (MainActivity.isPremiumUser()) {
            listRow.add(new SimpleRow(R.drawable.sukien_khac, "Khác", true, 7));
        } else {
            listRow.add(new SimpleRow(R.drawable.sukien_khac, "Khác", true, 7));
        }

        // From here on the drawer views are bound; until this line runs, checkShowBadger and the
        // menu builders see null fields and skip their work.
        if (contentView == null) return;
        contentView.findViewById(R.id.menu_event).setVisibility(View.VISIBLE);
        Utils.setPaddingStatusBarLin(contentView.findViewById(R.id.status_bar_menu), getActivity());
        lvPersonalCalendar = (RecyclerView) contentView.findViewById(R.id.lv_personal_calendar);
        bgrSearchEvent = (RelativeLayout) contentView.findViewById(R.id.bgr_search_event);
        bgrSearchEvent.setOnClickListener(this);
        lvEventCalendar = (RecyclerView) contentView.findViewById(R.id.lv_event_calendar);
        layoutGoogleCalendar = (LinearLayout) contentView.findViewById(R.id.layout_google_calendar);
        layoutFacebookCalendar = (LinearLayout) contentView.findViewById(R.id.layout_facebook_calendar);
        lvEventFacebook = (RecyclerView) contentView.findViewById(R.id.lv_event_facebook);
        layoutFilmFollow = (LinearLayout) contentView.findViewById(R.id.id_bgr_film_follow);
        addFilmFollow = (ImageView) contentView.findViewById(R.id.img_add_film);
        bgrTopBarFilm = (RelativeLayout) contentView.findViewById(R.id.id_bgr_topbar_film);
        lvFilmFollow = (RecyclerView) contentView.findViewById(R.id.lv_film_follow);
        tvTitlePersonalCalendar = (TextView) contentView.findViewById(R.id.tv_title_personal_calendar);
        tvTitleEventCalendar = (TextView) contentView.findViewById(R.id.tv_title_event_calendar);
        tvTitleFilmSchedule = (TextView) contentView.findViewById(R.id.tv_title_film_schedule);
        TextView tvCalendarManager = (TextView) contentView.findViewById(R.id.id_tv_calendar_manager);
        TextView tvAddAccount = (TextView) contentView.findViewById(R.id.id_title_add_account);
        tvBadger = (TextView) contentView.findViewById(R.id.tv_badger);

        layoutSync = (LinearLayout) contentView.findViewById(R.id.layout_synchronized);
        titleSyn = (TextView) contentView.findViewById(R.id.title_synchronized);
        desUpdateSyn = (TextView) contentView.findViewById(R.id.txt_update);

        iconSyn = (ImageView) contentView.findViewById(R.id.icon_synchronize);

        layoutSync.setOnClickListener(this);
        if (Global.tfHeader != null) {
            tvTitlePersonalCalendar.setTypeface(Global.tfHeader);
            tvTitleEventCalendar.setTypeface(Global.tfHeader);
            tvTitleFilmSchedule.setTypeface(Global.tfHeader);
            tvCalendarManager.setTypeface(Global.tfHeader);
            tvAddAccount.setTypeface(Global.tfHeader);
        }

        adapterPersonalEventMenu = new EventMenuAdapter(getActivity(), listRow);
        lvPersonalCalendar.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvPersonalCalendar.setAdapter(adapterPersonalEventMenu);
        adapterPersonalEventMenu.setOnItemClickListener(personalCalendarListener);

        //Event Calendar
        ArrayList<SimpleRow> listRows = new ArrayList<>();

        boolean isShowEventAmDuong = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOWING_FULL_MOON_EVENTS", true);

        boolean isShowEventQuocTe = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOW_SPECIAL_EVENT", true);

        listRows.add(new SimpleRow(R.drawable.sukien_ngayle, "Ngày Rằm, Mùng Một", isShowEventAmDuong, 14));
        listRows.add(new SimpleRow(R.drawable.sukien_ngayle, "Ngày Lễ, Kỉ Niệm Việt Nam ", isShowEventQuocTe, 6));

        adapterPersonalEventMenu = new EventMenuAdapter(getActivity(), listRow);
        lvPersonalCalendar.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvPersonalCalendar.setAdapter(adapterPersonalEventMenu);
        adapterPersonalEventMenu.setOnItemClickListener(personalCalendarListener);

        adapterEventCalendarMenu = new EventMenuAdapter(getActivity(), listRows, true);
        lvEventCalendar.setAdapter(adapterEventCalendarMenu);
        lvEventCalendar.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterEventCalendarMenu.setOnItemClickListener(eventCalendarListener);

        // Position 0 is the full moon row and 1 the special event row, in the order listRows was
        // filled. Each toggle saves its preference, updates both pagers, then clears and rebuilds
        // EventUtil, reinitialises CalendarManager and asks MainActivity to reload events so the
        // list follows the new filter.
        adapterEventCalendarMenu.setOnSwitchItemListener(new EventMenuAdapter.OnSwitchItemListener() {
            @Override
            public void onChange(int position, boolean isChecked) {
                switch (position) {
                    case 0: //Full moon, first day of month
                        Utils.getSharedPreferences(getActivity()).edit()
                                .putBoolean("IS_SHOWING_FULL_MOON_EVENTS", isChecked).apply();

                        if (viewPagerMonth != null) {
                            viewPagerMonth.setShowFullMoon(isChecked);
                        }
                        if (viewPagerWeek != null) {
                            viewPagerWeek.setShowFullMoon(isChecked);
                        }

                        break;
                    case 1: //Year specialEvents
                        Utils.getSharedPreferences(getActivity()).edit()
                                .putBoolean("IS_SHOW_SPECIAL_EVENT", isChecked).apply();

                        if (viewPagerMonth != null) {
                            viewPagerMonth.setShowSpecialEvents(isChecked);
                        }
                        if (viewPagerWeek != null) {
                            viewPagerWeek.setShowSpecialEvents(isChecked);
                        }

                        break;
                }
                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                CalendarManager.init();
                MainActivity.getInstance().updateEventData();
            }
        });

        contentView.findViewById(R.id.layout_manage_calendar).setOnClickListener(this);
        contentView.findViewById(R.id.id_bgr_add_account).setOnClickListener(this);

        addFilmFollow.setOnClickListener(this);
        bgrTopBarFilm.setOnClickListener(this);

        // Fills the film, Google and Facebook sections and then the notification badge, all of
        // which need the views bound above.
        initDataFilmFollow();
        initGoogleCalendarMenu();
        initFacebookCalendarMenu();
        checkShowBadger();
    }

    /**
     * Posts to the UI thread so it can be called from background work. A stored count of 7 shows
     * "7", 150 shows "99+", and 0 or below hides the badge; nothing happens before the drawer
     * views exist.
     */
    public void checkShowBadger() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //update badge count
                int count = Utils.getSharedPreferences(getContext()).getInt("count_badge", 0);
                if (tvBadger != null) {
                    if (count > 0) {
                        tvBadger.setVisibility(View.VISIBLE);
                        if (count > 99) {
                            tvBadger.setText("99+");
                        } else {
                            tvBadger.setText("" + count);
                        }
                    } else {
                        tvBadger.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Adapters of the account sections, kept so the toggle handlers can detach and later re-attach
     * their listeners; both lists are cleared whenever a section is rebuilt.
     */
    ArrayList<EventGoogleMenuAdapter> listGoogleMenuAdapter = new ArrayList<>();
    ArrayList<EventFacebookMenuAdapter> listFacebookMenuAdapter = new ArrayList<>();

    /**
     * Rebuilds the Facebook section from JSON saved under FACEBOOK_CALENDAR_LIST_NEW. With no
     * saved JSON, or no MainActivity instance, the section is hidden and left empty. Otherwise
     * each account holding at least one calendar gets a header titled "FACEBOOK: " plus its first
     * calendar's name in upper case, and its own list. The section is shown even when no account
     * qualifies.
     */
    public void initFacebookCalendarMenu() {
        if (layoutFacebookCalendar == null) return;
        ArrayList<FacebookCalendarListModel> list = null;
        Type type = new TypeToken<ArrayList<FacebookCalendarListModel>>() {
        }.getType();
        String facebookCalendarsJson = Utils.getSharedPreferences(getContext()).getString("FACEBOOK_CALENDAR_LIST_NEW", "");
        layoutFacebookCalendar.removeAllViews();
        if (!TextUtils.isEmpty(facebookCalendarsJson) && MainActivity.getInstance() != null) {
            list = new Gson().fromJson(facebookCalendarsJson, type);
        } else {
            layoutFacebookCalendar.setVisibility(View.GONE);
            return;
        }
        if (listFacebookMenuAdapter != null) {
            listFacebookMenuAdapter.clear();
        }
        layoutFacebookCalendar.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(MainActivity.getInstance());
        if (list != null && list.size() > 0) {
            for (FacebookCalendarListModel model : list) {
                if (model.getListCalendar() == null || model.getListCalendar().size() <= 0) continue;
                String email = model.getListCalendar().get(0).getName();
                ArrayList<FacebookCalendarModel> listCalendar = model.getListCalendar();
                if (listCalendar != null && listCalendar.size() > 0) {
                    View itemView = inflater.inflate(R.layout.layout_menu_google_calendar, null);
                    TextView tvUserEmail = (TextView) itemView.findViewById(R.id.tv_user_email);
                    if (tvUserEmail != null) {
                        if (Global.tfHeader != null) {
                            tvUserEmail.setTypeface(Global.tfHeader);
                        }
                        if (!TextUtils.isEmpty(email)) {
                            tvUserEmail.setText("FACEBOOK: " +
                                    email.toUpperCase());
                        }
                    }
                    RecyclerView recyclerViewContainer = (RecyclerView) itemView.findViewById(R.id.recycler_view_calendar);
                    recyclerViewContainer.setLayoutManager(new LinearLayoutManager(getActivity()));
                    //Event Calendar
                    EventFacebookMenuAdapter adapter = new EventFacebookMenuAdapter(getActivity(), model);
                    recyclerViewContainer.setAdapter(adapter);
                    adapter.setOnItemClickListener(eventFacebookCalendarListener);
                    adapter.setOnUpdateFacebookCalendarListener(this);
                    layoutFacebookCalendar.addView(itemView);
                    listFacebookMenuAdapter.add(adapter);
                }
            }
        }
        layoutFacebookCalendar.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the drawer's followed films from MainActivity.listFilmFollowing, keeping only films
     * also found by id in the home view's recent list or, failing that, its coming-soon list;
     * matches are marked following there. The list is cleared and refilled in place, so an adapter
     * created on an earlier call sees the new rows after notifyDataSetChanged.
     */
    public void initDataFilmFollow() {
        if (arrayListFilmFollow != null) {
            arrayListFilmFollow.clear();
        }
        if (contentView == null) return;

        // Finds the film views itself when initNavigationMenu has not run yet.
        if (layoutFilmFollow == null || lvFilmFollow == null) {
            layoutFilmFollow = (LinearLayout) contentView.findViewById(R.id.id_bgr_film_follow);
            addFilmFollow = (ImageView) contentView.findViewById(R.id.img_add_film);
            lvFilmFollow = (RecyclerView) contentView.findViewById(R.id.lv_film_follow);
        }

        if (lvFilmFollow == null || getActivity() == null || getActivity().isFinishing())
            return;
        MainActivity activity = (MainActivity) getActivity();
        NewHomeView homeView = activity.getNewHomeView();

        if (activity != null && !activity.isFinishing() &&
                homeView != null && homeView.getListRecentFilm() != null && activity.listFilmFollowing != null && homeView.getListComingSoonFilm() != null) {
            // A followed film found in neither home list is not shown; one found in both appears
            // once, taken from the recent list.
            for (int i = 0; i < activity.listFilmFollowing.size(); i++) {
                boolean isHas = false;
                int recentIndex = -1;
                for (int j = 0; j < homeView.getListRecentFilm().size(); j++) {
                    if (activity.listFilmFollowing.get(i).getId().equals(homeView.getListRecentFilm().get(j).getId())) {
                        isHas = true;
                        recentIndex = j;
                        homeView.getListRecentFilm().get(j).setFollowing(true);
                        break;
                    }
                }
                if (!isHas) {
                    boolean isHasComingSoon = false;
                    int index = -1;
                    for (int j = 0; j < homeView.getListComingSoonFilm().size(); j++) {
                        if (activity.listFilmFollowing.get(i).getId().equals(homeView.getListComingSoonFilm().get(j).getId())) {
                            isHasComingSoon = true;
                            index = j;
                            homeView.getListComingSoonFilm().get(j).setFollowing(true);
                            break;
                        }
                    }
                    if (isHasComingSoon) {
                        arrayListFilmFollow.add(homeView.getListComingSoonFilm().get(index));
                    }
                }
                if (isHas) {
                    arrayListFilmFollow.add(homeView.getListRecentFilm().get(recentIndex));
                }
            }
        }


        if (adapterFilmFollowMenu == null) {
            adapterFilmFollowMenu = new AdapterFilmFollowMenu();
            adapterFilmFollowMenu.setDelegate(this);
            adapterFilmFollowMenu.setData(arrayListFilmFollow);
            lvFilmFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvFilmFollow.setAdapter(adapterFilmFollowMenu);
        } else {
            adapterFilmFollowMenu.notifyDataSetChanged();
        }


        // The section is shown only to a logged-in user.
        if (MainActivity.userInfo != null) {
            layoutFilmFollow.setVisibility(View.VISIBLE);
        } else {
            layoutFilmFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the Google section from JSON saved under GOOGLE_CALENDAR_LIST: one header titled
     * "GOOGLE: " plus the upper-cased email, and one list per account that has calendars. Each
     * adapter is given calendarListModel.clone() and reports toggles to onUpdate. Without a
     * MainActivity instance nothing is rebuilt.
     */
    public void initGoogleCalendarMenu() {
        if (layoutGoogleCalendar == null || MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing())
            return;
        layoutGoogleCalendar.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(MainActivity.getInstance());
        String googleCalendarsJson = Utils.getSharedPreferences(getActivity()).getString("GOOGLE_CALENDAR_LIST", "");
        if (listGoogleMenuAdapter != null) {
            listGoogleMenuAdapter.clear();
        }

        if (!TextUtils.isEmpty(googleCalendarsJson)) {
            layoutGoogleCalendar.removeAllViews();
            ArrayList<CalendarListModel> list = null;
            Type type = new TypeToken<ArrayList<CalendarListModel>>() {
            }.getType();
            list = new Gson().fromJson(googleCalendarsJson, type);
            if (list != null && list.size() > 0) {
                for (CalendarListModel calendarListModel : list) {
                    String email = calendarListModel.getEmail();
                    ArrayList<CalendarListModel.CalendarModel> listCalendar = calendarListModel.getListCalendar();
                    if (listCalendar != null && listCalendar.size() > 0) {
                        View itemView = inflater.inflate(R.layout.layout_menu_google_calendar, null);
                        TextView tvUserEmail = (TextView) itemView.findViewById(R.id.tv_user_email);
                        if (tvUserEmail != null) {
                            if (Global.tfHeader != null) {
                                tvUserEmail.setTypeface(Global.tfHeader);
                            }
                            if (!TextUtils.isEmpty(email)) {
                                tvUserEmail.setText("GOOGLE: " +
                                        email.toUpperCase());
                            }
                        }
                        RecyclerView recyclerViewContainer = (RecyclerView) itemView.findViewById(R.id.recycler_view_calendar);
                        recyclerViewContainer.setLayoutManager(new LinearLayoutManager(getActivity()));

                        //Event Calendar
                        EventGoogleMenuAdapter adapter = new EventGoogleMenuAdapter(getActivity(), calendarListModel.clone());
                        recyclerViewContainer.setAdapter(adapter);
                        adapter.setOnItemClickListener(eventGoogleCalendarListener);
                        adapter.setOnUpdateCalendarModelListener(this);
                        layoutGoogleCalendar.addView(itemView);
                        listGoogleMenuAdapter.add(adapter);
                    }

                }
            }
        }
        // Any event type picker currently showing, in this fragment, the home view, its change-day
        // dialog, the daily calendar fragment or the detail day dialog, rebuilds its calendar list
        // so every open picker shows the same accounts.
        if (eventTypeDialog != null) {
            if (eventTypeDialog.getDialog() != null && eventTypeDialog.getDialog().isShowing()) {
                eventTypeDialog.initCalendarList(LayoutInflater.from(eventTypeDialog.getActivity()));
            }
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null && MainActivity.getInstance().getNewHomeView().getEventTypeDialog() != null) {
            if (MainActivity.getInstance().getNewHomeView().getEventTypeDialog().getDialog() != null && MainActivity.getInstance().getNewHomeView().getEventTypeDialog().getDialog().isShowing()) {
                MainActivity.getInstance().getNewHomeView().getEventTypeDialog().initCalendarList(LayoutInflater.from(MainActivity.getInstance().getNewHomeView().getEventTypeDialog().getActivity()));
            }
        }

        if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null &&
                MainActivity.getInstance().getNewHomeView().getChangeDayDialog() != null &&
                MainActivity.getInstance().getNewHomeView().getChangeDayDialog().getEventTypeDialog() != null) {
            if (MainActivity.getInstance().getNewHomeView().getChangeDayDialog().getEventTypeDialog().getDialog() != null && MainActivity.getInstance().getNewHomeView().getChangeDayDialog().getEventTypeDialog().getDialog().isShowing()) {
                MainActivity.getInstance().getNewHomeView().getChangeDayDialog().getEventTypeDialog().initCalendarList(LayoutInflater.from(MainActivity.getInstance().getNewHomeView().getChangeDayDialog().getEventTypeDialog().getActivity()));
            }
        }


        if (MainActivity.getInstance() != null && MainActivity.getInstance().getDailyCalendarFragment() != null &&
                MainActivity.getInstance().getDailyCalendarFragment().getEventTypeDialog() != null) {
            if (MainActivity.getInstance().getDailyCalendarFragment().getEventTypeDialog().getDialog() != null && MainActivity.getInstance().getDailyCalendarFragment().getEventTypeDialog().getDialog().isShowing()) {
                MainActivity.getInstance().getDailyCalendarFragment().getEventTypeDialog().initCalendarList(LayoutInflater.from(MainActivity.getInstance().getDailyCalendarFragment().getEventTypeDialog().getActivity()));
            }
        }

        if (MainActivity.getInstance() != null && MainActivity.getInstance().getmDetailDayDialog() != null &&
                MainActivity.getInstance().getmDetailDayDialog().getEventTypeDialog() != null) {
            if (MainActivity.getInstance().getmDetailDayDialog().getEventTypeDialog().getDialog() != null && MainActivity.getInstance().getmDetailDayDialog().getEventTypeDialog().getDialog().isShowing()) {
                MainActivity.getInstance().getmDetailDayDialog().getEventTypeDialog().initCalendarList(LayoutInflater.from(MainActivity.getInstance().getmDetailDayDialog().getEventTypeDialog().getActivity()));
            }
        }

    }

    /**
     * Replaces listEventOrigin with a new list holding every normal event from the database,
     * filtered by the two display preferences. It runs on background threads; because the field
     * gets a new object, clones taken earlier by initDataEvent keep the old rows.
     */
    public void updateListEvent(final ArrayList<Integer> listModifyEvent, final ArrayList<String> listFilter) {
        if (listEventOrigin != null)
            listEventOrigin.clear();
        listEventOrigin = new ArrayList<>();

        ArrayList<EventModel> list = new ArrayList<>();
        boolean isShowEventAmDuong = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOWING_FULL_MOON_EVENTS", true);

        boolean isShowEventQuocTe = Utils.getSharedPreferences(getActivity()).getBoolean("IS_SHOW_SPECIAL_EVENT", true);

        //get all
        list = DatabaseEventHelper.getAllNormalEvent(isShowEventAmDuong, isShowEventQuocTe);

        listEventOrigin.addAll(list);
    }

    /**
     * Sets the toolbar title to "Tháng month - year"; skipped when the title view is not bound.
     */
    private void setUpInformation(int month, int year) {
        String title = "Tháng " + month + " - " + year;
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * A non-empty SECRET_KEY preference counts as logged in. Without it the login prompt is shown
     * with type 2, which records a pending notification request if the user agrees.
     */
    private void showListNotification() {
        if (getActivity() != null && getActivity().getApplicationContext() != null) {
            String accessToken = Utils.getSharedPreferences(getActivity().getApplicationContext()).
                    getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(accessToken)) {
                showNotifyDialog();
            } else {
                showAlertLogin(2);
            }
        }
    }


    /**
     * Same login check as the notification button; the prompt uses type 1, recording a pending
     * contacts request.
     */
    public void showAddFriend() {
        if (getActivity() == null || getActivity().getApplicationContext() == null) {
            return;
        }
        String accessToken = Utils.getSharedPreferences(getActivity().getApplicationContext()).
                getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(accessToken)) {
            askForContactPermission();
        } else {
            showAlertLogin(1);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bgr_search_event:
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                searchEvent();
                break;
            case R.id.id_bgr_add_account:
                AddAccountDialog addAccountDialog = new AddAccountDialog();
                addAccountDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                addAccountDialog.setAccountChangeListener(this);
                if (MainActivity.getInstance() != null) {
                    addAccountDialog.setCallbackManager(MainActivity.getInstance().getCallBackManager());
                    addAccountDialog.show(getActivity().getSupportFragmentManager(), AddAccountDialog.class.getSimpleName());
                }
                hideNavigationMenu();
                break;
            case R.id.layout_manage_calendar:
                startActivityForResult(new Intent(getActivity(), ManageCalendarActivity.class), MANAGE_ACCOUNT_REQUEST_CODE);
                hideNavigationMenu();
                break;
            case R.id.id_bgr_title_toolbar:
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(14));
                toggleView();
                break;
            case R.id.btn_add_event:
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(12));
                showCreateEventDialog();
                break;
            case R.id.btn_notify:
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(11));
                showListNotification();
                break;
            case R.id.btn_add_friend:
                // checkUserHasPhoneNumber shows its own prompt and returns false when a phone
                // number is wanted; that prompt's later button calls showAddFriend itself, so it
                // is not called twice.
                if (checkUserHasPhoneNumber()) {
                    showAddFriend();
                }
                break;
            case R.id.btn_navigation:

                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(13));
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(14));

                showNavigationMenu();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Menu");
                    Utils.trackFirebaseScreen(getActivity().getApplicationContext(), "view_MenuLichSK");
                }
                break;
            case R.id.btn_today:
                goToToday();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Hôm nay");
                }
                break;
            case R.id.img_add_film:
            case R.id.id_bgr_topbar_film:
                intent = new Intent(getActivity(), FilmDetailActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("showlistview", true);
                getActivity().startActivityForResult(intent, 11);
                break;

            // A full sync starts only when MainActivity exists and none is running. The step
            // counter restarts at 0, the text shows "0%..." in grey, and the spin animation is
            // created once and reused.
            case R.id.layout_synchronized:
                if (MainActivity.getInstance() == null || isUpdatingAllEvent) return;

                indexFinishUpdateAllEvent = 0;
                isUpdatingAllEvent = true;
                titleSyn.setText(getString(R.string.title_synchronizing));
                desUpdateSyn.setVisibility(View.VISIBLE);
                desUpdateSyn.setText("0%...");
                desUpdateSyn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_3));

                if (rotate == null) {
                    rotate = rotateIcon();
                }
                if (iconSyn != null) {
                    iconSyn.startAnimation(rotate);
                }

                // MainActivity runs the sync; its callbacks hand success or failure to
                // MainActivity's own UI update methods.
                MainActivity.getInstance().updateAllEvent(new MainActivity.IFinishUpdateAllEvent() {
                    @Override
                    public void onSuccess() {
                        if (MainActivity.getInstance() != null) {
                            MainActivity.getInstance().updateSuccessUISyncEvents();
                        }
                    }

                    @Override
                    public void onError() {
                        if (MainActivity.getInstance() != null) {
                            MainActivity.getInstance().updateErrorUISyncEvent();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows 17 percent per finished step, so 3 steps read "51%...". With increseIndex false it
     * only redraws the current value, as showNavigationMenu does when the drawer reopens during a
     * sync. At the sixth step the "102%..." text is replaced at once by the finish time.
     */
    public void successSyncEvent(boolean increseIndex) {
        if (increseIndex) {
            indexFinishUpdateAllEvent++;
        }
        if (desUpdateSyn != null) {
            desUpdateSyn.setText(indexFinishUpdateAllEvent * 17 + "%...");
        }

        Log.i(TAG, "eventfragment - indexFinishUpdateAllEvent: " + indexFinishUpdateAllEvent + ", increaseIndex: " + increseIndex);

        // Completion: the counter is reset and pushed to MainActivity, the spinner stops, the
        // finish time in HH:mm, dd/MM/yyyy is shown and saved under LAST_UPDATE_ALL_EVENTS, caches
        // and both account menus are rebuilt, and MainActivity's sync flag is cleared.
        if (indexFinishUpdateAllEvent == 6) {
            indexFinishUpdateAllEvent = 0;
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setIndexUpdateEvents(indexFinishUpdateAllEvent);
            }
            if (rotate != null) {
                rotate.cancel();
                rotate.reset();
            }
            isUpdatingAllEvent = false;
            if (titleSyn != null) {
                titleSyn.setText(getString(R.string.title_synchronized));
            }
            String ts = TimeUtils.convertDateToString(new Date(), "HH:mm, dd/MM/yyyy");

            if (desUpdateSyn != null) {
                desUpdateSyn.setText(getString(R.string.title_last_synchronized) + " " + ts);
            }
            Utils.getSharedPreferences(getContext()).edit()
                    .putString("LAST_UPDATE_ALL_EVENTS", ts)
                    .apply();


            EventUtil.clearData();
            EventUtil.init(getContext());
            CalendarManager.init();
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                MainActivity.getInstance().updateEventData();
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null)
                    MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                if (MainActivity.getInstance().getEventFragment() != null)
                    MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
                if (MainActivity.getInstance().getEventFragment() != null)
                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                MainActivity.getInstance().setSyncAllEvents(false);
            }
        }

    }

    /**
     * The running flag is cleared before the detached check, so the sync row can be tapped again
     * even when nothing is redrawn. With a context, the error text is shown in red, the counter
     * reset and the spinner stopped.
     */
    public void errorSyncEvents() {
        isUpdatingAllEvent = false;
        if (getContext() == null) return;
        if (titleSyn != null) {
            titleSyn.setText(getString(R.string.title_synchronized));
        }

        if (desUpdateSyn != null) {
            desUpdateSyn.setVisibility(View.VISIBLE);
            desUpdateSyn.setText(getString(R.string.title_error_synchronized));
            desUpdateSyn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }

        indexFinishUpdateAllEvent = 0;
        if (rotate != null) {
            rotate.cancel();
            rotate.reset();
        }
    }

    /**
     * One turn from 360 down to 0 degrees about the icon's centre every 1.5 seconds, repeating
     * without end at a constant rate, so it spins until cancel is called.
     */
    private RotateAnimation rotateIcon() {
        RotateAnimation rotate = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Returns false only for a logged-in user with no phone whose
     * MainActivity.getStopVerifyPhoneOtp() is not 1; that case shows a dialog whose negative
     * button continues to showAddFriend and whose positive button starts phone setup. A user who
     * is not logged in gets true and meets the login prompt in showAddFriend.
     */
    private boolean checkUserHasPhoneNumber() {
        if (MainActivity.userInfo != null && TextUtils.isEmpty(MainActivity.userInfo.getPhone())
                && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Cập nhật số điện thoại")
                    .setMessage("Vui lòng cập nhật số điện thoại của bạn để bạn bè có thể mời bạn tham gia sự kiện & đội ngũ Lịch Việt hỗ trợ bạn tốt hơn.")
                    .setNegativeButton("Để sau", (dialog, which) -> {
                        dialog.dismiss();
                        showAddFriend();
                    })
                    .setPositiveButton("Cập nhật số điện thoại", (dialog, which) -> {
                        dialog.dismiss();
                        Utils.setupPhoneNumber(getActivity(), true);
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * type 2 records a pending notification request and type 1 a contacts request; either is
     * recorded only when the user agrees to log in.
     */
    private void showAlertLogin(int type) {
        new AlertDialog.Builder(getContext())
                .setTitle("Lịch Việt")
                .setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
                .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 2) {
                            isShowNotify = true;
                        } else if (type == 1) {
                            isShowContact = true;
                        }
                        dialog.dismiss();
                        showDialogLogin();
                    }
                })
                .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Lets the user choose a login method and routes it to MainActivity. For Facebook the current
     * access token is cleared first so the login starts from no session; without network a toast
     * is shown instead. Phone login passes on the email, user id and token it received.
     */
    private void showDialogLogin() {
        if (MainActivity.getInstance() == null) {
            return;
        }
        MainActivity.getInstance().chooseWayLogin(getActivity(), new LoginUtils.IDismissChooseWayLogin() {
            @Override
            public void onDismiss(LoginMethod method, String email, String userId, String accessToken) {
                if (method == LoginMethod.FACEBOOK) { //facebook
                    if (NetworkController.isNetworkConnected(getContext())) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            AccessToken.setCurrentAccessToken(null);
                        }
                        if (MainActivity.getInstance() != null) {
                            MainActivity.getInstance().loginFacebook();
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(),
                                    getString(R.string.msg_network_not_available),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                } else if (method == LoginMethod.PHONE_NUMBER) { //phone number
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().phoneLogin(email, userId, accessToken);
                    }
                } else if (method == LoginMethod.GOOGLE) { //gg
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().loginWithGoogle();
                    }
                }
            }
        });
    }

    /**
     * From API 23 contacts need a runtime grant. Without it an explanation dialog of type 3 is
     * shown once, and the system request follows only if the user allows it in
     * onDismissAskForPermission. Below API 23, or when already granted, the friends list opens
     * directly.
     */
    public void askForContactPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (askForPermissionDialog == null) {
                    askForPermissionDialog = new AskForPermissionDialog();
                    askForPermissionDialog.setiDismissAskForPermissionDialog(this);
                    askForPermissionDialog.setType(3);
                    askForPermissionDialog.show(getActivity().getSupportFragmentManager(),
                            AskForPermissionDialog.class.getSimpleName());
                }

            } else {
                showListFriendsDialog();
            }
        } else {
            showListFriendsDialog();
        }
    }


    @Override
    public void onDismissAskForPermission(int type, boolean isAllow) {
        if (askForPermissionDialog != null) {
            askForPermissionDialog.dismissAllowingStateLoss();
            askForPermissionDialog = null;
        }
        if (isAllow) {
            // Request code 1001 is matched in onRequestPermissionsResult, which opens the friends
            // list on a grant.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: {
                // An empty result array, which the platform delivers when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showListFriendsDialog();
                } else {
                    Toast.makeText(getActivity(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    private void showListFriendsDialog() {
        if (listFriendsDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            listFriendsDialog = new ListFriendsDialog();
            listFriendsDialog.setDelegate(this);
            listFriendsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            listFriendsDialog.show(getActivity().getSupportFragmentManager(), ListFriendsDialog.class.getSimpleName());
            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Danh bạ Btn");
        }
    }

    /**
     * Clears the friends dialog reference so it can open again; isExpire true is handed to
     * MainActivity.secretKeyExpired.
     */
    @Override
    public void onDismiss(boolean isExpire) {
        if (listFriendsDialog != null) {
            listFriendsDialog = null;
        }
        if (isExpire) {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().secretKeyExpired();
            }
        }
    }

    public NotifyDialog getNotifyDialog() {
        return notifyDialog;
    }

    /**
     * Opens the notification list only if none is open. Opening it clears the unread state:
     * count_badge and every key containing count_badge_comment_event_ are set to 0 in one editor
     * and applied together, the launcher icon badge is reset to 0, and the drawer badge is hidden.
     */
    public void showNotifyDialog() {
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog();
            notifyDialog.setDelegate(this);
            notifyDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            notifyDialog.show(getActivity().getSupportFragmentManager(), NotifyDialog.class.getSimpleName());

            //Reset count_badge & notification
            SharedPreferences sharePref = Utils.getSharedPreferences(getContext());
            SharedPreferences.Editor edit = sharePref.edit();
            edit.putInt("count_badge", 0);

            Map<String, ?> allEntries = sharePref.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.v("SharedPreferences", entry.getKey());
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (entry.getKey().contains("count_badge_comment_event_")) {
                    edit.putInt(entry.getKey(), 0);
                }
            }
            edit.apply();

            NotificationManager notificationManager =
                    (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Utils.showBadgerIconApp(getContext(), 0, notificationManager);

            if (tvBadger != null) {
                tvBadger.setVisibility(View.GONE);
            }
            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Thông báo Btn");
        }


    }

    /**
     * Clears the dialog reference so the list can open again and passes an expired flag to
     * MainActivity.secretKeyExpired.
     */
    @Override
    public void onDismissNotifyDialog(boolean isExpired) {
        if (notifyDialog != null) {
            notifyDialog = null;
        }
        if (isExpired) {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().secretKeyExpired();
            }
        }
    }

    /**
     * Opens search as a child fragment and writes IS_CLICK_SEARCH_EVENT with commit, a synchronous
     * write, so showEventToolTip stays silent from now on.
     */
    private void searchEvent() {
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(12));
        EventSearchDialog eventSearchDialog = new EventSearchDialog();
        eventSearchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
        eventSearchDialog.show(getChildFragmentManager(), "");
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_CLICK_SEARCH_EVENT", true).commit();
            Utils.logCompleteGuideEvent(getActivity());
            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Tìm kiếm");
        }
    }

    /**
     * Hides any hint bubble, records the same IS_CLICK_SEARCH_EVENT flag, and opens the event type
     * picker.
     */
    public void showCreateEventDialog() {
        if (tooltipView != null) {
            if (tooltipView.isShowing()) {
                tooltipView.hide();
                tooltipView = null;
            }
        }

        Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_CLICK_SEARCH_EVENT", true).commit();
        startActivityCreateEvent();
        if (getActivity() != null && !getActivity().isFinishing()) {

            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện", "Tạo sự kiện");
            Utils.logCompleteGuideEvent(getActivity());
        }
    }

    /**
     * Non-null while the type picker is open; initGoogleCalendarMenu refreshes it, onDismissDialog
     * clears it, and startActivityCreateEvent opens one only when it is null.
     */
    private SelectEventTypeDialog eventTypeDialog;

    public SelectEventTypeDialog getEventTypeDialog() {
        return eventTypeDialog;
    }

    public void setEventTypeDialog(SelectEventTypeDialog eventTypeDialog) {
        this.eventTypeDialog = eventTypeDialog;
    }

    /**
     * Opens the type picker once. Choosing a type starts the create screen with that type and
     * selectedDay as the date, using request code 3 through the activity. The login choice records
     * a pending create request before showing login.
     */
    private void startActivityCreateEvent() {
        if (eventTypeDialog == null) {
            eventTypeDialog = new SelectEventTypeDialog();
            eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
                @Override
                public void onChooseEventType(int typeEvent) {
                    Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                    intent.putExtra("eventType", typeEvent);
                    intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                    getActivity().startActivityForResult(intent, 3);
                }

                @Override
                public void onClickLogin() {
                    isShowCreateEvent = true;
                    showDialogLogin();
                }

                @Override
                public void onDismissDialog() {
                    if (eventTypeDialog != null) {
                        eventTypeDialog = null;
                    }
                }
            }, new CalendarListAdapter.OnClickCalendarListListener() {
                @Override
                public void onClick(CalendarListModel.CalendarModel model, String account) {
                    // Choosing an account calendar creates an event of type 17 for that account,
                    // passing the calendar model as JSON; the picker is dismissed before the
                    // create screen starts.
                    Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                    intent.putExtra("eventType", 17);
                    intent.putExtra("email", account);
                    intent.putExtra("calendar_data", new Gson().toJson(model,
                            CalendarListModel.CalendarModel.class));
                    intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                    eventTypeDialog.dismiss();
                    getActivity().startActivityForResult(intent, 3);
                }
            });

            // Adding an account from the picker redraws the pagers and rebuilds both account
            // sections.
            eventTypeDialog.setOnAccountChangeListener(new AddAccountDialog.OnAccountChangeListener() {
                @Override
                public void onAccountChange() {
                    refreshCalendarView();
                    initGoogleCalendarMenu();
                    initFacebookCalendarMenu();
                }
            });
            eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            eventTypeDialog.show(getChildFragmentManager(), "");
            if (getActivity() != null && !getActivity().isFinishing()) {
                Bundle bundle = new Bundle();
                bundle.putString("show_from", "Tab sự kiện");
                Utils.logEvent_v2(getActivity(), "view_tao_su_kien_chonB1", bundle);
            }
        }
    }

    /**
     * Taps on both pagers are off for 500 ms during the jump. The today button turns from its
     * current tilt back to 0 and hides when that animation ends; mCurrentAngle is zeroed at once
     * so the next tilt starts upright. LVNCore is set to today, and its date becomes selectedDay
     * before the title, pagers and list follow.
     */
    public void goToToday() {
        if (viewPagerWeek != null)
            viewPagerWeek.setAbleClick(false);
        if (viewPagerMonth != null)
            viewPagerMonth.setAbleClick(false);
        if (btnToday != null) {
            RotateAnimation rotate = new RotateAnimation(mCurrentAngle, 0,
                    btnToday.getWidth() / 2, btnToday.getHeight() / 2);
            rotate.setFillAfter(true);
            mCurrentAngle = 0;
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnToday.hide();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            btnToday.startAnimation(rotate);
        }

        LVNCore.setCurrentDateSolar();
        int[] currentDate = LVNCore.getCurrentDate();
        selectedDay = currentDate;
        setUpInformation(selectedDay[1], selectedDay[0]);
        if (viewPagerMonth != null) {
            viewPagerMonth.selectDate(selectedDay);
        }
        if (viewPagerWeek != null) {
            viewPagerWeek.setDisplayHoangdao(false);
            viewPagerWeek.setItemDayModel(selectedDay[2], selectedDay[1], selectedDay[0]);
        }

        // Scrolling to now may first load earlier or later months; see updateListViewPosition.
        updateListViewPosition(Calendar.getInstance());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPagerWeek != null)
                    viewPagerWeek.setAbleClick(true);
                if (viewPagerMonth != null)
                    viewPagerMonth.setAbleClick(true);
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Puts back the drawer row listeners that a tap removes for 2 seconds, in case that restore
     * has not happened.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapterPersonalEventMenu != null) {
            adapterPersonalEventMenu.setOnItemClickListener(personalCalendarListener);
        }
        if (adapterEventCalendarMenu != null) {
            adapterEventCalendarMenu.setOnItemClickListener(eventCalendarListener);
        }
    }

    /**
     * Redraws the pagers only when CalendarManager.DATE_CACHE is null or empty, then reselects
     * selectedDay in both.
     */
    public void refreshCalendarView() {
        if (CalendarManager.DATE_CACHE == null || CalendarManager.DATE_CACHE.size() == 0) {
            if (viewPagerMonth != null) {
                viewPagerMonth.refreshData();
                viewPagerMonth.refreshView();
                viewPagerMonth.selectDate(selectedDay);
                viewPagerWeek.setItemDayModel(selectedDay[2], selectedDay[1], selectedDay[0]);
            }
        }
    }

    /**
     * Always redraws, unlike refreshCalendarView; a null selectedDay falls back to today, built
     * with Calendar.MONTH + 1 so the month stays in 1 to 12.
     */
    public void updateViewPagerCalendar() {
        if (viewPagerMonth != null) {
            viewPagerMonth.refreshData();
            viewPagerMonth.refreshView();

            if (selectedDay == null) {
                selectedDay = new int[3];
                Calendar now = Calendar.getInstance();
                selectedDay[0] = now.get(Calendar.YEAR);
                selectedDay[1] = now.get(Calendar.MONTH) + 1;
                selectedDay[2] = now.get(Calendar.DAY_OF_MONTH);
            }
            viewPagerMonth.selectDate(selectedDay);
            viewPagerWeek.setItemDayModel(selectedDay[2], selectedDay[1], selectedDay[0]);
        }
    }

    /**
     * Hides the bottom bar and toggles the drawer. The sync row appears only for a logged-in user
     * whose session is not marked expired, and then mirrors MainActivity: a running sync restarts
     * the spinner and redraws progress from MainActivity's step count without adding a step, a
     * failed one shows the error, and otherwise the last finish time is shown if saved.
     */
    public void showNavigationMenu() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity.getBottomBar() != null) {
            mainActivity.hideBottomBar();
        }
        if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        if (MainActivity.userInfo != null
                && !Utils.getSharedPreferences(getContext()).getBoolean("IS_SESSION_EXPIRED", false)) {
            layoutSync.setVisibility(View.VISIBLE);
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isSyncAllEvents()) {
                isUpdatingAllEvent = true;

                titleSyn.setText(getString(R.string.title_synchronizing));
                desUpdateSyn.setVisibility(View.VISIBLE);
                desUpdateSyn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray_3));

                rotate = rotateIcon();

                if (iconSyn != null) {
                    iconSyn.startAnimation(rotate);
                }
                indexFinishUpdateAllEvent = MainActivity.getInstance()
                        .getIndexUpdateEvents();

                successSyncEvent(false);

            } else if (MainActivity.getInstance() != null && MainActivity.getInstance().isFailSyncAllEvents()) {
                errorSyncEvents();
            } else {
                String ts = Utils.getSharedPreferences(getContext()).getString("LAST_UPDATE_ALL_EVENTS", "");
                if (!TextUtils.isEmpty(ts)) {
                    desUpdateSyn.setVisibility(View.VISIBLE);
                    desUpdateSyn.setText(getString(R.string.title_last_synchronized) + " " + ts);
                }
            }
        } else {
            layoutSync.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the drawer if open and reloads the followed films when a follow change is pending,
     * clearing MainActivity's flag.
     */
    public void hideNavigationMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }

        if (MainActivity.getInstance().updateFollowFilm) {
            initDataFilmFollow();
            MainActivity.getInstance().updateFollowFilm = false;
        }
    }


    /*
     * Define some animation
     */
    private Animation alphaAnimation(float alpha1, float alpha2) {
        Animation animation = new AlphaAnimation(alpha1, alpha2);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Slides a view in from one parent width to the left over 200 ms, speeding up;
     * outToLeftAnimation does the reverse over 300 ms, slowing down.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(200);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    private Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(300);
        outToLeft.setInterpolator(new DecelerateInterpolator());
        return outToLeft;
    }

    /**
     * Switches between month and week mode. Collapsing to week first points the week pager at
     * selectedDay; expanding reselects it in the month pager. The resize icon shows cb_off in week
     * mode and cb_on in month mode, the same mapping setBtnResize applies when the scroll layout
     * reports a mode.
     */
    private void toggleView() {
        if (scrollLayout.getCurrentState() == Constant.State.MONTH) { //mean MONTH
            calendarState = Constant.State.WEEK;
            scrollLayout.changeToWeekMode();
            btnResize.setImageResource(R.drawable.cb_off);
            btnResize.setColorFilter(ContextCompat.getColor(getContext(), R.color.navigation_event));

            viewPagerWeek.setItemDayModel(selectedDay[2], selectedDay[1], selectedDay[0]);

            if (getActivity() != null && !getActivity().isFinishing()) {
                Utils.logEvent(getActivity(), "Tapped", "Sự kiện", "Thu gọn tháng");
            }
        } else {
            calendarState = Constant.State.MONTH;
            scrollLayout.changeToMonthMode();
            btnResize.setImageResource(R.drawable.cb_on);
            btnResize.setColorFilter(ContextCompat.getColor(getContext(), R.color.navigation_event));

            viewPagerMonth.selectDate(selectedDay);
        }
    }


    /**
     * Whether footerView is attached, so it is added at most once and removed only while present.
     */
    private boolean isExistFooter = false;

    /**
     * Resets the loaded event list and reloads it from the origin list.
     */
    public void updateDataEvent() {
        // Resets everything the list is built from: the footer and adapter are removed, both month
        // cursors restart at now, rows, header indexes and prefetched blocks are cleared, and
        // canLoadMore returns to -1. With no adapter, initDataEvent then takes its full build
        // path.
        if (contentView == null) return;
        if (isExistFooter) {
            listView.removeFooterView(footerView);
            isExistFooter = false;
        }
        isExistFooter = false;

        if (adapter != null) {
            adapter = null;
            listView.setAdapter(null);
        }

        calFirst = Calendar.getInstance();
        calLast = Calendar.getInstance();

        listEvent.clear();
        listLeftHeader.clear();

        if (listEventFirst != null) {
            listEventFirst.clear();
            listEventFirst = null;
        }

        if (listEventLast != null) {
            listEventLast.clear();
            listEventLast = null;
        }
        canLoadMore = -1;
        isUpdatingPosition = false;

        if (contentView != null) {
            initDataEvent();
        }

    }


    /**
     * With no adapter, builds in two stages. A background task fills rows month by month from the
     * current month, working on clones of the lists and of MainActivity's film follow state;
     * results are copied back in onPostExecute on the main thread. A second task then prefetches
     * the blocks before calFirst and after calLast while the adapter is created. An existing
     * adapter is only reattached. Both paths select oldSelectedDay or today 2 seconds later.
     */
    private void initDataEvent() {
        if (getView() == null) return;
        final long start = System.currentTimeMillis();
        if (adapter == null) {
            calLast.set(Calendar.DAY_OF_MONTH, 1);
            calFirst.set(Calendar.DAY_OF_MONTH, 1);

            // Needs listEventOrigin loaded first, which onViewCreated and updateEventData do
            // before calling here. With no stored events the empty state shows and nothing is
            // built.
            if (listEventOrigin.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            } else {
                layoutNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            final ArrayList<ItemEventModel> tempListEvent = (ArrayList<ItemEventModel>) listEvent.clone();
            final ArrayList<EventModel> tempOrigin = (ArrayList<EventModel>) listEventOrigin.clone();
            final ArrayList<Integer> tempLeftHeader = (ArrayList<Integer>) listLeftHeader.clone();
            final boolean isLogin = MainActivity.userInfo != null;
            final int userId = MainActivity.userInfo != null ? MainActivity.userInfo.getId() : -1;
            final ArrayList filmFollowing = MainActivity.getInstance() != null &&
                    MainActivity.getInstance().listFilmFollowing != null ?
                    (ArrayList) MainActivity.getInstance().listFilmFollowing.clone() : null;
            final HashMap filmMap = MainActivity.getInstance() != null &&
                    MainActivity.getInstance().hashMapFilmFollowing != null ?
                    (HashMap) MainActivity.getInstance().hashMapFilmFollowing.clone() : null;
            final Calendar tempCalLast = (Calendar) calLast.clone();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    int index = 0;
                    // Reads months until at least 8 rows exist. index counts empty months in a row
                    // and resets after any month with events, so the fill also stops after 49
                    // empty months in a row. Two months with 3 events each add 4 rows apiece, a
                    // header and 3 events, and stop the loop at 8.
                    while (tempListEvent.size() < 8) {
                        index++;
                        ArrayList<ItemEventModel> listItem = EventUtil.getAllEventInMonthInBackground(tempOrigin, tempCalLast, true, true,
                                isLogin, userId, filmMap, filmFollowing);
                        tempCalLast.add(Calendar.MONTH, 1);
                        if (listItem.size() > 0) {
                            //add 1 to store index, 1 to prevent header local
                            tempLeftHeader.add(tempListEvent.size());//header month //leftheader
                            tempLeftHeader.add(tempListEvent.size() + 1);//header month //leftheader

                            Calendar cal = listItem.get(0).getCalendar();

                            // Adds a header index for each event whose day differs from the last
                            // header's day; the extra 1 accounts for the month header row placed
                            // before the events.
                            for (int i = 1; i < listItem.size(); i++) {
                                if (EventUtil.getDayBetWeen2Cal(cal, listItem.get(i).getCalendar()) > 0) {

                                    cal = listItem.get(i).getCalendar();
                                    //add 1 to store index, 1 to prevent header local
                                    tempLeftHeader.add(tempListEvent.size() + i + 1); // leftheader
                                }
                            }

                            // The month header is a row with no event that carries the first
                            // event's date; row clicks treat a null event as a header.
                            ItemEventModel itemEventHeaderMonth = new ItemEventModel(null, listItem.get(0).getCalendar());
                            tempListEvent.add(itemEventHeaderMonth);
                            tempListEvent.addAll(listItem);
                            index = 0;
                        }
                        if (index > 48) {
                            break;
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // calLast now names the month after the last one read.
                    calLast = (Calendar) tempCalLast.clone();
                    listEvent = (ArrayList<ItemEventModel>) tempListEvent.clone();
                    listLeftHeader = (ArrayList<Integer>) tempLeftHeader.clone();

                    if (MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing())
                        return;
                    if (listEvent == null || listEvent.size() <= 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    layoutNoData.setVisibility(View.GONE);
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            // get first event
                            int index = 0;

                            // Searches backward from calFirst, one month at a time, for the
                            // nearest earlier month with events, giving up after 49 months.
                            if (listEventFirst == null) {
                                ArrayList<ItemEventModel> listItemTmp = null;
                                while (listItemTmp == null || listItemTmp.size() == 0) {
                                    index++;

                                    calFirst.add(Calendar.MONTH, -1);
                                    listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(), calFirst, true, true);
                                    if (index > 48) {
                                        break;
                                    }
                                }
                                if (listItemTmp != null) {
                                    listEventFirst = listItemTmp;
                                } else {
                                    listEventFirst = new ArrayList<>();
                                }
                            }

                            // get last event
                            if (listEventLast == null) {
                                // Reads forward from calLast, which already points past the filled
                                // months, and moves it past the month found.
                                index = 0;
                                ArrayList<ItemEventModel> listItemTmp = null;
                                while (listItemTmp == null || listItemTmp.size() == 0) {
                                    index++;
                                    listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(), calLast, true, true);
                                    calLast.add(Calendar.MONTH, 1);
                                    if (index > 48) {
                                        break;
                                    }
                                }
                                if (listItemTmp != null) {
                                    listEventLast = listItemTmp;
                                } else {
                                    listEventLast = new ArrayList<>();
                                }
                            }
                            return null;
                        }
                    }.execute();

                    // This callback object is given to the adapter, which becomes the list's
                    // scroll listener only after the delayed first selection below.
                    adapter = new EventListVariantAdapter(getActivity(), listEvent, listLeftHeader, new BasePinnedHeaderListViewAdapter.OnSrcollVaraintList() {

                        // Last top row handled, so the selected day changes only when the top row
                        // changes.
                        int std = 0;

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {
                            // The first callback enables loading in both directions, turning -1
                            // into 3.
                            if (firstVisibleItem >= 0 && canLoadMore == -1) {
                                canLoadMore = 3;
                            }
                            if (listEvent == null || listEvent.size() <= 0) {
                                return;
                            }
                            if (canLoadMore > 0) {
                                // Reaching the last row loads later months and reaching row 0
                                // loads earlier ones, each only when its bit is set and no
                                // programmatic jump is running, so a setSelection does not start
                                // loads.
                                if (firstVisibleItem + visibleItemCount == totalItemCount && (canLoadMore & 2) == 2 && !isUpdatingPosition) {
                                    loadMoreEvent(true);
                                } else if (firstVisibleItem == 0 && (canLoadMore & 1) == 1 && !isUpdatingPosition) {
                                    loadMoreEvent(false);
                                }

                            }
                            // When the top row changes, its date becomes the candidate day;
                            // prepareUpdateUI waits 500 ms so fast scrolling moves the pager once.
                            if (firstVisibleItem != std && !isUpdatingPosition) {
                                std = firstVisibleItem;
                                // get day select
                                Calendar calendar = listEvent.get(firstVisibleItem).getCalendar();

                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                int month = calendar.get(Calendar.MONTH) + 1;
                                int year = calendar.get(Calendar.YEAR);
                                int[] dayTmp = new int[]{year, month, day};

                                //update month title
                                prepareUpdateUI(dayTmp);
                            }

                            if (numScroll == 0) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Utils.logEvent(getActivity().getApplicationContext(), "Swiped", "Sự kiện", "Danh sách sự kiện");
                                }
                                numScroll++;
                            }
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // isUpdatingPosition is set right before a programmatic setSelection;
                            // the next state change clears it, and if that change is the user
                            // starting a touch scroll, the adapter is made the scroll listener
                            // again.
                            boolean wasUpdatingPosition = isUpdatingPosition;
                            isUpdatingPosition = false;
                            if (wasUpdatingPosition && scrollState == (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
                                if (listView == null || adapter == null) return;
                                listView.setOnScrollListener(adapter);
                            }
                        }
                    });
                    if (progressBar == null || getActivity() == null)
                        return;
                    progressBar.setVisibility(View.GONE);

                    listView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_event_header, listView, false));
                    listView.setAdapter(adapter);
                    listView.setEnableHeaderTransparencyChanges(false);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int position, long arg3) {
                            // Positions past the rows belong to the footer and are ignored.
                            if (position >= listEvent.size()) {
                                return;
                            }
                            EventModel homeEventModel = listEvent.get(position).getEventModel();
                            // Rows without an event are headers; only one flagged today special
                            // opens the create flow.
                            if (homeEventModel == null) {
                                if (listEvent.get(position).isTodaySpecial()) {
                                    startActivityCreateEvent();
                                }
                                return;
                            }

                            // Types 27 and 98 read film details from metadata first. Then 27 opens
                            // the showtime detail, 99 the followed film screen for the event's
                            // start date, 98 the upcoming film dialog sized to the drawer layout's
                            // height, and any other type loads shared friends when shareWith is
                            // set and opens the event detail.
                            if (homeEventModel.getTypeId() == 27 || homeEventModel.getTypeId() == 98) {
                                homeEventModel.getFilmInfoFromMetadata();
                            }

                            if (homeEventModel.getTypeId() == 27) {
                                EventUtil.startSuatChieuDetailActivity(getActivity(), homeEventModel);
                                Utils.logEvent(getActivity(), "Tapped", "Sự kiện", "Suất chiếu phim");
                                Utils.trackFirebaseScreen(getActivity(), "view_DailyFilmSchedule");
                            } else if (homeEventModel.getTypeId() == 99) {
                                EventUtil.startFilmFollowActivity(getActivity(),
                                        homeEventModel.getStartDate());
                                Utils.logEvent(getActivity(), "Tapped", "Sự kiện", "Lịch chiếu phim ngày");
                            } else if (homeEventModel.getTypeId() == 98) {
                                EventUtil.showUpCommingFilmDialog(getActivity(), null,
                                        homeEventModel,
                                        EventFragment.this,
                                        contentView.findViewById(R.id.drawer_layout).getHeight());
                            } else {

                                homeEventModel.setAlertType(homeEventModel.getAlertType());
                                if (!TextUtils.isEmpty(homeEventModel.getShareWith())) {
                                    homeEventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(homeEventModel.getLocalId()), homeEventModel.getShareWith()));
                                }
                                EventUtil.startActivityEventDetail(getActivity(), homeEventModel, false);
                                if (getActivity() != null) {
                                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện",
                                            "Chi tiết sự kiện");
                                }

                            }

                        }
                    });
                    final Handler handler = new Handler();
                    // After 2 seconds, selects oldSelectedDay when set, otherwise today, in both
                    // pagers and scrolls the list there; only then does the adapter become the
                    // scroll listener and isFirstTime clear.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (getView() == null) return;
                            if (oldSelectedDay != null) {
                                viewPagerMonth.selectDate(oldSelectedDay);
                                viewPagerWeek.setItemDayModel(oldSelectedDay[2], oldSelectedDay[1], oldSelectedDay[0]);

                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, oldSelectedDay[0]);
                                // Calendar months are zero-based, hence oldSelectedDay[1] - 1.
                                calendar.set(Calendar.MONTH, oldSelectedDay[1] - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, oldSelectedDay[2]);
                                // A new array is stored, so later writes into selectedDay leave
                                // oldSelectedDay unchanged.
                                selectedDay = new int[]{oldSelectedDay[0], oldSelectedDay[1], oldSelectedDay[2]};

                                updateListViewPosition(calendar);
                            } else {
                                viewPagerMonth.selectDate(today);
                                viewPagerWeek.setItemDayModel(today[2], today[1], today[0]);
                                updateListViewPosition(Calendar.getInstance());
                            }

                            listView.setOnScrollListener(adapter);
                            isFirstTime = false;
                        }
                    }, 2000);
                }
            }.execute();
        } else {
            // An existing adapter is reattached; the footer is added before setAdapter, which
            // ListView required for footers before API 19.
            if (listEvent.size() > 0) {
                layoutNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                layoutNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                return;
            }

            listView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_event_header, listView, false));
            if (!isExistFooter) {
                listView.addFooterView(footerView);
                isExistFooter = true;
            }

            listView.setAdapter(adapter);
            listView.setEnableHeaderTransparencyChanges(false);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    if (position >= listEvent.size()) {
                        return;
                    }
                    EventModel homeEventModel = listEvent.get(position).getEventModel();
                    if (homeEventModel == null) {
                        if (listEvent.get(position).isTodaySpecial()) {
                            startActivityCreateEvent();
                        }
                        return;
                    }

                    if (homeEventModel.getTypeId() == 27 || homeEventModel.getTypeId() == 98) {
                        homeEventModel.getFilmInfoFromMetadata();
                    }

                    if (homeEventModel.getTypeId() == 27) {
                        EventUtil.startSuatChieuDetailActivity(getActivity(), homeEventModel);
                        Utils.logEvent(getActivity(), "Tapped", "Sự kiện", "Suất chiếu phim");
                        Utils.trackFirebaseScreen(getActivity(), "view_DailyFilmSchedule");
                    } else if (homeEventModel.getTypeId() == 99) {
                        EventUtil.startFilmFollowActivity(getActivity(),
                                homeEventModel.getStartDate());
                        Utils.logEvent(getActivity(), "Tapped", "Sự kiện", "Lịch chiếu phim ngày");
                    } else if (homeEventModel.getTypeId() == 98) {

                        EventUtil.showUpCommingFilmDialog(getActivity(), null,
                                homeEventModel,
                                EventFragment.this,
                                contentView.findViewById(R.id.drawer_layout).getHeight());
                    } else {

                        homeEventModel.setAlertType(homeEventModel.getAlertType());
                        if (!TextUtils.isEmpty(homeEventModel.getShareWith())) {
                            homeEventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(homeEventModel.getLocalId()), homeEventModel.getShareWith()));
                        }
                        EventUtil.startActivityEventDetail(getActivity(), homeEventModel, false);
                        if (getActivity() != null) {
                            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Sự kiện",
                                    "Chi tiết sự kiện");
                        }
                    }
                }
            });

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Returns if the view is gone, since the pagers and list would no longer be
                    // bound.
                    if (getView() == null) return;
                    if (oldSelectedDay != null) {
                        viewPagerMonth.selectDate(oldSelectedDay);
                        viewPagerWeek.setItemDayModel(oldSelectedDay[2], oldSelectedDay[1], oldSelectedDay[0]);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, oldSelectedDay[0]);
                        calendar.set(Calendar.MONTH, oldSelectedDay[1] - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, oldSelectedDay[2]);
                        selectedDay = new int[]{oldSelectedDay[0], oldSelectedDay[1], oldSelectedDay[2]};

                        updateListViewPosition(calendar);
                    } else {
                        viewPagerMonth.selectDate(today);
                        viewPagerWeek.setItemDayModel(today[2], today[1], today[0]);
                        updateListViewPosition(Calendar.getInstance());
                    }
                    listView.setOnScrollListener(adapter);
                    isFirstTime = false;
                }
            }, 2000);
        }
    }

    /**
     * Scrolls the list to the group of the given day, loading more months
     * when the day lies outside the loaded range.
     */
    public void updateListViewPosition(Calendar currentCalendar) {
        Log.e(TAG, "========> update listview position: " +
                TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy"));
        // Needs a built adapter; calls before the first build are dropped.
        if (adapter == null) {
            return;
        }
        int size = listEvent.size();
        if (size > 0) {
            Calendar firstCal = listEvent.get(0).getCalendar();
            Calendar lastCal = listEvent.get(size - 1).getCalendar();
            // before and after compare against the first and last rows' dates. Only a date
            // strictly between them is searched in the loaded rows; otherwise the missing side is
            // loaded and this method runs again, repeating until the date falls inside or that
            // side has no more events.
            final boolean before = firstCal.before(currentCalendar);
            final boolean after = lastCal.after(currentCalendar);

            if (before && after) {
                // Starts from the top visible row: if its date is earlier than the target, walks
                // forward through listLeftHeader from adapter.getIdForPosition(index + 1),
                // otherwise backward. Headers without a date are skipped, and running off either
                // end of listLeftHeader stops without scrolling.
                int index = listView.getFirstVisiblePosition();
                if (listEvent.get(index).getCalendar().before(currentCalendar)) {
                    int n = adapter.getIdForPosition(index + 1);
                    int count = listLeftHeader.size();
                    while (true) {
                        int tmp = listLeftHeader.get(n);

                        Calendar calendar = listEvent.get(tmp).getCalendar();
                        if (calendar != null) {
                            // At the first header where
                            // TimeUtils.isGreaterOrEqual(currentCalendar, calendar) holds, a
                            // nonzero day gap makes it step back one header and use that header
                            // instead when isBeforeOrEqual(currentCalendar, headCal) holds; a step
                            // below 0 is clamped to the first header.
                            if (TimeUtils.isGreaterOrEqual(currentCalendar, calendar)) {
                                int day = EventUtil.getDayBetWeen2Cal(currentCalendar, calendar);
                                if (day != 0) {
                                    n--;

                                    int headerIndex = n < 0 ? 0 : n;
                                    int head = listLeftHeader.get(headerIndex);

                                    Calendar headCal = listEvent.get(head).getCalendar();
                                    if (calendar != null && TimeUtils.isBeforeOrEqual(currentCalendar, headCal)) {
                                        tmp = head;
                                    }
                                }

                                final int finalPosition = tmp;
                                // The selection is posted so it runs after pending layout;
                                // isUpdatingPosition is set just before it so the scroll callbacks
                                // neither load more nor move the selected day for this jump.
                                listView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isUpdatingPosition = true;
                                        listView.setSelection(finalPosition);
                                    }
                                });

                                return;
                            }
                        }

                        n++;
                        if (n >= count) {
                            return;
                        }
                    }
                } else {
                    int n = adapter.getIdForPosition(index + 1);
                    while (true) {
                        int tmp = listLeftHeader.get(n);
                        Calendar calendar = listEvent.get(tmp).getCalendar();
                        if (calendar != null) {
                            if (TimeUtils.isBeforeOrEqual(currentCalendar, calendar)) {
                                int day = EventUtil.getDayBetWeen2Cal(currentCalendar, calendar);
                                if (day != 0) {
                                    n++;
                                    // Mirror of the forward walk: stepping past the end is clamped
                                    // to the last header.
                                    int headerIndex = n > listLeftHeader.size() - 1 ? listLeftHeader.size() - 1 : n;
                                    int head = listLeftHeader.get(headerIndex);
                                    Calendar headCal = listEvent.get(head).getCalendar();
                                    if (calendar != null && TimeUtils.isBeforeOrEqual(currentCalendar, headCal)) {
                                        tmp = head;
                                    }
                                }

                                final int finalPosition = tmp;
                                listView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isUpdatingPosition = true;
                                        listView.setSelection(finalPosition);
                                    }
                                });
                                return;
                            }
                        }
                        n--;
                        if (n < 0) {
                            return;
                        }
                    }

                }
            } else {
                // Target at or before the first row: earlier loading is blocked (3 ^ 1 = 2) while
                // the previous block is read from calFirst, or taken straight from a prefetched
                // listEventFirst.
                if (!before) {
                    canLoadMore = 3;

                    canLoadMore ^= 1;

                    new AsyncTask<Void, Void, Void>() {
                        int index = 0;

                        @Override
                        protected Void doInBackground(Void... params) {
                            if (listEventFirst == null) {
                                ArrayList<ItemEventModel> listItemTmp = null;
                                while (listItemTmp == null || listItemTmp.size() == 0) {
                                    index++;
                                    //get month first
                                    calFirst.add(Calendar.MONTH, -1);
                                    listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(),
                                            calFirst, true, true);
                                    if (index > 48) {
                                        break;
                                    }
                                }
                                listEventFirst = listItemTmp;
                            } else {
                                return null;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (listEventFirst != null && listEventFirst.size() != 0) {
                                for (int i = 0; i < listLeftHeader.size(); i++) {
                                    // Every existing index moves by the block size plus its month
                                    // header. With headers [0, 1, 3] and an earlier block of 2
                                    // events on different days, the old indexes become [3, 4, 6],
                                    // 0 and 1 go in front, and the second event's index 2 is
                                    // inserted at position 2, giving [0, 1, 2, 3, 4, 6].
                                    listLeftHeader.set(i, listLeftHeader.get(i) + listEventFirst.size() + 1);// 1 for addHeaderMonth
                                }
                                listLeftHeader.add(0, 1);//header month //index header month = item month, + 1 for prevent
                                listLeftHeader.add(0, 0);//header month //index header month = item month, + 1 for prevent
                                int count = 2;
                                Calendar cal = listEventFirst.get(0).getCalendar();
                                for (int i = 1; i < listEventFirst.size(); i++) {
                                    if (EventUtil.getDayBetWeen2Cal(cal, listEventFirst.get(i).getCalendar()) > 0) {
                                        cal = listEventFirst.get(i).getCalendar();
                                        //add 1 to store index, 1 to prevent header local
                                        listLeftHeader.add(count, i + 1); // leftheader
                                        count++;
                                    }

                                }
                                listEvent.addAll(0, listEventFirst);
                                ItemEventModel itemEventHeaderMonth = new ItemEventModel(null, listEventFirst.get(0).getCalendar());
                                listEvent.add(0, itemEventHeaderMonth);

                                insertLoading = 0;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();

                                }
                                // Selecting block size + 1 keeps the row that was on top in view
                                // after the inserted rows push it down.
                                listView.setSelection(listEventFirst.size() + 1);
                                listEventFirst = null;
                                // Earlier loading is allowed again and the search repeats with the
                                // grown list, loading further if the target is still earlier.
                                canLoadMore |= 1;

                                // load more
                                updateListViewPosition(currentCalendar);
                            } else {
                                // No earlier events within 49 months: listEventFirst keeps the
                                // empty block, so later attempts at this end end at once.
                                insertLoading = 0;
                                listView.removeHeaderView(footerView);
                                canLoadMore |= 1;
                            }
                        }
                    }.execute();

                } else { //after
                    // Target at or after the last row: later loading is blocked (3 ^ 2 = 1) while
                    // the next block is read from calLast or taken from a prefetched
                    // listEventLast.
                    canLoadMore = 3;
                    canLoadMore ^= 2;
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            if (listEventLast == null) {
                                int index = 0;
                                ArrayList<ItemEventModel> listItemTmp = null;
                                while (listItemTmp == null || listItemTmp.size() == 0) {
                                    index++;
                                    listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(),
                                            calLast, true, true);
                                    calLast.add(Calendar.MONTH, 1);
                                    if (index > 48) {
                                        break;
                                    }
                                }
                                listEventLast = listItemTmp;
                            } else {
                                return null;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            if (listEventLast != null && listEventLast.size() != 0) {
                                // New rows go after the current end, so the month header and its
                                // first event take listEvent.size() and size + 1; 3 events on one
                                // day appended to 10 rows add only headers 10 and 11.
                                listLeftHeader.add(listEvent.size());//header month
                                listLeftHeader.add(listEvent.size() + 1);//header month

                                Calendar cal = listEventLast.get(0).getCalendar();
                                for (int i = 1; i < listEventLast.size(); i++) {
                                    if (EventUtil.getDayBetWeen2Cal(cal, listEventLast.get(i).getCalendar()) > 0) {
                                        listLeftHeader.add(listEvent.size() + i + 1); //header local
                                        cal = listEventLast.get(i).getCalendar();
                                    }
                                }
                                ItemEventModel itemEventHeaderMonth = new ItemEventModel(null, listEventLast.get(0).getCalendar());
                                listEvent.add(itemEventHeaderMonth);
                                listEvent.addAll(listEventLast);

                                listEventLast = null;
                                insertLoading = 0;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                updateListViewPosition(currentCalendar);
                                canLoadMore |= 2;
                            } else {
                                insertLoading = 0;
                                listView.removeFooterView(footerView);
                                canLoadMore |= 2;
                            }
                        }
                    }.execute();
                }
            }
        }
    }

    /**
     * True from a programmatic setSelection until the next scroll state change; meanwhile the
     * scroll callbacks skip load-more and day updates, and a pending debounce does nothing.
     */
    private boolean isUpdatingPosition = false;

    /**
     * Delays the selected-day update while the list is scrolling.
     *
     * @param day
     */
    private void prepareUpdateUI(final int[] day) {
        // Each call cancels the pending timer, so only the last top row seen before a 500 ms quiet
        // spell becomes selected; with a 500 ms interval only onFinish matters. The very first
        // call is dropped and just clears isFirstTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (!isFirstTime) {
            countDownTimer = new CountDownTimer(500, 500) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Skips the update when the view is gone or a programmatic jump is under way.
                    if (getView() == null || isUpdatingPosition) {
                        return;
                    }
                    updateSelectedDay(day);
                }
            }.start();
        } else {
            isFirstTime = false;
        }
    }

    /**
     * Applies a day reached by scrolling: tilts the today button, stores the day, retitles and
     * selects it in both pagers. Month auto-select is off during selectDate and turned back on 800
     * ms later.
     */
    private void updateSelectedDay(final int[] day) {
        updateProgressFloating(day);

        if (getView() == null) {
            return;
        }
        selectedDay = day;
        setUpInformation(selectedDay[1], selectedDay[0]);
        viewPagerMonth.setAutoSelect(false);
        viewPagerMonth.selectDate(day);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPagerMonth != null) {
                    viewPagerMonth.setAutoSelect(true);
                }
            }
        }, 800);
        viewPagerWeek.setItemDayModel(day[2], day[1], day[0]);
    }

    /**
     * Tilts the today button by its distance from today: diff / 30 * 90 degrees, clamped to plus
     * or minus 90. A 10 day gap gives 30 degrees and 45 days gives 135, clamped to 90. Each
     * animation starts from mCurrentAngle and fills after, so tilts continue from the last angle;
     * the button hides only when the day is today.
     */
    private void updateProgressFloating(int[] day) {
        int diff = TimeUtils.getDateDifferenceBetweenTwoDate(day, today);
        if (diff == 0) {
            btnToday.hide();
        } else {
            btnToday.show();
        }

        int maximumDistance = MAXIMUM_RADIUS_DISTANCE;
        float degree = diff * 1.f / maximumDistance;

        if (degree != 0) {
            btnToday.show();
        }
        degree *= 90;

        degree = degree > 90 ? 90 : degree;
        degree = degree < -90 ? -90 : degree;

        RotateAnimation rotate = new RotateAnimation(mCurrentAngle, degree,
                btnToday.getWidth() / 2, btnToday.getHeight() / 2);
        rotate.setFillAfter(true);
        mCurrentAngle = degree;

        btnToday.startAnimation(rotate);
    }

    /**
     * Loads one block at one end when scrolling reaches it. The end's bit is cleared with XOR so
     * repeated scroll callbacks cannot start a second load there, and set again with OR when done;
     * a miss also sets it again and leaves any empty block in place.
     */
    private void loadMoreEvent(final boolean isLoadLast) {
        Log.e(TAG, "=========> load more event: " + isLoadLast);
        if (isLoadLast) {
            canLoadMore ^= 2;
            insertLoading = 1;
        } else {
            canLoadMore ^= 1;
            insertLoading = -1;
        }
        if (refreshLayout != null)
            refreshLayout.setRefreshing(!isLoadLast);
        new AsyncTask<Void, Void, Void>() {

            int index = 0;

            @Override
            protected Void doInBackground(Void... params) {
                // Same search as the prefetch: backward from calFirst or forward from calLast, one
                // month at a time for at most 49 months, unless a prefetched block is already
                // waiting.
                if (!isLoadLast) { //first
                    if (listEventFirst == null) {
                        ArrayList<ItemEventModel> listItemTmp = null;
                        while (listItemTmp == null || listItemTmp.size() == 0) {
                            index++;
                            //get month first
                            calFirst.add(Calendar.MONTH, -1);
                            listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(),
                                    calFirst, true, true);
                            if (index > 48) {
                                break;
                            }
                        }
                        listEventFirst = listItemTmp;
                    } else {
                        return null;
                    }
                } else { //after
                    if (listEventLast == null) {
                        ArrayList<ItemEventModel> listItemTmp = null;
                        while (listItemTmp == null || listItemTmp.size() == 0) {
                            index++;
                            listItemTmp = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(),
                                    calLast, true, true);
                            calLast.add(Calendar.MONTH, 1);
                            if (index > 48) {
                                break;
                            }
                        }
                        listEventLast = listItemTmp;
                    } else {
                        return null;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (refreshLayout != null) {
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }, 1000);
                }
                if (isLoadLast) {
                    if (listEventLast == null || listEventLast.size() == 0) {
                        insertLoading = 0;
                        listView.removeFooterView(footerView);
                        canLoadMore |= 2;
                        return;
                    }
                    // Appends the month header and day header indexes after the current last row,
                    // as in updateListViewPosition.
                    listLeftHeader.add(listEvent.size());//header month
                    listLeftHeader.add(listEvent.size() + 1);//header month

                    Calendar cal = listEventLast.get(0).getCalendar();

                    for (int i = 1; i < listEventLast.size(); i++) {
                        if (EventUtil.getDayBetWeen2Cal(cal, listEventLast.get(i).getCalendar()) > 0) {
                            listLeftHeader.add(listEvent.size() + i + 1); // leftheader
                            cal = listEventLast.get(i).getCalendar();
                        }
                    }

                    ItemEventModel itemEventHeaderMonth = new ItemEventModel(null, listEventLast.get(0).getCalendar());
                    listEvent.add(itemEventHeaderMonth);
                    listEvent.addAll(listEventLast);

                    listEventLast = null;
                    insertLoading = 0;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    canLoadMore |= 2;
                } else {
                    if (listEventFirst != null && listEventFirst.size() != 0) {
                        for (int i = 0; i < listLeftHeader.size(); i++) {
                            // Each old index moves by block size + 1, then the new block's headers
                            // are inserted in front, as worked through in updateListViewPosition.
                            listLeftHeader.set(i, listLeftHeader.get(i) + listEventFirst.size() + 1);
                        }
                        listLeftHeader.add(0, 1);//header month //index header month = item month, + 1 for prevent
                        listLeftHeader.add(0, 0);//header month //index header month = item month, + 1 for prevent
                        Calendar cal = listEventFirst.get(0).getCalendar();
                        int count = 2;
                        for (int i = 1; i < listEventFirst.size(); i++) {
                            if (EventUtil.getDayBetWeen2Cal(cal, listEventFirst.get(i).getCalendar()) > 0) {
                                cal = listEventFirst.get(i).getCalendar();
                                listLeftHeader.add(count, i + 1); // leftheader
                                count++;
                            }
                        }
                        listEvent.addAll(0, listEventFirst);
                        ItemEventModel itemEventHeaderMonth = new ItemEventModel(null, listEventFirst.get(0).getCalendar());
                        listEvent.add(0, itemEventHeaderMonth);

                        insertLoading = 0;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (listView != null)
                            listView.setSelection(listEventFirst.size() + 1);
                        listEventFirst = null;
                        canLoadMore |= 1;
                    } else {
                        insertLoading = 0;
                        listView.removeHeaderView(footerView);
                        canLoadMore |= 1;
                    }
                }
            }
        }.execute();
    }

    /**
     * handling close menu click
     */
    public boolean onBackPress() {
        // Returns true when it closed the open drawer, so the caller skips its own back handling.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    /**
     * A repeat pick of the selected day is ignored. A new day sets LVNCore's solar date at
     * 00:00:00, the title and the today button tilt, and scrolls the list there; the picking pager
     * then reselects the day, and taps on both pagers are enabled again after 500 ms.
     */
    @Override
    public void onDateSelected(int idDaySelector, int year, int month, int dayOfMonth) {
        final int[] tempSelectedDay = new int[]{year, month, dayOfMonth};
        if (TimeUtils.isSameDay(selectedDay, tempSelectedDay)) {
            return;
        }
        selectedDay = tempSelectedDay;
        LVNCore.setSolarDate(year, month, dayOfMonth, 0, 0, 0);

        setUpInformation(month, year);
        updateProgressFloating(selectedDay);
        if (111 == idDaySelector) { // month
            updateListViewPosition(TimeUtils.convertToCalendar(tempSelectedDay));
            viewPagerMonth.selectDate(selectedDay);
        } else if (222 == idDaySelector) { // week
            updateListViewPosition(TimeUtils.convertToCalendar(tempSelectedDay));
            viewPagerWeek.setItemDayModel(dayOfMonth, month, year);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPagerWeek != null)
                    viewPagerWeek.setAbleClick(true);
                if (viewPagerMonth != null)
                    viewPagerMonth.setAbleClick(true);
            }
        }, 500);
    }

    /**
     * Builds a short deep link into this tab with screen, today's date and the event type as
     * metadata; the URL is only logged when it arrives.
     */
    private void shareDeepLinkEventType(int eventType, String eventName) {

        String date = TimeUtils.convertDateToString(TimeUtils.getToday());
        HashMap<String, String> metaData = new HashMap<>();
        metaData.put("screen", "su_kien");
        metaData.put("date", date);
        metaData.put("event_type", "" + eventType);

        Utils.createBranchUniversalObject(getActivity(),
                "Lịch sự kiện",
                "Xem danh sách sự kiện " + eventName,
                "",
                metaData)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(),
                        new Branch.BranchLinkCreateListener() {
                            @Override
                            public void onLinkCreate(String url, BranchError error) {
                                Log.e(TAG, "===========> url : " + url);
                            }
                        });
    }


    /**
     * Reloads events from the database off the main thread, then rebuilds the list from scratch on
     * the main thread.
     */
    public void updateEventData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (adapterEventCalendarMenu != null && adapterPersonalEventMenu != null) {
                    updateListEvent(new ArrayList<Integer>(), new ArrayList<String>());
                } else {
                    initListEventOrigin();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateDataEvent();
            }
        }.execute();

    }

    /**
     * Same database read as updateListEvent, used before the drawer exists.
     */
    private void initListEventOrigin() {
        updateListEvent(new ArrayList<Integer>(), new ArrayList<String>());
    }

    /**
     * Called by the scroll layout to match the resize icon to its current mode; any other state
     * leaves the icon unchanged.
     */
    @Override
    public void setBtnResize() {
        if (scrollLayout.getCurrentState() == Constant.State.MONTH) {
            btnResize.setImageResource(R.drawable.cb_on);
            btnResize.setColorFilter(ContextCompat.getColor(getContext(), R.color.navigation_event));
        } else if (scrollLayout.getCurrentState() == Constant.State.WEEK) {
            btnResize.setImageResource(R.drawable.cb_off);
            btnResize.setColorFilter(ContextCompat.getColor(getContext(), R.color.navigation_event));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After account management returns OK, rebuilds the caches, asks MainActivity to reload
        // events, rebuilds both account sections and redraws the pagers.
        if (requestCode == MANAGE_ACCOUNT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                long start = System.currentTimeMillis();
                //clear saved all event
                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                CalendarManager.init();
                MainActivity.getInstance().updateEventData();
                initGoogleCalendarMenu();
                initFacebookCalendarMenu();
                refreshCalendarView();
            }


        }
    }


    /**
     * Shows Google Play services' own error dialog for the given status; request code 1002
     * identifies its result.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                EventFragment.this.getActivity(),
                connectionStatusCode,
                1002);
        dialog.show();
    }

    @Override
    public void onAccountChange() {
        refreshCalendarView();
    }


    /**
     * Created once and reused; it cannot be cancelled by the user, so it stays until
     * dismissProgressDialog is called when a toggle's work completes.
     */
    private void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unlike the sync dialog this one can be cancelled by the user; created once and reused for
     * each follow push.
     */
    private void showProgressDialogPushFollowFilm() {

        if (progressDialogPushFollow == null) {
            progressDialogPushFollow = new ProgressDialog(getActivity());
            progressDialogPushFollow.setIndeterminate(true);
            progressDialogPushFollow.setMessage("Xử lý dữ liệu");
        }
        progressDialogPushFollow.show();
    }

    private void dismissProgressDialogPushFollowFilm() {
        if (progressDialogPushFollow != null) {
            progressDialogPushFollow.dismiss();
        }
    }

    /**
     * Applies a Google calendar toggle. Unchecking marks the calendar unselected in the saved map
     * and deletes its events; checking marks it selected and queues it for a fetch. The whole map
     * is saved as JSON, and the post step either fetches the new calendar or rebuilds at once.
     */
    @Override
    public void onUpdate(final boolean isChecked, final CalendarListModel.CalendarModel calendarModel, final String email) {
        showProgressDialog();
        // All Google toggles are detached until this change finishes, so a second toggle cannot
        // start meanwhile; both completion paths re-attach them.
        if (listGoogleMenuAdapter != null) {
            for (EventGoogleMenuAdapter item : listGoogleMenuAdapter) {
                item.setOnUpdateCalendarModelListener(null);
            }
        }

        final ArrayList<CalendarListModel> listCalendarNeedInsert = new ArrayList<>();
        final Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                //1. update shared Preferences
                //2. delete all event
                if (!isChecked) {
                    CalendarListModel clone = Utils.getMapCalendarList(getActivity()).get(email);
                    if (clone != null) {
                        ArrayList<CalendarListModel.CalendarModel> listCalendar = clone.getListCalendar();
                        if (listCalendar != null) {
                            for (int i = 0; i < listCalendar.size(); i++) {
                                CalendarListModel.CalendarModel tempModel = listCalendar.get(i);
                                if (TextUtils.equals(calendarModel.getId(), tempModel.getId())) {
                                    tempModel.setSelected(false);
                                    listCalendar.set(i, tempModel);
                                    break;
                                }
                            }
                        }
                        Utils.getMapCalendarList(getActivity()).put(email, clone);
                        //delete all event
                    }
                    // Each event goes through EventUtil.onDeleteEvent before the bulk delete
                    // removes the rows.
                    ArrayList<EventModel> list = DatabaseEventHelper.getGoogleCalendarEvent(email, calendarModel.getId());
                    if (list != null) {
                        for (EventModel event : list) {
                            if (context != null) {
                                EventUtil.onDeleteEvent(context, event);
                            }
                        }
                    }
                    DatabaseEventHelper.deleteAllGoogleCalendarEvent(email, calendarModel.getId());

                } else {
                    // tempMap copies the account with an empty calendar list and an empty sync
                    // token, then receives only the chosen calendar, so the fetch covers just that
                    // calendar.
                    CalendarListModel clone = GlobalData.mapCalendarList.get(email);
                    if (clone != null) {
                        ArrayList<CalendarListModel.CalendarModel> listCalendar = clone.getListCalendar();
                        CalendarListModel tempMap = clone.clone();
                        tempMap.setListCalendar(new ArrayList<CalendarListModel.CalendarModel>());
                        tempMap.setSyncToken("");
                        if (listCalendar != null) {
                            for (int i = 0; i < listCalendar.size(); i++) {
                                CalendarListModel.CalendarModel tempModel = listCalendar.get(i);
                                if (TextUtils.equals(calendarModel.getId(), tempModel.getId())) {
                                    tempModel.setSelected(true);
                                    tempMap.getListCalendar().add(tempModel);
                                    listCalendar.set(i, tempModel);
                                    break;
                                }
                            }
                        }
                        GlobalData.mapCalendarList.put(email, clone);
                        if (tempMap.getListCalendar().size() > 0) {
                            listCalendarNeedInsert.add(tempMap);
                        }
                    }
                }


                // The whole GlobalData.mapCalendarList is written back to GOOGLE_CALENDAR_LIST,
                // which initGoogleCalendarMenu reads when the menu is rebuilt.
                ArrayList<CalendarListModel> listCalendarListModel = new ArrayList<CalendarListModel>();
                listCalendarListModel.addAll(GlobalData.mapCalendarList.values());
                Type type = new TypeToken<ArrayList<CalendarListModel>>() {
                }.getType();

                String json = new Gson().toJson(listCalendarListModel, type);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.getSharedPreferences(getActivity()).edit().putString("GOOGLE_CALENDAR_LIST", json).apply();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (MainActivity.getInstance() == null) {
                    return;
                }
                //1 get account name
                if (NetworkController.isNetworkConnected(MainActivity.getInstance().getApplicationContext()) && listCalendarNeedInsert.size() > 0) {
                    String calendarListStr = Utils.getSharedPreferences(getActivity()).getString("LIST_ACCOUNT_NAME", "");
                    Type listType = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                    }.getType();
                    ArrayList<GetSignalListResult.SignalModel> listSignal;
                    if (!TextUtils.isEmpty(calendarListStr)) {
                        listSignal = new Gson().fromJson(calendarListStr, listType);
                    } else {
                        listSignal = new ArrayList<>();
                    }
                    GetSpecificCalendarDataAsync getSpecificCalendarDataAsync = new GetSpecificCalendarDataAsync(listSignal,
                            MainActivity.getInstance(),
                            listCalendarNeedInsert);


                    getSpecificCalendarDataAsync.setOnCompleteUpdateListener(new OnCompleteUpdateListener() {
                        @Override
                        public void onComplete(boolean isSuccess) {
                            dismissProgressDialog();
                            if (listGoogleMenuAdapter != null) {
                                for (EventGoogleMenuAdapter item : listGoogleMenuAdapter) {
                                    item.setOnUpdateCalendarModelListener(EventFragment.this);
                                }
                            }

                            EventUtil.clearData();
                            EventUtil.init(MainActivity.getInstance());
                            CalendarManager.init();
                            refreshCalendarView();
                            MainActivity.getInstance().updateEventData();
                        }
                    });

                    getSpecificCalendarDataAsync.execute();
                } else {
                    // Disabling, or enabling while offline, rebuilds straight away from local
                    // data.
                    EventUtil.clearData();
                    EventUtil.init(MainActivity.getInstance());
                    if (listGoogleMenuAdapter != null) {
                        for (EventGoogleMenuAdapter item : listGoogleMenuAdapter) {
                            item.setOnUpdateCalendarModelListener(EventFragment.this);
                        }
                    }
                    dismissProgressDialog();
                    CalendarManager.init();
                    refreshCalendarView();
                    MainActivity.getInstance().updateEventData();
                }
            }
        }.execute();
    }

    /**
     * Applies a Facebook calendar toggle. Unchecking deletes every event of that calendar's type,
     * each through EventUtil.onDeleteEvent, then in bulk.
     */
    @Override
    public void onUpdate(final boolean isChecked, final String userId, final String accessToken, final FacebookCalendarModel calendarModel) {
        showProgressDialog();

        final Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                //1. update shared Preferences
                //2. delete all event
                if (!isChecked) {
                    int type = calendarModel.getType();
                    ArrayList<EventModel> list = DatabaseEventHelper.getAllEventUserType(calendarModel.getType());
                    if (list != null) {
                        for (EventModel event : list) {
                            if (context != null) {
                                Log.e(TAG, "======> on delete noti:");
                                EventUtil.onDeleteEvent(context, event);
                            }
                        }
                    }
                    DatabaseEventHelper.deleteAllFacebookEvent(type);
                }

                // Reads FACEBOOK_CALENDAR_LIST as a single model and copies the toggled sync flag
                // onto every calendar of the same type; commit writes it before the task ends.
                String json = Utils.getSharedPreferences(getActivity()).getString("FACEBOOK_CALENDAR_LIST", "");
                if (!TextUtils.isEmpty(json)) {
                    FacebookCalendarListModel calendarListModel = new Gson().fromJson(json, FacebookCalendarListModel.class);
                    if (calendarListModel != null) {
                        ArrayList<FacebookCalendarModel> list = calendarListModel.getListCalendar();
                        if (list != null) {
                            for (FacebookCalendarModel facebookCalendarModel : list) {
                                if (facebookCalendarModel.getType() == calendarModel.getType()) {
                                    facebookCalendarModel.setSync(calendarModel.isSync());
                                }
                            }
                        }
                        if (context != null) {
                            json = new Gson().toJson(calendarListModel, FacebookCalendarListModel.class);
                            Utils.getSharedPreferences(context).edit().putString("FACEBOOK_CALENDAR_LIST", json).commit();
                        }
                    }

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing()) {
                    return;
                }
                // Only type 90 triggers a fetch of all Facebook events when enabled online;
                // enabling any other type just closes the progress dialog, and a disable rebuilds
                // the caches.
                if (isChecked && NetworkController.isNetworkConnected(MainActivity.getInstance().getApplicationContext())) {
                    if (calendarModel.getType() == 90) {
                        GetAllFacebookEventAsyncTask getAllFacebookEventAsyncTask = new GetAllFacebookEventAsyncTask(MainActivity.getInstance().getApplicationContext(), accessToken, userId, new OnCompleteUpdateListener() {
                            @Override
                            public void onComplete(boolean isSuccess) {
                                dismissProgressDialog();
                                EventUtil.clearData();
                                EventUtil.init(MainActivity.getInstance());
                                CalendarManager.init();
                                MainActivity.getInstance().updateEventData();
                            }
                        });
                        getAllFacebookEventAsyncTask.execute();
                    } else {
                        dismissProgressDialog();
                    }
                } else {
                    dismissProgressDialog();
                    if (!isChecked) {
                        EventUtil.clearData();
                        EventUtil.init(MainActivity.getInstance());
                        CalendarManager.init();

                        MainActivity.getInstance().updateEventData();
                    }

                }
            }
        }.execute();
    }


    @Override
    public void onClickItemMenu(int position) {
        showDialogDetailFilm(position);
    }

    /**
     * Opens the upcoming film dialog for the followed film at that row, with this fragment as its
     * callback.
     */
    private void showDialogDetailFilm(int position) {
        EventUtil.showUpCommingFilmDialog(getActivity(), arrayListFilmFollow.get(position), null,
                this, contentView.findViewById(R.id.drawer_layout).getHeight());
    }

    @Override
    public void onItemClick(FilmModel filmModel) {

    }

    @Override
    public void onClickChangeFollow(int position, boolean isChangeFollow) {
        checkCanSeeDetailOrAddAccount(position, isChangeFollow);
    }

    @Override
    public void onClickChangeFollowTypeView(boolean isChangeFollow, String filmName) {

    }

    @Override
    public void onClickChangeFollowTypeList(boolean isChangeFollow, String filmName) {

    }

    @Override
    public void onClickBackPreviousView() {

    }

    @Override
    public void onClickBack() {

    }

    @Override
    public void onClickAddFilmFollow() {

    }

    @Override
    public void showTopBarTypeView() {

    }

    @Override
    public void hideTopBarTypeView(FilmModel filmModel, int paddingTop, View view, RelativeLayout relativeLayout) {

    }

    @Override
    public void showTopBarTypeList() {

    }

    @Override
    public void hideTopBarTypeList() {

    }

    @Override
    public void finishSuatChieuDetailActivity(int position) {

    }

    private void checkCanSeeDetailOrAddAccount(final int position, final boolean isFollowing) {
        followFilm(position, isFollowing, false);
    }


    /**
     * Online, shows the progress dialog and sends the new follow state; the result returns through
     * pushSuccess, pushStatusFail or pushFail. Offline, the row's following flag is flipped and
     * redrawn, as the failure callbacks and cancelLogin also do, and a network message is shown.
     */
    private void followFilm(final int position, final boolean isFollowing, final boolean isFirst) {

        boolean isConnectInternet = NetworkController.isNetworkConnected(getActivity().getApplicationContext());
        if (isConnectInternet) {
            showProgressDialogPushFollowFilm();
            FilmUtil.pushFollowFilmToServer(getActivity().getApplicationContext()
                    , arrayListFilmFollow.get(position).getId(),
                    isFollowing, this, position);
        } else {
            if (adapterFilmFollowMenu != null) {
                if (position >= 0 && position < arrayListFilmFollow.size()) {
                    arrayListFilmFollow.get(position).setFollowing(!arrayListFilmFollow.get(position).isFollowing());
                    adapterFilmFollowMenu.notifyItemChanged(position);
                }
            }
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * A true result reloads the followed films and rebuilds EventUtil before MainActivity reloads
     * events.
     */
    @Override
    public void dismissDialog(boolean result) {
        if (result) {
            initDataFilmFollow();
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());

                MainActivity.getInstance().updateEventData();
            }
        }
    }

    /**
     * Marks updateFollowFilm so closing the drawer refreshes again, saves the follow state,
     * rebuilds the event list, and copies the new state onto the film with the same id in the home
     * view's recent and coming-soon lists.
     */
    @Override
    public void pushSuccess(String filmId, boolean isFollowing, int position) {
        dismissProgressDialogPushFollowFilm();
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            MainActivity.getInstance().updateFollowFilm = true;
            if (adapterFilmFollowMenu != null) {
                adapterFilmFollowMenu.notifyItemChanged(position);
            }
            Utils.updateSharePreferenceFilmFollow(isFollowing, arrayListFilmFollow.get(position), getActivity());

            updateDataEvent();
            NewHomeView homeView = MainActivity.getInstance().getNewHomeView();
            if (homeView != null) {
                if (homeView.getListRecentFilm() != null) {
                    for (FilmModel filmModel : homeView.getListRecentFilm()) {
                        if (filmModel.getId().equals(filmId)) {
                            filmModel.setFollowing(isFollowing);
                            break;
                        }
                    }
                }

                if (homeView.getListComingSoonFilm() != null) {
                    for (FilmModel filmModel : homeView.getListComingSoonFilm()) {
                        if (filmModel.getId().equals(filmId)) {
                            filmModel.setFollowing(isFollowing);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The first error code is looked up in ErrorDatabase for its message; with no codes, or no
     * stored text, the default error is shown. For codes [a, b] the text stored for a is shown.
     */
    @Override
    public void pushStatusFail(ArrayList<String> errCodes, String msg, int position) {
        dismissProgressDialogPushFollowFilm();
        if (adapterFilmFollowMenu != null) {
            if (position >= 0 && position < arrayListFilmFollow.size()) {
                arrayListFilmFollow.get(position).setFollowing(!arrayListFilmFollow.get(position).isFollowing());
                adapterFilmFollowMenu.notifyItemChanged(position);
            }
        }
        if (errCodes != null && errCodes.size() > 0) {
            String errorMessage = ErrorDatabase.getInstance(getActivity().getApplicationContext()).getContentFromCode(errCodes.get(0));
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pushFail(String msg, int position) {
        dismissProgressDialogPushFollowFilm();
        if (adapterFilmFollowMenu != null) {
            if (position >= 0 && position < arrayListFilmFollow.size()) {
                arrayListFilmFollow.get(position).setFollowing(!arrayListFilmFollow.get(position).isFollowing());
                adapterFilmFollowMenu.notifyItemChanged(position);
            }
        }
        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
    }

    /**
     * Retries the follow once login succeeds.
     */
    @Override
    public void successLogin(int position, String username, boolean isFollowing, boolean isLogin) {
        followFilm(position, isFollowing, false);

    }

    @Override
    public void cancelLogin(int position, String username) {
        if (adapterFilmFollowMenu != null) {
            if (position >= 0 && position < arrayListFilmFollow.size()) {
                arrayListFilmFollow.get(position).setFollowing(!arrayListFilmFollow.get(position).isFollowing());
                adapterFilmFollowMenu.notifyItemChanged(position);
            }
        }
    }


    /**
     * The first time the tab becomes visible, is_first_on_social is cleared before a feature
     * dialog is shown, so it appears once; the dialog's action opens a help page in WebViewDialog.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (menuVisible && Utils.getSharedPreferences(getActivity()).
                getBoolean("is_first_on_social", true)) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Utils.getSharedPreferences(getActivity()).edit().putBoolean("is_first_on_social", false).apply();
                NewFeatureDialog dialog = new NewFeatureDialog(getActivity(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(getActivity(), WebViewDialog.class);
                        intent.putExtra("url", "http://app.example/newfeedsocial.html");
                        intent.putExtra("title", "Hướng dẫn chia sẻ sự kiện");
                        startActivity(intent);
                        return null;
                    }
                });
                dialog.show();
            }
        }

    }

    public PinnedHeaderListView getListView() {
        return listView;
    }

    public EventListVariantAdapter getAdapter() {
        return adapter;
    }
}
