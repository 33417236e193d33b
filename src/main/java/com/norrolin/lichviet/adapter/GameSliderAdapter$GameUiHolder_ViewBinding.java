/*
 * Fills a GameUiHolder's six view fields from one inflated game tile and, on unbind, clears them
 * so the holder no longer references those views.
 */
package com.norrolin.lichviet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class GameSliderAdapter$GameUiHolder_ViewBinding implements Unbinder {
  private GameSliderAdapter.GameUiHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type, so the tile layout must contain all six ids.
   */
  public GameSliderAdapter$GameUiHolder_ViewBinding(GameSliderAdapter.GameUiHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    // The crown field reads id ivCrow, the same id the holder's @BindView uses.
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.ivCrow, "field 'ivCrown'", ImageView.class);
    target.rlThumb = Utils.findRequiredViewAsType(source, R.id.rlThumb, "field 'rlThumb'", RelativeLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameSliderAdapter.GameUiHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivThumb = null;
    target.ivLock = null;
    target.ivCrown = null;
    target.rlThumb = null;
    target.llName = null;
  }
}
