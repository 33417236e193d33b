/*
 * A Flutter platform view showing one large TextView on a white background, labelled with the view
 * id. getView returns that same instance every time.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

import javax.annotation.Nonnull;

public class NativeAdView implements PlatformView {
    @Nonnull
    private final TextView textView;

    NativeAdView(Context context, int id, Map<String, Object> creationParams) {

        textView = new TextView(context);

        textView.setTextSize(72);
        textView.setBackgroundColor(Color.rgb(255, 255, 255));
        textView.setText("Rendered on a native Android view (id: " + id + ")");
    }

    @Nonnull
    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void dispose() {}
}
