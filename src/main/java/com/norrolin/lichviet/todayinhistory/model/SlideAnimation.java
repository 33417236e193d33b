/*
 * Animates a view's height and width linearly from start sizes to target sizes, and gives a second
 * view the same height on each frame. applyTransformation computes the interpolated sizes, writes
 * them into the layout params of both views and requests layout. The second view's width is never
 * changed.
 */
package com.norrolin.lichviet.todayinhistory.model;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideAnimation extends Animation {

    View mView;
    View mSecondView;
    int mToHeight;
    int mFromHeight;

    int mToWidth;
    int mFromWidth;

    public SlideAnimation(View v,View v2, int fromHeight, int toHeight,int fromWith,int toWidth) {
        mView = v;
        mSecondView = v2;
        mToHeight = toHeight;
        mFromHeight = fromHeight;
        mToWidth = toWidth;
        mFromWidth = fromWith;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A frame is applied while either dimension differs from its target; once both
        // match, nothing changes.
        if(mView.getHeight() != mToHeight || mView.getWidth() != mToWidth) {
            // Linear interpolation: going from 100 to 300 at interpolatedTime 0.5 gives 100 + 200
            // * 0.5 = 200, and the int cast truncates any fraction.
            int newHeight = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
            int newWidth = (int) (mFromWidth + (mToWidth - mFromWidth) * interpolatedTime);
            mView.getLayoutParams().height = newHeight;
            mView.getLayoutParams().width = newWidth;
            mView.requestLayout();
            mSecondView.getLayoutParams().height= newHeight;
            mSecondView.requestLayout();


        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's bounds and not
        // only how it is drawn.
        return true;
    }
}
