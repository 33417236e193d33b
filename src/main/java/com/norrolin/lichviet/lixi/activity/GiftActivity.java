/*
 * Runs a gift screen where the user spends a stored count of opens to fetch a random gift from the
 * server. The user earns more opens once per calendar day, and once per day after sharing the app
 * link. The count, the bonus dates, the received-gift list and several one-time flags are kept in
 * shared preferences, so they survive restarts. An open starts a chain of animator callbacks (the
 * open button zooms out, the lid slides up and the body slides down, then the gift view fades in)
 * while the network request runs in parallel. Flags such as isFinishAnimationOpenGift,
 * isGetRandomGiftFinish and isFailRandomGift let whichever side finishes last either show the gift
 * or roll the screen back. Closing the gift view, or a failed request, plays the chain in reverse
 * and returns to the first screen, and a failed open gives the spent open back.
 */
package com.norrolin.lichviet.lixi.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.YouTubePlayerActivity;
import com.norrolin.lichviet.alarm.AlarmReciever;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.util.ConnectionUtils;
import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.lixi.dialog.ReceivedGiftDialog;
import com.norrolin.lichviet.lixi.interfaces.IFinishReceivedDialog;
import com.norrolin.lichviet.lixi.model.GetGiftResult;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IFinishReceivedDialog so the received-gift dialog can report that it closed, through
 * finishDialog, which then applies any daily bonus that was put off while the dialog was up.
 */
public class GiftActivity extends BaseActivity implements IFinishReceivedDialog {

    /**
     * Values compared with GiftModel.getType(). Types 1 to 4 show the gift's content text,
     * greeting cards get the full-width card layout, and the two video types get a play overlay
     * when the gift carries a video URL.
     */
    public static final int GIFT_TYPE_QUOTE = 1;
    public static final int GIFT_TYPE_GREETING_CARD = 2;
    public static final int GIFT_TYPE_FUNNY_VIDEO = 3;
    public static final int GIFT_TYPE_VIDEO = 4;
    public static final int GIFT_TYPE_COINS_1000 = 243;
    public static final int GIFT_TYPE_COINS_3000 = 244;

    // Content first
    @BindView(R.id.content_first)
    RelativeLayout contentFirst;
    @BindView(R.id.id_bgr_topbar)
    RelativeLayout bgrTopBar;
    // Img close
    @BindView(R.id.id_close)
    ImageView imgClose;
    @BindView(R.id.id_nap_lixi)
    RelativeLayout napLiXi;
    @BindView(R.id.body_lixi)
    ImageView bodyLiXi;
    @BindView(R.id.id_textview_animation)
    TextView tvAnimation;
    @BindView(R.id.id_open_time_right)
    TextView tvOpenTimeRight;
    @BindView(R.id.id_tip_lixi)
    TextView tvTipLiXi;
    @BindView(R.id.id_content_first_view)
    RelativeLayout contentFirstView;
    @BindView(R.id.id_img_received_gift)
    RelativeLayout imgReceivedGift;
    @BindView(R.id.id_share)
    TextView shareGift;
    @BindView(R.id.id_img_open)
    ImageView imgOpen;
    @BindView(R.id.id_txt_share)
    TextView tvShare;

    // Content second
    @BindView(R.id.content_second)
    RelativeLayout contentSecond;

    @BindView(R.id.img_cover)
    ImageView imgCard;

    @BindView(R.id.id_title_gift)
    TextView tvTitleGift;
    @BindView(R.id.id_image_gift)
    CircleImageView imgGift;
    @BindView(R.id.id_description_gift)
    TextView tvDescriptionGift;
    @BindView(R.id.id_img_play_video)
    ImageView imgPlayVideo;
    @BindView(R.id.id_bgr_video_image_gift)
    ImageView bgrImagePlayVideo;
    @BindView(R.id.id_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.id_content_gift)
    RelativeLayout contentGift;
    @BindView(R.id.id_open_gift)
    TextView openGift;
    @BindView(R.id.id_cardview)
    RelativeLayout cardView;

    /**
     * Opens left. Every change is written back to the time_open_lixi_2018 preference and shown in
     * tvOpenTimeRight, so the stored and displayed counts stay equal.
     */
    private int timeOpenGift = 0;
    /**
     * Stays false for the first 3 seconds after onCreate. onResume runs right after onCreate, and
     * this keeps it from running the daily check a second time on top of the one onCreate already
     * did.
     */
    private boolean isUpdateTimeOpenGift = false;
    /**
     * Daily bonus put off by onResume because an open was in progress or the received-gift dialog
     * existed. visibleTopBarFirstView or finishDialog applies it later and then clears it.
     */
    private boolean isAddTimesOpenGift = false;
    /**
     * True while the first screen is idle. Open taps are ignored while it is false, from the tap
     * until visibleTopBarFirstView finishes the return animation, so one tap cannot start two
     * opens.
     */
    private boolean isStayOnTheFirst = true;
    /**
     * Opens added by each bonus, daily or share. For example, 3 opens left plus one bonus gives 8.
     */
    private int defaultOpenLiXi = 5;
    /**
     * Premium flag taken from the last response; fadeOutSecondView sets it back to 0 when the gift
     * view closes.
     */
    private int statusPremium = 0;
    /**
     * Set on each accepted open tap and cleared when the gift view is closed; onBackPressed uses
     * it to decide between closing the gift view and finishing the screen.
     */
    private boolean isOpenGift = false;
    /**
     * While true, back presses are ignored. It is cleared when the gift view has finished fading
     * in, or when a failed open has been rolled back.
     */
    private boolean isOpeningGift = false;
    /**
     * Set for an empty token, a failed call, a missing body, or a status other than "true"; the
     * animation chain then rolls back and visibleTopBarFirstView refunds the open.
     */
    private boolean isFailRandomGift = false;
    /**
     * Set at the end of pushUpNapLiXi. The request handler waits on it, and reads it to decide
     * whether it shows the result itself or leaves that to pushUpNapLiXi.
     */
    private boolean isFinishAnimationOpenGift = false;
    /**
     * Premium model from the last response whose premium flag was 1; setupPremium and giftOther
     * read it to build the user's premium entry and the expiry text.
     */
    private GetGiftResult.PremiumModel currentPremiumModel;
    /**
     * Set once a response with status "true" and gift data arrives; pushUpNapLiXi then shows the
     * gift instead of a progress bar.
     */
    private boolean isGetRandomGiftFinish = false;
    /**
     * Gifts received so far, newest first, saved as JSON under all_received_gift_2018 and handed
     * to ReceivedGiftDialog.
     */
    private ArrayList<GiftModel> listReceivedGift = new ArrayList<>();
    /**
     * False until the first successful open; updateTipLiXi uses it to choose between two tips
     * while opens remain and sharing is still possible today.
     */
    private boolean isFirstOpenGift = false;
    private boolean isAddDefaultTimesOpenGift = false;
    //Dialog open receivedGift
    private ReceivedGiftDialog receivedGiftDialog;
    /**
     * Gift currently shown in the second view; fadeOutSecondView sets it back to null.
     */
    private GiftModel currentGiftModel;
    /**
     * Receives Facebook share dialog results, which reach it through onActivityResult.
     */
    private CallbackManager callbackManager;
    /**
     * True while a greeting card image is being downloaded, so repeated share taps start only one
     * download.
     */
    private boolean isLoadingImage = false;
    /**
     * True once the turn-on-notifications prompt has been shown; from then on successful opens are
     * no longer counted.
     */
    private boolean isReceivedMessageOpenNotifications = false;
    /**
     * Successful opens counted toward the notification prompt, which fades the gift view in and
     * appears on the fifth.
     */
    private int numberOpenGiftSuccess = 0;
    private AsyncTask asyncTask = null;
    public DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_gift);
        ButterKnife.bind(this);
        // The layout is drawn under the status bar, which is why the padding views below are sized
        // to the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        // Created before any share dialog registers a callback on it; onActivityResult forwards
        // results here.
        callbackManager = CallbackManager.Factory.create();

        // Disk cache only, a placeholder image while loading, on failure and for an empty URI, a
        // 300 ms fade-in, and RGB_565 decoding, which uses 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder().
                cacheInMemory(false).
                cacheOnDisk(true).
                showImageOnFail(R.drawable.placeholder).
                showImageOnLoading(R.drawable.placeholder).
                showImageForEmptyUri(R.drawable.placeholder).
                displayer(new FadeInBitmapDisplayer(300)).
                bitmapConfig(Bitmap.Config.RGB_565).build();

        // One-time seed of 5 opens. Example first run: the count is set to 5 and stored;
        // updateTimesOpenGift reads 5, finds no daily date, and its animation adds 5 more, leaving
        // 10.
        isAddDefaultTimesOpenGift = Utils.getSharedPreferences(this).getBoolean("default_times_open_gift_2018",false);
        if(!isAddDefaultTimesOpenGift){
            timeOpenGift = 5;
            // commit writes synchronously, so the read in updateTimesOpenGift just below already
            // sees 5.
            Utils.getSharedPreferences(this).edit().putInt("time_open_lixi_2018",timeOpenGift).commit();
            isAddDefaultTimesOpenGift = true;
            Utils.getSharedPreferences(this).edit().putBoolean("default_times_open_gift_2018",true).commit();
        }

        // One-time flags and the success counter are restored from preferences so prompts and tips
        // do not repeat after a restart.
        isFirstOpenGift = Utils.getSharedPreferences(this).getBoolean("first_open_gift_2018",false);
        isReceivedMessageOpenNotifications = Utils.getSharedPreferences(this).getBoolean("received_message_open_notifications_2018",false);
        numberOpenGiftSuccess = Utils.getSharedPreferences(this).getInt("number_open_gift_success_2018",0);

        updateTimesOpenGift();

        initUIContentFirst();
        initUIContentSecond();
        // The stored gift list is loaded before the received-gift button can open a dialog with
        // it.
        getAllReceivedGift();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isUpdateTimeOpenGift = true;
            }
        }, 3000);

        final RelativeLayout statusbar = findViewById(R.id.padding_status_bar);
        if (statusbar != null) {
            // Computed once, on the first layout pass (setting the sizes lays the screen out
            // again). The lid height is the status bar plus 116 dp, and
            // the open button's top margin is the status bar plus 52 dp. Example: a 63 px status
            // bar with 116 dp converting to 348 px gives a 411 px lid.
            statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    statusbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int statusBarHeight = Utils.getStatusBarHeight(GiftActivity.this);

                    RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
                    int heightStatusBar = statusBarHeight;
                    statusBarParams.height = heightStatusBar;
                    statusbar.setLayoutParams(statusBarParams);

                    RelativeLayout.LayoutParams napParams = (RelativeLayout.LayoutParams) napLiXi.getLayoutParams();
                    int heightNap = heightStatusBar + Utils.convertDpToPixel(116, GiftActivity.this);
                    napParams.height = heightNap;
                    napLiXi.setLayoutParams(napParams);

                    RelativeLayout.LayoutParams openParams = (RelativeLayout.LayoutParams) imgOpen.getLayoutParams();
                    int heightOpen = heightStatusBar + Utils.convertDpToPixel(52, GiftActivity.this);
                    openParams.topMargin = heightOpen;
                    imgOpen.setLayoutParams(openParams);
                }
            });
        }
        // Pads the second content view by the status bar height, because the window draws under
        // it.
        Utils.setPaddingStatusBarRel((RelativeLayout) findViewById(R.id.padding_status_bar1), GiftActivity.this);
    }

    /**
     * Loads the stored count, then starts the daily-bonus animation when no daily date is stored
     * or when getTimeOpenGift says the stored one falls on an earlier day. The count itself only
     * rises when that animation ends.
     */
    private void updateTimesOpenGift() {
        timeOpenGift = Utils.getSharedPreferences(this).getInt("time_open_lixi_2018", 0);
        String receviedGiftEverydayDate = Utils.getSharedPreferences(this).getString("recevied_gift_everyday_date_2018", "");

        // type 0: daily bonus
        if (TextUtils.isEmpty(receviedGiftEverydayDate)) {
            showAnimation(0);
        } else {
            boolean isCanOpenGiftAgain = getTimeOpenGift(receviedGiftEverydayDate);
            if (isCanOpenGiftAgain) {
                showAnimation(0);
            }
        }
    }

    /**
     * First phase of the bonus animation: the label fades in and grows to four times its size over
     * 700 ms with deceleration. Its end passes the same type to animationTranslate, where 0 means
     * the daily bonus and any other value means the share bonus.
     */
    private void showAnimation(final int type) {
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(tvAnimation, View.ALPHA, 1.f);
        objectAnimatorAlpha.setDuration(700);

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(tvAnimation, View.SCALE_X, 4.0f);
        objectAnimatorScaleX.setDuration(700);

        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(tvAnimation, View.SCALE_Y, 4.0f);
        objectAnimatorScaleY.setDuration(700);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorAlpha, objectAnimatorScaleX, objectAnimatorScaleY);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationTranslate(type);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Second phase: in 500 ms the label fades out, shrinks back to normal size and flies toward
     * the counter text. On its end the bonus is added, stored, and the matching date is saved.
     */
    private void animationTranslate(final int type) {
        int[] array = new int[2];
        // Window coordinates of the counter, the target the label flies to.
        tvOpenTimeRight.getLocationInWindow(array);

        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(tvAnimation, View.ALPHA, 0.f);
        objectAnimatorAlpha.setDuration(500);

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(tvAnimation, View.SCALE_X, 1.0f);
        objectAnimatorScaleX.setDuration(500);

        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(tvAnimation, View.SCALE_Y, 1.0f);
        objectAnimatorScaleY.setDuration(500);

        // Aims 12 dp above and left of the counter, so the shrinking label lands over it rather
        // than beside it.
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tvAnimation, "y",
                array[1] - Utils.convertDpToPixel(12, this));
        objectAnimatorY.setDuration(500);

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tvAnimation, "x",
                array[0] - Utils.convertDpToPixel(12, this));
        objectAnimatorX.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorAlpha, objectAnimatorScaleX, objectAnimatorScaleY,
                objectAnimatorY, objectAnimatorX);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvAnimation.clearAnimation();
                // Puts the label back in the middle of the first screen, so the next bonus
                // animation starts from the centre again.
                tvAnimation.setX(contentFirst.getWidth() / 2 - tvAnimation.getWidth() / 2);
                tvAnimation.setY(contentFirst.getHeight() / 2 - tvAnimation.getHeight() / 2);

                // Update times for data and UI
                timeOpenGift = timeOpenGift + defaultOpenLiXi;
                if (tvOpenTimeRight != null) {
                    tvOpenTimeRight.setText("" + timeOpenGift);
                }

                // The daily branch stores the time it was awarded, which getTimeOpenGift reads
                // tomorrow to allow the next bonus.
                if (type == 0) {
                    Utils.getSharedPreferences(GiftActivity.this).edit().
                            putString("recevied_gift_everyday_date_2018", TimeUtils.getStringFromCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")).commit();
                    Utils.getSharedPreferences(GiftActivity.this).edit().putInt("time_open_lixi_2018", timeOpenGift).commit();

                    String receviedGiftEverydayDate = Utils.getSharedPreferences(GiftActivity.this).getString("recevied_gift_everyday_date_2018", "");
                    boolean isTurnOnSendNotifications = Utils.getSharedPreferences(GiftActivity.this).getBoolean("turnon_send_notifications_everyday_2018", false);
                    // The daily reminder alarm is moved to follow the new date, but only if the
                    // user turned notifications on from the prompt.
                    if (!TextUtils.isEmpty(receviedGiftEverydayDate) && isTurnOnSendNotifications) {
                        turnOnNotificationsGift(receviedGiftEverydayDate);
                    }
                } else {
                    // The share branch stores the share bonus time and refreshes the tip, since
                    // whether sharing still pays today has just changed.
                    Utils.getSharedPreferences(GiftActivity.this).edit().
                            putString("received_gift_after_share_app_2018", TimeUtils.getStringFromCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")).commit();
                    Utils.getSharedPreferences(GiftActivity.this).edit().putInt("time_open_lixi_2018", timeOpenGift).commit();
                    updateTipLiXi();
                }

                // The open button is shown only while opens remain.
                if (timeOpenGift > 0) {
                    if (imgOpen.getVisibility() == View.GONE) {
                        imgOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (imgOpen.getVisibility() == View.VISIBLE) {
                        imgOpen.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Wires the first screen: close, the received-gift list, sharing the app link, and the open
     * button, which drives the whole open sequence.
     */
    private void initUIContentFirst() {
        //Click img close
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (tvOpenTimeRight != null) {
            tvOpenTimeRight.setText("" + timeOpenGift);
        }

        updateTipLiXi();

        //Click open receivedGift
        imgReceivedGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, replacing any earlier reference.
                if (receivedGiftDialog != null) {
                    receivedGiftDialog = null;
                }

                receivedGiftDialog = new ReceivedGiftDialog();
                // The dialog gets the current received-gift list and this activity.
                receivedGiftDialog.setDataGift(listReceivedGift, GiftActivity.this);
                receivedGiftDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                receivedGiftDialog.show(getSupportFragmentManager(), "");
            }
        });

        //Click share
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppInvite();
            }
        });

        //Click img open
        imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one open and an idle first screen; taps during an open sequence
                // fall through without effect.
                if (timeOpenGift > 0 && isStayOnTheFirst) {
                    if (NetworkController.isNetworkConnected(GiftActivity.this)) {
                        // All open-state flags are reset before the request starts, since both the
                        // request callback and the animation chain read them.
                        isOpenGift = true;
                        isOpeningGift = true;
                        isFinishAnimationOpenGift = false;
                        isGetRandomGiftFinish = false;
                        isFailRandomGift = false;
                        isStayOnTheFirst = false;

                        // The open is spent before the result is known; visibleTopBarFirstView
                        // adds it back if the request fails.
                        timeOpenGift = timeOpenGift - 1;
                        tvOpenTimeRight.setText("" + timeOpenGift);
                        Utils.getSharedPreferences(GiftActivity.this).edit().putInt("time_open_lixi_2018", timeOpenGift).apply();
                        // Access token kept in preferences; an empty one makes sendRequestOpenGift
                        // mark the open as failed without a request.
                        String accessToken = Utils.getSharedPreferences(GiftActivity.this).getString("SECRET_KEY", "");
                        sendRequestOpenGift(accessToken);

                        // The animation starts at the same time as the request, so the wait for
                        // the server is hidden behind the lid animation.
                        zoomOutImageOpenGift();
                    } else {
                        Toast.makeText(GiftActivity.this, "Bạn cần kết nối mạng để sử dụng tính năng này!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a random gift and records the outcome in the shared flags. If the lid
     * animation has already ended, it acts on the result itself; otherwise pushUpNapLiXi acts on
     * it when the animation ends.
     */
    private void sendRequestOpenGift(String accessToken) {
        // With an empty token no request is sent and the open is handled as a failed request.
        if (TextUtils.isEmpty(accessToken)) {
            isFailRandomGift = true;
        } else {
            UserController.getRandomGift(new Callback<GetGiftResult>() {
                @Override
                public void onResponse(Call<GetGiftResult> call, final Response<GetGiftResult> response) {
                    // The AsyncTask exists only to wait for the animation off the main thread;
                    // onPostExecute then runs on the main thread.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Wait for the opening animation, at most 1.6 seconds
                            long timeNow = System.currentTimeMillis();
                            // Exits when the animation flag is set or after 1600 ms. The zoom-out
                            // (300 ms) and lid push (1000 ms) take about 1300 ms, so a fast
                            // response normally waits until the lid is up.
                            while (!isFinishAnimationOpenGift) {
                                if ((System.currentTimeMillis() - timeNow) > 1600) {
                                    break;
                                }
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The activity may have been closed while waiting; nothing is touched
                            // then.
                            if (GiftActivity.this != null && !GiftActivity.this.isFinishing()) {
                                GetGiftResult getGiftResult = response.body();
                                if (getGiftResult != null) {
                                    String stPremiumStatus = getGiftResult.getStatus();
                                    // Only the exact status string "true" with gift data counts as
                                    // success; anything else follows the failure path.
                                    if (stPremiumStatus.equals("true") && getGiftResult.getData() != null) {
                                        isGetRandomGiftFinish = true;
                                        GiftModel giftModel = getGiftResult.getData();

                                        GetGiftResult.PremiumStatus premiumStatus = getGiftResult.getPremiumData();
                                        if (premiumStatus != null) {
                                            int isPremium = premiumStatus.getPremium();
                                            GetGiftResult.PremiumModel premiumModel = premiumStatus.getPremiumModel();

                                            // The premium model is kept only when the premium flag
                                            // is 1 and a model is present.
                                            if (isPremium == 1 && premiumModel != null) {
                                                currentPremiumModel = premiumModel;
                                                statusPremium = isPremium;
                                            }
                                        }

                                        if (giftModel != null) {
                                            currentGiftModel = giftModel;
                                            // The first successful open flips a stored flag, which
                                            // changes the tip on the first screen.
                                            updateTheFirstOpenGift();

                                            // If the lid is already up, the gift is shown here and
                                            // the progress bar that pushUpNapLiXi showed is
                                            // hidden; otherwise pushUpNapLiXi shows it when it
                                            // ends.
                                            if (isFinishAnimationOpenGift) {
                                                setDataForContentSecond(currentGiftModel);
                                                progressBar.setVisibility(View.GONE);
                                                fadeInSecondView();
                                            }
                                        }
                                    } else {
                                        // On failure after the lid is up, the lid and body are
                                        // made visible and slid back; if the lid is still moving,
                                        // pushUpNapLiXi sees the flag and does the same.
                                        isFailRandomGift = true;
                                        if (isFinishAnimationOpenGift) {
                                            napLiXi.clearAnimation();
                                            napLiXi.setVisibility(View.VISIBLE);
                                            bodyLiXi.clearAnimation();
                                            bodyLiXi.setVisibility(View.VISIBLE);
                                            pushDownNapLiXi();
                                        }
                                    }
                                } else {
                                    isFailRandomGift = true;
                                    if (isFinishAnimationOpenGift) {
                                        napLiXi.clearAnimation();
                                        napLiXi.setVisibility(View.VISIBLE);
                                        bodyLiXi.clearAnimation();
                                        bodyLiXi.setVisibility(View.VISIBLE);
                                        pushDownNapLiXi();
                                    }
                                }
                            }
                        }
                    }.execute();

                }

                @Override
                public void onFailure(Call<GetGiftResult> call, Throwable t) {
                    // A network failure takes the same rollback path as a failed response.
                    isFailRandomGift = true;
                    if (isFinishAnimationOpenGift) {
                        napLiXi.clearAnimation();
                        napLiXi.setVisibility(View.VISIBLE);
                        bodyLiXi.clearAnimation();
                        bodyLiXi.setVisibility(View.VISIBLE);

                        pushDownNapLiXi();
                    }
                }
            }, accessToken);
        }
    }

    /**
     * Turns the premium model from the gift response into the main screen's user premium data. It
     * replaces the premium list with this single entry, sets the premium status, saves the user
     * info and refreshes the main screen. Nothing happens when the main screen is not running or
     * no premium model was received.
     */
    private void setupPremium() {
        if (MainActivity.getInstance() != null && currentPremiumModel != null) {
            PremiumResult.PremiumModel premiumModel = new PremiumResult.PremiumModel(currentPremiumModel.userId,
                    currentPremiumModel.getPremiumTypeId(),
                    currentPremiumModel.getStartTime(),
                    currentPremiumModel.getEndTime(),
                    currentPremiumModel.getRenewalDate(),
                    currentPremiumModel.getId());
            ArrayList<PremiumResult.PremiumModel> premiumModelArrayList = new ArrayList<>();
            premiumModelArrayList.add(premiumModel);
            // The user's premium list is replaced, not appended to, with the one entry built
            // above.
            MainActivity.userInfo.setArrayPremium(premiumModelArrayList);
            MainActivity.userInfo.setIsPremium(statusPremium);
            MainActivity.userInfo.setPremiumUser(false);

            // Saves the changed user info so it outlives this screen.
            Utils.updateUserInfo(GiftActivity.this, MainActivity.userInfo);

            if (MainActivity.getInstance() != null) {
                if (MainActivity.getInstance().getKhamPhaView() != null) {
                    MainActivity.getInstance().getKhamPhaView().updateUserInfo();
                }
                MainActivity.getInstance().updatePremium();
                MainActivity.getInstance().checkCanSeeDetailOrAddAccount();
            }
        }
    }

    /***
     * Save gift local
     */
    private void saveGift(GiftModel giftModel) {
        // A gift with the same id is removed first, so receiving it again moves it to the front
        // instead of listing it twice. The loop breaks right after the removal, so iteration stops
        // once the list has been changed.
        for (GiftModel model : listReceivedGift) {
            if (giftModel.getId() == model.getId()) {
                listReceivedGift.remove(model);
                break;
            }
        }

        // The newest gift goes first, which gives the newest-first order the dialog shows.
        listReceivedGift.add(0, giftModel);
        Type listType = new TypeToken<ArrayList<GiftModel>>() {
        }.getType();
        // The whole list is rewritten as JSON each time and committed synchronously.
        String data = new Gson().toJson(listReceivedGift, listType);

        Utils.getSharedPreferences(GiftActivity.this).edit().putString("all_received_gift_2018", data).commit();
    }

    /**
     * Get All Gift local
     */
    private void getAllReceivedGift() {
        // With no stored data the list stays the empty one created with the field.
        String data = Utils.getSharedPreferences(GiftActivity.this).getString("all_received_gift_2018", "");
        if (!TextUtils.isEmpty(data)) {
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<GiftModel>>() {
            }.getType();
            listReceivedGift = new Gson().fromJson(data, listType);
        }
    }

    /**
     * Picks the tip text and the visibility of the share and open buttons from three facts: opens
     * left, whether the share bonus is still available today, and whether the user has opened a
     * gift before. Example: 0 opens and the share bonus already taken today gives tip 5 with the
     * open button gone.
     */
    private void updateTipLiXi() {
        String tipLiXi = "";
        if (timeOpenGift > 0) {
            if (isCanShareAppInToday()) {
                if (isFirstOpenGift) {
                    tipLiXi = getResources().getString(R.string.tip_lixi_2);
                    tvShare.setVisibility(View.VISIBLE);
                } else {
                    tipLiXi = getResources().getString(R.string.tip_lixi_1);
                    tvShare.setVisibility(View.INVISIBLE);
                }
            } else {
                tipLiXi = getResources().getString(R.string.tip_lixi_3);
                tvShare.setVisibility(View.VISIBLE);
            }

            // The open button follows the count, so a screen with 0 opens never offers it.
            imgOpen.setVisibility(View.VISIBLE);
        } else {
            if (isCanShareAppInToday()) {
                tipLiXi = getResources().getString(R.string.tip_lixi_4);
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tipLiXi = getResources().getString(R.string.tip_lixi_5);
                tvShare.setVisibility(View.VISIBLE);
            }

            imgOpen.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tipLiXi)) {
            tvTipLiXi.setText(tipLiXi);
        }
    }

    /**
     * Sets the first-open flag once and stores it; later calls do nothing.
     */
    private void updateTheFirstOpenGift() {
        if (!isFirstOpenGift) {
            isFirstOpenGift = true;
            Utils.getSharedPreferences(GiftActivity.this).edit().putBoolean("first_open_gift_2018", isFirstOpenGift).apply();
        }
    }

    /**
     * True when the share bonus has never been taken, or was last taken on a different date.
     */
    private boolean isCanShareAppInToday() {
        boolean isCanShareaAppInToday = false;
        String receivedGiftAfterShareAppDate = Utils.getSharedPreferences(this).getString("received_gift_after_share_app_2018", "");

        // Never having taken the share bonus counts as available.
        if (TextUtils.isEmpty(receivedGiftAfterShareAppDate)) {
            isCanShareaAppInToday = true;
        } else {
            isCanShareaAppInToday = getTimeOpenGift(receivedGiftAfterShareAppDate);
        }

        return isCanShareaAppInToday;
    }

    /**
     * Wires the gift view: closing it, sharing the gift, and playing a video gift.
     */
    private void initUIContentSecond() {
        openGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isOpenGift first makes a later back press finish the screen instead of
                // closing the gift view again.
                isOpenGift = false;
                fadeOutSecondView();
            }
        });

        shareGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the network; without it only a message is shown.
                if (NetworkController.isNetworkConnected(GiftActivity.this)) {
                    shareImageViaFacebook();
                } else {
                    Toast.makeText(GiftActivity.this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video gifts react to taps on the gift image.
                if (currentGiftModel != null && (currentGiftModel.getType() == GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GIFT_TYPE_VIDEO)) {
                    String url = currentGiftModel.getVideoUrl();
                    // A URL of "None" is treated the same as an empty one.
                    if (!TextUtils.isEmpty(url) && !url.equals("None")) {
                        String id = Utils.getYoutubeVideoId(url);
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(GiftActivity.this, YouTubePlayerActivity.class);
                            intent.putExtra("url_trailer", id);
                            // Opens the player with the extracted video id under request code 13.
                            startActivityForResult(intent, 13);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shares the shown gift. Greeting cards are downloaded and shared as the card image; other
     * gifts are captured from the gift view. A capture goes through the Facebook dialog when the
     * Facebook app is installed, otherwise through the system share sheet.
     */
    private void shareImageViaFacebook() {
        boolean isInstallFacebook = false;
        try {
            // The Facebook app counts as installed when the package manager finds its package;
            // NameNotFoundException leaves the flag false.
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            isInstallFacebook = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Facebook app is not installed
        }
        // Location passed to the screenshot helper for the captured image.
        String savedPathImage = Environment.getExternalStorageDirectory() + "/anh_li_xi";

        if (currentGiftModel != null) {
            // The capture takes its height from the gift content and its width from the whole
            // second view.
            final int heightBitmap = contentGift.getHeight();
            final int widthBitmap = contentSecond.getWidth();

            if (currentGiftModel.getType() == GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GIFT_TYPE_VIDEO) {
                if (!TextUtils.isEmpty(currentGiftModel.getVideoUrl())) {
                    // The play overlay is hidden before the capture so it does not appear in the
                    // shared image; setupShareImage shows it again when the share ends.
                    bgrImagePlayVideo.setVisibility(View.GONE);
                    imgPlayVideo.setVisibility(View.GONE);

                    if (isInstallFacebook) {
                        Bitmap preBitmap = Utils.takeScreenShotGift(contentSecond, savedPathImage, widthBitmap, heightBitmap);
                        setupShareImage(preBitmap, true);
                    }else{
                        Utils.shareViaSystem(this, contentSecond, widthBitmap, heightBitmap, true);
                    }
                } else {
                    if (isInstallFacebook) {
                        Bitmap preBitmap = Utils.takeScreenShotGift(contentSecond, savedPathImage, widthBitmap, heightBitmap);
                        setupShareImage(preBitmap, false);
                    }else{
                        Utils.shareViaSystem(this, contentSecond, widthBitmap, heightBitmap, true);
                    }
                }

            } else if (currentGiftModel.getType() == GIFT_TYPE_GREETING_CARD) {
                // Greeting cards are shared as the full downloaded card image, not a capture of
                // the screen.
                downloadImage();
            } else {
                if (isInstallFacebook) {
                    Bitmap preBitmap = Utils.takeScreenShotGift(contentSecond, savedPathImage, widthBitmap, heightBitmap);
                    setupShareImage(preBitmap, false);
                }else{
                    Utils.shareViaSystem(this, contentSecond, widthBitmap, heightBitmap, true);
                }
            }
        }
    }

    private void downloadImage() {
        // A download already running makes this call return at once.
        if (isLoadingImage)
            return;
        isLoadingImage = true;
        Toast.makeText(this, "Đang tải dữ liệu...", Toast.LENGTH_LONG).show();
        if (NetworkController.isNetworkConnected(this)) {
            GreetingCardActivity.getSizeWidthImage(Global.screenWidth);
            // The gift's image path is appended to the fixed image host prefix, the same one
            // setDataForContentSecond uses to display it.
            final String url = "http://cdn.calendar-app.example" + currentGiftModel.getImageUrl();
            AsyncTask asyncTask = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    Bitmap bitmap = null;
                    try {
                        // The download and decoding run on the background thread; any exception is
                        // logged and leaves the bitmap null, which later shows an error message.
                        byte[] bytes = ConnectionUtils.downloadFile(url);
                        if (bytes != null) {
                            Bitmap bitmapLogo = BitmapFactory.decodeResource(getResources(), R.drawable.stamp_card);
                            // The stamp is scaled to a fixed 213 by 94 pixels before it is placed
                            // at the bottom right of the card.
                            bitmapLogo = Bitmap.createScaledBitmap(bitmapLogo, 213, 94, false);
                            if (bytes != null && bitmapLogo != null) {
                                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                                // RGB_565 halves the memory of the decoded card compared with
                                // ARGB_8888.
                                mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, mOptions);
                                bitmap = Utils.overlayBitmapToBottomRight(bitmap, bitmapLogo, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap != null) {
                        // Tries the Facebook photo share first and falls back to a share that
                        // needs no Facebook app when that returns false.
                        boolean shared = ShareManager.shareFacebookPhotoCard(GiftActivity.this, bitmap);
                        if (!shared)
                            Utils.shareBitmapWithoutFacebookApp(GiftActivity.this, bitmap);
                    } else {
                        Toast.makeText(GiftActivity.this, "Chia sẻ bị lỗi!", Toast.LENGTH_SHORT).show();
                    }

                    if (bitmap != null) {
                        // The bitmap is recycled after the share call returns.
                        bitmap.recycle();
                        System.gc();
                    }
                    // The guard is released on both success and failure so the next tap can
                    // download again.
                    isLoadingImage = false;
                }
            };
            asyncTask.execute();
        } else {
            Toast.makeText(GiftActivity.this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            // The guard is released at once when there is no network, because no task was started.
            isLoadingImage = false;
        }
    }

    /**
     * Stamps the captured image, then shares it as a photo through the Facebook share dialog.
     * Every outcome, including a null capture, shows the play overlay again when isShowButtonPlay
     * is set.
     */
    private void setupShareImage(Bitmap preBitmap, final boolean isShowButtonPlay) {
        if (preBitmap != null) {
            Bitmap bitmapLogo = BitmapFactory.decodeResource(this.getResources(), R.drawable.stamp_card);
            Bitmap bitmap = preBitmap;
            if (preBitmap != null && bitmapLogo != null) {
                // The stamp is placed at the bottom right; if the stamp resource does not decode,
                // the capture is shared without it.
                bitmap = Utils.overlayBitmapToBottomRight(preBitmap, bitmapLogo, 1);
            }

            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();
            SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .build();

            ShareDialog shareDialog = new ShareDialog(GiftActivity.this);
            shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);

            if (callbackManager != null) {
                // The callback is registered on callbackManager, which receives the dialog's
                // result through onActivityResult.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        if (isShowButtonPlay) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (isShowButtonPlay) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        if (isShowButtonPlay) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        } else {
            // A null capture ends with an error message instead of a share.
            Toast.makeText(GiftActivity.this, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            if (isShowButtonPlay) {
                bgrImagePlayVideo.setVisibility(View.VISIBLE);
                imgPlayVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored from the open tap until the gift view or the rollback has finished.
        if (isOpeningGift) {
            return;
        }
        if (isOpenGift) {
            isOpenGift = false;
            fadeOutSecondView();
        } else {
            finish();
        }
    }

    /**
     * Fades the gift view out in 300 ms. Its end clears the current gift and premium status, shows
     * the lid and body again, and starts the reverse chain (pushDownNapLiXi, zoomInImageOpenGift,
     * visibleTopBarFirstView).
     */
    private void fadeOutSecondView() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentSecond, View.ALPHA, 0.f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentGiftModel = null;
                statusPremium = 0;
                contentSecond.setVisibility(View.GONE);
                napLiXi.setVisibility(View.VISIBLE);
                bodyLiXi.setVisibility(View.VISIBLE);
                pushDownNapLiXi();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Brings the open button back to full opacity and normal size in 300 ms, undoing
     * zoomOutImageOpenGift, then hands over to visibleTopBarFirstView.
     */
    private void zoomInImageOpenGift() {
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(imgOpen, View.ALPHA, 1.f);
        objectAnimatorAlpha.setDuration(300);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(imgOpen, View.SCALE_X, 1.0f);
        objectAnimatorScaleX.setDuration(300);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(imgOpen, View.SCALE_Y, 1.0f);
        objectAnimatorScaleY.setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorAlpha, objectAnimatorScaleX, objectAnimatorScaleY);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                visibleTopBarFirstView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Last step of the return: fades in the top bar and the first content in 300 ms, then settles
     * the outcome of the open and re-enables the open button.
     */
    private void visibleTopBarFirstView() {
        bgrTopBar.setVisibility(View.VISIBLE);
        contentFirstView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(bgrTopBar, View.ALPHA, 1.f);
        objectAnimatorAlpha.setDuration(300);
        ObjectAnimator objectAnimatorAlphaImage = ObjectAnimator.ofFloat(contentFirstView, View.ALPHA, 1.f);
        objectAnimatorAlphaImage.setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorAlpha, objectAnimatorAlphaImage);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A failed open gives back the open spent at the tap, stores it, and releases the
                // back-press lock.
                if (isFailRandomGift) {
                    timeOpenGift = timeOpenGift + 1;
                    tvOpenTimeRight.setText("" + timeOpenGift);
                    Utils.getSharedPreferences(GiftActivity.this).edit().putInt("time_open_lixi_2018", timeOpenGift).commit();

                    Toast.makeText(GiftActivity.this, "Có lỗi kết nối tới hệ thống. Vui lòng thử lại sau.", Toast.LENGTH_SHORT).show();
                    isOpeningGift = false;
                }

                // A daily bonus that onResume put off during the open is applied now that the
                // first screen is back.
                if (isAddTimesOpenGift) {
                    updateTimesOpenGift();
                    isAddTimesOpenGift = false;
                }
                updateTipLiXi();
                // Only now may the open button start another open.
                isStayOnTheFirst = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * First step of an open: the top bar and first content fade out, while the open button fades
     * and grows to five times its size, all in 300 ms. The views are then hidden and the lid is
     * pushed up.
     */
    private void zoomOutImageOpenGift() {
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(bgrTopBar, View.ALPHA, 0.f);
        objectAnimatorAlpha.setDuration(300);
        ObjectAnimator objectAnimatorAlphaContent = ObjectAnimator.ofFloat(contentFirstView, View.ALPHA, 0.f);
        objectAnimatorAlphaContent.setDuration(300);
        ObjectAnimator objectAnimatorAlphaImage = ObjectAnimator.ofFloat(imgOpen, View.ALPHA, 0.f);
        objectAnimatorAlphaImage.setDuration(300);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(imgOpen, View.SCALE_X, 5.0f);
        objectAnimatorScaleX.setDuration(300);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(imgOpen, View.SCALE_Y, 5.0f);
        objectAnimatorScaleY.setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(objectAnimatorAlphaImage, objectAnimatorScaleX, objectAnimatorScaleY,
                objectAnimatorAlpha, objectAnimatorAlphaContent);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bgrTopBar.setVisibility(View.GONE);
                contentFirstView.setVisibility(View.GONE);
                imgOpen.setVisibility(View.GONE);
                pushUpNapLiXi();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the lid up by its own height and the body down by the height of the first screen over
     * 1000 ms, opening the gift. The end decides what follows from the request flags.
     */
    private void pushUpNapLiXi() {
        ObjectAnimator napAnimator = ObjectAnimator.ofFloat(napLiXi, "translationY", -napLiXi.getHeight());
        napAnimator.setRepeatCount(0);
        napAnimator.setDuration(1000);

        ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(bodyLiXi, "translationY",
                contentFirst.getHeight());
        bodyAnimator.setRepeatCount(0);
        bodyAnimator.setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(napAnimator, bodyAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity may be finishing when the animation ends; the views are then left
                // alone.
                if (GiftActivity.this != null && !GiftActivity.this.isFinishing()) {
                    napLiXi.clearAnimation();
                    napLiXi.setVisibility(View.GONE);

                    bodyLiXi.clearAnimation();
                    bodyLiXi.setVisibility(View.GONE);

                    // Change background
                    contentSecond.setBackgroundResource(R.drawable.bgr_lixi_gift);
                    // Set before the checks below, so a response that arrives after this point
                    // shows the gift itself.
                    isFinishAnimationOpenGift = true;
                    // The response has already arrived, so the gift view is filled and faded in
                    // right away.
                    if (isGetRandomGiftFinish) {
                        setDataForContentSecond(currentGiftModel);
                        fadeInSecondView();
                    } else {
                        // The request already failed, so the lid and body come back and the
                        // reverse chain refunds the open.
                        if (isFailRandomGift) {
                            napLiXi.clearAnimation();
                            napLiXi.setVisibility(View.VISIBLE);

                            bodyLiXi.clearAnimation();
                            bodyLiXi.setVisibility(View.VISIBLE);
                            pushDownNapLiXi();
                        } else {
                            // Still waiting for the server; the response handler hides this bar
                            // when it shows the gift.
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the lid and body back to their resting positions in 500 ms, then shows the open
     * button and zooms it back in.
     */
    private void pushDownNapLiXi() {
        ObjectAnimator napAnimator = ObjectAnimator.ofFloat(napLiXi, "translationY", 0);
        napAnimator.setRepeatCount(0);
        napAnimator.setDuration(500);

        ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(bodyLiXi, "translationY", 0);
        bodyAnimator.setRepeatCount(0);
        bodyAnimator.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(napAnimator, bodyAnimator);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgOpen.setVisibility(View.VISIBLE);
                zoomInImageOpenGift();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fades the gift view in over 300 ms. Its end stores the gift, counts the success toward the
     * notification prompt, and releases the back-press lock.
     */
    private void fadeInSecondView() {
        contentSecond.clearAnimation();
        contentSecond.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentSecond, View.ALPHA, 1.f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentGiftModel != null) {
                    saveGift(currentGiftModel);
                }

                // Successes are counted until the prompt has been shown once; after that the flag
                // stops the counting.
                if (!isReceivedMessageOpenNotifications) {
                    numberOpenGiftSuccess++;
                    Utils.getSharedPreferences(GiftActivity.this).edit().
                            putInt("number_open_gift_success_2018", numberOpenGiftSuccess).
                            apply();

                    // The prompt appears on exactly the fifth success; for example a stored count
                    // of 4 plus this open gives 5.
                    if (numberOpenGiftSuccess == 5) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(GiftActivity.this)
                                .setTitle("Nhận thông báo mở lì xì")
                                .setMessage("Để không bỏ lỡ cơ hội mở lì xì mới hàng ngày, bạn có thể bật thông báo tự động nhé!")
                                .setPositiveButton("Bật thông báo", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Accepting stores the opt-in, so later daily bonuses
                                        // reschedule the reminder in animationTranslate.
                                        Utils.getSharedPreferences(GiftActivity.this).
                                                edit().
                                                putBoolean("turnon_send_notifications_everyday_2018", true).
                                                apply();

                                        String receviedGiftEverydayDate = Utils.getSharedPreferences(GiftActivity.this).
                                                getString("recevied_gift_everyday_date_2018", "");
                                        // The first reminder is scheduled from the last daily
                                        // bonus date, if one exists.
                                        if (!TextUtils.isEmpty(receviedGiftEverydayDate)) {
                                            turnOnNotificationsGift(receviedGiftEverydayDate);
                                        }

                                        // if isn't turn on notifications then show dialog
                                        if (!NotificationManagerCompat.from(GiftActivity.this).areNotificationsEnabled()) {
                                            showDialogTurnOnNotifications();
                                        }
                                    }
                                }).setNegativeButton("Bỏ qua", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        // Not cancelable, so the user must pick one of the two buttons.
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                        // Stored as soon as the prompt is shown, whatever the user picks, so the
                        // prompt never comes back.
                        isReceivedMessageOpenNotifications = true;
                        Utils.getSharedPreferences(GiftActivity.this).
                                edit().
                                putBoolean("received_message_open_notifications_2018", isReceivedMessageOpenNotifications).
                                apply();
                    }
                }
                isOpeningGift = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Schedules a daily repeating broadcast to AlarmReciever, starting the day after the given
     * bonus time. Example: a bonus taken at 22:15 gives a first alarm at 09:00 the next day, then
     * one every 24 hours.
     */
    private void turnOnNotificationsGift(String receviedGiftEverydayDate) {
        // Next day at 09:00:00
        Calendar sendNotificationCal = TimeUtils.convertString2Calendar(receviedGiftEverydayDate, "yyyy-MM-dd HH:mm:ss");
        // Calendar.add rolls over month and year ends, so a bonus on the last day of a month
        // schedules the first day of the next month.
        sendNotificationCal.add(Calendar.DATE, 1);
        sendNotificationCal.set(Calendar.HOUR_OF_DAY, 9);
        sendNotificationCal.set(Calendar.MINUTE, 0);
        sendNotificationCal.set(Calendar.SECOND, 0);

        // Fixed event id passed to the receiver as the eventId extra.
        int eventId = -4;
        Intent intent = new Intent(this, AlarmReciever.class);
        intent.putExtra("eventId", eventId);

        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so
        // cancel below removes any alarm set earlier by this method.
        PendingIntent scheduledIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first leaves at most one repeating reminder, now based on the latest date.
        alarmManager.cancel(scheduledIntent);
        // Below API 19 the repeating alarm is exact; from API 19 on, inexact repeating lets the
        // system batch it.
        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, sendNotificationCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, scheduledIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, sendNotificationCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, scheduledIntent);
        }
    }

    /**
     * Shown when the user accepts reminders but notifications for the app are turned off; it
     * offers to open the app's notification settings.
     */
    private void showDialogTurnOnNotifications() {
        new AlertDialog.Builder(this)
                .setTitle("Bạn đã khóa thông báo")
                .setMessage("Để bật thông báo, xin hãy mở Cấu hình hệ thống (Settings), chọn Thông báo (Notification), " +
                        "tìm ứng dụng Lịch Việt và bật lại.")
                .setPositiveButton("Mở cấu hình hệ thống", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent intent = new Intent();
                        // Opens the app notification settings screen; the package name and uid
                        // extras identify this app to that screen.
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);

                        startActivity(intent);
                    }
                })
                .setNegativeButton("Đóng", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fills the gift view for one gift. Greeting cards show only a card image sized to the screen
     * width. Other gifts show the image, title and description, where coin gifts are recognized by
     * a positive coin count and everything else goes to giftOther.
     */
    private void setDataForContentSecond(GiftModel giftModel) {
        if(giftModel.getType() == GIFT_TYPE_GREETING_CARD){
            imgGift.setVisibility(View.GONE);
            tvTitleGift.setVisibility(View.GONE);
            tvDescriptionGift.setVisibility(View.GONE);
            // The play overlay may still be visible from a previous video gift.
            if(imgPlayVideo.getVisibility() == View.VISIBLE){
                imgPlayVideo.setVisibility(View.GONE);
                bgrImagePlayVideo.setVisibility(View.GONE);
            }
            cardView.setVisibility(View.VISIBLE);
            int widthScreen = Global.screenWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imgCard.getLayoutParams();
            // The card width comes from Utils.getSizeWidthImage applied to the screen width.
            layoutParams.width = Utils.getSizeWidthImage(widthScreen);

            imgCard.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example" + giftModel.getImageUrl(),imgCard, options);
        }else{
            imgGift.setVisibility(View.VISIBLE);
            tvTitleGift.setVisibility(View.VISIBLE);
            tvDescriptionGift.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);

            // The play overlay is shown only for video gifts that carry a URL.
            if((giftModel.getType() == GIFT_TYPE_FUNNY_VIDEO || giftModel.getType() == GIFT_TYPE_VIDEO)){
                if(!TextUtils.isEmpty(giftModel.getVideoUrl())){
                    imgPlayVideo.setVisibility(View.VISIBLE);
                    bgrImagePlayVideo.setVisibility(View.VISIBLE);
                }else{
                    imgPlayVideo.setVisibility(View.GONE);
                    bgrImagePlayVideo.setVisibility(View.GONE);
                }
            }else{
                imgPlayVideo.setVisibility(View.GONE);
                bgrImagePlayVideo.setVisibility(View.GONE);
            }

            if (tvTitleGift != null) {
                if (!TextUtils.isEmpty(giftModel.getName())) {
                    tvTitleGift.setText(giftModel.getName());
                }
            }

            // A coin gift is any gift with a coin count above zero; an empty coin field goes
            // straight to giftOther.
            if(TextUtils.isEmpty(giftModel.getCoins())){
                giftOther(giftModel);
            }else{
                try{
                    // A coin field that is not an integer throws; the catch only logs it, so the
                    // description and image are not filled for that gift.
                    int coin = Integer.parseInt(giftModel.getCoins());
                    // A count of zero or below is handled as a non-coin gift.
                    if(coin > 0){
                        if(tvDescriptionGift != null){
                            tvDescriptionGift.setText(giftModel.getContent());
                        }

                        if (MainActivity.getInstance() != null) {
                            if (MainActivity.getInstance().getKhamPhaView() != null) {
                                // Passes the coin amount to the main screen's view, if that screen
                                // is running.
                                MainActivity.getInstance().getKhamPhaView().updateGiftCoinsFromGift(coin);
                            }
                        }

                        // Coin gifts show a local image instead of loading one from the server.
                        imgGift.setImageResource(R.drawable.img_lixi_5);
                    }else{
                        giftOther(giftModel);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the description and image for non-coin gifts. Quote, video and card types use the
     * gift's content text. Any other type is handled as premium: setupPremium runs first, then the
     * text is built from the content and the expiry time, when one is present.
     */
    private void giftOther(GiftModel giftModel) {
        if(giftModel.getType() == GIFT_TYPE_FUNNY_VIDEO
                || giftModel.getType() == GIFT_TYPE_QUOTE
                || giftModel.getType() == GIFT_TYPE_VIDEO
                || giftModel.getType() == GIFT_TYPE_GREETING_CARD){
            tvDescriptionGift.setText(giftModel.getContent());
        }else{
            // setupPremium runs before the text is built; it does nothing when no premium model
            // was received.
            setupPremium();
            if (currentPremiumModel != null) {
                if(currentPremiumModel.getEndTime() != null && !TextUtils.isEmpty(currentPremiumModel.getEndTime())){
                    String expiryDate = currentPremiumModel.getEndTime();
                    // Reformats the expiry from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm:ss for
                    // display.
                    String strEndDate = TimeUtils.convertDateToDate(expiryDate, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");

                    String motaQua = "Chúc mừng! " + giftModel.getContent();
                    String mota = motaQua + " Hạn sử dụng đến " + strEndDate + " .Lịch Việt chúc bạn có một năm mới nhiều may mắn và niềm vui!";

                    tvDescriptionGift.setText(mota);
                }
            }
        }

        // Picks one of four default image options, index 0 to 3, for this load.
        int randomAvatar = new Random().nextInt(4);
        if(ImageLoader.getInstance() != null){
            ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example"+ giftModel.getImageUrl(),imgGift, Utils.getImageDefaultGift(randomAvatar));
        } else {
            imgGift.setImageResource(R.drawable.img_lixi_1);
        }
    }

    // True when the given time is in the past and on a different day than now
    private boolean getTimeOpenGift(String openGiftTime) {
        boolean isAddTimesOpenGift = false;

        Calendar calendarNow = Calendar.getInstance();
        // Both times are compared in the device's current time zone.
        Calendar calendarOpenGift = TimeUtils.convertString2Calendar(openGiftTime, "yyyy-MM-dd HH:mm:ss");

        long timeNow = calendarNow.getTimeInMillis();
        long timeOpenGift = calendarOpenGift.getTimeInMillis();

        // The time must be strictly in the past; a stored time equal to now or ahead of now, as
        // after the clock is turned back, returns false.
        if (timeNow > timeOpenGift) {
            int yearNow = calendarNow.get(Calendar.YEAR);
            int monthNow = calendarNow.get(Calendar.MONTH);
            int dateNow = calendarNow.get(Calendar.DATE);

            int yearOpenGift = calendarOpenGift.get(Calendar.YEAR);
            int monthOpenGift = calendarOpenGift.get(Calendar.MONTH);
            int dateOpenGift = calendarOpenGift.get(Calendar.DATE);

            // Any difference in year, month or day counts as another day. Example: stored 23:50
            // and now 00:05 the next day gives true; stored 08:00 and now 20:00 the same day gives
            // false.
            if (yearNow != yearOpenGift || monthNow != monthOpenGift || dateNow != dateOpenGift) {
                isAddTimesOpenGift = true;
            }
        }

        return isAddTimesOpenGift;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (MainActivity.getInstance() != null) {
            // Registers MainActivity's callback manager with the Facebook LoginManager again when
            // this screen is destroyed.
            LoginManager.getInstance().registerCallback(MainActivity.getInstance().getCallBackManager(),MainActivity.getInstance());
        }
    }

    /**
     * Opens the Facebook share dialog for the app link with a quote and a hashtag. A successful
     * share awards the share bonus through showAnimation(1) once per calendar day; cancel and
     * error do nothing.
     */
    private void showAppInvite() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote("Bạn không thể làm một ngày dài hơn, nhưng bạn có thể làm nó tốt hơn. - Henry David Thoreau")
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#Lichviet").build())
                .setContentUrl(Uri.parse("http://www.calendar-app.example"))
                .build();
        ShareDialog shareDialog = new ShareDialog(GiftActivity.this);
        // The callback goes through callbackManager, so the result only arrives because
        // onActivityResult forwards it.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("Invitation Facebook", "Invitation Sent Successfully");
                String receivedGiftAfterShareAppDate = Utils.getSharedPreferences(GiftActivity.this).getString("received_gift_after_share_app_2018", "");
                boolean isAddTimeOpenGift = false;
                // type 1: bonus after sharing the app
                if(TextUtils.isEmpty(receivedGiftAfterShareAppDate)){
                    isAddTimeOpenGift = true;
                    showAnimation(1);
                }else{
                    // A share on the same day as the last rewarded share only shows a message
                    // telling the user to try again later.
                    isAddTimeOpenGift = getTimeOpenGift(receivedGiftAfterShareAppDate);
                    if(isAddTimeOpenGift){
                        showAnimation(1);
                    }else{
                        Toast.makeText(GiftActivity.this, "Vui lòng chia sẻ lại sau. Bạn chỉ được nhận lượt mở từ lần chia sẻ đầu tiên của mỗi ngày",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook callback manager, so share callbacks registered in
        // this screen get called.
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 14 shows the play overlay again for the current video gift.
        if(requestCode == 14){
            if(currentGiftModel != null){
                if(currentGiftModel.getType() == GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GIFT_TYPE_VIDEO){
                    if(!TextUtils.isEmpty(currentGiftModel.getVideoUrl())){
                        bgrImagePlayVideo.setVisibility(View.VISIBLE);
                        imgPlayVideo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isUpdateTimeOpenGift){
            // Playing the bonus animation here would clash with the open animations or play behind
            // the dialog, so it is put off instead.
            if(receivedGiftDialog != null || !isStayOnTheFirst){
                String receviedGiftEverydayDate = Utils.getSharedPreferences(this).getString("recevied_gift_everyday_date_2018","");
                if(TextUtils.isEmpty(receviedGiftEverydayDate)){
                    isAddTimesOpenGift = true;
                }else if(getTimeOpenGift(receviedGiftEverydayDate)){
                    isAddTimesOpenGift = true;
                }
            }else{
                updateTimesOpenGift();
            }
        }
    }

    @Override
    public void finishDialog() {
        if (receivedGiftDialog != null) {
            receivedGiftDialog = null;
        }
        if(isAddTimesOpenGift){
            updateTimesOpenGift();
            isAddTimesOpenGift = false;
        }
    }
}
