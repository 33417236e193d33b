/*
 * Binds a layout holding a single CircleImageView to an ItemFriendInItemEventViewModel, and copies
 * none of the model's values into views. mDirtyFlags records pending work: bit 0x1 marks a
 * reported model change and bit 0x2 marks a full invalidation. The constructor sets the
 * invalidation bit and requests a rebind, and executeBindings then only clears the flags.
 * setViewmodel keeps the reference in the inherited mViewmodel field, which getViewmodel returns.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInItemEventViewModel;
import com.norrolin.lichviet.view.CircleImageView;

public class ItemFriendInItemEventBindingImpl extends ItemFriendInItemEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings already reports work before the
     * constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemFriendInItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's views into a one-slot array whose slot 0 is the root
        // itself, passed on below as the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFriendInItemEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[0]
        );
        this.avatar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the viewmodel; any other id returns false, which tells the caller that
        // the variable is not part of this layout.
        if (2 == variableId) {
            setViewmodel((ItemFriendInItemEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ItemFriendInItemEventViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((ItemFriendInItemEventViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(ItemFriendInItemEventViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; any other id returns false and schedules
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout binds no view model values
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
