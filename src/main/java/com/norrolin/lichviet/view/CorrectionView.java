package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Drawing a point that moves in the Image and that the user want to correct
 * (offset) on the Image
 *
 */
public class CorrectionView extends AppCompatImageView {
    /**
     * paint used to draw the point
     */
    protected Paint paint;

    /**
     * point radius in pixels (8 by default)
     */
    protected int radius = 8;

    /**
     * point location
     */
    protected float pointX;
    protected float pointY;

    /**
     * point color default is White
     */
    protected int fallbackColor = Color.WHITE;

    /**
     * point color default is White
     */
    protected int color = Color.WHITE;

    /**
     * half of the width without horizontal padding
     */
    protected int halfWidth;

    public CorrectionView(Context context) {
        super(context);
        initialize();
    }

    public CorrectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CorrectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Initialize the circle points paint
     */
    private void initialize() {
        // The paint takes `color` only here, so assigning `color` later does not change how the
        // point is drawn.
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draw the image on the canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the point circle stays on top of it.
        super.onDraw(canvas);

        // draw the circle (centered point)
        canvas.drawCircle(pointX, pointY, radius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the area inside the padding counts. halfWidth truncates, so a 101 px wide view with
        // no padding gives 50.
        float widthDrawable = w - getPaddingLeft() - getPaddingRight();
        float heightDrawable = h - getPaddingTop() - getPaddingBottom();

        halfWidth = (int) (widthDrawable / 2);
        invalidate();
    }

    /**
     * set point
     */
    public void setPoint(final Point point) {
        // Coordinates are view pixels used as the circle centre as-is. They are not clamped, so a
        // point near an edge is clipped.
        pointX = point.x;
        pointY = point.y;

        // redraw
        invalidate();
    }

}
