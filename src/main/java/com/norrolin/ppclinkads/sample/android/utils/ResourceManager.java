/*
 * Lazily created singleton holding screen and status bar sizes in pixels; the public fields stay
 * zero until initResource runs with an activity.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen and status bar sizes, in pixels, read from the activity.
 */
public class ResourceManager {
    private static ResourceManager instance;

    public int screenWidth, screenHeight, statusbarHeight;

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void initResource(Activity activity) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The status bar height comes from the platform's status_bar_height dimen, looked up by
        // name; getIdentifier returns 0 when no such resource exists, so the height then falls
        // back to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusbarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
