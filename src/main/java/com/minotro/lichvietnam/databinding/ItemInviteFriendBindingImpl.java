/*
 * Shows a friend's name, shows or hides the imgChoose mark, and passes taps on the container to
 * the ItemInviteFriendViewModel. setViewmodel and model changes set bit 0x1, invalidateAll sets
 * bit 0x2, and either bit leads executeBindings to recompute. That method derives the listener,
 * name and visibility from the model (or keeps empty defaults when there is none) and writes all
 * three together. A single OnClickListenerImpl instance is kept and pointed at the current model
 * on each pass.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemInviteFriendViewModel;
import com.minotro.lichvietnam.R;

public class ItemInviteFriendBindingImpl extends ItemInviteFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar has no binding expression, so it is placed by id in slot 3, after the
        // container, name and imgChoose slots.
        sViewsWithIds.put(R.id.avatar, 3);
    }

    /**
     * Created lazily on the first pass that has a model, then reused so later passes do not
     * allocate a new listener.
     */
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ItemInviteFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInviteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RoundedImageView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.imgChoose.setTag(null);
        this.itemInviteFriend.setTag(null);
        this.name.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewmodel((ItemInviteFriendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ItemInviteFriendViewModel Viewmodel) {
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((ItemInviteFriendViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(ItemInviteFriendViewModel Viewmodel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when there is no model: no choice mark, no click listener and a
        // null name.
        boolean viewmodelIsChoose = false;
        int imgChooseVisibility = 0;
        String viewmodelName = null;
        ItemInviteFriendViewModel viewmodel = mViewmodel;
        View.OnClickListener viewmodelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // setValue returns the listener itself for a non-null model, so the container gets the
            // reused forwarding listener.
            if (viewmodel != null) {
                // listener forwarding to viewmodel.onClick(view)
                viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                // read viewmodel.name
                viewmodelName = viewmodel.getName();
                // read viewmodel.isChoose()
                viewmodelIsChoose = viewmodel.isChoose();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelIsChoose) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read viewmodel.isChoose() ? View.VISIBLE : View.GONE
            imgChooseVisibility = ((viewmodelIsChoose) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isChoose() true gives View.VISIBLE, while false or no model gives
            // View.GONE, which also frees the mark's layout space.
            this.imgChoose.setVisibility(imgChooseVisibility);
            // With no model the listener is null, which removes any click handler set by an
            // earlier pass.
            this.itemInviteFriend.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.name, viewmodelName);
        }
    }

    /**
     * Forwards clicks to whichever view model setValue last stored; the binding keeps one instance
     * and only swaps its target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ItemInviteFriendViewModel value;
        public OnClickListenerImpl setValue(ItemInviteFriendViewModel value) {
            this.value = value;
            // A null model yields null, so the caller installs no listener instead of one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
