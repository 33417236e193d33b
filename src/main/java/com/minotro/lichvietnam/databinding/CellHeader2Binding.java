/*
 * Wraps the cell_header_2 layout, whose whole content is a single TextView root, so there are no
 * child fields and getRoot returns that TextView. inflate creates the view and passes it to bind,
 * which only checks it for null and casts it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minotro.lichvietnam.R;

public final class CellHeader2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CellHeader2Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done once below, and attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.cell_header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHeader2Binding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null view is rejected explicitly with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView, for instance a view inflated from
    // another layout.
    return new CellHeader2Binding((TextView) rootView);
  }
}
