/*
 * Shows one person's biorhythm card (name, birthday and four donut gauges) in a full-screen dialog
 * with entry animations, and offers buttons that share a screenshot of that card. A caller passes
 * the activity and model through setData before the view is built, and onCreateView then binds the
 * views, plays the animations and attaches the click handlers. Each share click stores its action
 * in typeShare and checks storage permission: if it is granted the action runs at once, otherwise
 * the action runs from onRequestPermissionsResult. The Facebook and Messenger paths use the
 * Facebook SDK when its app is installed and fall back to the system chooser when it is not.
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
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.model.HomeBiorhythmModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;

public class DialogShareBiorhythm extends DialogFragment implements View.OnClickListener {
    /**
     * Host used for toasts, intents and animation loading; set by setData, or filled from
     * getActivity() in onCreateView when setData was not called.
     */
    private Activity activity;
    //variable animation cardview
    private float maxSizeImgCardX = 1f, minSizeImgCardX = 0.85f;
    /**
     * Target scale for the card: animationSmaller shrinks it to 85% width and 90% height, and
     * animationBigger returns it to full size.
     */
    private float maxSizeImgCardY = 1f, minSizeImgCardY = 0.9f;
    /**
     * Vertical offset in pixels for the card animations; the default of 100 is always replaced in
     * onCreateView by 40 dp converted to pixels.
     */
    private float distanceTranslate = 100;
    /**
     * Duration in milliseconds for the card shrink and the close-button fade-in.
     */
    int timeAnimation = 300;

    /**
     * Assigned in bindView, so setListen must run after bindView or it would dereference null.
     */
    private ImageView imgClose;
    /**
     * The card view whose pixels become the shared image on every share path.
     */
    private CardView rootView;
    /**
     * May be null, in which case bindView leaves the name, birthday and gauges at their layout
     * defaults.
     */
    private HomeBiorhythmModel homeBiorhythmModel;
    /**
     * Records which share action is waiting for the storage permission, so
     * onRequestPermissionsResult can resume it: 1 Facebook, 2 Messenger, 3 onClickBtnEmail, 4 the
     * email button's screenshot share, -1 none yet.
     */
    private int typeShare = -1;
    /**
     * Created in onCreateView and fed every activity result, so the Facebook SDK dialogs can
     * receive their results.
     */
    private CallbackManager callbackManager;

    /**
     * Makes the dialog draw behind the status bar. On API 23 and above it also asks for dark
     * status-bar icons, and older versions get the stable full-screen layout instead.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //if higher api 23
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Clearing the translucent flag and adding the draw-backgrounds flag is what lets
        // setStatusBarColor below take effect.
        this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Skips the color lookup when the host is gone or finishing, since ContextCompat.getColor
        // needs a live context.
        if(getActivity() != null && !getActivity().isFinishing()){
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    /**
     * Builds the card view and wires it up. The order matters: bindView assigns imgClose and
     * rootView before setListen and the share methods use them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_biorhythm, container, false);
        //set pixcel distance to translation
        distanceTranslate = Utils.convertDpToPixel(40, activity != null ? activity : getActivity());
        callbackManager = CallbackManager.Factory.create();

        // animationBtnAction inside bindView loads its animation with this field, so it must be
        // non-null before bindView runs.
        if(activity == null) {
            activity = getActivity();
        }

        bindView(view, homeBiorhythmModel);
        //set padding 2 top
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        setListen(view);

        return view;
    }


    /**
     * Must be called before the dialog's view is created, because the model is read only once, in
     * onCreateView.
     */
    public void setData(Activity activity, HomeBiorhythmModel model){
        this.activity = activity;
        this.homeBiorhythmModel = model;
    }

    /**
     * All four buttons share this fragment as listener, and onClick tells them apart by view id.
     */
    private void setListen(View v){
        imgClose.setOnClickListener(this);
        v.findViewById(R.id.btn_facebook).setOnClickListener(this);
        v.findViewById(R.id.btn_messenger).setOnClickListener(this);
        v.findViewById(R.id.btn_more).setOnClickListener(this);
        v.findViewById(R.id.btn_email).setOnClickListener(this);
    }

    /**
     * Fills the card from the model, applies the global typefaces when they are loaded, and starts
     * the entry animations. The card shrinks and slides down, three action buttons play the
     * fab_open animation, and the close icon fades in.
     */
    private void bindView(View v, HomeBiorhythmModel model) {
        TextView tvName = (TextView) v.findViewById(R.id.id_name);
        TextView tvBirthDay = (TextView) v.findViewById(R.id.id_birthday);
        DonutProgress progressSucKhoe = (DonutProgress) v.findViewById(R.id.id_progress_suckhoe);
        DonutProgress progressTinhCam = (DonutProgress) v.findViewById(R.id.id_progress_tinhcam);
        DonutProgress progressTriTue = (DonutProgress) v.findViewById(R.id.id_progress_tritue);
        DonutProgress progressTrungBinh = (DonutProgress) v.findViewById(R.id.id_progress_trungbinh);
        TextView tvSucKhoe = (TextView) v.findViewById(R.id.id_tv_suckhoe);
        TextView tvTinhCam = (TextView) v.findViewById(R.id.id_tv_tinhcam);
        TextView tvTriTue = (TextView) v.findViewById(R.id.id_tv_tritue);
        TextView tvTrungBinh = (TextView) v.findViewById(R.id.id_tv_trungbinh);


        //set font
        if (Global.tfHeader != null && tvName != null) {
            tvName.setTypeface(Global.tfHeader);
        }
        if (Global.tfMedium != null) {
            if (tvBirthDay != null) tvBirthDay.setTypeface(Global.tfMedium);
            if (tvSucKhoe != null) tvSucKhoe.setTypeface(Global.tfMedium);
            if (tvTinhCam != null) tvTinhCam.setTypeface(Global.tfMedium);
            if (tvTriTue != null) tvTriTue.setTypeface(Global.tfMedium);
            if (tvTrungBinh != null) tvTrungBinh.setTypeface(Global.tfMedium);
        }

        if(model != null){
            //set text content
            if(!TextUtils.isEmpty(model.getUserName())){
                tvName.setText(model.getUserName());
            }

            if(!TextUtils.isEmpty(model.getBirthDay())){
                // The birthday is expected as day/month/year, for example "12/5/1990", which is
                // shown as "12 Tháng 5, 1990". Any other number of parts leaves the birthday text
                // unchanged.
                String[] arrBirtDay = model.getBirthDay().split("/");

                if(arrBirtDay != null && arrBirtDay.length == 3){
                    tvBirthDay.setText(arrBirtDay[0] + " Tháng " + arrBirtDay[1] + ", " + arrBirtDay[2]);
                }

            }

            //set data for result progress animation
            CommonUtils.setProgressWithAnimation(progressSucKhoe, model.getPhysicalIndex());
            CommonUtils.setProgressWithAnimation(progressTinhCam, model.getEmotionIndex());
            CommonUtils.setProgressWithAnimation(progressTriTue, model.getIntellectualIndex());
            CommonUtils.setProgressWithAnimation(progressTrungBinh, model.getAverageIndex());

        }

        imgClose = (ImageView) v.findViewById(R.id.imgClose);
        rootView = (CardView) v.findViewById(R.id.id_cardview_biorhythm);
        //set animation
        animationSmaller(v.findViewById(R.id.id_cardview_biorhythm), timeAnimation);
        animationBtnAction(v.findViewById(R.id.btn_facebook));
        animationBtnAction(v.findViewById(R.id.btn_more));
        animationBtnAction(v.findViewById(R.id.btn_email));
        animationVisible(imgClose, timeAnimation);
    }

    /**
     * Each share case stores its action in typeShare before checking permissions, because when a
     * request is needed the action resumes later from onRequestPermissionsResult. It runs
     * immediately only when both read and write storage are already granted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismissAllowingStateLoss();
                break;

            case R.id.btn_facebook:
                typeShare = 1;
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    onClickBtnFacebook();
                }else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;

            case R.id.btn_messenger:
                typeShare = 2;
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    onClickBtnMessenger();
                }else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;

             // The "more" button shares through the email chooser, so it takes the same path as
             // resume code 3.
             case R.id.btn_more:
                typeShare = 3;
                 if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                         && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                     onClickBtnEmail();
                 }else {
                     requestPermissions(
                             new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                             Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                 }
                break;
            case R.id.btn_email:
                typeShare = 4;
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    shareScreenshotFile();
                }else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                break;
        }
    }

    /**
     * A null file means the screenshot could not be written, so the user gets a toast and nothing
     * is shared.
     */
    private void shareScreenshotFile() {
        // The screenshot is written to a file named film_picture in the root of external storage,
        // which is why storage permission is requested first.
        String fileName = Environment.getExternalStorageDirectory() + "/film_picture";
        File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), rootView, fileName);
        if (file == null) {
            Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            return;
        }

        // The file is turned into a Uri that other apps can open, and that Uri is sent as a JPEG
        // share intent.
        Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
    }

    private void onClickBtnMessenger(){
        shareImageViaFacebook();
    }

    private void onClickBtnMore(){
        String fileName = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), rootView, fileName);
        if (uri == null) {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_SUBJECT, "Share quotation");
        i.putExtra(Intent.EXTRA_TEXT, "http://studio.example");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(i, "Share via"));
    }

    /**
     * Saves a screenshot of the card and opens a chooser for an ACTION_SEND intent. The intent
     * carries the image as a stream, an empty recipient list, a subject, and a link-bearing HTML
     * body built with Html.fromHtml.
     */
    private void onClickBtnEmail(){
        String fileName = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), rootView, fileName);

        if (uri == null) {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        i.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(i, "Sharing Options"));
    }

    /**
     * Stops with a toast when there is no network and otherwise continues to the Facebook share.
     * Messenger has no such check.
     */
    private void onClickBtnFacebook(){
        if (!NetworkController.isNetworkConnected(this.activity)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }else {
            shareImageViaFacebook();
        }
    }

    /**
     * animation scale down view and translate
     * @param v view need animation
     * @param time time for animation
     */
    private void animationSmaller(View v, int time){
        v.animate()
                .scaleX(minSizeImgCardX)
                .scaleY(minSizeImgCardY)
                .translationY(v.getY() + distanceTranslate)
                .setDuration(time);
    }

    private void animationBigger(View v, int time){
        v.animate()
                .scaleX(maxSizeImgCardX)
                .scaleY(maxSizeImgCardY)
                .translationY(v.getY() - distanceTranslate)
                .setDuration(time);
    }

    /**
     * setFillAfter keeps the final alpha once the animation ends.
     */
    private void animationGone(View v, int time){
        Animation alpha = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        alpha.setDuration(time); // duration for fade out
        alpha.setFillAfter(true);
        v.startAnimation(alpha);
        v.setVisibility(View.GONE);
    }

    private void animationVisible(View v, int time){
        Animation alpha = new AlphaAnimation(0, 1); // Change alpha from invisible to fully visible
        alpha.setDuration(time); // duration for fade in
        alpha.setFillAfter(true);
        v.startAnimation(alpha);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * animation btn action
     * @param v view btn
     */
    private void animationBtnAction(View v){
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fab_open);
        v.startAnimation(animation);
    }

    /**
     * Shares the card through the Facebook SDK when its app is installed, and otherwise falls back
     * to shareViaSystem. Only typeShare 1 (Facebook feed dialog) or 2 (Messenger) shows a dialog,
     * and any other value builds the content but shows nothing.
     */
    private void shareImageViaFacebook(){
        if(activity == null){
            return;
        }

        boolean found = true;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that exception is how absence is detected.
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        if (found) {
            String fileName = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
            Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(rootView, fileName);

            // If the stamp image cannot be decoded, the plain screenshot is shared without the
            // overlay.
            Bitmap bitmapStamp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.stamp_card);
            if(bitmap != null && bitmapStamp != null){
                bitmap = Utils.overlayBitmapToTopRight(getContext(), bitmap, bitmapStamp, 0);
            }


            if (bitmap != null) {
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();

                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();

                if(typeShare == 1){
                    ShareDialog shareDialog = new ShareDialog(this.activity);
                    // AUTOMATIC mode lets the SDK choose how to present the share dialog.
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                } else if (typeShare == 2) {
                    MessageDialog.show(this.activity, content);
                }

            } else {
                Toast.makeText(this.activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Facebook app not installed: fall back to the system share sheet
            shareViaSystem(this.activity, rootView, rootView.getWidth(), rootView.getHeight(), true);
        }
    }

    /**
     * Saves a screenshot of the view, using the passed size and isOriginal flag, and opens a JPEG
     * share chooser. Unlike the other share paths, it starts the chooser from this fragment with
     * request code 14, so its result comes back through this fragment's onActivityResult.
     */
    private void shareViaSystem(Context context, View v, int originWidth, int originHeight, boolean isOriginal){

        String fileName = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, v, fileName, originWidth, originHeight, isOriginal);
        if (uri == null) {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});

        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(i, "Sharing Options"), 14);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                switch (typeShare){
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
                        shareScreenshotFile();
                        break;
                }
            }
        }
    }
}
