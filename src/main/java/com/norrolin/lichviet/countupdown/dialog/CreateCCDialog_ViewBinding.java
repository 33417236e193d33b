/*
 * Connects every view field that CreateCCDialog needs to the matching id in an inflated layout,
 * then clears those fields again in unbind. The constructor must receive a view tree that contains
 * all of these ids. Each lookup fails fast if an id is absent or has the wrong type. unbind may be
 * called only once per instance.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.countupdown.view.TimeView;
import com.minotro.lichvietnam.R;

public class CreateCCDialog_ViewBinding implements Unbinder {
    private CreateCCDialog target;

    /**
     * Each required lookup throws if the id is missing or the view cannot be cast. The quoted
     * field name appears in the error message.
     */
    public CreateCCDialog_ViewBinding(CreateCCDialog target, View source) {
        this.target = target;

        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimeView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_cc_icon, "field 'imgIcon'", ImageView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_cc_background, "field 'imgBackground'", ImageView.class);
        target.edtCCName = Utils.findRequiredViewAsType(source, R.id.edt_cc_name, "field 'edtCCName'", EditText.class);
        target.imgGlobalBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgGlobalBackground'", ImageView.class);
        target.tvCCLoop = Utils.findRequiredViewAsType(source, R.id.tv_cc_loop, "field 'tvCCLoop'", TextView.class);
        target.tvCCHour = Utils.findRequiredViewAsType(source, R.id.tv_cc_hour, "field 'tvCCHour'", TextView.class);
        target.tvCCDate = Utils.findRequiredViewAsType(source, R.id.tv_cc_date, "field 'tvCCDate'", TextView.class);
        // btnBack and the three layoutChoose fields are bound as plain View with no cast. The
        // other fields require a specific widget type.
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);

        target.tvLoop = Utils.findRequiredViewAsType(source, R.id.tv_loop, "field 'tvLoop'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.layoutChooseDate = Utils.findRequiredView(source, R.id.layout_choose_date, "field 'layoutChooseDate'");
        target.layoutChooseHour = Utils.findRequiredView(source, R.id.layout_choose_hour, "field 'layoutChooseHour'");
        target.layoutChooseLoop = Utils.findRequiredView(source, R.id.layout_choose_loop, "field 'layoutChooseLoop'");

        // The banner views are required too, so a layout variant without them fails at bind time.
        target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_cc, "field 'layoutBannerView'", RelativeLayout.class);
        target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_cc, "field 'bgrBanner'", RelativeLayout.class);
        target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
    }

    @Override
    public void unbind() {
        CreateCCDialog target = this.target;
        // A second call throws. The target reference is cleared first, so this binding keeps
        // nothing alive afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references to its views, so they can be
        // garbage-collected once the view hierarchy is gone.
        target.timeView = null;
        target.imgIcon = null;
        target.imgBackground = null;
        target.edtCCName = null;
        target.imgGlobalBackground = null;
        target.tvCCLoop = null;
        target.tvCCHour = null;
        target.tvCCDate = null;
        target.btnBack = null;
        target.btnSave = null;
        target.tvEvent = null;

        target.tvLoop = null;
        target.tvDate = null;
        target.tvHour = null;
        target.layoutChooseDate = null;
        target.layoutChooseHour = null;
        target.layoutChooseLoop = null;

        target.layoutBannerView = null;
        target.bgrBanner = null;
        target.lineTopBanner = null;
    }
}
