// Stand-in for the Toro library's Container: a RecyclerView that keeps the playback state of each
// list position and the selector of the players allowed to play.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {
    private CacheManager cacheManager;
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private final SparseArray<PlaybackInfo> playbackInfos = new SparseArray<>();

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector;
    }

    public void savePlaybackInfo(int order, PlaybackInfo playbackInfo) {
        if (playbackInfo != null) playbackInfos.put(order, playbackInfo);
    }

    public PlaybackInfo getPlaybackInfo(int order) {
        return playbackInfos.get(order, new PlaybackInfo());
    }
}
