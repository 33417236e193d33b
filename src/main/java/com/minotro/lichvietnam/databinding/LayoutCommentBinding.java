/*
 * Holds typed references to the views of the layout_comment layout and to the
 * CommentEventViewModel variable bound to them. It also offers static factories that inflate that
 * layout or bind a view that is already inflated. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_comment, and the overloads that take no component
 * pass DataBindingUtil's default one. The concrete subclass supplies the view references through
 * the constructor and implements setViewmodel, which stores into mViewmodel and schedules a
 * rebind.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel;
import com.minotro.lichvietnam.R;

public abstract class LayoutCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgrLoadMore;

  @NonNull
  public final RelativeLayout bgrTopbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final TextView loadMoreComment;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, separate from progressBar above; the two names differ only in letter
   * case, so check which view is meant before changing either.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setViewmodel and null until a view model is set, so
   * getViewmodel can return null.
   */
  @Bindable
  protected CommentEventViewModel mViewmodel;

  /**
   * Each view argument is stored as given; the subclass casts them out of the array of views it
   * maps from the inflated root.
   */
  protected LayoutCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrLoadMore, RelativeLayout bgrTopbar, AppCompatImageView btnBack,
      ImageView btnSend, EditText edtComment, TextView loadMoreComment,
      NestedScrollView nestedscrollview, ProgressBar progressBar, ProgressBar progressbar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrLoadMore = bgrLoadMore;
    this.bgrTopbar = bgrTopbar;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edtComment = edtComment;
    this.loadMoreComment = loadMoreComment;
    this.nestedscrollview = nestedscrollview;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must store the value in mViewmodel, because getViewmodel reads only that
   * field.
   */
  public abstract void setViewmodel(@Nullable CommentEventViewModel viewmodel);

  @Nullable
  public CommentEventViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentBinding>inflateInternal(inflater, R.layout.layout_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<LayoutCommentBinding>inflateInternal(inflater, R.layout.layout_comment, null, false, component);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type on the assumption that view was inflated from
    // layout_comment.
    return (LayoutCommentBinding)bind(component, view, R.layout.layout_comment);
  }
}
