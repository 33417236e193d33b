/*
 * A RelativeLayout whose height is always set to four fifths of its measured width, whatever
 * height the parent offers.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer arithmetic truncates: a width of 500 gives 400, and a width of 333 gives 1332 /
        // 5 = 266.
        int height = width * 4 / 5;
        setMeasuredDimension(width, height);
        getParent().requestLayout();
    }

}
