/*
 * Binds the cell_day_widget layout, a LinearLayout root holding one required child LinearLayout,
 * for direct field access. inflate creates the root and passes it to bind. bind casts the root and
 * looks up content_cell_day, throwing with that resource's name if the child is absent.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class CellDayWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgrContentCellDay;

  @NonNull
  public final LinearLayout contentCellDay;

  private CellDayWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgrContentCellDay, @NonNull LinearLayout contentCellDay) {
    this.rootView = rootView;
    this.bgrContentCellDay = bgrContentCellDay;
    this.contentCellDay = contentCellDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens only once, below, and only when requested.
    View root = inflater.inflate(R.layout.cell_day_widget, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDayWidgetBinding bind(@NonNull View rootView) {
    // The root view itself serves as bgrContentCellDay.
    LinearLayout bgrContentCellDay = (LinearLayout) rootView;

    int id;
    // Only one lookup can fail, so any thrown message names content_cell_day.
    missingId: {
      id = R.id.content_cell_day;
      LinearLayout contentCellDay = ViewBindings.findChildViewById(rootView, id);
      if (contentCellDay == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and bgrContentCellDay, so getRoot() and
      // the field are one view.
      return new CellDayWidgetBinding((LinearLayout) rootView, bgrContentCellDay, contentCellDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
