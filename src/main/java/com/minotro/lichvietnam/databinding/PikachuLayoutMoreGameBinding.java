/*
 * Binds the pikachu_layout_more_game layout, whose root is a LinearLayout, to one ImageView, one
 * RecyclerView and one TextView field. Both inflate forms end in bind, which checks the three ids
 * in declaration order and then builds the binding through the private constructor. The first
 * absent view turns into a NullPointerException naming its resource, so callers never see a
 * binding with a null field. Fields are final and set once, so the binding always refers to the
 * view tree it was bound from.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuLayoutMoreGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutMoregameBtnback;

  @NonNull
  public final RecyclerView layoutMoregameRecyclerview;

  @NonNull
  public final TextView layoutMoregameTitle;

  private PikachuLayoutMoreGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutMoregameBtnback, @NonNull RecyclerView layoutMoregameRecyclerview,
      @NonNull TextView layoutMoregameTitle) {
    this.rootView = rootView;
    this.layoutMoregameBtnback = layoutMoregameBtnback;
    this.layoutMoregameRecyclerview = layoutMoregameRecyclerview;
    this.layoutMoregameTitle = layoutMoregameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuLayoutMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuLayoutMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the root is added with addView only after
    // inflation. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.pikachu_layout_more_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PikachuLayoutMoreGameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each search, so a break carries the id of the view that failed.
    // Lookups after the first missing one are skipped; e.g. if the back button is absent, the
    // recycler view and title are never searched for.
    missingId: {
      id = R.id.layout_moregame_btnback;
      ImageView layoutMoregameBtnback = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoregameBtnback == null) {
        break missingId;
      }

      id = R.id.layout_moregame_recyclerview;
      RecyclerView layoutMoregameRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoregameRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_moregame_title;
      TextView layoutMoregameTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoregameTitle == null) {
        break missingId;
      }

      // This cast is reached only when all three views were found; a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new PikachuLayoutMoreGameBinding((LinearLayout) rootView, layoutMoregameBtnback,
          layoutMoregameRecyclerview, layoutMoregameTitle);
    }
    // getResourceName gives the "package:type/name" form, e.g.
    // "com.minotro.lichvietnam:id/layout_moregame_title" when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
