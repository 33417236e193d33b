/*
 * ButterKnife binder that fills the view fields of DailyCalendarFragment from an inflated view
 * tree and clears them again. The constructor looks up each field by resource id in source.
 * unbind() sets every field it assigned back to null and can run only once.
 */
package com.norrolin.lichviet.dailycalendar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.dailycalendar.custom.MaxHeightRelativeLayout;
import com.minotro.lichvietnam.R;

public class DailyCalendarFragment_ViewBinding implements Unbinder {
  private DailyCalendarFragment target;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing from source, and the
   * AsType form also throws when the view has a different class. The quoted field text is used in
   * that error message.
   */
  public DailyCalendarFragment_ViewBinding(DailyCalendarFragment target, View source) {
    this.target = target;

    // Fields of the header row: the today button, the month and year text, and the more button.
    target.btnToday = Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'btnToday'", TextView.class);
    target.tvMonthYearInformation = Utils.findRequiredViewAsType(source, R.id.tv_month_year_information, "field 'tvMonthYearInformation'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
    // Two ImageViews for the large day display, followed by the text fields of the day card.
    target.imgDayBig1 = Utils.findRequiredViewAsType(source, R.id.img_day_big_1, "field 'imgDayBig1'", ImageView.class);
    target.imgDayBig2 = Utils.findRequiredViewAsType(source, R.id.img_day_big_2, "field 'imgDayBig2'", ImageView.class);
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    target.tvSpecialDay = Utils.findRequiredViewAsType(source, R.id.tv_special_day, "field 'tvSpecialDay'", TextView.class);
    target.tvFullMoon = Utils.findRequiredViewAsType(source, R.id.tv_full_moon, "field 'tvFullMoon'", TextView.class);
    target.tvIdiom = Utils.findRequiredViewAsType(source, R.id.tv_idiom, "field 'tvIdiom'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // Fields of the weather block: the icon, the current temperature, the min/max range and the
    // location.
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'imgWeather'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvMinMaxTemperature = Utils.findRequiredViewAsType(source, R.id.tv_min_max_temperature, "field 'tvMinMaxTemperature'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Fields for the solar and lunar day, month, year and hour, plus the current-time text.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLunarDay = Utils.findRequiredViewAsType(source, R.id.tv_lunar_day, "field 'tvLunarDay'", TextView.class);
    target.tvLunarMonthNumber = Utils.findRequiredViewAsType(source, R.id.tv_lunar_month_number, "field 'tvLunarMonthNumber'", TextView.class);
    target.tvLunarMonth = Utils.findRequiredViewAsType(source, R.id.tv_lunar_month, "field 'tvLunarMonth'", TextView.class);
    target.tvLunarYear = Utils.findRequiredViewAsType(source, R.id.tv_lunar_year, "field 'tvLunarYear'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvLunarHour = Utils.findRequiredViewAsType(source, R.id.tv_lunar_hour, "field 'tvLunarHour'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvLunarDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_lunar_day_number, "field 'tvLunarDayNumber'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // Plain View fields use findRequiredView, which performs no type cast.
    target.layoutBottomCalendar = Utils.findRequiredView(source, R.id.layout_bottom_calendar, "field 'layoutBottomCalendar'");
    target.layoutDayInformation = Utils.findRequiredView(source, R.id.layout_day_information, "field 'layoutDayInformation'");
    // ImageViews for the day and hour markers.
    target.imgHoangDao = Utils.findRequiredViewAsType(source, R.id.img_hoang_dao, "field 'imgHoangDao'", ImageView.class);
    target.imgHoangDaoHour = Utils.findRequiredViewAsType(source, R.id.img_hoang_dao_hour, "field 'imgHoangDaoHour'", ImageView.class);
    target.layoutWeatherBottom = Utils.findRequiredView(source, R.id.layout_weather_bottom, "field 'layoutWeatherBottom'");
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // The ad container must be a MaxHeightRelativeLayout, otherwise the cast check throws.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_native_ads, "field 'layoutNativeAds'", MaxHeightRelativeLayout.class);
    target.layoutDayNumber = Utils.findRequiredView(source, R.id.layout_day_number, "field 'layoutDayNumber'");
    // Fields of the tip bubble: its title, arrow and background LinearLayout.
    target.titletTip = Utils.findRequiredViewAsType(source, R.id.id_title_tip, "field 'titletTip'", TextView.class);
    target.arrowTip = Utils.findRequiredViewAsType(source, R.id.id_arrow, "field 'arrowTip'", ImageView.class);
    target.bgrTip = Utils.findRequiredViewAsType(source, R.id.id_bgr_tip, "field 'bgrTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyCalendarFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    // Dropping every view reference stops the fragment from holding on to its old view tree after
    // unbinding.
    target.btnToday = null;
    target.tvMonthYearInformation = null;
    target.btnMore = null;
    target.imgDayBig1 = null;
    target.imgDayBig2 = null;
    target.tvWeekday = null;
    target.tvSpecialDay = null;
    target.tvFullMoon = null;
    target.tvIdiom = null;
    target.tvAuthor = null;
    target.imgWeather = null;
    target.tvTemperature = null;
    target.tvMinMaxTemperature = null;
    target.tvLocation = null;
    target.tvDay = null;
    target.tvLunarDay = null;
    target.tvLunarMonthNumber = null;
    target.tvLunarMonth = null;
    target.tvLunarYear = null;
    target.tvHour = null;
    target.tvLunarHour = null;
    target.tvCurrentTime = null;
    target.tvLunarDayNumber = null;
    target.tvMonth = null;
    target.layoutBottomCalendar = null;
    target.layoutDayInformation = null;
    target.imgHoangDao = null;
    target.imgHoangDaoHour = null;
    target.layoutWeatherBottom = null;
    target.imgBackground = null;
    target.layoutNativeAds = null;
    target.layoutDayNumber = null;
    target.titletTip = null;
    target.arrowTip = null;
    target.bgrTip = null;
  }
}
