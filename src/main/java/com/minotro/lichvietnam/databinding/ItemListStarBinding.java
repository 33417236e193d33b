/*
 * Gives callers the name and info text views of one row. A static inflate creates that row from
 * item_list_star and returns it as this binding type, with no view model attached.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

/**
 * Binding of item_list_star: one star of a palace.
 */
public abstract class ItemListStarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInfo;

  /**
   * tvName comes before tvInfo; swapping the arguments would swap the fields.
   */
  protected ItemListStarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ItemListStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and receives the row
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemListStarBinding>inflateInternal(inflater, R.layout.item_list_star, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
