/*
 * Connects each ItemComingFilmFragment view field to its view in the inflated layout, and clears
 * them all again on unbind. The constructor looks up every id in the source view and casts it to
 * the field's type, with a field label used in the error if a lookup fails. unbind may be called
 * only once per binding and nulls all fifteen fields, which lets the fragment's delayed click
 * restore see a null cardView.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class ItemComingFilmFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where it is set to null so a second unbind can be detected.
   */
  private ItemComingFilmFragment target;

  @UiThread
  public ItemComingFilmFragment_ViewBinding(ItemComingFilmFragment target, View source) {
    this.target = target;

    // The quoted label names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.id_img_film, "field 'imgCover'", ImageView.class);
    target.tvFilmName = Utils.findRequiredViewAsType(source, R.id.id_txt_title, "field 'tvFilmName'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.id_txt_genre, "field 'tvGenre'", TextView.class);
    target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.id_txt_running_time, "field 'tvRunningTime'", TextView.class);
    // layoutImdb is declared as a plain View, so it is looked up without a type cast.
    target.layoutImdb = Utils.findRequiredView(source, R.id.id_bgr_imdb, "field 'layoutImdb'");
    target.tvImdb = Utils.findRequiredViewAsType(source, R.id.id_txt_imdb, "field 'tvImdb'", TextView.class);
    target.tvFilmDes = Utils.findRequiredViewAsType(source, R.id.id_txt_description, "field 'tvFilmDes'", TextView.class);
    target.tvCompact = Utils.findRequiredViewAsType(source, R.id.id_txt_compacttime, "field 'tvCompact'", TextView.class);
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.id_txt_fulltime, "field 'tvFullTime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.llShareFilm = Utils.findRequiredViewAsType(source, R.id.id_bgr_bottom, "field 'llShareFilm'", LinearLayout.class);
    target.bgr_follow = Utils.findRequiredViewAsType(source, R.id.id_bgr_follow, "field 'bgr_follow'", RelativeLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.id_txt_follow, "field 'tvFollow'", TextView.class);
    target.imgFollow = Utils.findRequiredViewAsType(source, R.id.id_img_follow, "field 'imgFollow'", ImageView.class);
    target.bgr_header = Utils.findRequiredViewAsType(source, R.id.id_bgr_header, "field 'bgr_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemComingFilmFragment target = this.target;
    // A second call fails here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvFilmName = null;
    target.tvGenre = null;
    target.tvRunningTime = null;
    target.layoutImdb = null;
    target.tvImdb = null;
    target.tvFilmDes = null;
    target.tvCompact = null;
    target.tvFullTime = null;
    target.cardView = null;
    target.llShareFilm = null;
    target.bgr_follow = null;
    target.tvFollow = null;
    target.imgFollow = null;
    target.bgr_header = null;
  }
}
