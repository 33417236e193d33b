/*
 * Connects DetailFilmFragment's annotated view fields to views in its inflated layout, and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type. A view that is missing or of the wrong type fails at once, with a message naming
 * the field. unbind sets the same fields to null and may run only once per binding.
 */
package com.norrolin.lichviet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DetailFilmFragment_ViewBinding implements Unbinder {
  private DetailFilmFragment target;

  public DetailFilmFragment_ViewBinding(DetailFilmFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_image, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.txt_genre, "field 'genre'", TextView.class);
    target.runningTime = Utils.findRequiredViewAsType(source, R.id.txt_running_time, "field 'runningTime'", TextView.class);
    // layoutImdb is declared as a plain View, so it is looked up without a type cast.
    target.layoutImdb = Utils.findRequiredView(source, R.id.id_bgr_imdb, "field 'layoutImdb'");
    target.tvImdb = Utils.findRequiredViewAsType(source, R.id.txt_imdb, "field 'tvImdb'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'description'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.txt_director, "field 'director'", TextView.class);
    target.actor = Utils.findRequiredViewAsType(source, R.id.txt_actor, "field 'actor'", TextView.class);
    target.trailer = Utils.findRequiredViewAsType(source, R.id.btn_trailer, "field 'trailer'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailFilmFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no view references, and initData would hit null views if it
    // ran before a new binding.
    target.imageView = null;
    target.title = null;
    target.genre = null;
    target.runningTime = null;
    target.layoutImdb = null;
    target.tvImdb = null;
    target.description = null;
    target.director = null;
    target.actor = null;
    target.trailer = null;
  }
}
