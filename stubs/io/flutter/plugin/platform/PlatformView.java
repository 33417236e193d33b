// Stand-in for Flutter's io.flutter.plugin.platform.PlatformView (no Flutter engine is embedded here).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    void dispose();
}
