/*
 * Connects the chart screen to its view model. setViewmodel stores the model, marks the viewmodel
 * dirty bit and requests a rebind. executeBindings then hands one shared click listener to all
 * twelve palaces and the three buttons. The listener forwards every click to the model's onClick
 * with the clicked view, so the model must tell the sources apart by the view it receives. The
 * dirty bits live in one long, guarded by the instance lock, and are read and cleared in a single
 * step at the start of each pass.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.LaSoTuViViewModel;

/**
 * Binds lasotuvi_fragment: the twelve palaces and the person's data; the palaces and the buttons forward clicks to the view model.
 */
public class LasotuviFragmentBindingImpl extends LasotuviFragmentBinding {

    /**
     * Bit 0x1 marks a new view model and 0x4 a full invalidation; executeBindings reacts to
     * either.
     */
    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    /**
     * Created on first need and reused across passes, so the views keep the same listener object
     * while only its model is swapped.
     */
    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public LasotuviFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, null));
    }

    private LasotuviFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow the layout's binding tags, not the field order. cung6 takes slot 20
        // while cung7 takes slot 10, and slot 0, the root, is not stored in any field.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[5]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[6]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[7]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[8]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[9]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[20]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[10]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[21]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[22]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[23]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[24]
                , (com.norrolin.lichviet.tuvi.view.customview.CungLaSoTuViView) bindings[25]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[12]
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
            setViewmodel((LaSoTuViViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable LaSoTuViViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        // Observers hear of the viewmodel change before the rebind that reapplies the listeners is
        // scheduled.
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
        // Runs for a new model or a full invalidation; bit 0x2 alone leaves the listeners
        // untouched.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // A null model gives every view a null listener, removing its click handler. Otherwise
            // the cached listener is pointed at the current model.
            OnClickListenerImpl listener = viewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewmodel);
            this.cung1.setOnClickListener(listener);
            this.cung2.setOnClickListener(listener);
            this.cung3.setOnClickListener(listener);
            this.cung4.setOnClickListener(listener);
            this.cung5.setOnClickListener(listener);
            this.cung6.setOnClickListener(listener);
            this.cung7.setOnClickListener(listener);
            this.cung8.setOnClickListener(listener);
            this.cung9.setOnClickListener(listener);
            this.cung10.setOnClickListener(listener);
            this.cung11.setOnClickListener(listener);
            this.cung12.setOnClickListener(listener);
            this.btnPerson.setOnClickListener(listener);
            this.btnCacvongsao.setOnClickListener(listener);
            this.btnBack.setOnClickListener(listener);
        }
    }

    /**
     * Static, so it holds no reference to the binding, only to the model it forwards to.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LaSoTuViViewModel value;

        public OnClickListenerImpl setValue(LaSoTuViViewModel value) {
            this.value = value;
            // Returns null for a null model, so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view unchanged, letting one model method serve palaces and
            // buttons alike.
            this.value.onClick(view);
        }
    }
}
