/*
 * Binds MonthCalendarItemFragment's recyclerView to the recycler_view_calendar view in the given
 * layout and clears it again on unbind. unbind works once per binding.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class MonthCalendarItemFragment_ViewBinding implements Unbinder {
  private MonthCalendarItemFragment target;

  public MonthCalendarItemFragment_ViewBinding(MonthCalendarItemFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the quoted field name is used in
    // that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_calendar, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthCalendarItemFragment target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
