/*
 * Binds a ViewModelChooseAccountLoginByPhone to the choose_account_login_by_phone views, where the
 * back button is the only view whose state depends on the model. Its click listener forwards to
 * the model's onClick. setViewmodel observes the model as local field 0 and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings consumes these bits under the instance lock and
 * resets the listener whenever either bit is set.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class ChooseAccountLoginByPhoneBindingImpl extends ChooseAccountLoginByPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found through their ids. Slot 0 holds the root layout and slot 1 the
        // back button, neither of which is listed here.
        sViewsWithIds.put(R.id.bgr_topbar, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    // state variables
    private long mDirtyFlags = -1;

    public ChooseAccountLoginByPhoneBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the size of the bindings array, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChooseAccountLoginByPhoneBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used for the view model.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                );
        // Clears the tags of the back button and the root, the two views not found through
        // sViewsWithIds.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests an initial pass, so the back button's listener is settled, to null, even before
        // a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting -1 with bit 0x2 alone, which still passes the 0x3 test
                // in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled, the same id notified by setViewmodel. A mismatched object type
        // makes the cast throw, and any other id returns false.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone Viewmodel) {
        // Stops observing the old model and starts observing the new one in slot 0, so only the
        // current model's change reports cause rebinds.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to observers of this binding, then schedules executeBindings for
        // later rather than running it inline.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone Viewmodel, int fieldId) {
        switch (fieldId) {
            // Only an all-properties notification sets the dirty bit. Single-property
            // notifications return false, because no expression reads a single property.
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
            // Taking and zeroing the flags under the lock keeps any bit set during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone viewmodel = mViewmodel;
        // Left null when there is no model, so the back button loses its click listener.
        OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel::onClick
                    if (mViewmodelOnClickAndroidViewViewOnClickListener == null) {
                        mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The same listener instance is reused across passes, with setValue repointing
                    // it at the current model.
                    viewmodelOnClickAndroidViewViewOnClickListener = mViewmodelOnClickAndroidViewViewOnClickListener.setValue( viewmodel );
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBack.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone value) {
            this.value = value;
            // A null model yields a null listener, so the button is never given a listener that
            // forwards to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null on this path, because only a listener returned by setValue for a
            // non-null model is installed.
            this.value.onClick(arg0); 
        }
    }
}
