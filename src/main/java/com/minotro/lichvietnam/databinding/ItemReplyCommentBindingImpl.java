/*
 * Binds an ItemReplyCommentViewModel to the reply-comment views: the model's name and comment text
 * go into two TextViews, and clicks on both buttons go to the model's onClick. Pending work is
 * tracked in the mDirtyFlags bit set, guarded by synchronized(this): setViewmodel and model change
 * callbacks set bit 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the bits
 * before writing to the views. The constructor finds the views once through mapBindings, clears
 * the tags of the bound views, and calls invalidateAll so the first executeBindings pass updates
 * everything.
 */
package com.minotro.lichvietnam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class ItemReplyCommentBindingImpl extends ItemReplyCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views found only by id, each mapped to its slot in the bindings array. Slots 0 to
        // 4 are absent because those views are reached through layout tags, which the constructor
        // later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgr_bookmark, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.bgr_content, 7);
        sViewsWithIds.put(R.id.bgr_comment, 8);
        sViewsWithIds.put(R.id.bgr_like, 9);
        sViewsWithIds.put(R.id.like, 10);
        sViewsWithIds.put(R.id.img_like, 11);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    public ItemReplyCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 12 slots, 0 to 11, matching the highest
        // index read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemReplyCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the view model registered in
        // setViewmodel.
        super(bindingComponent, root, 1
            , (com.norrolin.lichviet.view.CircleImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // These tags only served to locate the views during mapBindings; clearing them leaves each
        // view's tag free for other code.
        this.btnComment.setTag(null);
        this.btnLike.setTag(null);
        this.content.setTag(null);
        this.name.setTag(null);
        this.reply.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x2 alone already falls inside the 0x3 mask
                // that makes executeBindings rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a rebind request until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model, matching notifyPropertyChanged(2) in setViewmodel; any other id
        // returns false so the caller knows it was not taken.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel Viewmodel) {
        // Moves local field slot 0 from the previous model to this one so its change notifications
        // reach onFieldChange; a null model only drops the old registration.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several setters
        // in a row cost one pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id falls through to false.
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel Viewmodel, int fieldId) {
        // Only fieldId 0, the library's id for all properties at once, marks the model dirty; a
        // notification for any single property id returns false and changes nothing here.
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
            // Copying and zeroing under the lock means a flag set by another thread after this
            // point triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelName = null;
        android.text.Spanned viewmodelComment = null;
        android.view.View.OnClickListener viewmodelOnClickAndroidViewViewOnClickListener = null;
        com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel viewmodel = mViewmodel;

        // Mask 0x3 covers both the model bit and the invalidate bit, so either one refreshes
        // everything. With a null model the locals stay null, which clears both texts and removes
        // both click listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.comment
                    viewmodelComment = viewmodel.getComment();
                    // read viewmodel::onClick
                    viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel.name
                    viewmodelName = viewmodel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one listener; the model's onClick receives the clicked view as
            // its argument, which is the only thing that differs between the two.
            this.btnComment.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnLike.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            // The comment is a Spanned, so its styling reaches the TextView;
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewmodelComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel value;
        /**
         * Returns null for a null model so the caller installs no listener, otherwise returns
         * itself for use as the listener.
         */
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.ItemReplyCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model from the last setValue; executeBindings installs this listener
            // only after a non-null setValue and otherwise sets null, so installed clicks reach a
            // model.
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
