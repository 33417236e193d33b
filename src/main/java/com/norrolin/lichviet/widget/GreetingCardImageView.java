/*
 * Extends a rounded image view so that its height always follows from its measured width; any
 * height constraint from the parent is overridden after the normal measure pass.
 */
package com.norrolin.lichviet.widget;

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

        // Keep a fixed 4:5 aspect ratio based on the measured width
        int measuredWidth = getMeasuredWidth();
        // The cast truncates, so a width of 401 px gives 501 px (501.25 rounded down), while a
        // width of 400 px gives exactly 500 px.
        setMeasuredDimension(measuredWidth,(int)(measuredWidth*1.25));
    }
}
