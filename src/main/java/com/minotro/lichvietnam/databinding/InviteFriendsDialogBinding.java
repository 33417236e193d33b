/*
 * Declares the eight views of the dialog layout as public final fields and the view model as a
 * protected bindable field. Subclasses pass in views that are already found and must supply
 * setViewmodel, which decides how a stored view model reaches the views. getViewmodel just returns
 * the field.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.InviteFriendsViewModel;

/**
 * Binding of R.layout.invite_friends_dialog: the friends to invite to an event.
 */
public abstract class InviteFriendsDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgrNoData;

    @NonNull
    public final View btnBack;

    @NonNull
    public final LinearLayout layoutInviteFriends;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final SwitchCompat switchAllowFriend;

    @NonNull
    public final TextView tvDone;

    @Bindable
    protected InviteFriendsViewModel mViewmodel;

    /**
     * The views arrive in a different order from the field declarations, so callers must match
     * this parameter list, not the field order.
     */
    protected InviteFriendsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutInviteFriends, View statusBar, View btnBack, TextView tvDone, SwitchCompat switchAllowFriend, ProgressBar progressBar, LinearLayout bgrNoData, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutInviteFriends = layoutInviteFriends;
        this.statusBar = statusBar;
        this.btnBack = btnBack;
        this.tvDone = tvDone;
        this.switchAllowFriend = switchAllowFriend;
        this.progressBar = progressBar;
        this.bgrNoData = bgrNoData;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewmodel(@Nullable InviteFriendsViewModel viewmodel);

    @Nullable
    public InviteFriendsViewModel getViewmodel() {
        return mViewmodel;
    }
}
