/*
 * Hides and shows a material floating action button by sliding it down out of place and back,
 * without changing its visibility. The no-argument hide() and show() animate; the boolean
 * overloads choose between an animated and an instant move. mVisible tracks the requested state,
 * so repeated calls for the same state do nothing, and a call made before the button has a height
 * waits for the next pre-draw pass.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    /**
     * Length of the slide animation in milliseconds.
     */
    private static final int TRANSLATE_DURATION_MILLIS = 200;

    private boolean mVisible = true;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FloatingActionButton(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        hide(true);
    }

    @Override
    public void show() {
        show(true);
    }

    public void hide(boolean animate) {
        toggle(false, animate, false);
    }

    public void show(boolean animate) {
        toggle(true, animate, false);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void toggle(final boolean visible, final boolean animate, boolean force) {
        // force bypasses the same-state check; only the deferred retry passes it.
        if (mVisible != visible || force) {
            mVisible = visible;
            int height = getHeight();
            // With zero height the hidden offset would be only the margin, so the move waits for
            // the first pre-draw, which comes after layout. mVisible is already updated, so calls
            // in between compare against the requested state. If the observer is not alive the
            // move goes ahead with height 0.
            if (height == 0 && !force) {
                // not laid out yet: retry once before the next draw
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                // Removes itself so the retry runs only once; the observer is
                                // fetched again because the one captured earlier may no longer be
                                // alive.
                                currentVto.removeOnPreDrawListener(this);
                            }
                            // force true skips both the same-state check and another deferral,
                            // even if height is still 0.
                            toggle(visible, animate, true);
                            // Returning true lets the current draw proceed.
                            return true;
                        }
                    });
                    return;
                }
            }
            int translationY = 0;
            if (!visible) {
                // Example: height 56 px and bottom margin 16 px move the button 72 px down;
                // showing moves it back to 0.
                translationY = height + getMarginBottom();
            }
            if (animate) {
                animate().setInterpolator(mInterpolator)
                        .setDuration(TRANSLATE_DURATION_MILLIS)
                        .translationY(translationY);
            } else {
                setTranslationY(translationY);
            }
        }
    }

    private int getMarginBottom() {
        // Falls back to 0 when layout params are null or carry no margins.
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * Reports the last requested state, which is set before any animation finishes.
     */
    public boolean isVisible() {
        return mVisible;
    }
}
