/*
 * Builds a new Android RenderNode named by the caller's tag through one static method.
 */
package app.render;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode createRenderNode(String tag) {
        return new RenderNode(tag);
    }
}
