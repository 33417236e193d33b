/*
 * Draws a 3dp-wide blue stroked rectangle along the edges of the view.
 */
package com.norrolin.lichviet.countupdown.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The blue frame drawn over the chosen background in the count up/down background list.
 */
public class CustomBlueBackgroundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomBlueBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#2F80ED"));
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke width because a stroke is centred on its path;
        // without the inset, half the line would fall outside the view and be clipped.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
