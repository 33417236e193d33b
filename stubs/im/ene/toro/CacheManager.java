// Stand-in for the Toro library's CacheManager: the key under which a list keeps playback states.
package im.ene.toro;

public interface CacheManager {
    CacheManager DEFAULT = new CacheManager() {
    };
}
