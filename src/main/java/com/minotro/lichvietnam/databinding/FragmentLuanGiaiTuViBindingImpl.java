/*
 * Maps a five-slot layout onto four child views and binds two variables, a LuanGiaiViewModel and a
 * title string. Each setter stores its value, raises its own dirty bit, notifies listeners and
 * requests a rebind. executeBindings swaps the mask out under the lock. It then updates only the
 * parts whose bit, or the all bit, is set: the back-button listener for the view model and
 * tvTitle's text for the title.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.LuanGiaiViewModel;

/**
 * Binds fragment_luan_giai_tu_vi: the reading of a palace; the title variable shows in tvTitle and back forwards to the view model.
 */
public class FragmentLuanGiaiTuViBindingImpl extends FragmentLuanGiaiTuViBinding {

    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public FragmentLuanGiaiTuViBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentLuanGiaiTuViBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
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
        // The view-model id is checked first, then the title id; a title value that is not a
        // String fails the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((LuanGiaiViewModel) variable);
            return true;
        }
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable LuanGiaiViewModel viewmodel) {
        this.viewModel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // Raises only the title bit, so the next rebind sets the text and leaves the
            // back-button listener as it is.
            mDirtyFlags |= DIRTY_TITLE;
        }
        notifyPropertyChanged(BR.title);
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
            mDirtyFlags = 0;
        }
        // Example: after setTitle("X") the mask is 0x2; 0x2 & (0x1 | 0x4) is zero, so this block
        // is skipped, while 0x2 & (0x2 | 0x4) is non-zero and the title block runs.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // A null view model gives a null listener and so removes the back button's click
            // handler.
            OnClickListenerImpl listener = viewModel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(viewModel);
            this.btnBack.setOnClickListener(listener);
        }
        if ((dirtyFlags & (DIRTY_TITLE | DIRTY_ALL)) != 0) {
            // A null title leaves the text empty, as TextView.setText treats null as empty text.
            this.tvTitle.setText(title);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LuanGiaiViewModel value;

        public OnClickListenerImpl setValue(LuanGiaiViewModel value) {
            this.value = value;
            // Null in gives null out, so no listener is attached without a view model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
