/*
 * Binds a ResponseEventViewModel to a response row: the model's name and status fill two
 * TextViews, and the status text color follows the model's createBy flag. Pending work lives in
 * the mDirtyFlags bit set under synchronized(this): setViewmodel and model change callbacks set
 * 0x1, invalidateAll sets 0x2, and executeBindings copies and clears the flags before updating the
 * views. The constructor locates the views once with mapBindings, clears their binding tags, and
 * calls invalidateAll so the first pass writes everything.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class ItemResponseEventBindingImpl extends ItemResponseEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar is found by id, at slot 3; slots 0 to 2 are the bound views reached
        // through tags, which the constructor clears.
        sViewsWithIds.put(R.id.avatar, 3);
    }

    public ItemResponseEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, matching the indexes the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemResponseEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (com.norrolin.lichviet.view.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemResponse.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the next pass rewrites name, status and
                // color.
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
        // Id 2 is the view model, the same id sent by notifyPropertyChanged in setViewmodel; other
        // ids return false.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel Viewmodel) {
        // Moves observation slot 0 to the new model so its change events reach onFieldChange; null
        // only drops the previous registration.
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
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel Viewmodel, int fieldId) {
        // Only fieldId 0, the library's id for all properties at once, marks the row dirty;
        // single-property notifications return false.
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
            // Zeroing under the lock means changes arriving after this copy schedule a later pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: both texts are cleared and, with createBy
        // false, the status color falls to color_gray_3.
        boolean viewmodelIsCreateBy = false;
        java.lang.String viewmodelStatus = null;
        java.lang.String viewmodelName = null;
        com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel viewmodel = mViewmodel;
        int viewmodelStatusViewAndroidColorColorGray3ViewViewmodelIsCreateBy = 0;

        // The color is resolved through getColorFromResource on the status view, so it comes from
        // that view's resources; for example createBy true gives background_cc_favourite and false
        // gives color_gray_3.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.createBy
                    viewmodelIsCreateBy = viewmodel.isCreateBy();
                    // read viewmodel.status
                    viewmodelStatus = viewmodel.getStatus();
                    // read viewmodel.name
                    viewmodelName = viewmodel.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelIsCreateBy) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewmodel.createBy ? @color/background_cc_favourite : @color/color_gray_3
                viewmodelStatusViewAndroidColorColorGray3ViewViewmodelIsCreateBy = ((viewmodelIsCreateBy) ? (getColorFromResource(status, R.color.background_cc_favourite)) : (getColorFromResource(status, R.color.color_gray_3)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelName);
            // The color is reapplied on every pass, so a new model with a different createBy value
            // gets the matching status color.
            this.status.setTextColor(viewmodelStatusViewAndroidColorColorGray3ViewViewmodelIsCreateBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewmodelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewmodel.createBy ? @color/background_cc_favourite : @color/color_gray_3
        flag 3 (0x8L): viewmodel.createBy ? @color/background_cc_favourite : @color/color_gray_3
    flag mapping end*/
}
