/*
 * Draws a two-part selector strip whose halves meet in a right-pointing chevron, tipped 30 px past
 * the horizontal middle at half height. selectedPart decides what onDraw paints: 0 outlines only
 * the chevron, 1 fills the left half up to the chevron tip, 2 fills the right half with the
 * chevron cut into it, and 1 and 2 first paint the right half white. A line in the unfocus color
 * is always drawn along the bottom edge. The setters only store values; onDraw ends with
 * invalidate(), which keeps requesting draws, so new values appear on the next frame.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class CustomLayoutDate extends View {
    private static final String TAG = "CustomLayoutDate";
    /**
     * Fill color for the selected half; starts as primary_blue and can be replaced through
     * setSelectedColor.
     */
    public int selectedColor;
    private int selectedPart = 0; //  0: none, 1: left part, 2: right part
    private int measureHeight = 0;
    private int measureWidth = 0;
    private Paint mPaint = new Paint();
    /**
     * Reused between draws for parts 1 and 2: reset() clears the previous outline instead of
     * allocating a new Path.
     */
    private Path wallpath;
    /**
     * 2 dp converted to pixels; used for the chevron outline and the bottom line.
     */
    private float strokeWidth;

    public CustomLayoutDate(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        strokeWidth = Utils.convertDpToPixel(2, getContext());

        selectedColor = ContextCompat.getColor(getContext(), R.color.primary_blue);
        mPaint.setStrokeWidth(strokeWidth);
    }

    public CustomLayoutDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        strokeWidth = Utils.convertDpToPixel(2, getContext());

        selectedColor = ContextCompat.getColor(getContext(), R.color.primary_blue);
        mPaint.setStrokeWidth(strokeWidth);
    }

    private void drawSelected(Canvas canvas) {
        if (selectedPart == 0) {
            mPaint.setStyle(Style.STROKE);
            Path path = new Path();
            // measureWidth / 2 is integer division, so a width of 201 starts the chevron at x 100
            // with its tip at 130. The 30 is raw pixels, not dp.
            path.moveTo(measureWidth / 2 + 0, 0);
            path.lineTo(measureWidth / 2 + 30, measureHeight / 2);
            path.lineTo(measureWidth / 2 + 0, measureHeight);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.unfocus_color));
            canvas.drawPath(path, mPaint);
        } else if (selectedPart == 1) {
            mPaint.setStyle(Style.FILL);
            // The right half is painted white before the selected shape; the left fill then
            // reaches 30 px into it at the chevron tip.
            mPaint.setColor(ContextCompat.getColor(getContext(), com.ralravel.zalo.zalosdk.R.color.white));
            canvas.drawRect(measureWidth / 2, 0, measureWidth, measureHeight, mPaint);

            mPaint.setStyle(Style.FILL);
            mPaint.setColor(selectedColor);
            if (wallpath == null) {
                wallpath = new Path();
            } else {
                wallpath.reset();
            }
            wallpath.moveTo(0, 0);
            wallpath.lineTo(measureWidth / 2 + 0, 0);
            wallpath.lineTo(measureWidth / 2 + 30, measureHeight / 2);
            wallpath.lineTo(measureWidth / 2 + 0, measureHeight);
            wallpath.lineTo(0, measureHeight);
            wallpath.close();
            canvas.drawPath(wallpath, mPaint);
        } else if (selectedPart == 2) {
            mPaint.setStyle(Style.FILL);
            mPaint.setColor(ContextCompat.getColor(getContext(), com.ralravel.zalo.zalosdk.R.color.white));
            canvas.drawRect(measureWidth / 2, 0, measureWidth, measureHeight, mPaint);

            mPaint.setStyle(Style.FILL);
            mPaint.setColor(selectedColor);
            if (wallpath == null) {
                wallpath = new Path();
            } else {
                wallpath.reset();
            }
            // Outline runs clockwise around the right half and closes through the chevron tip,
            // leaving a notch where the left part's arrow points in.
            wallpath.moveTo(measureWidth / 2 + 0, 0);
            wallpath.lineTo(measureWidth + 0, 0);
            wallpath.lineTo(measureWidth + 0, measureHeight);
            wallpath.lineTo(measureWidth / 2 + 0, measureHeight);
            wallpath.lineTo(measureWidth / 2 + 30, measureHeight / 2);
            wallpath.close();
            canvas.drawPath(wallpath, mPaint);
        }
    }

    public int getSelectedPart() {
        return selectedPart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is refreshed from the current measurement, so later size changes are picked up.
        if (measureHeight != getMeasuredHeight()) {
            measureHeight = getMeasuredHeight();
        }
        if (measureWidth != getMeasuredWidth()) {
            measureWidth = getMeasuredWidth();
        }

        // Selection is painted first so the bottom line lies on top of it.
        drawSelected(canvas);
        mPaint.setStyle(Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.unfocus_color));
        canvas.drawLine(0, measureHeight, measureWidth, measureHeight, mPaint);
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    /**
     * Values other than 0, 1 and 2 leave only the bottom line drawn.
     */
    public void setSelectedPart(int selectedPart) {
        this.selectedPart = selectedPart;
    }
}
