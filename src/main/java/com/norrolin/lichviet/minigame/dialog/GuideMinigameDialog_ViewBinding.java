/*
 * Fills GuideMinigameDialog's bound fields from its layout, starting either from the dialog's
 * window decor view or from a given root, and clears them on unbind. Each lookup is required: a
 * missing id or a view of the wrong class raises an exception that names the field in quotes. The
 * progress bar is found by the com.facebook.R id the dialog declares.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class GuideMinigameDialog_ViewBinding implements Unbinder {
  private GuideMinigameDialog target;

  @UiThread
  public GuideMinigameDialog_ViewBinding(GuideMinigameDialog target) {
    // The decor view holds the layout only after setContentView has run, so this constructor must
    // be called after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideMinigameDialog_ViewBinding(GuideMinigameDialog target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.tryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tryAgain'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideMinigameDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.tryAgain = null;
    target.statusBar = null;
    target.progressBar = null;
    target.lineBottom = null;
  }
}
