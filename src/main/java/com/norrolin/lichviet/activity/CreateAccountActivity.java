/*
 * Runs a three-step sign-up flow in a pager: page 0 takes the email and password, page 1 the name
 * and an optional avatar, and page 2 the birthday, gender and address. The action button drives
 * each step. On page 0 it checks the email with the server and moves on when the status is 0. On
 * page 1 it hands off to fragmentAddName.uploadImage when an avatar path is set, and otherwise
 * calls createAccount, whose reply comes to this activity's own onResponse. On page 2 it sends
 * updateUserInformation and closes when no error codes come back. After sign-up the returned user
 * and secret key go into the LICH_VIET_PREF preferences and MainActivity.userInfo, and the profile
 * fields are kept here for the later update.
 */
package com.norrolin.lichviet.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.norrolin.lichviet.adapter.CreateAccountAdapter;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.fragment.AddEmailPasswordFragment;
import com.norrolin.lichviet.fragment.AddNameFragment;
import com.norrolin.lichviet.fragment.OtherAccountInfoFragment;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.model.CreateAccountResult;
import com.norrolin.lichviet.model.EmailResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import com.norrolin.lichviet.view.MyViewPager;
import com.minotro.lichvietnam.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccountActivity extends BaseActivity implements View.OnClickListener, Callback<CreateAccountResult> {
    private static final String TAG = CreateAccountActivity.class.getSimpleName();

    // using for signup by login type email
    private MyViewPager mViewPager;
    private Button mBtnAction;
    private CirclePageIndicator mPagerIndicator;
    private TextView tvTitle;
    private CreateAccountAdapter mAdapter;
    AddEmailPasswordFragment fragmentAddEmailPassword;
    AddNameFragment fragmentAddName;
    OtherAccountInfoFragment fragmentOtherAccountInfo;
    private View mBtnBack;
    /**
     * userName starts as the intent value and is replaced by the created account's name. email is
     * set from the server reply and again from the fragment before the update.
     */
    private String userName, email;
    private String avatarLink;
    /**
     * userId, status, roleId, about and phone start at these defaults. onResponse overwrites them
     * from the created account, and updateUserInformation sends them back.
     */
    private int userId;
    private int status = 0;
    private int roleId = 1;
    private String about = "";
    private String phone = "";
    private RelativeLayout layoutRoot;
    /**
     * Height of layoutRoot, taken on its first global layout by globalLayoutListener.
     */
    public int contentHeight;

    private ProgressDialog createAccountDialog;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        Intent intent = getIntent();
        // The intent extras prefill the pages. email and avatarLink here are locals used only by
        // initFragmentAdapter; the fields with those names are set later from the server reply.
        String birthday = intent.getStringExtra("BIRTHDAY_KEY");
        userName = intent.getStringExtra("USER_NAME_KEY");
        String email = intent.getStringExtra("EMAIL_KEY");
        String firstName = intent.getStringExtra("FIRST_NAME_KEY");
        String lastName = intent.getStringExtra("LAST_NAME_KEY");
        String gender = intent.getStringExtra("GENDER_KEY");
        String avatarLink = intent.getStringExtra("AVATAR_LINK_KEY");
        initView();
        initFragmentAdapter(email, avatarLink, firstName, lastName, birthday, gender);
    }

    private void initView() {
        mViewPager = (MyViewPager) findViewById(R.id.view_pager);
        mBtnAction = (Button) findViewById(R.id.btn_action);
        mPagerIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnBack = findViewById(R.id.btn_back);
        layoutRoot = (RelativeLayout) findViewById(R.id.layout_root);
        mBtnAction.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);

        // Set title of screen
        tvTitle.setText(getString(R.string.create_account_title));

        // get the size of content height
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // When the keyboard opens, the root's bottom margin becomes the keyboard height, so a 700
        // px keyboard gives a bottomMargin of 700 and the root layout's bottom edge sits above it.
        // When the keyboard closes, the margin goes back to 0.
        KeyboardVisibilityEvent.setEventListener(
                CreateAccountActivity.this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen, int heightKeyboard) {
                        // visibility on open or close
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutRoot.getLayoutParams();
                        params.bottomMargin = isOpen ? heightKeyboard : 0;
                        layoutRoot.setLayoutParams(params);
                        layoutRoot.invalidate();
                    }
                });

        // The listener is set on the indicator, which initFragmentAdapter ties to the pager, so it
        // fires when the page changes. Pages 0 and 2 disable the action button on arrival, and it
        // stays disabled until enableBtnAction(true) is called. Page 1 leaves its enabled state as
        // it was.
        mPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mBtnAction.setText(getString(R.string.btn_continue));
                        enableBtnAction(false);
                        break;
                    case 1:
                        mBtnAction.setText(getString(R.string.btn_create_account));
                        break;
                    case 2:
                        mBtnAction.setText(getString(R.string.btn_update_account));
                        enableBtnAction(false);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // get the height of content view
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                // The listener removes itself on the first callback, so contentHeight is measured
                // only once.
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            contentHeight = layoutRoot.getHeight();
        }
    };

    /**
     * The page order set here (email and password, name, other info) is what the index checks in
     * onClickBtnAction, switchToNextCategory and onPageSelected rely on. Swiping is disabled, so
     * within this class the pages move only through switchToNextCategory.
     */
    private void initFragmentAdapter(String email, String avatarLink, String firstName, String lastName, String birthday, String gender) {
        fragmentAddEmailPassword = AddEmailPasswordFragment.newInstance(email);
        fragmentAddName = AddNameFragment.newInstance(avatarLink, firstName, lastName);
        fragmentOtherAccountInfo = OtherAccountInfoFragment.newInstance(birthday, gender);
        ArrayList<Fragment> listFragment = new ArrayList<Fragment>();
        listFragment.add(fragmentAddEmailPassword);
        listFragment.add(fragmentAddName);
        listFragment.add(fragmentOtherAccountInfo);
        mAdapter = new CreateAccountAdapter(getSupportFragmentManager(), listFragment);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPagingEnabled(false); // disable scroll ViewPager
        mPagerIndicator.setViewPager(mViewPager);
    }

    private void showProgressDialog(String title){
        // The dialog is built once, and each call sets its message to the given title.
        if(createAccountDialog==null) {
            createAccountDialog = new ProgressDialog(this);
            createAccountDialog.setIndeterminate(true);
            createAccountDialog.setTitle("");
        }
        createAccountDialog.setMessage(title);
        createAccountDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is not showing. Because of this, every
     * callback path and onDestroy can call it without checking first.
     */
    private void dismissProgressDialog(){
        if(createAccountDialog!=null && createAccountDialog.isShowing()) {
            createAccountDialog.dismiss();
        }

    }

    public void enableBtnAction(boolean isEnable) {
        mBtnAction.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                onClickBtnAction();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    // open next fragment of view pager
    public void switchToNextCategory() {
        int iCurrentCategory = mViewPager.getCurrentItem();
        // Stops at the last index, 2: page 0 goes to 1, page 1 goes to 2, and on page 2 the call
        // does nothing.
        if(iCurrentCategory < 2) {
            mViewPager.setCurrentItem(iCurrentCategory+ 1);
        }
    }

    private void onClickBtnAction() {

        // Any index other than 0 or 1 falls to the update branch, which with three pages means
        // page 2.
        int iCurrentCategory = mViewPager.getCurrentItem();
        if(iCurrentCategory == 0) {
            String email = fragmentAddEmailPassword.getEmail();

            if(NetworkController.isNetworkConnected(this)) {
                checkEmailExist(email);
            } else {
                Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }


        } else if(iCurrentCategory == 1) {

            if(NetworkController.isNetworkConnected(this)) {

                // A non-empty avatar path passes control to fragmentAddName.uploadImage instead of
                // creating the account here. With an empty path the account is created at once,
                // using whatever getAvatarLink returns.
                if(!(fragmentAddName.getAvatarPath()).equals("")) {
                    fragmentAddName.uploadImage();
                } else {
                    createAccount();
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }

        } else {
            if (NetworkController.isNetworkConnected(this)) {
                updateUserInformation();
            } else {
                Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the sign-up request with this activity as the Callback, so the reply arrives in
     * onResponse or onFailure below. The display name is the first and last name joined by a
     * space, so "First" and "Last" give "First Last".
     */
    public void createAccount() {
        String strEmail = fragmentAddEmailPassword.getEmail();
        String strPass = fragmentAddEmailPassword.getPassword();
        String firstName = fragmentAddName.getFirstName();
        String lastName = fragmentAddName.getLastName();
        String gender = fragmentOtherAccountInfo.getGender();
        showProgressDialog("Create account");

        // save to DB on server
        if(NetworkController.isNetworkConnected(this)) {
            UserController.createAccount(
                    this, "YOUR_API_KEY", "", strPass,
                    firstName + " " + lastName,
                    firstName, lastName, strEmail, "",
                    fragmentAddName.getAvatarLink(),
                    "", "", gender, "");
        } else {
            // Without a network, the dialog that was just shown is dismissed again before the
            // message appears.
            dismissProgressDialog();
            Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads the saved secret key, or an empty string when there is none, and sends the whole
     * profile. The name, email, avatar, address, birthday and gender come from the fragments.
     * userId, userName, status, about, phone and roleId are the values kept by onResponse.
     */
    public void updateUserInformation() {
        email = fragmentAddEmailPassword.getEmail();
        String firstName = fragmentAddName.getFirstName();
        String lastName = fragmentAddName.getLastName();
        SharedPreferences pref = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        String secretKey = pref.getString("SECRET_KEY", "");
        showProgressDialog("Update account");
        if(NetworkController.isNetworkConnected(this)) {
            UserController.updateUserInformation(new Callback<UserResult>() {
                @Override
                public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                    // Retrofit gives a null body for a non-2xx reply, and this is reported as a
                    // failed update.
                    UserResult result = response.body();
                    if(result == null) {
                        dismissProgressDialog();
                        Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<String> listErrorCode = result.getError();
                    UserArray.UserModel userModel = result.getData();
                    dismissProgressDialog();
                    // Only the first error code is looked up in ErrorDatabase. An empty lookup
                    // falls back to the generic failure text.
                    if(listErrorCode != null && listErrorCode.size() > 0) {
                        String errorContent = ErrorDatabase.getInstance(CreateAccountActivity.this).getContentFromCode(listErrorCode.get(0));
                        if(!TextUtils.isEmpty(errorContent)) {
                            Toast.makeText(CreateAccountActivity.this, errorContent, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                    }

                    // The returned user, when present, is stored even if error codes also came
                    // back, replacing the saved secret key and user JSON. Closing the screen below
                    // depends only on the error list being empty.
                    if(userModel != null) {
                        // save information to SharePreference
                        MainActivity.userInfo = userModel;
                        Gson gson = new Gson();
                        String userInfo = gson.toJson(userModel);
                        String secretKey = result.getSecretKey();
                        SharedPreferences.Editor editor = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE).edit();
                        editor.putString("SECRET_KEY", secretKey);
                        editor.putString("USER_INFO_KEY", userInfo);
                        editor.commit();
                        editor.apply();
                    }

                    if(listErrorCode == null || listErrorCode.size() == 0) {
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<UserResult> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                }
            }, secretKey, userId, userName, firstName + " " + lastName, email, about,
                    fragmentAddName.getAvatarLink(), status, fragmentOtherAccountInfo.getAddress(), phone,
                    fragmentOtherAccountInfo.getBirthday(), fragmentOtherAccountInfo.getGender(), roleId,
                    firstName, lastName);
        } else {
            dismissProgressDialog();
            Toast.makeText(this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    // Kiểm tra email đăng ký của người sử dụng đã tồn tại trên hệ thống chưa
    private void checkEmailExist(String email) {
        UserController.checkEmailExist(new Callback<EmailResult>() {
            @Override
            public void onResponse(Call<EmailResult> call, Response<EmailResult> response) {
                EmailResult result = response.body();
                if(result == null) {
                    Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status 0 is the only result that moves on to page 1. Any other status shows the
                // text for the first error code, msg_unknown_error when that lookup is empty, or
                // msg_email_exist when no codes came back.
                if(result.getStatus() == 0) {
                    switchToNextCategory();
                } else {
                    ArrayList<String> listError = result.getError();
                    if(listError != null && listError.size() > 0) {
                        String errorContent = ErrorDatabase.getInstance(CreateAccountActivity.this).getContentFromCode(listError.get(0));
                        if(!TextUtils.isEmpty(errorContent)) {
                            Toast.makeText(CreateAccountActivity.this, errorContent, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_email_exist), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmailResult> call, Throwable t) {
                Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_unknown_error), Toast.LENGTH_SHORT).show();
            }
        }, email);
    }

    /**
     * Reply to the create request started in createAccount. With user data, it copies the fields
     * that updateUserInformation later sends, stores the secret key, the user JSON and the login
     * type in preferences, and tags the analytics user as Email. It then sends addSignal and
     * leaves the progress dialog up until that second request answers.
     */
    @Override
    public void onResponse(Call<CreateAccountResult> call, Response<CreateAccountResult> response) {
        CreateAccountResult result = response.body();
        if (result == null) {
            dismissProgressDialog();
            Toast.makeText(this, getString(R.string.msg_create_account_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        UserArray.UserModel userModel = result.getData();
        if (userModel != null) {
            // save information to SharePreference
            roleId = userModel.getRoleId();
            status = userModel.getStatus();
            about = userModel.getAbout();
            userId = userModel.getId();
            phone = userModel.getPhone();
            Gson gson = new Gson();
            String userInfo = gson.toJson(userModel);
            String secretKey = result.getSecretKey();
            SharedPreferences.Editor editor = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE).edit();
            editor.putString("SECRET_KEY", secretKey);
            editor.putString("USER_INFO_KEY", userInfo);
            editor.putInt("LOGIN_TYPE_KEY", 2);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setUserProperty("user_status", "Email");
            editor.commit();

            // These fields replace the intent and local values, so the signal below and the later
            // update use what the server returned.
            userName = userModel.getUserName();
            email = userModel.getEmail();
            avatarLink = userModel.getAvatar();

            MainActivity.userInfo = userModel;

            // send signal
            UserController.addSignal(new Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    dismissProgressDialog();
                    SimpleResult result = response.body();
                    if(result == null) {
                        Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_create_account_fail), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<String> listErrorCode = result.getError();
                    if(listErrorCode != null && listErrorCode.size() > 0) {
                        String errorContent = ErrorDatabase.getInstance(CreateAccountActivity.this).getContentFromCode(listErrorCode.get(0));
                        if(!TextUtils.isEmpty(errorContent)) {
                            Toast.makeText(CreateAccountActivity.this, errorContent, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_create_account_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateAccountActivity.this, getString(R.string.msg_create_account_success), Toast.LENGTH_SHORT).show();
                        switchToNextCategory();
                    }
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    dismissProgressDialog();
                }
            }, secretKey, "email_" + email, 1, fragmentAddEmailPassword.getPassword(), 1);
        } else {
            // No user data means the sign-up was refused. The text for the first error code is
            // shown, or msg_create_account_fail when that lookup is empty, or
            // msg_default_error_create_account when no codes came back.
            ArrayList<String> listErrorCode = result.getError();
            if(listErrorCode != null && listErrorCode.size() > 0) {
                String errorContent = ErrorDatabase.getInstance(this).getContentFromCode(listErrorCode.get(0));
                if(!TextUtils.isEmpty(errorContent)) {
                    Toast.makeText(this, errorContent, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.msg_create_account_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_default_error_create_account), Toast.LENGTH_SHORT).show();
            }

            dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(Call<CreateAccountResult> call, Throwable t) {
        Log.e(TAG, "===========> on Failure");
        dismissProgressDialog();
        Toast.makeText(this, getString(R.string.msg_create_account_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener state is reset on both pause and destroy. Dismissing the dialog
        // here keeps its window from staying attached to an activity that is finishing.
        KeyboardVisibilityEvent.resetParameter();
        dismissProgressDialog();

    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardVisibilityEvent.resetParameter();
    }
}
