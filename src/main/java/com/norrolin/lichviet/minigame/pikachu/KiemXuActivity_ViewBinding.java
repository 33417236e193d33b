/*
 * Wires KiemXuActivity to its layout through ButterKnife. The constructor assigns the header and
 * the RecyclerView, then gives the history icon and the back icon debounced listeners that call
 * clickHistory and clickBack. Both icon views are kept in fields so that unbind can detach their
 * listeners. unbind nulls the target first, so a second call throws IllegalStateException, and
 * then clears the two bound fields and both listeners.
 */
package com.norrolin.lichviet.minigame.pikachu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class KiemXuActivity_ViewBinding implements Unbinder {
  private KiemXuActivity target;

  private View view7f0a07a1;

  private View view7f0a079b;

  public KiemXuActivity_ViewBinding(KiemXuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KiemXuActivity_ViewBinding(final KiemXuActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when the layout lacks the id, and the description string names
    // the field or method involved.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHistory, "method 'clickHistory'");
    view7f0a07a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    view7f0a079b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    KiemXuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.rvItem = null;

    view7f0a07a1.setOnClickListener(null);
    view7f0a07a1 = null;
    view7f0a079b.setOnClickListener(null);
    view7f0a079b = null;
  }
}
