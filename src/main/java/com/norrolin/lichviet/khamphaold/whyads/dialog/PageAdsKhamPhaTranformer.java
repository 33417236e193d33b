/*
 * Shrinks ViewPager pages lying beyond one page from centre to 75% and restores the page exactly
 * at centre to full size.
 */
package com.norrolin.lichviet.khamphaold.whyads.dialog;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class PageAdsKhamPhaTranformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float v) {
        if (v > 1 || v < -1) {
            ViewCompat.setScaleX(view, 0.75f);
            ViewCompat.setScaleY(view, 0.75f);
        } else if (v == 0) {
            ViewCompat.setScaleX(view, 1f);
            ViewCompat.setScaleY(view, 1f);
        }

    }
}
