/*
 * Concrete binding for the add-contact layout. At construction it maps nine view ids to array
 * slots, passes the typed views to the parent with one observable slot, and queues a first pass.
 * The dirty flag uses two bits: invalidateAll sets 0x2, and a whole-object change reported for the
 * view model in observable slot 0 sets 0x1. setVariable routes id 2 to setViewmodel, and
 * executeBindings evaluates nothing, so each pass only clears the flag.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class AddNewContactBindingImpl extends AddNewContactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array, with slot 0 kept for the root; for example
     * edt_name maps to 6, so bindings[6] becomes edtName.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tool_bar, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.layout_edit, 3);
        sViewsWithIds.put(R.id.ten, 4);
        sViewsWithIds.put(R.id.input_layout_name, 5);
        sViewsWithIds.put(R.id.edt_name, 6);
        sViewsWithIds.put(R.id.phone_number, 7);
        sViewsWithIds.put(R.id.input_layout_phone_number, 8);
        sViewsWithIds.put(R.id.edt_phone_number, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddNewContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddNewContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot in the base class; onFieldChange treats slot 0 as the
        // view model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the root LinearLayout's tag, stores the binding on the root so it can be found
        // from that view, and queues the first pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit, kept apart from bit 0x1, which
                // onChangeViewmodel sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set, i.e. after invalidateAll or a reported view model change,
        // until executeBindings clears both.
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
        // Only id 2 is accepted, and the value is cast to AddNewContactViewModel, so another type
        // passed under that id throws ClassCastException; any other id returns false and leaves
        // the model untouched.
        if (2 == variableId) {
            setViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel Viewmodel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind, and
        // executeBindings has nothing to refresh from it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so any other slot id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel Viewmodel, int fieldId) {
        // fieldId 0 reports a change to the whole object. It sets bit 0x1 and returns true, which
        // tells the base class to schedule a rebind; any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits at once: with no bound expressions, a pass has nothing else to do.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
