/*
 * Keeps final references to the five views of a contact row, set once by the subclass constructor.
 * A view model slot is filled by subclasses through setViewmodel and read by callers with
 * getViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norrolin.lichviet.view.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendViewModel;

/**
 * Binding of R.layout.item_friend: a contact with whether they use the app.
 */
public abstract class ItemFriendBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LinearLayout itemContact;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView status;

    @Bindable
    protected ItemFriendViewModel mViewmodel;

    /**
     * The root row comes first and is stored as itemContact; the other views follow in avatar,
     * name, phone, status order.
     */
    protected ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContact, CircleImageView avatar, TextView name, TextView phone, TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContact = itemContact;
        this.avatar = avatar;
        this.name = name;
        this.phone = phone;
        this.status = status;
    }

    /**
     * Abstract so the subclass decides whether a new model also triggers a rebind.
     */
    public abstract void setViewmodel(@Nullable ItemFriendViewModel viewmodel);

    @Nullable
    public ItemFriendViewModel getViewmodel() {
        return mViewmodel;
    }
}
