/*
 * Static helpers for view animations: a vertical slide, a scale, a text counter and a text color
 * fade. The first two only build and configure an Animation for the caller to start on a view. The
 * last two start a ValueAnimator at once and write each frame into the given TextView.
 */
package com.norrolin.lichviet.game.pikachu.Animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class AnimtionLib {

    public static Animation getAnimationTopBottom(Interpolator inter, long startOffset,
                                                  float fromY, float toY, long duration) {
        // ABSOLUTE offsets are pixels relative to the view's own position, and X stays 0, so the
        // view moves only vertically; for example, fromY -200 and toY 0 slide it in from 200 px
        // above.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, fromY,
                TranslateAnimation.ABSOLUTE, toY);
        mAnimation.setDuration(duration);
        mAnimation.setStartOffset(startOffset);
        mAnimation.setInterpolator(inter);

        return mAnimation;
    }

    public static Animation getAnimationScale(Interpolator inter, long startOffset, float fromX,
                                              float toX, float fromY, float toY, float pivotX, float pivotY,
                                              long duration, int repateCount, boolean fillAfter) {

        // This constructor treats pivotX and pivotY as absolute pixel coordinates within the view,
        // not as fractions of its size.
        ScaleAnimation mAnimation = new ScaleAnimation(fromX, toX,
                fromY, toY, pivotX, pivotY);

        mAnimation.setInterpolator(inter);
        mAnimation.setDuration(duration);
        mAnimation.setStartOffset(startOffset);
        mAnimation.setRepeatCount(repateCount);
        // fillAfter keeps the final scale once the animation ends; without it the view returns to
        // its original size.
        mAnimation.setFillAfter(fillAfter);

        return mAnimation;
    }

    public static void animateTextView(int initialValue, int finalValue,
                                       final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue,
                finalValue);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the current integer zero-padded to five digits, so 42 becomes
                // 00042; longer numbers are not cut.
                textview.setText(String.format("%05d", valueAnimator.getAnimatedValue()));
            }

        });
        valueAnimator.start();
    }

    public static void translateTextColor(int start, int end, final TextView textview) {
        // ArgbEvaluator blends alpha, red, green and blue separately, so start and end must be
        // packed ARGB color ints, not resource ids.
        ValueAnimator colorAnim = ValueAnimator.ofObject(
                new ArgbEvaluator(), start, end);
        colorAnim.setDuration(1000);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textview.setTextColor((Integer) valueAnimator.getAnimatedValue());
            }

        });

        colorAnim.start();
    }
}
