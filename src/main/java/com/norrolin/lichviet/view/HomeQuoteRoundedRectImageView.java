/*
 * A rounded image view that, once it has a drawable, skips the normal measure and sizes itself
 * from the width spec alone. The height becomes 0.5407407 of that width. Without a drawable it
 * measures as usual.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class HomeQuoteRoundedRectImageView extends RoundedImageView {

    public HomeQuoteRoundedRectImageView(Context context) {
        super(context);
    }

    public HomeQuoteRoundedRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getDrawable() != null) {
            // The spec size is taken whatever the mode, so under AT_MOST the view fills the full
            // size it was offered.
            int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // The float product is truncated: width 1080 gives just under 584, so the height is
            // 583.
            int desiredHeight = (int) (desiredWidth * 0.5407407f);

            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
