// Stand-in for LuckyWheel: a wheel of coloured slices under an arrow at the top. rotateWheelTo(n, k)
// spins it (k extra full turns) until slice n (from 1, in the order of addWheelItems) stops under the
// arrow, then tells the listener. rotateWheelToV2 spins it on with no target until rotateWheelTo
// gives one. isRotate is true from the start of a spin until it ends.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class LuckyWheel extends FrameLayout {
    private static final int BASE_TURNS = 4;

    private final WheelView wheelView;
    private final ImageView arrow;
    private OnLuckyWheelReachTheTarget listener;
    private boolean rotate;

    public LuckyWheel(Context context) {
        this(context, null);
    }

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(1, 0);
        path.lineTo(0.5f, 1);
        path.close();
        ShapeDrawable triangle = new ShapeDrawable(new PathShape(path, 1, 1));
        triangle.getPaint().setColor(Color.DKGRAY);
        triangle.setIntrinsicWidth(size);
        triangle.setIntrinsicHeight(size);
        arrow = new ImageView(context);
        arrow.setImageDrawable(triangle);
        addView(arrow, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void addWheelItems(List<WheelItem> items) {
        wheelView.items.addAll(items);
        wheelView.invalidate();
    }

    public ImageView getArrow() {
        return arrow;
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void rotateWheelTo(int target, int extraTurns) {
        float sweep = 360f / wheelView.items.size();
        float from = wheelView.getRotation() % 360;
        float stop = (360 - (target - 0.5f) * sweep) % 360;
        float to = from + (BASE_TURNS + extraTurns) * 360 + (stop - from + 360) % 360;
        spin(ObjectAnimator.ofFloat(wheelView, View.ROTATION, from, to), 4000, new DecelerateInterpolator());
    }

    /** Starts turning at once; the callers pass 0, no target yet, and give it later to rotateWheelTo. */
    public void rotateWheelToV2(int target) {
        float from = wheelView.getRotation() % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(wheelView, View.ROTATION, from, from + 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        spin(animator, 600, new LinearInterpolator());
    }

    private void spin(ObjectAnimator animator, long duration, android.animation.TimeInterpolator interpolator) {
        stopAnimator();
        rotate = true;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onFinishRotation();
                }
            }
        });
        wheelView.animator = animator;
        animator.start();
    }

    /** Ends the spin where the wheel is and tells the listener. */
    public void onFinishRotation() {
        if (rotate) {
            rotate = false;
            if (listener != null) {
                listener.onReachTarget();
            }
        }
    }

    /** Also stops a spin, without telling the listener. */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        stopAnimator();
    }

    private void stopAnimator() {
        if (wheelView.animator != null) {
            wheelView.animator.cancel();
            wheelView.animator = null;
        }
    }
}
