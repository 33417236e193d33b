/*
 * Fills CheckShowGooddayDialog's annotated view fields by id and nulls them again on unbind. Every
 * lookup is required, so a layout lacking one of the ids, or holding a view of the wrong type,
 * fails at bind time instead of leaving a null field.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class CheckShowGooddayDialog_ViewBinding implements Unbinder {
    private CheckShowGooddayDialog target;

    @UiThread
    public CheckShowGooddayDialog_ViewBinding(CheckShowGooddayDialog target) {
        // Searches the dialog's whole window from its decor view, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckShowGooddayDialog_ViewBinding(CheckShowGooddayDialog target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is not found.
        target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.upgradePro = Utils.findRequiredViewAsType(source, R.id.id_upgrade_pro, "field 'upgradePro'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'content'", TextView.class);
        target.showAds = Utils.findRequiredViewAsType(source, R.id.id_click_show_ads, "field 'showAds'", TextView.class);
        target.titleShowAds = Utils.findRequiredViewAsType(source, R.id.id_title_show_ads, "field 'titleShowAds'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.id_icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CheckShowGooddayDialog target = this.target;
        // Clearing target before the fields makes a second unbind throw here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewClose = null;
        target.layoutContent = null;
        target.upgradePro = null;
        target.title = null;
        target.content = null;
        target.showAds = null;
        target.titleShowAds = null;
        target.imgClose = null;
        target.icon = null;
    }
}
