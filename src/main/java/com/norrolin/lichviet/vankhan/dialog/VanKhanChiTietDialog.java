/*
 * Shows one VanKhanData entry full screen with its title, description, sample text and main text,
 * plus controls to auto-scroll, set the scroll speed and resize text. The constructor styles the
 * window, then initUI finds views and wires listeners, initData fills or hides each section, and
 * addBannerAds places a shared banner ad view at the bottom. Auto-scroll runs a Timer that posts a
 * scroll step to the handler every 50 ms; it stops on the play button, on reaching the bottom of
 * the scroll view, or when the dialog stops. isPlay and timer change together, so timer is
 * non-null exactly while isPlay is true.
 */
package com.norrolin.lichviet.vankhan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.data.VanKhanData;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanChiTietDialog;
import com.norrolin.lichviet.vankhan.view.InteractiveScrollView;
import com.norrolin.lichviet.vankhan.view.VerticalProgressBar;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.util.Timer;
import java.util.TimerTask;

public class VanKhanChiTietDialog extends Dialog implements View.OnClickListener, InteractiveScrollView.OnBottomReachedListener {
    TextView title,description,samleDescription,vankhanDescription;
    private Context context;
    private VanKhanData vanKhanData;
    private IDismissVanKhanChiTietDialog iDismissVanKhanChiTietDialog;
    ImageView btnSpeed,btnPlay,btnBigText,btnSmallText;
    View btnBack;
    Timer timer = null;
    boolean isPlay = false;
    TextView tvContent;
    InteractiveScrollView mScrollView;
    VerticalProgressBar progressBar;
    LinearLayout speedLayout,samleLayout,vankhanLayout;
    /**
     * True while the speed slider panel is showing; every control other than the speed button
     * hides the panel and clears this flag.
     */
    boolean isShowProgressLayout = false;
    Handler handler;
    /**
     * Text size bounds and start value, in the sp units TextView.setTextSize uses; each size
     * button press moves currentTextSize by 1 within 12..32.
     */
    int minTextSize = 12;
    int maxTextSize = 32;
    int currentTextSize = 17;
    int defaultSpeed = 10;

    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;

    public VanKhanChiTietDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * context is assigned before initUI because initUI only adds the status-bar sizing listener
     * when context is non-null; addBannerAds runs last because it needs the layoutBannerView that
     * initUI finds.
     */
    public VanKhanChiTietDialog(Context context, VanKhanData vanKhanData, IDismissVanKhanChiTietDialog iDismissVanKhanChiTietDialog) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        getWindow().setWindowAnimations(R.style.DialogAnimation);

        // From API 23 the status bar gets dark icons for a light background; both branches let
        // content draw behind the status bar, which initUI then offsets with a spacer view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing translucent status and drawing system bar backgrounds is what lets the
        // transparent status bar color take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));

        this.context = context;
        this.vanKhanData = vanKhanData;
        this.iDismissVanKhanChiTietDialog = iDismissVanKhanChiTietDialog;

        initUI();
        initData();

        addBannerAds();
    }

    protected VanKhanChiTietDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initUI(){
        setContentView(R.layout.vankhan_chitiet);

        mScrollView = (InteractiveScrollView) findViewById(R.id.vankhan_scrollview);
        mScrollView.setSmoothScrollingEnabled(true);
        mScrollView.setOnBottomReachedListener(this);
        btnSpeed = (ImageView) findViewById(R.id.vankhan_btnspeed);
        btnBack = (View) findViewById(R.id.vankhan_btnback);
        btnPlay = (ImageView) findViewById(R.id.vankhan_btnplay);
        btnBigText = (ImageView) findViewById(R.id.vankhan_btnbigtext);
        btnSmallText = (ImageView) findViewById(R.id.vankhan_btnsmalltext);
        title = (TextView) findViewById(R.id.vankhan_title);
        description = (TextView) findViewById(R.id.vankhan_description);
        samleDescription = (TextView) findViewById(R.id.vankhan_samle_description);
        vankhanDescription = (TextView) findViewById(R.id.vankhan_vankhan_description);
        speedLayout = (LinearLayout) findViewById(R.id.vankhan_layout_progress);
        samleLayout = (LinearLayout) findViewById(R.id.vankhan_samle_layout);
        vankhanLayout = (LinearLayout) findViewById(R.id.vankhan_vankhan_layout);
        progressBar = (VerticalProgressBar) findViewById(R.id.vankhan_progress);

        btnSpeed.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnSmallText.setOnClickListener(this);
        btnBigText.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Tapping the description text also closes the speed panel, as the other controls do.
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowProgressLayout){
                    speedLayout.setVisibility(View.GONE);
                    isShowProgressLayout = false;
                }
            }
        });
        // Handler bound to the thread that builds the dialog, so the timer's scroll steps run
        // there and not on the Timer thread.
        handler = new Handler();

        layoutBannerView = findViewById(R.id.id_layout_banner_vankhan_detail);
        // Same id as vankhanDescription, so both fields point to one view; addBanner pads its
        // bottom.
        tvContent = (TextView) findViewById(R.id.vankhan_vankhan_description);
        bgrBanner = findViewById(R.id.id_bgr_banner_vankhan_detail);
        lineTopBanner = findViewById(R.id.id_line_top_banner);
        final View statusbar = findViewById(R.id.status_bar);
        if (statusbar != null && context != null) {
            statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The cast needs context to be a BaseActivity, or it throws
                    // ClassCastException.
                    int height = Utils.getStatusBarHeight((BaseActivity) context);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
                    // Only a new height re-lays out; setting it on every pass would lay out without end
                    if (layoutParams.height == height) return;
                    layoutParams.height = height;
                    statusbar.setLayoutParams(layoutParams);

                    RelativeLayout layoutContent = findViewById(R.id.id_layout_content);
                    RelativeLayout.LayoutParams layoutContentParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
                    int h = height;
                    // Content sits below the status bar plus a 56 dp bar, so its top margin is the
                    // status bar height plus 56 dp converted to pixels.
                    h += Utils.convertDpToPixel(56, getContext());
                    layoutContentParams.topMargin = h;
                    layoutContent.setLayoutParams(layoutContentParams);
                }
            });

        }
    }

    private void initData(){
        title.setText(vanKhanData.getTitle());
        // The no-argument VanKhanData constructor stores the literal "description", so any text
        // containing that word is replaced by the built-in vankhan_ynghia string; other non-empty
        // text is rendered as HTML, and null or empty text hides the view.
        if (vanKhanData.getDescription() != null && vanKhanData.getDescription().contains("description")){
            description.setText(context.getText(R.string.vankhan_ynghia));
        }else if (vanKhanData.getDescription() != null && vanKhanData.getDescription().length() > 0){
            description.setText(Html.fromHtml(vanKhanData.getDescription()));
        }else{
            description.setVisibility(View.GONE);
        }

        // getSamleDescription returns "" on any parse failure, so bad sample data hides the whole
        // sample section; it is called twice here, and each call parses the JSON again.
        if (vanKhanData.getSamleDescription() != null && vanKhanData.getSamleDescription().length() > 0){
            samleDescription.setText(Html.fromHtml(vanKhanData.getSamleDescription()));
        }else{
            samleLayout.setVisibility(View.GONE);
            samleDescription.setVisibility(View.GONE);
        }

        // An empty main text hides its whole section layout, not just the text view.
        if (vanKhanData.getVankhanDescription() != null && vanKhanData.getVankhanDescription().length() > 0){
            vankhanDescription.setText(Html.fromHtml(vanKhanData.getVankhanDescription()));
        }else{
            vankhanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Pausing cancels and drops the timer; playing starts a fresh Timer with no delay and a 50
        // ms period.
        if (v == btnPlay){
            if (isPlay){
                btnPlay.setImageResource(R.drawable.vankhan_btn_play);
                timer.cancel();
                timer = null;
                isPlay = false;
            }else{
                btnPlay.setImageResource(R.drawable.vankhan_btn_pause);
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the view work is posted to
                        // handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int speed = progressBar.getProgress();
                                // Progress below 10 is raised to 10 so scrolling never stalls, and
                                // in that case text smaller than 17 is first pushed back up to 17.
                                if (speed < 10){
                                    if (currentTextSize < 17) {
                                        currentTextSize = 17;
                                        setTextSize(currentTextSize);
                                    }
                                    speed = 10;
                                }
                                // speed/10 is integer division, so speed 25 gives 2 before
                                // scaling; larger text scrolls faster: speed 25 at size 20 gives 2
                                // × 20/17 = 2.35, cast to 2 px, while speed 10 at size 12 gives
                                // 0.70, cast to 0, and Math.max lifts it to 1 so each tick still
                                // moves.
                                mScrollView.smoothScrollBy(0, Math.max(1, (int) ((speed/10) * (currentTextSize/17F))));
                            }
                        });

                    }
                }, 0,50);
                isPlay = true;
            }
            // Any play or pause tap also closes the speed panel.
            if (isShowProgressLayout){
                speedLayout.setVisibility(View.GONE);
                isShowProgressLayout = false;
            }
        }else if (v == btnSpeed){
            if (isShowProgressLayout){
                speedLayout.setVisibility(View.GONE);
                isShowProgressLayout = false;
            }else{
                speedLayout.setVisibility(View.VISIBLE);
                isShowProgressLayout = true;
            }
        }else if (v == btnBigText){
            // Size changes apply to the three body text views but not to the title.
            if (currentTextSize < maxTextSize){
                currentTextSize = currentTextSize + 1;
                setTextSize(currentTextSize);
            }
            if (isShowProgressLayout){
                speedLayout.setVisibility(View.GONE);
                isShowProgressLayout = false;
            }

        }else if (v == btnSmallText){
            if (currentTextSize > minTextSize){
                currentTextSize = currentTextSize - 1;
                setTextSize(currentTextSize);
            }
            if (isShowProgressLayout){
                speedLayout.setVisibility(View.GONE);
                isShowProgressLayout = false;
            }
        }else if (v == btnBack){
            if (isShowProgressLayout){
                speedLayout.setVisibility(View.GONE);
                isShowProgressLayout = false;
            }

            // dismiss leads to onStop, which stops any running auto-scroll.
            dismiss();
        }
    }

    @Override
    public void onBottomReached() {
        if (isPlay){
            timer.cancel();
            timer = null;
            btnPlay.setImageResource(R.drawable.vankhan_btn_play);
            isPlay = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the timer here keeps scroll steps from being posted once the dialog is no
        // longer showing.
        if (isPlay){
            timer.cancel();
            timer = null;
            btnPlay.setImageResource(R.drawable.vankhan_btn_play);
            isPlay = false;
        }
    }

    private void setTextSize(int size){
        description.setTextSize(size);
        samleDescription.setTextSize(size);
        vankhanDescription.setTextSize(size);
    }

    /**
     * Registers for a later ad load and also tries at once, since the shared banner may already be
     * loaded; updateBanner only adds it when MainActivity reports a loaded banner.
     */
    private void addBannerAds() {
        if (layoutBannerView != null) {
            // Empties this dialog's banner slot before anything is attached.
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });

                updateBanner();
            }
        }
    }

    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    private void addBanner() {
        // The ad view is shared through MediationAdHelper, so it may still sit in another screen's
        // layout.
        final View currentView = MediationAdHelper.getInstance().getAdView();

        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();

            // A view can have only one parent, and addView throws IllegalStateException otherwise;
            // this empties the whole old parent, not just the ad.
            if (parent != null) {
                parent.removeAllViews();
            }

            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);
                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                        // Runs once after the banner is laid out: the listener removes itself,
                        // then sizes the divider line to the banner width and pads the main text's
                        // bottom by the banner height plus 15 dp, so its last lines can scroll
                        // clear of the banner.
                        currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int width = currentView.getWidth();
                                int height = currentView.getHeight();
                                if (width > 0 && lineTopBanner != null) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                    params.width = width;
                                    lineTopBanner.setLayoutParams(params);
                                    if (tvContent != null) {
                                        tvContent.setPadding(0, 0, 0, height + Utils.convertDpToPixel(15, getContext()));
                                    }
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * Clears the static reference that getInstance returns.
     */
    public void onDismiss(){
        instance = null;
    }

    private static VanKhanChiTietDialog instance = null;

    public static VanKhanChiTietDialog getInstance() {
        return instance;
    }
}
