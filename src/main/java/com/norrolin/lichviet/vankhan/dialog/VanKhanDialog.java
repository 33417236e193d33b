/*
 * Shows a full-screen dialog whose RecyclerView first lists VanKhanType categories from the local
 * database and, after one is picked, the VanKhanData items of that category, swapping adapters and
 * recording the switch in isInDetail. Construction builds the UI, loads data, may jump straight to
 * a category and item saved in shared preferences, and starts two AsyncTasks that read the newest
 * stored modify time and then, at most once per 24 hours each, fetch categories or posts from the
 * server and insert or update them. A one-second timer counts how long the dialog has been shown,
 * and leaving by back uses that count and premium status to choose between closing at once, an
 * interstitial or a full-screen native ad. A shared banner ad view is moved into this dialog's
 * banner layout, and its height is passed to the current adapter and to the search button's
 * margin; child dialogs call back here so the banner is attached again. A static field exposes the
 * live dialog until onDismiss clears it.
 */
package com.norrolin.lichviet.vankhan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DbNew2021OpenHelper;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.homeview.funfact.model.GetListArticleFunFactResult;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListCategoryResult;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.adapter.ListVanKhanTypeAdapter;
import com.norrolin.lichviet.vankhan.adapter.VanKhanAdapter;
import com.norrolin.lichviet.vankhan.data.VanKhanData;
import com.norrolin.lichviet.vankhan.data.VanKhanType;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanChiTietDialog;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanSearch;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click, item-click, ad-dismiss and child-dismiss listener, so adapters, child
 * dialogs and the native ad helper are handed this object directly.
 */
public class VanKhanDialog extends Dialog implements View.OnClickListener, IDismissFullscreenNativeAds, IDismissVanKhanChiTietDialog, IDismissVanKhanSearch, OnItemClickListener {

    /**
     * Created once in initData and kept, so backToListType can show the category list again
     * without reading categories from the database again.
     */
    private ListVanKhanTypeAdapter adapterListVanKhanType;
    /**
     * Replaced by a new adapter on every category click.
     */
    private VanKhanAdapter adapter;
    private View btnBack, btnSearch;

    private RecyclerView listView;
    /**
     * Set only by the one-argument constructor and cleared in onDismiss; the other two
     * constructors leave it as it was.
     */
    private static VanKhanDialog instance = null;
    private TextView title;
    /**
     * Holds every item while the category list is shown, and only the chosen category's items in
     * detail, so the search dialog searches whatever the user is viewing.
     */
    private ArrayList<VanKhanData> listVanKhan;

    private Context context;
    /**
     * The Timer runs its task on a background thread, so each tick is posted through this Handler,
     * created on the constructing thread, and secondInView is changed only on that thread.
     */
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    private TimerTask timerTask;
    /**
     * Seconds counted while shown, capped near the server's minimum ad-free time because the timer
     * stops there.
     */
    private int secondInView = 0;
    /**
     * Makes onBackPressed run the ad check at most once.
     */
    private boolean isCheck = false;
    /**
     * Set on the first call to checkShowInterstitialAds, so the back button and the back key share
     * a single check; later calls return without closing anything.
     */
    private boolean isExists = false;
    private RelativeLayout layoutBannerView;

    private boolean isInDetail = false;

    public VanKhanDialog(Context context) {
        // Uses a no-action-bar theme so the dialog covers the screen like an activity.
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        getWindow().setWindowAnimations(R.style.FullScreenDialog);
        // Lets content lay out under a transparent status bar; initUI adds padding from Utils so
        // the top bar is not hidden under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (context != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        }

        this.context = context;
        // Published before the UI is built, so getInstance already returns this dialog while
        // initData runs.
        instance = this;
        // initUI must run first: initData sets the adapter on listView and may call onItemClick,
        // which uses btnSearch.
        initUI();
        initData();
        // Waits 300 ms before placing the banner, giving the new window time to attach.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);

        // First tick after one second, then once a second; when the count reaches the server
        // minimum the timer is cancelled. Example: with a minimum of 30, the 30th tick sets
        // secondInView to 30 and stops the timer, so the ad check sees 30 or more.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    public int getSecondInView() {
        return secondInView;
    }

    /**
     * Registers a listener with the shared ad helper and then calls updateBanner at once; if an ad
     * finishes loading later, onAdLoaded runs updateBanner again one second after, so a late
     * banner still gets placed. Clicks and load failures change nothing here.
     */
    private void addBannerAds() {
        if (layoutBannerView != null && MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                @Override
                public void onAdLoaded() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateBanner();
                        }
                    }, 1000);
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

    /**
     * The ad view is shared with other screens, and a view may have only one parent, so its
     * current parent is emptied before it is added here, centred horizontally.
     */
    private void addBanner() {

        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup currentViewParent = (ViewGroup) currentView.getParent();
            if (currentViewParent != null) {
                // removeAllViews clears every child of that parent, not only the ad view.
                currentViewParent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);
                // The view's height is known only after layout, so a one-shot global layout
                // listener reads it and removes itself so it runs once.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = currentView.getWidth();
                        int height = currentView.getHeight();
                        // Passes the banner height to whichever adapter is showing and rebinds its
                        // last position so the list can make room for the banner; on an empty list
                        // that position is -1, and the try block catches any exception it raises.
                        if (listView != null) {
                            RecyclerView.Adapter adapter = listView.getAdapter();
                            if (adapter instanceof VanKhanAdapter) {
                                ((VanKhanAdapter) adapter).updateParameter(height, true);
                                try {
                                    ((VanKhanAdapter) adapter).notifyItemChanged(((VanKhanAdapter) adapter).getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (adapter instanceof ListVanKhanTypeAdapter) {
                                ((ListVanKhanTypeAdapter) adapter).updateParameter(height, true);
                                try {
                                    ((ListVanKhanTypeAdapter) adapter).notifyItemChanged(((ListVanKhanTypeAdapter) adapter).getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Lifts the search button above the banner: bottom margin is banner height
                        // plus 15 dp. Example: a 150 px banner at density 3 gives 150 + 45 = 195
                        // px.
                        ImageView btnSearch = findViewById(R.id.vankhan_layout_btnsearch);
                        if (btnSearch != null) {
                            RelativeLayout.LayoutParams searchButtonParams = (RelativeLayout.LayoutParams) btnSearch.getLayoutParams();
                            searchButtonParams.bottomMargin = height + Utils.convertDpToPixel(15, context);
                            btnSearch.setLayoutParams(searchButtonParams);
                        }

                    }
                });
            }
        }
    }

    /**
     * Does nothing when MainActivity has no instance. With a loaded banner it attaches it;
     * otherwise it sets the adapter's banner height to 0 and puts the search button back at a
     * plain 15 dp margin.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
            } else {
                if (listView != null) {
                    RecyclerView.Adapter adapter = listView.getAdapter();
                    if (adapter instanceof VanKhanAdapter) {
                        ((VanKhanAdapter) adapter).updateParameter(0, true);
                        try {
                            ((VanKhanAdapter) adapter).notifyItemChanged(((VanKhanAdapter) adapter).getItemCount() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (adapter instanceof ListVanKhanTypeAdapter) {
                        ((ListVanKhanTypeAdapter) adapter).updateParameter(0, true);
                        try {
                            ((ListVanKhanTypeAdapter) adapter).notifyItemChanged(((ListVanKhanTypeAdapter) adapter).getItemCount() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                ImageView btnSearch = findViewById(R.id.vankhan_layout_btnsearch);
                if (btnSearch != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSearch.getLayoutParams();
                    params.bottomMargin = Utils.convertDpToPixel(15, context);
                    btnSearch.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();

        QuaTangUtils.addMission((Activity) context, 22, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int rewardId) {
                GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(rewardId);
                if (model != null) {
                    Toast.makeText(context, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", model.getReward(), model.getTitle()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int rewardId) {

            }
        });
    }

    /**
     * Unlike the one-argument constructor, this one builds no UI, starts no timer and does not set
     * instance.
     */
    public VanKhanDialog(Context context, int theme) {
        super(context, theme);
    }

    protected VanKhanDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Requires the context to be a BaseActivity, since it is cast for the status bar padding, and
     * loads the title font from assets on each call.
     */
    private void initUI() {
        setContentView(R.layout.vankhan_layout);

        btnBack = findViewById(R.id.vankhan_layout_btnback);
        btnBack.setOnClickListener(this);
        btnSearch = findViewById(R.id.vankhan_layout_btnsearch);
        btnSearch.setOnClickListener(this);

        listView = (RecyclerView) findViewById(R.id.vankhan_layout_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);

        title = (TextView) findViewById(R.id.vankhan_layout_title);
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
        // Target container for the shared banner view; addBannerAds and addBanner do nothing
        // without it.
        layoutBannerView = (RelativeLayout) findViewById(R.id.id_layout_banner);

        View statusBar = findViewById(R.id.status_bar);
        if (context != null) {
            Utils.setPaddingStatusBarRel(statusBar, (BaseActivity) context);
        }
    }

    /**
     * Shows the category list first, then loads every item so search covers them all until a
     * category is picked.
     */
    private void initData() {
        ArrayList<VanKhanType> listVanKhanType = DbNew2021OpenHelper.getListVanKhanCategory(context);
        adapterListVanKhanType = new ListVanKhanTypeAdapter(context, listVanKhanType, this);
        listView.setAdapter(adapterListVanKhanType);

        listVanKhan = DbNew2021OpenHelper.getListAllVanKhan(context);

        // A saved category id above -1 opens that category, via onItemClick on each matching
        // position; the key is then reset to -1 so the jump happens only once.
        if (Utils.getSharedPreferences(context).getInt("deeplink_cate_id", -1) > -1) {
            for (VanKhanType item : listVanKhanType) {
                if (item.getId() == Utils.getSharedPreferences(context).getInt("deeplink_cate_id", -1)) {
                    onItemClick(listVanKhanType.indexOf(item));
                }
            }
            Utils.getSharedPreferences(context).edit().putInt("deeplink_cate_id", -1).apply();
        }


        // Both tasks run in parallel on the thread pool; each reads a max modify time off the main
        // thread and continues in onPostExecute on the main thread.
        VanKhanCategoryMaxModifyAsyncTask categoryMaxModifyAsyncTask = new VanKhanCategoryMaxModifyAsyncTask();
        categoryMaxModifyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        VanKhanPostMaxModifyAsyncTask postMaxModifyAsyncTask = new VanKhanPostMaxModifyAsyncTask();
        postMaxModifyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Syncs posts at most once per 24 hours. A missing or unparsable saved time counts as one
     * month ago, so the first run always syncs. Example: last sync yesterday 10:00 and now 09:00
     * gives 23 hours, below 86,400,000 ms, so nothing is fetched.
     */
    private void updateVanKhanPost(String maxModifyTime) {
        String oldDateStr = Utils.getSharedPreferences(getContext()).getString("VANKHAN_POST_MODIFY_TIME", "");
        Calendar nowCalendar = Calendar.getInstance();
        Calendar oldCalendar = TimeUtils.convertString2Calendar(oldDateStr, "yyyy-MM-dd HH:mm:ss");
        if (oldCalendar == null) {
            oldCalendar = Calendar.getInstance();
            oldCalendar.add(Calendar.MONTH, -1);
        }

        long intervalMillis = nowCalendar.getTimeInMillis() - oldCalendar.getTimeInMillis();
        if (intervalMillis > 24 * 60 * 60000) {
            // Sends the stored max modify time with the request; each returned post is updated if
            // its id already exists, else created.
            ArticlesController.getListPost(new Callback<GetListArticleFunFactResult>() {
                @Override
                public void onResponse(Call<GetListArticleFunFactResult> call, Response<GetListArticleFunFactResult> response) {
                    if (response != null && response.body() != null) {
                        List<FunFactModel> listFunFact = response.body().getData();

                        for (FunFactModel post : listFunFact) {
                            if (DbNew2021OpenHelper.isPostExist(context, post.getId())) {
                                DbNew2021OpenHelper.updateVanKhan(context, post);
                            } else {
                                DbNew2021OpenHelper.createVanKhan(context, post);
                            }
                        }
                        // The timestamp is saved only after a response with a body, so a failed or
                        // empty call leaves the old time and the next opening tries again.
                        String newDateStr = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        // commit writes synchronously on the main thread, so the timestamp is
                        // stored before the callback returns.
                        Utils.getSharedPreferences(context).edit().putString("VANKHAN_POST_MODIFY_TIME", newDateStr).commit();
                    }

                }

                @Override
                public void onFailure(Call<GetListArticleFunFactResult> call, Throwable t) {

                }
            }, maxModifyTime, "9");
        }
    }

    /**
     * Same 24-hour throttle as updateVanKhanPost but with its own preference key, so categories
     * and posts are synced on independent schedules.
     */
    private void updateVanKhanCategory(String maxModifyTime) {
        String oldDateStr = Utils.getSharedPreferences(getContext()).getString("VANKHAN_ONLINE_CATEGORY_MODIFY_TIME", "");
        Calendar nowCalendar = Calendar.getInstance();
        Calendar oldCalendar = TimeUtils.convertString2Calendar(oldDateStr, "yyyy-MM-dd HH:mm:ss");
        if (oldCalendar == null) {
            oldCalendar = Calendar.getInstance();
            oldCalendar.add(Calendar.MONTH, -1);
        }

        long intervalMillis = nowCalendar.getTimeInMillis() - oldCalendar.getTimeInMillis();
        if (intervalMillis > 24 * 60 * 60000) {
            // Each returned category is updated when its id exists locally, else inserted.
            ArticlesController.getListCategory(new Callback<GetListCategoryResult>() {
                @Override
                public void onResponse(Call<GetListCategoryResult> call, Response<GetListCategoryResult> response) {
                    if (response != null && response.body() != null) {
                        List<CategoryModel> listCategory = response.body().getData();

                        for (CategoryModel category : listCategory) {
                            if (DbNew2021OpenHelper.isCategoryExist(context, category.getId())) {
                                DbNew2021OpenHelper.updateCategory(context, category);
                            } else {
                                DbNew2021OpenHelper.createCategory(context, category);
                            }
                        }
                        String newDateStr = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        // Saved only after a response with a body; onFailure leaves the old time
                        // so the next opening retries.
                        Utils.getSharedPreferences(context).edit().putString("VANKHAN_ONLINE_CATEGORY_MODIFY_TIME", newDateStr).commit();
                    }
                }

                @Override
                public void onFailure(Call<GetListCategoryResult> call, Throwable t) {

                }
            }, "YOUR_API_KEY", maxModifyTime, "9");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vankhan_layout_btnback:

                if (isInDetail) {
                    backToListType();
                    return;
                }
                checkShowInterstitialAds();


                break;
            case R.id.vankhan_layout_btnsearch:
                // Search gets the current listVanKhan and this dialog as its dismiss callback, so
                // the banner is attached again when search closes.
                VanKhanSearchDialog vanKhanSearchDialog = new VanKhanSearchDialog(context, listVanKhan, VanKhanDialog.this);
                vanKhanSearchDialog.show();
                break;
        }
    }

    /**
     * Shows an ad only when the dialog has been open at least the server minimum and the user is
     * not premium; missing user info counts as not premium. Type 0 tries an interstitial, which
     * closes the dialog when shut or not shown and falls back to a native ad when none is
     * available; other types go straight to the native ad.
     */
    private void checkShowInterstitialAds() {
        if (isExists) {
            return;
        }
        isExists = true;
        if (getSecondInView() >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()
                && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
            //show quang cao truoc khi thoat
            if (Utils.getTypeFulLScreen() == 0) {
                MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                    @Override
                    public void onCloseInterstitialAd() {
                        dismiss();
                    }

                    @Override
                    public void onNotShowInterstitialAd() {
                        dismiss();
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
            dismiss();
        }
    }

    /**
     * Type 1 shows a mediated native ad in mode 0; type 2 shows the helper's own notification ad
     * in mode 1 if one exists. Every path that shows nothing dismisses at once; a shown ad leaves
     * closing to onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int nativeType = Utils.showNativeAdFullScreen();
        if (nativeType == 1) {
            Utils.displayNativeFullscreen(((BaseActivity) context).getSupportFragmentManager(), 0, null, VanKhanDialog.this);
        } else if (nativeType == 2) {

            //ppc ad
            if (NotificationsHelper.getInstance() != null) {
                Notification nativeAds = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (nativeAds != null) {
                    Utils.displayNativeFullscreen(((BaseActivity) context).getSupportFragmentManager(), 1, nativeAds, VanKhanDialog.this);
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }


    @Override
    public void onDismissFullscreenNativeAds() {
        dismiss();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onItemClick(int position) {
        isInDetail = true;
        if (adapterListVanKhanType != null) {
            VanKhanType vanKhanType = adapterListVanKhanType.getItem(position);
            if (vanKhanType != null) {
                btnSearch.setVisibility(View.VISIBLE);
            }
            listVanKhan = DbNew2021OpenHelper.getListVanKhanByCategory(context, vanKhanType.getId());
            adapter = new VanKhanAdapter(context, listVanKhan, VanKhanDialog.this);
            listView.setAdapter(adapter);

            for (VanKhanData vanKhanData : listVanKhan) {
                if (vanKhanData.getId() == Utils.getSharedPreferences(context).getInt("deeplink_item_id", -1)) {
                    new Handler().postDelayed(() -> {
                        VanKhanChiTietDialog vanKhanChiTietDialog = new VanKhanChiTietDialog(context, vanKhanData, VanKhanDialog.this);
                        VanKhanSearchDialog.hideKeyBoard();
                        vanKhanChiTietDialog.show();
                        // The detail dialog never calls its callback itself, so its dismiss does, as
                        // in VanKhanAdapter. This dialog stays shown, so its banner is reattached.
                        vanKhanChiTietDialog.setOnDismissListener(dialogInterface -> {
                            Utils.removeBannerView();
                            onDismissVanKhanChiTietDialog();
                        });
                        Utils.getSharedPreferences(context).edit().putInt("deeplink_item_id", -1).apply();
                    }, 500);
                    break;
                }
            }
        }
    }

    @Override
    public void onDismissVanKhanChiTietDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);
    }

    @Override
    public void onDismissVanKhanSearch() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);
    }

    /**
     * It takes no DialogInterface, so Dialog's own dismiss does not call it; it runs only when
     * called directly, stopping the timer, clearing instance and removing the banner view.
     */
    public void onDismiss() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        instance = null;
        if (timer != null) {
            timer.cancel();
        }
        Utils.removeBannerView();

    }

    public boolean isInDetail() {
        return isInDetail;
    }

    /**
     * Returns null before the main constructor runs and after onDismiss.
     */
    public static VanKhanDialog getInstance() {
        return instance;
    }

    /**
     * Shows the kept category adapter again and reloads every item so search covers all categories
     * once more; the search button's visibility is left unchanged.
     */
    public void backToListType() {
        isInDetail = false;
        listView.setAdapter(adapterListVanKhanType);
        listVanKhan = DbNew2021OpenHelper.getListAllVanKhan(context);
    }

    @Override
    public void onBackPressed() {
        if (isInDetail) {
            backToListType();
            return;
        }
        super.onBackPressed();
        if (!isCheck) {
            isCheck = true;
            checkShowInterstitialAds();
        }
    }

    /**
     * Reads the newest category modify time for category group 9 off the main thread; with no
     * context it yields null, and updateVanKhanCategory still runs with that null.
     */
    class VanKhanCategoryMaxModifyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            if (context != null) {
                String maxModifyTime = DbNew2021OpenHelper.getMaxModifyTimeCategory(context, 9);
                return maxModifyTime;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String maxModifyTime) {
            super.onPostExecute(maxModifyTime);
            updateVanKhanCategory(maxModifyTime);
        }
    }

    /**
     * Same as the category task but reads the newest post modify time and passes it to
     * updateVanKhanPost.
     */
    class VanKhanPostMaxModifyAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            if (context != null) {
                String maxModifyTime = DbNew2021OpenHelper.getMaxModifyTimePost(context);
                return maxModifyTime;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String maxModifyTime) {
            super.onPostExecute(maxModifyTime);
            updateVanKhanPost(maxModifyTime);
        }
    }

    /**
     * Adds space to the left, right and bottom of every item and to the top of the first only, so
     * neighbouring items are separated by one gap, not two. Example: space 8 gives 8 px above the
     * first item and 8 px between items.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Reserves the divider's height above every item except the first, and in onDraw paints the
     * divider under every visible child but the last, from the child's bottom plus its bottom
     * margin, across the list's padded width.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }

            outRect.top = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Stopping at childCount minus 1 leaves the last visible child without a divider below
            // it, matching the offsets that skip the first item.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
