/*
 * Shows the name from an ItemFriendInvitedViewModel in a TextView. setViewmodel registers the
 * model as observable slot 0, sets dirty bit 0x1 and requests a rebind. onChangeViewmodel sets the
 * same bit when the model reports field id 0, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, then on either bit reads the name (or keeps null when
 * there is no model) and writes it to the TextView; the avatar is found by id but never written
 * here.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInvitedViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public class ItemFriendInvitedBindingImpl extends ItemFriendInvitedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar has an id but no binding expression, so this table places it in slot 2 of the
        // bindings array.
        sViewsWithIds.put(R.id.avatar, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemFriendInvitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFriendInvitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container and slot 1 the name view, both located by their binding
        // tags.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.itemInviteFriend.setTag(null);
        this.name.setTag(null);

        setRootTag(root);
        // Forces a first pass so the name view is written even if no model is ever set.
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
        if (2 == variableId) {
            setViewmodel((ItemFriendInvitedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ItemFriendInvitedViewModel Viewmodel) {
        // Moves change observation from any previous model to this one; a null model only drops
        // the old registration.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((ItemFriendInvitedViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(ItemFriendInvitedViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a change arriving during the pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelName = null;
        ItemFriendInvitedViewModel viewmodel = mViewmodel;

        // 0x3 covers both bits: a model change alone leaves 0x1, and 0x1 & 0x3 is 1, so the name
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewmodel != null) {
                // read viewmodel.name
                viewmodelName = viewmodel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Without a model viewmodelName is still null, and that null is what the TextView
            // receives, so an old name is not kept.
            TextViewBindingAdapter.setText(this.name, viewmodelName);
        }
    }
}
