/*
 * Builds an Android HardwareRenderer through one static method, returning a new instance per call.
 */
package app.render;

import android.graphics.HardwareRenderer;

public abstract class HardwareRendererFactory {
    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }
}
