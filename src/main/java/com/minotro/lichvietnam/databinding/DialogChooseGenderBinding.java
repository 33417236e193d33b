package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

/**
 * View binding for R.layout.dialog_choose_gender: three required RadioButtons under a LinearLayout
 * root.
 */
public final class DialogChooseGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtnMan;

  @NonNull
  public final RadioButton radioBtnOther;

  @NonNull
  public final RadioButton radioBtnWoman;

  private DialogChooseGenderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioBtnMan, @NonNull RadioButton radioBtnOther,
      @NonNull RadioButton radioBtnWoman) {
    this.rootView = rootView;
    this.radioBtnMan = radioBtnMan;
    this.radioBtnOther = radioBtnOther;
    this.radioBtnWoman = radioBtnWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseGenderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // The lookup order is man, other, woman. If several are absent, the exception names only the
    // first missing one.
    missingId: {
      id = R.id.radio_btn_man;
      RadioButton radioBtnMan = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMan == null) {
        break missingId;
      }

      id = R.id.radio_btn_other;
      RadioButton radioBtnOther = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnOther == null) {
        break missingId;
      }

      id = R.id.radio_btn_woman;
      RadioButton radioBtnWoman = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWoman == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException only after all three buttons were found.
      return new DialogChooseGenderBinding((LinearLayout) rootView, radioBtnMan, radioBtnOther,
          radioBtnWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
