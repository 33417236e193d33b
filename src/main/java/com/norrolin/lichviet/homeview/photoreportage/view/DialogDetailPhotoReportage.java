/*
 * Shows one photo reportage as a full-screen dialog: a header image, its title and description, a
 * vertical list of its content photos, and a horizontal strip of related reportages read from the
 * local database, with a banner ad at the bottom. The caller builds it with newInstance, then
 * passes the model through setData and the close callback through setDelegate before showing it.
 * From onCreate a timer counts the whole seconds the dialog stays open. Leaving by the back key or
 * the back icon goes through checkShowInterstitialAds, which compares that count with the server's
 * ad-free threshold and then either closes at once or shows an interstitial or full-screen native
 * ad first. Tapping a related item reloads this same dialog with that item instead of opening a
 * new one.
 */
package com.norrolin.lichviet.homeview.photoreportage.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.homeview.adapter.RelatedPostAdapter;
import com.norrolin.lichviet.homeview.photoreportage.adapter.AdapterDetailPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.interfaces.IDismissDialogDetailPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.interfaces.ISharePhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.model.ListPhotoModel;
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogDetailPhotoReportage extends DialogFragment implements IDismissFullscreenNativeAds, ISharePhotoReportage, OnItemClickListener {
    /**
     * Holds the instance most recently built by newInstance; each call to newInstance overwrites
     * it.
     */
    private static DialogDetailPhotoReportage dialogDetailPhotoReportage;
    private TextView tvTitle, tvLabel, tvDescription;
    private NestedScrollView mScrollView;
    private RecyclerView recyclerView, mRecyclerViewMore;
    private ImageView imgBack, imgPhoto;
    RelativeLayout layoutBannerView, bgrBanner;
    View lineTopBanner;
    AdapterDetailPhotoReportage adapterDetailPhotoReportage;
    /**
     * Adapter for the related strip; it is assigned only after the background query succeeds, and
     * it supplies the items that onItemClick looks up.
     */
    RelatedPostAdapter<PhotoReportageModel> mAdapter;
    /**
     * Owns the related-reportage query; it is created in onCreateView and disposed in
     * onDestroyView.
     */
    CompositeDisposable mDisposable;
    private LinearLayout mViewMorePhoto;

    /**
     * Stores the new dialog in the static field as well as returning it; the model and the
     * delegate must be set afterwards with setData and setDelegate.
     */
    public static DialogDetailPhotoReportage newInstance() {
        dialogDetailPhotoReportage = new DialogDetailPhotoReportage();
        return dialogDetailPhotoReportage;
    }

    /**
     * Guards checkShowInterstitialAds so the ad-or-close sequence runs at most once per dialog,
     * even if the back key and the back icon are both used.
     */
    private boolean isExists = false;
    private IDismissDialogDetailPhotoReportage iDismissDialogDetailPhotoReportage;

    public void setDelegate(IDismissDialogDetailPhotoReportage iDismissDialogDetailPhotoReportage) {
        this.iDismissDialogDetailPhotoReportage = iDismissDialogDetailPhotoReportage;
    }

    /**
     * The reportage on screen; the caller sets it before showing, and onItemClick replaces it when
     * a related item is tapped.
     */
    private PhotoReportageModel photoReportageModel;

    /**
     * Only stores the model; the views are filled later by the private setData from onCreateView,
     * so calling this once the view exists does not refresh the screen.
     */
    public void setData(PhotoReportageModel photoReportageModel) {
        this.photoReportageModel = photoReportageModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lets the window draw under the status bar with a transparent status-bar color;
        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
        // because setStatusBarColor has no effect without them.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
            // From API 23 the light-status-bar flag turns the status-bar icons dark; older
            // versions get only the fullscreen and stable layout flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The color is read through the activity, so this step is skipped when the activity is
            // gone or finishing.
            if (!(getActivity() == null || getActivity().isFinishing()))
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    /**
     * Set on the first back-key event so the key listener starts the ad check only once; onKey is
     * called for both the press and the release of the key.
     */
    private boolean isCheck = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                // Returns false so the key is not consumed and the dialog's normal back handling
                // still runs next to the ad check.
                return false;
            }
        });
        return dialog;
    }

    /**
     * The timer, handler and counter together measure the whole seconds the dialog has been open;
     * checkShowInterstitialAds reads secondInView.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    private TimerTask timerTask;
    private int secondInView = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts the seconds spent on this view until the ad-free threshold is reached
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so the increment is posted to the
                // handler and runs on the thread that constructed the fragment.
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        // Counting stops at the server threshold: with a threshold of 5, the fifth
                        // tick sets secondInView to 5 and cancels the timer, so the value stays at
                        // 5.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && timer != null) {
                            timer.cancel();
                        }
                    }
                });
            }
        };
        // The first tick runs after 1000 ms, then one per 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_detail_photo_reportage, container, false);
        // mDisposable must exist and initUI must have bound the views before setData runs, because
        // setData fills those views and adds the related query to mDisposable.
        mDisposable = new CompositeDisposable();
        initUI(view);
        setData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);
    }

    /**
     * Binds the views and sets up their layout managers; the back icon takes the same
     * checkShowInterstitialAds path as the back key, so both share the isExists guard.
     */
    private void initUI(View view) {
        mScrollView = view.findViewById(R.id.scroll_view);
        imgBack = view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkShowInterstitialAds();
                }
            });
        }
        tvTitle = view.findViewById(R.id.id_title_photo_reportage);
        tvLabel = view.findViewById(R.id.id_label_photo_reportage);
        tvDescription = view.findViewById(R.id.id_description_photo_reportage);
        imgPhoto = view.findViewById(R.id.id_image_photo);
        recyclerView = view.findViewById(R.id.id_recyclerview);
        mViewMorePhoto = view.findViewById(R.id.layout_more_photo);
        mRecyclerViewMore = view.findViewById(R.id.recycler_view_related_post);
        // Related reportages scroll horizontally, while the content list in recyclerView stacks
        // vertically with a wrap-content layout manager.
        mRecyclerViewMore.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        // The header typeface is applied only if Global.tfHeader is loaded; otherwise the layout's
        // own font stays.
        if (Global.tfHeader != null) {
            if (tvTitle != null) {
                tvTitle.setTypeface(Global.tfHeader);
            }
            if (tvLabel != null) {
                tvLabel.setTypeface(Global.tfHeader);
            }
        }
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        layoutBannerView = view.findViewById(R.id.id_layout_banner_photo_reportage);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_photo_reportage);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
        // Pads the status-bar view so the content starts below the system status bar, which the
        // window draws over after onActivityCreated.
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
    }

    /**
     * Fills the screen from photoReportageModel and starts the related query; it runs from
     * onCreateView and again from onItemClick, so the views may already hold an earlier item.
     */
    private void setData() {
        if (photoReportageModel != null) {
            // An empty title or description leaves the current text unchanged instead of clearing
            // it.
            if (tvLabel != null && !TextUtils.isEmpty(photoReportageModel.getTitle())) {
                tvLabel.setText(photoReportageModel.getTitle());
            }
            if (tvDescription != null && !TextUtils.isEmpty(photoReportageModel.getDescription())) {
                tvDescription.setText(photoReportageModel.getDescription());
            }
            if (imgPhoto != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgPhoto.getLayoutParams();
                // The image is the screen width minus 20 dp and keeps a 355:213 ratio; on a 1080
                // px screen where 20 dp is 60 px, the width is 1020 px and the height is 1020 *
                // 213 / 355 = 612 px.
                params.width = Global.screenWidth - Utils.convertDpToPixel(20, getContext());
                params.height = (params.width * 213) / 355;
                imgPhoto.setLayoutParams(params);
                try {
                    // The stored image path is appended to a fixed host prefix; any exception
                    // while loading is printed, and setData then continues.
                    if (!TextUtils.isEmpty(photoReportageModel.getImageUrl()) && ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage("http://cdn.photoapp.example" + photoReportageModel.getImageUrl(), imgPhoto, Utils.optionsCoverRelax);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // If there are no content items, the content adapter and the related strip are left as
        // they were.
        if (photoReportageModel != null && photoReportageModel.getContent() != null && photoReportageModel.getContent().size() > 0) {
            adapterDetailPhotoReportage = new AdapterDetailPhotoReportage();
            adapterDetailPhotoReportage.setData(photoReportageModel.getContent(), getActivity(), this);
            recyclerView.setAdapter(adapterDetailPhotoReportage);
            // The id is copied into a local so the background lambda can leave the current item
            // out of the related query.
            int id = photoReportageModel.getId();
            // Runs on an io thread: it reads today's reportages other than this id from the
            // database, shuffles them and keeps the first half, so 7 results keep 3 and 1 result
            // keeps none.
            mDisposable.add(Single.create((SingleOnSubscribe<List<PhotoReportageModel>>) emitter -> {
                String today = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
                ArrayList<PhotoReportageModel> listShuffle = DatabaseOpenHelper.getRandomPhotoReportageFollowPublishDateExceptId(getActivity(), today, id);
                Collections.shuffle(listShuffle);
                emitter.onSuccess(listShuffle.subList(0, listShuffle.size() / 2));

            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableSingleObserver<List<PhotoReportageModel>>() {
                        @Override
                        public void onSuccess(List<PhotoReportageModel> articles) {
                            // The result arrives on the main thread and is dropped if the activity
                            // is gone or finishing.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            // The list is copied, so the adapter does not hold the subList view
                            // over the shuffled database list; taps on its items come back to this
                            // fragment's onItemClick.
                            mAdapter = new RelatedPostAdapter<>(getActivity(), new ArrayList<>(articles), DialogDetailPhotoReportage.this);
                            mRecyclerViewMore.setAdapter(mAdapter);
                        }

                        // Errors are ignored, so the related strip keeps whatever it showed
                        // before.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here drops a pending related query, so its result never reaches views that no
        // longer exist.
        mDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        // Stops the counter and removes queued increments, so no tick runs after the fragment is
        // destroyed.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClickSharePhoto(ListPhotoModel model) {
        // Opens the share dialog for one content photo on the activity's fragment manager rather
        // than as a child of this dialog.
        DialogSharePhotoReportage dialogSharePhotoReportage = new DialogSharePhotoReportage();
        dialogSharePhotoReportage.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogSharePhotoReportage.setData(getActivity(), model);
        dialogSharePhotoReportage.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onClickShowPhoto(ListPhotoModel model) {
        // Opens the photo in an image dialog; this is skipped when the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        new VHVImageDialog(getActivity(), model.getImageUrl(), 183).show();
    }

    /**
     * Clears the banner container, registers a listener that places the banner once it loads, and
     * also tries at once in case a banner is already loaded; nothing happens without the container
     * or the ad helper.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }
                });
                updateBanner();
            }
        }
    }

    private void addBanner() {
        // The ad view is one view shared through the ad helper, so it is first taken out of
        // whatever layout holds it, since a view can have only one parent.
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup vg = (ViewGroup) currentView.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, lp);
            }
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // After the first layout pass, the line above the banner is widened to the
                // banner's measured width; the listener removes itself, and a width of 0 or a
                // closing activity leaves the line unchanged.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int w = currentView.getWidth();
                        if (w > 0 && getActivity() != null && !getActivity().isFinishing()) {
                            if (lineTopBanner != null) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                lp.width = w;
                                lineTopBanner.setLayoutParams(lp);
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateBanner() {
        // Acts only when the main activity reports a loaded banner; the more-photos block then
        // gets a bottom margin equal to the ad view's current height, so the banner does not cover
        // it.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            int heightBannerAd = MediationAdHelper.getInstance().getAdView().getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewMorePhoto.getLayoutParams();
            layoutParams.bottomMargin = heightBannerAd;
            mViewMorePhoto.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Takes the shared banner off the screen, then tells the delegate that the dialog has
        // closed.
        super.onDismiss(dialogInterface);
        Utils.removeBannerView();
        if (iDismissDialogDetailPhotoReportage != null) {
            iDismissDialogDetailPhotoReportage.onDismissDialogDetailPhotoReportage();
        }
    }

    /**
     * An ad is considered only once the seconds counted on screen reach the server threshold and
     * the user is not premium; otherwise the dialog closes at once. When getTypeFulLScreen returns
     * 0, an interstitial is tried first, falling back to a native ad if none is available; any
     * other value goes straight to showFullNative.
     */
    private void checkShowInterstitialAds() {
        if (isExists) return;
        isExists = true;
        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && !(MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
            if (Utils.getTypeFulLScreen() == 0) {
                MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                    @Override
                    public void onCloseInterstitialAd() {
                        // Closing the interstitial and failing to show it both end in a dismiss;
                        // only the no-ads case falls through to showFullNative.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onNotShowInterstitialAd() {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onNoAdsToShowInterstitialAd() {
                        showFullNative();
                    }
                });
            } else {
                showFullNative();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void showFullNative() {
        // Type 1 shows a native ad full screen with mode 0 and no notification; type 2 needs a
        // native-ad notification from NotificationsHelper and uses mode 1; every other case,
        // including a missing helper, a missing notification or a finishing activity, dismisses at
        // once.
        int tyPe = Utils.showNativeAdFullScreen();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (tyPe == 1) {
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (tyPe == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (notification != null) {
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    } else {
                        dismissAllowingStateLoss();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onItemClick(int position) {
        photoReportageModel = mAdapter.getItem(position);
        setData();
        mScrollView.postDelayed(() -> {
            mScrollView.scrollTo(0, 0);
        }, 200);
    }
}
