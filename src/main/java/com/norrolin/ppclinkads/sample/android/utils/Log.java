/*
 * Forwards each level's call to android.util.Log, using the fixed tag whenever the caller gives no
 * tag.
 */
package com.norrolin.ppclinkads.sample.android.utils;

/**
 * android.util.Log with a default tag for one-argument calls.
 */
public class Log {
    /**
     * Tag shared by the one-argument overloads, so their lines can be filtered together in logcat.
     */
    private static final String TAG = "ppclinkads";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
