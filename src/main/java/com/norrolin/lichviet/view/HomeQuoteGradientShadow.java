/*
 * An ImageView whose height is forced to 41/75 of its measured width after the normal measure
 * pass.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HomeQuoteGradientShadow extends ImageView {

    public HomeQuoteGradientShadow(Context context) {
        super(context);
    }

    public HomeQuoteGradientShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeQuoteGradientShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        // Multiplying before dividing keeps precision, since 41/75 alone is 0 in integer division:
        // width 750 gives 410, and width 100 gives 4100/75 = 54.
        int desiredHeight = desiredWidth * 41/75;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
