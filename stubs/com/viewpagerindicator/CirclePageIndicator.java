// Stand-in for ViewPagerIndicator's CirclePageIndicator: one dot a page of the bound ViewPager, the
// current one filled (in the colour set by setColorFill once setUseCustomColorFill(true)) and sliding
// along as the pager scrolls. With setAllowClickable(true) a tapped dot opens its page. Page changes
// are passed on to the listener given with setOnPageChangeListener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float pageOffset;
    private int colorFill = Color.WHITE;
    private boolean useCustomColorFill;
    private boolean allowClickable;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only View reads attrs here; the library's XML styling attributes such as radius and colours
     * are ignored, so the radius is always 3 dp.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * There is no check for a missing adapter: the library throws IllegalStateException here,
     * while this stub just draws no dots until the pager has one.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setColorFill(int colorFill) {
        this.colorFill = colorFill;
        invalidate();
    }

    public void setUseCustomColorFill(boolean useCustomColorFill) {
        this.useCustomColorFill = useCustomColorFill;
        invalidate();
    }

    public void setAllowClickable(boolean allowClickable) {
        this.allowClickable = allowClickable;
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Centre x of the first dot; dots are 4 radii apart. */
    private float getFirstX() {
        return (getWidth() - (getCount() - 1) * 4 * radius) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(getCount() * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fill = useCustomColorFill ? colorFill : Color.WHITE;
        float y = getHeight() / 2f;
        paint.setColor(fill);
        paint.setAlpha(90);
        for (int i = 0; i < getCount(); i++) {
            canvas.drawCircle(getFirstX() + i * 4 * radius, y, radius, paint);
        }
        paint.setColor(fill);
        canvas.drawCircle(getFirstX() + (currentPage + pageOffset) * 4 * radius, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowClickable || getCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int page = Math.round((event.getX() - getFirstX()) / (4 * radius));
            viewPager.setCurrentItem(Math.max(0, Math.min(getCount() - 1, page)));
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
