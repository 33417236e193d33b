/*
 * Binds and clears the title and description views of one lucky wheel history row held by a
 * HistoryLuckyWheelHolder.
 */
package com.norrolin.lichviet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

/**
 * Assigns a history row's view fields (what ButterKnife's processor generates for the @BindView fields).
 */
public class HistoryLuckyWheelAdapter$HistoryLuckyWheelHolder_ViewBinding implements Unbinder {
  private HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target;

  @UiThread
  public HistoryLuckyWheelAdapter$HistoryLuckyWheelHolder_ViewBinding(HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder stops referencing the row's views.
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
