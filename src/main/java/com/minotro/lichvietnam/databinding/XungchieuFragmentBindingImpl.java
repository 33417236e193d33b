/*
 * Implements the xungchieu fragment binding. It finds the views, tracks the view model, and wires
 * one click listener that forwards clicks on four of the views to the view model's onClick.
 * Dirty-flag bits record what changed: 0x1 for a new or changed view model and 0x2 for a full
 * invalidation. Setters and change callbacks set bits and request a rebind. executeBindings then
 * takes and clears the bits under the lock and reapplies the listener when either bit was set.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.viewmodel.XungChieuViewModel;
import com.minotro.lichvietnam.R;

public class XungchieuFragmentBindingImpl extends XungchieuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions are found by ID into slots 4 to 7 of the eight-slot
        // bindings array. Slots 0 to 3 are filled by mapBindings from the layout's binding tags,
        // which is why those four views have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.bgr_row1, 6);
        sViewsWithIds.put(R.id.bgr_row4, 7);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first
     * executeBindings; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public XungchieuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private XungchieuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.btnBack.setTag(null);
        this.chitietSao1.setTag(null);
        this.chitietSao2.setTag(null);
        this.container.setTag(null);
        // Ties the root view to this binding, so later lookups of a binding for that view find
        // this instance.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because executeBindings treats bits 0x1 and
            // 0x2 alike.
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
        // Variable ID 2 is the same ID notifyPropertyChanged uses for the view model; any other ID
        // is not stored, and the method returns false.
        if (2 == variableId) {
            setViewmodel((XungChieuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable XungChieuViewModel Viewmodel) {
        // Registers the view model under local field 0, so its change notifications reach
        // onFieldChange with localFieldId 0; a previously set view model is replaced in that slot.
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
                return onChangeViewmodel((XungChieuViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the dirty bit. Changes to other individual properties return false and
     * leave the listener alone, since the listener depends only on the view model object itself.
     */
    private boolean onChangeViewmodel(XungChieuViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one synchronized step, so changes that arrive during
        // this pass set fresh bits and lead to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XungChieuViewModel viewmodel = mViewmodel;
        OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        // Worked case: right after construction the flags are 0x2 and mViewmodel is null, so the
        // test passes, no listener is built, and the four views get a null listener. After
        // setViewmodel(vm) the flags become 0x1, and the next pass installs a listener that calls
        // vm.onClick.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewmodel != null) {
                // One OnClickListenerImpl is created lazily and reused across rebinds, with
                // setValue swapping the view model it forwards to.
                viewmodelOnClickAndroidViewViewOnClickListener = mViewmodelOnClickAndroidViewViewOnClickListener;
                if (viewmodelOnClickAndroidViewViewOnClickListener == null) {
                    viewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mViewmodelOnClickAndroidViewViewOnClickListener = viewmodelOnClickAndroidViewViewOnClickListener;
                }
                androidViewViewOnClickListener = viewmodelOnClickAndroidViewViewOnClickListener.setValue(viewmodel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(androidViewViewOnClickListener);
            this.chitietSao1.setOnClickListener(androidViewViewOnClickListener);
            this.chitietSao2.setOnClickListener(androidViewViewOnClickListener);
            this.container.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private XungChieuViewModel value;

        public OnClickListenerImpl setValue(XungChieuViewModel value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener at all, rather
            // than one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
