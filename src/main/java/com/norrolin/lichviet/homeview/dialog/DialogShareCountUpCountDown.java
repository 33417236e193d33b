/*
 * Shows a full-screen dialog whose card holds one counted date (count-up or count-down), its title
 * and a two-digit breakdown from years down to seconds, and then shares a picture of that card.
 * setData must run before the view is created, because onCreateView binds the card from the stored
 * DemNgayData. bindView assigns imgClose before setListen attaches the click handlers. Each share
 * button stores typeShare, then checks storage permissions and either shares at once or requests
 * them, and onRequestPermissionsResult reads typeShare to resume. The Facebook and MessageDialog
 * paths share a captured bitmap with a stamp overlay, while the other paths save a screenshot and
 * send it through an ACTION_SEND chooser.
 */
package com.norrolin.lichviet.homeview.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

/**
 * DialogFragment that is also the click listener for its close view and its four share buttons,
 * choosing the action by view id.
 */
public class DialogShareCountUpCountDown extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DemNgayData demNgayData;
    private ImageView imgClose;
    private CardView rootView;
    /**
     * Scale targets for the card: animationSmaller shrinks it to 0.85 of its width and 0.9 of its
     * height, and animationBigger brings it back to 1.
     */
    private float maxSizeImgCardX = 1;
    private float minSizeImgCardX = 0.85f;

    private float maxSizeImgCardY = 1;
    private float minSizeImgCardY = 0.9f;
    /**
     * Vertical offset for the card animations; onCreateView replaces the 100 default with 40 dp in
     * pixels before any animation starts.
     */
    private float distanceTranslate = 100;
    /**
     * Duration in milliseconds shared by the card shrink and the close-button fade-in.
     */
    int timeAnimation = 300;
    /**
     * Created in onCreateView and given every activity result, so dialogs from the Facebook share
     * SDK can deliver their callbacks.
     */
    private CallbackManager callbackManager;
    // 1 = Facebook, 2 = Messenger, 3 = more (e-mail), 4 = the e-mail button
    private int typeShare = -1;
    /**
     * Reference time for the breakdown in bindView; it is created once with the fragment, so every
     * bind measures against the same value.
     */
    private DateTime dateTimeNow = new DateTime();

    /**
     * Lets the dialog window draw edge to edge under a transparent status bar; from API 23 the
     * light-status-bar flag is added as well.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Translucent status has to be cleared and system-bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour lookup needs a live activity, so it is skipped while the host is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_share_countupcountdown, container, false);
        // Set before bindView starts the shrink animation, so the card moves by 40 dp converted
        // for this screen; the fallback to getActivity covers a missing setData call.
        distanceTranslate = com.norrolin.lichviet.util.Utils.convertDpToPixel(40, activity != null ? activity : getActivity());
        callbackManager = CallbackManager.Factory.create();
        // Fills the field from the host only when setData gave none, so the later toasts and
        // intents have an activity to use.
        if (activity == null) activity = getActivity();
        bindView(mView, demNgayData);
        com.norrolin.lichviet.util.Utils.setPaddingStatusBarRel(mView.findViewById(R.id.status_bar), getActivity());
        setListen(mView);
        return mView;
    }

    /**
     * Stores what onCreateView reads, so it has to run before the dialog is shown; a call after
     * that does not refresh the card.
     */
    public void setData(Activity activity, DemNgayData demNgayData) {
        this.activity = activity;
        this.demNgayData = demNgayData;
    }

    /**
     * Runs after bindView because imgClose is assigned there; called earlier, it would dereference
     * a null field.
     */
    private void setListen(View mView) {
        imgClose.setOnClickListener(this);
        mView.findViewById(R.id.btn_facebook).setOnClickListener(this);
        mView.findViewById(R.id.btn_messenger).setOnClickListener(this);
        mView.findViewById(R.id.btn_more).setOnClickListener(this);
        mView.findViewById(R.id.btn_email).setOnClickListener(this);
    }

    /**
     * Fills the card from demNgayData, starts the entry animations and sizes the background to the
     * card. Every data section is guarded by a null check on demNgayData, so without data the
     * layout keeps its own texts.
     */
    private void bindView(View view, DemNgayData demNgayData) {
        ImageView bottomBgr = (ImageView) view.findViewById(R.id.id_img_bgr);
        TextView tv_title = (TextView) view.findViewById(R.id.id_title_cc);
        ImageView imgType = (ImageView) view.findViewById(R.id.id_img_type);
        TextView timeCount = (TextView) view.findViewById(R.id.id_time_cc);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
        TextView tv_second_number = (TextView) view.findViewById(R.id.tv_second_number);
        TextView tv_minute = (TextView) view.findViewById(R.id.tv_minute);
        TextView tv_minute_number = (TextView) view.findViewById(R.id.tv_minute_number);
        TextView tv_hour = (TextView) view.findViewById(R.id.tv_hour);
        TextView tv_hour_number = (TextView) view.findViewById(R.id.tv_hour_number);
        TextView tv_Date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_Date_number = (TextView) view.findViewById(R.id.tv_date_number);
        TextView tv_Month = (TextView) view.findViewById(R.id.tv_month);
        TextView tv_Month_number = (TextView) view.findViewById(R.id.tv_month_number);
        TextView tv_Year = (TextView) view.findViewById(R.id.tv_year);
        TextView tv_Year_number = (TextView) view.findViewById(R.id.tv_year_number);

        // Fonts are applied only once the shared typefaces are loaded, and each view is
        // null-checked so a missing id leaves the others styled.
        if (Global.tfHeader != null) {
            if (tv_title != null) {
                tv_title.setTypeface(Global.tfHeader);
            }
            if (tv_Month != null) {
                tv_Month.setTypeface(Global.tfHeader);
            }
            if (tv_Month_number != null) {
                tv_Month_number.setTypeface(Global.tfHeader);
            }
            if (tv_Date_number != null) {
                tv_Date_number.setTypeface(Global.tfHeader);
            }

            if (tv_Date != null) {
                tv_Date.setTypeface(Global.tfHeader);
            }
            if (tv_Year_number != null) {
                tv_Year_number.setTypeface(Global.tfHeader);
            }

            if (tv_Year != null) {
                tv_Year.setTypeface(Global.tfHeader);
            }
            if (tv_hour_number != null) {
                tv_hour_number.setTypeface(Global.tfHeader);
            }
            if (tv_hour != null) {
                tv_hour.setTypeface(Global.tfHeader);
            }

            if (tv_minute_number != null) {
                tv_minute_number.setTypeface(Global.tfHeader);
            }
            if (tv_minute != null) {
                tv_minute.setTypeface(Global.tfHeader);
            }

            if (tv_second_number != null) {
                tv_second_number.setTypeface(Global.tfHeader);
            }
            if (tv_second != null) {
                tv_second.setTypeface(Global.tfHeader);
            }
        }
        if (Global.tfMedium != null && timeCount != null) {
            timeCount.setTypeface(Global.tfMedium);
        }

        if (demNgayData != null) {
            // Uses a background chosen by type, or bgr_dxn when the lookup returns 0.
            int res = Utils.getResourceBgrDxnHome(demNgayData.getTypeId());
            if (res != 0) {
                bottomBgr.setImageResource(res);
            } else {
                bottomBgr.setImageResource(R.drawable.bgr_dxn);
            }
        }

        if (demNgayData != null) {
            // For types 5 and 13 the title is rebuilt: the phrase is removed in either
            // capitalisation and a fixed uppercase prefix chosen by getNguocxuoi is put in front.
            // For example, "Sinh nhật của An" with getNguocxuoi 2 becomes "SINH NHẬT CỦA AN".
            if (demNgayData.getTypeId() == 5 || demNgayData.getTypeId() == 13) {
                String temp = demNgayData.getTitle();
                if (temp.contains("Sinh nhật của") || temp.contains("sinh nhật của")) {
                    temp = temp.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
                }
                if (demNgayData.getNguocxuoi() == 2) {
                    temp = "SINH NHẬT CỦA " + temp.toUpperCase();
                } else {
                    temp = "CUỘC ĐỜI CỦA " + temp.toUpperCase();
                }
                tv_title.setText(temp);
            } else {
                // Other types show the title uppercased; an empty title leaves the layout text as
                // it is.
                if (!TextUtils.isEmpty(demNgayData.getTitle())) {
                    String title = demNgayData.getTitle();
                    title = title.toUpperCase();
                    tv_title.setText(title);
                }
            }
        }


        if (demNgayData != null) {
            // The date line uses the list form when an in-list date exists, and the title form
            // otherwise.
            if (demNgayData.getDateTimeInList() != null) {
                timeCount.setText(demNgayData.toDateStringInList());
            } else {
                timeCount.setText(demNgayData.toDateTitleString());
            }
        }


        if (demNgayData != null) {
            if (demNgayData.check == 1) {
                DateTime tempMilisecond = new DateTime(0, 0, 0, 0, 0, 0);
                tempMilisecond.setTotalSecond(0);

            } else if (demNgayData.check == -1) {
                DateTime tempMilisecond = new DateTime(0, 0, 0, 0, 0, 0);
                tempMilisecond.setTotalSecond(0);
            } else {
                // getNguocxuoi 2 counts down from now to the target, and any other value counts up
                // from the target to now. minusDateTime gives the split fields, and the total
                // seconds are set separately; a negative total (a passed countdown, or a count-up
                // target still in the future) turns every field to zero through setZero.
                DateTime dateTime = demNgayData.getDateTime();
                if (demNgayData.getNguocxuoi() == 2) {
                    imgType.setImageResource(R.drawable.icon_count_down);
                    DateTime tempMilisecond = dateTime.minusDateTime(dateTimeNow);
                    tempMilisecond.setTotalSecond(dateTime.getSecondBetwen2Day(dateTimeNow));
                    if (tempMilisecond.getTotalSecond() < 0) {
                        tempMilisecond.setZero();
                    }

                    // Each field is printed as tens then units, so 7 gives "0"+"7" = "07", and 123
                    // gives "12"+"3" = "123".
                    tv_Year_number.setText(tempMilisecond.getYear() / 10 + "" + tempMilisecond.getYear() % 10);
                    tv_Month_number.setText(tempMilisecond.getMonth() / 10 + "" + tempMilisecond.getMonth() % 10);
                    tv_Date_number.setText(tempMilisecond.getDay() / 10 + "" + tempMilisecond.getDay() % 10);
                    tv_hour_number.setText(tempMilisecond.getHour() / 10 + "" + tempMilisecond.getHour() % 10);
                    tv_minute_number.setText(tempMilisecond.getMinute() / 10 + "" + tempMilisecond.getMinute() % 10);
                    tv_second_number.setText(tempMilisecond.getSecond() / 10 + "" + tempMilisecond.getSecond() % 10);
                } else {
                    imgType.setImageResource(R.drawable.icon_count_up);
                    // Same breakdown as the countdown branch, with the operands swapped so that a
                    // target in the past gives positive values.
                    DateTime tempMilisecond = dateTimeNow.minusDateTime(dateTime);
                    tempMilisecond.setTotalSecond(dateTimeNow.getSecondBetwen2Day(dateTime));
                    if (tempMilisecond.getTotalSecond() < 0) {
                        tempMilisecond.setZero();
                    }
                    //Start set text year month day hour minute seconds

                    tv_Year_number.setText(tempMilisecond.getYear() / 10 + "" + tempMilisecond.getYear() % 10);
                    tv_Month_number.setText(tempMilisecond.getMonth() / 10 + "" + tempMilisecond.getMonth() % 10);
                    tv_Date_number.setText(tempMilisecond.getDay() / 10 + "" + tempMilisecond.getDay() % 10);
                    tv_hour_number.setText(tempMilisecond.getHour() / 10 + "" + tempMilisecond.getHour() % 10);
                    tv_minute_number.setText(tempMilisecond.getMinute() / 10 + "" + tempMilisecond.getMinute() % 10);
                    tv_second_number.setText(tempMilisecond.getSecond() / 10 + "" + tempMilisecond.getSecond() % 10);
                }
                //End set text year month day hour minute seconds
            }

        }
        // Assigned only here, after the data binding; setListen, onClick and the share methods
        // rely on these fields, and rootView is the screenshot source.
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        rootView = (CardView) view.findViewById(R.id.id_cardview_countupcountdown);
        // Entry animation: the card shrinks and moves down and the close button fades in over
        // timeAnimation, while three share buttons play fab_open with its own timing.
        animationSmaller(view.findViewById(R.id.id_cardview_countupcountdown), timeAnimation);
        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);
        // getHeight is 0 before the first layout pass, so the background is stretched to the
        // card's height inside a global-layout callback.
        if (rootView != null) {
            final ImageView finalbottom = bottomBgr;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the callback resizes only on the first layout; a height
                    // of 0 leaves the layout params unchanged.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = rootView.getHeight(); //height is ready
                    if (height > 0) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) finalbottom.getLayoutParams();
                        lp.height = height;
                        finalbottom.setLayoutParams(lp);
                    }

                }
            });

        }
    }


    /**
     * Each share button stores typeShare before the permission check so a later permission result
     * can resume the same action. Both read and write storage must be granted; if either is
     * missing, both are requested with the STORAGE code and nothing is shared until the result
     * arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                DialogShareCountUpCountDown.this.dismissAllowingStateLoss();
                break;
            case R.id.btn_facebook:
                typeShare = 1;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                } else {
                    onClickBtnFacebook();
                }
                break;
            case R.id.btn_messenger:
                typeShare = 2;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                } else {
                    onClickBtnMessenger();
                }
                break;
            // btn_more sets typeShare 3 and runs onClickBtnEmail, so it sends an image with an
            // e-mail subject and text.
            case R.id.btn_more:
                typeShare = 3;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                } else {
                    onClickBtnEmail();
                }
                break;
            // Unlike the other buttons, this one shares a saved file through shareBitmapJPEGIntent
            // with a Uri from getUriFromFile; the break inside the permission branch stops here
            // until the result comes back.
            case R.id.btn_email:
                typeShare = 4;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                    break;
                }
                // The screenshot is written under "film_picture". A null file shows the default
                // error toast.
                String root = Environment.getExternalStorageDirectory() + "/film_picture";

                File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), rootView, root);
                if (file != null) {
                    Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Uses the same capture path as Facebook, where typeShare 2 makes shareImageViaFacebook open
     * MessageDialog; no connectivity check is made on this path.
     */
    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * Saves a screenshot of the card under anh_danh_ngon and offers it as a generic image through
     * a chooser with a subject and text; a null Uri shows a toast instead.
     */
    private void onClickBtnMore() {
        String root = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri temp = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), rootView, root);
        if (temp != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share quotation");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://publisher.example");
            shareIntent.putExtra(Intent.EXTRA_STREAM, temp);
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the card under anh_danh_ngon and, when a Uri comes back, opens a chooser for a JPEG
     * stream with a subject and HTML text. The recipient array holds a single empty string.
     */
    private void onClickBtnEmail() {
        String root = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri temp = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), rootView, root);
        if (temp != null) {
            String mailto = "";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar.example\">calendar.example</a>"));
            shareIntent.putExtra(Intent.EXTRA_STREAM, temp);
            activity.startActivity(Intent.createChooser(shareIntent, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the Facebook path checks connectivity first; when offline it shows a toast and captures
     * nothing.
     */
    private void onClickBtnFacebook() {
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The translation target is the view's current y plus the offset, so the result depends on
     * where the card is when this is called; the animation starts on the next frame.
     */
    private void animationSmaller(View view, int duration) {
        view.animate().scaleX(minSizeImgCardX).scaleY(minSizeImgCardY).translationY(view.getY() + distanceTranslate).setDuration(duration);
    }

    /**
     * Reverse of animationSmaller: full scale and a shift up by the same offset.
     */
    private void animationBigger(View view, int duration) {
        view.animate().scaleX(maxSizeImgCardX).scaleY(maxSizeImgCardY).translationY(view.getY() - distanceTranslate).setDuration(duration);
    }

    /**
     * Fades the view out over duration and marks it GONE in the same call; setFillAfter keeps the
     * final alpha once the animation ends.
     */
    private void animationGone(View view, int duration) {
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(duration);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);
        view.setVisibility(View.GONE);
    }

    /**
     * Fades the view in over duration and sets it VISIBLE in the same call, so it takes part in
     * layout while it fades.
     */
    private void animationVisible(View view, int duration) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(duration);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the fab_open resource animation on a share button, loaded with the activity as the
     * context.
     */
    private void animationBtnAction(View view) {

        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    /**
     * Does nothing without an activity. The package check asks the package manager; a
     * NameNotFoundException leaves the flag false, and the system chooser is then used instead.
     */
    private void shareImageViaFacebook() {
        if (activity != null) {
            boolean isFacebookIntstalled = false;
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                isFacebookIntstalled = true;
            } catch (PackageManager.NameNotFoundException e) {

            }

            if (isFacebookIntstalled) {
                String root = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                // Captures the card as a bitmap. stamp_card is drawn into the bottom-right corner
                // only when both bitmaps exist; otherwise the plain capture is shared.
                Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(rootView, root);

                Bitmap bitmap1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_card);
                if (bitmap != null && bitmap1 != null) {
                    bitmap = Utils.overlayBitmapToBottomRight(bitmap, bitmap1, 0);
                }


                if (bitmap != null) {
                    SharePhoto sharePhoto = new SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build();

                    SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                            .addPhoto(sharePhoto)
                            .build();
                    // typeShare 1 opens ShareDialog in automatic mode and 2 opens MessageDialog;
                    // any other value builds the content but shows no dialog.
                    if (typeShare == 1)
                        new ShareDialog(activity).show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
                    else if (typeShare == 2) {
                        MessageDialog.show(activity, sharePhotoContent);
                    }
                } else {
                    Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The fallback passes the card's current size as the limits and true for the logo
                // flag.
                shareViaSystem(activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
            }
        }
    }

    /**
     * Saves the card with takeScreenShotGiftToSave within maxWidth by maxHeight, with or without
     * the logo, then starts the JPEG chooser from this fragment with request code 14, so the
     * result comes back to onActivityResult here.
     */
    private void shareViaSystem(Context ct, View rootView, int maxWidth, int maxHeight, boolean
            containtLogo) {
        String root = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri temp = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(ct, rootView, root, maxWidth, maxHeight, containtLogo);
        if (temp != null) {
            String mailto = "";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            shareIntent.putExtra(Intent.EXTRA_STREAM, temp);
            startActivityForResult(Intent.createChooser(shareIntent, "Sharing Options"), 14);
        } else {
            Toast.makeText(ct, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards every result to the callback manager; the null check covers results that arrive
     * before onCreateView has created it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Only the first result (read storage) is checked, and for the e-mail button the second as
     * well. A denial resumes nothing, and typeShare selects which action continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            // Only a granted first result resumes anything. Case 3 maps to onClickBtnEmail, just
            // as the btn_more click does.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (typeShare) {
                    case 1:
                        onClickBtnFacebook();
                        break;
                    case 2:
                        onClickBtnMessenger();
                        break;
                    case 3:
                        onClickBtnEmail();
                        break;
                    case 4:
                        // The e-mail button checks both permissions again, so it is resumed only
                        // when both were granted; otherwise it would ask again without end.
                        if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            onClick(getView().findViewById(R.id.btn_email));
                        }
                        break;
                }
            }
        }
    }
}
