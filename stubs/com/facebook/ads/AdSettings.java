package com.facebook.ads;

import java.util.Collection;

// Stand-in for Meta Audience Network AdSettings: test devices, kept for nothing.
public class AdSettings {
    public static void addTestDevices(Collection<String> deviceIdHashes) {
    }
}
