package com.norrolin.lichviet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.adapter.HomeBiorhythmAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.CungHoangDaoDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.HomeBiorhythmModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;

/**
 * Home screen view. It hosts the native ad slot, which moves between the today list and the
 * other-day detail, plus the biorhythm section and the dialogs started from home.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment,
IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    private final static String TAG = HomeView.class.getSimpleName();

    TextView tvTitleBiorhythm;

    private CungHoangDaoDialog cungHoangDaoDialog;
    private static int[] currentSelectedDay;
    Typeface typefaceMedium;
    public TuViBoiToanDialog dialogFragmentTuViBoiToan = null;
    boolean loadedCoverImage = true;
    LinearLayout layoutNativeAds, layoutOtherDayDetail;
    private View viewNativeAds;
    View fbnativeAds;
    View layoutBioRhythm;
    Activity mActivity;
    LinearLayout content;
    public void showPendingDialog() {
        final RelativeLayout bgrResult = new RelativeLayout(mActivity);
        bgrResult.setBackgroundColor(Color.BLACK);// set full màn hình
        // Alpha 30 of 255 leaves only a faint dim over the screen.
        bgrResult.getBackground().setAlpha(30);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Global.screenWidth,
                Global.screenHeight);
        Animation in = AnimationUtils.loadAnimation(mActivity,R.anim.fade_in);
        bgrResult.startAnimation(in);
        bgrResult.setLayoutParams(params1);
        // Bao bọc view bằng dialog
        ImageView innerView = new ImageView(mActivity);
        innerView.setBackgroundResource(R.drawable.thongbao);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                Global.screenWidth * 10 / 11, Global.screenWidth * (int) 8590 / 11
                / 1079);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerView.setLayoutParams(params2);
        bgrResult.addView(innerView);

        final Dialog dialog_game = new Dialog(mActivity);
        dialog_game.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_game.setContentView(bgrResult);
        dialog_game.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The attributes object is edited in place before show(), so the window is added at the
        // full Global screen size without a setAttributes call.
        WindowManager.LayoutParams prm = dialog_game.getWindow().getAttributes();
        prm.height = Global.screenHeight;
        prm.width = Global.screenWidth;
        dialog_game.show();
        dialog_game.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (bgrResult != null) {
                    Utils.unbindDrawable(bgrResult);
                }
            }
        });
        // A tap anywhere on the overlay, image included, closes the dialog; its dismiss listener
        // then releases the overlay's drawables.
        bgrResult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_game.dismiss();
            }
        });
    }


    public TuViBoiToanDialog getDialogFragmentTuViBoiToan() {
        return dialogFragmentTuViBoiToan;
    }

    public void showTuViBoiToan() {
        // Returns early while a dialog is held, so repeated calls don't stack a second one.
        // Nothing here clears the field.
        if (dialogFragmentTuViBoiToan != null)
            return;
        dialogFragmentTuViBoiToan = new TuViBoiToanDialog();
        dialogFragmentTuViBoiToan.setData(getContext(), null);
        dialogFragmentTuViBoiToan.setDelegate(this);
        dialogFragmentTuViBoiToan.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        // mActivity must be a BaseActivity, or this cast throws.
        dialogFragmentTuViBoiToan.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
    }

    public CungHoangDaoDialog getCungHoangDaoDialog() {
        return cungHoangDaoDialog;
    }

    public void showCungHoangDao() {
        Intent intent = new Intent(mActivity, HoroscopeActivity.class);
        // The result comes back to the activity's onActivityResult with request code 2, not to
        // this view.
        mActivity.startActivityForResult(intent, 2);
    }


    public void hideFBNativeAd() {
        if (layoutNativeAds != null) {
            // Visibility is changed only when it differs, so repeat calls are no-ops.
            if (layoutNativeAds.getVisibility() == View.VISIBLE) {
                layoutNativeAds.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public void showFBNativeAd(){
        if (layoutNativeAds != null) {
            if (layoutNativeAds.getVisibility() == View.GONE) {
                layoutNativeAds.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupPositionViewAdsToday() {
        if (layoutNativeAds != null) {
            // A view can have only one parent, so it is detached from wherever it was before being
            // added again.
            ViewGroup parent = (ViewGroup) layoutNativeAds.getParent();
            if (parent != null) {
                parent.removeView(layoutNativeAds);
            }
        }
        if (layoutNativeAds.getChildCount() != 0) {
            LinearLayout.LayoutParams paramsLayoutNativeAds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutNativeAds.setLayoutParams(paramsLayoutNativeAds);
        }
        layoutNativeAds.setBackgroundColor(ContextCompat.getColor(mActivity, androidx.media2.widget.R.color.white));
        // Index 1 puts the ad right after the first child of content, so content must already hold
        // at least one child or addView throws.
        content.addView(layoutNativeAds,1);
    }

    private void setupPositionViewAdsOtherDay() {
        if (layoutNativeAds != null) {
            ViewGroup parent = (ViewGroup) layoutNativeAds.getParent();
            if (parent != null) {
                parent.removeView(layoutNativeAds);
            }
        }
        layoutNativeAds.setBackgroundColor(ContextCompat.getColor(mActivity, androidx.media2.widget.R.color.white));
        if (layoutOtherDayDetail != null) {
            // Index 3 needs at least three children already in layoutOtherDayDetail. When that
            // layout is null, the ad is left detached.
            layoutOtherDayDetail.addView(layoutNativeAds, 3);
        }
    }


    public void setupNORROLINNativeAd(final Notification notification) {
        View nativeAdView = getFbnativeAds();
        if (notification != null && nativeAdView != null) {
            if (layoutNativeAds != null) {
                // The container is rebuilt each time: a 0.5dp divider with 12dp side margins, then
                // the shared ad view. The same order is used by all three ad setups.
                layoutNativeAds.removeAllViews();

                View divider = new View(mActivity);
                divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                int margin = Utils.convertDpToPixel(12f, mActivity);
                LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                paramsDiver.leftMargin = margin;
                paramsDiver.rightMargin = margin;
                layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                layoutNativeAds.addView(divider, paramsDiver);

                // set up view
                try {
                    // fbnativeAds is reused across calls and ad sources, so it is taken out of its
                    // old parent first; any failure here is logged and the ad is still positioned.
                    ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                    if (parent != null) {
                        parent.removeView(fbnativeAds);
                    }
                    layoutNativeAds.addView(fbnativeAds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layoutNativeAds.setVisibility(View.VISIBLE);
                // currentSelectedDay is static and shared by all instances. It decides whether the
                // ad goes into the today list or into the other-day detail.
                if (TimeUtils.isToDay(currentSelectedDay)) {
                    setupPositionViewAdsToday();
                } else {
                    setupPositionViewAdsOtherDay();
                }
                // end set view
            }

            final TextView tvContent = (TextView) nativeAdView.findViewById(R.id.tv_content);
            final TextView tvInstall = (TextView) nativeAdView.findViewById(R.id.tv_install);
            ImageView ivIconAdChoice = (ImageView) nativeAdView.findViewById(R.id.img_adchoices);
            ivIconAdChoice.setVisibility(View.GONE);
            final ImageView ivCover = (ImageView) nativeAdView.findViewById(R.id.img_cover);
            ImageView ivAvatar = (ImageView) nativeAdView.findViewById(R.id.img_avatar);
            final TextView tvTitle = (TextView) nativeAdView.findViewById(R.id.tv_title);
            View btnWhyAds = nativeAdView.findViewById(R.id.layout_why_ads);
            btnWhyAds.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= 21) {
                tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }

            if (!TextUtils.isEmpty(notification.getAdImage())) {
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(notification.getAdImage(), ivAvatar, Utils.optionsCoverEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(notification.getTitle())) {
                tvTitle.setText(notification.getTitle());
            }
            String content = "";
            if (!TextUtils.isEmpty(notification.getDescription())) {
                content = notification.getDescription();
            }
            // The raw template token is shown as empty text rather than printed literally.
            if (!TextUtils.isEmpty(content) && content.equals("{{product.description}}")) {
                content = "";
            }
            tvContent.setText(content);

            if (!TextUtils.isEmpty(notification.getTryNowText())) {
                tvInstall.setText(notification.getTryNowText());
                // This is looked up from HomeView, not nativeAdView, so it finds the first
                // layout_install anywhere in this view's tree. Without try-now text, any earlier
                // click listener stays as it was.
                findViewById(R.id.layout_install).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(notification.getURL())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                            // The browser is opened only while the activity is alive; a finishing
                            // activity gets no tap event and no new activity.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo NORROLIN NativeAd");
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(notification.getAdRectangle())) {
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(notification.getAdRectangle(), ivCover, Utils.optionsCoverEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ivCover.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(notification.getURL())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                            if (mActivity != null && !mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo NORROLIN NativeAd");
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                });
            }
            // The stored notification index moves up by one only when both a notification and the
            // ad view exist, not on every call.
            int currentIndex = AppDataManager.getInstance().getCurrentIndexNotification();
            currentIndex++;
            AppDataManager.getInstance().saveCurrentIndexNotification(currentIndex);
        }
    }


    public void setUpFBNativeAd() {
        Log.i(TAG, "setUpFBNativeAd home");
        View nativeAdView = getFbnativeAds();
        final NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
        if (nativeAd != null && nativeAdView != null) {
            if (layoutNativeAds != null) {
                layoutNativeAds.removeAllViews();

                View divider = new View(mActivity);
                divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                int margin = Utils.convertDpToPixel(12f, mActivity);
                LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                paramsDiver.leftMargin = margin;
                paramsDiver.rightMargin = margin;
                layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                layoutNativeAds.addView(divider, paramsDiver);

                // set up view
                try {
                    ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                    if (parent != null) {
                        parent.removeView(fbnativeAds);
                    }
                    layoutNativeAds.addView(fbnativeAds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layoutNativeAds.setVisibility(View.VISIBLE);
                if (TimeUtils.isToDay(currentSelectedDay)) {
                    setupPositionViewAdsToday();
                } else {
                    setupPositionViewAdsOtherDay();
                }
                // end set view
            }
            // The cover flag is set true even when layoutNativeAds is null.
            loadedCoverImage = true;

            final TextView tvContent = (TextView) nativeAdView.findViewById(R.id.tv_content);
            final TextView tvInstall = (TextView) nativeAdView.findViewById(R.id.tv_install);
            LinearLayout imgAdChoices = (LinearLayout) nativeAdView.findViewById(R.id.img_adchoices);
            imgAdChoices.setVisibility(View.VISIBLE);
            final MediaView ivCover = (MediaView) nativeAdView.findViewById(R.id.img_cover);
            final TextView tvTitle = (TextView) nativeAdView.findViewById(R.id.tv_title);
            View btnWhyAds = nativeAdView.findViewById(R.id.layout_why_ads);
            btnWhyAds.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= 21) {
                tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }

            if (nativeAd.getAdvertiserName() != null) {
                tvTitle.setText(nativeAd.getAdvertiserName());
            }
            String content = "";
            if (nativeAd.getAdBodyText() != null) {
                content = nativeAd.getAdBodyText();
            }
            // Same handling of the unfilled description token as in the notification ad.
            if (!TextUtils.isEmpty(content) && content.equals("{{product.description}}")) {
                content = "";
            }
            tvContent.setText(content);
            if (nativeAd.getAdCallToAction() != null) {
                tvInstall.setText(nativeAd.getAdCallToAction());
            }

            nativeAdView.findViewById(R.id.layout_ad_choicesView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAd.getAdChoicesLinkUrl() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                        if (mActivity != null && !mActivity.isFinishing()) {
                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo Facebook");
                            mActivity.startActivity(intent);
                        }
                    }
                }
            });
            // unregisterView drops any view registration this ad held, so clicks are left to the
            // AdChoices listener set above.
            nativeAd.unregisterView();
        }
    }

    public void setUpMopubNativeAds() {
        Log.i(TAG, "setUpFBNativeAd home");
        // The helper's current MoPub ad is read twice and must be non-null both times.
        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
            final com.mopub.nativeads.NativeAd nativeAdNewInstance = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
            try {
                //Check xem có view rồi thì remove
                if (viewNativeAds != null) {
                    ViewGroup parentNativePress = (ViewGroup) viewNativeAds.getParent();
                    if (parentNativePress != null) {
                        parentNativePress.removeView(viewNativeAds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewNativeAds = nativeAdNewInstance.createAdView(mActivity, layoutNativeAds);
            if (viewNativeAds != null) {
                // Without the MoPub native loader, the newly created view is dropped unrendered
                // and never attached.
                if (null == NativeAdHelper.getInstance().getMoPubNative()) {
                    return;
                }
                // Render fills the view with the ad's assets, then prepare binds it for tracking;
                // both happen before the view is attached.
                nativeAdNewInstance.renderAdView(viewNativeAds);
                nativeAdNewInstance.prepare(viewNativeAds);
                RelativeLayout bckgroundGRAds = (RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads);

                bckgroundGRAds.setBackgroundResource(androidx.media2.widget.R.color.white);
                int idAdChoiceIconImage = 2131362079;
                viewNativeAds.findViewById(idAdChoiceIconImage).setVisibility(View.GONE);

                if (layoutNativeAds != null) {
                    layoutNativeAds.removeAllViews();
                    // set up view
                    if (layoutNativeAds != null) {
                        View divider = new View(mActivity);
                        divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                        int margin = Utils.convertDpToPixel(12f, mActivity);

                        LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                        paramsDiver.leftMargin = margin;
                        paramsDiver.rightMargin = margin;

                        layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                        layoutNativeAds.addView(divider, paramsDiver);
                        // Unlike the other two ad sources, the MoPub view gets its own 12dp left,
                        // right and top margins.
                        LinearLayout.LayoutParams paramsLayoutNativeAds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsLayoutNativeAds.rightMargin = Utils.convertDpToPixel(12f, mActivity);
                        paramsLayoutNativeAds.leftMargin = Utils.convertDpToPixel(12f, mActivity);
                        paramsLayoutNativeAds.topMargin = Utils.convertDpToPixel(12f, mActivity);
                        layoutNativeAds.addView(viewNativeAds, paramsLayoutNativeAds);
                        layoutNativeAds.setVisibility(View.VISIBLE);
                        if (TimeUtils.isToDay(currentSelectedDay)) {
                            setupPositionViewAdsToday();
                        } else {
                            setupPositionViewAdsOtherDay();
                        }
                    }
                }
                // end set view
            }
        }
    }

    public void setUpBiorhythm() {
        ArrayList<HomeBiorhythmModel> seven_day_info = User.getListBioRhythmData();
        if (seven_day_info != null && seven_day_info.size() > 0) {
            if (layoutBioRhythm == null) {
                // Setting a ViewStub visible inflates its layout in place of the stub, and the
                // children looked up below exist only after that. The stub reference is kept, so a
                // non-null layoutBioRhythm means inflation has already happened and this block
                // runs once.
                layoutBioRhythm = (ViewStub) findViewById(R.id.view_home_biorhythm);
                layoutBioRhythm.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_detail_biorhythm).setOnClickListener(this);

                tvTitleBiorhythm = (TextView) findViewById(R.id.tv_title_biorhythm);
                if (typefaceMedium != null) {
                    tvTitleBiorhythm.setTypeface(typefaceMedium);
                }
            }
            if (layoutBioRhythm != null) {
                // On an already inflated stub, setVisibility is passed on to the inflated layout,
                // so this also re-shows it after the empty-list branch below hid it.
                layoutBioRhythm.setVisibility(View.VISIBLE);

                RecyclerView listView = (RecyclerView) findViewById(R.id.lv_home_biorhythm);
                listView.setLayoutManager(new LinearLayoutManager(mActivity));
                // Screen width less 15dp padding on each side and four progress circles, split
                // into three gaps. With a 1080px screen, 15dp = 45px and a 150px circle: (1080 -
                // 90 - 600) / 3 = 130.
                int itemWidth = (int) ((Global.screenWidth - Utils.convertDpToPixel(15f, mActivity) * 2 - getResources().getDimension(R.dimen.biorhythm_progress_size) * 4) / 3);
                HomeBiorhythmAdapter biorhythmAdapter = new HomeBiorhythmAdapter(mActivity, seven_day_info, itemWidth);
                listView.setAdapter(biorhythmAdapter);
            }
        } else {
            // A null or empty biorhythm list hides the section, but only if it was inflated
            // earlier; otherwise the stub stays unshown.
            if (layoutBioRhythm != null) {
                layoutBioRhythm.setVisibility(View.GONE);
            }
        }
    }

}
