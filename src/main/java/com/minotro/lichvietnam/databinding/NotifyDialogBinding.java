/*
 * Holds the notification dialog's views, which a subclass hands to the constructor, and the
 * view-model variable the layout declares. The subclass decides what setting that variable does.
 * getViewmodel returns whatever was last stored in mViewmodel, or null before any set.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.NotifyViewModel;

/**
 * Binding of R.layout.notify_dialog: the event notifications.
 */
public abstract class NotifyDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgrNoData;

    @NonNull
    public final View btnBack;

    @NonNull
    public final LinearLayout layoutNotify;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusBar;

    /**
     * Written by the subclass's setViewmodel and returned as is by getViewmodel; it stays null
     * until a view model is set.
     */
    @Bindable
    protected NotifyViewModel mViewmodel;

    protected NotifyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutNotify, View statusBar, View btnBack, ProgressBar progressBar, LinearLayout bgrNoData, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNotify = layoutNotify;
        this.statusBar = statusBar;
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.bgrNoData = bgrNoData;
        this.recyclerView = recyclerView;
    }

    /**
     * Each concrete binding decides what a set does beyond storing the value, such as whether it
     * marks the binding dirty or asks for a rebind.
     */
    public abstract void setViewmodel(@Nullable NotifyViewModel viewmodel);

    @Nullable
    public NotifyViewModel getViewmodel() {
        return mViewmodel;
    }
}
