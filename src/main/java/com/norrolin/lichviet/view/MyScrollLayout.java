/*
 * A RelativeLayout that uses a ViewDragHelper to slide mainLayout, which holds the month grid, up
 * into a one-week strip and back down to the full month, with contentLayout following right
 * beneath it. The drag offset is kept in layoutTop, which onLayout uses to place both views, while
 * weekView stays pinned at the top. weekView is shown once the selected row passes the top. The
 * month view reports the selected row and row count through listeners, and getLimitPosition turns
 * them into that row's offset. The delegate's setBtnResize runs on each move, on release and on
 * each settle frame.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.interfaces.IMyScrollLayout;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.widget.LunarView;
import com.norrolin.lichviet.widget.MonthItemView;
import com.minotro.lichvietnam.R;

public class MyScrollLayout extends RelativeLayout implements MonthItemView.OnLineCountChangeListener, MonthItemView.OnLineChooseListener {
    private static final String TAG = "MyScrollLayout";

    /**
     * Vertical offset of mainLayout used by onLayout: 0 is fully expanded, negative values push it
     * up. onFinishInflate replaces this starting value.
     */
    private int layoutTop = -750;


    private View contentLayout;
    private ViewDragHelper viewDragHelper;

    private IMyScrollLayout myListener;
    private LinearLayout mainLayout;
    private WeekView weekView;

    private Constant.State currentState = Constant.State.WEEK;
    private LunarView monthView;
    private int line = 0;//lưu dòng được chọn
    private int lineCount = 5;//lưu số dòng;
    private int originalY;
    private int topLocation;
    private boolean isInit = false;
    private View divider;
    private int lastX;
    private int mTouchSlop;

    public MyScrollLayout(Context context) {
        this(context, null);
    }

    public MyScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();

        // Drag rules for mainLayout; only vertical movement is clamped here.
        viewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View view, int i) {
                // Only mainLayout can be captured; other children ignore drags.
                return view == mainLayout;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {


                // Never lets mainLayout go below originalY. Upward, it stops at -5/6 of the month
                // height when contentLayout is that short, else at minus the content height.
                // Example: month 600 and content 400 give 400 <= 500, so the limit is -500.
                if (top >= originalY) {
                    return originalY;
                } else if (contentLayout.getMeasuredHeight() <= monthView.getHeight() * 5 / 6) {
                    return Math.max(top, -monthView.getHeight() * 5 / 6);
                }
                return Math.max(top, -contentLayout.getMeasuredHeight());

            }

            @Override
            public int getOrderedChildIndex(int index) {
                // When the helper looks for the child under a touch, weekView's index is mapped to
                // mainLayout's, so touching the visible week strip still captures mainLayout.
                int weekIndex = indexOfChild(mainLayout);
                if (index == weekIndex || index == indexOfChild(weekView))
                    return weekIndex;
                return index;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return monthView.getHeight();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Example with month height 600: limit is -500 and mid is -250. A release at top
                // -200 settles at originalY as MONTH; at -300 it settles at -500 as WEEK.
                int mid = -monthView.getHeight() * 5 / 6 / 2;
                int limit = -monthView.getHeight() * 5 / 6;

                if (releasedChild.getTop() > mid) {
                    viewDragHelper.settleCapturedViewAt(0, originalY);
                    currentState = Constant.State.MONTH;
                    invalidate();
                } else if (releasedChild.getTop() <= mid) {
                    viewDragHelper.settleCapturedViewAt(0, limit);
                    currentState = Constant.State.WEEK;
                    invalidate();
                } else {
                    if (currentState == Constant.State.MONTH) {
                        currentState = Constant.State.WEEK;
                    } else if (currentState == Constant.State.WEEK) {
                        currentState = Constant.State.MONTH;
                    }
                }

                if (myListener != null) {
                    myListener.setBtnResize();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Stored offset is clamped at the collapsed point so a later layout pass never
                // puts mainLayout above -5/6 of the month height.
                layoutTop = top <= -monthView.getHeight() * 5 / 6 ? -monthView.getHeight() * 5 / 6 : top;
                // limit is the selected row's offset, negated. Moving up past it shows weekView,
                // moving down past it hides it, so the strip appears as the selected row reaches
                // the top.
                int limit = -getLimitPosition();
                if (top <= limit && dy < 0) {

                    weekView.setVisibility(VISIBLE);

                } else if (top >= limit && dy > 0) {

                    weekView.setVisibility(INVISIBLE);
                }
                // Moves contentLayout directly so it tracks mainLayout during the drag without a
                // new layout pass.
                contentLayout.setTop(layoutTop + mainLayout.getMeasuredHeight());
                invalidate();
                if (myListener != null) {
                    myListener.setBtnResize();
                }
            }
        });
    }

    private int getLimitPosition() {
        switch (lineCount) {
            case 5:
                return MonthItemView.cellW5 * line + MonthItemView.itemMarginFiveWeek * (line + 1);
            case 4:
                return MonthItemView.cellW4 * line + MonthItemView.itemMarginFourWeek * (line + 1);
            case 6:
                return monthView.getHeight() * line / lineCount;
            default:
                return 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Records the down X. Once horizontal travel reaches the touch slop it returns false,
        // leaving horizontal swipes to the child pagers; otherwise the helper decides.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = (int) Math.abs(lastX - event.getX());
                if (dX >= mTouchSlop) {
                    return false;
                }
                break;

        }
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every event to the helper and returns true so the rest of the gesture keeps
        // arriving here.
        viewDragHelper.processTouchEvent(event);

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取得当前容器的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //测量子视图
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //取得子视图的数目
        int childCount = getChildCount();
        // Height is the sum of all children's measured heights, and width is taken straight from
        // the spec.
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //更新自身高度，等于所有子view的高度的累加
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }


    /**
     * Requires all five children to exist by id in the inflated layout. originalY is read from
     * monthView's top at this point, before this view has laid it out.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        divider = findViewById(R.id.divider);
        weekView = findViewById(R.id.view_pager_week);
        mainLayout = findViewById(R.id.main_layout);
        monthView = findViewById(R.id.view_pager_month);
        contentLayout = findViewById(R.id.content_layout);
        originalY = monthView.getTop();
        monthView.setOnLineCountChangeListener(this);
        monthView.setOnLineChooseListener(this);
        // Both offsets use integer division of the screen width: width 1080 gives topLocation -771
        // and layoutTop -925.
        topLocation = -Global.screenWidth * 5 / 7;
        layoutTop = -Global.screenWidth * 6 / 7;

    }

    /**
     * Ignores RelativeLayout rules. weekView sits at 0, mainLayout at layoutTop and contentLayout
     * directly below it.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        weekView.layout(0, 0, weekView.getMeasuredWidth(), weekView.getMeasuredHeight());
        mainLayout.layout(0, layoutTop, mainLayout.getMeasuredWidth(), layoutTop + mainLayout.getMeasuredHeight());
        contentLayout.layout(0, layoutTop + mainLayout.getMeasuredHeight(), contentLayout.getMeasuredWidth(), layoutTop + mainLayout.getMeasuredHeight() + contentLayout.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        // Each true result from continueSettling means the slide is still running, so another
        // frame is requested and the delegate updated until it finishes.
        if (viewDragHelper.continueSettling(true)) {
            postInvalidate();
            if (myListener != null) {
                myListener.setBtnResize();
            }
        }
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public void setLayoutTop(int layoutTop) {
        this.layoutTop = layoutTop;
    }

    public Constant.State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(Constant.State currentState) {
        this.currentState = currentState;
    }

    public void setDelegate(IMyScrollLayout listener) {
        this.myListener = listener;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getLine() {

        return line;
    }

    @Override
    public void onLineChange(int line) {
        if (this.line != line)
            this.line = line;
    }

    @Override
    public void onLineCountChange(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * State becomes MONTH at once, before the slide to offset 0 has finished.
     */
    public void changeToMonthMode() {
        weekView.setVisibility(View.GONE);
        setLayoutTop(0);
        viewDragHelper.smoothSlideViewTo(mainLayout, 0, layoutTop);
        currentState = Constant.State.MONTH;
    }

    /**
     * Targets the same collapsed offset, -5/6 of the month height, that a release below mid
     * settles at.
     */
    public void changeToWeekMode() {
        weekView.setVisibility(View.VISIBLE);
        setLayoutTop(-monthView.getHeight() * 5 / 6);
        viewDragHelper.smoothSlideViewTo(mainLayout, 0, layoutTop);
        currentState = Constant.State.WEEK;
    }

    /**
     * Checks only the raw Y, strictly inside weekView's on-screen band; X is ignored.
     */
    private boolean isViewPagerWeekTarget(MotionEvent event) {
        int[] location = new int[2];
        weekView.getLocationOnScreen(location);

        int bottom = location[1] + weekView.getMeasuredHeight();
        int top = location[1];
        int y = (int) event.getRawY();

        return y > top && y < bottom;
    }

    /**
     * Same strict band check against mainLayout's on-screen position.
     */
    private boolean isViewPagerMonthTarget(MotionEvent event) {
        int[] location = new int[2];
        mainLayout.getLocationOnScreen(location);

        int bottom = location[1] + mainLayout.getMeasuredHeight();
        int top = location[1];
        int y = (int) event.getRawY();

        return y > top && y < bottom;
    }


}
