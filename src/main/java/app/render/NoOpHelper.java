/*
 * Offers one static method whose body is empty, so calls do nothing.
 */
package app.render;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
