/*
 * Factory Flutter calls to build a NativeAdView, passing the view id and the creation arguments
 * cast to a string-keyed map.
 */
package com.norrolin.lichviet.view;

import android.content.Context;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class NativeViewFactory extends PlatformViewFactory {
  @Nonnull
  @Override
  public PlatformView create(@Nonnull Context context, int id, @Nullable Object args) {
    // Unchecked cast; a null args simply gives a null map.
    final Map<String, Object> creationParams = (Map<String, Object>) args;
    return new NativeAdView(context, id, creationParams);
  }

    protected NativeViewFactory() {
        // Passes no message codec to the superclass.
        super(null);
    }
}
