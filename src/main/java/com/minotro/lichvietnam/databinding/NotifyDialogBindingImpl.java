/*
 * Maps the dialog's views by id into the parent's fields and keeps a small dirty mask that the
 * data-binding framework reads through hasPendingBindings. Setting the view model only stores the
 * reference, and a binding pass only clears the mask. After construction, nothing in this binding
 * writes to a view.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.NotifyViewModel;
import com.minotro.lichvietnam.R;

/**
 * The view model fills the views itself, so binding the layout only keeps the view model.
 */
public class NotifyDialogBindingImpl extends NotifyDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is paired with its slot in the array that mapBindings fills. Slot 0 is claimed
        // by no id here, and the constructor casts it to layoutNotify.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.bgr_no_data, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from the moment it exists; the
     * constructor's invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NotifyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the slot array: the five ids above plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotifyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.view.View) bindings[1], (android.view.View) bindings[2], (android.widget.ProgressBar) bindings[3], (android.widget.LinearLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        this.layoutNotify.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // 2 is the only variable id this binding accepts, and it goes to the view model. Any other
        // id returns false, which tells the caller this binding does not know that variable.
        if (2 == variableId) {
            setViewmodel((NotifyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable NotifyViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mask and does nothing else. No field of the view model is read, so a
            // pending rebind only turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
