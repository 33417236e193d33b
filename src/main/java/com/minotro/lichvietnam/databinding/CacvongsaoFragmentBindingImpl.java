/*
 * Connects one inflated cacvongsao layout to a CacVongSaoViewModel. The twelve VongSaoView slots
 * and the text views are only handed to the base class. The binding pass wires nothing but the
 * back button, giving it a click listener that forwards to the model. Setters mark bits in
 * mDirtyFlags under this object's lock, and executeBindings consumes them later.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.CacVongSaoViewModel;

/**
 * Binds cacvongsao_fragment: the rings of stars on the twelve palaces.
 */
public class CacvongsaoFragmentBindingImpl extends CacvongsaoFragmentBinding {

    /**
     * Bit 0x1 is set by setViewmodel and 0x4 by invalidateAll. No setter here sets 0x2, but
     * invalidateAll still includes it.
     */
    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    /**
     * Starts as 0x7 so the first pass wires the button.
     */
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public CacvongsaoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots; 1 to 20 become the base class's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, null));
    }

    private CacvongsaoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view the layout puts in that slot, or construction fails with
        // ClassCastException. The 0 means no observed fields.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[9]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[18]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[19]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[20]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[10]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[11]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[12]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[13]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[15]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[14]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[16]
                , (com.norrolin.lichviet.tuvi.view.customview.VongSaoView) bindings[17]
                );
        // The tags were only needed by mapBindings to find the views.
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
            // Any set bit means a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewmodel id, 2, is taken; a value of another type makes the cast throw.
        if (BR.viewmodel == variableId) {
            setViewmodel((CacVongSaoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable CacVongSaoViewModel viewmodel) {
        this.mViewmodel = viewmodel;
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
            // Clearing inside the same lock means a setViewmodel racing the pass is seen on the
            // next pass, not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setViewmodel alone leaves 0x1, and 0x1 & 0x5 is nonzero, so the button is
        // rewired.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // Reuses one listener across passes; a null model leaves the button with none.
            OnClickListenerImpl listener = mViewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(mViewmodel);
            this.btnBack.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private CacVongSaoViewModel value;

        public OnClickListenerImpl setValue(CacVongSaoViewModel value) {
            this.value = value;
            // Returns null for a null model, which the caller passes straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The tapped view is passed on so the model can act on it.
            this.value.onClick(view);
        }
    }
}
