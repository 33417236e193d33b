/*
 * Holds typed references to the views of the list_friends_dialog layout and to a
 * ListFriendsViewModel variable, and builds instances either by inflating that layout or by
 * binding an existing view of it. Its constructor only stores the views passed in.
 * ListFriendsDialogBindingImpl provides those views and implements setViewmodel. Overloads without
 * a component use DataBindingUtil.getDefaultComponent() and delegate to the ones that take it,
 * which pass R.layout.list_friends_dialog to ViewDataBinding.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel;
import com.minotro.lichvietnam.R;

public abstract class ListFriendsDialogBinding extends ViewDataBinding {
  /**
   * Set only through setViewmodel in the subclass, so getViewmodel returns null until then.
   */
  @Bindable
  protected ListFriendsViewModel mViewmodel;

  public final CardView bgrNoResultSearch;

  public final LinearLayout bgrTopbar;

  public final ImageView btnAdd;

  public final AppCompatImageView btnBack;

  public final ImageView btnClear;

  public final EditText edtSearch;

  public final ImageView img;

  public final RelativeLayout layoutNoData;

  public final TextView messageCreateEvent;

  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View statusBar;

  public final TextView tvAll;

  public final TextView tvLichviet;

  public final LinearLayout tvNoData;

  protected ListFriendsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bgrNoResultSearch, LinearLayout bgrTopbar, ImageView btnAdd,
      AppCompatImageView btnBack, ImageView btnClear, EditText edtSearch, ImageView img,
      RelativeLayout layoutNoData, TextView messageCreateEvent, RecyclerView recyclerView,
      View statusBar, TextView tvAll, TextView tvLichviet, LinearLayout tvNoData) {
    // _localFieldCount is forwarded unchanged; ListFriendsDialogBindingImpl passes 2, one slot for
    // the viewmodel and one for its name field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrNoResultSearch = bgrNoResultSearch;
    this.bgrTopbar = bgrTopbar;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.edtSearch = edtSearch;
    this.img = img;
    this.layoutNoData = layoutNoData;
    this.messageCreateEvent = messageCreateEvent;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvAll = tvAll;
    this.tvLichviet = tvLichviet;
    this.tvNoData = tvNoData;
  }

  /**
   * The implementation also registers the viewmodel for notifications and schedules a rebind, both
   * of which writing mViewmodel directly would skip.
   */
  public abstract void setViewmodel(ListFriendsViewModel viewmodel);

  public ListFriendsViewModel getViewmodel() {
    return mViewmodel;
  }

  public static ListFriendsDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root is the parent for inflation; when attachToRoot is false, the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_friends_dialog, root, attachToRoot, component)
   */
  @Deprecated
  public static ListFriendsDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListFriendsDialogBinding>inflateInternal(inflater, R.layout.list_friends_dialog, root, attachToRoot, component);
  }

  public static ListFriendsDialogBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the returned root view belongs to no hierarchy until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_friends_dialog, null, false, component)
   */
  @Deprecated
  public static ListFriendsDialogBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ListFriendsDialogBinding>inflateInternal(inflater, R.layout.list_friends_dialog, null, false, component);
  }

  public static ListFriendsDialogBinding bind(View view) {
    // For a view already inflated from list_friends_dialog; the layout id below selects the
    // binding built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ListFriendsDialogBinding bind(View view, Object component) {
    return (ListFriendsDialogBinding)bind(component, view, R.layout.list_friends_dialog);
  }
}
