// Stand-in for ViewPagerIndicator's UnderlinePageIndicator: a bar of 1/n of the width under the bound
// ViewPager's current page, following the pager as it scrolls.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read, so the bar always keeps this colour, whereas the library takes
     * its selected colour from attrs.
     */
    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /** The bar never fades here; the callers only turn fading off. */
    public void setFades(boolean fades) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = getWidth() / (float) count;
        float left = (currentPage + pageOffset) * pageWidth;
        canvas.drawRect(left, 0, left + pageWidth, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
