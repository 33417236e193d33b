/*
 * Shows one history event as a card (title, date, description, image) and shares a prepared image
 * file through Facebook, Messenger, email or the system chooser. The caller must call setData
 * before the view is created, because initUI reads eventModel without a null check. The card
 * switches between a square layout and a taller detail layout, by tab taps or horizontal swipes.
 * typeView and enableClickChangeTypeView make sure only one slide animation runs at a time.
 * Closing plays exit animations and calls dismiss when the close icon's fade ends, and onDismiss
 * then notifies the IDismissShareDialog listener.
 */
package com.norrolin.lichviet.todayinhistory.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IDismissShareDialog;
import com.norrolin.lichviet.todayinhistory.model.SlideAnimation;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Calendar;

/**
 * Acts as its own click and touch listener: onClick dispatches on the clicked view's id, and
 * onTouch reads swipe gestures on the root view.
 */
public class DialogShareEvent extends DialogFragment implements View.OnClickListener, View.OnTouchListener {

    private View mainView;
    @BindView(R.id.id_bgr_all_content)
    RelativeLayout allContent;
    @BindView(R.id.id_round_content)
    RelativeLayout roundContent;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.btn_facebook)
    ImageView btnFacebook;
    @BindView(R.id.btn_messenger)
    ImageView btnMessenger;
    @BindView(R.id.btn_email)
    ImageView btnEmail;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.bgr_button_facebook)
    LinearLayout bgrFacebook;
    @BindView(R.id.bgr_button_messenger)
    LinearLayout bgrMessage;
    @BindView(R.id.bgr_button_email)
    LinearLayout bgrEmail;
    @BindView(R.id.bgr_button_more)
    LinearLayout bgrMore;
    @BindView(R.id.id_description)
    TextView tvDescription;
    @BindView(R.id.id_title)
    TextView tvTitle;
    @BindView(R.id.id_time)
    TextView tvTime;
    @BindView(R.id.id_txt_square)
    TextView tvSquare;
    @BindView(R.id.id_txt_detail)
    TextView tvDetail;

    @BindView(R.id.id_bgr_cardview)
    ImageView imgContent;
    @BindView(R.id.id_content)
    RelativeLayout bgrContent;
    @BindView(R.id.id_content_text)
    RelativeLayout bgrContentText;
    @BindView(R.id.id_bgr_text_square)
    RelativeLayout bgrTextSquare;
    @BindView(R.id.id_line_square)
    View lineSquare;
    @BindView(R.id.id_line_detail)
    View lineDetail;
    @BindView(R.id.id_bgr_square)
    LinearLayout bgrSquare;
    @BindView(R.id.id_bgr_detail)
    LinearLayout bgrDetail;
    @BindView(R.id.id_topcontent)
    RelativeLayout topContent;
    @BindView(R.id.bottomCard)
    LinearLayout bottomCard;

    /**
     * Current card layout; it changes only in a slide animation's onAnimationEnd, so during a
     * transition it still holds the old type.
     */
    private int typeView = TYPE_SQUARE;
    private static final int TYPE_SQUARE = 1;
    private static final int TYPE_DETAIL = 2;

    /**
     * Pointer position recorded on ACTION_DOWN; onTouch subtracts the ACTION_UP position from it
     * to get the swipe delta.
     */
    private float downValueX;
    private float downValueY;

    /**
     * Pixel sizes computed once in initUI from the screen width; the slide animations and
     * animationTextPushUp use them as start and end sizes.
     */
    private int widthSquare;
    private int widthDetail;
    private int heightDetail;

    /**
     * Duration in milliseconds of the close icon's fade in and fade out; the fade out also decides
     * when dismiss is called.
     */
    int timeAnimation = 300;
    private EventModel eventModel;
    /**
     * Image shared by all four share buttons; when it is null, every share action shows the
     * default error toast instead.
     */
    private File file;
    private IDismissShareDialog iDismissShareDialog;

    /**
     * Used both for the installed-app check and for the store link when the app is absent.
     */
    public final static String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";      // Facebook package
    public static final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";       // Messenger package

    /**
     * Set to false while a slide animation runs and back to true at its end; it blocks further
     * layout switches and also swipe-down dismissal.
     */
    private boolean enableClickChangeTypeView = true;

    int currentSizeValue = 0;
    /**
     * Holds roundContent's y: set by animationContent and animationTextPushUp, and restored by
     * animationTextPushDown.
     */
    float oldPosition = 0;

    /**
     * onClick sets this just before calling shareImageViaFacebook, which branches on it to pick
     * the share target.
     */
    private int typeShare = 0;//0: none, 1: facebook, 2: messenger

    /**
     * Returns a fresh dialog rather than this one, so setData has to be called on the returned
     * object.
     */
    public DialogShareEvent newInstance() {
        return new DialogShareEvent();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sets the window background colour and removes the title bar; requestFeature has to run
        // before the dialog gets its content, which this method precedes.
        Dialog dialog =super .onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(R.color.normal_dayofweek_event_color);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after every dismissal, including the one triggered when the close-icon fade ends.
        super.onDismiss(dialog);
        if (iDismissShareDialog != null) {
            iDismissShareDialog.dismissDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills every @BindView field from mainView here; initUI, which runs later
        // from onViewCreated, depends on these fields being bound.
        mainView = inflater.inflate(R.layout.dialog_share_event_todayinhistory, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Wires listeners, sizes the card for the square layout, fills the texts and image from
     * eventModel, then schedules the entrance animations.
     */
    private void initUI() {
        // The touch listener sits on the root view, so swipes anywhere in the dialog layout are
        // read by onTouch.
        mainView.setOnTouchListener(this);
        imgClose.setOnClickListener(this);
        // Keeps the close icon drawn above its sibling views so it stays tappable.
        imgClose.bringToFront();
        bgrDetail.setOnClickListener(this);
        bgrSquare.setOnClickListener(this);
        bgrFacebook.setOnClickListener(this);
        bgrMessage.setOnClickListener(this);
        bgrEmail.setOnClickListener(this);
        bgrMore.setOnClickListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = Global.screenHeight - Utils.convertDpToPixel(110, getActivity());
        params.width = Global.screenWidth;
        topContent.setLayoutParams(params);

        // Square width is the screen width less a 30dp margin on each side, and detail width less
        // 70dp on each side. Detail height keeps a 223:397 ratio, multiplying before dividing to
        // avoid integer loss. For example, a 1080px screen where 30dp and 70dp come to 90px and
        // 210px gives widthSquare 900, widthDetail 660 and heightDetail 660*397/223 = 1174.
        widthSquare = Global.screenWidth - Utils.convertDpToPixel(30, getActivity()) * 2;
        widthDetail = Global.screenWidth - Utils.convertDpToPixel(70, getActivity()) * 2;
        heightDetail = widthDetail * 397 / 223;
        // Both content containers start as widthSquare squares to match the initial TYPE_SQUARE.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgrContent.getLayoutParams();
        layoutParams.width = widthSquare;
        layoutParams.height = widthSquare;
        bgrContent.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams slideParams = (RelativeLayout.LayoutParams) bgrContentText.getLayoutParams();
        slideParams.width = widthSquare;
        slideParams.height = widthSquare;
        bgrContentText.setLayoutParams(slideParams);

        // Passing true styles the tabs directly, with no animation, for the starting layout.
        setContentFollowTypeView(typeView, true);

        // Line breaks and carriage returns are removed before HTML tags are stripped; an empty or
        // null field leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(eventModel.getContent())) {
            String description = eventModel.getContent().replace("\n", "").replace("\r", "");
            tvDescription.setText(Utils.removeHtmlTagFromText(description));
        }

        if (!TextUtils.isEmpty(eventModel.getTitle())) {
            String title = eventModel.getTitle().replace("\n", "").replace("\r", "");
            tvTitle.setText(Utils.removeHtmlTagFromText(title));
        }
        if (!TextUtils.isEmpty(eventModel.getStartDate())) {
            // If parsing fails, the returned calendar is null and tvTime keeps its layout text;
            // Calendar.MONTH is zero-based, so one is added for display.
            Calendar calendar = TimeUtils.convertString2Calendar(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
            if (calendar != null)
                tvTime.setText(calendar.get(Calendar.DAY_OF_MONTH) + " TH\u00c1NG " + (calendar.get(Calendar.MONTH) + 1) + ", " + calendar.get(Calendar.YEAR));
        }
        if (!TextUtils.isEmpty(eventModel.getImageUrl())) {
            String url = eventModel.getImageUrl();
            // A value with no "http" anywhere in it is treated as a path on the fixed host; any
            // string containing "http" is used unchanged.
            if (!url.contains("http")) {
                url = "http://cdn.lichviet.org" + url;
            }
            ImageLoader.getInstance().displayImage(url, imgContent, Utils.optionsTodayInHistory);

        }
        // animationContent reads getY and getHeight, which stay zero until the views are laid out;
        // the 100ms delay gives a layout pass time to run before the view is shown and animated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainView.setVisibility(View.VISIBLE);
                animationContent(allContent);
                animationBtnAction(bgrFacebook);
                animationBtnAction(bgrMessage);
                animationBtnAction(bgrEmail);
                animationBtnAction(bgrMore);
                animationVisible(imgClose, timeAnimation);
            }
        }, 100);
    }

    /**
     * Records roundContent's laid-out y in oldPosition, then shifts roundContent down by the
     * description height plus 9dp in 5ms, which is effectively instant. The first push-up then
     * lands at the laid-out y plus (heightDetail - widthSquare); with the numbers above that is
     * 1174 - 900 = 274px lower.
     */
    private void animationContent(View view) {
        oldPosition = roundContent.getY();
        final Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoomin_share_todayinhistory);
        view.startAnimation(animScale);
        ObjectAnimator hideX = ObjectAnimator.ofFloat(roundContent, "y", oldPosition + tvDescription.getHeight() + Utils.convertDpToPixel(9, getActivity()));
        hideX.setRepeatCount(0);
        hideX.setDuration(5);
        ObjectAnimator hideY = ObjectAnimator.ofFloat(roundContent, "alpha", 1f);
        hideY.setRepeatCount(0);
        hideY.setDuration(5);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hideX, hideY);
        animatorSet.start();

    }

    /**
     * fillAfter keeps the view at full alpha after the fade; visibility is set explicitly because
     * a view animation does not change it.
     */
    private void animationVisible(View view, int time) {
        AlphaAnimation fadeImage = new AlphaAnimation(0.0f, 1.0f);
        fadeImage.setDuration(time);
        fadeImage.setFillAfter(true);
        view.startAnimation(fadeImage);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(View view) {
        final Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
        view.startAnimation(animScale);
    }

    /**
     * Must be called before the view is created. eventModel is dereferenced in initUI, file may be
     * null (share buttons then show an error toast) and the listener may be null.
     */
    public void setData(EventModel eventModel, File file, IDismissShareDialog iDismissShareDialog) {
        this.eventModel = eventModel;
        this.file = file;
        this.iDismissShareDialog = iDismissShareDialog;
    }

    /**
     * Only the isStart path does anything, and initUI is the only caller, always passing true. The
     * alpha values match those the slide listeners use: the inactive tab is 204 in square mode and
     * 153 in detail mode.
     */
    private void setContentFollowTypeView(int typeView, boolean isStart) {
        switch (typeView) {
            case TYPE_SQUARE:
                if (isStart) {
                    tvSquare.setTextColor(Color.argb(255, 255, 255, 255));
                    lineSquare.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(Color.argb(204, 255, 255, 255));
                    lineDetail.setVisibility(View.INVISIBLE);
                }
                break;
            case TYPE_DETAIL:
                if (isStart) {
                    tvSquare.setTextColor(Color.argb(153, 255, 255, 255));
                    lineSquare.setVisibility(View.INVISIBLE);
                    tvDetail.setTextColor(Color.argb(255, 255, 255, 255));
                    lineDetail.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The delta is down minus up, so a positive X means the finger moved left. For example, down
     * (500,400) and up (300,420) give dx=200 and dy=-20: X dominates and exceeds the 5dp
     * threshold, so a square card switches to detail. A drag mostly downward dismisses the dialog,
     * and an equal or tiny movement does nothing. Returning true consumes ACTION_DOWN, which is
     * what lets ACTION_UP reach this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downValueX = motionEvent.getX();
                downValueY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();

                float finalValueX = downValueX - currentX;
                float finalValueY = downValueY - currentY;

                int deviation = Utils.convertDpToPixel(5, getActivity());
                if (Math.abs(finalValueX) > Math.abs(finalValueY) && (Math.abs(finalValueX) > deviation)) {
                    if (finalValueX > 0) {
                        if (typeView == TYPE_SQUARE) {
                            onClickDetail();
                        }
                    } else if (finalValueX < 0) {
                        if (typeView == TYPE_DETAIL) {
                            onCLickSquare();
                        }
                    }
                } else if (Math.abs(finalValueX) < Math.abs(finalValueY) && (Math.abs(finalValueY) > deviation)) {
                    // A negative Y delta means the finger ended lower than it started; dismissal
                    // is refused while a layout switch is animating.
                    if (finalValueY < 0 && enableClickChangeTypeView) {
                        animationDismissDialog();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only act when they would switch to the other layout, and the guarded switch
        // methods ignore clicks during an animation.
        switch (v.getId()) {
            case R.id.id_bgr_square:
                if (typeView == TYPE_DETAIL)
                    onCLickSquare();
                break;
            case R.id.id_bgr_detail:
                if (typeView == TYPE_SQUARE)
                    onClickDetail();
                break;
            case R.id.imgClose:
                animationDismissDialog();
                break;
            case R.id.bgr_button_facebook:
                typeShare = 1;
                shareImageViaFacebook();
                break;
            case R.id.bgr_button_messenger:
                typeShare = 2;
                shareImageViaFacebook();
                break;
            case R.id.bgr_button_email:
                // Email delegates intent building to Utils, while the "more" button builds its own
                // chooser intent in onClickBtnMore.
                if (file != null) {
                    Utils.shareBitmapJPEGIntent(getActivity(), Utils.getUriFromFile(getActivity(), file));
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bgr_button_more:
                onClickBtnMore();
                break;
            default:
                break;
        }
    }

    /**
     * The Facebook app must be installed even for the Messenger path; otherwise the store page for
     * Facebook opens. With Facebook present, the file is decoded to a full bitmap, a null decode
     * shows the error toast, and typeShare picks ShareDialog or MessageDialog. Messenger's own
     * installation is checked separately before MessageDialog is used.
     */
    private void shareImageViaFacebook() {
        if (getActivity() != null) {
            boolean isFacebookAppInstalled = false;
            try {
                // getApplicationInfo throws NameNotFoundException for an absent package, so the
                // flag stays false in that case.
                getActivity().getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE_NAME, 0);
                isFacebookAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {

            }

            if(isFacebookAppInstalled){
                if (file != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if(bitmap != null) {
                        SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(sharePhoto)
                                .build();
                        if(typeShare == 1) {
                            ShareDialog shareDialog = new ShareDialog(getActivity());
                            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                        }else if(typeShare == 2) {
                            if (hasAppInstalled(getActivity(), MESSENGER_PACKAGE_NAME)) {
                                MessageDialog.show(getActivity(), content);
                            } else {
                                openAppInPlayStore(getActivity(), MESSENGER_PACKAGE_NAME);
                            }
                        }
                    }else{
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }else{
                openAppInPlayStore(getActivity(), FACEBOOK_PACKAGE_NAME);
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception is the only case that returns false.
     */
    public boolean hasAppInstalled(Context context, String packageName){
        try{
            context.getPackageManager().getPackageInfo(packageName, 0);
        }catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Tries the market: scheme first; if no activity can handle it, ActivityNotFoundException
     * triggers a fallback to the web store page for the same package id.
     */
    public void openAppInPlayStore(Context context, String packageName) {
        try {
            startViewUri(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException anfe) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private void startViewUri(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Sends the file as an image/jpeg stream through a chooser. EXTRA_EMAIL holds a single empty
     * address, and a null file or null uri shows the default error toast.
     */
    private void onClickBtnMore() {
        if (file != null) {
            Uri uri = Utils.getUriFromFile(getActivity(), file);
            if (uri != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                share.putExtra(Intent.EXTRA_STREAM, uri);
                getActivity().startActivity(Intent.createChooser(share, "Sharing Options"));
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shrinks the card back to square. SlideAnimation gets the same views as in onClickDetail,
     * with the size pairs in reverse order. The lock is taken before starting and released only in
     * onAnimationEnd, which is also where typeView becomes TYPE_SQUARE.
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
                    // Restores tab styles, fades the description out and moves roundContent back
                    // to the y saved by the last push-up.
                    tvSquare.setTextColor(Color.argb(255, 255, 255, 255));
                    lineSquare.setVisibility(View.VISIBLE);
                    tvDetail.setTextColor(Color.argb(204, 255, 255, 255));
                    animationFadeOutLine(lineDetail);
                    animationFadeInLine(lineSquare);
                    animationFadeOutLine(tvDescription);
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
     * Grows the card to the detail size. It mirrors onCLickSquare with the size pairs swapped, and
     * it fades the description in and pushes the text block up.
     */
    private void onClickDetail() {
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
                    lineSquare.setVisibility(View.INVISIBLE);
                    tvDetail.setTextColor(Color.argb(255, 255, 255, 255));
                    animationFadeOutLine(lineSquare);
                    animationFadeInLine(lineDetail);
                    animationFadeInLine(tvDescription);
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
     * Saves the current y for the later push-down, then moves roundContent up by the description
     * height plus 9dp and down by the growth (heightDetail - widthSquare). With a 300px
     * description, 9dp as 27px and a growth of 274, y changes by -300 - 27 + 274 = -53. The square
     * tab label shrinks to 70% over the same 450ms.
     */
    private void animationTextPushUp() {
        float defY = roundContent.getY();
        oldPosition = defY;
        defY = roundContent.getY() - tvDescription.getHeight() - Utils.convertDpToPixel(9, getActivity()) + (heightDetail - widthSquare);

        ObjectAnimator animatorTrY = ObjectAnimator.ofFloat(roundContent, "y", defY);
        animatorTrY.setInterpolator(new DecelerateInterpolator());
        animatorTrY.setDuration(450);
        animatorTrY.start();

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bgrTextSquare, "scaleX", 0.7f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bgrTextSquare, "scaleY", 0.7f);
        animatorX.setDuration(450);
        animatorY.setDuration(450);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Returns roundContent to the y captured by animationTextPushUp and resets the label scale,
     * reversing the push-up.
     */
    private void animationTextPushDown() {
        ObjectAnimator animatorTrY = ObjectAnimator.ofFloat(roundContent, "y", oldPosition);
        animatorTrY.setDuration(450);
        animatorTrY.setInterpolator(new DecelerateInterpolator());
        animatorTrY.start();

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bgrTextSquare, "scaleX", 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(bgrTextSquare, "scaleY", 1f);
        animatorX.setDuration(450);
        animatorY.setDuration(450);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Sets VISIBLE once the fade ends so the view stays shown after the animation finishes.
     */
    private void animationFadeInLine(final View view) {
        Animation fadeWeek = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_400);
        fadeWeek.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(fadeWeek);
    }

    /**
     * Ends with INVISIBLE rather than GONE, so the view keeps its layout space and the card does
     * not reflow.
     */
    private void animationFadeOutLine(final View view) {
        Animation fadeWeek = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_400);
        fadeWeek.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(fadeWeek);
    }

    /**
     * Starts every exit animation at once; only the close icon's fade, lasting timeAnimation,
     * triggers dismiss, so the resource-defined animations are not waited on.
     */
    private void animationDismissDialog() {
        animationDismissContent(allContent);
        animationGoneBtnAction(bgrFacebook);
        animationGoneBtnAction(bgrMessage);
        animationGoneBtnAction(bgrEmail);
        animationGoneBtnAction(bgrMore);
        animationInvisible(imgClose, timeAnimation);
    }

    private void animationDismissContent(View view) {
        final Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_zoomout_share_todayinhistory);
        view.startAnimation(animScale);
    }

    /**
     * The view stays at zero alpha through fillAfter. When the fade ends, dismiss runs, which in
     * turn calls onDismiss and the listener.
     */
    private void animationInvisible(View view, int time) {
        AlphaAnimation fadeImage = new AlphaAnimation(1.0f, 0.0f);
        fadeImage.setDuration(time);
        fadeImage.setFillAfter(true);
        view.startAnimation(fadeImage);
        fadeImage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the fab_close animation on a share button as part of the dismissal sequence.
     */
    private void animationGoneBtnAction(View view) {
        final Animation animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
        view.startAnimation(animScale);
    }
}
