/*
 * Shows a full-screen dialog that previews one relax image and offers several ways to share it.
 * setData has to be called before the view is created, because bindView reads the RelaxModel's
 * image path to load the cover. On creation the cover shrinks and slides down while the share
 * buttons animate in and the close icon fades in. Each share path captures the cover view as a
 * bitmap or a saved file. It then hands that to the Facebook SDK share dialogs, or to a system
 * ACTION_SEND chooser when the Facebook app package is not installed. Activity results are passed
 * on to the SDK's CallbackManager.
 */
package com.norrolin.lichviet.homeview.relax.view;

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
import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

public class DialogShareRelax extends DialogFragment implements View.OnClickListener {

    private Activity activity;

    private ImageView imgClose;

    /**
     * Scale targets for the cover card: animationSmaller shrinks it to 85% width and 90% height,
     * and animationBigger restores it to full size.
     */
    private float maxSizeImgCardX = 1f;
    private float minSizeImgCardX = 0.85f;

    private float maxSizeImgCardY = 1f;
    private float minSizeImgCardY = 0.9f;
    /**
     * Vertical slide distance in pixels; onCreateView replaces this default with the pixel value
     * of 40dp.
     */
    private float distanceTranslate = 100;

    private RoundedImageView roundedImageView;

    int timeAnimation = 300;

    private RelaxModel relaxModel;
    private CallbackManager callbackManager;
    /**
     * Set in onClick just before a Facebook share starts; shareImageViaFacebook opens a dialog
     * only for the values 1 or 2.
     */
    private int typeShare = -1;//1 là fb, 2 là messenger

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_relax, container, false);
        // Falls back to the host activity when setData supplied none, since the dp conversion
        // needs a Context.
        distanceTranslate = Utils.convertDpToPixel(40, activity != null ? activity : getActivity());
        callbackManager = CallbackManager.Factory.create();

        // Must be assigned before bindView, whose button animations load their resource through
        // this field.
        if (activity == null) {
            activity = getActivity();
        }

        // bindView assigns imgClose, so it has to run before setListen attaches listeners to it.
        bindView(view);
        // The window draws under the status bar (see onActivityCreated), so this placeholder is
        // padded to keep the content below it.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        setListen(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From API 23 the light-status-bar flag gives dark status icons; both branches let the
        // layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The translucent flag is cleared and bar backgrounds are enabled so that
        // setStatusBarColor below takes effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    /**
     * Must be called before the dialog is shown; without a model, the image load in bindView
     * throws inside its try block and the cover stays empty.
     */
    public void setData(Activity activity, RelaxModel relaxModel) {
        this.activity = activity;
        this.relaxModel = relaxModel;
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
        // Card width is the screen width minus 20dp, and the height keeps a 1182:912 ratio; for a
        // width of 1060px, 1060 * 912 / 1182 = 817px after integer division.
        params.width = (Global.screenWidth - Utils.convertDpToPixel(20, getActivity()));
        params.height = params.width * 912 / 1182;
        roundedImageView.setLayoutParams(params);

        if (roundedImageView != null) {
            try {
                if (ImageLoader.getInstance() != null) {
                    // The model holds a relative image path, which is appended to a fixed host.
                    ImageLoader.getInstance().displayImage("http://cdn.calendar-app.example" + relaxModel.getImageUrl(), roundedImageView, Utils.optionsCoverRelax);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        // Entry animation: the cover shrinks and moves down while the buttons and the close icon
        // appear.
        animationSmaller(roundedImageView, timeAnimation);


        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_facebook:
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_messenger:
                typeShare = 2;
                onClickBtnMessenger();
                break;
            case R.id.btn_email:
                // Writes a snapshot of the cover to a folder on external storage, then shares it
                // as a JPEG through a content Uri; a null file shows the default error toast.
                String path = Environment.getExternalStorageDirectory() + "/film_picture";
                File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), roundedImageView, path);
                if (file != null) {
                    com.norrolin.lichviet.util.Utils.shareBitmapJPEGIntent(activity, com.norrolin.lichviet.util.Utils.getUriFromFile(activity, file));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_more:
                // Passes the cover's current measured size, so the snapshot matches what is on
                // screen.
                if(activity != null && !activity.isFinishing() && roundedImageView != null) {
                    onClickBtnEmail(activity, roundedImageView, roundedImageView.getWidth(), roundedImageView.getHeight(), true);
                }
                break;
        }
    }

    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * Saves a snapshot of the cover and opens a generic image chooser with a fixed subject and
     * link text; a null Uri shows an error toast.
     */
    private void onClickBtnMore() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), roundedImageView, path);
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share quotation");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://studio-site.example");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the cover snapshot at the given size, then opens a chooser whose intent carries the
     * JPEG, a subject line and an HTML link as its text.
     */
    private void onClickBtnEmail(Context context, View bitmap, int width, int height, boolean lowQuality) {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, bitmap, path, width, height, true);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnFacebook() {
        // Only starts the share when a network connection exists; otherwise it shows a toast.
        if (NetworkController.isNetworkConnected(activity)){
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Before layout, getY() is 0, so when this runs from bindView the card ends up
     * distanceTranslate pixels below its laid-out position.
     */
    private void animationSmaller(final View view, int timeDuration) {
        view.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(view.getY() + distanceTranslate)
                .setDuration(timeDuration);
    }

    /**
     * Reverses animationSmaller by returning to full scale and moving up by distanceTranslate from
     * the current Y.
     */
    private void animationBigger(final View view, int timeDuration) {
        view.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(timeDuration);
    }

    /**
     * Visibility changes to GONE at once; the alpha animation only affects drawing, and
     * setFillAfter keeps its final alpha.
     */
    private void animationGone(final View view, int timeDuration) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(timeDuration);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(final View view, int timeDuration) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(timeDuration);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
    }

    private void animationBtnAction(final View view) {
        // Plays the fab_open animation resource on each share button.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    //share
    private void shareImageViaFacebook() {
        if (activity != null) {
            boolean installed;
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent, and
                // that exception is the install check.
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                // Captures the cover as a bitmap and stamps the watermark in its bottom-right
                // corner; if the watermark fails to decode, the plain capture is shared.
                Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(roundedImageView, path);
                Bitmap watermark = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);
                if (bitmap != null && watermark != null) {
                    bitmap = com.norrolin.lichviet.util.Utils.overlayBitmapToBottomRight(bitmap, watermark, 1);
                }
                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    // typeShare picks the dialog: 1 opens the feed ShareDialog in automatic mode,
                    // and 2 opens MessageDialog.
                    if (typeShare == 1) {
                        ShareDialog shareDialog = new ShareDialog(activity);
                        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                    } else if (typeShare == 2) {
                        MessageDialog.show(this.activity, content);
                    }
                } else {
                    Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without the app installed, the share goes through the system chooser with a
                // snapshot at the cover's current size.
                shareViaSystem(activity, roundedImageView, roundedImageView.getWidth(), roundedImageView.getHeight(), true);
            }
        }
    }

    private void shareViaSystem(Context context, View bitmap, int width, int height, boolean lowQuality) {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, bitmap, path, width, height, lowQuality);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Started from the fragment with request code 14, so the result comes back to
            // onActivityResult below.
            startActivityForResult(Intent.createChooser(intent, "Sharing Options"), 14);
        } else {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Facebook CallbackManager so the SDK can finish its share flow; the
        // null check covers results that arrive before onCreateView has created the manager.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
