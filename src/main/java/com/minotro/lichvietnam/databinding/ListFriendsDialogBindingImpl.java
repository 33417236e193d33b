/*
 * Implements the friends-list dialog binding: it locates the dialog's views and watches a
 * ListFriendsViewModel and its name field. It writes the name into the search box and wires click
 * and text-change handlers to the viewmodel. setViewmodel, invalidateAll and onFieldChange set
 * bits in mDirtyFlags (0x1 name, 0x2 viewmodel, 0x4 full refresh) and ask for a rebind.
 * executeBindings then takes and clears those bits and touches only the views they cover. One
 * cached OnClickListenerImpl routes clicks from six views to the viewmodel's onClick.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;

public class ListFriendsDialogBindingImpl extends ListFriendsDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 14 hold views with an id but no expression. Slot 0 is the root, and slots 1
        // to 7 are the views that executeBindings updates.
        sViewsWithIds.put(R.id.status_bar, 8);
        sViewsWithIds.put(R.id.bgr_topbar, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.layout_no_data, 11);
        sViewsWithIds.put(R.id.img, 12);
        sViewsWithIds.put(R.id.tv_no_data, 13);
        sViewsWithIds.put(R.id.message_create_event, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    public ListFriendsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array size, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListFriendsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the 2 observable slots, slot 0 watches the name field and slot 1 the viewmodel. Each
        // cast must match the layout's view type, or a ClassCastException is thrown.
        super(bindingComponent, root, 2
            , (CardView) bindings[7]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[6]
            , (EditText) bindings[5]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[10]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[13]
            );
        this.bgrNoResultSearch.setTag(null);
        this.btnAdd.setTag(null);
        this.btnBack.setTag(null);
        this.btnClear.setTag(null);
        this.edtSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAll.setTag(null);
        this.tvLichviet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4; since executeBindings tests 0x7 and 0x6, that bit alone runs every
            // branch.
            mDirtyFlags = 0x4L;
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
        // Only variable id 2 (viewmodel) is accepted, returning true; other ids leave the binding
        // unchanged and return false.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel Viewmodel) {
        // Slot 1 now follows the new viewmodel, or is emptied for null, so its notifications
        // arrive as onFieldChange case 1.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the name field registered in executeBindings; case 1 is the viewmodel
        // registered in setViewmodel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelName(androidx.databinding.ObservableField<java.lang.String> ViewmodelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel Viewmodel, int fieldId) {
        // Only whole-object notifications (id 0) mark the viewmodel dirty; other property ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change during binding sets bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewmodelName = null;
        android.text.TextWatcher viewmodelWatcher = null;
        com.minotro.lichvietnam.databinding.ListFriendsDialogBindingImpl.OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewmodelNameGet = null;
        com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.name
                    viewmodelName = viewmodel.getName();
                }

                // Re-registered whenever any bit is set, so slot 0 follows the ObservableField the
                // viewmodel returns now; null empties it.
                updateRegistration(0, viewmodelName);


                if (viewmodelName != null) {
                    // read viewmodel.name.get()
                    viewmodelNameGet = viewmodelName.get();
                }

            // Taken for 0x2 or 0x4. After only a name change (0x1), 0x1 & 0x6 is 0, so listeners
            // and watcher are left as they are and only the edtSearch text is rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel::onClick
                    viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel.watcher
                    viewmodelWatcher = viewmodel.watcher;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null viewmodel leaves the listener local null, which removes the click handler
            // from all six views.
            this.bgrNoResultSearch.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnAdd.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnBack.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnClear.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.edtSearch.addTextChangedListener(viewmodelWatcher);
            this.tvAll.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.tvLichviet.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // name updates that echo typed text keep the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtSearch, viewmodelNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel value) {
            this.value = value;
            // Returns null for a null viewmodel, so no listener is installed; otherwise this same
            // instance is reused across rebinds.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each of the six views ends in the viewmodel's onClick, which receives the clicked
            // view.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.name
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
