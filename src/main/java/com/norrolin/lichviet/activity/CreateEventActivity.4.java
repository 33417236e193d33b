package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.facebook.CallbackManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.LinkAccountResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop, DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup,
        InviteFriendsDialog.IDismissInviteFriendsDialog, IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {

    ButtonAmDuong btnAmLich;
    ButtonAmDuong btnDuongLich;
    Calendar calEnd;
    Calendar calStart;
    EventModel eventModel;
    SwitchCompat switchCompat;
    TextView tvDateEnd;
    TextView tvDateStart;
    TextView tvEventType;
    TextView tvLoop;
    TextView tvNotify;
    private boolean isEdit = true;
    ImageView imgCover;
    private boolean isInviteFriends = false;
    private CallbackManager callbackManager;
    private String password;
    private LoginUtils loginUtils;
    private boolean isLoginUsingPhone = false;
    private String currentPhoneNumber = "";
    /**
     * This must stay distinct from the other request codes handled in onActivityResult (2, 99,
     * 999, 1006, 1008) and from the permission code 1001.
     */
    private int REQUEST_CODE_CUSTOM_REPEAT = 2000;

    private void initNewEventWithType(int typeId) {
        eventModel.setTypeId(typeId);
        Calendar cal = Calendar.getInstance();
        eventModel.setCalStart(Calendar.getInstance());
        // The end is one hour after the start, and Calendar.add rolls the date over. For example,
        // a start of 23:30 gives an end of 00:30 on the next day.
        cal.add(Calendar.HOUR_OF_DAY, 1);
        eventModel.setCalEnd(cal);
        // This default is set before the switch so any case that calls setAlertType overrides it.
        // Type 17 keeps only the one-day-before alert, and every other type starts with an alert
        // at the event time plus one day before.
        if (typeId == 17) {
            eventModel.setAlertType("P1D");
        } else {
            eventModel.setAlertType("PT0S,P1D");
        }
        switch (typeId) {
            case 0:
                tvEventType.setText("Việc hỷ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                // The check reads the all-day flag left by earlier state, because setAllDay(0)
                // comes after it. The one-hour alert is added only if the model was not already
                // all-day when this method was entered.
                if (eventModel.getAllDay() != 1) {
                    eventModel.setAlertType("PT0S,PT1H,P1D");
                }
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464765531_jncJG.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_viechy);
                break;
            case 1:
                tvEventType.setText("Ngày giỗ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/07/23/1469247768_MozFd.jpg");
                eventModel.setAlertType("PT0S,P1D");
                imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                break;
            case 3:
                tvEventType.setText("Gia đình");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                // As in case 0, this reads the all-day value from before the switch, since
                // setAllDay(0) is applied only afterwards.
                if (eventModel.getAllDay() != 1) {
                    eventModel.setAlertType("PT0S,PT1H,P1D");
                }
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768649_gwmHA.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                break;
            case 568:
                tvEventType.setText("Kỉ niệm");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/2017/03/24/photo/image_url/1490346702_kmKOm.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                break;
            case 543:
                tvEventType.setText("Hẹn hò");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2017/01/05/1483606666_3NYl4.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_henho);
                break;
            case 5:
                tvEventType.setText("Sinh nhật");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768618_nENy9.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                break;
            case 4:
                tvEventType.setText("Công việc");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/2017/03/23/photo/image_url/1490253396_EoRSk.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            // Type 17 sets only the cover. The label, date type, loop rule and all-day flag keep
            // whatever the model already held, and the alert stays "P1D" from above.
            case 17:
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            case 7:
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768598_25RXl.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_khac);
                break;
            case 2:
                tvEventType.setText("Cá nhân");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768662_92oJz.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_canhan);
                break;
            // The default case matches case 7, so unknown type ids show as "Khác" with its cover.
            default:
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                eventModel.setImageUrl("http://cdn.calendar.example/upload/app/photo/image_url/2016/06/01/1464768598_25RXl.jpg");
                imgCover.setImageResource(R.drawable.cover_sk_khac);
                break;

        }
        // The switch mirrors the model's all-day flag after the type defaults have been applied.
        if (eventModel.getAllDay() == 1) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        // These labels are built from the activity's calStart and calEnd fields, not from the
        // calendars just stored in the model.
        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        // The all-day flag is passed so the alert text is worded for all-day or timed events.
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1001 is handled here, and every other code is forwarded to LoginUtils when it
        // exists.
        switch (requestCode) {
            case 1001:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted permission only leads somewhere while editing or inviting. A
                    // logged-in user is asked to update their phone, and otherwise the login
                    // choice is shown.
                    if (isEdit || isInviteFriends) {
                        if (MainActivity.userInfo != null) {
                            showAlertUpdatePhone();
                        } else {
                            chooseWayLogin(true);
                        }
                    }
                } else {
                    Toast.makeText(this, "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (loginUtils != null) {
                    loginUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // The callback manager sees every result first, so a Facebook login result is delivered
        // whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // During phone login, LoginUtils is skipped. Otherwise, a result that LoginUtils consumes
        // ends handling here.
        if (!isLoginUsingPhone) {
            if (loginUtils != null && loginUtils.onActivityResult(requestCode, resultCode, data))
                return;
        }
        // Request code 2 returns an image path relative to the CDN host, which is why the host is
        // prefixed when the cover is displayed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                eventModel.setImageUrl(data.getStringExtra("image_url"));
                ImageLoader.getInstance().displayImage("http://cdn.calendar.example" + eventModel.getImageUrl(), imgCover, Utils.optionsVHV);
            } else if (requestCode == REQUEST_CODE_CUSTOM_REPEAT) {
                // The custom repeat screen returns a rule string in the same "FREQ=..." form as
                // the defaults above.
                eventModel.setLoopInfo(data.getStringExtra("loopInfo"));
                TextView tvLoop = (TextView) findViewById(R.id.tv_loop);
                tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
            }
        }
        // Codes 99 and 999 are handled whatever the resultCode is. They need only a non-null data
        // Intent, and they rely on a Firebase user already being signed in.
        if (requestCode == 99) {

            if (data != null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // Passing true forces a fresh ID token from Firebase. A cancelled task goes back
                // to the login choice, while a failed but uncancelled task does nothing.
                user.getIdToken(true)
                        .addOnCompleteListener(task -> {
                            if (task.isCanceled()) {
                                chooseWayLogin(false);
                            } else if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                String phone = user.getPhoneNumber();
                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (loginUtils != null)
                                        loginUtils.loginByPhone(this, phone, "", this, idToken);
                                }
                            }
                        });
            }
        } else if (requestCode == 999) {

            // Code 999 stores the verified phone on the account and then continues to inviting
            // friends.
            if (data != null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                user.getIdToken(true)
                        .addOnCompleteListener(task -> {
                            if (!task.isCanceled() && task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                String phone = user.getPhoneNumber();
                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else if (requestCode != 99) {
                                    if (requestCode == 999) {
                                        // updatePhone only sends the request. The server's answer
                                        // arrives in onResponse, which calls inviteFriends again
                                        // on success.
                                        updatePhone(phone);
                                        inviteFriends();
                                    }
                                } else {
                                    if (loginUtils != null)
                                        loginUtils.loginByPhone(this, phone, "", this, idToken);
                                }
                            }
                        });

            }
        } else if (requestCode == 1008) {
            // Phone login

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String phone;
                    // A missing extra becomes an empty string, so phoneLogin always receives
                    // non-null values.
                    if (data.hasExtra("phone_number")) {
                        phone = data.getStringExtra("phone_number");
                    } else {
                        phone = "";
                    }
                    String password;
                    if (data.hasExtra("password")) {
                        password = data.getStringExtra("password");
                    } else {
                        password = "";
                    }
                    phoneLogin(phone, password);
                }

            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    boolean hasDelegate;
                    if (data.hasExtra("has_delegate")) {
                        hasDelegate = data.getBooleanExtra("has_delegate", false);
                    } else {
                        hasDelegate = false;
                    }
                    // A cancelled phone login still continues to inviting friends when the login
                    // screen reports a delegate.
                    if (hasDelegate) {
                        inviteFriends();
                    }
                }
            }
        } else if (requestCode == 1006) {
            // Social login
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    // Only login types 1 and 2 that carry data_user together with all of
                    // secretKey, status and max_devices are completed here. Any other result is
                    // silently ignored.
                    if (typeLogin == 1 || typeLogin == 2) {
                        if (data.hasExtra("data_user")) {
                            UserArray.UserModel objUser = new Gson().fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);
                            if (data.hasExtra("secretKey") && data.hasExtra("status") && data.hasExtra("max_devices")) {

                                if (loginUtils != null) {
                                    loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey")
                                            , new ArrayList<>(), objUser, data.getBooleanExtra("max_devices", false));
                                    showAlertUpdatePhone();
                                }
                            }

                        }
                    }

                }

            } else if (resultCode == RESULT_CANCELED) {//Social login failed
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    String typeOtherLogin = data.getStringExtra("type_other_login");
                    // For type 1, "not_login" means the user backed out, so the login choice is
                    // shown again. Otherwise the login is retried with the provider named in
                    // type_other_login, which must be present in this case.
                    if (typeLogin == 1) {
                        if (data.hasExtra("not_login")) {
                            chooseWayLogin(false);
                        } else {
                            if (loginUtils != null) {
                                // The old LoginUtils is torn down before a fresh one is created,
                                // so two instances never handle the same results.
                                loginUtils.onDestroy();
                            }
                            loginUtils = new LoginUtils(this);
                            loginUtils.initLogin(this, this, -1, null, false);
                            if (typeOtherLogin.equals("facebook")) {
                                loginUtils.loginFacebook(callbackManager);
                                Utils.logEvent(this, "Tapped", "Onboarding", "Đăng nhập Facebook");
                            } else if (typeOtherLogin.equals("google")) {
                                isLoginUsingPhone = false;
                                loginUtils.loginGoogle();
                            }
                        }
                    }

                }

            }

        }
    }

    @Override
    public void onLoginByPhoneSuccessful() {
        showAlertUpdatePhone();
    }

    /**
     * The number is kept in currentPhoneNumber before the request so that the link-account path
     * can reuse it after an "088" reply. Without a stored secret key, no request is sent and no
     * progress dialog is shown.
     */
    private void updatePhone(String phone) {

        SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        currentPhoneNumber = phone;
        if (!TextUtils.isEmpty(secretKey)) {
            showProgressDialog();
            // This requires MainActivity.userInfo to be set. The progress dialog shown above is
            // dismissed in onResponse or onFailure.
            UserController.updateUserPhone(this, secretKey, MainActivity.userInfo.getId(), phone);
        }
    }


    @Override
    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
        UserResult respone = response.body();
        dismissProgressDialog();
        if (respone != null) {
            // The status is compared as text, so the same check holds whether getStatus returns a
            // number or a string.
            String status = String.valueOf(respone.getStatus());
            if ("1".equals(status)) {
                String secretKey = respone.getSecretKey();
                UserArray.UserModel user = respone.getData();
                String content = new Gson().toJson(user);
                SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
                // apply() writes asynchronously. The in-memory user is updated on the next line,
                // so later reads in this process see the new phone.
                sharedPreferences.edit()
                        .putString("SECRET_KEY", secretKey)
                        .putString("USER_INFO_KEY", content)
                        .putBoolean("IS_SESSION_EXPIRED", false)
                        .apply();
                MainActivity.userInfo.setPhone(user.getPhone());

                inviteFriends();
                Toast.makeText(this, getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                refreshUserInfoAfterLinkSuccessfully();
            } else {
                ArrayList<String> errors = respone.getError();
                if (errors != null && errors.size() > 0) {
                    // Only the first error code decides the outcome. "088" offers to link the
                    // number to this account, and "099" only reports it.
                    if ("088".equals(errors.get(0))) {
                        // Phone number already linked elsewhere: offer to link it to this account
                        new AlertDialog.Builder(this).setTitle(R.string.title_notification).setMessage(R.string.msg_connect_phone_number_email).setNegativeButton(R.string.btn_cancel_event, (dialog, which) -> {
                            dialog.dismiss();

                        }).setPositiveButton(R.string.btn_connect, (dialog, which) -> {
                            dialog.dismiss();
                            // This dialog is dismissed as soon as the token task completes in
                            // linkAccountWithPhone, and it is shown again there for the network
                            // call.
                            showProgressDialog();
                            linkAccountWithPhone(currentPhoneNumber, password);
                        }).show();
                    } else if ("099".equals(errors.get(0))) {
                        // The phone number has been used in another account
                        Toast.makeText(this, getString(R.string.msg_phone_number_has_been_used_in_another_account), Toast.LENGTH_LONG).show();
                    } else {
                        // Codes without a special case are looked up in ErrorDatabase. If no text
                        // is found, the generic update failure message is shown.
                        String content = ErrorDatabase.getInstance(this).getContentFromCode(errors.get(0));
                        if (!TextUtils.isEmpty(content)) {
                            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<UserResult> call, Throwable t) {
        dismissProgressDialog();
        Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
    }

    private void refreshUserInfoAfterLinkSuccessfully() {
        // The refresh is skipped when MainActivity is gone or finishing, since these calls go
        // through its instance.
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            MainActivity.getInstance().updateSignalList(true, null);
            MainActivity.getInstance().checkPremium(true);
            MainActivity.getInstance().getAllLinkAccount();
        }
    }

    /**
     * This fetches a fresh Firebase ID token and then links the phone to the account identified by
     * the stored secret key. It expects a signed-in Firebase user.
     */
    private void linkAccountWithPhone(String phoneNumber, String pwd) {

        SharedPreferences sharedPreferences = Utils.getSharedPreferences(this);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(true)
                .addOnCompleteListener(task -> {
                    // This closes the dialog the caller opened, so each outcome below starts with
                    // no dialog showing.
                    dismissProgressDialog();
                    if (task.isCanceled()) {
                        Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    } else if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        if (TextUtils.isEmpty(idToken)) {
                            Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        } else {
                            showProgressDialog();
                            UserController.linkWithPhone(new Callback<LinkAccountResult>() {
                                @Override
                                public void onResponse(Call<LinkAccountResult> call, Response<LinkAccountResult> response) {
                                    LinkAccountResult respone = response.body();
                                    dismissProgressDialog();
                                    if (respone != null) {
                                        // On success, only the user info is rewritten and the
                                        // stored secret key is kept unchanged.
                                        if ("1".equals(respone.getStatus())) {
                                            MainActivity.userInfo.setPhone(currentPhoneNumber);
                                            String userInfo = new Gson().toJson(MainActivity.userInfo);
                                            SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
                                            sharedPreferences.edit()
                                                    .putString("USER_INFO_KEY", userInfo)
                                                    .putBoolean("IS_SESSION_EXPIRED", false)
                                                    .apply();
                                            inviteFriends();
                                            refreshUserInfoAfterLinkSuccessfully();

                                        } else {
                                            String msg;
                                            if (respone.getError() != null && !respone.getError().isEmpty()) {
                                                String code = (String) respone.getError().get(0);
                                                // Here "088" and "099" produce the same message,
                                                // unlike in onResponse, where "088" offers linking.
                                                if ("088".equals(code) || "099".equals(code)) {
                                                    //The phone number has been used in another account
                                                    msg = getString(R.string.msg_phone_number_has_been_used_in_another_account);
                                                } else {
                                                    msg = UserController.getError(CreateEventActivity.this, respone);
                                                }
                                            } else {
                                                msg = getString(R.string.msg_fail_to_link_account);
                                            }
                                            Toast.makeText(CreateEventActivity.this, msg, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_fail_to_link_account), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LinkAccountResult> call, Throwable e) {
                                    dismissProgressDialog();
                                    Toast.makeText(CreateEventActivity.this, R.string.msg_connect_phone_fail, Toast.LENGTH_SHORT).show();
                                }
                            }, secretKey, phoneNumber, "", pwd, idToken);
                        }

                    }
                });

    }

}
