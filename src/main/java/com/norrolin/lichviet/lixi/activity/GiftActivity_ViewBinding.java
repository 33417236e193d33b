/*
 * Looks up 24 views of the gift screen by resource id and assigns them directly into the fields of
 * a GiftActivity, and can later clear those fields again. The constructor does every lookup at
 * once against a single root view, so all of these views must already be in that hierarchy. unbind
 * is the matching teardown and may run only once per instance. The target reference is the only
 * state, and whether it is null is what marks the bindings as live or cleared.
 */
package com.norrolin.lichviet.lixi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public class GiftActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private GiftActivity target;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set, or the lookups will not find the views.
   */
  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the requested class. A layout change that drops or retypes one of these ids
   * therefore fails here instead of leaving a null field. The fields are assigned directly, so
   * GiftActivity cannot declare them private.
   */
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.contentFirst = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'contentFirst'", RelativeLayout.class);
    target.bgrTopBar = Utils.findRequiredViewAsType(source, R.id.id_bgr_topbar, "field 'bgrTopBar'", RelativeLayout.class);
    target.contentFirstView = Utils.findRequiredViewAsType(source, R.id.id_content_first_view, "field 'contentFirstView'", RelativeLayout.class);
    target.bodyLiXi = Utils.findRequiredViewAsType(source, R.id.body_lixi, "field 'bodyLiXi'", ImageView.class);
    target.napLiXi = Utils.findRequiredViewAsType(source, R.id.id_nap_lixi, "field 'napLiXi'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_close, "field 'imgClose'", ImageView.class);
    target.tvOpenTimeRight = Utils.findRequiredViewAsType(source, R.id.id_open_time_right, "field 'tvOpenTimeRight'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.id_img_open, "field 'imgOpen'", ImageView.class);
    target.tvTipLiXi = Utils.findRequiredViewAsType(source, R.id.id_tip_lixi, "field 'tvTipLiXi'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.id_txt_share, "field 'tvShare'", TextView.class);
    target.imgReceivedGift = Utils.findRequiredViewAsType(source, R.id.id_img_received_gift, "field 'imgReceivedGift'", RelativeLayout.class);
    target.contentSecond = Utils.findRequiredViewAsType(source, R.id.content_second, "field 'contentSecond'", RelativeLayout.class);
    target.contentGift = Utils.findRequiredViewAsType(source, R.id.id_content_gift, "field 'contentGift'", RelativeLayout.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCard'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.id_cardview, "field 'cardView'", RelativeLayout.class);
    // The view at this id must be a CircleImageView or a subclass of it; a plain ImageView in the
    // layout would fail the type check.
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.id_image_gift, "field 'imgGift'", CircleImageView.class);
    target.tvTitleGift = Utils.findRequiredViewAsType(source, R.id.id_title_gift, "field 'tvTitleGift'", TextView.class);
    target.tvDescriptionGift = Utils.findRequiredViewAsType(source, R.id.id_description_gift, "field 'tvDescriptionGift'", TextView.class);
    target.openGift = Utils.findRequiredViewAsType(source, R.id.id_open_gift, "field 'openGift'", TextView.class);
    target.shareGift = Utils.findRequiredViewAsType(source, R.id.id_share, "field 'shareGift'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'progressBar'", ProgressBar.class);
    target.imgPlayVideo = Utils.findRequiredViewAsType(source, R.id.id_img_play_video, "field 'imgPlayVideo'", ImageView.class);
    target.bgrImagePlayVideo = Utils.findRequiredViewAsType(source, R.id.id_bgr_video_image_gift, "field 'bgrImagePlayVideo'", ImageView.class);
    target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.id_textview_animation, "field 'tvAnimation'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling the field before clearing the views makes a
    // second call throw instead of running again. Nulling every bound field means the activity no
    // longer holds references to its views after teardown.
    GiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFirst = null;
    target.bgrTopBar = null;
    target.contentFirstView = null;
    target.bodyLiXi = null;
    target.napLiXi = null;
    target.imgClose = null;
    target.tvOpenTimeRight = null;
    target.imgOpen = null;
    target.tvTipLiXi = null;
    target.tvShare = null;
    target.imgReceivedGift = null;
    target.contentSecond = null;
    target.contentGift = null;
    target.imgCard = null;
    target.cardView = null;
    target.imgGift = null;
    target.tvTitleGift = null;
    target.tvDescriptionGift = null;
    target.openGift = null;
    target.shareGift = null;
    target.progressBar = null;
    target.imgPlayVideo = null;
    target.bgrImagePlayVideo = null;
    target.tvAnimation = null;
  }
}
