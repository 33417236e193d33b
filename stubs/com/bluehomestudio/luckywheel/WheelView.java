// Stand-in for LuckyWheel's inner wheel: the slices drawn clockwise from the top, slice 1 first, each
// with its picture; turned by the LuckyWheel's rotation animator.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    final List<WheelItem> items = new ArrayList<>();
    Animator animator;

    WheelView(Context context) {
        super(context);
    }

    /** The running spin, or null. */
    public Animator getAnimationWheelView() {
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float sweep = 360f / items.size();
        oval.set(0, 0, size, size);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            if (item.bitmap != null) {
                float half = radius / 5;
                canvas.save();
                canvas.rotate((i + 0.5f) * sweep, radius, radius);
                oval.set(radius - half, radius * 0.35f - half, radius + half, radius * 0.35f + half);
                canvas.drawBitmap(item.bitmap, null, oval, null);
                canvas.restore();
                oval.set(0, 0, size, size);
            }
        }
    }
}
