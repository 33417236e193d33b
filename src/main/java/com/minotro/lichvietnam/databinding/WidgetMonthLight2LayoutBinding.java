/*
 * Wraps the light month widget layout in typed view fields: a month header with arrows, a clock,
 * lunar-date and day texts, an index section, and footer texts. inflate loads
 * R.layout.widget_month_light2_layout and hands the root to bind. bind resolves each child by id,
 * in the fixed order of the field names, and stops at the first one that is not found. So a caller
 * gets either a binding with every field set or a NullPointerException naming that first missing
 * id. The root is both getRoot() and layout.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class WidgetMonthLight2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arcBitmapImageView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final LinearLayout chisoLayout;

  /**
   * A TextClock formats and refreshes the current time by itself, so the code that fills the other
   * text fields does not have to set this one.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView footerPrefix;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final LinearLayout idShimmerChiso;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout infoDetailDay;

  /**
   * Same object as rootView, assigned by a cast in bind rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutMonthTitle;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView monthTitleWeek;

  @NonNull
  public final ImageView nextMonthButton;

  @NonNull
  public final TextView ngayAmLunar;

  @NonNull
  public final FrameLayout paddingIfEmptyBottom;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView prevMonthButton;

  @NonNull
  public final TextView thangAmLunar;

  @NonNull
  public final TextView tvCanChi;

  @NonNull
  public final TextView tvChiSoNgayTot;

  @NonNull
  public final TextView tvGioLabel;

  @NonNull
  public final TextView tvNgay;

  @NonNull
  public final TextView tvNgayAm;

  @NonNull
  public final TextView tvThangNam;

  @NonNull
  public final TextView tvThu;

  /**
   * Takes the root plus 27 views, passed in the exact order of bind's final call. Many parameters
   * share the type TextView, so swapping two of them still compiles but binds the wrong views to
   * the fields.
   */
  private WidgetMonthLight2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arcBitmapImageView, @NonNull LinearLayout calendar,
      @NonNull LinearLayout chisoLayout, @NonNull TextClock clock,
      @NonNull TextView footerPrefix, @NonNull TextView footerText,
      @NonNull TextView footerValue, @NonNull LinearLayout idShimmerChiso,
      @NonNull ImageView imgIcon, @NonNull LinearLayout infoDetailDay,
      @NonNull LinearLayout layout, @NonNull RelativeLayout layoutMonthTitle,
      @NonNull TextView monthTitle, @NonNull TextView monthTitleWeek,
      @NonNull ImageView nextMonthButton, @NonNull TextView ngayAmLunar,
      @NonNull FrameLayout paddingIfEmptyBottom, @NonNull TextView percentText,
      @NonNull ImageView prevMonthButton, @NonNull TextView thangAmLunar,
      @NonNull TextView tvCanChi, @NonNull TextView tvChiSoNgayTot, @NonNull TextView tvGioLabel,
      @NonNull TextView tvNgay, @NonNull TextView tvNgayAm, @NonNull TextView tvThangNam,
      @NonNull TextView tvThu) {
    this.rootView = rootView;
    this.arcBitmapImageView = arcBitmapImageView;
    this.calendar = calendar;
    this.chisoLayout = chisoLayout;
    this.clock = clock;
    this.footerPrefix = footerPrefix;
    this.footerText = footerText;
    this.footerValue = footerValue;
    this.idShimmerChiso = idShimmerChiso;
    this.imgIcon = imgIcon;
    this.infoDetailDay = infoDetailDay;
    this.layout = layout;
    this.layoutMonthTitle = layoutMonthTitle;
    this.monthTitle = monthTitle;
    this.monthTitleWeek = monthTitleWeek;
    this.nextMonthButton = nextMonthButton;
    this.ngayAmLunar = ngayAmLunar;
    this.paddingIfEmptyBottom = paddingIfEmptyBottom;
    this.percentText = percentText;
    this.prevMonthButton = prevMonthButton;
    this.thangAmLunar = thangAmLunar;
    this.tvCanChi = tvCanChi;
    this.tvChiSoNgayTot = tvChiSoNgayTot;
    this.tvGioLabel = tvGioLabel;
    this.tvNgay = tvNgay;
    this.tvNgayAm = tvNgayAm;
    this.tvThangNam = tvThangNam;
    this.tvThu = tvThu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthLight2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthLight2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // The attach is done by the addView below only when asked, so passing true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.widget_month_light2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthLight2LayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a lookup breaks out, id still names the view
    // that failed, which the code after the block reports.
    int id;
    // Each null result breaks out of this labeled block and skips the constructor call. The
    // lookups run in order, so the first missing id in that order is the only one reported. For
    // example, if both clock and tvThu are absent, the exception names clock.
    missingId: {
      id = R.id.arcBitmapImageView;
      ImageView arcBitmapImageView = ViewBindings.findChildViewById(rootView, id);
      if (arcBitmapImageView == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.chiso_layout;
      LinearLayout chisoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chisoLayout == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.footer_prefix;
      TextView footerPrefix = ViewBindings.findChildViewById(rootView, id);
      if (footerPrefix == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_value;
      TextView footerValue = ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      id = R.id.idShimmerChiso;
      LinearLayout idShimmerChiso = ViewBindings.findChildViewById(rootView, id);
      if (idShimmerChiso == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.info_detail_day;
      LinearLayout infoDetailDay = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailDay == null) {
        break missingId;
      }

      // Not a lookup, so there is no null check. A root that is not a LinearLayout throws
      // ClassCastException here, but only if the ten lookups before it have all succeeded.
      // Otherwise the missing-view NullPointerException comes first.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.layout_month_title;
      RelativeLayout layoutMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthTitle == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.month_title_week;
      TextView monthTitleWeek = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleWeek == null) {
        break missingId;
      }

      id = R.id.next_month_button;
      ImageView nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.ngayAmLunar;
      TextView ngayAmLunar = ViewBindings.findChildViewById(rootView, id);
      if (ngayAmLunar == null) {
        break missingId;
      }

      // Like every view here, this FrameLayout is required. A layout variant without it makes bind
      // throw, even though it is only padding.
      id = R.id.paddingIfEmptyBottom;
      FrameLayout paddingIfEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (paddingIfEmptyBottom == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.prev_month_button;
      ImageView prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      id = R.id.thangAmLunar;
      TextView thangAmLunar = ViewBindings.findChildViewById(rootView, id);
      if (thangAmLunar == null) {
        break missingId;
      }

      id = R.id.tvCanChi;
      TextView tvCanChi = ViewBindings.findChildViewById(rootView, id);
      if (tvCanChi == null) {
        break missingId;
      }

      id = R.id.tvChiSoNgayTot;
      TextView tvChiSoNgayTot = ViewBindings.findChildViewById(rootView, id);
      if (tvChiSoNgayTot == null) {
        break missingId;
      }

      id = R.id.tvGioLabel;
      TextView tvGioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGioLabel == null) {
        break missingId;
      }

      id = R.id.tvNgay;
      TextView tvNgay = ViewBindings.findChildViewById(rootView, id);
      if (tvNgay == null) {
        break missingId;
      }

      id = R.id.tvNgayAm;
      TextView tvNgayAm = ViewBindings.findChildViewById(rootView, id);
      if (tvNgayAm == null) {
        break missingId;
      }

      id = R.id.tvThangNam;
      TextView tvThangNam = ViewBindings.findChildViewById(rootView, id);
      if (tvThangNam == null) {
        break missingId;
      }

      id = R.id.tvThu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The root is cast again for the
      // rootView parameter, and it is the same object passed as layout.
      return new WidgetMonthLight2LayoutBinding((LinearLayout) rootView, arcBitmapImageView,
          calendar, chisoLayout, clock, footerPrefix, footerText, footerValue, idShimmerChiso,
          imgIcon, infoDetailDay, layout, layoutMonthTitle, monthTitle, monthTitleWeek,
          nextMonthButton, ngayAmLunar, paddingIfEmptyBottom, percentText, prevMonthButton,
          thangAmLunar, tvCanChi, tvChiSoNgayTot, tvGioLabel, tvNgay, tvNgayAm, tvThangNam, tvThu);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name rather than an integer. The id comes from R, so it is expected to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a resource error, to match
    // the non-null contract of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
