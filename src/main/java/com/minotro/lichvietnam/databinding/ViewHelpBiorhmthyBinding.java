/*
 * View binding for view_help_biorhmthy, whose ScrollView root holds one LinearLayout,
 * id_content_meaning. inflate inflates without attaching, adds the view to the parent when asked,
 * and calls bind. bind looks up that single child and throws a NullPointerException naming its id
 * if it is absent.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class ViewHelpBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout idContentMeaning;

  /**
   * Private, so an instance exists only after bind has found the content layout.
   */
  private ViewHelpBiorhmthyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout idContentMeaning) {
    this.rootView = rootView;
    this.idContentMeaning = idContentMeaning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_help_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpBiorhmthyBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_content_meaning;
      LinearLayout idContentMeaning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idContentMeaning == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a layout with a different root type fails here with a
      // ClassCastException.
      return new ViewHelpBiorhmthyBinding((ScrollView) rootView, idContentMeaning);
    }
    // Reached only through the break, with id still R.id.id_content_meaning, which getResourceName
    // turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
