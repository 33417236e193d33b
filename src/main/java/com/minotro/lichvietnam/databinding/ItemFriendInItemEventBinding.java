/*
 * Holds the single avatar view of a friend shown on an event row, plus a view model slot. Only a
 * subclass can fill that slot, through setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import com.norrolin.lichviet.view.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInItemEventViewModel;

/**
 * Binding of R.layout.item_friend_in_item_event: the avatar of a friend on an event row.
 */
public abstract class ItemFriendInItemEventBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @Bindable
    protected ItemFriendInItemEventViewModel mViewmodel;

    /**
     * No root field is kept here; the avatar is the only view stored.
     */
    protected ItemFriendInItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    /**
     * Subclasses implement the storage and decide whether a rebind follows.
     */
    public abstract void setViewmodel(@Nullable ItemFriendInItemEventViewModel viewmodel);

    @Nullable
    public ItemFriendInItemEventViewModel getViewmodel() {
        return mViewmodel;
    }
}
