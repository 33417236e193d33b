/*
 * Supplies Android view animations, either by inflating XML animation resources through a Context
 * or by building alpha and translate animations in code. Each call returns a fresh Animation, so
 * one caller can change or start its animation without touching another's. The code-built slide
 * animations move a view by one whole parent width or height and return it to its own place, or
 * the reverse. Each slide runs for 300 ms and speeds up as it goes.
 */
package com.norrolin.lichviet.util;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.minotro.lichvietnam.R;

public class AnimationManager {

	/**
	 * Inflates the fade_in resource, so the context must be able to resolve this app's resources.
	 */
	public static Animation fadeInAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.fade_in);
	}
	
	public static Animation fadeInAnimation() {
		// Starts at 70% opacity rather than fully transparent, so the view only brightens slightly
		// over 200 ms.
		Animation fadeInAnimation = new AlphaAnimation(0.7f, 1.0f);
		fadeInAnimation.setDuration(200);
		return fadeInAnimation;
	}
	
	public static Animation fadeInBlurAnimation() {
		// The same idea as fadeInAnimation(), but it starts dimmer (60%) and runs longer (300 ms).
		Animation fadeInAnimation = new AlphaAnimation(0.6f, 1.0f);
		fadeInAnimation.setDuration(300);
		return fadeInAnimation;
	}
	
	public static Animation fadeOutAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.fade_out);
	}
	
	public static Animation growFromMiddle(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
	}

	public static Animation inFromBottomAnimation() {
		// Y goes from 1.0 times the parent height below the view's own position to 0, so the view
		// rises into place; X stays fixed.
		Animation inFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromBottom.setDuration(300);
		// AccelerateInterpolator starts slowly and speeds up, so the view reaches its end point at
		// full speed.
		inFromBottom.setInterpolator(new AccelerateInterpolator());
		return inFromBottom;
	}

	public static Animation inFromLeftAnimation() {
		// X goes from -1.0 parent width to 0, so the view enters from the left edge.
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(300);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation inFromRightAnimation() {
		// X goes from +1.0 parent width to 0, so the view enters from the right.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(300);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation inFromTopAnimation() {
		// Y goes from -1.0 parent height to 0, so the view drops in from above.
		Animation inFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromTop.setDuration(300);
		inFromTop.setInterpolator(new AccelerateInterpolator());
		return inFromTop;
	}

	public static Animation outToBottomAnimation() {
		// The view ends one parent height below its place. fillAfter is left at its default here,
		// so the view jumps back after the animation unless the caller hides it.
		Animation outToBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f);
		outToBottom.setDuration(300);
		outToBottom.setInterpolator(new AccelerateInterpolator());
		return outToBottom;
	}

	public static Animation outToLeftAnimation() {
		// X goes from 0 to -1.0 parent width, so the view leaves past the left edge.
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(300);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	public static Animation outToRightAnimation() {
		// X goes from 0 to +1.0 parent width, so the view leaves to the right.
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(300);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	public static Animation outToTopAnimation() {
		// Y goes from 0 to -1.0 parent height, so the view leaves through the top.
		Animation outToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f);
		outToTop.setDuration(300);
		outToTop.setInterpolator(new AccelerateInterpolator());
		return outToTop;
	}
	
	public static Animation pushDownIn(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.home_push_down_in);
	}
	
	public static Animation pushUpOut(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.home_push_up_out);
	}

	public static Animation rotateCenter(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.rotate_center);
	}
	
	public static Animation rotateCorner(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.rotate_corner);
	}
	
	public static Animation shrinkToMiddle(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.shrink_to_middle);
	}

	public static Animation translateAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.translate);
	}
}
