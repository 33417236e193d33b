/*
 * Builds the home screen as a NewHomeView that is created once per fragment instance and returned
 * again whenever the view is recreated. Each onCreateView refreshes its discovery data, may show a
 * native ad, and registers a minute-tick receiver on the MainActivity singleton that refreshes
 * date-bound content at midnight. onDestroyView unregisters that receiver through the activity
 * captured in onCreateView and cancels the view's random-content request. newInstance carries a
 * quote's author and content in the fragment arguments.
 */
package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.vdframework_android.utils.AppDataManager;

import java.util.Calendar;

public class HomeFragment extends BaseFragment {
    private HomeView homeView;
    private NewHomeView newHomeView;

    private BroadcastReceiver receiverUpdateTime;
    Activity mActivity;
    /**
     * onCreateView reads back the keys "danh_ngon_content" and "danh_ngon_author" from
     * getArguments().
     */
    public static HomeFragment newInstance(String author, String content) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("danh_ngon_content", content);
        args.putString("danh_ngon_author", author);

        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onDestroyView can unregister the receiver even if getActivity() returns
        // null by then.
        mActivity = getActivity();
        // Reusing the existing view keeps its state across view recreation instead of rebuilding
        // it.
        if(newHomeView == null){
            newHomeView = new NewHomeView(getActivity());
        }
        if(homeView != null){
            homeView.updateDataKhamPha();
            if(!AppDataManager.getInstance().getIsPremiumUser() && MainActivity.getInstance() != null && MainActivity.getInstance().getIsLoadedAds() && homeView.getLayoutNativeAds() != null){
                MainActivity.getInstance().isAddToHomeView = true;
                homeView.updateNativeAd();
            }

            Bundle args = getArguments();
            if (args != null) {
                String content = args.getString("danh_ngon_content");
                String author = args.getString("danh_ngon_author");
                // The share dialog opens only when both content and author are non-empty; a null
                // value counts as empty.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(author)){
                    if (homeView != null) {
                        homeView.showShareIdiomDialog(author, content);
                    }
                }
            }

            receiverUpdateTime = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    if (hour == 0 && minute == 0) {
                        if(homeView != null){
                            homeView.updateDayInfo();
                            homeView.updateQuotationView();
                        }
                        if(MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()){
                            MainActivity.getInstance().drawDailyIcon();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            if(MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()){
                MainActivity.getInstance().registerReceiver(receiverUpdateTime, filter);
            }

        }

        if(newHomeView != null){
            newHomeView.updateDataKhamPha();
            // The ad shows only for non-premium users, when MainActivity exists and reports its
            // ads loaded, and when the view has an ad layout. isAddToHomeView marks on the
            // activity that the ad went to the home view.
            if(!AppDataManager.getInstance().getIsPremiumUser() && MainActivity.getInstance() != null && MainActivity.getInstance().getIsLoadedAds() && newHomeView.getLayoutNativeAds() != null){
                MainActivity.getInstance().isAddToHomeView = true;
                newHomeView.showNativeAd();
            }

            Bundle args = getArguments();
            if (args != null) {
                String content = args.getString("danh_ngon_content");
                String author = args.getString("danh_ngon_author");
            }

            // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered at
            // runtime. The handler acts only at 00:00, when it refreshes the day info, the top
            // discovery card and the daily icon.
            receiverUpdateTime = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    if (hour == 0 && minute == 0) {
                        if(newHomeView != null){
                            newHomeView.updateDayInfo();
                            newHomeView.updateTopCardDiscovery();
                        }
                        if(MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()){
                            MainActivity.getInstance().drawDailyIcon();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            // Registration is skipped when MainActivity is absent or finishing, and then the
            // midnight refresh does not run for this view.
            if(MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()){
                MainActivity.getInstance().registerReceiver(receiverUpdateTime, filter);
            }

        }
        return newHomeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public HomeView getHomeView() {
        return homeView;
    }

    public NewHomeView getNewHomeView() {
        return newHomeView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroyView(){
        if(receiverUpdateTime != null && mActivity != null){
            // unregisterReceiver throws IllegalArgumentException for a receiver this context does
            // not hold, for example when registration was skipped. The error is logged and
            // teardown continues.
            try{
                mActivity.unregisterReceiver(receiverUpdateTime);
            }catch (IllegalArgumentException exc){
                Log.e(TAG, "=========> error while unregister receiver");
            }

        }
        if (newHomeView != null){
            // Stops the view's random-content request when the fragment's view is torn down; the
            // view object itself stays in newHomeView for reuse.
            newHomeView.cancelGetRandomContent();
        }
        super.onDestroyView();
    }
}
