/*
 * Gives callers typed access to the views of the layout_reply_comment screen and to a
 * ReplyCommentViewModel variable, and creates instances either by inflating that layout or by
 * binding a view already built from it. The constructor only stores the views it is handed, in
 * parameter order. LayoutReplyCommentBindingImpl supplies the concrete views and implements
 * setViewmodel. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, and that overload hands
 * R.layout.layout_reply_comment to ViewDataBinding.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public abstract class LayoutReplyCommentBinding extends ViewDataBinding {
  /**
   * Written only through setViewmodel in the subclass, so getViewmodel returns null until a
   * viewmodel has been set.
   */
  @Bindable
  protected ReplyCommentViewModel mViewmodel;

  public final CircleImageView avatar;

  public final LinearLayout bgrComment;

  public final LinearLayout bgrContent;

  public final LinearLayout bgrLike;

  public final LinearLayout bgrLoadMore;

  public final LinearLayout bgrLoadMoreNext;

  public final RelativeLayout bgrTopbar;

  public final AppCompatImageView btnBack;

  public final LinearLayout btnComment;

  public final LinearLayout btnLike;

  public final ImageView btnSend;

  public final LinearLayout comment;

  public final TextView content;

  public final EditText edtComment;

  public final ImageView imgLike;

  public final TextView like;

  public final TextView loadMoreComment;

  public final TextView loadMoreCommentNext;

  public final TextView name;

  public final NestedScrollView nestedscrollview;

  public final ProgressBar progressBar;

  public final ProgressBar progressBarNext;

  /**
   * A different view from progressBar above; the two field names differ only in letter case.
   */
  public final ProgressBar progressbar;

  public final RecyclerView recyclerView;

  protected LayoutReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout bgrComment, LinearLayout bgrContent,
      LinearLayout bgrLike, LinearLayout bgrLoadMore, LinearLayout bgrLoadMoreNext,
      RelativeLayout bgrTopbar, AppCompatImageView btnBack, LinearLayout btnComment,
      LinearLayout btnLike, ImageView btnSend, LinearLayout comment, TextView content,
      EditText edtComment, ImageView imgLike, TextView like, TextView loadMoreComment,
      TextView loadMoreCommentNext, TextView name, NestedScrollView nestedscrollview,
      ProgressBar progressBar, ProgressBar progressBarNext, ProgressBar progressbar,
      RecyclerView recyclerView) {
    // _localFieldCount is the number of observable slots the subclass may register;
    // LayoutReplyCommentBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bgrComment = bgrComment;
    this.bgrContent = bgrContent;
    this.bgrLike = bgrLike;
    this.bgrLoadMore = bgrLoadMore;
    this.bgrLoadMoreNext = bgrLoadMoreNext;
    this.bgrTopbar = bgrTopbar;
    this.btnBack = btnBack;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.btnSend = btnSend;
    this.comment = comment;
    this.content = content;
    this.edtComment = edtComment;
    this.imgLike = imgLike;
    this.like = like;
    this.loadMoreComment = loadMoreComment;
    this.loadMoreCommentNext = loadMoreCommentNext;
    this.name = name;
    this.nestedscrollview = nestedscrollview;
    this.progressBar = progressBar;
    this.progressBarNext = progressBarNext;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation also registers the viewmodel for change notifications and schedules a
   * rebind, so assigning mViewmodel directly would leave the views showing old values.
   */
  public abstract void setViewmodel(ReplyCommentViewModel viewmodel);

  public ReplyCommentViewModel getViewmodel() {
    return mViewmodel;
  }

  public static LayoutReplyCommentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root is the parent for inflation; when attachToRoot is false the returned root view is not
    // added to it, and the caller must add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_reply_comment, root, attachToRoot, component)
   */
  @Deprecated
  public static LayoutReplyCommentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReplyCommentBinding>inflateInternal(inflater, R.layout.layout_reply_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view is not yet in any
   * hierarchy.
   */
  public static LayoutReplyCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_reply_comment, null, false, component)
   */
  @Deprecated
  public static LayoutReplyCommentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutReplyCommentBinding>inflateInternal(inflater, R.layout.layout_reply_comment, null, false, component);
  }

  /**
   * For a view whose hierarchy was already inflated from layout_reply_comment; the layout id
   * passed below selects which binding the library builds for it.
   */
  public static LayoutReplyCommentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutReplyCommentBinding bind(View view, Object component) {
    // The cast relies on the library returning the binding registered for layout_reply_comment.
    return (LayoutReplyCommentBinding)bind(component, view, R.layout.layout_reply_comment);
  }
}
