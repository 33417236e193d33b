package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

// Stand-in for Google Mobile Ads (AdMob) RewardedVideoAd: loads fail ("no fill") and nothing is
// ever rewarded. Only a test may change that, with setFilledForTest(true): loads then succeed and
// show() plays the video to the end (opened, rewarded, closed), all on the main thread.
public class RewardedVideoAd {
    private static boolean filledForTest;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Test hook: whether loads succeed and shown videos reward the user. */
    public static void setFilledForTest(boolean filled) {
        filledForTest = filled;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = filledForTest;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
