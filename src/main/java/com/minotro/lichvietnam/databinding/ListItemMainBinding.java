/*
 * Gives typed access to a list row layout: a RelativeLayout root with six children, namely three
 * text views, a button-like AppCompatImageView, a content LinearLayout and an icon image. inflate
 * builds the row, optionally adds it to a parent, and calls bind. bind looks the children up in a
 * fixed order: birthday, btn_more, content, gender, icon_congiap, name. It throws a
 * NullPointerException naming the first id that is missing. The resulting fields can be read
 * directly each time the row is reused.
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

import com.minotro.lichvietnam.R;

public final class ListItemMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView gender;

  @NonNull
  public final ImageView iconCongiap;

  @NonNull
  public final TextView name;

  private ListItemMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView birthday,
      @NonNull AppCompatImageView btnMore, @NonNull LinearLayout content,
      @NonNull TextView gender, @NonNull ImageView iconCongiap, @NonNull TextView name) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.btnMore = btnMore;
    this.content = content;
    this.gender = gender;
    this.iconCongiap = iconCongiap;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row. The explicit addView handles attachToParent and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here. id then still holds that child's id, so the
    // error names it, for example btn_more if birthday was found but btn_more was not.
    missingId: {
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.btn_more;
      // findChildViewById infers its return type from the variable, so a view with this id but
      // another class causes a ClassCastException, not the missing-id error.
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.icon_congiap;
      ImageView iconCongiap = ViewBindings.findChildViewById(rootView, id);
      if (iconCongiap == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a non-RelativeLayout root fails
      // here with ClassCastException.
      return new ListItemMainBinding((RelativeLayout) rootView, birthday, btnMore, content, gender,
          iconCongiap, name);
    }
    // The name comes from the last id set before the break, which is always the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
