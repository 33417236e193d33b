/*
 * Shows a full-screen preview of one event as a running count-up or count-down timer over a
 * background image, with a banner ad and share buttons. The constructor inflates the layout, then
 * initUI converts the event into a DemNgayData, configures the TimeView, and derives two mode
 * fields: currentCCType (the running direction) and typeCC (which directions are allowed).
 * updateUIBaseTypeCC turns those fields into either a fixed title or a two-button mode toggle, and
 * the toggle handlers in onClick change both fields and restart the timer. Each share path hides
 * the controls, screenshots contentView, then restores them from the same mode fields. Dismissal
 * removes the banner and clears the timer's pending callbacks.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Calendar;

public class PreviewEventDetailDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    Activity activity;
    TextView title, tvTypeCountUp, tvTypeCountDown;
    DemNgayData demNgayData;
    TimeView timeView;
    View contentView, lineTopBanner, layoutTypeCC;
    RelativeLayout layoutBannerView, bgrBanner;
    // currentCCType: 1 = count up, 2 = count down; typeCC additionally uses 3 = both modes available
    private int currentCCType, typeCC;
    // 1 = Facebook, 2 = Messenger
    int typeShare;
    ImageView imgBack, imgEdit, imgFavorite, imgMessenger, imgFacebook, imgMore, imgBackground;
    EventModel eventModel;


    /**
     * Only replaces the field: demNgayData, the timer and the background were already built from
     * the constructor's model, so a later call changes only what still reads eventModel directly,
     * which is the empty-background fallback in displayBackgroundCC.
     */
    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context. setContentView has to run before initUI, which looks up every view by id, and
     * addBannerAds runs last so that layoutBannerView is already found.
     */
    public PreviewEventDetailDialog(Context context, EventModel eventModel) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        activity = (Activity) context;
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.dialog_detail_cc);

        this.eventModel = eventModel;

        initUI();
        addBannerAds();
    }

    /**
     * Finds every view, wires the click listeners, and builds the timer state from eventModel.
     */
    private void initUI() {
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), activity);
        contentView = findViewById(R.id.view_global);
        timeView = findViewById(R.id.time_view);
        tvTypeCountUp = findViewById(R.id.tv_cc_type_up);
        tvTypeCountDown = findViewById(R.id.tv_cc_type_down);
        title = findViewById(R.id.tv_title);
        layoutTypeCC = findViewById(R.id.layout_cc_type);
        layoutBannerView = findViewById(R.id.id_layout_banner_cc);
        bgrBanner = findViewById(R.id.id_bgr_banner_cc);
        lineTopBanner = findViewById(R.id.id_line_top_banner);

        imgBack = findViewById(R.id.btn_back);
        imgEdit = findViewById(R.id.btn_edit);
        imgFavorite = findViewById(R.id.btn_favorite);
        imgMessenger = findViewById(R.id.btn_share_via_email);
        imgFacebook = findViewById(R.id.btn_share_via_facebook);
        imgMore = findViewById(R.id.btn_share_more);
        imgBackground = findViewById(R.id.img_background);

        imgBack.setImageResource(R.drawable.ic_close_white);

        imgBack.setOnClickListener(this);
        imgEdit.setVisibility(View.GONE);
        imgFavorite.setVisibility(View.GONE);
        imgFacebook.setOnClickListener(this);
        imgMessenger.setOnClickListener(this);
        imgMore.setOnClickListener(this);

        // updateTimeView must run only after all the lookups above, because it touches
        // imgFavorite, title and layoutTypeCC, which would otherwise still be null.
        demNgayData = EventUtil.convertEventToDemNgay(eventModel);
        updateTimeView();
        displayBackgroundCC(demNgayData);


        // Registering the dialog as its own dismiss listener makes onDismiss run on every close
        // path, including the back button, not only btn_back.
        setOnDismissListener(this);

        timeView.setOnClickListener(this);
        tvTypeCountDown.setOnClickListener(this);
        tvTypeCountUp.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_share_more:
                onClickBtnMore();
                break;
            // This id is bound to imgMessenger. It writes a screenshot of contentView under
            // external storage and shares that file as a JPEG through Utils; a null file means the
            // capture failed and only a toast is shown. Controls are not hidden first, unlike the
            // other two share paths.
            case R.id.btn_share_via_email:
                if (activity != null && !activity.isFinishing()) {
                    String pathScreenShot = Environment.getExternalStorageDirectory() + "/film_picture";
                    File imageFile = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), contentView, pathScreenShot);
                    if (imageFile != null) {
                        Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, imageFile));
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_share_via_facebook:
                // typeShare selects the branch inside shareImageViaFacebook; 1 takes the full
                // share-dialog path.
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.time_view:
                timeView.changeType();
                break;
            case R.id.tv_cc_type_down:
                // A switch to counting down is considered only when both directions are allowed
                // (typeCC 3) and the timer is not already counting down.
                if (typeCC == 3 && currentCCType != 2) {
                    DemNgayData demNgayData = timeView.getDemNgayData();
                    if (demNgayData != null && demNgayData.getNguocxuoi() != 2) {
                        Calendar calendarEvent = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                        Calendar today = Calendar.getInstance();
                        // A non-looping event whose original date has passed cannot count down.
                        // For example, loop 0 with a date yesterday gives the toast, while a
                        // looping event switches even when its first date is in the past. A null
                        // parsed date also allows the switch.
                        if (demNgayData.getLoop() == 0 && calendarEvent != null && calendarEvent.before(today)) {
                            Toast.makeText(activity, "Sự kiện này không hỗ trợ kiểu đếm ngược", Toast.LENGTH_SHORT).show();
                        } else {
                            // The order matters: the mode is stored first, then setUpDateTime
                            // recomputes the target time, then changeTypeCC restarts the timer,
                            // which reads getNguocxuoi to choose a direction, and finally the
                            // toggle is restyled.
                            currentCCType = 2;
                            demNgayData.setNguocxuoi(2);
                            demNgayData.setUpDateTime();
                            changeTypeCC();
                            updateUIBaseTypeCC();
                        }
                    }
                }

                // Logged on every tap of the count-down button, including taps that change nothing
                // or are refused.
                Utils.logEvent(activity, "Tapped", "DemXuoiNguoc_EventDetail", "SwitchMode");

                break;
            case R.id.tv_cc_type_up:
                if (typeCC == 3 && currentCCType != 1) {
                    DemNgayData demNgayData = timeView.getDemNgayData();
                    if (demNgayData != null && demNgayData.getNguocxuoi() == 2) {
                        // The count-up rules mirror updateTimeView. A non-editable event needs
                        // canCountUp == 1. An editable one needs an original date that is not in
                        // the future. If that date cannot be parsed, the tap does nothing and
                        // shows no message.
                        if (!demNgayData.isEditable) {
                            if (demNgayData.canCountUp == 1) {
                                currentCCType = 1;
                                demNgayData.setNguocxuoi(1);
                                demNgayData.setUpDateTime();
                                changeTypeCC();
                                updateUIBaseTypeCC();
                            } else {
                                Toast.makeText(activity, "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Calendar calendarEvent = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                            Calendar today = Calendar.getInstance();
                            if (calendarEvent != null) {
                                if (calendarEvent.after(today)) {
                                    Toast.makeText(activity, "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                                } else {
                                    currentCCType = 1;
                                    demNgayData.setNguocxuoi(1);
                                    demNgayData.setUpDateTime();
                                    changeTypeCC();
                                    updateUIBaseTypeCC();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any pending callbacks on the TimeView's handler are cleared before re-initialising, so ticks
     * posted for the old direction do not keep arriving alongside the new ones. It reads the field
     * demNgayData to pick updateTimeDown or updateTimeUp.
     */
    public void changeTypeCC() {
        stopUpdateTimeView();
        timeView.initData(demNgayData);
        if (demNgayData.getNguocxuoi() == 2) {
            timeView.updateTimeDown();
        } else {
            timeView.updateTimeUp();
        }
    }

    /**
     * The controls are restored right after the capture and before the null check, so they come
     * back even when the screenshot fails. The stamp bitmap is overlaid at the bottom centre of
     * the capture. The chooser starts only while the activity is alive.
     */
    private void onClickBtnMore() {
        String pathScreenShot = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        invisibleView();
        Bitmap bitmapStamp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stamp_card);
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotAndOverlayBottomCenter(contentView, pathScreenShot, bitmapStamp);
        visibleView();
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    Html.fromHtml("Gửi từ <a href=\"http://www.sample-calendar.example\">sample-calendar.example</a>"));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (activity != null && !activity.isFinishing())
                activity.startActivity(Intent.createChooser(shareIntent, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Connectivity is checked before any screenshot is taken; when offline, only a toast is shown.
     */
    private void onClickBtnFacebook() {
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This path captures a bitmap rather than a file, hiding the controls only for the capture. If
     * the stamp resource cannot be decoded, the plain screenshot is shared without the overlay.
     */
    private void shareImageViaFacebook() {
        String pathScreenShot = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        invisibleView();
        Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(contentView, pathScreenShot);
        visibleView();
        if (bitmap != null) {
            Bitmap bitmapStamp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.stamp_card);
            Bitmap bitmapImageMaker = bitmap;
            if (bitmapImageMaker != null && bitmapStamp != null) {
                bitmapImageMaker = Utils.overlayBitmapToBottomCenter(bitmap, bitmapStamp, 1);
            }
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmapImageMaker)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            if (typeShare == 1) {

                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which is what marks the app as not installed; in that case the user is sent to
                // its store page instead of a share dialog.
                boolean installed = false;
                try {
                    activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if (!installed) {
                    openMessengerInPlayStore(activity, "com.facebook.katana");
                } else {

                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
            } else if (typeShare == 2) {
                if (!hasMessengerInstalled(activity)) {
                    openMessengerInPlayStore(activity, "com.facebook.orca");
                } else {
                    MessageDialog.show(activity, content);
                }
            }

        } else {
            Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the buttons and the mode toggle so they do not appear in screenshots. The title is
     * left as is. A null imgBack means initUI has not run, so nothing is touched.
     */
    private void invisibleView() {

        if (imgBack == null) return;
        imgBack.setVisibility(View.GONE);
        imgFacebook.setVisibility(View.GONE);
        imgMessenger.setVisibility(View.GONE);
        imgMore.setVisibility(View.GONE);
        layoutTypeCC.setVisibility(View.GONE);
    }

    /**
     * Restores the share buttons and re-applies the toggle/title visibility from currentCCType and
     * typeCC, without the restyling that updateUIBaseTypeCC does. updateTimeView and onClick pair
     * a count-down only with typeCC 2 or 3, and a count-up only with 1 or 3, so the empty cases
     * are not reached from those paths.
     */
    private void visibleView() {

        if (imgBack == null) return;

        imgBack.setVisibility(View.VISIBLE);
        imgFacebook.setVisibility(View.VISIBLE);
        imgMessenger.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);

        if (currentCCType == 2) {
            switch (typeCC) {
                case 2:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    break;
                case 1:

                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    break;
            }
        } else if (currentCCType == 1) {
            switch (typeCC) {
                case 2:
                    break;
                case 1:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    break;
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception becomes false.
     */
    public boolean hasMessengerInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The market: scheme is tried first. If no activity can handle it (ActivityNotFoundException),
     * the same package is opened as a web store page instead.
     */
    public void openMessengerInPlayStore(Context context, String packetName) {
        try {
            startViewUri(context, "market://details?id=" + packetName);
        } catch (ActivityNotFoundException anfe) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + packetName);
        }
    }

    private void startViewUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Marks the TimeView as a preview, loads the data, and starts ticking in the stored direction.
     * Then it derives the mode fields and applies them to the UI.
     */
    private void updateTimeView() {
        timeView.setPreview(true);
        timeView.initData(demNgayData);
        if (demNgayData.getNguocxuoi() == 2) {
            timeView.updateTimeDown();
        } else {
            timeView.updateTimeUp();
        }

        // Editable events get a 56dp right margin on the favorite button and others get none; the
        // button itself was set to GONE in initUI.
        if (demNgayData.isEditable) {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) imgFavorite.getLayoutParams());
            lp.rightMargin = Utils.convertDpToPixel(56, activity);
            imgFavorite.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) imgFavorite.getLayoutParams());
            lp.rightMargin = 0;
            imgFavorite.setLayoutParams(lp);
        }

        // Derives typeCC when counting down. A non-editable event allows both directions (3) only
        // with canCountUp == 1; otherwise it is down-only (2). An editable event is down-only
        // while its date is in the future and allows both once it has passed. An unparseable date
        // leaves typeCC at its previous value, which is 0 on first run.
        if (demNgayData.getNguocxuoi() == 2) {
            currentCCType = 2;
            if (!demNgayData.isEditable) {
                if (demNgayData.canCountUp == 1) {
                    typeCC = 3;
                } else {
                    typeCC = 2;
                }
            } else {
                Calendar calendarEvent = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                Calendar today = Calendar.getInstance();

                if (calendarEvent != null) {
                    if (calendarEvent.after(today)) {
                        typeCC = 2;
                    } else {
                        typeCC = 3;
                    }
                }
            }

        } else {
            // When counting up, a non-looping event already in the past is up-only (1), and every
            // other case allows both (3). For example, loop 0 with a date last year gives typeCC 1
            // and a fixed title.
            currentCCType = 1;

            Calendar calendarEvent = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
            Calendar today = Calendar.getInstance();
            if ((demNgayData.getLoop() == 0) && (calendarEvent != null) && (calendarEvent.before(today))) {
                typeCC = 1;
            } else {
                typeCC = 3;
            }

        }

        updateUIBaseTypeCC();
    }

    /**
     * A single allowed direction shows a fixed title and hides the toggle. typeCC 3 shows the
     * toggle with the active direction drawn selected (white rounded background, dark text) and
     * the other drawn plain with white text. The empty cases match pairings that the mode logic
     * never produces.
     */
    private void updateUIBaseTypeCC() {
        if (currentCCType == 2) {
            switch (typeCC) {
                case 2:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText("Đếm ngược");
                    break;
                case 1:

                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    tvTypeCountUp.setVisibility(View.VISIBLE);
                    tvTypeCountUp.setTextColor(Color.WHITE);
                    tvTypeCountUp.setBackgroundResource(0);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(ContextCompat.getColor(activity, R.color.text_dark));
                    tvTypeCountDown.setBackgroundResource(R.drawable.background_right_round_rect_white);


                    break;
            }
        } else if (currentCCType == 1) {
            switch (typeCC) {
                case 2:

                    break;
                case 1:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText("Đếm xuôi");
                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(Color.WHITE);
                    tvTypeCountDown.setBackgroundResource(0);

                    tvTypeCountUp.setVisibility(View.VISIBLE);
                    tvTypeCountUp.setTextColor(ContextCompat.getColor(activity, R.color.text_dark));
                    tvTypeCountUp.setBackgroundResource(R.drawable.background_left_round_rect_white);


                    break;
            }
        }
    }

    /**
     * timeView.getHandler() is null while the view is not attached, and the null check avoids a
     * NullPointerException there. Passing null to removeCallbacksAndMessages clears every pending
     * callback and message on that handler, not just the timer's.
     */
    private void stopUpdateTimeView() {
        if (timeView != null) {
            if (timeView.getHandler() != null) {
                timeView.getHandler().removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Runs on every dismissal and releases the shared banner view and the timer's pending ticks.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Utils.removeBannerView();
        stopUpdateTimeView();
    }

    /**
     * Picks the background image. The name is taken from the last '/' inclusive: for example
     * "/bg/abc.jpg" gives "/abc.jpg", which is looked up under filesDir/cc_background. A cached
     * file is loaded through a file Uri. Otherwise the CDN host is prefixed unless the path
     * already contains it, and the image is loaded remotely. A URL with no '/' uses the default
     * cover for the data's type id, and an empty URL uses the one for eventModel's type id.
     */
    private void displayBackgroundCC(DemNgayData demNgayData) {
        if (activity != null) {
            if (!TextUtils.isEmpty(demNgayData.getBackgroundUrl())) {
                String path = demNgayData.getBackgroundUrl();
                int lastIndex = path.lastIndexOf("/");
                if (lastIndex != -1) {
                    String name = path.substring(lastIndex);
                    String cacheFolder = activity.getFilesDir().getAbsolutePath() + File.separator + "cc_background" + File.separator;
                    String cacheFilePath = cacheFolder + name;
                    File cacheFile = new File(cacheFilePath);
                    if (cacheFile.exists()) {
                        Uri uri = Utils.getUriFromFile(activity, cacheFile);
                        if (uri != null) {
                            ImageLoader.getInstance().displayImage(uri.toString(), imgBackground, Utils.optionsCoverCCBackground);
                        }
                    } else {

                        if (!path.contains("http://cdn.sample-calendar.example")) {
                            path = "http://cdn.sample-calendar.example" + path;
                        }
                        ImageLoader.getInstance().displayImage(path, imgBackground, Utils.optionsCoverCCBackground);
                    }
                } else {
                    int defaultId = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                    imgBackground.setImageResource(defaultId);
                }
            } else {
                int defaultId = EventUtil.getDefaultCoverCC(eventModel.getTypeId());
                imgBackground.setImageResource(defaultId);
            }
        }
    }

    /**
     * Clears the container, then registers a listener that calls updateBanner whenever an ad
     * loads. It also calls updateBanner immediately, so an ad that is already loaded is shown
     * without waiting for a callback. Click and failure callbacks are ignored.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }
                });
                updateBanner();
            }
        }
    }


    /**
     * A view can have only one parent, so the shared ad view is detached first. This is done by
     * clearing its previous parent entirely, which also removes any siblings it had there. The ad
     * is then added centred horizontally, and the banner background is shown.
     */
    private void addBanner() {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                layoutBannerView.addView(currentView, params);

                if (bgrBanner != null)
                    bgrBanner.setVisibility(View.VISIBLE);

                // match the divider line above the banner to the ad's measured width
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the divider width is
                        // set once per addBanner, and only after layout has given the ad a
                        // non-zero width.
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int width = currentView.getWidth();
                        if (width > 0) {
                            if (lineTopBanner != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                params.width = width;
                                lineTopBanner.setLayoutParams(params);
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * The banner is attached only when MainActivity exists and reports a loaded banner; otherwise
     * this does nothing and waits for the next onAdLoaded.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

}
