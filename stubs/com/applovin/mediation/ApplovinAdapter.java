package com.applovin.mediation;

// Stand-in for the AppLovin adapter of AdMob mediation: only named as the key of its extras.
public class ApplovinAdapter {
}
