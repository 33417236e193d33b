/*
 * Draws a horizontally scrolling ruler strip: rows of coloured cells taken from
 * Constant.KHOANG_52, each with a name at mid height and a band of two-word sub-labels below,
 * overlaid with millimetre ticks and a number every ten ticks. onDraw repeats the cell row
 * visibleZodiacCount times, starting at the block given by indexStartCircle, and hands each cell's
 * text to drawZodiac. onMeasure sizes the view to the same number of blocks. When indexStartCircle
 * is 0, both drawing and measuring add half the screen width before the first block. Callers pick
 * the start block through updateRuler52View, and onMeasure tells the delegate once per page
 * selection through a static flag on ThuocLoBanActivity.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.constant.Constant;
import com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils;
import com.minotro.lichvietnam.R;

public class Ruler52View extends View {
    /**
     * Receives resetCurrentPosition from onMeasure; may stay null, in which case the callback is
     * skipped.
     */
    private IRuler52 delegate;
    private Paint linetopPaint;
    private Paint lineMidPaint;
    private Paint linemmPaint;
    private Paint textPaint;
    private Paint textMidPaint;

    private Paint lineZodiacPaint;
    private Paint rectPaint;
    /**
     * Tick heights in pixels, set once in initView from the screen height; the large value also
     * places the number labels.
     */
    private int scaleLineSmall;
    private int scaleLineMedium;
    private int scaleLineLarge;
    private Paint zodiacPaint;
    private Paint endPaint;
    private Paint lineZodiacNamePain;
    /**
     * Scroll offset changed by changePoint; it is never negative and is fed into onDraw as modX.
     */
    private int startingPoint = 0;

    public Ruler52View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Clamps at 0, so a large negative delta stops at the start instead of going below it, then
     * schedules a redraw.
     */
    public void changePoint(int delta) {
        startingPoint += delta;
        if (startingPoint < 0) {
            startingPoint = 0;
        }
        invalidate();
    }

    public Ruler52View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Ruler52View(Context context) {
        super(context);
        initView();
    }

    /**
     * Only ever cleared by reset; nothing shown reads it.
     */
    int scrollAnchor = 0;

    public int getIndexStartCircle() {
        return indexStartCircle;
    }

    public void setDelegate(IRuler52 delegate) {
        this.delegate = delegate;
    }

    /**
     * indexStartCircle is the first block drawn; visibleZodiacCount blocks are drawn and measured
     * from there.
     */
    int indexStartCircle = 0, visibleZodiacCount = 3;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float zeroRuler = 0;

        // Number of cells in one block; both cell loops below run this many times.
        int indexCurrentPosition = Constant.KHOANG_52.length;
        float modX = startingPoint;
        // Logs the shown range as block index times zodiacMMRuler52 divided by 10, i.e. in tens of
        // millimetres.
        Log.e("Ruler52View", "draw from: " + ((float) indexStartCircle * Utils.zodiacMMRuler52) / 10 + " to " + ((float) (visibleZodiacCount + indexStartCircle) * Utils.zodiacMMRuler52) / 10);
        int hPos = 0;
        int graduOn10 = 0;
        float currentYY = 0;
        int heightView = getMeasuredHeight();
        for (int j = 0; j < visibleZodiacCount; j++) {
            // Only the very first block of the whole ruler (indexStartCircle 0, j 0) leaves
            // graduOn10 at 0; once set it stays 1 for later blocks.
            if (indexStartCircle != 0 || (indexStartCircle == 0 && j != 0)) {
                graduOn10 = 1;
            }

            // With indexStartCircle 0, block j=1 starts one block width plus half the screen from
            // the left; with any other start index block 0 starts at x=0.
            hPos = (int) (indexStartCircle == 0 ? j * Utils.zodiacWidth52 * (Constant.KHOANG_52.length * 1.0f) + Utils.screenWidth / 2 : j * Utils.zodiacWidth52 * (Constant.KHOANG_52.length * 1.0f));

            for (int i = 0; i < indexCurrentPosition; i++) {
                // Cells flagged 1 in ZODIAC_PROPERTIES get the red background, all others the
                // plain one; the divider colour below follows the same flag.
                rectPaint.setColor(ContextCompat.getColor(getContext(), Constant.ZODIAC_PROPERTIES[i] == 1 ? R.color.bottom_paintred : R.color.bottom_paint));
                canvas.drawRect(hPos + Utils.zodiacWidth52 * i, 0, hPos + Utils.zodiacWidth52 * (i + 1), heightView, rectPaint);

                lineZodiacNamePain.setColor(getResources().getColor(Constant.ZODIAC_PROPERTIES[i] == 1 ? R.color.color_line_child_zodiac1 : R.color.color_line_child_zodiac2));
                canvas.drawLine(hPos + Utils.zodiacWidth52 * i, 0, hPos + Utils.zodiacWidth52 * i, getMeasuredHeight(), lineZodiacNamePain);
            }

            // Correction in millimetres that grows by 2 per block up to the fifth block, then
            // stays at 2: blocks 0..4 give 0, 2, 4, 6, 8, and block 5 or later gives 2.
            float moreRuler = ((j + indexStartCircle) >= 5 ? 2 : (float) (j + indexStartCircle) * 2);
            int lineOn10mm = (int) (((j + indexStartCircle) * Utils.zodiacMMRuler52) - moreRuler);
            // Absolute millimetre count at this block's left edge, truncated to int; it is
            // incremented per tick below.
            int lineNotOn10mm = (int) ((j + indexStartCircle) * Utils.zodiacMMRuler52);

            // Top edge spans one block of ticks, mmDistance times zodiacMMRuler52 pixels.
            canvas.drawLine(hPos, zeroRuler, hPos + Utils.mmDistance * Utils.zodiacMMRuler52, zeroRuler, linemmPaint);

            //vẽ số ở đầu mỗi line
            if ((lineOn10mm % 10 == 0) && graduOn10 == 1) {

                int lineLength = (lineOn10mm % 10 == 0) ? scaleLineLarge
                        : (lineNotOn10mm % 5 == 0) ? scaleLineMedium : scaleLineSmall;
                Rect bound = new Rect();
                String measureTextStart = "" + (lineOn10mm / 10);
                textPaint.getTextBounds(measureTextStart, 0, measureTextStart.length(), bound);

                // The label is shifted left by moreRuler millimetres so it sits on the corrected
                // position rather than on the block edge.
                canvas.drawText(measureTextStart, hPos + 1 - (float) bound.width() / 2 - moreRuler * Utils.mmDistance, lineLength + 30, textPaint);
            }

            float xOffset = 0;
            // One tick per millimetre, mmDistance pixels apart; the height is large every 10,
            // medium every 5 otherwise, small elsewhere.
            for (int k = 0; k < (int) (Utils.zodiacMMRuler52); k++) {
                int lineLength = (lineNotOn10mm % 10 == 0) ? scaleLineLarge
                        : (lineNotOn10mm % 5 == 0) ? scaleLineMedium : scaleLineSmall;

                float xLine = hPos + xOffset;
                canvas.drawLine(xLine, zeroRuler, xLine, lineLength, linemmPaint);

                //vẽ số ở đầu mỗi line
                if (lineNotOn10mm % 10 == 0) {
                    Rect bound = new Rect();
                    String measureTextStart = "" + (lineNotOn10mm / 10);
                    textPaint.getTextBounds(measureTextStart, 0, measureTextStart.length(), bound);

                    canvas.drawText(measureTextStart, xLine + 1 - (float) bound.width() / 2, lineLength + 30, textPaint);
                }

                xOffset += Utils.mmDistance;
                lineNotOn10mm++;
            }

            // Cell text is drawn last so it lies over the backgrounds and ticks; modX and
            // currentYY are threaded from one call to the next.
            for (int i = 0; i < indexCurrentPosition; i++) {
                float[] dimen = drawZodiac(canvas, modX, i, currentYY, hPos);
                modX = dimen[0];
                currentYY = dimen[1];
            }
        }

    }

    private float distanceTwoText = 0;

    /**
     * Draws one cell's name at mid height, then its sub-labels in the lower band, then the line
     * along the top of that band. Returns modX and currentYY as received.
     */
    private float[] drawZodiac(Canvas canvas, float modX, int zodiacIdx, float currentYY, float hPos) {

        Resources resources = getResources();
        String nameZodiac = Constant.KHOANG_52[zodiacIdx].toUpperCase();
        String[] cungView = Constant.CUNGVIEW_52[zodiacIdx];
        int height = getMeasuredHeight();

        //draw name canchi trên đầu
        Rect bound = new Rect();
        textMidPaint.getTextBounds(nameZodiac, 0, nameZodiac.length(), bound);
        float measureTextWidth = bound.width();
        textMidPaint.setColor(Constant.ZODIAC_PROPERTIES[zodiacIdx] == 1 ? resources.getColor(R.color.color_zodiacname) : Color.WHITE);
        // Centres the name horizontally in the cell using its measured bounds; the baseline sits
        // at half the view height.
        canvas.drawText(nameZodiac, hPos + Utils.zodiacWidth52 * zodiacIdx + Utils.zodiacWidth52 / 2.0f - measureTextWidth / 2, height / 2.0f, textMidPaint);

        // The sub-label band takes the lower 36 percent: with height 500, bandTop is 320 and
        // heightZodiace is 180.
        float bandTop = 3.2f * height / 5.0f;
        float heightZodiace = height - bandTop;

        ///Draw child zodiac

        float subCellWidth = Utils.zodiacWidth52 / 5.0f;
        // Sub-cells are a fifth of a cell wide, so five entries in cungView fill exactly one cell;
        // each step moves the left edge by subCellWidth.
        float xOffset = Utils.zodiacWidth52 * zodiacIdx;
        //Vẽ tên cung chữ trắng
        for (int i = 0; i < cungView.length; i++) {

            float xCur = hPos + xOffset;
            lineZodiacPaint.setColor(resources.getColor(Constant.ZODIAC_PROPERTIES[zodiacIdx] == 1 ? R.color.color_line_child_zodiac1 : R.color.color_line_child_zodiac2));
            canvas.drawLine(xCur, bandTop, xCur, height, lineZodiacPaint);


            // Each entry is split on whitespace and its first two words are drawn, so every entry
            // needs at least two words.
            String[] cungText = cungView[i].toUpperCase().split("\\s+");
            Rect wordBound = new Rect();

            for (int j = 0; j < 2; j++) {
                zodiacPaint.getTextBounds(cungText[j], 0, cungText[j].length(), wordBound);
                // The height of the first word ever measured is cached and used for all later
                // rows, even if other words measure taller.
                if (distanceTwoText == 0)
                    distanceTwoText = wordBound.height();

                // Word 0 sits 7 pixels above the band middle and word 1 sits distanceTwoText plus
                // 7 below it; with bandTop 320, band height 180 and a cached height 30, the
                // baselines are 403 and 447.
                float textY = bandTop + (heightZodiace / 2) + (distanceTwoText) * (float) (j) - (float) Math.pow(-1, j) * 7;

                canvas.drawText(cungText[j], xCur - (wordBound.width() / 2.0f) + subCellWidth / 2, textY, zodiacPaint);
            }

            xOffset += subCellWidth;
        }


        float cellLeft = hPos + Utils.zodiacWidth52 * zodiacIdx;

        // Horizontal line across the full cell width at bandTop separates the name area from the
        // sub-label band.
        canvas.drawLine(cellLeft, bandTop, hPos + Utils.zodiacWidth52 * (zodiacIdx + 1), bandTop, lineMidPaint);

        return new float[]{modX, currentYY};
    }


    private void initView() {
        // Integer arithmetic: with screenHeight 1920, scaleTotal is 76, giving small 76, medium
        // 101 and large 152.
        int scaleTotal = Utils.screenHeight * 2 / 50;
        scaleLineSmall = scaleTotal;
        scaleLineMedium = scaleTotal * 4 / 3;
        scaleLineLarge = scaleTotal * 2;

        linetopPaint = new Paint();
        linetopPaint.setStrokeWidth(2);
        linetopPaint.setColor(Color.WHITE);
        linetopPaint.setAntiAlias(true);

        lineMidPaint = new Paint();
        lineMidPaint.setColor(Color.WHITE);
        lineMidPaint.setStrokeWidth(2);
        lineMidPaint.setAntiAlias(true);

        linemmPaint = new Paint();
        linemmPaint.setColor(Color.WHITE);
        linemmPaint.setAntiAlias(true);
        linemmPaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Utils.textSizeCM);

        textMidPaint = new Paint();
        textMidPaint.setColor(getResources().getColor(R.color.color_zodiacname));
        textMidPaint.setStrokeWidth(0);
        textMidPaint.setAntiAlias(true);
        textMidPaint.setTextSize(Utils.textSizeZodiacName);

        //linezodiacPaint
        lineZodiacPaint = new Paint();
        lineZodiacPaint.setColor(Color.WHITE);
        lineZodiacPaint.setStyle(Paint.Style.STROKE);
        lineZodiacPaint.setAntiAlias(true);
        lineZodiacPaint.setStrokeWidth(2);
        //rectPaint
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        //zodiacPaint
        zodiacPaint = new Paint();
        zodiacPaint.setColor(Color.WHITE);
        zodiacPaint.setAntiAlias(true);
        zodiacPaint.setTextSize(Utils.textSizeChildZodiacName);
        zodiacPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        zodiacPaint.setStrokeWidth(0);

        endPaint = new Paint();

        endPaint.setAntiAlias(true);
        endPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        endPaint.setStrokeWidth(2);
        endPaint.setColor(getResources().getColor(com.ralravel.zalo.zalosdk.R.color.white));

        lineZodiacNamePain = new Paint();

        lineZodiacNamePain.setAntiAlias(true);
        lineZodiacNamePain.setStyle(Paint.Style.STROKE);
        lineZodiacNamePain.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width covers visibleZodiacCount blocks, plus half a screen when starting at index 0 to
        // match hPos in onDraw; the height from super.onMeasure is kept.
        setMeasuredDimension((int) ((indexStartCircle == 0 ? visibleZodiacCount * Utils.mmDistance * Utils.zodiacMMRuler52 + Utils.screenWidth / 2 : visibleZodiacCount * Utils.mmDistance * Utils.zodiacMMRuler52)), getMeasuredHeight());

        // The static flag is cleared right after the callback, so only the first measure pass
        // after a page selection resets the position.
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
     * Clears the offsets without invalidating, so the view only shows the change after its next
     * redraw.
     */
    public void reset() {
        startingPoint = 0;
        scrollAnchor = 0;
    }

    /**
     * requestLayout is needed because the measured width changes when the index moves to or from
     * 0; invalidate repaints the new blocks.
     */
    public void updateRuler52View(int indexStartCircle) {
        this.indexStartCircle = indexStartCircle;
        requestLayout();
        invalidate();
    }

    /**
     * Callback that onMeasure uses to ask the host to reset its current position after a page
     * selection.
     */
    public interface IRuler52 {
        void resetCurrentPosition();
    }


}
