package com.norrolin.lichviet.game.pikachu.Animation;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

/** A short swell of the view to 120% and back, played on the score box when points are added. */
public class PulseAppAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f, 1f));
    }
}
