/*
 * Declares the views of the item_notify layout, together with the ItemNotifyViewModel they
 * display. The views are a rounded avatar, two ImageViews named icon and iconMore, and a
 * LinearLayout container. Each factory overload without a component argument forwards
 * DataBindingUtil's default component to its counterpart. That counterpart asks ViewDataBinding
 * for the binding of R.layout.item_notify.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemNotifyViewModel;
import com.minotro.lichvietnam.R;

@SuppressWarnings("unused")
public abstract class ItemNotifyBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconMore;
    @NonNull
    public final LinearLayout itemNotify;

    /**
     * Assigned by subclasses in setViewmodel and read back through getViewmodel.
     */
    @Bindable
    protected ItemNotifyViewModel mViewmodel;

    /**
     * Only these four views become public fields; subclasses keep any other views they need
     * themselves.
     */
    protected ItemNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatar
        , ImageView icon
        , ImageView iconMore
        , LinearLayout itemNotify
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.icon = icon;
        this.iconMore = iconMore;
        this.itemNotify = itemNotify;
    }
    public abstract void setViewmodel(@Nullable ItemNotifyViewModel Viewmodel);
    @Nullable
    public ItemNotifyViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; with attachToRoot false the view is only inflated, not added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding registered for
        // R.layout.item_notify.
        return (ItemNotifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so layout params are not resolved against any container.
        return (ItemNotifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_notify, null, false, bindingComponent);
    }
    @NonNull
    public static ItemNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNotifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an item_notify layout, whose id selects the binding type.
        return (ItemNotifyBinding)bind(bindingComponent, view, R.layout.item_notify);
    }

}
