/*
 * Creates an Android MediaPlayer bound to the caller's Context through one static method.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }
}
