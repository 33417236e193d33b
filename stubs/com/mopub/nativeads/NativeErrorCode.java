package com.mopub.nativeads;

// Stand-in for MoPub NativeErrorCode: why a native load failed (here always no fill).
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
