/*
 * Connects a MoreEventViewModel to the more-actions layout by giving the root view and each of the
 * four text views one shared click listener that calls the model's onClick with the clicked view.
 * No text or color is bound; only listeners change between passes. setViewmodel and model change
 * callbacks set dirty bit 0x1 and invalidateAll sets 0x2, all under synchronized(this), and
 * executeBindings copies and clears them before reinstalling the listener. The constructor finds
 * the views with mapBindings, clears their tags, and calls invalidateAll so listeners are set on
 * the first pass.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class LayoutAddFriendsMoreBindingImpl extends LayoutAddFriendsMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only id_mainview is found by id, at slot 5; slots 0 to 4 are the clickable views reached
        // through tags, which the constructor clears.
        sViewsWithIds.put(R.id.id_mainview, 5);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    public LayoutAddFriendsMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, matching the indexes read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAddFriendsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView.setTag(null);
        this.txtCancel.setTag(null);
        this.txtCountupCountdown.setTag(null);
        this.txtDetailDay.setTag(null);
        this.txtSendCard.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the next pass reinstalls all five
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model, matching notifyPropertyChanged(2) below; any other id returns
        // false.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel Viewmodel) {
        // Moves observation slot 0 to the new model; a null model only drops the old registration.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel Viewmodel, int fieldId) {
        // Only fieldId 0, the library's id for all properties at once, marks the binding dirty;
        // other ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock means a later change schedules a new pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel viewmodel = mViewmodel;
            android.view.View.OnClickListener viewmodelOnClickAndroidViewViewOnClickListener = null;

        // With a null model the listener stays null, and all five views get
        // setOnClickListener(null), which removes their click handling.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel::onClick
                    viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root also gets the listener, so a tap handled by the root reaches the model's
            // onClick with rootView as the argument; the model tells the five views apart only by
            // that argument.
            this.rootView.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.txtCancel.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.txtCountupCountdown.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.txtDetailDay.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.txtSendCard.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is installed, otherwise returns itself.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because executeBindings installs this listener only after a
            // non-null setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
