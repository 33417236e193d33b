/*
 * Toggles a view between two rotation states, using the view's tag as the state. Each call flips
 * the tag between DEFAULT and RETOTE and runs a 200 ms linear rotation about the view's centre in
 * the matching direction, held at its end.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

    public static final int DEFAULT = 1;
    public static final int RETOTE = 2;

    public static void startAnimationRotate(View imValue , int rotate) {
        // The tag must already hold an Integer before the first call, and any value other than
        // DEFAULT counts as rotated.
        int tag = (int) imValue.getTag();

        if(tag == DEFAULT) {
            imValue.setTag(RETOTE);
            RotateAnimation rotateAnimation = new RotateAnimation(0, rotate, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            imValue.startAnimation(rotateAnimation);
        } else {
            imValue.setTag(DEFAULT);
            RotateAnimation rotateAnimation = new RotateAnimation(rotate, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            imValue.startAnimation(rotateAnimation);
        }
    }
}
