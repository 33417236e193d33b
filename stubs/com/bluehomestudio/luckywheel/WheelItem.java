// Stand-in for LuckyWheel's WheelItem: one slice, its colour and the picture drawn on it.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
    final int color;
    final Bitmap bitmap;

    public WheelItem(int color, Bitmap bitmap) {
        this.color = color;
        this.bitmap = bitmap;
    }
}
