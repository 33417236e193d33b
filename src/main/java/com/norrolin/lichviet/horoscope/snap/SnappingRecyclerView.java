/*
 * A RecyclerView that keeps the child nearest its middle centered along its scroll axis and can
 * shrink children as they move away from the middle. A scroll listener reacts to state changes.
 * Dragging or settling calls beginScroll on the registered callback. Going idle snaps the center
 * child into place, tells the selection listener about a new position and calls finishScroll.
 * Touch handling turns a tap on a child away from the middle into a scroll that centers that
 * child. All distances go through ChildViewMetrics, which reads width and x or height and y to
 * match the current orientation.
 */
package com.norrolin.lichviet.horoscope.snap;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.horoscope.interfaces.IFinishScrollRecyclerView;
import com.norrolin.lichviet.horoscope.view.CustomLayoutManager;

/**
 * Built through init, which sets the layout manager and orientation before the scroll listener is
 * added.
 */
public class SnappingRecyclerView extends RecyclerView  implements ViewTreeObserver.OnPreDrawListener{
    /**
     * Replaced on every setOrientation call, so it always measures along the current axis.
     */
    private ChildViewMetrics _childViewMetrics;
    private OnViewSelectedListener _listener;
    /**
     * True only for a drag that began while no automatic scroll was running. On idle it forces a
     * snap, and while it is set a tap does not trigger tap-to-center.
     */
    private boolean _userScrolling = false;
    /**
     * Set when settling starts and cleared on idle. A drag that begins while it is set does not
     * count as a user drag.
     */
    private boolean _scrolling = false;
    /**
     * Starts at 0, so reaching adapter position 0 at the first idle does not call the listener.
     */
    private int _selectedPosition;
    private int _scrollState = SCROLL_STATE_IDLE;
    /**
     * Time of the previous touch event, compared against MINIMUM_SCROLL_EVENT_OFFSET_MS in
     * dispatchTouchEvent.
     */
    private long _lastScrollTime = 0;
    private static final int MINIMUM_SCROLL_EVENT_OFFSET_MS = 20;
    private Handler mHandler = new Handler();
    private boolean _scaleViews = false;
    private SnappingRecyclerView.Orientation _orientation = SnappingRecyclerView.Orientation.HORIZONTAL;
    private IFinishScrollRecyclerView iFinishScrollRecyclerView;

    /*
     * Interface for listener called when an adapter item becomes centered.
     * e.g. for use with ViewPager
     */
    public interface OnViewSelectedListener {
        public void onSelected(View view, int position);
    }

    /*
     * Public constants for setting scroll orientation.
     */
    public enum Orientation {
        /**
         * Each constant carries the RecyclerView orientation value passed to the layout manager.
         */
        HORIZONTAL(RecyclerView.HORIZONTAL),
        VERTICAL(RecyclerView.VERTICAL);

        int value;

        private Orientation(int value) {
            this.value = value;
        }

        public int intValue() {
            return this.value;
        }
    }

    public SnappingRecyclerView(Context context) {
        this(context, null);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Jumps straight to adapter position 120 with no animation. Returning false asks the view tree
     * to cancel the current draw pass.
     */
    @Override
    public boolean onPreDraw() {
        scrollToPositionDefault(120);
        return false;
    }

    /**
     * setOrientation installs the layout manager and metrics helper that the snapping code reads.
     */
    private void init() {
        // Allows for optimizations if all items are of the same size for RecyclerView.
        setHasFixedSize(true);
        setOrientation(_orientation);
        enableSnapping();
    }

    /**
     * Overrides RecyclerView's jump so that callers with laid-out children get a smooth scroll by
     * whole child sizes from the current center item.
     */
    @Override
    public void scrollToPosition(int position) {
        // With no child laid out yet there is nothing to measure, so the list jumps there directly.
        if (getChildCount() == 0) {
            super.scrollToPosition(position);
            return;
        }
        _childViewMetrics.size(this.getChildAt(0));
        // Scrolls by whole items from the centered adapter position to the given one, e.g. 100 px
        // children, centered item 2 and position 5 give a 300 px scroll.
        int widthViewChild = _childViewMetrics.size(this.getChildAt(0));
        // A position before the centered one gives a negative count, e.g. position 1 with center 4
        // gives -3 items and scrolls backward.
        int realPosition = position - getChildAdapterPosition(getCenterView());
        smoothScrollBy(widthViewChild*realPosition);
    }

    /**
     * Bypasses the smooth override above and uses RecyclerView's instant jump.
     */
    public void scrollToPositionDefault(int position) {
        super.scrollToPosition(position);

    }

    /*
     * Pad the first and last items by half the size of RecyclerView for both vertical and horizontal views.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);

        // The private scrolling flag is set here and never cleared, so this centering runs only
        // for the first child attached to an idle view.
        if (!scrolling && _scrollState == SCROLL_STATE_IDLE) {
            scrolling = true;
            // Scroll the centered item to true center of screen.
            scrollToView(getCenterView());
            updateViews();// Scale views
        }
    }

    /**
     * Separate from _scrolling and used only by onChildAttachedToWindow.
     */
    private boolean scrolling;

    /*
     * Enables snapping for central alignment of adapter items.
     */
    public void enableSnapping() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Margins and scale are refreshed on every scroll step so children resize while
                // moving.
                updateViews();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_DRAGGING) {
                    if (!_scrolling) {
                        // Not auto scrolling
                        _userScrolling = true;
                        if (iFinishScrollRecyclerView != null) {
                            iFinishScrollRecyclerView.beginScroll();
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    // Only a finger drag snaps here, so a fling that settled without a drag skips
                    // this first snap.
                    if (_userScrolling) {
                        scrollToView(getCenterView());
                    }
                    _userScrolling = false;
                    _scrolling = false;
                    // If the middle child is still off center by any amount, a new smooth scroll
                    // starts. It ends in another idle, so this repeats until the offset is zero.
                    if (getCenterView() != null) {
                        float percentageFromCenter = getPercentageFromCenter(getCenterView());
                        if (percentageFromCenter > 0) {
                            scrollToView(getCenterView());
                        }
                    }
                    // Runs on every idle, even right after starting a snap scroll, so it reports
                    // whichever child is nearest the middle at that moment.
                    notifyListener();

                    if (iFinishScrollRecyclerView != null) {
                        iFinishScrollRecyclerView.finishScroll();
                    }
                } else if (newState == SCROLL_STATE_SETTLING) {
                    // Marks the scroll as automatic so a drag that starts during settling is not
                    // treated as a user drag.
                    _scrolling = true;
                    if (iFinishScrollRecyclerView != null) {
                        iFinishScrollRecyclerView.beginScroll();
                    }
                }
                // Stored after handling, so the touch and attach code read the latest state.
                _scrollState = newState;
            }
        });
    }

    /**
     * Calls the listener only when the centered adapter position differs from the last one stored,
     * so repeated idles on the same item stay silent.
     */
    private void notifyListener() { // handle user selection
        View view = getCenterView();
        int position = getChildAdapterPosition(view);

        if (_listener != null && position != _selectedPosition)
            _listener.onSelected(view, position);

        _selectedPosition = position;
    }

    /**
     * Calling this after setup also replaces the layout manager, which makes RecyclerView lay out
     * its children again.
     */
    public void setOrientation(SnappingRecyclerView.Orientation orientation) {
        this._orientation = orientation;
        this._childViewMetrics = new ChildViewMetrics(orientation);

        setLayoutManager(new CustomLayoutManager(getContext(), _orientation.intValue(), false));
    }

    /*
     * Convenience method for handling user selection.
     * @param listener
     */
    public void setOnViewSelectedListener(OnViewSelectedListener listener) {
        this._listener = listener;
    }

    /*
     * Enable view scaling e.g. for carousel views.
     */
    public void enableViewScaling(boolean enable, IFinishScrollRecyclerView iFinishScrollRecyclerView1) {
        // Also stores the scroll callback. Passing null turns off the begin and finish calls,
        // since each call checks for null.
        _scaleViews = enable;
        iFinishScrollRecyclerView = iFinishScrollRecyclerView1;
    }

    /**
     * Scale runs from 1 at the middle down by 0.7 per unit of distance fraction, e.g. a fraction
     * of 0.4 gives 1 - 0.28 = 0.72.
     */
    private void updateViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            setMarginsForChild(child);
            if (_scaleViews) {
                float percentageFromCenter = getPercentageFromCenter(child);
                float scale = 1.0f - percentageFromCenter * 0.7f;

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }

    /**
     * Gives the first adapter item a leading margin and the last a trailing margin of half the
     * view size, so both ends can reach the middle. Every other child gets zero margins.
     */
    private void setMarginsForChild(View child) {
        RecyclerView.LayoutManager manager = getLayoutManager();

        // Holds the last index, not the count, so it matches childPosition of the final item.
        int listItemCount = manager.getItemCount() - 1,
                childPosition = getChildAdapterPosition(child);

        int top = 0, right = 0, bottom = 0, left = 0;

        if (_orientation == Orientation.VERTICAL) {
            if (childPosition == 0) { // first
                top = getCenterLocation();
            }

            if (childPosition == listItemCount) { // last
                bottom = getCenterLocation();
            }
        } else {
            if (childPosition == 0) { // first
                left = getCenterLocation();
            }

            if (childPosition == listItemCount) { // last
                right = getCenterLocation();
            }
        }

        if (_orientation == Orientation.HORIZONTAL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((MarginLayoutParams) child.getLayoutParams()).setMarginStart(left);
                ((MarginLayoutParams) child.getLayoutParams()).setMarginEnd(right);
            }

        }

        // In right-to-left layouts left and right are swapped, so the first item's padding sits on
        // the right edge where that item starts.
        if (ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            ((MarginLayoutParams) child.getLayoutParams()).setMargins(right, top, left, bottom);
        } else {
            // Orientation is vertical or layout direction is LTR
            ((MarginLayoutParams) child.getLayoutParams()).setMargins(left, top, right, bottom);
        }

        // Margins changed, so a new layout is requested unless the child is already inside a
        // layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            if (!child.isInLayout())
                child.requestLayout();
    }

    /**
     * Decides on each touch event whether a tap should center a side child instead of reaching the
     * children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        long now = System.currentTimeMillis();

        // During settling, two events less than 20 ms apart while the state is dragging count as a
        // finger drag.
        if (_scrolling && _scrollState == SCROLL_STATE_DRAGGING &&
                now - _lastScrollTime < MINIMUM_SCROLL_EVENT_OFFSET_MS) {
            _userScrolling = true;
        }

        _lastScrollTime = now;

        int x = (int)event.getX();
        int y = (int)event.getY();

        // Uses the touch coordinate on the scroll axis only.
        int offset = (_orientation == Orientation.VERTICAL) ? y : x;

        View childClosestToLocation = getChildClosestToLocation(offset);

        // Scroll to item clicked on inactive view
        if (!_userScrolling && event.getAction() == MotionEvent.ACTION_UP &&
                childClosestToLocation != getCenterView()) {
            // Consumes the event, so the tapped child never receives the release.
            scrollToView(childClosestToLocation);
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes over any event whose point is nearest a child other than the center one, so only the
     * centered child receives touches directly. With no children both lookups return null, they
     * match, and the event goes to RecyclerView.
     */
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Scroll to item on inactive view
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        // Events nearest a child other than the center one are intercepted here.
        if (getChildClosestToLocation((_orientation == Orientation.VERTICAL) ? y : x) != getCenterView()) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Linear scan over the attached children. It returns null when there are none.
     */
    private View getChildClosestToLocation(int location) {
        if (getChildCount() <= 0) {
            return null;
        }
        View closestChild = null;
        // Starts at 9999, so a child whose center is 9999 px or more away is never chosen. Because
        // the test is strict, a tie keeps the earlier child.
        int distance = 9999;
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            int childLocation = (int)_childViewMetrics.center(child);
            int newDistance = childLocation - location;

            if (Math.abs(newDistance) < Math.abs(distance)) {
                distance = newDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    private boolean isChildCorrectlyCentered(View view) {
        int childCenter = (int)_childViewMetrics.center(view);
        // The tolerance is exclusive, e.g. with a middle of 540 only centers from 531 to 549
        // count.
        return childCenter > (getCenterLocation() - 10) && childCenter < (getCenterLocation() + 10);
    }

    private View getCenterView() {
        return getChildClosestToLocation(getCenterLocation());
    }

    private void scrollToView(View view) {
        if (view == null)
            return;

        // Stops any running scroll first, so the offset is measured from a view at rest.
        stopScroll();
        int offset = getScrollDistance(view);

        if (offset != 0) {
            smoothScrollBy(offset);
        }
    }

    /**
     * Positive when the child's center is past the middle, e.g. a center of 700 in a 1080 px wide
     * view scrolls 160 px forward.
     */
    private int getScrollDistance(View view) {
        return (int)_childViewMetrics.center(view) - getCenterLocation();
    }

    private float getPercentageFromCenter(View view) {
        float centerLocation = getCenterLocation();
        float viewCenter = _childViewMetrics.center(view);

        float offset = Math.max(centerLocation, viewCenter) - Math.min(centerLocation, viewCenter);

        // Divides the absolute offset by half the view size plus the child size, e.g. middle 540,
        // child width 360 and child center 900 give 360 / 900 = 0.4.
        return offset / (centerLocation + _childViewMetrics.size(view));
    }

    /**
     * Integer half of the measured size, so it is 0 before the view is measured.
     */
    private int getCenterLocation() {
        if (_orientation == Orientation.VERTICAL)
            return getMeasuredHeight() / 2;

        return getMeasuredWidth() / 2;
    }

    /*
     * We want to offset all methods from RecyclerView that scroll by one adapter item by the location of
     * a child view. These corrections allow us the reuse the original RecyclerView.methods().
     * e.g. using RecyclerView.smoothScrollBy(dx, dy) requires offset correction if a new scroll speed is needed.
     */
    public void smoothScrollBy(int offset) {
        // Maps the single offset onto the scroll axis and leaves the other axis at 0.
        if (_orientation == Orientation.VERTICAL){
            super.smoothScrollBy(0, offset);
        }

        else
            super.smoothScrollBy(offset, 0);
    }

    public void scrollBy(int offset) {
        if (_orientation == Orientation.VERTICAL)
            super.scrollBy(0, offset);
        else
            super.scrollBy(offset, 0);
    }

    /**
     * Turns an absolute offset into a relative one, e.g. target 500 with a current offset of 200
     * scrolls 300 px.
     */
    public void scrollTo(int offset) {
        scrollBy(offset - getScrollOffset());
    }

    /**
     * Reads the offset RecyclerView computes from its layout manager along the active axis.
     */
    public int getScrollOffset() {
        if (_orientation == Orientation.VERTICAL)
            return computeVerticalScrollOffset();

        return computeHorizontalScrollOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops every pending callback and message on the handler when the view leaves the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    /*
     * Convenience class for returning information about child position dependent on
     * orientation setting. e.g. get the measured height or width or x/y coordinate of a child depending on
     * horizontal or vertical orientation.
     */
    private static class ChildViewMetrics {
        /**
         * Fixed at construction. setOrientation builds a new instance instead of changing this
         * field.
         */
        private SnappingRecyclerView.Orientation _orientation;

        public ChildViewMetrics(SnappingRecyclerView.Orientation orientation) {
            this._orientation = orientation;
        }

        /**
         * Laid-out width or height, which is 0 before the child has been laid out.
         */
        public int size(View view) {
            if (_orientation == Orientation.VERTICAL)
                return view.getHeight();

            return view.getWidth();
        }

        /**
         * getX and getY include any translation applied to the child.
         */
        public float location(View view) {
            if (_orientation == Orientation.VERTICAL)
                return view.getY();

            return view.getX(); // left position
        }

        /*
         * This is distance to center of the view not center of the div, which is what we want really.
         * We don't need padding in our calculations.
         */
        public float center(View view) { // center location
            // Halves the size with integer division, e.g. a 361 px child gives 180, so odd sizes
            // place the center half a pixel low.
            return location(view) + (size(view) / 2);
        }
    }
}
