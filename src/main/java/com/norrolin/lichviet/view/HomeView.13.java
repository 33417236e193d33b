package com.norrolin.lichviet.view;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.catviet.lichviet.core.LVNCore;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.CungHoangDaoDialog;
import com.norrolin.lichviet.dialog.DialogShareQuotation;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.lixi.activity.GiftActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.FilmUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.widget.LunarView;
import com.norrolin.lichviet.widget.MonthItemView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.minotro.lichvietnam.R;

import it.sephiroth.android.library.xtooltip.Tooltip;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer,
        ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    private static final String TAG;

    private boolean isOpenLiXi = false;

    ImageView imgLiXi;

    Activity mActivity;
    /**
     * Holds {day, month, year}, in that order, as built in onDateSelected. It is static, so every
     * HomeView shares one selected day.
     */
    private static int[] currentSelectedDay;
    private CungHoangDaoDialog cungHoangDaoDialog;
    private ProgressDialog progressDialog;

    public TuViBoiToanDialog dialogFragmentTuViBoiToan = null;
    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();

    ObservableNestedScrollView mScrollLayout;
    LunarView viewPagerMonth;
    WeekView viewPagerWeek;

    private boolean isClickSelectDay = false;
    private boolean isAutoScroll = false;

    private int lineCount = 5;
    private int lineChoose = 0;
    LinearLayout layoutNativeAds;

    public void setupAdmobNativeAds() {
        Log.i(TAG, "setUpFBNativeAd home");
        if (layoutNativeAds != null) {
            layoutNativeAds.setVisibility(VISIBLE);
            layoutNativeAds.removeAllViews();
            // Ad placement depends on whether the selected day is today.
            boolean isToday = TimeUtils.isToDay(currentSelectedDay);
            if (isToday) {
                setupPositionViewAdsToday();
            } else {
                setupPositionViewAdsOtherDay();
            }

            try {
                // With no loaded ad the layout stays visible but empty. Otherwise a 0.5 dp divider
                // with 12 dp side margins goes above the ad. Any exception here is only printed.
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    View vMargin = new View(mActivity);
                    vMargin.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                    int margin = Utils.convertDpToPixel(12.0f, mActivity);
                    LinearLayout.LayoutParams paramsMargin = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Utils.convertDpToPixel(0.5f, mActivity));
                    paramsMargin.leftMargin = margin;
                    paramsMargin.rightMargin = margin;
                    layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                    layoutNativeAds.addView(vMargin, paramsMargin);
                    if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeAppInstallAd) {
                        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        NativeAppInstallAdView appInstallAdView = com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeAppInstallAdView(mActivity);
                        if (appInstallAdView != null) {
                            // A view that still has a parent cannot be added to another layout, so
                            // the cached ad view is detached first.
                            ViewGroup parent = (ViewGroup) appInstallAdView.getParent();
                            if (parent != null) {
                                parent.removeView(appInstallAdView);
                            }
                            com.norrolin.ppclinkads.sample.android.utils.Utils.showInstallAd(mActivity, appInstallAd, layoutNativeAds);
                        }
                    } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                        NativeContentAd contentAd = (NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        NativeContentAdView contentAdView = com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeContentAdView(getContext());
                        if (contentAdView != null) {
                            ViewGroup parent = (ViewGroup) contentAdView.getParent();
                            if (parent != null) {
                                parent.removeView(contentAdView);
                            }
                            com.norrolin.ppclinkads.sample.android.utils.Utils.showContentAd(getContext(), contentAd, layoutNativeAds);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showShareIdiomDialog(String content, String image_path) {
        DialogShareQuotation dialogFragment = new DialogShareQuotation();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogFragment.setData(mActivity, image_path, content, 0);
        dialogFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
    }

    private ArrayList<QuotionModel> getListQuotation(ArrayList<QuotionModel> all, String solarDate, String lunarDate) {
        ArrayList<QuotionModel> temp = new ArrayList<>();
        if (all != null && all.size() > 0) {
            for (QuotionModel item : all) {
                // A quote is kept if either special field contains the date text as a substring. A
                // null or empty list yields an empty result.
                if (item.getLunarSpecial().contains(lunarDate) || item.getSolarSpecial().contains(solarDate)) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }

    public void scrollToTop(final boolean isBackToToday) {
        if (mScrollLayout != null) {
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the month pager has been measured. The target is 5/6 of its
                    // height, multiplied before dividing in int: 600 px gives 500. isAutoScroll is
                    // raised for 1500 ms only when the scroll moves down to the target, not when
                    // it comes back up.
                    int posScrollTo = viewPagerMonth.getMeasuredHeight() * 5 / 6;
                    if (mScrollLayout.getScrollY() <= posScrollTo) {
                        isAutoScroll = true;
                        mScrollLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isAutoScroll = false;
                            }
                        }, 1500);
                    }
                    mScrollLayout.stopNestedScroll();
                    mScrollLayout.smoothScrollTo(0, posScrollTo);
                    if (isBackToToday) {
                        goToToday(false);
                    }
                }
            });
        }
    }

    /**
     * Only drops the reference; nothing is dismissed here.
     */
    @Override
    public void onBackPressCungHoangDao() {
        if (cungHoangDaoDialog != null) {
            cungHoangDaoDialog = null;
        }
    }

    @Override
    public void onBackPressTuViBoiToan() {
        if (dialogFragmentTuViBoiToan != null) {
            dialogFragmentTuViBoiToan = null;
        }
    }

    /**
     * Removes the ad views so none stay attached to this layout.
     */
    public void onDestroy() {
        if (layoutNativeAds != null) {
            layoutNativeAds.removeAllViews();
        }
    }

    @Override
    public void onDateSelected(int type, final int dd, final int mm, final int yy) {
        // While isClickSelectDay is set, every date selection is ignored. Selecting the day
        // already shown returns early, so nothing is redrawn.
        if (isClickSelectDay) {
            return;
        }
        final int[] temp = new int[]{dd, mm, yy};
        if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
            return;
        }
        final boolean isTodayPrevious = TimeUtils.isToDay(currentSelectedDay);
        currentSelectedDay = temp;
        Calendar calendar = Calendar.getInstance();
        // The engine gets the chosen date with the current wall-clock time of day.
        LVNCore.setSolarDate(dd, mm, yy, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        if (MainActivity.getInstance() != null) {
            // On any day but today the tooltip is anchored to the first bottom-bar item. Returning
            // to today removes it.
            if (!TimeUtils.isToDay(currentSelectedDay)) {
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
                ViewGroup bottomItem = (ViewGroup) bottomNavigationMenuView.getChildAt(0);
                QuaTangUtils.showHomeToolTip(mActivity, bottomItem.getChildAt(0), QuaTangUtils.getToolTipWithId(1), Tooltip.Gravity.TOP);
                MainActivity.getInstance().hideHomeTooltipScrollDown();
            } else {
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
            }
        }

        // Runs 300 ms later and only if the selection still equals temp, so quick taps in a row
        // update the view once, for the last day. isTodayPrevious is read before
        // currentSelectedDay is overwritten, since it must describe the day being left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
                    Log.i(TAG, "updateView3");
                    updateView(isTodayPrevious);
                }
            }
        }, 300);

        // 111: selected from the month pager, 222: selected from the week pager
        if (111 == type) {
            // Auto-select is off while the month pager is moved here and turns back on 800 ms
            // later. The null check covers the pager being gone by then.
            viewPagerMonth.setAutoSelect(false);
            viewPagerMonth.selectDate(currentSelectedDay);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPagerMonth != null) {
                        viewPagerMonth.setAutoSelect(true);
                    }
                }
            }, 800);
        } else if (222 == type) {
            // The week pager takes year, month, day, the reverse of the currentSelectedDay order.
            viewPagerWeek.setItemDayModel(yy, mm, dd);
        }
    }

    @Override
    public void onClickChangeFollow(int position, boolean isFollow) {
        followFilm(position, isFollow, false);
    }

    /**
     * Online, the result arrives later in pushSuccess, pushFail or pushStatusFail. Offline,
     * isFollowing is flipped right away, the same single flip the failure callbacks and
     * cancelLogin apply, so these paths must stay in step.
     */
    private void followFilm(int position, boolean isFollow, boolean isLogin) {
        if (NetworkController.isNetworkConnected(mActivity.getApplicationContext())) {
            showProgressDialog(mActivity);
            FilmUtil.pushFollowFilmToServer(mActivity.getApplicationContext(), listRecentFilm.get(position).getId(), isFollow, this, position);
        } else {
            if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
                listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
            }
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void pushFail(String error, int position) {
        dismissProgressDialog();
        if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
            listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
        }
        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void pushStatusFail(ArrayList<String> err1, String err2, int position) {
        dismissProgressDialog();
        if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
            listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
        }
        // Only the first error code is looked up. An unknown code or empty text falls back to the
        // default message.
        if (err1 != null && err1.size() > 0) {
            String msg = ErrorDatabase.getInstance(mActivity.getApplicationContext()).getContentFromCode(err1.get(0));
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pushSuccess(String message, boolean isFollow, int position) {
        dismissProgressDialog();
        // The event cache is rebuilt in this order, clear, init, calendar init, then the UI
        // update, and only while MainActivity is alive.
        Utils.updateSharePreferenceFilmFollow(isFollow, listRecentFilm.get(position), mActivity);
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            EventUtil.clearData();
            EventUtil.init(MainActivity.getInstance());
            CalendarManager.init();
            MainActivity.getInstance().updateEventData();
        }
    }

    /**
     * Any dialog still open is cancelled first, so at most one is ever showing. It cannot be
     * dismissed by the user.
     */
    private void showProgressDialog(Activity activity) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The reference is kept; the next showProgressDialog cancels and replaces it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void cacheFilmFollow(final EventModel eventModel, final boolean isAdd, final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            showProgressDialog(activity);
        }
        String saveSecretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
        // Without a stored secret key no request is sent.
        if (!TextUtils.isEmpty(saveSecretKey)) {
            Callback<GetEventListSuatChieuResult> callback = new Callback<GetEventListSuatChieuResult>() {
                @Override
                public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                    if (activity != null && !activity.isFinishing()) {
                        dismissProgressDialog();
                    }
                    GetEventListSuatChieuResult eventListResult = response.body();
                    if (eventListResult != null && "1".equals(eventListResult.getStatus())) {
                        HashMap<String, HashMap<String, Object>> hashMapEvent = eventListResult.getData();
                        if (hashMapEvent != null) {
                            // Lưu lại sự kiện vào db
                            if (MainActivity.getInstance() != null) {
                                // The previous map is emptied before the field is replaced, so any
                                // other holder of that old map now sees it empty.
                                if (MainActivity.getInstance().hashMapFilmFollowing != null) {
                                    MainActivity.getInstance().hashMapFilmFollowing.clear();
                                }
                                MainActivity.getInstance().hashMapFilmFollowing = hashMapEvent;
                                if (eventModel != null) {
                                    // Removing deletes both the calendar event and its database
                                    // row. Adding inserts only if no film with that id is stored,
                                    // and keeps the new row id, narrowed to int, as the local id.
                                    if (!isAdd) {
                                        EventUtil.onDeleteEvent(MainActivity.getInstance(), eventModel);
                                        DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                                    } else if (!DatabaseEventHelper.isExistFilmModel(eventModel.getId())) {
                                        long rowId = DatabaseEventHelper.insertEvent(eventModel);
                                        eventModel.setLocalId((int) rowId);
                                        EventUtil.onCreateEvent(MainActivity.getInstance(), eventModel);
                                    }
                                }
                            }

                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                // A clone goes to the background writer so that later changes to
                                // the outer map do not reach it. HashMap.clone is shallow: the
                                // inner per-event maps are still shared. executeOnExecutor exists
                                // from API 11 and runs on the thread pool rather than the serial
                                // default.
                                new WriteFileFilmFollowing().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap<String, HashMap<String, Object>>) hashMapEvent.clone());
                            } else {
                                new WriteFileFilmFollowing().execute((HashMap<String, HashMap<String, Object>>) hashMapEvent.clone());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
                    // Dismissed whatever the activity state is, unlike in onResponse.
                    dismissProgressDialog();
                    Log.e(TAG, "=======> fail to get event list showing event list: " + t.getMessage());
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            UserController.getFollowFilms(callback, saveSecretKey);
        }
    }

    @Override
    public void successLogin(int type, String data, boolean isGetFollowFilms, boolean isFollowAudioAfterLogin) {
        // The type argument is used as the film position, and isGetFollowFilms as the follow
        // state.
        followFilm(type, isGetFollowFilms, false);
    }

    @Override
    public void cancelLogin(int typeFragment, String picture) {
        // typeFragment is used as the index into listRecentFilm.
        if (listRecentFilm != null && listRecentFilm.size() != 0 && typeFragment < listRecentFilm.size()) {
            listRecentFilm.get(typeFragment).setFollowing(!listRecentFilm.get(typeFragment).isFollowing());
        }
    }

    /**
     * Data is reloaded before the month view redraws and re-selects the stored day.
     */
    public void refreshViewPagerCalendar() {
        viewPagerMonth.refreshData();
        viewPagerMonth.refreshView();
        viewPagerMonth.selectDate(currentSelectedDay);
        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
    }

    /**
     * Pixel offset of row lineChoose in a month grid of lineCount rows. For 4 or 5 rows it is cell
     * height times the rows above, plus one margin per row up to and including this one. With
     * cellW5 = 100, itemMarginFiveWeek = 4 and lineChoose = 2 that is 200 + 12 = 212. For 6 rows
     * it is proportional: height 600, row 2 gives 200. Any other lineCount gives 0.
     */
    private int getLimitPosition() {
        int spacing = 0;
        switch (lineCount) {
            case 4:
                spacing = MonthItemView.cellW4 * lineChoose + MonthItemView.itemMarginFourWeek * (lineChoose + 1);
                break;
            case 5:
                spacing = MonthItemView.cellW5 * lineChoose + MonthItemView.itemMarginFiveWeek * (lineChoose + 1);
                break;
            case 6:
                spacing = (int) (viewPagerMonth.getHeight() * lineChoose * 1.0f / lineCount);
                break;
        }
        return spacing;
    }

    private void moduleLiXi() {
        imgLiXi = (ImageView) findViewById(R.id.id_img_lixi);
        imgLiXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    // A network connection is needed. With no signed-in user, isOpenLiXi marks
                    // that the gift should open after login.
                    if (NetworkController.isNetworkConnected(mActivity)) {
                        if (MainActivity.userInfo == null) {
                            isOpenLiXi = true;
                            login();
                        } else {
                            openLiXi();
                        }
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        checkEnableGift(true);
    }

    public void openLixi() {
        // Mo gift
        if (MainActivity.userInfo == null) {
            isOpenLiXi = true;
            login();
        } else {
            openLiXi();
        }
    }


    public void checkEnableGift(boolean isAnim) {
        boolean isEndEvent;
        Calendar now = Calendar.getInstance();
        Calendar endEvent = Calendar.getInstance();
        // Calendar months are zero-based. Milliseconds are left at their current value.
        endEvent.set(Calendar.YEAR, 2017);
        endEvent.set(Calendar.MONTH, 1);
        endEvent.set(Calendar.DAY_OF_MONTH, 11);
        endEvent.set(Calendar.HOUR_OF_DAY, 23);
        endEvent.set(Calendar.MINUTE, 59);
        endEvent.set(Calendar.SECOND, 59);

        // Despite its name, isEndEvent being true means the gift icon is shown. That needs the
        // time before the end moment, a live MainActivity and getEnableGift() equal to 1.
        if (now.getTimeInMillis() > endEvent.getTimeInMillis()
                || MainActivity.getInstance() == null
                || MainActivity.getInstance().getEnableGift() != 1) {
            isEndEvent = false;
        } else {
            isEndEvent = true;
        }
        if (isEndEvent) {
            imgLiXi.setVisibility(View.VISIBLE);
            if (isAnim) {
                Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                imgLiXi.startAnimation(shake);
            }
        } else {
            imgLiXi.clearAnimation();
            imgLiXi.setVisibility(View.GONE);
        }
    }

    public void openLiXi() {
        // Clears the pending-open flag so that a later login does not open the gift screen again.
        if (isOpenLiXi) {
            isOpenLiXi = false;
        }
        Intent intent = new Intent(mActivity, GiftActivity.class);
        mActivity.startActivity(intent);
    }
}
