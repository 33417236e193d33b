/*
 * Concrete binding for the phone login layout. A static table gives each of the thirty-two view
 * ids a slot, and mapBindings fills a 33-slot array with the root in slot 0. The constructor casts
 * each slot to its declared widget type and passes them to the parent in the parent's alphabetical
 * parameter order. No expressions are bound, so the dirty flag only records whether invalidateAll
 * has run since the last executeBindings, and hasPendingBindings reads it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public class ActivityLoginByPhoneBindingImpl extends ActivityLoginByPhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow this put order, not field order: bgr_skip maps to 30, so bindings[30] is
     * the first constructor argument, bgrSkip, while btn_back's slot 2 feeds the second argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_cover, 4);
        sViewsWithIds.put(R.id.msg_update_account, 5);
        sViewsWithIds.put(R.id.layout_name, 6);
        sViewsWithIds.put(R.id.edt_name, 7);
        sViewsWithIds.put(R.id.id_bgr_login_acc_kit, 8);
        sViewsWithIds.put(R.id.layout_choose_countrycode, 9);
        sViewsWithIds.put(R.id.tv_phone_number_code, 10);
        sViewsWithIds.put(R.id.edt_phone_number, 11);
        sViewsWithIds.put(R.id.layout_old_password, 12);
        sViewsWithIds.put(R.id.edt_old_password, 13);
        sViewsWithIds.put(R.id.layout_password, 14);
        sViewsWithIds.put(R.id.edt_password, 15);
        sViewsWithIds.put(R.id.layout_confirm_password, 16);
        sViewsWithIds.put(R.id.edt_confirm_password, 17);
        sViewsWithIds.put(R.id.tv_login_by_phone, 18);
        sViewsWithIds.put(R.id.tv_forget_password, 19);
        sViewsWithIds.put(R.id.btn_login_facebook, 20);
        sViewsWithIds.put(R.id.btn_login_google, 21);
        sViewsWithIds.put(R.id.layout_other_login, 22);
        sViewsWithIds.put(R.id.layout_or, 23);
        sViewsWithIds.put(R.id.title_or, 24);
        sViewsWithIds.put(R.id.btn_login_by_fb_google, 25);
        sViewsWithIds.put(R.id.id_bgr_login_by_facebook, 26);
        sViewsWithIds.put(R.id.tv_login, 27);
        sViewsWithIds.put(R.id.btn_login_by_google, 28);
        sViewsWithIds.put(R.id.tv_login_by_account, 29);
        sViewsWithIds.put(R.id.bgr_skip, 30);
        sViewsWithIds.put(R.id.tv_skip, 31);
        sViewsWithIds.put(R.id.tv_dieu_khoan, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length: slot 0 for the root plus slots 1 to 32 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityLoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in the layout under that id; a mismatch fails
        // with ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root LinearLayout's tag and then stores the binding on the root, so it can be
        // looked up from that view later. invalidateAll is called last, so the first pass is
        // queued only after every field is set.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass; this replaces the all-ones value set by
                // the field initializer, which runs after super() returns.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until executeBindings resets the flag to 0.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
