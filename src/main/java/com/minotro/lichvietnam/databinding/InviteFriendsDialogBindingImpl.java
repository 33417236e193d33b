/*
 * Maps an eight-slot layout whose root is the dialog's LinearLayout and whose other seven views
 * are found by id, then keeps an InviteFriendsViewModel without ever writing to those views.
 * setViewmodel only stores the value and requests no rebind, so the pending state changes only
 * through invalidateAll and executeBindings.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.InviteFriendsViewModel;
import com.minotro.lichvietnam.R;

/**
 * The view model fills the views itself, so binding the layout only keeps the view model.
 */
public class InviteFriendsDialogBindingImpl extends InviteFriendsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 7 follow the constructor's parameter order after the root in slot 0, so each
        // cast below depends on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_done, 3);
        sViewsWithIds.put(R.id.switch_allow_friend, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.bgr_no_data, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    /**
     * Any non-zero value means pending work; the constructor's invalidateAll replaces it with 0x2
     * before the binding is used.
     */
    private long mDirtyFlags = -1L;

    public InviteFriendsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InviteFriendsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.view.View) bindings[1], (android.view.View) bindings[2], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.SwitchCompat) bindings[4], (android.widget.ProgressBar) bindings[5], (android.widget.LinearLayout) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7]);
        // Only the root's tag is cleared; the views found by id keep theirs.
        this.layoutInviteFriends.setTag(null);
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
        // Any id other than 2 returns false and leaves the stored view model unchanged.
        if (2 == variableId) {
            setViewmodel((InviteFriendsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable InviteFriendsViewModel viewmodel) {
        // A null argument is stored as is, and getViewmodel then returns null.
        this.mViewmodel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
