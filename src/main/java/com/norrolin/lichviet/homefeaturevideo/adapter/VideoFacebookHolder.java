/*
 * Binds one Facebook feature video to a row that has a playable video view, a cover thumbnail, a
 * title, a description and a share button. bind reads the model, sizes the video view from the
 * width and height in the model's embed HTML, and hands the source URL to the video view along
 * with the scroll listener. It also sets the text and top padding. onViewHolderBound then loads
 * the cover, so bind must receive a FeatureVideoModel first. The playback callbacks fade the cover
 * out once playback starts and restore it on error.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.homefeaturevideo.exoplayer2.ExoVideoView;
import com.norrolin.lichviet.homefeaturevideo.exoplayer2.ExoVideoViewHolder;
import com.norrolin.lichviet.homefeaturevideo.exoplayer2.FacebookVideoView;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IPlaybackControl;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroScrollListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class VideoFacebookHolder extends ExoVideoViewHolder {

    /**
     * Used for dp conversion, for the image loader setup and for starting the share chooser.
     */
    private Context mContext;
    /**
     * Passed to the video view with every media source set in bind.
     */
    private ToroScrollListener toroScrollListener;

    private ImageView mThumbnail;
    private TextView mTitle;
    private TextView mDescription;
    /**
     * Null until bind receives a FeatureVideoModel; the share handler and getMediaId check it for
     * null, and onViewHolderBound requires it to be set.
     */
    private FeatureVideoModel featureVideoModel;
    private View itemView;
    private RelativeLayout share;
    private IPlaybackControl iPlaybackControl;

    /**
     * The same layout that VideoViewHolder.createViewHolder inflates for this holder.
     */
    static final int LAYOUT_RES = R.layout.item_facebook_feature_video;

    @Override
    protected ExoVideoView findVideoView(View itemView) {
        return itemView.findViewById(R.id.exovideoview);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item) {
        // Items of any other class leave the holder unchanged.
        if (item instanceof FeatureVideoModel) {
            featureVideoModel = (FeatureVideoModel) item;
            if (featureVideoModel != null) {
                // type 1: Facebook video
                if (featureVideoModel.getType() == 1) {
                    if (featureVideoModel.getInfoVideoFacebook() != null) {
                        if (featureVideoModel.getInfoVideoFacebook().getEmbedHtml() != null) {
                            // read width="..." and height="..." from the embed html
                            String embedHtml = featureVideoModel.getInfoVideoFacebook().getEmbedHtml();
                            // Tokens are split on spaces, and the substring bounds drop the quotes
                            // around each number: width="560" has length 11, so substring(7, 10)
                            // gives 560, and height="315" gives 315 from substring(8, 11). The
                            // loop stops at the first height token, so width must appear before it
                            // to be read.
                            String[] splitWith = embedHtml.split(" ");
                            int width = 0;
                            int height = 0;
                            for (String item1 : splitWith) {
                                if (item1.startsWith("width=")) {
                                    String widthStr = item1.substring(7, item1.length() - 1);
                                    width = Integer.parseInt(widthStr);
                                } else if (item1.startsWith("height=")) {
                                    String heightStr = item1.substring(8, item1.length() - 1);
                                    height = Integer.parseInt(heightStr);
                                    break;
                                }
                            }

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                            layoutParams.width = Global.screenWidth ;
                            // Keeps the embed's aspect ratio at full screen width; for example, on
                            // a 1080px screen 315 * 1080 / 560 = 607 after integer division.
                            layoutParams.height = (height * Global.screenWidth) / width;
                            videoView.setLayoutParams(layoutParams);

                        }
                        // The model is handed to the video view only when it has none yet, so a
                        // later bind of this holder leaves the earlier model on it.
                        if (((FacebookVideoView) videoView).getFeaturevideomodel() == null) {
                            ((FacebookVideoView) videoView).setFeaturevideomodel(featureVideoModel);
                        }
                        // setMedia is called only when a non-empty source URL exists.
                        if (featureVideoModel.getInfoVideoFacebook() != null &&
                                !TextUtils.isEmpty(featureVideoModel.getInfoVideoFacebook().getSource())) {
                            videoView.setMedia(Uri.parse(featureVideoModel.getInfoVideoFacebook().getSource()), toroScrollListener);
                        }

                    }
                }

                // An empty title or description hides its view, and a hidden view takes no space
                // in the layout.
                if (!TextUtils.isEmpty(featureVideoModel.getTitle())) {
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setText(featureVideoModel.getTitle());
                } else {
                    mTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(featureVideoModel.getDescription())) {
                    mDescription.setVisibility(View.VISIBLE);
                    mDescription.setText(featureVideoModel.getDescription());
                } else {
                    mDescription.setVisibility(View.GONE);
                }

                // The first item gets 112dp of top padding; every other item is reset to zero
                // because holders are reused.
                if (featureVideoModel.isFirst()) {
                    int topHeight = Utils.convertDpToPixel(112, mContext);
                    itemView.setPadding(0, topHeight, 0, 0);
                } else {
                    itemView.setPadding(0, 0, 0, 0);
                }

            }
        }
    }


    public VideoFacebookHolder(Context context, @NonNull View itemView, IPlaybackControl iPlaybackControl, ToroScrollListener toroScrollListener) {
        super(itemView, 1, iPlaybackControl, context);
        mContext = context;
        this.toroScrollListener = toroScrollListener;
        this.itemView = itemView;

        mThumbnail = itemView.findViewById(R.id.thumbnail);
        mTitle = itemView.findViewById(R.id.id_title_fb_video);
        mDescription = itemView.findViewById(R.id.id_description_fb_video);

        share = itemView.findViewById(R.id.id_bgr_fb_share);

        // The share listener is attached once and reads featureVideoModel at tap time, so it
        // shares the model from the latest bind.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (featureVideoModel != null) {
                    Utils.logEventShare(mContext, "Video Cảm Hứng", featureVideoModel.getTitle());
                    // Shares only the video link as plain text through the system chooser, then
                    // logs a tap event after the share event.
                    String shareText = featureVideoModel.getVideoLink();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    mContext.startActivity(Intent.createChooser(shareIntent, "Chia sẻ"));

                    Utils.logEvent(context, "Tapped", "VideoCamHung", "Chia sẻ Video");
                }
            }
        });

        this.iPlaybackControl = iPlaybackControl;
    }

    /**
     * The listener goes on both the row and the video view, so taps landing on the video view also
     * reach it.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        super.setOnItemClickListener(onClickListener);
        videoView.setOnClickListener(onClickListener);
    }

    /**
     * Returns the model id as text, or an empty string before any bind.
     */
    @Override
    public String getMediaId() {
        if (featureVideoModel != null) {
            return String.valueOf(featureVideoModel.getId());
        }
        return "";
    }

    /**
     * Completion and pause leave the thumbnail as it is, since neither callback changes its alpha.
     */
    @Override
    public void onPlaybackCompleted() {
    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
    }

    @Override
    public void onVideoPreparing() {
        super.onVideoPreparing();
    }

    /**
     * Requires bind to have set featureVideoModel first. It picks the cover by the same rule as
     * the home list adapter, but with its own thumbnail prefix.
     */
    @Override
    public void onViewHolderBound() {
        super.onViewHolderBound();
        String thumb = featureVideoModel.getImgThumb();
        String cover = "";
        if (!TextUtils.isEmpty(thumb)) {
            cover = "http://cdn.lichviet.org/thumb/300" + thumb;
        } else if (featureVideoModel.getType() == 1) {
            if (featureVideoModel.getInfoVideoFacebook() != null && featureVideoModel.getInfoVideoFacebook().getPicture() != null) {
                cover = featureVideoModel.getInfoVideoFacebook().getPicture();
            }
        }

        // When no loader instance is available and a context exists, one is configured with a
        // 300ms fade-in and disk-only caching before use.
        if (ImageLoader.getInstance() == null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .displayer(new FadeInBitmapDisplayer(300))
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();

            if (mContext != null) {
                ImageLoaderConfiguration config =
                        new ImageLoaderConfiguration.Builder(mContext.getApplicationContext())
                                .defaultDisplayImageOptions(options)
                                .build();
                ImageLoader.getInstance().init(config);
            }
        }

        // Load failures are printed and swallowed, so the holder still finishes binding.
        try {
            if (ImageLoader.getInstance() != null)
                ImageLoader.getInstance().displayImage(cover, mThumbnail, Utils.optionsCoverFeatureVideoHome);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cover fades out over 500ms, and the base start handling runs only when the fade ends.
     */
    @Override
    public void onPlaybackStarted() {
        mThumbnail.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                VideoFacebookHolder.super.onPlaybackStarted();
            }
        }).start();
    }

    /**
     * The cover snaps back to full opacity at once so it hides the failed video; the return value
     * comes from the base handler.
     */
    @Override
    public boolean onPlaybackError(Exception error) {
        mThumbnail.animate().alpha(1f).setDuration(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).start();
        return super.onPlaybackError(error);
    }
}
