/*
 * Holds final references to the views of the ansaotuvi_fragment layout, plus a slot for an
 * AnSaoTuViViewModel, on top of the data binding base class. Instances come from inflate, which
 * builds the layout through ViewDataBinding.inflateInternal, or from bind, which wraps a view that
 * is already inflated. The constructor stores each view once in a final field. getViewmodel reads
 * the protected mViewmodel field, and setViewmodel is abstract, so the concrete subclass supplies
 * how a view model is stored and applied.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.viewmodel.AnSaoTuViViewModel;
import com.minotro.lichvietnam.R;

public abstract class AnsaotuviFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ansaotuvi;

  @NonNull
  public final RelativeLayout bgrBirthday;

  @NonNull
  public final RelativeLayout bgrGender;

  @NonNull
  public final RelativeLayout bgrHours;

  @NonNull
  public final RelativeLayout bgrName;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView chooseHbirthday;

  @NonNull
  public final ImageView chooseHours;

  @NonNull
  public final ImageView corner1;

  @NonNull
  public final ImageView corner2;

  @NonNull
  public final ImageView corner3;

  @NonNull
  public final ImageView corner4;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView female;

  @NonNull
  public final ImageView hoavan;

  @NonNull
  public final ImageView iconBirthday;

  @NonNull
  public final ImageView iconGender;

  @NonNull
  public final ImageView iconHours;

  @NonNull
  public final ImageView iconName;

  @NonNull
  public final View line;

  @NonNull
  public final TextView male;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHours;

  protected AnSaoTuViViewModel mViewmodel;

  protected AnsaotuviFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ansaotuvi, RelativeLayout bgrBirthday, RelativeLayout bgrGender,
      RelativeLayout bgrHours, RelativeLayout bgrName, AppCompatImageView btnBack,
      ImageView chooseHbirthday, ImageView chooseHours, ImageView corner1, ImageView corner2,
      ImageView corner3, ImageView corner4, EditText edtName, TextView female, ImageView hoavan,
      ImageView iconBirthday, ImageView iconGender, ImageView iconHours, ImageView iconName,
      View line, TextView male, View statusBar, ImageView title, TextView tvBirthday,
      TextView tvHours) {
    // The base constructor must run first; _localFieldCount is passed straight through to
    // ViewDataBinding and is not used here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ansaotuvi = ansaotuvi;
    this.bgrBirthday = bgrBirthday;
    this.bgrGender = bgrGender;
    this.bgrHours = bgrHours;
    this.bgrName = bgrName;
    this.btnBack = btnBack;
    this.chooseHbirthday = chooseHbirthday;
    this.chooseHours = chooseHours;
    this.corner1 = corner1;
    this.corner2 = corner2;
    this.corner3 = corner3;
    this.corner4 = corner4;
    this.edtName = edtName;
    this.female = female;
    this.hoavan = hoavan;
    this.iconBirthday = iconBirthday;
    this.iconGender = iconGender;
    this.iconHours = iconHours;
    this.iconName = iconName;
    this.line = line;
    this.male = male;
    this.statusBar = statusBar;
    this.title = title;
    this.tvBirthday = tvBirthday;
    this.tvHours = tvHours;
  }

  /**
   * Abstract, so the concrete subclass decides how a new or null view model is stored and pushed
   * to the bound views.
   */
  public abstract void setViewmodel(@Nullable AnSaoTuViViewModel viewmodel);

  @Nullable
  public AnSaoTuViViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AnsaotuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload, so callers never
    // handle a component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnsaotuviFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AnsaotuviFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from ansaotuvi_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnsaotuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; every non-bind entry point ends at this call or the
    // two-argument one below, so a layout rename touches only these lines.
    return ViewDataBinding.<AnsaotuviFragmentBinding>inflateInternal(inflater, R.layout.ansaotuvi_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AnsaotuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot build layout params for the root, and attachToRoot
    // is forced to false.
    return ViewDataBinding.<AnsaotuviFragmentBinding>inflateInternal(inflater, R.layout.ansaotuvi_fragment, null, false, component);
  }

  @Deprecated
  public static AnsaotuviFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed to R.layout.ansaotuvi_fragment; the cast assumes the view was
    // inflated from that layout.
    return (AnsaotuviFragmentBinding)bind(component, view, R.layout.ansaotuvi_fragment);
  }
}
