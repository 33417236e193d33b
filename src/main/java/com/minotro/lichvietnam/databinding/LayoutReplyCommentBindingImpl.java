/*
 * Implements the reply-comment binding: it finds the layout's views, watches a
 * ReplyCommentViewModel and its message field, and copies viewmodel values and handlers onto the
 * views. setViewmodel, invalidateAll and onFieldChange record changes as bits in mDirtyFlags (0x1
 * message, 0x2 viewmodel, 0x4 full refresh), and each leads to a rebind request. executeBindings
 * later takes and clears those bits and updates only the views they cover. Clicks on six views all
 * reach the viewmodel's onClick through one cached OnClickListenerImpl.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public class LayoutReplyCommentBindingImpl extends LayoutReplyCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 24 hold views that have an id but no expression. Slot 0 is the root, and
        // slots 1 to 9 are the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgr_topbar, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.avatar, 12);
        sViewsWithIds.put(R.id.bgr_content, 13);
        sViewsWithIds.put(R.id.bgr_comment, 14);
        sViewsWithIds.put(R.id.bgr_like, 15);
        sViewsWithIds.put(R.id.like, 16);
        sViewsWithIds.put(R.id.img_like, 17);
        sViewsWithIds.put(R.id.nestedscrollview, 18);
        sViewsWithIds.put(R.id.progressbar, 19);
        sViewsWithIds.put(R.id.load_more_comment, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
        sViewsWithIds.put(R.id.recycler_view, 22);
        sViewsWithIds.put(R.id.load_more_comment_next, 23);
        sViewsWithIds.put(R.id.progress_bar_next, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewmodelOnClickAndroidViewViewOnClickListener;

    public LayoutReplyCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array: one entry for each slot from 0 to 24 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutReplyCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots: slot 0 for the message field and slot 1 for the
        // viewmodel, as routed in onFieldChange. Each cast must match the view's type in the
        // layout, or a ClassCastException is thrown.
        super(bindingComponent, root, 2
            , (CircleImageView) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[3]
            , (EditText) bindings[8]
            , (ImageView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[23]
            , (TextView) bindings[2]
            , (NestedScrollView) bindings[18]
            , (ProgressBar) bindings[21]
            , (ProgressBar) bindings[24]
            , (ProgressBar) bindings[19]
            , (RecyclerView) bindings[22]
            );
        // Only the root and slots 1 to 9 have their tags cleared; these are the views bound to
        // expressions.
        this.bgrLoadMore.setTag(null);
        this.bgrLoadMoreNext.setTag(null);
        this.btnBack.setTag(null);
        this.btnComment.setTag(null);
        this.btnLike.setTag(null);
        this.btnSend.setTag(null);
        this.content.setTag(null);
        this.edtComment.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // The first bind is only scheduled here, not run; callers that need the views filled at
        // once can call executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x4 rather than ORing it in; no field owns this bit. Because
            // executeBindings tests 0x7 and 0x6, this bit alone makes every branch run.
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
        // 2 is the variable id of viewmodel. setVariable(2, vm) binds vm and returns true; any
        // other id changes nothing and returns false. A non-null value of another type throws
        // ClassCastException.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel Viewmodel) {
        // Puts the new viewmodel, or null, into observable slot 1 in place of whatever was
        // registered there, so its notifications arrive as onFieldChange case 1.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change of variable 2 to callbacks on this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means a dirty bit
        // was set, and a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMessage(androidx.databinding.ObservableField<java.lang.String> ViewmodelMessage, int fieldId) {
        // fieldId 0 is a whole-object change, which is what ObservableField.set reports; any other
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel Viewmodel, int fieldId) {
        // Only whole-object notifications mark the viewmodel dirty; a change to one property under
        // its own id is ignored.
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
        // Copies and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelMessageGet = null;
        java.lang.String viewmodelCommentGet = null;
        java.lang.String viewmodelName = null;
        com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel viewmodel = mViewmodel;
        android.text.TextWatcher viewmodelWatcherMessage = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelMessage = null;
        com.minotro.lichvietnam.databinding.LayoutReplyCommentBindingImpl.OnClickListenerImpl viewmodelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Taken for 0x2 or 0x4. A message-only change sets 0x1, and 0x1 & 0x6 is 0, so
            // comment, name, watcher and listener are not read again; only the edtComment text is
            // rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.comment
                    viewmodelCommentGet = viewmodel.getComment();
                    // read viewmodel::onClick
                    viewmodelOnClickAndroidViewViewOnClickListener = (((mViewmodelOnClickAndroidViewViewOnClickListener == null) ? (mViewmodelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelOnClickAndroidViewViewOnClickListener).setValue(viewmodel));
                    // read viewmodel.watcherMessage()
                    viewmodelWatcherMessage = viewmodel.watcherMessage();
                    // read viewmodel.name
                    viewmodelName = viewmodel.getName();
                }
            }

                // read viewmodel.message
                viewmodelMessage = viewmodel != null ? viewmodel.getMessage() : null;

                // Runs on every pass through the outer branch, so slot 0 tracks whichever
                // ObservableField the viewmodel returns now; a null viewmodel gives null and
                // empties the slot.
                updateRegistration(0, viewmodelMessage);


                if (viewmodelMessage != null) {
                    // read viewmodel.message.get()
                    viewmodelMessageGet = viewmodelMessage.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null viewmodel the listener local stays null, so all six views lose their
            // click handler.
            this.bgrLoadMore.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.bgrLoadMoreNext.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnBack.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnComment.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnLike.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            this.btnSend.setOnClickListener(viewmodelOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewmodelCommentGet);
            this.edtComment.addTextChangedListener(viewmodelWatcherMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelName);
        }
        // TextViewBindingAdapter.setText leaves the field alone when its text already matches, so
        // a message update caused by typing does not reset the cursor.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtComment, viewmodelMessageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel value;
        /**
         * Reused across rebinds and pointed at the current viewmodel; a null value yields null, so
         * no listener is installed.
         */
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the viewmodel's onClick, the one handler shared by all six
            // views.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.message
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
