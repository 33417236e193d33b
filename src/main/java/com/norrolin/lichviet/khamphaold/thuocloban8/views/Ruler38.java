/*
 * Draws a scrollable view of the 388 mm ruler, repeated visibleCircleCount times side by side from
 * cycle startCircleIndex. For each cycle onDraw paints segment backgrounds coloured by
 * ZODIAC_388_PROPERTIES, a millimetre tick scale with centimetre labels along the top edge, and,
 * through drawZodiac, segment names with their two-word sub-names in a lower band. All geometry
 * and text sizes come from the static fields of Utils, which must be filled before construction.
 * updateRuler38View moves the window of cycles and relayouts; onMeasure sizes the view to fit them
 * and may ask the delegate to reset its position.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.views;

import android.content.Context;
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

public class Ruler38 extends View {
    /**
     * Tick heights in pixels set in initView: small is 2/50 of the screen height, medium 4/3 of
     * that and large double. Example: a height of 1920 gives 76, 101 and 152 in integer maths.
     */
    private int scaleLineSmall;
    private int scaleLineLarge;
    private int scaleLineMedium;

    private Paint linetopPaint;
    private Paint lineMidPaint;
    private Paint linemmPaint;
    private Paint endPaint;
    private Paint textMidPaint;
    private Paint textPaint;
    private Paint lineZodiacPaint;
    private Paint zodiacPaint;
    private Paint rectPaint;
    private Paint lineZodiacNamePain;


    /**
     * Moved by changePoint and cleared by reset; it is handed to drawZodiac as drawX and never
     * drops below zero.
     */
    private int startingPoint = 0;

    int scrollPosition = 0;

    /**
     * Absolute number of the first cycle drawn. When it is 0, both the drawing and the measured
     * width carry half a screen width of empty space before the first cycle.
     */
    int startCircleIndex = 0;
    /**
     * Cycles drawn per pass; it also multiplies the measured width.
     */
    int visibleCircleCount = 3;
    private IRuler38 delegate;

    public Ruler38(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public Ruler38(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Ruler38(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        scaleLineSmall = Utils.screenHeight * 2 / 50;
        scaleLineMedium = scaleLineSmall * 4 / 3;
        scaleLineLarge = scaleLineSmall * 2;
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

        lineZodiacPaint = new Paint();
        lineZodiacPaint.setColor(Color.WHITE);
        lineZodiacPaint.setStyle(Paint.Style.STROKE);
        lineZodiacPaint.setAntiAlias(true);
        lineZodiacPaint.setStrokeWidth(2f);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        zodiacPaint = new Paint();
        zodiacPaint.setColor(Color.WHITE);
        zodiacPaint.setAntiAlias(true);
        zodiacPaint.setTextSize(Utils.textSizeChildZodiacName);
        zodiacPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        zodiacPaint.setStrokeWidth(0);

        endPaint = new Paint();
        endPaint.setAntiAlias(true);
        endPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        endPaint.setStrokeWidth(2f);
        endPaint.setColor(getResources().getColor(com.ralravel.zalo.zalosdk.R.color.white));

        lineZodiacNamePain = new Paint();
        lineZodiacNamePain.setAntiAlias(true);
        lineZodiacNamePain.setStyle(Paint.Style.STROKE);
        lineZodiacNamePain.setStrokeWidth(2);

    }

    /**
     * Shifts startingPoint by value, clamping a result below zero to zero, then redraws.
     */
    public void changePoint(int value) {
        int newStartingPoint = startingPoint + value;
        if (newStartingPoint >= 0)
            startingPoint = newStartingPoint;
        else startingPoint = 0;
        invalidate();
    }

    public int getIndexStartCircle() {
        return startCircleIndex;
    }

    /**
     * Height of the first sub-name word measured, kept once nonzero and reused as the line gap
     * between the two words of every sub-name.
     */
    private float distanceTwoText = 0f;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int numberZodiac = Constant.KHOANG_388.length;
        float drawX = startingPoint;
        float drawXChildZodiac = 0;

        Log.e("Ruler38View", "draw from: " + ((startCircleIndex * Utils.zodiacMMRuler38) / 10)
                + " to " + (((startCircleIndex + visibleCircleCount) * Utils.zodiacMMRuler38) / 10));
        int height = getMeasuredHeight();

        for (int j = 0; j < visibleCircleCount; j++) {
            // Only the very first cycle of the ruler, with startCircleIndex 0 and j 0, skips the
            // extra centimetre label drawn below.
            boolean isDrawScaleText = true;
            if (startCircleIndex != 0) {
                isDrawScaleText = true;
            } else if (j != 0) {
                isDrawScaleText = true;
            } else {
                isDrawScaleText = false;
            }

            // Example: with 3880 px per cycle, cycle j = 2 starts at 7760 px, or at 7760 plus half
            // the screen width when startCircleIndex is 0.
            int startX = (int) (startCircleIndex == 0 ? (Utils.zodiacWidth38 * numberZodiac * 1.0f * j + Utils.screenWidth / 2)
                    : (Utils.zodiacWidth38 * numberZodiac * 1.0f * j));
            //Draw rectangle
            for (int i = 0; i < numberZodiac; i++) {
                // A property of 1 selects the red background here and the matching divider colour
                // below.
                if (Constant.ZODIAC_388_PROPERTIES[i] == 1)
                    rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.bottom_paintred));
                else rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.bottom_paint));
                canvas.drawRect(startX + Utils.zodiacWidth38 * i,
                        0,
                        startX + Utils.zodiacWidth38 * (i + 1),
                        height,
                        rectPaint);

                lineZodiacNamePain.setColor(Constant.ZODIAC_388_PROPERTIES[i] == 1
                        ? getResources().getColor(R.color.color_line_child_zodiac1)
                        : getResources().getColor(R.color.color_line_child_zodiac2));
                canvas.drawLine(startX + Utils.zodiacWidth38 * i, 0, startX + Utils.zodiacWidth38 * i, getMeasuredHeight(), lineZodiacNamePain);
            }

            // Absolute millimetre of this cycle's first tick, e.g. cycle 2 starts at 776.
            int mmNumber = (int) ((startCircleIndex + j) * (Utils.zodiacMMRuler38));
            // Because 388 ends in 8, cycle k starts (8k mod 10) mm past a whole centimetre: 8 for
            // cycle 1, 6 for cycle 2.
            float lineFromCircleMod = ((startCircleIndex + j) * (8.0f)) % (10.0f);
            canvas.drawLine(startX,
                    0,
                    startX + (Utils.mmDistance * 1.0f * Utils.zodiacMMRuler38),
                    0,
                    linemmPaint);

            // label for the first centimetre mark of this circle, shifted back by the offset
            int d = (int) ((startCircleIndex + j) * Utils.zodiacMMRuler38 - lineFromCircleMod);
            // Example: cycle 1 gives d = 388 - 8 = 380, labelled 38; cycle 2 gives 776 - 6 = 770,
            // labelled 77.
            if (d % 10 == 0 && isDrawScaleText) {
                float heightZodiac = 0;
                if (d % 10 == 0) {
                    heightZodiac = scaleLineLarge;
                } else // 5 mm
                    if (mmNumber % 5 == 0) {
                        heightZodiac = scaleLineMedium;

                    } else
                        heightZodiac = scaleLineSmall;
                String info = "" + (d / 10);
                Rect rect = new Rect();
                textPaint.getTextBounds(info, 0, info.length(), rect);
                // The label is centred on that mark, lineFromCircleMod millimetres left of startX,
                // 30 px below the large-tick depth.
                canvas.drawText(info, startX + 0 + 1 - rect.width() / 2.0f - lineFromCircleMod * Utils.mmDistance, heightZodiac + 30, textPaint);
            }
            float xStart = 0;
            // One tick per whole millimetre, so 388 ticks per cycle; mmNumber and xStart advance
            // together.
            int lineCount = (int) (Utils.zodiacMMRuler38);
            for (int i = 0; i < lineCount; i++) {
                float heightZodiac = 0;
                // Every 10th mm gets a large tick, every 5th a medium one and the rest a small
                // one; e.g. 775 is medium, while 780 is large and labelled 78.
                if (mmNumber % 10 == 0) {
                    heightZodiac = scaleLineLarge;
                } else // 5 mm
                    if (mmNumber % 5 == 0) {
                        heightZodiac = scaleLineMedium;

                    } else
                        heightZodiac = scaleLineSmall;

                float newStartX = startX + xStart;
                canvas.drawLine(newStartX, 0, newStartX, heightZodiac, linemmPaint);
                if (mmNumber % 10 == 0 ) {
                    String info = "" + (mmNumber / 10);
                    Rect rect = new Rect();
                    textPaint.getTextBounds(info, 0, info.length(), rect);
                    canvas.drawText(info, newStartX + 1 - rect.width() / 2.0f, heightZodiac + 30, textPaint);
                }
                xStart += Utils.mmDistance;
                mmNumber += 1;
            }

            // Names and sub-names are painted last so they lie over this cycle's background
            // rectangles.
            for (int i = 0; i < numberZodiac; i++) {
                float[] results = drawZodiac(canvas, drawX, i, drawXChildZodiac, startX);
                drawX = results[0];
                drawXChildZodiac = results[1];
            }
        }

    }

    /**
     * Draws segment index of the cycle at startX: its upper-cased name centred at half the view
     * height, then a lower band from 3.2/5 of the height holding one divider and one stacked
     * two-word label per sub-name, topped by a line across the segment. drawX and drawXChildZodiac
     * are returned as received.
     */
    private float[] drawZodiac(Canvas canvas, float drawX, int index, float drawXChildZodiac, float startX) {
        String zodiac = Constant.KHOANG_388[index];
        zodiac = zodiac.toUpperCase();
        String[] childZodiac = Constant.CUNGVIEW_388[index];

        int height = getMeasuredHeight();

        Rect rect = new Rect();
        textMidPaint.getTextBounds(zodiac, 0, zodiac.length(), rect);
        int widthText = rect.width();
        float middleZodiac = 0;
        middleZodiac = height / 2.0f;

        textMidPaint.setColor(Constant.ZODIAC_388_PROPERTIES[index] == 1
                ? getResources().getColor(R.color.color_zodiacname)
                : Color.WHITE);
        // Centres the name in its segment: segment left edge plus half its width minus half the
        // text width.
        canvas.drawText(zodiac, startX + Utils.zodiacWidth38 * index + Utils.zodiacWidth38 / 2 - ((float) widthText) / 2, middleZodiac, textMidPaint);

        // Example: a 500 px tall view puts the band top at 320 px, leaving a band 180 px high.
        float scaleLineLamge = 3.2f * height / 5.0f;
        float heightZodiac = height - scaleLineLamge;

        float childX = Utils.zodiacWidth38 * index;
        // Each segment splits into four equal sub-widths, the same split getRullerInfo38 uses to
        // pick a CUNG entry.
        float sizeChild = Utils.zodiacWidth38 / 4;
        for (int i = 0; i < childZodiac.length; i++) {
            lineZodiacPaint.setColor(Constant.ZODIAC_388_PROPERTIES[index] == 1
                    ? getResources().getColor(R.color.color_line_child_zodiac1)
                    : getResources().getColor(R.color.color_line_child_zodiac2));
            canvas.drawLine(startX + childX, scaleLineLamge, startX + childX, height, lineZodiacPaint);


            String temp = childZodiac[i];
            temp = temp.toUpperCase();
            // Only parts 0 and 1 are drawn, so each CUNGVIEW_388 entry needs at least two
            // whitespace-separated words.
            String[] parts = temp.split("\\s+");
            Rect partRect = new Rect();
            for (int j = 0; j < 2; j++) {
                zodiacPaint.getTextBounds(parts[j], 0, parts[j].length(), partRect);
                if (distanceTwoText == 0) {
                    distanceTwoText = partRect.height();
                }
                int factor = j;
                // The (-1)^j term puts the first word 8 px above the band centre and the second
                // one line gap plus 8 px below it; e.g. centre 410 and gap 20 give baselines 402
                // and 438.
                float y = scaleLineLamge + heightZodiac / 2.0f + (factor * distanceTwoText) - (((float) Math.pow((double) -1, factor)) * 8.0f);
                // Each word is centred horizontally in its own sub-width.
                canvas.drawText(parts[j], startX + childX - partRect.width() / 2.0f + sizeChild / 2.0f, y, zodiacPaint);
            }
            childX = childX + sizeChild;
        }
        canvas.drawLine(startX + index * Utils.zodiacWidth38, scaleLineLamge, startX + (index + 1) * Utils.zodiacWidth38, scaleLineLamge, lineMidPaint);

        return new float[]{drawX, drawXChildZodiac};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width fits every visible cycle, plus the half-screen lead at cycle 0; e.g. 10 px per
        // mm on a 1080 px screen gives 3 × 3880 + 540 = 12180. The height stays as the parent
        // measured it.
        int widthProperty = (int) (startCircleIndex == 0 ? (visibleCircleCount * (Utils.mmDistance * Utils.zodiacMMRuler38) + Utils.screenWidth / 2) :
                (visibleCircleCount * (Utils.mmDistance * Utils.zodiacMMRuler38)));
        setMeasuredDimension(widthProperty, getMeasuredHeight());
        // The activity's static flag is cleared right after the call, so the delegate is reset
        // once per page selection.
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
     * Clears the offsets without invalidating, so the change shows on the next draw.
     */
    public void reset() {
        startingPoint = 0;
        scrollPosition = 0;
    }

    /**
     * requestLayout is needed because the measured width depends on startCircleIndex through the
     * half-screen lead; invalidate then repaints the new cycles.
     */
    public void updateRuler38View(int i) {
        this.startCircleIndex = i;
        requestLayout();
        invalidate();
    }

    public void setDelegate(IRuler38 delegate) {
        this.delegate = delegate;
    }

    /**
     * Callback for the owner, invoked from onMeasure after a page selection.
     */
    public interface IRuler38 {
        void resetCurrentPosition();
    }
}
