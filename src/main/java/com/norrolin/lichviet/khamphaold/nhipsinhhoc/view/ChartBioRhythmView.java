/*
 * Custom View that draws up to eight biorhythm curves, one slot per Biorhythm.Type in enum order
 * from Physical at 0 to Spirit at 7, with the slots shared by the arrPath, arrPaint and length
 * arrays. setData turns a point list into a polyline Path, records the path's length and sets the
 * slot's color, then starts an ObjectAnimator on the phased property, which ObjectAnimator drives
 * through setPhased. setPhased gives every paint a dash effect sized to its path length, so the
 * curves appear drawn from start to end. onDraw strokes all slots, shifted down by the view's top
 * margin.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.Biorhythm;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ChartBioRhythmView extends View {
    private final int TIME_ANIMATOR = 1500;
    private final int STROKE_WIDTH = 3;
    /**
     * length[i] holds the measured length of arrPath[i] and sizes the dash for arrPaint[i]; it
     * stays 0 until setData fills that slot.
     */
    private Path[] arrPath = new Path[8];
    private Paint[] arrPaint = new Paint[8];
    private float[]  length = new float[8];
    private int itemSizeWidth = 0;
    private boolean isDrawable = false;
    private int marginTop = 0;



    /**
     * Dash and gap both equal the path length, so the phase slides one gap across the path. For an
     * 800 px path, phase 1 starts at the gap and hides the whole path, 0.5 shows the first 400 px,
     * and 0 shows all of it; offset sets a minimum phase.
     */
    private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[]{pathLength, pathLength},
                Math.max(phase * pathLength, offset));
    }

    public ChartBioRhythmView(Context context) {
        super(context);
        init();
    }

    public ChartBioRhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartBioRhythmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Each slot starts with a 3 px anti-aliased stroke paint with the default color and an empty
     * path, until setData replaces them.
     */
    private void init() {
        for (int i = 0 ; i < 8; i++) {
            arrPaint[i] = new Paint();
            arrPaint[i].setStyle(Paint.Style.STROKE);
            arrPaint[i].setStrokeWidth(STROKE_WIDTH);
            arrPaint[i].setAntiAlias(true);
            arrPath[i] = new Path();
        }
    }

    /**
     * Empties each path in place; the path objects stay in the array.
     */
    public void clearPath() {
        for (int i = 0; i < arrPath.length; i++) {
            arrPath[i].reset();
        }
    }

    /**
     * Returns the slot's own Paint, so changes to it show in the next draw.
     */
    public Paint getPaint(Biorhythm.Type type) {
        Paint paint = new Paint();
        switch (type) {
            case Physical:
                paint = arrPaint[0];
                break;
            case Emotional:
                paint = arrPaint[1];
                break;
            case Intellectual:
                paint = arrPaint[2];
                break;
            case Composition:
                paint = arrPaint[3];
                break;
            case Intuitional:
                paint = arrPaint[4];
                break;
            case Aesthetic:
                paint = arrPaint[5];
                break;
            case Cognizance:
                paint = arrPaint[6];
                break;
            case Spirit:
                paint = arrPaint[7];
                break;
        }
        return paint;
    }

    /**
     * Returns the path now in the slot; setData replaces that path on each call, so a path fetched
     * earlier may no longer be the one drawn.
     */
    public Path getPath(Biorhythm.Type type) {
        Path path = null;
        switch (type) {
            case Physical:
                path = arrPath[0];
                break;
            case Emotional:
                path = arrPath[1];
                break;
            case Intellectual:
                path = arrPath[2];
                break;
            case Composition:
                path = arrPath[3];
                break;
            case Intuitional:
                path = arrPath[4];
                break;
            case Aesthetic:
                path = arrPath[5];
                break;
            case Cognizance:
                path = arrPath[6];
                break;
            case Spirit:
                path = arrPath[7];
                break;
        }
        return path;
    }

    /**
     * With fewer than two points the path stays empty and its length is 0. index must be the slot
     * the caller stores the path in, because it picks which length entry the dash effect uses.
     * Each call starts its own animator, and because setPhased touches all eight paints, every
     * running animator re-dashes every curve.
     */
    public Path initPath (ArrayList<Point> arr, boolean isInit, int index) {
        Path path = new Path();
        if (arr.size() > 1) {
            Point startingPoint = arr.get(0);
            path.reset();
            path.moveTo(startingPoint.x, startingPoint.y);
            for(int i = 1; i < arr.size(); i++) {
                Point toPoint = arr.get(i);
                path.lineTo(toPoint.x, toPoint.y);
            }
        }
        PathMeasure pathMeasure = new PathMeasure(path, false);
        length[index] = pathMeasure.getLength();

        // Animator
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phased", 1.0f, 0.0f);
        // A non-initial update uses zero duration, so the phase goes straight to 0 and the curve
        // shows without a sweep.
        if (isInit)
            animator.setDuration(TIME_ANIMATOR);
        else
            animator.setDuration(0);
        animator.start();

        return path;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first frame draws nothing: it only sets isDrawable and schedules another draw.
        if (!isDrawable) {
            isDrawable = true;
            invalidate();
            return;
        }

        canvas.save();
        // Paths use item coordinates with y starting at 0, so they are shifted down by the top
        // margin read in onSizeChanged.
        canvas.translate(0, marginTop);
        for (int i = 0; i < 8; i++) {
            Path path = arrPath[i];
            Paint paint = arrPaint[i];
            // setPath and setPaint can store null, so empty slots are skipped.
            if (path != null && paint != null) {
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cast requires the parent to supply FrameLayout.LayoutParams; other layout params
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        marginTop = params.topMargin;
    }

    /**
     * When isHaveColor is false the color is set to 0, which is fully transparent, so the curve
     * keeps its path and animation but cannot be seen.
     */
    public void setData (ArrayList<Point> arr, Biorhythm.Type type, boolean isInit, boolean isHaveColor) {

        switch (type) {
            case Physical:
                arrPath[0] = initPath(arr, isInit, 0);
                if (isHaveColor)
                    arrPaint[0].setColor(ContextCompat.getColor(getContext(), R.color.colorPhysical));
                else
                    arrPaint[0].setColor(0);
                break;
            case Emotional:
                arrPath[1] = initPath(arr, isInit, 1);

                if (isHaveColor)
                    arrPaint[1].setColor(ContextCompat.getColor(getContext(), R.color.colorEmotional));
                else
                    arrPaint[1].setColor(0);
                break;
            case Intellectual:
                arrPath[2] = initPath(arr, isInit, 2);

                if (isHaveColor)
                    arrPaint[2].setColor(ContextCompat.getColor(getContext(), R.color.colorIntellectual));
                else
                    arrPaint[2].setColor(0);
                break;
            case Composition:
                arrPath[3] = initPath(arr, isInit, 3);

                if (isHaveColor)
                    arrPaint[3].setColor(ContextCompat.getColor(getContext(), R.color.colorComposition));
                else
                    arrPaint[3].setColor(0);
                break;
            case Intuitional:
                arrPath[4] = initPath(arr, isInit, 4);

                if (isHaveColor)
                    arrPaint[4].setColor(ContextCompat.getColor(getContext(), R.color.colorIntuitional));
                else
                    arrPaint[4].setColor(0);
                break;
            case Aesthetic:
                arrPath[5] = initPath(arr, isInit, 5);

                if (isHaveColor)
                    arrPaint[5].setColor(ContextCompat.getColor(getContext(), R.color.colorAesthetic));
                else
                    arrPaint[5].setColor(0);
                break;
            case Cognizance:
                arrPath[6] = initPath(arr, isInit, 6);

                if (isHaveColor)
                    arrPaint[6].setColor(ContextCompat.getColor(getContext(), R.color.colorCognizance));
                else
                    arrPaint[6].setColor(0);
                break;
            case Spirit:
                arrPath[7] = initPath(arr, isInit, 7);

                if (isHaveColor)
                    arrPaint[7].setColor(ContextCompat.getColor(getContext(), R.color.colorSpirit));
                else
                    arrPaint[7].setColor(0);
                break;
        }
    }

    public void setItemSizeWidth(int itemSizeWidth) {
        this.itemSizeWidth = itemSizeWidth;
    }

    /**
     * Replaces the slot's paint; a null paint makes onDraw and setPhased skip that slot.
     */
    public void setPaint (Paint paint, Biorhythm.Type type) {
        switch (type) {
            case Physical:
                arrPaint[0] = paint;
                break;
            case Emotional:
                arrPaint[1] = paint;
                break;
            case Intellectual:
                arrPaint[2] = paint;
                break;
            case Composition:
                arrPaint[3] = paint;
                break;
            case Intuitional:
                arrPaint[4] = paint;
                break;
            case Aesthetic:
                arrPaint[5] = paint;
                break;
            case Cognizance:
                arrPaint[6] = paint;
                break;
            case Spirit:
                arrPaint[7] = paint;
                break;
        }
    }

    /**
     * Replaces the slot's path without measuring it, so length keeps the value from the last
     * setData for that slot.
     */
    public void setPath (Path path, Biorhythm.Type type) {
        switch (type) {
            case Physical:
                arrPath[0] = path;
                break;
            case Emotional:
                arrPath[1] = path;
                break;
            case Intellectual:
                arrPath[2] = path;
                break;
            case Composition:
                arrPath[3] = path;
                break;
            case Intuitional:
                arrPath[4] = path;
                break;
            case Aesthetic:
                arrPath[5] = path;
                break;
            case Cognizance:
                arrPath[6] = path;
                break;
            case Spirit:
                arrPath[7] = path;
                break;
        }
    }

    /**
     * Called by the animator from initPath as the phase goes from 1 to 0; it rebuilds the dash
     * effect for every non-null paint from its stored length and then redraws.
     */
    public void setPhased(float phase) {
        for (int i = 0; i < 8; i++) {
            Paint paint = arrPaint[i];
            if (paint != null) {
                paint.setPathEffect(createPathEffect(length[i], phase, 0.0f));
            }
        }
        invalidate();
    }
}
