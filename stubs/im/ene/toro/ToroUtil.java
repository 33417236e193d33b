// Stand-in for the Toro library's ToroUtil (video lists); only the member the app calls.
package im.ene.toro;

public final class ToroUtil {
    public static <T> T checkNotNull(T object) {
        if (object == null) throw new NullPointerException();
        return object;
    }
}
