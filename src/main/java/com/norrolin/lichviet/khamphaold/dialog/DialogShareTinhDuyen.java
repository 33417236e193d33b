/*
 * Shows a full-screen card with two names, a percentage text, a result text and two optional
 * images, and lets the user share a snapshot of that card. The constructor sets the window flags,
 * inflates the layout and stores its arguments. bindView then looks up the views and starts the
 * entry animations, and setListen fills the views and wires the buttons. onClick records in
 * typeShare which Facebook SDK path to take and then dispatches. The email and "more" paths save
 * the card under external storage and pass it to a send intent; the two SDK paths capture it as a
 * bitmap, stamp an image on its top-right corner and give it to the share or message dialog.
 */
package com.norrolin.lichviet.khamphaold.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

public class DialogShareTinhDuyen extends Dialog implements View.OnClickListener {


    /**
     * Package id that hasMessengerInstalled looks up and that openMessengerInPlayStore appends to
     * both store links.
     */
    public static final String PACKAGE_NAME = "com.facebook.orca";

    private Activity activity;
    /**
     * Drawable ids for the two bottom icons; -1 means none was given, and the layout's own image
     * stays in place.
     */
    private int resFemale, resMale;
    private String femaleName, maleName, result, percent;
    private View imgCard;
    private TextView tvFemale, tvMale, tvPercent, tvResult;
    private ImageView imgFemale, imgMale, imgClose;
    private LinearLayout llBottomCard;
    /**
     * Scale targets on both axes: animationSmaller shrinks the card to 0.9 and animationBigger
     * restores it to 1.
     */
    private float maxSizeImgCardX = 1f;
    private float minSizeImgCardX = 0.9f;
    private float maxSizeImgCardY = 1f;
    private float minSizeImgCardY = 0.9f;
    /**
     * Vertical offset in pixels. The constructor replaces the initial 100 with 40dp converted for
     * the screen density.
     */
    private float distanceTranslate = 100;
    /**
     * Duration in milliseconds for the card scale and the close-button fade.
     */
    int timeAnimation = 300;


    /**
     * -1 means no choice yet, 1 means Facebook share and 2 means message dialog. onClick sets it
     * before calling shareImageViaFacebook, which branches on it, and the value stays until the
     * next such click.
     */
    private int typeShare = -1;

    public DialogShareTinhDuyen(Activity activity,
                                String femaleName,
                                String maleName,
                                String result,
                                String percent,
                                int resFemale,
                                int resMale) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        //SET FULL SCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the light-status-bar flag asks for dark icons, because the status bar is
            // made transparent below and content is drawn under it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getContext() != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        // Computed before bindView runs animationSmaller, so the card moves by the density-based
        // distance and not by the initial 100.
        distanceTranslate = Utils.convertDpToPixel(40, activity);

        // The layout must be set before bindView, since findViewById only finds views after this
        // call. activity must also be assigned before bindView, which uses it to load animations
        // and pad the status bar.
        setContentView(R.layout.dialog_share_tinh_duyen);
        this.activity = activity;
        this.femaleName = femaleName;
        this.maleName = maleName;
        this.result = result;
        this.percent = percent;
        this.resFemale = resFemale;
        this.resMale = resMale;

        bindView();
        setListen();
    }

    private void setListen() {
        // Null or empty strings leave the layout's default text unchanged.
        if (tvFemale != null && !TextUtils.isEmpty(femaleName)) {
            tvFemale.setText(femaleName);
        }

        if (tvMale != null && !TextUtils.isEmpty(maleName)) {
            tvMale.setText(maleName);
        }

        if (tvPercent != null && !TextUtils.isEmpty(percent)) {
            tvPercent.setText(percent);
        }
        if (tvResult != null && !TextUtils.isEmpty(result)) {
            tvResult.setText(result);
        }

        if (imgFemale != null && resFemale != -1) {
            imgFemale.setImageResource(resFemale);
        }

        if (imgMale != null && resMale != -1) {
            imgMale.setImageResource(resMale);
        }

        // Unlike the views above, imgClose and the four buttons are not null-checked, so the
        // layout must contain all of them.
        imgClose.setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_messenger).setOnClickListener(this);
        findViewById(R.id.btn_email).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
    }

    private void bindView() {
        tvFemale = (TextView) findViewById(R.id.id_name_female);
        tvMale = (TextView) findViewById(R.id.id_name_male);
        tvPercent = (TextView) findViewById(R.id.id_percent_reason);
        tvResult = (TextView) findViewById(R.id.id_str_result);

        imgFemale = (ImageView) findViewById(R.id.id_icon_female_bottom);
        imgMale = (ImageView) findViewById(R.id.id_icon_male_bottom);

        imgCard = findViewById(R.id.imgCard);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        llBottomCard = (LinearLayout) findViewById(R.id.bottomCard);

        // The card starts shrunk to 0.9 and moved down by distanceTranslate, while the buttons
        // play fab_open and the close button fades in.
        animationSmaller(imgCard, timeAnimation);
        animationBtnAction(findViewById(R.id.btn_facebook));
        animationBtnAction(findViewById(R.id.btn_email));
        animationBtnAction(findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);

        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_facebook:
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_email:
                onClickBtnEmail();
                break;
            case R.id.btn_messenger:
                typeShare = 2;
                onClickBtnMessenger();
                break;
            case R.id.btn_more:
                onClickBtnMore();
                break;
            case R.id.imgClose:
                dismiss();
                break;
        }
    }


    private void animationSmaller(View view, int timeDuration) {
        // translationY is set to the view's current Y plus the offset. For example, a view at Y 0
        // with a 120px offset ends at translationY 120.
        view.animate().scaleX(minSizeImgCardX).scaleY(minSizeImgCardY).translationY(view.getY() + distanceTranslate).setDuration(timeDuration);
    }

    private void animationBigger(View view, int timeDuration) {
        view.animate().scaleX(maxSizeImgCardX).scaleY(maxSizeImgCardY).translationY(view.getY() - distanceTranslate).setDuration(timeDuration);
    }

    private void animationGone(View view, int timeDuration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(timeDuration);
        alphaAnimation.setFillAfter(true);
        // setFillAfter keeps the final alpha once the animation ends. Visibility changes at once
        // rather than when the fade finishes.
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view, int timeDuration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(timeDuration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fab_open);
        view.startAnimation(animation);
    }

    /**
     * Saves a snapshot of imgCard as a file under the film_picture folder, converts it to a Uri
     * with Utils.getUriFromFile and shares it as a JPEG. A null file shows the default error
     * toast.
     */
    private void onClickBtnEmail() {
        String pathSave = Environment.getExternalStorageDirectory()
                + "/film_picture";

        File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), imgCard, pathSave);
        if (file != null) {
            Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * Snapshot is saved under anh_danh_ngon and returned as a Uri. It is sent through a generic
     * ACTION_SEND with one empty address, a fixed subject and an HTML body, wrapped in a chooser
     * so the user can pick any app.
     */
    private void onClickBtnMore() {
        String pathSave = Environment.getExternalStorageDirectory()
                + "/anh_danh_ngon";

        Uri mUri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), imgCard, pathSave);

        if (mUri != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "G\u1eedi t\u1eb7ng");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("G\u1eedi t\u1eeb <a href=\"http://www.calendar.example\">calendar.example</a>"));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, mUri);
            activity.startActivity(Intent.createChooser(sharingIntent, "Sharing " + "Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnFacebook() {
        // Only the Facebook path checks the network first; the messenger path goes straight to
        // shareImageViaFacebook.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImageViaFacebook() {
        String pathSave = Environment.getExternalStorageDirectory()
                + "/anh_danh_ngon";

        Bitmap bitmapScreen = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(imgCard, pathSave);
        // The stamp is laid over the snapshot only when both bitmaps decode; if only the stamp
        // fails, the unstamped snapshot is still shared.
        Bitmap mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_card);


        if (bitmapScreen != null && mBitmap != null) {
            bitmapScreen = Utils.overlayBitmapToTopRight(getContext(), bitmapScreen, mBitmap, 0);
        }
        if (bitmapScreen != null) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmapScreen)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            // Any typeShare other than 1 or 2 builds the content but shows no dialog.
            if (typeShare == 1) {
                ShareDialog shareDialog = new ShareDialog(activity);
                // AUTOMATIC leaves the SDK to choose how the share dialog is presented.
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            } else if (typeShare == 2) {
                // When the package is absent, the store page opens and the method returns without
                // sharing.
                if (!hasMessengerInstalled(activity)) {
                    openMessengerInPlayStore(activity);
                    return;
                }

                MessageDialog.show(activity, content);
            }
        } else {
            Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasMessengerInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is mapped to false. Flags 0 asks for no extra info.
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openMessengerInPlayStore(Context context) {
        try {
            // The market: scheme needs a store app to handle it. When none exists,
            // ActivityNotFoundException falls back to the web page URL.
            startViewUri(context, "market://details?id=" + PACKAGE_NAME);
        } catch (ActivityNotFoundException e) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
        }
    }

    private void startViewUri(Context context, String uri) {
        // ACTION_VIEW on the parsed URI lets the system pick the handling app; callers pass the
        // dialog's activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
