/*
 * Shows a quotation and its author over a randomly picked background in a full-screen dialog,
 * animates the card and buttons in, and shares a screenshot of the dialog through Facebook,
 * Messenger, a system chooser or email. setData must run before the view is created, because
 * onCreateView passes the stored quotation and author to bindView. Each share button records its
 * route in typeShare, then either shares at once or asks for storage permissions.
 * onRequestPermissionsResult reads typeShare to resume the same route. Most capture paths hide the
 * change-photo icon during capture and show it again afterwards, or in onActivityResult for the
 * system chooser.
 */
package com.norrolin.lichviet.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Random;

public class DialogShareQuotation extends DialogFragment implements View.OnClickListener{

    /**
     * Target scales for the card: animationSmaller shrinks it to the min values (85%) and
     * animationBigger restores the max values (full size).
     */
    private float maxSizeImgCardX = 1f;
    private float minSizeImgCardX = 0.85f;

    private float maxSizeImgCardY = 1f;
    private float minSizeImgCardY = 0.85f;

    /**
     * Vertical offset the card moves by; onCreateView replaces this 100 with 40dp converted
     * through Utils.convertDpToPixel.
     */
    private float distanceTranslate = 100f;

    /**
     * Duration in milliseconds for the card movement and the close icon fade.
     */
    int timeAnimation = 300;

    /**
     * Used for resources, toasts, intents and share dialogs; set by setData or, if still null,
     * taken from getActivity in onCreateView.
     */
    private Activity activity;
    /**
     * The dialog's root_view, which every share path captures as the screenshot.
     */
    private View rootView;

    private ImageView imgClose;
    private ImageView imgCover;
    /**
     * Assigned in setListen, not bindView, so it stays null until setListen runs; onClickBtnMore,
     * onClickBtnEmail and shareImageViaFacebook hide it while capturing so it is left out of the
     * shared image.
     */
    ImageView imgChangePhoto;

    private String quotation;
    private String author;

    /**
     * Facebook SDK callback manager; onActivityResult forwards every result to it.
     */
    private CallbackManager callbackManager;

    /**
     * Read by onRequestPermissionsResult to resume the pressed button after the permission dialog,
     * and by shareImageViaFacebook to choose between ShareDialog and MessageDialog.
     */
    private int typeShare = -1; // 1: facebook, 2: messenger, 3: more, 4: email

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // From API 23 the light status bar flag gives dark status bar icons; both branches let the
        // layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else
        {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // setStatusBarColor takes effect only when the window draws system bar backgrounds and is
        // not translucent, so one flag is cleared and the other added first.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The guard keeps ContextCompat.getColor from getting a null or finishing activity.
        if(getActivity()!=null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_quotation, container,false);

        // Created with the view so that onActivityResult can route Facebook share results to it.
        callbackManager = CallbackManager.Factory.create();

        if (activity == null)
            activity = getActivity();

        distanceTranslate = Utils.convertDpToPixel(40f,activity);

        // bindView must run before setListen, because it assigns imgClose, which setListen then
        // registers for clicks.
        bindView(view,quotation,author);

        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar),getActivity());

        setListen(view);

        return view;
    }

    /**
     * Stores the activity, quotation and author that onCreateView reads; it has to be called
     * before the dialog's view is created.
     */
    public void setData(Activity activity,String quotation,String author,int resourceId) {
        this.activity = activity;
        this.quotation = quotation;
        this.author = author;
    }

    /**
     * Sets this fragment as the click handler for the close icon, the four share buttons and the
     * change-photo icon, so every click goes through onClick.
     */
    private void setListen(View view) {
        imgClose.setOnClickListener(this);
        imgChangePhoto = view.findViewById(R.id.img_change_photo);

        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_messenger).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_email).setOnClickListener(this);
        imgChangePhoto.setOnClickListener(this);
    }

    /**
     * Fills the texts and sets a cover picture, then starts the entry animations: the card shrinks
     * and slides down, the facebook, email and more buttons play fab_open, and the close icon
     * fades in.
     */
    private void bindView(View view,String quotation,String author) {
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvAuthor = view.findViewById(R.id.tv_author);

        tvDescription.setText(quotation);
        tvAuthor.setText(author);

        imgCover = view.findViewById(R.id.img_cover);

        // The first background is decoded to compute its average colour and a contrasting text
        // colour; changePhoto then replaces the shown image with a random one.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.danhngon_bgr1);
        imgCover.setImageBitmap(bitmap);
        int[] colors = Utils.getAverageColor(bitmap);
        int color = Color.rgb(
                colors[0],
                colors[1],
                colors[2]
        );

        int textColor = Utils.contrastColorText(colors);

        changePhoto();

        imgClose = view.findViewById(R.id.imgClose);

        rootView = view.findViewById(R.id.root_view);

        animationSmaller(view.findViewById(R.id.imgCard),timeAnimation);
        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));
        animationVisible(imgClose,timeAnimation);
    }

    @Override
    public void onClick(View v) {
        // Each share case sets typeShare before the permission check so that, if a request is
        // made, onRequestPermissionsResult can resume the same route.
        switch (v.getId()) {
            case R.id.imgClose:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_email:
                typeShare = 4;
                // Both storage permissions must be granted to share directly; otherwise both are
                // requested together under the STORAGE request code.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareScreenshotFile();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            case R.id.btn_facebook:
                Utils.logEventShare(getContext(),"Danh Ngôn","");
                typeShare = 1;

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnFacebook();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            // Messenger takes the same network check and Facebook path as btn_facebook; typeShare
            // 2 makes shareImageViaFacebook open MessageDialog.
            case R.id.btn_messenger:
                Utils.logEventShare(getContext(),"Danh Ngôn","");
                typeShare = 2;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnFacebook();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            case R.id.btn_more:
                Utils.logEventShare(getContext(),"Danh Ngôn","");
                typeShare = 3;
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnEmail();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
            case R.id.img_change_photo:
                changePhoto();
                break;
        }
    }

    /**
     * Captures rootView to a file in a film_picture folder on external storage and passes its URI
     * to the JPEG share helper; a null file means the capture failed, and a default error toast is
     * shown.
     */
    private void shareScreenshotFile() {
        File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(),rootView,Environment.getExternalStorageDirectory() + "/film_picture");
        if (file != null) {
            Utils.shareBitmapJPEGIntent(activity,Utils.getUriFromFile(activity,file));
        } else {
            Toast.makeText(activity,activity.getString(R.string.msg_error_default),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Number 1 to 12 of the current danhngon_bgr picture; it starts at -1, so the first random
     * draw is always accepted.
     */
    int currentPhoto = -1;
    /**
     * Draws numbers in 1..12 until one differs from the current number, so each tap shows a
     * different picture. Example: with currentPhoto 5, draws of 5 then 9 give danhngon_bgr9.
     */
    private void changePhoto() {
        while (true)
        {
            Random random = new Random();
            int number = random.nextInt(12) + 1;
            if (number != currentPhoto) {
                currentPhoto = number;

                // The drawable is looked up by its built name, so resources danhngon_bgr1 to
                // danhngon_bgr12 are needed.
                imgCover.setImageResource(Utils.getResourceId(getContext(),"danhngon_bgr"+currentPhoto,"drawable"));
                break;
            }
        }
    }

    /**
     * Messenger
     */
    private void onClickBtnMessenger() {
        shareImageViaFacebook();
    }

    /**
     * More
     */
    private void onClickBtnMore() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        // The icon is hidden only for the capture call and restored before the chooser opens.
        imgChangePhoto.setVisibility(View.GONE);
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(),rootView,path);
        imgChangePhoto.setVisibility(View.VISIBLE);

        if (uri != null) {
            // ACTION_SEND with the image as EXTRA_STREAM, plus a subject and link text; the
            // chooser lists apps that accept images.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share quotation");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://vendor.example");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else
            Toast.makeText(activity,"Có lỗi xảy ra",Toast.LENGTH_SHORT).show();

    }

    /**
     * Email
     */
    private void onClickBtnEmail() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        imgChangePhoto.setVisibility(View.GONE);
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(),rootView,path);
        imgChangePhoto.setVisibility(View.VISIBLE);

        if (uri != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The image/jpeg type and an EXTRA_EMAIL holding one empty address leave the recipient
            // blank; the HTML text becomes a Spanned so mail apps can show the link.
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-site.example\">calendar-site.example</a>"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(emailIntent, "Sharing Options"));
        } else
            Toast.makeText(activity,"Có lỗi xảy ra",Toast.LENGTH_SHORT).show();
    }

    /**
     * Facebook
     */
    private void onClickBtnFacebook() {
        // The Facebook and Messenger routes need a network; without one only a toast is shown and
        // nothing is captured.
        if (NetworkController.isNetworkConnected(activity)) {
            shareImageViaFacebook();
        } else
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Scales the view to the min values and moves it down by distanceTranslate from its current Y;
     * ViewPropertyAnimator starts on its own, so no start() call is needed.
     */
    private void animationSmaller(View view,int timeAnimation) {
        view.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(view.getY() + distanceTranslate)
                .setDuration(timeAnimation);
    }

    /**
     * Reverse of animationSmaller: full scale and an upward move by distanceTranslate.
     */
    private void animationBigger(View view,int timeAnimation) {
        view.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(view.getY() - distanceTranslate)
                .setDuration(timeAnimation);
    }

    /**
     * fillAfter keeps the faded look after the animation ends, and the visibility is set right
     * after starting it.
     */
    private void animationGone(View view,int timeAnimation) {
        AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(timeAnimation);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);
        view.setVisibility(View.GONE);
    }

    private void animationVisible(View view,int timeAnimation) {
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(timeAnimation);
        animation1.setFillAfter(true);

        view.startAnimation(animation1);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the fab_open animation resource on a share button when the dialog opens.
     */
    private void animationBtnAction(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fab_open));
    }

    private void shareImageViaFacebook() {
        // Does nothing without an activity.
        if (activity != null) {
            boolean appInstalled = false;
            try {
                PackageManager pm = activity.getPackageManager();
                // getApplicationInfo throws NameNotFoundException when the Facebook app package is
                // absent, which leaves appInstalled false.
                pm.getApplicationInfo("com.facebook.katana", 0);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (appInstalled) {
                String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
                imgChangePhoto.setVisibility(View.GONE);
                // Captured while the change-photo icon is hidden; the stamp is overlaid at the top
                // right only when both bitmaps decoded.
                Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(rootView, path);
                Bitmap stamp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);

                if (bitmap != null && stamp != null) {
                    bitmap = Utils.overlayBitmapToTopRight(getContext(), bitmap, stamp, 0);
                }
                imgChangePhoto.setVisibility(View.VISIBLE);

                if (bitmap != null) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    SharePhotoContent siContent = new SharePhotoContent.Builder().addPhoto(photo).build();

                    // typeShare 1 opens the feed share dialog in automatic mode, 2 the Messenger
                    // dialog; any other value shares nothing.
                    if (typeShare == 1)
                        new ShareDialog(activity).show(siContent, ShareDialog.Mode.AUTOMATIC);
                    else if (typeShare == 2){
                        MessageDialog.show(this.activity, siContent);
                    }
                } else
                    Toast.makeText(activity,"Đã có lỗi xảy ra",Toast.LENGTH_SHORT).show();
            } else {
                // Facebook app not installed: fall back to the system share sheet
                imgChangePhoto.setVisibility(View.GONE);
                // The icon stays hidden here; shareViaSystem restores it on failure, and
                // onActivityResult restores it for code 14 when the chooser returns.
                shareViaSystem(activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
            }
        }
    }

    /**
     * Saves a screenshot of the view at the given size, with the stamp when hasStamp is true, and
     * starts the chooser with request code 14 so its result comes back to this fragment.
     */
    private void shareViaSystem(Context context, View view, int width, int height, boolean hasStamp) {
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, view, Environment.getExternalStorageDirectory() + "/anh_danh_ngon", width, height, hasStamp);

        if (uri != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivityForResult(Intent.createChooser(emailIntent, "Sharing Options"), 14);
        } else {
            imgChangePhoto.setVisibility(View.VISIBLE);
            Toast.makeText(context,"Có lỗi xảy ra",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook share dialogs report back through activity results, so each result is forwarded
        // to the callback manager.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // Code 14 is the chooser from shareViaSystem, which left the change-photo icon hidden
        // until now.
        if (requestCode == 14) {
            if (imgChangePhoto != null)
                imgChangePhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            // Only the first grant result, the read permission, is checked; if it is denied
            // nothing happens, and typeShare keeps its value until the next tap.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 4 (email) resumes its screenshot share; any other value than 1 or 2 (the "more"
                // button sets 3) resumes onClickBtnEmail, the same call btn_more makes directly.
                if (typeShare == 1 || typeShare == 2) { // facebook or messenger
                    onClickBtnFacebook();
                } else if (typeShare == 4) {
                    shareScreenshotFile();
                } else {
                    onClickBtnEmail();
                }
            }
        }
    }
}
