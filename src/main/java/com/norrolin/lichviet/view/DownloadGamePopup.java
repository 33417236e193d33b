/*
 * Shows a dimmed, centred, title-less dialog whose image is loaded through the Universal Image
 * Loader singleton, with a button that opens url. The constructor builds and fills the view.
 * show() lazily wraps that view in a Dialog. onDismiss drops both the view and the dialog, so the
 * next show() rebuilds them from the stored des, url and imgUrl.
 */
package com.norrolin.lichviet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minotro.lichvietnam.R;

/**
 * Popup with an image, a title and a button that opens url through ACTION_VIEW. The content view
 * is inflated in the constructor and again on the first show after each dismiss.
 */
public class DownloadGamePopup implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Activity activity;
    private Dialog dialog;

    private LinearLayout rlContent;
    private TextView titleGame;
    private Button download;
    private ImageView image;

    /**
     * These three fields are kept so show() can refill a rebuilt view after a dismiss.
     */
    private String url;
    private String des;
    private String imgUrl;

    public DownloadGamePopup(Activity activity, String des, String url, String imgUrl) {

        // activity must be set before initUIPhone, which inflates the view with its layout
        // inflater.
        this.activity = activity;
        initUIPhone();
        setEventListener();
        setContent(des, url, imgUrl);
    }

    /**
     * Also serves as the refill path from show(); the fields are written first, so any later
     * rebuild reuses these values.
     */
    public void setContent(String des, String url, String imgUrl) {
        this.des = des;
        this.url = url;
        this.imgUrl = imgUrl;
        titleGame.setText(des);

        // Images are cached on disk only, not in memory, with a placeholder while loading, on
        // failure and for an empty URI; RGB_565 stores two bytes per pixel, and each image fades
        // in over 300 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        ImageLoader.getInstance().displayImage(imgUrl, image, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.download_btn) {
            // Dismissing first triggers onDismiss, which clears dialog and rlContent before the
            // intent is sent.
            hide();
            // Nothing is launched once the activity is finishing; any exception from starting the
            // intent, such as no app handling the URI, is printed and swallowed.
            if (activity != null && !activity.isFinishing()) {
                try {
                    String url = this.url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initUIPhone() {
        rlContent = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.download_game_popup, null);
        image = (ImageView) rlContent.findViewById(R.id.img);
        titleGame = (TextView) rlContent.findViewById(R.id.name);
        download = (Button) rlContent.findViewById(R.id.download_btn);
    }

    private void setEventListener() {
        download.setOnClickListener(this);
    }

    public void show() {
        // A non-null dialog means one from an earlier show() is still alive; rlContent is null
        // only after onDismiss, when the view must be inflated and filled again.
        if (dialog == null) {
            if (rlContent == null) {
                initUIPhone();
                setEventListener();
                setContent(des, url, imgUrl);
            }
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.8f);
            dialog.setContentView(rlContent);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnDismissListener(this);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        // A repeated show() while the dialog is visible does nothing.
        if (dialog != null && (!dialog.isShowing())) {
            dialog.show();
        }
    }

    /**
     * Requires a dialog created by show() that has not been dismissed since; after onDismiss,
     * dialog is null.
     */
    public void hide() {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // The old dialog still holds rlContent as its content, and a view can have only one
        // parent, so the next show() builds a fresh view as well as a fresh dialog.
        rlContent = null;
        dialog = null;
    }
}
