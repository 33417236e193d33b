/*
 * Holds direct references to the views of the dialog_happybirthday layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the new root
 * to bind. bind can also be called on a root inflated elsewhere; it finds each required child by
 * id and builds the instance through the private constructor. The fields are set once at
 * construction and never reassigned, and a missing child stops construction with an exception that
 * names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.minotro.lichvietnam.R;

public final class DialogHappybirthdayBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and exposed only through getRoot. bind casts it to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idImgClose;

  @NonNull
  public final RoundedImageView idRoundedimage;

  @NonNull
  public final TextView idTvContent;

  @NonNull
  public final TextView idTvHappybirthday;

  @NonNull
  public final TextView idTvSendCard;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View viewClose;

  private DialogHappybirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idImgClose, @NonNull RoundedImageView idRoundedimage,
      @NonNull TextView idTvContent, @NonNull TextView idTvHappybirthday,
      @NonNull TextView idTvSendCard, @NonNull LinearLayout layoutContent,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.idImgClose = idImgClose;
    this.idRoundedimage = idRoundedimage;
    this.idTvContent = idTvContent;
    this.idTvHappybirthday = idTvHappybirthday;
    this.idTvSendCard = idTvSendCard;
    this.layoutContent = layoutContent;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappybirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's own layout_ attributes are not resolved
    // against any container, so whoever adds this view later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappybirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, when given, only supplies layout
    // params. Attaching by hand below lets bind receive the inflated root rather than the parent,
    // which an attaching inflate would return. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_happybirthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappybirthdayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so any break out of this block leaves it
    // naming the absent view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.id_img_close;
      ImageView idImgClose = ViewBindings.findChildViewById(rootView, id);
      if (idImgClose == null) {
        break missingId;
      }

      id = R.id.id_roundedimage;
      RoundedImageView idRoundedimage = ViewBindings.findChildViewById(rootView, id);
      if (idRoundedimage == null) {
        break missingId;
      }

      id = R.id.id_tv_content;
      TextView idTvContent = ViewBindings.findChildViewById(rootView, id);
      if (idTvContent == null) {
        break missingId;
      }

      id = R.id.id_tv_happybirthday;
      TextView idTvHappybirthday = ViewBindings.findChildViewById(rootView, id);
      if (idTvHappybirthday == null) {
        break missingId;
      }

      id = R.id.id_tv_send_card;
      TextView idTvSendCard = ViewBindings.findChildViewById(rootView, id);
      if (idTvSendCard == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new DialogHappybirthdayBinding((RelativeLayout) rootView, idImgClose, idRoundedimage,
          idTvContent, idTvHappybirthday, idTvSendCard, layoutContent, viewClose);
    }
    // For example, if id_tv_content is absent, id is still R.id.id_tv_content after the break, and
    // the message ends with its full resource name, ending in id/id_tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
