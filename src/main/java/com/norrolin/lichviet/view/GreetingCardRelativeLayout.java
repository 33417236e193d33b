/*
 * A LinearLayout whose height is forced to 391/320 of its width after a normal measure pass. The
 * children keep the sizes they were measured with under the original height spec; they are not
 * measured again.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GreetingCardRelativeLayout extends LinearLayout {

    public GreetingCardRelativeLayout(Context context) {
        super(context);
    }

    public GreetingCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetingCardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getMeasuredWidth();
        // For example, a width of 360 gives 140760/320 = 439.875, so the height is 439.
        setMeasuredDimension(desiredWidth, (int) (desiredWidth * 391/320f));
    }
}
