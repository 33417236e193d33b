package com.norrolin.lichviet.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.widget.LunarView;
import com.norrolin.lichviet.widget.MonthItemView;

import it.sephiroth.android.library.xtooltip.Tooltip;
import java.util.Calendar;

public class HomeView extends RelativeLayout implements View.OnClickListener
        , KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView,
        IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener,
        IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory,
        ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    private static final String TAG;
    /**
     * Static, so every HomeView instance shares the same selected day.
     */
    private static int currentSelectedDay[];

    Activity mActivity;
    int maxTopBarHeight = 0;

    View layoutGlobal, layoutSendCard, layoutSendCardOther;
    View layoutTopBar;
    View btnResize, dividerWeek;

    ObservableNestedScrollView mScrollLayout;
    LunarView viewPagerMonth;
    WeekView viewPagerWeek;
    RecyclerView recyclerViewSendCard;
    RecyclerView recyclerViewSendCardOther;
    private boolean isScrollDown = true;
    private int mTouchSlop;
    private boolean isAutoScroll = false;
    private int lineCount = 5;
    private int lineChoose = 0;
    boolean isShowTopbar = true;
    LoadListCCAsyncTask asyncTaskLoadCC = null;
    /**
     * The handler is created on the constructing thread, and it is the one used to post and remove
     * the snap runnables.
     */
    private Handler mHandler = new Handler();
    private Tooltip tooltipView = null;
    public boolean isShowScrollDownToolTip;
    private Constant.State currentCalendarState = Constant.State.WEEK;



    /**
     * Runs when scrolling settles and snaps the calendar to month (scroll 0) or week (scroll
     * Constant.screenWidth * 5 / 7). Positions past 5/6 of the month height are left alone.
     */
    private void snapState() {
        int measuredHeight = viewPagerMonth.getMeasuredHeight();
        int scrollY = mScrollLayout.getScrollY();
        if (scrollY >= 0 && scrollY <= (measuredHeight * 5) / 6) {
            // The threshold depends on the current state, so a small drag from either end springs
            // back. With a month height of 600, MONTH snaps back to 0 only up to 120, while WEEK
            // returns to month only at 300 or less.
            if (scrollY <= (currentCalendarState == Constant.State.MONTH ? measuredHeight / 5 : measuredHeight / 2)) {
                mScrollLayout.post(new Runnable() {
                    public void run() {
                        mScrollLayout.smoothScrollTo(0, 0);
                        mScrollLayout.requestLayout();
                        currentCalendarState = Constant.State.MONTH;
                        btnResize.setVisibility(GONE);
                    }
                });
            } else {
                mScrollLayout.post(new Runnable() {
                    public void run() {
                        // With Constant.screenWidth 1080 the target is 771. This is the month
                        // height in Global.screenWidth units (6/7) minus one week row (1/7), so
                        // one row of the month stays visible.
                        mScrollLayout.smoothScrollTo(0, (Constant.screenWidth * 5) / 7);
                        mScrollLayout.requestLayout();
                        currentCalendarState = Constant.State.WEEK;
                        btnResize.setVisibility(VISIBLE);
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            MainActivity.getInstance().showHomeTooltipScrollDown();
                        }
                    }
                });
            }
            // Reaching the very top always brings the hidden top bar back, even if the last move
            // was smaller than the touch slop.
            if (scrollY == 0 && layoutTopBar != null) {
                if (!isShowTopbar) {
                    isShowTopbar = true;
                    // The animator moves layoutGlobal's bottom margin and Y together, from minus
                    // the bar height up to 0.
                    ValueAnimator va = ValueAnimator.ofFloat(-layoutTopBar.getHeight(), 0);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float translationY = (float) animation.getAnimatedValue();
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                            param.bottomMargin = (int) translationY;
                            layoutGlobal.setLayoutParams(param);
                            layoutGlobal.setY(translationY);
                        }
                    });
                    va.start();
                }
            }
        }
    }


    private void initWeekMonthView() {
        // Blocks the tooltip and top-bar logic for 6 s while the first programmatic scroll to the
        // week position plays out.
        isAutoScroll = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAutoScroll = false;
            }
        }, 6000);

        viewPagerMonth.setOnLineCountChangeListener(new MonthItemView.OnLineCountChangeListener() {
            @Override
            public void onLineCountChange(int lineCountValue) {
                lineCount = lineCountValue;
            }
        });
        viewPagerMonth.setOnLineChooseListener(new MonthItemView.OnLineChooseListener() {
            @Override
            public void onLineChange(int line) {
                lineChoose = line;
            }
        });
        ViewGroup.LayoutParams params = viewPagerMonth.getLayoutParams();
        // The month pager is six week rows tall, and the week pager is one row, each a seventh of
        // the screen width.
        params.height = (Global.screenWidth * 6) / 7;
        viewPagerMonth.setLayoutParams(params);

        params = viewPagerWeek.getLayoutParams();
        params.height = Global.screenWidth / 7;
        viewPagerWeek.setLayoutParams(params);

        viewPagerMonth.setOnDateSelectedListener(this);
        viewPagerWeek.setOnDateSelectedListener(this);

        viewPagerWeek.setParent(222);
        viewPagerMonth.setParent(222);

        viewPagerMonth.setDisplayHoangdao(true);
        viewPagerWeek.setDisplayHoangdao(true);

        // Auto-select is off while the stored date is applied, then turned back on 800 ms later.
        // The null check covers the view having been cleared by then.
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

        // Passes the array's elements in reverse order (2, 1, 0).
        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);

        // One-shot listener that jumps to the week position before the first frame. Returning
        // false cancels that draw, so the month position is never shown.
        mScrollLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mScrollLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mScrollLayout.scrollTo(0, (Constant.screenWidth * 5) / 7);
                return false;
            }
        });

        // Records the top bar's measured height once, after the first layout pass.
        layoutTopBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutTopBar != null && layoutTopBar.getViewTreeObserver() != null) {
                    layoutTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    maxTopBarHeight = layoutTopBar.getMeasuredHeight();
                }
            }
        });

        mScrollLayout.setScrollListener(new ObservableNestedScrollView.NestedScrollViewScrollStateListener() {
            @Override
            public void onNestedScrollViewStateChanged(int state) {
            }
        });

        // Add event change scroll
        mScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A snap is scheduled only when getScrollState() is 0. It fires after 30 ms, and
                // only if the scroll position is still the value captured here, so a scroll that
                // is still moving is not snapped.
                if (mScrollLayout.getScrollState() == 0) {

                    final Runnable runnable = new Runnable() {
                        public void run() {
                            if (mScrollLayout.getScrollY() == scrollY) {
                                snapState();
                            }
                        }
                    };
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        Log.e(TAG, "=======> error while remove call back");
                    }
                    mHandler.postDelayed(runnable, 30);
                }

                isScrollDown = scrollY > oldScrollY;

                // dismiss tooltip when scroll
                if (tooltipView != null && tooltipView.isShowing()) {
                    tooltipView.dismiss();
                    tooltipView = null;
                }

                int numLines;
                int currentItem = viewPagerMonth.getCurrentItem();
                // Refreshes lineCount from the cached view of the current month page whenever that
                // view exists.
                if (viewPagerMonth.getAdapter() != null && viewPagerMonth.getAdapter().getViewCache() != null) {
                    MonthItemView mCurrentMonthItemView = (MonthItemView) viewPagerMonth.getAdapter().getViewCache()
                            .get(currentItem);
                    if (mCurrentMonthItemView != null) {
                        numLines = mCurrentMonthItemView.getLineCount();
                        lineCount = numLines;
                    }
                }

                int limitValue = getLimitPosition();

                // scroll xuống và cuộn qua value thì hiện week view
                if (scrollY > oldScrollY && scrollY >= limitValue && viewPagerWeek.getVisibility() == GONE) {
                    viewPagerWeek.setVisibility(VISIBLE);
                    if (btnResize != null) {
                        btnResize.setVisibility(VISIBLE);
                    }
                    if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                        MainActivity.getInstance().showHomeTooltipScrollDown();
                    }
                }

                // scroll lên về vị trí cũ thì hide week view
                else if (scrollY <= limitValue && scrollY < oldScrollY && viewPagerWeek.getVisibility() == VISIBLE) {
                    viewPagerWeek.setVisibility(GONE);
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null &&
                            !MainActivity.getInstance().getHomeView().isShowScrollDownToolTip) {
                        SharedPreferences pref = Utils.getSharedPreferences(MainActivity.getInstance());
                        pref.edit().putBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", true).commit();
                        MainActivity.getInstance().getHomeView().isShowScrollDownToolTip = true;
                    }

                    if (btnResize != null) {
                        btnResize.setVisibility(GONE);
                    }

                }

                // Uses the same 5/6 limit as snapState. Between 0 and the limit the state keeps
                // its previous value.
                int screenLimitScroll = (viewPagerMonth.getMeasuredHeight() * 5) / 6;
                if (scrollY == 0) {
                    currentCalendarState = Constant.State.MONTH;
                }else if(scrollY >= screenLimitScroll){
                    currentCalendarState = Constant.State.WEEK;
                }

                if (scrollY > screenLimitScroll && dividerWeek.getVisibility() == GONE) {
                    dividerWeek.setVisibility(VISIBLE);
                } else if (scrollY <= screenLimitScroll && dividerWeek.getVisibility() == VISIBLE) {
                    dividerWeek.setVisibility(GONE);
                }

                // The tooltip and top-bar reactions are skipped while a programmatic scroll is in
                // progress.
                if (!isAutoScroll) {
                    int screenLimitAutoIgnoreScroll = (viewPagerMonth.getMeasuredHeight() * 5) / 6;
                    if (isScrollDown && scrollY >= screenLimitAutoIgnoreScroll) {
                        // The hint shows only when the scroll rests within 1 px of the limit.
                        // Scrolling further down hides it.
                        if (Math.abs(scrollY - screenLimitAutoIgnoreScroll) <= 1) {
                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                MainActivity.getInstance().showHomeTooltipScrollDown();
                            }
                        } else {
                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                MainActivity.getInstance().hideHomeTooltipScrollDown();
                            }
                        }
                    }
                    // Moves smaller than the system touch slop are ignored, so jitter does not
                    // toggle the top bar.
                    if (Math.abs(scrollY - oldScrollY) >= mTouchSlop) {

                        if (isScrollDown) {
                            if (layoutTopBar != null && isShowTopbar) {
                                // The flag flips before the animation starts, so later scroll
                                // events do not restart it while it runs.
                                isShowTopbar = false;
                                ValueAnimator va = ValueAnimator.ofFloat(0, -layoutTopBar.getHeight());
                                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float translationY = (float) animation.getAnimatedValue();
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                                        param.bottomMargin = (int) translationY;
                                        layoutGlobal.setLayoutParams(param);
                                        layoutGlobal.setY(translationY);
                                    }
                                });
                                va.start();
                            }
                        } else {
                            if (layoutTopBar != null && !isShowTopbar) {
                                isShowTopbar = true;
                                ValueAnimator va = ValueAnimator.ofFloat(-layoutTopBar.getHeight(), 0);
                                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float translationY = (float) animation.getAnimatedValue();
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                                        param.bottomMargin = (int) translationY;
                                        layoutGlobal.setLayoutParams(param);
                                        layoutGlobal.setY(translationY);
                                    }
                                });
                                va.start();
                            }
                        }
                    }
                }
            }
        });
    }




    /**
     * Brings the calendar back to today. With animation, calendar type 0 scrolls to the week
     * limit, and any other type hides the week strip and scrolls to the top.
     */
    public void goToToday(boolean isAnimation) {
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
        if (isAnimation) {
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    int limitScrollView = (viewPagerMonth.getMeasuredHeight() * 5) / 6;

                    // The auto-scroll flag is raised only when the view starts at or above the
                    // limit. It is cleared after 1.5 s so the scroll listener can react again.
                    if (mScrollLayout.getScrollY() <= limitScrollView) {
                        isAutoScroll = true;
                        // delay after auto scrolling for checking condition "down scroll"
                        mScrollLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isAutoScroll = false;
                            }
                        }, 1500);
                    }
                    if (Global.getSettingHomeModel() != null &&
                            Global.getSettingHomeModel().getTypeCalendar() == 0) {
                        mScrollLayout.stopNestedScroll();
                        mScrollLayout.smoothScrollTo(0, limitScrollView);
                    } else {
                        if (viewPagerWeek.getVisibility() == VISIBLE) {
                            viewPagerWeek.setVisibility(GONE);
                            // Posted so the scroll runs after the visibility change has been laid
                            // out.
                            mScrollLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollLayout.smoothScrollTo(0, 0);
                                }
                            });
                        }
                    }
                }
            });
        }

        // kiểm tra currentSelectedDay có phải ngày hiện tại
        if (!TimeUtils.isToDay(currentSelectedDay)) {

            // nếu không phải ngày hiện tại nên phải update lại ngày được chọn
            // cũ là ngày hiện tại
            LVNCore.setCurrentDateSolar();
            // Both pagers and the detail view are refreshed only when the selected day was not
            // already today.
            currentSelectedDay = LVNCore.getCurrentDate();

            if (viewPagerMonth != null && currentSelectedDay != null) {
                viewPagerMonth.selectDate(currentSelectedDay);
            }
            if (viewPagerWeek != null && currentSelectedDay != null) {
                viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
            }
            Log.i(TAG, "updateView1");
            updateView(false);
        }
        // For calendar type 0, the week strip is visible after going to today, even without
        // animation.
        if (Global.getSettingHomeModel().getTypeCalendar() == 0) {
            if (viewPagerWeek != null) {
                viewPagerWeek.setVisibility(VISIBLE);
            }
        }
    }



    /**
     * Cancels any running load before starting a new one, so only the latest task stays
     * referenced.
     */
    public void setUpCountUpDown() {
        if (asyncTaskLoadCC != null) {
            asyncTaskLoadCC.cancel(true);
            asyncTaskLoadCC = null;
        }
        asyncTaskLoadCC = new LoadListCCAsyncTask();
        // Runs on the thread-pool executor, so it does not wait behind other AsyncTasks on the
        // default serial executor.
        asyncTaskLoadCC.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Shows card suggestions for the selected day. Today uses recyclerViewSendCard and
     * layoutSendCard, and other days use the "Other" pair.
     */
    public void setUpLayoutSendCard() {
        Calendar cal = TimeUtils.convertToCalendar(currentSelectedDay);
        // Calendar months are 0-based, hence the +1. For example, 2024-03-05 gives {2024, 3, 5}.
        int solarDay[] = {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
        int lunarCalendar[] = DateConvert.solar2lunar(cal);
        LunarDate ldate = DateConvert.solar2lunar(new SolarDate(cal));
        // The lunar month length depends on the leap flag, which comes from the LunarDate
        // conversion.
        int daysInLunarMonth = DateConvert.getNumDayLunarMonth(lunarCalendar[0], lunarCalendar[1], ldate.getLeap());

        if (TimeUtils.isToDay(currentSelectedDay)) {
            if (recyclerViewSendCard != null) {
                recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }
            int category = Utils.getCategorySpecialDay(solarDay, lunarCalendar, daysInLunarMonth);
            // A category of -1 means the day is not special, and the card section is hidden.
            if (category != -1) {
                loadingCategory();
            } else {
                if (layoutSendCard != null) {
                    layoutSendCard.setVisibility(GONE);
                }
            }
        } else {
            if (recyclerViewSendCardOther != null) {
                recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }

            int category = Utils.getCategorySpecialDay(solarDay, lunarCalendar, daysInLunarMonth);
            if (category != -1) {
                loadingCategory();
            } else {
                if (layoutSendCardOther != null) {
                    layoutSendCardOther.setVisibility(GONE);
                }
            }
        }

    }


}
