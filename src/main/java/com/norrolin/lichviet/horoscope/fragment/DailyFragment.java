/*
 * Shows the daily horoscope reading for one of twelve signs, which the user picks by swiping a
 * snapping carousel, and lets the user set a birthday that marks their own sign. Readings come
 * from the first source that holds today's data: a static result on MainActivity, then a JSON copy
 * in shared preferences saved less than 30 minutes ago, then the server. changeHoroscoper matches
 * the selected sign to a reading, and init fills the score rows and texts from it. Three indices
 * move together: currentPosition and myPosition are sign indices from 0 to 11, and realPosition is
 * the carousel's adapter position. A birthday mode hides the reading, locks scrolling and shows a
 * date picker until the tick button saves the date; a follow toggle schedules or cancels a daily
 * 9:00 alarm.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.alarm.AlarmReciever;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.horoscope.interfaces.IFinishActivity;
import com.norrolin.lichviet.horoscope.interfaces.IFinishScrollRecyclerView;
import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListener;
import com.norrolin.lichviet.horoscope.snap.SnapAdapter;
import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.CustomLayoutManager;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.HoroscopModel;
import com.norrolin.lichviet.network.HoroscopController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.HoroscoperWindowHelper;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyFragment extends Fragment implements View.OnClickListener, IFinishScrollRecyclerView, ScrollViewListener, IClickNativeFacebook, AskForPermissionDialog.IDismissAskForPermissionDialog {
    @BindView(R.id.id_bgr_scrollview)
    RelativeLayout bgrScrollView;
    @BindView(R.id.id_topbar_scrollview)
    RelativeLayout topbarScrollView;
    /**
     * Created once and kept across onCreateView calls, so a recreated fragment view reuses the
     * same tree; ButterKnife rebinds the annotated fields to it on every call.
     */
    private ViewGroup rootLayout;
    @BindView(R.id.character_pickerview)
    CharacterPickerView pickerView;
    @BindView(R.id.id_recyclerview)
    SnappingRecyclerView recyclerView;
    @BindView(R.id.btn_back)
    View imgBack;
    @BindView(R.id.id_txt_title_horoscope)
    TextView txtTitle;
    @BindView(R.id.id_txt_date_horoscope)
    TextView txtDate;
    @BindView(R.id.id_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.btn_current_cung)
    View currentCung;
    @BindView(R.id.btn_birthday)
    ImageView btnBirthday;
    @BindView(R.id.btn_tick)
    ImageView btnTick;
    @BindView(R.id.id_scrollview)
    ScrollViewExt scrollView;
    @BindView(R.id.id_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_loading)
    RelativeLayout layoutLoading;
    @BindView(R.id.id_bgr_follow)
    RelativeLayout bgrFollow;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_description_follow)
    TextView tvDescriptionFollow;
    @BindView(R.id.layout_no_data2)
    View layoutNoData2;
    /**
     * Container that the native ad wrappers fill. It is hidden while loading, in birthday mode and
     * on load failure, and shown again by updateData and the tick button.
     */
    @BindView(R.id.layout_native_ads)
    LinearLayout layoutNativeAds;

    /**
     * Host's tab bar, supplied through setDelegate. When it is null, both push animations skip
     * their whole body, including the fade of layoutContent.
     */
    private View bottomBar;
    /**
     * Reading for the selected sign. It is null when no server entry matches the sign's title or
     * while choosing a birthday, and init then shows layoutNoData2 instead of the sections.
     */
    private HoroscopModel horoscopModel;
    /**
     * Sign entry last passed to setData. init dereferences it without a check, so every caller
     * tests it for null first.
     */
    private CHDObject chdObject;
    private IFinishActivity iFinishActivity;
    /**
     * Sign entries in carousel order; an entry's index here is the sign index that currentPosition
     * and myPosition hold, and the modulo-12 arithmetic expects twelve of them.
     */
    private ArrayList<CHDObject> listCHDObj = new ArrayList<>();
    /**
     * Set by the retry button. When loadData then succeeds from the preference cache, this flag
     * makes it re-centre on the user's sign and clears it; the server path clears it too.
     */
    boolean retry_click = false;
    /**
     * Sign index shown on screen, from 0 to 11, or -1 before any sign is known; changeHoroscoper
     * and onClickCurrentCung do nothing while it is -1.
     */
    private int currentPosition = -1;
    /**
     * Sign index of the user's birthday, or -1 when none is known. currentCung, the jump-back
     * button, is visible only when this is set and differs from currentPosition.
     */
    private int myPosition = -1;
    /**
     * Raw adapter position of the centred carousel item. Each sign index is derived as
     * realPosition % 12, and the first scroll places it at currentPosition + 121.
     */
    private int realPosition = -1;
    private boolean isModeChooseBirthday = false;
    /**
     * False between beginScroll and finishScroll; the birthday and tick buttons ignore taps while
     * the carousel is still moving.
     */
    private boolean isFinishScrollRecyclerView = true;
    /**
     * These two flags remember which no-data panels the birthday button hid, so the tick button
     * can show exactly those again.
     */
    private boolean isShowNoData = false;
    private boolean isShowNoData2 = false;
    /**
     * Makes the bottom-of-page scroll event fire at most once for each fragment instance.
     */
    private int numScroll = 0;
    /**
     * Mirrors the preference key turn_on_notification_horoscope; it decides whether a tap on
     * tvFollow asks to stop or starts following at once.
     */
    private boolean isFollowing = false;
    private AlertDialog dialogConfirm;
    /**
     * Non-null only while the permission dialog is showing, which keeps
     * showDialogTurnOnNotification from opening a second one.
     */
    private AskForPermissionDialog askForPermissionDialog;
    private boolean isAddNativeAds = false;
    private View viewNativeAds;

    /**
     * Must run before onCreateView reaches initData, since initData reads bottomBar to set its
     * alpha, and iFinishActivity is what the back button calls.
     */
    public void setDelegate(IFinishActivity iFinishActivity, View bottomBar) {
        this.iFinishActivity = iFinishActivity;
        this.bottomBar = bottomBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a freshly inflated root gets the status bar listener; a reused root already has one
        // attached.
        boolean isNewRoot = rootLayout == null;
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_horoscope_daily_fragment, container, false);
        }
        ButterKnife.bind(this, rootLayout);

        View statusbar = rootLayout.findViewById(R.id.status_bar);
        if (isNewRoot && statusbar != null && getActivity() != null && !getActivity().isFinishing()) {
            // Once the layout has been measured, resizes the status bar spacer to the real status
            // bar height and sets id_bgr_empty to that height plus 56dp. The listener stays
            // registered, but after the first resize the heights match, so later passes change
            // nothing.
            statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (statusbar.getHeight() != statusBarHeight) {
                            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) statusbar.getLayoutParams();
                            params1.height = statusBarHeight;
                            statusbar.setLayoutParams(params1);

                            View bgrEmpty = rootLayout.findViewById(R.id.id_bgr_empty);
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bgrEmpty.getLayoutParams();
                            params2.height = statusBarHeight + Utils.convertDpToPixel(56f, getActivity());
                            bgrEmpty.setLayoutParams(params2);
                        }
                    }
                }
            });
        }
        // listCHDObj has to be filled before initData builds the adapter and looks up sign indices
        // in it.
        initHoroscopes();
        initData();
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initHoroscopes() {
        if (listCHDObj != null) {
            listCHDObj.clear();
            listCHDObj = null;
            listCHDObj = new ArrayList<>();
        }
        // The list returned here replaces the one cleared above, and SnapAdapter in initData is
        // built on this reference.
        listCHDObj = Utils.getListCHDObj();
    }

    /**
     * Called after a jump back to the user's sign so the reading starts from its top.
     */
    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void initData() {
        // Wires listeners and the follow state, then takes one of two paths: with a known birthday
        // it centres the user's sign and loads readings, and without one it opens birthday mode on
        // today's sign.
        scrollView.setScrollViewListener(this);
        TextView tvHeader = rootLayout.findViewById(R.id.tv_header);
        tvHeader.setText(TimeUtils.getTitleHoroscope());
        // Bottom padding of 12sp + 50dp. currentCung's margin below uses the same sum, and
        // addBottomBannerView adds a banner height on top of it.
        bgrScrollView.setPadding(0, 0, 0, Utils.convertSpToPixel(12, getActivity()) + Utils.convertDpToPixel(50, getActivity()));
        recyclerView.enableViewScaling(true, this);
        SnapAdapter adapter = new SnapAdapter(listCHDObj);
        recyclerView.setAdapter(adapter);

        // Runs each time the carousel settles on an item. It records the raw position, reduces it
        // to a sign index and redraws the reading; in birthday mode currentCung stays hidden.
        recyclerView.setOnViewSelectedListener(new SnappingRecyclerView.OnViewSelectedListener() {
            @Override
            public void onSelected(View view, int position) {
                realPosition = position;
                // The adapter position is reduced to 0–11, so for example positions 5, 17 and 125
                // all select sign index 5.
                currentPosition = position % 12;
                changeHoroscoper();
                if (!isModeChooseBirthday) {
                    if (myPosition != -1 && currentPosition != myPosition) {
                        currentCung.setVisibility(View.VISIBLE);
                    } else {
                        currentCung.setVisibility(View.GONE);
                    }
                }

                if (getActivity() != null) {
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_HangNgay", "ChonCung");
                }
            }
        });

        btnRetry.setOnClickListener(this);
        currentCung.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        btnBirthday.setOnClickListener(this);
        btnTick.setOnClickListener(this);

        // Lifts currentCung above the bottom bar area by the same 12sp + 50dp used for the scroll
        // padding.
        int bottomMargin = Utils.convertSpToPixel(12, getActivity()) + Utils.convertDpToPixel(50, getActivity());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) currentCung.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        currentCung.setLayoutParams(lp);

        if (tvFollow != null) {
            tvFollow.setOnClickListener(this);
            if (Global.tfHeader != null) {
                tvFollow.setTypeface(Global.tfHeader);
            }
        }
        if (tvDescriptionFollow != null && Global.tfMedium != null) {
            tvDescriptionFollow.setTypeface(Global.tfMedium);
        }

        // The follow label and description are restored from the stored preference, so they stay
        // in step with the alarm that turnOnNotificationsHoroscope registered.
        if (Utils.getSharedPreferences(getActivity()).getBoolean("turn_on_notification_horoscope", false)) {
            tvFollow.setText("Đang theo dõi");
            isFollowing = true;
            tvDescriptionFollow.setText(getString(R.string.follow_horoscope));
        } else {
            tvFollow.setText("Theo dõi");
            isFollowing = false;
            tvDescriptionFollow.setText(getString(R.string.not_follow_horoscope));
        }

        // Seeds the picker from the saved birthday. Each change of a column re-derives the sign
        // and scrolls the carousel to it, which lets the user preview the sign while picking.
        HoroscoperWindowHelper.setPickerData(pickerView, MainActivity.userConfig.getBirthDay(), true);
        pickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] options, int PICKER_V) {
                // Both PICKER_V branches run the same steps. Picker options are zero-based, so
                // column index 0 maps to day 1, month 1 and year 1900.
                if (PICKER_V == 0) {
                    int day = options[0] + 1;
                    int month = options[1] + 1;
                    int year = options[2] + 1900;

                    HoroscoperWindowHelper.setDayData(year, month, day, characterPickerView, PICKER_V);
                    LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                    // The day and month map to a sign id; the loop looks for the entry with that
                    // id and makes it both the shown sign and the user's sign.
                    int idHoroscop = Utils.getIdHoroscopeFromDate(day, month);

                    if (listCHDObj == null) return;

                    for (int i = 0; i < listCHDObj.size(); i++) {
                        if (idHoroscop == listCHDObj.get(i).getId()) {
                            currentPosition = i;
                            myPosition = currentPosition;
                            // Moves realPosition by the sign difference plus or minus one. For
                            // example realPosition 124 (pos 4) with target 2 gives 124 + (2 − 4) −
                            // 1 = 121, and with target 7 gives 124 + (7 − 4) + 1 = 128.
                            int pos = realPosition % 12;
                            if (currentPosition < pos) {
                                realPosition += (currentPosition - pos) - 1;
                            } else {
                                realPosition += (currentPosition - pos) + 1;
                            }
                            if (realPosition >= 0) {
                                // Scrolling is unlocked only for this programmatic move;
                                // finishScroll locks it again once the carousel settles in
                                // birthday mode.
                                if (recyclerView.getLayoutManager() != null) {
                                    ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
                                }
                                recyclerView.smoothScrollToPosition(realPosition);
                            }
                            break;
                        }
                    }

                } else {
                    int day = options[0] + 1;
                    int month = options[1] + 1;
                    int year = options[2] + 1900;

                    HoroscoperWindowHelper.setDayData(year, month, day, characterPickerView, PICKER_V);
                    LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                    int idHoroscop = Utils.getIdHoroscopeFromDate(day, month);

                    if (listCHDObj == null) return;

                    for (int i = 0; i < listCHDObj.size(); i++) {
                        if (idHoroscop == listCHDObj.get(i).getId()) {
                            currentPosition = i;
                            myPosition = currentPosition;
                            int pos = realPosition % 12;
                            if (currentPosition < pos) {
                                realPosition += (currentPosition - pos) - 1;
                            } else {
                                realPosition += (currentPosition - pos) + 1;
                            }
                            if (realPosition >= 0) {
                                if (recyclerView.getLayoutManager() != null) {
                                    ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
                                }
                                recyclerView.smoothScrollToPosition(realPosition);
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onOptionClick(CharacterPickerView characterPickerView, int PICKER_V) {
            }
        });

        // A birthday in either source, the signed-in user's profile or the local config, counts as
        // known and opens the normal reading view.
        if ((MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getBirthday())) || !TextUtils.isEmpty(MainActivity.userConfig.getBirthDay())) {
            String birthDay = MainActivity.userConfig.getBirthDay();
            // The local config stores d/M/yyyy, while the profile value is parsed as yyyy-MM-dd
            // HH:mm:ss, so the pattern has to follow whichever source is used.
            String pattern = "d/M/yyyy";
            if (TextUtils.isEmpty(birthDay) && MainActivity.userInfo != null) {
                birthDay = MainActivity.userInfo.getBirthday();
                pattern = "yyyy-MM-dd HH:mm:ss";
            }
            if (birthDay != null && birthDay.length() > 0) {
                Calendar calendar = TimeUtils.convertStringToCalendar(birthDay, pattern);
                int id = Utils.getIdHoroscopeFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
                for (int i = 0; i < listCHDObj.size(); i++) {
                    if (listCHDObj.get(i).getId() == id) {
                        myPosition = i;
                        currentPosition = myPosition;
                        currentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                        break;
                    }
                }
            }

            // The carousel cannot be positioned before it has been laid out, so the first scroll
            // waits for the next draw pass. The listener removes itself so the scroll happens only
            // once.
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The start position is offset by 121 from the sign index. For example
                        // sign index 3 starts at position 124.
                        recyclerView.scrollToPositionDefault(currentPosition + 120 + 1);
                        realPosition = (currentPosition + 120) + 1;
                    }
                    // Returning false cancels this frame, so the first frame drawn already shows
                    // the scrolled carousel.
                    return false;
                }
            });

            layoutBirthday.setVisibility(View.GONE);

            if (bottomBar != null) {
                bottomBar.setAlpha(1);
            }

            if (layoutContent != null) {
                layoutContent.setVisibility(View.VISIBLE);
            }
            // The content is shown before loading starts; loadData then swaps in the loading
            // layout until a reading arrives.
            loadData(rootLayout);
        } else {
            // No birthday is known, so the screen opens straight into birthday mode. The bottom
            // bar is made transparent, and animationPushUp fades it in once a date is confirmed.
            if (layoutContent != null) {
                layoutContent.setVisibility(View.GONE);
            }

            if (bgrFollow != null) {
                bgrFollow.setVisibility(View.GONE);
            }

            if (bottomBar != null) {
                bottomBar.setAlpha(0);
            }
            onClickBirthday();

            if (recyclerView != null) {
                // Until a birthday is chosen, today's sign stands in as both the shown sign and
                // the user's sign. setData passes no reading, so init shows only its title and
                // dates.
                Calendar calendar = Calendar.getInstance();
                int currentId = Utils.getIdHoroscopeFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
                if (listCHDObj != null) {
                    for (int i = 0; i < listCHDObj.size(); i++) {
                        if (currentId == listCHDObj.get(i).getId()) {
                            currentPosition = i;
                            myPosition = currentPosition;
                            setData(null, listCHDObj.get(i));
                            break;
                        }
                    }
                    if (chdObject != null) {
                        init();
                    }

                    // Scrolling is unlocked so the pre-draw scroll below can move the carousel;
                    // finishScroll locks it again because birthday mode is on.
                    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                        ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
                    }
                    recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                recyclerView.scrollToPositionDefault(currentPosition + 120 + 1);
                                realPosition = (currentPosition + 120) + 1;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (iFinishActivity != null) {
                    iFinishActivity.finishActivity();
                }
                break;
            case R.id.btn_current_cung:
                onClickCurrentCung();
                break;
            case R.id.btn_birthday:
                // Taps are ignored while the carousel is still moving, so the mode change cannot
                // land in the middle of a scroll.
                if (!isFinishScrollRecyclerView) {
                    return;
                }
                // Visible no-data panels are hidden for the picker and flagged, so the tick button
                // can restore exactly the ones that were showing.
                if (layoutNoData.getVisibility() == View.VISIBLE) {
                    isShowNoData = true;
                    layoutNoData.setVisibility(View.GONE);
                }
                if (layoutNoData2.getVisibility() == View.VISIBLE) {
                    isShowNoData2 = true;
                    layoutNoData2.setVisibility(View.GONE);
                }
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                // A touch listener that consumes every event freezes the reading's scroll view
                // during birthday mode; the tick button removes it by passing null.
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // this will disable the scrolling of the ScrollView
                        return true;
                    }
                });
                // Carousel swipes are locked too, so only the picker can change the sign while
                // choosing a birthday.
                if (recyclerView.getLayoutManager() != null) {
                    ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(false);
                }
                onClickBirthday();
                break;
            case R.id.btn_tick:
                if (!isFinishScrollRecyclerView) {
                    return;
                }
                // Leaving birthday mode undoes the birthday button's steps in reverse: panels come
                // back, scroll touch and carousel swipes are unlocked, and the bottom bar slides
                // back in.
                if (isShowNoData) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    isShowNoData = false;
                }
                if (isShowNoData2) {
                    layoutNoData2.setVisibility(View.VISIBLE);
                    isShowNoData2 = false;
                }

                scrollView.setOnTouchListener(null);
                animationPushUp();

                if (recyclerView.getLayoutManager() != null) {
                    ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
                }

                // The date is saved before the mode flag is cleared and the data is refreshed, so
                // updateData already reads the new birthday from userConfig.
                saveConfig();
                isModeChooseBirthday = false;
                btnBirthday.setVisibility(View.VISIBLE);
                btnTick.setVisibility(View.GONE);
                layoutBirthday.setVisibility(View.GONE);
                layoutNativeAds.setVisibility(View.VISIBLE);
                // When readings were loaded earlier they are only re-matched to the new sign;
                // otherwise loading starts now.
                if (data != null) {
                    updateData();
                } else {
                    loadData(rootLayout);
                }
                // Home screen views also show the user's sign, so they are told to refresh after
                // the birthday change.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                    MainActivity.getInstance().getHomeView().updateHoroscope();
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().updateHoroscope();
                }
                updateBioRhythm();
                loadNativeAd();
                if (getActivity() != null) {
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_HangNgay", "DoiNgaySinh");
                }
                break;
            case R.id.btn_retry:
                // Retry is only attempted with a connection. retry_click tells a cache hit in
                // loadData to re-centre on the user's sign.
                if (NetworkController.isNetworkConnected(getActivity())) {
                    retry_click = true;
                    loadData(rootLayout);
                    progressBar.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_follow:
                // Stopping needs confirmation through a dialog, while following takes effect at
                // once. Any earlier dialog is dismissed so only one is ever open.
                if (isFollowing) {
                    if (dialogConfirm != null) {
                        dialogConfirm.dismiss();
                    }
                    dialogConfirm = new AlertDialog.Builder(getActivity())
                            .setTitle("Dừng theo dõi?")
                            .setMessage("Bạn sẽ không còn nhận được thông báo về Cung Hoàng Đạo của bạn hàng ngày nữa.")
                            .setPositiveButton("Dừng theo dõi", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Stopping reverses every follow step: label, flag, the
                                    // cancelled alarms, the animated description and the stored
                                    // preference.
                                    tvFollow.setText("THEO DÕI");
                                    isFollowing = false;
                                    turnOffNotificationsHoroscope();
                                    animationFadeIn(tvDescriptionFollow, getString(R.string.not_follow_horoscope));
                                    Utils.getSharedPreferences(getActivity()).edit().putBoolean("turn_on_notification_horoscope", false).apply();
                                }
                            })
                            .setNegativeButton("Bỏ qua", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_HangNgay", "Bỏ theo dõi");
                } else {
                    // Following schedules the daily alarm first; turnOnNotificationsHoroscope may
                    // then open the permission dialog when notifications are turned off for the
                    // app.
                    tvFollow.setText("ĐANG THEO DÕI");
                    isFollowing = true;
                    turnOnNotificationsHoroscope();
                    animationFadeIn(tvDescriptionFollow, getString(R.string.follow_horoscope));
                    Utils.getSharedPreferences(getActivity()).edit().putBoolean("turn_on_notification_horoscope", true).apply();
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_HangNgay", "Theo dõi");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Schedules the repeating alarm whose broadcast goes to AlarmReciever with eventId -6.
     */
    private void turnOnNotificationsHoroscope() {
        // Set the calendar for next day with 9h00
        Calendar calendar = Calendar.getInstance();
        // First trigger is tomorrow at 9:00:00; milliseconds are left as they were when the
        // calendar was read.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent homeIntent = new Intent(getActivity(), AlarmReciever.class);
        homeIntent.putExtra("eventId", -6);
        // Request code 1400 and the same intent give the same PendingIntent on every call, so
        // cancelling it first clears any earlier schedule before the new one is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1400, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        // Below KitKat setRepeating is used; from KitKat on, setInexactRepeating repeats every
        // INTERVAL_DAY, and the system may shift delivery.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

        // The alarm is still set when notifications are off; the dialog asks the user to enable
        // them, and a refusal cancels it again in onDismissAskForPermission.
        if (!Utils.areNotificationsEnabled(getContext())) {
            showDialogTurnOnNotification();
        }
    }

    private void showDialogTurnOnNotification() {
        // A dialog is only created when none is showing and the activity can supply a fragment
        // manager; type 1 is passed through to the dialog.
        if (askForPermissionDialog == null && getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            askForPermissionDialog = new AskForPermissionDialog();
            askForPermissionDialog.setiDismissAskForPermissionDialog(this);
            askForPermissionDialog.setType(1);
            askForPermissionDialog.show(getActivity().getSupportFragmentManager(), AskForPermissionDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDismissAskForPermission(int requestCode, boolean isGrantPermission) {
        if (askForPermissionDialog != null) {
            askForPermissionDialog.dismissAllowingStateLoss();
            askForPermissionDialog = null;
        }
        if (isGrantPermission) {
            if (getContext() != null) {
                Intent intent = new Intent();
                // The package is passed under the Settings extra key and also as app_package and
                // app_uid extras. The result comes back to onActivityResult with request code
                // 1009.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getContext().getPackageName());
                intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                startActivityForResult(intent, 1009);
            }
        } else {
            tvFollow.setText("THEO DÕI");
            isFollowing = false;
            turnOffNotificationsHoroscope();
            animationFadeIn(tvDescriptionFollow, getString(R.string.not_follow_horoscope));
            Utils.getSharedPreferences(getActivity()).edit().putBoolean("turn_on_notification_horoscope", false).apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from notification settings, notifications that are still off undo the follow,
        // the same way the stop button does.
        if (requestCode == 1009) {
            if (!Utils.areNotificationsEnabled(getContext())) {
                tvFollow.setText("THEO DÕI");
                isFollowing = false;
                turnOffNotificationsHoroscope();
                animationFadeIn(tvDescriptionFollow, getString(R.string.not_follow_horoscope));
                Utils.getSharedPreferences(getActivity()).edit().putBoolean("turn_on_notification_horoscope", false).apply();
            }
        }
    }

    /**
     * Cancels the daily alarm under request code 0 and under 1400, the code
     * turnOnNotificationsHoroscope uses, with the same intent and extra.
     */
    private void turnOffNotificationsHoroscope() {
        Intent alarmIntent = new Intent(getActivity(), AlarmReciever.class);
        alarmIntent.putExtra("eventId", -6);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent otherPendingIntent = PendingIntent.getBroadcast(getActivity(), 1400, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.cancel(otherPendingIntent);
    }

    /**
     * The new text is set when the fade starts, so it appears as the view fades in. The text
     * always goes to tvDescriptionFollow, which is also the view every caller passes.
     */
    private void animationFadeIn(View view, final String content) {
        Animation animationAlpha = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_400);
        animationAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvDescriptionFollow.setText(content);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationAlpha);
    }

    /**
     * Enters birthday mode: the bottom bar slides away, the jump button and ads are hidden, the
     * tick button replaces the birthday button, and the picker area fills the space under the top
     * bar.
     */
    private void onClickBirthday() {

        animationPushDown();

        isModeChooseBirthday = true;
        currentCung.setVisibility(View.GONE);
        btnBirthday.setVisibility(View.GONE);
        btnTick.setVisibility(View.VISIBLE);
        layoutBirthday.setVisibility(View.VISIBLE);
        layoutNativeAds.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutBirthday.getLayoutParams();
        // Before the first layout both heights are 0, so an estimate from screen size is used: a
        // top bar of 40dp + 12sp and a carousel of 16sp + 13sp + a third of the screen width +
        // 20dp.
        int heightDisplay = rootLayout.getHeight() - topbarScrollView.getHeight();
        if (heightDisplay == 0) {
            int heightTopbar = Utils.convertDpToPixel(40, getActivity()) + Utils.convertSpToPixel(12, getActivity());
            int heightRecycler = Utils.convertSpToPixel(16, getActivity()) + Utils.convertSpToPixel(13, getActivity()) + (Global.screenWidth / 3) + Utils.convertDpToPixel(20, getActivity());
            heightDisplay = Global.screenHeight - heightTopbar - heightRecycler;
        }
        lp.height = heightDisplay;
        layoutBirthday.setLayoutParams(lp);

        // Centres the carousel on the user's sign so the picker starts from the sign that is
        // currently saved.
        onClickCurrentCung();
    }

    private void animationPushDown() {

        // Push down bottom bar
        if (bottomBar != null) {
            // Moving the bar's y to the screen height puts it just below the visible area, while
            // the reading fades out over the same 300 ms.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(bottomBar, "y", Global.screenHeight);
            translateAnimator.setDuration(300);

            ObjectAnimator alphaAnimatorRv = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 0);
            alphaAnimatorRv.setDuration(300);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translateAnimator, alphaAnimatorRv);
            animatorSet.start();
            // bgrFollow is hidden only after the animation ends. The listener is added after start
            // but on the same thread, so it is in place before the end callback.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bgrFollow != null) {
                        bgrFollow.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }
    }

    /**
     * Slides the bottom bar back so its top sits one bar height above the bottom of rootLayout and
     * fades the reading back in over 300 ms.
     */
    private void animationPushUp() {
        if (bottomBar != null) {
            int tabbarHeight = bottomBar.getHeight();
            if (tabbarHeight == 0) {
                tabbarHeight = Utils.convertDpToPixel(40, getActivity()) + Utils.convertSpToPixel(12, getActivity());
            }

            // Before layout the bar height is 0, so a fallback of 40dp + 12sp gives its resting
            // position.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(bottomBar, "y", rootLayout.getHeight() - tabbarHeight);
            translateAnimator.setDuration(300);

            ObjectAnimator alphaAnimatorRecycler = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 1);
            alphaAnimatorRecycler.setDuration(300);

            // A transparent bar comes from the start without a birthday. It is faded in as well,
            // and bgrFollow is shown at the end only when the reading content is visible.
            if (bottomBar.getAlpha() == 0) {
                ObjectAnimator alphaAnimatorBottomBar = ObjectAnimator.ofFloat(bottomBar, View.ALPHA, 1);
                alphaAnimatorBottomBar.setDuration(300);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateAnimator, alphaAnimatorRecycler, alphaAnimatorBottomBar);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (bgrFollow != null) {
                            if (layoutContent != null && layoutContent.getVisibility() == View.VISIBLE) {
                                bgrFollow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });
            } else {
                // Here bgrFollow is hidden at the end of the animation; updateData and init show
                // it again once a reading is displayed.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(translateAnimator, alphaAnimatorRecycler);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (bgrFollow != null) {
                            bgrFollow.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });
            }
        }
    }

    /**
     * Stores the picker date in the user config and, for a user who is not signed in, keeps the
     * local birthday event with id -1 in step with it.
     */
    private void saveConfig() {
        int[] currents = pickerView.getCurrentItems(3);
        // Zero-based picker indices are turned into the d/M/yyyy text that the rest of this class
        // parses, with no zero padding.
        String datePicker = (currents[0] + 1) + "/" + (currents[1] + 1) + "/" + (currents[2] + 1900);
        MainActivity.userConfig.setBirthDay(datePicker);
        Utils.updateUserConfig(getContext(), MainActivity.userConfig);
        // Only runs when no signed-in profile exists, so only the local config's birthday drives
        // this event.
        if (MainActivity.userInfo == null) {
            EventModel birthdayModel = DatabaseEventHelper.getBirthDayEventModel(-1);
            // Without an event, createEventBirthday adds the yearly event, and a second EventModel
            // built from a User record is inserted with id -1.
            if (birthdayModel == null) {
                createEventBirthday();
                User sender = new User("Bản thân", datePicker);
                birthdayModel = new EventModel(sender);
                birthdayModel.setId(-1);
                birthdayModel.setChangeType(0);
                DatabaseEventHelper.insertEvent(birthdayModel);
            } else {
                // An existing event gets the new date converted from d/M/yyyy to yyyy-MM-dd
                // HH:mm:ss for both start and end, and is then deleted, created again and reloaded
                // in EventUtil.
                String selectedDate = TimeUtils.convertDateToDate(datePicker, "d/M/yyyy", "yyyy-MM-dd HH:mm:ss");
                birthdayModel.setStartDate(selectedDate);
                birthdayModel.setEndDate(selectedDate);
                birthdayModel.setChangeType(0);
                DatabaseEventHelper.updateEvent(birthdayModel);
                if (getActivity() != null) {
                    EventUtil.onDeleteEvent(getActivity(), birthdayModel);
                    EventUtil.onCreateEvent(getActivity(), birthdayModel);
                    EventUtil.clearData();
                    EventUtil.init(getActivity());
                }
            }
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().updateEventData();
            }
        }
    }

    /**
     * Builds an all-day yearly event at midnight of the saved birthday, inserts it, registers it
     * with EventUtil and adds a favourite row tied to the returned local id.
     */
    private void createEventBirthday() {
        int isChanged = 0;
        EventModel eventModel = new EventModel();
        eventModel.setId(-1);
        eventModel.setCategoryId(1);
        eventModel.setTitle("Sinh nhật của tôi");
        eventModel.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        eventModel.setContent("");
        String checkBirthday = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(checkBirthday)) {
            // The birthday is read back from userConfig, which saveConfig updated just before
            // calling this, and the time is set to 00:00:00 for an all-day event.
            Calendar cal = TimeUtils.convertStringToCalendar(checkBirthday, "d/M/yyyy");
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            String dateString = TimeUtils.convertDateToString(cal.getTime(), "yyyy-MM-dd HH:mm:ss");
            eventModel.setStartDate(dateString);
            eventModel.setEndDate(dateString);
        }
        eventModel.setAllDay(1);
        eventModel.setDateType(0);
        // The repeat rule follows the iCalendar RRULE syntax, here repeating once a year.
        eventModel.setLoopInfo("FREQ=YEARLY");
        eventModel.setTypeId(13);
        eventModel.setAlertType("PT0S,P1D");
        eventModel.setCreateBy(-1);
        eventModel.setModifyBy(-1);
        // The device time zone's ID and raw offset are stored; getRawOffset is in milliseconds and
        // excludes daylight saving.
        TimeZone tz = TimeZone.getDefault();
        eventModel.setTimezone(tz.getID());
        eventModel.setTimezoneoffset(tz.getRawOffset());
        eventModel.setChangeType(0);
        // insertEvent returns the row id, which becomes localId and is reused for the favourite
        // row below.
        int localId = (int) DatabaseEventHelper.insertEvent(eventModel);
        eventModel.setLocalId(localId);
        EventUtil.onCreateEvent(getContext(), eventModel);
        EventUtil.clearData();
        EventUtil.init(getContext());
        DatabaseEventHelper.insertEventFavourite(localId, eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, isChanged);
    }

    /**
     * Scrolls the carousel back to the user's sign. It does nothing before any sign index is
     * known.
     */
    private void onClickCurrentCung() {
        if (currentPosition > -1) {
            currentPosition = myPosition;
            // Same step as in the picker listener: realPosition 130 (pos 10) with myPosition 4
            // becomes 130 + (4 − 10) − 1 = 123, and the selection listener then replaces it with
            // the position actually reached.
            int pos = realPosition % 12;
            if (currentPosition < pos) {
                realPosition += (currentPosition - pos) - 1;
            } else {
                realPosition += (currentPosition - pos) + 1;
            }
            if (realPosition >= 0) {
                if (recyclerView.getLayoutManager() != null) {
                    ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(true);
                }
                recyclerView.smoothScrollToPosition(realPosition);
                // In birthday mode the jump button stays hidden and the reading is not scrolled,
                // because the picker drives the sign.
                if (!isModeChooseBirthday) {
                    if (myPosition != -1 && currentPosition != myPosition) {
                        currentCung.setVisibility(View.VISIBLE);
                    } else {
                        currentCung.setVisibility(View.GONE);
                    }
                    scrollToTop();
                }
            }
        }
    }

    /**
     * Latest readings list; it is set from the static MainActivity result, from the preference
     * cache or from the server response, and read by changeHoroscoper and the tick button.
     */
    GetListHoroscopsResult data;

    /**
     * Shows the loading layout, then uses the first source that holds today's readings: the static
     * result, the preference cache if saved within 30 minutes, or the server.
     */
    private void loadData(ViewGroup container) {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);

        if (bgrFollow != null) {
            bgrFollow.setVisibility(View.GONE);
        }

        layoutNativeAds.setVisibility(View.GONE);

        // The static result is stale when its first item's date differs from today as yyyy-MM-dd.
        // Offline, that stale result is not shown and a retry message appears; online, it is
        // dropped so a fresh fetch happens.
        if (MainActivity.horoscopsResult != null && MainActivity.horoscopsResult.getData() != null && MainActivity.horoscopsResult.getData().size() > 0 && MainActivity.horoscopsResult.getData().get(0).getDate() != null) {
            String date = MainActivity.horoscopsResult.getData().get(0).getDate();
            String todayString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
            if (!TextUtils.equals(todayString, date)) {
                if (!NetworkController.isNetworkConnected(getActivity())) {
                    tvNoData.setText("Dữ liệu mới chưa cập nhật.\nVui lòng thử lại.");
                    layoutNoData.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    MainActivity.horoscopsResult = null;
                }
            }
        }

        if (MainActivity.horoscopsResult != null) {
            data = MainActivity.horoscopsResult;
            if (data != null && data.getData() != null) {
                updateData();
            }

            // The ad is loaded 100 ms later, after updateData has made layoutContent visible,
            // because loadNativeAd returns early while it is hidden.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAd();
                }
            }, 100);
        } else {
            // No saved update time means no earlier server save, so the server is asked directly.
            String saveTime = Utils.getSharedPreferences(getContext()).getString("HOROSCOPE_UPDATE_TIME", "");
            if (!TextUtils.isEmpty(saveTime)) {
                Calendar calendarCurrent = Calendar.getInstance();
                Calendar otherCalendarCurrent = TimeUtils.convertString2Calendar(saveTime, "yyyy-MM-dd HH:mm:ss");
                // diff is the time in ms since the last successful server save; above 1800000 ms
                // the preference copy is ignored.
                long diff = calendarCurrent.getTimeInMillis() - otherCalendarCurrent.getTimeInMillis();

                // Neu thoi gian local vuot qua 30p
                if (diff > 1800000L) {
                    getDataHoroscopeFromServer(container);
                } else {
                    String dataRawHoroscope = Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("data_horoscops", "");
                    if (dataRawHoroscope != null && dataRawHoroscope.length() > 0) {
                        Gson gsonHoroscope = new Gson();
                        GetListHoroscopsResult data = gsonHoroscope.fromJson(dataRawHoroscope, GetListHoroscopsResult.class);
                        if (data != null) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                if (data.getData().get(0) != null) {
                                    HoroscopModel horoscopModel = data.getData().get(0);
                                    // Today's text is built with the day padded to two digits, for
                                    // example 7 becomes 07, and the month as a plain number. It
                                    // has to equal the cached first item's date for the cache to
                                    // be used.
                                    String todayDay = calendarCurrent.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + String.valueOf(calendarCurrent.get(Calendar.DAY_OF_MONTH)) : String.valueOf(calendarCurrent.get(Calendar.DAY_OF_MONTH));
                                    String todayStr = calendarCurrent.get(Calendar.YEAR) + "-" + (calendarCurrent.get(Calendar.MONTH) + 1) + "-" + todayDay;
                                    if (!TextUtils.isEmpty(horoscopModel.getDate())) {
                                        // Neu date khac voi ngay hien tai => Xem nhu du lieu cu => Request server
                                        if (todayStr.equals(horoscopModel.getDate())) {
                                            // A cache hit also fills the static result, so later
                                            // calls to loadData take the faster in-memory path.
                                            this.data = data;
                                            MainActivity.horoscopsResult = this.data;
                                            updateData();
                                            if (retry_click) {
                                                retry_click = false;
                                                onChooseHoroscope(myPosition);
                                            }
                                        } else {
                                            getDataHoroscopeFromServer(container);
                                        }
                                    } else {
                                        getDataHoroscopeFromServer(container);
                                    }
                                } else {
                                    getDataHoroscopeFromServer(container);
                                }
                            } else {
                                getDataHoroscopeFromServer(container);
                            }
                        } else {
                            getDataHoroscopeFromServer(container);
                        }
                    } else {
                        getDataHoroscopeFromServer(container);
                    }
                }
            } else {
                getDataHoroscopeFromServer(container);
            }
        }
    }

    /**
     * Requests today's readings. A body with a list is shown and cached; anything else falls back
     * to the preference copy, which is used only if it is dated today.
     */
    private void getDataHoroscopeFromServer(ViewGroup container) {
        // Preference reads and writes in the callback use this application context captured up
        // front.
        Context context = getActivity().getApplicationContext();
        HoroscopController.getListHoroscops(new Callback<GetListHoroscopsResult>() {
            @Override
            public void onResponse(Call<GetListHoroscopsResult> call, Response<GetListHoroscopsResult> response1) {
                // A null body or null list is handled like a failed request.
                data = response1.body();
                // A null body or list is handled like a failed request.
                if (data != null && data.getData() != null) {
                    MainActivity.horoscopsResult = data;
                    updateData();
                    String json = new Gson().toJson(data);
                    // The JSON copy and its save time are what loadData checks on the next call to
                    // decide whether the cache is fresh enough.
                    Utils.getSharedPreferences(context).edit().putString("data_horoscops", json).commit();
                    String currentDate = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    Utils.getSharedPreferences(context).edit().putString("HOROSCOPE_UPDATE_TIME", currentDate).commit();
                    if (retry_click) {
                        retry_click = false;
                    }
                    // Each successful fetch re-centres on the user's sign, whether or not it came
                    // from a retry.
                    onChooseHoroscope(myPosition);

                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNativeAd();
                        }
                    }, 100);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<GetListHoroscopsResult> call, Throwable t) {
                // The cached copy is used only if its first item is dated today; an older copy
                // produces the not-updated message instead.
                String dataRawHoroscope = Utils.getSharedPreferences(context).getString("data_horoscops", "");
                if (dataRawHoroscope != null && dataRawHoroscope.length() > 0) {
                    Gson gsonHoroscope = new Gson();
                    data = gsonHoroscope.fromJson(dataRawHoroscope, GetListHoroscopsResult.class);
                    if (data != null && data.getData() != null && data.getData().size() > 0 && data.getData().get(0).getDate() != null) {
                        String date = data.getData().get(0).getDate();
                        String todayString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
                        if (!TextUtils.equals(todayString, date)) {
                            layoutContent.setVisibility(View.GONE);

                            if (bgrFollow != null) {
                                bgrFollow.setVisibility(View.GONE);
                            }

                            layoutNativeAds.setVisibility(View.GONE);

                            tvNoData.setText("Dữ liệu mới chưa cập nhật.\nVui lòng thử lại.");
                            layoutNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            updateData();
                        }
                    }
                } else if (container != null) {
                    layoutContent.setVisibility(View.GONE);

                    if (bgrFollow != null) {
                        bgrFollow.setVisibility(View.GONE);
                    }

                    layoutNativeAds.setVisibility(View.GONE);

                    tvNoData.setText("Không có dữ liệu.\nVui lòng thử lại.");
                    progressBar.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            }
        }, TimeUtils.getCurrentDate("yyyy-MM-dd"));
    }


    /**
     * Marks index as the user's sign, sets the jump button icon from the entry whose id equals
     * index, scrolls there and refreshes the home views and biorhythm; it does nothing before
     * readings exist.
     */
    private void onChooseHoroscope(int index) {
        if (data != null) {
            myPosition = index;
            currentPosition = myPosition;
            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == index) {
                    currentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                    break;
                }
            }

            // Same adjustment as in onClickCurrentCung, based on the carousel's current raw
            // position.
            int pos = realPosition % 12;
            if (currentPosition < pos) {
                realPosition += (currentPosition - pos) - 1;
            } else {
                realPosition += (currentPosition - pos) + 1;
            }
            if (realPosition >= 0) {
                recyclerView.smoothScrollToPosition(realPosition);
                // currentPosition and myPosition were just set equal, so this path always hides
                // the jump button.
                if (myPosition != -1 && currentPosition != myPosition) {
                    currentCung.setVisibility(View.VISIBLE);
                } else {
                    currentCung.setVisibility(View.GONE);
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                    MainActivity.getInstance().getHomeView().updateHoroscope();
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().updateHoroscope();
                }
                updateBioRhythm();
            }
        }
    }

    /**
     * In birthday mode each programmatic scroll unlocks the carousel, and this locks it again once
     * it settles, so the user cannot swipe past the picker's sign.
     */
    @Override
    public void finishScroll() {
        isFinishScrollRecyclerView = true;
        if (isModeChooseBirthday) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                ((CustomLayoutManager) recyclerView.getLayoutManager()).setScrollEnabled(false);
            }
        }
    }

    /**
     * Marks the carousel as moving so the birthday and tick buttons ignore taps until
     * finishScroll.
     */
    @Override
    public void beginScroll() {
        isFinishScrollRecyclerView = false;
    }

    // Bio rhythm
    private void updateBioRhythm() {
        // Only runs for a signed-in user with a config; it writes the config birthday into that
        // user's biorhythm record and redraws the home biorhythm.
        if (MainActivity.userInfo != null && MainActivity.userConfig != null) {
            EventModel model;
            if (MainActivity.userInfo != null) {
                model = DatabaseEventHelper.getOwnBioRhythmExist(MainActivity.userInfo.getId());
            } else {
                model = DatabaseEventHelper.getOwnBioRhythmExist(-1);
            }
            String birthDay = MainActivity.userConfig.getBirthDay();
            if (!TextUtils.isEmpty(birthDay)) {
                // The stored d/M/yyyy text is converted to the dd/MM/yyyy form kept in the
                // biorhythm record.
                String birthDayConvert = TimeUtils.convertDateToDate(birthDay, "d/M/yyyy", "dd/MM/yyyy");
                if (model == null) {
                    User sender = new User("Bản thân", birthDayConvert);
                    model = new EventModel(sender);
                    model.setId(-1);
                    model.setChangeType(0);
                    DatabaseEventHelper.insertEvent(model);
                } else {
                    // An existing record keeps its birthday inside JSON metadata, so the User is
                    // parsed, changed and written back as JSON.
                    String metaData = model.getMetadata();
                    Gson gson = new Gson();
                    User sender = gson.fromJson(metaData, User.class);
                    if (sender != null) {
                        sender.setBirthDay(birthDayConvert);
                    }
                    model.setMetadata(gson.toJson(sender, User.class));
                    model.setChangeType(0);
                    DatabaseEventHelper.updateEvent(model);
                }
                //Update view
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                    MainActivity.getInstance().getHomeView().setUpBiorhythm();
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                }
            }
        }
    }

    // End bio rhythm

    private void updateData() {
        // Swaps the loading layout for the reading, then resolves the user's sign from the
        // birthday and redraws the shown sign.
        layoutLoading.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.VISIBLE);

        if (bgrFollow != null) {
            bgrFollow.setVisibility(View.VISIBLE);
        }

        layoutNativeAds.setVisibility(View.VISIBLE);

        Calendar calendar = null;

        // The local config's d/M/yyyy value comes first; otherwise the profile's yyyy-MM-dd
        // HH:mm:ss value is converted to d/M/yyyy so both go through the same parse.
        String birthDay = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(birthDay)) {
            calendar = TimeUtils.convertStringToCalendar(birthDay, "d/M/yyyy");
        } else {
            if (TextUtils.isEmpty(birthDay) && MainActivity.userInfo != null) {
                birthDay = MainActivity.userInfo.getBirthday();
            }
            if (!TextUtils.isEmpty(birthDay)) {
                birthDay = TimeUtils.convertDateToDate(birthDay, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
            }
            if (!TextUtils.isEmpty(birthDay)) {
                calendar = TimeUtils.convertStringToCalendar(birthDay, "d/M/yyyy");
            }
        }

        // With a birthday, the view jumps its state to the user's sign; currentPosition is reset
        // to it and the jump button icon is set.
        if (calendar != null) {
            int id = Utils.getIdHoroscopeFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);

            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == id) {
                    myPosition = i;
                    currentPosition = myPosition;
                    currentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                    break;
                }
            }
        }
        // Redraws the shown sign and hides the jump button, since currentPosition was just set to
        // the user's sign.
        changeHoroscoper();
        if (myPosition != -1 && currentPosition != myPosition) {
            currentCung.setVisibility(View.VISIBLE);
        } else {
            currentCung.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the reading for the sign at currentPosition and calls init; with no sign selected it
     * does nothing.
     */
    private void changeHoroscoper() {
        if (currentPosition != -1) {
            int position = -1;
            // In birthday mode the loop matches the current entry at the latest when it reaches
            // it, so the sign is set with no reading and init shows only title and dates.
            if (isModeChooseBirthday) {
                for (CHDObject chdObject : listCHDObj) {
                    if (chdObject.getTitle().toLowerCase().equals(listCHDObj.get(currentPosition).getTitle().toLowerCase())) {
                        setData(null, listCHDObj.get(currentPosition));
                        break;
                    }
                }
                if (chdObject != null) {
                    init();
                }
            } else {
                if (data != null) {
                    ArrayList<HoroscopModel> arrHoroscop = data.getData();
                    CHDObject obj = listCHDObj.get(currentPosition);
                    if (arrHoroscop != null) {
                        int size = arrHoroscop.size();
                        for (int i = 0; i < size; i++) {
                            HoroscopModel model = arrHoroscop.get(i);
                            // Server entries are matched by name: both titles go through
                            // Utils.convertStringUTF8 before comparing, and the first equal entry
                            // wins.
                            if (TextUtils.equals(Utils.convertStringUTF8(obj.getTitle()), Utils.convertStringUTF8(model.getTenCung()))) {
                                position = i;
                                break;
                            }
                        }
                    }
                }
                // No matching entry leaves the reading null, so init shows the no-data panel for
                // this sign.
                if (position > -1) {
                    setData(data.getData().get(position), listCHDObj.get(currentPosition));
                } else {
                    setData(null, listCHDObj.get(currentPosition));
                }
                if (chdObject != null) {
                    init();
                }
            }
        }
    }

    /**
     * Only stores the pair; init must be called afterwards to show it.
     */
    public void setData(HoroscopModel data, CHDObject chdObject) {
        this.horoscopModel = data;
        this.chdObject = chdObject;
    }

    /**
     * Always shows the sign's title and "start - end" dates when both are present. Outside
     * birthday mode, a reading fills the five sections, and a missing reading hides the content.
     */
    public void init() {
        if (!TextUtils.isEmpty(chdObject.getTitle())) {
            txtTitle.setText(chdObject.getTitle());
        }
        if (!TextUtils.isEmpty(chdObject.getStartDate()) && !TextUtils.isEmpty(chdObject.getEndDate())) {
            txtDate.setText(chdObject.getStartDate() + " - " + chdObject.getEndDate());
        }
        // Each section method reads horoscopModel directly, so they can only run here, after the
        // null check.
        if (horoscopModel != null && !isModeChooseBirthday) {
            layoutNoData2.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);

            if (bgrFollow != null) {
                bgrFollow.setVisibility(View.VISIBLE);
            }

            initTinhCam(bgrScrollView);
            initSuNghiep(bgrScrollView);
            initTamTrang(bgrScrollView);
            initTheChat(bgrScrollView);
            initMayMan(bgrScrollView);
        }
        if (horoscopModel == null && !isModeChooseBirthday) {
            layoutContent.setVisibility(View.GONE);

            if (bgrFollow != null) {
                bgrFollow.setVisibility(View.GONE);
            }

            // layoutNoData2 is shown only when the load-failure panel is not already visible, so
            // the two no-data messages never show together.
            if (layoutNoData != null) {
                if (layoutNoData.getVisibility() == View.GONE) {
                    layoutNoData2.setVisibility(View.VISIBLE);
                }
            } else {
                layoutNoData2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses a score and text from the reading's TinhCam field and draws five icons in
     * layout_tinh_cam, grey ones first and then coloured ones for the score.
     */
    private void initTinhCam(View view) {
        String tinhcam = horoscopModel.getTinhCam();
        TextView tvContent = view.findViewById(R.id.tv_tinh_cam);

        int tinhcamCount = 0;
        // A value like "4-text" gives score 4 and shows "text". A non-numeric prefix leaves the
        // score at 0 but still shows the text, and a dash at index 0 fails the index > 0 test, so
        // the whole value is shown as text.
        if (!TextUtils.isEmpty(tinhcam)) {
            int index = tinhcam.indexOf("-", 0);
            if (index > 0) {
                try {
                    tinhcamCount = Integer.parseInt(tinhcam.substring(0, index));
                } catch (Exception e) {
                }
                if (index < tinhcam.length() - 1) {
                    tvContent.setText(tinhcam.substring(index + 1));
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setText("");
                    tvContent.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(tinhcam)) {
                // A one-character value is taken as a score only; a longer value without a dash is
                // shown entirely as text with score 0.
                if (tinhcam.length() == 1) {
                    // A single digit is only the score, so the text is hidden
                    try {
                        tinhcamCount = Integer.parseInt(tinhcam);
                        tvContent.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    tvContent.setText(tinhcam);
                    tvContent.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setText("");
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        LinearLayout layout_tinh_cam = view.findViewById(R.id.layout_tinh_cam);
        layout_tinh_cam.removeAllViews();

        // Score 4 gives 1 grey icon followed by 4 coloured ones, and score 0 gives 5 grey. A score
        // above 5 adds no grey and draws that many coloured icons.
        if (tinhcamCount < 5) {
            int grayCount = 5 - tinhcamCount;
            for (int j = 0; j < grayCount && getActivity() != null && !getActivity().isFinishing(); j++) {
                View view1 = new View(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
                view1.setLayoutParams(lp);
                view1.setBackgroundResource(R.drawable.love_gray);
                layout_tinh_cam.addView(view1);
            }
        }

        // Icons stop being added once the activity is gone or finishing, since each new View needs
        // the activity as its context.
        for (int i = 0; i < tinhcamCount && getActivity() != null && !getActivity().isFinishing(); i++) {
            View view1 = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
            view1.setLayoutParams(lp);
            view1.setBackgroundResource(R.drawable.love);
            layout_tinh_cam.addView(view1);
        }
    }

    /**
     * Same parsing and five-icon row as initTinhCam for the SuNghiep field, except that the text
     * after the dash is trimmed.
     */
    private void initSuNghiep(View view) {
        String sunghiep = horoscopModel.getSuNghiep();
        TextView tvContent = view.findViewById(R.id.tv_su_nghiep);

        int sunghiepCount = 0;
        if (!TextUtils.isEmpty(sunghiep)) {
            int index = sunghiep.indexOf("-", 0);
            if (index > 0) {
                if (index > 0) {
                    try {
                        sunghiepCount = Integer.parseInt(sunghiep.substring(0, index));
                    } catch (Exception e) {
                    }
                }
                if (index < sunghiep.length() - 1) {
                    tvContent.setText(sunghiep.substring(index + 1).trim());
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setText("");
                    tvContent.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(sunghiep)) {
                if (sunghiep.length() == 1) {
                    // A single digit is only the score, so the text is hidden
                    try {
                        sunghiepCount = Integer.parseInt(sunghiep);
                        tvContent.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    tvContent.setText(sunghiep);
                    tvContent.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setText("");
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        LinearLayout layout_su_nghiep = view.findViewById(R.id.layout_su_nghiep);
        layout_su_nghiep.removeAllViews();

        if (sunghiepCount < 5) {
            int grayCount = 5 - sunghiepCount;
            for (int j = 0; j < grayCount && getActivity() != null && !getActivity().isFinishing(); j++) {
                View view1 = new View(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
                view1.setLayoutParams(lp);
                view1.setBackgroundResource(R.drawable.sunghiep_gray);
                layout_su_nghiep.addView(view1);
            }
        }

        for (int i = 0; i < sunghiepCount && getActivity() != null && !getActivity().isFinishing(); i++) {
            View view1 = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
            view1.setLayoutParams(lp);
            view1.setBackgroundResource(R.drawable.sunghiep);
            layout_su_nghiep.addView(view1);
        }
    }

    /**
     * Same parsing and five-icon row as initTinhCam for the TamTrang field, drawn with the thechat
     * icons.
     */
    private void initTamTrang(View view) {
        String tamtrang = horoscopModel.getTamTrang();
        TextView tvContent = view.findViewById(R.id.tv_tam_trang);

        int tamtrangCount = 0;
        if (!TextUtils.isEmpty(tamtrang)) {
            int index = tamtrang.indexOf("-", 0);
            if (index > 0) {
                try {
                    tamtrangCount = Integer.parseInt(tamtrang.substring(0, index));
                } catch (Exception e) {
                }
                if (index < tamtrang.length() - 1) {
                    tvContent.setText(tamtrang.substring(index + 1));
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setText("");
                    tvContent.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(tamtrang)) {
                if (tamtrang.length() == 1) {
                    // A single digit is only the score, so the text is hidden
                    try {
                        tamtrangCount = Integer.parseInt(tamtrang);
                        tvContent.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    tvContent.setText(tamtrang);
                    tvContent.setVisibility(View.VISIBLE);
                }
            } else {
                tvContent.setText("");
                tvContent.setVisibility(View.GONE);
            }
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        LinearLayout layout_tam_trang = view.findViewById(R.id.layout_tam_trang);
        layout_tam_trang.removeAllViews();

        if (tamtrangCount < 5) {
            int grayCount = 5 - tamtrangCount;
            for (int j = 0; j < grayCount && getActivity() != null && !getActivity().isFinishing(); j++) {
                View view1 = new View(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
                view1.setLayoutParams(lp);
                view1.setBackgroundResource(R.drawable.thechat_gray);
                layout_tam_trang.addView(view1);
            }
        }

        for (int i = 0; i < tamtrangCount && getActivity() != null && !getActivity().isFinishing(); i++) {
            View view1 = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.convertDpToPixel(30, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
            view1.setLayoutParams(lp);
            view1.setBackgroundResource(R.drawable.thechat);
            layout_tam_trang.addView(view1);
        }
    }

    /**
     * TheChat holds a percentage and an optional text: the part before the first dash goes to the
     * percent view and the rest to the text view.
     */
    private void initTheChat(View view) {
        String theChat = horoscopModel.getTheChat();
        TextView tv_the_chat_percent = view.findViewById(R.id.tv_persent_the_chat);
        TextView tv_the_chat = view.findViewById(R.id.tv_the_chat);

        if (!TextUtils.isEmpty(theChat)) {
            int index = theChat.indexOf("-", 0);
            // When the dash is the last character, only the percent is set, and the text view
            // keeps whatever it showed before.
            if (index > 0) {
                tv_the_chat_percent.setText(theChat.substring(0, index));
                if (index < theChat.length() - 1) {
                    tv_the_chat.setText(theChat.substring(index + 1));
                    tv_the_chat.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(theChat)) {
                // A value without a dash is treated as a percentage if it contains "%", and as
                // plain text otherwise.
                if (theChat.contains("%")) {
                    tv_the_chat_percent.setText(theChat);
                    tv_the_chat.setVisibility(View.GONE);
                } else {
                    tv_the_chat_percent.setText("");
                    tv_the_chat.setText(theChat);
                    tv_the_chat.setVisibility(View.VISIBLE);
                }
            } else {
                tv_the_chat_percent.setText("");
                tv_the_chat.setText("");
                tv_the_chat.setVisibility(View.GONE);
            }
        } else {
            tv_the_chat_percent.setText("");
            tv_the_chat.setText("");
            tv_the_chat.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the four lucky fields straight into their views with no parsing.
     */
    private void initMayMan(View view) {
        TextView tv_lucky_color = view.findViewById(R.id.tv_lucky_color);
        TextView tv_lucky_star = view.findViewById(R.id.tv_lucky_star);
        TextView tv_lucky_number = view.findViewById(R.id.tv_lucky_number);
        TextView tv_lucky_percent = view.findViewById(R.id.tv_lucky_percent);

        tv_lucky_color.setText(horoscopModel.getMauMayMan());
        tv_lucky_star.setText(horoscopModel.getSaoHopCa());
        // Appending an empty string turns the value into text, so setText receives a CharSequence
        // whatever type getSoMayMan returns.
        tv_lucky_number.setText(horoscopModel.getSoMayMan() + "");
        tv_lucky_percent.setText(horoscopModel.getDamPhanThanhCong());
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollViewExt, int i, int i1, int i2, int i3) {
        View contentView = scrollViewExt.getChildAt(scrollViewExt.getChildCount() - 1);
        // diff is 0 when the bottom of the last child meets the bottom of the visible area,
        // meaning the user has scrolled to the very end.
        int diff = (contentView.getBottom() - (scrollViewExt.getHeight() + scrollViewExt.getScrollY()));
        if (diff == 0 && numScroll == 0 && getActivity() != null) {
            numScroll++;
            Utils.logEvent(getActivity(), "Scroll", "CungHoangDao_HangNgay", "DownToBottom");
        }
    }

    /**
     * Loads one native ad below the reading for non-premium users. It returns early while the
     * reading is hidden, which is why the loading paths post it after updateData.
     */
    public void loadNativeAd() {
        if (layoutContent.getVisibility() != View.VISIBLE) return;
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            Log.i("showNativeAd Item Horoscope...");
            isAddNativeAds = true;
            if (layoutNativeAds != null) {
                layoutNativeAds.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            // Earlier ad views are removed first so repeated loads never stack ads.
            layoutNativeAds.removeAllViews();
            if (getContext() != null) {
                // A single inflated layout supplies the views for the wrappers that take them, and
                // the why-ads section is hidden.
                View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                viewNativeAds.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);

                // Five wrappers around layoutNativeAds are handed to MediationAdHelper, which
                // decides which one fills the container. Clicks come back through the two
                // onClickNative callbacks.
                FacebookNativeAdView fbNativeAds = new FacebookNativeAdView(layoutNativeAds, (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout), viewNativeAds,
                        (TextView) viewNativeAds.findViewById(R.id.tv_content),
                        (TextView) viewNativeAds.findViewById(R.id.tv_install),
                        (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                        (MediaView) viewNativeAds.findViewById(R.id.img_cover),
                        (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                        (TextView) viewNativeAds.findViewById(R.id.tv_title),
                        (TextView) viewNativeAds.findViewById(R.id.tv_author), this, null);
                fbNativeAds.setIcon((MediaView) viewNativeAds.findViewById(R.id.img_avatar));

                MopubNativeAdView mpNativeAds = new MopubNativeAdView(layoutNativeAds, null, null);
                AdmobNativeAdView adNativeAds = new AdmobNativeAdView(layoutNativeAds, null);
                AdxcorpNativeAdView adxNativeAds = new AdxcorpNativeAdView(layoutNativeAds, null);
                NorrolinNativeAdView norrolinNativeAds = new NorrolinNativeAdView(layoutNativeAds, viewNativeAds, (TextView) viewNativeAds.findViewById(R.id.tv_content),
                        (TextView) viewNativeAds.findViewById(R.id.tv_install), (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                        (MediaView) viewNativeAds.findViewById(R.id.img_cover), (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                        (TextView) viewNativeAds.findViewById(R.id.tv_title), (TextView) viewNativeAds.findViewById(R.id.tv_author), this, null);

                if (MediationAdHelper.getInstance() != null) {
                    MediationAdHelper.getInstance().showNativeAd(fbNativeAds, mpNativeAds, adNativeAds, adxNativeAds, norrolinNativeAds, false, false);
                }
            }
        }
    }

    /**
     * Opens the ad's AdChoices link in a view intent, only when a link exists and the activity is
     * still running.
     */
    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        if (nativeAd.getAdChoicesLinkUrl() != null) {
            Intent trackingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing())  {
                getActivity().startActivity(trackingIntent);
            }
        }
    }

    /**
     * Opens the URL carried by the clicked in-house ad in a view intent, if it is not empty.
     */
    @Override
    public void onClickNativeNorrolin(Notification m) {
        if (!TextUtils.isEmpty(m.getURL())) {
            Intent trackingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(trackingIntent);
            }
        }
    }

    /**
     * Adds the banner height on top of the base 12sp + 50dp used in initData, both for the scroll
     * padding and for the jump button's bottom margin, so neither ends up under the banner.
     */
    public void addBottomBannerView(int heightBanner) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            RelativeLayout.LayoutParams layoutParams;
            if (bgrScrollView != null) {
                bgrScrollView.setPadding(0, 0, 0, Utils.convertSpToPixel(12, getActivity()) + Utils.convertDpToPixel(50, getActivity()) + heightBanner);
            }

            if (currentCung != null) {
                int bottomMargin = Utils.convertDpToPixel(50, getActivity()) + Utils.convertSpToPixel(12, getActivity()) + heightBanner;
                layoutParams = (RelativeLayout.LayoutParams) currentCung.getLayoutParams();
                layoutParams.bottomMargin = bottomMargin;
                currentCung.setLayoutParams(layoutParams);
            }
        }
    }
}
