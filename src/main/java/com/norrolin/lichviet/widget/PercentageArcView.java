/*
 * Draws a percentage as an arc: a faint 270° track, then a bright arc over its first progress
 * percent. setProgress clamps the value and asks for a redraw, and onDraw sizes the stroke and
 * oval from the view's size each time.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The good-day index of the week widgets: a 270° track with its first progress percent filled.
 */
public class PercentageArcView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public PercentageArcView(Context context) {
        super(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // ARGB colours: the track is translucent white and the progress arc is fully opaque.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFC107);
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        // Values outside the range are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by it so the round caps
        // stay inside: a 200x200 view gets a stroke of 20 and an oval from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Starting at 135° (down-left of centre) and sweeping 270° clockwise leaves a 90° opening
        // at the bottom.
        canvas.drawArc(oval, 135, 270, false, trackPaint);
        // The sweep is worked out in float: a progress of 50 gives 135°.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, progressPaint);
    }
}
