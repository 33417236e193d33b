/*
 * Exposes the views of the cacvongsao_fragment layout as final fields, including twelve
 * VongSaoView instances, alongside a CacVongSaoViewModel slot. inflate creates the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view; both paths end in the
 * protected constructor that fills the fields. The view model is read with getViewmodel, while
 * setViewmodel is abstract and left to the concrete subclass.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.view.customview.VongSaoView;
import com.norrolin.lichviet.tuvi.viewmodel.CacVongSaoViewModel;
import com.minotro.lichvietnam.R;

public abstract class CacvongsaoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgrRow1;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCacVongSao;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVongLocton;

  @NonNull
  public final TextView tvVongThaitue;

  @NonNull
  public final TextView tvVongTuvi;

  @NonNull
  public final VongSaoView vongsao1;

  @NonNull
  public final VongSaoView vongsao10;

  @NonNull
  public final VongSaoView vongsao11;

  @NonNull
  public final VongSaoView vongsao12;

  @NonNull
  public final VongSaoView vongsao2;

  @NonNull
  public final VongSaoView vongsao3;

  @NonNull
  public final VongSaoView vongsao4;

  @NonNull
  public final VongSaoView vongsao5;

  @NonNull
  public final VongSaoView vongsao6;

  @NonNull
  public final VongSaoView vongsao7;

  @NonNull
  public final VongSaoView vongsao8;

  @NonNull
  public final VongSaoView vongsao9;

  /**
   * Read by getViewmodel as is, so a null here reaches callers of the getter.
   */
  protected CacVongSaoViewModel mViewmodel;

  /**
   * The VongSaoView parameters come in string order (1, 10, 11, 12, 2 … 9), not numeric order, so
   * arguments must be passed in exactly this sequence or views land in the wrong fields.
   */
  protected CacvongsaoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrRow1, AppCompatImageView btnBack, View statusBar, TextView tvCacVongSao,
      TextView tvTitle, TextView tvVongLocton, TextView tvVongThaitue, TextView tvVongTuvi,
      VongSaoView vongsao1, VongSaoView vongsao10, VongSaoView vongsao11, VongSaoView vongsao12,
      VongSaoView vongsao2, VongSaoView vongsao3, VongSaoView vongsao4, VongSaoView vongsao5,
      VongSaoView vongsao6, VongSaoView vongsao7, VongSaoView vongsao8, VongSaoView vongsao9) {
    // Must precede the field assignments; the base class receives the component, root and local
    // field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrRow1 = bgrRow1;
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.tvCacVongSao = tvCacVongSao;
    this.tvTitle = tvTitle;
    this.tvVongLocton = tvVongLocton;
    this.tvVongThaitue = tvVongThaitue;
    this.tvVongTuvi = tvVongTuvi;
    this.vongsao1 = vongsao1;
    this.vongsao10 = vongsao10;
    this.vongsao11 = vongsao11;
    this.vongsao12 = vongsao12;
    this.vongsao2 = vongsao2;
    this.vongsao3 = vongsao3;
    this.vongsao4 = vongsao4;
    this.vongsao5 = vongsao5;
    this.vongsao6 = vongsao6;
    this.vongsao7 = vongsao7;
    this.vongsao8 = vongsao8;
    this.vongsao9 = vongsao9;
  }

  /**
   * Abstract, so storing and applying the view model is up to the concrete subclass.
   */
  public abstract void setViewmodel(@Nullable CacVongSaoViewModel viewmodel);

  @Nullable
  public CacVongSaoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CacvongsaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the deprecated four-argument overload
    // that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CacvongsaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached from any parent, so the caller attaches getRoot() where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CacvongsaoFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from cacvongsao_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CacvongsaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cacvongsao_fragment and returns the binding typed to this
    // class.
    return ViewDataBinding.<CacvongsaoFragmentBinding>inflateInternal(inflater, R.layout.cacvongsao_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CacvongsaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root gets no parent-derived layout params.
    return ViewDataBinding.<CacvongsaoFragmentBinding>inflateInternal(inflater, R.layout.cacvongsao_fragment, null, false, component);
  }

  @Deprecated
  public static CacvongsaoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from cacvongsao_fragment.
    return (CacvongsaoFragmentBinding)bind(component, view, R.layout.cacvongsao_fragment);
  }
}
