package com.norrolin.lichviet.dialog;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.ColorDefinition;
import com.google.api.services.calendar.model.Colors;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.ManageCalendarActivity;
import com.norrolin.lichviet.asynctask.GetAllFacebookEventAsyncTask;
import com.norrolin.lichviet.asynctask.GetAllGoogleCalendarDataAsync;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ChooseAccountLoginByPhoneDialog;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookCalendarListModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.FacebookGetNameResult;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.GetSignalResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.tooltip.LoginByPhoneResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LVLoginManager;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives callbacks from several sources at once: Facebook's LoginManager (onSuccess, onCancel,
 * onError), a Retrofit login call (onResponse, onFailure), the phone account chooser
 * (onDismissChooseAccountLoginByPhone) and LVLoginManager (loginFacebookSignalSuccess,
 * loginGoogleAccountSuccess and the rest). Which source calls a given method is visible only
 * through these interfaces, not through the method names.
 */
public class AddAccountDialog extends DialogFragment implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks, GoogleApiClient.OnConnectionFailedListener
        , FacebookCallback<LoginResult>, retrofit2.Callback<com.norrolin.lichviet.model.LoginResult>
        , ChooseAccountLoginByPhoneDialog.IDismissChooseAccountLoginByPhone
        , LVLoginManager.LoginSuccessListener {
    private static final String TAG = "AddAccountDialog";
    /**
     * Set true once an account has been linked or its events are being imported. It is read only
     * in onDismiss, where it decides whether the OnAccountChangeListener is told. Nothing sets it
     * back to false, so one success during the dialog's life is enough.
     */
    private boolean isNeedToUpdate = false;
    /**
     * True while a Google link started by clickGoogle is in progress. While it is set,
     * onActivityResult skips lvLoginManager, so the picker and sign-in results reach this class's
     * own switch. onViewCreated re-runs clickGoogle when a host preset it through
     * setOnClickGoogle; the Facebook row and showViewLogin clear it.
     */
    private boolean onClickGoogle = false;
    /**
     * Set through setAccountChangeListener and may stay null, in which case onDismiss skips the
     * notification.
     */
    private OnAccountChangeListener listener;
    /**
     * Google credential for the calendar scopes. clickGoogle and loginByPhoneSuccessful build it.
     * The account picker, MakeRequestTask and the REQUEST_AUTHORIZATION branch read it, the last
     * through getSelectedAccountName, which holds the email set just before MakeRequestTask
     * started.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Sign-in client built by selectAccount and auto-managed by the host activity. It is released
     * before a rebuild and in onDestroy, and the REQUEST_AUTHORIZATION branch uses it for a silent
     * sign-in.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Indeterminate, non-cancelable sync dialog. showProgressDialog creates it lazily and reuses
     * it, and each time it goes from hidden to shown a 60-second timeout is armed in
     * mHandlerProgress.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the 60-second timeouts posted by showProgressDialog. dismissProgressDialog and
     * onDestroy remove them.
     */
    private Handler mHandlerProgress = new Handler();
    /**
     * Static, so the value is shared by all instances and outlives this one. True means a phone
     * verification is pending: onActivityResult then skips lvLoginManager and request 99 goes on
     * to loginByPhone. checkPhone and the 1006 result set it; loginByGoogle, signInFacebook and
     * the 99 handler clear it.
     */
    public static boolean isLoginByPhone = false;
    /**
     * Facebook callback manager supplied by the host through setCallbackManager. When it is null,
     * signInFacebook registers no callback and, without a signed-in user, starts no login at all.
     */
    private CallbackManager callbackManager;
    /**
     * Application context taken in onCreateView. Network callbacks use it for toasts, preferences
     * and ErrorDatabase because it stays valid after the fragment detaches. It is null if the
     * activity was already finishing when the view was made.
     */
    Context appContext;

    /**
     * Non-cancelable "logging in" dialog shown by showLoginDialog during the Facebook Graph
     * request, loginByPhone and the profile-update flows.
     */
    private ProgressDialog progressLoginDialog;

    /**
     * # Facebook Login
     */
    private String fbId;
    /**
     * The fb* fields are filled only by the Graph callback in onSuccess and are later passed to
     * updateUserInformation by onResponse and loginByPhoneSuccessful. Before a Graph response they
     * hold null.
     */
    private String fbEmail;
    private String fbBirthday;
    private String fbFullName;
    private String fbFirstName;
    private String fbLastName;
    private String fbGender;
    private String fbAvatar;
    private String fbUsername;
    /**
     * Shown while a Google auth code is exchanged for a token. Unlike the other two progress
     * dialogs it never gets setCancelable(false), so the user can close it with back.
     */
    private ProgressDialog progressTokenDialog;
    /**
     * Server auth code from the last Google sign-in result (request 12345). It is kept in a field
     * because the REQUEST_AUTHORIZATION path needs it, after a later activity result, and replaces
     * it there by a fresh code from a silent sign-in.
     */
    private String authCode;
    /**
     * Non-null while the phone account chooser is showing. showDialogChooseAccountLoginByPhone
     * refuses to open a second chooser, and onDismissChooseAccountLoginByPhone clears this field.
     */
    private ChooseAccountLoginByPhoneDialog chooseAccountLoginByPhoneDialog;

    //region OVERRIDE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_account, container, false);
        // Created before initView, so every click path that reaches lvLoginManager finds it.
        // onDestroyView releases it, and a recreated view gets a new one.
        lvLoginManager = new LVLoginManager(this);
        initView(rootView);
        // Pads the status-bar placeholder view. onActivityCreated lets the window draw under the
        // status bar, so without this padding the title row would sit beneath it.
        Utils.setPaddingStatusBarLin(rootView.findViewById(R.id.status_bar), getActivity());

        // appContext stays null when the activity is missing or finishing, and the callbacks that
        // use it check for null first.
        if (getActivity() != null && !getActivity().isFinishing()) {
            appContext = getActivity().getApplicationContext();
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is embedded instead of shown as a dialog, and then
        // the window setup is skipped. The flags let content run under a transparent status bar,
        // which the padding set in onCreateView offsets.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 400 ms delay lets the dialog finish appearing before the picker or login prompt
        // opens. The flag is read when the runnable fires, so a host that called
        // setOnClickGoogle(true) before show gets the Google flow started automatically.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onClickGoogle) {
                    clickGoogle();
                }
            }
        }, 400);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied, and both take no
        // action here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called by the auto-managed GoogleApiClient from selectAccount when it cannot connect.
        // The user only sees a network toast, and the sign-in is not retried.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Shown before the Graph request. It is dismissed in the signed-in branch below, just
        // before addFacebookSignal takes over with its own progress dialog.
        showLoginDialog();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            try {
                                // getString throws JSONException when "id" is absent, and the
                                // catch then ends the callback. The other fields use optString,
                                // which gives "" for a missing key.
                                fbId = object.getString("id");
                                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                                fbEmail = object.optString("email");
                                fbBirthday = object.optString("birthday");
                                fbFirstName = object.optString("first_name");
                                fbLastName = object.optString("last_name");
                                // Built from the two name parts: first "A" and last "B" give "A
                                // B". When both are missing the value is a single space.
                                fbFullName = fbFirstName + " " + fbLastName;
                                fbGender = object.optString("gender");
                                fbUsername = object.optString("name");
                                // Avatar URL built from the Facebook id; it is later sent as the
                                // avatar in updateUserInformation.
                                fbAvatar = "https://graph.facebook.com/" + fbId + "/picture?type=large";
                                // Linking needs an app user. With MainActivity.userInfo null, the
                                // profile fields are kept but no signal is added.
                                if (MainActivity.userInfo != null) {
                                    ArrayList<FacebookCalendarListModel> listFacebookCalendar = new ArrayList<>();
                                    Gson gson;
                                    Type type;
                                    String json = Utils.getSharedPreferences(getContext())
                                            .getString("FACEBOOK_CALENDAR_LIST_NEW", "");
                                    if (!TextUtils.isEmpty(json)) {
                                        gson = new Gson();
                                        type = new TypeToken<ArrayList<FacebookCalendarListModel>>() {
                                        }.getType();
                                        listFacebookCalendar.addAll(gson.<Collection<? extends
                                                FacebookCalendarListModel>>fromJson(json, type));
                                    }

                                    // The login dialog closes before addFacebookSignal, which
                                    // shows the sync dialog while its server call runs.
                                    dismissLoginDialog();
                                    addFacebookSignal(fbId, accessToken);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Without an explicit fields list the Graph "me" call returns only a small default set.
        // Email, gender, birthday and the name parts are therefore requested here.
        parameters.putString("fields", "id,name,first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        // Sends the request asynchronously; the fields above are filled only when onCompleted
        // runs.
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.e(TAG, "==========> login canceled");
    }

    @Override
    public void onError(FacebookException exception) {
        Log.e(TAG, "========> login facebook error: " + exception.getMessage());
        Toast.makeText(getActivity(), getString(R.string.msg_login_facebook_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<com.norrolin.lichviet.model.LoginResult> call, Response<com.norrolin.lichviet.model.LoginResult> response) {
        // Retrofit gives a body only for a successful HTTP status, so error statuses and empty
        // bodies both land in the null branch.
        com.norrolin.lichviet.model.LoginResult result = response.body();
        if (result == null) {
            if (appContext != null) {
                Toast.makeText(appContext, appContext.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ArrayList<String> errors = result.getError();
        // The whole handling, including the error toasts, is skipped when MainActivity is gone or
        // finishing, because most steps call into its instance.
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            FirebaseAnalytics.getInstance(MainActivity.getInstance().getApplicationContext()).setUserProperty("user_status", "Facebook");
            // Only status "1" counts as success here, while loginFacebookSignalSuccess also
            // accepts "2". On success, an account with no full name first gets its profile filled
            // from the fb* fields through updateUserInformation, and the app-wide refresh runs in
            // that call's callback. Otherwise the refresh runs at once with the returned user.
            if ("1".equals(result.getStatus())) {
                UserArray.UserModel userInfo = result.getData();
                if (result.isSignup()) {
                    Utils.logEventSignup(getContext(), "Facebook");
                }
                String jsonUserInfo = new Gson().toJson(userInfo);
                String secretKey = result.getSecretKey();
                if (appContext != null) {
                    // The secret key and login type are written with commit, which is synchronous,
                    // so later reads of SECRET_KEY in this flow already see the new key.
                    SharedPreferences.Editor userPrefs = appContext.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                    userPrefs.putString("SECRET_KEY", secretKey);
                    userPrefs.putInt("LOGIN_TYPE_KEY", 1);
                    userPrefs.commit();
                }
                // An empty full name marks an account without a profile yet. The update sends the
                // Facebook profile gathered in onSuccess, together with the server's existing id,
                // status, address, phone and role.
                if (TextUtils.isEmpty(userInfo.getFullName())) {
                    UserController.updateUserInformation(new retrofit2.Callback<UserResult>() {
                        @Override
                        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                            UserResult result = response.body();
                            // A missing body ends the update with a toast. The login dialog is
                            // closed here because the success path is where it would otherwise be
                            // closed.
                            if (result == null) {
                                dismissLoginDialog();
                                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ArrayList<String> errors = result.getError();
                            // The first error code is looked up in ErrorDatabase. An unknown code
                            // falls back to the generic update-failure text.
                            if (errors != null && errors.size() > 0) {
                                String message = ErrorDatabase.getInstance(MainActivity.getInstance()).getContentFromCode(errors.get(0));
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(MainActivity.getInstance(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //Setting secret key
                                SharedPreferences.Editor editor = MainActivity.getInstance().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                                // The key returned by the update replaces the one committed
                                // earlier. The user info and a cleared session-expired flag go
                                // into the same apply.
                                editor.putString("SECRET_KEY", result.getSecretKey());
                                //Setting user info
                                UserArray.UserModel userModel = result.getData();
                                Gson gson = new Gson();
                                String jsUserInfo = gson.toJson(userModel);
                                editor.putString("USER_INFO_KEY", jsUserInfo).putBoolean("IS_SESSION_EXPIRED", false).apply();
                                // From here the freshly updated user is the global one, and every
                                // later step reads MainActivity.userInfo instead of the local
                                // response.
                                MainActivity.userInfo = result.getData();
                                MainActivity.userInfo.setPremiumUser(false);
                                if (MainActivity.getInstance() != null) {
                                    MainActivity.getInstance().subscribeTopicLogin();
                                }

                                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                                    MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                                }
                                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();

                                KhamPhaView khamPhaView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getKhamPhaView() : null;
                                if (khamPhaView != null) {
                                    khamPhaView.updateUserInfo();
                                }

                                // update user birthday to history
                                if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday())
                                        && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                                    //Delete birthday
                                    DatabaseEventHelper.deleteLocalBirthdayEventModel();
                                    //Create birthday model with date ....
                                    MainActivity.getInstance().createEventBirthday();
                                    //Birthday for horoscope
                                    String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(),
                                            "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                                    // A birthday of "0000-00-00 00:00:00" is treated like no
                                    // birthday. Otherwise the local birthday event is replaced,
                                    // and the date is converted from yyyy-MM-dd HH:mm:ss into
                                    // d/M/yyyy, without leading zeros, for the horoscope config.
                                    MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                                    //Load horoscope
                                    MainActivity.getInstance().loadDataHoroscope();
                                }
                                // create biorhythm
                                createBioRhythm();

                                // Both the older HomeView and NewHomeView get the biorhythm and
                                // follow data. Either may be absent, so each is checked
                                // separately.
                                HomeView homeView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getHomeView() : null;
                                if (homeView != null) {
                                    homeView.setUpBiorhythm();
                                    homeView.getFilmFollow(null, null, 0, "", false);
                                }
                                //NEW HOME
                                NewHomeView newHomeView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getNewHomeView()
                                        : null;
                                if (newHomeView != null) {
                                    newHomeView.setUpBiorhythm();
                                    newHomeView.getFilmFollow(null, null, 0, "", false);
                                }

                                if (MainActivity.getInstance().getEventFragment() != null) {
                                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                                }

                                // Local events are stamped with the new user id. The EventUtil
                                // cache is then cleared and rebuilt before MainActivity redraws,
                                // so events made before login show as the user's own.
                                DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());
                                EventUtil.clearData();
                                EventUtil.init(MainActivity.getInstance().getApplicationContext());
                                MainActivity.getInstance().updateEventData();

                                //Gender
                                if (!MainActivity.userInfo.getGender().equals("")) {
                                    // Gender text maps to a config code: "Nam" gives 0, "Nữ" gives
                                    // 1, and any other non-empty text gives 2. An empty value
                                    // leaves the stored code as it was.
                                    if (MainActivity.userInfo.getGender().equals("Nam")) {
                                        MainActivity.userConfig.setGender(0);
                                    } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                                        MainActivity.userConfig.setGender(1);
                                    } else {
                                        MainActivity.userConfig.setGender(2);
                                    }
                                }
                                //Updating initial config
                                Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                                // The login dialog closes once the local refresh is done. The
                                // Facebook import and name lookup below run in the background.
                                dismissLoginDialog();
                                // load facebook calendar
                                final String accountId = Utils.getEmailFromSignal(MainActivity.userInfo.getUserName());
                                // accountId comes from the user name through
                                // Utils.getEmailFromSignal. The Facebook event import starts only
                                // when it is non-empty, while the name lookup runs either way.
                                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                                if (!TextUtils.isEmpty(accountId)) {
                                    Log.e(TAG, "=====> facebook id: " + accountId);
                                    // The import runs as a background task. Only when it reports
                                    // isAdd is the cache rebuilt and the Facebook calendar menu
                                    // redrawn.
                                    new GetAllFacebookEventAsyncTask(MainActivity.getInstance().
                                            getApplicationContext(), accessToken, accountId, new OnCompleteUpdateListener() {
                                        @Override
                                        public void onComplete(boolean isAdd) {
                                            if (isAdd) {
                                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                    EventUtil.clearData();
                                                    EventUtil.init(MainActivity.getInstance());
                                                    CalendarManager.init();
                                                    MainActivity.getInstance().updateEventData();
                                                    if (MainActivity.getInstance().getEventFragment() != null) {
                                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                    }
                                                }
                                            }
                                        }
                                    }).execute();
                                }

                                //get user name in facebook account first time login
                                final Context context = getActivity().getApplicationContext();
                                // Looks up the Facebook display name and writes it into every
                                // saved account whose signal starts with "facebook_". An empty
                                // LIST_ACCOUNT_NAME makes Gson return null, and then nothing is
                                // rewritten.
                                UserController.getFacebookName(new retrofit2.Callback<FacebookGetNameResult>() {
                                    @Override
                                    public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                                        FacebookGetNameResult result = response.body();
                                        if (result != null) {
                                            // Checked on return because the user may have logged
                                            // out while the request was in flight.
                                            if (context == null || MainActivity.userInfo == null) {
                                                return;
                                            }
                                            String facebookName = result.name;

                                            //Get account list
                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                            }.getType();
                                            String jsonAccountName = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                                            Gson gson = new Gson();
                                            ArrayList<GetSignalListResult.SignalModel> listAccountName = gson.fromJson(jsonAccountName, type);
                                            if (listAccountName != null) {
                                                for (GetSignalListResult.SignalModel signalModel : listAccountName) {
                                                    if (!TextUtils.isEmpty(signalModel.getSignal()) &&
                                                            signalModel.getSignal().startsWith("facebook_")) {
                                                        signalModel.setName(facebookName);
                                                    }
                                                }
                                                // The list is written back with the same TypeToken
                                                // it was read with, so the stored JSON keeps the
                                                // element type.
                                                String jsonSignalListChange = gson.toJson(listAccountName, type);
                                                if (!TextUtils.isEmpty(jsonSignalListChange) &&
                                                        MainActivity.getInstance() != null) {
                                                    Utils.getSharedPreferences(context).edit()
                                                            .putString("LIST_ACCOUNT_NAME", jsonSignalListChange).apply();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                                        Log.e(TAG, "=======> error while get facebook name: " + t.getMessage());
                                    }
                                }, accountId, accessToken);

                                //Default: create facebook
                                String fullNameDefault = getString(R.string.title_event);
                                // Writes a default single-account entry under
                                // FACEBOOK_CALENDAR_LIST. This key is separate from the
                                // FACEBOOK_CALENDAR_LIST_NEW list that addFacebookSignal and
                                // OnGetFacebookNameSuccessImpl maintain. The entry's one calendar
                                // is titled with title_event.
                                ArrayList<FacebookCalendarModel> listCalendar = new ArrayList<>();
                                listCalendar.add(new FacebookCalendarModel(fullNameDefault, true, 90));
                                FacebookCalendarListModel facebookCalendarListModel = new FacebookCalendarListModel(accountId, accessToken, listCalendar);
                                String jsonFbCalendar = new Gson().toJson(facebookCalendarListModel, FacebookCalendarListModel.class);
                                Utils.getSharedPreferences(MainActivity.getInstance())
                                        .edit()
                                        .putString("FACEBOOK_CALENDAR_LIST", jsonFbCalendar)
                                        .apply();
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
                                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResult> call, Throwable t) {
                            dismissLoginDialog();
                            Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    }, secretKey, userInfo.getId(), (!TextUtils.isEmpty(userInfo.getUserName()) ? userInfo.getUserName() : ""), fbFullName, fbEmail, "",
                            fbAvatar, userInfo.getStatus(), userInfo.getAddress(), userInfo.getPhone(), TimeUtils.getFacebookBirthday(fbBirthday), Utils.getGender(fbGender),
                            userInfo.getRoleId(), fbFirstName, fbLastName);
                } else {
                    // A user with a full name is applied straight away, without a profile update.
                    // This branch also has extra steps: ads, weather, a full event sync and a
                    // premium-expiry notification.
                    MainActivity.userInfo = userInfo;
                    // The premium flag is set to false and pushed to AppDataManager before the ad
                    // views are read.
                    MainActivity.userInfo.setPremiumUser(false);
                    AppDataManager.getInstance().setIsPremiumUser(MainActivity.userInfo.isPremiumUser());
                    HomeView homeView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getHomeView() : null;
                    KhamPhaView khamPhaView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getKhamPhaView() : null;
                    // A missing or non-premium user gets the home native ad shown. A premium user
                    // gets it hidden on home and in the settings view.
                    if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                        //show ads
                        if (homeView != null) {
                            homeView.showFBNativeAd();
                        }
                    } else {
                        //hide ads
                        if (homeView != null) {
                            homeView.hideFBNativeAd();
                        }
                        if (khamPhaView != null) {
                            khamPhaView.hideAdOnSettings();
                        }
                    }
                    // USER_INFO_KEY is written with commit rather than apply, so it is on disk
                    // before the steps that follow.
                    if (appContext != null) {
                        Utils.getSharedPreferences(appContext).edit()
                                .putString("USER_INFO_KEY", jsonUserInfo).putBoolean("IS_SESSION_EXPIRED", false).commit();
                    }
                    if (khamPhaView != null) {
                        khamPhaView.updateUserInfo();
                    }
                    if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                        //Delete birthday event local
                        DatabaseEventHelper.deleteLocalBirthdayEventModel();
                        //Create birthday event local with new user info()
                        MainActivity.getInstance().createEventBirthday();
                        //Birthday for horoscope
                        String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                        MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                        //load data horoscope
                        MainActivity.getInstance().loadDataHoroscope();
                    }
                    // The address is matched against known cities. A match becomes the config city
                    // and triggers a weather reload; no match leaves the city as it was.
                    CityModel cityModel = Utils.findCityModel(userInfo.getAddress());
                    if (cityModel != null) {
                        MainActivity.userConfig.setCityModel(cityModel);
                        MainActivity.getInstance().loadDataWeather(false);
                    }

                    DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());

                    if (MainActivity.getInstance() != null) {
                        // Runs a full event sync with the server. Its two callbacks only switch
                        // MainActivity's sync indicator to success or error.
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
                        homeView.getFilmFollow(null, null, 0, "", false);
                    }
                    //NEW HOME
                    NewHomeView newHomeView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getNewHomeView()
                            : null;
                    if (newHomeView != null) {
                        newHomeView.setUpBiorhythm();
                        newHomeView.getFilmFollow(null, null, 0, "", false);
                    }

                    if (MainActivity.getInstance().getEventFragment() != null) {
                        MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                    }
                    //Gender
                    if (!TextUtils.isEmpty(MainActivity.userInfo.getGender())) {
                        if (MainActivity.userInfo.getGender().equals("Nam")) {
                            MainActivity.userConfig.setGender(0);
                        } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                            MainActivity.userConfig.setGender(1);
                        } else {
                            MainActivity.userConfig.setGender(2);
                        }
                    }
                    //Updating initial config
                    Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                    if (MainActivity.userInfo.getArrayPremium() != null &&
                            MainActivity.userInfo.getArrayPremium().size() > 0) {
                        // Schedules a notification for the end of the first premium entry. The end
                        // time plus three days is rounded up to the next 12:00. An end at day D
                        // 09:30 becomes D+3 12:00:00.000. An end at D 12:01 is past noon, so it
                        // becomes D+4 12:00. An end at exactly 12:00 stays on D+3. An unparseable
                        // end time skips scheduling.
                        Calendar calEndTime = TimeUtils.convertString2Calendar(MainActivity.userInfo.getArrayPremium().get(0).getEndTime(),
                                "yyyy-MM-dd HH:mm:ss");
                        if (calEndTime != null) {
                            //plus 3 day
                            calEndTime.add(Calendar.DAY_OF_MONTH, 3);
                            //note: process date
                            if (calEndTime.get(Calendar.HOUR_OF_DAY) > 12 ||
                                    (calEndTime.get(Calendar.HOUR_OF_DAY) == 12
                                            && calEndTime.get(Calendar.MINUTE) > 0)) {
                                calEndTime.add(Calendar.DAY_OF_MONTH, 1);
                            }
                            calEndTime.set(Calendar.HOUR_OF_DAY, 12);
                            calEndTime.set(Calendar.MINUTE, 0);
                            calEndTime.set(Calendar.SECOND, 0);
                            calEndTime.set(Calendar.MILLISECOND, 0);
                            // The int argument is the user id times 1001, so user 7 gives 7007.
                            Utils.enablePremiumNotification(appContext, MainActivity.userInfo.getId() * 1001, calEndTime);
                        }
                    }
                    // The flag is set to false again after scheduling, and isPremium below is read
                    // from it before AppDataManager is updated.
                    MainActivity.userInfo.setPremiumUser(false);
                    boolean isPremium = MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser();
                    AppDataManager.getInstance().setIsPremiumUser(isPremium);
                    // Recomputes GlobalData.isCanSeeDetailOrAddAccount for the new user.
                    // clickGoogle reads it to choose between the picker and the upgrade dialog.
                    checkCanSeeDetailOrAddAccount();
                    Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_login_sucess), Toast.LENGTH_SHORT).show();
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().subscribeTopicLogin();
                    }
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                        MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                    }
                }
            } else {
                // Failure statuses show a message only when appContext exists. The login dialog is
                // closed only when the server sent error codes.
                if (appContext != null) {
                    if (errors != null && errors.size() > 0) {
                        dismissLoginDialog();
                        String errorMessage = ErrorDatabase.getInstance(appContext).getContentFromCode(errors.get(0));
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(appContext, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<com.norrolin.lichviet.model.LoginResult> call, Throwable t) {
        // A transport failure is only logged. No toast is shown and the login dialog is left as it
        // is.
        Log.e(TAG, "=======> login error: " + t.getMessage());
    }

    @Override
    public void loginFacebookSignalSuccess(com.norrolin.lichviet.model.LoginResult lvLoginResult, String userName, String fullName, String email, String avatar, String birthday, String gender, String firstName, String lastName) {
        if (lvLoginResult == null) {
            if (appContext != null) {
                Toast.makeText(appContext, appContext.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            FirebaseAnalytics.getInstance(MainActivity.getInstance().getApplicationContext()).setUserProperty("user_status", "Facebook");
            // Both "1" and "2" lead into the same success path; nothing below tells them apart.
            if ("1".equals(lvLoginResult.getStatus()) || "2".equals(lvLoginResult.getStatus())) {
                UserArray.UserModel userInfo = lvLoginResult.getData();
                if (lvLoginResult.isSignup()) {
                    Utils.logEventSignup(getContext(), "Facebook");
                }
                String jsonUserInfo = new Gson().toJson(userInfo);
                String secretKey = lvLoginResult.getSecretKey();
                if (appContext != null) {
                    SharedPreferences.Editor userPrefs = appContext.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                    userPrefs.putString("SECRET_KEY", secretKey);
                    userPrefs.putInt("LOGIN_TYPE_KEY", 1);
                    userPrefs.commit();
                }
                // Analytics user properties are set as soon as the key is stored, before the
                // profile update or refresh.
                Utils.setUserFirebaseAnalytic(getContext());
                // Same branch choice as in onResponse: an empty full name triggers a profile
                // update with the supplied Facebook details, and the refresh waits for its
                // callback.
                if (TextUtils.isEmpty(userInfo.getFullName())) {
                    UserController.updateUserInformation(new retrofit2.Callback<UserResult>() {
                        @Override
                        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                            UserResult result = response.body();
                            if (result == null) {
                                dismissLoginDialog();
                                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ArrayList<String> errors = result.getError();
                            if (errors != null && errors.size() > 0) {
                                String message = ErrorDatabase.getInstance(MainActivity.getInstance()).getContentFromCode(errors.get(0));
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(MainActivity.getInstance(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                //Setting secret key
                                SharedPreferences.Editor editor = MainActivity.getInstance().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                                editor.putString("SECRET_KEY", result.getSecretKey());
                                //Setting user info
                                UserArray.UserModel userModel = result.getData();
                                Gson gson = new Gson();
                                String jsUserInfo = gson.toJson(userModel);
                                editor.putString("USER_INFO_KEY", jsUserInfo).putBoolean("IS_SESSION_EXPIRED", false).apply();
                                // The updated user becomes global before the refresh steps below
                                // read it.
                                MainActivity.userInfo = result.getData();
                                MainActivity.userInfo.setPremiumUser(false);
                                if (MainActivity.getInstance() != null) {
                                    MainActivity.getInstance().subscribeTopicLogin();
                                }

                                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                                    MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                                }
                                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();

                                KhamPhaView khamPhaView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getKhamPhaView() : null;
                                if (khamPhaView != null) {
                                    khamPhaView.updateUserInfo();
                                }

                                // update user birthday to history
                                if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday())
                                        && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                                    //Delete birthday
                                    DatabaseEventHelper.deleteLocalBirthdayEventModel();
                                    //Create birthday model with date ....
                                    MainActivity.getInstance().createEventBirthday();
                                    //Birthday for horoscope
                                    String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(),
                                            "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                                    MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                                    //Load horoscope
                                    MainActivity.getInstance().loadDataHoroscope();
                                }
                                // create biorhythm
                                createBioRhythm();

                                HomeView homeView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getHomeView() : null;
                                if (homeView != null) {
                                    homeView.setUpBiorhythm();
                                    homeView.getFilmFollow(null, null, 0, "", false);
                                }
                                //NEW HOME
                                NewHomeView newHomeView = MainActivity.getInstance() != null
                                        ? MainActivity.getInstance().getNewHomeView()
                                        : null;
                                if (newHomeView != null) {
                                    newHomeView.setUpBiorhythm();
                                    newHomeView.getFilmFollow(null, null, 0, "", false);
                                }

                                if (MainActivity.getInstance().getEventFragment() != null) {
                                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                                }

                                // Local events are re-owned by the new user id, and then the event
                                // cache is rebuilt.
                                DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());
                                EventUtil.clearData();
                                EventUtil.init(MainActivity.getInstance().getApplicationContext());
                                MainActivity.getInstance().updateEventData();

                                //Gender
                                if (!MainActivity.userInfo.getGender().equals("")) {
                                    if (MainActivity.userInfo.getGender().equals("Nam")) {
                                        MainActivity.userConfig.setGender(0);
                                    } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                                        MainActivity.userConfig.setGender(1);
                                    } else {
                                        MainActivity.userConfig.setGender(2);
                                    }
                                }
                                //Updating initial config
                                Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                                // From here the steps match the Facebook branch of onResponse: the
                                // Facebook event import keyed by the id taken from the user name,
                                // the display-name lookup and the default FACEBOOK_CALENDAR_LIST
                                // entry.
                                dismissLoginDialog();
                                // load facebook calendar
                                final String accountId = Utils.getEmailFromSignal(MainActivity.userInfo.getUserName());
                                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                                if (!TextUtils.isEmpty(accountId)) {
                                    Log.e(TAG, "=====> facebook id: " + accountId);
                                    new GetAllFacebookEventAsyncTask(MainActivity.getInstance().
                                            getApplicationContext(), accessToken, accountId, new OnCompleteUpdateListener() {
                                        @Override
                                        public void onComplete(boolean isAdd) {
                                            if (isAdd) {
                                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                    EventUtil.clearData();
                                                    EventUtil.init(MainActivity.getInstance());
                                                    CalendarManager.init();
                                                    MainActivity.getInstance().updateEventData();
                                                    if (MainActivity.getInstance().getEventFragment() != null) {
                                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                    }
                                                }
                                            }
                                        }
                                    }).execute();
                                }

                                //get user name in facebook account first time login
                                final Context context = getActivity().getApplicationContext();
                                UserController.getFacebookName(new retrofit2.Callback<FacebookGetNameResult>() {
                                    @Override
                                    public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                                        FacebookGetNameResult result = response.body();
                                        if (result != null) {
                                            if (context == null || MainActivity.userInfo == null) {
                                                return;
                                            }
                                            String facebookName = result.name;

                                            //Get account list
                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                            }.getType();
                                            String jsonAccountName = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                                            Gson gson = new Gson();
                                            ArrayList<GetSignalListResult.SignalModel> listAccountName = gson.fromJson(jsonAccountName, type);
                                            if (listAccountName != null) {
                                                for (GetSignalListResult.SignalModel signalModel : listAccountName) {
                                                    if (!TextUtils.isEmpty(signalModel.getSignal()) &&
                                                            signalModel.getSignal().startsWith("facebook_")) {
                                                        signalModel.setName(facebookName);
                                                    }
                                                }
                                                String jsonSignalListChange = gson.toJson(listAccountName, type);
                                                if (!TextUtils.isEmpty(jsonSignalListChange)
                                                        && MainActivity.getInstance() != null) {
                                                    Utils.getSharedPreferences(context).edit()
                                                            .putString("LIST_ACCOUNT_NAME", jsonSignalListChange).apply();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                                        Log.e(TAG, "=======> error while get facebook name: " + t.getMessage());
                                    }
                                }, accountId, accessToken);

                                //Default: create facebook
                                String fullNameDefault = getString(R.string.title_event);
                                ArrayList<FacebookCalendarModel> listCalendar = new ArrayList<>();
                                listCalendar.add(new FacebookCalendarModel(fullNameDefault, true, 90));
                                FacebookCalendarListModel facebookCalendarListModel = new FacebookCalendarListModel(accountId, accessToken, listCalendar);
                                String jsonFbCalendar = new Gson().toJson(facebookCalendarListModel, FacebookCalendarListModel.class);
                                Utils.getSharedPreferences(MainActivity.getInstance())
                                        .edit()
                                        .putString("FACEBOOK_CALENDAR_LIST", jsonFbCalendar)
                                        .apply();
                                if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
                                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResult> call, Throwable t) {
                            dismissLoginDialog();
                            Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    }, secretKey, userInfo.getId(), userName, fullName, email, "",
                            avatar, userInfo.getStatus(), userInfo.getAddress(), userInfo.getPhone(), TimeUtils.getFacebookBirthday(birthday), Utils.getGender(gender),
                            userInfo.getRoleId(), firstName, lastName);
                } else {
                    // Full name already present: the user is applied directly, as in onResponse's
                    // else branch.
                    MainActivity.userInfo = userInfo;
                    MainActivity.userInfo.setPremiumUser(false);
                    AppDataManager.getInstance().setIsPremiumUser(MainActivity.userInfo.isPremiumUser());
                    HomeView homeView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getHomeView() : null;
                    KhamPhaView khamPhaView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getKhamPhaView() : null;
                    if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                        //show ads
                        if (homeView != null) {
                            homeView.showFBNativeAd();
                        }
                    } else {
                        //hide ads
                        if (homeView != null) {
                            homeView.hideFBNativeAd();
                        }
                        if (khamPhaView != null) {
                            khamPhaView.hideAdOnSettings();
                        }
                    }
                    if (appContext != null) {
                        Utils.getSharedPreferences(appContext).edit()
                                .putString("USER_INFO_KEY", jsonUserInfo).putBoolean("IS_SESSION_EXPIRED", false).commit();
                    }
                    if (khamPhaView != null) {
                        khamPhaView.updateUserInfo();
                    }
                    if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                        //Delete birthday event local
                        DatabaseEventHelper.deleteLocalBirthdayEventModel();
                        //Create birthday event local with new user info()
                        MainActivity.getInstance().createEventBirthday();
                        //Birthday for horoscope
                        String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                        MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                        //load data horoscope
                        MainActivity.getInstance().loadDataHoroscope();
                    }
                    CityModel cityModel = Utils.findCityModel(userInfo.getAddress());
                    if (cityModel != null) {
                        MainActivity.userConfig.setCityModel(cityModel);
                        MainActivity.getInstance().loadDataWeather(false);
                    }

                    DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());

                    if (MainActivity.getInstance() != null) {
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
                        homeView.getFilmFollow(null, null, 0, "", false);
                    }
                    //NEW HOME
                    NewHomeView newHomeView = MainActivity.getInstance() != null
                            ? MainActivity.getInstance().getNewHomeView()
                            : null;
                    if (newHomeView != null) {
                        newHomeView.setUpBiorhythm();
                        newHomeView.getFilmFollow(null, null, 0, "", false);
                    }

                    if (MainActivity.getInstance().getEventFragment() != null) {
                        MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                    }
                    //Gender
                    if (!TextUtils.isEmpty(MainActivity.userInfo.getGender())) {
                        if (MainActivity.userInfo.getGender().equals("Nam")) {
                            MainActivity.userConfig.setGender(0);
                        } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                            MainActivity.userConfig.setGender(1);
                        } else {
                            MainActivity.userConfig.setGender(2);
                        }
                    }
                    //Updating initial config
                    Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                    if (MainActivity.userInfo.getArrayPremium() != null &&
                            MainActivity.userInfo.getArrayPremium().size() > 0) {
                        // Same premium-expiry scheduling as in onResponse: the end time plus three
                        // days, rounded up to the next noon.
                        Calendar calEndTime = TimeUtils.convertString2Calendar(MainActivity.userInfo.getArrayPremium().get(0).getEndTime(),
                                "yyyy-MM-dd HH:mm:ss");
                        if (calEndTime != null) {
                            //plus 3 day
                            calEndTime.add(Calendar.DAY_OF_MONTH, 3);
                            //note: process date
                            if (calEndTime.get(Calendar.HOUR_OF_DAY) > 12 ||
                                    (calEndTime.get(Calendar.HOUR_OF_DAY) == 12
                                            && calEndTime.get(Calendar.MINUTE) > 0)) {
                                calEndTime.add(Calendar.DAY_OF_MONTH, 1);
                            }
                            calEndTime.set(Calendar.HOUR_OF_DAY, 12);
                            calEndTime.set(Calendar.MINUTE, 0);
                            calEndTime.set(Calendar.SECOND, 0);
                            calEndTime.set(Calendar.MILLISECOND, 0);
                            // User id times 1001 again, so user 12 gives 12012.
                            Utils.enablePremiumNotification(appContext, MainActivity.userInfo.getId() * 1001, calEndTime);
                        }
                    }
                    MainActivity.userInfo.setPremiumUser(false);
                    boolean isPremium = MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser();
                    AppDataManager.getInstance().setIsPremiumUser(isPremium);
                    // Refreshes the global add-account flag for this user before the success
                    // toast.
                    checkCanSeeDetailOrAddAccount();
                    Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_login_sucess), Toast.LENGTH_SHORT).show();
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().subscribeTopicLogin();
                    }
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                        MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                    }
                }
            }
        }
    }

    @Override
    public void loginFacebookFailed() {
        dismissLoginDialog();
        Toast.makeText(appContext, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginFacebookSuccess(String ipAddress) {
        Utils.setUserFirebaseAnalytic(getContext());
    }
    //endregion

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("Thêm tài khoản");
        // The back, Google and Facebook rows all route to onClick in this class. The title is set
        // here in code.
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.layout_google).setOnClickListener(this);
        view.findViewById(R.id.layout_facebook).setOnClickListener(this);
    }

    /**
     * Must be called before the Facebook row is used, because signInFacebook registers callbacks
     * only on this manager.
     */
    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    /**
     * Handles the login flows that run without a signed-in user, plus Google account-addition
     * results. It is created in onCreateView with this object as its listener.
     */
    private LVLoginManager lvLoginManager;

    @Override
    public void onClick(View view) {
        // Dispatches the three rows. The Facebook row first clears onClickGoogle so that
        // onActivityResult offers the Facebook result to lvLoginManager. It then requires a
        // network. With no signed-in user it asks the user to log in first; otherwise it starts
        // linking through signInFacebook.
        switch (view.getId()) {
            case R.id.btn_back:
                // Allowing state loss lets the back button close the dialog even after the host
                // has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.layout_google:
                clickGoogle();
                break;
            case R.id.layout_facebook:
                this.onClickGoogle = false;
                if (NetworkController.isNetworkConnected(getActivity())) {
                    // Linking needs a signed-in user. "Có" opens the login-method chooser, and
                    // "Không" only closes the prompt.
                    if (MainActivity.userInfo == null) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Lịch Việt")
                                .setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
                                .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showViewLogin();
                                    }
                                })
                                .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        signInFacebook();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Starts the Google link. With a signed-in user it sets onClickGoogle. It then opens the
     * account picker directly when GlobalData.isCanSeeDetailOrAddAccount allows it, or otherwise
     * only after the upgrade dialog reports a watched ad. Without a user it asks the user to log
     * in. It is public so the host can trigger it, and onViewCreated calls it when the flag was
     * preset.
     */
    public void clickGoogle() {
        if (MainActivity.userInfo != null) {
            // Set before the picker opens, so onActivityResult handles the picker and sign-in
            // results itself instead of offering them to lvLoginManager.
            this.onClickGoogle = true;
            if (GlobalData.isCanSeeDetailOrAddAccount) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A new credential is made on every attempt, so an account chosen earlier is
                    // not carried over. The exponential back-off applies to its token requests.
                    mCredential = GoogleAccountCredential.usingOAuth2(
                            getActivity().getApplicationContext(), Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
                            .setBackOff(new ExponentialBackOff());
                    chooseAccount();
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The upgrade path needs the network. Without it only a toast is shown and no
                    // picker opens.
                    if (NetworkController.isNetworkConnected(getActivity())) {
                        // The picker opens only from onWatched. Closing the upgrade dialog any
                        // other way leaves the flow stopped.
                        EventUtil.showUpgradeProDialog(getActivity(), new OnWatchedAdsListener() {
                            @Override
                            public void onWatched() {
                                mCredential = GoogleAccountCredential.usingOAuth2(
                                        getActivity().getApplicationContext(), Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
                                        .setBackOff(new ExponentialBackOff());
                                chooseAccount();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Lịch Việt")
                        .setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
                        .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showViewLogin();
                            }
                        })
                        .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    private void showViewLogin() {
        // Clears the Google flag, so the result of whichever login the user picks is offered to
        // lvLoginManager first.
        this.onClickGoogle = false;
        if (MainActivity.getInstance() != null) {
            // The chooser reports the method and, for a phone login, the dial code, the country
            // value and the ISO code. Each branch first checks the activity and the network.
            MainActivity.getInstance().chooseWayLogin(getActivity(), new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(final LoginMethod loginMethod, String dialCode, String country, String code) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (NetworkController.isNetworkConnected(getActivity())) {
                            if (loginMethod == LoginMethod.FACEBOOK) {
                                //Handle login facebook
                                signInFacebook();
                            } else if (loginMethod == LoginMethod.PHONE_NUMBER) {
                                // Inside MainActivity the phone login is handed to
                                // MainActivity.phoneLogin. In any other host this dialog runs
                                // checkPhone itself, passing the value named country as the phone
                                // number.
                                if (getActivity() != null && getActivity() instanceof MainActivity) {
                                    if (MainActivity.getInstance() != null) {
                                        MainActivity.getInstance().phoneLogin(dialCode, country, code);
                                    }
                                } else {
                                    //Handle login phone
                                    checkPhone(dialCode, country, code);
                                }
                            } else if (loginMethod == LoginMethod.GOOGLE) {
                                // Google login goes through lvLoginManager after isLoginByPhone is
                                // cleared.
                                loginByGoogle();
                            }
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the server what the number already has, then picks the next screen. The branches are
     * tested in order. Not registered and no password shows the register notice. Registered with
     * no password and no Facebook or Google id starts phone verification. Registered with a
     * password opens LoginByPhoneActivity. Registered with a Facebook or Google id tells the user
     * to use that login. For example, a number that is not registered but has a password matches
     * none of these and gets the generic error.
     */
    public void checkPhone(final String dialCode, final String phoneNumber, final String code) {
        showProgressDialog();
        UserController.checkPhone(new retrofit2.Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                // Closed first, so every branch below, including the error toasts, leaves no
                // spinner behind.
                dismissProgressDialog();
                // A null response or body falls through to the generic error toast.
                final ResponseCheckPhone responseCheckPhone = response != null ? response.body() : null;
                if (responseCheckPhone != null) {
                    if (responseCheckPhone.getData() != null) {
                        ResponseCheckPhone.DataResponseCheckPhone dataResponseCheckPhone = responseCheckPhone.getData();
                        boolean hasPassword = dataResponseCheckPhone.isHasPassword();
                        boolean isRegistered = dataResponseCheckPhone.isRegistered();
                        boolean hasFacebookId = dataResponseCheckPhone.isHasFbId();
                        boolean hasGoogleId = dataResponseCheckPhone.isHasGgId();
                        if (!isRegistered && !hasPassword) {
                            //Show dialog
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                        getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                            @Override
                                            public void onDismissAlertDialog() {
                                                showViewLogin();
                                            }
                                        });
                            }
                        } else if (isRegistered && !hasPassword && !hasFacebookId && !hasGoogleId) {
                            // Phone verification is skipped when MainActivity is missing or
                            // reports getStopVerifyPhoneOtp() == 1. The user then sees the service
                            // error and returns to the login chooser.
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // Set before launching, so onActivityResult skips
                                    // lvLoginManager and the request-99 result goes on to
                                    // loginByPhone.
                                    isLoginByPhone = true;
                                    List<AuthUI.IdpConfig> providers = new ArrayList<>();
                                    // FirebaseUI's phone screen is pre-filled with the dial code
                                    // and number joined into one string. Its result arrives as
                                    // request 99.
                                    providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(dialCode + phoneNumber)
                                            .build());
                                    startActivityForResult(
                                            AuthUI.getInstance()
                                                    .createSignInIntentBuilder()
                                                    .setAvailableProviders(providers)
                                                    .build(),
                                            99);
                                }
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                            getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                            @Override
                                            public void onDismissAlertDialog() {
                                                showViewLogin();
                                            }
                                        });
                                }
                            }
                        } else if (isRegistered && hasPassword) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                //Handle after register update template login phone
                                Intent intent = new Intent(getActivity(), LoginByPhoneActivity.class);
                                // type_login 1 is sent together with the number, the codes and the
                                // Facebook and Google flags. dial_code is taken from MainActivity,
                                // not from the parameters.
                                intent.putExtra("type_login", 1);
                                intent.putExtra("phone_number", phoneNumber);
                                intent.putExtra("country_code", dialCode);
                                intent.putExtra("country_code_iso", code);
                                intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                                intent.putExtra("has_fb_id", dataResponseCheckPhone.isHasFbId());
                                intent.putExtra("has_google_id", dataResponseCheckPhone.isHasGgId());
                                // The result arrives as request 1006, whose extras decide whether
                                // to finish the login or switch to another method.
                                startActivityForResult(intent, 1006);
                            }
                        } else if (isRegistered && (hasFacebookId || hasGoogleId)) {
                            // A number tied to a Facebook or Google login gets a notice, and then
                            // the login chooser again.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                        getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                            @Override
                                            public void onDismissAlertDialog() {
                                                showViewLogin();
                                            }
                                        });
                            }
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                // A failed check only closes the spinner and logs; the user sees no message.
                dismissProgressDialog();
                Log.e(ResponseCheckPhone.class.getSimpleName(), "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_API_SECRET_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    private void loginByGoogle() {
        // Cleared so that onActivityResult offers the Google result to lvLoginManager, which
        // happens only while onClickGoogle is also false.
        isLoginByPhone = false;
        lvLoginManager.loginByGoogle(this);
    }

    /**
     * Lets the host start the Google link automatically: set it before the dialog is shown, and
     * onViewCreated calls clickGoogle.
     */
    public void setOnClickGoogle(boolean onClickGoogle) {
        this.onClickGoogle = onClickGoogle;
    }

    private void signInFacebook() {
        // The current Facebook token is cleared first, so the login starts without the previous
        // session's token.
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.setCurrentAccessToken(null);
        }
        // Cleared so that the Facebook activity result is offered to lvLoginManager.
        isLoginByPhone = false;
        // With a signed-in user this links a Facebook account: this object becomes the
        // LoginManager callback, and onSuccess carries on. Without a user the full login is handed
        // to lvLoginManager, and only when a callback manager was supplied.
        if (MainActivity.userInfo != null) {
            if (callbackManager != null) {
                LoginManager.getInstance().registerCallback(callbackManager, this);
            }
            // Read permissions come from Constant.FACEBOOK_PERMISSIONS. The result reaches
            // onSuccess, onCancel or onError through callbackManager.
            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(Constant.FACEBOOK_PERMISSIONS));
        } else {
            if (callbackManager != null) {
                lvLoginManager.loginFacebook(callbackManager, this);
            }
        }
    }

    /**
     * Shows the account picker of the Google calendar credential.
     */
    private void chooseAccount() {
        // The chosen account arrives in onActivityResult as REQUEST_ACCOUNT_PICKER and is passed
        // to selectAccount.
        startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    }

    /**
     * Builds a Google sign-in for the picked email with profile, email and calendar scopes and an
     * offline server auth code. It then launches the sign-in screen as request 12345.
     */
    private void selectAccount(String email) {
        String webClientId = getString(R.string.server_client_id);
        // requestServerAuthCode with true forces the consent step, so the code can be exchanged
        // for a refresh token. setAccountName limits the sign-in to the picked account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestServerAuthCode(webClientId, true)
                .setAccountName(email)
                .requestScopes(new Scope("https://www.googleapis.com/auth/calendar")
                        , new Scope("https://www.googleapis.com/auth/userinfo.profile")
                        , new Scope("https://www.googleapis.com/auth/userinfo.email"))
                .build();
        // An activity can auto-manage only one GoogleApiClient per client id. The previous client
        // is therefore released, and MainActivity is asked to disconnect its own, before
        // enableAutoManage runs again.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
        }
        MainActivity.getInstance().disconnectGoogleApiClient();
        // enableAutoManage ties the client to the activity's lifecycle and sends connection
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, 12345);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: after clickGoogle, onClickGoogle is true, so the picker result skips
        // lvLoginManager and reaches case REQUEST_ACCOUNT_PICKER.
        if (!isLoginByPhone && !onClickGoogle) {
            if (lvLoginManager.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        switch (requestCode) {
            // phone number verification
            case 99:
                // Runs whenever FirebaseUI returns data, whatever the result code. The signed-in
                // Firebase user's phone number and a force-refreshed ID token are used for the
                // server login.
                if (data != null) {
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                    final String phone = firebaseUser.getPhoneNumber();
                    // getIdToken(true) asks for a fresh token instead of a cached one. A
                    // cancellation sends the user back to the login chooser, and a failed task
                    // does nothing.
                    firebaseUser.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isCanceled()) {
                                showViewLogin();
                            } else {
                                if (task.isSuccessful()) {
                                    GetTokenResult getTokenResult = task.getResult();
                                    final String idToken = getTokenResult.getToken();
                                    if (TextUtils.isEmpty(idToken)) {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        //Login by phone api login
                                        if (isLoginByPhone) {
                                            // Reset before the call, so a repeated completion does
                                            // not log in twice. loginByPhone receives the phone
                                            // number as its first argument and an empty "from"
                                            // value.
                                            isLoginByPhone = false;
                                            loginByPhone(phone, "", idToken);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            // login by phone screen
            case 1006:
                // MainActivity's isShowingUpdateAccount flag is cleared on every 1006 result,
                // before the result code is checked.
                if (MainActivity.getInstance() != null && MainActivity.getInstance().isShowingUpdateAccount) {
                    MainActivity.getInstance().isShowingUpdateAccount = false;
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.hasExtra("type_login")) {
                            int typeLogin = data.getIntExtra("type_login", Activity.RESULT_CANCELED);
                            // Types 1, 2 and 3 mean the login finished in LoginByPhoneActivity.
                            // The user JSON is applied through loginByPhoneSuccessful only when
                            // signup, secretKey and max_devices are all present; if any is
                            // missing, nothing happens.
                            if (typeLogin == 1 || typeLogin == 2 || typeLogin == 3) {
                                // Marks the phone flow, so later results keep bypassing
                                // lvLoginManager.
                                isLoginByPhone = true;
                                if (data.hasExtra("data_user")) {
                                    UserArray.UserModel userModel = new Gson().fromJson(data.getStringExtra("data_user"),
                                            UserArray.UserModel.class);
                                    if (data.hasExtra("signup") && data.hasExtra("secretKey") && data.hasExtra("max_devices")) {
                                        loginByPhoneSuccessful(userModel, data.getStringExtra("status"),
                                                data.getBooleanExtra("signup", false), data.getStringExtra("secretKey"));
                                    }
                                }
                            }
                        } else {
                            showViewLogin();
                        }
                    } else {
                        showViewLogin();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        if (data.hasExtra("type_login")) {
                            int typeLogin = data.getIntExtra("type_login", Activity.RESULT_CANCELED);
                            String typeOtherLogin = data.getStringExtra("type_other_login");
                            switch (typeLogin) {
                                case 1:
                                    if (data.hasExtra("not_login")) {
                                        showViewLogin();
                                    } else {
                                        if (typeOtherLogin.equals("facebook")) {
                                            signInFacebook();
                                        } else if (typeOtherLogin.equals("google")) {
                                            loginByGoogle();
                                        }
                                    }
                                    break;
                                case 5:
                                    if (typeOtherLogin.equals("facebook")) {
                                        signInFacebook();
                                    } else if (typeOtherLogin.equals("google")) {
                                        loginByGoogle();
                                    }
                                    break;
                            }
                        }
                    }
                } else {
                    // Any other result code sends the user back to the chooser.
                    showViewLogin();
                }
                break;
            case REQUEST_ACCOUNT_PICKER: {
                // A cancelled picker or missing extras leave the flow stopped. Otherwise the
                // account name from AccountManager.KEY_ACCOUNT_NAME goes to selectAccount.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    selectAccount(accountName);
                }
                break;
            }
            // google sign in of the selected account
            case 12345:
                // Google sign-in result. A success with an account keeps the email, photo URL and
                // server auth code. If an app session key exists, the code is then exchanged in
                // the background, and the account is either added as a new signal or re-enabled if
                // the server already has it. A failed sign-in shows a toast.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    if (acct != null) {
                        final String email = acct.getEmail();
                        // The avatar stays null when the account has no photo and becomes the
                        // photo URL string otherwise.
                        String avatar = null;
                        if (acct.getPhotoUrl() != null) {
                            avatar = acct.getPhotoUrl() == null ? "" : acct.getPhotoUrl().toString();
                        }
                        // Stored in a field because the REQUEST_AUTHORIZATION path needs it
                        // later.
                        authCode = acct.getServerAuthCode();
                        final String finalAvatar = avatar;
                        final String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
                        // Without SECRET_KEY there is no app session to attach the account to, so
                        // nothing else happens.
                        if (!TextUtils.isEmpty(secretKey)) {
                            //get access token
                            showGetTokenDialog();
                            // A local appContext shadows the field for the background task and its
                            // callbacks. It is taken while the activity is still attached.
                            final Context appContext = getActivity().getApplicationContext();
                            // Runs the code exchange off the main thread. It loads
                            // client_secret.json from assets, builds an offline authorization-code
                            // flow for the calendar scopes, and returns the refresh token, or null
                            // on IOException.
                            AsyncTask<Void, Void, String> getTokenTask = new AsyncTask<Void, Void, String>() {
                                @Override
                                protected String doInBackground(Void... voids) {
                                    if (appContext == null) {
                                        return null;
                                    }
                                    String accessToken = null;
                                    try {
                                        GoogleClientSecrets clientSecrets;
                                        // try-with-resources closes the asset stream once the
                                        // secrets are parsed.
                                        try (InputStream is = appContext.getAssets().open("client_secret.json")) {
                                            clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(),
                                                    new BufferedReader(new InputStreamReader(is)));
                                        }
                                        GoogleAuthorizationCodeFlow flow = new GoogleAuthorizationCodeFlow.Builder(new NetHttpTransport(),
                                                JacksonFactory.getDefaultInstance(), clientSecrets, Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
                                                .setApprovalPrompt("force")
                                                .setAccessType("offline")
                                                .build();
                                        // The auth code is exchanged with grant type
                                        // authorization_code. Offline access is what lets Google
                                        // include a refresh token in the response.
                                        GoogleTokenResponse token = flow.newTokenRequest(authCode)
                                                .set("access_type", "offline")
                                                .set("approval_prompt", "force")
                                                .setGrantType("authorization_code")
                                                .execute();
                                        // The local named accessToken holds the refresh token,
                                        // which the server receives as the account's token. It is
                                        // null when the response carries none.
                                        accessToken = token.getRefreshToken();
                                    } catch (IOException e) {
                                        Log.e(TAG, "=======> fail to get accessToken");
                                        e.printStackTrace();
                                    }
                                    return accessToken;
                                }

                                @Override
                                protected void onPostExecute(String token) {
                                    Log.e(TAG, "Access token retrieved");
                                    dismissTokenDialog();
                                    if (!TextUtils.isEmpty(token)) {
                                        showProgressDialog();
                                        //Add account
                                        UserController.addSignal(new retrofit2.Callback<SimpleResult>() {
                                            @Override
                                            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                                // addSignal is sent the session key, the email, the
                                                // Google signal type, the token and a sync flag of
                                                // 1.
                                                SimpleResult result = response.body();
                                                dismissProgressDialog();
                                                if (appContext != null) {
                                                    if (result != null) {
                                                        ArrayList<String> errorCodes = result.getError();
                                                        // On status "1" the local account list is upserted:
                                                        // an entry with the same signal is replaced, and
                                                        // otherwise the new one is appended. With saved
                                                        // signals A and B, adding B replaces the second
                                                        // entry and leaves two; adding C appends a third.
                                                        if ("1".equals(result.getStatus())) {
                                                            //Get account list
                                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                            }.getType();
                                                            String jsonAccountName = Utils.getSharedPreferences(appContext).getString("LIST_ACCOUNT_NAME", "");
                                                            Gson gson = new Gson();
                                                            ArrayList<GetSignalListResult.SignalModel> listAccountNameSync = new ArrayList<>();
                                                            // An empty string is not parsed, and a null parse
                                                            // result is replaced by an empty list, so the loop
                                                            // below always has a list.
                                                            if (!TextUtils.isEmpty(jsonAccountName)) {
                                                                listAccountNameSync = gson.fromJson(jsonAccountName, type);
                                                            }
                                                            if (listAccountNameSync == null) {
                                                                listAccountNameSync = new ArrayList<>();
                                                            }
                                                            boolean isContainAccount = false;
                                                            // The new entry carries the current user id, so
                                                            // MainActivity.userInfo must be set for this step.
                                                            GetSignalListResult.SignalModel newSign = new GetSignalListResult.SignalModel(email,
                                                                    GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), MainActivity.userInfo.getId(), token, 1);
                                                            if (!TextUtils.isEmpty(finalAvatar)) {
                                                                newSign.setPhotoUri(finalAvatar);
                                                            }
                                                            for (int i = 0; i < listAccountNameSync.size(); i++) {
                                                                if (TextUtils.equals(listAccountNameSync.get(i).getSignal(), newSign.getSignal())) {
                                                                    isContainAccount = true;
                                                                    listAccountNameSync.set(i, newSign);
                                                                    break;
                                                                }
                                                            }

                                                            if (!isContainAccount) {
                                                                listAccountNameSync.add(newSign);
                                                            }
                                                            Utils.getSharedPreferences(appContext).edit()
                                                                    .putString("LIST_ACCOUNT_NAME", gson.toJson(listAccountNameSync, type)).apply();
                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                Toast.makeText(getActivity(), "Thêm tài khoản thành công", Toast.LENGTH_SHORT).show();
                                                            }
                                                            // The credential is pointed at the new email, and
                                                            // MakeRequestTask imports its calendars. That task's
                                                            // onPostExecute removes this dialog.
                                                            isNeedToUpdate = true;
                                                            mCredential.setSelectedAccountName(email);
                                                            new MakeRequestTask(mCredential, email).execute();
                                                            // add mission
                                                            QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
                                                                @Override
                                                                public void onAddMissionSuccess(int missionId) {
                                                                    // Mission 32 is reported through QuaTangUtils. On
                                                                    // success the toast names the reward and title, and
                                                                    // any exception from building it is caught.
                                                                    GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                                                                    if (phanThuongModel != null) {
                                                                        try {
                                                                            Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(),
                                                                                    phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onAddMissionError(int missionId) {

                                                                }
                                                            });
                                                            // The event cache and both calendar menus are
                                                            // rebuilt at once, while the import keeps running in
                                                            // the background.
                                                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                                EventUtil.clearData();
                                                                EventUtil.init(MainActivity.getInstance());
                                                                CalendarManager.init();
                                                                MainActivity.getInstance().updateEventData();
                                                                if (MainActivity.getInstance().getEventFragment() != null) {
                                                                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                                    MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
                                                                }
                                                            }
                                                        } else {
                                                            // Only a response with error codes shows a message;
                                                            // a non-success status without codes ends silently.
                                                            if (errorCodes != null && errorCodes.size() > 0 && appContext != null) {
                                                                String errorMessage = ErrorDatabase.getInstance(appContext).getContentFromCode(errorCodes.get(0));
                                                                if (!TextUtils.isEmpty(errorMessage)) {
                                                                    Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (appContext != null) {
                                                            Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SimpleResult> call, Throwable t) {
                                                Log.e(TAG, "==============> error while add signal: " + t.getMessage());
                                                dismissProgressDialog();
                                                if (appContext != null) {
                                                    Toast.makeText(appContext, appContext.getString(R.string.msg_error_default),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, secretKey, email, GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), token, 1);
                                    } else {
                                        showProgressDialog();
                                        //Account already added: turn on its event sync
                                        UserController.getSignal(new retrofit2.Callback<GetSignalResult>() {
                                            // Fetches the saved signal for the email. Errors show
                                            // a message. A found signal is edited with sync set to
                                            // 1 and its stored access token. A missing signal
                                            // shows the generic error.
                                            @Override
                                            public void onResponse(Call<GetSignalResult> call, Response<GetSignalResult> response) {
                                                GetSignalResult result = response.body();
                                                if (result != null) {
                                                    // The spinner closes when the fetch returns, and
                                                    // editSignal below runs without it.
                                                    dismissProgressDialog();
                                                    ArrayList<String> errorCodes = result.getError();
                                                    if (errorCodes != null && errorCodes.size() > 0) {
                                                        if (appContext != null) {
                                                            String errorMessage = ErrorDatabase.getInstance(appContext).getContentFromCode(errorCodes.get(0));
                                                            if (!TextUtils.isEmpty(errorMessage)) {
                                                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    } else {
                                                        final GetSignalListResult.SignalModel signalModel = result.getData();
                                                        if (signalModel != null) {
                                                            UserController.editSignal(new retrofit2.Callback<SimpleResult>() {
                                                                @Override
                                                                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                                                    dismissProgressDialog();
                                                                    SimpleResult editResult = response.body();
                                                                    // A null edit body shows the generic error and
                                                                    // stops.
                                                                    if (editResult == null) {
                                                                        if (appContext != null) {
                                                                            Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                        }
                                                                        return;
                                                                    }
                                                                    ArrayList<String> editErrorCodes = editResult.getError();
                                                                    if (editErrorCodes != null && editErrorCodes.size() > 0) {
                                                                        if (appContext != null) {
                                                                            String errorMessage = ErrorDatabase.getInstance(appContext).getContentFromCode(editErrorCodes.get(0));
                                                                            if (!TextUtils.isEmpty(errorMessage)) {
                                                                                Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    } else if (appContext != null) {
                                                                        // On success the signal is marked as syncing and
                                                                        // upserted into the local list.
                                                                        Toast.makeText(appContext, "Thêm tài khoản thành công", Toast.LENGTH_SHORT).show();
                                                                        //Get account list
                                                                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                                        }.getType();
                                                                        String jsonAccountName = Utils.getSharedPreferences(appContext).getString("LIST_ACCOUNT_NAME", "");
                                                                        Gson gson = new Gson();
                                                                        ArrayList<GetSignalListResult.SignalModel> listAccountNameSync = new ArrayList<>();
                                                                        if (!TextUtils.isEmpty(jsonAccountName)) {
                                                                            listAccountNameSync = gson.fromJson(jsonAccountName, type);
                                                                        }
                                                                        if (listAccountNameSync == null) {
                                                                            listAccountNameSync = new ArrayList<>();
                                                                        }
                                                                        // isSynced records whether the saved entry already
                                                                        // had sync on. If sync was off, or the entry was
                                                                        // absent, the list is saved and MakeRequestTask
                                                                        // imports the events, closing the dialog when done.
                                                                        // If sync was already on, the list is not rewritten
                                                                        // and the dialog closes at once. For example, a
                                                                        // saved entry with sync 0 leads to an import, and
                                                                        // one with sync 1 leads to an immediate dismiss.
                                                                        signalModel.setSyncEvent(1);
                                                                        boolean isContainAccount = false;
                                                                        boolean isSynced = false;
                                                                        for (int i = 0; i < listAccountNameSync.size(); i++) {
                                                                            GetSignalListResult.SignalModel savedModel = listAccountNameSync.get(i);
                                                                            if (TextUtils.equals(savedModel.getSignal(), signalModel.getSignal())) {
                                                                                isSynced = savedModel.getSyncEvent() == 1;
                                                                                listAccountNameSync.set(i, signalModel);
                                                                                isContainAccount = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                        // add mission
                                                                        QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
                                                                            @Override
                                                                            public void onAddMissionSuccess(int missionId) {
                                                                                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                                                                                if (phanThuongModel != null) {
                                                                                    try {
                                                                                        Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(),
                                                                                                phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onAddMissionError(int missionId) {

                                                                            }
                                                                        });
                                                                        // An account not yet in the list is appended after
                                                                        // the mission report.
                                                                        if (!isContainAccount) {
                                                                            listAccountNameSync.add(signalModel);
                                                                        }
                                                                        // Example: with no saved entry, isSynced is false,
                                                                        // so the list is saved and the import starts.
                                                                        if (!isSynced) {
                                                                            Utils.getSharedPreferences(appContext).edit()
                                                                                    .putString("LIST_ACCOUNT_NAME", gson.toJson(listAccountNameSync, type)).apply();
                                                                            isNeedToUpdate = true;
                                                                            mCredential.setSelectedAccountName(email);
                                                                            new MakeRequestTask(mCredential, email).execute();
                                                                            // The return leaves dismissal to MakeRequestTask, so
                                                                            // the dialog stays up while events import.
                                                                            return;
                                                                        }
                                                                        dismissAllowingStateLoss();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(Call<SimpleResult> call, Throwable t) {
                                                                    Log.e(TAG, "=========> error while edit signal: " + t.getMessage());
                                                                    dismissProgressDialog();
                                                                    if (appContext != null) {
                                                                        Toast.makeText(appContext, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            }, secretKey, signalModel.getSignal(), 2, signalModel.getAccessToken(), 1);
                                                        } else if (appContext != null) {
                                                            dismissProgressDialog();
                                                            Toast.makeText(appContext, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                } else {
                                                    // A null body only closes the spinner, without a
                                                    // message.
                                                    dismissProgressDialog();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetSignalResult> call, Throwable t) {
                                                Log.e(TAG, "============> fail to get signal: " + t.getMessage());
                                                dismissProgressDialog();
                                                try {
                                                    if (appContext != null) {
                                                        Toast.makeText(appContext, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, secretKey, email);
                                    }

                                }
                            };
                            // execute runs the exchange on AsyncTask's serial executor, so it
                            // queues behind other AsyncTasks started with execute.
                            getTokenTask.execute();
                        }
                    }
                } else {
                    // Shown when the sign-in failed or returned no result.
                    Toast.makeText(getActivity(), "Tài khoản Google của bạn hiện không thể đăng nhập. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Result of the consent screen started from MakeRequestTask.onCancelled. A fresh
            // auth code is exchanged, the account is updated through editSignal, and then it is
            // imported anew.
            case REQUEST_AUTHORIZATION:
                // Only an approved consent proceeds. It needs both the auth code kept from request
                // 12345 and the session key.
                if (resultCode == Activity.RESULT_OK) {
                    final String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
                    if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(secretKey)) {
                        //add account to server
                        showGetTokenDialog();
                        AsyncTask<Void, Void, String> getTokenTask = new AsyncTask<Void, Void, String>() {
                            @Override
                            protected String doInBackground(Void... voids) {
                                String accessToken = null;
                                try {
                                    // The stored code was already exchanged and is single-use, so
                                    // a silent sign-in fetches a fresh one; if it fails, the old
                                    // code is tried.
                                    if (mGoogleApiClient != null) {
                                        // await blocks until the silent sign-in finishes, which is
                                        // allowed here because doInBackground runs on a worker
                                        // thread.
                                        GoogleSignInResult signInResult = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient).await();
                                        if (signInResult != null && signInResult.isSuccess() && signInResult.getSignInAccount() != null) {
                                            authCode = signInResult.getSignInAccount().getServerAuthCode();
                                        }
                                    }
                                    GoogleClientSecrets clientSecrets;
                                    try (InputStream is = getActivity().getAssets().open("client_secret.json")) {
                                        clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(),
                                                new BufferedReader(new InputStreamReader(is)));
                                    }
                                    GoogleAuthorizationCodeFlow flow = new GoogleAuthorizationCodeFlow.Builder(new NetHttpTransport(),
                                            JacksonFactory.getDefaultInstance(), clientSecrets, Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
                                            .setApprovalPrompt("force")
                                            .setAccessType("offline")
                                            .build();
                                    // Same offline authorization-code exchange as in the sign-in
                                    // branch; an IOException ends it with a null token.
                                    GoogleTokenResponse token = flow.newTokenRequest(authCode)
                                            .set("access_type", "offline")
                                            .set("approval_prompt", "force")
                                            .setGrantType("authorization_code")
                                            .execute();
                                    accessToken = token.getRefreshToken();
                                } catch (IOException e) {
                                    Log.e(TAG, "=======> fail to get accessToken");
                                    e.printStackTrace();
                                }
                                return accessToken;
                            }

                            @Override
                            protected void onPostExecute(String token) {
                                Log.e(TAG, "Access token retrieved");
                                dismissTokenDialog();
                                // A token updates the existing signal through editSignal, with the
                                // same arguments addSignal takes. An empty token shows the generic
                                // error.
                                if (!TextUtils.isEmpty(token)) {
                                    showProgressDialog();
                                    UserController.editSignal(new retrofit2.Callback<SimpleResult>() {
                                        @Override
                                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                            SimpleResult result = response.body();
                                            dismissProgressDialog();
                                            if (result != null) {
                                                ArrayList<String> errorCodes = result.getError();
                                                if ("1".equals(result.getStatus())) {
                                                    //Get account list
                                                    Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                    }.getType();
                                                    String jsonAccountNameList = Utils.getSharedPreferences(getActivity()).getString("LIST_ACCOUNT_NAME", "");
                                                    Gson gson = new Gson();
                                                    ArrayList<GetSignalListResult.SignalModel> listAccountName = new ArrayList<>();
                                                    if (!TextUtils.isEmpty(jsonAccountNameList)) {
                                                        listAccountName = gson.fromJson(jsonAccountNameList, type);
                                                    }
                                                    if (listAccountName == null) {
                                                        listAccountName = new ArrayList<>();
                                                    }
                                                    boolean isContainAccount = false;
                                                    // The account name comes from the credential, which
                                                    // was set to the failing account's email before
                                                    // MakeRequestTask ran.
                                                    GetSignalListResult.SignalModel newSign = new GetSignalListResult.SignalModel(mCredential.getSelectedAccountName(),
                                                            GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), MainActivity.userInfo.getId(), token, 1);
                                                    // Same upsert by signal as in the sign-in branch: a
                                                    // matching entry is replaced, otherwise the new one
                                                    // is appended.
                                                    for (int i = 0; i < listAccountName.size(); i++) {
                                                        if (TextUtils.equals(listAccountName.get(i).getSignal(), newSign.getSignal())) {
                                                            isContainAccount = true;
                                                            listAccountName.set(i, newSign);
                                                            break;
                                                        }
                                                    }
                                                    if (!isContainAccount) {
                                                        listAccountName.add(newSign);
                                                    }
                                                    Utils.getSharedPreferences(getActivity()).edit()
                                                            .putString("LIST_ACCOUNT_NAME", gson.toJson(listAccountName, type)).apply();
                                                    isNeedToUpdate = true;
                                                    // The import uses the credential's selected account,
                                                    // so the same email is read again.
                                                    new MakeRequestTask(mCredential, mCredential.getSelectedAccountName()).execute();
                                                    // add mission
                                                    QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
                                                        @Override
                                                        public void onAddMissionSuccess(int missionId) {
                                                            GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                                                            if (phanThuongModel != null) {
                                                                Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(),
                                                                        phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onAddMissionError(int missionId) {

                                                        }
                                                    });
                                                } else {
                                                    // Errors are shown only while the activity is alive;
                                                    // ErrorDatabase maps the first code.
                                                    if (errorCodes != null && errorCodes.size() > 0 && getActivity() != null &&
                                                            !getActivity().isFinishing()) {
                                                        String errorMessage = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errorCodes.get(0));
                                                        if (!TextUtils.isEmpty(errorMessage)) {
                                                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<SimpleResult> call, Throwable t) {
                                            Log.e(TAG, "==============> error while add signal: " + t.getMessage());
                                            // If the activity is gone, the callback returns before
                                            // closing the spinner or showing a toast.
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }
                                            dismissProgressDialog();
                                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                        }
                                    }, secretKey, mCredential.getSelectedAccountName(), GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), token, 1);
                                } else {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        getTokenTask.execute();
                    }
                }
                break;
        }
    }

    /**
     * Adds the signed-in user's own biorhythm entry to the local event store. The birthday is
     * converted from yyyy-MM-dd HH:mm:ss into dd/MM/yyyy, with leading zeros. With no user, an
     * empty birthday or the all-zero placeholder, nothing is inserted.
     */
    public void createBioRhythm() {
        if (MainActivity.userInfo != null) {
            String bornDate = MainActivity.userInfo.getBirthday();
            if (!TextUtils.isEmpty(bornDate) && !"0000-00-00 00:00:00".equals(bornDate)) {
                String bornDateStr = TimeUtils.convertDateToDate(bornDate, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                User user = new User("Bản thân", bornDateStr);
                EventModel eventMoel = new EventModel(user);
                // The id -1 and change type 0 are set before the insert. The login refreshes call
                // this method right after the birthday event was replaced.
                eventMoel.setId(-1);
                eventMoel.setChangeType(0);
                DatabaseEventHelper.insertEvent(eventMoel);
            }
        }
    }

    /**
     * Logs in with the phone credentials. Both callers pass a phone number as the first argument.
     * "from" is empty on the first try and a chosen user id afterwards. Several matching accounts
     * open the chooser, exactly one is applied through loginByPhoneSuccessful, and none shows the
     * login error.
     */
    private void loginByPhone(String otp, String from, final String accessToken) {
        showLoginDialog();
        //Call login with otp
        UserController.loginByPhone(new retrofit2.Callback<LoginByPhoneResult>() {
            @Override
            public void onResponse(Call<LoginByPhoneResult> call, Response<LoginByPhoneResult> response) {
                LoginByPhoneResult lvLoginByPhoneResult = response.body();
                // Closed before any branch, so every outcome leaves the login spinner down.
                dismissLoginDialog();
                if (lvLoginByPhoneResult != null) {
                    ArrayList<String> errorCodes = lvLoginByPhoneResult.getError();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (errorCodes != null && errorCodes.size() > 0) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                String errorMessage = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errorCodes.get(0));
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Example: two returned accounts open the chooser; choosing the one
                            // with id 15 calls loginByPhone again with that user's phone and "15"
                            // as "from".
                            List<UserArray.UserModel> listUser = lvLoginByPhoneResult.getData();
                            if (listUser != null && !listUser.isEmpty()) {
                                if (listUser.size() > 1) {
                                    //Show dialog list user
                                    showDialogChooseAccountLoginByPhone(listUser, accessToken);
                                } else {
                                    //One account
                                    loginByPhoneSuccessful(listUser.get(0), lvLoginByPhoneResult.getStatus(),
                                            lvLoginByPhoneResult.isSignup(), lvLoginByPhoneResult.getSecretKey());
                                }
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Toast.makeText(getActivity(), getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // A null body uses appContext, so the error still shows if the fragment has
                    // detached.
                    if (appContext != null) {
                        Toast.makeText(appContext, appContext.getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginByPhoneResult> call, Throwable t) {
                dismissLoginDialog();
                Log.e(TAG, "=======> fail to login by phone: " + t.getMessage());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                }
            }
        }, "YOUR_API_SECRET_KEY", otp, from, accessToken);
    }

    //Show dialog choose account when login by phone
    private void showDialogChooseAccountLoginByPhone(List<UserArray.UserModel> listUser, final String accessToken) {
        // Only one chooser at a time: a second call while the field is set does nothing.
        if (chooseAccountLoginByPhoneDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            chooseAccountLoginByPhoneDialog = new ChooseAccountLoginByPhoneDialog();
            // The chooser gets the candidate users, this dialog as its listener, and the ID token
            // for the follow-up login.
            chooseAccountLoginByPhoneDialog.setData(getActivity(), listUser, this, accessToken);
            chooseAccountLoginByPhoneDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            chooseAccountLoginByPhoneDialog.show(getActivity().getSupportFragmentManager(),
                    ChooseAccountLoginByPhoneDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDismissChooseAccountLoginByPhone(final UserArray.UserModel user, final String accessToken, final Activity activity) {
        if (chooseAccountLoginByPhoneDialog != null) {
            chooseAccountLoginByPhoneDialog = null;
        }
        if (user != null) {
            // Retries the login, narrowed to the chosen account by passing its id as "from".
            loginByPhone(user.getPhone(), String.valueOf(user.getId()), accessToken);
        }
    }

    /**
     * Applies a phone login; only status "1" proceeds. A user without a full name first gets a
     * profile update, after which the refresh also reloads the linked accounts, the Facebook names
     * and events, and all Google calendars. A user with a full name is applied directly, as in the
     * Facebook handlers.
     */
    private void loginByPhoneSuccessful(UserArray.UserModel userInfo, String status, boolean signup, final String secretKey) {
        if ("1".equals(status)) {
            // The user_status property is set to this flow's label, and a signup is logged with
            // the same label.
            FirebaseAnalytics.getInstance(getActivity()).setUserProperty("user_status", "Facebook Account Kit");
            if (signup && getContext() != null) {
                Utils.logEventSignup(getContext(), "Facebook Account Kit");
            }
            String jsonUserInfo = new Gson().toJson(userInfo);
            if (appContext != null) {
                // The key and login type are committed synchronously, before any later step reads
                // SECRET_KEY.
                SharedPreferences.Editor userPrefs = appContext.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                userPrefs.putString("SECRET_KEY", secretKey);
                userPrefs.putInt("LOGIN_TYPE_KEY", 1);
                userPrefs.commit();
            }
            if (TextUtils.isEmpty(userInfo.getFullName())) {
                // The profile sent comes from the fb* fields of this instance rather than from the
                // phone user.
                UserController.updateUserInformation(new retrofit2.Callback<UserResult>() {
                    @Override
                    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                        UserResult result = response.body();
                        if (result == null) {
                            dismissLoginDialog();
                            Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<String> errors = result.getError();
                        if (errors != null && errors.size() > 0) {
                            String message = ErrorDatabase.getInstance(MainActivity.getInstance()).getContentFromCode(errors.get(0));
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(MainActivity.getInstance(), message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            //Setting secret key
                            SharedPreferences.Editor editor = MainActivity.getInstance().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).edit();
                            editor.putString("SECRET_KEY", result.getSecretKey());
                            //Setting user info
                            UserArray.UserModel userModel = result.getData();
                            Gson gson = new Gson();
                            String jsUserInfo = gson.toJson(userModel);
                            editor.putString("USER_INFO_KEY", jsUserInfo).putBoolean("IS_SESSION_EXPIRED", false).apply();
                            // The updated user becomes global for the refresh steps below.
                            MainActivity.userInfo = result.getData();
                            MainActivity.userInfo.setPremiumUser(false);
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().subscribeTopicLogin();
                            }

                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                                MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                            }
                            Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();

                            KhamPhaView khamPhaView = MainActivity.getInstance() != null
                                    ? MainActivity.getInstance().getKhamPhaView() : null;
                            if (khamPhaView != null) {
                                khamPhaView.updateUserInfo();
                            }

                            // update user birthday to history
                            if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday())
                                    && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                                //Delete birthday
                                DatabaseEventHelper.deleteLocalBirthdayEventModel();
                                //Create birthday model with date ....
                                MainActivity.getInstance().createEventBirthday();
                                //Birthday for horoscope
                                String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(),
                                        "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                                MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                                //Load horoscope
                                MainActivity.getInstance().loadDataHoroscope();
                            }
                            // create biorhythm
                            createBioRhythm();

                            HomeView homeView = MainActivity.getInstance() != null
                                    ? MainActivity.getInstance().getHomeView() : null;
                            if (homeView != null) {
                                homeView.setUpBiorhythm();
                                homeView.getFilmFollow(null, null, 0, "", false);
                            }
                            //NEW HOME
                            NewHomeView newHomeView = MainActivity.getInstance() != null
                                    ? MainActivity.getInstance().getNewHomeView()
                                    : null;
                            if (newHomeView != null) {
                                newHomeView.setUpBiorhythm();
                                newHomeView.getFilmFollow(null, null, 0, "", false);
                            }

                            if (MainActivity.getInstance().getEventFragment() != null) {
                                MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                            }

                            // Events are re-owned by the new user id, and the cache is rebuilt
                            // before MainActivity redraws.
                            DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());
                            EventUtil.clearData();
                            EventUtil.init(MainActivity.getInstance().getApplicationContext());
                            MainActivity.getInstance().updateEventData();

                            //Gender
                            if (!MainActivity.userInfo.getGender().equals("")) {
                                // Same mapping as elsewhere: "Nam" gives 0, "Nữ" gives 1, and
                                // other non-empty text gives 2.
                                if (MainActivity.userInfo.getGender().equals("Nam")) {
                                    MainActivity.userConfig.setGender(0);
                                } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                                    MainActivity.userConfig.setGender(1);
                                } else {
                                    MainActivity.userConfig.setGender(2);
                                }
                            }
                            //Updating initial config
                            Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                            // The login spinner closes before the background loads below start.
                            dismissLoginDialog();
                            // load facebook calendar
                            final String accountId = Utils.getEmailFromSignal(MainActivity.userInfo.getUserName());
                            // Here the token read is null-safe. The Facebook import and name
                            // lookup run only when both the account id and the token are
                            // non-empty.
                            String accessToken = AccessToken.getCurrentAccessToken() != null
                                    ? AccessToken.getCurrentAccessToken().getToken() : null;
                            if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(accessToken)) {
                                Log.e(TAG, "=====> facebook id: " + accountId);
                                new GetAllFacebookEventAsyncTask(MainActivity.getInstance().
                                        getApplicationContext(), accessToken, accountId, new OnCompleteUpdateListener() {
                                    @Override
                                    public void onComplete(boolean isAdd) {
                                        if (isAdd) {
                                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                EventUtil.clearData();
                                                EventUtil.init(MainActivity.getInstance());
                                                CalendarManager.init();
                                                MainActivity.getInstance().updateEventData();
                                                if (MainActivity.getInstance().getEventFragment() != null) {
                                                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                }
                                            }
                                        }
                                    }
                                }).execute();

                                //get user name in facebook account first time login
                                final Context context = getActivity().getApplicationContext();
                                UserController.getFacebookName(new retrofit2.Callback<FacebookGetNameResult>() {
                                    @Override
                                    public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                                        FacebookGetNameResult result = response.body();
                                        if (result != null) {
                                            if (context == null || MainActivity.userInfo == null) {
                                                return;
                                            }
                                            String facebookName = result.name;

                                            //Get account list
                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                            }.getType();
                                            String jsonAccountName = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                                            Gson gson = new Gson();
                                            ArrayList<GetSignalListResult.SignalModel> listAccountName = gson.fromJson(jsonAccountName, type);
                                            if (listAccountName != null) {
                                                for (GetSignalListResult.SignalModel signalModel : listAccountName) {
                                                    if (!TextUtils.isEmpty(signalModel.getSignal()) &&
                                                            signalModel.getSignal().startsWith("facebook_")) {
                                                        signalModel.setName(facebookName);
                                                    }
                                                }
                                                String jsonSignalListChange = gson.toJson(listAccountName, type);
                                                if (!TextUtils.isEmpty(jsonSignalListChange)
                                                        && MainActivity.getInstance() != null) {
                                                    Utils.getSharedPreferences(context).edit()
                                                            .putString("LIST_ACCOUNT_NAME", jsonSignalListChange).apply();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                                        Log.e(TAG, "=======> error while get facebook name: " + t.getMessage());
                                    }
                                }, accountId, accessToken);
                            }

                            //Load the linked accounts of the user
                            UserController.getSignalList(new retrofit2.Callback<GetSignalListResult>() {
                                // Rebuilds the local account list from the server. Only signals
                                // with a non-empty value and sync 1 are kept, and they are saved
                                // as LIST_ACCOUNT_NAME, replacing what was stored. The last such
                                // Facebook signal, if any, drives the name and event loads. Then
                                // all kept accounts are handed to GetAllGoogleCalendarDataAsync.
                                @Override
                                public void onResponse(Call<GetSignalListResult> call, Response<GetSignalListResult> response) {
                                    GetSignalListResult result = response.body();
                                    if (result != null) {
                                        ArrayList<GetSignalListResult.SignalModel> listSignal = result.getData();
                                        if (listSignal != null) {
                                            ArrayList<GetSignalListResult.SignalModel> listAccountName = new ArrayList<>();
                                            GetSignalListResult.SignalModel facebookSignal = null;
                                            for (GetSignalListResult.SignalModel signalModel : listSignal) {
                                                if (!TextUtils.isEmpty(signalModel.getSignal()) && signalModel.getSyncEvent() == 1) {
                                                    listAccountName.add(signalModel);
                                                    if (signalModel.getSignal().startsWith("facebook_")) {
                                                        // Ends up as the last matching Facebook signal in
                                                        // server order.
                                                        facebookSignal = signalModel;
                                                    }
                                                }
                                            }
                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                            }.getType();
                                            String jsonAccountName = new Gson().toJson(listAccountName, type);
                                            // An empty kept list still serialises to "[]", which
                                            // is non-empty, so the stored list is overwritten with
                                            // an empty one.
                                            if (!TextUtils.isEmpty(jsonAccountName) && MainActivity.getInstance() != null) {
                                                Utils.getSharedPreferences(MainActivity.getInstance()).edit()
                                                        .putString("LIST_ACCOUNT_NAME", jsonAccountName).apply();
                                            }
                                            if (facebookSignal != null) {
                                                // Builds a Facebook-only list without duplicates,
                                                // compared case-insensitively: signals "facebook_X"
                                                // and "facebook_x" give one entry, and the first is
                                                // kept.
                                                ArrayList<GetSignalListResult.SignalModel> listFacebookAccount = new ArrayList<>();
                                                for (GetSignalListResult.SignalModel model : listSignal) {
                                                    if (!TextUtils.isEmpty(model.getSignal()) &&
                                                            model.getSyncEvent() == 1 &&
                                                            model.getSignal().startsWith("facebook_")) {
                                                        boolean isSignalExist = false;
                                                        for (GetSignalListResult.SignalModel facebookModels : listFacebookAccount) {
                                                            if (!TextUtils.isEmpty(facebookModels.getSignal()) &&
                                                                    facebookModels.getSignal().equalsIgnoreCase(model.getSignal())) {
                                                                isSignalExist = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!isSignalExist) {
                                                            listFacebookAccount.add(model);
                                                        }
                                                    }
                                                }
                                                // Starts one name lookup per Facebook account; each
                                                // completion rewrites FACEBOOK_CALENDAR_LIST_NEW.
                                                loadListFacebookAccountInformation(listFacebookAccount);
                                                String userName = MainActivity.userInfo.getUserName();
                                                if (!TextUtils.isEmpty(userName)) {
                                                    // The Facebook id is the second "_" part of the user
                                                    // name: "facebook_123" splits into "facebook" and
                                                    // "123", giving "123". Names with fewer than two
                                                    // parts skip the import.
                                                    String[] userNameParts = userName.split("_");
                                                    if (userNameParts != null && userNameParts.length >= 2
                                                            && AccessToken.getCurrentAccessToken() != null) {
                                                        String facebookId = userNameParts[1];
                                                        Log.e(TAG, "=====> facebook id: " + facebookId);
                                                        // Reads the global Facebook token directly; the import
                                                        // is skipped when no Facebook session exists.
                                                        String facebookToken = AccessToken.getCurrentAccessToken().getToken();
                                                        new GetAllFacebookEventAsyncTask(MainActivity.getInstance()
                                                                .getApplicationContext(), facebookToken, facebookId, new OnCompleteUpdateListener() {
                                                            @Override
                                                            public void onComplete(boolean isAdd) {
                                                                if (isAdd && MainActivity.getInstance() != null
                                                                        && !MainActivity.getInstance().isFinishing()) {
                                                                    EventUtil.clearData();
                                                                    EventUtil.init(MainActivity.getInstance());
                                                                    CalendarManager.init();
                                                                    MainActivity.getInstance().updateEventData();
                                                                    if (MainActivity.getInstance().getEventFragment() != null) {
                                                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                                    }
                                                                }
                                                            }
                                                        }).execute();
                                                    }
                                                }
                                                // The name lookup uses the last Facebook signal's id
                                                // and that signal's own stored token. The result
                                                // then renames every saved "facebook_" account.
                                                String facebookAccountId = Utils.getEmailFromSignal(facebookSignal.getSignal());
                                                final Context applicationContext = getActivity().getApplicationContext();
                                                UserController.getFacebookName(new retrofit2.Callback<FacebookGetNameResult>() {
                                                    @Override
                                                    public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                                                        FacebookGetNameResult nameResult = response.body();
                                                        // Skips the update when the body, the context or the
                                                        // user is gone by the time the name returns.
                                                        if (nameResult != null && applicationContext != null
                                                                && MainActivity.userInfo != null) {
                                                            String facebookName = nameResult.name;
                                                            Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                                            }.getType();
                                                            String jsonSavedAccount = Utils.getSharedPreferences(applicationContext)
                                                                    .getString("LIST_ACCOUNT_NAME", "");
                                                            Gson gson = new Gson();
                                                            ArrayList<GetSignalListResult.SignalModel> listSavedAccount = gson.fromJson(jsonSavedAccount, type);
                                                            if (listSavedAccount != null) {
                                                                for (GetSignalListResult.SignalModel signalModel : listSavedAccount) {
                                                                    if (!TextUtils.isEmpty(signalModel.getSignal()) &&
                                                                            signalModel.getSignal().startsWith("facebook_")) {
                                                                        signalModel.setName(facebookName);
                                                                    }
                                                                }
                                                                String jsonSignalListChange = gson.toJson(listSavedAccount, type);
                                                                if (!TextUtils.isEmpty(jsonSignalListChange)
                                                                        && MainActivity.getInstance() != null) {
                                                                    Utils.getSharedPreferences(applicationContext).edit()
                                                                            .putString("LIST_ACCOUNT_NAME", jsonSignalListChange).apply();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                                                        Log.e(TAG, "=======> error while get facebook name: " + t.getMessage());
                                                    }
                                                }, facebookAccountId, facebookSignal.getAccessToken());
                                            }
                                            dismissLoginDialog();
                                            // A fresh credential is built, and all kept accounts
                                            // are imported by GetAllGoogleCalendarDataAsync. The
                                            // task is handed to MainActivity through
                                            // setAsyncTaskGetGoogleCalendar, and its completion
                                            // closes the sync dialog and marks isNeedToUpdate.
                                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                mCredential = GoogleAccountCredential.usingOAuth2(
                                                        MainActivity.getInstance().getApplicationContext(), Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
                                                        .setBackOff(new ExponentialBackOff());
                                                showProgressDialog();
                                                GetAllGoogleCalendarDataAsync getGoogleCalendarTask = new GetAllGoogleCalendarDataAsync(listAccountName,
                                                        MainActivity.getInstance())
                                                        .setOnCompleteUpdateListener(new OnCompleteUpdateListener() {
                                                            @Override
                                                            public void onComplete(boolean isAdd) {
                                                                dismissProgressDialog();
                                                                // isNeedToUpdate is set when the calendar task
                                                                // completes, whatever isAdd says.
                                                                isNeedToUpdate = true;
                                                            }
                                                        });
                                                getGoogleCalendarTask.execute();
                                                if (MainActivity.getInstance() != null) {
                                                    MainActivity.getInstance().setAsyncTaskGetGoogleCalendar(getGoogleCalendarTask);
                                                }
                                            }
                                        } else {
                                            // A missing body or a missing list still closes the
                                            // login spinner.
                                            dismissLoginDialog();
                                        }
                                    } else {
                                        dismissLoginDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetSignalListResult> call, Throwable t) {
                                    Log.e(TAG, "=========> fail to get list signal: " + t.getMessage());
                                    dismissLoginDialog();
                                }
                            }, secretKey, MainActivity.userInfo.getId());
                            // Called right after getSignalList is enqueued, so it runs alongside
                            // the list request rather than after it.
                            lvLoginManager.getAllLink(MainActivity.userInfo.getId());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserResult> call, Throwable t) {
                        dismissLoginDialog();
                        Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                    }
                }, secretKey, userInfo.getId(), (!TextUtils.isEmpty(userInfo.getUserName()) ? userInfo.getUserName() : ""), fbFullName, fbEmail, "",
                        fbAvatar, userInfo.getStatus(), userInfo.getAddress(), userInfo.getPhone(), TimeUtils.getFacebookBirthday(fbBirthday), Utils.getGender(fbGender),
                        userInfo.getRoleId(), fbFirstName, fbLastName);
            } else {
                // Full name present: the user is applied directly, with the ad, weather, full-sync
                // and premium-notification steps of the Facebook handlers.
                MainActivity.userInfo = userInfo;
                MainActivity.userInfo.setPremiumUser(false);
                AppDataManager.getInstance().setIsPremiumUser(MainActivity.userInfo.isPremiumUser());
                HomeView homeView = MainActivity.getInstance() != null
                        ? MainActivity.getInstance().getHomeView() : null;
                KhamPhaView khamPhaView = MainActivity.getInstance() != null
                        ? MainActivity.getInstance().getKhamPhaView() : null;
                if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                    //show ads
                    if (homeView != null) {
                        homeView.showFBNativeAd();
                    }
                } else {
                    //hide ads
                    if (homeView != null) {
                        homeView.hideFBNativeAd();
                    }
                    if (khamPhaView != null) {
                        khamPhaView.hideAdOnSettings();
                    }
                }
                if (appContext != null) {
                    Utils.getSharedPreferences(appContext).edit()
                            .putString("USER_INFO_KEY", jsonUserInfo).putBoolean("IS_SESSION_EXPIRED", false).commit();
                }
                if (khamPhaView != null) {
                    khamPhaView.updateUserInfo();
                }
                if (!TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                    //Delete birthday event local
                    DatabaseEventHelper.deleteLocalBirthdayEventModel();
                    //Create birthday event local with new user info()
                    MainActivity.getInstance().createEventBirthday();
                    //Birthday for horoscope
                    String dateBirthdayProcess = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                    MainActivity.userConfig.setBirthDay(dateBirthdayProcess);
                    //load data horoscope
                    MainActivity.getInstance().loadDataHoroscope();
                }
                // City lookup from the address; a match sets the config city and reloads the
                // weather.
                CityModel cityModel = Utils.findCityModel(userInfo.getAddress());
                if (cityModel != null) {
                    MainActivity.userConfig.setCityModel(cityModel);
                    MainActivity.getInstance().loadDataWeather(false);
                }

                DatabaseEventHelper.updateEventCreateBy(MainActivity.userInfo.getId());

                if (MainActivity.getInstance() != null) {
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
                    homeView.getFilmFollow(null, null, 0, "", false);
                }
                //NEW HOME
                NewHomeView newHomeView = MainActivity.getInstance() != null
                        ? MainActivity.getInstance().getNewHomeView()
                        : null;
                if (newHomeView != null) {
                    newHomeView.setUpBiorhythm();
                    newHomeView.getFilmFollow(null, null, 0, "", false);
                }

                if (MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                }
                //Gender
                if (!TextUtils.isEmpty(MainActivity.userInfo.getGender())) {
                    if (MainActivity.userInfo.getGender().equals("Nam")) {
                        MainActivity.userConfig.setGender(0);
                    } else if (MainActivity.userInfo.getGender().equals("Nữ")) {
                        MainActivity.userConfig.setGender(1);
                    } else {
                        MainActivity.userConfig.setGender(2);
                    }
                }
                //Updating initial config
                Utils.updateUserConfig(MainActivity.getInstance(), MainActivity.userConfig);

                if (MainActivity.userInfo.getArrayPremium() != null &&
                        MainActivity.userInfo.getArrayPremium().size() > 0) {
                    // Same premium-expiry scheduling as in the Facebook handlers: the first
                    // entry's end plus three days, rounded up to the next noon.
                    Calendar calEndTime = TimeUtils.convertString2Calendar(MainActivity.userInfo.getArrayPremium().get(0).getEndTime(),
                            "yyyy-MM-dd HH:mm:ss");
                    if (calEndTime != null) {
                        //plus 3 day
                        calEndTime.add(Calendar.DAY_OF_MONTH, 3);
                        //note: process date
                        if (calEndTime.get(Calendar.HOUR_OF_DAY) > 12 ||
                                (calEndTime.get(Calendar.HOUR_OF_DAY) == 12
                                        && calEndTime.get(Calendar.MINUTE) > 0)) {
                            calEndTime.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        calEndTime.set(Calendar.HOUR_OF_DAY, 12);
                        calEndTime.set(Calendar.MINUTE, 0);
                        calEndTime.set(Calendar.SECOND, 0);
                        calEndTime.set(Calendar.MILLISECOND, 0);
                        // Passes the user id times 1001, as in the other handlers.
                        Utils.enablePremiumNotification(appContext, MainActivity.userInfo.getId() * 1001, calEndTime);
                    }
                }
                MainActivity.userInfo.setPremiumUser(false);
                boolean isPremium = MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser();
                AppDataManager.getInstance().setIsPremiumUser(isPremium);
                checkCanSeeDetailOrAddAccount();
                Toast.makeText(MainActivity.getInstance(), getString(R.string.msg_login_sucess), Toast.LENGTH_SHORT).show();
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().subscribeTopicLogin();
                }
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                    MainActivity.getInstance().getNewHomeView().checkShowMinigame();
                }
            }
            // Runs after either branch. The profile-update branch reaches it as soon as the update
            // is enqueued, not after it returns.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Utils.setUserFirebaseAnalytic(getActivity());
            }
        } else {
            // Any status other than "1" shows the default login error.
            if (appContext != null) {
                Toast.makeText(appContext, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts one name lookup per account. Each lookup gets its own OnGetFacebookNameSuccessImpl
     * wrapping the same list, so names collected by earlier callbacks are kept when later ones
     * rewrite the stored list. With three accounts, up to three rewrites happen, in whatever order
     * the responses arrive.
     */
    private void loadListFacebookAccountInformation(ArrayList<GetSignalListResult.SignalModel> signalList) {
        if (signalList != null && signalList.size() > 0) {
            for (GetSignalListResult.SignalModel model : signalList) {
                loadListFacebookAccountInformation(model, new OnGetFacebookNameSuccessImpl(signalList));
            }
        }
    }

    /**
     * Completion handler for one Facebook name lookup. It holds a reference to the shared account
     * list and changes the matching model's name in place.
     */
    class OnGetFacebookNameSuccessImpl implements OnGetFacebookNameSuccessListener {
        ArrayList<GetSignalListResult.SignalModel> listFacebookAccount;

        public OnGetFacebookNameSuccessImpl(ArrayList<GetSignalListResult.SignalModel> listFacebookAccount) {
            this.listFacebookAccount = listFacebookAccount;
        }

        /**
         * Matching is by substring, so an id that is part of a longer signal also matches. On
         * failure the id is "", which matches no account, so nothing is rewritten.
         */
        @Override
        public void onComplete(String name, String id) {
            // Only the first account whose signal contains the id is renamed; the loop stops
            // there.
            boolean isNameUpdate = false;
            for (GetSignalListResult.SignalModel model : listFacebookAccount) {
                if (!TextUtils.isEmpty(model.getSignal()) && !TextUtils.isEmpty(id) &&
                        model.getSignal().contains(id)) {
                    model.setName(name);
                    isNameUpdate = true;
                    break;
                }
            }
            // When a name changed, FACEBOOK_CALENDAR_LIST_NEW is rebuilt from the whole list: one
            // entry per account, keyed by the id from Utils.getEmailFromSignal, with the account's
            // token and one calendar titled by its current name.
            if (isNameUpdate) {
                ArrayList<FacebookCalendarListModel> listFacebook = new ArrayList<>();
                for (GetSignalListResult.SignalModel model : listFacebookAccount) {
                    ArrayList<FacebookCalendarModel> listCalendar = new ArrayList<>();
                    // Calendar titles follow the account names, so an account whose lookup has not
                    // returned yet keeps its previous name.
                    listCalendar.add(new FacebookCalendarModel(model.getName(), true, 90));
                    listFacebook.add(new FacebookCalendarListModel(Utils.getEmailFromSignal(model.getSignal()), model.getAccessToken(), listCalendar));
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<FacebookCalendarListModel>>() {
                }.getType();
                // Serialised with the list TypeToken, so the generic element type is kept for
                // readers that parse it back.
                String jsonFbCalendar = gson.toJson(listFacebook, type);
                Utils.getSharedPreferences(MainActivity.getInstance())
                        .edit()
                        .putString("FACEBOOK_CALENDAR_LIST_NEW", jsonFbCalendar)
                        .apply();
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                }
            }
        }
    }

    private void loadListFacebookAccountInformation(GetSignalListResult.SignalModel signalModel,
                                                    final OnGetFacebookNameSuccessListener callback) {
        // String.replace removes every "facebook_" occurrence, so "facebook_123" becomes "123",
        // which the name request uses as the account id.
        String facebookAccountUserName = signalModel.getSignal().replace("facebook_", "");
        String facebookAccessToken = signalModel.getAccessToken();
        UserController.getFacebookName(new retrofit2.Callback<FacebookGetNameResult>() {
            @Override
            public void onResponse(Call<FacebookGetNameResult> call, Response<FacebookGetNameResult> response) {
                FacebookGetNameResult result = response.body();
                if (callback != null) {
                    // A null body reports an empty name and an empty id.
                    callback.onComplete(result != null ? result.name : "", result != null ? result.id : "");
                }
            }

            @Override
            public void onFailure(Call<FacebookGetNameResult> call, Throwable t) {
                if (callback != null) {
                    // A transport failure reports the same empty pair as a missing body.
                    callback.onComplete("", "");
                }
            }
        }, facebookAccountUserName, facebookAccessToken);
    }

    /**
     * Carries the looked-up name and Facebook id back to the caller.
     */
    private interface OnGetFacebookNameSuccessListener {
        void onComplete(String fullName, String facebookId);
    }

    /**
     * Notified from onDismiss when an account was linked during this dialog's life.
     */
    public interface OnAccountChangeListener {
        void onAccountChange();
    }

    public void setAccountChangeListener(OnAccountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Points Facebook login callbacks on MainActivity's callback manager back at MainActivity,
     * since signInFacebook may have registered this dialog. It then notifies the listener if an
     * account changed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (MainActivity.getInstance() != null) {
            LoginManager.getInstance().registerCallback(MainActivity.getInstance().getCallBackManager(), MainActivity.getInstance());
        }
        // isNeedToUpdate is set only on success or import-completion paths, so a plain back press
        // fires no change event.
        if (isNeedToUpdate) {
            if (listener != null)
                listener.onAccountChange();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The auto-managed client is detached from the activity and disconnected, so a later
        // selectAccount can register a new one.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.stopAutoManage(getActivity());
            mGoogleApiClient.disconnect();
        }
        dismissProgressDialog();
        mHandlerProgress.removeCallbacksAndMessages(null);
    }

    /**
     * Removes the fragment tagged with this class's simple name, allowing state loss, so it works
     * from a background callback even after state was saved. It finds the dialog only when it was
     * shown with that tag, and it casts the host to BaseActivity.
     */
    private void dismissAddAccountDialog() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = ((BaseActivity) activity).getSupportFragmentManager();
            if (fragmentManager != null) {
                Fragment addAccountDialog = fragmentManager.findFragmentByTag(AddAccountDialog.class.getSimpleName());
                if (addAccountDialog != null) {
                    fragmentManager.beginTransaction()
                            .remove(addAccountDialog)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Imports every calendar of one Google account. doInBackground lists the calendars and
     * colours, pages through each calendar's events into the local database, and replaces this
     * email's entry in GOOGLE_CALENDAR_LIST. onPostExecute refreshes the UI and removes the
     * dialog. Any exception cancels the task, so onCancelled can show a Play Services dialog or
     * ask for authorization.
     */
    private class MakeRequestTask extends AsyncTask<Void, Void, List<EventModel>> {
        private com.google.api.services.calendar.Calendar mService = null;
        private Exception mLastError = null;
        private String email;

        public MakeRequestTask(GoogleAccountCredential credential, String email) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // The service is built only while the fragment is attached, because getString needs an
            // attached fragment. Otherwise mService and email stay null.
            if (isAdded()) {
                mService = new com.google.api.services.calendar.Calendar.Builder(
                        transport, jsonFactory, credential)
                        .setApplicationName(getString(R.string.app_name))
                        .build();
                this.email = email;
            }
        }

        @Override
        protected List<EventModel> doInBackground(Void... voids) {
            // An exception is kept in mLastError, and cancel(true) makes AsyncTask call
            // onCancelled instead of onPostExecute, where the error is dispatched.
            try {
                return getDataFromApi();
            } catch (Exception e) {
                mLastError = e;
                cancel(true);
                e.printStackTrace();
                return null;
            }
        }

        private List<EventModel> getDataFromApi() throws IOException {
            Calendar calendar = Calendar.getInstance();
            //min range 0
            calendar.set(1970, 1, 1, 0, 0, 0);
            // Lower bound for the event query, in the default time zone. timeMin keeps only events
            // whose end is after it.
            DateTime minRange = new DateTime(calendar.getTime(), TimeZone.getDefault());
            // The calendar list and the colour palette are fetched once per import.
            CalendarList calendarList = mService.calendarList().list().execute();
            Colors colors = mService.colors().get().execute();
            List<CalendarListEntry> items = calendarList.getItems();
            List<EventModel> listEventModel = new ArrayList<>();
            // With no calendars, GOOGLE_CALENDAR_LIST is left as it was.
            if (items != null) {
                ArrayList<CalendarListModel.CalendarModel> listCalendarModel = new ArrayList<>();
                //get all items after get all calendar list
                for (CalendarListEntry entry : items) {
                    String strCalendarId = entry.getId();
                    Log.e(TAG, "==========> id: " + strCalendarId);
                    // Three shared calendars, two holiday calendars and the contacts calendar, are
                    // skipped and not imported.
                    if ("en.vietnamese#holiday@group.v.calendar.google.com".equals(strCalendarId)
                            || "vi.vietnamese#holiday@group.v.calendar.google.com".equals(strCalendarId)
                            || "#contacts@group.v.calendar.google.com".equals(strCalendarId)) {
                        continue;
                    }
                    // Fallback colour: primary_blue from the activity, else from appContext, else
                    // 0. A calendar colour defined in the palette replaces it.
                    int intColorCode;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        intColorCode = ContextCompat.getColor(getActivity(), R.color.primary_blue);
                    } else if (appContext != null) {
                        intColorCode = ContextCompat.getColor(appContext, R.color.primary_blue);
                    } else {
                        intColorCode = 0;
                    }
                    if (colors != null && colors.getCalendar() != null) {
                        ColorDefinition color = colors.getCalendar().get(entry.getColorId());
                        if (color != null) {
                            String strCode = color.getBackground();
                            if (!TextUtils.isEmpty(strCode)) {
                                // The palette gives the background as a hex string, which
                                // Color.parseColor turns into an ARGB int.
                                intColorCode = Color.parseColor(strCode);
                            }
                        }
                    }
                    CalendarListModel.CalendarModel calendarModel = new CalendarListModel.CalendarModel(entry.getId(),
                            entry.getSummary(), intColorCode, entry.getAccessRole());
                    String pageToken = null;
                    String nextSyncToken = null;
                    // Pages through the calendar, up to 2000 events per request, until there is no
                    // page token. If the pages come back full, 4500 events take three requests of
                    // 2000, 2000 and 500. An empty page stops the loop.
                    do {
                        try {
                            Events events = mService.events().list(strCalendarId).setMaxResults(2000)
                                    .setTimeMin(minRange)
                                    .setPageToken(pageToken)
                                    .execute();
                            List<Event> eventsItems = events.getItems();
                            // An empty or missing page ends this calendar, and its sync token
                            // stays as of the previous page.
                            if (eventsItems == null || eventsItems.size() <= 0) {
                                break;
                            }
                            for (Event event : eventsItems) {
                                EventModel eventModel = new EventModel(event, calendarModel, email);
                                listEventModel.add(eventModel);
                                // Each event is inserted locally first. The returned row id is
                                // narrowed to int and kept as the model's local id before
                                // EventUtil registers it.
                                int eventId = (int) DatabaseEventHelper.insertEvent(eventModel);
                                eventModel.setLocalId(eventId);
                                // EventUtil.onCreateEvent runs only while MainActivity is alive;
                                // the database insert happens regardless.
                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                    EventUtil.onCreateEvent(MainActivity.getInstance(), eventModel);
                                }
                            }
                            pageToken = events.getNextPageToken();
                            // The sync token appears only on the last page, so the value kept
                            // after the loop is the one stored on the calendar model.
                            nextSyncToken = events.getNextSyncToken();
                            Log.e(TAG, "============> next Sync token: " + nextSyncToken);
                        } catch (GoogleJsonResponseException exception) {
                            // This runs on a worker thread, so the 403 toast is posted to the UI
                            // thread.
                            if (exception.getStatusCode() == 403) {
                                Log.e(TAG, "============> token is invalid, login again");
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "Đã có lỗi xảy ra, vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } else {
                                Log.e(TAG, "============> fail to get events: " + exception.getMessage());
                            }
                            // The page token would not advance, so this calendar stops here.
                            break;
                        }
                    } while (pageToken != null);
                    //add value for calendarModel
                    calendarModel.setNextSyncToken(nextSyncToken);
                    listCalendarModel.add(calendarModel);
                }

                // Groups this account's calendars, with the calendar list's own sync token, under
                // the account email.
                CalendarListModel calendarListModel = new CalendarListModel(email, listCalendarModel, calendarList.getNextSyncToken());
                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                    String googleData = Utils.getSharedPreferences(MainActivity.getInstance()).getString("GOOGLE_CALENDAR_LIST", "");
                    ArrayList<CalendarListModel> listCalendar = null;
                    Type type = new TypeToken<ArrayList<CalendarListModel>>() {
                    }.getType();
                    if (!TextUtils.isEmpty(googleData)) {
                        listCalendar = new Gson().fromJson(googleData, type);
                    }
                    if (listCalendar == null) {
                        listCalendar = new ArrayList<>();
                    }
                    //xoa tai khoan google cal hien tai ra khoi listCalendar
                    for (int i = listCalendar.size() - 1; i >= 0; --i) {
                        // Entries for the same email are removed back to front, so removals do not
                        // shift unvisited indexes. With saved [A, B, A] and account A, index 2 and
                        // then index 0 are removed, leaving [B], and the fresh A entry is
                        // appended.
                        if (TextUtils.equals(listCalendar.get(i).getEmail(), email)) {
                            listCalendar.remove(i);
                        }
                    }
                    listCalendar.add(calendarListModel);
                    googleData = new Gson().toJson(listCalendar, type);
                    Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("GOOGLE_CALENDAR_LIST", googleData).apply();
                    // Utils.loadCalendarListModel receives the full updated list.
                    Utils.loadCalendarListModel(listCalendar);
                }
            }
            // The event cache is rebuilt only when at least one event was imported.
            if (listEventModel.size() > 0) {
                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                    EventUtil.clearData();
                    EventUtil.init(MainActivity.getInstance());
                    CalendarManager.init();
                }
            }
            return listEventModel;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the sync dialog and its timeout
            // start with the import.
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(List<EventModel> output) {
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                MainActivity.getInstance().updateEventData();
                if (MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
                }
            }
            dismissProgressDialog();
            //dismiss dialog
            dismissAddAccountDialog();
        }

        @Override
        protected void onCancelled() {
            dismissProgressDialog();
            if (mLastError != null) {
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesAvailabilityErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(((UserRecoverableAuthIOException) mLastError).getIntent(), REQUEST_AUTHORIZATION);
                } else {
                    Log.e(TAG, "The following error occurred:\n" + mLastError.getMessage());
                    mLastError.printStackTrace();
                }
            } else {
                Log.e(TAG, "===========> cancel google calendar");
            }
        }
    }

    private void showLoginDialog() {
        // Created once and reused. It is non-cancelable, so only dismissLoginDialog closes it.
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(getActivity());
            progressLoginDialog.setIndeterminate(true);
            progressLoginDialog.setMessage("Đang đăng nhập, vui lòng chờ.");
            progressLoginDialog.setCancelable(false);
        }
        progressLoginDialog.show();
    }

    private void dismissLoginDialog() {
        // Can be called when the dialog was never built or is already hidden.
        if (progressLoginDialog != null && progressLoginDialog.isShowing()) {
            progressLoginDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // The dialog is created only while an activity is live; otherwise it stays null and no
        // timeout is armed.
        if (progressDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setCancelable(false);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            // Posted each time the dialog goes from hidden to shown. After 60 s it closes the
            // dialog with an error toast. dismissProgressDialog and onDestroy clear pending
            // timeouts.
            mHandlerProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }, 60000);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Removes every pending runnable from the handler, not only the latest timeout, so no
        // timeout fires after an earlier dismiss.
        mHandlerProgress.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // getErrorDialog builds Google's prompt for the status code from the failed import.
        Dialog dialog = apiAvailability.getErrorDialog(
                getActivity(),
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Request codes handled in onActivityResult. They must stay distinct from the literal codes
     * 99, 1006 and 12345 in the same switch, since duplicate case labels do not compile.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 1000;
    private static final int REQUEST_AUTHORIZATION = 1001;
    /**
     * Request code for the dialog and consent screen started by handleException.
     */
    private static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1100;

    /**
     * Shows a Google Play Services dialog or the consent screen for the given exception, on the UI
     * thread. Other exception types are ignored.
     */
    public void handleException(final Exception e) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException) e)
                            .getConnectionStatusCode();
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, getActivity(),
                            REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authorize, request authorization
                    Intent intent = ((UserRecoverableAuthException) e).getIntent();
                    startActivityForResult(intent, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                }
            }
        });
    }

    private void showGetTokenDialog() {
        // Created once, with only a message and an indeterminate spinner; it stays cancelable.
        if (progressTokenDialog == null) {
            progressTokenDialog = new ProgressDialog(getActivity());
            progressTokenDialog.setMessage("Đăng nhập");
            progressTokenDialog.setIndeterminate(true);
        }
        progressTokenDialog.show();
    }

    private void dismissTokenDialog() {
        if (progressTokenDialog != null) {
            progressTokenDialog.dismiss();
        }
    }

    /**
     * Sets GlobalData.isCanSeeDetailOrAddAccount, which clickGoogle reads. It is true for a
     * premium user, or for a non-premium user while now lies inside the saved ad-watch window,
     * both ends included. Example: with a window from T to T plus 24 hours, now at T plus 1 hour
     * gives true and T plus 25 hours gives false. Missing or unparseable dates count as outside
     * the window.
     */
    private void checkCanSeeDetailOrAddAccount() {
        String _watchDate = Utils.getSharedPreferences(getActivity()).getString("WATCH_ADS_DATE_KEY", "");
        String _endWatchDate = Utils.getSharedPreferences(getActivity()).getString("WATCH_ADS_END_DATE_KEY", "");
        boolean isWatchingAds = false;
        if (!TextUtils.isEmpty(_watchDate) && !TextUtils.isEmpty(_endWatchDate)) {
            Calendar watchDate = TimeUtils.convertString2Calendar(_watchDate, "yyyy-MM-dd HH:mm:ss");
            Calendar endWatchDate = TimeUtils.convertString2Calendar(_endWatchDate, "yyyy-MM-dd HH:mm:ss");
            if (watchDate != null && endWatchDate != null) {
                Calendar calNow = Calendar.getInstance();
                if (calNow.getTimeInMillis() >= watchDate.getTimeInMillis() && calNow.getTimeInMillis() <= endWatchDate.getTimeInMillis()) {
                    isWatchingAds = true;
                }
            }
        }
        if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
            if (isWatchingAds) {
                GlobalData.isCanSeeDetailOrAddAccount = true;
            } else {
                GlobalData.isCanSeeDetailOrAddAccount = false;
            }
        } else {
            GlobalData.isCanSeeDetailOrAddAccount = true;
        }
    }

    @Override
    public void refreshDataAfterLinkAccount(String username, String fullname, String email, String avatar, String birthday, String gender, String firstName, String lastName) {

    }

    @Override
    public void loginGoogleSuccess(UserArray.UserModel user) {
        Log.i(TAG, "loginGoogleSuccess");
        Utils.setUserFirebaseAnalytic(getContext());
    }

    @Override
    public void getListEventAndFinishLogin() {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().getListEventAndFinishLogin();
        }
    }

    @Override
    public void loginGoogleAccountSuccess(final String email, final String accessToken, String username) {
        Log.i(TAG, "loginGoogleAccountSuccess");
        if (lvLoginManager.isAddingSignal()) {
            Utils.setUserFirebaseAnalytic(getContext());
            final String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
            UserController.addSignal(new retrofit2.Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    SimpleResult result = response.body();
                    // The sync dialog is closed on any response.
                    dismissProgressDialog();
                    if (appContext != null) {
                        if (result != null) {
                            ArrayList<String> errorCodes = result.getError();
                            if ("1".equals(result.getStatus())) {
                                //Get account list
                                Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                }.getType();
                                String jsonAccountName = Utils.getSharedPreferences(appContext).getString("LIST_ACCOUNT_NAME", "");
                                Gson gson = new Gson();
                                ArrayList<GetSignalListResult.SignalModel> listAccountNameSync = new ArrayList<>();
                                if (!TextUtils.isEmpty(jsonAccountName)) {
                                    listAccountNameSync = gson.fromJson(jsonAccountName, type);
                                }
                                if (listAccountNameSync == null) {
                                    listAccountNameSync = new ArrayList<>();
                                }
                                boolean isContainAccount = false;
                                // Upsert by signal: an existing entry for this email is replaced,
                                // otherwise the new one is appended.
                                GetSignalListResult.SignalModel newSign = new GetSignalListResult.SignalModel(email,
                                        GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), MainActivity.userInfo.getId(), accessToken, 1);
                                for (int i = 0; i < listAccountNameSync.size(); i++) {
                                    if (TextUtils.equals(listAccountNameSync.get(i).getSignal(), newSign.getSignal())) {
                                        isContainAccount = true;
                                        listAccountNameSync.set(i, newSign);
                                        break;
                                    }
                                }

                                if (!isContainAccount) {
                                    listAccountNameSync.add(newSign);
                                }
                                Utils.getSharedPreferences(appContext).edit()
                                        .putString("LIST_ACCOUNT_NAME", gson.toJson(listAccountNameSync, type)).apply();
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Toast.makeText(getActivity(), "Thêm tài khoản thành công", Toast.LENGTH_SHORT).show();
                                }
                                isNeedToUpdate = true;
                                // The import needs mCredential pointed at this email; its
                                // completion removes the dialog.
                                mCredential.setSelectedAccountName(email);
                                new MakeRequestTask(mCredential, email).execute();
                                // add mission
                                QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
                                    @Override
                                    public void onAddMissionSuccess(int missionId) {
                                        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                                        if (phanThuongModel != null) {
                                            try {
                                                Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(),
                                                        phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAddMissionError(int missionId) {

                                    }
                                });
                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                    EventUtil.clearData();
                                    EventUtil.init(MainActivity.getInstance());
                                    CalendarManager.init();
                                    MainActivity.getInstance().updateEventData();
                                    if (MainActivity.getInstance().getEventFragment() != null) {
                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                    }
                                }
                            } else {
                                if (errorCodes != null && errorCodes.size() > 0) {
                                    if (appContext != null) {
                                        String errorMessage = ErrorDatabase.getInstance(appContext).getContentFromCode(errorCodes.get(0));
                                        if (!TextUtils.isEmpty(errorMessage)) {
                                            Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (appContext != null) {
                                Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    Log.e(TAG, "==============> error while add signal: " + t.getMessage());
                    dismissProgressDialog();
                    if (appContext != null) {
                        Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            }, secretKey, email, GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), accessToken, 1);
        }
    }

    /**
     * Links a Facebook account as the signal "facebook_" plus the id, and needs SECRET_KEY;
     * without it nothing happens. On success, a background task first deletes the events of every
     * previously saved Facebook calendar and empties FACEBOOK_CALENDAR_LIST_NEW. Then the new
     * signal is saved, the account names are reloaded, and the new account's events are imported,
     * after which the dialog is removed.
     */
    private void addFacebookSignal(final String fbId, final String token) {
        String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(secretKey)) {
            showProgressDialog();
            // The application context is captured now, because the callbacks may run after the
            // fragment detached.
            final Context context = getActivity().getApplicationContext();
            UserController.addSignal(new retrofit2.Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    SimpleResult result = response.body();
                    if (context != null) {
                        if (result != null) {
                            ArrayList<String> errors = result.getError();
                            // Only status "1" starts the cleanup and import. Other statuses close
                            // the spinner and show the first error code's message, or nothing when
                            // there are no codes.
                            if ("1".equals(result.getStatus())) {
                                //insert into database
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        //remove old facebook info
                                        ArrayList<FacebookCalendarListModel> listFacebookModel = new ArrayList<>();
                                        Gson gson;
                                        Type type;
                                        String json = Utils.getSharedPreferences(getContext())
                                                .getString("FACEBOOK_CALENDAR_LIST_NEW", "");
                                        if (!TextUtils.isEmpty(json)) {
                                            gson = new Gson();
                                            type = new TypeToken<ArrayList<FacebookCalendarListModel>>() {
                                            }.getType();
                                            listFacebookModel.addAll(gson.<Collection<? extends
                                                    FacebookCalendarListModel>>fromJson(json, type));
                                            // For each saved Facebook account and each of its
                                            // calendars, the calendar's type number selects the
                                            // local events. Each event is removed through
                                            // EventUtil.onDeleteEvent, and then the whole type is
                                            // deleted from the database.
                                            for (FacebookCalendarListModel model : listFacebookModel) {
                                                ArrayList<FacebookCalendarModel> listFacebookCalendar = model.getListCalendar();
                                                if (listFacebookCalendar != null) {
                                                    for (FacebookCalendarModel facebookModel : listFacebookCalendar) {
                                                        int calendarId = facebookModel.getType();
                                                        ArrayList<EventModel> listEvent = DatabaseEventHelper.getAllEventUserType(calendarId);
                                                        if (listEvent != null) {
                                                            for (EventModel event : listEvent) {
                                                                if (context != null) {
                                                                    EventUtil.onDeleteEvent(context, event);
                                                                }
                                                            }
                                                        }
                                                        DatabaseEventHelper.deleteAllFacebookEvent(calendarId);
                                                    }
                                                }
                                                if (context != null) {
                                                    // The saved list is emptied;
                                                    // OnGetFacebookNameSuccessImpl writes it again after
                                                    // the name lookups.
                                                    Utils.getSharedPreferences(context).edit().putString("FACEBOOK_CALENDAR_LIST_NEW", "").apply();
                                                }
                                            }
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);
                                        Log.e(TAG, "=====> facebook id: " + fbId);
                                        //Get account list
                                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                                        }.getType();
                                        // Back on the main thread, the new signal is appended to
                                        // LIST_ACCOUNT_NAME without a check for an existing entry;
                                        // the Facebook list built below drops duplicates.
                                        String jsonAccountName = Utils.getSharedPreferences(getActivity()).getString("LIST_ACCOUNT_NAME", "");
                                        Gson gson = new Gson();
                                        ArrayList<GetSignalListResult.SignalModel> listAccountName = new ArrayList<>();
                                        if (!TextUtils.isEmpty(jsonAccountName)) {
                                            listAccountName = gson.fromJson(jsonAccountName, type);
                                        }
                                        if (listAccountName == null) {
                                            listAccountName = new ArrayList<>();
                                        }
                                        GetSignalListResult.SignalModel signalModel = new GetSignalListResult.SignalModel("facebook_" + fbId,
                                                GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue(), MainActivity.userInfo.getId(), token, 1);
                                        listAccountName.add(signalModel);
                                        Utils.getSharedPreferences(getActivity()).edit()
                                                .putString("LIST_ACCOUNT_NAME", gson.toJson(listAccountName, type)).apply();

                                        // Duplicate Facebook signals, compared case-insensitively,
                                        // collapse to the first one before the name lookups start.
                                        ArrayList<GetSignalListResult.SignalModel> listFacebookAccount = new ArrayList<>();
                                        for (GetSignalListResult.SignalModel model : listAccountName) {
                                            if (!TextUtils.isEmpty(model.getSignal()) &&
                                                    model.getSyncEvent() == 1 &&
                                                    model.getSignal().startsWith("facebook_")) {
                                                boolean isSignalExist = false;
                                                for (GetSignalListResult.SignalModel facebookModels : listFacebookAccount) {
                                                    if (!TextUtils.isEmpty(facebookModels.getSignal()) &&
                                                            facebookModels.getSignal().equalsIgnoreCase(model.getSignal())) {
                                                        isSignalExist = true;
                                                        break;
                                                    }
                                                }
                                                if (!isSignalExist) {
                                                    listFacebookAccount.add(model);
                                                }
                                            }
                                        }

                                        // Each lookup rebuilds FACEBOOK_CALENDAR_LIST_NEW from
                                        // this list, which now includes the new account.
                                        loadListFacebookAccountInformation(listFacebookAccount);

                                        //Add facebook event
                                        new GetAllFacebookEventAsyncTask(context, token, fbId, new OnCompleteUpdateListener() {
                                            @Override
                                            public void onComplete(boolean isAdd) {
                                                // Whether or not events were added, the end of the
                                                // import closes the spinner and removes the dialog,
                                                // then rebuilds the event cache and the Facebook
                                                // menu.
                                                dismissProgressDialog();
                                                dismissAddAccountDialog();
                                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                                    EventUtil.clearData();
                                                    EventUtil.init(MainActivity.getInstance());
                                                    CalendarManager.init();
                                                    MainActivity.getInstance().updateEventData();
                                                    if (MainActivity.getInstance().getEventFragment() != null) {
                                                        MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
                                                    }
                                                }
                                            }
                                        }).execute();
                                        // Set at once, before the import finishes, so the listener
                                        // is told even if the dialog is closed early.
                                        isNeedToUpdate = true;
                                        Toast.makeText(context, getString(R.string.msg_successful_add_account), Toast.LENGTH_SHORT).show();
                                    }
                                }.execute();
                            } else {
                                dismissProgressDialog();
                                if (errors != null && errors.size() > 0) {
                                    String errorMessage = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errors.get(0));
                                    if (!TextUtils.isEmpty(errorMessage)) {
                                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(context, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    Log.e(TAG, "========> error while add new facebook signal: " + t.getMessage());
                    dismissProgressDialog();
                    if (context != null) {
                        Toast.makeText(context, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            }, secretKey, "facebook_" + fbId, GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue(), token, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the login manager together with the view; onCreateView makes a new one if the
        // view is recreated.
        lvLoginManager.onDestroy();
    }
}
