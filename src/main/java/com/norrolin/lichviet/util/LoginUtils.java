/*
 * Signs a user in through Google, Facebook or a phone number, then applies the signed-in account
 * across the app's shared state and screens. Google runs through LVLoginManager, which calls back
 * into the listener methods here. Facebook runs through the SDK callback, then a Graph profile
 * request that fills the fb fields, then a server call whose Retrofit callback is this object.
 * Phone login may open an account chooser and re-enter loginByPhone with the chosen account. The
 * Facebook and phone paths both end in loginByPhoneSuccessful, which saves the secret key, sets
 * MainActivity.userInfo and userConfig, and refreshes events, biorhythm, weather and views.
 * Callers set the request context through login or initLogin first, because every success and
 * cancel callback reports those fields back.
 */
package com.norrolin.lichviet.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.asynctask.GetAllFacebookEventAsyncTask;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ChooseAccountLoginByPhoneDialog;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.minigame.UtilsDeviceId;
import com.norrolin.lichviet.minigame.activity.MinigameActivity;
import com.norrolin.lichviet.minigame.model.ResponseUserSync;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.FacebookGetNameResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.tooltip.LoginByPhoneResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * cac ham: login, chooseWayLogin,.... dung chung o day
 */
public class LoginUtils implements FacebookCallback<LoginResult>, Callback<com.norrolin.lichviet.model.LoginResult>, ChooseAccountLoginByPhoneDialog.IDismissChooseAccountLoginByPhone, LVLoginManager.LoginSuccessListener {
    private static final String TAG = LoginUtils.class.getSimpleName();
    /**
     * Screen that started the login. It hosts the dialogs and toasts, and the instanceof checks
     * against BuyInAppActivity and MinigameActivity read it to pick extra steps.
     */
    private Activity activity;
    /**
     * Application context, used for preferences, analytics and toasts that must not depend on the
     * activity still being alive.
     */
    Context appContext;
    /**
     * Each dialog is built lazily on first show and then reused: progressLoginDialog by
     * showLoginDialog, progressDialog by showProgressDialog.
     */
    private ProgressDialog progressDialog, progressLoginDialog;
    /**
     * Filled only by the Graph callback in onSuccess and never reset here. A later phone login on
     * the same instance therefore still sees an earlier Facebook profile, which changes the branch
     * taken in loginByPhoneSuccessful.
     */
    private String fbId, fbUsername, fbFullName, fbEmail, fbAvatar, fbBirthday, fbFirstName, fbLastName, fbGender;
    /**
     * Created only when the activity is a FragmentActivity. When it is null, Google login and the
     * forwarded activity and permission results do nothing.
     */
    private LVLoginManager lvLoginManager;
    /**
     * Non-null while a chooser is open; showDialogChooseAccountLoginByPhone and
     * onDismissChooseAccountLoginByPhone use it as an open/closed flag.
     */
    private ChooseAccountLoginByPhoneDialog chooseAccountLoginByPhoneDialog;
    /**
     * Together with filmId and isFollowing, describes the feature that asked for login. These
     * values are echoed back unchanged in successLogin and cancelLogin and passed to
     * getFilmFollow. A type of -1 with an empty filmId marks a plain login with no follow-up
     * action.
     */
    private int type;
    private String filmId;
    private boolean isFollowing;
    /**
     * Receives successLogin and cancelLogin. It is set by login or initLogin, and several call
     * sites use it without a null check, so it must be set before those flows run.
     */
    private ILoginUtils iLoginUtils;
    /**
     * Passed on to the home views' getFilmFollow so they can report when the followed-film list is
     * loaded.
     */
    private IFinishGetListFilmFollow iFinishGetListFilmFollow;

    /**
     * The activity must be non-null, because getApplicationContext is called on it before any null
     * check.
     */
    public LoginUtils(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        if (activity instanceof FragmentActivity) {
            lvLoginManager = new LVLoginManager((FragmentActivity) activity);
        }
        if (activity != null) {
            appContext = activity.getApplicationContext();
        } else {
            appContext = activity;
        }
    }


    /**
     * Calls the manager's onDestroy before each attempt, the same call made when the owner is
     * destroyed, then starts Google sign-in with this object as the listener for the success
     * callbacks below.
     */
    public void loginGoogle() {
        if (lvLoginManager != null) {
            LVLoginManager.LoginSuccessListener successListener = this;
            lvLoginManager.onDestroy();
            lvLoginManager.loginByGoogle(successListener);
        }
    }

    /**
     * Returns true only when the manager reports it consumed the result. It returns false when
     * there is no manager, so the host activity can fall through to its own handling.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (lvLoginManager != null) {
            return lvLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Forwards permission results so the manager can continue a sign-in step that needed a
     * permission.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (lvLoginManager != null) {
            lvLoginManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Must be called from the owner's onDestroy when a manager exists.
     */
    public void onDestroy() {
        if (lvLoginManager != null) {
            lvLoginManager.onDestroy();
        }
    }

    /**
     * Only tags the analytics user; the ids are not stored here, and nothing runs if the activity
     * is finishing.
     */
    @Override
    public void loginGoogleAccountSuccess(String facebookId, String googleId, String instagramId) {
        if (activity != null && !activity.isFinishing()) {
            Utils.setUserFirebaseAnalytic(activity);
        }
    }

    /**
     * Publishes the account through the static MainActivity.userInfo, so every screen reading it
     * sees the new user, then updates the analytics user from the application context.
     */
    @Override
    public void loginGoogleSuccess(UserArray.UserModel userModel) {
        MainActivity.userInfo = userModel;
        Utils.setUserFirebaseAnalytic(appContext);
    }

    /**
     * Does nothing here; the listener interface requires the method.
     */
    @Override
    public void loginFacebookSuccess(String facebookId) {

    }

    /**
     * Does nothing here; linking results are not applied by this class.
     */
    @Override
    public void refreshDataAfterLinkAccount(String facebookId, String googleId, String instagramId, String phone, String zaloId, String profileId
            , String userId, String status) {

    }

    /**
     * Runs the common success path as if the server had returned status "1", using the secret key
     * already in preferences, no errors and the current MainActivity.userInfo. The full UI refresh
     * in loginByPhoneSuccessful therefore runs for an account the manager has already stored.
     * successLogin is reported from here only for BuyInAppActivity; iLoginUtils must be set in
     * that case.
     */
    @Override
    public void getListEventAndFinishLogin() {
        loginByPhoneSuccessful("1", Utils.getSharedPreferences(activity).getString("SECRET_KEY", ""), new ArrayList<String>(), MainActivity.userInfo, false);
        if (activity != null && !activity.isFinishing() && activity instanceof BuyInAppActivity) {
            iLoginUtils.successLogin(type, filmId, isFollowing, false);
        }

    }

    /**
     * A server login result that marks a new account is logged as a Facebook signup. Everything
     * else runs only while the MainActivity instance exists and is not finishing, otherwise the
     * result is dropped. The profile values applied downstream come from the fb fields, not from
     * these arguments.
     */
    @Override
    public void loginFacebookSignalSuccess(com.norrolin.lichviet.model.LoginResult loginResult, String facebookId, String facebookUserName, String email, String avatar, String birthday, String gender,
                                           String firstName, String lastName) {
        if (loginResult.isSignup()) {
            Utils.logEventSignup(appContext, "Facebook");
        }
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            FirebaseAnalytics.getInstance(appContext).setUserProperty("user_status", "Facebook");
            UserArray.UserModel userModel = loginResult.getData();
            // Routes Facebook through the same status and error handling as phone login; status,
            // secret key, errors, user data and the max-devices flag all come from the server
            // reply.
            loginByPhoneSuccessful(loginResult.getStatus(), loginResult.getSecretKey(), loginResult.getError(), userModel, loginResult.isMaxDevices());
            if (activity != null && !activity.isFinishing() && activity instanceof BuyInAppActivity) {
                iLoginUtils.successLogin(type, filmId, isFollowing, false);
            }
        }
    }

    /**
     * Shared failure path for both the Facebook SDK and the server call (see onFailure below). It
     * hides the spinner, shows the generic error if the activity is alive, and tells the caller
     * the request was cancelled.
     */
    @Override
    public void loginFacebookFailed() {
        dismissLoginDialog();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
        }
        if (iLoginUtils != null) {
            iLoginUtils.cancelLogin(type, filmId);
        }
    }

    /**
     * Entry point for features that need an account. It stores the request context first so every
     * later callback can report it. With isShowAskLogin it shows a non-cancelable confirm dialog:
     * the positive button moves on to chooseWayLogin, and the negative button reports cancelLogin
     * with the same type and filmId. isFollowing is kept only in the field, because chooseWayLogin
     * does not take it.
     */
    public void login(final IDismissChooseWayLogin iDismissChooseWayLogin, final Activity activity, IFinishGetListFilmFollow iFinishGetListFilmFollow, final ILoginUtils iLoginUtils, final int type, final String filmId, final boolean isFollowing, final boolean isShowAskLogin) {
        this.iLoginUtils = iLoginUtils;
        this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
        this.type = type;
        this.filmId = filmId;
        this.isFollowing = isFollowing;
        if (isShowAskLogin) {
            // setCancelable(false) forces a choice between the two buttons, so the caller always
            // receives either the method chooser or a cancelLogin.
            new AlertDialog.Builder(activity)
                    .setTitle("Lịch Việt")
                    .setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
                    .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            chooseWayLogin(activity, iDismissChooseWayLogin, iLoginUtils, type, filmId, isShowAskLogin);
                        }
                    })
                    .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            iLoginUtils.cancelLogin(type, filmId);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Without the prompt, it goes straight to choosing a login method.
            chooseWayLogin(activity, iDismissChooseWayLogin, iLoginUtils, type, filmId, isShowAskLogin);
        }
    }


    /**
     * Stores the same request context as login without showing any UI, for callers that start a
     * provider flow themselves.
     */
    public void initLogin(IFinishGetListFilmFollow iFinishGetListFilmFollow, final ILoginUtils iLoginUtils, final int type, final String filmId, final boolean isFollowing) {
        this.iLoginUtils = iLoginUtils;
        this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
        this.type = type;
        this.filmId = filmId;
        this.isFollowing = isFollowing;
    }


    /**
     * Clears any current Facebook token first, so onSuccess works with the token of this login.
     * This object receives onSuccess, onCancel and onError. lvLoginManager is used without a null
     * check here, so it needs a FragmentActivity owner.
     */
    public void loginFacebook(CallbackManager callbackManager) {
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
        }
        FacebookCallback<LoginResult> facebookCallback = this;
        lvLoginManager.loginFacebook(callbackManager, facebookCallback);
    }

    /**
     * Lets a caller of loginByPhone learn when a single-account phone login has been applied.
     */
    public interface ILoginByPhoneSuccessful {
        void onLoginByPhoneSuccessful();
    }

    /**
     * Shows the login spinner and asks the server for the accounts tied to this phone. The spinner
     * is dismissed before the activity is checked, so it never stays up on a returned reply. If
     * the reply lists more than one account, a chooser opens instead of logging in. Picking an
     * account calls this method again with that account's phone and id and a null listener, so the
     * original listener is notified only when the first reply already holds exactly one account.
     */
    public void loginByPhone(final Activity activity, String phone, String userId, final ILoginByPhoneSuccessful iLoginByPhoneSuccessful, String tokenFirebase) {
        showLoginDialog();
        UserController.loginByPhone(new Callback<LoginByPhoneResult>() {
            @Override
            public void onResponse(Call<LoginByPhoneResult> call, Response<LoginByPhoneResult> response) {
                LoginByPhoneResult result = response.body();
                dismissLoginDialog();
                // A null body or a finishing activity ends the flow silently, with no toast and no
                // callback.
                if (result == null || activity == null || activity.isFinishing()) {
                    return;
                }
                ArrayList<String> errors = result.getError();
                // Only the first error code is shown. It is looked up in ErrorDatabase, and the
                // generic login error is used when no text is found for that code.
                if (errors != null && errors.size() > 0) {
                    String error = ErrorDatabase.getInstance(activity).getContentFromCode(errors.get(0));
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    List<UserArray.UserModel> userList = result.getData();
                    // An empty or missing account list counts as a failed login even without error
                    // codes.
                    if (userList == null || userList.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Two or more accounts, for example a family sharing one phone, go to the
                    // chooser. The login itself happens later in
                    // onDismissChooseAccountLoginByPhone.
                    if (userList.size() > 1) {
                        showDialogChooseAccountLoginByPhone(activity, userList, tokenFirebase);
                    } else {
                        UserArray.UserModel userModel = userList.get(0);
                        loginByPhoneSuccessful(result.getStatus(), result.getSecretKey(), result.getError(), userModel, result.isMaxDevices());
                        if (iLoginByPhoneSuccessful != null) {
                            iLoginByPhoneSuccessful.onLoginByPhoneSuccessful();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginByPhoneResult> call, Throwable t) {
                dismissLoginDialog();
                Log.e(TAG, "=======> fail to login by phone: " + t.getMessage());
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                }
            }
        }, "YOUR_DEFAULT_SECRET_KEY", phone, userId, tokenFirebase);
    }

    /**
     * The activity must be a FragmentActivity, because the dialog is shown through its support
     * fragment manager.
     */
    private void showDialogChooseAccountLoginByPhone(Activity activity, List<UserArray.UserModel> userList, String tokenFirebase) {
        // The null check keeps two choosers from opening. onDismissChooseAccountLoginByPhone
        // clears the field so the next multi-account reply can show it again.
        if (chooseAccountLoginByPhoneDialog == null) {
            chooseAccountLoginByPhoneDialog = new ChooseAccountLoginByPhoneDialog();
            chooseAccountLoginByPhoneDialog.setData(activity, userList, this, tokenFirebase);
            chooseAccountLoginByPhoneDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);

            chooseAccountLoginByPhoneDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), ChooseAccountLoginByPhoneDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDismissChooseAccountLoginByPhone(UserArray.UserModel userModel, String tokenFirebase, Activity activity) {
        if (chooseAccountLoginByPhoneDialog != null) {
            chooseAccountLoginByPhoneDialog = null;
        }
        if (userModel != null) {
            loginByPhone(activity, userModel.getPhone(), String.valueOf(userModel.getId()), null, tokenFirebase);
        }

    }

    public interface IDismissChooseWayLogin {
        void onDismiss(LoginMethod loginMethod, String phone, String tokenFirebase, String userId);
    }

    /**
     * Hands the method choice to the MainActivity instance, which also receives the prompt flag.
     * If that instance is null, nothing happens and no cancel callback is sent.
     */
    public void chooseWayLogin(final Activity activity, final IDismissChooseWayLogin iDismissChooseWayLogin, final ILoginUtils iLoginUtils, final int type, final String filmId, final boolean isShowDialogAskLogin) {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().chooseWayLoginFromOtherActivity(activity, iDismissChooseWayLogin, iLoginUtils, type, filmId, isShowDialogAskLogin);

        }
    }


    /**
     * Runs after the Facebook SDK grants a token. It shows the spinner and requests the user's own
     * Graph profile, limited to the fields set below. The callback fills the fb fields, then signs
     * in on the server with the id prefixed by "facebook_" and the current access token. The
     * server reply arrives in onResponse or onFailure of this class.
     */
    @Override
    public void onSuccess(final LoginResult loginResult) {
        showLoginDialog();
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            try {
                                // getString throws when "id" is missing and lands in the catch.
                                // The optString fields fall back to an empty string, so with both
                                // names missing fbFullName is a single space, which is still
                                // non-empty for TextUtils.isEmpty.
                                fbId = object.getString("id");
                                fbEmail = object.optString("email");
                                fbBirthday = object.optString("birthday");
                                fbFirstName = object.optString("first_name");
                                fbLastName = object.optString("last_name");
                                fbFullName = fbFirstName + " " + fbLastName;
                                fbGender = object.optString("gender");
                                fbUsername = object.optString("name");
                                // The avatar is not requested as a field; it is built from the id
                                // as the Graph picture endpoint in large size.
                                fbAvatar = "https://graph.facebook.com/" + fbId + "/picture?type=large";

                                // Reads the SDK's current token rather than loginResult's. Without
                                // one, the spinner is closed and a Facebook-specific failure toast
                                // is shown.
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    String accessToken = AccessToken.getCurrentAccessToken().getToken();
                                    UserController.loginBySignalForFacebook(LoginUtils.this, "facebook_" + fbId, accessToken);
                                } else {
                                    if (appContext != null) {
                                        dismissLoginDialog();
                                        Toast.makeText(appContext, appContext.getString(R.string.msg_login_facebook_fail), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // Restricts the Graph reply to the fields read above; any field not listed here would come
        // back empty from optString.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The user backed out of the Facebook dialog. Only the caller is told; there is no toast.
     */
    @Override
    public void onCancel() {
        Log.e(TAG, "==========> login canceled");
        if (iLoginUtils != null) {
            iLoginUtils.cancelLogin(type, filmId);
        }
    }

    /**
     * Shows the Facebook failure message on the activity and reports cancelLogin to the caller.
     */
    @Override
    public void onError(FacebookException exception) {
        Log.e(TAG, "========> login facebook error: " + exception.getMessage());
        Toast.makeText(activity, activity.getString(R.string.msg_login_facebook_fail), Toast.LENGTH_SHORT).show();
        if (iLoginUtils != null) {
            iLoginUtils.cancelLogin(type, filmId);
        }
    }


    /**
     * Retrofit callback for the server Facebook login started in onSuccess. A null body closes the
     * spinner and shows the generic error. Otherwise the reply goes to loginFacebookSignalSuccess
     * together with the stored Graph profile.
     */
    @Override
    public void onResponse(Call<com.norrolin.lichviet.model.LoginResult> call, Response<com.norrolin.lichviet.model.LoginResult> response) {
        com.norrolin.lichviet.model.LoginResult result = response.body();
        if (result == null) {
            if (appContext != null) {
                dismissLoginDialog();
                Toast.makeText(appContext, appContext.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        loginFacebookSignalSuccess(result, fbUsername, fbFullName, fbEmail, fbAvatar, fbBirthday, fbGender, fbFirstName, fbLastName);
    }

    /**
     * Common end of every login path. Only status "1" or "2" counts as success. On success it
     * saves the secret key and login type synchronously. Then, when the account has no full name
     * but a Facebook full name is known, it first pushes the Facebook profile to the server and
     * applies the account the server returns. In every other success case it applies userModel
     * directly. For any other status it shows the first error code's text, or the generic login
     * error.
     */
    public void loginByPhoneSuccessful(String status, String secretKey, ArrayList<String> errors, UserArray.UserModel userModel, boolean isMaxDevices) {
        if ("1".equals(status) || "2".equals(status)) {
            // Serialised before branching; only the direct branch writes this JSON, while the
            // update branch stores the account returned by the server.
            String objectUser = new Gson().toJson(userModel);
            if (appContext != null) {
                SharedPreferences.Editor editor = appContext.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                editor.putString("SECRET_KEY", secretKey);
                editor.putInt("LOGIN_TYPE_KEY", 3);
                // commit writes synchronously, so the secret key is in preferences before any
                // request below reads it.
                editor.commit();
            }
            // Example: a phone account with an empty full name on an instance that earlier
            // finished a Facebook Graph request has fbFullName set, so it takes this branch and
            // sends the Facebook names, email, avatar, birthday and gender.
            if (TextUtils.isEmpty(userModel.getFullName()) && !TextUtils.isEmpty(fbFullName)) {
                UserController.updateUserInformation(new Callback<UserResult>() {
                    @Override
                    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                        UserResult userResult = response.body();
                        // A missing body or any error code from the update ends the login with a
                        // toast. The key saved above is kept, but no user is applied.
                        if (userResult == null) {
                            dismissLoginDialog();
                            Toast.makeText(MainActivity.getInstance(), activity.getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<String> errors = userResult.getError();
                        if (errors != null && errors.size() > 0) {
                            dismissLoginDialog();
                            String error = ErrorDatabase.getInstance(MainActivity.getInstance()).getContentFromCode(errors.get(0));
                            if (!TextUtils.isEmpty(error)) {
                                Toast.makeText(MainActivity.getInstance(), error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.getInstance(), activity.getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The update reply brings a new secret key, which replaces the one
                            // just saved. The returned account is stored as USER_INFO_KEY and the
                            // session-expired flag is cleared.
                            SharedPreferences.Editor editor = MainActivity.getInstance().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                            editor.putString("SECRET_KEY", userResult.getSecretKey());
                            UserArray.UserModel userModel = userResult.getData();
                            String objectUser = new Gson().toJson(userModel);
                            editor.putString("USER_INFO_KEY", objectUser).putBoolean("IS_SESSION_EXPIRED", false).apply();
                            MainActivity.userInfo = userResult.getData();
                            // Premium is forced off on the shared user object here.
                            MainActivity.userInfo.setPremiumUser(false);
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().subscribeTopicLogin();
                            }
                            // In the minigame, a running spin is finished first, then the server
                            // turn count is fetched for the now signed-in user.
                            if (activity instanceof MinigameActivity) {
                                if (((MinigameActivity) activity).checkBeginRotate()) {
                                    ((MinigameActivity) activity).finishGame();
                                }
                                userSync(activity);
                            }
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                                MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                            }
                            Toast.makeText(MainActivity.getInstance(), activity.getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getKhamPhaView() != null) {
                                MainActivity.getInstance().getKhamPhaView().updateUserInfo();
                            }
                            // cap nhat lai su kien sinh nhat
                            if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                                DatabaseEventHelper.deleteLocalBirthdayEventModel();
                                MainActivity.getInstance().createEventBirthday();

                                String birthdayFormat = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                                MainActivity.userConfig.setBirthDay(birthdayFormat);
                                MainActivity.getInstance().loadDataHoroscope();

                            }
                            // Stores the user's own biorhythm entry before the home views redraw
                            // their biorhythm below.
                            createBioRhythm();
                            HomeView homeView = null;
                            if (MainActivity.getInstance() != null) {
                                homeView = MainActivity.getInstance().getHomeView();
                            }
                            if (homeView != null) {
                                homeView.setUpBiorhythm();
                                // Each home view gets the caller's request context, so the
                                // follow-up action tied to type and filmId runs once the followed
                                // films are known.
                                homeView.getFilmFollow(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
                            }
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                                MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                                MainActivity.getInstance().getNewHomeView().getFilmFollow(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
                            }
                            if (MainActivity.getInstance().getEventFragment() != null) {
                                MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                            }
                            // Local events are reassigned to the new user id, then the event cache
                            // is rebuilt from storage.
                            DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());
                            EventUtil.clearData();
                            EventUtil.init(appContext);
                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                MainActivity.getInstance().updateEventData();
                            }
                            // Case-insensitive match: "Nam" maps to 0, "Nữ" to 1, and any other
                            // non-empty value to 2. An empty gender keeps the old setting.
                            if (!TextUtils.isEmpty(MainActivity.userInfo.getGender())) {
                                if ("Nam".equalsIgnoreCase(MainActivity.userInfo.getGender())) {
                                    MainActivity.userConfig.setGender(0);
                                } else if ("Nữ".equalsIgnoreCase(MainActivity.userInfo.getGender())) {
                                    MainActivity.userConfig.setGender(1);
                                } else {
                                    MainActivity.userConfig.setGender(2);
                                }
                            }
                            Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                            dismissLoginDialog();

                            // The Facebook id is derived from the stored user name; Facebook
                            // events are fetched only when it is non-empty. The token is read from
                            // the SDK's current access token.
                            String fbIdFromSignal = Utils.getEmailFromSignal(MainActivity.userInfo.getUserName());
                            String fbToken = AccessToken.getCurrentAccessToken().getToken();
                            if (!TextUtils.isEmpty(fbIdFromSignal)) {
                                // lay du lieu su kien facebook
                                Log.e(TAG, "=====> facebook id: " + fbIdFromSignal);
                                // Downloads Facebook events in the background. On success, with
                                // MainActivity still alive, the event cache and calendar are
                                // rebuilt and the event UI refreshes.
                                new GetAllFacebookEventAsyncTask(MainActivity.getInstance().getApplicationContext(), fbToken, fbIdFromSignal, new OnCompleteUpdateListener() {
                                    @Override
                                    public void onComplete(boolean success) {
                                        if (success) {
                                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                EventUtil.clearData();
                                                EventUtil.init(MainActivity.getInstance());

                                                CalendarManager.init();
                                                MainActivity.getInstance().updateEventData();
                                            }
                                        }
                                    }
                                }).execute();
                            }

                            // The application context is captured now, so the name callback does
                            // not depend on the activity being alive when it returns.
                            final Context context = activity.getApplicationContext();
                            // Fetches the Facebook display name and writes it into every saved
                            // account entry whose signal starts with "facebook_". With no saved
                            // list, Gson returns null for the empty default and nothing is
                            // written.
                            UserController.getFacebookName(new Callback<FacebookGetNameResult>() {
                                @Override
                                public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                                    FacebookGetNameResult result = response.body();
                                    if (result != null && context != null && MainActivity.userInfo != null) {
                                        String facebookName = result.name;
                                        // The TypeToken keeps the generic element type, so Gson
                                        // builds SignalModel objects instead of plain maps.
                                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>(){}.getType();
                                        String listSignalJson = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                                        ArrayList<GetSignalListResult.SignalModel> listSignal = new Gson().fromJson(listSignalJson, type);
                                        if (listSignal != null) {
                                            for (GetSignalListResult.SignalModel signalModel: listSignal) {
                                                if (!TextUtils.isEmpty(signalModel.getSignal()) && signalModel.getSignal().startsWith("facebook_")) {
                                                    signalModel.setName(facebookName);
                                                }
                                            }
                                            // The list is written back only while MainActivity
                                            // exists.
                                            String newSignalJson = new Gson().toJson(listSignal, type);
                                            if (!TextUtils.isEmpty(newSignalJson) && MainActivity.getInstance() != null) {
                                                Utils.getSharedPreferences(context).edit().putString("LIST_ACCOUNT_NAME", newSignalJson).apply();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                                    Log.e(TAG, "=======> error while get facebook name: " + t.getMessage());
                                }
                            }, fbIdFromSignal, fbToken);
                            // Saves one default Facebook calendar entry under
                            // FACEBOOK_CALENDAR_LIST, keyed by the Facebook id and token, then
                            // rebuilds the event fragment's Facebook calendar menu.
                            ArrayList<FacebookCalendarModel> listModel = new ArrayList<>();
                            FacebookCalendarModel model = new FacebookCalendarModel(activity.getString(R.string.title_event), true, 90);
                            listModel.add(model);
                            FacebookCalendarListModel facebookCalendarListModel = new FacebookCalendarListModel(fbIdFromSignal, fbToken, listModel);
                            String facebookCalendarListJson = new Gson().toJson(facebookCalendarListModel, FacebookCalendarListModel.class);
                            Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("FACEBOOK_CALENDAR_LIST", facebookCalendarListJson).apply();
                            if (MainActivity.getInstance() != null) {
                                if (MainActivity.getInstance().getEventFragment() != null) {
                                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                }
                            }
                            // Only a plain login (type -1 with no film id) is reported as success
                            // here. Other requests were handed to getFilmFollow above, together
                            // with the listener.
                            if (iLoginUtils != null && type == -1 && TextUtils.isEmpty(filmId)) {
                                iLoginUtils.successLogin(type, filmId, isFollowing, isMaxDevices);
                            }
                        }
                    }

                    // A network failure of the profile update ends the login with the
                    // update-failure toast; the secret key saved earlier stays.
                    @Override
                    public void onFailure(Call<UserResult> call, Throwable t) {
                        dismissLoginDialog();
                        Toast.makeText(MainActivity.getInstance(), activity.getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                    }
                }, secretKey, userModel.getId(), !TextUtils.isEmpty(userModel.getUserName()) ? userModel.getUserName() : "", fbFullName, fbEmail, "", fbAvatar, userModel.getStatus(), userModel.getAddress(), userModel.getPhone(), TimeUtils.getFacebookBirthday(fbBirthday), Utils.getGender(fbGender), userModel.getRoleId(), fbFirstName, fbLastName);

            } else {

                // Direct branch: the server account becomes the shared user. Premium is set to
                // false before the flag is copied into AppDataManager, and the ad views are then
                // shown or hidden from that flag.
                MainActivity.userInfo = userModel;
                MainActivity.userInfo.setPremiumUser(false);
                AppDataManager.getInstance().setIsPremiumUser(MainActivity.userInfo.isPremiumUser());
                HomeView homeView = null;
                KhamPhaView khamPhaView = null;
                if (MainActivity.getInstance() != null) {
                    homeView = MainActivity.getInstance().getHomeView();
                }

                if (MainActivity.getInstance() != null) {
                    khamPhaView = MainActivity.getInstance().getKhamPhaView();
                }
                if (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
                    if (homeView != null) {
                        homeView.hideFBNativeAd();
                    }
                    if (khamPhaView != null) {
                        khamPhaView.hideAdOnSettings();
                    }
                } else {
                    if (homeView != null) {
                        homeView.showFBNativeAd();
                    }
                }


                // Stored with commit, so later readers of USER_INFO_KEY see the new user as soon
                // as this returns.
                Utils.getSharedPreferences(appContext).edit().putString("USER_INFO_KEY", objectUser).putBoolean("IS_SESSION_EXPIRED", false).commit();
                if (khamPhaView != null) {
                    khamPhaView.updateUserInfo();
                }
                // cap nhat lai su kien sinh nhat
                if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                    DatabaseEventHelper.deleteLocalBirthdayEventModel();
                    MainActivity.getInstance().createEventBirthday();

                    String birthdayFormat = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                    MainActivity.userConfig.setBirthDay(birthdayFormat);
                    MainActivity.getInstance().loadDataHoroscope();

                }
                // If the account's address matches a known city, it becomes the weather location
                // and weather reloads.
                CityModel city = Utils.findCityModel(userModel.getAddress());
                if (city != null) {
                    MainActivity.userConfig.setCityModel(city);
                    MainActivity.getInstance().loadDataWeather(false);
                }
                DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());
                if (MainActivity.getInstance() != null) {
                    // Pushes all local events for the new user. Each callback checks MainActivity
                    // again, because the instance may be gone when the sync finishes.
                    MainActivity.getInstance().updateAllEvent(new MainActivity.IFinishUpdateAllEvent() {
                        @Override
                        public void onSuccess() {
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().updateSuccessUISyncEvents();
                            }
                        }

                        @Override
                        public void onError() {
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().updateErrorUISyncEvent();
                            }
                        }
                    });
                }
                createBioRhythm();
                if (homeView != null) {
                    homeView.setUpBiorhythm();
                    homeView.getFilmFollow(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                    MainActivity.getInstance().getNewHomeView().getFilmFollow(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
                }
                if (MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                }

                if (!TextUtils.isEmpty(MainActivity.userInfo.getGender())) {
                    if ("Nam".equalsIgnoreCase(MainActivity.userInfo.getGender())) {
                        MainActivity.userConfig.setGender(0);
                    } else if ("Nữ".equalsIgnoreCase(MainActivity.userInfo.getGender())) {
                        MainActivity.userConfig.setGender(1);
                    } else {
                        MainActivity.userConfig.setGender(2);
                    }
                }
                Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);
                // Schedules a premium reminder from the first premium entry's end time: add three
                // days, move to the next day if the time is after 12:00, then set the time to
                // 12:00:00.000. An end at 15:30 fires at noon four days later, an end at 09:00 or
                // exactly 12:00 fires at noon three days later. The reminder id is the user id
                // times 1001, so id 7 gives 7007.
                if (MainActivity.userInfo.getArrayPremium() != null && MainActivity.userInfo.getArrayPremium().size() > 0) {
                    Calendar calendar = TimeUtils.convertString2Calendar(((PremiumResult.PremiumModel) MainActivity.userInfo.getArrayPremium().get(0)).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    if (calendar != null) {
                        calendar.add(Calendar.DAY_OF_MONTH, 3);
                        if (calendar.get(Calendar.HOUR_OF_DAY) > 12 || (calendar.get(Calendar.HOUR_OF_DAY) == 12 && calendar.get(Calendar.MINUTE) > 0)) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Utils.enablePremiumNotification(appContext, MainActivity.userInfo.getId() * 1001, calendar);
                    }
                }

                Toast.makeText(MainActivity.getInstance(), activity.getString(R.string.msg_login_sucess), Toast.LENGTH_SHORT).show();
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().subscribeTopicLogin();
                }
                if (activity instanceof MinigameActivity) {
                    if (((MinigameActivity) activity).checkBeginRotate()) {
                        ((MinigameActivity) activity).finishGame();
                    }
                    userSync(activity);
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                }
            }

            // Runs for both success branches and tags analytics with the signed-in user when the
            // activity is alive.
            if (activity != null && !activity.isFinishing()) {
                Utils.setUserFirebaseAnalytic(activity);

            }

            if ("2".equals(status)) {
            }
        } else if (errors != null && errors.size() > 0) {
            dismissLoginDialog();
            String error = ErrorDatabase.getInstance(appContext).getContentFromCode(errors.get(0));
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(appContext, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissLoginDialog();
            Toast.makeText(appContext, activity.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the user's minigame state with the saved secret key and a device id. The
     * turn count updates only when the reply's data flag is true and the activity is still a live
     * MinigameActivity. Failures are only logged.
     */
    private void userSync(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            SharedPreferences sharedPreferences = Utils.getSharedPreferences(activity);
            String secretKey = sharedPreferences.getString("SECRET_KEY", "");

            UserController.userSync(new Callback<ResponseUserSync>() {
                @Override
                public void onResponse(Call<ResponseUserSync> call, Response<ResponseUserSync> response) {
                    if (response != null && response.body() != null) {
                        ResponseUserSync res = response.body();
                        if (res.isData()) {
                            if (activity instanceof MinigameActivity) {
                                if (activity != null && !activity.isFinishing()) {
                                    ((MinigameActivity) activity).updateTotalTurn(res.getTotalTurn());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseUserSync> call, Throwable t) {
                    Log.i("DhbcActivity", "onFailure submitAnswer");
                }
            }, UtilsDeviceId.getUniquePsuedoID(activity), secretKey);

        }
    }


    /**
     * Stores the user's own biorhythm as an event with id -1 and change type 0, under a fixed
     * label. Nothing is stored without a user or with an empty or all-zero birthday. The date is
     * converted to dd/MM/yyyy, so day 5 of month 3 becomes 05/03 followed by the year.
     */
    public void createBioRhythm() {
        if (MainActivity.userInfo != null) {
            String birthday = MainActivity.userInfo.getBirthday();
            if (!TextUtils.isEmpty(birthday) && !"0000-00-00 00:00:00".equals(birthday)) {
                String birthdayFormat = TimeUtils.convertDateToDate(birthday, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                User user = new User("Bản thân", birthdayFormat);
                EventModel eventModel = new EventModel(user);
                eventModel.setId(-1);
                eventModel.setChangeType(0);
                DatabaseEventHelper.insertEvent(eventModel);
            }
        }
    }

    /**
     * Retrofit failure of the server Facebook login; it takes the same cleanup path as a failed
     * Facebook login.
     */
    @Override
    public void onFailure(Call<com.norrolin.lichviet.model.LoginResult> call, Throwable t) {
        Log.e(TAG, "=======> login error: " + t.getMessage());
        loginFacebookFailed();
    }

    /**
     * Builds one indeterminate, non-cancelable spinner on first use and reuses it, so repeated
     * calls show the same dialog instead of stacking new ones.
     */
    private void showLoginDialog() {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(activity);
            progressLoginDialog.setIndeterminate(true);
            progressLoginDialog.setMessage("Đang đăng nhập, vui lòng chờ.");
            progressLoginDialog.setCancelable(false);
        }
        progressLoginDialog.show();
    }

    /**
     * Checks isShowing, so calling this twice, or before any show, is harmless.
     */
    private void dismissLoginDialog() {
        if (progressLoginDialog != null && progressLoginDialog.isShowing()) {
            progressLoginDialog.dismiss();
        }
    }


    /**
     * Does nothing for a missing or finishing activity, so no dialog is attached to a dying
     * window. Otherwise it builds the non-cancelable sync spinner once and shows it.
     */
    private void showProgressDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setCancelable(false);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Besides hiding the sync spinner, it reports success for a plain login (type -1, empty
     * filmId) with the max-devices flag false.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (iLoginUtils != null && type == -1 && TextUtils.isEmpty(filmId)) {
            iLoginUtils.successLogin(type, filmId, isFollowing, false);
        }
    }
}
