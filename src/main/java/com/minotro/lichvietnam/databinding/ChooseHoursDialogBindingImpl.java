/*
 * Connects one inflated choose_hours_dialog layout to a ChooseHoursViewModel. Only done and main
 * get a click listener, which they share and which forwards the tapped view to the model. The
 * RecyclerView is passed to the base class and not bound here. Dirty bits in mDirtyFlags, set
 * under this object's lock by the setter and invalidateAll, decide when the listener is reapplied.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.ChooseHoursViewModel;

/**
 * Binds choose_hours_dialog: the twelve two-hour periods; done and the outside area forward clicks to the view model.
 */
public class ChooseHoursDialogBindingImpl extends ChooseHoursDialogBinding {

    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    /**
     * 0x7 at creation, so the first pass always sets the listener.
     */
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public ChooseHoursDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots; 1 to 3 are the views the base class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChooseHoursDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view does not fit its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Nothing is bound until the scheduled pass runs.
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
        // Only id 2 is taken, as a ChooseHoursViewModel or null.
        if (BR.viewmodel == variableId) {
            setViewmodel((ChooseHoursViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable ChooseHoursViewModel viewmodel) {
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
            // Clearing in the same lock keeps a setter that runs mid-pass from being dropped.
            mDirtyFlags = 0;
        }
        // Example: setViewmodel leaves 0x1, and 0x1 & 0x5 = 0x1, so done and main are rewired.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            OnClickListenerImpl listener = viewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewmodel);
            this.done.setOnClickListener(listener);
            this.main.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChooseHoursViewModel value;

        public OnClickListenerImpl setValue(ChooseHoursViewModel value) {
            this.value = value;
            // Returns null for a null model, so both views lose their listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
