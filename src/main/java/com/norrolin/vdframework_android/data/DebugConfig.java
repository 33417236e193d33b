package com.norrolin.vdframework_android.data;

/**
 * Debug switch of the ad layer: when on, refused ads explain themselves in a dialog.
 */
public class DebugConfig {
    public static boolean isDebugMode = false;
}
