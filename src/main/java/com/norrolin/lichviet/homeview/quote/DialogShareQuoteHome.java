/*
 * Shows a quote's text and author on a card in a full-screen dialog and lets the user share an
 * image captured from that card. setData supplies the host activity and quote before onCreateView,
 * where bindView sizes the card, fills its text and starts the entry animations. Each share button
 * stores its choice in typeShare and checks storage read and write access; if either is missing it
 * requests both, and onRequestPermissionsResult replays the stored choice once access is granted.
 * Facebook and Messenger send a stamped bitmap through the Facebook share dialogs when that
 * package is installed; the other paths save a capture to external storage and pass its Uri to a
 * system chooser.
 */
package com.norrolin.lichviet.homeview.quote;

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
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

public class DialogShareQuoteHome extends DialogFragment implements View.OnClickListener {

    /**
     * Host used for toasts, intents and package lookups; set by setData, or filled from
     * getActivity() in onCreateView when setData was not called.
     */
    private Activity activity;
    private QuotionModel quotionModel;
    private RoundedImageView roundedImageView;
    private ImageView imgClose;
    private RelativeLayout rootView;
    /**
     * Scale targets for the card: animationSmaller shrinks it to the 0.85 minimums and
     * animationBigger returns it to the 1.0 full size.
     */
    private float maxSizeImgCardX = 1.0f;
    private float minSizeImgCardX = 0.85f;
    private float maxSizeImgCardY = 1.0f;
    private float minSizeImgCardY = 0.85f;
    /**
     * The default of 100 is replaced in onCreateView by 40 dp converted to pixels, so the card's
     * vertical shift scales with screen density.
     */
    private float distanceTranslate = 100;
    /**
     * Duration in milliseconds shared by the card shrink and the close button fade-in.
     */
    int timeAnimation = 300;

    public DialogShareQuoteHome() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The window is laid out under the status bar; from API 23 the light-status-bar flag also
        // switches the status bar icons to a dark colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent flag cleared, for
        // setStatusBarColor to take effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is resolved only while the activity is alive, because ContextCompat.getColor
        // needs a valid context.
        if (getActivity() != null && !getActivity().isFinishing())
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_share_quote_home, container, false);
        distanceTranslate = Utils.convertDpToPixel(40, getActivity());
        // The callback manager exists only after the view is created; onActivityResult checks it
        // for null for that reason.
        callbackManager = CallbackManager.Factory.create();
        if (activity == null) {
            activity = getActivity();
        }
        bindView(view);
        // Pads the status bar placeholder, since the fullscreen layout flag would otherwise put
        // the content under the status bar.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        setListen(view);
        return view;
    }

    /**
     * Should be called before the view is created, so that bindView can show the quote.
     */
    public void setData(Activity activity, QuotionModel quotionModel) {
        this.activity = activity;
        this.quotionModel = quotionModel;
    }


    private void setListen(View view) {
        imgClose.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_messenger).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_email).setOnClickListener(this);
    }


    private void bindView(View view) {
        // Card keeps the 1065x822 aspect ratio of the quote background
        rootView = view.findViewById(R.id.id_root_view);
        // The cast requires the card's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Multiplying before dividing keeps precision: a 1080 px screen with a 60 px margin (20 dp
        // at density 3) gives 1020 * 822 / 1065 = 787 px, whereas 1020 / 1065 would truncate to 0.
        layoutParams.height = (Global.screenWidth - Utils.convertDpToPixel(20, getActivity())) * 822 / 1065;
        rootView.setLayoutParams(layoutParams);
        roundedImageView = view.findViewById(R.id.id_bgr_quotation);
        RelativeLayout.LayoutParams layoutParamsBgr = (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
        // The background image gets the same width and derived height as the root, so it fills the
        // card exactly.
        layoutParamsBgr.width = Global.screenWidth - Utils.convertDpToPixel(20, getActivity());
        layoutParamsBgr.height = layoutParamsBgr.width * 822 / 1065;
        roundedImageView.setLayoutParams(layoutParamsBgr);
        imgClose = view.findViewById(R.id.imgClose);
        TextView tvContentQuote = view.findViewById(R.id.id_content_quote);
        TextView tvAuthor = view.findViewById(R.id.id_author_quote);

        if (Global.tfMedium != null) {

            if (tvContentQuote != null) tvContentQuote.setTypeface(Global.tfMedium);
            if (tvAuthor != null) tvAuthor.setTypeface(Global.tfMedium);
            if (tvAuthor != null) tvAuthor.setTypeface(Global.tfMedium);
        }
        // Empty or null content leaves whatever text the layout defines; otherwise the content is
        // shown wrapped in double quotes.
        if (tvContentQuote != null && quotionModel != null && !TextUtils.isEmpty(quotionModel.getContent())) {
            tvContentQuote.setText("\"" + quotionModel.getContent() + "\"");
        }
        if (tvAuthor != null && quotionModel != null && !TextUtils.isEmpty(quotionModel.getAuthor())) {
            // toUpperCase uses the device's default locale.
            tvAuthor.setText(quotionModel.getAuthor().toUpperCase());
        }

        // The shrink target is worked out from the card's position at this moment, before layout,
        // and the view animator starts on the next frame without an explicit start call.
        animationSmaller(rootView, timeAnimation);

        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));

        animationVisible(imgClose, timeAnimation);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                // Allowing state loss avoids an IllegalStateException when the close button is
                // tapped after the host has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_facebook:
                // typeShare is set before the permission check so that the permission callback can
                // repeat this same action.
                typeShare = 1;
                // Both storage permissions must be granted; if either is missing, both are
                // requested together under the shared STORAGE request code.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnFacebook();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            case R.id.btn_messenger:
                typeShare = 2;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnMessenger();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            case R.id.btn_more:
                // The card must exist and the activity must still be running, because this path
                // reads the card's measured size for the capture.
                if (activity != null && !activity.isFinishing() && rootView != null) {
                    typeShare = 3;
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The card's current laid-out width and height set the size of the
                        // captured image.
                        onClickBtnEmail(activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
                    } else {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                    }
                }
                break;
            case R.id.btn_email:
                // A null file means the capture failed and shows the default error.
                typeShare = 4;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    shareScreenshotFile();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
        }
    }

    private void shareScreenshotFile() {
        // The capture is written under a film_picture folder at the root of external storage; a
        // null file from the capture helper leads to the error toast.
        String dirImg = Environment.getExternalStorageDirectory() + "/film_picture";
        File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), rootView, dirImg);
        if (file != null) {
            Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    private void onClickBtnMore() {
        // Saves a capture of the card under the anh_danh_ngon folder, then offers it with a
        // subject and text through a generic image chooser; a null Uri shows an error toast.
        String dirImg = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uriImg = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), rootView, dirImg);
        if (uriImg != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Share quotation");
            share.putExtra(Intent.EXTRA_TEXT, "http://studio.example");
            share.putExtra(Intent.EXTRA_STREAM, uriImg);
            activity.startActivity(Intent.createChooser(share, "Share via"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves a capture of shareView at the given width and height, then opens a JPEG send chooser
     * with a subject, an HTML link in the body and one blank recipient, so mail apps open with the
     * To field empty.
     */
    private void onClickBtnEmail(Context context, View shareView, int width, int height, boolean isAnim) {
        String dirImg = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uriImg = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, shareView, dirImg, width, height, true);

        if (uriImg != null) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("image/jpeg");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            email.putExtra(
                    Intent.EXTRA_TEXT,
                    Html.fromHtml("Gửi từ "
                            + "<a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
            email.putExtra(Intent.EXTRA_STREAM, uriImg);
            activity.startActivity(Intent.createChooser(email, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }

    }

    private void onClickBtnFacebook() {
        // Only the Facebook button checks connectivity; the Messenger path calls
        // shareImageViaFacebook directly.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shrinks the view to the minimum scale and shifts it down by distanceTranslate from its
     * current Y position over the given duration.
     */
    private void animationSmaller(View view, int durationTime) {
        view.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(view.getY() + distanceTranslate)
                .setDuration(durationTime);
    }

    /**
     * Restores the view to full scale and shifts it up by distanceTranslate from its current Y
     * position over the given duration.
     */
    private void animationBigger(View view, int durationTime) {
        view.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(durationTime);
    }

    /**
     * Visibility becomes GONE at once while the fade-out is attached; fillAfter keeps the final
     * alpha once the animation ends.
     */
    private void animationGone(View view, int durationTime) {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(durationTime);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * The view becomes VISIBLE at once and fades in from fully transparent; fillAfter holds the
     * opaque end state.
     */
    private void animationVisible(View view, int durationTime) {
        AlphaAnimation anim1 = new AlphaAnimation(0f, 1f);
        anim1.setDuration(durationTime);
        anim1.setFillAfter(true);
        view.startAnimation(anim1);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(View view) {
        // Plays the fab_open animation resource, loaded through the host activity.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    /**
     * Created in onCreateView; onActivityResult passes every activity result to it.
     */
    private CallbackManager callbackManager;

    private void shareImageViaFacebook() {
        if (activity != null) {
            boolean installed = false;
            // getApplicationInfo throws NameNotFoundException when the package is absent, so
            // installed stays false and the system chooser is used.
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (installed) {
                String dirImg = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                // The card is captured as a bitmap; if the capture fails, the null bitmap leads to
                // the error toast below.
                Bitmap bmSave = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(rootView, dirImg);
                Bitmap bmStamp =
                        BitmapFactory.decodeResource(
                                getActivity().getResources(), R.drawable.stamp_card);
                // The stamp is drawn into the bottom-right corner only when both bitmaps exist; if
                // the stamp fails to decode, the capture is shared without it.
                if (bmSave != null && bmStamp != null) {
                    bmSave =
                            Utils.overlayBitmapToBottomRight(
                                    bmSave, bmStamp, 0);
                }
                if (bmSave != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bmSave).build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    // typeShare picks the dialog: 1 opens the Facebook share dialog in automatic
                    // mode, 2 the Messenger dialog; no other value reaches this method.
                    if (typeShare == 1) {
                        new ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC);
                    } else if (typeShare == 2) {
                        MessageDialog.show(activity, content);
                    }
                } else {
                    Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without the package, the card is shared through the system chooser at its
                // current measured size.
                shareViaSystem(activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
            }
        }
    }

    private void shareViaSystem(Context context, View shareView, int width, int height, boolean isAnim) {
        String dirImg = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        // Unlike onClickBtnEmail, this forwards the caller's isAnim flag to the capture helper.
        Uri uriImg = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, shareView, dirImg, width, height, isAnim);

        if (uriImg != null) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("image/jpeg");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_STREAM, uriImg);
            // Launched for a result with request code 14, so the chooser's result comes back
            // through this fragment's onActivityResult.
            startActivityForResult(Intent.createChooser(email, "Sharing Options"), 14);
        } else {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (callbackManager != null) {
            // Forwarding lets the Facebook SDK finish any share flow it started and see its own
            // request codes.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Remembers which share button was tapped (1 Facebook, 2 Messenger, 3 the button wired to
     * btn_more, 4 email, -1 none) so that onRequestPermissionsResult can replay the same action once
     * storage access is granted.
     */
    private int typeShare = -1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it comes first
        // in every request array built here.
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue() && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (typeShare) {
                case 1:
                    onClickBtnFacebook();
                    break;
                case 2:
                    onClickBtnMessenger();
                    break;
                case 3:
                    // The replay for button 3 skips the activity and card checks made in onClick,
                    // so it relies on rootView having been bound.
                    onClickBtnEmail(activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
                    break;
                case 4:
                    shareScreenshotFile();
                    break;
                default:
                    break;
            }
        }

    }
}
