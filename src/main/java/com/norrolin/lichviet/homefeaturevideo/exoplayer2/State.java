/*
 * Source-only int annotation that limits values to the four Player playback states, so lint flags
 * other ints where State is expected.
 */
package com.norrolin.lichviet.homefeaturevideo.exoplayer2;

import androidx.annotation.IntDef;

import com.google.android.exoplayer2.Player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Player.STATE_IDLE, Player.STATE_BUFFERING, Player.STATE_READY,
        Player.STATE_ENDED})
@Retention(RetentionPolicy.SOURCE)
public @interface State {
}
