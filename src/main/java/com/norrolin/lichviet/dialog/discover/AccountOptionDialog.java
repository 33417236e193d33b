/*
 * Full-screen translucent dialog showing the signed-in user's account options. The constructor
 * inflates the layout, binds views with ButterKnife and runs initUI. initUI fills the views from
 * the static MainActivity.userInfo: avatar, name, ID, Pro membership status, buttons for social
 * logins not yet linked (read from the "link_detail" preference), and a set-or-change password
 * row. Clicks go to the OnAccountOption delegate, or open the phone login screen for a password
 * change, and every click then dismisses the dialog. The isChangePassword and isConfirmPhoneNumber
 * flags set in initUI decide what the password row does.
 */
package com.norrolin.lichviet.dialog.discover;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

public class AccountOptionDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    /**
     * onClick calls the delegate without a null check, so it must be non-null.
     */
    OnAccountOption delegate;
    @BindView(R.id.view_close)
    View viewClose;

    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.tv_change_info)
    TextView tvChangeInfo;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;

    @BindView(R.id.btn_connect_phone_number)
    View btnConnectPhoneNumber;
    @BindView(R.id.btn_connect_google_account)
    View btnConnectGoogleAccount;
    @BindView(R.id.btn_connect_fb_account)
    View btnConnectFbAccount;

    @BindView(R.id.tv_pro)
    TextView tvPro;

    @BindView(R.id.tv_id)
    TextView tvId;

    /**
     * initUI sets at most one of these two flags; both stay false when no password row is shown.
     */
    private boolean isChangePassword = false;
    private boolean isConfirmPhoneNumber = false;

    @BindView(R.id.img_avatar)
    RoundedImageView avatar;

    @BindView(R.id.tv_username)
    TextView userName;

    @BindView(R.id.tv_description)
    TextView tvDescryption;

    @BindView(R.id.id_bgr_upgrade)
    LinearLayout bgrUpgrade;

    public AccountOptionDialog(Context mContext, OnAccountOption delegate) {
        // The translucent, title-less theme lets the window cover the screen over the content
        // behind it.
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        this.mContext = mContext;
        this.delegate = delegate;
        setContentView(R.layout.popup_account_option_discover);
        // Binding must follow setContentView, since it looks views up in that layout, and initUI
        // needs the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        // Any exception is logged and ends setup early, leaving the remaining views as the layout
        // defines them.
        try {
            viewClose.setOnClickListener(this);
            tvChangeInfo.setOnClickListener(this);
            tvChangePassword.setOnClickListener(this);
            btnConnectPhoneNumber.setOnClickListener(this);
            btnConnectGoogleAccount.setOnClickListener(this);
            btnConnectFbAccount.setOnClickListener(this);
            tvPro.setOnClickListener(this);
            layoutContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));

            if (MainActivity.userInfo != null) {
                String imageUrl = MainActivity.userInfo.getAvatar();
                // Any avatar not starting with "http", an empty one included, gets the CDN host
                // prefixed.
                imageUrl = !(!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) ? "http://cdn.appstudio.example" + imageUrl : imageUrl;
                try {
                    if (ImageLoader.getInstance() != null && avatar != null) {
                        ImageLoader.getInstance().displayImage(imageUrl, avatar, Utils.displayImageOptions);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                String firstName = MainActivity.userInfo.getFirstName();
                String lastName = MainActivity.userInfo.getLastName();

                // Null parts become "" so the concatenation below never produces the text "null".
                if (firstName == null) firstName = "";
                if (lastName == null) lastName = "";

                String name = MainActivity.userInfo.getFullName();
                if (TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
                        // Falls back to "last first", e.g. last "Nguyen" and first "An" give
                        // "Nguyen An"; with only a first name the result starts with a space.
                        name = lastName + " " + firstName;
                    }
                }

                if (userName != null) {
                    // Fallback order: the name with '#' replaced by spaces, then the phone, then
                    // the email, then the default string resource, then an empty text.
                    if (!TextUtils.isEmpty(name)) {
                        userName.setText(name.replace("#", " "));
                    } else if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
                        userName.setText(MainActivity.userInfo.getPhone());
                    } else if (!TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
                        userName.setText(MainActivity.userInfo.getEmail());
                    } else {
                        if (mContext != null)
                            userName.setText(mContext.getString(R.string.name_user_default));
                        else
                            userName.setText("");
                    }
                }

                // The ID is shown only when positive; otherwise tvId keeps its layout visibility.
                if (tvId != null && MainActivity.userInfo.getId() > 0) {
                    tvId.setText("ID: " + MainActivity.userInfo.getId());
                    tvId.setVisibility(View.VISIBLE);
                }
            }

            if (MainActivity.userInfo != null) {
                if (MainActivity.userInfo.getArrayPremium() != null && !MainActivity.userInfo.getArrayPremium().isEmpty()) {
                    if (MainActivity.userInfo.isPremiumUser()) {
                        // Đang có lic Pro
                        String description = "";
                        // Only the first premium record is read.
                        PremiumResult.PremiumModel premiumModel = MainActivity.userInfo.getArrayPremium().get(0);
                        if (!TextUtils.isEmpty(premiumModel.getStartTime())) {
                            // Dates are reformatted from "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy";
                            // the end time below keeps the time of day.
                            description = "Thành viên Pro từ " + TimeUtils.convertDateToDate(premiumModel.getStartTime(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                        }
                        if (!TextUtils.isEmpty(premiumModel.getEndTime())) {
                            Calendar calendar = TimeUtils.convertString2Calendar(premiumModel.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                            if (calendar != null) {
                                // An end year after 2100 counts as lifetime: the upgrade panel is
                                // hidden and the expiry line reads lifetime; an end year of 2100
                                // or earlier shows the formatted date.
                                if (calendar.get(Calendar.YEAR) > 2100 && MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
                                    // trọn đời
                                    bgrUpgrade.setVisibility(View.GONE);
                                    description += "\nHSD: Trọn đời";
                                } else {
                                    bgrUpgrade.setVisibility(View.VISIBLE);
                                    description += "\nHSD: " + TimeUtils.convertDateToDate(premiumModel.getEndTime(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                                }
                            } else {
                                // An end time that does not parse to a calendar is still shown
                                // through convertDateToDate.
                                bgrUpgrade.setVisibility(View.VISIBLE);
                                description += "\nHSD: " + TimeUtils.convertDateToDate(premiumModel.getEndTime(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                            }
                        } else {
                            bgrUpgrade.setVisibility(View.VISIBLE);
                        }
                        // With neither start nor end time the description keeps its layout text.
                        if (!TextUtils.isEmpty(description)) {
                            tvDescryption.setText(description);
                        }
                        tvPro.setText("Gia hạn phiên bản Pro");
                    } else {
                        // Hết lic Pro
                        bgrUpgrade.setVisibility(View.VISIBLE);
                        tvDescryption.setText("Tài khoản Pro đã hết hạn");
                        tvPro.setText("Gia hạn phiên bản Pro");
                    }
                } else {
                    // The user has no premium records, so the upgrade text is shown.
                    bgrUpgrade.setVisibility(View.VISIBLE);
                    tvDescryption.setText("Chưa đăng ký tài khoản Pro");
                    tvPro.setText("Nâng cấp bản Pro");
                }
            } else {
                // No signed-in user gets the same texts as a user without premium records.
                bgrUpgrade.setVisibility(View.VISIBLE);
                tvDescryption.setText("Chưa đăng ký tài khoản Pro");
                tvPro.setText("Nâng cấp bản Pro");
            }

            SharedPreferences settings = Utils.getSharedPreferences(mContext);
            String linkDetail = settings.getString("link_detail", "");
            // Starts with all three social login types; those found in the stored link details are
            // removed, leaving the unlinked ones.
            ArrayList<Integer> unlinkedTypes = new ArrayList<>();
            unlinkedTypes.add(GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue());
            unlinkedTypes.add(GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue());
            unlinkedTypes.add(GetAllSignalsResult.SignalType.SocialLoginTypePhone.getValue());
            if (!TextUtils.isEmpty(linkDetail)) {
                ArrayList<GetSignalListResult.SignalModel> arrayListDetail = new Gson().fromJson(linkDetail, new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                }.getType());
                for (GetSignalListResult.SignalModel model : arrayListDetail) {
                    // Integer.valueOf makes this call remove(Object) rather than remove(int
                    // index); a type listed twice is simply not found the second time.
                    unlinkedTypes.remove(Integer.valueOf(model.getType()));
                }
            }
            // Each remaining type shows its connect button; buttons for linked types keep their
            // layout visibility.
            for (Integer item : unlinkedTypes) {
                if (item == GetAllSignalsResult.SignalType.SocialLoginTypeFB.getValue()) {
                    btnConnectFbAccount.setVisibility(View.VISIBLE);
                } else if (item == GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue()) {
                    btnConnectGoogleAccount.setVisibility(View.VISIBLE);
                } else if (item == GetAllSignalsResult.SignalType.SocialLoginTypePhone.getValue()) {
                    // The phone button is also hidden when MainActivity has no instance or its
                    // stop-verify flag is 1.
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                        btnConnectPhoneNumber.setVisibility(View.VISIBLE);
                    } else {
                        btnConnectPhoneNumber.setVisibility(View.GONE);
                    }
                }
            }

            // -1 is the value when no login type has been stored.
            int loginType = Utils.getSharedPreferences(getContext()).getInt("LOGIN_TYPE_KEY", -1);
            if (MainActivity.userInfo != null) {
                LinearLayout layoutChangePassword = findViewById(R.id.layout_change_password);
                layoutChangePassword.setOnClickListener(this);
                // 3: logged in by phone number
                if (loginType == 3) {
                    // getPassword true means a password exists, so the row offers a change;
                    // otherwise it offers setting one through phone confirmation.
                    if (MainActivity.userInfo.getPassword()) {
                        isChangePassword = true;
                        tvChangePassword.setText("Đổi mật khẩu");
                    } else {
                        isConfirmPhoneNumber = true;
                        tvChangePassword.setText("Đặt mật khẩu");
                    }
                    layoutChangePassword.setVisibility(View.VISIBLE);
                } else {
                    // Other login types without a phone are offered to set a password unless phone
                    // OTP verification is stopped, in which case the row is hidden.
                    if (TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                            isConfirmPhoneNumber = true;
                            tvChangePassword.setText("Đặt mật khẩu");
                            layoutChangePassword.setVisibility(View.VISIBLE);
                        } else {
                            layoutChangePassword.setVisibility(View.GONE);
                        }
                    } else {
                        // With a phone on record, the choice is the same as for a phone login.
                        if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
                            if (MainActivity.userInfo.getPassword()) {
                                isChangePassword = true;
                                tvChangePassword.setText("Đổi mật khẩu");
                                layoutChangePassword.setVisibility(View.VISIBLE);
                            } else {
                                isConfirmPhoneNumber = true;
                                tvChangePassword.setText("Đặt mật khẩu");
                                layoutChangePassword.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception ie) {
            Timber.e(ie.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing needs no action of its own; the dismiss at the end closes the dialog.
            case R.id.view_close:

                break;
            case R.id.tv_change_info:
                delegate.changeInfo();
                break;
            // The row and its label behave the same.
            case R.id.layout_change_password:
            case R.id.tv_change_password:
                if (isChangePassword) {
                    // Opens the phone login screen with type_login 4 and MainActivity's dial code;
                    // is_change_password is added only when a password already exists.
                    Intent intent = new Intent(getContext(), LoginByPhoneActivity.class);
                    intent.putExtra("type_login", 4);
                    intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                    if (MainActivity.userInfo.getPassword()) {
                        intent.putExtra("is_change_password", true);
                    }
                    getContext().startActivity(intent);
                }

                // The two flags are never both set, so only one of these branches runs.
                if (isConfirmPhoneNumber) {
                    delegate.onConfirmPhoneNumber();
                }
                break;
            case R.id.tv_pro:
                delegate.buyPro();
                break;
            case R.id.btn_connect_phone_number:
                delegate.onConnectPhoneNumber();
                break;
            case R.id.btn_connect_google_account:
                delegate.onConnectGoogle();
                break;
            case R.id.btn_connect_fb_account:
                delegate.onConnectFb();
                break;
        }
        // Every click, including ones on ids not listed above, dismisses the dialog.
        dismiss();
    }

    /**
     * Implemented by the host to carry out the account actions chosen in this dialog.
     */
    public interface OnAccountOption {
        void changeInfo();

        void changePassword();

        void onConfirmPhoneNumber();

        void buyPro();

        void onConnectPhoneNumber();

        void onConnectGoogle();

        void onConnectFb();

    }
}
