/*
 * ImageView that always measures square, using the width its parent allows for both sides.
 */
package com.norrolin.lichviet.lixi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Overrides whatever height super computed, so a width of 200 gives a 200 by 200 view
        // regardless of heightMeasureSpec.
        setMeasuredDimension(width, width);
    }
}
