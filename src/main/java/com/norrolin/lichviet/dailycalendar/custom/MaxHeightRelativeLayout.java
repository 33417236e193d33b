/*
 * RelativeLayout that caps its own measured height at maxHeightDp, converted to pixels. The value
 * comes from index 0 of the MaxHeightLinearLayout styleable or from setMaxHeightDp. In onMeasure
 * the parent's height spec is replaced by an AT_MOST spec at that cap.
 */
package com.norrolin.lichviet.dailycalendar.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.florent37.materialviewpager.Utils;
import com.minotro.lichvietnam.R;

public class MaxHeightRelativeLayout extends RelativeLayout {

    private int maxHeightDp;

    /**
     * Without attributes maxHeightDp stays 0 until setMaxHeightDp is called.
     */
    public MaxHeightRelativeLayout(Context context) {
        super(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MaxHeightLinearLayout, 0, 0
        );

        try {
            // Reads index 0 of the styleable and defaults to 0 when the attribute is absent.
            maxHeightDp = array.getInteger(0, 0);
        } finally {
            array.recycle();
        }
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped entirely. With maxHeightDp at 0 the cap is 0 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Utils.dpToPx(maxHeightDp, getContext()), MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeightDp(int maxHeightDp) {
        this.maxHeightDp = maxHeightDp;
        // invalidate() schedules a redraw, and the new cap takes effect at the next measure pass.
        invalidate();
    }
}
