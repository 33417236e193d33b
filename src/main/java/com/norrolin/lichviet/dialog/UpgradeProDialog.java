/*
 * Shows a full-screen offer to either watch a rewarded video or buy the upgrade. The constructor
 * fills the message with the reward day count from ServerConfig, and it enables the watch button
 * only if MediationAdHelper reports a rewarded ad ready at that moment. A finished video stores
 * the watch time in shared preferences, along with an end time that many days later. It then sets
 * a flag in GlobalData, calls the caller's listener and dismisses. The upgrade button opens
 * BuyInAppActivity for a result, while the back label and the background only dismiss.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class UpgradeProDialog extends Dialog implements View.OnClickListener {

    TextView tvPremiumFeature, tvWatchAds;

    Activity activity;
    OnWatchedAdsListener onWatchedAdsListener = null;

    public UpgradeProDialog(Activity activity, OnWatchedAdsListener onWatchedAdsListener) {
        // The translucent, title-less theme makes the dialog cover the whole window, which is why
        // view_background is wired as a tap-outside dismiss.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.onWatchedAdsListener = onWatchedAdsListener;

        getWindow().setWindowAnimations(R.style.UpgradeProDialogAnimation);
        setContentView(R.layout.dialog_activate_pro_watch_ads);

        TextView tvMessage = (TextView) findViewById(R.id.id_tv_mesage);

        // Same rule as in onWatched: a server value of 0 or 1 shows 14, while 2 or more shows as
        // sent, so the message and the stored end date agree.
        int rewardAmount = ServerConfig.getInstance().getVideoAdRewardAmount();
        if (rewardAmount < 2) rewardAmount = 14; //update fall back if server return invalid amount
        tvMessage.setText(String.format(activity.getResources().getString(R.string.msg_upgrade_pro), rewardAmount));

        tvPremiumFeature = (TextView) findViewById(R.id.tv_premium_feature);
        tvWatchAds = (TextView) findViewById(R.id.btn_watch_ads);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_upgrade).setOnClickListener(this);
        findViewById(R.id.view_background).setOnClickListener(this);

        Typeface tf = Typeface.create("sans-serif-light", Typeface.NORMAL);
        if (tf != null) {
            tvPremiumFeature.setTypeface(tf);
        }

        // Availability is read once here and nothing in this class re-checks it, so a dialog
        // opened before an ad loads keeps a dimmed button with no click listener.
        if(MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()){
            tvWatchAds.setOnClickListener(this);
            tvWatchAds.setAlpha(1f);
            tvWatchAds.setText("Xem quảng cáo (FREE)");
        }else {
            tvWatchAds.setOnClickListener(null);
            tvWatchAds.setAlpha(0.3f);
            tvWatchAds.setText("Đang tải quảng cáo");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_watch_ads:
                if(MediationAdHelper.getInstance() != null){
                    MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
                        @Override
                        public void onWatched() {
                            // One Calendar serves both stamps: it is formatted now, then advanced
                            // by the reward days. With a reward of 14, the end stamp is exactly 14
                            // days after the watch stamp, at the same time of day. Both keys hold
                            // text in this pattern, so readers must parse the same pattern.
                            Calendar calendar = Calendar.getInstance();
                            String dateCurrent = TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                            SharedPreferences settings = Utils.getSharedPreferences(activity);
                            settings.edit().putString("WATCH_ADS_DATE_KEY", dateCurrent).apply();

                            //Update end date
                            int rewardAmount = ServerConfig.getInstance().getVideoAdRewardAmount();
                            if (rewardAmount < 2) rewardAmount = 14; //update fall back if server return invalid amount
                            calendar.add(Calendar.DATE, rewardAmount);
                            String dateFinishWatch = TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                            settings.edit().putString("WATCH_ADS_END_DATE_KEY", dateFinishWatch).apply();

                            // Set in memory as well as stored, so code reading GlobalData sees the
                            // change without reloading preferences.
                            GlobalData.isCanSeeDetailOrAddAccount = true;

                            if(onWatchedAdsListener != null)
                                onWatchedAdsListener.onWatched();

                            dismiss();
                        }
                    });
                }
                break;
            case R.id.btn_upgrade:
                if (activity != null) {
                    Intent intent = new Intent(activity, BuyInAppActivity.class);
                    // The result returns to the host activity's onActivityResult under request
                    // code 7; the dialog closes whether or not an activity was set.
                    activity.startActivityForResult(intent, 7);
                }
                dismiss();
                break;
            case R.id.view_background:
            case R.id.tv_back:
                dismiss();
                break;
        }
    }
}
