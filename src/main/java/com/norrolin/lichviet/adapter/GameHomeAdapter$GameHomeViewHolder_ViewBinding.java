/*
 * Binds a GameHomeViewHolder's name, thumbnail and status views by id when it is constructed, and
 * clears them on unbind, which may run only once.
 */
package com.norrolin.lichviet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class GameHomeAdapter$GameHomeViewHolder_ViewBinding implements Unbinder {
  private GameHomeAdapter.GameHomeViewHolder target;

  @UiThread
  public GameHomeAdapter$GameHomeViewHolder_ViewBinding(GameHomeAdapter.GameHomeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, and the field
    // description goes into the error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHomeAdapter.GameHomeViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivThumb = null;
    target.ivStatus = null;
  }
}
