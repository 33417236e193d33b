/*
 * Points the history dialog's four bound fields at views found by id, and nulls them on unbind.
 * The one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. btnBack and statusBar are bound as plain Views with no type check, while the
 * other two must be a TextView and a RecyclerView. A second unbind throws IllegalStateException.
 */
package com.norrolin.lichviet.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class GiftHistoryDialog_ViewBinding implements Unbinder {
  private GiftHistoryDialog target;

  @UiThread
  public GiftHistoryDialog_ViewBinding(GiftHistoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftHistoryDialog_ViewBinding(GiftHistoryDialog target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.titleHistory = Utils.findRequiredViewAsType(source, R.id.id_title_history, "field 'titleHistory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.titleHistory = null;
    target.recyclerView = null;
    target.statusBar = null;
  }
}
