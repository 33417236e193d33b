/*
 * Binds a FilmDetailActivity's views to its fields through Butterknife and releases them on
 * unbind. The constructor resolves each resource id under a root view, checks the class where one
 * is named, and writes the result into the activity's fields. The binding then holds the activity
 * until unbind nulls that reference and each bound field. Binding must follow setting the
 * activity's content, and unbind may run only once.
 */
package com.norrolin.lichviet.film.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class FilmDetailActivity_ViewBinding implements Unbinder {
    private FilmDetailActivity target;

    /**
     * Searches from the activity window's decor view, so ids anywhere in the window match,
     * provided the content view has been set before this runs.
     */
    public FilmDetailActivity_ViewBinding(FilmDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of a different class than the one named, makes Butterknife throw an
     * IllegalStateException carrying the quoted field text. A layout change that drops or retypes
     * one of these views therefore fails here, at construction.
     */
    public FilmDetailActivity_ViewBinding(FilmDetailActivity target, View source) {
        this.target = target;

        target.bgrTypeView = Utils.findRequiredViewAsType(source, R.id.id_bgr_type_view, "field 'bgrTypeView'", RelativeLayout.class);
        target.bgrTypeList = Utils.findRequiredViewAsType(source, R.id.id_bgr_type_list, "field 'bgrTypeList'", LinearLayout.class);
        // btnBack, and lineTopBanner below, are fetched with findRequiredView, which returns a
        // plain View with no class check, under the ids btn_back_type_list and id_line_top_banner.
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back_type_list, "field 'btnBack'");
        target.btnChangeType = Utils.findRequiredViewAsType(source, R.id.id_change_type, "field 'btnChangeType'", ImageView.class);
        target.txtMovingFilm = Utils.findRequiredViewAsType(source, R.id.id_txt_moving_film, "field 'txtMovingFilm'", TextView.class);
        target.txtComingFilm = Utils.findRequiredViewAsType(source, R.id.id_txt_coming_film, "field 'txtComingFilm'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_list_film, "field 'recyclerView'", RecyclerView.class);
        target.bgrHeaderActivity = Utils.findRequiredViewAsType(source, R.id.id_bgr_header, "field 'bgrHeaderActivity'", RelativeLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_close, "field 'imgClose'", ImageView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.id_play, "field 'btnPlay'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.id_edt_search, "field 'edtSearch'", EditText.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'imgClear'", ImageView.class);
        target.bgrFollow = Utils.findRequiredViewAsType(source, R.id.id_bgr_follow, "field 'bgrFollow'", RelativeLayout.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.id_txt_follow, "field 'tvFollow'", TextView.class);
        target.imgFollow = Utils.findRequiredViewAsType(source, R.id.id_img_follow, "field 'imgFollow'", ImageView.class);
        target.tvMovingFilmTypeView = Utils.findRequiredViewAsType(source, R.id.id_txt_moving_film_view, "field 'tvMovingFilmTypeView'", TextView.class);
        target.tvCommingFilmTypeView = Utils.findRequiredViewAsType(source, R.id.id_txt_coming_film_view, "field 'tvCommingFilmTypeView'", TextView.class);
        target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_listfilm, "field 'layoutBannerView'", RelativeLayout.class);
        target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
        target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_listfilm, "field 'bgrBanner'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any second unbind call throw instead of nulling the fields
        // again.
        FilmDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here so the activity keeps no view
        // references after unbind. The two lists must stay in step.
        target.bgrTypeView = null;
        target.bgrTypeList = null;
        target.btnBack = null;
        target.btnChangeType = null;
        target.txtMovingFilm = null;
        target.txtComingFilm = null;
        target.recyclerView = null;
        target.bgrHeaderActivity = null;
        target.imgClose = null;
        target.btnPlay = null;
        target.edtSearch = null;
        target.imgClear = null;
        target.bgrFollow = null;
        target.tvFollow = null;
        target.imgFollow = null;
        target.tvMovingFilmTypeView = null;
        target.tvCommingFilmTypeView = null;
        target.layoutBannerView = null;
        target.lineTopBanner = null;
        target.bgrBanner = null;
    }
}
