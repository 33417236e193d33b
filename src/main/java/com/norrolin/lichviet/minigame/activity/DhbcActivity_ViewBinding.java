/*
 * Wires DhbcActivity's three view fields by looking up their IDs in the decor view or a given
 * root. findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls those
 * fields and can run only once per binding.
 */
package com.norrolin.lichviet.minigame.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.minotro.lichvietnam.R;

public class DhbcActivity_ViewBinding implements Unbinder {
  private DhbcActivity target;

  public DhbcActivity_ViewBinding(DhbcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DhbcActivity_ViewBinding(DhbcActivity target, View source) {
    this.target = target;

    target.fblResult = Utils.findRequiredViewAsType(source, R.id.fblResult, "field 'fblResult'", FlexboxLayout.class);
    target.fblKey = Utils.findRequiredViewAsType(source, R.id.fblKey, "field 'fblKey'", FlexboxLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    DhbcActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fblResult = null;
    target.fblKey = null;
    target.ivThumb = null;
  }
}
