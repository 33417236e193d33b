/*
 * Binds EventFragment's view fields to views looked up by id in a source view, and releases them
 * on unbind, using the Butter Knife binding pattern. The constructor assigns every field in turn.
 * A missing id fails at once with an error that names the field. Typed lookups also cast the found
 * view to the field's class. unbind may run only once, because the cleared target marks the
 * binding as spent.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.listvariants.PinnedHeaderListView;
import com.norrolin.lichviet.view.FloatingActionButton;
import com.norrolin.lichviet.view.MyScrollLayout;
import com.norrolin.lichviet.view.WeekView;
import com.norrolin.lichviet.widget.LunarView;
import com.minotro.lichvietnam.R;

public class EventFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings were already cleared.
     */
    private EventFragment target;

    @UiThread
    public EventFragment_ViewBinding(EventFragment target, View source) {
        this.target = target;

        // Locates and casts in one step, so a layout whose tv_title is not a TextView fails here
        // rather than at first use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnResize = Utils.findRequiredViewAsType(source, R.id.btn_resize, "field 'btnResize'", ImageView.class);
        target.viewPagerMonth = Utils.findRequiredViewAsType(source, R.id.view_pager_month, "field 'viewPagerMonth'", LunarView.class);
        target.viewPagerWeek = Utils.findRequiredViewAsType(source, R.id.view_pager_week, "field 'viewPagerWeek'", WeekView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", MyScrollLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PinnedHeaderListView.class);
        target.btnToday = Utils.findRequiredViewAsType(source, R.id.btn_today, "field 'btnToday'", FloatingActionButton.class);
        // The untyped lookup suits fields declared as plain View.
        target.layoutNoData = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
        target.layoutSearchAdd = Utils.findRequiredView(source, R.id.layout_search_add, "field 'layoutSearchAdd'");
        target.btnAddEvent = Utils.findRequiredViewAsType(source, R.id.btn_add_event, "field 'btnAddEvent'", FloatingActionButton.class);
        target.btnAddFriend = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend'");
        target.btnNotify = Utils.findRequiredView(source, R.id.btn_notify, "field 'btnNotify'");
        target.btnNavigation = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation'");
        target.bgrTitleToolbar = Utils.findRequiredView(source, R.id.id_bgr_title_toolbar, "field 'bgrTitleToolbar'");
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for the nulling below after the field itself
        // is cleared.
        EventFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every reference lets the views be collected while the fragment instance lives
        // on.
        target.tvTitle = null;
        target.btnResize = null;
        target.viewPagerMonth = null;
        target.viewPagerWeek = null;
        target.scrollLayout = null;
        target.listView = null;
        target.btnToday = null;
        target.layoutNoData = null;
        target.layoutSearchAdd = null;
        target.btnAddEvent = null;
        target.btnAddFriend = null;
        target.btnNotify = null;
        target.btnNavigation = null;
        target.bgrTitleToolbar = null;
        target.progressBar = null;
        target.mDrawerLayout = null;
        target.refreshLayout = null;
    }
}
