/*
 * Declares the row's four views as public final fields and a bindable view model that subclasses
 * set through setViewmodel. getViewmodel returns whatever was last stored, or null.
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

import com.norrolin.lichviet.fragment.event.viewmodel.ItemChildCommentViewModel;

/**
 * Binding of R.layout.item_child_comment: a reply under a comment.
 */
public abstract class ItemChildCommentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout itemChildComment;

    @NonNull
    public final TextView name;

    @Bindable
    protected ItemChildCommentViewModel mViewmodel;

    /**
     * Parameter order differs from field order: the root LinearLayout comes first, then avatar,
     * name and content.
     */
    protected ItemChildCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemChildComment, CircleImageView avatar, TextView name, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemChildComment = itemChildComment;
        this.avatar = avatar;
        this.name = name;
        this.content = content;
    }

    public abstract void setViewmodel(@Nullable ItemChildCommentViewModel viewmodel);

    @Nullable
    public ItemChildCommentViewModel getViewmodel() {
        return mViewmodel;
    }
}
