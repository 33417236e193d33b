package com.norrolin.lichviet.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norrolin.lichviet.activity.BaseActivity;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.util.Utils;

/**
 * The launcher. It fills the app's globals (fonts, screen, saved home settings), restores the account logged in last time and hands over to MainActivity with
 * what its callers sent: a link (BRANCH_PARAMS), a push payload (NOTIFICATION_DATA_PARAMS, as an
 * extra or left in preferences), the premium-expiry action "-3", or a widget's type and
 * customExtras.
 */
public class PrepareActivity extends BaseActivity {
    /** The server's switch for skipping the phone OTP step, kept from its last answer. */
    public static int stopVerifyPhoneOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopVerifyPhoneOtp = Utils.getSharedPreferences(this).getInt("stopVerifyPhoneOtp", 0);
        // The account logged in last time, premium only while a package runs: the home settings depend on it
        String user = Utils.getSharedPreferences(this).getString("USER_INFO_KEY", "");
        if (MainActivity.userInfo == null && !TextUtils.isEmpty(user)) {
            MainActivity.userInfo = new Gson().fromJson(user, UserArray.UserModel.class);
        }
        MainActivity.checkPackages(this);
        Global.init(this);

        Intent main = new Intent(this, MainActivity.class);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            main.putExtras(intent.getExtras());
        }
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            main.setAction(intent.getAction());
        }
        // A widget's link (com.minotro.lichvietnam://widget?screen=...&date=...)
        main.setData(intent.getData());
        String notification = Utils.getSharedPreferences(this).getString("NOTIFICATION_DATA_PARAMS", "");
        if (!main.hasExtra("NOTIFICATION_DATA_PARAMS") && !TextUtils.isEmpty(notification)) {
            main.putExtra("NOTIFICATION_DATA_PARAMS", notification);
        }
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
        finish();
    }
}
