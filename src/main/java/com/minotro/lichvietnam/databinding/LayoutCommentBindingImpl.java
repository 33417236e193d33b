/*
 * Keeps the comment screen's views in step with a CommentEventViewModel. The view model's comment
 * text fills edtComment, its click handler serves btnBack, btnSend and loadMoreComment, and the
 * TextWatcher from watcherComment watches edtComment. Setters and change callbacks only set bits
 * in dirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * updates only the views whose inputs changed. Local field 1 observes the view model itself, and
 * local field 0 observes its comment ObservableField, which is registered again each time it is
 * read.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minotro.lichvietnam.R;

public class LayoutCommentBindingImpl extends LayoutCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are not listed here; the constructor clears the tags on those four views
        // instead, and the ids below fill slots 5 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgr_topbar, 5);
        sViewsWithIds.put(R.id.nestedscrollview, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.bgr_load_more, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private OnClickListenerImpl viewmodelClickListener;
    /**
     * Remembers the TextWatcher last added to edtComment, so the next pass can remove exactly that
     * one.
     */
    private android.text.TextWatcher edtCommentWatcher;

    /**
     * Bit 0x1 means the comment field changed, 0x2 means the view model was replaced or changed,
     * and 0x4 means a full invalidation; starting at -1 sets every bit before the first pass.
     */
    private long dirtyFlags = -1L;
    public LayoutCommentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slot 0 for the root plus slots 1 to 10. The 2
        // passed below is the number of observed local fields, ids 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.btnBack.setTag(null);
        this.btnSend.setTag(null);
        this.edtComment.setTag(null);
        this.loadMoreComment.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still passes the 0x6 and 0x7 checks in executeBindings, so every
                // binding is redone.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "viewmodel"
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel Viewmodel) {
        // Points local field 1's observer at the new view model, so the old one no longer marks
        // this binding dirty.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelComment(androidx.databinding.ObservableField<java.lang.String> ViewmodelComment, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other property id returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the flags under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCommentGet = null;
        OnClickListenerImpl viewmodelClickListenerAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelComment = null;
        android.text.TextWatcher viewmodelWatcherComment = null;

        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0x7L) != 0) {

                    // read viewmodel != null ? viewmodel.comment : null
                    viewmodelComment = (viewmodel != null) ? viewmodel.getComment() : null;
                    // Registers local field 0 on whichever comment field was just read, so a later
                    // set on that field raises bit 0x1.
                    updateRegistration(0, viewmodelComment);
                    // read viewmodel.comment.get()
                    viewmodelCommentGet = (viewmodelComment != null) ? viewmodelComment.get() : null;
            }
            // Example: a comment change alone gives flags 0x1, and 0x1 & 0x6 is 0, so the
            // listeners and the watcher stay as they are and only the text below is refreshed.
            if ((dirtyFlags & 0x6L) != 0 && viewmodel != null) {

                    // one listener instance is reused and pointed at the current view model
                    if (viewmodelClickListener == null) {
                        viewmodelClickListener = new OnClickListenerImpl();
                    }

                    viewmodelClickListenerAndroidViewViewOnClickListener = viewmodelClickListener.setValue(viewmodel);
                    // read viewmodel.watcherComment()
                    viewmodelWatcherComment = viewmodel.watcherComment();
            }
        }
        // This block also runs when viewmodel is null; the listener and watcher are then null,
        // which clears the three click listeners and removes the old watcher.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnBack.setOnClickListener(viewmodelClickListenerAndroidViewViewOnClickListener);
            this.btnSend.setOnClickListener(viewmodelClickListenerAndroidViewViewOnClickListener);
            // Removing the previous watcher first keeps edtComment from holding two watchers from
            // this binding at once.
            if (edtCommentWatcher != null) {
                this.edtComment.removeTextChangedListener(edtCommentWatcher);
            }
            edtCommentWatcher = viewmodelWatcherComment;
            if (viewmodelWatcherComment != null) {
                this.edtComment.addTextChangedListener(viewmodelWatcherComment);
            }
            this.loadMoreComment.setOnClickListener(viewmodelClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtComment, viewmodelCommentGet);
        }
    }
    // Forwards clicks to the bound view model
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel value;
        public OnClickListenerImpl setValue(com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller set a null click listener
            // rather than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
}
