/*
 * Applies a zoom and fade to each ViewPager page according to its offset from the centre, and
 * makes a page fully transparent once it is more than one page width away.
 */
package com.norrolin.lichviet.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade as they slide away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // Scale falls linearly with distance but stops at MIN_SCALE, and alpha maps scale 0.85..1
        // onto 0.5..1. For example, position 0.1 gives scale 0.9 and alpha about 0.67, and any
        // offset of 0.15 or more gives 0.85 and 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = view.getHeight() * (1 - scale) / 2;
        float horzMargin = view.getWidth() * (1 - scale) / 2;
        // A shrunk page moves back toward the centre by its side margin, less half its top margin,
        // so the gap to its neighbour does not widen.
        view.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
