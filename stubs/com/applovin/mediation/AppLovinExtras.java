package com.applovin.mediation;

import android.os.Bundle;

// Stand-in for AppLovinExtras of AdMob mediation: the AppLovin extras of an ad request.
public class AppLovinExtras {
    public static class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mute_audio", muteAudio);
            return bundle;
        }
    }
}
