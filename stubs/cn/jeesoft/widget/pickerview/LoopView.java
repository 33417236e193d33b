// Stand-in for one column of the jeesoft CharacterPickerView: a wheel of strings with the selected one
// on the centre line. Dragging or flinging turns it and it settles on the nearest item. It shows the
// caller's list itself, so later edits of that list show on the next draw.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    interface Listener {
        void onTouched(LoopView view);

        /** The wheel has settled on another item than before. */
        void onChanged(LoopView view);
    }

    private List<String> items = new ArrayList<>();
    // Text whose width sets the column's width.
    private String markText = "";
    // The item on the centre line; fractional while the wheel moves.
    private float position;
    // The item last settled on or set; a scroll that ends elsewhere is a change.
    private int lastSelected;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final Listener listener;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean dragging, flinging;

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY() / (float) getItemHeight();
                invalidate();
                postOnAnimation(this);
            } else if (flinging) {
                flinging = false;
                settle();
            } else {
                position = getSelected();
                invalidate();
                if (lastSelected != getSelected()) {
                    lastSelected = getSelected();
                    listener.onChanged(LoopView.this);
                }
            }
        }
    };

    LoopView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(18);
    }

    public void setArrayList(List<String> items, String markText) {
        this.items = items;
        this.markText = markText;
        position = lastSelected = getSelected();
        requestLayout();
        invalidate();
    }

    void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    int getSelected() {
        return Math.max(0, Math.min(items.size() - 1, Math.round(position)));
    }

    /** Moves to the item at once; no listener is told. */
    void setSelected(int index) {
        stop();
        position = index;
        position = lastSelected = getSelected();
    }

    /** Stops a running scroll on the nearest item; no listener is told. */
    void stop() {
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
        flinging = false;
        position = lastSelected = getSelected();
        invalidate();
    }

    private int getItemHeight() {
        return Math.round(textPaint.getTextSize() * 2);
    }

    private void settle() {
        int from = Math.round(position * getItemHeight());
        scroller.startScroll(0, from, 0, getSelected() * getItemHeight() - from, 200);
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(textPaint.measureText(markText)) + getItemHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getItemHeight();
        float centerY = getHeight() / 2f;
        int first = Math.max((int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1, 0);
        int last = Math.min((int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1, items.size() - 1);
        for (int i = first; i <= last; i++) {
            float offset = i - position;
            textPaint.setColor(Math.abs(offset) < 0.5f ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            float y = centerY + offset * height - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items.get(i), getWidth() / 2f, y, textPaint);
        }
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(animationStep);
                scroller.forceFinished(true);
                flinging = false;
                downY = lastY = event.getY();
                dragging = false;
                listener.onTouched(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position = Math.max(0, Math.min(items.size() - 1, position + (lastY - event.getY()) / getItemHeight()));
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
                            0, 0, 0, (items.size() - 1) * getItemHeight());
                    postOnAnimation(animationStep);
                } else {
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
