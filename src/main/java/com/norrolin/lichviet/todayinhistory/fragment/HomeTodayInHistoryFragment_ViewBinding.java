/*
 * Binds three views from an inflated layout onto a HomeTodayInHistoryFragment's fields and later
 * clears them. The constructor looks up each view by resource id with ButterKnife's required
 * lookup, which throws if the view is missing or has another type. unbind is meant to follow
 * construction exactly once.
 */
package com.norrolin.lichviet.todayinhistory.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.HomeQuotationLayout;
import com.minotro.lichvietnam.R;

public class HomeTodayInHistoryFragment_ViewBinding implements Unbinder {
    private HomeTodayInHistoryFragment target;

    public HomeTodayInHistoryFragment_ViewBinding(HomeTodayInHistoryFragment target, View source) {
        this.target = target;

        target.mainView = Utils.findRequiredViewAsType(source, R.id.id_mainview, "field 'mainView'", HomeQuotationLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imageView'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeTodayInHistoryFragment target = this.target;
        // Because target is nulled just below, a second unbind call fails here instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainView = null;
        target.imageView = null;
        target.tvContent = null;
    }
}
