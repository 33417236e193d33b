/*
 * Assigns the three TextView fields of the calendar-type dialog from its layout and clears them
 * again on unbind. Each lookup requires the id to exist and the view to be a TextView, and unbind
 * can succeed only once per binding.
 */
package com.norrolin.lichviet.dialog.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class ChooseTypeCalendarDialog_ViewBinding implements Unbinder {
  private ChooseTypeCalendarDialog target;

  public ChooseTypeCalendarDialog_ViewBinding(ChooseTypeCalendarDialog target) {
    // Uses the decor view as root, so the dialog must have called setContentView before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTypeCalendarDialog_ViewBinding(ChooseTypeCalendarDialog target, View source) {
    this.target = target;

    target.tvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'tvTuan'", TextView.class);
    target.tvThang = Utils.findRequiredViewAsType(source, R.id.tv_thang, "field 'tvThang'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseTypeCalendarDialog target = this.target;
    // A second unbind reaches this check because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTuan = null;
    target.tvThang = null;
    target.tvClose = null;
  }
}
