/*
 * ButterKnife binder that fills the three view fields of DailyCalendarMoreDialog by resource id
 * and clears them in unbind(), which may run only once.
 */
package com.norrolin.lichviet.dailycalendar.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DailyCalendarMoreDialog_ViewBinding implements Unbinder {
  private DailyCalendarMoreDialog target;

  public DailyCalendarMoreDialog_ViewBinding(DailyCalendarMoreDialog target) {
    // The single-argument form searches the dialog window's decor view, so the content view has to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DailyCalendarMoreDialog_ViewBinding(DailyCalendarMoreDialog target, View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_more, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyCalendarMoreDialog target = this.target;
    // A repeat unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.layoutContent = null;
    target.recyclerView = null;
  }
}
