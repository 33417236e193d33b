package com.norrolin.lichviet.homefeaturevideo.youtube.common;

import android.graphics.Point;
import android.view.Display;

public class ScreenHelper {

    /**
     * A screen wider than tall (landscape) plays videos in the big player.
     */
    public static boolean shouldUseBigPlayer(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.x > size.y;
    }
}
