/*
 * A full-screen translucent dialog shows one good day from an ItemNgayDepModel as a card, then
 * shares a screenshot of that card by Facebook, Messenger, an image share intent or the system
 * chooser. The constructor styles the window and inflates the layout, bindView caches the views
 * and starts the entry animations, and setListen wires the clicks and fills the card. Filling the
 * card briefly points the shared LVNCore state at the item's solar date to read can-chi values,
 * then resets it to the current date and hour. onClick routes each button, and the Facebook and
 * Messenger buttons set typeShare, which shareImageViaFacebook reads to pick the target.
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
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DialogShareNgayTot extends Dialog implements View.OnClickListener {
    private ImageView iconConGiap, imgClose;
    private TextView titleLoaiViec, tvSolar, tvLunar, tvTime;
    private RelativeLayout bgrStar;

    public static final String PACKAGE_NAME = "com.facebook.orca";

    private Activity activity;

    private LinearLayout llBottomCard;
    private CardView imgCard;
    /**
     * Index passed to getStringLoaiViec for the card title; values 0 to 8 have a label, and any
     * other value leaves the title with no suffix.
     */
    private int indexCurrentLoaiNgayDep;
    /**
     * Scale targets for the card: animationSmaller uses the min pair and animationBigger the max
     * pair.
     */
    private float maxSizeImgCardX = 1f, minSizeImgCardX = 0.9f, maxSizeImgCardY = 1f, minSizeImgCardY = 0.9f;
    /**
     * The default of 100 is replaced in the constructor by 40dp converted to pixels.
     */
    private float distanceTranslate = 100f;
    int timeAnimation = 300;
    /**
     * Stays -1 until the Facebook button (1) or the Messenger button (2) is pressed, and keeps the
     * last value set.
     */
    private int typeShare = -1;

    private ItemNgayDepModel itemNgayDepModel;

    /**
     * Indexed directly by the chi value LVNCore returns for the day, so its order must match
     * LVNCore's branch numbering and the names must match the cases in setIcon.
     */
    private String[] chiNgayTot = {"Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    public DialogShareNgayTot(Activity activity, ItemNgayDepModel itemNgayDepModel, int indexCurrentLoaiNgayDep) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.getWindow().setWindowAnimations(R.style.FullScreenDialog);

        // On API 23 and up the light status bar flag draws dark status bar icons over the
        // transparent bar; older levels only get the stable fullscreen layout.
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent-status flag and adding the system-bar-backgrounds flag is
        // needed for setStatusBarColor below to take effect.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (activity != null && !activity.isFinishing()) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
        }

        // Uses the constructor parameter, because the activity field is only assigned further
        // down.
        distanceTranslate = Utils.convertDpToPixel(40, activity);

        // The layout must be inflated before bindView, since every findViewById there depends on
        // it.
        setContentView(R.layout.layout_share_ngaytot);

        // The field must be set before bindView, because animationBtnAction and
        // setPaddingStatusBarRel read it.
        this.activity = activity;
        this.itemNgayDepModel = itemNgayDepModel;
        this.indexCurrentLoaiNgayDep = indexCurrentLoaiNgayDep;

        // bindView runs first because setListen fills the views it caches.
        bindView();
        setListen();
    }

    private void setListen() {
        imgClose.setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_messenger).setOnClickListener(this);
        findViewById(R.id.btn_email).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);

        // With a null model the card stays unfilled, but all buttons still work.
        if (itemNgayDepModel != null) {
            LunarDate lunarDate = itemNgayDepModel.getLunarDate();
            int[] solarDate = itemNgayDepModel.getSolarDate();
            // LVNCore holds global date state, so this call changes what getCanChiLunarDate and
            // getCanChi return until the reset below.
            LVNCore.setSolarDate(solarDate[0], solarDate[1], solarDate[2], 0, 0, 0);
            int[] canChiLunarDate = LVNCore.getCanChiLunarDate();
            // Element 1 of the can-chi array is used as the day's branch index into chiNgayTot.
            int chiDay = canChiLunarDate[1];
            if (lunarDate != null && tvLunar != null) {
                tvLunar.setText(lunarDate.getDay() + "/" + lunarDate.getMonth() + " " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
            }
            // Resets LVNCore to today so other users of the shared core see the current date;
            // getCurrentDate further down also depends on this reset.
            LVNCore.setCurrentDateSolar();
            LVNCore.setCurrentHourDate();

            // Only the upper bound is checked before indexing chiNgayTot.
            if (iconConGiap != null && chiDay < chiNgayTot.length) {
                setIcon(chiNgayTot[chiDay], iconConGiap);
            }

            if (solarDate != null && tvSolar != null) {
                // The array is read as year, month, day, so the three elements Y, M, D produce the
                // text "D Tháng M, Y".
                tvSolar.setText(solarDate[2] + " Tháng " + solarDate[1] + ", " + solarDate[0]);

                if (Global.tfMedium != null)
                    tvSolar.setTypeface(Global.tfMedium);
            }

            if (titleLoaiViec != null) {
                // An index outside 0 to 8 gives just "NGÀY TỐT " because getStringLoaiViec returns
                // an empty string.
                titleLoaiViec.setText("NGÀY TỐT " + getStringLoaiViec(indexCurrentLoaiNgayDep).toUpperCase());

                if (Global.tfMedium != null)
                    titleLoaiViec.setTypeface(Global.tfMedium);
            }

            // firstDate is today, because LVNCore was reset above; "now" is actually the item's
            // date.
            Calendar firstDate = TimeUtils.convertToCalendar(LVNCore.getCurrentDate());
            Calendar now = TimeUtils.convertToCalendar(solarDate);
            long miliSecStart = firstDate.getTimeInMillis();
            long milisecEnd = now.getTimeInMillis();

            // The absolute difference makes the count non-negative either way, and toDays
            // truncates partial days, so 36 hours gives 1.
            long days = TimeUnit.MILLISECONDS.toDays(Math.abs(milisecEnd - miliSecStart));
            if (tvTime != null) {
                tvTime.setText(days + " ngày nữa");
            }

            LVNCore.setCurrentDateSolar();
            LVNCore.setCurrentHourDate();

            // Two points make one star. For 7, numStar is 3 and the remainder is 1, so numStar
            // becomes 4 and the last star is a half star. For 8, there are 4 full stars. For 7.5,
            // the remainder 1.5 is not exactly 1, so numStar stays 3 and the third star is drawn
            // as a half.
            float diem = itemNgayDepModel.getDiem();
            int numStar = (int) (diem / 2);
            float haftStar = diem % 2;
            if (haftStar == 1)
                numStar += 1;

            // Each star is a 25dp square.
            int marginTopBottom = Utils.convertDpToPixel(25, getContext());
            int marginLeftRight = Utils.convertDpToPixel(25, getContext());
            if (bgrStar != null) {
                // Clearing first keeps stars from piling up if the card is filled again.
                bgrStar.removeAllViews();
                // RelativeLayout stacks children at its origin, so each star is shifted by a left
                // margin of i times (25dp + 9dp).
                for (int i = 0; i < numStar; i++) {
                    View star = new View(getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLeftRight, marginTopBottom);
                    if (i != numStar - 1)
                        layoutParams.rightMargin = Utils.convertDpToPixel(9, getContext());

                    if (i != 0)
                        layoutParams.leftMargin = (marginLeftRight + Utils.convertDpToPixel(9, getContext())) * i;

                    // Only the last star can be half; any non-zero remainder picks the half-star
                    // drawable.
                    if (i == numStar - 1) {
                        if (haftStar == 0) {
                            star.setBackgroundResource(R.drawable.i_star_share);
                        } else {
                            star.setBackgroundResource(R.drawable.i_haft_star_share);
                        }
                    } else {
                        star.setBackgroundResource(R.drawable.i_star_share);
                    }

                    bgrStar.addView(star, layoutParams);
                }
            }
        }
    }

    /**
     * Caches view references and starts the entry animations. It must run after setContentView,
     * and after the activity field is set.
     */
    private void bindView() {
        iconConGiap = (ImageView) findViewById(R.id.id_icon_congiap);
        titleLoaiViec = (TextView) findViewById(R.id.id_title_loaiviec);
        tvSolar = (TextView) findViewById(R.id.id_solarDate);
        tvLunar = (TextView) findViewById(R.id.id_lunarDate);
        bgrStar = (RelativeLayout) findViewById(R.id.id_bgr_star);
        tvTime = (TextView) findViewById(R.id.id_time);
        imgCard = (CardView) findViewById(R.id.imgCard);
        imgClose = findViewById(R.id.imgClose);
        llBottomCard = findViewById(R.id.bottomCard);

        // The card shrinks to 0.9 and slides down by distanceTranslate; the Y target comes from
        // getY() at the moment of the call.
        animationSmaller(imgCard, timeAnimation);
        animationBtnAction(this.findViewById(R.id.btn_facebook));
        animationBtnAction(this.findViewById(R.id.btn_email));
        animationBtnAction(this.findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);

        // Pads the status bar placeholder view so content sits below the system status bar.
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_email:
                // Writes the card screenshot as a file under the external storage root, then
                // shares it through a URI from Utils.getUriFromFile.
                String mDirectory = Environment.getExternalStorageDirectory() + "/film_picture";
                File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), imgCard, mDirectory);

                if (file != null) {
                    Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_facebook:
                // typeShare must be set before the call, since shareImageViaFacebook chooses the
                // target from it.
                typeShare = 1;
                onClickBtnFacebook();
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

    /**
     * Maps a branch name to its zodiac drawable; a name with no matching case leaves the image
     * unchanged.
     */
    private void setIcon(String nameIcon, ImageView view) {
        switch (nameIcon) {
            case "Tí": {
                view.setImageResource(R.drawable.ty);
                break;
            }
            case "Sửu": {
                view.setImageResource(R.drawable.suu);
                break;
            }
            case "Dần": {
                view.setImageResource(R.drawable.dan);
                break;
            }
            case "Mão": {
                view.setImageResource(R.drawable.mao);
                break;
            }
            case "Thìn": {
                view.setImageResource(R.drawable.thin);
                break;
            }
            case "Tỵ": {
                view.setImageResource(R.drawable.ran);
                break;
            }
            case "Ngọ": {
                view.setImageResource(R.drawable.ngo);
                break;
            }
            case "Mùi": {
                view.setImageResource(R.drawable.mui);
                break;
            }
            case "Thân": {
                view.setImageResource(R.drawable.than);
                break;
            }
            case "Dậu": {
                view.setImageResource(R.drawable.dau);
                break;
            }
            case "Tuất": {
                view.setImageResource(R.drawable.tuat);
                break;
            }
            case "Hợi": {
                view.setImageResource(R.drawable.hoi);
                break;
            }
        }
    }

    /**
     * ViewPropertyAnimator starts on its own on the next frame, so no start() call is needed;
     * timeDelay is the duration in milliseconds.
     */
    private void animationSmaller(View view, int timeDelay) {
        view.animate().
                scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(view.getY() + distanceTranslate)
                .setDuration(timeDelay);
    }

    private void animationBigger(View view, int timeDelay) {
        view.animate().
                scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(timeDelay);
    }

    /**
     * setFillAfter keeps the faded alpha after the animation ends, while visibility changes at
     * once, when the animation starts.
     */
    private void animationGone(View view, int timeDelay) {
        AlphaAnimation alpha = new AlphaAnimation(1F, 0.0F);
        alpha.setDuration(timeDelay);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view, int timeDelay) {
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1F);
        alpha.setDuration(timeDelay);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the fab_open resource animation on the button; btn_messenger gets no entry animation
     * here.
     */
    private void animationBtnAction(View view) {
        Animation animationShow = AnimationUtils.loadAnimation(activity, R.anim.fab_open);
        view.startAnimation(animationShow);
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * Saves the card screenshot, gets a URI back and offers it through the system chooser; a null
     * URI shows an error toast instead.
     */
    private void onClickBtnMore() {
        String mDirectory = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), imgCard, mDirectory);

        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            share.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            // EXTRA_TEXT carries a Spanned from Html.fromHtml, so the receiving app can keep the
            // link formatting.
            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.app-home.example\">app-home.example</a>"));
            share.putExtra(Intent.EXTRA_STREAM, uri);

            activity.startActivity(Intent.createChooser(share, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the Facebook path checks connectivity; the Messenger button calls shareImageViaFacebook
     * directly.
     */
    private void onClickBtnFacebook() {
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a bitmap of the card and stamps it at the bottom right with zero offset. If the stamp
     * fails to decode, the screenshot is shared without it; if the screenshot is null, an error
     * toast is shown.
     */
    private void shareImageViaFacebook() {
        SharePhoto photo;
        SharePhotoContent content;

        String mDirectory = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Bitmap imgShare = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(imgCard, mDirectory);
        Bitmap stamp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_card);

        if (imgShare != null && stamp != null) {
            imgShare = Utils.overlayBitmapToBottomRight(imgShare, stamp, 0);
        }

        if (imgShare != null) {
            photo = new SharePhoto.Builder()
                    .setBitmap(imgShare)
                    .build();

            content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            // Any typeShare other than 1 or 2 builds the content but shows nothing.
            if (typeShare == 1) {
                new ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC);
            } else if (typeShare == 2) {
                // When Messenger is absent, the user is sent to its store page instead of sharing.
                if (!hasMessengerInstalled(activity)) {
                    openMessengerInPlayStore(activity);
                } else {
                    MessageDialog.show(activity, content);
                }
            }
        } else {
            Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception becomes the false result.
     */
    public boolean hasMessengerInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            /* App not installed */
        }
        return false;
    }

    /**
     * Tries the market: scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the web store page opens instead.
     */
    public void openMessengerInPlayStore(Context context) {
        try {
            startViewUri(context, "market://details?id=" + PACKAGE_NAME);
        } catch (ActivityNotFoundException exception) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
        }
    }

    private void startViewUri(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Maps positions 0 to 8 to the job names shown in the card title; any other position returns
     * an empty string.
     */
    private String getStringLoaiViec(int position) {
        String text = "";

        switch (position) {
            case 0:
                text = "Xuất hành";
                break;
            case 1:
                text = "Khởi công";
                break;
            case 2:
                text = "Động thổ";
                break;
            case 3:
                text = "Đổ trần";
                break;
            case 4:
                text = "Khai trương";
                break;
            case 5:
                text = "Nhập trạch";
                break;
            case 6:
                text = "Cưới hỏi";
                break;
            case 7:
                text = "Mua nhà";
                break;
            case 8:
                text = "Mua xe";
                break;
        }

        return text;
    }
}
