package com.google.ads.mediation.inmobi;

// Stand-in for the InMobi adapter of AdMob mediation: only named as the key of its extras.
public class InMobiAdapter {
}
