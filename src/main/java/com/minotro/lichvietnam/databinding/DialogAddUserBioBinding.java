package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

/**
 * View binding for R.layout.dialog_add_user_bio. The public layout field and getRoot() are the
 * same FrameLayout.
 */
public final class DialogAddUserBioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final NumberPicker numberPickerDate;

  @NonNull
  public final NumberPicker numberPickerMonth;

  @NonNull
  public final NumberPicker numberPickerYear;

  @NonNull
  public final ScrollView scrollView;

  private DialogAddUserBioBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAdd,
      @NonNull AppCompatImageView btnClose, @NonNull EditText edtName,
      @NonNull FrameLayout layout, @NonNull NumberPicker numberPickerDate,
      @NonNull NumberPicker numberPickerMonth, @NonNull NumberPicker numberPickerYear,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.edtName = edtName;
    this.layout = layout;
    this.numberPickerDate = numberPickerDate;
    this.numberPickerMonth = numberPickerMonth;
    this.numberPickerYear = numberPickerYear;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUserBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUserBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params and returns
    // the root itself. It is attached by hand only when asked. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_user_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUserBioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Views are looked up in field order and the block is left at the first null. The exception
    // therefore names only the earliest missing view.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // layout is the root itself, not a child lookup. A root that is not a FrameLayout throws
      // ClassCastException here, after btnAdd, btnClose and edtName were found but before any
      // picker is checked.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.numberPickerDate;
      NumberPicker numberPickerDate = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDate == null) {
        break missingId;
      }

      id = R.id.numberPickerMonth;
      NumberPicker numberPickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMonth == null) {
        break missingId;
      }

      id = R.id.numberPickerYear;
      NumberPicker numberPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerYear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogAddUserBioBinding((FrameLayout) rootView, btnAdd, btnClose, edtName, layout,
          numberPickerDate, numberPickerMonth, numberPickerYear, scrollView);
    }
    // getResourceName yields the "package:type/name" form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
