/*
 * Gives callers the name and range text views of one row. A static inflate creates that row from
 * item_zodiac_tuvi and returns it as this binding type.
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
 * Binding of item_zodiac_tuvi: one two-hour period.
 */
public abstract class ItemZodiacTuviBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRange;

  /**
   * tvName comes before tvRange; swapping the arguments would swap the fields.
   */
  protected ItemZodiacTuviBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvRange = tvRange;
  }

  @NonNull
  public static ItemZodiacTuviBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters and takes the row only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemZodiacTuviBinding>inflateInternal(inflater, R.layout.item_zodiac_tuvi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
