/*
 * Shows one photo from a ListPhotoModel in a full-screen dialog with entry animations, and lets
 * the user share a capture of it. The caller must call setData before the dialog is shown;
 * onCreateView dismisses at once if no model was set, otherwise bindView sizes and loads the card
 * and setListen wires the buttons. A click records typeShare and routes to one of several paths:
 * the Facebook path renders the card to a bitmap with a stamp overlay and opens an SDK share or
 * message dialog, falling back to a system chooser when the app is absent. The other paths save a
 * screenshot under external storage and send it through an ACTION_SEND chooser.
 */
package com.norrolin.lichviet.homeview.photoreportage.view;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homeview.photoreportage.model.ListPhotoModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

/**
 * Buttons are routed through the single onClick below by view id rather than by separate
 * listeners.
 */
public class DialogSharePhotoReportage extends DialogFragment implements View.OnClickListener {
    /**
     * The card image; it is also the view that every share path captures, so its on-screen size
     * decides the shared image size.
     */
    private RoundedImageView roundedImageView;
    private ImageView imgClose;
    private ListPhotoModel photoModel;

    /**
     * Kept from setData and used for intents, toasts and the SDK dialogs; onCreateView falls back
     * to getActivity() when it is still null.
     */
    private Activity activity;
    private CallbackManager callbackManager;
    /**
     * Target scales for the card: animationSmaller shrinks it to 85 percent, and animationBigger
     * restores full size.
     */
    private float maxSizeImgCardX = 1f;
    private float minSizeImgCardX = 0.85f;
    private float maxSizeImgCardY = 1f;
    private float minSizeImgCardY = 0.85f;
    /**
     * Vertical shift of the card in pixels; bindView overwrites this default with 20 dp or 40 dp
     * depending on the image mode.
     */
    private float distanceTranslate = 100f;
    /**
     * Duration in milliseconds for the card animation and the close-button fade.
     */
    int timeAnimation = 300;

    /**
     * Chosen share target: 1 for the feed dialog, 2 for the message dialog, and -1 until a button
     * sets it; shareImageViaFacebook shows nothing when the value is neither 1 nor 2.
     */
    private int typeShare = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_relax, container, false);
        // Created on every view creation so onActivityResult always has a manager to forward
        // results to.
        callbackManager = CallbackManager.Factory.create();
        if (activity == null) {
            activity = getActivity();
        }
        // Without a model there is nothing to show, so the dialog closes and bindView, which reads
        // the model, is skipped.
        if (photoModel == null) {
            dismissAllowingStateLoss();
            return view;
        }
        // bindView must run before setListen because it assigns imgClose, which setListen
        // dereferences.
        bindView(view);
        // The window is laid out full screen, so the status_bar view is padded to keep content
        // below the system bar.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());

        setListen(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // From Android M the light-status-bar flag makes the bar icons dark; older versions only
        // get the full-screen and stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and enabling bar backgrounds is needed for
        // setStatusBarColor to take effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }


    /**
     * Must be called before the dialog is shown; the model drives the card layout and the image
     * URL.
     */
    public void setData(Activity activity, ListPhotoModel model) {
        this.activity = activity;
        this.photoModel = model;
    }


    private void setListen(View view) {
        imgClose.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_email).setOnClickListener(this);
    }


    private void bindView(View view) {
        roundedImageView = (RoundedImageView) view.findViewById(R.id.id_cover_relax);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
        // Mode 2 gives a 4:5 portrait card with 20 dp side margins, e.g. a 1000 px width gives
        // 1000*5/4 = 1250 px height. Any other mode gives a wide card with 10 dp margins and
        // height width*213/355, e.g. 710 px wide gives 426 px; integer division truncates.
        if(photoModel.getImageMode() == 2){
            params.width = Global.screenWidth - Utils.convertDpToPixel(40f,getActivity());
            params.height = (params.width * 5)/4;
            params.topMargin = 0;
            if (getActivity() != null && !getActivity().isFinishing()) {
                params.leftMargin = Utils.convertDpToPixel(20f,getActivity());
                params.rightMargin = Utils.convertDpToPixel(20f,getActivity());
            }

            // The shift distance follows the mode so the card moves 20 dp in portrait mode and 40
            // dp otherwise.
            distanceTranslate = Utils.convertDpToPixel(20f,activity);
        }else {
            params.width = Global.screenWidth - Utils.convertDpToPixel(20f,getActivity());
            params.height = (params.width * 213) / 355;
            if (getActivity() != null && !getActivity().isFinishing()) {
                params.topMargin = Utils.convertDpToPixel(40f,getActivity());
                params.leftMargin = Utils.convertDpToPixel(10f,getActivity());
                params.rightMargin = Utils.convertDpToPixel(10f,getActivity());
            }

            distanceTranslate = Utils.convertDpToPixel(40f,activity);
        }
        roundedImageView.setLayoutParams(params);

        if (roundedImageView != null) {
            // The model holds a path that is appended to a fixed host prefix; any loader exception
            // is printed and the card stays empty instead of crashing the dialog.
            try {
                if (ImageLoader.getInstance() != null) {
                    ImageLoader.getInstance().displayImage("http://cdn.calendar.example" + photoModel.getImageUrl()
                            , roundedImageView, Utils.optionsCoverRelax);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imgClose = (ImageView) view.findViewById(R.id.imgClose);

        // Entry animations start as soon as the view is bound: the card shrinks and slides down,
        // the three buttons play the fab_open animation, and the close icon fades in.
        animationSmaller(roundedImageView, timeAnimation);
        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_messenger:
                typeShare = 2;
                onClickBtnMessenger();
                break;
            case R.id.btn_facebook:
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_more:
                // Guarded because the capture and chooser need a live activity; the card's current
                // width and height set the capture size.
                if (activity != null && !activity.isFinishing()) {
                    if (roundedImageView != null) {
                        onClickBtnEmail(activity, roundedImageView, roundedImageView.getWidth(), roundedImageView.getHeight(), true);
                    }
                }
                break;

            case R.id.btn_email:

                // Saves a screenshot file of the card to a folder on external storage and shares
                // it as JPEG through a URI built from that file; a null file shows the default
                // error message.
                String path = Environment.getExternalStorageDirectory() + "/film_picture";
                File fileQuote = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), roundedImageView, path);
                if (fileQuote != null) {
                    Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, fileQuote));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imgClose:
                dismissAllowingStateLoss();
                break;
        }
    }


    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * Same capture-and-chooser pattern as the other paths, but it attaches a subject and a text
     * line along with the image stream.
     */
    private void onClickBtnMore() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), roundedImageView, path);
        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Share quotation");
            share.putExtra(Intent.EXTRA_TEXT, "http://publisher.example");
            share.putExtra(Intent.EXTRA_STREAM, uri);

            activity.startActivity(Intent.createChooser(share, "Share via"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures the card at the given size, then opens a chooser with a JPEG stream, a subject and
     * an HTML text line with a link; the isShowLogo argument is not passed on, and true is always
     * used.
     */
    private void onClickBtnEmail(Context context, final View view, int w, int h, boolean isShowLogo) {
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, view,
                Environment.getExternalStorageDirectory() + "/anh_danh_ngon", w, h, true);


        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            share.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar.example\">calendar.example</a>"));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(share, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnFacebook() {
        // The feed share is only tried with a network connection; otherwise a toast explains why
        // nothing happened.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Animation
     */
    private void animationSmaller(View view, int time) {
        // ViewPropertyAnimator starts on the next frame; the translation target adds the current Y
        // to distanceTranslate rather than shifting from zero.
        view.animate().scaleX(minSizeImgCardX).scaleY(minSizeImgCardY).translationY(view.getY() + distanceTranslate).setDuration(time);
    }

    private void animationBigger(View view, int time) {
        view.animate().scaleX(maxSizeImgCardX).scaleY(maxSizeImgCardY).translationY(view.getY() - distanceTranslate).setDuration(time);
    }

    /**
     * setFillAfter keeps the final alpha after the fade, and the visibility change is applied
     * right away rather than when the fade ends.
     */
    private void animationGone(View view, int time) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(time);
        fadeOut.setFillAfter(true);
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view, int time) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(time);
        fadeIn.setFillAfter(true);
        view.startAnimation(fadeIn);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    private void shareImageViaFacebook() {
        if (activity != null) {
            // Check whether the Facebook app is installed
            boolean installedFB = false;
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // leaves installedFB false.
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                installedFB = true;
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (installedFB) {
                String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(roundedImageView, path);


                // The stamp drawable is drawn onto the bottom-right of the capture with this
                // offset; if either bitmap is null the plain capture is used.
                int offsetStamp = 1;
                Bitmap stampBitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.stamp_card);
                if (bitmap != null && stampBitmap != null) {
                    bitmap = Utils.overlayBitmapToBottomRight(bitmap,stampBitmap,offsetStamp);
                }

                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(bitmap).build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    // The same photo content goes either to the feed share dialog in automatic
                    // mode or to the message dialog, chosen by the typeShare set in onClick.
                    if (typeShare == 1) {
                        ShareDialog shareDialog = new ShareDialog(activity);
                        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    } else if (typeShare == 2) {
                        MessageDialog messengerDialog = new MessageDialog(activity);
                        messengerDialog.show(content);
                    }
                } else {
                    Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without the app installed, both Facebook targets fall back to a generic system
                // chooser that captures the card with the logo.
                shareViaSystem(activity, roundedImageView, roundedImageView.getWidth(), roundedImageView
                        .getHeight(), true);
            }
        }

    }

    private void shareViaSystem(Context context, final View view, int w, int h, boolean isShowLogo) {

        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, view,
                Environment.getExternalStorageDirectory() + "/anh_danh_ngon", w, h, isShowLogo);


        if (uri != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Started from the fragment with request code 14, so the result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(Intent.createChooser(share, "Sharing Options"), 14);
        } else {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the SDK callback manager so it can see the outcome of share
        // flows started from this fragment.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

}
