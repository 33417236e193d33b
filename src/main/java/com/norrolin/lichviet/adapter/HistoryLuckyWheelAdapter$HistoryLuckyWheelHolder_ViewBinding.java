package com.norrolin.lichviet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

/**
 * Binds tvTitle and tvDesc from item_lucky_wheel_history. Each lookup throws if the view is
 * missing or has a different type.
 */
public class HistoryLuckyWheelAdapter$HistoryLuckyWheelHolder_ViewBinding implements Unbinder {
  private HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target;

  public HistoryLuckyWheelAdapter$HistoryLuckyWheelHolder_ViewBinding(
      HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
