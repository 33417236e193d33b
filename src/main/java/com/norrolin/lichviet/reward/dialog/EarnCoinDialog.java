/*
 * Shows a full-screen earn-coins dialog that lists reward missions and handles a tap on each one.
 * The constructor sets up the window, binds the layout views and reads the user id, then builds
 * the UI. While building it, each mission row is hidden when MissionDatabase reports its mission
 * id as no longer valid or when a shared-preferences success flag is set. Taps can play a rewarded
 * video, share to Facebook, open a page, group or random not-installed app, or start creating an
 * event. The actions that complete a mission raise its count in MissionDatabase and hide the row
 * once the mission stops being valid.
 */
package com.norrolin.lichviet.reward.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.database.MissionDatabase;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CircleImageView;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Full-screen dialog that also acts as the click listener for every tappable row. All mission
 * state is read through MissionDatabase, keyed by userId and a mission id string such as "35".
 */
public class EarnCoinDialog extends Dialog implements View.OnClickListener {
    /**
     * Public, static and not final. It is the page address used both as the facewebmodal href and
     * as the plain web fallback in getFacebookPageURL.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/example.page/";
    public static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    /**
     * The constructor's context cast to BaseActivity. It starts activities, shows toasts and opens
     * the database and preferences, and most handlers return early when it is finishing.
     */
    BaseActivity mActivity;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.id_bgr_join_fb_group)
    LinearLayout bgrJoinGroupFacebook;
    @BindView(R.id.id_bgr_watch_video_ads)
    LinearLayout bgrWatchVideoAds;
    @BindView(R.id.id_bgr_watch_otherapp)
    LinearLayout layoutWatchOtherApp;
    @BindView(R.id.id_bgr_share)
    LinearLayout bgrShareFb;
    @BindView(R.id.id_bgr_connect_account)
    LinearLayout bgrCA;
    @BindView(R.id.id_layout_showmore_connect_account)
    LinearLayout bgrShowMoreCA;
    @BindView(R.id.id_bgr_open_app)
    LinearLayout bgrOpenApp;
    @BindView(R.id.id_bgr_like_facebook_page)
    LinearLayout bgrLikeFacebook;
    @BindView(R.id.id_bgr_create_event)
    LinearLayout bgrCreateEvent;
    @BindView(R.id.id_layout_showmore_openapp)
    LinearLayout bgrShowMoreOpenApp;
    @BindView(R.id.btn_history)
    ImageView btnHistory;
    @BindView(R.id.id_coin)
    TextView tvCoin;
    @BindView(R.id.id_avatar)
    CircleImageView avatar;
    @BindView(R.id.id_title_make_coin)
    TextView titleMakeCoin;

    @BindView(R.id.id_line_layout_like_page_fb)
    View lineLikePageFb;
    @BindView(R.id.id_line_share_facebook)
    View lineShareFacebook;
    @BindView(R.id.id_line_watch_video_ads)
    View lineWatchVideoAds;
    @BindView(R.id.id_line_layout_open_otherapp)
    View lineOpenApp;
    @BindView(R.id.id_line_layout_create_event)
    View lineCreateEvent;

    @BindView(R.id.id_coin_watch_video_ads)
    TextView cointWatchVideoAds;
    @BindView(R.id.id_coin_watch_otherapp)
    TextView cointWatchOtherApp;
    @BindView(R.id.id_coin_share_app)
    TextView cointShareApp;
    @BindView(R.id.id_coin_connect_account)
    TextView cointConnectAccount;
    @BindView(R.id.id_coin_open_app)
    TextView cointOpenApp;
    @BindView(R.id.id_coin_create_event)
    TextView coinCreateEvent;
    @BindView(R.id.id_coin_like_fb_page)
    TextView coinLikeFbPage;
    @BindView(R.id.id_coin_join_fb_group)
    TextView coinJoinFbGroup;

    @BindView(R.id.id_showmore_connect_account)
    ImageView showMoreConnectAccount;
    @BindView(R.id.id_showmore_openapp)
    ImageView showMoreOpenApp;
    /**
     * Expand state of the connect-account details panel. It starts collapsed and flips on each tap
     * of its row.
     */
    private boolean isShowCA = false;
    /**
     * Expand state of the open-app details panel. It is toggled the same way as isShowCA.
     */
    private boolean isShowOpenApp = false;

    /**
     * -1 when MainActivity.userInfo is null. It is passed as the key to every MissionDatabase read
     * and increment.
     */
    private int userId;
    /**
     * Filled once in initUI with the more-apps entries whose app id is set and not installed on
     * the device. showOtherApp picks one of them at random.
     */
    private ArrayList<Notification> notificationMakeCoinArrayList = new ArrayList<>();
    /**
     * Provides the Facebook CallbackManager for the share dialog, and opens the database in the
     * video reward callback.
     */
    private MainActivity mainActivity;
    /**
     * Holds the coin total for the label. The history button does nothing while it is null.
     */
    GetListQuaTangResult.DataUserModel dataUserModel;

    /**
     * Window flags are set before setContentView. ButterKnife.bind must run before initUI because
     * initUI reads every bound field. The context must be a BaseActivity, or the cast below throws
     * ClassCastException.
     */
    public EarnCoinDialog(MainActivity mainActivity, Context context, GetListQuaTangResult.DataUserModel dataUserModel) {
        super(context, R.style.AppTheme);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Lets the content lay out behind the status bar. The padding applied to statusBar at the
        // end of the constructor keeps the header out from under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Clearing the translucent flag and drawing the system bar backgrounds is what lets
        // setStatusBarColor below take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (context != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        }
        // Passing a context that is not a BaseActivity fails here, before any view is bound.
        this.mActivity = (BaseActivity) context;
        this.mainActivity = mainActivity;
        this.dataUserModel = dataUserModel;

        setContentView(R.layout.dialog_make_coin);
        ButterKnife.bind(this);
        // A missing user falls back to -1, so mission lookups still run, but under that id.
        userId = MainActivity.userInfo == null ? -1 : MainActivity.userInfo.getId();

        // Runs after bind, so mission rows are shown or hidden before the dialog is first shown.
        initUI();
        Utils.setPaddingStatusBarLin(statusBar, mActivity);
    }

    /**
     * Swaps the model that the history dialog uses and refreshes the coin label. A null model is
     * stored, but the label keeps its old text.
     */
    public void updateDataUser(GetListQuaTangResult.DataUserModel dataUserModel) {
        this.dataUserModel = dataUserModel;

        if (tvCoin != null && dataUserModel != null) {
            // For example, a model reporting 120 coins shows "120 XU".
            tvCoin.setText(dataUserModel.getCoins() + " XU");
        }
    }

    /**
     * Sets the avatar, coin label and typefaces, attaches this as the click listener, and then
     * decides each mission row's visibility from MissionDatabase and the preference flags. Every
     * view access is null-checked because a binding may be absent from the layout.
     */
    void initUI() {
        if (avatar != null && MainActivity.userInfo != null) {
            String avtStr = MainActivity.userInfo.getAvatar();
            // An empty avatar or one that does not start with "http" is treated as a relative path
            // and prefixed with the CDN base before loading.
            if (TextUtils.isEmpty(avtStr) || !avtStr.startsWith("http"))
                avtStr = "http://cdn.app.example" + avtStr;
            ImageLoader.getInstance().displayImage(avtStr, avatar, Utils.displayImageOptions);
        }

        if (tvCoin != null && dataUserModel != null) {
            tvCoin.setText(dataUserModel.getCoins() + " XU");
            // If typeface for header text is not null, then apply it.
            if (Global.tfHeader != null) {
                tvCoin.setTypeface(Global.tfHeader);
            }
        }

        // If typeface for header text is not null, then apply it to all the UI nessesary.
        if (Global.tfHeader != null) {
            if (titleMakeCoin != null) {
                titleMakeCoin.setTypeface(Global.tfHeader);
            }
            if (cointConnectAccount != null) {
                cointConnectAccount.setTypeface(Global.tfHeader);
            }
            if (cointOpenApp != null) {
                cointOpenApp.setTypeface(Global.tfHeader);
            }
            if (cointShareApp != null) {
                cointShareApp.setTypeface(Global.tfHeader);
            }
            if (cointWatchOtherApp != null) {
                cointWatchOtherApp.setTypeface(Global.tfHeader);
            }
            if (cointWatchVideoAds != null) {
                cointWatchVideoAds.setTypeface(Global.tfHeader);
            }
            if (coinCreateEvent != null) {
                coinCreateEvent.setTypeface(Global.tfHeader);
            }
            if (coinLikeFbPage != null) {
                coinLikeFbPage.setTypeface(Global.tfHeader);
            }
            if (coinJoinFbGroup != null) {
                coinJoinFbGroup.setTypeface(Global.tfHeader);
            }
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
        if (btnHistory != null) {
            btnHistory.setOnClickListener(this);
        }
        if (bgrCA != null) {
            bgrCA.setOnClickListener(this);
        }
        if (bgrOpenApp != null) {
            bgrOpenApp.setOnClickListener(this);
        }
        if (bgrShareFb != null) {
            bgrShareFb.setOnClickListener(this);
        }
        if (bgrCreateEvent != null) {
            bgrCreateEvent.setOnClickListener(this);
        }
        if (bgrLikeFacebook != null) {
            bgrLikeFacebook.setOnClickListener(this);
        }
        if (bgrJoinGroupFacebook != null) {
            bgrJoinGroupFacebook.setOnClickListener(this);
        }
        if (bgrWatchVideoAds != null) {
            bgrWatchVideoAds.setOnClickListener(this);
        }
        if (layoutWatchOtherApp != null) {
            layoutWatchOtherApp.setOnClickListener(this);
        }

        // Hide the other-apps mission when it is no longer valid or no uninstalled app is available
        boolean isShowOtherApp = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(34));
        // The other-apps row is hidden when mission "34" is no longer valid or ServerConfig has no
        // instance. Otherwise the candidate list is built below.
        if (notificationMakeCoinArrayList == null || ServerConfig.getInstance() == null || !isShowOtherApp) {
            if (layoutWatchOtherApp != null)
                layoutWatchOtherApp.setVisibility(View.GONE);
            if (lineOpenApp != null)
                lineOpenApp.setVisibility(View.GONE);
        } else {
            ArrayList<Notification> notificationArrayList = ServerConfig.getInstance().getListMoreApp();
            if (notificationArrayList != null) {
                for (Notification notification : notificationArrayList) {
                    // Entries without an app id cannot be checked for installation, so they are
                    // skipped.
                    if (TextUtils.isEmpty(notification.getAppId())) {
                        continue;
                    }
                    // Only apps not yet installed become candidates. For example, from three
                    // entries where one has no id and one is installed, one candidate remains.
                    if (!com.norrolin.vdframework_android.utils.Utils.appInstalledOrNot(getContext(), notification.getAppId())) {
                        notificationMakeCoinArrayList.add(notification);
                    }
                }
            }
            // With no candidates the row and its divider are hidden, so showOtherApp is reached
            // only from a visible row.
            if (notificationMakeCoinArrayList.size() == 0) {
                if (layoutWatchOtherApp != null)
                    layoutWatchOtherApp.setVisibility(View.GONE);
                if (lineOpenApp != null)
                    lineOpenApp.setVisibility(View.GONE);
            }
        }

        // The video-ads row depends only on mission "35". It has no preference flag, so it can
        // reappear while the mission remains valid.
        if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(35))) {
            if (bgrWatchVideoAds != null)
                bgrWatchVideoAds.setVisibility(View.GONE);
        }

        boolean isShareAppSuccess = Utils.getSharedPreferences(getContext()).getBoolean("share_app_success", false);

        boolean canShareApp = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(33));
        // The share row is hidden for good once share_app_success is stored, even if mission "33"
        // is still valid.
        if (isShareAppSuccess || !canShareApp) {
            if (bgrShareFb != null)
                bgrShareFb.setVisibility(View.GONE);
            if (lineShareFacebook != null)
                lineShareFacebook.setVisibility(View.GONE);
        }

        boolean canCreateEvent = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(13));
        // The create-event row follows the same rule, using create_event_success and mission "13".
        if (Utils.getSharedPreferences(getContext()).getBoolean("create_event_success", false) || !canCreateEvent) {
            if (bgrCreateEvent != null)
                bgrCreateEvent.setVisibility(View.GONE);
            if (lineCreateEvent != null)
                lineCreateEvent.setVisibility(View.GONE);
        }

        boolean isShowConnectAccount = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(32));
        // Unlike the other rows, visibility is set in both directions here, from mission "32"
        // alone.
        if (bgrCA != null)
            bgrCA.setVisibility(isShowConnectAccount ? View.VISIBLE : View.GONE);

        boolean canLikePage = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(36));
        // The like-page row is hidden when like_page_facebook_success is set or mission "36" is
        // invalid.
        if (Utils.getSharedPreferences(getContext()).getBoolean("like_page_facebook_success", false) || !canLikePage) {
            if (bgrLikeFacebook != null)
                bgrLikeFacebook.setVisibility(View.GONE);
            if (lineLikePageFb != null)
                lineLikePageFb.setVisibility(View.GONE);
        }

        boolean canJoinGroup = MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(37));
        // The join-group row follows the same rule with mission "37". It has no divider view to
        // hide.
        if (Utils.getSharedPreferences(getContext()).getBoolean("join_group_facebook_success", false) || !canJoinGroup) {
            if (bgrJoinGroupFacebook != null)
                bgrJoinGroupFacebook.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view id. The two expand toggles change only local state, while
        // the other branches launch an action and may record mission progress.
        switch (view.getId()) {
            case R.id.btn_back:
                this.dismiss();
                break;
            case R.id.id_bgr_watch_video_ads:
                // A rewarded video is attempted only when MediationAdHelper exists and reports an
                // ad ready. Otherwise the no_reward_ads toast is shown.
                if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
                    // The reward steps run inside the callback given to showRewardedVideo, and
                    // stop if the activity has gone away by then.
                    MediationAdHelper.getInstance().showRewardedVideo(() -> {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        // Asks for the mission "35" reward. On success the reward and title from
                        // QuaTangUtils are shown in a toast, and on error nothing happens.
                        QuaTangUtils.addMission(mActivity, 35, new OnAddMissionSuccess() {
                            @Override
                            public void onAddMissionSuccess(int missionId) {
                                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                                if (phanThuongModel == null) {
                                    return;
                                }

                                if (mActivity != null && !mActivity.isFinishing()) {
                                    Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAddMissionError(int missionId) {

                            }
                        });

                        // The local count rises right after the reward request is made and does
                        // not depend on its result.
                        MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(35));

                        // Once mission "35" reaches its limit the row is hidden. The database is
                        // opened with mainActivity here rather than mActivity.
                        if (!MissionDatabase.getInstance(mainActivity).isMissionStillValid(userId, String.valueOf(35))) {
                            if (bgrWatchVideoAds != null)
                                bgrWatchVideoAds.setVisibility(View.GONE);
                        }

                    });
                } else {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mActivity, mActivity.getString(com.minotro.lichvietnam.R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_bgr_open_app:
                if (bgrShowMoreOpenApp != null) {
                    // Each tap flips the open-app panel and swaps the arrow icon between its up
                    // and down drawables.
                    if (!isShowOpenApp) {
                        isShowOpenApp = true;
                        bgrShowMoreOpenApp.setVisibility(View.VISIBLE);
                        if (showMoreOpenApp != null)
                            showMoreOpenApp.setImageResource(R.drawable.icon_chooseevent_arrow);
                    } else {
                        isShowOpenApp = false;
                        bgrShowMoreOpenApp.setVisibility(View.GONE);
                        if (showMoreOpenApp != null)
                            showMoreOpenApp.setImageResource(R.drawable.icon_chooseevent_arrow_down);
                    }
                }
                break;
            case R.id.id_bgr_connect_account:
                if (bgrShowMoreCA != null) {
                    // Same toggle pattern for the connect-account panel and its arrow.
                    if (!isShowCA) {
                        isShowCA = true;
                        bgrShowMoreCA.setVisibility(View.VISIBLE);
                        if (showMoreConnectAccount != null)
                            showMoreConnectAccount.setImageResource(R.drawable.icon_chooseevent_arrow);
                    } else {
                        isShowCA = false;
                        bgrShowMoreCA.setVisibility(View.GONE);
                        if (showMoreConnectAccount != null)
                            showMoreConnectAccount.setImageResource(R.drawable.icon_chooseevent_arrow_down);
                    }
                }
                break;
            case R.id.id_bgr_watch_otherapp:
                showOtherApp();
                break;
            case R.id.btn_history:
                // With no user data, tapping history does nothing.
                if (dataUserModel != null)
                    new GiftHistoryDialog(mActivity, dataUserModel).show();
                break;
            case R.id.id_bgr_share:
                showAppInvite();
                break;
            case R.id.id_bgr_like_facebook_page:
                // The page link is built by getFacebookPageURL and started with request code 15.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getFacebookPageURL(mActivity)));
                try {
                    mActivity.startActivityForResult(intent, 15);
                    // The flag and count are written only after startActivityForResult returns
                    // without throwing. If no app handles the link, the catch shows a toast and
                    // nothing is recorded.
                    Utils.getSharedPreferences(mActivity).edit().putBoolean("like_page_facebook_success", true).apply();
                    MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(36));

                    // Hides the like-page row and its divider once mission "36" stops being valid.
                    if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(36))) {
                        if (bgrLikeFacebook != null)
                            bgrLikeFacebook.setVisibility(View.GONE);
                        if (lineLikePageFb != null)
                            lineLikePageFb.setVisibility(View.GONE);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mActivity, "Thiết bị của bạn chưa cài đặt Facebook. Xin vui lòng thử lại", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_bgr_create_event:
                showSelectEventTypeDialog();
                break;
            case R.id.id_bgr_join_fb_group:
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Opens the group link with request code 16. The flag and mission "37" count are
                // then written, and the row is hidden once the mission is no longer valid.
                String groupUrl = "https://www.facebook.com/groups/example.group/?source_id=YOUR_FACEBOOK_PAGE_ID";
                Intent groupIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl));
                mActivity.startActivityForResult(groupIntent, 16);

                Utils.getSharedPreferences(mActivity).edit().putBoolean("join_group_facebook_success", true).apply();
                MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(37));

                if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(37))) {
                    if (bgrJoinGroupFacebook != null)
                        bgrJoinGroupFacebook.setVisibility(View.GONE);
                }
                break;
        }
    }

    //method to get the right URL to use in the intent
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Opens SelectEventTypeDialog with two handlers. Choosing an event type starts
     * CreateEventActivity with that type, and choosing a calendar entry starts it with type 17,
     * the email and the calendar as JSON. Both use request code 3, set MainActivity's
     * isAddCoinAfterCreateEvent, store create_event_success and count mission "13".
     */
    public void showSelectEventTypeDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        SelectEventTypeDialog dialog = new SelectEventTypeDialog();

        ChooseEventTypeDialog.OnChooseEventType delegate = new ChooseEventTypeDialog.OnChooseEventType() {
            @Override
            public void onClickLogin() {

            }

            @Override
            public void onDismissDialog() {

            }

            @Override
            public void onChooseEventType(int eventType) {
                Intent i = new Intent(mActivity, CreateEventActivity.class);
                i.putExtra("eventType", eventType);
                // The creation date is today's date from LVNCore, converted to a string by
                // TimeUtils.
                i.putExtra("dateCreateEvent", TimeUtils.convertDateToString(LVNCore.getCurrentDate()));
                mActivity.startActivityForResult(i, 3);
                MainActivity.getInstance().isAddCoinAfterCreateEvent = true;

                // commit writes the flag synchronously, while the calendar path below uses apply,
                // which writes in the background. Both leave the same stored value.
                Utils.getSharedPreferences(mActivity).edit().putBoolean("create_event_success", true).commit();
                MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(13));

                // Once mission "13" is used up, the create-event row and its divider are hidden.
                if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(13))) {
                    if (bgrCreateEvent != null)
                        bgrCreateEvent.setVisibility(View.GONE);
                    if (lineCreateEvent != null)
                        lineCreateEvent.setVisibility(View.GONE);
                }
            }
        };

        CalendarListAdapter.OnClickCalendarListListener listListener = new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendarModel, String email) {
                Intent i = new Intent(mActivity, CreateEventActivity.class);
                i.putExtra("eventType", 17);
                i.putExtra("email", email);
                i.putExtra("dateCreateEvent", TimeUtils.convertDateToString(LVNCore.getCurrentDate()));
                // The calendar model is serialized with Gson so it can travel as a string extra.
                i.putExtra("calendar_data", new Gson().toJson(calendarModel, CalendarListModel.CalendarModel.class));
                // The selector is dismissed before CreateEventActivity starts. The event-type path
                // does not dismiss it here.
                dialog.dismiss();
                mActivity.startActivityForResult(i, 3);
                MainActivity.getInstance().isAddCoinAfterCreateEvent = true;

                Utils.getSharedPreferences(mActivity).edit().putBoolean("create_event_success", true).apply();
                MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(13));

                if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(13))) {
                    if (bgrCreateEvent != null)
                        bgrCreateEvent.setVisibility(View.GONE);
                    if (lineCreateEvent != null)
                        lineCreateEvent.setVisibility(View.GONE);
                }
            }
        };

        // The handlers must be set before show so both choices reach them.
        dialog.setDelegate(delegate, listListener);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        // The empty tag means the fragment cannot be found later by tag.
        dialog.show(mActivity.getSupportFragmentManager(), "");

        // Logs the view_tao_su_kien_chonB1 event with show_from set to "Kiếm xu", guarded by the
        // same activity check as the start of the method.
        if (mActivity != null && !mActivity.isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("show_from", "Kiếm xu");
            Utils.logEvent_v2(mActivity, "view_tao_su_kien_chonB1", bundle);
        }
    }

    /**
     * Picks a random index below the candidate count and opens that entry's URL with request code
     * 1004 when the URL is set and the activity is alive.
     */
    private void showOtherApp() {
        int pos = new Random().nextInt(notificationMakeCoinArrayList.size());
        if (pos < notificationMakeCoinArrayList.size()) {
            Notification notification = notificationMakeCoinArrayList.get(pos);
            if (!TextUtils.isEmpty(notification.getURL())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.startActivityForResult(intent, 1004);
                }
            }
        }

        // The mission "34" count rises even when the chosen entry has no URL or nothing was
        // launched.
        MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(34));

        // The row is hidden without a null check, which relies on the row binding that this same
        // tap came from.
        if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(34))) {
            layoutWatchOtherApp.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a network connection, a live activity and a mainActivity. If any is missing, a
     * network toast is shown (only while the activity is alive) and nothing is shared.
     */
    private void showAppInvite() {
        if (!NetworkController.isNetworkConnected(getContext()) || mActivity == null || mActivity.isFinishing() || mainActivity == null) {
            if (mActivity != null && false == mActivity.isFinishing()) {
                Toast.makeText(mActivity, mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The shared link carries a fixed quote, the #Lichviet hashtag and the app's site as its
        // content URL.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote("Bạn không thể làm một ngày dài hơn, nhưng bạn có thể làm nó tốt hơn. - Henry David Thoreau")
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#Lichviet")
                        .build())
                .setContentUrl(Uri.parse("http://www.app.example"))
                .build();
        ShareDialog shareDialog = new ShareDialog(mActivity);
        // The callback is registered on mainActivity's CallbackManager, which is how the Facebook
        // SDK delivers share results. Only onSuccess grants credit.
        shareDialog.registerCallback(mainActivity.getCallBackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                QuaTangUtils.addMission(mActivity, 33, new OnAddMissionSuccess() {
                    @Override
                    public void onAddMissionSuccess(int missionId) {
                        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                        if (phanThuongModel == null) {
                            return;
                        }

                        Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAddMissionError(int missionId) {

                    }
                });

                // Once this flag is set, initUI hides the share row on every later opening,
                // whatever the mission count.
                Utils.getSharedPreferences(getContext()).edit().putBoolean("share_app_success", true).apply();
                MissionDatabase.getInstance(mActivity).increaseMissionCount(userId, String.valueOf(33));

                if (!MissionDatabase.getInstance(mActivity).isMissionStillValid(userId, String.valueOf(33))) {
                    if (bgrShareFb != null)
                        bgrShareFb.setVisibility(View.GONE);
                    if (lineShareFacebook != null)
                        lineShareFacebook.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled share is only logged, so no flag, count or reward is recorded.
                Log.d("EarnCoin", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                // A failed share is likewise only logged and grants nothing.
                Log.d("EarnCoin", "onError");
            }
        });

        // AUTOMATIC lets the Facebook SDK pick the native, web or feed dialog depending on what
        // the device supports.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

}
