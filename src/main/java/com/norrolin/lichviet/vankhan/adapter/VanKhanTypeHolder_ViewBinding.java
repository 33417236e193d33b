/*
 * Binds a VanKhanTypeHolder's title text view and image view from a row view by resource id, and
 * sets both back to null on unbind.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class VanKhanTypeHolder_ViewBinding implements Unbinder {
    private VanKhanTypeHolder target;

    public VanKhanTypeHolder_ViewBinding(VanKhanTypeHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_van_khan, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_van_khan, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        VanKhanTypeHolder target = this.target;
        // A second unbind throws because target is nulled on the first call; the constructor's
        // lookups throw instead if either view is missing or of the wrong type.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imageView = null;
    }
}
