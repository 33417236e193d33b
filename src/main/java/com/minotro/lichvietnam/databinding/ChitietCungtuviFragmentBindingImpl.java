/*
 * Connects one inflated chitiet_cungtuvi layout to a ChiTietCungTuViViewModel and a title string.
 * Each setter stores its value, sets its own dirty bit under this object's lock and schedules a
 * pass. executeBindings then updates only what those bits name: it gives eight views one shared
 * click listener for the model and writes the title into tvTitle.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.ChiTietCungTuViViewModel;

/**
 * Binds chitiet_cungtuvi_fragment: one palace in full and the links to its related palaces; the title variable shows in tvTitle.
 */
public class ChitietCungtuviFragmentBindingImpl extends ChitietCungtuviFragmentBinding {

    /**
     * 0x1 model changed, 0x2 title changed, 0x4 all. Each branch of executeBindings tests its own
     * bit together with 0x4.
     */
    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public ChitietCungtuviFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots; 1 to 13 are the views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private ChitietCungtuviFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each slot's view, or construction throws ClassCastException. The 0
        // means no observable fields are watched.
        super(bindingComponent, root, 0
                , (com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
                );
        // The slot tags have served mapBindings and are cleared.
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
        // The two accepted ids are viewmodel (2) and title (1). Anything else returns false, and a
        // value of the wrong type throws at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((ChiTietCungTuViViewModel) variable);
            return true;
        }
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable ChiTietCungTuViViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= DIRTY_TITLE;
        }
        notifyPropertyChanged(BR.title);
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
            // Taken and zeroed under one lock, so a setter called during the pass is picked up by
            // the next one.
            mDirtyFlags = 0;
        }
        // Example: after setTitle alone the flags are 0x2, and 0x2 & 0x5 = 0, so the listeners are
        // left untouched.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // A null model gives a null listener and removes click handling from all eight views.
            OnClickListenerImpl listener = viewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewmodel);
            this.btnBack.setOnClickListener(listener);
            this.btnLuangiai.setOnClickListener(listener);
            this.bgrCenter.setOnClickListener(listener);
            this.tvCunggiap.setOnClickListener(listener);
            this.tvNhihop.setOnClickListener(listener);
            this.tvNhikhac.setOnClickListener(listener);
            this.tvTamHop.setOnClickListener(listener);
            this.tvXungchieu.setOnClickListener(listener);
        }
        // 0x2 & 0x6 = 0x2, so a title-only change reaches here. A null title shows as empty text.
        if ((dirtyFlags & (DIRTY_TITLE | DIRTY_ALL)) != 0) {
            this.tvTitle.setText(title);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChiTietCungTuViViewModel value;

        public OnClickListenerImpl setValue(ChiTietCungTuViViewModel value) {
            this.value = value;
            // Null in, null out, so no listener is installed for a missing model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // All eight views share this object; the view passed in is what tells the model which
            // one was tapped.
            this.value.onClick(view);
        }
    }
}
