/*
 * Draws a row of day/month labels, each centred in one of TOTAL_DAY equal slots across the view's
 * width, starting MIDDLE days before the held date. setCalendar stores a copy, so later changes to
 * the caller's Calendar do not move the strip. onDraw works on a further copy, so drawing never
 * shifts the stored date. setCalendar does not invalidate the view, so a new date appears only at
 * the next redraw.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * The strip of dates under the biorhythm chart: 27 day slots (three screens of nine), the middle
 * slot being the chosen date, which is drawn in red.
 */
public class DateViewDraw extends View {

    private static final int TOTAL_DAY = 27;
    /**
     * Integer division gives 27 / 2 = 13. Slot 13 is then the 14th of 27, with 13 days on each
     * side.
     */
    private static final int MIDDLE = TOTAL_DAY / 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Calendar calendar = Calendar.getInstance();

    public DateViewDraw(Context context) {
        super(context);
        init();
    }

    public DateViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateViewDraw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 1080 px wide view each slot is 40 px, and label i is centred at 40·i + 20.
        float slotWidth = getWidth() / (float) TOTAL_DAY;
        // ascent is negative and descent positive, so subtracting half their sum from the
        // mid-height sets the baseline that centres the text vertically.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.DAY_OF_MONTH, -MIDDLE);
        for (int i = 0; i < TOTAL_DAY; i++) {
            paint.setColor(i == MIDDLE ? Color.parseColor("#D32F2F") : Color.DKGRAY);
            // Calendar months start at 0, so 5 March reads "5/3".
            String label = day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1);
            canvas.drawText(label, slotWidth * i + slotWidth / 2, y, paint);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
