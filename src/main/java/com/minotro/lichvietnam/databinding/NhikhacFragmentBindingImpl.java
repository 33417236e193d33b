/*
 * Binds NhiKhacViewModel to the nhikhac_fragment views by installing one click listener, which
 * forwards to the model's onClick, on the back button, both ChiTietSaoView rows and the container.
 * Pending work is tracked as bits in mDirtyFlags: setViewmodel and a whole-object change of the
 * model set bit 0, and invalidateAll sets bit 1. requestRebind schedules executeBindings, which
 * takes and clears the flags under the lock and then reassigns the listeners. The model is
 * observed in registration slot 0, so its change callbacks go through onFieldChange to
 * onChangeViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class NhikhacFragmentBindingImpl extends NhikhacFragmentBinding  {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that take no expression; slots 0 to 3
     * are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.bgr_row1, 6);
        sViewsWithIds.put(R.id.bgr_row4, 7);
    }
    /**
     * Created on first need and kept, so a rebind with a new model updates this one object instead
     * of allocating another listener.
     */
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    public NhikhacFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, one for each view passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NhikhacFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewmodel registers
        // as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[2]
            , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these four views, now that they are held
        // in fields.
        this.btnBack.setTag(null);
        this.chitietSao1.setTag(null);
        this.chitietSao2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the listeners are set even if no
        // view model is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because executeBindings tests both
                // bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setViewmodel, a model change or invalidateAll, means
            // executeBindings has work still to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout declares; any other id returns false so the
        // caller knows the value was not used.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel Viewmodel) {
        // Moves the observer in slot 0 to the new model, so change events from the old model stop
        // reaching this binding.
        updateRegistration(0, Viewmodel);
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that variable 2 has a new value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration this binding makes, so every other slot id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel Viewmodel, int fieldId) {
        // Only field id 0, which data binding uses for a change of the whole object, marks bit 0.
        // Other property ids return false and cause no rebind, because no expression here reads a
        // single property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the pass consistent if setViewmodel runs on another thread meanwhile.
        com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel viewmodel = this.viewmodel;
        com.minotro.lichvietnam.databinding.NhikhacFragmentBindingImpl.OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, 0x2
        // & 0x3 is 2, which is not 0, so the listeners are set.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the assignments below remove any
                // earlier click handling from all four views.
                if (viewmodel != null) {
            // reuse one listener that forwards clicks to viewmodel::onClick
            viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new com.minotro.lichvietnam.databinding.NhikhacFragmentBindingImpl.OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance goes on all four views, so the model's onClick must tell
            // them apart by the View it receives.
            this.btnBack.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.chitietSao1.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.chitietSao2.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.container.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Carries the current model and forwards each click to it; one instance is reused across
     * rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel value) {
            this.value = value;
            // Returns null for a null model, so the binding installs no listener rather than one
            // that would call a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reads the model when the click happens, so a later setValue changes the target
            // without touching the views.
            this.value.onClick(view); 
        }
    }
    // bit 0: viewmodel changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
