/*
 * Shows a full-screen translucent dialog with a film card and buttons to share that card. The card
 * holds the thumbnail, title, genre, running time, IMDB score, description and, for typeView 1,
 * the release date with a countdown label. The constructor sets up the window and inflates the
 * layout, then bindView fills the views and starts the entry animations, then setListen wires the
 * buttons. Each share path captures the imgCard view as an image. Facebook and Messenger send a
 * stamped bitmap through the Facebook SDK, picking the target from typeShare, which onClick sets
 * first; email and "more" save a screenshot file and send it through an intent.
 */
package com.norrolin.lichviet.dialog;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Calendar;

public class DialogShareFilm extends Dialog implements View.OnClickListener{

    private Activity activity;
    private Bitmap bitmap;
    private FilmModel filmModel;
    private ImageView imgClose;


    private View imgCard;
    private LinearLayout llBottomCard;

    /**
     * Scale targets for the card: the entry animation shrinks it to 85% width and 90% height, and
     * the max values restore full size.
     */
    private float maxSizeImgCardX = 1;
    private float minSizeImgCardX = 0.85f;
    private float maxSizeImgCardY = 1;
    private float minSizeImgCardY = 0.9f;
    /**
     * The 100f default never reaches an animation, because the constructor replaces it with 40dp
     * in pixels before bindView runs.
     */
    private float distanceTranslate = 100f;
    int timeAnimation = 300;
    /**
     * Set to 1 for the Facebook feed dialog or 2 for Messenger; while it is still -1,
     * shareImageViaFacebook builds the content but shows nothing.
     */
    private int typeShare = -1;
    /**
     * A value of 1 turns on the release-date and countdown views in bindView; any other value
     * leaves them as the layout defines them.
     */
    private int typeView = -1;
    /**
     * The same package id is used for the installed check and for both store links.
     */
    public static final String PACKAGE_NAME = "com.facebook.orca";

    public DialogShareFilm(Activity activity, FilmModel filmModel, int type) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        // Both branches lay content out behind the status bar; from M on, the light flag also asks
        // for dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Translucent status has to be cleared and bar backgrounds drawn, or setStatusBarColor
        // below has no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (activity != null && !activity.isFinishing()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
        }
        // This runs before bindView, so animationSmaller already uses the dp-based distance.
        distanceTranslate = Utils.convertDpToPixel(40, activity);
        setContentView(R.layout.dialog_share_film);

        this.activity = activity;
        this.filmModel = filmModel;
        this.typeView = type;
        // setContentView must come first so findViewById resolves, and bindView must come before
        // setListen because it assigns imgClose, which setListen dereferences.
        bindView();
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), activity);
        setListen();
    }

    private void setListen() {
        imgClose.setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_messenger).setOnClickListener(this);
        findViewById(R.id.btn_email).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
    }

    private void bindView() {

        ImageView imgFilm = findViewById(R.id.id_img_film);
        String imageUrl = filmModel.getThumb();
        // Relative thumbnail paths are resolved against the picture server
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http"))
            imageUrl = "http://cdn.calendar-app.example/thumb/200" + imageUrl;
        ImageLoader.getInstance().displayImage(imageUrl, imgFilm, Utils.optionsFilm);

        TextView txtTitle = findViewById(R.id.id_txt_title);
        // The display title is preferred and the raw title is the fallback, both parsed as HTML;
        // if both are empty, the layout's own text stays.
        String displayTitle = filmModel.getDisplayTitleFilm();
        if (!TextUtils.isEmpty(displayTitle)){
            txtTitle.setText(Html.fromHtml(displayTitle));
        }else {
            String title = filmModel.getTitle();
            if (!TextUtils.isEmpty(title)){
                txtTitle.setText(Html.fromHtml(title));
            }
        }

        TextView txtGenre = findViewById(R.id.id_txt_genre);
        String genre = filmModel.getGenre();
        // Drops a single trailing comma, e.g. "Action, Drama," becomes "Action, Drama"; a null
        // genre passes through to setText unchanged.
        if(genre != null && genre.length() > 0 && genre.charAt(genre.length()-1)==','){
            genre = genre.substring(0, genre.length()-1);
        }
        txtGenre.setText(genre);

        String runningtime = "";
        TextView txtRunningTime = (TextView) findViewById(R.id.id_txt_running_time);
        if (!TextUtils.isEmpty(filmModel.getRunningTime())) {
            try {
                runningtime = "";
                // The first whitespace-separated token is read as total minutes: "135 phút" gives
                // 2 h 15 min ("2 giờ 15 phút"), "120" gives "2 giờ", "45" gives "45 phút", and "0"
                // gives an empty string. A non-numeric token falls back to the raw text, and an
                // empty value shows "0 phút".
                int totalMin = Integer.parseInt(filmModel.getRunningTime().split("\\s+")[0]);
                int totalHourInt = totalMin / 60;
                int totalMinInt = totalMin - (totalHourInt * 60);

                if (totalHourInt > 0 && totalMinInt > 0)
                    runningtime += totalHourInt + " giờ " + totalMinInt + " phút";
                else if (totalHourInt > 0) {
                    runningtime += totalHourInt + " giờ";
                } else if (totalMinInt > 0) {
                    runningtime += totalMinInt + " phút";
                }
            } catch (Exception e) {
                runningtime = filmModel.getRunningTime();
            }
        } else {
            runningtime = "0 phút";
        }
        txtRunningTime.setText(runningtime);

        LinearLayout bgrImdb = (LinearLayout) findViewById(R.id.id_bgr_imdb);
        TextView txtIMDB = findViewById(R.id.id_txt_imdb);
        String imdbStr = filmModel.getImdb();
        // Hidden for an empty value, "0" or exactly " 0.0"; otherwise the score is shown in a teal
        // span followed by "IMDB".
        if (!TextUtils.isEmpty(imdbStr) && !"0".equals(imdbStr) && !" 0.0".equals(imdbStr)) {
            bgrImdb.setVisibility(View.VISIBLE);
            txtIMDB.setText(Html
                            .fromHtml("<font color='#06acac'>" + imdbStr + "</font> IMDB"),
                    TextView.BufferType.SPANNABLE);
        } else {
            bgrImdb.setVisibility(View.GONE);
        }

        if (typeView == 1) {
            String releaseDate = filmModel.getReleaseDate();
            if (!TextUtils.isEmpty(releaseDate)) {
                // The format is picked by whether the string has a space, i.e. whether a time part
                // follows the date. The full line adds 1 to the zero-based month, so day 5 of
                // month index 2 shows as "5 Tháng 3, " plus the year.
                Calendar from = releaseDate.contains(" ") ? EventUtil.convertStringToCalendar(releaseDate, "yyyy-MM-dd HH:mm:ss") : EventUtil.convertStringToCalendar(releaseDate, "yyyy-MM-dd");
                getCompactTime(from);
                TextView txtFullTime = findViewById(R.id.id_txt_fulltime);
                txtFullTime.setVisibility(View.VISIBLE);
                txtFullTime.setText(from.get(Calendar.DATE) + " Tháng " + (from.get(Calendar.MONTH) + 1) + ", " + from.get(Calendar.YEAR));
            }
        }

        ((TextView) findViewById(R.id.id_txt_description)).setText(filmModel.getDescription());

        // These views are looked up here and reused later: imgCard by every share path and
        // imgClose by setListen.
        imgCard = findViewById(R.id.imgCard);
        imgClose = findViewById(R.id.imgClose);
        llBottomCard = findViewById(R.id.bottomCard);
        // The card animates from full size down to the min scales and moves down by
        // distanceTranslate over 300 ms, while the share buttons play the fab_open animation and
        // the close icon fades in.
        animationSmaller(imgCard, timeAnimation);
        animationBtnAction(findViewById(R.id.btn_facebook));
        animationBtnAction(findViewById(R.id.btn_email));
        animationBtnAction(findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);
    }

    private void getCompactTime(Calendar fdate) {

        // The day difference between today and the release date picks the label: -1, 0 and 1 get
        // the yesterday/today/tomorrow words, 2 or more counts down (5 gives "5 NGÀY NỮA"), and -2
        // or less shows the now-showing text.
        int day = EventUtil.getDayBetWeen2Calendar(Calendar.getInstance(), fdate);
        String compactTime = "";
        if (day == -1 || day == 0 || day == 1) {
            if (day == -1) {
                compactTime = "Hôm qua";
            } else if (day == 0) {
                compactTime = "Hôm nay";
            } else if (day == 1) {
                compactTime = "Ngày mai";
            }
        } else if (day >= 2) {
            compactTime = day + " NGÀY NỮA";
        } else if (day <= -2) {
            compactTime = "ĐANG CHIẾU";
        }
        TextView txtCompactTime = (TextView) findViewById(R.id.id_txt_compacttime);
        txtCompactTime.setVisibility(View.VISIBLE);
        txtCompactTime.setText(compactTime);
    }

    @Override
    public void onClick(View v) {
        // Every share button logs the share event with the film title before acting; the two
        // Facebook-SDK buttons set typeShare before calling the shared method that reads it.
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.btn_facebook:
                Utils.logEventShare(getContext(), "Lịch Chiếu Phim", filmModel.getTitle());
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_messenger:
                Utils.logEventShare(getContext(), "Lịch Chiếu Phim", filmModel.getTitle());
                typeShare = 2;
                onClickBtnMessenger();
                break;
            case R.id.btn_email:
                Utils.logEventShare(getContext(), "Lịch Chiếu Phim", filmModel.getTitle());
                sharePickture();
                break;
            case R.id.btn_more:
                Utils.logEventShare(getContext(), "Lịch Chiếu Phim", filmModel.getTitle());
                onClickBtnMore();
                break;
        }
    }

    private void sharePickture() {
        // Saves a screenshot of the card under external storage and shares it as JPEG through a
        // Uri for that file; a null file shows the default error toast.
        String filepath = Environment.getExternalStorageDirectory() + "/film_picture";
        File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(),
                imgCard, filepath);
        if (file != null) {
            Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * animate() starts on its own; the translation target is the view's current y plus the
     * distance, so it depends on where the view sits when called.
     */
    private void animationSmaller(View view, int time) {
        view.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(view.getY() + distanceTranslate)
                .setDuration(time);
    }

    /**
     * Mirror of animationSmaller: it restores the max scales and moves up by the same distance.
     */
    private void animationBigger(View view, int time) {
        view.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(time);
    }

    /**
     * Fill-after keeps the final alpha, and the visibility change takes effect at once rather than
     * when the fade ends.
     */
    private void animationGone(View view, int time) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(time);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view, int time) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(time);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(View view){
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    private void onClickBtnFacebook() {
        // Only the Facebook button checks connectivity before sharing.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    private void onClickBtnMore() {
        // The helper saves the card screenshot and returns a Uri, which becomes the stream of an
        // ACTION_SEND chooser; a null Uri shows an error toast.
        String filepath = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), imgCard, filepath);
        if (uri != null) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            // Passes one empty recipient so mail apps open with the address field blank.
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImageViaFacebook() {
        String filepath = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        // The stamp is drawn at the card's bottom right with offset 0, only when both bitmaps
        // exist; an unstamped screenshot is still shared if the stamp fails to decode.
        Bitmap bm = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(imgCard, filepath);
        Bitmap stamp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_card);
        if (bm != null && stamp != null) {
            bm = Utils.overlayBitmapToBottomRight(bm, stamp, 0);
        }
        if (bm != null) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bm)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            if (typeShare == 1) {
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            } else if (typeShare == 2) {
                // Without the Messenger app the user is sent to its store page instead of the
                // message dialog.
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
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false.
     */
    public boolean hasMessengerInstalled(Context context) {
        try {
            context.getPackageManager()
                    .getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the market scheme first; when no app handles it, the web store page is opened instead,
     * and a failure there propagates to the caller.
     */
    public void openMessengerInPlayStore(Context context) {
        try {
            startViewUri(context, "market://details?id=" + PACKAGE_NAME);
        } catch (ActivityNotFoundException anfe) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
        }
    }

    /**
     * Fires a plain ACTION_VIEW intent from the given context.
     */
    private void startViewUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }
}
