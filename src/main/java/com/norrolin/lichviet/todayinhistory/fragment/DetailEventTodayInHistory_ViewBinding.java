/*
 * Fills the view fields of a DetailEventTodayInHistory from a root View and clears them again,
 * with the same lifecycle as the dialog binding: construct to bind, unbind once to release.
 * Besides its own views (background, description, title, time), it binds a share card whose ids
 * match those in DialogShareEvent_ViewBinding, so the fragment's layout must carry both sets.
 * Where names would clash, share-card views go into differently named fields, such as
 * id_description into tvShareDescription and imgClose into imgShareClose. Each of the 34 lookups
 * throws if its view is missing or of the wrong class.
 */
package com.norrolin.lichviet.todayinhistory.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DetailEventTodayInHistory_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private DetailEventTodayInHistory target;

  /**
   * Lookups run in order and stop at the first missing or mistyped view. Fields assigned before
   * that point stay set on target even though the constructor throws, while later fields remain
   * unassigned.
   */
  public DetailEventTodayInHistory_ViewBinding(DetailEventTodayInHistory target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.id_background, "field 'background'", ImageView.class);
    // Two description ids are kept apart: this field reads id_txt_description, while
    // id_description further down goes to tvShareDescription. Swapping them would show the wrong
    // text in each place.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.id_txt_description, "field 'tvDescription'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.id_txt_title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.id_txt_time, "field 'tvTime'", TextView.class);
    target.bgrShare = Utils.findRequiredViewAsType(source, R.id.id_bgr_share, "field 'bgrShare'", RelativeLayout.class);
    target.contentShare = Utils.findRequiredViewAsType(source, R.id.bgr_content_share, "field 'contentShare'", RelativeLayout.class);
    // Fetched as plain View with no class check, the same as in the dialog binding.
    target.lineSquare = Utils.findRequiredView(source, R.id.id_line_square, "field 'lineSquare'");
    target.lineDetail = Utils.findRequiredView(source, R.id.id_line_detail, "field 'lineDetail'");
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.id_txt_square, "field 'tvSquare'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.id_txt_detail, "field 'tvDetail'", TextView.class);
    // These share-card views use the same ids as the dialog's tvDescription and tvTime. They are
    // stored under Share-prefixed names because this class already has tvDescription and tvTime
    // bound to the id_txt_ ids.
    target.tvShareDescription = Utils.findRequiredViewAsType(source, R.id.id_description, "field 'tvShareDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tvTitle'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'tvShareTime'", TextView.class);
    target.bgrDetail = Utils.findRequiredViewAsType(source, R.id.id_bgr_detail, "field 'bgrDetail'", LinearLayout.class);
    target.bgrSquare = Utils.findRequiredViewAsType(source, R.id.id_bgr_square, "field 'bgrSquare'", LinearLayout.class);
    target.bgrContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'bgrContent'", RelativeLayout.class);
    target.bgrContentText = Utils.findRequiredViewAsType(source, R.id.id_content_text, "field 'bgrContentText'", RelativeLayout.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.id_bgr_cardview, "field 'imgContent'", ImageView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.id_bgr_all_content, "field 'allContent'", RelativeLayout.class);
    target.bgrFacebook = Utils.findRequiredViewAsType(source, R.id.bgr_button_facebook, "field 'bgrFacebook'", LinearLayout.class);
    target.bgrMessage = Utils.findRequiredViewAsType(source, R.id.bgr_button_messenger, "field 'bgrMessage'", LinearLayout.class);
    target.bgrEmail = Utils.findRequiredViewAsType(source, R.id.bgr_button_email, "field 'bgrEmail'", LinearLayout.class);
    target.bgrMore = Utils.findRequiredViewAsType(source, R.id.bgr_button_more, "field 'bgrMore'", LinearLayout.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", ImageView.class);
    target.btnMessenger = Utils.findRequiredViewAsType(source, R.id.btn_messenger, "field 'btnMessenger'", ImageView.class);
    target.btnEmail = Utils.findRequiredViewAsType(source, R.id.btn_email, "field 'btnEmail'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
    target.roundContent = Utils.findRequiredViewAsType(source, R.id.id_round_content, "field 'roundContent'", RelativeLayout.class);
    target.bgrTextSquare = Utils.findRequiredViewAsType(source, R.id.id_bgr_text_square, "field 'bgrTextSquare'", RelativeLayout.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.id_topcontent, "field 'topContent'", RelativeLayout.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottomCard, "field 'bottomCard'", LinearLayout.class);
    // shareView and bgrControl have no counterpart in the dialog binding. id_bgr_content_share
    // here is a different id from bgr_content_share, which is bound to contentShare above.
    target.shareView = Utils.findRequiredViewAsType(source, R.id.id_bgr_content_share, "field 'shareView'", RelativeLayout.class);
    target.imgShareClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgShareClose'", ImageView.class);
    target.bgrControl = Utils.findRequiredViewAsType(source, R.id.id_bgr_control, "field 'bgrControl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailEventTodayInHistory target = this.target;
    // Because this.target is nulled right after this check, a second unbind fails here rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, including the share-card ones, so the fragment
    // keeps no view references after unbind. Any later access to these fields sees null.
    target.background = null;
    target.tvDescription = null;
    target.title = null;
    target.tvTime = null;
    target.bgrShare = null;
    target.contentShare = null;
    target.lineSquare = null;
    target.lineDetail = null;
    target.tvSquare = null;
    target.tvDetail = null;
    target.tvShareDescription = null;
    target.tvTitle = null;
    target.tvShareTime = null;
    target.bgrDetail = null;
    target.bgrSquare = null;
    target.bgrContent = null;
    target.bgrContentText = null;
    target.imgContent = null;
    target.allContent = null;
    target.bgrFacebook = null;
    target.bgrMessage = null;
    target.bgrEmail = null;
    target.bgrMore = null;
    target.btnFacebook = null;
    target.btnMessenger = null;
    target.btnEmail = null;
    target.btnMore = null;
    target.roundContent = null;
    target.bgrTextSquare = null;
    target.topContent = null;
    target.bottomCard = null;
    target.shareView = null;
    target.imgShareClose = null;
    target.bgrControl = null;
  }
}
