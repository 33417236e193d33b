package com.norrolin.lichviet.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import com.facebook.CallbackManager;
import com.firebase.ui.auth.AuthUI;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.dialog.DialogShareHomeEvent;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single event. It handles the callbacks from its dialogs, from login and from ads,
 * and it lets the user change the event's reminders and push the change to the server.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus
        , Toolbar.OnMenuItemClickListener, MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog
        , InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog,
        IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop
        , ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    /**
     * The event on screen. onChooseEventLoop changes it in place, and it is written to the local
     * database only after the server accepts the upload.
     */
    EventModel eventModel;
    ProgressDialog progressLoginDialog;
    private TextView tvNotification;
    /**
     * When non-empty, this is written back as the event's alert info after a successful upload.
     */
    private String originalNotification;

    private LoginUtils loginUtils;
    /**
     * Set to true only when the phone-number option is picked. The Facebook and Google options
     * reset it to false.
     */
    private boolean isLoginUsingPhone = false;
    private CallbackManager callbackManager;

    /**
     * Does nothing while callbackManager is null. Any earlier LoginUtils is destroyed before a new
     * one is made, so only the newest instance receives the chooser callback. The error dialogs in
     * checkPhone reopen this chooser with cancelable false.
     */
    private void chooseWayLogin(boolean cancelable) {
        if (callbackManager != null) {
            if (loginUtils != null) {
                loginUtils.onDestroy();
            }

            loginUtils = new LoginUtils(getActivity());
            loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(LoginMethod loginOption, String countryCode, String phoneNumber, String countryCodeIso) {
                    // Connectivity is checked after the user picks a method, so a dropped
                    // connection only shows a toast and no login starts.
                    if (NetworkController.isNetworkConnected(getActivity())) {
                        if (loginOption == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                            isLoginUsingPhone = false;
                            loginUtils.loginFacebook(callbackManager);
                        }else if (loginOption == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                            isLoginUsingPhone = true;
                            checkPhone(countryCode, phoneNumber, countryCodeIso);
                        }else if (loginOption == LoginMethod.GOOGLE) {
                            isLoginUsingPhone = false;
                            loginUtils.loginGoogle();
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            },  getActivity(), null, this, -1, null, false, cancelable);
        }
    }

    /**
     * Asks the server about the number and routes the user. Not registered leads to a register
     * prompt. Registered with no password and no social link leads to OTP through FirebaseUI. A
     * password leads to LoginByPhoneActivity. Social links only lead to a prompt to use Facebook
     * or Google.
     */
    public void checkPhone(final String countryCode, final String phoneNumber, final String countryCodeIso) {
        showProgressLoginDialog("Đang xử lý");
        final String TAG = ResponseCheckPhone.class.getSimpleName();

        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                // The reply can arrive after the fragment has lost its activity. In that case it
                // returns with no toast.
                if (response == null || response.body() == null || getActivity() == null || getActivity().isFinishing()) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                if (response.body().getData() != null) {
                    ResponseCheckPhone.DataResponseCheckPhone data = response.body().getData();
                    boolean hasPassword = data.isHasPassword();
                    boolean registered = data.isRegistered();
                    boolean hasFbId = data.isHasFbId();
                    boolean hasGgId = data.isHasGgId();

                    // The branches below cover every combination except not registered with a
                    // password, which falls through to the default error toast.
                    if(!registered && !hasPassword) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        }
                        return;
                    }

                    if(registered && !hasPassword && !hasFbId && !hasGgId) { // Đăng nhập bằng OTP
                        // OTP is refused when MainActivity has no instance or its stop flag equals
                        // 1. The user is sent back to the chooser instead.
                        if (MainActivity.getInstance() == null || MainActivity.getInstance().getStopVerifyPhoneOtp() == 1){
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                    @Override
                                    public void onDismissAlertDialog() {
                                        chooseWayLogin(false);
                                    }
                                });
                            }
                            return;
                        }
                        ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
                        // The default number is the plain concatenation of the country code and
                        // the local number, with no separator added.
                        providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(countryCode + phoneNumber).build());

                        Intent i = AuthUI.getInstance().createSignInIntentBuilder()
                                .setAvailableProviders(providers)
                                .build();
                        // Request code 99 marks the FirebaseUI phone sign-in result.
                        startActivityForResult(i, 99);
                        return;
                    }

                    // This is checked before the social branch, so an account with both a password
                    // and a Facebook or Google link goes to password login.
                    if(registered && hasPassword) { // Đăng nhập bằng mật khẩu
                        Intent loginIntent = new Intent(getActivity(), LoginByPhoneActivity.class);
                        loginIntent.putExtra("type_login", 1);
                        loginIntent.putExtra("phone_number", phoneNumber);
                        loginIntent.putExtra("country_code", countryCode);
                        loginIntent.putExtra("country_code_iso", countryCodeIso);
                        loginIntent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                        loginIntent.putExtra("has_fb_id", data.isHasFbId());
                        loginIntent.putExtra("has_google_id", data.isHasGgId());
                        // Request code 1006 marks the result from LoginByPhoneActivity.
                        startActivityForResult(loginIntent, 1006);
                        return;
                    }

                    if(registered && (hasFbId || hasGgId)) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        }
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                // A network failure is only logged, and the user sees no message.
                dismissProgressLoginDialog();
                Log.e(TAG, "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_CHECK_PHONE_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * The dialog is built once and reused. Later calls show it again but keep the message from the
     * first call.
     */
    private void showProgressLoginDialog(String message) {
        if(progressLoginDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            progressLoginDialog = new ProgressDialog(getActivity());
            progressLoginDialog.setMessage(message);
            progressLoginDialog.setIndeterminate(true);
            progressLoginDialog.setCancelable(false);
        }

        progressLoginDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void dismissProgressLoginDialog() {
        if(progressLoginDialog != null) {
            progressLoginDialog.dismiss();
        }
    }

    /**
     * Upgrade prompt. Close and show-ads do nothing. Request code 7 marks the purchase screen's
     * result.
     */
    public void showAlertUpgrade() {
        ModelUpgrade mModelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT,
                "Lịch Viet Pro",
                R.drawable.icon_su_kien_upgrade_pro,
                "Bạn vui lòng nâng cấp lên Lịch Việt PRO để tạo mới hoặc chỉnh sửa các sự kiện đã lưu. Ngoài ra, bạn sẽ được sử dụng các tính năng độc quyền khác của Lịch Việt như: Tắt quảng cáo, Luận giải lá số Tử Vi trọn đời theo Bát Tự, Cá nhân hóa trang chủ và Ưu tiên hỗ trợ giải đáp thắc mắc. Hãy nâng cấp lên thành viên PRO để trải nghiệm ngay nhé. Cảm ơn bạn!");

        CheckShowGooddayDialog mCheckShowGoodDayDialog = new CheckShowGooddayDialog(requireActivity(), new IActionCheckShowGoodday() {
            @Override
            public void onClickUpgrade() {
                Intent intent = new Intent(requireActivity(), BuyInAppActivity.class);
                startActivityForResult(intent, 7);
            }

            @Override
            public void onCLickClose() {

            }

            @Override
            public void onClickShowAds() {

            }
        }, mModelUpgrade);
        mCheckShowGoodDayDialog.show();
    }

    /**
     * Builds the reminder text and the comma-separated alert type from the checked items. Index i
     * is passed to EventUtil, so the order of mListEventLoop must match its index mapping. For
     * example, checking items 0 and 3 gives "Không nhắc" followed by item 3's text on a new line,
     * and typeAlert becomes "type0,type3". If nothing is checked, both strings stay empty and the
     * upload still runs.
     */
    @Override
    public void onChooseEventLoop(int option, ArrayList<ItemChooseEventModel> mListEventLoop) {
        ArrayList<GoogleCalendarMetadata.EventReminder> listReminders = new ArrayList<>();
        String message = "";
        String typeAlert = "";

        int i = 0;
        // The first chosen option sets the text ("Không nhắc" for the first item)
        for (; (message == null || message.length() == 0) && i < mListEventLoop.size(); i++) {
            if (mListEventLoop.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(mListEventLoop.get(i).getIdItem());
                message = i > 0 ? EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1) : "Không nhắc";
                String alertType = eventModel.getAllDay() == 1 ?
                        EventUtil.getTypeNotificationAllDay(i, eventModel.getTypeId() == 17) :
                        EventUtil.getTypeNotification(i);

                // The generic OTHER type is replaced by the item's own id, so the server receives
                // the specific value.
                if (!TextUtils.isEmpty(alertType) && alertType.equalsIgnoreCase("OTHER")) {
                    alertType = mListEventLoop.get(i).getIdItem();
                }
                typeAlert = alertType;

                GoogleCalendarMetadata.EventReminder reminder = new GoogleCalendarMetadata.EventReminder();
                reminder.setMethod("popup");
                reminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                listReminders.add(reminder);
            }
        }

        // The remaining chosen options are appended
        for (; i < mListEventLoop.size(); i++) {
            if (mListEventLoop.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(mListEventLoop.get(i).getIdItem());
                message = message + "\n" + EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                String alertType = eventModel.getAllDay() == 1 ?
                        EventUtil.getTypeNotificationAllDay(i, eventModel.getTypeId() == 17) :
                        EventUtil.getTypeNotification(i);
                if (!TextUtils.isEmpty(alertType) && alertType.equalsIgnoreCase("OTHER")) {
                    alertType = mListEventLoop.get(i).getIdItem();
                }

                typeAlert = typeAlert + "," + alertType;

                GoogleCalendarMetadata.EventReminder reminder = new GoogleCalendarMetadata.EventReminder();
                reminder.setMethod("popup");
                reminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                listReminders.add(reminder);
            }
        }

        // Set before uploadToServer so that the clone it sends carries the new alert type.
        eventModel.setAlertType(typeAlert);
        tvNotification.setText(message);
        uploadToServer();
    }

    /**
     * Returns silently without a stored secret key. The text and alert type have already been
     * changed on screen and in eventModel.
     */
    private void uploadToServer() {
        String secretKey = getActivity().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).getString("SECRET_KEY", "");
        if (TextUtils.isEmpty(secretKey))
            return;

        ArrayList<EventModel> listEvent = new ArrayList<>();
        // A converted clone is sent, and eventModel itself is stored only after success.
        listEvent.add(DataController.convertLocalEventShares(eventModel.clone()));
        for (EventModel event : listEvent) {
            event.setEventId();
        }

        showProgressLoginDialog("Đang cập nhật dữ liệu, vui lòng chờ.");

        EventController.updateListEvent(new Callback<UploadListEventResult>() {
            @Override
            public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                dismissProgressLoginDialog();
                UploadListEventResult uploadListEventResult = response.body();

                if (uploadListEventResult == null) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Compared as a string, so a status of numeric 1 and a status of string "1" both
                // pass.
                if (!"1".equals(String.valueOf(uploadListEventResult.getStatus()))) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<UploadListEventResult.EventDataErrorModel> dataError = uploadListEventResult.getDataError();
                if (dataError != null && dataError.size() > 0) {
                    // Takes the first code from the first entry whose error list is non-empty. If
                    // none has one, null is looked up and the default message is used.
                    String errorCode = null;

                    for (int i = 0; i < dataError.size(); i++) {
                        if (dataError.get(i).getError() != null && dataError.get(i).getError().size() > 0) {
                            errorCode = dataError.get(i).getError().get(0);
                            break;
                        }
                    }

                    String contentFromCode = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errorCode);
                    if (TextUtils.isEmpty(contentFromCode)) {
                        contentFromCode = getString(R.string.msg_error_default);
                    }
                    Toast.makeText(getActivity(), contentFromCode, Toast.LENGTH_SHORT).show();
                } else {
                    // Local state changes only when the server reports no per-event errors.
                    if (!TextUtils.isEmpty(originalNotification)) {
                        eventModel.setAlertInfo(originalNotification);
                    }

                    DatabaseEventHelper.updateEvent(eventModel);

                    // Cached events are cleared and reloaded so the calendar shows the updated
                    // event.
                    EventUtil.clearData();
                    EventUtil.init(getActivity());
                    CalendarManager.init();

                    if (MainActivity.getInstance() != null) {
                        // For these type ids, the start of the current occurrence is passed. Other
                        // types pass the stored start date.
                        if (eventModel.getTypeId() == 6 || eventModel.getTypeId() == 569 || eventModel.getTypeId() == 14) {
                            MainActivity.getInstance().updateEventData(EventUtil.convertDateToString(eventModel.getCurrentStartDate().getTime(), EventUtil.dateFormat));
                        } else {
                            MainActivity.getInstance().updateEventData(eventModel.getStartDate());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                dismissProgressLoginDialog();
                Log.e(TAG, "===========> error when update notification event: " + t.getMessage());

                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }
        }, secretKey, listEvent, MainActivity.userInfo.getId());
    }

    private void shareEvents() {
        DialogShareHomeEvent dialog = new DialogShareHomeEvent();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light_NoActionBar);
        dialog.setData(getActivity(), null, eventModel, getTimeInfoEvent(eventModel));
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

}
