/*
 * Wraps the dialog_index_biorhmthy layout, whose root is a LinearLayout, in an object with typed
 * fields for ten child views: tab strip, pager, title and navigation texts, and the back and share
 * images. inflate produces the root from the layout and defers to bind. bind resolves the children
 * in declaration order and builds the instance only once all ten are found. The first child that
 * cannot be found ends binding with a NullPointerException naming its id. The object only holds
 * references and does not configure the views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minotro.lichvietnam.R;

public final class DialogIndexBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayoutUser;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private DialogIndexBiorhmthyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull ImageView imgShare,
      @NonNull RelativeLayout rlContent, @NonNull View statusBar, @NonNull TabLayout tabLayoutUser,
      @NonNull TextView tvEmpty, @NonNull TextView tvNext, @NonNull TextView tvPrevious,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.rlContent = rlContent;
    this.statusBar = statusBar;
    this.tabLayoutUser = tabLayoutUser;
    this.tvEmpty = tvEmpty;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's root; when attachToParent is true
    // the root is added to parent afterwards. That case needs a non-null parent, otherwise addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_index_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexBiorhmthyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure path. Each null check breaks to the code after it
    // while id still holds the id that was not found, so one throw statement serves all ten
    // lookups.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayoutUser;
      TabLayout tabLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutUser == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast happens last, so a
      // missing child is reported before a wrong root type would be.
      return new DialogIndexBiorhmthyBinding((LinearLayout) rootView, imgBack, imgShare, rlContent,
          statusBar, tabLayoutUser, tvEmpty, tvNext, tvPrevious, tvTitle, viewPager);
    }
    // If, say, tvNext is missing, id equals R.id.tvNext at this point, and the exception text ends
    // with that id's resource name, ending in id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
