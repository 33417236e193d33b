package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel picker of the date-calculator screens: a NumberPicker whose listeners get this class,
 * whose two selection lines stand a set distance apart, and whose labels may be fewer than its
 * range (the missing ones show the number).
 */
public class ForeclickPicker extends NumberPicker {

    public interface OnScrollListener {
        void onScrollStateChange(ForeclickPicker view, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(ForeclickPicker picker, int oldVal, int newVal);
    }

    private final Paint dividerPaint = new Paint();
    private int dividerDistance;

    public ForeclickPicker(Context context) {
        this(context, null);
    }

    public ForeclickPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0xFFC0C0C0);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onScrollStateChange(ForeclickPicker.this, scrollState);
            }
        });
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(ForeclickPicker.this, oldVal, newVal);
            }
        });
    }

    /** Distance in dp between the two lines around the selected row. */
    public void setDividerDistance(int distance) {
        dividerDistance = Math.round(distance * getResources().getDisplayMetrics().density);
        setSelectionDividerHeight(0);
        invalidate();
    }

    @Override
    public void setMinValue(int minValue) {
        padDisplayedValues(minValue, getMaxValue());
        super.setMinValue(minValue);
    }

    @Override
    public void setMaxValue(int maxValue) {
        padDisplayedValues(getMinValue(), maxValue);
        super.setMaxValue(maxValue);
    }

    private void padDisplayedValues(int min, int max) {
        String[] values = getDisplayedValues();
        if (values == null || values.length > max - min) {
            return;
        }
        String[] padded = new String[max - min + 1];
        for (int i = 0; i < padded.length; i++) {
            padded[i] = i < values.length ? values[i] : String.valueOf(min + i);
        }
        setDisplayedValues(padded);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerDistance > 0) {
            float top = (getHeight() - dividerDistance) / 2f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, top + dividerDistance, getWidth(), top + dividerDistance, dividerPaint);
        }
    }
}
