package com.norrolin.lichviet.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The forward/back ("Tiến"/"Lùi") wheel of the find-a-date screen; its scroll listener gets
 * this class.
 */
public class IncreaseDecreasePicker extends ForeclickPicker {

    public interface OnScrollListener {
        void onScrollStateChange(IncreaseDecreasePicker view, int scrollState);
    }

    public IncreaseDecreasePicker(Context context) {
        super(context);
    }

    public IncreaseDecreasePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(new ForeclickPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(ForeclickPicker view, int scrollState) {
                listener.onScrollStateChange(IncreaseDecreasePicker.this, scrollState);
            }
        });
    }
}
