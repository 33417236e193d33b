/*
 * Holds a FriendsFragmentViewModel for a three-slot layout whose views with ids bgr_no_data and
 * recycler_view are found by id, and writes nothing to the views when bound. setViewmodel only
 * stores the value without marking anything dirty, so changing it alone never schedules a rebind.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.FriendsFragmentViewModel;
import com.minotro.lichvietnam.R;

/**
 * The view model fills the views itself, so binding the layout only keeps the view model.
 */
public class FriendsFragmentBindingImpl extends FriendsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids go into fixed slots of the bindings array, bgr_no_data in 1 and
        // recycler_view in 2, leaving 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgr_no_data, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Any non-zero value counts as pending; the constructor's invalidateAll replaces this with 0x2
     * right away.
     */
    private long mDirtyFlags = -1L;

    public FriendsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FriendsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewmodel((FriendsFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable FriendsFragmentViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole rebind, after which hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
