/*
 * Email login screen whose two text fields are checked on every edit, and the action button is
 * enabled only when the email matches a pattern and the password is not empty. Clicking it sends
 * the credentials through UserController.loginBySignal, with this activity as the Retrofit
 * callback. On success onResponse stores the secret key, the user as JSON and login type 2 in
 * "LICH_VIET_PREF", sets MainActivity.userInfo, and returns email, avatar URL and user name as
 * RESULT_OK before finishing. On error it shows the ErrorDatabase text for the first error code,
 * or a default message. Keyboard events raise the root layout by the keyboard's height.
 */
package com.norrolin.lichviet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.model.LoginResult;
import com.norrolin.lichviet.model.UserArray;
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
 * Implements Callback<LoginResult> so the login request reports back directly to onResponse and
 * onFailure here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, Callback<LoginResult> {

    private View mBtnBack;
    private Button mBtnAction;
    private RelativeLayout layoutRoot;

    private AppCompatEditText edtEmail;
    private AppCompatEditText edtPassword;

    private TextView tvTitle;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        layoutRoot = (RelativeLayout) findViewById(R.id.layout_root);

        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);

        tvTitle = findViewById(R.id.tv_title);
        inputLayoutEmail = findViewById(R.id.input_layout_email);
        inputLayoutPassword = findViewById(R.id.input_layout_password);

        mBtnAction.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        tvTitle.setText(getString(R.string.activity_login_email_title));

        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The bottom margin equals the keyboard height when it is open and 0 when it is closed;
        // for example, an 800-pixel keyboard lifts the content by 800 pixels.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int heightKeyboard) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutRoot.getLayoutParams();
                layoutParams.bottomMargin = (!isOpen) ? 0 : heightKeyboard;
                layoutRoot.setLayoutParams(layoutParams);
                layoutRoot.invalidate();
            }
        });

        // One watcher class serves both fields and chooses the check by the watched view's id.
        edtEmail.addTextChangedListener(new MyTextWatcher(edtEmail));
        edtPassword.addTextChangedListener(new MyTextWatcher(edtPassword));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                UserController.loginBySignal(this, "email_" + edtEmail.getText().toString(), edtPassword.getText().toString());
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    @Override
    public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
        // Retrofit gives a null body for an unsuccessful HTTP status, which ends in the default
        // error message.
        LoginResult result = response.body();
        if (result == null) {
            Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> errorCode = result.getError();
        final UserArray.UserModel data = result.getData();
        // Without data, only the first error code is turned into a message; a null or empty error
        // list shows nothing.
        if (data == null) {
            if (errorCode != null && errorCode.size() > 0) {
                String message = ErrorDatabase.getInstance(this).getContentFromCode(errorCode.get(0));
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Gson gson = new Gson();
            // The whole user model is stored as JSON under "USER_INFO_KEY" next to the secret key.
            String myModelToStr = gson.toJson(data);
            String avatarUrl = data.getAvatar();
            String email = data.getEmail();
            String name = data.getFullName();
            if (!TextUtils.isEmpty(name)) name.replace("#", " ");
            String secretKey = result.getSecretKey();
            SharedPreferences.Editor editor = getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
            editor.putString("SECRET_KEY", secretKey);
            editor.putString("USER_INFO_KEY", myModelToStr);
            // Login type 2 marks an email login in the preferences.
            editor.putInt("LOGIN_TYPE_KEY", 2);
            editor.commit();
            editor.apply();
            MainActivity.userInfo = data;

            Intent intent = new Intent();
            intent.putExtra("EMAIL_KEY", email);
            // The avatar path from the server is appended to a fixed host prefix.
            intent.putExtra("AVATAR_LINK_KEY", "http://cdn.example" + avatarUrl);
            intent.putExtra("USER_NAME_KEY", data.getUserName());
            // The extras are the result for the activity that started this screen.
            setResult(Activity.RESULT_OK, intent);

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Sets the analytics user property "user_status" to "Email".
            mFirebaseAnalytics.setUserProperty("user_status", "Email");
            finish();
        }
    }

    @Override
    public void onFailure(Call<LoginResult> call, Throwable t) {
        // A network or parsing failure shows the same default message as a missing body.
        Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the field it watches so afterTextChanged can choose which check to run.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edt_email:
                    validateEmail(editable.toString());
                    break;
                case R.id.edt_password:
                    validatePassword(editable.toString());
                    break;
            }
        }
    }

    private void validateEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);

        boolean isValidEmail = matcher.matches();

        // The button also needs a non-empty password; a valid email with an empty password falls
        // to the last branch, which clears the error but keeps the button disabled.
        if (email != null && !"".equals(email) && isValidEmail && !edtPassword.getText().toString().equals("")) {
            enableBtnAction(true);
            inputLayoutEmail.setErrorEnabled(false);
        } else if (email == null || email.equals("")) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.msg_email_empty));
            enableBtnAction(false);
        } else if (!isValidEmail) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getString(R.string.msg_email_not_valid));
            enableBtnAction(false);
        } else {
            inputLayoutEmail.setErrorEnabled(false);
            enableBtnAction(false);
        }
    }

    /**
     * Checks the current email field against the same pattern, so an edit in either field decides
     * the button state from both.
     */
    private void validatePassword(String password) {
        Pattern pattern;
        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        boolean isValidEmail = pattern.matcher(edtEmail.getText().toString()).matches();

        if (password != null && !"".equals(password) && isValidEmail) {
            enableBtnAction(true);
            inputLayoutPassword.setErrorEnabled(false);
        } else if (password == null || password.equals("")) {
            inputLayoutPassword.setErrorEnabled(true);
            inputLayoutPassword.setError(getString(R.string.msg_password_empty));
            enableBtnAction(false);
        } else {
            inputLayoutPassword.setErrorEnabled(false);
            enableBtnAction(false);
        }
    }

    private void enableBtnAction(boolean value) {
        mBtnAction.setEnabled(value);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard helper is reset on both pause and destroy.
        KeyboardVisibilityEvent.resetParameter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardVisibilityEvent.resetParameter();
    }

    /**
     * Removes itself on the first layout pass, so it runs only once.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }

        }
    };

}
