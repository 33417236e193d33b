/*
 * Binds HomeEventFragment's view fields to views in the given layout by id and clears them again
 * on unbind. Each lookup throws at bind time, naming the field, when the view is absent or has
 * another type, so a layout change shows up at once.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class HomeEventFragment_ViewBinding implements Unbinder {
    private HomeEventFragment target;

    public HomeEventFragment_ViewBinding(HomeEventFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the error message; the target fields must not
        // be private for this assignment.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.layoutShare = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare'");
        target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventName'", TextView.class);
        target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
        target.tvTimeCompact = Utils.findRequiredViewAsType(source, R.id.tv_event_time_compact, "field 'tvTimeCompact'", TextView.class);
        target.tvTimeFull = Utils.findRequiredViewAsType(source, R.id.tv_event_time_full, "field 'tvTimeFull'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.layoutCover = Utils.findRequiredView(source, R.id.layout_cover, "field 'layoutCover'");
    }

    @Override
    public void unbind() {
        HomeEventFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the fragment holds no view references after unbind.
        target.imgCover = null;
        target.layoutShare = null;
        target.tvEventName = null;
        target.tvEventType = null;
        target.tvTimeCompact = null;
        target.tvTimeFull = null;
        target.cardView = null;
        target.layoutCover = null;
    }
}
