/*
 * Offers one static method with an empty body; calling it changes nothing.
 */
package app.util;

public abstract class NoOpUtil {
    public static void noOp() {
    }
}
