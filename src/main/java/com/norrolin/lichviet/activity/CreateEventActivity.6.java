package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.CallbackManager;
import com.firebase.ui.auth.AuthUI;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.CreateEventSuccessDialog;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.FriendsInvitedAdapter;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form screen for creating or editing an event. It builds an EventModel from the form fields, asks
 * the user to log in before inviting friends, and checks the input before saving.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop, DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup, InviteFriendsDialog.IDismissInviteFriendsDialog, IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {

    EventModel eventModel;

    EditText etEventName;
    ButtonAmDuong btnAmLich;
    SwitchCompat switchCompat;
    Calendar calStart;
    Calendar calEnd;
    String oldCalendarId = "";

    private int mEventId;

    private boolean isLoginUsingPhone = false;

    private InviteFriendsDialog inviteFriendsDialog;
    private CallbackManager callbackManager;
    private LoginUtils loginUtils;

    private List<FriendModel> friendModels;
    private boolean allowFriendShare = false;

    private AskForPermissionDialog askForPermissionDialog;

    private RecyclerView recyclerView;
    private TextView tvNumberFriendsInvited;

    private String password;

    /**
     * Does nothing while callbackManager is null. Any earlier LoginUtils gets onDestroy before it
     * is replaced, so only one login helper is live at a time.
     */
    private void chooseWayLogin(boolean fullLogin) {
        if (callbackManager != null) {
            if (loginUtils != null) {
                loginUtils.onDestroy();
            }
            loginUtils = new LoginUtils(this);
            loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(LoginMethod loginMethod, String countryCode, String phoneNumber, String isoCountryCode) {
                    // The network is checked when the user picks a method, not when the chooser
                    // opens. Offline, the pick is dropped with a toast.
                    if (NetworkController.isNetworkConnected(CreateEventActivity.this)) {
                        if (loginMethod == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                            loginUtils.loginFacebook(callbackManager);
                        } else if (loginMethod == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                            // Marks that the current login went through the phone path before the
                            // server lookup starts.
                            isLoginUsingPhone = true;
                            checkPhone(countryCode, phoneNumber, isoCountryCode);
                        } else if (loginMethod == LoginMethod.GOOGLE) {
                            isLoginUsingPhone = false;
                            loginUtils.loginGoogle();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }, CreateEventActivity.this, CreateEventActivity.this, CreateEventActivity.this, -1, null, false, fullLogin);
        }
    }

    /**
     * Shows the progress dialog, which both onResponse and onFailure dismiss. The branch is picked
     * from four server flags, tested in order. Not registered with no password shows a register
     * message. Registered with no password and no Facebook or Google id goes to AuthUI phone
     * sign-in. Registered with a password opens LoginByPhoneActivity. Registered with Facebook or
     * Google shows a message.
     */
    public void checkPhone(String countryCode, String phoneNumber, String isoCountryCode) {
        showProgressLoginDialog();
        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        ResponseCheckPhone.DataResponseCheckPhone dataResponseCheckPhone = response.body().getData();
                        boolean hasPassword = dataResponseCheckPhone.isHasPassword();
                        boolean isRegister = dataResponseCheckPhone.isRegistered();
                        boolean hasFbId = dataResponseCheckPhone.isHasFbId();
                        boolean hasGgId = dataResponseCheckPhone.isHasGgId();
                        // Not registered but with a password matches no branch and ends in the
                        // default error toast.
                        if (!isRegister && !hasPassword) {
                            Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else if (isRegister && !hasPassword && !hasFbId && !hasGgId) {
                            // AuthUI phone sign-in runs only when a MainActivity instance exists
                            // and getStopVerifyPhoneOtp() is not 1. Otherwise the user sees the
                            // service error and the chooser reopens with fullLogin false.
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                                List<AuthUI.IdpConfig> providers = new ArrayList<>();
                                providers.add(
                                        new AuthUI.IdpConfig.PhoneBuilder()
                                                .setDefaultNumber(countryCode + phoneNumber)
                                                .build());

// Create and launch sign-in intent
                                Intent signInIntent = AuthUI.getInstance()
                                        .createSignInIntentBuilder()
                                        .setAvailableProviders(providers)
                                        .build();
                                startActivityForResult(signInIntent, 99);
                            } else {
                                Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                    @Override
                                    public void onDismissAlertDialog() {
                                        chooseWayLogin(false);
                                    }
                                });
                            }
                        } else if (isRegister && hasPassword) {
                            Intent intent = new Intent(CreateEventActivity.this, LoginByPhoneActivity.class);
                            intent.putExtra("type_login", 1);
                            intent.putExtra("phone_number", phoneNumber);
                            intent.putExtra("country_code", countryCode);
                            intent.putExtra("country_code_iso", isoCountryCode);
                            // dialCode is read from MainActivity.getInstance() with no null check
                            // here.
                            intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                            intent.putExtra("has_fb_id", dataResponseCheckPhone.isHasFbId());
                            intent.putExtra("has_google_id", dataResponseCheckPhone.isHasGgId());
                            // Request code 1006 marks this result in onActivityResult.
                            startActivityForResult(intent, 1006);
                        } else if (isRegister && (hasFbId || hasGgId)) {
                            Utils.showDialog(CreateEventActivity.this, CreateEventActivity.this.getString(R.string.title_notification), CreateEventActivity.this.getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else {
                            Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                dismissProgressLoginDialog();
                // A failed request only logs. The user gets no message and no chooser.
                Log.e(ResponseCheckPhone.class.getSimpleName(), "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_API_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * Shows the result dialog for the saved event and records an analytics event.
     */
    private void createEventSuccessful(boolean isCreateEvent) {
        if (eventModel.getLocalId() == -1) {
            CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(CreateEventActivity.this, eventModel, isCreateEvent);
            dialog.show();
        } else {
            CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(CreateEventActivity.this, eventModel, isCreateEvent);
            dialog.show();
        }

        Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
    }

    /**
     * The invite dialog opens first. The device-login check runs only for a user who has a phone
     * number. The update-phone popup appears only when the login was not a full login.
     */
    private void checkInviteFriends(boolean fullLogin) {
        inviteFriends();
        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
            Utils.checkFullDevicesLogin(CreateEventActivity.this, fullLogin);
            if (!fullLogin) {
                Utils.showPopupUpdatePhoneNumber(CreateEventActivity.this, false);
            }
        }
    }

    @Override
    public void successLogin(int typeLogin, String msg, boolean isLoginNow, boolean fullLogin) {
        checkInviteFriends(fullLogin);
    }

    private void showAlertUpdatePhone() {
        // MainActivity.userInfo must be non-null here. The prompt appears only when the user has
        // no phone and OTP verification is not stopped. In every other case, including "later",
        // the invite dialog opens at once.
        if (TextUtils.isEmpty(MainActivity.userInfo.getPhone()) && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
            new AlertDialog.Builder(this).setTitle("Cập nhật số điện thoại")
                    .setMessage("Vui lòng cập nhật số điện thoại của bạn để bạn bè có thể mời bạn tham gia sự kiện & đội ngũ Lịch Việt hỗ trợ bạn tốt hơn.")
                    .setPositiveButton("Cập nhật số điện thoại", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The accept path starts phone setup and does not open the invite
                            // dialog here.
                            isLoginUsingPhone = true;
                            Utils.setupPhoneNumber(CreateEventActivity.this, true);
                        }
                    }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    inviteFriends();
                }
            }).show();
        } else {
            inviteFriends();
        }
    }

    /**
     * Keeps the password in a field so it is still there when the AuthUI result for request code
     * 999 comes back. The dial code is put before the phone number.
     */
    public void phoneLogin(String phone, String password) {
        this.password = password;
        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        providers.add(
                new AuthUI.IdpConfig.PhoneBuilder()
                        .setDefaultNumber(MainActivity.getInstance().dialCode + phone)
                        .build());

// Create and launch sign-in intent
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();
        startActivityForResult(signInIntent, 999);
    }

    private void inviteFriends() {
        // The dialog is opened only when none is showing. onDismissInviteFriendsDialog clears this
        // field so the next call can open a new one.
        if (inviteFriendsDialog == null) {
            inviteFriendsDialog = new InviteFriendsDialog();
            inviteFriendsDialog.setDelegate(this);
            // This local list shadows the friendModels field. The field's entries are appended
            // below.
            List<FriendModel> friendModels = new ArrayList<>();
            boolean isSave = false;
            boolean isOwner = false;
            // mEventId -1 means a new event, so the current user is the owner. For an existing
            // event, an owner name and avatar that are both present mark it as someone else's.
            if (mEventId == -1) {
                isOwner = true;
            } else {
                isSave = true;
                if (eventModel != null && !TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
                    isOwner = false;
                } else {
                    isOwner = true;
                }

                if (!isOwner) {
                    // The other owner is listed first and preselected. createBy is used as the
                    // share id.
                    FriendModel friendModel = new FriendModel();
                    friendModel.setName(eventModel.getOwnerName());
                    friendModel.setAvatar(eventModel.getOwnerAvatar());
                    friendModel.setShareWith(String.valueOf(eventModel.getCreateBy()));
                    friendModel.setChoose(true);
                    friendModels.add(friendModel);
                }
            }

            if (this.friendModels != null && !this.friendModels.isEmpty()) {
                friendModels.addAll(this.friendModels);
            }
            // eventModel.getCreateBy() is called whatever the branch, so eventModel must be
            // non-null by this point.
            inviteFriendsDialog.setData(allowFriendShare, friendModels, isSave, isOwner, String.valueOf(eventModel.getCreateBy()));
            inviteFriendsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            inviteFriendsDialog.show(getSupportFragmentManager(), InviteFriendsDialog.class.getSimpleName());
            if (isSave) {
                Utils.logEvent(getApplicationContext(), "Tapped", "Sửa sự kiện", "Mời bạn bè tham gia");
            }
        }
    }

    @Override
    public void onDismissInviteFriendsDialog(boolean isAccept, boolean allowFriendShare, List<FriendModel> friendModels) {
        if (inviteFriendsDialog != null) {
            inviteFriendsDialog = null;
        }

        // Choices are stored only when the user accepts. Cancelling keeps the earlier selection.
        if (isAccept) {
            setDataInviteFriend(allowFriendShare, friendModels, false);
        }
    }

    /**
     * A null or empty list still overwrites the fields but leaves the views as they were, so the
     * earlier preview stays on screen.
     */
    private void setDataInviteFriend(boolean allowFriendShare, List<FriendModel> friendModels, boolean isApiCreateEvent) {
        this.allowFriendShare = allowFriendShare;
        this.friendModels = friendModels;
        if (this.friendModels != null && !this.friendModels.isEmpty()) {
            // The count shows the full size, while the preview shows at most three. For example, 5
            // friends show "(5)" and the first three avatars.
            tvNumberFriendsInvited.setText("(" + friendModels.size() + ")");
            List<FriendModel> friendModels1 = new ArrayList<>();
            if (friendModels.size() <= 3) {
                // For three or fewer, the same list instance goes to the adapter, not a copy.
                friendModels1 = friendModels;
            } else {
                for (int i = 0; i < 3; i++) {
                    friendModels1.add(friendModels.get(i));
                }
            }
            FriendsInvitedAdapter friendsInvitedAdapter = new FriendsInvitedAdapter();
            friendsInvitedAdapter.setData(friendModels1, CreateEventActivity.this, allowFriendShare);
            recyclerView.setAdapter(friendsInvitedAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            // Grays the invite label only for data loaded from the create-event API on someone
            // else's event where friend sharing is off.
            if (!allowFriendShare && isApiCreateEvent && eventModel != null && !TextUtils.isEmpty(eventModel.getOwnerName()) && !TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
                TextView textView = findViewById(R.id.edt_invite_friend);
                textView.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (etEventName != null) {
            imm.hideSoftInputFromWindow(etEventName.getWindowToken(), 0);
        }
    }

    /**
     * Builds the model on a clone, so eventModel stays as it is. calStart and calEnd themselves
     * are still changed by the all-day step. Returns null with a toast when start is after end.
     * Equal times pass.
     */
    private EventModel getPreviewEventModel() {
        EventModel temp = eventModel.clone();
        String title = etEventName.getText().toString();
        // An empty title falls back to the hint text.
        if (TextUtils.isEmpty(title)) {
            temp.setTitle(etEventName.getHint().toString());
        } else {
            temp.setTitle(title);
        }

        // The order check runs before the all-day truncation. So 10:00 to 09:00 on the same day is
        // rejected even for an all-day event.
        if (calStart.after(calEnd)) {
            Toast.makeText(this, "Ngày bắt đầu phải nhỏ hơn ngày kết thúc!", Toast.LENGTH_SHORT).show();
            return null;
        }

        TimeZone mTimeZone = TimeZone.getDefault();
        temp.setTimezone(mTimeZone.getID());
        // getRawOffset leaves out daylight saving, so the stored offset is the zone's standard
        // offset.
        temp.setTimezoneoffset(mTimeZone.getRawOffset());
        temp.setCategoryId(1);
        temp.setEventRSVP("1");
        if (switchCompat.isChecked()) {
            temp.setAllDay(1);
            // All-day sets hours, minutes and seconds to zero on both ends. Milliseconds are left
            // as they were.
            calStart.set(Calendar.HOUR_OF_DAY, 0);
            calStart.set(Calendar.MINUTE, 0);
            calStart.set(Calendar.SECOND, 0);
            calEnd.set(Calendar.HOUR_OF_DAY, 0);
            calEnd.set(Calendar.MINUTE, 0);
            calEnd.set(Calendar.SECOND, 0);
        } else {
            temp.setAllDay(0);
        }

        temp.setStartDate(EventUtil.convertDateToString(calStart.getTime(), EventUtil.dateFormat));
        temp.setEndDate(EventUtil.convertDateToString(calEnd.getTime(), EventUtil.dateFormat));
        if (btnAmLich.isFocus()) {
            temp.setDateType(1);
        } else {
            temp.setDateType(0);
        }

        temp.setCurrentStartDate(temp.getCalStart());

        // Creation time and creator are stamped only the first time. The creator is 0 with no
        // logged-in user. Type 17 keeps its existing creator.
        if (TextUtils.isEmpty(temp.getCreateTime())) {
            temp.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if (temp.getTypeId() != 17) {
                temp.setCreateBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
            }
        }


        if (!TextUtils.equals(temp.getCalendarId(), oldCalendarId)) {
            temp.setChangeType(4);
        }

        temp.setChangeType(1);
        // For type 17, moving away from a non-empty old calendar id records that id and sets
        // change type 4. Otherwise the type stays 1.
        if (temp.getTypeId() == 17) {
            if (!TextUtils.isEmpty(oldCalendarId)) {
                if (!oldCalendarId.equals(temp.getCalendarId())) {
                    temp.setOldCalendarId(oldCalendarId);
                    temp.setChangeType(4);
                }
            }

            // The attendee status is set to accepted only while there is no Google calendar id
            // yet.
            if (TextUtils.isEmpty(temp.getGoogleCalendarId())) {
                temp.setStatusAttendee("accepted");
            }

            // Runs last, after every other field on the model is set.
            temp.setUpGoogleEventMetadata();
        }
        return temp;
    }

    /**
     * Applies the form to eventModel in place and returns true when the caller can go on. Returns
     * false on an empty title, on a start after the end, or when alerts exist but notifications
     * are off. The title is not trimmed, so spaces alone pass.
     */
    private boolean createEvent() {
        String title = etEventName.getText().toString();
        if (etEventName == null || title.length() == 0) {
            Toast.makeText(this, "Tên sự kiện không được để trống!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (calStart.after(calEnd)) {
            Toast.makeText(this, "Ngày bắt đầu phải nhỏ hơn ngày kết thúc!", Toast.LENGTH_SHORT).show();
            return false;
        }

        eventModel.setTitle(title);
        TimeZone mTimeZone = TimeZone.getDefault();
        eventModel.setTimezone(mTimeZone.getID());
        eventModel.setTimezoneoffset(mTimeZone.getRawOffset());
        eventModel.setCategoryId(1);
        eventModel.setEventRSVP("1");
        if (switchCompat.isChecked()) {
            eventModel.setAllDay(1);
            calStart.set(Calendar.HOUR_OF_DAY, 0);
            calStart.set(Calendar.MINUTE, 0);
            calStart.set(Calendar.SECOND, 0);
            calEnd.set(Calendar.HOUR_OF_DAY, 0);
            calEnd.set(Calendar.MINUTE, 0);
            calEnd.set(Calendar.SECOND, 0);
        } else {
            eventModel.setAllDay(0);
        }
        eventModel.setStartDate(EventUtil.convertDateToString(calStart.getTime(), EventUtil.dateFormat));
        eventModel.setEndDate(EventUtil.convertDateToString(calEnd.getTime(), EventUtil.dateFormat));
        if (btnAmLich.isFocus()) {
            eventModel.setDateType(1);
        } else {
            eventModel.setDateType(0);
        }

        if (TextUtils.isEmpty(eventModel.getCreateTime())) {
            eventModel.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            if (eventModel.getTypeId() != 17) {
                eventModel.setCreateBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
            }
        }

        if (!TextUtils.equals(eventModel.getCalendarId(), oldCalendarId)) {
            eventModel.setChangeType(4);
        }

        eventModel.setChangeType(1);
        if (eventModel.getTypeId() == 17) {
            if (!TextUtils.isEmpty(oldCalendarId)) {
                if (!oldCalendarId.equals(eventModel.getCalendarId())) {
                    eventModel.setOldCalendarId(oldCalendarId);
                    eventModel.setChangeType(4);
                }
            }

            if (TextUtils.isEmpty(eventModel.getGoogleCalendarId())) {
                eventModel.setStatusAttendee("accepted");
            }

            eventModel.setUpGoogleEventMetadata();

        }

        // Share fields are written only for a non-empty selection. An empty one leaves the earlier
        // share values on the model.
        if (friendModels != null && !friendModels.isEmpty()) {
            String shareFlag;
            if (!allowFriendShare) {
                shareFlag = "0";
            } else {
                shareFlag = "1";
            }

            eventModel.setAllowFriendShare(shareFlag);
            eventModel.setShares(friendModels);
            // Share ids are joined by commas, e.g. "12" and "34" give "12,34".
            StringBuilder shareWith = new StringBuilder();
            for (FriendModel friendModel : friendModels) {
                if (!TextUtils.isEmpty(shareWith.toString())) {
                    shareWith.append(",");
                }

                shareWith.append(friendModel.getShareWith());
            }
            eventModel.setShareWith(shareWith.toString());
        }


        // With alerts set and notifications off, the permission dialog is shown at most once at a
        // time. Saving stops in this call either way.
        if ((eventModel.getAlertModels() != null && eventModel.getAlertModels().size() > 0) && !Utils.areNotificationsEnabled(CreateEventActivity.this)) {
            if (askForPermissionDialog == null) {
                if (getSupportFragmentManager() != null) {
                    askForPermissionDialog = new AskForPermissionDialog();
                    askForPermissionDialog.setiDismissAskForPermissionDialog(this);
                    askForPermissionDialog.setType(1);
                    askForPermissionDialog.show(getSupportFragmentManager(), AskForPermissionDialog.class.getSimpleName());
                }
            }

            return false;
        }

        return true;
    }
}
