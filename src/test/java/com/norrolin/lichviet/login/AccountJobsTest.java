/*
 * Drives the account screens end to end under Robolectric. Each test creates the users it needs by
 * calling UserController directly, then clicks through MainActivity's Discover tab, the phone
 * login screen, the account menu and the sign-up, forgot-password and QR scan screens. It checks
 * toasts, MainActivity.userInfo and what the server returns on a fresh request. Server replies
 * arrive on the main looper, so every wait goes through await, which runs that looper until a
 * condition holds or 30 seconds pass. Screens started for a result are built as separate
 * activities, so the test hands their results back to MainActivity itself through returnResult.
 */
package com.norrolin.lichviet.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.CreateAccountActivity;
import com.norrolin.lichviet.activity.ForgotPasswordActivity;
import com.norrolin.lichviet.activity.LoginActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.QrCodeActivity;
import com.norrolin.lichviet.activity.UpdateAccountActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.model.CreateAccountResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import apiserver.ApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The account jobs, driven from the Discover tab as a user would, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs before each test. userInfo, the Firebase user and the preferences are static or
     * app-wide and would otherwise carry over from earlier tests. Constant.BASE_URL is pointed at
     * the address ApiServer.start returns.
     */
    @Before
    public void start() {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        FirebaseAuth.setTestUser(null);
        // commit() rather than apply() writes synchronously, so the preferences are already empty
        // when the first screen reads them.
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void logsInByPhoneWithPassword() {
        // The account is registered before the app starts, so it already exists when the phone
        // screen looks the number up.
        register("0912000001", "mat-khau-1", "Lan");
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        LoginByPhoneActivity login = openPhoneLogin(main, "0912000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("mat-khau-1");
        login.findViewById(R.id.tv_login_by_phone).performClick();
        // The login screen finishes with a result that MainActivity must receive before it stores
        // the user.
        returnResult(main, login);
        // userInfo is filled in when the server reply is handled on the main looper, so it is
        // awaited rather than asserted at once.
        await(() -> MainActivity.userInfo != null);
        assertEquals("0912000001", MainActivity.userInfo.getPhone());
        assertEquals("Lan", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void refusesWrongOrMissingPhoneLogins() {
        register("0912000002", "dung-roi", "Hoa");
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        // the start brings the server's texts for its error codes
        await(() -> DatabaseUtils.queryNumEntries(ErrorDatabase.getInstance(main).getReadableDatabase(),
                ErrorDatabase.ERROR_TABLE_NAME) > 0);
        LoginByPhoneActivity login = openPhoneLogin(main, "0912000002");
        // With the password left empty the refusal happens without a server call: the toast is
        // checked immediately, with no await.
        login.findViewById(R.id.tv_login_by_phone).performClick();
        assertEquals(main.getString(R.string.msg_type_password), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_password, "sai-roi");
        login.findViewById(R.id.tv_login_by_phone).performClick();
        // A wrong password needs a server round trip, so this toast is awaited; the screen must
        // stay open afterwards for another try.
        await(() -> "Mật khẩu không đúng".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // a number without an account: the screen offers Facebook and Google instead of a password
        LoginByPhoneActivity register = openPhoneLogin(main, "0912999999");
        assertEquals(View.GONE, register.findViewById(R.id.layout_password).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.btn_login_google).getVisibility());
        register.findViewById(R.id.btn_login_google).performClick();
        // After the phone screen returns, it is MainActivity that starts the Google sign-in for a
        // result, read as the next intent it started.
        returnResult(main, register);
        // Google answers "not signed in"
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        // A RESULT_CANCELED answer with no data plays a sign-in that did not happen. It must end
        // in the default login error and leave no user stored.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.msg_default_error_login), ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.userInfo);
    }

    @Test
    public void keepsThePhonePasswordWhileTheSmsCheckSaysNotSignedIn() {
        register("0912000003", "cu-123456", "Tuan");
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        LoginByPhoneActivity login = openPhoneLogin(main, "0912000003");
        // The same LoginByPhoneActivity switches into its forgot-password mode, shown by the new
        // title.
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals("Quên mật khẩu", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        type(login, R.id.edt_password, "moi-123456");
        type(login, R.id.edt_confirm_password, "moi-123456");
        login.findViewById(R.id.tv_login_by_phone).performClick();
        // Here the SMS check is started by the login screen itself, not by MainActivity, so its
        // result goes back to the login screen.
        Intent smsCheck = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(smsCheck, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        // Logging in again straight through UserController with the old password shows the server
        // still holds it after the cancelled SMS check.
        assertNotNull(passwordLogin("0912000003", "cu-123456").getData());
    }

    @Test
    public void changesThePasswordFromTheAccountMenu() {
        MainActivity main = loggedIn("0912000004", "cu-123456", "Mai");
        main.findViewById(R.id.layout_user_info).performClick();
        // Clicking the user header opens the account menu as a dialog; ShadowDialog returns the
        // most recently shown one.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("Đổi mật khẩu", ((TextView) menu.findViewById(R.id.tv_change_password)).getText().toString());
        menu.findViewById(R.id.tv_change_password).performClick();
        // This screen is started without asking for a result, so it is read with
        // getNextStartedActivity and built from that intent.
        LoginByPhoneActivity change = Robolectric.buildActivity(LoginByPhoneActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(change, R.id.edt_old_password, "cu-123456");
        type(change, R.id.edt_password, "moi-654321");
        type(change, R.id.edt_confirm_password, "moi-654321");
        change.findViewById(R.id.tv_login_by_phone).performClick();
        // The screen finishes only after the server has accepted the change, and that is awaited
        // before the success toast is checked.
        await(change::isFinishing);
        assertEquals("Đổi mật khẩu thành công", ShadowToast.getTextOfLatestToast());
        // A fresh login with the new password confirms the change on the server, not only in the
        // app.
        ResponseLoginByPassword relogin = passwordLogin("0912000004", "moi-654321");
        assertNotNull(relogin.getData());
    }

    @Test
    public void editsTheProfileFromTheAccountMenu() {
        MainActivity main = loggedIn("0912000005", "mk-123456", "Nam");
        main.findViewById(R.id.layout_user_info).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // These texts are what the menu shows to a user without a Pro account.
        assertEquals("Nâng cấp bản Pro", ((TextView) menu.findViewById(R.id.tv_pro)).getText().toString());
        assertEquals("Chưa đăng ký tài khoản Pro", ((TextView) menu.findViewById(R.id.tv_description)).getText().toString());
        menu.findViewById(R.id.tv_change_info).performClick();
        // The edit screen is started for a result. Building it from that intent gives a screen
        // pre-filled with the logged-in user's name.
        UpdateAccountActivity edit = Robolectric.buildActivity(UpdateAccountActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Nam", ((TextView) edit.findViewById(R.id.edt_sur_name)).getText().toString());
        type(edit, R.id.edt_sur_name, "Trần Văn Nam");
        type(edit, R.id.edt_address, "Huế");
        edit.findViewById(R.id.layout_edit).performClick();
        // The edit is checked in two places: the in-app user after the result reaches
        // MainActivity, and the address the server returns on a fresh login.
        returnResult(main, edit);
        assertEquals("Trần Văn Nam", MainActivity.userInfo.getFullName());
        assertEquals("Huế", passwordLogin("0912000005", "mk-123456")
                .getData().getAddress());
    }

    @Test
    public void linksNothingWhileTheSignInServicesSayNotSignedIn() {
        MainActivity main = loggedIn("0912000006", "mk-123456", "Linh");
        main.findViewById(R.id.layout_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_connect_google_account).performClick();
        Intent google = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled Google sign-in must end in the default login error toast.
        shadowOf(main).receiveResult(google, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.msg_default_error_login), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.layout_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_connect_phone_number).performClick();
        // Linking a phone number reuses LoginByPhoneActivity, started for a result with an
        // editable number field.
        LoginByPhoneActivity link = Robolectric.buildActivity(LoginByPhoneActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        type(link, R.id.edt_phone_number, "0988000006");
        type(link, R.id.edt_password, "mk-654321");
        type(link, R.id.edt_confirm_password, "mk-654321");
        link.findViewById(R.id.tv_login_by_phone).performClick();
        returnResult(main, link);
        // After the link screen returns, MainActivity starts the SMS check itself.
        Intent smsCheck = shadowOf(main).getNextStartedActivityForResult().intent;
        // Even an OK answer, carrying an empty Intent, ends in the connect-phone failure toast.
        shadowOf(main).receiveResult(smsCheck, Activity.RESULT_OK, new Intent());
        assertEquals(main.getString(R.string.msg_connect_phone_fail), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.layout_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_connect_fb_account).performClick();
        Intent facebook = shadowOf(main).getNextStartedActivityForResult().intent;
        // The Facebook attempt is cancelled too; no toast is checked for it.
        shadowOf(main).receiveResult(facebook, Activity.RESULT_CANCELED, null);

        // The key is read from preferences under SECRET_KEY and passed, with the user's id, to the
        // signal list request.
        String key = Utils.getSharedPreferences(main).getString("SECRET_KEY", "");
        GetSignalListResult signals = reply(cb -> UserController.getSignalList(cb, key, MainActivity.userInfo.getId()));
        // An empty list shows that none of the three attempts linked anything to the account.
        assertTrue(signals.getData().isEmpty());
    }

    @Test
    public void approvesALoginOnAnotherDeviceByItsQrCode() throws Exception {
        // A user is logged in first, so the approval below is made on that user's behalf.
        loggedIn("0912000007", "mk-123456", "Khoa");
        QrCodeActivity scan = Robolectric.setupActivity(QrCodeActivity.class);
        // the camera shows the other device's QR code
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "mCodeScanner"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR matrix is drawn at the preview's own size, so each matrix cell maps to exactly
        // one pixel of the frame.
        BitMatrix code = new QRCodeWriter().encode("sign-of-the-other-device", BarcodeFormat.QR_CODE, size.width, size.height);
        // A YUV 4:2:0 frame holds width × height luminance bytes followed by half as many colour
        // bytes, which stay zero. For a 640 × 480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Pixels are row-major: i % width is the column and i / width the row. Dark cells
            // become luminance 0 and light cells 255.
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The scanner decodes the frame and sends it to the server; the screen closes only after
        // the approval reply.
        await(scan::isFinishing);
        assertEquals("Đăng nhập thành công!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsUpByEmailInThreeSteps() {
        CreateAccountActivity signUp = Robolectric.setupActivity(CreateAccountActivity.class);
        type(signUp, R.id.edt_email, "lan@mail.example");
        type(signUp, R.id.edt_password, "mat-khau-2");
        type(signUp, R.id.edt_retype_password, "mat-khau-2");
        // Step one sends the email and password; the pager moves to page 1 only when the server
        // has answered.
        signUp.findViewById(R.id.btn_action).performClick();
        MyViewPager pager = signUp.findViewById(R.id.view_pager);
        await(() -> pager.getCurrentItem() == 1);
        type(signUp, R.id.edt_first_name, "Lan");
        type(signUp, R.id.edt_last_name, "Nguyễn");
        signUp.findViewById(R.id.btn_action).performClick();
        // After step two (page index 2), the new account is already the in-app user.
        await(() -> pager.getCurrentItem() == 2);
        assertEquals("lan@mail.example", MainActivity.userInfo.getEmail());
        type(signUp, R.id.edt_address, "Hà Nội");
        signUp.findViewById(R.id.edt_gender).performClick();
        // The gender field opens a platform AlertDialog list; item 1 is chosen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        signUp.findViewById(R.id.btn_action).performClick();
        await(signUp::isFinishing);
        assertEquals("Hà Nội", MainActivity.userInfo.getAddress());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_email, "lan@mail.example");
        type(login, R.id.edt_password, "mat-khau-2");
        // userInfo is cleared so that the full name checked below can only come from this email
        // login's reply, not from the sign-up.
        MainActivity.userInfo = null;
        // A successful email login must finish the screen with RESULT_OK.
        login.findViewById(R.id.btn_action).performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Lan Nguyễn", MainActivity.userInfo.getFullName());
    }

    @Test
    public void signUpTakesAnyDomainButNotTwoDifferentPasswords() {
        CreateAccountActivity signUp = Robolectric.setupActivity(CreateAccountActivity.class);
        // The action button is disabled while the form is invalid.
        View next = signUp.findViewById(R.id.btn_action);
        type(signUp, R.id.edt_password, "mat-khau-3");
        type(signUp, R.id.edt_retype_password, "mat-khau-4");
        // The email is typed last each time, so the button state reflects all three fields. It
        // stays disabled while the two passwords differ.
        type(signUp, R.id.edt_email, "hoa@mail.example");
        assertFalse(next.isEnabled());
        type(signUp, R.id.edt_retype_password, "mat-khau-3");
        // Once the passwords match, a domain with an upper-case letter, a hyphen and a two-part
        // suffix still enables the button.
        type(signUp, R.id.edt_email, "hoa@Mail-2.example.vn");
        assertTrue(next.isEnabled());
    }

    @Test
    public void resetsAForgottenEmailPassword() {
        MainActivity main = AppStartTest.launch();
        // The "account does not exist" toast checked below is awaited by its exact text, so the
        // error texts fetched at start are waited for first.
        await(() -> DatabaseUtils.queryNumEntries(ErrorDatabase.getInstance(main).getReadableDatabase(),
                ErrorDatabase.ERROR_TABLE_NAME) > 0);
        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "nobody@mail.example");
        forgot.findViewById(R.id.btn_action).performClick();
        // Any toast is awaited first, and then its text is compared, so a wrong message fails on
        // the comparison instead of timing out.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Tài khoản không tồn tại", ShadowToast.getTextOfLatestToast());

        // The explicit type argument is needed: an implicitly typed lambda gives no T, and the
        // result is discarded, so T would otherwise be inferred as Object and not fit
        // createAccount's callback.
        AccountJobsTest.<CreateAccountResult>reply(cb -> UserController.createAccount(cb, "YOUR_API_KEY", "", "mk-123456", "Minh", "Minh", "", "minh@mail.example",
                "", "", "", "", "", ""));
        type(forgot, R.id.edt_email, "minh@mail.example");
        forgot.findViewById(R.id.btn_action).performClick();
        // The success dialog is an androidx AlertDialog, unlike the platform dialogs used
        // elsewhere, so the instanceof check tells it apart from any earlier dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheResetScreenBeforeTheReplyShowsNoDialogOnIt() {
        AccountJobsTest.<CreateAccountResult>reply(cb -> UserController.createAccount(cb, "YOUR_API_KEY", "", "mk-123456", "Tuan", "Tuan", "", "tuan@mail.example",
                "", "", "", "", "", ""));
        ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        type(screen.get(), R.id.edt_email, "tuan@mail.example");
        screen.get().findViewById(R.id.btn_action).performClick();
        // The processing dialog is shown as soon as the request is sent, before any reply.
        Dialog processing = ShadowDialog.getLatestDialog();
        processing.onBackPressed();
        screen.get().findViewById(R.id.btn_back).performClick();
        // The screen is dismissed, closed and destroyed while the request may still be in flight.
        screen.pause().stop().destroy();
        // This is the dispatcher of the OkHttp client behind NetworkController's Retrofit; zero
        // running calls means the reply has come back.
        Dispatcher calls = ((OkHttpClient) NetworkController.getRetrofit(Constant.BASE_URL).callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        // Idling runs the reply's callback on the main looper after the screen is gone.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the processing one, so the late reply showed nothing on the
        // destroyed screen.
        assertSame(processing, ShadowDialog.getLatestDialog());
    }

    @Test
    public void logsInAndResetsThePasswordOfAnAddressWithASubdomain() {
        AccountJobsTest.<CreateAccountResult>reply(cb -> UserController.createAccount(cb, "YOUR_API_KEY", "", "mk-123456", "Ha", "Ha", "", "ha.tran@mail.vn-2.example",
                "", "", "", "", "", ""));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edt_email, "ha.tran@mail.vn-2.example");
        type(login, R.id.edt_password, "mk-123456");
        // The address has a dotted local part and a hyphenated subdomain; it must enable the login
        // button.
        assertTrue(login.findViewById(R.id.btn_action).isEnabled());
        login.findViewById(R.id.btn_action).performClick();
        await(login::isFinishing);
        assertEquals("ha.tran@mail.vn-2.example", MainActivity.userInfo.getEmail());

        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, "ha.tran@mail.vn-2.example");
        // The reset screen must accept the same address.
        assertTrue(forgot.findViewById(R.id.btn_action).isEnabled());
    }

    // ---------------------------------------------------------------- helpers

    /** A user registered on the server who logged in by phone from the Discover tab. */
    public static MainActivity loggedIn(String phone, String password, String name) {
        // Registration goes straight to the server; only the login is done through the screens.
        register(phone, password, name);
        return logIn(phone, password);
    }

    /** The app started and a registered user logged in by phone from the Discover tab. */
    public static MainActivity logIn(String phone, String password) {
        // Each call launches a new MainActivity on the Discover tab.
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        LoginByPhoneActivity login = openPhoneLogin(main, phone);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.tv_login_by_phone).performClick();
        returnResult(main, login);
        // Returns only after the server's reply has set userInfo, so callers can use it at once.
        await(() -> MainActivity.userInfo != null);
        return main;
    }

    /** A phone number the SMS check (the Firebase stand-in, set by the test) has verified. */
    public static FirebaseUser verifiedPhone(String number) {
        // Only the token and the phone number are overridden. The token is already complete
        // through Tasks.forResult and embeds the number, so each phone gets its own token.
        return new FirebaseUser() {
            @Override
            public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
                return Tasks.forResult(new GetTokenResult() {
                    @Override
                    public String getToken() {
                        return "sms-token-" + number;
                    }
                });
            }

            @Override
            public String getPhoneNumber() {
                return number;
            }
        };
    }

    /** Discover's "Đăng nhập" → "Số điện thoại" → the number → the phone login screen the app opens. */
    public static LoginByPhoneActivity openPhoneLogin(MainActivity main, String phone) {
        // The login row opens a list dialog; item 0 is the phone choice, which opens a second
        // dialog asking for the number.
        main.findViewById(R.id.layout_login).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText(phone);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda store the intent it found, because lambdas may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The phone screen is started only after the number is checked, so its intent is awaited.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(LoginByPhoneActivity.class, next[0]).setup().get();
    }

    /** Waits for the screen to finish and hands its result to MainActivity, as the OS does. */
    public static void returnResult(MainActivity main, Activity screen) {
        // The screen's result code and intent are only final once it is finishing.
        await(screen::isFinishing);
        // The request intent carries only the screen's component, which is enough for Robolectric
        // to find the request MainActivity made for that screen.
        Intent request = new Intent(main, screen.getClass());
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    public static ResponseLoginByPassword register(String phone, String password, String name) {
        // The app key, device name, country code and phone check token are passed as fixed
        // strings.
        ResponseLoginByPassword user = reply(cb -> UserController.registerLoginByPassword(cb, "YOUR_APP_KEY", "device", name, phone,
                password, password, "", "+84", "phone-check-token"));
        // A reply with no secret key fails here, so callers never proceed with an unregistered
        // user.
        assertNotNull(user.getSecretKey());
        return user;
    }

    public static ResponseLoginByPassword passwordLogin(String phone, String password) {
        // Logs in through UserController only, without any screen, to check what the server now
        // holds.
        return reply(cb -> UserController.loginByPassword(cb, "YOUR_APP_KEY", phone, password, "+84"));
    }

    /** A call to the server stand-in and its reply. */
    public static <T> T reply(Consumer<Callback<T>> call) {
        // A one-slot array holds the reply, because the anonymous callback can only write to a
        // captured final reference.
        Object[] body = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                // If the reply has no body, body[0] stays null and the wait below ends in the
                // timeout failure.
                body[0] = response.body();
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // A failure stores the Throwable itself. The cast below is unchecked and erased,
                // so it fails only where the caller uses the value as T.
                body[0] = t;
            }
        });
        await(() -> body[0] != null);
        @SuppressWarnings("unchecked") T result = (T) body[0];
        // The reply is returned only after await has seen it, so callers get it synchronously.
        return result;
    }

    /**
     * setText fires the field's text watchers as typing would, which is how the button states in
     * the tests get updated.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // A 30-second deadline bounds every wait.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes, instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the tasks queued on the main looper, including server callbacks posted
            // there.
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding gives the network threads a turn between checks.
            Thread.yield();
        }
    }
}
