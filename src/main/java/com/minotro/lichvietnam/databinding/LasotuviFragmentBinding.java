/*
 * Exposes each view of the chart screen as a final field, fixed once in the constructor. These are
 * three image buttons, twelve CungLaSoTuViView palaces named cung1 to cung12, a plain statusBar
 * view and the text views for the person's data. The view model slot is filled by a subclass
 * through setViewmodel and read back with getViewmodel. The static inflate builds the whole screen
 * from lasotuvi_fragment with the default binding component.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView;
import com.norrolin.lichviet.tuvi.viewmodel.LaSoTuViViewModel;

import com.minotro.lichvietnam.R;

/**
 * Binding of lasotuvi_fragment: the chart grid, the person's data and the chart buttons.
 */
public abstract class LasotuviFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnCacvongsao;

  @NonNull
  public final ImageView btnPerson;

  /**
   * The twelve palaces are separate fields rather than an array, so code that walks them must name
   * each one.
   */
  @NonNull
  public final CungLaSoTuViView cung1;

  @NonNull
  public final CungLaSoTuViView cung2;

  @NonNull
  public final CungLaSoTuViView cung3;

  @NonNull
  public final CungLaSoTuViView cung4;

  @NonNull
  public final CungLaSoTuViView cung5;

  @NonNull
  public final CungLaSoTuViView cung6;

  @NonNull
  public final CungLaSoTuViView cung7;

  @NonNull
  public final CungLaSoTuViView cung8;

  @NonNull
  public final CungLaSoTuViView cung9;

  @NonNull
  public final CungLaSoTuViView cung10;

  @NonNull
  public final CungLaSoTuViView cung11;

  @NonNull
  public final CungLaSoTuViView cung12;

  @NonNull
  public final TextView name;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAmduong;

  @NonNull
  public final TextView tvCuc;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvGio;

  @NonNull
  public final TextView tvMenh;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNamxem;

  @NonNull
  public final TextView year;

  /**
   * Not marked Bindable; the subclass's setViewmodel writes it and raises the property change
   * itself.
   */
  protected LaSoTuViViewModel viewmodel;

  /**
   * The order is the three buttons, then palaces one to twelve, then name, statusBar, the tv views
   * in alphabetical order and year. A subclass passing views in another order would store them
   * under the wrong names.
   */
  protected LasotuviFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, ImageView btnCacvongsao, ImageView btnPerson, CungLaSoTuViView cung1, CungLaSoTuViView cung2, CungLaSoTuViView cung3, CungLaSoTuViView cung4, CungLaSoTuViView cung5, CungLaSoTuViView cung6, CungLaSoTuViView cung7, CungLaSoTuViView cung8, CungLaSoTuViView cung9, CungLaSoTuViView cung10, CungLaSoTuViView cung11, CungLaSoTuViView cung12, TextView name, View statusBar, TextView tvAmduong, TextView tvCuc, TextView tvDay, TextView tvGio, TextView tvMenh, TextView tvMonth, TextView tvNamxem, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCacvongsao = btnCacvongsao;
    this.btnPerson = btnPerson;
    this.cung1 = cung1;
    this.cung2 = cung2;
    this.cung3 = cung3;
    this.cung4 = cung4;
    this.cung5 = cung5;
    this.cung6 = cung6;
    this.cung7 = cung7;
    this.cung8 = cung8;
    this.cung9 = cung9;
    this.cung10 = cung10;
    this.cung11 = cung11;
    this.cung12 = cung12;
    this.name = name;
    this.statusBar = statusBar;
    this.tvAmduong = tvAmduong;
    this.tvCuc = tvCuc;
    this.tvDay = tvDay;
    this.tvGio = tvGio;
    this.tvMenh = tvMenh;
    this.tvMonth = tvMonth;
    this.tvNamxem = tvNamxem;
    this.year = year;
  }

  /**
   * Subclasses store the model and decide how its change reaches the views.
   */
  public abstract void setViewmodel(@Nullable LaSoTuViViewModel viewmodel);

  @Nullable
  public LaSoTuViViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static LasotuviFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root; the returned binding has no view model
    // until setViewmodel is called.
    return ViewDataBinding.<LasotuviFragmentBinding>inflateInternal(inflater, R.layout.lasotuvi_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
