/*
 * Connects a DialogShareEvent's view fields to views found in a given root View, and later
 * releases them. The constructor looks up all 26 fields by resource id at once, so each view must
 * exist in that root with the stated type. unbind then nulls the same fields in one pass. The two
 * calls are meant to run in that order, once each: building the binding fills the fields, and
 * calling unbind a second time throws.
 */
package com.norrolin.lichviet.todayinhistory.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DialogShareEvent_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the same object. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private DialogShareEvent target;

  /**
   * Each lookup searches source by id and throws IllegalStateException if the view is absent,
   * putting the quoted field name in the message. The AsType form also fails if the view is not of
   * the given class. Lookups run top to bottom and stop at the first failure, so fields assigned
   * before it stay set on target even though the constructor throws.
   */
  public DialogShareEvent_ViewBinding(DialogShareEvent target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    // lineSquare and lineDetail are fetched as plain View with no class check, so a view of any
    // kind with these ids is accepted.
    target.lineSquare = Utils.findRequiredView(source, R.id.id_line_square, "field 'lineSquare'");
    target.lineDetail = Utils.findRequiredView(source, R.id.id_line_detail, "field 'lineDetail'");
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.id_txt_square, "field 'tvSquare'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.id_txt_detail, "field 'tvDetail'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.id_description, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'tvTime'", TextView.class);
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
  }

  @Override
  public void unbind() {
    DialogShareEvent target = this.target;
    // this.target is cleared before the fields, so a second call sees null here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference stops the dialog from holding on to its views. Code in the target
    // that reads these fields after unbind will find null.
    target.imgClose = null;
    target.lineSquare = null;
    target.lineDetail = null;
    target.tvSquare = null;
    target.tvDetail = null;
    target.tvDescription = null;
    target.tvTitle = null;
    target.tvTime = null;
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
  }
}
