/*
 * Binds ten views of a MusicGameActivity into its fields by looking each one up by resource id
 * under a root view, and sets them back to null in unbind. The lookups are required ones, so a
 * missing id or a view of the wrong type fails while the binding is being built, and the quoted
 * field name appears in that error.
 */
package com.norrolin.lichviet.minigame.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class MusicGameActivity_ViewBinding implements Unbinder {
  private MusicGameActivity target;

  public MusicGameActivity_ViewBinding(MusicGameActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MusicGameActivity_ViewBinding(MusicGameActivity target, View source) {
    this.target = target;

    target.imgDisk = Utils.findRequiredViewAsType(source, R.id.img_disk, "field 'imgDisk'", ImageView.class);
    target.bgrDisk = Utils.findRequiredViewAsType(source, R.id.bgr_disk, "field 'bgrDisk'", RelativeLayout.class);
    target.dao = Utils.findRequiredViewAsType(source, R.id.image_dao, "field 'dao'", ImageView.class);
    target.imgKim = Utils.findRequiredViewAsType(source, R.id.img_kim, "field 'imgKim'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answerA'", TextView.class);
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answerB'", TextView.class);
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answerC'", TextView.class);
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answerD'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicGameActivity target = this.target;
    // unbind works only once: the first call drops the target reference, so a second call reaches
    // this throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDisk = null;
    target.bgrDisk = null;
    target.dao = null;
    target.imgKim = null;
    target.imgPlay = null;
    target.tvQuestion = null;
    target.answerA = null;
    target.answerB = null;
    target.answerC = null;
    target.answerD = null;
  }
}
