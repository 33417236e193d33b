package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for MoPub AdapterHelper: makes the view of a native ad for a list row.
public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        View view = nativeAd.createAdView(context, parent);
        nativeAd.renderAdView(view);
        nativeAd.prepare(view);
        return view;
    }
}
