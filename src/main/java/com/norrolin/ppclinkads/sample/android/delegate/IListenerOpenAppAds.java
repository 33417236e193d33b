/*
 * Callbacks an open-app ad flow uses to report that the ad was dismissed, that it failed to show,
 * or that waiting for it has ended.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface IListenerOpenAppAds {
    void onAdDismissedFullScreenContent();
    void onAdFailedToShowFullScreenContent();
    void onFinishWaitAds();
}
