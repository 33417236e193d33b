/*
 * Declares the views of the item_friend_invited layout, together with the
 * ItemFriendInvitedViewModel they show. The views are a circular avatar, a LinearLayout container
 * and a name TextView. The inflate and bind overloads without a component argument forward to the
 * overloads that take DataBindingUtil's default component. Those hand the layout id to
 * ViewDataBinding, which returns the binding created for that layout, and subclasses supply
 * setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInvitedViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

@SuppressWarnings("unused")
public abstract class ItemFriendInvitedBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout itemInviteFriend;
    @NonNull
    public final TextView name;

    @Bindable
    protected ItemFriendInvitedViewModel mViewmodel;

    /**
     * The views arrive already located in the inflated tree; _localFieldCount tells the base class
     * how many observable slots to track.
     */
    protected ItemFriendInvitedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , LinearLayout itemInviteFriend
        , TextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.itemInviteFriend = itemInviteFriend;
        this.name = name;
    }
    public abstract void setViewmodel(@Nullable ItemFriendInvitedViewModel Viewmodel);
    @Nullable
    public ItemFriendInvitedViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemFriendInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for
        // R.layout.item_friend_invited.
        return (ItemFriendInvitedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_invited, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFriendInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false yields a detached view whose layout params are not
        // resolved against any parent.
        return (ItemFriendInvitedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_invited, null, false, bindingComponent);
    }
    @NonNull
    public static ItemFriendInvitedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFriendInvitedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of an item_friend_invited layout, and that layout id
        // is what picks the binding.
        return (ItemFriendInvitedBinding)bind(bindingComponent, view, R.layout.item_friend_invited);
    }
}
