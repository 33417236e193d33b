/*
 * Connects a CancelEventViewModel to the cancel_event_dialog views and sends clicks on the cancel
 * row, the delete row, the back button and the confirm text to the model's onClick. setViewmodel
 * observes the model in slot 0, sets dirty bit 0x1 and asks for a rebind. A model report that all
 * its properties changed also sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings then
 * takes and clears the flags under the instance lock and, if either bit was set, installs one
 * shared listener on all four views, or null when there is no model.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class CancelEventDialogBindingImpl extends CancelEventDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 5 to 10 of the bindings array to views that carry no binding expression.
        // Slots 0 to 4 hold the root and the four clickable views and are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgr_topbar, 5);
        sViewsWithIds.put(R.id.rbt_cancel, 6);
        sViewsWithIds.put(R.id.rbt_delete, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.comment, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    // state variables
    private long mDirtyFlags = -1;

    public CancelEventDialogBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 11 is the size of the bindings array, one entry for each index from 0 to 10 used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CancelEventDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration and onFieldChange use as
        // local field 0.
        super(bindingComponent, root, 1
                , (com.norrolin.lichviet.view.CircleImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.EditText) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                );
        // Clears the tags of the views in slots 0 to 4, so once bound none of these views carries
        // a tag.
        this.bgrCancelEvent.setTag(null);
        this.bgrDeleteEvent.setTag(null);
        this.btnBack.setTag(null);
        this.confirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the four listeners get set, to null, even if
        // setViewmodel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the starting value of -1 with bit 0x2
                // only. The 0x3 mask in executeBindings treats this bit the same as a model
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setViewmodel, onChangeViewmodel and executeBindings
            // hold while writing the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that setViewmodel passes to
        // notifyPropertyChanged. An object of another type makes the cast throw
        // ClassCastException. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel Viewmodel) {
        // Moves the slot 0 observation from the previous model to this one, so change reports come
        // only from the current model.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it now, so several calls in
        // a row lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so a call for any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only the all-properties id marks the model dirty. A change to a single named
            // property returns false and causes no rebind.
            case com.minotro.lichvietnam.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a change flagged while the
            // rest of this method runs sets a fresh bit and triggers its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel viewmodel = mViewmodel;
        // Stays null when the model is null, so the views below lose their click listeners.
        OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel::onClick
                    if (mViewmodelOnClickAndroidViewViewOnClickListener == null) {
                        // Created once and reused afterwards; setValue only swaps the model it
                        // forwards to.
                        mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewmodelOnClickAndroidViewViewOnClickListener = mViewmodelOnClickAndroidViewViewOnClickListener.setValue( viewmodel );
                }
        }
        // A pass caused by either a model change (0x1) or invalidateAll (0x2) reassigns all four
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bgrCancelEvent.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.bgrDeleteEvent.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnBack.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.confirm.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel value) {
            this.value = value;
            // Returns null for a null model so that no listener is installed, rather than one that
            // would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null on this path, because executeBindings installs the listener only
            // after setValue received a non-null model.
            this.value.onClick(arg0); 
        }
    }
}
