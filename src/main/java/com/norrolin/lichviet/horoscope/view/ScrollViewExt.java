/*
 * Forwards each scroll change of this ScrollView to one optional listener. The listener gets the
 * view itself and the new and old horizontal and vertical offsets.
 */
package com.norrolin.lichviet.horoscope.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListener;

/**
 * ScrollView that reports its scroll changes to a listener.
 */
public class ScrollViewExt extends ScrollView {

    /**
     * Only one listener is kept. Setting another replaces it, and setting null stops the reports.
     */
    private ScrollViewListener scrollViewListener;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first, so the listener hears of it only after the view
        // has moved.
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling works the same with no listener set; the report is just skipped.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
