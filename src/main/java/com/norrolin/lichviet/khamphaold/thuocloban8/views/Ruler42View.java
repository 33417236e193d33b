/*
 * Draws a horizontally scrolling ruler page. Along the top edge it draws millimetre ticks with
 * centimetre labels, and below them repeated cycles of named segments, each coloured by a flag in
 * Constant and split into child columns carrying two-word labels. onDraw lays out visibleCount
 * cycles side by side, shifted right by half the screen width on the first page, and draws
 * backgrounds, ticks and labels before handing each segment to drawZodiac. updateRuler42View picks
 * the page by changing indexStartCircle, which sets both the width measured in onMeasure and the
 * millimetre values drawn. onMeasure also calls the delegate's resetCurrentPosition once after the
 * activity's static page-selected flag is set, and then clears that flag.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.constant.Constant;
import com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils;
import com.minotro.lichvietnam.R;

public class Ruler42View extends View {
    private Paint textPaint;
    private Paint textMidPaint;
    private Paint lineZodiacPaint;
    private Paint lineZodiacNamePain;
    private Paint rectPaint;
    private Paint zodiacPaint;
    private Paint lineMidPaint, linemmPaint, linetopPaint, endPaint;
    private int scaleLineSmall, scaleLineMedium, scaleLineLarge;
    private IRuler42 delegate;
    /**
     * Offset changed by changePoint and cleared by reset; no code here ever sets it below zero.
     */
    private int startingPoint = 0;
    int savedPoint = 0;
    /**
     * Index of the first ruler cycle on this view; cycle i covers millimetres from (i +
     * indexStartCircle) * Utils.zodiacMMRuler42, and index 0 adds a leading half-screen margin.
     */
    int indexStartCircle = 0;
    /**
     * Number of cycles both drawn and measured per view.
     */
    int visibleCount = 3;
    /**
     * Spacing between the two words of a child label, taken from the first word measured and kept
     * for all later draws.
     */
    private float distanceTwoText = 0;

    public Ruler42View(Context context) {
        super(context);
        initView();
    }

    public Ruler42View(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public Ruler42View(Context context, AttributeSet set, int arg) {
        super(context, set, arg);
        initView();
    }

    /**
     * Draws segment i of a cycle whose left edge is lineleft: its upper-cased name centred at half
     * the view height, then each child name in a column a quarter of Utils.zodiacWidth42 wide,
     * then a line along the top of the child row. point and divisionCir are returned as given, so
     * the caller's loop carries them forward unchanged.
     */
    private float[] drawZodiac(Canvas canvas, float point, int i, float divisionCir, float lineleft) {
        Rect bounds;
        String text = Constant.KHOANG_429[i].toUpperCase();
        String[] textChild = Constant.CUNGVIEW_429[i];
        int termHeight = getMeasuredHeight();
        // top of the row holding the child names
        float rowChildHeight = 3.2f * termHeight / 5f;
        bounds = new Rect();
        textMidPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        // Flag value 1 paints the name in the zodiac name colour, any other value in white.
        textMidPaint.setColor(Constant.ZODIAC_429_PROPERTIES[i] == 1 ?
                getResources().getColor(R.color.color_zodiacname) :
                Color.WHITE);
        canvas.drawText(text, lineleft + Utils.zodiacWidth42 * i + Utils.zodiacWidth42 / 2f - textWidth / 2f, termHeight / 2f, textMidPaint);
        float zodiacWidth = Utils.zodiacWidth42 / 4f;
        // sub is the child row's height; with a measured height of 200, rowChildHeight is 128 and
        // sub is 72.
        float sub = termHeight - rowChildHeight;
        float zodiac = Utils.zodiacWidth42 * i;
        String[] parts;
        Rect rectChildTemp;
        for (int child = 0; child < textChild.length; child++) {
            lineZodiacPaint.setColor(Constant.ZODIAC_429_PROPERTIES[i] == 1 ?
                    getResources().getColor(R.color.color_line_child_zodiac1) :
                    getResources().getColor(R.color.color_line_child_zodiac2));
            // Left border of this child column, spanning only the child row.
            canvas.drawLine(lineleft + zodiac, rowChildHeight, lineleft + zodiac, termHeight, lineZodiacPaint);
            parts = textChild[child].toUpperCase().split("\\s+");
            rectChildTemp = new Rect();
            // Exactly two words are drawn, so every child name must split into at least two
            // whitespace-separated words or parts[1] throws ArrayIndexOutOfBoundsException; extra
            // words are dropped.
            for (int word = 0; word < 2; word++) {
                zodiacPaint.getTextBounds(parts[word], 0, parts[word].length(), rectChildTemp);
                // Zero marks the spacing as not yet measured, so only the first word ever measured
                // sets it.
                if (distanceTwoText == 0) {
                    distanceTwoText = rectChildTemp.height() * 1f;
                }
                // The (-1)^word term moves the first word up 8 px and the second word down 8 px
                // around the middle of the child row.
                float childTextY = rowChildHeight + ((sub / 2) + (word * distanceTwoText)) - 8 * (float) Math.pow(-1, word);
                // In the 200 px example with a spacing of 12, the first word sits at 128 + 36 - 8
                // = 156 and the second at 128 + 36 + 12 + 8 = 184; x centres the word in its
                // column.
                canvas.drawText(parts[word], lineleft + zodiac - rectChildTemp.width() / 2f + zodiacWidth / 2f, childTextY, zodiacPaint);
            }
            // Moves on to the next quarter-width column.
            zodiac += zodiacWidth;
        }
        canvas.drawLine(lineleft + Utils.zodiacWidth42 * i, rowChildHeight,
                lineleft + Utils.zodiacWidth42 * (i + 1), rowChildHeight, lineMidPaint);
        return new float[]{point, divisionCir};
    }

    private void initView() {
        // Tick lengths in pixels use integer division: with a screenHeight of 1000 they come to
        // 40, 53 and 80.
        scaleLineSmall = 2 * Utils.screenHeight / 50;
        scaleLineMedium = 4 * scaleLineSmall / 3;
        scaleLineLarge = 2 * scaleLineSmall;

        linetopPaint = new Paint();
        linetopPaint.setStrokeWidth(2);
        linetopPaint.setColor(Color.WHITE);
        linetopPaint.setAntiAlias(true);

        lineMidPaint = new Paint();
        lineMidPaint.setColor(Color.WHITE);
        lineMidPaint.setStrokeWidth(2);
        lineMidPaint.setAntiAlias(true);

        // line for mm
        linemmPaint = new Paint();
        linemmPaint.setColor(Color.WHITE);
        linemmPaint.setAntiAlias(true);
        linemmPaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setStyle(Style.FILL);
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Utils.textSizeCM);

        textMidPaint = new Paint();
        textMidPaint.setColor(getResources().getColor(R.color.color_zodiacname));
        textMidPaint.setStrokeWidth(0);
        textMidPaint.setAntiAlias(true);
        textMidPaint.setTextSize(Utils.textSizeZodiacName);

        lineZodiacPaint = new Paint();
        lineZodiacPaint.setColor(Color.WHITE);
        lineZodiacPaint.setStyle(Style.STROKE);
        lineZodiacPaint.setAntiAlias(true);
        lineZodiacPaint.setStrokeWidth(2);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Style.FILL);

        zodiacPaint = new Paint();
        zodiacPaint.setColor(Color.WHITE);
        zodiacPaint.setAntiAlias(true);
        zodiacPaint.setTextSize(Utils.textSizeChildZodiacName);
        zodiacPaint.setStyle(Style.FILL_AND_STROKE);
        zodiacPaint.setStrokeWidth(0);

        endPaint = new Paint();
        endPaint.setAntiAlias(true);
        endPaint.setStyle(Style.FILL_AND_STROKE);
        endPaint.setStrokeWidth(2);
        endPaint.setColor(getResources().getColor(com.ralravel.zalo.zalosdk.R.color.white));

        lineZodiacNamePain = new Paint();
        lineZodiacNamePain.setAntiAlias(true);
        lineZodiacNamePain.setStyle(Style.STROKE);
        lineZodiacNamePain.setStrokeWidth(2);
    }

    /**
     * Shifts startingPoint by plus and redraws; a result below zero is clamped to 0, so a starting
     * point of 3 moved by -5 becomes 0.
     */
    public void changePoint(int plus) {
        if (this.startingPoint + plus >= 0) {
            this.startingPoint += plus;
        } else {
            this.startingPoint = 0;
        }
        invalidate();
    }

    public int getIndexStartCircle() {
        return indexStartCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rectBg;
        int num = Constant.KHOANG_429.length;
        // point and divisionCir pass through every drawZodiac call and come back unchanged.
        float point = this.startingPoint;
        float circle = visibleCount;
        float divisionCir = 0;
        int screenHeight = getMeasuredHeight();

        // Logs the drawn range in centimetres, dividing the millimetre start and end of the
        // visible cycles by 10.
        Log.e("Ruler42View", "draw from: "+(indexStartCircle * Utils.zodiacMMRuler42 / 10f)+
                " to " + ((visibleCount + indexStartCircle) * Utils.zodiacMMRuler42 / 10f));

        // Once set, flagPrint stays true for the rest of the draw; it is withheld only for the
        // first cycle of page 0, so that cycle gets no shifted label.
        boolean flagPrint = false;
        for (int i = 0; i < circle; i++) {
            if (indexStartCircle != 0 || indexStartCircle == 0 && i != 0) {
                flagPrint = true;
            }
            // Left edge of cycle i, truncated to whole pixels; page 0 shifts every cycle right by
            // half the screen width, matching the extra width added in onMeasure.
            float startBg = (int) (indexStartCircle == 0 ? i * Utils.zodiacWidth42 * (Constant.KHOANG_429.length * 1f) + Utils.screenWidth / 2 : i * Utils.zodiacWidth42 * (Constant.KHOANG_429.length * 1f));
            for (int j = 0; j < num; j++) {
                // ZODIAC_429_PROPERTIES must be at least as long as KHOANG_429. A value of 1 selects
                // the red background.
                rectPaint.setColor(Constant.ZODIAC_429_PROPERTIES[j] == 1 ?
                        ContextCompat.getColor(getContext(), R.color.bottom_paintred) :
                        ContextCompat.getColor(getContext(), R.color.bottom_paint));
                // Each segment's background spans the full view height.
                canvas.drawRect(startBg + Utils.zodiacWidth42 * j, 0,
                        startBg + Utils.zodiacWidth42 * (j + 1), screenHeight, rectPaint);

                lineZodiacNamePain.setColor(Constant.ZODIAC_429_PROPERTIES[j] == 1 ?
                        getResources().getColor(R.color.color_line_child_zodiac1) :
                        getResources().getColor(R.color.color_line_child_zodiac2));
                canvas.drawLine(startBg + Utils.zodiacWidth42 * j, 0, startBg + Utils.zodiacWidth42 * j, getMeasuredHeight(), lineZodiacNamePain);
            }
            // draw line with number cm
            int circleTemp = (int) ((i + indexStartCircle) * Utils.zodiacMMRuler42);
            // larger is the last digit of nine times the cycle number: cycle number 2 gives 18 %
            // 10 = 8.
            float larger = (((float) i + indexStartCircle) * 9.f) % 10;
            float sRight = startBg + Utils.mmDistance * Utils.zodiacMMRuler42;
            int countMM = (int) (Utils.zodiacMMRuler42);
            int divisionTemp;

            // divisionTemp is the millimetre value larger mm before this cycle's start; the label
            // below is drawn only when that value is a whole centimetre, placed larger *
            // Utils.mmDistance pixels left of startBg.
            divisionTemp = (int) ((i + indexStartCircle) * Utils.zodiacMMRuler42 - larger);
            // Top edge line across this cycle's tick span.
            canvas.drawLine(startBg, 0, sRight, 0, linemmPaint);
            int labelBaseline;
            if (divisionTemp % 10 == 0 && flagPrint) { // mm = 0
                labelBaseline = scaleLineSmall + 30;
                // Inside this block divisionTemp % 10 is already 0, so the baseline ends at
                // scaleLineLarge + 30, the same as under a centimetre tick.
                if (divisionTemp % 10 == 0) {
                    labelBaseline = this.scaleLineLarge + 30;
                } else if (circleTemp % 5 == 0) {
                    labelBaseline = this.scaleLineMedium + 30;
                }
                String text = (divisionTemp / 10) + "";
                rectBg = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rectBg);
                canvas.drawText(text, startBg + 0 + 1 - rectBg.width() / 2f - larger * Utils.mmDistance, labelBaseline, textPaint);
            }
            float start = 0;
            int lineSize = scaleLineSmall;
            // One tick per millimetre, Utils.mmDistance apart; circleTemp tracks the millimetre
            // value so that every tenth tick is long and labelled with its centimetre number, and
            // every fifth is medium.
            for (int j = 0; j < countMM; j++) {
                lineSize = scaleLineSmall;
                if (circleTemp % 10 == 0) {
                    lineSize = this.scaleLineLarge;
                } else if (circleTemp % 5 == 0) {
                    lineSize = this.scaleLineMedium;
                }
                canvas.drawLine(startBg + start, 0, startBg + start, lineSize, linemmPaint);
                if (circleTemp % 10 == 0) {
                    String text = (circleTemp / 10) + "";
                    rectBg = new Rect();
                    textPaint.getTextBounds(text, 0, text.length(), rectBg);
                    // The label baseline sits 30 px below the end of the tick.
                    canvas.drawText(text, startBg + start + 1 - rectBg.width() / 2f, lineSize + 30, textPaint);
                }
                start += Utils.mmDistance;
                circleTemp++;
            }
            // Segment names and child labels are drawn last, so they paint over this cycle's
            // backgrounds and separators.
            for (int j = 0; j < num; j++) {
                float[] degree = drawZodiac(canvas, point, j, divisionCir, startBg);
                point = degree[0];
                divisionCir = degree[1];
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is visibleCount cycles of Utils.zodiacMMRuler42 millimetres at Utils.mmDistance
        // pixels each, plus half the screen width on page 0; the height from super.onMeasure is
        // kept.
        setMeasuredDimension(
                (int) (indexStartCircle == 0 ? visibleCount * Utils.mmDistance * Utils.zodiacMMRuler42 + Utils.screenWidth / 2 : visibleCount * Utils.mmDistance * Utils.zodiacMMRuler42),
                getMeasuredHeight());
        // Clears the activity's static flag, so resetCurrentPosition runs once each time the flag
        // is set, and only when a delegate is present.
        if (delegate != null && ThuocLoBanActivity.onPageSelected) {
            delegate.resetCurrentPosition();
            ThuocLoBanActivity.onPageSelected = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Zeroes both offsets without invalidating, so the change appears only at the next draw.
     */
    public void reset() {
        this.startingPoint = 0;
        this.savedPoint = 0;
    }

    /********************************/
    /*              IRuler          */
    /********************************/

    public void setDelegate(IRuler42 delegate) {
        this.delegate = delegate;
    }

    /**
     * A new page changes both the measured width and the drawn millimetre values, so both a layout
     * pass and a redraw are requested.
     */
    public void updateRuler42View(int indexStartCircle) {
        this.indexStartCircle = indexStartCircle;
        requestLayout();
        invalidate();
    }

    /**
     * Callback through which the view asks its owner to reset the scroll position during
     * measuring.
     */
    public interface IRuler42 {
        void resetCurrentPosition();
    }
}
