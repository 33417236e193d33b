/*
 * Shows a full-screen dialog with two tabs, each an ItemCCEventFragment, and a search box that
 * filters both tabs at once. Each edit restarts a 500 ms timer, and only when the timer runs out
 * does searchEvent pass the keyword to every tab fragment, creating any tab the pager has not
 * built yet. Tab fragments are cached in mapFragment, which getItem and searchEvent both fill. A
 * static instance is set in onResume and cleared in onDismiss. onSave reloads CCActivity and marks
 * its result as OK. The banner ad handling matches the background dialog.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.fragment.ItemCCEventFragment;
import com.norrolin.lichviet.countupdown.interfaces.OnCountUpDownSaveListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.util.HashMap;

public class ChooseEventDialog extends DialogFragment implements View.OnClickListener, TextWatcher, OnCountUpDownSaveListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    EventPagerAdapter adapterEventPager;
    /**
     * Tab fragments keyed by pager position, so searchEvent can reach both tabs even when the
     * pager has not kept them attached.
     */
    HashMap<Integer, Fragment> mapFragment = new HashMap<Integer, Fragment>();
    View contentView;
    EditText edtSearch;
    View btnClear;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching the view means initUI, and with it the pager adapter and listeners, is set up
        // only once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_add_new_event_cc, container, false);

            initUI(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addBannerAds();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        // Lets content draw under the status bar and makes the bar transparent. The status_bar
        // view is padded in initUI for that reason.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    private void initUI(View view)
    {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        edtSearch = (EditText) view.findViewById(R.id.edt_search);
        btnClear = view.findViewById(R.id.btn_clear);
        layoutBannerView = (RelativeLayout) view.findViewById(R.id.id_layout_banner_cc);

        bgrBanner = (RelativeLayout) view.findViewById(R.id.id_bgr_banner_cc);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        btnClear.setOnClickListener(this);
        edtSearch.addTextChangedListener(this);

        // Uses the child fragment manager so that the tab fragments belong to this dialog rather
        // than to the host activity.
        adapterEventPager = new EventPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapterEventPager);
        tabLayout.setupWithViewPager(viewPager);
        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());
    }

    public void addBannerAds() {
        if (layoutBannerView != null) //SHOW BANNER
        {
            // Clears old content, then waits for an ad load and also tries at once in case a
            // banner is already available.
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null){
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

    private void updateBanner()
    {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    private void addBanner()
    {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            // The shared ad view can have only one parent, so its previous container is emptied
            // before it is added here.
            if (parent != null) parent.removeAllViews();
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, layoutParams);
                if (bgrBanner != null)
                    bgrBanner.setVisibility(View.VISIBLE);

                // The banner's real width exists only after layout, so the divider line is sized
                // to it in a one-time layout callback.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Remove the listener so the change is not repeated on further layouts
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Real width of the banner view
                        int bannerWidth = currentView.getWidth();
                        if (bannerWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParamsLine = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParamsLine.width = bannerWidth;
                            lineTopBanner.setLayoutParams(layoutParamsLine);
                        }
                    }
                });
            }
        }
    }

    class EventPagerAdapter extends FragmentStatePagerAdapter {

        public EventPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Returns the cached fragment when one exists. Otherwise it creates one, with argument 4
         * for position 0 and 1 for any other position. For example, the first call for position 1
         * builds and stores a fragment with 1, and later calls for 1 return that same object.
         */
        @Override
        public Fragment getItem(int position) {
            if (mapFragment == null) {
                mapFragment = new HashMap<Integer, Fragment>();
            }
            if (mapFragment.get(position) != null) {
                return mapFragment.get(position);
            }
            Fragment fragmentDay = ItemCCEventFragment.newInstance(position == 0 ? 4 : 1);
            mapFragment.put(position, fragmentDay);
            return fragmentDay;
        }

        @Override
        public int getCount() {
            // Fixed at two tabs, and the loop bound in searchEvent relies on this count.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Gives each of the two positions its own title, and any other position falls back to
            // the first title.
            return position == 0 ? "Ngày lễ" : position == 1 ? "Sự kiện cá nhân" : "Ngày lễ";
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Each edit cancels the pending timer before starting a new one. For example, typing "a"
        // and then "b" within 500 ms cancels the "a" timer, so only "ab" is searched, 500 ms after
        // the last key.
        final String keyWord = s.toString();
        // Empty text hides the clear button, stops a pending search and clears the filter at once.
        if(TextUtils.isEmpty(keyWord))
        {
            btnClear.setVisibility(View.GONE);
            if(null != countDownTimer)
            {
                countDownTimer.cancel();
            }
            searchEvent(keyWord);
        }
        else
        {
            btnClear.setVisibility(View.VISIBLE);
            if(null != countDownTimer)
            {
                countDownTimer.cancel();
            }

            // With both the duration and the interval at 500 ms, only onFinish does any work, and
            // it searches with the text captured when this timer was created.
            countDownTimer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    searchEvent(keyWord);
                }
            }.start();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and cleared in onDismiss, so getInstance returns null once the
        // dialog is dismissed, until a dialog resumes again.
        instance = this;
    }

    /**
     * A tab missing from the cache is forced into existence through instantiateItem. The call is
     * wrapped in startUpdate and finishUpdate as the pager adapter contract requires, and
     * finishUpdate commits the pending fragment transaction, so both tabs get the keyword even if
     * one was never shown.
     */
    private void searchEvent(String keyWord)
    {
        if(null != mapFragment)
        {
            for(int i=0; i<2; i++)
            {
                ItemCCEventFragment fragment = (ItemCCEventFragment) mapFragment.get(i);
                if (fragment == null)
                {
                    adapterEventPager.startUpdate(viewPager);
                    fragment = (ItemCCEventFragment) adapterEventPager.instantiateItem(viewPager, i);
                    adapterEventPager.finishUpdate(viewPager);
                    mapFragment.put(i, fragment);
                }
                fragment.searchEvent(keyWord);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_back:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_clear:
            {
                // Clearing the text fires afterTextChanged with an empty string, which cancels any
                // pending timer and resets the filter on both tabs.
                edtSearch.setText("");
                btnClear.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard and stops a pending search before dismissal, so no search runs
        // against tabs that are closing.
        if (edtSearch != null)
            Utils.hideSoftKeyboard(getActivity(), edtSearch);

        if(null != countDownTimer)
        {
            countDownTimer.cancel();
        }
        super.onDismiss(dialog);

        instance = null;
    }

    private static ChooseEventDialog instance;

    /**
     * Called through OnCountUpDownSaveListener when a count is saved. If CCActivity is alive, it
     * reloads its data and sets RESULT_OK so the screen that started CCActivity can see a change.
     */
    @Override
    public void onSave(DemNgayData demNgayData) {
        if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
            CCActivity.getInstance().initData();
            CCActivity.getInstance().setResult(Activity.RESULT_OK);
        }
    }

    public static ChooseEventDialog getInstance() {
        return instance;
    }
}
