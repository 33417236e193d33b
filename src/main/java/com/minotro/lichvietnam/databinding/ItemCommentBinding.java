/*
 * Holds final references to the six views of one comment row, handed in once by a subclass
 * constructor, plus a slot for the row's view model. Subclasses store the model through
 * setViewmodel, and callers read it back with getViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.norrolin.lichviet.view.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemCommentViewModel;

/**
 * Binding of R.layout.item_comment: a comment with its author, text, reply button and replies.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LinearLayout comment;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView reply;

    @Bindable
    protected ItemCommentViewModel mViewmodel;

    /**
     * The arguments run in this order: root row, avatar, name, content, reply, recycler. A
     * subclass passing views in another order would store them under the wrong field names.
     */
    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout comment, CircleImageView avatar, TextView name, TextView content, TextView reply, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.reply = reply;
        this.recyclerView = recyclerView;
    }

    /**
     * Left abstract so the subclass decides whether storing a new model also schedules a rebind.
     */
    public abstract void setViewmodel(@Nullable ItemCommentViewModel viewmodel);

    @Nullable
    public ItemCommentViewModel getViewmodel() {
        return mViewmodel;
    }
}
