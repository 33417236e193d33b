/*
 * Binds one event menu row: a RelativeLayout root with two ImageViews, a FrameLayout button, a
 * SwitchCompat and a title TextView. The inflate overloads inflate the row and pass its root to
 * bind. bind finds five children by ID, and uses the root itself as layoutItem. The instance is
 * created only after every lookup succeeds; otherwise bind throws with the first missing ID.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class ItemEventMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgResource;

  @NonNull
  public final ImageView imgSelected;

  /**
   * The same object as rootView, assigned in bind from the root rather than found among the
   * children.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final FrameLayout rightButton;

  /**
   * Typed as the AppCompat SwitchCompat, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat switchTurnOnOff;

  @NonNull
  public final TextView tvTitle;

  private ItemEventMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgResource,
      @NonNull ImageView imgSelected, @NonNull RelativeLayout layoutItem,
      @NonNull FrameLayout rightButton, @NonNull SwitchCompat switchTurnOnOff,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgResource = imgResource;
    this.imgSelected = imgSelected;
    this.layoutItem = layoutItem;
    this.rightButton = rightButton;
    this.switchTurnOnOff = switchTurnOnOff;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the row root, not the parent, comes back for bind;
    // attaching by addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      // Lookup order is img_resource, img_selected, right_button, switch_turn_on_off, tv_title;
      // the first absent one is the ID reported.
      id = R.id.img_resource;
      ImageView imgResource = ViewBindings.findChildViewById(rootView, id);
      if (imgResource == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // No lookup is needed for the root, and id keeps the previous successful ID, which is
      // harmless because the next lookup overwrites it before any break.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.right_button;
      FrameLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.switch_turn_on_off;
      // findChildViewById is generic, so a view of another class under this ID would only fail
      // when assigned here.
      SwitchCompat switchTurnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchTurnOnOff == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemEventMenuBinding((RelativeLayout) rootView, imgResource, imgSelected,
          layoutItem, rightButton, switchTurnOnOff, tvTitle);
    }
    // id names the lookup that returned null, e.g. right_button when both images were found but it
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
