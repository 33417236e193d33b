/*
 * Shows a full-screen dialog listing feature articles and keeps that list in step with a server
 * and the local database. The caller hands in the initial list through setData before the view
 * exists. onCreateView binds that list, and can open one article's detail at once. A pull to
 * refresh reads the newest stored modify time off the main thread, asks the server for articles
 * past it, and upserts the merged list into the database. It then reloads the list ordered by
 * modify date and rebinds the adapter. Leaving the dialog always goes through
 * checkShowInterstitialAds, which uses a seconds-on-view counter to decide whether an interstitial
 * or full-screen native ad runs before the dialog closes.
 */
package com.norrolin.lichviet.homeview.feature_article.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.homeview.feature_article.adapter.AdapterListFeatureArticle;
import com.norrolin.lichviet.homeview.feature_article.interfaces.IOnItemClickListFeatureArticle;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.homeview.feature_article.model.GetListFeatureArticleResult;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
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
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the adapter's item-click delegate, the detail dialog's dismiss listener and the
 * full-screen native ad's dismiss listener, so each of those flows calls back into this instance.
 */
public class DialogListFeatureArticle extends DialogFragment implements IDismissFullscreenNativeAds, IOnItemClickListFeatureArticle, IDismissVHVDetailDialog {

    private static final String TAG = DialogListFeatureArticle.class.getSimpleName();

    private ImageView imgBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    AdapterListFeatureArticle adapterListFeatureArticle;
    ArrayList<FeatureArticleModel> featureArticleModels;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    /**
     * Overwritten on each newInstance call, so it refers only to the most recently created dialog.
     */
    private static DialogListFeatureArticle dialogListFeatureArticle;
    /**
     * One-shot guard for checkShowInterstitialAds: once the exit flow starts it is never reset, so
     * later back presses or back-icon taps do nothing.
     */
    private boolean isExists = false;
    /**
     * The back key delivers both a down and an up event with KEYCODE_BACK, and the listener
     * ignores the action, so this flag stops the second event from starting the exit flow again.
     */
    private boolean isCheck = false;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Incremented only on the main thread through handler, and compared with the server's minimum
     * stay time when deciding whether an ad may be shown.
     */
    private int secondInView = 0;
    /**
     * When true, onCreateView opens the detail dialog at positionHomeView straight away and
     * onViewCreated skips the banner; -1 means no position.
     */
    private boolean isShowDetailHomeView = false;
    private int positionHomeView = -1;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Replaced in onCreateView and disposed in onDestroyView, so requests still in flight are
     * dropped when the view goes away.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private TimerTask timerTask;

    public static DialogListFeatureArticle newInstance() {
        dialogListFeatureArticle = new DialogListFeatureArticle();
        return dialogListFeatureArticle;
    }

    /**
     * Must be called before the view is created for the list to appear; getAllArticles later
     * replaces this reference with the list read back from the database.
     */
    public void setData(ArrayList<FeatureArticleModel> data) {
        this.featureArticleModels = data;
    }

    /**
     * Read in onCreateView and onViewCreated, so it has effect only when set before the dialog is
     * shown.
     */
    public void setIsShowDetailHomeView(boolean isShowDetailHomeView, int positionHomeView) {
        this.isShowDetailHomeView = isShowDetailHomeView;
        this.positionHomeView = positionHomeView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // draw the dialog under a transparent status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning false does not consume the key event, so the dialog's normal back handling
        // still runs after this listener has started the exit flow.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // counts the seconds spent on this view, used to decide whether an interstitial may be shown
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        // Once the count reaches the server threshold the timer is cancelled, so
                        // the counter stops near that value. With a threshold of 5, it stops at 5
                        // and stays there.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // The first tick runs after 1 s, so secondInView is N after N seconds; with a threshold of
        // 5 an ad is allowed after about 5 seconds.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_feature_article, container, false);
        // A disposed CompositeDisposable at once disposes anything added to it later. Making a
        // fresh one here keeps refreshes working after the view is recreated, since onDestroyView
        // disposed the previous one.
        mDisposable = new CompositeDisposable();
        initUI(view);
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());

        // Binds the list passed through setData, if it is not empty, before any detail dialog is
        // opened on top.
        setData();
        // Opens the chosen article's detail over the list when the dialog is launched from the
        // home view. The banner for this case is added later, in onDismissVHVDetailDialog.
        if (isShowDetailHomeView && positionHomeView > -1) {
            VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
            vhvDetailDialog.setDataFeatureArticle(featureArticleModels, 38, positionHomeView, DialogListFeatureArticle.this);
            vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            vhvDetailDialog.show(getActivity().getSupportFragmentManager(), "FeatureArticleDetailDialog");
            // The detail dialog is shown regardless. The analytics event is logged only when the
            // activity is alive and the position lies inside the list; with 3 articles, position 3
            // logs nothing.
            if (getActivity() != null && !getActivity().isFinishing() && !featureArticleModels.isEmpty() &&
                    featureArticleModels.size() > positionHomeView && featureArticleModels.get(positionHomeView) != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("post_id", featureArticleModels.get(positionHomeView).getId());
                Utils.logEvent_v2(getActivity(), "view_ChiTietBaiVietTruyenCamHung", bundle);
            }

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDisposable.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is added 300 ms after the view is created. In the detail-first case it is
        // left to onDismissVHVDetailDialog instead.
        if (!isShowDetailHomeView) {
            new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addBannerAds();
                        }
                    }
                    , 300);
        }
    }

    private void initUI(View view) {
        imgBack = (ImageView) view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            // The back icon takes the same exit path as the hardware back key, so leaving either
            // way is subject to the same ad rules.
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkShowInterstitialAds();
                }
            });
        }

        tvTitle = (TextView) view.findViewById(R.id.id_title_feature_article);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_feature_article);
        if (tvTitle != null && Global.tfHeader != null)
            tvTitle.setTypeface(Global.tfHeader);
        // The view looks up the refresh layout, title, recycler view and banner containers by id.
        // The recycler view and refresh layout are used without null checks, so the layout must
        // contain them.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        layoutBannerView = (RelativeLayout) view.findViewById(R.id.id_layout_banner_feature_article);
        bgrBanner = (RelativeLayout) view.findViewById(R.id.id_bgr_banner_feature_article);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // The refresh chain runs in two steps. The database read runs on the io scheduler and its
        // result is delivered on the main thread, which then starts the server request in
        // updateDatabaseFeatureArticle. Both disposables go into mDisposable.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDisposable.add(Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        // Stays null when the activity is gone. RxJava 2 rejects a null success
                        // value and sends it to onError instead, which only stops the spinner, so
                        // no server request is made then.
                        String maxModifyTime = null;
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            maxModifyTime = DatabaseOpenHelper.getMaxModifyTimeFeatureArticle(getActivity());
                        }
                        emitter.onSuccess(maxModifyTime);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String maxModifyTime) {
                                updateDatabaseFeatureArticle(maxModifyTime);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }));
            }
        });
    }

    /**
     * Asks the server for articles newer than maxModifyTime. Whether the reply has articles, has
     * none or fails, the flow continues into getAllArticles, which stops the spinner and reloads
     * from the database.
     */
    private void updateDatabaseFeatureArticle(String maxModifyTime) {
        mDisposable.add(
                ArticlesController.getListFeatureArticle(
                        new DisposableSingleObserver<GetListFeatureArticleResult>() {
                            @Override
                            public void onSuccess(GetListFeatureArticleResult result) {
                                if (result != null) {
                                    ArrayList<FeatureArticleModel> listFeatureArticleModels = result.getData();
                                    if (listFeatureArticleModels != null && listFeatureArticleModels.size() > 0) {
                                        // the server's new articles are stored with the shown ones
                                        featureArticleModels = new ArrayList<>(featureArticleModels);
                                        // addAll works on the copy made above, so the list object
                                        // originally passed to setData is not grown here. The
                                        // merged list may hold the same id twice; getAllArticles
                                        // stores it as a single row.
                                        featureArticleModels.addAll(listFeatureArticleModels);
                                        getAllArticles();
                                        // After new articles arrive, stores a time two days ahead
                                        // under key_last_time_show_feature_article. A refresh at
                                        // 10:00 on the 1st stores the 3rd at 10:00 as "yyyy-MM-dd
                                        // HH:mm:ss".
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.add(Calendar.DATE, 2);
                                        Date dateSchedule = calendar.getTime();
                                        if (dateSchedule != null && getActivity() != null && !getActivity().isFinishing()) {
                                            Utils.getSharedPreferences(getActivity()).edit().putString("key_last_time_show_feature_article", TimeUtils.convertDateToString(dateSchedule, "yyyy-MM-dd HH:mm:ss")).apply();
                                        }
                                    } else {
                                        getAllArticles();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "==========> fail to get list feature article: " + e.getMessage());
                                e.printStackTrace();
                                getAllArticles();
                            }
                        }, 1, 0, "id", "asc", maxModifyTime, "182"));
    }

    /*
    store the current articles in the local database, then reload the list ordered by modify date
     */
    private void getAllArticles() {
        // Runs on the io scheduler. Each article is updated when its id already exists and created
        // otherwise, so a duplicate id ends as one row holding the later entry's values.
        mDisposable.add(
                Single.<ArrayList<FeatureArticleModel>>create(emitter -> {
                    for (FeatureArticleModel featureArticleModel : featureArticleModels) {
                        // The activity is checked per article, so if it finishes part-way through,
                        // the remaining articles are not written.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (DatabaseOpenHelper.isFeatureArticleExist(getActivity(), featureArticleModel.getId())) {
                                DatabaseOpenHelper.updateFeatureArticle(getActivity(), featureArticleModel);
                            } else {
                                DatabaseOpenHelper.createFeatureArticle(getActivity(), featureArticleModel);
                            }
                        }
                    }
                    // An empty list is emitted when the activity is gone. setData ignores empty
                    // lists, so the adapter keeps showing its previous data.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        emitter.onSuccess(new ArrayList<>());
                    } else {
                        emitter.onSuccess(DatabaseOpenHelper.getListFeatureArticleFollowModifyDate(getActivity()));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableSingleObserver<ArrayList<FeatureArticleModel>>() {
                            @Override
                            public void onSuccess(ArrayList<FeatureArticleModel> items) {
                                // The spinner is stopped on both success and error, which ends
                                // every refresh that reaches this step.
                                mRefreshLayout.setRefreshing(false);
                                featureArticleModels = items;
                                setData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        })
        );
    }

    /**
     * Creates and attaches the adapter on the first non-empty list; later calls hand over the new
     * list and redraw all rows. A null or empty list leaves the view unchanged.
     */
    private void setData() {
        if (featureArticleModels != null && featureArticleModels.size() > 0) {
            if (adapterListFeatureArticle == null) {
                adapterListFeatureArticle = new AdapterListFeatureArticle();
                adapterListFeatureArticle.setData(featureArticleModels, getActivity());
                adapterListFeatureArticle.setDelegate(this);
                recyclerView.setAdapter(adapterListFeatureArticle);
            } else {
                adapterListFeatureArticle.setData(featureArticleModels, getActivity());
                adapterListFeatureArticle.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClickFeatureArticle(int position) {
        // Positions at or past the end of the list are ignored.
        if (position < featureArticleModels.size()) {
            // A visible banner is removed before the detail opens. The adapter's last-item
            // parameter is reset to 0 and false, so the space reserved at the end of the list
            // collapses. It comes back through onDismissVHVDetailDialog.
            if (adapterListFeatureArticle != null && bgrBanner != null && bgrBanner.getVisibility() == View.VISIBLE) {
                Utils.removeBannerView();
                adapterListFeatureArticle.updateParameter(0, false);
                try {
                    adapterListFeatureArticle.notifyItemChanged(adapterListFeatureArticle.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The detail dialog gets the whole list plus the clicked position, and this dialog as
            // its dismiss listener.
            VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
            vhvDetailDialog.setDataFeatureArticle(featureArticleModels, 38, position, DialogListFeatureArticle.this);
            vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            vhvDetailDialog.show(getActivity().getSupportFragmentManager(), "FeatureArticleDetailDialog");
            if (!featureArticleModels.isEmpty() && featureArticleModels.size() > position
                    && featureArticleModels.get(position) != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("post_id", featureArticleModels.get(position).getId());
                Utils.logEvent_v2(getActivity(), "view_ChiTietBaiVietTruyenCamHung", bundle);
            }
        }
    }

    @Override
    public void onDismissVHVDetailDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 100);
    }

    /**
     * Empties the banner container and asks the mediation helper for a banner. Only a successful
     * load leads to updateBanner; a failed load leaves the container empty.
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
            }
        }
    }

    private void addBanner() {
        // The ad view comes from the helper rather than from this dialog. A view can have only one
        // parent, and addView throws IllegalStateException otherwise, so it is first detached from
        // wherever it was placed before.
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, lp);
            }

            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // Width is known only after layout, so a one-shot global layout listener removes
                // itself and then copies the ad's width to the top line. A 1080-px-wide ad gives a
                // 1080-px line; a width of 0 is skipped.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // get width of view
                        int adViewWidth = currentView.getWidth();
                        if (adViewWidth > 0) {
                            if (getActivity() == null || getActivity().isFinishing() || lineTopBanner == null) {
                                return;
                            }
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParams.width = adViewWidth;
                            lineTopBanner.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }

    private void updateBanner() {
        // Acts only when MainActivity reports a loaded banner. Its height and true go to the
        // adapter so the last item can reserve room for the banner; getHeight returns the size
        // from the ad view's last layout pass.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            int heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();
            if (adapterListFeatureArticle != null) {
                adapterListFeatureArticle.updateParameter(heightBanner, true);
                try {
                    adapterListFeatureArticle.notifyItemChanged(adapterListFeatureArticle.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The banner is removed whenever the dialog is dismissed, whatever path led here.
        Utils.removeBannerView();
    }

    /**
     * A user who stayed at least the server's minimum time and is not premium goes into the ad
     * flow; a null userInfo counts as not premium. Everyone else closes at once. With a threshold
     * of 5, leaving after 3 s closes without an ad.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() &&
                    (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                // Type 0 tries an interstitial first. Closing it or failing to show it dismisses
                // the dialog, and having no ad falls back to the full-screen native ad. Any other
                // type goes straight to the native ad.
                if (Utils.getTypeFulLScreen() == 0) {
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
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
    }

    /**
     * Type 1 shows the full-screen native ad in mode 0 with no notification. Type 2 shows it in
     * mode 1 with a notification from NotificationsHelper. Any other type, a missing helper or
     * notification, or a finished activity just dismisses. In the shown cases this dialog is
     * passed as the listener, so its dismiss callback closes this dialog.
     */
    private void showFullNative() {
        int type = Utils.showNativeAdFullScreen();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (type == 1) {
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (type == 2) {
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
        // The server interval is multiplied by 1000 before being saved as the ad-free expiry, so a
        // value of 60 is passed as 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Dismissal triggered from MainActivity takes the same path, so the dialog closes and the
        // ad-free expiry is saved there too.
        onDismissFullscreenNativeAds();
    }
}
