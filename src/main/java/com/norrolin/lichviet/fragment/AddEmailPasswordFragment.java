/*
 * Collects an email and a password typed twice inside a CreateAccountActivity, validating on every
 * edit. Each field's watcher calls its own validator, and each validator rechecks the whole form.
 * The host's action button is enabled only when the email matches the pattern, the password is
 * non-empty and the retyped copy equals it. Error text is shown only on the field being edited.
 * getEmail and getPassword return the raw field text.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.norrolin.lichviet.activity.CreateAccountActivity;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddEmailPasswordFragment extends BaseFragment implements View.OnClickListener {

    private AppCompatEditText edtEmail, edtPassword, edtRetypePassword;
    private ScrollView scrollView;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword, inputLayoutRetypePassword;

    /**
     * Stores the prefilled email in the arguments Bundle, which onCreateView reads. The fragment
     * must be created this way, since the plain constructor leaves no arguments.
     */
    public static AddEmailPasswordFragment newInstance(String email) {

        AddEmailPasswordFragment fragment = new AddEmailPasswordFragment();
        Bundle args = new Bundle();
        args.putString("EMAIL_KEY", email);
        fragment.setArguments(args);
        return fragment;
    }

    public AddEmailPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_email_password, container, false);

        initView(view, getArguments().getString("EMAIL_KEY"));

        // Watchers are attached after initView sets the email, so the prefilled text does not
        // trigger validation and the button keeps its state until the first edit.
        setTextWatcher();

        return view;
    }

    private void initView(View view, String email) {

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        edtEmail = (AppCompatEditText) view.findViewById(R.id.edt_email);
        edtPassword = (AppCompatEditText) view.findViewById(R.id.edt_password);
        edtRetypePassword = (AppCompatEditText) view.findViewById(R.id.edt_retype_password);

        inputLayoutEmail =(TextInputLayout) view.findViewById(R.id.input_layout_email);
        inputLayoutPassword =(TextInputLayout) view.findViewById(R.id.input_layout_password);
        inputLayoutRetypePassword =(TextInputLayout) view.findViewById(R.id.input_layout_retype_password);

        // requestFocus together with showKeyboard opens the keyboard on the email field straight
        // away.
        edtEmail.setText(email);
        edtEmail.requestFocus();
        Utils.showKeyboard(getActivity());
    }

    private void setTextWatcher() {

        edtEmail.addTextChangedListener(new MyTextWatcher(edtEmail));
        edtPassword.addTextChangedListener(new MyTextWatcher(edtPassword));
        edtRetypePassword.addTextChangedListener(new MyTextWatcher(edtRetypePassword));
    }

    @Override
    public void onClick(View v) {

    }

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
            // One watcher class serves all three fields and picks the validator by the id of the
            // view it was built with.
            int id = view.getId();
            if(id == R.id.edt_email){
                validateEmail(editable.toString());
            } else if(id == R.id.edt_password){
                validatePassword(editable.toString());
            } else if(id == R.id.edt_retype_password){
                validateRetypePassword(editable.toString());
            }
        }
    }

    private void validateEmail(String email){
        // The host must be a CreateAccountActivity: each validator casts it to reach
        // enableBtnAction.
        CreateAccountActivity createAccountActivity = (CreateAccountActivity) getActivity();

        Pattern pattern;
        Matcher matcher;

        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);

        // This enables the button only when both passwords are non-empty and equal. An error
        // shows only for an empty or malformed email. If a password field is empty or the two
        // differ, the email error is cleared and the button stays off.
        if(email == null || "".equals(email) || !matcher.matches()
                || edtPassword.getText().toString().equals("")
                || edtRetypePassword.getText().toString().equals("")
                || !edtPassword.getText().toString().equals(edtRetypePassword.getText().toString())){
            if(email == null || email.equals("")){
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getString(R.string.msg_email_empty));
                createAccountActivity.enableBtnAction(false);
            } else if(!matcher.matches()){
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getString(R.string.msg_email_not_valid));
                createAccountActivity.enableBtnAction(false);
            } else {
                inputLayoutEmail.setErrorEnabled(false);
                createAccountActivity.enableBtnAction(false);
            }
        }  else {
            createAccountActivity.enableBtnAction(true);
            inputLayoutEmail.setErrorEnabled(false);
        }

    }

    private void validatePassword(String value){
        CreateAccountActivity createAccountActivity = (CreateAccountActivity) getActivity();

        Pattern pattern;
        Matcher matcher;

        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        // The email is re-read from its field so that a password edit can enable the button once
        // everything is valid.
        matcher = pattern.matcher(edtEmail.getText().toString());

        if(value != null && !"".equals(value)
                && matcher.matches()
                && !edtRetypePassword.getText().toString().equals("")
                && edtRetypePassword.getText().toString().equals(value)){
            createAccountActivity.enableBtnAction(true);
            inputLayoutPassword.setErrorEnabled(false);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }
        else if(value != null && !"".equals(value)
                && edtRetypePassword.getText().toString().equals(value)){
            createAccountActivity.enableBtnAction(false);
            inputLayoutPassword.setErrorEnabled(false);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }
        else if(value != null && !value.equals("")){
            inputLayoutPassword.setErrorEnabled(false);
            createAccountActivity.enableBtnAction(false);
        }
        else{
            inputLayoutPassword.setErrorEnabled(true);
            inputLayoutPassword.setError(getString(R.string.msg_password_empty));
            createAccountActivity.enableBtnAction(false);
        }
    }

    private void validateRetypePassword(String value){
        CreateAccountActivity createAccountActivity = (CreateAccountActivity) getActivity();

        Pattern pattern;
        Matcher matcher;

        String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(edtEmail.getText().toString());

        // Mirrors validatePassword from the retype side. With password "abc", typing "ab" here
        // shows the not-match error and disables the button, and typing the final "c" enables it
        // if the email is valid.
        if(value == null || "".equals(value)
                || edtPassword.getText().toString().equals("")
                || !matcher.matches()
                || !edtPassword.getText().toString().equals(value)){
            if(value == null || value.equals("")){
                inputLayoutRetypePassword.setErrorEnabled(true);
                inputLayoutRetypePassword.setError(getString(R.string.msg_password_empty));
                createAccountActivity.enableBtnAction(false);
            }
            else if(value != null && !"".equals(value) && !edtPassword.getText().toString().equals(value)){
                inputLayoutRetypePassword.setErrorEnabled(true);

                inputLayoutRetypePassword.setError(getString(R.string.msg_password_not_match));
                createAccountActivity.enableBtnAction(false);
            }
            else{
                inputLayoutRetypePassword.setErrorEnabled(false);
                createAccountActivity.enableBtnAction(false);
            }
        }
        else{
            createAccountActivity.enableBtnAction(true);
            inputLayoutRetypePassword.setErrorEnabled(false);
        }


    }

    public String getEmail(){

        // Returns the field text as typed, with no validation run here.
        return edtEmail.getText().toString();
    }

    public String getPassword(){

        return edtPassword.getText().toString();
    }
}
