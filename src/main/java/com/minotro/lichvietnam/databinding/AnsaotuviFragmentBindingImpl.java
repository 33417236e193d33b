/*
 * Connects one inflated ansaotuvi layout to an AnSaoTuViViewModel. The constructor finds the views
 * and schedules a first pass, and setViewmodel stores a model and marks it dirty. executeBindings
 * later reads the dirty bits and gives nine views one shared click listener that hands every tap
 * to the model. mDirtyFlags is the only state shared by the setters and the pass, and it is
 * touched only under this object's lock.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.minotro.lichvietnam.BR;
import com.norrolin.lichviet.tuvi.viewmodel.AnSaoTuViViewModel;

/**
 * Binds ansaotuvi_fragment: name, gender, birthday and birth hour of the person; the rows and buttons forward clicks to the view model.
 */
public class AnsaotuviFragmentBindingImpl extends AnsaotuviFragmentBinding {

    /**
     * One bit per reason to rebind: 0x1 a new view model, 0x2 a new title, 0x4 everything.
     * executeBindings tests them by mask.
     */
    private static final long DIRTY_VIEWMODEL = 0x1L;
    private static final long DIRTY_TITLE = 0x2L;
    private static final long DIRTY_ALL = 0x4L;

    /**
     * Created on the first bind that has a model, then reused.
     */
    private OnClickListenerImpl onClickListener;
    private long mDirtyFlags = DIRTY_VIEWMODEL | DIRTY_TITLE | DIRTY_ALL;

    public AnsaotuviFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, null));
    }

    private AnsaotuviFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are watched, hence onFieldChange returning false. Each
        // cast must match the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[25]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[10]
                , (android.view.View) bindings[24]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                );
        // mapBindings has already used the tags to place each view in its slot, so they are
        // cleared here.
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
        // Only id 2 is accepted, and the object must be an AnSaoTuViViewModel or null, or the cast
        // throws. Any other id, title included, returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((AnSaoTuViViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable AnSaoTuViViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEWMODEL;
        }
        notifyPropertyChanged(BR.viewmodel);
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
            // Snapshot and clear under the lock: a setter that runs while views are being bound
            // sets its bit again and earns another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x7, and 0x7 & 0x5 = 0x5, so this runs. A title-only
        // 0x2 binds nothing here.
        if ((dirtyFlags & (DIRTY_VIEWMODEL | DIRTY_ALL)) != 0) {
            // A null model yields a null listener, which takes click handling off all nine views.
            OnClickListenerImpl listener = mViewmodel == null ? null
                    : (onClickListener == null ? (onClickListener = new OnClickListenerImpl()) : onClickListener).setValue(mViewmodel);
            this.edtName.setOnClickListener(listener);
            this.bgrName.setOnClickListener(listener);
            this.female.setOnClickListener(listener);
            this.male.setOnClickListener(listener);
            this.bgrGender.setOnClickListener(listener);
            this.btnBack.setOnClickListener(listener);
            this.bgrHours.setOnClickListener(listener);
            this.ansaotuvi.setOnClickListener(listener);
            this.bgrBirthday.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private AnSaoTuViViewModel value;

        public OnClickListenerImpl setValue(AnSaoTuViViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // All views share this object, so the view model must tell them apart by the view
            // passed in.
            this.value.onClick(view);
        }
    }
}
