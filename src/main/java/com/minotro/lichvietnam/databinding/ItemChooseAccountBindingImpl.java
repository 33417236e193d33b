/*
 * Two dirty bits drive the rebind: setViewmodel raises 0x1 and invalidateAll writes 0x2, and
 * executeBindings acts when either is set. It reads the name and retargets a single reused
 * OnClickListenerImpl, then applies both to the row even when no view model is bound.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ItemChooseAccountViewModel;

/** Shows the view model's name and sends taps on the row to its onClick. */
public class ItemChooseAccountBindingImpl extends ItemChooseAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (the row), 1 the name; the avatar has no expression and comes after them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
    }

    /**
     * The name text view sits in slot 1 and has no field in the base class, so it is held here.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Created on the first rebind that has a view model and then reused, so later rebinds allocate
     * no new listener.
     */
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickListener;

    /**
     * Overwritten by invalidateAll in the constructor; any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1;

    public ItemChooseAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChooseAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norrolin.lichviet.view.CircleImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                );
        this.itemAccount.setTag(null);
        // The name view is taken from slot 1 and its tag cleared, like the root's above.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.minotro.lichvietnam.BR.viewmodel == variableId) {
            setViewmodel((ItemChooseAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable ItemChooseAccountViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.minotro.lichvietnam.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so both checks below see the same view model.
        ItemChooseAccountViewModel viewmodel = mViewmodel;
        String name = null;
        OnClickListenerImpl onClick = null;
        // Example: invalidateAll leaves 0x2 and setViewmodel adds 0x1; either way dirtyFlags & 0x3
        // is non-zero, so with a view model present the name is read and the listener retargeted.
        if ((dirtyFlags & 0x3L) != 0 && viewmodel != null) {
            name = viewmodel.getName();
            if (mViewmodelOnClickListener == null) {
                mViewmodelOnClickListener = new OnClickListenerImpl();
            }
            onClick = mViewmodelOnClickListener.setValue(viewmodel);
        }
        // Runs even when the view model is null, so the row loses its click handler and its text
        // is set to null, clearing the old name.
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemAccount.setOnClickListener(onClick);
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemChooseAccountViewModel value;

        public OnClickListenerImpl setValue(ItemChooseAccountViewModel value) {
            this.value = value;
            // Returns null for a null value so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
