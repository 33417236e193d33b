/*
 * Shows one gift in a full-screen dialog and shares it. setGiftModel has to be called before the
 * view is built, because onCreateView fills the views only when a model is already set. Greeting
 * cards show a sized card image. Other types show a gift image, a title and a description, plus a
 * play overlay for video types that have a URL; tapping the image opens a YouTube player. Sharing
 * either downloads the card image in the background and stamps it, or screenshots contentSecond
 * and sends it through the Facebook ShareDialog or a system chooser. When the play overlay is
 * hidden for a screenshot, the Facebook callbacks or onActivityResult (request code 14) show it
 * again.
 */
package com.norrolin.lichviet.lixi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.YouTubePlayerActivity;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.util.ConnectionUtils;
import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.lixi.activity.GiftActivity;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

import java.util.Random;

public class DetailGiftDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvClose, tvShare;
    private RelativeLayout   contentGift, contentSecond, cardView, bgrImage;
    private CircleImageView imgGift;
    private TextView tvTitleGift, tvDescriptionGift;
    private ImageView imgPlayVideo, imgCard, bgrImagePlayVideo;
    /**
     * Created in onCreateView. It only delivers ShareDialog results because onActivityResult
     * forwards every result to it.
     */
    private CallbackManager callbackManager;
    private GiftModel currentGiftModel;
    /**
     * Stops repeated share taps from starting a second card download. It is cleared in
     * onPostExecute, and in the offline branch of downloadImage.
     */
    private boolean isLoadingImage = false;

    /**
     * Sets the animation both on the window attributes and through setWindowAnimations. The
     * fullscreen and stable layout flags, together with a transparent status bar, let the content
     * draw behind the status bar; the padding view set up in initUI makes room for it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogDetailFilmAnimation;
        dialog.getWindow().setWindowAnimations(R.style.DialogDetailFilmAnimation);
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getContext() != null) {
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_detail_gift, container, false);
        callbackManager = CallbackManager.Factory.create();
        initUI(view);
        // Without a model, setData is skipped and the views keep their layout defaults.
        if (currentGiftModel != null) setData();
        return view;
    }

    private void initUI(View view) {
        tvClose = view.findViewById(R.id.id_open_gift);
        tvShare = view.findViewById(R.id.id_share);
        cardView = view.findViewById(R.id.id_cardview);
        bgrImage = view.findViewById(R.id.id_bgr_image_gift);
        contentSecond = view.findViewById(R.id.content_second);
        contentGift = view.findViewById(R.id.id_content_gift);
        imgGift = view.findViewById(R.id.id_image_gift);
        tvTitleGift = view.findViewById(R.id.id_title_gift);
        tvDescriptionGift = view.findViewById(R.id.id_description_gift);
        imgPlayVideo = view.findViewById(R.id.id_img_play_video);
        bgrImagePlayVideo = view.findViewById(R.id.id_bgr_video_image_gift);
        imgCard = view.findViewById(R.id.img_cover);

        tvClose.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // Only bgrImage can open a video; cardView gets no click listener.
        bgrImage.setOnClickListener(this);

        // Pads the status-bar spacer so the content does not sit under the status bar that
        // onCreateDialog made transparent.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.padding_status_bar), getActivity());

    }

    /**
     * Only takes effect if it runs before onCreateView. Calling it after the view exists changes
     * what is shared, but not what is shown, because setData runs only from onCreateView.
     */
    public void setGiftModel(GiftModel giftModel) {
        this.currentGiftModel = giftModel;
    }

    /**
     * Assumes currentGiftModel is non-null; onCreateView checks this before calling. Greeting
     * cards and all other types switch opposite groups of views between GONE and VISIBLE.
     */
    private void setData() {
        if (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_GREETING_CARD) {
            imgGift.setVisibility(View.GONE);
            tvTitleGift.setVisibility(View.GONE);
            tvDescriptionGift.setVisibility(View.GONE);
            if (imgPlayVideo.getVisibility() == View.VISIBLE) {
                imgPlayVideo.setVisibility(View.GONE);
                bgrImagePlayVideo.setVisibility(View.GONE);
            }
            cardView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgCard.getLayoutParams();
            // Only the width is set, from the screen width through Utils.getSizeWidthImage; the
            // height stays as the layout defines it.
            params.width = Utils.getSizeWidthImage(Global.screenWidth);
            imgCard.setLayoutParams(params);
            // getImageUrl is appended directly to a fixed prefix, with no separator added.
            ImageLoader.getInstance().displayImage(
                    "http://cdn.gift-cdn.example" + currentGiftModel.getImageUrl(),
                    imgCard, GreetingCardActivity.options);
        } else {
            imgGift.setVisibility(View.VISIBLE);
            tvTitleGift.setVisibility(View.VISIBLE);
            tvDescriptionGift.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            if (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GiftActivity.GIFT_TYPE_VIDEO) {
                // A video URL of "None" still shows the overlay here. Only onClick filters that
                // value out.
                if (!TextUtils.isEmpty(currentGiftModel.getVideoUrl())) {
                    imgPlayVideo.setVisibility(View.VISIBLE);
                    bgrImagePlayVideo.setVisibility(View.VISIBLE);
                } else {
                    imgPlayVideo.setVisibility(View.GONE);
                    bgrImagePlayVideo.setVisibility(View.GONE);
                }
            } else {
                imgPlayVideo.setVisibility(View.GONE);
                bgrImagePlayVideo.setVisibility(View.GONE);
            }
            Random rand = new Random();
            // nextInt(4) returns 0 to 3, and that picks which of the default-gift display options
            // is passed to the loader.
            int idImage = rand.nextInt(4);
            ImageLoader.getInstance().displayImage(
                    "http://cdn.gift-cdn.example" + currentGiftModel.getImageUrl(),
                    imgGift, Utils.getImageDefaultGift(idImage));

            tvTitleGift.setText(currentGiftModel.getName());
            tvDescriptionGift.setText(currentGiftModel.getContent());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This id belongs to tvClose, so it closes the dialog.
            case R.id.id_open_gift:
                this.dismiss();
                break;
            // The network is checked before any share path. downloadImage checks it again for
            // cards.
            case R.id.id_share:
                if (getActivity() != null) {
                    Context context = getActivity();
                    if (NetworkController.isNetworkConnected(context)) {
                        shareImageViaFacebook();
                    } else {
                        Toast.makeText(context,
                                context.getString(R.string.msg_network_not_available),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.id_bgr_image_gift:
                // Only video types respond to a tap on the image.
                if (currentGiftModel != null && (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GiftActivity.GIFT_TYPE_VIDEO)) {
                    String urlVideo = currentGiftModel.getVideoUrl();
                    if (getActivity() != null) {
                        FragmentActivity activity = getActivity();
                        if (!TextUtils.isEmpty(urlVideo) && !urlVideo.equals("None")) {
                            // If no id can be extracted, nothing happens. Request code 13 has no
                            // branch in onActivityResult; it is only forwarded to callbackManager.
                            String idYoutubeVideo = Utils.getYoutubeVideoId(urlVideo);
                            if (!TextUtils.isEmpty(idYoutubeVideo)) {
                                Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                                intent.putExtra("url_trailer", idYoutubeVideo);
                                startActivityForResult(intent, 13);
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Chooses how to share by gift type and by whether the Facebook app is installed. Every path
     * except greeting cards takes a screenshot of contentSecond.
     */
    private void shareImageViaFacebook() {
        if (getActivity() != null) {
            Context context = getActivity();
            boolean isFacebookInstalled = false;
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which leaves isFacebookInstalled false.
                context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                isFacebookInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Folder for the Facebook screenshot; shareViaSystem saves to a different folder.
            String folder_main = Environment.getExternalStorageDirectory() + "/anh_li_xi";
            if (currentGiftModel != null) {
                // The screenshot takes its height from contentGift but its width from
                // contentSecond.
                int height = contentGift.getHeight();
                int width = contentSecond.getWidth();
                if (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GiftActivity.GIFT_TYPE_VIDEO) {
                    if (!TextUtils.isEmpty(currentGiftModel.getVideoUrl())) {
                        // Hide the play button so it is not part of the screenshot
                        bgrImagePlayVideo.setVisibility(View.GONE);
                        imgPlayVideo.setVisibility(View.GONE);
                        // Passing true makes the share callbacks show the hidden overlay again.
                        if (isFacebookInstalled) {
                            Bitmap bitmap = Utils.takeScreenShotGift(contentSecond, folder_main, width, height);
                            setupShareImage(bitmap, true);
                        } else {
                            // The overlay is shown again when the chooser returns request code 14,
                            // or immediately if saving failed.
                            shareViaSystem(context, contentSecond, width, height);
                        }
                    } else {
                        if (isFacebookInstalled) {
                            Bitmap bitmap = Utils.takeScreenShotGift(contentSecond, folder_main, width, height);
                            setupShareImage(bitmap, false);
                        } else {
                            shareViaSystem(context, contentSecond, width, height);
                        }
                    }
                } else if (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_GREETING_CARD) {
                    // Cards are not screenshotted; the full image is downloaded again and stamped.
                    // The play overlay is not touched on this path.
                    downloadImage();
                } else {
                    if (isFacebookInstalled) {
                        Bitmap bitmap = Utils.takeScreenShotGift(contentSecond, folder_main, width, height);
                        setupShareImage(bitmap, false);
                    } else {
                        shareViaSystem(context, contentSecond, width, height);
                    }
                }

            }
        }

    }

    /**
     * Downloads the card image in an AsyncTask, stamps its bottom-right corner and shares it,
     * falling back to a share without the Facebook app. The flag check at the start makes a second
     * call a no-op while a download is pending.
     */
    private void downloadImage() {
        if(isLoadingImage)
            return;
        isLoadingImage = true;
        if (getActivity() != null) {
            // This toast shows before the network check, so it also appears when offline.
            Toast.makeText(getActivity(), "Đang tải dữ liệu...", Toast.LENGTH_LONG).show();
            if (NetworkController.isNetworkConnected(getActivity())) {
                GreetingCardActivity.getSizeWidthImage(
                        Global.screenWidth);
                final String url = "http://cdn.gift-cdn.example"
                        + currentGiftModel.getImageUrl();
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        Bitmap b = null;
                        try {
                            byte[] data = null;
                            // Runs off the main thread. A null result leads to a null bitmap and
                            // the error toast in onPostExecute.
                            data = ConnectionUtils.downloadFile(url);
                            if (data != null) {
                                // The stamp is scaled to exactly 213 by 94 pixels with filtering
                                // off, then placed on the downloaded image.
                                Bitmap imageGraphic = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getActivity().getResources(),
                                        R.drawable.stamp_card), 213, 94, false);
                                if (data != null && imageGraphic != null) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888,
                                    // and it has no alpha channel.
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                    b = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                                    b = Utils.overlayBitmapToBottomRight(b, imageGraphic, 0);
                                }
                            }
                        }catch (Exception e){
                            // Any failure, including a decode that returns null, ends in a null
                            // bitmap and the error toast.
                            e.printStackTrace();
                        }

                        return b;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        // The activity may be gone by the time the download finishes, so nothing
                        // is shown then.
                        if (getActivity() != null) {
                            if (bitmap != null) {
                                boolean isShare = false;
                                // If shareFacebookPhotoCard returns false, the bitmap is shared
                                // through Utils.shareBitmapWithoutFacebookApp.
                                isShare = ShareManager.shareFacebookPhotoCard(getActivity(), bitmap);
                                if (!isShare) {
                                    Utils.shareBitmapWithoutFacebookApp(getActivity(), bitmap);
                                }
                            } else {
                                Toast.makeText(getActivity(), "Chia sẻ bị lỗi!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (bitmap != null) {
                            // The bitmap is recycled as soon as the share calls return, so those
                            // calls must not keep using it afterwards.
                            bitmap.recycle();
                            bitmap = null;
                            System.gc();
                        }
                        // The flag is reset even when the activity is gone, so a later share can
                        // run.
                        isLoadingImage = false;
                    }
                }.execute();
            } else {
                Toast.makeText(getActivity(), getString(R.string.msg_network_not_available),
                        Toast.LENGTH_SHORT).show();
                isLoadingImage = false;
            }
        }
    }

    /**
     * Stamps the screenshot and opens the Facebook ShareDialog. isPlayVideo says whether the play
     * overlay was hidden and must be shown again when the share ends, fails, or cannot start.
     */
    private void setupShareImage(@Nullable Bitmap bitmap, final boolean isPlayVideo) {
        if (bitmap != null && getActivity() != null) {
            Bitmap imageGraphic = BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.stamp_card);
            if (bitmap != null && imageGraphic != null) {
                // Here the stamp keeps its resource size, and the third argument is 1 where
                // downloadImage passes 0.
                bitmap = Utils.overlayBitmapToBottomRight(bitmap, imageGraphic, 1);
            }
            SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
            ShareDialog shareDialog = new ShareDialog(this);
            // AUTOMATIC lets the Facebook SDK choose the dialog mode. The callback is registered
            // right after show, and results come back through onActivityResult.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            if (callbackManager != null) {
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        if (isPlayVideo) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (isPlayVideo) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        if (isPlayVideo) {
                            bgrImagePlayVideo.setVisibility(View.VISIBLE);
                            imgPlayVideo.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            // A null bitmap or a missing activity ends here: a toast if possible, and the overlay
            // shown again.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            }
            if (isPlayVideo) {
                bgrImagePlayVideo.setVisibility(View.VISIBLE);
                imgPlayVideo.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * The view is saved as an image under its own folder and sent as a JPEG stream through the
     * chooser. Request code 14 is what lets onActivityResult restore the play overlay. A null Uri
     * shows a toast and restores the overlay here.
     */
    private void shareViaSystem(Context context, View view, int width, int height) {
        String folder_main = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        // This Utils is the one in the khamphaold package. It returns the saved image's Uri, or
        // null if saving failed.
        Uri bmpUri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(context, view, folder_main, width, height, true);
        if (bmpUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // Adds an EXTRA_EMAIL with one empty recipient.
            String[] recipients = new String[]{""};
            shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Request code 14 is what onActivityResult matches to show the play overlay again.
            startActivityForResult(Intent.createChooser(shareIntent, "Sharing Options"), 14);
        } else {
            Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            // Shows the overlay again under the same conditions that hid it in
            // shareImageViaFacebook.
            if (currentGiftModel != null && (currentGiftModel.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GiftActivity.GIFT_TYPE_VIDEO)
                    && !TextUtils.isEmpty(currentGiftModel.getVideoUrl())) {
                bgrImagePlayVideo.setVisibility(View.VISIBLE);
                imgPlayVideo.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to callbackManager first, so Facebook share callbacks fire no matter
        // which request code came back.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Restore the play button hidden before the system share
        if (requestCode == 14 && currentGiftModel != null) {
            if ((currentGiftModel.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO || currentGiftModel.getType() == GiftActivity.GIFT_TYPE_VIDEO)) {
                if (!TextUtils.isEmpty(currentGiftModel.getVideoUrl())) {
                    bgrImagePlayVideo.setVisibility(View.VISIBLE);
                    imgPlayVideo.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
