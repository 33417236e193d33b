/*
 * Binds the views of an EditHomeDialog's layout to its fields and later releases them, following
 * Butterknife's Unbinder contract. A constructor looks up each view by resource id under a root
 * view and stores it directly in the dialog's fields, so those fields must be reachable from this
 * package. The binding keeps the dialog as target until unbind runs. Unbind then clears that
 * reference and every field it set, and a second unbind call fails. Binding must therefore follow
 * the dialog getting its content, and unbind is the last call.
 */
package com.norrolin.lichviet.dialog.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class EditHomeDialog_ViewBinding implements Unbinder {
    private EditHomeDialog target;

    /**
     * Uses the dialog window's decor view as the search root, so each id is looked up across the
     * whole window. The window's content must already be in place, or the required lookups below
     * fail.
     */
    public EditHomeDialog_ViewBinding(EditHomeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. If an id is absent under source, or the view found is not of
     * the named class, Butterknife throws an IllegalStateException whose message includes the
     * quoted field text. A layout change that drops or retypes one of these views therefore fails
     * at construction rather than leaving a field null.
     */
    public EditHomeDialog_ViewBinding(EditHomeDialog target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        // findRequiredView does no class check, so tvBackUp here and layoutCity below receive a
        // plain View, found under the btn_restore and layout_city ids.
        target.tvBackUp = Utils.findRequiredView(source, R.id.btn_restore, "field 'tvBackUp'");
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.bgrDefaultTab = Utils.findRequiredViewAsType(source, R.id.bgr_default_tab, "field 'bgrDefaultTab'", LinearLayout.class);
        target.tvDefaultTab = Utils.findRequiredViewAsType(source, R.id.tv_default_tab, "field 'tvDefaultTab'", TextView.class);
        // Each SwitchCompat lookup is cast-checked, so a layout that uses a different toggle class
        // for one of these ids fails here.
        target.swShowHoangDao = Utils.findRequiredViewAsType(source, R.id.sw_show_hoang_dao, "field 'swShowHoangDao'", SwitchCompat.class);
        target.swShowHacDao = Utils.findRequiredViewAsType(source, R.id.sw_show_hac_dao, "field 'swShowHacDao'", SwitchCompat.class);
        target.swShowRam = Utils.findRequiredViewAsType(source, R.id.sw_show_ram, "field 'swShowRam'", SwitchCompat.class);
        target.swShowTet = Utils.findRequiredViewAsType(source, R.id.sw_show_tet, "field 'swShowTet'", SwitchCompat.class);
        target.swPersionalCalendar = Utils.findRequiredViewAsType(source, R.id.sw_show_persional_calendar, "field 'swPersionalCalendar'", SwitchCompat.class);
        target.swImportantEvent = Utils.findRequiredViewAsType(source, R.id.sw_important_event, "field 'swImportantEvent'", SwitchCompat.class);
        target.swGameList = Utils.findRequiredViewAsType(source, R.id.sw_list_game, "field 'swGameList'", SwitchCompat.class);
        target.swInfoDay = Utils.findRequiredViewAsType(source, R.id.sw_info_day, "field 'swInfoDay'", SwitchCompat.class);
        target.layoutCity = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity'");
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.swQuotation = Utils.findRequiredViewAsType(source, R.id.sw_quotation, "field 'swQuotation'", SwitchCompat.class);
        target.swTuViBoiToan = Utils.findRequiredViewAsType(source, R.id.sw_tuviboitoan, "field 'swTuViBoiToan'", SwitchCompat.class);
        target.swCungHoangDao = Utils.findRequiredViewAsType(source, R.id.sw_show_cung_hoang_dao, "field 'swCungHoangDao'", SwitchCompat.class);
        target.swNhipSinhHoc = Utils.findRequiredViewAsType(source, R.id.sw_show_nhip_sinh_hoc, "field 'swNhipSinhHoc'", SwitchCompat.class);
        target.swShowDemXN = Utils.findRequiredViewAsType(source, R.id.sw_show_dem_xn, "field 'swShowDemXN'", SwitchCompat.class);
        target.swShowFilm = Utils.findRequiredViewAsType(source, R.id.sw_show_film, "field 'swShowFilm'", SwitchCompat.class);
        target.swShowVideo = Utils.findRequiredViewAsType(source, R.id.sw_show_video, "field 'swShowVideo'", SwitchCompat.class);
        target.swShowTodayInHistory = Utils.findRequiredViewAsType(source, R.id.sw_show_todayinhisotry, "field 'swShowTodayInHistory'", SwitchCompat.class);
        target.swShowRelax = Utils.findRequiredViewAsType(source, R.id.sw_relax, "field 'swShowRelax'", SwitchCompat.class);
        target.swShowFunfact = Utils.findRequiredViewAsType(source, R.id.sw_show_funfact, "field 'swShowFunfact'", SwitchCompat.class);
        target.swShowGreetingCard = Utils.findRequiredViewAsType(source, R.id.sw_show_greetingcard, "field 'swShowGreetingCard'", SwitchCompat.class);
        target.swShowFeatureArticle = Utils.findRequiredViewAsType(source, R.id.sw_show_feature_article, "field 'swShowFeatureArticle'", SwitchCompat.class);
        target.swShowPhotoReportage = Utils.findRequiredViewAsType(source, R.id.sw_show_photo_reportage, "field 'swShowPhotoReportage'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes the binding
        // single-use: any later call finds null and throws.
        EditHomeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references to its views, so these fields read null
        // after unbind. The set cleared here must match the set bound in the constructor; a field
        // added there needs a line here too.
        target.btnBack = null;
        target.tvBackUp = null;
        target.tvMonth = null;
        target.tvWeek = null;
        target.bgrDefaultTab = null;
        target.tvDefaultTab = null;
        target.swShowHoangDao = null;
        target.swShowHacDao = null;
        target.swShowRam = null;
        target.swShowTet = null;
        target.swPersionalCalendar = null;
        target.swImportantEvent = null;
        target.swGameList = null;
        target.swInfoDay = null;
        target.layoutCity = null;
        target.tvCity = null;
        target.swQuotation = null;
        target.swTuViBoiToan = null;
        target.swCungHoangDao = null;
        target.swNhipSinhHoc = null;
        target.swShowDemXN = null;
        target.swShowFilm = null;
        target.swShowVideo = null;
        target.swShowTodayInHistory = null;
        target.swShowRelax = null;
        target.swShowFunfact = null;
        target.swShowGreetingCard = null;
        target.swShowFeatureArticle = null;
        target.swShowPhotoReportage = null;
    }
}
