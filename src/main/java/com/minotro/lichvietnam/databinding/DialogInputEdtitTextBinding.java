/*
 * Binds the dialog_input_edtit_text layout, a LinearLayout root holding one required EditText, to
 * typed references. inflate creates the root and calls bind; bind finds edt_text and builds the
 * instance, or throws if the EditText is absent.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogInputEdtitTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtText;

  private DialogInputEdtitTextBinding(@NonNull LinearLayout rootView, @NonNull EditText edtText) {
    this.rootView = rootView;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputEdtitTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputEdtitTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_edtit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputEdtitTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit: if edt_text is missing, the break
    // leads straight to the throw below with id still equal to R.id.edt_text.
    missingId: {
      id = R.id.edt_text;
      EditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException
      // after the EditText was found.
      return new DialogInputEdtitTextBinding((LinearLayout) rootView, edtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
