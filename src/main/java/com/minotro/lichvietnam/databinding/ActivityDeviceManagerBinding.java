/*
 * Data binding for the device manager screen: it keeps one final reference to each view of the
 * activity_device_manager layout and offers static factories that either inflate that layout or
 * wrap a root that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. The data binding library then builds the concrete
 * subclass, which fills these fields through the protected constructor.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.minotro.lichvietnam.R;

public abstract class ActivityDeviceManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RoundedImageView imgAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listDevices;

  @NonNull
  public final TextView loginQr;

  @NonNull
  public final TextView logoutAllDevices;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPhonenumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only subclasses call this. Each view is stored as given, so arguments must follow the
   * parameter order exactly; several share the TextView type, so a swapped pair would still
   * compile.
   */
  protected ActivityDeviceManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, RoundedImageView imgAvatar, View line,
      RecyclerView listDevices, TextView loginQr, TextView logoutAllDevices, View statusBar,
      TextView tvLogout, TextView tvNote, TextView tvPhonenumber, TextView tvTitle,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgAvatar = imgAvatar;
    this.line = line;
    this.listDevices = listDevices;
    this.loginQr = loginQr;
    this.logoutAllDevices = logoutAllDevices;
    this.statusBar = statusBar;
    this.tvLogout = tvLogout;
    this.tvNote = tvNote;
    this.tvPhonenumber = tvPhonenumber;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  /**
   * Delegates to the four-argument overload with the library's default binding component.
   * attachToRoot follows LayoutInflater rules: when true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManagerBinding>inflateInternal(inflater, R.layout.activity_device_manager, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_device_manager instead of inflating a new one; the
   * layout id passed on lets the library choose the matching binding class.
   */
  public static ActivityDeviceManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceManagerBinding)bind(component, view, R.layout.activity_device_manager);
  }
}
