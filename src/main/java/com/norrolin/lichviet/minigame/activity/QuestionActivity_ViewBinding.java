/*
 * Binds the question text view and the four answer views of a QuestionActivity into its fields by
 * resource id, and sets them to null in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. Each lookup is required, so a missing id or a
 * wrong view type fails while the binding is being built.
 */
package com.norrolin.lichviet.minigame.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'question'", TextView.class);
    target.answerA = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answerA'", TextView.class);
    target.answerB = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answerB'", TextView.class);
    target.answerC = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answerC'", TextView.class);
    target.answerD = Utils.findRequiredViewAsType(source, R.id.answer4, "field 'answerD'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // The target reference is dropped on the first call, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answerA = null;
    target.answerB = null;
    target.answerC = null;
    target.answerD = null;
  }
}
