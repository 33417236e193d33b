/*
 * Copies the shared MainActivity.userInfo into the form. The birthday and gender are picked from
 * dialogs instead of typed, and the edit control validates the form and posts the whole profile
 * through UserController. Birthdays are converted through TimeUtils between the server form
 * "yyyy-MM-dd HH:mm:ss" and the shown form "d/M/yyyy", in both directions. Fields the form does
 * not edit, such as id, user name, about, avatar, status and role, are sent back unchanged from
 * the loaded user. On success the response replaces both the in-memory user and the JSON copy kept
 * in shared preferences.
 */
package com.norrolin.lichviet.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.regex.Pattern;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the logged-in user's profile: name, birthday, gender, e-mail, phone and address. Saving sends it to the
 * server; the account the server returns becomes MainActivity.userInfo and the result is RESULT_OK.
 */
public class UpdateAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * With these two patterns, a server birthday of "1990-05-07 00:00:00" shows as "7/5/1990", and
     * that text converts back on save.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOWN_DATE = "d/M/yyyy";
    /**
     * The chosen gender text is sent to the server exactly as it appears here.
     */
    private static final String[] GENDERS = {"Nam", "Nữ"};

    /**
     * These views are used from onCreate onward without null checks.
     */
    EditText edtSurName;
    TextInputLayout inputLayoutSurName;
    CircleImageView imgAvatar;
    EditText edtBirthday;
    EditText edtGender;
    EditText edtEmail;
    EditText edtPhoneNumber;
    EditText edtAddress;
    TextInputLayout inputLayoutEmail;
    TextInputLayout inputLayoutPhoneNumber;
    ScrollView scrollView;
    View layoutEdit;

    /**
     * This snapshot of MainActivity.userInfo is taken in onCreate, and it supplies every field the
     * form does not edit when saving.
     */
    private UserArray.UserModel user;
    /**
     * The dialog is shown just before the request and dismissed first in each callback.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_account);
        ButterKnife.bind(this);
        user = MainActivity.userInfo;
        // Without a logged-in user the screen closes. The return stops the rest of onCreate from
        // reading fields of a null user.
        if (user == null) {
            finish();
            return;
        }
        edtSurName.setText(user.getFullName());
        edtEmail.setText(user.getEmail());
        edtPhoneNumber.setText(user.getPhone());
        edtAddress.setText(user.getAddress());
        edtGender.setText(user.getGender());
        // An all-zero server date counts as no birthday, so the field is left empty.
        if (!TextUtils.isEmpty(user.getBirthday()) && !"0000-00-00 00:00:00".equals(user.getBirthday())) {
            edtBirthday.setText(TimeUtils.convertDateToDate(user.getBirthday(), SERVER_DATE, SHOWN_DATE));
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.getInstance().displayImage(user.getAvatar(), imgAvatar, Utils.displayImageOptions);
        }
        // These fields are not focusable, so a tap reaches onClick and opens a picker instead of
        // the keyboard.
        edtBirthday.setFocusable(false);
        edtGender.setFocusable(false);
        edtBirthday.setOnClickListener(this);
        edtGender.setOnClickListener(this);
        layoutEdit.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edt_birthday) {
            chooseBirthday();
        } else if (id == R.id.edt_gender) {
            new AlertDialog.Builder(this).setItems(GENDERS, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The which value is the tapped index into GENDERS, 0 or 1.
                    edtGender.setText(GENDERS[which]);
                }
            }).show();
        } else if (id == R.id.layout_edit) {
            save();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        // An empty field starts the picker at today. Otherwise the picker starts at the shown
        // date, parsed back with the same pattern.
        if (edtBirthday.length() > 0) {
            calendar = TimeUtils.convertString2Calendar(edtBirthday.getText().toString(), SHOWN_DATE);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so 7 May 1990 arrives as month 4 and is
                // written as "7/5/1990", which matches SHOWN_DATE.
                edtBirthday.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The name may not be empty and a given e-mail must look like one. */
    private boolean validate(String fullName, String email) {
        // Error state is set on every call, so an earlier error clears once the field is fixed.
        inputLayoutSurName.setErrorEnabled(fullName.isEmpty());
        if (fullName.isEmpty()) {
            inputLayoutSurName.setError(getString(R.string.msg_name_empty));
        }
        boolean emailOk = email.isEmpty() || Pattern.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+", email);
        inputLayoutEmail.setErrorEnabled(!emailOk);
        if (!emailOk) {
            inputLayoutEmail.setError(getString(R.string.msg_email_not_valid));
        }
        // Both checks run before returning, so both errors can show at once.
        return !fullName.isEmpty() && emailOk;
    }

    private void save() {
        String fullName = edtSurName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        if (!validate(fullName, email)) {
            return;
        }
        // The network check runs after validation, so field errors still appear while offline.
        if (!NetworkController.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // The last word is the given name, the rest the family name ("Nguyễn Văn An": "Nguyễn Văn" and "An")
        int split = fullName.lastIndexOf(' ');
        // A one-word name such as "An" has no space, so it becomes the first name and the last
        // name is empty.
        String firstName = split < 0 ? fullName : fullName.substring(split + 1);
        String lastName = split < 0 ? "" : fullName.substring(0, split);
        // An empty birthday is sent as an empty string rather than converted.
        String birthday = edtBirthday.length() == 0 ? ""
                : TimeUtils.convertDateToDate(edtBirthday.getText().toString(), SHOWN_DATE, SERVER_DATE);
        // The stored key goes with the request and is kept again if the response brings no new
        // key.
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        progressDialog = ProgressDialog.show(this, "", getString(R.string.msg_updating_information), true);
        UserController.updateUserInformation(new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                progressDialog.dismiss();
                UserResult result = response.body();
                // Three cases count as failure: a null body, which Retrofit gives for a non-2xx
                // response or an empty body; missing data; or a non-empty error list.
                if (result == null || result.getData() == null
                        || (result.getError() != null && !result.getError().isEmpty())) {
                    // Only the first error code is looked up in ErrorDatabase. The generic failure
                    // text is used when there is no code or the lookup yields empty text.
                    String error = result == null || result.getError() == null || result.getError().isEmpty() ? null
                            : ErrorDatabase.getInstance(UpdateAccountActivity.this).getContentFromCode(result.getError().get(0));
                    Toast.makeText(UpdateAccountActivity.this, TextUtils.isEmpty(error)
                            ? getString(R.string.msg_update_information_fail) : error, Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity.userInfo = result.getData();
                // Saving the returned user as JSON keeps the stored copy in step with
                // MainActivity.userInfo.
                Utils.getSharedPreferences(UpdateAccountActivity.this).edit()
                        .putString("SECRET_KEY", TextUtils.isEmpty(result.getSecretKey()) ? secretKey : result.getSecretKey())
                        .putString("USER_INFO_KEY", new Gson().toJson(result.getData()))
                        .apply();
                Toast.makeText(UpdateAccountActivity.this, getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                // RESULT_OK is set only here, so leaving by back or after a failure returns the
                // default result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                progressDialog.dismiss();
                // A transport failure gets only the generic message, because no server error code
                // is available.
                Toast.makeText(UpdateAccountActivity.this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
            }
        }, secretKey, user.getId(), user.getUserName(), fullName, email, user.getAbout(), user.getAvatar(), user.getStatus(),
                edtAddress.getText().toString().trim(), edtPhoneNumber.getText().toString().trim(), birthday,
                edtGender.getText().toString(), user.getRoleId(), firstName, lastName);
    }
}
