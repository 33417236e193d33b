/*
 * Runs a password-change screen with three fields (old, new, retyped) whose text watchers re-run a
 * field-specific validation on every edit and enable or disable the submit button. Pressing submit
 * needs a logged-in user from MainActivity and a stored token; it then shows a progress dialog and
 * sends the old and new passwords through UserController, with this activity as the Retrofit
 * callback. The response handlers dismiss the dialog, show a toast and close the screen on
 * success. A keyboard listener lifts the root layout above the soft keyboard, and a one-shot
 * global layout listener records the root's height.
 */
package com.norrolin.lichviet.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.model.LoginResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the Retrofit callback for the change request and the click listener for the
 * submit and back buttons.
 */
public class ChangePasswordActivity extends BaseActivity implements Callback<LoginResult>,View.OnClickListener{
    private AppCompatEditText edtOldPassword;
    private AppCompatEditText edtNewPassword;
    private AppCompatEditText edtRetypePassword;
    private Button btnChange;
    private View btnBack;
    private ProgressDialog changePasswordDialog;
    private TextInputLayout inputLayoutOldPassword,inputLayoutNewPassword,inputLayoutRetypePassword;
    private RelativeLayout layoutRoot;
    /**
     * Root layout height from the first layout pass. It is written once, because the listener that
     * sets it removes itself.
     */
    public int contentHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
    }

    private void initView() {
        layoutRoot = (RelativeLayout)findViewById(R.id.layout_root);
        edtOldPassword = (AppCompatEditText)findViewById(R.id.edt_old_password);
        edtNewPassword = (AppCompatEditText)findViewById(R.id.edt_new_password);
        edtRetypePassword = (AppCompatEditText)findViewById(R.id.edt_retype_password);
        btnChange = (Button)findViewById(R.id.btn_action);
        btnBack = findViewById(R.id.btn_back);
        inputLayoutOldPassword = (TextInputLayout)findViewById(R.id.input_layout_old_password);
        inputLayoutNewPassword = (TextInputLayout)findViewById(R.id.input_layout_new_password);
        inputLayoutRetypePassword = (TextInputLayout)findViewById(R.id.input_layout_retype_password);
        // Registered before the first layout pass so that pass is observed and contentHeight gets
        // filled in.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText(getString(R.string.tv_change_password));
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                // Push the content above the keyboard while it is shown
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutRoot.getLayoutParams();
                // Example: a 700 px keyboard sets the bottom margin to 700, so the content ends
                // above it. Closing the keyboard resets the margin to 0.
                params.bottomMargin = isOpen ? keyboardHeight : 0;
                layoutRoot.setLayoutParams(params);
                layoutRoot.invalidate();
            }
        });
        btnChange.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Watchers are attached last, after every field and input layout they validate against has
        // been looked up.
        setTextWatcher();

    }

    private void setTextWatcher(){
        edtOldPassword.addTextChangedListener(new MyTextWatcher(edtOldPassword));
        edtNewPassword.addTextChangedListener(new MyTextWatcher(edtNewPassword));
        edtRetypePassword.addTextChangedListener(new MyTextWatcher(edtRetypePassword));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // The keyboard listener's parameters are reset here and in onPause, so leaving the
        // foreground by either path clears them.
        KeyboardVisibilityEvent.resetParameter();
    }
    @Override
    protected void onPause() {
        super.onPause();
        KeyboardVisibilityEvent.resetParameter();
    }

    /**
     * Removes itself on its first callback, so later layout passes (for example, margin changes
     * from the keyboard) do not overwrite contentHeight.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
            contentHeight = layoutRoot.getHeight();
        }
    };


    /**
     * Every path dismisses the progress dialog. A missing response or body counts as failure. A
     * body with a null or empty error list counts as success and closes the screen.
     */
    @Override
    public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
        if (response != null && response.body() != null) {
            ArrayList<String> listError = response.body().getError();
            dismissProgressDialog();
            if (listError != null && listError.size() > 0) {
                // Only the first error code is looked up. For codes ["A","B"], only A's stored
                // text is shown, and the generic failure text is used if A has no entry.
                String error = ErrorDatabase.getInstance(this).getContentFromCode(listError.get(0));
                if(!TextUtils.isEmpty(error)){
                    Toast.makeText(ChangePasswordActivity.this, error, Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(ChangePasswordActivity.this,getString(R.string.msg_change_password_fail), Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(ChangePasswordActivity.this,getString(R.string.msg_change_password_success), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
        else {
            dismissProgressDialog();
            Toast.makeText(ChangePasswordActivity.this,getString(R.string.msg_change_password_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when Retrofit gets no usable response, such as a network error. It shows the same
     * generic failure toast as a missing body.
     */
    @Override
    public void onFailure(Call<LoginResult> call, Throwable t) {
        Toast.makeText(ChangePasswordActivity.this,getString(R.string.msg_change_password_fail), Toast.LENGTH_SHORT).show();
        dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        // If there is no user or the stored token is empty, the submit click does nothing and
        // shows no message.
        if(v.getId() == R.id.btn_action){

            if(MainActivity.userInfo != null){
                MainActivity.userInfo.getEmail();
                String token = Utils.getSharedPreferences(this).getString("SECRET_KEY","");
                if(!TextUtils.isEmpty(token)){
                    // The dialog is shown before the request starts, so it is already up when
                    // either callback dismisses it.
                    showChangePasswordDialog();
                    // Only the old and new passwords are sent. Checking that the retyped value
                    // matches relies entirely on the button being enabled.
                    UserController.changePassword(this,token,MainActivity.userInfo.getId(),edtOldPassword.getText().toString(),edtNewPassword.getText().toString());
                }
            }
        }
        else if(v.getId() == R.id.btn_back){
            this.finish();
        }
    }

    /**
     * Called when the old-password field changes. An empty old password shows an error. An old
     * password equal to the new one (e.g. both "abc123") disables submit without a message. Submit
     * is enabled only when the new password is non-empty and equals the retyped one.
     */
    private void validatePassword(String oldPassword){
        String newPassword = edtNewPassword.getText().toString();
        String retypePassword = edtRetypePassword.getText().toString();
        if(TextUtils.isEmpty(oldPassword)){
            inputLayoutOldPassword.setErrorEnabled(true);
            inputLayoutOldPassword.setError(getString(R.string.msg_password_empty));
            enableBtnAction(false);
        }
        else if(oldPassword.equals(newPassword)){
            inputLayoutOldPassword.setErrorEnabled(false);
            enableBtnAction(false);
        }
        else if(!TextUtils.isEmpty(newPassword) && newPassword.equals(retypePassword)){
            enableBtnAction(true);
            inputLayoutOldPassword.setErrorEnabled(false);
        }
        else {
            inputLayoutOldPassword.setErrorEnabled(false);
            enableBtnAction(false);
        }
    }

    /**
     * Called when the new-password field changes. Unlike validatePassword, it does not compare the
     * new password with the old one, so editing this field last can enable submit even when old
     * and new are equal.
     */
    private void validateNewPassword(String newPassword){
        String retypePassword = edtRetypePassword.getText().toString();
        String oldPassword = edtOldPassword.getText().toString();
        if(!TextUtils.isEmpty(newPassword) && newPassword.equals(retypePassword) && !TextUtils.isEmpty(oldPassword)){
            enableBtnAction(true);
            inputLayoutNewPassword.setErrorEnabled(false);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }
        else if(TextUtils.isEmpty(newPassword)){
            inputLayoutNewPassword.setErrorEnabled(true);
            inputLayoutNewPassword.setError(getString(R.string.msg_password_empty));
            enableBtnAction(false);
        }
        else if(!TextUtils.isEmpty(newPassword) && (!newPassword.equals(retypePassword))){
            inputLayoutNewPassword.setErrorEnabled(true);
            inputLayoutNewPassword.setError(getString(R.string.msg_password_not_match));
            enableBtnAction(false);
        }
        else if(!TextUtils.isEmpty(newPassword) && newPassword.equals(retypePassword)){
            enableBtnAction(false);
            inputLayoutNewPassword.setErrorEnabled(false);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }
        else {
            inputLayoutNewPassword.setErrorEnabled(false);
            enableBtnAction(false);
        }
    }

    private void enableBtnAction(boolean enable){
        btnChange.setEnabled(enable);
    }

    /**
     * Mirrors validateNewPassword for the retype field. Enabling needs the retyped value
     * non-empty, equal to the new password, and a non-empty old password.
     */
    private void validateRetypePassword(String retypePassword){
        String newPassword = edtNewPassword.getText().toString();
        String oldPassword = edtOldPassword.getText().toString();
        if(!TextUtils.isEmpty(retypePassword) && retypePassword.equals(newPassword) && !TextUtils.isEmpty(oldPassword)){
            enableBtnAction(true);
            inputLayoutRetypePassword.setErrorEnabled(false);
            inputLayoutNewPassword.setErrorEnabled(false);
        }
        else if(TextUtils.isEmpty(retypePassword)){
            inputLayoutRetypePassword.setErrorEnabled(true);
            inputLayoutRetypePassword.setError(getString(R.string.msg_password_empty));
            enableBtnAction(false);
        }
        else if(!TextUtils.isEmpty(retypePassword) && !retypePassword.equals(newPassword)){
            inputLayoutRetypePassword.setErrorEnabled(true);
            inputLayoutRetypePassword.setError(getString(R.string.msg_password_not_match));
            enableBtnAction(false);
        }
        else if(!TextUtils.isEmpty(retypePassword) && newPassword.equals(retypePassword)){
            enableBtnAction(false);
            inputLayoutNewPassword.setErrorEnabled(false);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }
        else {
            inputLayoutRetypePassword.setErrorEnabled(false);
            enableBtnAction(false);
        }
    }

    /**
     * One instance per field, keyed by the watched view's id, so a single class routes each edit
     * to the matching validator.
     */
    private class MyTextWatcher implements TextWatcher{
        private View view;
        private MyTextWatcher(View view){
            this.view = view;
        }
        /**
         * Validation runs only after the change, so each validator sees the field's full updated
         * text.
         */
        public void afterTextChanged(Editable s) {
            switch (view.getId()){
                case R.id.edt_old_password:
                    validatePassword(s.toString());
                    break;
                case R.id.edt_new_password:
                    validateNewPassword(s.toString());
                    break;
                case R.id.edt_retype_password:
                    validateRetypePassword(s.toString());
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * The dialog is created on first use and reused for later submits, so repeated clicks do not
     * build new dialogs.
     */
    private void showChangePasswordDialog(){
        if(changePasswordDialog == null){
            changePasswordDialog = new ProgressDialog(ChangePasswordActivity.this);
            changePasswordDialog.setMessage("Đang xử lí, xin chờ trong giây lát...");
            changePasswordDialog.setIndeterminate(true);
        }
        changePasswordDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing. Calls from both callbacks and onDestroy
     * therefore do nothing once it is gone.
     */
    private void dismissProgressDialog(){
        if(changePasswordDialog != null && changePasswordDialog.isShowing()){
            changePasswordDialog.dismiss();
        }
    }
}
