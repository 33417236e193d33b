/*
 * Connects DetailMoreGameFragment's five annotated view fields to views in its layout, and clears
 * them again on unbind. Each lookup requires the id to exist with the given type, and fails at
 * once with the field name otherwise. unbind may run only once.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.ppclinkads.sample.android.utils.RoundedRectImageView;
import com.minotro.lichvietnam.R;

public class DetailMoreGameFragment_ViewBinding implements Unbinder {
  private DetailMoreGameFragment target;

  public DetailMoreGameFragment_ViewBinding(DetailMoreGameFragment target, View source) {
    this.target = target;

    // imgCover is cast to RoundedRectImageView, so the view with this id in the layout must be of
    // that type.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedRectImageView.class);
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.id_icon_app, "field 'iconApp'", ImageView.class);
    target.titleApp = Utils.findRequiredViewAsType(source, R.id.id_title_app, "field 'titleApp'", TextView.class);
    target.descriptionApp = Utils.findRequiredViewAsType(source, R.id.id_description_app, "field 'descriptionApp'", TextView.class);
    target.buttonOpenApp = Utils.findRequiredViewAsType(source, R.id.id_open_app, "field 'buttonOpenApp'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailMoreGameFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.iconApp = null;
    target.titleApp = null;
    target.descriptionApp = null;
    target.buttonOpenApp = null;
  }
}
