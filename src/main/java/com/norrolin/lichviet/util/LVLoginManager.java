/*
 * Runs social sign-in and account linking for one screen. Google sign-in starts an intent whose
 * result the screen must pass to onActivityResult. An OAuth token is then fetched on a worker
 * thread, and the flow goes on on the UI thread. Facebook goes through LoginManager and a Graph
 * "me" request. The linking and addingSignal flags decide whether an identity is checked for
 * linking, handed to the listener, or used to log in, which stores the secret key and user JSON in
 * shared preferences. Phone linking and getAllLink keep allSignal in step with the server, and one
 * progress dialog serves every flow.
 */
package com.norrolin.lichviet.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.LinkAccountResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.network.UserController;
import com.minotro.lichvietnam.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with Facebook or Google for a screen (an activity, or a fragment that gets the activity results), and
 * links more logins (Facebook, Google, phone) to the logged-in account. The outcome goes to the screen's
 * LoginSuccessListener; the linked logins of the account are kept in allSignal.
 */
public class LVLoginManager {

    /**
     * The screen's side of a login. Which of these methods fire depends on the flow taken in
     * onGoogleAccount or readFacebookProfile.
     */
    public interface LoginSuccessListener {
        /**
         * Called after a successful Google server login, and also when addingSignal is set. In
         * that second case only the e-mail, OAuth token and display name are known, and no server
         * login has happened.
         */
        void loginGoogleAccountSuccess(String email, String accessToken, String username);

        /**
         * Receives the user the server returned, after it has already been saved to preferences
         * and to MainActivity.userInfo.
         */
        void loginGoogleSuccess(UserArray.UserModel userModel);

        /**
         * Fired as soon as the Graph profile has an id, before the server login starts.
         */
        void loginFacebookSuccess(String facebookId);

        /**
         * Gets the raw response body, which may be null or carry a failing status, so the listener
         * must check it. The Google path filters failures itself.
         */
        void loginFacebookSignalSuccess(com.norrolin.lichviet.model.LoginResult loginResult, String username, String fullName,
                                        String email, String avatar, String birthday, String gender, String firstName,
                                        String lastName);

        /**
         * Fired only in the login flow, not the link flow: when the Graph profile lacks an id or
         * the server call fails.
         */
        void loginFacebookFailed();

        void refreshDataAfterLinkAccount(String username, String fullName, String email, String avatar, String birthday,
                                         String gender, String firstName, String lastName);

        /** After a Google or phone login is linked: nothing of the profile changes. */
        default void refreshDataAfterLinkAccount() {
        }

        /**
         * Called last in a successful Google login, after both success callbacks.
         */
        void getListEventAndFinishLogin();
    }

    /**
     * Request codes that onActivityResult uses to tell the sign-in screen's result from the
     * consent screen's result. They must differ from each other and from the screen's other
     * request codes.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int RC_GOOGLE_CONSENT = 9002;

    /**
     * Always set. It is used for dialogs, toasts, preferences and the worker thread's
     * runOnUiThread.
     */
    private final FragmentActivity activity;
    /**
     * When set, sign-in and consent intents are launched from the fragment, so results reach the
     * fragment, which must forward them to onActivityResult.
     */
    private Fragment fragment;
    private LoginSuccessListener loginCallback;
    private GoogleApiClient googleApiClient;
    private ProgressDialog loginDialog;
    /**
     * Recomputed at every loginByGoogle from whether a user is already logged in.
     */
    private boolean addingSignal;
    /**
     * Set by linkGoogle. It is cleared on a failed sign-in, a refused consent, or when a token
     * reaches the linking branch of onGoogleAccount.
     */
    private boolean linking;
    private String googleAccessToken, googleIdToken;
    /**
     * Holds the account between launching the consent screen and receiving its result.
     */
    private GoogleSignInAccount pendingGoogleAccount;
    /**
     * Profile of the latest Graph read, overwritten by each read and exposed through the getters.
     */
    private String fbId, fbUsername, fbFullName, fbEmail, fbAvatar, fbBirthday, fbGender, fbFirstName, fbLastName;
    /**
     * Final and changed in place, so a list obtained from getAllSignal sees later reloads.
     */
    private final ArrayList<GetSignalListResult.SignalModel> allSignal = new ArrayList<>();

    public LVLoginManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The fragment receives the sign-in results and hands them to onActivityResult. */
    public LVLoginManager(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, so build the manager after
        // attachment.
        this(fragment.requireActivity());
        this.fragment = fragment;
    }

    // ---------------------------------------------------------------- Google

    /**
     * Opens Google sign-in. With a user logged in, the Google account is being added to that user
     * (isAddingSignal); otherwise it logs in.
     */
    public void loginByGoogle(LoginSuccessListener listener) {
        loginCallback = listener;
        // Taken from MainActivity.userInfo at the start of each attempt. A login finished in the
        // meantime therefore switches the next attempt to adding mode.
        addingSignal = MainActivity.userInfo != null;
        // The ID token is requested for the server client id, so the signed-in account carries it
        // for fetchGoogleToken. The e-mail is needed because it names the login and is passed to
        // getToken.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(activity.getString(R.string.server_client_id))
                .build();
        // A new client is built for every attempt; onDestroy disconnects the one built last.
        googleApiClient = new GoogleApiClient.Builder(activity).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Launching from the fragment makes the result arrive in the fragment's onActivityResult
        // rather than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
        } else {
            activity.startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
        }
    }

    /** Connects a Google account to the logged-in account (GoogleCheckCallback links it, or asks before a merge). */
    public void linkGoogle() {
        // The flag is set before loginByGoogle so that onGoogleAccount takes the checking branch.
        // The null listener is not touched on that branch.
        linking = true;
        loginByGoogle(null);
    }

    public boolean isAddingSignal() {
        return addingSignal;
    }

    /** Takes the Google sign-in result; false for any other request (Facebook's go to the activity's CallbackManager). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // A cancelled or failed sign-in gives a result whose isSuccess is false.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                fetchGoogleToken(result.getSignInAccount());
            } else {
                // Reset so a later plain sign-in is not treated as a link.
                linking = false;
                Toast.makeText(activity, R.string.msg_default_error_login, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        if (requestCode == RC_GOOGLE_CONSENT) {
            // The pending account is taken and cleared first, so each consent result is used at
            // most once, whatever its outcome.
            GoogleSignInAccount account = pendingGoogleAccount;
            pendingGoogleAccount = null;
            // The token is fetched again only when consent was granted. Another
            // UserRecoverableAuthException would open the consent screen again.
            if (resultCode == Activity.RESULT_OK && account != null) {
                fetchGoogleToken(account);
            } else {
                linking = false;
                Toast.makeText(activity, R.string.msg_default_error_login, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /** Google sign-in asks for no runtime permission, so there is nothing to resume here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The OAuth access token is fetched off the main thread; the login goes on on it. */
    private void fetchGoogleToken(final GoogleSignInAccount account) {
        // Stored for getGoogleIdToken before the access token is known.
        googleIdToken = account.getIdToken();
        showLoginDialog();
        // GoogleAuthUtil.getToken blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                try {
                    token = GoogleAuthUtil.getToken(activity, account.getEmail(), "oauth2:profile email");
                } catch (final UserRecoverableAuthException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoginDialog();
                            pendingGoogleAccount = account;
                            if (fragment != null) {
                                fragment.startActivityForResult(e.getIntent(), RC_GOOGLE_CONSENT);
                            } else {
                                activity.startActivityForResult(e.getIntent(), RC_GOOGLE_CONSENT);
                            }
                        }
                    });
                    // Without this return the flow would also continue with a null token.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String accessToken = token;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onGoogleAccount(account, accessToken);
                    }
                });
            }
        }).start();
    }

    private void onGoogleAccount(GoogleSignInAccount account, String accessToken) {
        // An empty or null token ends every flow here with a toast; the linking flag is left as it
        // was.
        if (TextUtils.isEmpty(accessToken)) {
            dismissLoginDialog();
            Toast.makeText(activity, R.string.msg_default_error_login, Toast.LENGTH_SHORT).show();
            return;
        }
        googleAccessToken = accessToken;
        // Branch order is linking, then addingSignal, then plain login. For example, linkGoogle
        // with a user logged in sets both flags, and the linking branch wins.
        if (linking) {
            linking = false;
            // The check callback receives this manager and the Google e-mail. The e-mail is also
            // sent as the login's name, together with the Google type value.
            UserController.checkSignal(new GoogleCheckCallback(this, GetAllSignalsResult.SignalType.SocialLoginTypeGG, this, account.getEmail()),
                    getSecretKey(), account.getEmail(), GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue());
            return;
        }
        // The account is added to the logged-in user, so there is no server login; the listener
        // gets the Google details directly.
        if (addingSignal) {
            dismissLoginDialog();
            loginCallback.loginGoogleAccountSuccess(account.getEmail(), accessToken, account.getDisplayName());
            return;
        }
        // A Google login is a linked login ("signal") named by its e-mail, checked with its token
        UserController.loginBySignalForFacebook(new Callback<com.norrolin.lichviet.model.LoginResult>() {
            @Override
            public void onResponse(Call<com.norrolin.lichviet.model.LoginResult> call, Response<com.norrolin.lichviet.model.LoginResult> response) {
                dismissLoginDialog();
                com.norrolin.lichviet.model.LoginResult result = response.body();
                // A body with status "1" or "2" counts as success; anything else, or no body, is a
                // failure. The toast shows the text that ErrorDatabase holds for the first error
                // code, or the generic login error when there is none.
                if (result == null || !("1".equals(result.getStatus()) || "2".equals(result.getStatus()))) {
                    String error = result == null || result.getError() == null || result.getError().isEmpty() ? null
                            : ErrorDatabase.getInstance(activity).getContentFromCode(result.getError().get(0));
                    Toast.makeText(activity, TextUtils.isEmpty(error) ? activity.getString(R.string.msg_default_error_login) : error,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes synchronously, so the new session is already in preferences when
                // the callbacks below run.
                Utils.getSharedPreferences(activity).edit()
                        .putString("SECRET_KEY", result.getSecretKey())
                        .putString("USER_INFO_KEY", new Gson().toJson(result.getData()))
                        .putInt("LOGIN_TYPE_KEY", 2)
                        .putBoolean("IS_SESSION_EXPIRED", false)
                        .commit();
                // Also kept in memory. loginByGoogle reads this field to choose adding mode next
                // time.
                MainActivity.userInfo = result.getData();
                // The listener is called in a fixed order: account details, then the server user,
                // then getListEventAndFinishLogin.
                loginCallback.loginGoogleAccountSuccess(account.getEmail(), accessToken, account.getDisplayName());
                loginCallback.loginGoogleSuccess(result.getData());
                loginCallback.getListEventAndFinishLogin();
            }

            @Override
            public void onFailure(Call<com.norrolin.lichviet.model.LoginResult> call, Throwable t) {
                dismissLoginDialog();
                Toast.makeText(activity, R.string.msg_default_error_login, Toast.LENGTH_SHORT).show();
            }
        }, account.getEmail(), accessToken);
    }

    // ---------------------------------------------------------------- Facebook

    /**
     * Logs in with Facebook. A LoginSuccessListener callback gets the whole login (Facebook profile, then the
     * account of the "facebook_" login on the server) through loginFacebookSignalSuccess; a plain callback gets
     * the Facebook result itself.
     */
    public void loginFacebook(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // Only a callback that also implements LoginSuccessListener gets the profile and server
        // flow. Any other callback is registered unchanged and receives the raw Facebook result.
        loginCallback = callback instanceof LoginSuccessListener ? (LoginSuccessListener) callback : null;
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback == null ? callback : new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // false selects the login branch of readFacebookProfile.
                readFacebookProfile(loginResult.getAccessToken(), false);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(Constant.FACEBOOK_PERMISSIONS));
    }

    /**
     * Connects a Facebook login to the logged-in account: once Facebook has signed in, FacebookCheckCallback asks
     * the server whether that login is free and links it, or asks before merging two accounts.
     */
    public void linkFacebook(CallbackManager callbackManager) {
        // Cleared because the link flow reports through toasts and FacebookCheckCallback, never
        // through loginCallback.
        loginCallback = null;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                readFacebookProfile(loginResult.getAccessToken(), true);
            }

            // Cancelling a link is silent.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(activity, R.string.msg_login_facebook_fail, Toast.LENGTH_SHORT).show();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(Constant.FACEBOOK_PERMISSIONS));
    }

    /** Reads the Facebook profile, then links it (link) or logs in with it. */
    private void readFacebookProfile(final AccessToken accessToken, final boolean link) {
        showLoginDialog();
        // Every branch of the Graph callback closes the dialog except the link branch, which
        // returns with the dialog still showing.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
                // Without a profile or an id the flow stops: a link reports with a toast, a login
                // through loginFacebookFailed.
                if (object == null || TextUtils.isEmpty(object.optString("id"))) {
                    dismissLoginDialog();
                    if (link) {
                        Toast.makeText(activity, R.string.msg_login_facebook_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        loginCallback.loginFacebookFailed();
                    }
                    return;
                }
                // optString returns "" for absent fields, so an e-mail or birthday that was not
                // granted becomes an empty string, not null.
                fbId = object.optString("id");
                fbEmail = object.optString("email");
                fbBirthday = object.optString("birthday");
                fbFirstName = object.optString("first_name");
                fbLastName = object.optString("last_name");
                // For example, "Ann" and "Lee" give "Ann Lee"; a missing last name leaves "Ann "
                // with a trailing space.
                fbFullName = fbFirstName + " " + fbLastName;
                fbGender = object.optString("gender");
                fbUsername = object.optString("name");
                fbAvatar = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                if (link) {
                    // The server names a Facebook login "facebook_" plus the Facebook id. The
                    // login call below uses the same form, so the two must match.
                    UserController.checkSignal(new FacebookCheckCallback(LVLoginManager.this, GetAllSignalsResult.SignalType.SocialLoginTypeFB,
                            LVLoginManager.this), getSecretKey(), "facebook_" + fbId, GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue());
                    return;
                }
                // The listener learns the Facebook id before the server login runs.
                loginCallback.loginFacebookSuccess(fbId);
                UserController.loginBySignalForFacebook(new Callback<com.norrolin.lichviet.model.LoginResult>() {
                    @Override
                    public void onResponse(Call<com.norrolin.lichviet.model.LoginResult> call, Response<com.norrolin.lichviet.model.LoginResult> response) {
                        dismissLoginDialog();
                        // The body is passed on unchecked and is null when the HTTP response had
                        // none.
                        loginCallback.loginFacebookSignalSuccess(response.body(), fbUsername, fbFullName, fbEmail, fbAvatar,
                                fbBirthday, fbGender, fbFirstName, fbLastName);
                    }

                    @Override
                    public void onFailure(Call<com.norrolin.lichviet.model.LoginResult> call, Throwable t) {
                        dismissLoginDialog();
                        loginCallback.loginFacebookFailed();
                    }
                }, "facebook_" + fbId, accessToken.getToken());
            }
        });
        Bundle parameters = new Bundle();
        // The Graph API returns only id and name unless fields are listed; fields that were not
        // granted come back missing.
        parameters.putString("fields", "id,name,first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    // ---------------------------------------------------------------- linked logins

    /** Reloads the logins linked to the account. */
    public void getAllLink(int userId) {
        // The list is replaced only when a body with data arrives. A failure or an empty body
        // keeps the old list.
        UserController.getSignalList(new Callback<GetSignalListResult>() {
            @Override
            public void onResponse(Call<GetSignalListResult> call, Response<GetSignalListResult> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // Cleared and refilled in place, so references handed out by getAllSignal stay
                    // current.
                    allSignal.clear();
                    allSignal.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetSignalListResult> call, Throwable t) {
                t.printStackTrace();
            }
        }, getSecretKey(), userId);
    }

    /** Links a phone number, verified on the device (firebaseToken), with its password to the account. */
    public void linkAccountWithPhone(final UserArray.UserModel user, final String phoneNumber, String password, String firebaseToken) {
        showLoginDialog();
        UserController.linkWithPhone(new Callback<LinkAccountResult>() {
            @Override
            public void onResponse(Call<LinkAccountResult> call, Response<LinkAccountResult> response) {
                dismissLoginDialog();
                LinkAccountResult result = response.body();
                // Any response without data is passed to showLinkAccountResult, even when the body
                // itself is null.
                if (result == null || result.getData() == null) {
                    showLinkAccountResult(result);
                    return;
                }
                // The returned entry is stamped with the phone type and the user id and added at
                // once, so allSignal shows it before the getAllLink reload returns.
                result.getData().setType(GetAllSignalsResult.SignalType.SocialLoginTypePhone.getValue());
                user.setPhone(phoneNumber);
                result.getData().setUserId(user.getId());
                allSignal.add(result.getData());
                // The stored user JSON now includes the phone number. apply writes asynchronously.
                Utils.getSharedPreferences(activity).edit().putString("USER_INFO_KEY", new Gson().toJson(user)).apply();
                if (loginCallback != null) {
                    loginCallback.refreshDataAfterLinkAccount();
                }
                // Reloads from the server. A successful reply replaces the locally added entry
                // with the server's list.
                getAllLink(user.getId());
                Toast.makeText(activity, R.string.msg_connect_account_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<LinkAccountResult> call, Throwable t) {
                dismissLoginDialog();
                Toast.makeText(activity, R.string.msg_fail_to_link_account, Toast.LENGTH_SHORT).show();
            }
        }, getSecretKey(), phoneNumber, "", password, firebaseToken);
    }

    /** Tells why a link failed: the server's error text, or the general failure. */
    public void showLinkAccountResult(LinkAccountResult result) {
        // The text comes from UserController.getError; an empty result falls back to the general
        // link failure.
        String error = UserController.getError(activity, result);
        Toast.makeText(activity, TextUtils.isEmpty(error) ? activity.getString(R.string.msg_fail_to_link_account) : error,
                Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- state

    private void showLoginDialog() {
        // Created once and reused by every flow. It cannot be cancelled, so the user cannot close
        // it in the middle of a request.
        if (loginDialog == null) {
            loginDialog = new ProgressDialog(activity);
            loginDialog.setIndeterminate(true);
            loginDialog.setMessage("Đang đăng nhập, vui lòng chờ.");
            loginDialog.setCancelable(false);
        }
        // Showing a dialog on a finishing activity can fail, so it is skipped then.
        if (!activity.isFinishing()) {
            loginDialog.show();
        }
    }

    public void dismissLoginDialog() {
        // Does nothing when the dialog was never created or is already hidden, so every branch can
        // call it.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /** Lets go of the Google client and the progress dialog; the manager can log in again afterwards. */
    public void onDestroy() {
        dismissLoginDialog();
        // Nulled after disconnecting; the next loginByGoogle builds a new client.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public LoginSuccessListener getLoginCallback() {
        return loginCallback;
    }

    /**
     * Read from preferences on every call, so it reflects the latest saved login.
     */
    public String getSecretKey() {
        return Utils.getSharedPreferences(activity).getString("SECRET_KEY", "");
    }

    /**
     * Returns the live list that this manager updates, not a copy.
     */
    public ArrayList<GetSignalListResult.SignalModel> getAllSignal() {
        return allSignal;
    }

    public String getGoogleAccessToken() {
        return googleAccessToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    public String getFbId() {
        return fbId;
    }

    public String getFbUsername() {
        return fbUsername;
    }

    public String getFbFullName() {
        return fbFullName;
    }

    public String getFbEmail() {
        return fbEmail;
    }

    public String getFbAvatar() {
        return fbAvatar;
    }

    public String getFbBirthday() {
        return fbBirthday;
    }

    public String getFbGender() {
        return fbGender;
    }

    public String getFbFirstName() {
        return fbFirstName;
    }

    public String getFbLastName() {
        return fbLastName;
    }
}
