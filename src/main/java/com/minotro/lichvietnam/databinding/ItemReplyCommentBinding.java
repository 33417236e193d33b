/*
 * Holds direct references to the views of R.layout.item_reply_comment together with the bound
 * ItemReplyCommentViewModel, and offers static entry points that either inflate that layout or
 * attach to a view already inflated from it. Each inflate or bind overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its sibling, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. A concrete
 * subclass supplies the views through the protected constructor and implements setViewmodel, while
 * getViewmodel only reads the shared mViewmodel field.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public abstract class ItemReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View bgrBookmark;

  @NonNull
  public final LinearLayout bgrComment;

  @NonNull
  public final LinearLayout bgrContent;

  @NonNull
  public final LinearLayout bgrLike;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout reply;

  @Bindable
  protected ItemReplyCommentViewModel mViewmodel;

  /**
   * Views must arrive in the declared order; several share the LinearLayout type, so swapping two
   * would still compile but attach the wrong view to a field. _localFieldCount tells the parent
   * how many observed objects to track.
   */
  protected ItemReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, View bgrBookmark, LinearLayout bgrComment, LinearLayout bgrContent,
      LinearLayout bgrLike, LinearLayout btnComment, LinearLayout btnLike, TextView content,
      ImageView imgLike, TextView like, TextView name, RelativeLayout reply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bgrBookmark = bgrBookmark;
    this.bgrComment = bgrComment;
    this.bgrContent = bgrContent;
    this.bgrLike = bgrLike;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.content = content;
    this.imgLike = imgLike;
    this.like = like;
    this.name = name;
    this.reply = reply;
  }

  public abstract void setViewmodel(@Nullable ItemReplyCommentViewModel viewmodel);

  @Nullable
  public ItemReplyCommentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReplyCommentBinding>inflateInternal(inflater, R.layout.item_reply_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReplyCommentBinding>inflateInternal(inflater, R.layout.item_reply_comment, null, false, component);
  }

  /**
   * The view must come from item_reply_comment, since the result of bind is cast to this type.
   */
  public static ItemReplyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReplyCommentBinding)bind(component, view, R.layout.item_reply_comment);
  }
}
