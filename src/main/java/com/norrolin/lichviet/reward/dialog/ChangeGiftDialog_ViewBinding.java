/*
 * ButterKnife binding for ChangeGiftDialog: the constructor finds each annotated view and stores
 * it in the dialog's fields, and wires ivHistory to clickHistory. unbind clears those fields and
 * the listener; it can run only once, because a second call throws IllegalStateException.
 */
package com.norrolin.lichviet.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class ChangeGiftDialog_ViewBinding implements Unbinder {
  private ChangeGiftDialog target;

  private View historyView;

  @UiThread
  public ChangeGiftDialog_ViewBinding(ChangeGiftDialog target) {
    // Searches the window's decor view, which holds the layout set by setContentView, so the
    // dialog must set its content before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGiftDialog_ViewBinding(final ChangeGiftDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an id missing from the layout throws at bind time, so layout edits
    // must keep these ids.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.id_coin, "field 'tvCoin'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.cardVip = Utils.findRequiredViewAsType(source, R.id.cardVip, "field 'cardVip'", CardView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvVipTitle'", TextView.class);
    target.tvVipXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvVipXu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHistory, "method 'clickHistory'");
    historyView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps starts a single
    // history request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.recyclerView = null;
    target.tvCoin = null;
    target.statusBar = null;
    target.cardVip = null;
    target.tvVipTitle = null;
    target.tvVipXu = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the dialog.
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
