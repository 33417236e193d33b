/*
 * Maps a five-slot layout onto four child views, one of them a WebView, and binds a
 * StarInfoViewModel and a title string. Both setters store the value, raise their own dirty bit,
 * notify listeners and request a rebind. executeBindings acts only on the title and all bits: it
 * writes the title into tvTitle and nothing into the other views. A new view model therefore
 * triggers a rebind that changes no view.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.StarInfoViewModel;

/**
 * Binds fragment_star_information: a star's description in a web view; the title variable shows in tvTitle.
 */
public class FragmentStarInformationBindingImpl extends FragmentStarInformationBinding {

    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    /**
     * Starting with all bits set makes the first rebind copy the title, even a null one, into
     * tvTitle.
     */
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public FragmentStarInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentStarInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.webkit.WebView) bindings[4]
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
        if (BR.viewmodel == variableId) {
            setViewmodel((StarInfoViewModel) variable);
            return true;
        }
        // A non-String value for the title id fails the cast before anything is stored.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable StarInfoViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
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
        // Taking and zeroing the mask in one locked step keeps a setter running on another thread
        // from losing its flag.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setViewmodel alone leaves the mask at 0x1, and 0x1 & (0x2 | 0x4) is zero, so
        // tvTitle is not touched.
        if ((dirtyFlags & (DIRTY_TITLE | DIRTY_ALL)) != 0) {
            this.tvTitle.setText(mTitle);
        }
    }
}
