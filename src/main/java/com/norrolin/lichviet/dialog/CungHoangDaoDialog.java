/*
 * A full-screen dialog fragment that shows one daily horoscope page per zodiac sign in a tabbed
 * ViewPager and opens on the user's own sign, which it finds from their birthday. onCreateView
 * builds the sign list and binds the views. loadData then takes the result from one of three
 * places: the shared MainActivity.horoscopsResult if it is dated today, a network fetch, or JSON
 * saved in shared preferences, and every path that shows pages goes through updateData. A timer
 * counts the seconds the dialog stays open, and the back key or back button goes through
 * checkShowInterstitialAds, which may show an interstitial before dismissing. Picking a sign moves
 * the pager, refreshes the home views and writes the user's biorhythm event, and native ads are
 * placed into the current page after loading and on every page change.
 */
package com.norrolin.lichviet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.AdapterCungHoangDao;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.ItemHoroscopFragment;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.HoroscopModel;
import com.norrolin.lichviet.network.HoroscopController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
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
 * Acts as its own click listener for the header buttons, as the callback of ChooseHoroscopeDialog
 * and as the click handler for native ads placed on the pages.
 */
public class CungHoangDaoDialog extends DialogFragment implements View.OnClickListener, ChooseHoroscopeDialog.OnChooseHoroscope, IClickNativeFacebook {

    /**
     * Static, so it is shared by every instance: the latest newInstance call sets it, and
     * updateData passes it to AdapterCungHoangDao.
     */
    private static Context context;
    /**
     * The result being displayed, taken from the network response, the saved preferences or the
     * MainActivity cache; onChooseHoroscope does nothing while it is null.
     */
    GetListHoroscopsResult data;
    AdapterCungHoangDao adapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    View curentCung;
    TextView tvNoData;
    /**
     * Pager index of the user's own sign, or -1 until updateData finds it from the birthday or
     * onChooseHoroscope sets it; the page listener and the btn_curent_cung button both depend on
     * it.
     */
    int myPosition = -1;
    /**
     * Set by every retry button so that the next successful response passes the sign position to
     * onChooseHoroscope again.
     */
    boolean retry_click = false;

    /**
     * Sign list shared by the pager adapter and the sign picker; entries are matched by getId,
     * while pager positions are list indexes.
     */
    private ArrayList<CHDObject> listCHDObj = new ArrayList<>();

    // Native Ads
    private View viewNativeAds;
    private LinearLayout layoutNativeAds;
    private boolean isAddNativeAds = false;

    /**
     * Static seconds counter that newInstance resets to 0 and the timer raises once per second;
     * checkShowInterstitialAds compares it with the server's minimum ad-free time.
     */
    private static int secondInView;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Told through onBackPressCungHoangDao whenever the dialog is dismissed.
     */
    private IDialogCungHoangDao delegate;

    /**
     * The public no-argument constructor lets the fragment framework recreate the dialog; creating
     * it this way alone leaves context and secondInView as the previous instance left them.
     */
    public CungHoangDaoDialog() {

    }

    public void setIsAddNativeAds(boolean isAddNativeAds) {
        this.isAddNativeAds = isAddNativeAds;
    }

    public boolean getIsAddNativeAds() {
        return isAddNativeAds;
    }

    /**
     * Stores the context in the static field and restarts the time-on-screen count, so every
     * dialog opened through here starts at zero seconds.
     */
    public static CungHoangDaoDialog newInstance(Context mContext) {
        context = mContext;
        secondInView = 0;
        return new CungHoangDaoDialog();
    }

    public void setDelegate(IDialogCungHoangDao mDelegate) {
        delegate = mDelegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When a DialogFragment is shown as a dialog it gets a null container, so the layout is
        // inflated here; a non-null container is searched and returned as it is.
        if (container == null) {
            container = (ViewGroup) inflater.inflate(R.layout.activity_horoscops, container, false);
        }
        // The order matters: updateData, which loadData can call synchronously on the cached path,
        // reads listCHDObj, viewPager, tabLayout and curentCung, so the list and views must be set
        // up first.
        initHoroscopes();
        initUI(container);
        loadData(container);
        return container;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // getDialog() already exists at this point in the lifecycle, so its window animation and
        // key listener can be set here.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Bắt sự kiện nút Back
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A single back press delivers both a key-down and a key-up event; isCheck makes
                // only the first call reach checkShowInterstitialAds. Returning false lets the
                // dialog still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_BACK && !isCheck) {
                    isCheck = true;
                    checkShowInterstitialAds();
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picker shares listCHDObj and reports the chosen sign back to this fragment through
        // onChooseHoroscope.
        final ChooseHoroscopeDialog dialog = new ChooseHoroscopeDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, listCHDObj, this);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The picker pops up on its own, 10 ms after the view is created, only when
                // neither the account nor the local config holds a birthday, because without one
                // no own sign can be found.
                if (MainActivity.userInfo == null || TextUtils.isEmpty(MainActivity.userInfo.getBirthday())) {
                    if(TextUtils.isEmpty(MainActivity.userConfig.getBirthDay())) {
                        dialog.show();
                    }
                }
            }
        }, 10);

        final Handler handler = new Handler();
        // The timer thread never touches the counter itself. It posts each tick to this handler,
        // so secondInView only changes on the thread that ran onViewCreated. The first tick fires
        // after 1000 ms and then one every 1000 ms, so with a minimum of 5 the counter reaches 5
        // after about 5 seconds. The timer then cancels itself and the counter stays at the
        // threshold.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // post a runnable to the handler
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView += 1;
                        if ((secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) && (timer != null)) {
                            timer.cancel();
                        }
                    }
                });
            }
        };

        // An existing timer is reused; onDismiss cancels it and sets it to null, so a later
        // onViewCreated starts a new one.
        if (timer == null) {
            timer = new Timer();
        }

        // public void schedule (TimerTask task, long delay, long period)
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Looks up the views used later by updateData and the load callbacks, and routes the three
     * header buttons to onClick.
     */
    private void initUI(final ViewGroup container) {
        viewPager = (ViewPager) container.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) container.findViewById(R.id.tab_layout);

        container.findViewById(R.id.btn_birthday).setOnClickListener(this);
        container.findViewById(R.id.btn_back).setOnClickListener(this);

        TextView tvHeader = (TextView) container.findViewById(R.id.tv_header);
        tvHeader.setText(TimeUtils.getTitleHoroscope());

        curentCung = container.findViewById(R.id.btn_curent_cung);
        curentCung.setOnClickListener(this);

        tvNoData = (TextView) container.findViewById(R.id.tv_no_data);
    }

    /**
     * Chooses the data source: the shared cache if its first entry is dated today, otherwise a
     * network fetch, with the saved JSON as fallback. Only the first entry's date is compared, as
     * a yyyy-MM-dd string.
     */
    private void loadData(final ViewGroup container) {

        // Kiểm tra ngày hiện tại đối với data
        if(MainActivity.horoscopsResult != null){
            if(MainActivity.horoscopsResult.getData() != null){
                GetListHoroscopsResult horoscopResult = MainActivity.horoscopsResult;
                if(horoscopResult != null && horoscopResult.getData() != null) {
                    if(horoscopResult.getData().size() > 0 && ((HoroscopModel) horoscopResult.getData().get(0)).getDate() != null) {
                        String dateOld = ((HoroscopModel) horoscopResult.getData().get(0)).getDate();
                        String dateNew = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
                        // The cache is from another day. When offline, the old data stays and a
                        // retry message is shown. When online, the cache is dropped so the fetch
                        // below runs.
                        if(!TextUtils.equals(dateNew, dateOld)) {
                            if (!NetworkController.isNetworkConnected(getActivity())) {
                                tvNoData.setText("Dữ liệu mới chưa cập nhật.\nVui lòng thử lại.");
                                container.findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
                                container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.GONE);
                                // Retry sets retry_click and runs the whole loadData check again,
                                // then switches the screen back to the progress indicator.
                                container.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        retry_click = true;
                                        loadData(container);
                                        container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.VISIBLE);
                                        container.findViewById(R.id.layout_no_data).setVisibility(View.GONE);
                                    }
                                });
                                return;
                            }else{
                                MainActivity.horoscopsResult = null;
                            }
                        }
                    }
                }
            }
        }

        // The application context is captured so that the shared-preferences reads and writes in
        // the callbacks do not rely on the activity. getActivity() must still be non-null when
        // this runs.
        if (MainActivity.horoscopsResult == null) {
            final android.content.Context context = getActivity().getApplicationContext();
            HoroscopController.getListHoroscops(new Callback<GetListHoroscopsResult>() {
                @Override
                public void onResponse(Call<GetListHoroscopsResult> call, Response<GetListHoroscopsResult> response) {
                    // Only a non-null body with a non-null list replaces the shared cache, redraws
                    // the pages and is saved for offline use. commit() writes synchronously. A
                    // null body or list is handled the same way as a failed request.
                    data = response.body();
                    if (data == null || data.getData() == null) {
                        // Calling onFailure directly sends an empty response down the same
                        // saved-data fallback as a network error.
                        onFailure(call, new Throwable());
                        return;
                    }
                    if (data != null) {
                        if (data.getData() != null) {
                            MainActivity.horoscopsResult = data;
                            updateData(container);

                            String jsonData = new Gson().toJson(data);
                            // Saved under "data_horoscops", the same key that onFailure reads when
                            // the network is unavailable.
                            Utils.getSharedPreferences(context).edit().putString("data_horoscops", jsonData).commit();

                            // After a retry, the position updateData has just found from the
                            // birthday is passed to onChooseHoroscope, which also refreshes the
                            // home views and the biorhythm event.
                            if (retry_click) {
                                retry_click = false;
                                if (myPosition != -1) {
                                    onChooseHoroscope(myPosition);
                                }
                            }

                            // The ad is loaded 100 ms later so the pager has time to create its
                            // pages; if the current page is not in the adapter's cache yet,
                            // loadNativeAd uses the ad layout it found earlier, or does nothing if
                            // it has none.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    loadNativeAd();
                                }

                            }, 100);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListHoroscopsResult> call, Throwable t) {
                    // The default empty string means nothing was ever saved, which leads to the
                    // "no data" message below.
                    String dataSaved = Utils.getSharedPreferences(context).getString("data_horoscops", "");
                    if (dataSaved != null && dataSaved.length() > 0) {
                        data = new Gson().fromJson(dataSaved, GetListHoroscopsResult.class);

                        // Kiểm tra dữ liệu có đúng là của ngày hiện tại không
                        if (data != null) {
                            if (data.getData() != null) {
                                if (data.getData().size() > 0 && ((HoroscopModel) data.getData().get(0)).getDate() != null) {
                                    String dateOld = ((HoroscopModel) data.getData().get(0)).getDate();
                                    String dateNew = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd");
                                    // A saved copy from another day shows the retry message
                                    // instead of old horoscopes, and a same-day copy is displayed.
                                    // If the saved list is empty or its first date is null, no
                                    // branch runs and the screen stays as it was.
                                    if (!TextUtils.equals(dateNew, dateOld)) {
                                        tvNoData.setText("Dữ liệu mới chưa cập nhật.\nVui lòng thử lại.");
                                        container.findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
                                        container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.GONE);
                                        container.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                retry_click = true;
                                                loadData(container);
                                                container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.VISIBLE);
                                                container.findViewById(R.id.layout_no_data).setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        updateData(container);
                                    }
                                }
                            }
                        }
                    } else {
                        if (container != null) {
                            // Shown when there is neither a network result nor saved data; retry
                            // runs loadData again from the start.
                            tvNoData.setText("Không có dữ liệu.\nVui lòng thử lại.");
                            container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.GONE);
                            container.findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
                            container.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    retry_click = true;
                                    loadData(container);
                                    container.findViewById(com.facebook.R.id.progress_bar).setVisibility(View.VISIBLE);
                                    container.findViewById(R.id.layout_no_data).setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }, TimeUtils.getCurrentDate("yyyy-MM-dd"));
        } else {
            // Cache path: the shared result is reused as it is, because the date check above has
            // either passed or could not be made.
            data = MainActivity.horoscopsResult;
            if (data.getData() != null) {
                updateData(container);
            }
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadNativeAd();
                }

            }, 100);
        }
    }

    /**
     * Hides the loading layout, builds a new adapter over the current data and binds the tabs to
     * the pager. The indicator height is set to zero, so no underline marks the selected tab.
     */
    private void updateData(ViewGroup container) {
        container.findViewById(R.id.layout_loading).setVisibility(View.GONE);
        adapter = new AdapterCungHoangDao(context, listCHDObj, data);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setSelectedTabIndicatorHeight(0);
        String birthday = MainActivity.userConfig.getBirthDay();
        // The config stores "d/M/yyyy"; the account birthday is "yyyy-MM-dd HH:mm:ss".
        if (TextUtils.isEmpty(birthday) && MainActivity.userInfo != null)
            birthday = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
        if (birthday != null && birthday.length() > 0) {
            // Calendar.MONTH counts from zero, so a birthday in August gives 7 here, which becomes
            // 8 before the sign lookup.
            Calendar calender = TimeUtils.convertStringToCalendar(birthday, "d/M/yyyy");
            int day = calender.get(Calendar.DAY_OF_MONTH);
            int month = calender.get(Calendar.MONTH)+1;

            // Turns day and month into a sign id, then searches the list for that id; the matching
            // index becomes myPosition and the current page, and the btn_curent_cung button gets
            // that sign's icon.
            int id = Utils.getIdHoroscopeFromDate(day, month);
            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == id) {
                    myPosition = i;

                    viewPager.setCurrentItem(i);
                    curentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                    break;
                }
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The jump-back button is hidden while the user's own sign is on screen, or when
                // no own sign is known, and shown on any other page; tapping it scrolls back to
                // myPosition.
                if (myPosition == -1 || arg0 == myPosition) {
                    curentCung.setVisibility(View.GONE);
                } else {
                    curentCung.setVisibility(View.VISIBLE);
                }

                // Each newly selected page gets its own ad, placed into that page's ad container.
                loadNativeAd();
            }

        });
    }

    /**
     * Clears the previous list and replaces listCHDObj with the list returned by
     * Utils.getListCHDObj, which the adapter and the picker then share.
     */
    private void initHoroscopes() {
        if (listCHDObj != null) {
            listCHDObj.clear();
            listCHDObj = null;
            listCHDObj = new ArrayList<CHDObject>();
        }
        listCHDObj = Utils.getListCHDObj();
    }

    @Override
    public void onClick(View v) {
        // Back goes through the interstitial check. The birthday button opens a new sign picker on
        // every tap. The jump-back button scrolls smoothly to the user's own sign.
        switch (v.getId()) {
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;
            case R.id.btn_birthday:
                final ChooseHoroscopeDialog dialog = new ChooseHoroscopeDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar, listCHDObj, this);
                dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                dialog.show();
                break;
            case R.id.btn_curent_cung:
                viewPager.setCurrentItem(myPosition, true);
                break;
        }
    }

    //Biến isExists để check xem có đã gọi dismiss() dialog ở checkShowInterstitialAds()
    // Biến isCheck đánh dấu đã xử lý nút Back
    private boolean isExists = false;
    /**
     * Both flags start as false and are never reset, so each dialog instance handles its exit only
     * once.
     */
    private boolean isCheck = false;

    /**
     * The first call always ends in dismiss(), either at once or from an interstitial callback.
     * For example, with a minimum of 5 and a user who leaves after 3 ticks, 3 < 5 and the dialog
     * closes without an ad. After 6 seconds the counter has stopped at 5, 5 >= 5, and a
     * non-premium user is shown the interstitial.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                // A missing account counts as non-premium, so the ad is tried.
                if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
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
                            dismiss();
                        }
                    });
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * The id is used both as the pager index and as the CHDObject id for the icon lookup. Nothing
     * happens before data has loaded.
     */
    @Override
    public void onChooseHoroscope(int id) {
        if (null != data) {
            viewPager.setCurrentItem(id, true);
            myPosition = id;
            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == id) {
                    curentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                    break;
                }
            }
            // The chosen sign is now the page on screen, so the jump-back button is hidden.
            if (curentCung.getVisibility() == View.VISIBLE) {
                curentCung.setVisibility(View.GONE);
            }
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                MainActivity.getInstance().getHomeView().updateHoroscope();
            }
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().updateHoroscope();
            }

            updateBioRhythm();
        }
    }

    /**
     * This needs both userInfo and userConfig. The config birthday is converted from "d/M/yyyy"
     * to "dd/MM/yyyy". If no own biorhythm event exists, one is inserted with id -1 and
     * change type 0. Otherwise only the birthday inside its JSON metadata is rewritten.
     */
    private void updateBioRhythm() {
        if (MainActivity.userInfo != null && MainActivity.userConfig != null) {
            // Looks up the user's own biorhythm event by account id; the birthday written comes
            // from userConfig, not from the chosen sign.
            EventModel eventBioRhythm = DatabaseEventHelper.getOwnBioRhythmExist(MainActivity.userInfo.getId());
            String birthday = TimeUtils.convertDateToDate(MainActivity.userConfig.getBirthDay(), "d/M/yyyy", "dd/MM/yyyy");
            if (eventBioRhythm == null) {
                User user = new User("Bản thân", birthday);
                EventModel event = new EventModel(user);
                event.setId(-1);
                event.setChangeType(0);
                DatabaseEventHelper.insertEvent(event);
            } else {
                String metadata = eventBioRhythm.getMetadata();
                Gson gson = new Gson();
                User user = gson.fromJson(metadata, User.class);
                if (user != null)
                    user.setBirthDay(birthday);
                // The metadata is parsed into a User, given the new birthday and serialised back.
                // Change type 0 is set on both the insert and the update paths.
                eventBioRhythm.setMetadata(gson.toJson(user, User.class));
                eventBioRhythm.setChangeType(0);
                DatabaseEventHelper.updateEvent(eventBioRhythm);
            }

            // The home views are rebuilt after the database write so that they read the new
            // birthday.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                MainActivity.getInstance().getHomeView().setUpBiorhythm();
            }

            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
            }
        }
    }

    /**
     * Opens the Facebook ad's AdChoices link with ACTION_VIEW, but only while the hosting activity
     * is still present and not finishing.
     */
    @Override
    public void onClickNativeFacebook(NativeAd nativeAD) {
        if (nativeAD.getAdChoicesLinkUrl() != null) {
            String urlAds = nativeAD.getAdChoicesLinkUrl();
            Intent intentLinkAds = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAds));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intentLinkAds);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification notification) {
        // TextUtils.isEmpty is true for both null and empty, so a notification without a URL is
        // ignored.
        if (!TextUtils.isEmpty(notification.getURL())) {
            String urlAds = notification.getURL();
            Intent intentLinkAds = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAds));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intentLinkAds);
            }
        }
    }

    /**
     * Premium users get no ad. The container is taken from the current page's ItemHoroscopFragment
     * in the adapter's view cache; if that lookup fails, the container found by an earlier call is
     * reused.
     */
    private void loadNativeAd() {
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            Log.i("showNativeAd Item Horoscope...");
            isAddNativeAds = true;
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (adapter != null
                        && adapter.getmViewCache() != null
                        && adapter.getmViewCache().get(viewPager.getCurrentItem()) != null
                        && ((ItemHoroscopFragment)adapter.getmViewCache().get(viewPager.getCurrentItem())).getLayoutNativeAds() != null) {
                    this.layoutNativeAds = ((ItemHoroscopFragment) adapter.getmViewCache().get(viewPager.getCurrentItem())).getLayoutNativeAds();
                }
                if (layoutNativeAds != null) {
                    layoutNativeAds.setVisibility(View.VISIBLE);
                    // The container is cleared first, so repeated calls, such as one per page
                    // change, do not stack ads.
                    layoutNativeAds.removeAllViews();
                    if(getContext() != null) {
                        // This local variable shadows the field of the same name, which is not
                        // assigned here. The Facebook and Norrolin wrappers below share this one
                        // inflated view and its child views.
                        View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_new_home_fb_ads, null);

                        FacebookNativeAdView facebookAd = new FacebookNativeAdView(layoutNativeAds,
                                (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout),
                                viewNativeAds,
                                (TextView) viewNativeAds.findViewById(R.id.tv_content),
                                (TextView) viewNativeAds.findViewById(R.id.tv_install),
                                (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                                (MediaView) viewNativeAds.findViewById(R.id.img_cover),
                                (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                                (TextView) viewNativeAds.findViewById(R.id.tv_title),
                                (TextView) viewNativeAds.findViewById(R.id.tv_sponsored),
                                (IClickNativeFacebook) this,
                                null);

                        MopubNativeAdView mopub = new MopubNativeAdView(layoutNativeAds, null, null);

                        AdmobNativeAdView admob = new AdmobNativeAdView(layoutNativeAds, null);

                        AdxcorpNativeAdView adxcorp = new AdxcorpNativeAdView(layoutNativeAds, null);

                        NorrolinNativeAdView norroLin = new NorrolinNativeAdView(layoutNativeAds,
                                viewNativeAds,
                                (TextView) viewNativeAds.findViewById(R.id.tv_content),
                                (TextView) viewNativeAds.findViewById(R.id.tv_install),
                                (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                                (MediaView) viewNativeAds.findViewById(R.id.img_cover),
                                (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                                (TextView) viewNativeAds.findViewById(R.id.tv_title),
                                (TextView) viewNativeAds.findViewById(R.id.tv_sponsored),
                                (IClickNativeFacebook) this, null);
                        if (MediationAdHelper.getInstance() != null) {
                            // All five network wrappers target the same container, and this
                            // fragment handles the ad clicks.
                            MediationAdHelper.getInstance().showNativeAd(facebookAd, mopub, admob, adxcorp, norroLin, false, false);
                        }
                    }
                }
            }
        }
    }

    private void getBackFillNativeAd() {
    }

    /**
     * Runs for every dismissal path. The timer is cancelled and cleared so it stops counting, and
     * the delegate is notified.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i("onDestroy Horo");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (delegate != null) {
            delegate.onBackPressCungHoangDao();
        }
    }
}
