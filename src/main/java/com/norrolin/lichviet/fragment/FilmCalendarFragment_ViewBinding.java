/*
 * Binds nine view fields of a FilmCalendarFragment to views found in a source view, and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, which throws when the id
 * is missing or the view has another type, so a layout change that drops one of these ids fails at
 * bind time.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.WeekView;
import com.minotro.lichvietnam.R;

public class FilmCalendarFragment_ViewBinding implements Unbinder {
  private FilmCalendarFragment target;

  /**
   * Needs a non-null target and a source view that contains all nine ids.
   */
  public FilmCalendarFragment_ViewBinding(FilmCalendarFragment target, View source) {
    this.target = target;

    target.viewPagerWeek = Utils.findRequiredViewAsType(source, R.id.view_pager_week, "field 'viewPagerWeek'", WeekView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.id_address, "field 'address'", TextView.class);
    target.cinemaName = Utils.findRequiredViewAsType(source, R.id.id_cinema_name, "field 'cinemaName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.id_btn_setting, "field 'imgSetting'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'progressBar'", ProgressBar.class);
    target.bgrNoShowTime = Utils.findRequiredViewAsType(source, R.id.id_bgr_no_showtime, "field 'bgrNoShowTime'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.id_tv_no_data, "field 'tvNoData'", TextView.class);
    target.titleSuatChieu = Utils.findRequiredViewAsType(source, R.id.id_suatchieu, "field 'titleSuatChieu'", TextView.class);
  }

  @Override
  public void unbind() {
    FilmCalendarFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match those set in the constructor one for one; a new binding needs
    // a line in both places.
    target.viewPagerWeek = null;
    target.address = null;
    target.cinemaName = null;
    target.recyclerView = null;
    target.imgSetting = null;
    target.progressBar = null;
    target.bgrNoShowTime = null;
    target.tvNoData = null;
    target.titleSuatChieu = null;
  }
}
