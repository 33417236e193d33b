package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Called once a rewarded video has been watched to the end.
 */
public interface OnWatchedAdsListener {
    void onWatched();
}
