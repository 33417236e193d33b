/*
 * Shows the user's count-up and count-down entries: the first entry ticks in a TimeView over its
 * background image, and the full list sits in a sliding panel underneath. Entries are loaded on a
 * background thread by LoadListCCAsyncTask, which rebuilds the adapter and the header display each
 * time it finishes. Tapping a row opens DetailCCDialog, and dismissing that dialog triggers a
 * reload and records whether anything changed, which is returned as the result when leaving. The
 * add button toggles an animated menu for creating a new event or picking an existing one, and a
 * banner ad is loaded shortly after that menu opens. A static instance lets other code reach the
 * live screen.
 */
package com.norrolin.lichviet.countupdown.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.countupdown.adapter.ListCCAdapter;
import com.norrolin.lichviet.countupdown.dialog.ChooseEventDialog;
import com.norrolin.lichviet.countupdown.dialog.DetailCCDialog;
import com.norrolin.lichviet.countupdown.interfaces.IDismissDetailCCDialog;
import com.norrolin.lichviet.countupdown.interfaces.OnPanelDragListener;
import com.norrolin.lichviet.countupdown.slidinguppanel.SlidingUpPanelLayout;
import com.norrolin.lichviet.countupdown.view.SquareCCLayout;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own listener for view clicks, list row clicks, TimeView count-type changes, panel
 * drags and detail-dialog dismissal; these are wired up in onCreate and in
 * LoadListCCAsyncTask.onPostExecute.
 */
public class CCActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, TimeView.OnCountTypeChangeListener, OnPanelDragListener, IDismissDetailCCDialog {
    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.layout_header)
    RelativeLayout bgrHeader;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_add_new_cc)
    ImageView imgAddNewCC;

    @BindView(R.id.view_create_new_cc)
    View viewCreateNew;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout viewListCC;

    @BindView(R.id.time_view)
    TimeView timeView;

    @BindView(R.id.view_cc_detail)
    SquareCCLayout viewDetail;

    @BindView(R.id.view_empty_cc)
    View viewEmpty;

    @BindView(R.id.btn_choose_favourite_event)
    View btnChooseFavouriteEvent;

    @BindView(R.id.list_view_cc)
    RecyclerView listView;

    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;

    @BindView(R.id.img_background)
    ImageView imgBackground;

    @BindView(R.id.id_bgr_banner_cc)
    RelativeLayout bgrBanner;

    @BindView(R.id.id_layout_banner_cc)
    RelativeLayout layoutBannerView;

    @BindView(R.id.id_line_top_banner)
    View lineTopBanner;

    /**
     * Null until the first load that finds at least one entry; showDialogDetailCC(int) reads it,
     * and its try/catch absorbs the failure if a row is requested before then.
     */
    ListCCAdapter adapterListCC;
    /**
     * Each load replaces this reference with a new list rather than changing it in place, so the
     * isEmpty checks in onClick and showMenuCreateCC see the result of the most recently finished
     * load, or an empty list before any load has finished.
     */
    ArrayList<DemNgayData> listDemNgayData = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Below API 21 this stays null, and lightTypeface likewise stays null below API 16; both are
     * passed as they are to ListCCAdapter.
     */
    Typeface mediumTypeface;
    Typeface lightTypeface;

    /**
     * Main-thread handler that carries only the delayed banner load; showMenuCreateCC and
     * onDestroy clear it, so a pending banner post is dropped when the menu is toggled again or
     * the screen is destroyed.
     */
    private Handler mHandler = new Handler();
    /**
     * Set in both onCreate and onResume, so it holds the most recently created or resumed
     * instance. It is null until the first onCreate and after that instance is destroyed.
     */
    private static CCActivity instance;
    /**
     * Becomes true once any detail dialog reports a change and never goes back to false; it
     * decides whether leaving the screen returns RESULT_OK with the extra.
     */
    private boolean isUpdateListEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_home);
        // Lets content draw behind a transparent status bar; the padding applied to the status_bar
        // view on the next lines keeps the header clear of it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);

        // Must run before any @BindView field is used, because every line below depends on those
        // fields.
        unbinder = ButterKnife.bind(this);
        this.instance = this;
        btnBack.setOnClickListener(this);
        imgAddNewCC.setOnClickListener(this);

        // Raises the header above its sibling views, and then the two buttons above the other
        // header children, so the panel and the time view cannot cover the back and add controls.
        bgrHeader.bringToFront();
        bgrHeader.requestLayout();
        bgrHeader.invalidate();
        bgrHeader.bringChildToFront(imgAddNewCC);
        bgrHeader.bringChildToFront(btnBack);

        viewDetail.setOnClickListener(this);
        findViewById(R.id.btn_create_new_event).setOnClickListener(this);
        findViewById(R.id.btn_choose_favourite_event).setOnClickListener(this);

        // Starts with the main TimeView content collapsed; hideTimeInfo at the end of onCreate
        // hides the time info until a load calls initData on the view.
        timeView.collapseMainContent();

        if (Build.VERSION.SDK_INT >= 16) {
            lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        // Pushes the create menu down by 56 dp so it opens below the header instead of underneath
        // it.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewCreateNew.getLayoutParams();
        param.topMargin = Utils.convertDpToPixel(56, this);
        viewCreateNew.setLayoutParams(param);

        if (mediumTypeface != null) {
            tvEmptyData.setTypeface(mediumTypeface);
        }

        viewDetail.setContainsActionBar(false);

        // Only starts the asynchronous load; the results arrive later in onPostExecute on the main
        // thread, after the rest of onCreate has configured the views.
        initData();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEmptyData.getLayoutParams();
        // The area left below a screen-width square, for example 1920 − 1080 = 840 px; the same
        // value becomes the collapsed panel height further down, so the empty text fills exactly
        // the space the panel would cover.
        layoutParams.height = Global.rawScreenHeight - Global.screenWidth;
        tvEmptyData.setLayoutParams(layoutParams);

        // The flag is written before the intro dialog appears, so the dialog shows only once even
        // if it is dismissed some other way; every later visit shows tooltip 19 instead.
        if (Utils.getSharedPreferences(this).getBoolean("IS_FIRST_TIME_OPEN_CC", true)) {
            Utils.getSharedPreferences(this).edit().putBoolean("IS_FIRST_TIME_OPEN_CC", false).apply();

            new AlertDialog.Builder(this)
                    .setMessage("Tính năng đếm xuôi ngược mới kết hợp với sự kiện. Giúp bạn biết mình đã sống được bao nhiêu giờ kể từ khi sinh ra hay đếm ngược đến sinh nhật, ngày lễ, ngày cưới,...")
                    .setPositiveButton("Khám phá ngay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            QuaTangUtils.showToastNoti(this, QuaTangUtils.getToolTipWithId(19));
        }

        viewListCC.setOnPanelDragListener(this);
        viewListCC.setPanelHeight(Global.rawScreenHeight - Global.screenWidth);

        // Reports mission 20 as done; on success a toast shows the reward and title looked up by
        // the returned id, and nothing appears if that lookup returns null or the call fails.
        QuaTangUtils.addMission(this, 20, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int idMissionAdded) {
                GetListPhanThuongResult.PhanThuongModel phanThuong = QuaTangUtils.getPhanThuongWithId(idMissionAdded);
                if (phanThuong != null) {
                    Toast.makeText(
                            CCActivity.this,
                            String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuong.getReward(), phanThuong.getTitle()),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void onAddMissionError(int taskId) {

            }
        });

        timeView.hideTimeInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigning here makes getInstance return whichever instance was resumed most recently
        // when more than one exists.
        this.instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        if (unbinder != null) {
            unbinder.unbind();
        }
        mHandler.removeCallbacksAndMessages(null);
        // Clears the static reference only when it still points at this instance, so destroying an
        // older screen does not erase a newer one.
        if (instance == this) {
            instance = null;
        }
        // Stops the ticking display and drops any callbacks queued on TimeView's handler, so no
        // updates run against a destroyed view.
        if (timeView != null) {
            timeView.stopUpdating();
            if (timeView.getHandler() != null) {
                timeView.getHandler().removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * When nothing changed, no result is set here and the activity keeps whatever result it
     * already has, for example the RESULT_OK without data that onActivityResult may have set.
     */
    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes
        if (isUpdateListEvent) {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("isUpdateListEvent", isUpdateListEvent);
            setResult(RESULT_OK, dataIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns the same result as onBackPressed, but finishes directly instead of going
            // through the back handling.
            case R.id.btn_back:
                if (isUpdateListEvent) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra("isUpdateListEvent", isUpdateListEvent);
                    setResult(RESULT_OK, dataIntent);
                }
                finish();
                break;
            case R.id.btn_choose_favourite_event:
                // Turns the button off for 400 ms so a double tap cannot open two dialogs; the
                // Handler that restores it is created just for this call and is not cleared in
                // onDestroy, hence the null check.
                btnChooseFavouriteEvent.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (btnChooseFavouriteEvent != null) {
                            btnChooseFavouriteEvent.setOnClickListener(CCActivity.this);
                        }
                    }
                }, 400);
                ChooseEventDialog chooseEventDialog = new ChooseEventDialog();
                chooseEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                chooseEventDialog.show(getSupportFragmentManager(), ChooseEventDialog.class.getSimpleName());

                // Closes the create menu at once without animation, leaving the same visible state
                // that showMenuCreateCC(true) produces at the end of its animation.
                btnBack.setAlpha(1f);
                btnBack.setVisibility(View.VISIBLE);

                viewListCC.setAlpha(1f);
                viewListCC.setVisibility(View.VISIBLE);

                // Shows the TimeView only when the list holds an entry, otherwise the empty view.
                // This matches the state showMenuCreateCC restores when closing the menu.
                if (!listDemNgayData.isEmpty()) {
                    timeView.setAlpha(1f);
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    viewEmpty.setAlpha(1f);
                    viewEmpty.setVisibility(View.VISIBLE);
                }

                tvTitle.setText("Đếm xuôi - Đếm ngược");

                viewCreateNew.setAlpha(0f);
                viewCreateNew.setVisibility(View.GONE);

                imgAddNewCC.setRotation(0);
                break;
            case R.id.btn_create_new_event:
                // Same instant menu reset as the favourite-event case, after opening the
                // event-type picker.
                showSelectEventDialog();

                btnBack.setAlpha(1f);
                btnBack.setVisibility(View.VISIBLE);

                viewListCC.setAlpha(1f);
                viewListCC.setVisibility(View.VISIBLE);

                if (!listDemNgayData.isEmpty()) {
                    timeView.setAlpha(1f);
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    viewEmpty.setAlpha(1f);
                    viewEmpty.setVisibility(View.VISIBLE);
                }

                tvTitle.setText("Đếm xuôi - Đếm ngược");

                viewCreateNew.setAlpha(0f);
                viewCreateNew.setVisibility(View.GONE);

                imgAddNewCC.setRotation(0);
                break;
            case R.id.img_add_new_cc:
                // Passes true while the menu is showing, which makes showMenuCreateCC close it;
                // otherwise it opens the menu.
                showMenuCreateCC(viewCreateNew.getVisibility() == View.VISIBLE);
                Utils.logEvent(this, "Tapped", "DemXuoiNguoc_Mainlist", "Thêm sự kiện");
                break;
            case R.id.view_cc_detail:
                // Works only while TimeView is visible, meaning the list has entries and the menu
                // is closed; the resulting type change comes back through onChange.
                if (timeView != null && timeView.getVisibility() == View.VISIBLE) {
                    timeView.changeType();
                    Utils.logEvent(this, "Tapped", "DemXuoiNguoc_Mainlist", "Thay đổi kiểu hiển thị");
                }
                break;
        }
    }

    /**
     * Has two paths: choosing an event type opens CreateEventActivity marked to add the event to
     * this list, while choosing a calendar opens type 17 with the account email and the calendar
     * as JSON and closes the picker first. Both use request code 3, which onActivityResult checks
     * for.
     */
    private void showSelectEventDialog() {
        final SelectEventTypeDialog eventTypeDialog = SelectEventTypeDialog.newInstance(false);
        eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {

            @Override
            public void onChooseEventType(int eventType) {
                Intent intent = new Intent(CCActivity.this, CreateEventActivity.class);
                intent.putExtra("eventType", eventType);
                intent.putExtra("defaultAddToCC", true);
                intent.putExtra("fromCC", true);
                CCActivity.this.startActivityForResult(intent,3);
            }

            @Override
            public void onClickLogin() {

            }

            @Override
            public void onDismissDialog() {

            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendar, String email) {
                Intent intent = new Intent(CCActivity.this, CreateEventActivity.class);
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                intent.putExtra("fromCC", false);
                intent.putExtra("calendar_data", new Gson().toJson(calendar, CalendarListModel.CalendarModel.class));
                eventTypeDialog.dismiss();
                CCActivity.this.startActivityForResult(intent,3);
            }
        });
        eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        eventTypeDialog.show(getSupportFragmentManager(), "");
        Bundle params = new Bundle();

        params.putString("show_from", "Đếm xuôi đếm ngược");

        Utils.logEvent_v2(getApplicationContext(), "view_tao_su_kien_chonB1", params);

    }

    /**
     * Clears TimeView's queued callbacks so the previous entry stops ticking before the reload.
     * Each call starts a separate task on the shared pool, so if calls overlap, whichever task
     * finishes last decides what is shown.
     */
    public void initData() {
        if (timeView != null && timeView.getHandler() != null) {
            timeView.getHandler().removeCallbacksAndMessages(null);
        }
        new LoadListCCAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads every entry off the main thread, then rebuilds the list, the header and the background
     * in onPostExecute on the main thread.
     */
    class LoadListCCAsyncTask extends AsyncTask<Void, Void, Void> {
        ArrayList<DemNgayData> tempList;

        @Override
        protected Void doInBackground(Void... voids) {
            tempList = EventUtil.getAllDemNgay();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (tempList != null) {
                // Takes a shallow copy, so the entries are shared but the list itself is separate;
                // a null result is treated as an empty list.
                listDemNgayData = (ArrayList<DemNgayData>) tempList.clone();
            } else {
                listDemNgayData = new ArrayList<>();
            }

            // The field has already been replaced by this point, so the list updates even when the
            // view work below is skipped because the screen is finishing.
            if (CCActivity.this == null || CCActivity.this.isFinishing()) {
                return;
            }

            // With no entries the panel stops taking touches so it cannot be dragged open, and the
            // ticking stops before the empty view is shown.
            if (listDemNgayData == null || listDemNgayData.size() <= 0) {
                viewListCC.setTouchEnabled(false);

                listView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                timeView.stopUpdating();
                viewEmpty.setVisibility(View.VISIBLE);
                tvEmptyData.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
                tvEmptyData.setVisibility(View.GONE);

                // A new adapter is built on every load and replaces the previous one; its row taps
                // go to onItemClick.
                adapterListCC = new ListCCAdapter(CCActivity.this, listDemNgayData, lightTypeface, mediumTypeface);

                adapterListCC.setOnItemClickListener(CCActivity.this);
                listView.setLayoutManager(new LinearLayoutManager(CCActivity.this));
                listView.setAdapter(adapterListCC);

                // The first entry drives the ticking header and the background image.
                final DemNgayData data = listDemNgayData.get(0);

                timeView.setVisibility(View.VISIBLE);
                timeView.initData(data);
                timeView.setOnCountTypeChangeListener(CCActivity.this);

                viewListCC.setTouchEnabled(true);

                // DEM_NGUOC counts down and every other value counts up.
                if (data.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    timeView.updateTimeDown();
                } else {
                    timeView.updateTimeUp();
                }

                displayBackgroundCC(data);

                if (getIntent() != null) {
                    // A caller can open a specific entry's details: with an id of 42 found at
                    // index 3, showDialogDetailCC(3) runs. The extra is removed whether or not a
                    // match is found, so the reload that follows a dismiss does not reopen the
                    // dialog.
                    int selectedID = getIntent().getIntExtra("SELECTED_CC_ID", -1);
                    if (selectedID >= 0) {
                        int selectedPosition = -1;
                        for (int i = 0; i < listDemNgayData.size(); i++) {
                            if (listDemNgayData.get(i).getID() == selectedID) {
                                selectedPosition = i;
                                break;
                            }
                        }

                        getIntent().removeExtra("SELECTED_CC_ID");
                        if (selectedPosition != -1) {
                            showDialogDetailCC(selectedPosition);
                        }
                    }
                }
            }

        }
    }

    /**
     * isHidden true closes the menu and false opens it. The add button is disconnected while the
     * animation runs and reconnected when it ends, which prevents re-entry, and any pending banner
     * load is dropped.
     */
    private void showMenuCreateCC(boolean isHidden) {
        imgAddNewCC.setOnClickListener(null);
        mHandler.removeCallbacksAndMessages(null);
        if (isHidden) {
            // Views are made visible before fading in from alpha 0; the create menu is set GONE
            // immediately, so its own fade-out is not actually seen.
            btnBack.setVisibility(View.VISIBLE);
            viewListCC.setVisibility(View.VISIBLE);

            // Only one of TimeView and the empty view is faded in, following whether the last load
            // found entries.
            ObjectAnimator animHideTimeView = null;
            if (!listDemNgayData.isEmpty()) {
                timeView.setVisibility(View.VISIBLE);
                animHideTimeView = ObjectAnimator.ofFloat(timeView, "alpha", 0f, 1f);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
                animHideTimeView = ObjectAnimator.ofFloat(viewEmpty, "alpha", 0f, 1f);
            }

            tvTitle.setText("Đếm xuôi - Đếm ngược");

            viewCreateNew.setVisibility(View.GONE);
            ObjectAnimator animHideViewCreateNew = ObjectAnimator.ofFloat(viewCreateNew, "alpha", 1f, 0f);

            ObjectAnimator animHideBtnBack = ObjectAnimator.ofFloat(btnBack, "alpha", 0f, 1f);

            ObjectAnimator animShowListCC = ObjectAnimator.ofFloat(viewListCC, "alpha", 0f, 1f);

            // Undoes the 45° turn that opening the menu applies to the add icon.
            ObjectAnimator animRotateImageAdd = ObjectAnimator.ofFloat(imgAddNewCC, "rotation", 45f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    animHideViewCreateNew,
                    animHideBtnBack,
                    animHideTimeView,
                    animShowListCC,
                    animRotateImageAdd
            );
            // Android calls onAnimationEnd after a cancel as well, so the add button is
            // reconnected in both cases.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (imgAddNewCC != null) {
                        imgAddNewCC.setOnClickListener(CCActivity.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else {
            // The menu becomes visible before it fades in, while the other views fade out here and
            // are only set GONE when the animation ends, so they stop taking touches.
            viewCreateNew.setVisibility(View.VISIBLE);
            tvTitle.setText("Chọn kiểu đếm");

            ObjectAnimator animHideTimeView = null;
            if (!listDemNgayData.isEmpty()) {
                timeView.setVisibility(View.VISIBLE);
                animHideTimeView = ObjectAnimator.ofFloat(timeView, "alpha", 1f, 0f);
            } else {
                viewEmpty.setVisibility(View.VISIBLE);
                animHideTimeView = ObjectAnimator.ofFloat(viewEmpty, "alpha", 1f, 0f);
            }

            ObjectAnimator animShowViewCreateNew = ObjectAnimator.ofFloat(viewCreateNew, "alpha", 0f, 1f);

            ObjectAnimator animHideBtnBack = ObjectAnimator.ofFloat(btnBack, "alpha", 1f, 0f);

            ObjectAnimator animHideListCC = ObjectAnimator.ofFloat(viewListCC, "alpha", 1f, 0f);

            ObjectAnimator animRotateImageAdd = ObjectAnimator.ofFloat(imgAddNewCC, "rotation", 0f, 45f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    animShowViewCreateNew,
                    animHideBtnBack,
                    animHideListCC,
                    animHideTimeView,
                    animRotateImageAdd
            );
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (btnBack != null) {
                        btnBack.setVisibility(View.GONE);
                    }

                    if (viewListCC != null) {
                        viewListCC.setVisibility(View.GONE);
                    }

                    if (timeView != null) {
                        timeView.setVisibility(View.GONE);
                    }

                    if (viewEmpty != null) {
                        viewEmpty.setVisibility(View.GONE);
                    }

                    if (imgAddNewCC != null) {
                        imgAddNewCC.setOnClickListener(CCActivity.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
            // Loads the banner 300 ms after the menu opens; closing the menu before then cancels
            // this through mHandler.
            mHandler.postDelayed(() -> addBannerAds(), 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a CreateEventActivity launched with request code 3 is passed on,
        // as RESULT_OK without data; the list itself reloads only through initData.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onItemClick(int position) {
        showDialogDetailCC(position);
        Utils.logEvent(this, "Tapped", "DemXuoiNguoc_Mainlist", "Event");
    }

    /**
     * Opens the details at the given position within the adapter's current list; any exception,
     * including a null adapter or a show that fails, is printed and ignored.
     */
    private void showDialogDetailCC(int position) {
        try {
            DetailCCDialog detailCCDialog = new DetailCCDialog();
            detailCCDialog.setListDemNgayData(adapterListCC.getListData(), position);
            detailCCDialog.setDelegate(this);
            detailCCDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
            detailCCDialog.show(getSupportFragmentManager(), DetailCCDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismissDetailCCDialog(boolean isUpdateListEvent) {
        // Keeps the flag set once any dialog reports a change, for the back result, then reloads
        // the list so edits or deletions show.
        this.isUpdateListEvent = this.isUpdateListEvent || isUpdateListEvent;
        initData();
    }

    /**
     * Shows a single-entry list at position 0; unlike the position overload, it sets no delegate
     * on the dialog.
     */
    public void showDialogDetailCC(DemNgayData demNgayData) {
        try {
            DetailCCDialog detailCCDialog = new DetailCCDialog();
            ArrayList<DemNgayData> listData = new ArrayList<>();
            listData.add(demNgayData);
            detailCCDialog.setListDemNgayData(listData, 0);
            detailCCDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
            detailCCDialog.show(getSupportFragmentManager(), DetailCCDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before the first onCreate and after the instance it points to is destroyed.
     */
    public static CCActivity getInstance() {
        return instance;
    }

    /**
     * Redraws every row when TimeView changes how a count is shown, so the rows display the same
     * change.
     */
    @Override
    public void onChange(DemNgayData demNgayData) {
        if (adapterListCC != null) {
            adapterListCC.notifyDataSetChanged();
        }
    }

    /**
     * Fades the header as the panel opens: a progress of 0.25 gives alpha 0.75, and 1 gives 0.
     */
    @Override
    public void onDrag(float progress) {
        if (timeView != null) {
            timeView.setAlpha(1 - progress);
        }
    }

    /**
     * Looks for the background in order: a cached file under files/cc_background named after the
     * URL's last path segment, then the remote URL, and finally the default cover for the entry
     * type when the URL is empty or has no slash.
     */
    private void displayBackgroundCC(final DemNgayData demNgayData) {
        if (!isFinishing()) {
            if (!TextUtils.isEmpty(demNgayData.getBackgroundUrl())) {
                String imageUrl = demNgayData.getBackgroundUrl();
                int indexSlash = imageUrl.lastIndexOf("/");

                if (indexSlash != -1) {
                    int index = imageUrl.lastIndexOf("/");
                    // The substring keeps its leading slash, so "/img/a.jpg" becomes "/a.jpg";
                    // java.io.File collapses the resulting double separator.
                    String filenameResult = imageUrl.substring(index);

                    String absolutePath = this.getFilesDir().getAbsolutePath()
                            + File.separator
                            + "cc_background"
                            + File.separator
                            + filenameResult;

                    File myImageFile = new File(absolutePath);

                    if (myImageFile.exists()) {
                        Uri uri = Utils.getUriFromFile(this, myImageFile);

                        if (uri != null) {
                            ImageLoader.getInstance().displayImage(uri.toString(), imgBackground, Utils.optionsCoverCCBackground);
                        }
                    } else {
                        // A path that does not contain the content host, such as "/img/a.jpg",
                        // gets the host prepended before loading.
                        if (!imageUrl.contains("http://cdn.app-host.example")) {
                            imageUrl = "http://cdn.app-host.example" + imageUrl;
                        }
                        ImageLoader.getInstance().displayImage(imageUrl, imgBackground, Utils.optionsCoverCCBackground);
                    }
                } else {
                    int defaultBackgroundCC = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                    imgBackground.setImageResource(defaultBackgroundCC);
                }
            } else {
                int defaultBackgroundCC = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                imgBackground.setImageResource(defaultBackgroundCC);
            }
        }
    }

    public void addBannerAds() {

        // Clears the container first, so calling this again does not stack banners; it returns
        // early if no ad helper exists.
        if (layoutBannerView != null
        ) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() == null) return;
            // The listener handles an ad that finishes loading later, and the direct updateBanner
            // call below handles one that is already loaded.
            MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                @Override
                public void onAdLoaded() {
                    updateBanner();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailedToLoad() {

                }
            });
            updateBanner();
        }
    }

    private void updateBanner() {
        // Depends on MainActivity existing and reporting that its banner has loaded; otherwise
        // nothing is added.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    private void addBanner() {
        // The helper supplies one ad view that may already sit in another layout, and a view can
        // have only one parent, so it is detached by clearing that parent before it is added here.
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parentViewAds = (ViewGroup) currentView.getParent();
            if (parentViewAds != null) parentViewAds.removeAllViews();
            if (layoutBannerView != null) {
                //Add banner ads

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);
                if (bgrBanner != null) bgrBanner.setVisibility(View.VISIBLE);
                // Width is known only after layout, so this one-shot listener removes itself and
                // then sets the divider above the banner to the banner's measured width, skipping
                // a width of 0.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bannerWidth = currentView.getWidth();
                        if (bannerWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParams.width = bannerWidth;
                            lineTopBanner.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }
}
