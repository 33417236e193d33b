package com.jirbo.adcolony;

// Stand-in for the AdColony adapter of AdMob mediation: only named as the key of its extras.
public class AdColonyAdapter {
}
