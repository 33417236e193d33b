/*
 * Wires InfoActivity to its layout through ButterKnife. The constructor finds the header, the
 * WebView and the back icon by id, and gives the back icon a debounced listener that calls
 * clickBack. unbind nulls the target first, so a second call throws, and then clears the fields
 * and the listener.
 */
package com.norrolin.lichviet.minigame.pikachu;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Keeps the back icon so that unbind can detach its listener.
   */
  private View view7f0a079b;

  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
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
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.webView = null;

    view7f0a079b.setOnClickListener(null);
    view7f0a079b = null;
  }
}
