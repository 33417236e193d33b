/*
 * Fills a notification row from an ItemNotifyViewModel. The title, the styled description and the
 * time go into three text views held only as private fields. The container background takes one
 * color when the notification is unread and white otherwise. Registration, the 0x1 change bit and
 * the 0x2 invalidation bit follow the same flow as the other item bindings; the avatar and the two
 * icons are only located by id and never written here.
 */
package com.minotro.lichvietnam.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemNotifyViewModel;
import com.minotro.lichvietnam.R;

public class ItemNotifyBindingImpl extends ItemNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions are placed by id in slots 4 to 6, after the root in
        // slot 0 and the three text views in slots 1 to 3.
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.icon_more, 6);
    }

    /**
     * The three text views are reached only through their binding-tag slots, so they live here as
     * private fields rather than in the base class.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    private long mDirtyFlags = -1L;

    public ItemNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, three text views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RoundedImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[0]
        );
        this.itemNotify.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        // Sets the invalidation bit so the first pass writes the texts and background even before
        // a model is set.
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
            setViewmodel((ItemNotifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ItemNotifyViewModel Viewmodel) {
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the viewmodel property, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodel((ItemNotifyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodel(ItemNotifyViewModel Viewmodel, int fieldId) {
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
        int drawableResItemNotifyViewModelIsUnreadItemNotifyColorUnreadNotifyColorColorWhite = 0;
        String viewmodelTitle = null;
        boolean viewmodelIsUnread = false;
        // Spanned keeps any styling spans, and setText takes it as a CharSequence so the styling
        // reaches the view.
        Spanned viewmodelDescription = null;
        String viewmodelTime = null;
        ItemNotifyViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {


            // Without a model every value keeps its default: null texts and isUnread false, which
            // selects white below.
            if (viewmodel != null) {
                // read viewmodel.isUnread
                viewmodelIsUnread = viewmodel.isUnread();
                // read viewmodel.title
                viewmodelTitle = viewmodel.getTitle();
                // read viewmodel.description
                viewmodelDescription = viewmodel.getDescription();
                // read viewmodel.time
                viewmodelTime = viewmodel.getTime();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodelIsUnread) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read viewmodel.isUnread ? @color/unread_notify_color : @color/white
            drawableResItemNotifyViewModelIsUnreadItemNotifyColorUnreadNotifyColorColorWhite = ((viewmodelIsUnread) ? (getColorFromResource(itemNotify, R.color.unread_notify_color)) : (getColorFromResource(itemNotify, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: isUnread true resolves R.color.unread_notify_color through the container's
            // resources, and false or no model resolves R.color.white. convertColorToDrawable
            // wraps that int in a ColorDrawable, which replaces the background.
            ViewBindingAdapter.setBackground(this.itemNotify, Converters.convertColorToDrawable(drawableResItemNotifyViewModelIsUnreadItemNotifyColorUnreadNotifyColorColorWhite));
            // Each pass rewrites all three texts, so a null model sends null to every one.
            TextViewBindingAdapter.setText(this.mboundView1, viewmodelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewmodelDescription);
            TextViewBindingAdapter.setText(this.mboundView3, viewmodelTime);
        }
    }
}
