/*
 * Connects ItemMovingFilmFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's matching field, and unbind sets those fields back to null.
 * Construction needs the already inflated source view, and unbind may run only once.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class ItemMovingFilmFragment_ViewBinding implements Unbinder {
  private ItemMovingFilmFragment target;

  /**
   * Each lookup throws if the id is absent from the source view, or, for the typed lookups, if the
   * view is not of the expected class. The quoted field name goes into that error message.
   */
  public ItemMovingFilmFragment_ViewBinding(ItemMovingFilmFragment target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.id_img_film, "field 'imgCover'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.id_txt_title, "field 'tvFilmName'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.id_txt_genre, "field 'tvGenre'", TextView.class);
    target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.id_txt_running_time, "field 'tvRunningTime'", TextView.class);
    // layoutImdb is declared as a plain View, so this lookup checks no type.
    target.layoutImdb = Utils.findRequiredView(source, R.id.id_bgr_imdb, "field 'layoutImdb'");
    target.tvImdb = Utils.findRequiredViewAsType(source, R.id.id_txt_imdb, "field 'tvImdb'", TextView.class);
    target.tvFilmDes = Utils.findRequiredViewAsType(source, R.id.id_txt_description, "field 'tvFilmDes'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.bgr_follow = Utils.findRequiredViewAsType(source, R.id.id_bgr_follow, "field 'bgr_follow'", RelativeLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.id_txt_follow, "field 'tvFollow'", TextView.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.id_img_follow, "field 'imgFollow'", ImageView.class);
    target.llMoviesCalendar = Utils.findRequiredViewAsType(source, R.id.id_movies_calendar, "field 'llMoviesCalendar'", LinearLayout.class);
    target.llShareFilm = Utils.findRequiredViewAsType(source, R.id.id_share, "field 'llShareFilm'", LinearLayout.class);
    target.bgr_header = Utils.findRequiredViewAsType(source, R.id.id_bgr_header, "field 'bgr_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ItemMovingFilmFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches these fields, such as the delayed runnables that
    // restore click listeners, sees null.
    target.imgCover = null;
    target.tvFilmName = null;
    target.tvGenre = null;
    target.tvRunningTime = null;
    target.layoutImdb = null;
    target.tvImdb = null;
    target.tvFilmDes = null;
    target.cardView = null;
    target.bgr_follow = null;
    target.tvFollow = null;
    target.imgFollow = null;
    target.llMoviesCalendar = null;
    target.llShareFilm = null;
    target.bgr_header = null;
  }
}
