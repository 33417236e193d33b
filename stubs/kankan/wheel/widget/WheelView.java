// Stand-in for the android-wheel (kankan) WheelView: a vertical wheel of the adapter's rows with the
// current row on the centre line. Dragging or flinging turns it and it settles on the nearest row.
// Changing listeners hear every change of the current row (while scrolling and from setCurrentItem);
// scrolling listeners hear when a scroll starts and when the wheel has settled.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends View {
    /**
     * Fixed at five rows in this stub, while the library's WheelView starts at five but lets
     * setVisibleItems change the count.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    // The row on the centre line; fractional while the wheel moves.
    private float position;
    private int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    // Handed to the adapter as the rows' parent; rows are drawn, never attached.
    private final LinearLayout rowsParent;
    private final List<View> rows = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean dragging, flinging, scrolling;

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY() / (float) getItemHeight();
                setCurrent(Math.round(position));
                invalidate();
                postOnAnimation(this);
            } else if (flinging) {
                flinging = false;
                settle();
            } else {
                position = currentItem;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowsParent = new LinearLayout(context);
        rowsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        rows.clear();
        itemHeight = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        position = currentItem;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index outside the adapter is ignored. Animated, the wheel scrolls there like a user scroll. */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        if (animated) {
            startScrolling();
            removeCallbacks(animationStep);
            scroller.forceFinished(true);
            flinging = false;
            int from = Math.round(position * getItemHeight());
            scroller.startScroll(0, from, 0, index * getItemHeight() - from, 400);
            postOnAnimation(animationStep);
        } else if (index != currentItem) {
            position = index;
            setCurrent(index);
            invalidate();
        }
    }

    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            rows.clear();
        }
        invalidate();
    }

    private void setCurrent(int index) {
        int old = currentItem;
        if (old != index) {
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Glides to the row nearest the centre line, then reports the scroll finished. */
    private void settle() {
        int from = Math.round(position * getItemHeight());
        scroller.startScroll(0, from, 0, Math.round(position) * getItemHeight() - from, 200);
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    private View getRow(int index, int slot) {
        View row = adapter.getItem(index, slot < rows.size() ? rows.get(slot) : null, rowsParent);
        if (row.getLayoutParams() == null) {
            // A TextView re-measured after setText reads its layout params.
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (slot < rows.size()) {
            rows.set(slot, row);
        } else {
            rows.add(row);
        }
        return row;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && adapter != null && adapter.getItemsCount() > 0) {
            View row = getRow(0, 0);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (adapter != null) {
            int last = Math.min(currentItem + VISIBLE_ITEMS / 2, adapter.getItemsCount() - 1);
            for (int i = Math.max(currentItem - VISIBLE_ITEMS / 2, 0); i <= last; i++) {
                View row = getRow(i, 0);
                row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                width = Math.max(width, row.getMeasuredWidth());
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int height = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        int first = Math.max((int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1, 0);
        int last = Math.min((int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1, adapter.getItemsCount() - 1);
        for (int i = first, slot = 0; i <= last; i++, slot++) {
            View row = getRow(i, slot);
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            row.layout(0, 0, width, height);
            canvas.save();
            canvas.translate(getPaddingLeft(), centerY + (i - position - 0.5f) * height);
            row.draw(canvas);
            canvas.restore();
        }
        // Two grey lines frame the centre row here, whereas the library's WheelView paints a
        // centre drawable and gradient shadows over the top and bottom rows.
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                removeCallbacks(animationStep);
                scroller.forceFinished(true);
                flinging = false;
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    startScrolling();
                }
                if (dragging) {
                    float max = adapter.getItemsCount() - 1;
                    position = Math.max(0, Math.min(max, position + (lastY - event.getY()) / getItemHeight()));
                    setCurrent(Math.round(position));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    flinging = true;
                    scroller.fling(0, Math.round(position * getItemHeight()), 0, -Math.round(velocityTracker.getYVelocity()),
                            0, 0, 0, (adapter.getItemsCount() - 1) * getItemHeight());
                    postOnAnimation(animationStep);
                } else if (scrolling) {
                    settle();
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
