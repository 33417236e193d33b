/*
 * Shows a full-screen dialog with a daily reading for each of twelve zodiac signs. The signs are
 * picked from a snapping carousel. onCreateView binds the views, builds the sign list and wires
 * the listeners, then loadData takes the shared-preferences cache if it is under 30 minutes old
 * and dated today, and otherwise fetches from the server through Retrofit. Either way the result
 * lands in `data`, and changeZodiac matches the selected sign by name to fill the text views.
 * Leaving through the back button or back key runs checkShowInterstitialAds. It either dismisses
 * at once or first shows an interstitial or full-screen native ad. A seconds counter started in
 * onViewCreated decides between the two, and banner and native ads are added as soon as the view
 * exists.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListener;
import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.CustomLayoutManager;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.norrolin.lichviet.interfaces.HoroscopsAPI;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.adapter.SnapZodiacAdapter;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.interfaces.IDismissTuViHangNgay;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.model.GetListTuViDailyResult;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.model.TuViDailyModel;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.model.ZodiacModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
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
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dialog registers itself as the scroll, click, full-screen-ad-dismiss and native-ad-click
 * listener, so each of those callbacks lands in a method of this class.
 */
public class TuViHangNgayDialog extends BaseDialogFragment implements ScrollViewListener, View.OnClickListener , IDismissFullscreenNativeAds, IClickNativeFacebook {

    @BindView(R.id.id_bgr_banner_tuvi_hangngay)
    RelativeLayout bgrBannerView;

    @BindView(R.id.id_layout_banner_tuvi_hangngay)
    RelativeLayout layoutBannerView;

    @BindView(R.id.id_line_top_banner)
    View lineTopBanner;

    @BindView(R.id.id_layout_congviec)
    LinearLayout layoutCongViec;

    @BindView(R.id.id_content)
    LinearLayout layoutContent;

    @BindView(R.id.id_bgr_scrollview)
    RelativeLayout bgrScrollView;

    @BindView(R.id.id_topbar_scrollview)
    RelativeLayout topbarScrollView;

    @BindView(R.id.layout_loading)
    RelativeLayout layoutLoading;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @BindView(R.id.layout_no_data2)
    View layoutNoData2;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.btn_back)
    View imgBack;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.layout_collapsed_scroll)
    RelativeLayout layoutCollapsedScroll;

    @BindView(R.id.textview_collapsed_congiap)
    TextView tvConGiap;

    @BindView(R.id.imageview_collapsed_congiap)
    ImageView imgConGiap;

    @BindView(R.id.tv_tinh_cam)
    TextView tvTinhCam;

    @BindView(R.id.tv_tai_van)
    TextView tvTaivan;

    @BindView(R.id.tv_cong_viec)
    TextView tvCongViec;

    @BindView(R.id.tv_can_trong)
    TextView tvCanTrong;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.layout_quangcao_bottom)
    LinearLayout layoutNativeAds;

    /**
     * Carousel of signs whose adapter positions run past 12; a raw position is mapped to a sign
     * index with % 12.
     */
    @BindView(R.id.id_recyclerview)
    SnappingRecyclerView recyclerView;

    @BindView(R.id.id_tv_choose_age)
    TextView tvChooseAge;

    /**
     * Reports every scroll to onScrollChanged once initData registers the listener.
     */
    @BindView(R.id.id_scrollview)
    ScrollViewExt scrollView;

    private View viewNativeAds;

    /**
     * Reading shown for the selected sign; null makes init show the no-data panel instead of the
     * content.
     */
    private TuViDailyModel tuViDailyModel;

    /**
     * Sign currently shown, set together with tuViDailyModel by setData; init is only called once
     * it is non-null.
     */
    private ZodiacModel zodiacModel;

    /**
     * Twelve signs whose id equals their list index, so get(currentPosition) returns the sign with
     * that id.
     */
    private ArrayList<ZodiacModel> zodiacModelArrayList = new ArrayList<>();

    /**
     * Inflated on the first onCreateView and reused afterwards, so later calls rebind the same
     * view tree.
     */
    private ViewGroup rootLayout;

    /**
     * Last result taken from the cache or the server; changeZodiac searches it and onChooseZodiac
     * needs it to be non-null.
     */
    GetListTuViDailyResult data;

    /**
     * Set by the retry button; after the next successful load it triggers onChooseZodiac once and
     * is cleared.
     */
    boolean retry_click = false;
    /**
     * Sign index 0 to 11 once initData has run; -1 only before that.
     */
    private int currentPosition = -1;
    /**
     * Raw carousel adapter position; currentPosition is always derived from it as realPosition %
     * 12.
     */
    private int realPosition = -1;
    /**
     * Stays 0 until the first time the bottom is reached, so that scroll event is logged at most
     * once per dialog.
     */
    private int numScroll = 0;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    /**
     * Whole seconds since the view was created, capped at the configured ad-free stay time when
     * the timer cancels itself.
     */
    private int secondInView = 0;
    /**
     * One-shot guard: only the first call to checkShowInterstitialAds does anything.
     */
    private boolean isExists = false;
    private IDismissTuViHangNgay iDismissTuViHangNgay;
    /**
     * Keeps the back key from starting the exit ad flow more than once.
     */
    private boolean isCheck = false;
    /**
     * False until loadAds has run for a non-premium user; only the first loadNativeAd call is
     * delayed.
     */
    private boolean isFirstLoad = false;

    /**
     * The listener set here is notified from onDismiss.
     */
    public void setDelegate(IDismissTuViHangNgay iDismissTuViHangNgay){
        this.iDismissTuViHangNgay = iDismissTuViHangNgay;
    }

    /**
     * The Timer and Handler exist from construction, so onViewCreated can schedule at once. The
     * no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public TuViHangNgayDialog() {
        super();
        timer = new Timer();
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates only once; on a later call the kept tree is reused and ButterKnife rebinds the
        // same views.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_tuvi_daily, container, false);
        }
        // Binding must come first because initData reads the bound views, and initZodiacs must
        // fill the list before initData hands it to the adapter.
        ButterKnife.bind(this, rootLayout);
        initZodiacs();
        initData();
        final View statusbar = rootLayout.findViewById(R.id.status_bar);
        if(statusbar != null && getActivity() != null && !getActivity().isFinishing()) {
            // A global layout listener fires on every layout pass; each pass re-checks the
            // status-bar spacer height.
            statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
                        // Only a new height re-lays out; setting it on every pass would lay out without end
                        if (rl.height == statusBarHeight) return;
                        rl.height = statusBarHeight;
                        statusbar.setLayoutParams(rl);

                        // The background spacer below the status bar gets the status bar height
                        // plus the value Utils.convertDpToPixel returns for 56.
                        View view = rootLayout.findViewById(R.id.id_bgr_empty);
                        RelativeLayout.LayoutParams rl2 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        rl2.height = statusBarHeight + Utils.convertDpToPixel(56,getContext());
                        view.setLayoutParams(rl2);
                    }
                }
            });
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Timer fires on its own background thread. Posting to handler moves each increment
        // onto the handler's thread, so secondInView is only changed there. The count goes up once
        // per second, starting one second in.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Once the count reaches the configured stay time the timer is cancelled,
                        // so secondInView stops there; checkShowInterstitialAds compares against
                        // the same value.
                        if(secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()){
                          if (timer != null)  timer.cancel();
                        }
                    }
                });

            }
        };
        // First tick after 1000 ms, then one every 1000 ms.
        timer.schedule(timerTask,1000,1000);
        // Ads are set up only after the view exists, because they fill bound containers.
        addBannerAds();
        loadNativeAd();
    }

    /**
     * Replaces the list with a fresh one before adding the twelve signs, so calling this again
     * never duplicates entries. The ids 0 to 11 follow list order.
     */
    private void initZodiacs() {
        if (zodiacModelArrayList != null) {
            zodiacModelArrayList.clear();
            zodiacModelArrayList = null;
            zodiacModelArrayList = new ArrayList<>();
        }
        if(zodiacModelArrayList != null && zodiacModelArrayList.size() == 0) {
            zodiacModelArrayList.add(new ZodiacModel(0, R.drawable.i_ty_tvhn,"Tí"));
            zodiacModelArrayList.add(new ZodiacModel(1,R.drawable.i_suu_tvhn,"Sửu"));
            zodiacModelArrayList.add(new ZodiacModel(2,R.drawable.i_dan_tvhn,"Dần"));
            zodiacModelArrayList.add(new ZodiacModel(3,R.drawable.i_mao_tvhn,"Mão"));
            zodiacModelArrayList.add(new ZodiacModel(4,R.drawable.i_thin_tvhn,"Thìn"));
            zodiacModelArrayList.add(new ZodiacModel(5,R.drawable.i_ran_tvhn,"Tỵ"));
            zodiacModelArrayList.add(new ZodiacModel(6,R.drawable.i_ngo_tvhn,"Ngọ"));
            zodiacModelArrayList.add(new ZodiacModel(7,R.drawable.i_mui_tvhn,"Mùi"));
            zodiacModelArrayList.add(new ZodiacModel(8,R.drawable.i_than_tvhn,"Thân"));
            zodiacModelArrayList.add(new ZodiacModel(9,R.drawable.i_dau_tvhn,"Dậu"));
            zodiacModelArrayList.add(new ZodiacModel(10,R.drawable.i_tuat_tvhn,"Tuất"));
            zodiacModelArrayList.add(new ZodiacModel(11,R.drawable.i_hoi_tvhn,"Hợi"));
        }
    }

    /**
     * Registers the listeners, fills the header, attaches the adapter, sets the starting positions
     * and finally starts loadData. loadData comes last so that currentPosition is already set when
     * updateData reads it.
     */
    private void initData() {
        if (tvChooseAge != null && Global.tfMedium != null) {
            tvChooseAge.setTypeface(Global.tfMedium);
        }

        scrollView.setScrollViewListener(this);
        btnRetry.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        TextView tv_header = rootLayout.findViewById(R.id.tv_header);
        tv_header.setText(TimeUtils.getTitleHoroscope());

        recyclerView.enableViewScaling(true,null);

        SnapZodiacAdapter adapter = new SnapZodiacAdapter(zodiacModelArrayList);
        recyclerView.setAdapter(adapter);

        // The layout manager is cast to CustomLayoutManager, so the carousel must be configured
        // with that type.
        if(recyclerView != null && recyclerView.getLayoutManager() != null){
            CustomLayoutManager customLayout = (CustomLayoutManager) recyclerView.getLayoutManager();
            customLayout.setScrollEnabled(true);
        }

        if (layoutCollapsedScroll != null) {
            // Tapping the collapsed header bar returns to the top. stopNestedScroll (API 21+)
            // first halts any nested scroll in progress. fullScroll is posted so it runs after
            // pending work on the view, and the bar is hidden at once.
            layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        scrollView.stopNestedScroll();
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                    if(layoutCollapsedScroll != null) layoutCollapsedScroll.setVisibility(View.GONE);
                }
            });
        }
        // Starting from -1: realPosition = -1 + 120 + 1 = 120 and currentPosition = 120 % 12 = 0,
        // the first sign. Because 120 is a multiple of 12, the offset does not change the sign
        // index.
        realPosition = currentPosition + 120 + 1;
        currentPosition = realPosition % 12;

        if(recyclerView != null) {
            // One-shot pre-draw hook: it removes itself on the first call, then scrolls the
            // carousel to realPosition + 1 (121 at start). Returning false cancels that one draw
            // pass.
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        if(recyclerView != null) {
                            recyclerView.scrollToPositionDefault(realPosition + 1);
                        }
                    }
                    return false;
                }
            });

            // The carousel reports raw adapter positions; for example position 125 gives
            // currentPosition 125 % 12 = 5. changeZodiac then redraws the content for that sign,
            // and the choice is logged.
            recyclerView.setOnViewSelectedListener(new SnappingRecyclerView.OnViewSelectedListener() {
                @Override
                public void onSelected(View view, int position) {
                    realPosition = position;
                    currentPosition = position % 12;

                    changeZodiac();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Utils.logEvent(getActivity(),"Tapped", "TuVi_HangNgay","ChonConGiap");
                    }
                }
            });
        }

        loadData(rootLayout);
    }

    /**
     * Back runs the exit ad flow. Retry reloads only when a network is connected, marking
     * retry_click so the carousel re-centres after the load; when offline it only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;
            case R.id.btn_retry:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (NetworkController.isNetworkConnected(getActivity())) {
                        retry_click = true;
                        loadData(rootLayout);
                        progressBar.setVisibility(View.VISIBLE);
                        layoutNoData.setVisibility(View.GONE);
                    } else
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shows the loading panel, then picks the source. The server is used when there is no stored
     * timestamp, when the timestamp is over 30 minutes old, or when the cache is empty, has no
     * first entry, or has a first entry not dated today. For example, a cache saved at 23:50 and
     * read at 00:10 is only 20 minutes old, but its date is yesterday, so it goes to the server.
     */
    private void loadData(final ViewGroup rootLayout) {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        String TUVIHANGNGAY_UPDATE_TIME = Utils.getSharedPreferences(getContext()).getString("TUVIHANGNGAY_UPDATE_TIME", "");
        if (!TextUtils.isEmpty(TUVIHANGNGAY_UPDATE_TIME)) {
            Calendar calendar = Calendar.getInstance();

            // Parsed with the same pattern that onResponse uses when it writes the timestamp.
            Calendar calUpdate = TimeUtils.convertString2Calendar(TUVIHANGNGAY_UPDATE_TIME, "yyyy-MM-dd HH:mm:ss");

            // Cached data older than 30 minutes is refreshed from the server
            if (calendar.getTimeInMillis() - calUpdate.getTimeInMillis() > 1800000L) {
                getDataTuViDailyFromServer(rootLayout);
            } else {
                String resultCache = Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("data_tuvihangngay", "");
                if (resultCache != null && resultCache.length()>0){
                    GetListTuViDailyResult result = new Gson().fromJson(resultCache, GetListTuViDailyResult.class);
                    if (result != null){
                        if (result.getData()!= null && result.getData().size() > 0) {
                            if (result.getData().get(0) != null){
                                TuViDailyModel model = result.getData().get(0);
                                // Builds today's date as yyyy-MM-dd with zero padding;
                                // Calendar.MONTH counts from 0, hence the +1. For example, day 5
                                // of the third month becomes -03-05 after the year.
                                String day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)):String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                                String month = (calendar.get(Calendar.MONTH)+1) < 10 ? "0"+String.valueOf((calendar.get(Calendar.MONTH)+1)):String.valueOf((calendar.get(Calendar.MONTH)+1));
                                String sDate = (calendar.get(Calendar.YEAR))+"-"+month+"-"+day;
                                if (! TextUtils.isEmpty(model.getDate())){
                                    // Only the first entry's date is checked; the whole cached
                                    // list is then taken as today's.
                                    if (sDate.equals(model.getDate())){
                                        this.data = result;
                                        updateData();
                                        // After a retry served from the cache, the carousel is
                                        // moved back to the current sign.
                                        if (retry_click) {
                                            retry_click = false;
                                            onChooseZodiac(currentPosition);
                                        }
                                    } else {
                                        getDataTuViDailyFromServer(rootLayout);
                                    }
                                } else {
                                    getDataTuViDailyFromServer(rootLayout);
                                }
                            }else {
                                getDataTuViDailyFromServer(rootLayout);
                            }

                        } else {
                            getDataTuViDailyFromServer(rootLayout);
                        }
                    }else {
                        getDataTuViDailyFromServer(rootLayout);
                    }

                }else {
                    getDataTuViDailyFromServer(rootLayout);
                }
            }
        } else {
            getDataTuViDailyFromServer(rootLayout);
        }
    }

    /**
     * Builds the API service from the base URL and enqueues the call, so the result arrives later
     * through the callback and not as a return value.
     */
    private void getListTuViDaily(Callback<GetListTuViDailyResult> callback,String date) {
        NetworkController.getRetrofit(Constant.BASE_URL).create(HoroscopsAPI.class)
                .getListTuViDaily("YOUR_API_KEY",date).enqueue(callback);
    }

    /**
     * Makes no request while the activity is missing or finishing. The application context is
     * captured so the callbacks can still read and write preferences without the activity.
     */
    private void getDataTuViDailyFromServer(final ViewGroup container) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            final Context context = getActivity().getApplicationContext();
            getListTuViDaily(new Callback<GetListTuViDailyResult>() {
                @Override
                public void onResponse(Call<GetListTuViDailyResult> call, Response<GetListTuViDailyResult> response) {
                    // The cache and its timestamp are overwritten only when both the body and its
                    // list are non-null. Any other response is handled like a failure, using the
                    // earlier cache. commit() writes synchronously on the calling
                    // thread.
                    GetListTuViDailyResult body = response.body();
                    if (body != null && body.getData() != null) {
                        // The screen is updated from the new data before the cache is written.
                        data = body;
                        updateData();
                        String resultCache = new Gson().toJson(data);
                        if (context != null) {
                            Utils.getSharedPreferences(context).edit().putString("data_tuvihangngay", resultCache).commit();
                            Utils.getSharedPreferences(context).edit().putString("TUVIHANGNGAY_UPDATE_TIME", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
                        }

                        // After a successful retry, onChooseZodiac re-centres the carousel on the
                        // sign that was selected.
                        if (retry_click) {
                            retry_click = false;
                            onChooseZodiac(currentPosition);
                        }
                    } else {
                        // Passes a null Throwable; onFailure never reads it.
                        onFailure(call, null);
                    }

                }

                @Override
                public void onFailure(Call<GetListTuViDailyResult> call, Throwable t) {
                    if (context != null) {
                        String reusltCache = Utils.getSharedPreferences(context).getString("data_tuvihangngay", "");
                        if (reusltCache != null && reusltCache.length() > 0) {
                            data = new Gson().fromJson(reusltCache, GetListTuViDailyResult.class);
                            if (data != null && data.getData()!= null && data.getData().size() > 0){
                                if (data.getData().get(0).getDate() != null) {
                                    String currentDate = data.getData().get(0).getDate();
                                    // Today's date uses the same yyyy-MM-dd pattern as the request
                                    // parameter, so the two compare directly.
                                    String date = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
                                    boolean isToday = TextUtils.equals(date, currentDate);
                                    if (!isToday) {
                                        layoutContent.setVisibility(View.GONE);
                                        tvNoData.setText("Dữ liệu mới chưa cập nhật.\nVui lòng thử lại.");
                                        layoutNoData.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        updateData();
                                    }
                                }
                            }else {
                                layoutContent.setVisibility(View.GONE);
                                tvNoData.setText("Đã có lỗi xảy ra.\nBạn vui lòng thử lại.");
                                progressBar.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            layoutContent.setVisibility(View.GONE);
                            tvNoData.setText("Không có dữ liệu.\nVui lòng thử lại.");
                            progressBar.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }, TimeUtils.getCurrentDate("yyyy-MM-dd"));

        }
    }

    /**
     * Moves the carousel to sign index position by shifting realPosition by the index difference
     * plus or minus one. With realPosition 121 (sign 1), choosing 0 gives 121 + (0 - 1) - 1 = 119,
     * and choosing 3 gives 121 + 2 + 1 = 124. Nothing happens until data is loaded, and a negative
     * result is not scrolled to.
     */
    private void onChooseZodiac(int position) {
        if (data != null) {
            currentPosition = position;
            int realPositon = realPosition % 12;
            if(position < realPositon){
                realPosition = realPosition + (position - realPositon)-1;
            }else{
                realPosition = realPosition + (position - realPositon)+1;
            }

            if (realPosition >= 0) {
                recyclerView.smoothScrollToPosition(realPosition);
            }
        }

    }

    /**
     * Hides the loading state and shows the content. It pre-selects the entry at currentPosition
     * when that index is in range, then changeZodiac replaces it with the entry matched by name.
     */
    private void updateData() {
        layoutLoading.setVisibility(View.GONE);
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.VISIBLE);
        if (data != null && data.getData() != null) {
            if (currentPosition < data.getData().size()) {
                tuViDailyModel = data.getData().get(currentPosition);
            }
        }
        changeZodiac();
    }

    /**
     * Finds the first server entry whose sign name equals the selected sign's title, comparing
     * both after Utils.convertStringUTF8. If the selected sign is at index 4 and its name appears
     * at list index 7, entry 7 is shown. When data is null or nothing matches, setData receives
     * null and init shows the no-data panel.
     */
    private void changeZodiac() {
        if (currentPosition != -1) {
            int index = -1;
            if (data != null) {
                ArrayList<TuViDailyModel> conGiapList = data.getData();
                ZodiacModel current = zodiacModelArrayList.get(currentPosition);
                if (conGiapList != null) {
                    for (int i = 0; i < conGiapList.size(); i++) {
                        TuViDailyModel conGiap =  conGiapList.get(i);
                        if (TextUtils.equals(Utils.convertStringUTF8(current.getTitle()),Utils.convertStringUTF8(conGiap.getTenGiap()))){
                            index = i;
                            break;
                        }
                    }

                }
            }

            if(index > -1) {
                setData((TuViDailyModel) data.getData().get(index),zodiacModelArrayList.get(currentPosition));
            }else {
                setData(null,zodiacModelArrayList.get(currentPosition));
            }
            if(zodiacModel != null)
                init();
        } else {
            // Reached only with currentPosition == -1, where the > 0 test fails, so this branch
            // only re-runs init for a sign set earlier.
            try {
                if (currentPosition > 0) {
                    for (ZodiacModel zm : zodiacModelArrayList)
                        if (zm.getTitle().toLowerCase().equals(zodiacModelArrayList.get(currentPosition).getTitle().toLowerCase())) {
                            setData(null,zodiacModelArrayList.get(currentPosition));
                            break;
                        }
                }
                if(zodiacModel != null)
                    init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With an entry, it fills every section and sets the sign icon and the header line with the
     * upper-cased sign name and today's dd/MM/yyyy date.
     */
    public void init() {
        if (tuViDailyModel != null) {
            layoutLoading.setVisibility(View.GONE);
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
            layoutNoData2.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            initCongViec(bgrScrollView);
            initTinhCam(bgrScrollView);
            initTaiVan(bgrScrollView);
            initCanTrong(bgrScrollView);
            initMayMan(bgrScrollView);
            if ((imgConGiap != null) && (zodiacModel != null) && (zodiacModel.getRessourceId() != 0)){
                imgConGiap.setImageResource(zodiacModel.getRessourceId());
            }
            if ((tvConGiap != null) && (!TextUtils.isEmpty(tuViDailyModel.getTenGiap()))) {
                String dateCurrent = TimeUtils.convertDateToString(Calendar.getInstance().getTime(),"dd/MM/yyyy");
                if (!TextUtils.isEmpty(dateCurrent)) {
                    tvConGiap.setText("TUỔI " + tuViDailyModel.getTenGiap().toUpperCase() + " NGÀY "+dateCurrent);
                }else {
                    tvConGiap.setText("TUỔI " + tuViDailyModel.getTenGiap().toUpperCase());
                }
            }
        } else {
            // Without an entry, the content is hidden. The second no-data panel appears only when
            // the progress bar and the retry panel are both gone, so it never overlaps them.
            layoutContent.setVisibility(View.GONE);
            if (layoutNoData != null) {
                if (progressBar !=null ) {
                    if (progressBar.getVisibility() == View.GONE && layoutNoData.getVisibility() == View.GONE)
                        layoutNoData2.setVisibility(View.VISIBLE);
                } else {
                    if (layoutNoData.getVisibility() == View.GONE)
                        layoutNoData2.setVisibility(View.VISIBLE);
                }


            } else {
                if (progressBar != null) {
                    if (progressBar.getVisibility() == View.GONE && layoutNoData.getVisibility() == View.GONE)
                        layoutNoData2.setVisibility(View.VISIBLE);
                } else {
                    if (layoutNoData.getVisibility() == View.GONE)
                        layoutNoData2.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Stores both values without redrawing; the callers call init afterwards.
     */
    public void setData(TuViDailyModel tuViDailyModel, ZodiacModel zodiacModel) {
        this.tuViDailyModel = tuViDailyModel;
        this.zodiacModel = zodiacModel;
    }

    /**
     * Empty or null text clears the view, so a previous sign's text never stays behind. The same
     * rule holds for each section filler below.
     */
    private void initCongViec(View view) {
        if (!TextUtils.isEmpty(tuViDailyModel.getCongViec())) {
            if (tvCongViec != null) {
                tvCongViec.setText(tuViDailyModel.getCongViec());
            }
        } else {
            if (tvCongViec != null) {
                tvCongViec.setText("");
            }
        }
    }

    /**
     * Fills the love section from getTinhCam.
     */
    private void initTinhCam(View view) {
        if (!TextUtils.isEmpty(tuViDailyModel.getTinhCam())) {
            if (tvTinhCam != null) {
                tvTinhCam.setText(tuViDailyModel.getTinhCam());
            }
        } else {
            if (tvTinhCam != null) {
                tvTinhCam.setText("");
            }
        }
    }

    /**
     * Fills the fortune section from getTaiVan.
     */
    private void initTaiVan(View view) {
        if (!TextUtils.isEmpty(tuViDailyModel.getTaiVan())) {
            if (tvTaivan != null) {
                tvTaivan.setText(tuViDailyModel.getTaiVan());
            }
        } else {
            if (tvTaivan != null) {
                tvTaivan.setText("");
            }
        }
    }

    /**
     * Fills the caution section from getCanTrong.
     */
    private void initCanTrong(View view) {
        if (!TextUtils.isEmpty(tuViDailyModel.getCanTrong())) {
            if (tvCanTrong != null) {
                tvCanTrong.setText(tuViDailyModel.getCanTrong());
            }
        } else {
            if (tvCanTrong != null) {
                tvCanTrong.setText("");
            }
        }
    }

    /**
     * Looks these four text views up inside the given view by id instead of through bound fields;
     * a view that is not found is skipped.
     */
    private void initMayMan(View view) {
        TextView txt = (TextView) view.findViewById(R.id.tv_mausac_vuongvan);
        if (txt != null) {
            String mauMayMan = tuViDailyModel.getMauMayMan();
            if (!TextUtils.isEmpty(mauMayMan)) {
                txt.setText(mauMayMan);
            } else {
                txt.setText("");
            }
        }

        TextView txtQuyNhan = (TextView) view.findViewById(R.id.tv_quy_nhan);
        if (txtQuyNhan != null) {
            String quyNhan = tuViDailyModel.getQuyNhan();
            if (!TextUtils.isEmpty(quyNhan)) {
                txtQuyNhan.setText(quyNhan);
            } else {
                txtQuyNhan.setText("");
            }
        }

        TextView txtLuckyNumber = (TextView) view.findViewById(R.id.tv_lucky_number);
        if (txtLuckyNumber != null) {
            String luckyNumber = tuViDailyModel.getSoMayMan();
            if (!TextUtils.isEmpty(luckyNumber)) {
                txtLuckyNumber.setText(luckyNumber);
            } else {
                txtLuckyNumber.setText("");
            }
        }

        TextView txtGoodHour = (TextView) view.findViewById(R.id.tv_good_hour);
        if (txtGoodHour != null) {
            String luckyHour = tuViDailyModel.getGioTot();
            if (!TextUtils.isEmpty(luckyHour)) {
                txtGoodHour.setText(luckyHour);
            } else {
                txtGoodHour.setText("");
            }
        }
    }

    /**
     * diff is the last child's bottom minus the visible bottom edge; 0 means scrolled to the end.
     * For example, bottom 2400, height 1600 and scrollY 800 give 0. Past the top bar's height the
     * collapsed header fades in, and above it the header fades out. The visibility checks run each
     * animation only on a change.
     */
    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
        View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if ((diff == 0) && (numScroll == 0) && getActivity() != null) {
            numScroll ++;
            Utils.logEvent(getActivity(), "Scroll", "TuVi_HangNgay", "DownToBottom");
        }
        if(getActivity() != null && !getActivity().isFinishing()) {
            if(topbarScrollView != null){
                if(y > topbarScrollView.getHeight()) {
                    if (layoutCollapsedScroll.getVisibility() == View.GONE) {
                        layoutCollapsedScroll.setVisibility(View.VISIBLE);
                        layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
                    }
                } else {
                    if (layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                        layoutCollapsedScroll.setVisibility(View.GONE);
                        layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                    }
                }
            }
        }
    }
    /**
     * Runs once per dialog. The dialog dismisses at once when the user stayed less than the
     * configured seconds or is premium. Otherwise, type 0 tries an interstitial, where closing or
     * not showing dismisses and having no ad falls back to the full-screen native ad; any other
     * type goes straight to the full-screen native ad.
     */
    private void checkShowInterstitialAds() {

        if (!isExists) {
            isExists = true;

            if(secondInView < ServerConfig.getInstance().getMinAdFreeTimeStayOnView()|| (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) ){
                dismissAllowingStateLoss();
                return;
            }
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
            } else  {
                showFullNative();
            }
        }
    }

    /**
     * Type 1 shows the mediated full-screen native ad and type 2 shows a notification-based one,
     * which needs an ad to exist. Every other case, a missing ad or a thrown exception dismisses
     * directly; `this` is passed so that closing the ad reaches onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int type = Utils.showNativeAdFullScreen();
        if(type == 1)
            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),0,null,this);
        else if (type == 2){
            if(NotificationsHelper.getInstance() != null) {
                Notification mNorroLinNative =  NotificationsHelper.getInstance().getNORROLINNativeAd();
                if(mNorroLinNative != null) {
                   try {
                       Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, mNorroLinNative,this);
                   }catch (Exception e){
                       e.printStackTrace();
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
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval()*1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        this.onDismissFullscreenNativeAds();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(iDismissTuViHangNgay != null)
            iDismissTuViHangNgay.onDismissTuViHangNgay();

        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(1280);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing())
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey also sees both the down and the up events of a key; isCheck lets only the
                // first start the exit ad flow. Returning false leaves the key to the dialog's
                // default handling as well.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                return false;
            }
        });
    }
    // Xu ly Ad
    private void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if(MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        updateBanner();
                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The banner view is shared through the mediation helper, so it is detached from its current
     * parent first; a view with a parent cannot be added elsewhere. Once laid out, a one-shot
     * listener widens the line above the banner to the banner's width; a width of 0 is ignored.
     */
    private void addBanner(){
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            if (((ViewGroup) currentView.getParent()) != null)
                ((ViewGroup) currentView.getParent()).removeAllViews();
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, layoutParams);
                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }

                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bannerWidth = currentView.getWidth();
                        if (bannerWidth > 0) {
                            if(lineTopBanner != null) {
                                RelativeLayout.LayoutParams resizeParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                resizeParams.width = bannerWidth;
                                lineTopBanner.setLayoutParams(resizeParams);
                            }

                        }
                    }
                });
            }
        }
    }
    /**
     * Acts only when the main activity reports a loaded banner. It then adds the banner and pads
     * the bottom of the content by the banner's height so the last lines can scroll out from under
     * it.
     */
    private void updateBanner(){


        if(MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            if (layoutContent != null) {

                int bannerHeight = MediationAdHelper.getInstance().getAdView().getHeight();
                layoutContent.setPadding(0, 0, 0, bannerHeight);
            }
        }
    }
    /**
     * The first call waits 1000 ms before loading, and later calls load immediately. The delay
     * Handler binds to the calling thread's looper.
     */
    public void loadNativeAd(){
        if(!isFirstLoad) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            },1000);
        } else {
            loadAds();
        }
    }
    /**
     * Premium users get no native ad. The shared native layout is inflated once and one view
     * wrapper per ad network is built around the same container. The helper then shows an ad,
     * between dividers added before and after it, and isFirstLoad is set even when the container
     * is missing.
     */
    private void loadAds() {
        if(!AppDataManager.getInstance().getIsPremiumUser()){
            if(layoutNativeAds != null && getContext() != null) {
                layoutNativeAds.setVisibility(View.VISIBLE);
                layoutNativeAds.removeAllViews();
                View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads,null);
                View layoutWhyAd = viewNativeAds.findViewById(R.id.layout_why_ads);
                // The explanation panel in the shared layout is hidden here.
                layoutWhyAd.setVisibility(View.GONE);
                FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(layoutNativeAds, (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout), viewNativeAds, (TextView) viewNativeAds.findViewById(R.id.tv_content), (TextView) viewNativeAds.findViewById(R.id.tv_install), (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices), (MediaView) viewNativeAds.findViewById(R.id.img_cover),  (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc), (TextView) viewNativeAds.findViewById(R.id.tv_title), (TextView) viewNativeAds.findViewById(R.id.tv_author),this,null);
                facebookNativeAdView.setIcon((MediaView) viewNativeAds.findViewById(R.id.img_avatar));
                MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds,null,null);
                AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(layoutNativeAds,null);
                AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds,null);
                NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds,viewNativeAds, (TextView) viewNativeAds.findViewById(R.id.tv_content), (TextView) viewNativeAds.findViewById(R.id.tv_install), (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices), (MediaView) viewNativeAds.findViewById(R.id.img_cover),  (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc), (TextView) viewNativeAds.findViewById(R.id.tv_title), (TextView) viewNativeAds.findViewById(R.id.tv_author),this,null);
                if(MediationAdHelper.getInstance() != null) {
                    addDivider();
                    MediationAdHelper.getInstance().showNativeAd(facebookNativeAdView, mopubNativeAdView, admobNativeAdView, adxcorpNativeAdView,norrolinNativeAdView,false, false);
                    addDivider();
                }
            }
            isFirstLoad = true;
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        if(nativeAd.getAdChoicesLinkUrl() != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().startActivity(browserIntent);
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification notification) {
        if(!TextUtils.isEmpty(notification.getURL())){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().startActivity(browserIntent);
        }
    }
    private void addDivider(){
        if(getActivity() != null && !getActivity().isFinishing()){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = 1;
            layoutParams.bottomMargin = Utils.convertDpToPixel(12,getActivity());
            View view = new View(getActivity());
            view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.background_layout_today));
            layoutNativeAds.addView(view,layoutParams);
        }
    }
}
