/*
 * Binds a DetailFriendsViewModel to the detail-friends views; the only binding is the view model's
 * click handler on btnBack. Setting the view model, or a change it reports, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then reads and clears the bits and applies the
 * listener again. The other views are looked up by id and exposed as fields, but nothing is bound
 * to them here.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minotro.lichvietnam.R;

public class LayoutDetailFriendsBindingImpl extends LayoutDetailFriendsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnBack takes slot 1 outside this table and has its tag cleared in the constructor; the
        // ids below fill slots 2 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.bgr_topbar, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.sliding_tabs, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl viewmodelClickListener;

    /**
     * Bit 0x1 means the view model was set or changed, and 0x2 means a full invalidation; -1 sets
     * every bit before the first pass.
     */
    private long dirtyFlags = -1L;
    public LayoutDetailFriendsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutDetailFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the view model.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.btnBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 checks in executeBindings, which forces the listener to be
                // applied again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "viewmodel"
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel Viewmodel) {
        // Moves local field 0's observation to the new view model, so the old one no longer marks
        // this binding dirty.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 matches the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel Viewmodel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and triggers a rebind; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving during the
            // pass sets new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel viewmodel = mViewmodel;
        OnClickListenerImpl viewmodelClickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



            if (viewmodel != null) {

                    // one listener instance is reused and pointed at the current view model
                    if (viewmodelClickListener == null) {
                        viewmodelClickListener = new OnClickListenerImpl();
                    }

                    viewmodelClickListenerAndroidViewViewOnClickListener = viewmodelClickListener.setValue(viewmodel);
            }
        }
        // With a null view model the listener stays null, so btnBack's click listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(viewmodelClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Forwards clicks to the bound view model
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel value) {
            this.value = value;
            // A null view model yields a null listener instead of one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
}
