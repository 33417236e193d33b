/*
 * Maps an eleven-slot layout onto ten child views and routes taps on the back button and the three
 * star-detail views to the bound CungGiapViewModel. setViewmodel raises a dirty bit and requests a
 * rebind. executeBindings then swaps the mask out under the lock and, when the view-model or all
 * bit is set, attaches one shared listener to all four views. The listener object is created once
 * and reused across rebinds, with only its target view model replaced.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.CungGiapViewModel;

/**
 * Binds cunggiap_fragment: the palace between its two neighbours; each palace opens its star list through the view model.
 */
public class CunggiapFragmentBindingImpl extends CunggiapFragmentBinding {

    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    /**
     * All three bits start set, so the first executeBindings runs the listener step even if
     * setViewmodel is never called.
     */
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public CunggiapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    private CunggiapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[7]
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[8]
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.HorizontalScrollView) bindings[4]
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
            setViewmodel((CungGiapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable CungGiapViewModel viewmodel) {
        // The field is written before the flag is raised, so a rebind that sees the flag also
        // reads the new view model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setViewmodel after a finished rebind leaves the mask at 0x1, and 0x1 & (0x1 |
        // 0x4) is non-zero, so this block runs; a mask of 0x2 alone would skip it.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // A null view model yields a null listener, which removes the click handlers from all
            // four views.
            OnClickListenerImpl listener = mViewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(mViewmodel);
            this.btnBack.setOnClickListener(listener);
            this.chitietSao1.setOnClickListener(listener);
            this.chitietSao2.setOnClickListener(listener);
            this.chitietSao3.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private CungGiapViewModel value;

        public OnClickListenerImpl setValue(CungGiapViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to drop the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped view itself, so one handler serves all four views.
            this.value.onClick(view);
        }
    }
}
