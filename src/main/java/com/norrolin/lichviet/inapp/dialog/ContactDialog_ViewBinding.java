/*
 * Wires the ContactDialog fields to views in its layout and clears them again on unbind. Each view
 * is looked up by id in the source view. A missing required view, or one of the wrong type, makes
 * the lookup throw rather than leave a null field.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class ContactDialog_ViewBinding implements Unbinder {
  private ContactDialog target;

  public ContactDialog_ViewBinding(ContactDialog target) {
    // With no explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDialog_ViewBinding(ContactDialog target, View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.id_facebook, "field 'layoutFacebook'", LinearLayout.class);
    target.layoutZalo = Utils.findRequiredViewAsType(source, R.id.id_zalo, "field 'layoutZalo'", LinearLayout.class);
    target.layoutVider = Utils.findRequiredViewAsType(source, R.id.id_viber, "field 'layoutVider'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.id_contact, "field 'layoutContact'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactDialog target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.layoutContent = null;
    target.layoutFacebook = null;
    target.layoutZalo = null;
    target.layoutVider = null;
    target.layoutContact = null;
  }
}
