package com.yuyakaido.android.rruleprocessor;

public final class R {
    private R() {
        // R isn't meant to be instantiated.
    }
}
