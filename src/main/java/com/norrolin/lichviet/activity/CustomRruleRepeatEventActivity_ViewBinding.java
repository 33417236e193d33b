/*
 * Connects CustomRruleRepeatEventActivity's annotated fields and click methods to its layout
 * views. The constructor looks up each view by id, stores it in the activity's field and wires
 * click handlers for the unit label, the monthly option, the end date, Done and Back. References
 * to the clickable views are kept so unbind can detach their listeners and null every field.
 */
package com.norrolin.lichviet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class CustomRruleRepeatEventActivity_ViewBinding implements Unbinder {
  private CustomRruleRepeatEventActivity target;

  private View tvUnitRepeatView;

  private View tvOptionMonthView;

  private View tvDayEndView;

  private View btnDoneView;

  private View btnBackView;

  public CustomRruleRepeatEventActivity_ViewBinding(CustomRruleRepeatEventActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomRruleRepeatEventActivity_ViewBinding(final CustomRruleRepeatEventActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the description string if the id is missing,
    // instead of leaving a field null.
    target.rvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.rvDayOfWeek, "field 'rvDayOfWeek'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvUnitRepeat, "field 'tvUnitRepeat' and method 'clickUnitRepeat'");
    target.tvUnitRepeat = Utils.castView(view, R.id.tvUnitRepeat, "field 'tvUnitRepeat'", TextView.class);
    tvUnitRepeatView = view;
    // The debouncing listener drops repeated taps arriving before it re-enables itself, so
    // clickUnitRepeat isn't run twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnitRepeat();
      }
    });
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", LinearLayout.class);
    target.rlWeekRepeat = Utils.findRequiredViewAsType(source, R.id.rlWeekRepeat, "field 'rlWeekRepeat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOptionMonth, "field 'tvOptionMonth' and method 'clickOptionMonth'");
    target.tvOptionMonth = Utils.castView(view, R.id.tvOptionMonth, "field 'tvOptionMonth'", TextView.class);
    tvOptionMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOptionMonth();
      }
    });
    target.rbNeverEnd = Utils.findRequiredViewAsType(source, R.id.rbNeverEnd, "field 'rbNeverEnd'", RadioButton.class);
    target.rbDayEnd = Utils.findRequiredViewAsType(source, R.id.rbDayEnd, "field 'rbDayEnd'", RadioButton.class);
    target.rbCountEnd = Utils.findRequiredViewAsType(source, R.id.rbCountEnd, "field 'rbCountEnd'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvDayEnd, "field 'tvDayEnd' and method 'clickTvDayEnd'");
    target.tvDayEnd = Utils.castView(view, R.id.tvDayEnd, "field 'tvDayEnd'", TextView.class);
    tvDayEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvDayEnd();
      }
    });
    target.etCountRepeat = Utils.findRequiredViewAsType(source, R.id.etCountRepeat, "field 'etCountRepeat'", EditText.class);
    target.etCountEnd = Utils.findRequiredViewAsType(source, R.id.etCountEnd, "field 'etCountEnd'", EditText.class);
    // Done and Back have no field on the activity; only the view is kept here so its listener can
    // be removed on unbind.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'clickDone'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CustomRruleRepeatEventActivity target = this.target;
    // A second unbind is rejected, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDayOfWeek = null;
    target.tvUnitRepeat = null;
    target.llOption = null;
    target.rlWeekRepeat = null;
    target.tvOptionMonth = null;
    target.rbNeverEnd = null;
    target.rbDayEnd = null;
    target.rbCountEnd = null;
    target.tvDayEnd = null;
    target.etCountRepeat = null;
    target.etCountEnd = null;

    // Listeners are detached before the stored views are dropped so the views no longer call into
    // the activity.
    tvUnitRepeatView.setOnClickListener(null);
    tvUnitRepeatView = null;
    tvOptionMonthView.setOnClickListener(null);
    tvOptionMonthView = null;
    tvDayEndView.setOnClickListener(null);
    tvDayEndView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
