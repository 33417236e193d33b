package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import com.facebook.CallbackManager;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.interfaces.OnChangeStatusCCListener;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.List;

public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
        MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog,
        InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog, IClickNativeFacebook, IDismissFullscreenNativeAds,
        ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {
    EventModel eventModel;
    private LinearLayout layoutNativeAds;
    private View fbnativeAds;
    private boolean isLoginUsingPhone = false;
    private LoginUtils loginUtils;
    private CallbackManager callbackManager;
    private OnChangeStatusCCListener onChangeStatusCCListener = null;

    /**
     * Nothing is shown, and the notification index is not advanced, when either the notification
     * or the inflated ad view is null.
     */
    public void setupNORROLINNativeAd(Notification notification) {
        if (notification == null || fbnativeAds == null)
            return;

        if (layoutNativeAds != null) {
            layoutNativeAds.removeAllViews();

            try {
                // A view can have only one parent, and addView throws if it is still attached. It
                // is detached first so the same ad view can be re-shown.
                ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                if (parent != null) {
                    parent.removeView(fbnativeAds);
                }

                layoutNativeAds.addView(fbnativeAds);
            } catch (Exception e) {
                e.printStackTrace();
            }

            layoutNativeAds.setVisibility(View.VISIBLE);

            // The cast requires layoutNativeAds to sit inside a LinearLayout. The zeroed margins
            // make the ad span the container's full width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutNativeAds.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            layoutNativeAds.setLayoutParams(layoutParams);
        }

        // The ad layout must contain every id looked up below. None of the results are
        // null-checked.
        final TextView tv_content = fbnativeAds.findViewById(R.id.tv_content);
        TextView tv_install_install = fbnativeAds.findViewById(R.id.tv_install);

        // The Facebook-specific parts are hidden and the custom image views are shown, because
        // this ad comes from a Notification rather than a Facebook NativeAd.
        LinearLayout img_adchoices = fbnativeAds.findViewById(R.id.img_adchoices);
        img_adchoices.setVisibility(View.GONE);
        MediaView img_cover = fbnativeAds
                .findViewById(R.id.img_cover);
        img_cover.setVisibility(View.GONE);
        RoundedImageView img_cover_custom = fbnativeAds
                .findViewById(R.id.img_cover_native_ppc);
        img_cover_custom.setVisibility(View.VISIBLE);
        MediaView img_avatar = fbnativeAds
                .findViewById(R.id.img_avatar);
        img_avatar.setVisibility(View.GONE);
        RoundedImageView img_avatar_custom = fbnativeAds
                .findViewById(R.id.img_avatar_native_ppc);

        img_avatar_custom.setVisibility(View.VISIBLE);
        final TextView tv_title = fbnativeAds.findViewById(R.id.tv_title);
        View layout_why = fbnativeAds.findViewById(R.id.layout_why_ads);
        layout_why.setVisibility(View.GONE);

        // The "sans-serif-medium" family is only requested on API 21 and above. Older devices keep
        // the default typeface.
        if (Build.VERSION.SDK_INT >= 21) {
            Typeface typeface = Typeface.create("sans-serif-medium",
                    Typeface.NORMAL);
            tv_title.setTypeface(typeface);
        }

        // The ad image fills the avatar slot, while the rectangle image further down fills the
        // cover.
        if (!TextUtils.isEmpty(notification.getAdImage())) {
            if (ImageLoader.getInstance() != null) {
                ImageLoader.getInstance().displayImage(notification.getAdImage(), img_avatar_custom, Utils.optionsCoverEvent);
            }
        }
        if (!TextUtils.isEmpty(notification.getTitle())) {
            tv_title.setText(notification.getTitle());
        }

        // The description is never null when it reaches setText. A missing description becomes
        // empty text.
        String description = "";
        if (!TextUtils.isEmpty(notification.getDescription())) {
            description = notification.getDescription();
        }

        // An unfilled template placeholder is shown as empty text
        if (!TextUtils.isEmpty(description) && description.equals("{{product.description}}")) {
            description = "";
        }

        tv_content.setText(description);
        // The install button only gets a click listener when try-now text is present.
        if (!TextUtils.isEmpty(notification.getTryNowText())) {
            tv_install_install.setText(notification.getTryNowText());
            View layout_action_button = fbnativeAds.findViewById(R.id.layout_install);
            layout_action_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(notification.getURL()));
                        // The link opens only while the fragment is attached and its activity is
                        // not finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(norrolinAds);
                        }
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(notification.getAdRectangle())) {
            ImageLoader.getInstance().displayImage(notification.getAdRectangle(), img_cover_custom, Utils.optionsCoverEvent);
            img_cover_custom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(notification.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(norrolinAds);
                        }
                    }

                }
            });
        }

        // The shared notification index advances once per ad shown, including when layoutNativeAds
        // is null.
        int index = AppDataManager.getInstance().getCurrentIndexNotification();
        index = index + 1;
        AppDataManager.getInstance().saveCurrentIndexNotification(index);

    }


    @Override
    public void onClickNativeNorrolin(Notification notification) {
        // The notification must be non-null. An empty URL makes the click a no-op.
        if (!TextUtils.isEmpty(notification.getURL())) {
            Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(norrolinAds);
            }
        }
    }

    private void getBackFillNativeAd() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This keeps a progress dialog from outliving the fragment.
        dismissProgressDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_favorite:
                // The delete confirmation dialog. The analytics event below is logged when the
                // dialog opens, whether or not the user confirms.
                new AlertDialog.Builder(getActivity())
                        .setTitle("XÁC NHẬN")
                        .setMessage(getActivity().getApplicationContext().getString(R.string.btn_ok_alert))
                        .setPositiveButton(getActivity().getApplicationContext().getString(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventUtil.onDeleteEvent(getActivity(), eventModel);
                                DatabaseEventHelper.deleteEvent(eventModel);
                                if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
                                    // A favourite entry for the event is kept but marked disabled
                                    // rather than removed.
                                    DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                                }
                                EventUtil.onDeleteEvent(getActivity(), eventModel);
                                // Type 17 events with a Google Calendar id are handed to
                                // deleteGoogleCalendarEvent only while online. Otherwise the local
                                // refresh and finish run at once.
                                if (eventModel.getTypeId() == 17 && !TextUtils.isEmpty(eventModel.getGoogleCalendarId()) && NetworkController.isNetworkConnected(getActivity())) {
                                    deleteGoogleCalendarEvent();
                                } else {
                                    // The cache is cleared before being re-initialised, so the
                                    // deleted event is not reloaded into it.
                                    EventUtil.clearData();
                                    EventUtil.init(getActivity());

                                    // The result is set before finish so the caller receives
                                    // RESULT_OK.
                                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                                    getActivity().finish();

                                    if (PersonalCalendarDialog.getInstance() != null) {
                                        PersonalCalendarDialog.getInstance().updateData();
                                    }

                                    if (EventSearchDialog.getInstance() != null) {
                                        EventSearchDialog.getInstance().updateData();
                                    }

                                    if (MainActivity.getInstance() != null) {
                                        // This lets MainActivity know an event was deleted.
                                        MainActivity.getInstance().setDeleteEvent(true);
                                    }

                                    // Update again CalendarManager
                                    CalendarManager.init();
                                }
                            }
                        })
                        .setNegativeButton(getActivity().getApplicationContext().getString(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                Utils.logEvent(getActivity(),"Action","Chi tiết sự kiện","Xóa sự kiện");
                break;
            case R.id.btn_edit:
                // The local id is passed as a string.
                if (DatabaseEventHelper.isEventAvailable(eventModel.getLocalId() + "")) {
                    EventUtil.startActivityEditEvent(getActivity(), eventModel);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_event_not_exist), Toast.LENGTH_SHORT).show();
                }
                Utils.logEvent(getActivity(),"Action","Chi tiết sự kiện","Chỉnh sửa sự kiện");
                break;
        }
        // Always returns false, whichever item was clicked.
        return false;
    }

    public void setOnChangeStatusCCListener(OnChangeStatusCCListener onChangeStatusCCListener) {
        this.onChangeStatusCCListener = onChangeStatusCCListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            // grantResults is empty when the request was interrupted. Sharing runs only if the
            // first permission was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareEvents();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever its request code, so
        // that manager must exist before any result arrives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // While a phone login is in progress, loginUtils does not see the result. Otherwise a
        // result it consumes ends all further handling here.
        if (!isLoginUsingPhone) {
            if (loginUtils != null && loginUtils.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        if (requestCode == 99) {
            if (data != null) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                // The current Firebase user must be non-null here. Passing true forces a fresh ID
                // token. A task that fails without being cancelled does nothing.
                firebaseUser.getIdToken(true).addOnCompleteListener((Task<GetTokenResult> task) -> {
                    if (task.isCanceled()) {
                        chooseWayLogin(false);
                    } else if (task.isSuccessful()) {
                        String accessToken = task.getResult().getToken();
                        String phoneNumber = firebaseUser.getPhoneNumber();

                        if (TextUtils.isEmpty(accessToken)) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (loginUtils != null) {
                                loginUtils.loginByPhone(getActivity(), phoneNumber, "", this, accessToken);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 999) {
            // This handles the result of the phone sign-in started in phoneLogin with request code
            // 999.
            if (data != null) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                firebaseUser.getIdToken(true).addOnCompleteListener((Task<GetTokenResult> task) -> {
                    if (task.isCanceled()) {
                        return;
                    } else if (task.isSuccessful()) {
                        String accessToken = task.getResult().getToken();
                        String phoneNumber = firebaseUser.getPhoneNumber();

                        if (TextUtils.isEmpty(accessToken)) {
                            Toast.makeText(getContext(), getContext().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (requestCode == 99) {
                                if (loginUtils != null) {
                                    loginUtils.loginByPhone(getActivity(), phoneNumber, "", this, accessToken);
                                }
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1006) {
            // A successful login is applied only when the type is 1 or 2 and all of "data_user",
            // "secretKey", "status" and "max_devices" are present. Otherwise the result is
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    if (typeLogin == 1 || typeLogin == 2) {
                        if (data.hasExtra("data_user")) {
                            Gson gson = new Gson();
                            UserArray.UserModel userModel = gson.fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);

                            if (data.hasExtra("secretKey") && data.hasExtra("status") && data.hasExtra("max_devices")) {

                                if (loginUtils != null) {
                                    // The device list starts empty. "max_devices" defaults to
                                    // false if its value is unreadable.
                                    loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey"), new ArrayList<>(), userModel, data.getBooleanExtra("max_devices", false));
                                    showDialogEditNotification();
                                }
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel, type 1 with "not_login" reopens the login chooser. Any other type-1
                // cancel starts a fresh Facebook or Google login.
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    String typeOtherLogin = data.getStringExtra("type_other_login");

                    if (typeLogin == 1 && getActivity() != null && !getActivity().isFinishing()) {
                        // login as facebook, google or any other thing

                        if (data.hasExtra("not_login")) {
                            // not login
                            chooseWayLogin(false);
                        } else {

                            // The old LoginUtils is destroyed before being replaced, so two
                            // instances never handle login callbacks at once.
                            if (loginUtils != null){
                                loginUtils.onDestroy();
                            }

                            loginUtils = new LoginUtils(getActivity());
                            loginUtils.initLogin(null, this, -1, null, false);

                            // "type_other_login" must be present whenever "not_login" is absent,
                            // or equals() is called on null. Values other than "facebook" or
                            // "google" start no login.
                            if (typeOtherLogin.equals("facebook")) {
                                loginUtils.loginFacebook(callbackManager);
                                Utils.logEvent(getContext(),"Tapped","Onboarding","Đăng nhập Facebook");
                            } else if (typeOtherLogin.equals("google")) {
                                // Clearing the flag lets the Google sign-in result reach
                                // loginUtils.onActivityResult.
                                isLoginUsingPhone = false;
                                loginUtils.loginGoogle();
                            }
                        }
                    }
                }
            }
        }

        // This is a separate if, not part of the chain above, so request code 1008 is checked on
        // its own. Missing extras fall back to empty strings.
        if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String phoneNumber = "";
                String password = "";

                if (data.hasExtra("phone_number")) {
                    phoneNumber = data.getStringExtra("phone_number");
                }

                if (data.hasExtra("password")) {
                    password = data.getStringExtra("password");
                }

                phoneLogin(phoneNumber, password);
            }
        }
    }

    @Override
    public void successLogin(int typeLogin, String status, boolean isFirstTimeInitLogin, boolean isNewLogin) {
        // Every completed login path ends by showing the notification-edit dialog.
        showDialogEditNotification();
    }

    @Override
    public void cancelLogin(int cancelType, String msgContent) {

    }

    private String password;

    /**
     * The password is stored on the fragment so it outlives the sign-in activity started below.
     */
    public void phoneLogin(String phoneNumber, String password) {
        this.password = password;

        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        // The default number is a plain concatenation of the dial code and the local number, with
        // no separator. MainActivity's instance must be non-null here.
        providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(MainActivity.getInstance().dialCode + phoneNumber).build());

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();
        startActivityForResult(signInIntent, 999);
    }

    @Override
    public void onLoginByPhoneSuccessful() {
        showDialogEditNotification();
    }
    @Override
    public void onClickNativeFacebook(NativeAd ad) {}
}
