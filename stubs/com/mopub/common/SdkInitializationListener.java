package com.mopub.common;

// Stand-in for MoPub SdkInitializationListener.
public interface SdkInitializationListener {
    void onInitializationFinished();
}
