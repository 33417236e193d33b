/*
 * Declares the views of the item_invite_friend layout, together with the ItemInviteFriendViewModel
 * behind them. The views are a rounded avatar, an ImageView named imgChoose, a LinearLayout
 * container and a name TextView. Each factory overload without a component argument passes
 * DataBindingUtil's default component to its counterpart. That counterpart hands
 * R.layout.item_invite_friend to ViewDataBinding to obtain the binding for that layout.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemInviteFriendViewModel;
import com.minotro.lichvietnam.R;

@SuppressWarnings("unused")
public abstract class ItemInviteFriendBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView imgChoose;
    @NonNull
    public final LinearLayout itemInviteFriend;
    @NonNull
    public final TextView name;

    /**
     * Subclasses assign this in setViewmodel and announce the change through
     * notifyPropertyChanged.
     */
    @Bindable
    protected ItemInviteFriendViewModel mViewmodel;

    /**
     * Each view is handed over already found in the inflated tree; the final fields keep them for
     * callers.
     */
    protected ItemInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatar
        , ImageView imgChoose
        , LinearLayout itemInviteFriend
        , TextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.imgChoose = imgChoose;
        this.itemInviteFriend = itemInviteFriend;
        this.name = name;
    }
    public abstract void setViewmodel(@Nullable ItemInviteFriendViewModel Viewmodel);
    @Nullable
    public ItemInviteFriendViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root, and the returned binding still
        // wraps the inflated layout root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding registered for this layout id.
        return (ItemInviteFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_invite_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached and its layout params are not
        // resolved.
        return (ItemInviteFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_invite_friend, null, false, bindingComponent);
    }
    @NonNull
    public static ItemInviteFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInviteFriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_invite_friend layout, whose id selects the binding.
        return (ItemInviteFriendBinding)bind(bindingComponent, view, R.layout.item_invite_friend);
    }
}
