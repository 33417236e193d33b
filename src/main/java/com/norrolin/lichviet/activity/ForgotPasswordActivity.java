/*
 * Runs a password-reset screen in which the user types an email and submits it to the server. Each
 * edit is checked against an email pattern, which toggles the submit button and the field's error
 * text. Submitting shows a progress dialog and calls UserController.resetPassword with this
 * activity as the Retrofit callback, so onResponse or onFailure later closes that dialog and shows
 * either a toast or a success dialog. A keyboard listener moves the root layout's bottom margin so
 * the content stays above the soft keyboard.
 */
package com.norrolin.lichviet.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for both buttons and as the callback for the reset request, so
 * every result arrives on these methods.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, Callback<SimpleResult> {
    private View mBtnBack;
    private AppCompatEditText edtEmail;
    private Button mBtnAction;
    private RelativeLayout layoutRoot;
    private TextView tvTitle;
    private TextInputLayout inputLayoutEmail;
    /**
     * Created on first submit and reused by later submits, so one request's reply can dismiss the
     * dialog that a later click re-showed.
     */
    private ProgressDialog dialogProcessing;
    /**
     * Kept in a field so the OK button's listener, which is built before show() returns, can reach
     * the dialog it must close.
     */
    private AlertDialog dialogSuccessReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initView();
    }

    private void initView() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        layoutRoot = (RelativeLayout) findViewById(R.id.layout_root);
        edtEmail = (AppCompatEditText) findViewById(R.id.edt_email);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        mBtnAction.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.activity_forgot_password_title));
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int heightKeyboard) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutRoot.getLayoutParams();
                // Sets the margin to the reported keyboard height, so an 800 px keyboard gives an
                // 800 px bottom margin, and closing it restores 0.
                layoutParams.bottomMargin = isOpen ? heightKeyboard : 0;
                layoutRoot.setLayoutParams(layoutParams);
                layoutRoot.invalidate();
            }
        });

        // The watcher runs validateEmail on each change, so the submit button's state always
        // follows the current text.
        edtEmail.addTextChangedListener(new MyTextWatcher(edtEmail));
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (Build.VERSION.SDK_INT >= 16) {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            // Sends the raw field text; whether the button can be pressed here depends on the last
            // validateEmail result.
            case R.id.btn_action:
                showProcessingDialog();
                UserController.resetPassword(this, edtEmail.getText().toString());
                break;
        }
    }

    @Override
    public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
        // A screen the user left, or one rotated away, has no window left to show the reply on.
        if (isDestroyed()) {
            return;
        }
        SimpleResult simpleResult = response.body();
        // Non-2xx responses carry no body
        if (simpleResult == null) {
            dismissDialog(dialogProcessing);
            Toast.makeText(this, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
            return;
        }
        // The processing dialog is closed before the error list is read, so it disappears whether
        // the request succeeded or failed.
        ArrayList<String> listError = simpleResult.getError();
        dismissDialog(dialogProcessing);

        // Only the first error code is shown, translated through the local error database; a code
        // with no stored text falls back to the generic message.
        if (listError != null && listError.size() > 0) {
            String error = listError.get(0);
            ErrorDatabase errorDatabase = ErrorDatabase.getInstance(this);
            String errorContent = errorDatabase.getContentFromCode(error);
            if (!TextUtils.isEmpty(errorContent)) {
                Toast.makeText(this, errorContent, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
            }
        } else {
            showSuccessDialog();
        }
    }

    @Override
    public void onFailure(Call<SimpleResult> call, Throwable t) {
        // Same guard as in onResponse, for a failed request that returns after the screen is gone.
        if (isDestroyed()) {
            return;
        }
        dismissDialog(dialogProcessing);
        Toast.makeText(this, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keyed on the view id it was built with; views other than the email field are ignored in
     * afterTextChanged.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.edt_email:
                    validateEmail(s.toString());
                    break;
            }
        }
    }

    private void validateEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);

        // Three outcomes: a match clears the error and enables submit; an empty field shows the
        // empty-email message; any other text, such as "abc", shows the invalid-email message, and
        // both failing cases disable submit.
        if (!TextUtils.isEmpty(email) && matcher.matches()) {
            enableBtnAction(true);
            inputLayoutEmail.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(email)) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.msg_email_empty));
            enableBtnAction(false);
        } else {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.msg_email_not_valid));
            enableBtnAction(false);
        }
    }

    private void enableBtnAction(boolean isEnable) {
        mBtnAction.setEnabled(isEnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardVisibilityEvent.resetParameter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also reset on pause, not just on destroy, so the reset runs even when this screen is
        // only covered by another.
        KeyboardVisibilityEvent.resetParameter();
    }

    private void showProcessingDialog() {
        // Built lazily on the first click, then only shown again on later clicks.
        if (dialogProcessing == null) {
            dialogProcessing = new ProgressDialog(this);
            dialogProcessing.setIndeterminate(true);
            dialogProcessing.setMessage("Đang xử lí. Vui lòng chờ trong giây lát.");
        }
        dialogProcessing.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showSuccessDialog() {
        // A new dialog is built on each success and replaces the one held in the field.
        dialogSuccessReset =
                new AlertDialog.Builder(this).setTitle("Reset thành công")
                        .setMessage("Vui lòng đăng nhập email và làm theo hướng dẫn.")
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogSuccessReset.dismiss();
                            }
                        }).show();
    }
}
