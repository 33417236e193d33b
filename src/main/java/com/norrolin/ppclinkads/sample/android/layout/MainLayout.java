/*
 * Builds a full-screen white menu screen in code: a list of fixed ad-demo entries, plus two empty
 * containers for banner and native ads that are exposed through getters. The constructor runs
 * initParams, initUI and handleEvents in that order, because the UI needs the sizes and adapter
 * and the click handling needs the list view. The list view and menu adapter are both exposed by
 * getters, and the click handler reads entries from whatever adapter the list holds. Taps are
 * dispatched by each entry's type code to the IMain delegate, except the test-suite entry, which
 * launches the mediation test suite directly.
 */
package com.norrolin.ppclinkads.sample.android.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.norrolin.ppclinkads.sample.android.adapter.MenuAdapter;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.ArrayList;

public class MainLayout extends RelativeLayout {

    private Context mContext;
    private ListView mListView;
    /**
     * Copied once at construction from the ResourceManager singleton, so later changes there don't
     * reach this layout.
     */
    private int width, height, statusBarHeight;
    /**
     * Holds ObjectMenu instances typed as Object; the click handler casts them back.
     */
    private ArrayList<Object> arrMenus;
    private MenuAdapter menuAdapter;
    private RelativeLayout rlBannerView;
    private RelativeLayout rlNativeAdView;
    private IMain delegate;

    public ListView getListView() {
        return mListView;
    }

    public MainLayout(Context context, IMain delegate) {
        super(context);
        this.mContext = context;
        this.delegate = delegate;
        initParams();
        initUI();
        handleEvents();
    }

    private void initParams() {
        width = ResourceManager.getInstance().screenWidth;
        height = ResourceManager.getInstance().screenHeight;
        this.statusBarHeight = ResourceManager.getInstance().statusbarHeight;

        arrMenus = new ArrayList<>();
        // Type codes, not list positions, drive the click switch, but the banner entry must stay
        // first because the click handler fetches it by index 0. Its sub-label starts as "Hide" to
        // match the banner container being visible at first.
        arrMenus.add(new ObjectMenu(0, "Banner Ad", "Hide"));
        arrMenus.add(new ObjectMenu(1, "Force show Interstitial all", ""));
        arrMenus.add(new ObjectMenu(2, "Force show Interstitial image only", ""));
        arrMenus.add(new ObjectMenu(3, "Force show Interstitial video only", ""));
        arrMenus.add(new ObjectMenu(4, "Show Interstitial constraint server", ""));
        arrMenus.add(new ObjectMenu(5, "Native Mopub Ad", ""));
        arrMenus.add(new ObjectMenu(6, "Remove Ads", ""));
        arrMenus.add(new ObjectMenu(100, "Test suite", ""));

        // Each row gets the full width and a twelfth of the screen height, e.g. a 1920 px screen
        // gives 160 px rows, with integer division dropping any remainder.
        menuAdapter = new MenuAdapter(mContext, arrMenus, width, height / 12);
    }

    private void initUI() {
        // Height leaves out the status bar, e.g. 1920 - 72 = 1848 px.
        setLayoutParams(new RelativeLayout.LayoutParams(width, height - statusBarHeight));
        setBackgroundColor(Color.WHITE);

        mListView = new ListView(mContext);
        mListView.setCacheColorHint(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Three identical colours give a solid, non-varying 1 px divider line.
        mListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{-2565928, -2565928, -2565928}));
        mListView.setDividerHeight(1);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(lp);

        addView(mListView);

        this.rlBannerView = new RelativeLayout(mContext);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The banner container is pinned to the bottom edge and, being added after the list, is
        // drawn over it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlBannerView.setLayoutParams(lp);
        addView(rlBannerView);

        this.rlNativeAdView = new RelativeLayout(mContext);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, mListView.getId());
        rlNativeAdView.setLayoutParams(lp);
        addView(rlNativeAdView);
    }

    public RelativeLayout getLayoutBannerView() {
        return this.rlBannerView;
    }

    public RelativeLayout getLayoutRlNativeAdView() {
        return this.rlNativeAdView;
    }

    public MenuAdapter getMenuAdapter() {
        return this.menuAdapter;
    }

    private void handleEvents() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ObjectMenu dataItem = (ObjectMenu) parent.getItemAtPosition(position);
                // Types with no matching case do nothing.
                switch (dataItem.getType()) {
                    case 0:
                        delegate.onClickBannerAd();
                        //change bannerAds view
                        ObjectMenu bannerItem = (ObjectMenu) arrMenus.get(0);
                        if (rlBannerView.getVisibility() == View.VISIBLE) {
                            rlBannerView.setVisibility(View.GONE);
                            bannerItem.setSubName("Show");
                        } else {
                            rlBannerView.setVisibility(View.VISIBLE);
                            bannerItem.setSubName("Hide");
                        }
                        // Needed so the list redraws the changed sub-label.
                        menuAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        delegate.onClickForceShowInterstitialAll();
                        break;
                    case 2:
                        delegate.onClickForceShowInterstitialImageOnly();
                        break;
                    case 3:
                        delegate.onClickForceShowInterstitialVideoOnly();
                        break;
                    case 4:
                        delegate.onClickShowInterstitialConstaintServer();
                        break;
                    case 5:
                        delegate.onClickNativeMopubAd();
                        break;
                    case 6:
                        delegate.onClickRemoveAds();
                        break;
                    case 100:
                        // Uses this view's context and bypasses the delegate.
                        MediationTestSuite.launch(getContext());
                        break;
                }
            }
        });
    }
}
