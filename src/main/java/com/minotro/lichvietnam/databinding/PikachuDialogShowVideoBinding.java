/*
 * Binds the video dialog layout, a RelativeLayout root with a background image, close and play
 * images, and a content TextView. Inflation always goes through bind. bind resolves the four
 * children in order, throws naming the first absent id, and otherwise builds the binding.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuDialogShowVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgrImg1;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnPlay;

  /**
   * The only text view here. A view with id tvContent that is not a TextView fails the cast in
   * bind rather than being reported as missing.
   */
  @NonNull
  public final TextView tvContent;

  private PikachuDialogShowVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgrImg1, @NonNull ImageView btnClose, @NonNull ImageView btnPlay,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bgrImg1 = bgrImg1;
    this.btnClose = btnClose;
    this.btnPlay = btnPlay;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuDialogShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuDialogShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only shapes layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pikachu_dialog_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bgr_img_1 and btn_close, which the shop binding also uses. Each search is limited to
   * the given root, so each binding finds the views of its own layout.
   */
  @NonNull
  public static PikachuDialogShowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgr_img_1;
      ImageView bgrImg1 = ViewBindings.findChildViewById(rootView, id);
      if (bgrImg1 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the three image lookups before it have
      // all succeeded.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PikachuDialogShowVideoBinding((RelativeLayout) rootView, bgrImg1, btnClose,
          btnPlay, tvContent);
    }
    // id holds the failed lookup, since every earlier one either succeeded or broke out with its
    // own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
