/*
 * ImageView whose height follows its width at an 11:9 ratio, giving a portrait card whatever
 * height the parent offers.
 */
package com.norrolin.lichviet.lixi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomGreetingCardView extends ImageView {
    public CustomGreetingCardView(Context context) {
        super(context);
    }

    public CustomGreetingCardView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public CustomGreetingCardView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Integer math multiplies before dividing, so a width of 300 gives 3300 / 9 = 366,
        // truncated, and the height spec is ignored.
        setMeasuredDimension(width, width*11/9);
    }
}
