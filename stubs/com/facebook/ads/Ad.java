package com.facebook.ads;

// Stand-in for Meta Audience Network Ad: any ad, as handed to listeners.
public interface Ad {
}
