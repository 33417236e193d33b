/*
 * Draws a progress track between two circles, or a single centred circle when progress is zero,
 * with optional name and time text under each circle. setProgress stores a fraction and converts
 * it to a pixel length through initParameter before invalidating, and onDraw then paints the bar,
 * both circles and the filled part. Every draw step reuses mPaint and resets its colour and style
 * first. Horizontal positions come from Constant.screenWidth minus twice margin, not from the
 * measured width. onMeasure takes its height from the circle diameter plus the tallest name and
 * time text, so text should be set before layout.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class TietKhiView extends View {

    private static final String TAG = "TietKhiView";

    private boolean isShowText = false;

    private float circleRadius;
    private float strokeWidth;
    private Paint mPaint = new Paint();
    /**
     * Pixel length of the filled part of the track; only initParameter writes it, from progress.
     */
    private float realWidth;
    private Paint mPaintName;
    private Paint mPaintTime;
    private float tietKhiNameMarginTop = 0;
    private float tietKhiTimeMarginTop = 0;
    /**
     * The "1" and "2" strings label the left and right circles in the progress layout; the
     * unsuffixed pair is used only when progress is zero.
     */
    private String tietKhiName1;
    private String tietKhiName2;
    private String tietKhiName;
    private String tietKhiTime1;
    private String tietKhiTime2;
    private String tietKhiTime;

    private float horizontalBarHeight;

    private Bitmap firstBitmap, secondBitmap;
    private int bitmapSize;

    /**
     * Fraction of the track to fill; exactly 0 switches onDraw to the single-circle layout.
     */
    private float progress;
    private float arcMargin;
    /**
     * layout_marginLeft in pixels, or -1 when the XML omits it; the same value is subtracted on
     * both sides to get the drawing width.
     */
    private int margin;
    public TietKhiView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setAntiAlias(true);
        circleRadius = context.getResources().getDimension(R.dimen.circle_radius);
        strokeWidth = context.getResources().getDimension(R.dimen.stroke_width);

        mPaintName = new Paint();
        mPaintName.setColor(ContextCompat.getColor(context, R.color.color_gray_1));
        mPaintName.setDither(true);
        mPaintName.setAntiAlias(true);
        mPaintName.setTextSize(Utils.convertSpToPixel(14, context));

        mPaintTime = new Paint();
        mPaintTime.setColor(ContextCompat.getColor(context, R.color.color_gray_2));
        mPaintTime.setDither(true);
        mPaintTime.setAntiAlias(true);
        mPaintTime.setTextSize(Utils.convertSpToPixel(12, context));
        if (Global.tfMedium != null) {
            mPaintName.setTypeface(Global.tfMedium);
            mPaintTime.setTypeface(Global.tfMedium);
        }
        tietKhiNameMarginTop = Utils.convertDpToPixel(17, context);
        tietKhiTimeMarginTop = Utils.convertDpToPixel(4, context);

        mPaint.setStrokeWidth(strokeWidth);

        arcMargin = context.getResources().getDimension(R.dimen.arc_margin);

        bitmapSize = context.getResources().getDimensionPixelSize(R.dimen.bitmap_tietkhi_size);

        // Only layout_marginLeft is read, so index 0 in the TypedArray refers to it.
        int[] attrsArray = new int[]{
                android.R.attr.layout_marginLeft, // 0
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        margin = ta.getDimensionPixelSize(0, -1);

        horizontalBarHeight = context.getResources().getDimension(R.dimen.horizontal_bar_height);

        // Recycled only after every read from ta, including the margin lookup above.
        ta.recycle();
    }

    /**
     * Only stores the flag and does not invalidate, so the change appears on the next redraw.
     */
    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public void setFirstBitmap(Bitmap firstBitmap) {
        this.firstBitmap = firstBitmap;
        invalidate();
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public void setSecondBitmap(Bitmap secondBitmap) {
        this.secondBitmap = secondBitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any non-zero value, negative included, takes the two-circle branch. The bar is drawn
        // before the progress so the rounded cap and white knob sit on top of it.
        if (progress != 0) {

            /** Draw horizontal bar */
            drawHorizontalBar(canvas);

            /** Draw first circle */
            drawFirstCircle(canvas);

            /** Draw second circle */
            drawSecondCircle(canvas);

            /*Draw progress*/
            drawProgress(canvas);

            // Each string drawn here must be non-null because its length() is read. Name baselines
            // sit tietKhiNameMarginTop below the circle's full height (2 * circleRadius + 2 *
            // strokeWidth). Time baselines are a further name-height plus tietKhiTimeMarginTop
            // lower.
            if (isShowText) {
                // Text is centred under the first circle by starting half its measured width left
                // of the circle's centre x.
                float firstTextCenterX = circleRadius + strokeWidth;
                Rect firstNameBounds = new Rect();
                mPaintName.getTextBounds(tietKhiName1, 0, tietKhiName1.length(), firstNameBounds);
                int firstNameWidth = firstNameBounds.width();
                canvas.drawText(tietKhiName1, firstTextCenterX - firstNameWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop, mPaintName);

                Rect firstTimeBounds = new Rect();
                mPaintTime.getTextBounds(tietKhiTime1, 0, tietKhiTime1.length(), firstTimeBounds);
                int firstTimeWidth = firstTimeBounds.width();
                canvas.drawText(tietKhiTime1, firstTextCenterX - firstTimeWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop + firstNameBounds.height() + tietKhiTimeMarginTop, mPaintTime);

                // Mirrors the first centre from the right edge, e.g. screenWidth 1080, margin 48,
                // radius 40, stroke 4 gives 984 - 44 = 940.
                float secondTextCenterX = (Constant.screenWidth - margin * 2) - (circleRadius + strokeWidth);
                Rect secondNameBounds = new Rect();
                mPaintName.getTextBounds(tietKhiName2, 0, tietKhiName2.length(), secondNameBounds);
                int secondNameWidth = secondNameBounds.width();
                canvas.drawText(tietKhiName2, secondTextCenterX - secondNameWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop, mPaintName);

                Rect secondTimeBounds = new Rect();
                mPaintTime.getTextBounds(tietKhiTime2, 0, tietKhiTime2.length(), secondTimeBounds);
                int secondTimeWidth = secondTimeBounds.width();
                canvas.drawText(tietKhiTime2, secondTextCenterX - secondTimeWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop + secondNameBounds.height() + tietKhiTimeMarginTop, mPaintTime);
            }

        } else {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.toolbar_background));
            mPaint.setStyle(Paint.Style.STROKE);
            // Centre of the drawing width, e.g. (1080 - 96) / 2 = 492.
            float cx = (Constant.screenWidth - margin * 2) / 2;
            float cy = circleRadius + strokeWidth;
            canvas.drawCircle(cx, cy, circleRadius, mPaint);

            if (firstBitmap != null) {
                // Places the bitmap so it is centred on the same point as the circle.
                canvas.drawBitmap(firstBitmap, (Constant.screenWidth / 2 - margin) - bitmapSize / 2,
                        strokeWidth + (circleRadius - bitmapSize / 2), null);
            }

            if (isShowText) {
                float textCenterX = (Constant.screenWidth - margin * 2) / 2;
                Rect nameBounds = new Rect();
                mPaintName.getTextBounds(tietKhiName, 0, tietKhiName.length(), nameBounds);
                int nameWidth = nameBounds.width();
                canvas.drawText(tietKhiName, textCenterX - nameWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop, mPaintName);

                Rect timeBounds = new Rect();
                mPaintTime.getTextBounds(tietKhiTime, 0, tietKhiTime.length(), timeBounds);
                int timeWidth = timeBounds.width();
                canvas.drawText(tietKhiTime, textCenterX - timeWidth / 2.0F,
                        circleRadius * 2 + strokeWidth * 2 + tietKhiNameMarginTop + nameBounds.height() + tietKhiTimeMarginTop, mPaintTime);
            }
        }

    }

    private void initParameter() {
        // Space left for the track after both circles and their strokes. For example, 984 - 160 -
        // 16 = 808, so progress 0.5 gives realWidth 404.
        float totalSpaceMargin = (Constant.screenWidth - margin * 2) - circleRadius * 4 - strokeWidth * 4;
        float realWidthMin = horizontalBarHeight / 2;

        realWidth = totalSpaceMargin * progress;
        // A tiny positive progress still shows at least half the bar height, e.g. 10 px for a 20
        // px bar. The clamp is not applied when progress is zero or below.
        if (realWidth < realWidthMin && progress > 0) {
            realWidth = realWidthMin;
        }
    }

    /**
     * Left circle outline in the focus colour, centred at (circleRadius + strokeWidth) on both
     * axes so its stroke stays inside the view.
     */
    private void drawFirstCircle(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.toolbar_background));
        mPaint.setStyle(Paint.Style.STROKE);
        float cx = circleRadius + strokeWidth;
        float cy = circleRadius + strokeWidth;
        canvas.drawCircle(cx, cy, circleRadius, mPaint);

        if (firstBitmap != null) {
            // bitmapSize / 2 is integer division, so an odd size is offset by half a pixel.
            canvas.drawBitmap(firstBitmap, strokeWidth + circleRadius - bitmapSize / 2,
                    strokeWidth + (circleRadius - bitmapSize / 2), null);
        }
    }

    /**
     * Right circle outline in the unfocused colour, mirrored from the right edge of the drawing
     * width.
     */
    private void drawSecondCircle(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.unfocus_color));
        mPaint.setStyle(Paint.Style.STROKE);
        float cx2 = (Constant.screenWidth - margin * 2) - (circleRadius + strokeWidth);
        float cy2 = circleRadius + strokeWidth;
        canvas.drawCircle(cx2, cy2, circleRadius, mPaint);

        // The bitmap is skipped for negative progress even though onDraw still reaches this
        // method.
        if (secondBitmap != null && progress > 0) {
            canvas.drawBitmap(secondBitmap, (Constant.screenWidth - margin * 2) - strokeWidth
                            - circleRadius - bitmapSize / 2,
                    strokeWidth + (circleRadius - bitmapSize / 2), mPaint);
        }
    }

    /**
     * Unfilled remainder of the track: it starts where the filled part ends and stops at the
     * second circle's left side. It is vertically centred on the circles' centre line.
     */
    private void drawHorizontalBar(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.unfocus_color));
        mPaint.setStyle(Paint.Style.FILL);
        float l2 = circleRadius * 2 + strokeWidth + realWidth;
        float t2 = circleRadius + strokeWidth - horizontalBarHeight / 2;
        float r2 = (Constant.screenWidth - margin * 2) - (circleRadius * 2 + strokeWidth);
        float b2 = circleRadius + strokeWidth + horizontalBarHeight / 2;
        canvas.drawRect(l2, t2, r2, b2, mPaint);
    }

    /**
     * Filled part of the track: a rectangle of length realWidth, a half-oval cap at its end, then
     * a white knob on top.
     */
    private void drawProgress(Canvas canvas) {

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.toolbar_background));
        mPaint.setStyle(Paint.Style.FILL);
        float l1 = circleRadius * 2 + strokeWidth;
        float t1 = circleRadius + strokeWidth - horizontalBarHeight / 2;
        float r1 = circleRadius * 2 + strokeWidth + realWidth;
        float b1 = circleRadius + strokeWidth + horizontalBarHeight / 2;
        canvas.drawRect(l1, t1, r1, b1, mPaint);

        float arcRight = circleRadius * 2 + strokeWidth + realWidth + horizontalBarHeight / 2;
        RectF myRect = new RectF(circleRadius * 2 + realWidth - strokeWidth * 2,
                circleRadius + strokeWidth - horizontalBarHeight / 2,
                arcRight,
                circleRadius + strokeWidth + horizontalBarHeight / 2);
        // A sweep of 180 degrees starting at 270 covers the right half of the oval, top through
        // right to bottom. With useCenter set this gives a solid rounded end that reaches half the
        // bar height past the rectangle.
        canvas.drawArc(myRect, 270, 180, true, mPaint);

        mPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        float cxW = circleRadius * 2 + strokeWidth + realWidth;
        float cyW = circleRadius + strokeWidth;
        // The knob radius is half the bar height less arcMargin, leaving a coloured ring arcMargin
        // thick. For example, a 20 px bar with a 3 px margin gives a 7 px knob.
        canvas.drawCircle(cxW, cyW, horizontalBarHeight / 2 - arcMargin, mPaint);

    }

    /**
     * initParameter must run after progress is stored and before invalidate, or onDraw would use
     * the previous realWidth. The result uses margin and screen width as they are at call time.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        initParameter();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is kept from the parent's measure spec; only the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int nameHeight1 = 0;
        // A null or empty string adds no height, so the view shrinks to the circles plus the two
        // margins when no text is set.
        if (!TextUtils.isEmpty(tietKhiName1)) {
            Rect bounds1 = new Rect();
            mPaintName.getTextBounds(tietKhiName1, 0, tietKhiName1.length(), bounds1);
            nameHeight1 = bounds1.height();
        }

        int nameHeight2 = 0;
        if (!TextUtils.isEmpty(tietKhiName2)) {
            Rect bounds2 = new Rect();
            mPaintName.getTextBounds(tietKhiName2, 0, tietKhiName2.length(), bounds2);
            nameHeight2 = bounds2.height();
        }

        int nameHeight = 0;
        if (!TextUtils.isEmpty(tietKhiName)) {
            Rect bounds3 = new Rect();
            mPaintName.getTextBounds(tietKhiName, 0, tietKhiName.length(), bounds3);
            nameHeight = bounds3.height();
        }

        int timeHeight1 = 0;
        if (!TextUtils.isEmpty(tietKhiTime1)) {
            Rect bounds4 = new Rect();
            mPaintTime.getTextBounds(tietKhiTime1, 0, tietKhiTime1.length(), bounds4);
            timeHeight1 = bounds4.height();
        }

        int timeHeight2 = 0;
        if (!TextUtils.isEmpty(tietKhiTime2)) {
            Rect bounds6 = new Rect();
            mPaintTime.getTextBounds(tietKhiTime2, 0, tietKhiTime2.length(), bounds6);
            timeHeight2 = bounds6.height();
        }

        int timeHeight = 0;
        if (!TextUtils.isEmpty(tietKhiTime)) {
            Rect bounds5 = new Rect();
            mPaintTime.getTextBounds(tietKhiTime, 0, tietKhiTime.length(), bounds5);
            timeHeight = bounds5.height();
        }

        int heightTietKhiName = Math.max(Math.max(nameHeight1, nameHeight2), nameHeight);
        int heightTietKhiTime = Math.max(Math.max(timeHeight1, timeHeight2), timeHeight);
        // Reserves the tallest name and tallest time across both layouts, e.g. 80 + 8 + 30 + 25 +
        // 34 + 8 = 185 px. This is computed for radius 40, stroke 4, text heights 30 and 25, and
        // margins 34 and 8.
        float viewHeight = circleRadius * 2 + strokeWidth * 2 + heightTietKhiName + heightTietKhiTime
                + tietKhiNameMarginTop + tietKhiTimeMarginTop;
        setMeasuredDimension(getMeasuredWidth(), (int) viewHeight);
    }

    public float getTietKhiNameMarginTop() {
        return tietKhiNameMarginTop;
    }

    /**
     * Only stores the value; the next measure and draw pick it up.
     */
    public void setTietKhiNameMarginTop(float tietKhiNameMarginTop) {
        this.tietKhiNameMarginTop = tietKhiNameMarginTop;
    }

    public float getTietKhiTimeMarginTop() {
        return tietKhiTimeMarginTop;
    }

    public void setTietKhiTimeMarginTop(float tietKhiTimeMarginTop) {
        this.tietKhiTimeMarginTop = tietKhiTimeMarginTop;
    }

    public String getTietKhiTime1() {
        return tietKhiTime1;
    }

    /**
     * The string setters only store the value: they neither invalidate nor request layout. With
     * isShowText on, a null left here makes onDraw fail when it reads the length.
     */
    public void setTietKhiTime1(String tietKhiTime1) {
        this.tietKhiTime1 = tietKhiTime1;
    }

    public String getTietKhiTime2() {
        return tietKhiTime2;
    }

    public void setTietKhiTime2(String tietKhiTime2) {
        this.tietKhiTime2 = tietKhiTime2;
    }

    public String getTietKhiTime() {
        return tietKhiTime;
    }

    public void setTietKhiTime(String tietKhiTime) {
        this.tietKhiTime = tietKhiTime;
    }

    public String getTietKhiName1() {
        return tietKhiName1;
    }

    public void setTietKhiName1(String tietKhiName1) {
        this.tietKhiName1 = tietKhiName1;
    }

    public String getTietKhiName2() {
        return tietKhiName2;
    }

    public void setTietKhiName2(String tietKhiName2) {
        this.tietKhiName2 = tietKhiName2;
    }

    public String getTietKhiName() {
        return tietKhiName;
    }

    /**
     * Read only by the zero-progress layout and by onMeasure's height calculation.
     */
    public void setTietKhiName(String tietKhiName) {
        this.tietKhiName = tietKhiName;
    }

    public boolean isShowText() {
        return isShowText;
    }

}
