// Stand-in for Flutter's io.flutter.plugin.platform.PlatformViewFactory (no Flutter engine is embedded
// here). The callers pass no codec for the creation arguments.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {

    protected PlatformViewFactory(Object createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
