package com.norrolin.lichviet.countupdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.norrolin.lichviet.util.Utils;

/**
 * The count up/down card: as tall as it is wide, plus the 56dp of an action bar when it holds one.
 */
public class SquareCCLayout extends RelativeLayout {
    private boolean containsActionBar;

    public SquareCCLayout(Context context) {
        super(context);
    }

    public SquareCCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainsActionBar(boolean containsActionBar) {
        this.containsActionBar = containsActionBar;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width + (containsActionBar ? Utils.convertDpToPixel(56, getContext()) : 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
