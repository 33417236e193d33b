package com.mopub.mobileads;

// Stand-in for MoPub MoPubErrorCode: why a load failed (here always no fill).
public enum MoPubErrorCode {
    NO_FILL
}
