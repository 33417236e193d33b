/*
 * Shows one historical event as a full-screen card and lets the user turn it into a shareable
 * image. setData must supply the event before the view is created. onViewCreated then fills the
 * card and, through initShareUI, the hidden share panel and its listeners. A swipe up or a tap on
 * the share strip runs showDialogShare, which writes two screenshots to external storage and opens
 * the share panel. Swipes or the two tabs animate between the square and detail layouts, tracked
 * by typeView, and the share buttons pick the file that matches typeView, replaying their click
 * after a storage permission grant. While modeShare is true, the pager, indicator and sliding
 * panel passed to setDelegate stay locked until the zoom-out at dismissal unlocks them.
 */
package com.norrolin.lichviet.todayinhistory.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.countupdown.slidinguppanel.SlidingUpPanelLayout;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.todayinhistory.dialog.DialogShareEvent;
import com.norrolin.lichviet.todayinhistory.interfaces.IDismissShareDialog;
import com.norrolin.lichviet.todayinhistory.model.SlideAnimation;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.MyViewPager;
import com.minotro.lichvietnam.R;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.util.Calendar;

public class DetailEventTodayInHistory extends Fragment implements View.OnTouchListener, View.OnClickListener, IDismissShareDialog {
    private static final String TAG                   = "DetailEventTodayInHistory";
    /**
     * Layout modes of the share preview: square shows the image at widthSquare by widthSquare, and
     * detail grows it to widthDetail by heightDetail and fades the description in.
     */
    private static final int    TYPE_SQUARE           = 1;
    private static final int    TYPE_DETAIL           = 2;
    /**
     * Package names used both to check whether the apps are installed and to build store links
     * when they are not.
     */
    public static final String  FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String  MESSENGER_PACKAGE_NAME = "com.facebook.orca";
    /**
     * Views bound by ButterKnife in onCreateView. They stay null until that bind runs, so every
     * method that touches them must run after the view exists.
     */
    @BindView(R.id.id_bgr_cardview)
    ImageView imgContent;
    @BindView(R.id.id_content)
    RelativeLayout bgrContent;
    @BindView(R.id.id_content_text)
    RelativeLayout bgrContentText;
    @BindView(R.id.id_bgr_text_square)
    RelativeLayout bgrTextSquare;
    @BindView(R.id.id_topcontent)
    RelativeLayout topContent;
    @BindView(R.id.id_bgr_control)
    LinearLayout   bgrControl;
    @BindView(R.id.id_bgr_detail)
    LinearLayout   bgrDetail;
    @BindView(R.id.id_bgr_square)
    LinearLayout   bgrSquare;
    @BindView(R.id.id_txt_detail)
    TextView tvDetail;
    @BindView(R.id.id_txt_square)
    TextView tvSquare;
    @BindView(R.id.id_line_detail)
    View     lineDetail;
    @BindView(R.id.id_line_square)
    View     lineSquare;
    @BindView(R.id.id_txt_time)
    TextView tvTime;
    @BindView(R.id.id_txt_title)
    TextView title;
    @BindView(R.id.id_txt_description)
    TextView tvDescription;
    @BindView(R.id.id_background)
    ImageView    background;
    @BindView(R.id.imgClose)
    ImageView    imgShareClose;
    @BindView(R.id.btn_messenger)
    ImageView    btnMessenger;
    @BindView(R.id.btn_facebook)
    ImageView    btnFacebook;
    @BindView(R.id.btn_email)
    ImageView    btnEmail;
    @BindView(R.id.btn_more)
    ImageView    btnMore;
    @BindView(R.id.id_bgr_share)
    RelativeLayout bgrShare;
    @BindView(R.id.id_bgr_content_share)
    RelativeLayout shareView;
    @BindView(R.id.id_round_content)
    RelativeLayout roundContent;
    @BindView(R.id.id_bgr_all_content)
    RelativeLayout allContent;
    @BindView(R.id.bgr_content_share)
    RelativeLayout contentShare;
    @BindView(R.id.id_title)
    TextView       tvTitle;
    @BindView(R.id.id_description)
    TextView       tvShareDescription;
    @BindView(R.id.id_time)
    TextView       tvShareTime;
    @BindView(R.id.bgr_button_facebook)
    LinearLayout   bgrFacebook;
    @BindView(R.id.bgr_button_messenger)
    LinearLayout   bgrMessage;
    @BindView(R.id.bgr_button_email)
    LinearLayout   bgrEmail;
    @BindView(R.id.bgr_button_more)
    LinearLayout   bgrMore;
    @BindView(R.id.bottomCard)
    LinearLayout   bottomCard;
    /**
     * Pointer position at ACTION_DOWN, compared with the ACTION_UP position in onTouch to classify
     * a swipe.
     */
    private float downValueX;
    private float downValueY;

    /**
     * Current layout of the share preview. It only changes in the onAnimationEnd callbacks of
     * onClickDetail and onCLickSquare, so it keeps the old value while a transition is running.
     */
    private int               typeView = TYPE_SQUARE;
    /**
     * Inflated once and then reused, so a fragment whose view is recreated keeps its bindings and
     * on-screen state instead of inflating again.
     */
    private ViewGroup         rootLayout;
    private EventModel        eventModel;
    /**
     * Close button owned by the host, hidden while screenshots are taken and while the share panel
     * is open. Every use is null-checked, so it is optional.
     */
    private ImageView         imgClose;
    /**
     * Duration in milliseconds of the fade-in of the share panel's close button.
     */
    int        timeAnimation           = 300;
    /**
     * Target sizes in pixels, computed in initShareUI from the screen width and read by the slide
     * animations and animationTextPushUp.
     */
    private int          widthSquare, widthDetail, heightDetail;
    /**
     * Acts as a lock. It is false while a square/detail transition runs, which blocks a second
     * transition and also blocks dismissing the share panel mid-animation.
     */
    private boolean enableClickChangeTypeView = true;
    int     currentSizeValue  = 0;
    /**
     * Y position of roundContent before the text was pushed. It is recorded in animationContent
     * and animationTextPushUp, and animationTextPushDown returns roundContent to it.
     */
    float   oldPosition       = 0;
    /**
     * Screenshots written by showDialogShare and read by the share buttons. They hold the previous
     * images, or null, until showDialogShare runs again.
     */
    private File         fileDetail, fileSquare;
    private DialogShareEvent dialog;
    /**
     * Last share button pressed: 1 Facebook, 2 Messenger, 3 email, 4 more. It is stored before the
     * permission request so onRequestPermissionsResult can replay that button, and
     * shareImageViaFacebook branches on it.
     */
    private int              typeShare            = 0;
    /**
     * True while the share panel is shown. onTouch uses it to choose between opening the panel on
     * a swipe up and closing it on a swipe down.
     */
    private boolean          modeShare            = false;
    /**
     * Set after the first zoom-in and never reset, so the initial offset of roundContent in
     * animationContent is applied once per fragment instance.
     */
    private boolean          firstOpenShare       = false;
    private IDismissShareDialog iDismissShareDialog;
    /**
     * Outer views from setDelegate, locked during share mode. Each may be null and is checked
     * before use.
     */
    private UnderlinePageIndicator underlinePageIndicator;
    private MyViewPager myViewPager;
    private SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Hands over the surrounding pager, its indicator and the sliding panel so that share mode can
     * disable paging and panel drags and hide the indicator. None of them is required.
     */
    public void setDelegate(UnderlinePageIndicator underlinePageIndicator, MyViewPager myViewPager, SlidingUpPanelLayout slidingUpPanelLayout){
        this.underlinePageIndicator = underlinePageIndicator;
        this.myViewPager = myViewPager;
        this.slidingUpPanelLayout = slidingUpPanelLayout;
    }

    public static DetailEventTodayInHistory newInstance() {
        DetailEventTodayInHistory fragment = new DetailEventTodayInHistory();
        return fragment;
    }

    /**
     * Must be called before the view is created: initData reads eventModel in onViewCreated, and
     * if it is still null neither the card nor the share panel is filled or wired.
     */
    public void setData(EventModel eventModel, ImageView imgClose) {
        this.eventModel = eventModel;
        this.imgClose = imgClose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The null check makes inflation, binding and listener setup happen only the first time,
        // while onViewCreated below still reruns initData each time a view is attached.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(
                    R.layout.layout_fragment_detail_event_todayinhistory, container, false);
            ButterKnife.bind(this, rootLayout);
            // The root catches swipes for the whole card; see onTouch for how they are classified.
            rootLayout.setOnTouchListener(this);

            bgrShare.setOnClickListener(this);
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Fills the card from eventModel, with each part skipped when its source field is empty. It
     * ends by preparing the share panel, which reads the same model without its own null check, so
     * it is reached only when eventModel is set.
     */
    private void initData() {
        if (eventModel != null) {
            if (!TextUtils.isEmpty(eventModel.getImageUrl())) {
                String mImgUrl = eventModel.getImageUrl();
                // Image paths without an http part are relative and get the CDN host prefixed
                // before loading.
                if (!mImgUrl.contains("http")) {
                    mImgUrl = "http://cdn.calendar.example" + mImgUrl;
                }
                ImageLoader.getInstance().displayImage(mImgUrl, background, Utils.optionsTodayInHistory);
            }

            if (!TextUtils.isEmpty(eventModel.getTitle())) {
                // Chuan hoa lai ngày âm dương ....
                eventModel.setStartDate(eventModel.getStartDate());

                Calendar calendar = eventModel.getCalStart();
                String title = eventModel.getTitle();
                if (calendar != null) {
                    // Appends the event year, so a title "Battle" with a start year of 1000
                    // becomes "Battle (1000)".
                    title += " (" + calendar.get(Calendar.YEAR) + ")";
                }
                // Line breaks are removed and tags stripped before Html.fromHtml, so only entities
                // are decoded and the text shows on one line.
                title = title.replace("\n", "").replace("\r", "");
                title = Utils.removeHtmlTagFromText(title).trim();
                if (!TextUtils.isEmpty(title)) {
                    this.title.setText(Html.fromHtml(title));
                }
            }

            if (!TextUtils.isEmpty(eventModel.getContent())) {
                String description = eventModel.getContent();
                description = description.replace("\n", "").replace("\r", "");
                description = Utils.removeHtmlTagFromText(description).trim();
                if (!TextUtils.isEmpty(description)) {
                    tvDescription.setText(Html.fromHtml(description));
                }
            }

            if (!TextUtils.isEmpty(eventModel.getStartDate())) {
                String time = eventModel.getStartDate();

                Calendar currentTime = Calendar.getInstance();

                Calendar calTime = TimeUtils.convertString2Calendar(time, "yyyy-MM-dd HH:mm:ss");
                if (calTime != null) {
                    // Counts calendar years only: an event in December of the previous year still
                    // shows as 1, and an event later in the current year shows as 0.
                    int sub = currentTime.get(Calendar.YEAR) - calTime.get(Calendar.YEAR);

                    tvTime.setText(sub + " NĂM TRƯỚC");
                }
            }

            initShareUI();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are handled, so a swipe is judged by its end points, and the direction
        // follows whichever axis moved more.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downValueX = event.getX();
                downValueY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Despite their names, currentY holds the up X and movedY the up Y, so deltaX is
                // the horizontal and deltaY the vertical travel, measured from down to up.
                float currentY = event.getX();
                float movedY   = event.getY();
                float deltaX   = downValueX - currentY;
                float deltaY   = downValueY - movedY;
                // Movements of 5 dp or less on the dominant axis are ignored, so taps are not
                // treated as swipes.
                int   thres    = Utils.convertDpToPixel(5, getActivity());
                // For example, a down at x=400 and an up at x=250 gives deltaX=150, which is
                // positive, so the finger moved left and the square view switches to detail.
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > thres) {
                    if (deltaX > 0) {
                        // Swipe left
                        if (typeView == TYPE_SQUARE) {
                            onClickDetail();
                        }
                    } else if (deltaX < 0) {
                        // Swipe right
                        if (typeView == TYPE_DETAIL) {
                            onCLickSquare();
                        }
                    }
                } else if (Math.abs(deltaX) < Math.abs(deltaY) && Math
                        .abs(deltaY) > thres) {
                    // Screen Y grows downward, so a negative deltaY means the finger moved down. A
                    // downward swipe closes share mode, but only when no square/detail transition
                    // is running.
                    if (deltaY < 0) {
                        // Swipe down
                        if (modeShare && enableClickChangeTypeView) {
                            animationDismissDialog();
                        }
                    } else if (deltaY > 0) {
                        // Swipe up
                        if (!modeShare) {
                            showDialogShare();
                        }

                    }
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes the view receive the later
        // ACTION_UP needed for swipe detection.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles the two layout tabs, the share panel's close button, the share strip and the
        // four share targets. The tab cases do nothing when the requested layout is already
        // active.
        switch (v.getId()) {
            case R.id.id_bgr_square: {
                if (typeView == TYPE_DETAIL) {
                    onCLickSquare();
                }
                break;
            }
            case R.id.id_bgr_detail: {
                if (typeView == TYPE_SQUARE) {
                    onClickDetail();
                }
                break;
            }
            // This id belongs to imgShareClose, bound from the share panel, not to the host's
            // imgClose field. Closing is ignored during a layout transition.
            case R.id.imgClose:
                if (enableClickChangeTypeView) {
                    animationDismissDialog();
                }
                break;
            case R.id.id_bgr_share: {
                showDialogShare();
                break;
            }
            case R.id.bgr_button_facebook: {
                // Facebook and Messenger need a live activity and a network connection before
                // anything is logged or stored.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (!NetworkController.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getActivity().getString(
                            R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.logEventShare(getContext(), "Ngày Này Năm Xưa", this.eventModel.getTitle());

                // The target is recorded first so a permission grant can replay this exact button.
                // Both read and write storage must already be granted before the file is used.
                typeShare = 1;
                if (ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Shares the screenshot that matches the layout currently shown; typeView has
                    // only these two values.
                    if (typeView == TYPE_DETAIL) {
                        shareImageViaFacebook(fileDetail);
                    } else if (typeView == TYPE_SQUARE) {
                        shareImageViaFacebook(fileSquare);
                    }
                } else {
                    // The fragment's own requestPermissions routes the result to
                    // onRequestPermissionsResult below, where the click is replayed.
                    this.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            }
            case R.id.bgr_button_messenger: {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (!NetworkController.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getActivity().getString(
                            R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.logEventShare(getContext(), "Ngày Này Năm Xưa", this.eventModel.getTitle());

                // Same flow as Facebook; shareImageViaFacebook tells the two apart through
                // typeShare.
                typeShare = 2;
                if (ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (typeView == TYPE_DETAIL) {
                        shareImageViaFacebook(fileDetail);
                    } else if (typeView == TYPE_SQUARE) {
                        shareImageViaFacebook(fileSquare);
                    }
                } else {
                    this.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            }
            // Email skips the activity and network checks and hands the file's Uri to
            // Utils.shareBitmapJPEGIntent.
            case R.id.bgr_button_email: {
                Utils.logEventShare(getContext(), "Ngày Này Năm Xưa", this.eventModel.getTitle());

                typeShare = 3;
                if (ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (typeView == TYPE_DETAIL) {
                        Utils.shareBitmapJPEGIntent(getActivity(), Utils.getUriFromFile(getActivity(), fileDetail));
                    } else if (typeView == TYPE_SQUARE) {
                        Utils.shareBitmapJPEGIntent(getActivity(), Utils.getUriFromFile(getActivity(), fileSquare));
                    }
                } else {
                    this.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }

                break;
            }
            case R.id.bgr_button_more: {
                Utils.logEventShare(getContext(), "Ngày Này Năm Xưa", this.eventModel.getTitle());
                typeShare = 4;
                if (ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat
                        .checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (typeView == TYPE_DETAIL) {
                        onClickBtnMore(fileDetail);
                    } else if (typeView == TYPE_SQUARE) {
                        onClickBtnMore(fileSquare);
                    }
                } else {
                    this.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            }
        }
    }

    /**
     * Builds both share images from the live views, then opens the share panel. The header and
     * controls are hidden during capture so they stay out of the images, and they are restored
     * before any result is checked.
     */
    private void showDialogShare() {
        // tvTime briefly shows the full date instead of the years-ago text, because that is what
        // the screenshots should contain. The old text is put back right after capture.
        String oldTime = tvTime.getText().toString();
        if (eventModel != null && !TextUtils.isEmpty(eventModel.getStartDate())) {
            Calendar calTime = TimeUtils
                    .convertString2Calendar(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
            // Calendar.MONTH is zero-based, hence the +1; a start date in month 07 yields 7.
            if (calTime != null)
                tvTime.setText(
                        calTime.get(Calendar.DATE) + " THÁNG " + (calTime.get(Calendar.MONTH) + 1)
                                + ", " + calTime.get(Calendar.YEAR));
        }

        String directoryPath = Environment.getExternalStorageDirectory()
                + "/todayinhistory_picture";
        if (imgClose != null) {
            imgClose.setVisibility(View.INVISIBLE);
        }
        bgrShare.setVisibility(View.GONE);
        // The full-card image is cropped to the root height minus the share strip and 3 dp. For
        // example, 2000 - 150 - 9 gives 1841 pixels at a 3x density.
        fileDetail = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), rootLayout, directoryPath, rootLayout.getHeight()-bgrShare.getHeight()-Utils.convertDpToPixel(3, getActivity()));
        // The square image uses the background width for both sides, with the date from tvTime and
        // the title from tvTitle drawn over it. This is why it runs before tvTime is restored.
        fileSquare = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotWithOverlay(getActivity(), background, background.getWidth(), background.getWidth(), directoryPath, tvTime.getText().toString(), tvTitle.getText().toString());
        tvTime.setText(oldTime);
        if (imgClose != null) {
            imgClose.setVisibility(View.VISIBLE);
        }

        bgrShare.setVisibility(View.VISIBLE);

        // If either capture failed, the panel does not open and the outer views stay unlocked.
        if (fileDetail == null || fileSquare == null) {
            Toast.makeText(getActivity(),
                           getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            return;
        }

        // Load ui in here
        modeShare = true;
        showShareView();

        // The outer controls are locked so swipes in share mode do not page or drag the panel.
        // animationDismissContent reverses all three.
        if(underlinePageIndicator != null)
            underlinePageIndicator.setVisibility(View.INVISIBLE);

        if(myViewPager != null)
            myViewPager.setPagingEnabled(false);
        if(slidingUpPanelLayout != null){
            slidingUpPanelLayout.setTouchEnabled(false);
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog = null;
        }

        if(underlinePageIndicator != null){
            underlinePageIndicator.setVisibility(View.VISIBLE);
        }
    }

    // ================= Share ======================
    private void initShareUI() {
        imgShareClose.bringToFront();
        imgShareClose.setOnClickListener(this);
        shareView.setOnTouchListener(this);
        bgrDetail.setOnClickListener(this);
        bgrSquare.setOnClickListener(this);
        bgrFacebook.setOnClickListener(this);
        bgrMessage.setOnClickListener(this);
        bgrEmail.setOnClickListener(this);
        bgrMore.setOnClickListener(this);

        // Set size for content bgrContent
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The panel's top area is full screen width and the screen height minus 110 dp.
        int paddingTop = 110;
        params.height = com.norrolin.lichviet.khamphaold.global.Global.screenHeight - Utils
                .convertDpToPixel(paddingTop, getActivity());

        params.width = com.norrolin.lichviet.khamphaold.global.Global.screenWidth;
        topContent.setLayoutParams(params);
        // With a 1080-pixel screen and 3 pixels per dp: widthSquare = 1080 - 150 = 930,
        // widthDetail = 1080 - 240 = 840, and heightDetail = 840 * 330 / 223 = 1243 after integer
        // division.
        widthSquare = Global.screenWidth - Utils.convertDpToPixel(25, getActivity()) * 2;
        widthDetail = Global.screenWidth - Utils.convertDpToPixel(40, getActivity()) * 2;
        heightDetail = widthDetail * 330 / 223;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgrContent
                .getLayoutParams();
        // Both content boxes start square, which matches the initial TYPE_SQUARE value of
        // typeView.
        lp.width = widthSquare;
        lp.height = widthSquare;
        bgrContent.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpText = (RelativeLayout.LayoutParams) bgrContentText
                .getLayoutParams();
        lpText.width = widthSquare;
        lpText.height = widthSquare;
        bgrContentText.setLayoutParams(lpText);
        // -------------------------------------

        setContentFollowTypeView(typeView, true);

        // Set Description
        if (!TextUtils.isEmpty(eventModel.getContent())) {
            String description = eventModel.getContent();
            description = description.replace("\n", "").replace("\r", "");
            description = Utils.removeHtmlTagFromText(description).trim();
            if (!TextUtils.isEmpty(description)) {
                tvShareDescription.setText(Html.fromHtml(description));
            }
        }
        // ---------------------------------

        // Set title
        if (!TextUtils.isEmpty(eventModel.getTitle())) {
            String title = eventModel.getTitle();
            title = title.replace("\n", "").replace("\r", "");
            title = Utils.removeHtmlTagFromText(title).trim();
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(Html.fromHtml(title));
            }
        }
        // ------------------------

        // Set time

        if (!TextUtils.isEmpty(eventModel.getStartDate())) {
            Calendar calTime = TimeUtils
                    .convertString2Calendar(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
            if (calTime != null)
                tvShareTime.setText(
                        calTime.get(Calendar.DATE) + " THÁNG " + (calTime.get(Calendar.MONTH) + 1) + ", "
                                + calTime.get(Calendar.YEAR));
        }

        // Set bgr content
        if (!TextUtils.isEmpty(eventModel.getImageUrl())) {
            String mImgUrl = eventModel.getImageUrl();
            if (!mImgUrl.contains("http")) {
                mImgUrl = "http://cdn.calendar.example" + mImgUrl;
            }
            ImageLoader.getInstance()
                    .displayImage(mImgUrl, imgContent, Utils.optionsTodayInHistory);
        }
    }

    /**
     * Opens the share panel with a zoom of the content, the open animation on the four buttons and
     * a fade-in of the close button. The host's close button is removed from the layout meanwhile.
     */
    private void showShareView() {
        if (imgClose != null) {
            imgClose.setVisibility(View.GONE);
        }
        shareView.setVisibility(View.VISIBLE);

        // Show image
        animationContent(allContent);

        // Show controller detail in here
        animationBtnAction(bgrFacebook);
        animationBtnAction(bgrMessage);
        animationBtnAction(bgrEmail);
        animationBtnAction(bgrMore);

        animationVisible(imgShareClose, timeAnimation);
    }

    /**
     * After the zoom-in starts, the first open also pushes roundContent down by the description
     * height plus 11 dp in 5 ms, so square mode starts with the text below the hidden description
     * area.
     */
    private void animationContent(View toAnimation) {
        Animation zoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoomin_share_todayinhistory);
        toAnimation.startAnimation(zoomIn);

        if (!firstOpenShare) {
            oldPosition = roundContent.getY();
            // oldPosition keeps the y before this shift, but animationTextPushUp overwrites it
            // before any push-down uses it.
            ObjectAnimator anim = ObjectAnimator.ofFloat(roundContent, "y", oldPosition + tvShareDescription.getHeight() + Utils.convertDpToPixel(11, getActivity()));
            anim.setRepeatCount(0);
            anim.setDuration(5);

            ObjectAnimator fade = ObjectAnimator.ofFloat(roundContent, "alpha", 1);
            fade.setRepeatCount(0);
            fade.setDuration(5);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(anim, fade);
            animatorSet.start();
            firstOpenShare = true;
        }
    }

    /**
     * fillAfter keeps the view at full alpha after the animation, and the visibility change makes
     * the view show at all, since a view animation does not change visibility.
     */
    private void animationVisible(View viewAnimation, int timeAnimation) {
        AlphaAnimation animation1 = new AlphaAnimation(0f,
                                                       1.0f); // Change alpha from invisible - fully visible
        animation1.setDuration(timeAnimation);
        animation1
                .setFillAfter(true); // Tell it to persist after the animation ends
        viewAnimation.startAnimation(
                animation1);
        viewAnimation.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the open animation on one share button; the four buttons are animated independently.
     */
    private void animationBtnAction(View view) {
        view.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open));
    }

    /**
     * Sets the tab styling for the given layout. The active tab is full white with its underline,
     * and the inactive one is dimmed: alpha 204 of 255 in square mode, 153 in detail mode. When
     * isFirstOpen is false nothing changes.
     */
    private void setContentFollowTypeView(int typeView, boolean isFirstOpen) {
        switch (typeView) {
            case TYPE_SQUARE: {
                if (isFirstOpen) {
                    tvSquare.setTextColor(Color.WHITE);
                    lineSquare.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(Color.argb(204, 255, 255, 255));
                    lineDetail.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case TYPE_DETAIL: {
                if (isFirstOpen) {
                    tvSquare.setTextColor(Color.argb(153, 255, 255, 255));
                    lineSquare.setVisibility(View.INVISIBLE);
                    tvDetail.setTextColor(Color.WHITE);
                    lineDetail.setVisibility(View.VISIBLE);
                }

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shares the stamped screenshot through the Facebook SDK. The Facebook app must be installed
     * for both targets, Messenger additionally needs its own app, and a missing app opens its
     * store page instead.
     */
    private void shareImageViaFacebook(File mFileShare) {
        if (getActivity() == null) {
            return;
        }
        boolean isAppInstalled;
        try {
            getActivity().getPackageManager()
                    .getApplicationInfo(FACEBOOK_PACKAGE_NAME, 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        if (isAppInstalled) {
            if (mFileShare == null) {
                Toast.makeText(getActivity(), getActivity().getString(
                        R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                return;
            }

            // Mở app facebook and share
            Bitmap bitmap = BitmapFactory
                    .decodeFile(mFileShare.getAbsolutePath());

            // The stamp is optional: if its decode fails, the bare screenshot is shared, and only
            // a failed decode of the screenshot itself aborts with a toast.
            Bitmap stampBm = BitmapFactory
                    .decodeResource(getActivity().getResources(), R.drawable.stamp_card);
            if (bitmap != null && stampBm != null) {
                bitmap = Utils.overlayBitmapToTopCenter(bitmap, stampBm,
                                                        0);
            }
            if (bitmap == null) {
                Toast.makeText(getActivity(), getActivity().getString(
                        R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                return;
            }


            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();

            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();


            // typeShare 1 opens the Facebook share dialog in automatic mode and 2 sends through
            // Messenger; other values build the content but show nothing.
            if(typeShare == 1){
                new ShareDialog(getActivity()).show(content, ShareDialog.Mode.AUTOMATIC);
            } else if(typeShare == 2){
                if(!hasAppInstalled(getActivity(), MESSENGER_PACKAGE_NAME)){
                    openAppInPlayStore(getActivity(), MESSENGER_PACKAGE_NAME);
                } else {
                    MessageDialog.show(getActivity(), content);
                }
            }
        } else {
            openAppInPlayStore(getActivity(), FACEBOOK_PACKAGE_NAME);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for packages that are not installed, which is
     * turned into false.
     */
    public boolean hasAppInstalled(Context context, String packageName){
        boolean isAppInstalled;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        return isAppInstalled;
    }

    /**
     * Tries the store app through the market scheme first. If no activity can handle it, the web
     * page of the listing opens instead; that second attempt is not guarded.
     */
    public void openAppInPlayStore(Context context, String appPackageName) {
        try {
            startViewUri(context, "market://details?id=" + appPackageName);
        } catch (ActivityNotFoundException anfe) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + appPackageName);
        }

    }

    private void startViewUri(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Opens the system chooser with the JPEG attached as a stream. A null file returns silently,
     * while a null Uri shows the generic error.
     */
    private void onClickBtnMore(File mFileShare) {
        if (mFileShare == null) {
            return;
        }
        Uri uri = Utils.getUriFromFile(getActivity(), mFileShare);
        if (uri == null) {
            Toast.makeText(getActivity(), getActivity().getString(
                    R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        sharingIntent
                .putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
        sharingIntent
                .putExtra(android.content.Intent.EXTRA_STREAM, uri);
        getActivity().startActivity(Intent.createChooser(sharingIntent, "Sharing Options"));
    }

    /**
     * Animates from detail back to square. The SlideAnimation arguments are the reverse of those
     * in onClickDetail, so each transition undoes the other. The lock is taken at the start and
     * released, together with the typeView update, only in onAnimationEnd.
     */
    private void onCLickSquare() {
        if (enableClickChangeTypeView) {
            enableClickChangeTypeView = false;
            Animation a = new SlideAnimation(bgrContent, bgrContentText, heightDetail, widthSquare, widthDetail, widthSquare);
            a.setInterpolator(new DecelerateInterpolator());
            a.setDuration(400);
            bgrContent.setAnimation(a);
            bgrContent.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvSquare.setTextColor(Color.WHITE);
                    lineSquare.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(Color.argb(204, 255, 255, 255));
                    animationFadeOutLine(lineDetail);
                    animationFadeInLine(lineSquare);
                    // In square mode the description fades out, and roundContent moves back down
                    // to the y saved by animationTextPushUp.
                    animationFadeOutLine(tvShareDescription);
                    animationTextPushDown();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    enableClickChangeTypeView = true;
                    typeView = TYPE_SQUARE;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Animates from square to detail under the same lock as onCLickSquare. The tab styling and
     * text animations start with the slide, while typeView flips only when the 400 ms slide ends.
     */
    private void onClickDetail() {
        // Dang la che do square
        // Animation bgrContent in here
        if (enableClickChangeTypeView) {
            enableClickChangeTypeView = false;
            Animation a = new SlideAnimation(bgrContent, bgrContentText, widthSquare, heightDetail, widthSquare, widthDetail);
            a.setInterpolator(new DecelerateInterpolator());
            a.setDuration(400);
            bgrContent.setAnimation(a);
            bgrContent.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvSquare.setTextColor(Color.argb(153, 255, 255, 255));
                    // The square underline is hidden at once and then also run through the
                    // fade-out, so the fade is not visible.
                    lineSquare.setVisibility(View.INVISIBLE);
                    tvDetail.setTextColor(Color.WHITE);
                    animationFadeOutLine(lineSquare);
                    animationFadeInLine(lineDetail);
                    animationFadeInLine(tvShareDescription);
                    animationTextPushUp();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    enableClickChangeTypeView = true;
                    typeView = TYPE_DETAIL;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Saves the current y of roundContent, then raises it by the description height plus 12 dp and
     * lowers it by the extra height of the detail box. With y=1000, a 300-pixel description, 12 dp
     * = 36 and 1243 - 930 = 313, the target is 977. The text block also shrinks to 90% over 450
     * ms.
     */
    private void animationTextPushUp() {
        oldPosition = roundContent.getY();
        float targetY = oldPosition - tvShareDescription.getHeight() - Utils.convertDpToPixel(12, getActivity()) + (heightDetail-widthSquare);
        ObjectAnimator anim = ObjectAnimator.ofFloat(roundContent, "y", targetY);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(450);
        anim.start();

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(bgrTextSquare, "scaleX", 0.9f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(bgrTextSquare, "scaleY", 0.9f);

        scaleXAnim.setDuration(450);
        scaleYAnim.setDuration(450);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Returns roundContent to the y saved by the last push-up and restores the text block's scale
     * to 1. It is only reached from detail mode, so a push-up has always run before.
     */
    private void animationTextPushDown() {
        // Keo van ban xuong vi tri banh dau
        float targetY = oldPosition ;
        ObjectAnimator anim = ObjectAnimator.ofFloat(roundContent, "y", targetY);
        anim.setDuration(450);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();


        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(bgrTextSquare, "scaleX", 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(bgrTextSquare, "scaleY", 1);

        scaleXAnim.setDuration(450);
        scaleYAnim.setDuration(450);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Visibility is changed only when the fade ends, so the view keeps its final state once the
     * animation is cleared.
     */
    private void animationFadeInLine(View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_400);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(fadeIn);
    }

    /**
     * Mirrors animationFadeInLine: the view becomes INVISIBLE when the fade-out ends, keeping its
     * space in the layout.
     */
    private void animationFadeOutLine(View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_400);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Starts the closing animations. All state changes happen when the content's zoom-out ends, so
     * the share panel stays up until then.
     */
    private void animationDismissDialog() {
        animationDismissContent(allContent);
        animationGoneBtnAction(bgrFacebook);
        animationGoneBtnAction(bgrMessage);
        animationGoneBtnAction(bgrEmail);
        animationGoneBtnAction(bgrMore);
    }

    private void animationDismissContent(View view) {
        Animation zoomOut = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoomout_share_todayinhistory);
        view.startAnimation(zoomOut);

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Undoes what showDialogShare and showShareView changed: it shows the host's close
            // button, hides the panel, leaves share mode and unlocks the indicator, pager and
            // sliding panel.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (imgClose != null) {
                    imgClose.setVisibility(View.VISIBLE);
                }
                shareView.setVisibility(View.INVISIBLE);
                modeShare = false;
                if(underlinePageIndicator != null)
                    underlinePageIndicator.setVisibility(View.VISIBLE);
                if(myViewPager != null)
                    myViewPager.setPagingEnabled(true);
                if(slidingUpPanelLayout != null){
                    slidingUpPanelLayout.setTouchEnabled(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animationInvisible(View viewAnimation, int timeAnimation) {
        AlphaAnimation animation1 = new AlphaAnimation(1.0f,
                                                       0f); // Change alpha from fully visible - invisible
        animation1.setDuration(timeAnimation);
        animation1
                .setFillAfter(true); // Tell it to persist after the animation ends
        viewAnimation.startAnimation(
                animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shareView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the close animation on one share button. Visibility is not changed here; the buttons
     * disappear with shareView when the zoom-out ends.
     */
    private void animationGoneBtnAction(View view) {
        view.startAnimation(AnimationUtils.loadAnimation
                                    (getActivity(), R.anim.fab_close));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, is checked. On a grant, the stored
        // typeShare replays the matching button through performClick, which runs its onClick case
        // again.
        if(requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                switch (typeShare){
                    case 1:
                        bgrFacebook.performClick();
                        break;
                    case 2:
                        bgrMessage.performClick();
                        break;
                    case 3:
                        bgrEmail.performClick();
                        break;
                    case 4:
                        bgrMore.performClick();
                        break;
                }
            }
        }
    }
}
