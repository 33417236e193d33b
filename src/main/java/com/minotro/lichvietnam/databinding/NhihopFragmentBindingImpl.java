/*
 * Connects this screen to its view model. setViewmodel stores the model, sets the viewmodel dirty
 * bit and requests a rebind. executeBindings then gives the back button and both ChiTietSaoView
 * panels one shared listener that forwards to the model's onClick. The other mapped views, three
 * LinearLayouts, a plain View and a TextView, are held in fields but not bound in this pass.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.NhiHopViewModel;

/**
 * Binds nhihop_fragment: the palace and its nhị hợp partner; each palace opens its star list through the view model.
 */
public class NhihopFragmentBindingImpl extends NhihopFragmentBinding {

    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    /**
     * Built on first need and kept, so each pass only swaps the model it forwards to.
     */
    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public NhihopFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private NhihopFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes do not follow the parameter order. The first two LinearLayouts come from
        // slots 5 and 8, the back button from 2, and the two ChiTietSaoView panels from 6 and 7.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[6]
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;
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
        if (BR.viewmodel == variableId) {
            setViewmodel((NhiHopViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable NhiHopViewModel viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        // Property observers are told first; the requested rebind then reapplies the listeners.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped when only bit 0x2 is set, leaving the listeners as they were.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // One listener object serves all three views; with a null model each gets null
            // instead.
            OnClickListenerImpl listener = viewModel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewModel);
            this.btnBack.setOnClickListener(listener);
            // The model's onClick receives the clicked panel itself, so it must tell chitietSao1
            // and chitietSao2 apart by that view.
            this.chitietSao1.setOnClickListener(listener);
            this.chitietSao2.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private NhiHopViewModel value;

        public OnClickListenerImpl setValue(NhiHopViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result directly to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the model unchanged.
            this.value.onClick(view);
        }
    }
}
