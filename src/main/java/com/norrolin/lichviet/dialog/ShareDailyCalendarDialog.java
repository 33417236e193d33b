/*
 * Shows a full-screen preview of a calendar image and shares a screenshot of it through the
 * Facebook SDK share or message dialogs, an email-style chooser or a plain system share intent.
 * The caller passes the image through setData before the view is built. onCreateView then binds it
 * to the cover, starts the entrance animations and wires the buttons. onClick records which
 * Facebook target was picked in typeShare before calling shareImageViaFacebook. Share results come
 * back through onActivityResult, which forwards them to the Facebook callback manager.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

public class ShareDailyCalendarDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Scale targets for the card: animationSmaller shrinks it to 0.75 and animationBigger restores
     * 1, so a 400 px wide card ends at 300 px after the entrance animation.
     */
    private final float maxSizeImgCardX = 1;
    private final float minSizeImgCardX = (float) 0.75;
    private final float maxSizeImgCardY = 1;
    private final float minSizeImgCardY = (float) 0.75;
    /**
     * The default of 100 is replaced in onCreateView by 40 dp converted to pixels, so it is only
     * meaningful after the view is created.
     */
    private float distanceTranslate = 100;
    int timeAnimation = 300;
    private ImageView imgCover;
    private ImageView imgClose;
    Bitmap bitmap;
    private CallbackManager callbackManager;
    /**
     * onClick sets this before calling shareImageViaFacebook: 1 picks the feed ShareDialog and 2
     * picks MessageDialog. While it is still -1, a photo is built but no dialog is shown.
     */
    private int typeShare = -1;
    /**
     * Cached host activity, used by the share and toast paths; an activity set earlier is kept
     * rather than replaced.
     */
    private Activity activity;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_daily_calendar, container, false);
        // A new callback manager is created for each view; onActivityResult skips forwarding while
        // this is still null.
        callbackManager = CallbackManager.Factory.create();
        if (activity == null) {
            activity = getActivity();
        }
        // Converting from dp makes the offset used by animationBigger scale with screen density.
        distanceTranslate = Utils.convertDpToPixel(40, activity);

        // setData must be called before the view is created, otherwise bitmap is still null and
        // the cover shows no image.
        bindView(view, bitmap);
        setListen(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets content extend behind the status bar and has the window draw the bar background.
        // The colour is set to black only while the activity exists and is not finishing.
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing())
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    /**
     * Stores the reference only; it is shown the next time onCreateView runs.
     */
    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private void setListen(View view) {
        imgClose.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_messenger).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_email).setOnClickListener(this);
    }

    private void bindView(View view, Bitmap bitmap) {
        imgCover = view.findViewById(R.id.img_cover);
        imgCover.setImageBitmap(bitmap);
        imgClose = view.findViewById(R.id.imgClose);
        View status_bar = view.findViewById(R.id.status_bar);
        status_bar.setBackgroundResource(R.color.background_change_day);
        // Pads the status bar placeholder so the layout starts below the real status bar now that
        // content is drawn full screen.
        Utils.setPaddingStatusBarRel(status_bar, getActivity());


        // Entrance sequence: the card shrinks to 0.75 over 300 ms, three buttons play the fab_open
        // animation, and the close icon fades in over the same 300 ms.
        animationSmaller(view.findViewById(R.id.imgCard), timeAnimation);
        animationBtnAction(view.findViewById(R.id.btn_facebook));

        animationBtnAction(view.findViewById(R.id.btn_more));

        animationBtnAction(view.findViewById(R.id.btn_email));
        animationVisible(imgClose, timeAnimation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                // The state-loss variant lets the dialog close even if the host has already saved
                // its state, where plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_messenger:
                // typeShare must be set before the call, because shareImageViaFacebook reads it to
                // choose which dialog to show.
                typeShare = 2;
                onClickBtnMessenger();
                break;

            case R.id.btn_facebook:
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_more:
                // The more button leads to the email-style chooser in onClickBtnEmail.
                onClickBtnEmail();
                break;
            case R.id.btn_email:
                // Saves a screenshot of the cover as a file under film_picture on external storage
                // and shares its content URI. A null file shows the default error toast instead.
                String path = Environment.getExternalStorageDirectory() + "/film_picture";
                File imgFile = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), imgCover, path);
                if (imgFile != null) {
                    com.norrolin.lichviet.util.Utils.shareBitmapJPEGIntent(activity, com.norrolin.lichviet.util.Utils.getUriFromFile(activity, imgFile));
                } else
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook(getContext());
    }

    /**
     * Saves a cover screenshot and sends it as image/jpeg with a subject and an HTML link body.
     * The chooser is started from the activity, so its result does not return to this fragment.
     */
    private void onClickBtnEmail() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri saleDayUri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), imgCover, path);

        if (saleDayUri != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{""});
            emailIntent
                    .putExtra(android.content.Intent.EXTRA_SUBJECT, "Gửi tặng");
            emailIntent
                    .putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, saleDayUri);
            activity.startActivity(Intent.createChooser(emailIntent, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }


    private void onClickBtnFacebook() {
        // The network check applies only to this button; the Messenger path goes straight to
        // shareImageViaFacebook.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook(getContext());
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    //Hiệu ứng đi từ 1 -> 0,75
    private void animationSmaller(View view, int timeAnimation) {
        // No start() call is needed, because a ViewPropertyAnimator begins on its own at the next
        // frame.
        view.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .setDuration(timeAnimation);


    }

    /**
     * translationY is absolute, not relative: with getY() at 500 and distanceTranslate at 80, the
     * view animates to a translation of 420.
     */
    private void animationBigger(View view, int timeAnimation) {
        view.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(timeAnimation);
    }

    private void animationGone(View view, int timeAnimation) {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(timeAnimation);
        // fillAfter keeps the final alpha after the animation ends; the visibility change itself
        // is applied at once.
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view, int timeAnimation) {
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(timeAnimation);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }


    private void animationBtnAction(View view) {
        // The animation resource is loaded again on each call, so every button gets its own
        // Animation instance.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fab_open);
        view.startAnimation(animation);
    }

    private void shareImageViaFacebook(Context mContext) {

        // Nothing happens when no activity is cached.
        if (activity != null) {
            boolean installed;
            try {
                // Detects the installed app by package name: getApplicationInfo throws
                // NameNotFoundException when it is absent, which selects the system share
                // fallback.
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                Bitmap b = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(imgCover, path);
                // If the stamp fails to decode, the screenshot is still shared, just without the
                // stamp.
                Bitmap immuneBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.stamp_card);

                if (b != null && immuneBitmap != null) {

                    // Draws the stamp at the top-right corner of the screenshot with an offset of
                    // 0 and replaces b with the result.
                    b = Utils.overlayBitmapToTopRight(mContext, b, immuneBitmap, 0);
                }
                if (b != null) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(b)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    if (typeShare == 1) {
                        ShareDialog shareDialog = new ShareDialog(activity);

                        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    } else if (typeShare == 2) {
                        MessageDialog.show(activity, content);
                    }
                } else {
                    Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Uses the cover's current laid-out size; both values are 0 if the view has not
                // been measured yet.
                shareViaSystem(activity, imgCover, imgCover.getWidth(), imgCover.getHeight(), true);
            }
        }
    }

    private void shareViaSystem(Context context, View v, int width, int height, boolean isView) {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        // Returns the saved image's URI, or null on failure, which leads to the error toast.
        Uri saleDayUri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, v, path, width, height, isView);

        if (saleDayUri != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_STREAM, saleDayUri);

            // Started through the fragment with request code 14, so the result is delivered to
            // this fragment's onActivityResult.
            startActivityForResult(Intent.createChooser(emailIntent, "Sharing Options"), 14);
        } else {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands every result to the Facebook callback manager so SDK dialogs can finish their
        // flow.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
