/*
 * Binds EarnCoinDialog's views by id: the constructor finds each view under the given root and
 * stores it in the matching dialog field, and unbind sets those same fields back to null. No click
 * listeners are attached here, so the dialog has to wire any interaction itself. The binding keeps
 * the dialog in target until unbind, which can be called only once.
 */
package com.norrolin.lichviet.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public class EarnCoinDialog_ViewBinding implements Unbinder {
    private EarnCoinDialog target;

    /**
     * Searches the dialog window's decor view, which covers the content set by setContentView;
     * calling it before the layout is set makes the first required lookup fail.
     */
    @UiThread
    public EarnCoinDialog_ViewBinding(EarnCoinDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws an exception naming the field, so the first
     * absent view stops binding and leaves the later fields unassigned.
     */
    @UiThread
    public EarnCoinDialog_ViewBinding(EarnCoinDialog target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        // findRequiredViewAsType also checks the widget's class, so a layout that puts another
        // widget type under this id fails here, at bind time, instead of on first use.
        target.titleMakeCoin = Utils.findRequiredViewAsType(source, R.id.id_title_make_coin, "field 'titleMakeCoin'", TextView.class);
        target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.id_avatar, "field 'avatar'", CircleImageView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.id_coin, "field 'tvCoin'", TextView.class);
        // The coint* fields and coinCreateEvent, coinLikeFbPage and coinJoinFbGroup are all bound
        // as TextView.
        target.cointShareApp = Utils.findRequiredViewAsType(source, R.id.id_coin_share_app, "field 'cointShareApp'", TextView.class);
        target.cointConnectAccount = Utils.findRequiredViewAsType(source, R.id.id_coin_connect_account, "field 'cointConnectAccount'", TextView.class);
        target.cointOpenApp = Utils.findRequiredViewAsType(source, R.id.id_coin_open_app, "field 'cointOpenApp'", TextView.class);
        target.cointWatchOtherApp = Utils.findRequiredViewAsType(source, R.id.id_coin_watch_otherapp, "field 'cointWatchOtherApp'", TextView.class);
        target.cointWatchVideoAds = Utils.findRequiredViewAsType(source, R.id.id_coin_watch_video_ads, "field 'cointWatchVideoAds'", TextView.class);
        target.showMoreOpenApp = Utils.findRequiredViewAsType(source, R.id.id_showmore_openapp, "field 'showMoreOpenApp'", ImageView.class);
        target.showMoreConnectAccount = Utils.findRequiredViewAsType(source, R.id.id_showmore_connect_account, "field 'showMoreConnectAccount'", ImageView.class);
        // The bgr* fields and layoutWatchOtherApp are bound as LinearLayout, so each id must
        // resolve to a LinearLayout or a subclass of it.
        target.bgrShowMoreCA = Utils.findRequiredViewAsType(source, R.id.id_layout_showmore_connect_account, "field 'bgrShowMoreCA'", LinearLayout.class);
        target.bgrShowMoreOpenApp = Utils.findRequiredViewAsType(source, R.id.id_layout_showmore_openapp, "field 'bgrShowMoreOpenApp'", LinearLayout.class);
        target.bgrCA = Utils.findRequiredViewAsType(source, R.id.id_bgr_connect_account, "field 'bgrCA'", LinearLayout.class);
        target.bgrOpenApp = Utils.findRequiredViewAsType(source, R.id.id_bgr_open_app, "field 'bgrOpenApp'", LinearLayout.class);
        // The line* fields, like btnBack and statusBar, use findRequiredView and are typed only as
        // View, so any widget under those ids is accepted.
        target.lineOpenApp = Utils.findRequiredView(source, R.id.id_line_layout_open_otherapp, "field 'lineOpenApp'");
        target.layoutWatchOtherApp = Utils.findRequiredViewAsType(source, R.id.id_bgr_watch_otherapp, "field 'layoutWatchOtherApp'", LinearLayout.class);
        target.bgrShareFb = Utils.findRequiredViewAsType(source, R.id.id_bgr_share, "field 'bgrShareFb'", LinearLayout.class);
        target.lineShareFacebook = Utils.findRequiredView(source, R.id.id_line_share_facebook, "field 'lineShareFacebook'");
        target.bgrWatchVideoAds = Utils.findRequiredViewAsType(source, R.id.id_bgr_watch_video_ads, "field 'bgrWatchVideoAds'", LinearLayout.class);
        target.lineWatchVideoAds = Utils.findRequiredView(source, R.id.id_line_watch_video_ads, "field 'lineWatchVideoAds'");
        target.coinCreateEvent = Utils.findRequiredViewAsType(source, R.id.id_coin_create_event, "field 'coinCreateEvent'", TextView.class);
        target.bgrCreateEvent = Utils.findRequiredViewAsType(source, R.id.id_bgr_create_event, "field 'bgrCreateEvent'", LinearLayout.class);
        target.lineCreateEvent = Utils.findRequiredView(source, R.id.id_line_layout_create_event, "field 'lineCreateEvent'");
        target.coinLikeFbPage = Utils.findRequiredViewAsType(source, R.id.id_coin_like_fb_page, "field 'coinLikeFbPage'", TextView.class);
        target.bgrLikeFacebook = Utils.findRequiredViewAsType(source, R.id.id_bgr_like_facebook_page, "field 'bgrLikeFacebook'", LinearLayout.class);
        target.lineLikePageFb = Utils.findRequiredView(source, R.id.id_line_layout_like_page_fb, "field 'lineLikePageFb'");
        target.bgrJoinGroupFacebook = Utils.findRequiredViewAsType(source, R.id.id_bgr_join_fb_group, "field 'bgrJoinGroupFacebook'", LinearLayout.class);
        target.coinJoinFbGroup = Utils.findRequiredViewAsType(source, R.id.id_coin_join_fb_group, "field 'coinJoinFbGroup'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnCoinDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the fields assigned in the constructor: a field that is bound there
        // but not cleared here keeps its view referenced after unbind.
        target.btnBack = null;
        target.titleMakeCoin = null;
        target.btnHistory = null;
        target.avatar = null;
        target.tvCoin = null;
        target.cointShareApp = null;
        target.cointConnectAccount = null;
        target.cointOpenApp = null;
        target.cointWatchOtherApp = null;
        target.cointWatchVideoAds = null;
        target.showMoreOpenApp = null;
        target.showMoreConnectAccount = null;
        target.bgrShowMoreCA = null;
        target.bgrShowMoreOpenApp = null;
        target.bgrCA = null;
        target.bgrOpenApp = null;
        target.lineOpenApp = null;
        target.layoutWatchOtherApp = null;
        target.bgrShareFb = null;
        target.lineShareFacebook = null;
        target.bgrWatchVideoAds = null;
        target.lineWatchVideoAds = null;
        target.coinCreateEvent = null;
        target.bgrCreateEvent = null;
        target.lineCreateEvent = null;
        target.coinLikeFbPage = null;
        target.bgrLikeFacebook = null;
        target.lineLikePageFb = null;
        target.bgrJoinGroupFacebook = null;
        target.coinJoinFbGroup = null;
        target.statusBar = null;
    }
}
