/*
 * Builds native ad views for the Google Mobile Ads SDK. Each public show method inflates a fresh
 * layout, hands it to a private populate method, and adds the result to the caller's container.
 * The populate methods first register which child views carry each asset, then copy the ad's
 * non-empty text into them and apply typefaces held by the AppDataManager singleton. They then
 * choose between a video arrangement and a still-image arrangement based on the ad's
 * VideoController, and call setNativeAd last, once every asset view is assigned. The NewHome
 * variants use their own layouts and clear the container first, while showInstallAd and
 * showContentAd append.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.vdframework_android.utils.AppDataManager;

import java.util.List;

public class Utils {
    /**
     * Inflates the new-home app-install layout with no parent, so the root's layout_ attributes
     * are not applied until the view is added to a container.
     */
    public static NativeAppInstallAdView getCurrentNativeAppInstallAdViewForNewHome(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_app_install_newhome, null);
        return adView;
    }

    /**
     * Populates the view before attaching it, then empties the container, so calling this again
     * replaces the previous ad instead of stacking a second one.
     */
    public static void showInstallAdForNewHome(Context context, NativeAppInstallAd nativeAppInstallAd, ViewGroup adViewContainer) {
        NativeAppInstallAdView adView = Utils.getCurrentNativeAppInstallAdViewForNewHome(context);
        populateAppInstallAdViewForNewHome(context, nativeAppInstallAd, adView, adViewContainer);
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    /**
     * Same inflation as the new-home variant, but with the standard app-install layout.
     */
    public static NativeAppInstallAdView getCurrentNativeAppInstallAdView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_app_install, null);
        return adView;
    }

    /**
     * Unlike the new-home variant, this does not clear the container, so each call adds one more
     * ad view after any children it already holds.
     */
    public static void showInstallAd(Context context, NativeAppInstallAd nativeAppInstallAd, ViewGroup adViewContainer) {
        NativeAppInstallAdView adView = Utils.getCurrentNativeAppInstallAdView(context);
        populateAppInstallAdView(context, nativeAppInstallAd, adView);
        adViewContainer.addView(adView);
    }

    /**
     * Inflates the standard content-ad layout without a parent; the populate step later casts
     * child layout params to RelativeLayout.LayoutParams.
     */
    public static NativeContentAdView getCurrentNativeContentAdView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.ad_content, null);
        return adView;
    }

    /**
     * Appends like showInstallAd, so earlier children of the container stay in place.
     */
    public static void showContentAd(Context context, NativeContentAd nativeContentAd, ViewGroup adViewContainer) {
        NativeContentAdView adView = Utils.getCurrentNativeContentAdView(context);
        populateContentAdView(context, nativeContentAd, adView);
        adViewContainer.addView(adView);
    }

    /**
     * The text setters cast and use the headline, body and call-to-action views directly, so
     * tv_title, tv_content and tv_install must exist as TextViews whenever that text is non-empty.
     * The media, image, body and logo views are null-checked before use.
     */
    private static void populateContentAdView(final Context context, NativeContentAd nativeContentAd,
                                              NativeContentAdView adView) {
        // Read first because hasVideoContent decides which layout branch runs and getAspectRatio
        // decides how tall the media view becomes.
        VideoController vc = nativeContentAd.getVideoController();

        // Registering each child with its asset role tells the ad view which view shows which
        // asset. These roles are all set before setNativeAd runs at the end.
        adView.setHeadlineView(adView.findViewById(R.id.tv_title));
        adView.setImageView(adView.findViewById(R.id.img_cover));
        adView.setBodyView(adView.findViewById(R.id.tv_content));
        adView.setCallToActionView(adView.findViewById(R.id.tv_install));
        adView.setLogoView(adView.findViewById(R.id.img_avatar));
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));

        // tfHeader is optional. When it is present, tv_author must exist, because the lookup
        // result is cast and used without a null check.
        if (AppDataManager.getInstance().tfHeader != null) {
            ((TextView) adView.findViewById(R.id.tv_author)).setTypeface(AppDataManager.getInstance().tfHeader);
        }

        // TextUtils.isEmpty is true for both null and zero-length text, so in those cases the
        // TextView keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(nativeContentAd.getHeadline())) {
            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        }
        if (!TextUtils.isEmpty(nativeContentAd.getBody())) {
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        }
        if (!TextUtils.isEmpty(nativeContentAd.getCallToAction())) {
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        }

        MediaView mediaView = adView.getMediaView();
        ImageView mainImageView = (ImageView) adView.getImageView();
        // Video ads show the MediaView and hide the still image, and non-video ads do the reverse,
        // so only one of the two occupies the slot.
        if (vc.hasVideoContent()) {
            if (mediaView != null) {
                mediaView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                // Width is the stored screen width minus 68 dp, and height keeps the video's
                // proportions. For example, if 68 dp converts to 204 px on a 1080 px screen, width
                // is 876, and a 16:9 ratio (about 1.778) gives 492.7, which the cast truncates to
                // 492.
                int leftRightPadding = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(68, context);
                mediaLayoutParams.width = AppDataManager.getInstance().screenWidth - leftRightPadding;
                // An aspect ratio of 0 makes this float division infinite, and the int cast then
                // yields Integer.MAX_VALUE.
                mediaLayoutParams.height = (int) (mediaLayoutParams.width / vc.getAspectRatio());
                mediaView.setLayoutParams(mediaLayoutParams);
            }
            if (mainImageView != null) {
                mainImageView.setVisibility(View.GONE);
            }
            // The body is anchored below the media view so the text follows the video. The cast
            // requires the body's parent to be a RelativeLayout. Because each show call inflates a
            // new view, the rules added here never pile up across ads.
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyLayout = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                bodyLayout.addRule(RelativeLayout.BELOW, R.id.appinstall_media);
                bodyView.setLayoutParams(bodyLayout);
            }
        } else {
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }
            if (mainImageView != null) {
                mainImageView.setVisibility(View.VISIBLE);
            }
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyLayout = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                bodyLayout.addRule(RelativeLayout.BELOW, R.id.img_cover);
                bodyView.setLayoutParams(bodyLayout);
            }
            // Only the first image is used, and only when it has a drawable. The list itself is
            // used without a null check.
            List<NativeAd.Image> images = nativeContentAd.getImages();
            if (images.size() > 0 && adView.getImageView() != null
                    && images.get(0).getDrawable() != null) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }

        // A missing logo makes the view INVISIBLE rather than GONE, so it keeps its space and the
        // surrounding layout does not shift.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (adView.getLogoView() != null) {
            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }
        }

        // Called last, after every asset view is registered and filled, to bind this ad to the
        // view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Follows the same flow as populateContentAdView, but with an icon instead of a logo. The
     * media view and image view are used without null checks here, so the layout must contain
     * appinstall_media and img_cover.
     */
    private static void populateAppInstallAdView(final Context context, NativeAppInstallAd nativeAppInstallAd,
                                                 NativeAppInstallAdView adView) {

        VideoController vc = nativeAppInstallAd.getVideoController();
        adView.setHeadlineView(adView.findViewById(R.id.tv_title));
        adView.setImageView(adView.findViewById(R.id.img_cover));
        adView.setBodyView(adView.findViewById(R.id.tv_content));
        adView.setCallToActionView(adView.findViewById(R.id.tv_install));
        adView.setIconView(adView.findViewById(R.id.img_avatar));
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));

        if (AppDataManager.getInstance().tfHeader != null) {
            ((TextView) adView.findViewById(R.id.tv_author)).setTypeface(AppDataManager.getInstance()
                    .tfHeader);
        }

        if (!TextUtils.isEmpty(nativeAppInstallAd.getHeadline())) {
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        }
        if (!TextUtils.isEmpty(nativeAppInstallAd.getBody())) {
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        }
        if (!TextUtils.isEmpty(nativeAppInstallAd.getCallToAction())) {
            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }
        // The icon is set only when both the image and its drawable exist; otherwise the layout's
        // own icon content stays.
        if (nativeAppInstallAd.getIcon() != null && nativeAppInstallAd.getIcon().getDrawable() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon()
                    .getDrawable());
        }

        MediaView mediaView = adView.getMediaView();
        ImageView mainImageView = (ImageView) adView.getImageView();
        if (vc.hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
            // Uses the same sizing as the content ad: screen width minus 68 dp, with height taken
            // from the video's aspect ratio.
            int leftRightPadding = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(68, context);
            mediaLayoutParams.width = AppDataManager.getInstance().screenWidth - leftRightPadding;
            mediaLayoutParams.height = (int) (mediaLayoutParams.width / vc.getAspectRatio());
            mediaView.setLayoutParams(mediaLayoutParams);

            mainImageView.setVisibility(View.GONE);
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyLayout = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                bodyLayout.addRule(RelativeLayout.BELOW, R.id.appinstall_media);
                // Only the video arrangement gives the body a 22 dp left margin; the still-image
                // arrangement keeps the margin from the XML.
                bodyLayout.leftMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(22, context);
                bodyView.setLayoutParams(bodyLayout);
            }
        } else {
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyLayout = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                bodyLayout.addRule(RelativeLayout.BELOW, R.id.img_cover);
                bodyView.setLayoutParams(bodyLayout);
            }

            // As with content ads, only a first image that has a drawable is shown.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images.size() > 0 && adView.getImageView() != null
                    && images.get(0).getDrawable() != null) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());

            }
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * In the new-home layout the body is tv_description and the call to action is tv_share, and no
     * icon or logo view is registered. Typefaces are set per view: tfMedium for the headline, and
     * tfHeader for the call to action and the optional sponsored label.
     */
    private static void populateAppInstallAdViewForNewHome(final Context context, NativeAppInstallAd nativeAppInstallAd,
                                                           NativeAppInstallAdView adView, ViewGroup adViewContainer) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        adView.setHeadlineView(adView.findViewById(R.id.tv_title));
        adView.setImageView(adView.findViewById(R.id.img_cover));
        adView.setBodyView(adView.findViewById(R.id.tv_description));
        adView.setCallToActionView(adView.findViewById(R.id.tv_share));
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));

        TextView headline = (TextView) adView.getHeadlineView();
        if (headline != null) {
            if (AppDataManager.getInstance().tfMedium != null)
                headline.setTypeface(AppDataManager.getInstance().tfMedium);
        }
        TextView calltoAction = (TextView) adView.getCallToActionView();
        if (calltoAction != null) {
            if (AppDataManager.getInstance().tfHeader != null)
                calltoAction.setTypeface(AppDataManager.getInstance().tfHeader);
        }
        TextView sponsored = (TextView) adView.findViewById(R.id.tv_sponsored);
        if (sponsored != null) {
            if (AppDataManager.getInstance().tfHeader != null)
                sponsored.setTypeface(AppDataManager.getInstance().tfHeader);
        }

        // The headline is upper-cased with the default locale, so "Get the app" becomes "GET THE
        // APP".
        if (!TextUtils.isEmpty(nativeAppInstallAd.getHeadline())) {
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline().toString().toUpperCase());
        }
        if (!TextUtils.isEmpty(nativeAppInstallAd.getBody())) {
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        }
        if (!TextUtils.isEmpty(nativeAppInstallAd.getCallToAction())) {
            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }

        MediaView mediaView = adView.getMediaView();
        ImageView mainImageView = (ImageView) adView.getImageView();
        if (vc.hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
            // Only 20 dp is subtracted here, so the video is wider than in the standard layout. If
            // 20 dp converts to 60 px on a 1080 px screen, width is 1020, and a 16:9 ratio gives a
            // height of 573.
            int leftRightPadding = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(20, context);
            mediaLayoutParams.width = AppDataManager.getInstance().screenWidth - leftRightPadding;
            mediaLayoutParams.height = (int) (mediaLayoutParams.width / vc.getAspectRatio());
            mediaView.setLayoutParams(mediaLayoutParams);

            mainImageView.setVisibility(View.GONE);
            // In this layout the headline, not the body, is moved under the media view, using the
            // media view's own id.
            View headlineView = adView.getHeadlineView();
            if (headlineView != null) {
                RelativeLayout.LayoutParams headlineLayout = (RelativeLayout.LayoutParams) headlineView.getLayoutParams();
                headlineLayout.addRule(RelativeLayout.BELOW, mediaView.getId());
                headlineView.setLayoutParams(headlineLayout);
            }
        } else {
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);

            // Without video, the top title block is placed below the cover image. If the layout
            // has no such block, nothing is re-anchored.
            LinearLayout linearLayout = (LinearLayout) adView.findViewById(R.id.id_layout_toptitle);
            if (linearLayout != null) {
                RelativeLayout.LayoutParams linearLayoutP = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                linearLayoutP.addRule(RelativeLayout.BELOW, R.id.img_cover);
                linearLayout.setLayoutParams(linearLayoutP);
            }

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images.size() > 0 && adView.getImageView() != null
                    && images.get(0).getDrawable() != null) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }

        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    public static NativeContentAdView getCurrentNativeContentAdViewForNewHome(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.ad_content_newhome, null);
        return adView;
    }

    /**
     * Works like showInstallAdForNewHome: it fills the view first, then clears the container and
     * adds the view, so the container holds only this ad.
     */
    public static void showContentAdForNewHome(Context context, NativeContentAd nativeContentAd, ViewGroup adViewContainer) {
        NativeContentAdView adView = Utils.getCurrentNativeContentAdViewForNewHome(context);
        populateContentAdViewForNewHome(context, nativeContentAd, adView, adViewContainer);
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
    }

    /**
     * Combines the new-home text and typeface handling with the logo handling of
     * populateContentAdView. Here the media and image views are null-checked before use.
     */
    private static void populateContentAdViewForNewHome(final Context context, NativeContentAd nativeContentAd,
                                                        NativeContentAdView adView, ViewGroup adViewContainer) {
        VideoController vc = nativeContentAd.getVideoController();

        adView.setHeadlineView(adView.findViewById(R.id.tv_title));
        adView.setImageView(adView.findViewById(R.id.img_cover));
        adView.setBodyView(adView.findViewById(R.id.tv_description));
        adView.setCallToActionView(adView.findViewById(R.id.tv_share));
        adView.setLogoView(adView.findViewById(R.id.img_avatar));
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));

        // Upper-cased in the default locale, as in the new-home app-install view.
        if (!TextUtils.isEmpty(nativeContentAd.getHeadline())) {
            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline().toString().toUpperCase());
        }
        if (!TextUtils.isEmpty(nativeContentAd.getBody())) {
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        }
        if (!TextUtils.isEmpty(nativeContentAd.getCallToAction())) {
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        }

        // Same logo rule as the standard content ad: INVISIBLE keeps the logo's space.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (adView.getLogoView() != null) {
            if (logoImage == null) {
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }
        }

        TextView headline = (TextView) adView.getHeadlineView();
        if (headline != null) {
            if (AppDataManager.getInstance().tfMedium != null)
                headline.setTypeface(AppDataManager.getInstance().tfMedium);
        }
        TextView calltoAction = (TextView) adView.getCallToActionView();
        if (calltoAction != null) {
            if (AppDataManager.getInstance().tfHeader != null)
                calltoAction.setTypeface(AppDataManager.getInstance().tfHeader);
        }
        TextView sponsored = (TextView) adView.findViewById(R.id.tv_sponsored);
        if (sponsored != null) {
            if (AppDataManager.getInstance().tfHeader != null)
                sponsored.setTypeface(AppDataManager.getInstance().tfHeader);
        }

        MediaView mediaView = adView.getMediaView();
        ImageView mainImageView = (ImageView) adView.getImageView();
        // Sized like the new-home app-install ad, with width minus 20 dp. Here, though, the body
        // rather than the headline is moved under the media view.
        if (vc.hasVideoContent()) {
            if (mediaView != null) {
                mediaView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                int leftRightPadding = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(20, context);
                mediaLayoutParams.width = AppDataManager.getInstance().screenWidth - leftRightPadding;
                mediaLayoutParams.height = (int) (mediaLayoutParams.width / vc.getAspectRatio());
                mediaView.setLayoutParams(mediaLayoutParams);
            }
            if (mainImageView != null) {
                mainImageView.setVisibility(View.GONE);
            }
            View bodyView = adView.getBodyView();
            if (bodyView != null) {
                RelativeLayout.LayoutParams bodyLayout = (RelativeLayout.LayoutParams) bodyView.getLayoutParams();
                bodyLayout.addRule(RelativeLayout.BELOW, R.id.appinstall_media);
                bodyView.setLayoutParams(bodyLayout);
            }
        } else {
            if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }
            if (mainImageView != null) {
                mainImageView.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout = (LinearLayout) adView.findViewById(R.id.id_layout_toptitle);
            if (linearLayout != null) {
                RelativeLayout.LayoutParams linearLayoutP = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                linearLayoutP.addRule(RelativeLayout.BELOW, R.id.img_cover);
                linearLayout.setLayoutParams(linearLayoutP);
            }
            // The cover is looked up again as a RoundedImageView, so the layout must declare
            // img_cover with that class. This lookup is not null-checked. The top corners get a 5
            // dp radius and the bottom corners stay square.
            RoundedImageView imageView = (RoundedImageView) adView.findViewById(R.id.img_cover);
            float radius = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(5, context);
            imageView.setCornerRadius(radius, radius, 0, 0);
            List<NativeAd.Image> images = nativeContentAd.getImages();
            if (images.size() > 0 && adView.getImageView() != null && images.get(0).getDrawable() != null) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }

        adView.setNativeAd(nativeContentAd);
    }
}
