/*
 * Holds typed references to every view of the fragment_item_biorhythm layout: a check box, a
 * chart, a date drawing view, day, month and year number pickers, eight DonutProgress rings, each
 * with a TextView of the same suffix, and a horizontal scroll view, all under a RelativeLayout
 * root. Both inflate overloads inflate the layout without attaching it and hand the root to bind.
 * bind resolves each child id in a fixed order and calls the private constructor, so inflate and
 * bind are the only ways to get an instance. Every field is final and set once, and getRoot
 * returns that same root.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ChartBioRhythmView;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.DateViewDraw;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ObservableHorizontalScrollView;
import com.minotro.lichvietnam.R;

public final class FragmentItemBiorhythmBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectDate;

  @NonNull
  public final ChartBioRhythmView chartView;

  @NonNull
  public final DateViewDraw dateViewDraw;

  @NonNull
  public final ImageView imgBirthDay;

  @NonNull
  public final ImageView imgCalendar;

  /**
   * Not a child lookup: bind assigns the cast root itself here, so layout and getRoot() are the
   * same object.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final LinearLayout llDateView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final DonutProgress pgAesthetic;

  @NonNull
  public final DonutProgress pgCognizance;

  @NonNull
  public final DonutProgress pgComposition;

  @NonNull
  public final DonutProgress pgEmotional;

  @NonNull
  public final DonutProgress pgIntellectual;

  @NonNull
  public final DonutProgress pgIntuitional;

  @NonNull
  public final DonutProgress pgPhysical;

  @NonNull
  public final DonutProgress pgSpirit;

  /**
   * Filled from the id rl_arraw, so the field name follows that id's spelling and changes if the
   * layout id is renamed.
   */
  @NonNull
  public final RelativeLayout rlArraw;

  @NonNull
  public final ObservableHorizontalScrollView scrollView;

  @NonNull
  public final TextView tvAesthetic;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvCognizance;

  @NonNull
  public final TextView tvComposition;

  @NonNull
  public final TextView tvEmotional;

  @NonNull
  public final TextView tvIntellectual;

  @NonNull
  public final TextView tvIntuitional;

  @NonNull
  public final TextView tvPhysical;

  @NonNull
  public final TextView tvSpirit;

  @NonNull
  public final TextView tvTimeLive;

  /**
   * Only bind calls this constructor, passing arguments by position. Ten of them are TextViews and
   * eight are DonutProgress, so swapping two of the same type still compiles and silently binds
   * the wrong widget.
   */
  private FragmentItemBiorhythmBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectDate, @NonNull ChartBioRhythmView chartView,
      @NonNull DateViewDraw dateViewDraw, @NonNull ImageView imgBirthDay,
      @NonNull ImageView imgCalendar, @NonNull RelativeLayout layout, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDatePicker, @NonNull LinearLayout llDateView,
      @NonNull LinearLayout llProgress, @NonNull NumberPicker npDay, @NonNull NumberPicker npMonth,
      @NonNull NumberPicker npYear, @NonNull DonutProgress pgAesthetic,
      @NonNull DonutProgress pgCognizance, @NonNull DonutProgress pgComposition,
      @NonNull DonutProgress pgEmotional, @NonNull DonutProgress pgIntellectual,
      @NonNull DonutProgress pgIntuitional, @NonNull DonutProgress pgPhysical,
      @NonNull DonutProgress pgSpirit, @NonNull RelativeLayout rlArraw,
      @NonNull ObservableHorizontalScrollView scrollView, @NonNull TextView tvAesthetic,
      @NonNull TextView tvBirthDay, @NonNull TextView tvCognizance, @NonNull TextView tvComposition,
      @NonNull TextView tvEmotional, @NonNull TextView tvIntellectual,
      @NonNull TextView tvIntuitional, @NonNull TextView tvPhysical, @NonNull TextView tvSpirit,
      @NonNull TextView tvTimeLive) {
    this.rootView = rootView;
    this.cbSelectDate = cbSelectDate;
    this.chartView = chartView;
    this.dateViewDraw = dateViewDraw;
    this.imgBirthDay = imgBirthDay;
    this.imgCalendar = imgCalendar;
    this.layout = layout;
    this.llBottom = llBottom;
    this.llDatePicker = llDatePicker;
    this.llDateView = llDateView;
    this.llProgress = llProgress;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.pgAesthetic = pgAesthetic;
    this.pgCognizance = pgCognizance;
    this.pgComposition = pgComposition;
    this.pgEmotional = pgEmotional;
    this.pgIntellectual = pgIntellectual;
    this.pgIntuitional = pgIntuitional;
    this.pgPhysical = pgPhysical;
    this.pgSpirit = pgSpirit;
    this.rlArraw = rlArraw;
    this.scrollView = scrollView;
    this.tvAesthetic = tvAesthetic;
    this.tvBirthDay = tvBirthDay;
    this.tvCognizance = tvCognizance;
    this.tvComposition = tvComposition;
    this.tvEmotional = tvEmotional;
    this.tvIntellectual = tvIntellectual;
    this.tvIntuitional = tvIntuitional;
    this.tvPhysical = tvPhysical;
    this.tvSpirit = tvSpirit;
    this.tvTimeLive = tvTimeLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to build layout params
   * from its layout_ attributes.
   */
  @NonNull
  public static FragmentItemBiorhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, passing the parent only so the root gets layout
   * params from it, and then attaches it by hand if asked. If attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentItemBiorhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_biorhythm, parent, false);
    // The view is added to the parent before bind runs, so if bind throws, the inflated view is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById on rootView. The first id not found ends the
   * search. For example, if only tvBirthDay is absent, the first twenty-one lookups succeed, id
   * still holds R.id.tvBirthDay when the break fires, and the exception names that id. rootView
   * must also be a RelativeLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentItemBiorhythmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Any break skips the return at the end of the block, so control falls through to the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.cbSelectDate;
      CheckBox cbSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectDate == null) {
        break missingId;
      }

      id = R.id.chartView;
      ChartBioRhythmView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.dateViewDraw;
      DateViewDraw dateViewDraw = ViewBindings.findChildViewById(rootView, id);
      if (dateViewDraw == null) {
        break missingId;
      }

      id = R.id.imgBirthDay;
      ImageView imgBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (imgBirthDay == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed. A wrong root type fails here
      // with ClassCastException rather than with the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDatePicker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.llDateView;
      LinearLayout llDateView = ViewBindings.findChildViewById(rootView, id);
      if (llDateView == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.npDay;
      NumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.npMonth;
      NumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.npYear;
      NumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      id = R.id.pgAesthetic;
      DonutProgress pgAesthetic = ViewBindings.findChildViewById(rootView, id);
      if (pgAesthetic == null) {
        break missingId;
      }

      id = R.id.pgCognizance;
      DonutProgress pgCognizance = ViewBindings.findChildViewById(rootView, id);
      if (pgCognizance == null) {
        break missingId;
      }

      id = R.id.pgComposition;
      DonutProgress pgComposition = ViewBindings.findChildViewById(rootView, id);
      if (pgComposition == null) {
        break missingId;
      }

      id = R.id.pgEmotional;
      DonutProgress pgEmotional = ViewBindings.findChildViewById(rootView, id);
      if (pgEmotional == null) {
        break missingId;
      }

      id = R.id.pgIntellectual;
      DonutProgress pgIntellectual = ViewBindings.findChildViewById(rootView, id);
      if (pgIntellectual == null) {
        break missingId;
      }

      id = R.id.pgIntuitional;
      DonutProgress pgIntuitional = ViewBindings.findChildViewById(rootView, id);
      if (pgIntuitional == null) {
        break missingId;
      }

      id = R.id.pgPhysical;
      DonutProgress pgPhysical = ViewBindings.findChildViewById(rootView, id);
      if (pgPhysical == null) {
        break missingId;
      }

      id = R.id.pgSpirit;
      DonutProgress pgSpirit = ViewBindings.findChildViewById(rootView, id);
      if (pgSpirit == null) {
        break missingId;
      }

      id = R.id.rl_arraw;
      RelativeLayout rlArraw = ViewBindings.findChildViewById(rootView, id);
      if (rlArraw == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ObservableHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAesthetic;
      TextView tvAesthetic = ViewBindings.findChildViewById(rootView, id);
      if (tvAesthetic == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvCognizance;
      TextView tvCognizance = ViewBindings.findChildViewById(rootView, id);
      if (tvCognizance == null) {
        break missingId;
      }

      id = R.id.tvComposition;
      TextView tvComposition = ViewBindings.findChildViewById(rootView, id);
      if (tvComposition == null) {
        break missingId;
      }

      id = R.id.tvEmotional;
      TextView tvEmotional = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotional == null) {
        break missingId;
      }

      id = R.id.tvIntellectual;
      TextView tvIntellectual = ViewBindings.findChildViewById(rootView, id);
      if (tvIntellectual == null) {
        break missingId;
      }

      id = R.id.tvIntuitional;
      TextView tvIntuitional = ViewBindings.findChildViewById(rootView, id);
      if (tvIntuitional == null) {
        break missingId;
      }

      id = R.id.tvPhysical;
      TextView tvPhysical = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysical == null) {
        break missingId;
      }

      id = R.id.tvSpirit;
      TextView tvSpirit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpirit == null) {
        break missingId;
      }

      id = R.id.tvTimeLive;
      TextView tvTimeLive = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLive == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeed. The argument order must match the
      // constructor's parameter order exactly.
      return new FragmentItemBiorhythmBinding((RelativeLayout) rootView, cbSelectDate, chartView,
          dateViewDraw, imgBirthDay, imgCalendar, layout, llBottom, llDatePicker, llDateView,
          llProgress, npDay, npMonth, npYear, pgAesthetic, pgCognizance, pgComposition, pgEmotional,
          pgIntellectual, pgIntuitional, pgPhysical, pgSpirit, rlArraw, scrollView, tvAesthetic,
          tvBirthDay, tvCognizance, tvComposition, tvEmotional, tvIntellectual, tvIntuitional,
          tvPhysical, tvSpirit, tvTimeLive);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not a custom type, so callers catching a
    // layout mismatch must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
