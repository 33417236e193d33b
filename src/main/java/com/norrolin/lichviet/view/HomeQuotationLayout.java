/*
 * A RelativeLayout measured almost square: its height is its measured width minus 12dp converted
 * to pixels, after the children have been measured with the original specs.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norrolin.lichviet.khamphaold.util.Utils;

public class HomeQuotationLayout extends RelativeLayout {

    public HomeQuotationLayout(Context context) {
        super(context);
    }

    public HomeQuotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        // If the conversion yields 36 px for 12dp, a width of 1080 gives a height of 1044.
        int desiredHeight = desiredWidth - Utils.convertDpToPixel(12f, getContext());

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
