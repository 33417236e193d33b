/*
 * Connects one inflated chitiet_sao_tuvi layout to a ChiTietSaoTuViViewModel. The only thing bound
 * is a click listener on the back button that forwards to the model. It is set on the pass that
 * runs after the constructor, invalidateAll or setViewmodel marks mDirtyFlags.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.ChiTietSaoTuViViewModel;

/**
 * Binds chitiet_sao_tuvi_fragment: a star's screen; back forwards to the view model.
 */
public class ChitietSaoTuviFragmentBindingImpl extends ChitietSaoTuviFragmentBinding {

    /**
     * Dirty bits: 0x1 from setViewmodel, 0x4 from invalidateAll. 0x2 is set only by invalidateAll,
     * and no branch reads it alone.
     */
    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public ChitietSaoTuviFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots; slots 1 to 3 become the base class's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChitietSaoTuviFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's slots, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        // Tags already used by mapBindings are cleared.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Defers the first bind to a scheduled pass.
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
        // Accepts only id 2; a non-matching object type throws at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((ChiTietSaoTuViViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable ChiTietSaoTuViViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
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
            // Zeroing under the same lock keeps a concurrent setViewmodel from being lost: its bit
            // is set again for the next pass.
            mDirtyFlags = 0;
        }
        // 0x7 & 0x5 and 0x1 & 0x5 are both nonzero, so both a first pass and a new model rewire
        // the button.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            OnClickListenerImpl listener = viewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewmodel);
            this.btnBack.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChiTietSaoTuViViewModel value;

        public OnClickListenerImpl setValue(ChiTietSaoTuViViewModel value) {
            this.value = value;
            // A null model returns null, so the button ends up with no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
