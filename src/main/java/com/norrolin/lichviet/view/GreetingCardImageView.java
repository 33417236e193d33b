/*
 * A rounded image view whose height always follows its measured width at a ratio of 391 to 320,
 * whatever height the layout asked for.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class GreetingCardImageView extends RoundedImageView {

    public GreetingCardImageView(Context context) {
        super(context);
    }

    public GreetingCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetingCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The int product is divided as a float and then truncated: width 320 gives 391, and width
        // 100 gives 39100/320 = 122.1875, so 122.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * 391/320f));
    }
}
