/*
 * Shows a full-screen dialog of calendars as tabs in a ViewPager, with one
 * EventUserCalendarFragment per page, in one of three modes: normal, Google or Facebook. Callers
 * pick the mode and data through initData or initFacebookData before the view is built.
 * onCreateView reads the stored Facebook notification setting and runs initUI, which builds the
 * pager 300 ms later, and only if the dialog is still showing. A static field holds the live
 * instance from creation until dismissal, so updateData can reach every cached page. The add
 * button opens CreateEventActivity, the notification row saves a new setting in the background,
 * and a banner ad is attached one second after the view exists.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.EventUserCalendarFragment;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class PersonalCalendarDialog extends DialogFragment implements
        View.OnClickListener {
    /**
     * Mode values stored in type; they decide page count, titles, fragment data and whether the
     * add button shows.
     */
    public static final int NORMAL_CALENDAR_TYPE = 0;
    public static final int GOOGLE_CALENDAR_TYPE = 1;
    public static final int FACEBOOK_CALENDAR_TYPE = 2;


    /**
     * These view fields are filled in initUI and used later by initViewPager and the click
     * handler.
     */
    private TabLayout tabLayout;
    ViewPager viewPager;
    private TextView tvHeader;
    ImageView imgAddEvent;
    private View layoutViewPager;
    private View layoutNotification;
    private TextView tvNotification;

    /**
     * Data sources for the pages, one per mode; initData and initFacebookData set them before the
     * pager reads them.
     */
    ArrayList<ItemKhamPhaModel> listItem = new ArrayList<>();
    CalendarListModel calendarListModel;
    FacebookCalendarListModel listFacebookCalendar;
    /**
     * Cache of page fragments keyed by pager position, filled lazily in getItem and walked by both
     * updateData methods.
     */
    private SparseArrayCompat<Fragment> listFragment = new SparseArrayCompat<>();

    /**
     * Host activity captured in onCreateView; the add-event intents are started through it.
     */
    Activity mActivity;
    /**
     * Page to open first, set by initData or initFacebookData.
     */
    int currentPosition;
    /**
     * Last known value of the stored Facebook notification setting; the config dialog's dismiss
     * listener compares against it to detect a change.
     */
    private String currentConfigNotification = "";

    int type = NORMAL_CALENDAR_TYPE;
    /**
     * Live instance, set in onCreateView and onResume and cleared in onDismiss, so getInstance
     * returns null once the dialog is gone.
     */
    public static PersonalCalendarDialog personalCalendarDialog;

    public static PersonalCalendarDialog getInstance() {
        return personalCalendarDialog;
    }

    /**
     * Refreshes every cached page, not just the visible one. The cast holds because getItem only
     * ever stores EventUserCalendarFragment instances.
     */
    public void updateData() {
        int cuPos = viewPager.getCurrentItem();
        for (int i = 0; i < listFragment.size(); i++) {
            int position = listFragment.keyAt(i);
            if (listFragment.get(position) != null) {
                ((EventUserCalendarFragment) listFragment.get(position)).updateData();
            }
        }

        // Only the visible page loses its footer, and only when its adapter has fewer than six
        // rows; with five rows the footer is removed, with six it stays.
        if (listFragment.get(cuPos) != null && listFragment.get(cuPos) instanceof EventUserCalendarFragment) {
            EventUserCalendarFragment userCalendarFragment = (EventUserCalendarFragment) listFragment.get(cuPos);
            if (userCalendarFragment.getAdapter() != null && userCalendarFragment.getAdapter().getCount() < 6) {
                //hide footer view
                userCalendarFragment.removeFooterView();
            }
        }
    }

    //child date: yyyy-MM-dd HH:mm:ss
    public void updateData(final String childDate) {
        // Works like updateData() but also scrolls the visible page to childDate. A null or empty
        // childDate only refreshes the pages.
        int cuPos = viewPager.getCurrentItem();
        for (int i = 0; i < listFragment.size(); i++) {
            int position = listFragment.keyAt(i);
            if (listFragment.get(position) != null) {
                final EventUserCalendarFragment userCalendarFragment = (EventUserCalendarFragment) listFragment.get(position);
                userCalendarFragment.updateData();
                if (!TextUtils.isEmpty(childDate) && position == cuPos) {
                    // The date is parsed now, but the scroll is posted on a Handler of the calling
                    // thread and runs 1500 ms later, after this method has returned.
                    final Calendar calendar = TimeUtils.convertString2Calendar(childDate,
                                    "yyyy-MM-dd HH:mm:ss");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            userCalendarFragment.updateListViewPosition(calendar);
                        }
                    }, 1500);
                }
            }
        }

        if (listFragment.get(cuPos) != null && listFragment.get(cuPos) instanceof EventUserCalendarFragment) {
            EventUserCalendarFragment userCalendarFragment = (EventUserCalendarFragment) listFragment.get(cuPos);
            if (userCalendarFragment.getAdapter() != null && userCalendarFragment.getAdapter().getCount() < 6) {
                //hide footer view
                userCalendarFragment.removeFooterView();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initUI so the delayed runnable posted there finds a non-null instance.
        personalCalendarDialog = this;
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_personal, container, false);
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
        // Read once here so a later change made in the config dialog can be detected by
        // comparison.
        currentConfigNotification = sharedPreferences.getString("CONFIG_NOTIFICATION_FACEBOOK", "");
        initUI(view);

        // Pads the status_bar view, since the window is laid out behind the status bar in
        // onActivityCreated.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        personalCalendarDialog = this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the instance also stops initUI's pending runnable from building the pager after
        // dismissal.
        personalCalendarDialog = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is requested one second after the view exists rather than during inflation.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 1000);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, so all window setup is
        // skipped then.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(
                    R.style.FullScreenDialog);
            View decorView = getDialog().getWindow().getDecorView();
            // lay the content out behind the status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // translucent status is off, so both flags are set first.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Reading the colour needs a live activity context; a finishing activity skips the
            // tint.
            if (getActivity() != null && !getActivity().isFinishing()) {
                int color = ContextCompat.getColor(getActivity(), R.color.transparent);
                getDialog().getWindow().setStatusBarColor(color);
            }
        }
    }

    private void initUI(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        tvHeader = view.findViewById(R.id.tv_header);
        imgAddEvent = view.findViewById(R.id.btn_add_event);
        layoutViewPager = view.findViewById(R.id.layout_viewpager);
        layoutNotification = view.findViewById(R.id.layout_add_notification);
        tvNotification = view.findViewById(R.id.tv_notification);

        // The pager is built 300 ms after inflation and only if this dialog is still the
        // registered instance and visible; otherwise layoutViewPager stays in its inflated state
        // and no adapter is set.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (personalCalendarDialog != null && personalCalendarDialog.isVisible()) {
                    layoutViewPager.setVisibility(View.VISIBLE);
                    initViewPager();
                }
            }
        }, 300);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        layoutNotification.setOnClickListener(this);
        imgAddEvent.setOnClickListener(this);
        // Banner slots for addBanner and updateBanner; the fields are declared near the ad code
        // below.
        frameLayout = view.findViewById(R.id.id_framelayout);
        layoutBannerView = (RelativeLayout) view.findViewById(R.id.id_layout_banner_personal_calendar);
        bgrBanner = (RelativeLayout) view.findViewById(R.id.id_bgr_banner_personal_calendar);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
    }

    private void initViewPager() {
        // One adapter serves all three modes, reading type and the matching data field on each
        // call.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A fragment is created once per position and cached, so later calls for the same
                // position return the same instance even after the pager drops it.
                if(listFragment.get(position) == null){
                    EventUserCalendarFragment fragment = new EventUserCalendarFragment();
                    if (type == NORMAL_CALENDAR_TYPE) {
                        // Normal mode: the page's event type is the item's id from listItem at the
                        // same position.
                        ItemKhamPhaModel itemKhamPhaModel = listItem.get(position);
                        if (itemKhamPhaModel.getIdItem() == 0) {
                            Log.e("personal", "============> item 0: " + itemKhamPhaModel.getTitle());
                        }
                        fragment.setEventType(itemKhamPhaModel.getIdItem());
                    } else if (type == GOOGLE_CALENDAR_TYPE) {
                        // Google mode: if the model or its list is missing, the fragment is cached
                        // without data.
                        if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                            fragment.setData(GOOGLE_CALENDAR_TYPE,
                                    calendarListModel.getEmail(), calendarListModel.getListCalendar().get(position));
                        }
                    } else if (type == FACEBOOK_CALENDAR_TYPE) {
                        fragment.setData(FACEBOOK_CALENDAR_TYPE, listFacebookCalendar.getListCalendar().get(position));
                    }
                    listFragment.put(position, fragment);
                }
                return listFragment.get(position);
            }

            @Override
            public int getCount() {
                // Page count follows the active mode's list, and a missing model or list gives
                // zero pages; for example, a Google account with three calendars gives three tabs.
                if (type == GOOGLE_CALENDAR_TYPE) {
                    return (calendarListModel == null || calendarListModel.getListCalendar() == null) ? 0 : calendarListModel.getListCalendar().size();
                } else if (type == FACEBOOK_CALENDAR_TYPE) {
                    return (listFacebookCalendar == null || listFacebookCalendar.getListCalendar() == null)
                            ? 0 : listFacebookCalendar.getListCalendar().size();
                }
                return listItem != null ? listItem.size() : 0;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Tab titles come from the calendar name in Google and Facebook modes and from the
                // item title in normal mode; a null Google calendar entry gives an empty title.
                if (type == GOOGLE_CALENDAR_TYPE) {
                    if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                        CalendarListModel.CalendarModel calendarModel = calendarListModel.getListCalendar().get(position);
                        return calendarModel != null ? calendarModel.getName() : "";
                    }
                    return "";
                } else if (type == FACEBOOK_CALENDAR_TYPE) {
                    if (listFacebookCalendar != null && listFacebookCalendar.getListCalendar() != null) {
                        FacebookCalendarModel facebookCalendarModel = listFacebookCalendar.getListCalendar().get(position);
                        return facebookCalendarModel.getName();
                    }
                    return "";
                }
                return listItem.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The page-change listener is added only after this jump, so the header and add button for
        // the first page are set by the block below.
        viewPager.setCurrentItem(currentPosition, true);

        if (type == GOOGLE_CALENDAR_TYPE) {
            tvHeader.setText("Lịch Google");
            if (calendarListModel != null) {
                CalendarListModel.CalendarModel calendarModel = calendarListModel.getListCalendar().get(currentPosition);
                // The add button shows only for a calendar whose access role is owner or writer
                // and that is selected; a selected calendar with role reader gets no button.
                if (("owner".equals(calendarModel.getAccessRole()) || "writer".equals(calendarModel.getAccessRole())) && calendarModel.isSelected()) {
                    imgAddEvent.setVisibility(View.VISIBLE);
                } else {
                    imgAddEvent.setVisibility(View.GONE);
                }
            }
        } else if (type == FACEBOOK_CALENDAR_TYPE) {
            tvHeader.setText("Lịch Facebook");
            imgAddEvent.setVisibility(View.GONE);
        } else if (type == NORMAL_CALENDAR_TYPE) {
            // In normal mode the first two positions get the "Lịch sự kiện" header and no add
            // button; position 2 and later get "Lịch cá nhân" and the button.
            if (currentPosition == 0 || currentPosition == 1) {
                tvHeader.setText("Lịch sự kiện");
                imgAddEvent.setVisibility(View.GONE);
            } else {
                tvHeader.setText("Lịch cá nhân");
                imgAddEvent.setVisibility(View.VISIBLE);
            }
        }
        // The notification row exists only in Facebook mode, and its text comes from the stored
        // setting.
        layoutNotification.setVisibility(type == FACEBOOK_CALENDAR_TYPE ? View.VISIBLE : View.GONE);
        if (type == FACEBOOK_CALENDAR_TYPE) {
            SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
            showConfigNotification(sharedPreferences.getString("CONFIG_NOTIFICATION_FACEBOOK", ""));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same header and button rules as the initial setup, each time the
                // user changes page.
                if (type == NORMAL_CALENDAR_TYPE) {
                    if (position == 0 || position == 1) {
                        tvHeader.setText("Lịch sự kiện");
                        imgAddEvent.setVisibility(View.GONE);
                    } else {
                        tvHeader.setText("Lịch cá nhân");
                        imgAddEvent.setVisibility(View.VISIBLE);
                    }
                } else if (type == GOOGLE_CALENDAR_TYPE) {
                    // In Google mode, leaving the button hidden also explains why: an unselected
                    // calendar gets the activation message, and a selected one without owner or
                    // writer role gets the no-permission message.
                    CalendarListModel.CalendarModel calendarModel = calendarListModel.getListCalendar().get(viewPager.getCurrentItem());
                    if (("owner".equals(calendarModel.getAccessRole()) || "writer".equals(calendarModel.getAccessRole())) && calendarModel.isSelected()) {
                        imgAddEvent.setVisibility(View.VISIBLE);
                    } else {
                        imgAddEvent.setVisibility(View.GONE);
                        if (!calendarModel.isSelected()) {
                            Toast.makeText(getActivity(), getString(R.string.msg_need_activate_calendar), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_no_permission_to_create_edit), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (type == FACEBOOK_CALENDAR_TYPE) {
                    imgAddEvent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An empty setting shows a prompt. Otherwise the text is split on commas, each entry becomes
     * an AlertTypeModel, and EventUtil builds the label; for example, two comma-separated entries
     * give two models. Java's split drops trailing empty entries, so a trailing comma adds none.
     */
    private void showConfigNotification(String currentConfigNotification) {
        if (TextUtils.isEmpty(currentConfigNotification)) {
            tvNotification.setText("Bạn chưa cấu hình thông báo cho lịch này. Nhấn để tạo cấu hình.");
        } else {
            ArrayList<AlertTypeModel> listNotify = new ArrayList<>();
            String[] arr = currentConfigNotification.split(",");
            for (int i = 0; i < arr.length; i++) {
                listNotify.add(new AlertTypeModel(arr[i]));
            }
            String st = EventUtil.getStringFromNotify(listNotify, false);
            tvNotification.setText(st);
        }
    }

    /**
     * Must run before the pager is built, since getCount and getItem read these fields; it leaves
     * listFacebookCalendar untouched.
     */
    public void initData(int type, ArrayList<ItemKhamPhaModel> listItem, CalendarListModel calendarListModel,
                         int currentPosition) {
        this.type = type;
        this.listItem = listItem;
        this.calendarListModel = calendarListModel;
        this.currentPosition = currentPosition;
    }

    /**
     * Facebook counterpart of initData; it leaves calendarListModel untouched.
     */
    public void initFacebookData(int type, ArrayList<ItemKhamPhaModel> listItem, FacebookCalendarListModel calendarListModel,
                                 int currentPosition) {
        this.type = type;
        this.listFacebookCalendar = calendarListModel;
        this.listItem = listItem;
        this.currentPosition = currentPosition;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the dialog with dismissAllowingStateLoss, which does not throw if state has
        // already been saved.
        if (id == R.id.btn_back) {
            this.dismissAllowingStateLoss();
        } else if (id == R.id.btn_add_event) {
            if (type == NORMAL_CALENDAR_TYPE) {
                // Normal mode opens the editor only from page 1 onward, passing that page's item
                // id as the event type.
                if (viewPager.getCurrentItem() > 0) {
                    Intent intent = new Intent(mActivity, CreateEventActivity.class);
                    intent.putExtra("eventType", listItem.get(viewPager.getCurrentItem()).getIdItem());
                    // Request code 3 goes through the host activity, so the result arrives in the
                    // activity's onActivityResult, not in this fragment.
                    mActivity.startActivityForResult(intent, 3);
                }
            } else {
                // In Facebook mode the intent starts with no extras.
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                if (type == GOOGLE_CALENDAR_TYPE) {
                    // When the flag is false, the upgrade dialog gates the action: the Google
                    // extras are added and the activity started only in onWatched, and the return
                    // stops an ungated start here.
                    if (!GlobalData.isCanSeeDetailOrAddAccount) {
                        EventUtil.showUpgradeProDialog(mActivity, new OnWatchedAdsListener() {
                            @Override
                            public void onWatched() {
                                intent.putExtra("eventType", 17);
                                if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                                    intent.putExtra("email", calendarListModel.getEmail());
                                    intent.putExtra("calendar_data", new Gson().toJson(calendarListModel.getListCalendar().get(viewPager.getCurrentItem()),
                                            CalendarListModel.CalendarModel.class));
                                }
                                mActivity.startActivityForResult(intent, 3);
                            }
                        });

                        return;
                    }
                    // Google events use event type 17, with the account email and the current
                    // page's calendar serialized to JSON by Gson.
                    intent.putExtra("eventType", 17);
                    if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                        intent.putExtra("email", calendarListModel.getEmail());
                        intent.putExtra("calendar_data", new Gson().toJson(calendarListModel.getListCalendar().get(viewPager.getCurrentItem()),
                                CalendarListModel.CalendarModel.class));
                    }
                }
                mActivity.startActivityForResult(intent, 3);
            }
        } else if (id == R.id.layout_add_notification) {
            // After the config dialog closes, the setting is read again. Only a changed value
            // updates the label and is written to the database.
            ChooseNotificationConfigDialog dialog = new ChooseNotificationConfigDialog(getActivity(), R.style.AppTheme_NoActionBar, 0);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
                        String st = sharedPreferences.getString("CONFIG_NOTIFICATION_FACEBOOK", "");
                        if (!TextUtils.equals(st, currentConfigNotification)) {
                            currentConfigNotification = st;
                            showConfigNotification(currentConfigNotification);
                            // Runs on the shared thread pool, so the database write stays off the
                            // main thread.
                            new UpdateFacebookConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentConfigNotification);
                        }
                    }
                }
            });
            dialog.show();

        }
    }

    /**
     * A static nested class holds no reference to the dialog. It writes the setting in
     * doInBackground, then on the main thread asks MainActivity to reload events if that activity
     * is still alive.
     */
    public static class UpdateFacebookConfigAsyncTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            DatabaseEventHelper.updateFacebookConfigNotification(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                MainActivity.getInstance().updateEventData();
            }
        }
    }

    // view slot ads
    FrameLayout frameLayout;
    /**
     * The ad view goes in layoutBannerView, bgrBanner is its backdrop, and lineTopBanner is
     * resized to the ad's width.
     */
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;

    /**
     * Clears the slot and registers a load listener so a later load calls updateBanner. It also
     * calls updateBanner at once, in case a banner is already loaded.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().
                        initBannerView(new IListenerBannerAds() {
                            @Override
                            public void onAdLoaded() {
                                updateBanner();
                            }

                            @Override
                            public void onAdFailedToLoad() {

                            }

                            @Override
                            public void onAdClicked() {

                            }
                        });
                updateBanner();
            }
        }
    }

    /**
     * One shared ad view is moved into this dialog. A View can have only one parent, so it is
     * detached first; removeAllViews also empties that previous parent of its other children.
     */
    private void addBanner() {
        /**show banner**/
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }

            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, layoutParams);
                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                }

                // Fires on the next layout pass, when the ad's size is known; the listener removes
                // itself first so the line width is set only once.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int width = currentView.getWidth();
                        int height = currentView.getHeight();
                        if (width > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)lineTopBanner.getLayoutParams();
                            layout.width = width;
                            lineTopBanner.setLayoutParams(layout);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs only when MainActivity reports a loaded banner. The frame's bottom padding is set to
     * the ad view's current height, read right after addBanner.
     */
    private void updateBanner() {
        if(MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            int height = MediationAdHelper.getInstance().getAdView().getHeight();
            if (frameLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                frameLayout.setPadding(0, 0, 0, height);
            }
        }
    }
}
