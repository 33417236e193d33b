/*
 * An ImageView whose height is forced to three quarters of its measured width, giving a 4:3 shape.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QuoteImageView extends ImageView {

    public QuoteImageView(Context context) {
        super(context);
    }

    public QuoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        // Integer math multiplies first: width 1000 gives 750, and width 101 gives 303/4 = 75.
        setMeasuredDimension(desiredWidth, desiredWidth*3/4);
    }
}
