/*
 * Binds HomeFeatureVideoFragment's six view fields from the given layout by id and nulls them on
 * unbind. A missing or wrongly typed view throws at bind time, with the field name in the message.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class HomeFeatureVideoFragment_ViewBinding implements Unbinder {
    private HomeFeatureVideoFragment target;

    public HomeFeatureVideoFragment_ViewBinding(HomeFeatureVideoFragment target, View source) {
        this.target = target;

        target.mainView = Utils.findRequiredView(source, R.id.id_mainview, "field 'mainView'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imageView'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.id_play, "field 'imgPlay'", ImageView.class);
        target.featureVideo = Utils.findRequiredViewAsType(source, R.id.layout_feature, "field 'featureVideo'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFeatureVideoFragment target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no view references, and its own code must not touch these
        // fields until they are bound again.
        target.mainView = null;
        target.imageView = null;
        target.imgPlay = null;
        target.featureVideo = null;
        target.title = null;
        target.tvContent = null;
    }
}
