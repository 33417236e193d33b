package com.norrolin.lichviet.homefeaturevideo.youtube.common;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewUtil {

    private ViewUtil() {
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Retries until compareAndSet wins, so two threads never receive the same ID.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                // Returns the value from before the increment, so the first call returns 1.
                return result;
            }
        }
    }

}
