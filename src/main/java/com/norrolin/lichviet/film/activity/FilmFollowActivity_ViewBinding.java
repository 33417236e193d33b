/*
 * Binds the views of a FilmFollowActivity to its fields using Butterknife and undoes it on unbind.
 * Construction looks up each id below a root view, checks the class where one is given, and
 * assigns the result directly into the activity's fields. The checked classes include the androidx
 * NestedScrollView and RecyclerView types. The binding keeps the activity as target until unbind
 * clears that reference and every bound field. The content view must exist before binding, and
 * unbind works only once.
 */
package com.norrolin.lichviet.film.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.FloatingActionButton;
import com.minotro.lichvietnam.R;

public class FilmFollowActivity_ViewBinding implements Unbinder {
    private FilmFollowActivity target;

    /**
     * Roots the search at the activity window's decor view, so the activity's content must already
     * be set, or the required lookups throw.
     */
    public FilmFollowActivity_ViewBinding(FilmFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: an absent id, or a view not of the named class, makes Butterknife
     * throw an IllegalStateException naming the quoted field. Construction stops at the first such
     * failure.
     */
    public FilmFollowActivity_ViewBinding(FilmFollowActivity target, View source) {
        this.target = target;

        target.mainView = Utils.findRequiredViewAsType(source, R.id.id_main_view, "field 'mainView'", RelativeLayout.class);
        // btnBack, gradientBlur and horizontalScrollView use findRequiredView, which returns an
        // unchecked View, so the layout may use any view class for those ids.
        target.btnBack = Utils.findRequiredView(source, R.id.id_image_back, "field 'btnBack'");
        // tvDate is bound to the tv_title id and btnChooseDate to btn_resize; the id, not the
        // field name, decides which view each field holds.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvDate'", TextView.class);
        target.btnChooseDate = Utils.findRequiredViewAsType(source, R.id.btn_resize, "field 'btnChooseDate'", ImageView.class);
        target.recyclerViewFilmFollow = Utils.findRequiredViewAsType(source, R.id.id_list_film_follow, "field 'recyclerViewFilmFollow'", RecyclerView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.id_address, "field 'tvAddress'", TextView.class);
        target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.id_cinema_name, "field 'tvCinemaName'", TextView.class);
        target.btnSetting = Utils.findRequiredViewAsType(source, R.id.id_btn_setting, "field 'btnSetting'", ImageView.class);
        target.tvTitleFilm = Utils.findRequiredViewAsType(source, R.id.id_title_film, "field 'tvTitleFilm'", TextView.class);
        target.recyclerViewSuatChieu = Utils.findRequiredViewAsType(source, R.id.id_recycle_view_suat_chieu, "field 'recyclerViewSuatChieu'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'progressBar'", ProgressBar.class);
        target.bgrDate = Utils.findRequiredViewAsType(source, R.id.id_bgr_date, "field 'bgrDate'", LinearLayout.class);
        target.bgrNoShowTime = Utils.findRequiredViewAsType(source, R.id.id_bgr_no_showtime, "field 'bgrNoShowTime'", RelativeLayout.class);
        // The class checked here is the app's own FloatingActionButton from
        // com.norrolin.lichviet.view, so the layout must use that class.
        target.btnScrollToTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_to_top, "field 'btnScrollToTop'", FloatingActionButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.tvNoShowTime = Utils.findRequiredViewAsType(source, R.id.tv_no_show_time, "field 'tvNoShowTime'", TextView.class);
        target.tvFakeTitleFilm = Utils.findRequiredViewAsType(source, R.id.id_fake_title_film, "field 'tvFakeTitleFilm'", TextView.class);
        target.bgrFakeTitle = Utils.findRequiredViewAsType(source, R.id.id_bgr_fake_title, "field 'bgrFakeTitle'", RelativeLayout.class);
        target.btnSettingTopBar = Utils.findRequiredViewAsType(source, R.id.id_btn_setting_topbar, "field 'btnSettingTopBar'", ImageView.class);
        target.gradientBlur = Utils.findRequiredView(source, R.id.gradient_blur, "field 'gradientBlur'");
        target.horizontalScrollView = Utils.findRequiredView(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'");
        target.titleSuatChieu = Utils.findRequiredViewAsType(source, R.id.id_suatchieu, "field 'titleSuatChieu'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first means a repeated unbind finds
        // null and throws instead of clearing again.
        FilmFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled so the activity holds no view references
        // afterwards. A field added to the constructor needs a matching line here.
        target.mainView = null;
        target.btnBack = null;
        target.tvDate = null;
        target.btnChooseDate = null;
        target.recyclerViewFilmFollow = null;
        target.tvAddress = null;
        target.tvCinemaName = null;
        target.btnSetting = null;
        target.tvTitleFilm = null;
        target.recyclerViewSuatChieu = null;
        target.progressBar = null;
        target.bgrDate = null;
        target.bgrNoShowTime = null;
        target.btnScrollToTop = null;
        target.scrollView = null;
        target.tvNoShowTime = null;
        target.tvFakeTitleFilm = null;
        target.bgrFakeTitle = null;
        target.btnSettingTopBar = null;
        target.gradientBlur = null;
        target.horizontalScrollView = null;
        target.titleSuatChieu = null;
    }
}
