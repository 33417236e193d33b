/*
 * Shows the zodiac signs in a swipeable pager with a tab strip, using the entry list from
 * Utils.getListCHDObj for the tab titles and for the sign-choosing dialog. On creation it loads
 * that list, wires the views, and opens ChooseHoroscopeDialog when neither the account birthday
 * nor the config birthday is set. updateData fills the pager and moves it to the sign derived from
 * the birthday. The index of the user's sign is kept in myPosition, and the curentCung button
 * shows that sign's icon and scrolls back to it. A Timer counts seconds on screen through a
 * Handler until the ad-free stay from ServerConfig is reached, and onDestroy cancels both.
 */
package com.norrolin.lichviet.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.dialog.ChooseHoroscopeDialog;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives a chosen sign from the dialog in onChooseHoroscope, and handles clicks for the back,
 * birthday and current-sign buttons itself.
 */
public class HoroscopsActivity extends BaseActivity implements View.OnClickListener, ChooseHoroscopeDialog.OnChooseHoroscope {
    ViewPager viewPager;
    GetListHoroscopsResult data;
    /**
     * List index of the user's sign, or -1 when it is unknown; at -1 onPageSelected keeps the
     * return button hidden.
     */
    int myPosition = -1;
    /**
     * Button that shows the user's sign icon as its background; clicking it scrolls the pager back
     * to myPosition.
     */
    View curentCung;
    TabLayout tabLayout;
    boolean retry_click = false;
    private ArrayList<CHDObject> listCHDObj = new ArrayList<>();

    //Timer tracking no ad
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private Handler handler = new Handler();
    /**
     * Seconds counted on screen; it is only read and changed inside runnables posted to handler,
     * so always on the main thread.
     */
    private int secondInView = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscops);

        initHoroscopes();
        initUI();


        boolean isChooseHoroscope = false;
        // Either birthday source is enough to skip the dialog, so the two checks set the same flag
        // independently.
        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getBirthday())) {
            isChooseHoroscope = true;
        }

        if (!TextUtils.isEmpty(MainActivity.userConfig.getBirthDay())) {
            isChooseHoroscope = true;
        }

        if (!isChooseHoroscope) {
            ChooseHoroscopeDialog chooseHoroscopeDialog = new ChooseHoroscopeDialog(HoroscopsActivity.this, android.R.style.Theme_Translucent_NoTitleBar, listCHDObj, this);
            chooseHoroscopeDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            chooseHoroscopeDialog.show();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts; the increment and the cancel run on the main looper
                // through handler.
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
        // The first tick runs after 1 s. With a threshold of 5, the fifth increment cancels the
        // timer, about 5 seconds in.
        timer.schedule(timerTask, 1000, 1000);

        // Logs a screen view under the name "view_CungHoangDao".
        Utils.trackFirebaseScreen(getApplicationContext(), "view_CungHoangDao");

    }

    private void initUI() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        findViewById(R.id.btn_birthday).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText(TimeUtils.getTitleHoroscope());
        curentCung = findViewById(R.id.btn_curent_cung);
        curentCung.setOnClickListener(this);

    }


    /**
     * Hides the loading overlay, attaches an adapter whose page count and titles come from
     * listCHDObj, and jumps to the page of the sign derived from the birthday.
     */
    private void updateData() {
        findViewById(R.id.layout_loading).setVisibility(View.GONE);

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                // Count and titles are read from listCHDObj by index, so the list must keep its
                // size while this adapter is attached.
                return listCHDObj.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listCHDObj.get(position).getTitle();
            }
        };

        viewPager.setAdapter(adapter);
        // One tab is built per page from getPageTitle; an indicator height of 0 hides the
        // selection underline.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(0);

        // The local config birthday ("d/M/yyyy") takes precedence; the account birthday
        // ("yyyy-MM-dd HH:mm:ss") is only used when the config one is empty.
        String birthday = MainActivity.userConfig.getBirthDay();
        if (TextUtils.isEmpty(birthday)) {
            if (MainActivity.userInfo != null) {
                // The two pattern arguments turn the account value into the same d/M/yyyy form
                // that is parsed below.
                birthday = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
            }
        }

        // birthday can still be null or empty here, when the config value is empty and there is no
        // account, and then no page is preselected.
        if (birthday != null && birthday.length() > 0) {
            Calendar calendar = TimeUtils.convertStringToCalendar(birthday, "d/M/yyyy");
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, so 25 March gives MONTH 2 and month 3.
            int month = calendar.get(Calendar.MONTH) + 1;

            // The sign id is matched against each entry's id, not its index, so this loop turns
            // the id into a pager position; when nothing matches, myPosition stays -1.
            int ascentdantId = Utils.getIdHoroscopeFromDate(day, month);
            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == ascentdantId) {
                    myPosition = i;
                    // This jump happens before the page listener below is added, so it does not
                    // change the return button's visibility.
                    viewPager.setCurrentItem(i);
                    curentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                    break;
                }

            }
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, with myPosition 4, page 7 shows the button and page 4 hides it.
                if (myPosition != -1 && position != myPosition) {
                    curentCung.setVisibility(View.VISIBLE);
                } else {
                    curentCung.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initHoroscopes() {
        // Replaces the initial empty list; onCreate runs this before the dialog, which receives
        // listCHDObj.
        listCHDObj = Utils.getListCHDObj();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, and removing callbacks drops ticks already posted, so
        // none runs after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_birthday:
                // Same dialog as in onCreate; the choice comes back in onChooseHoroscope.
                ChooseHoroscopeDialog chooseHoroscopeDialog = new ChooseHoroscopeDialog(HoroscopsActivity.this, android.R.style.Theme_Translucent_NoTitleBar, listCHDObj, this);
                chooseHoroscopeDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                chooseHoroscopeDialog.show();
                break;

            case R.id.btn_curent_cung:
                // Animated scroll back to the page of the user's sign.
                viewPager.setCurrentItem(myPosition, true);
                break;

        }
    }


    @Override
    public void onChooseHoroscope(int position) {
        if (listCHDObj != null) {
            viewPager.setCurrentItem(position, true);
            myPosition = position;
            if (listCHDObj != null && listCHDObj.size() > 0) {
                for (int i = 0; i < listCHDObj.size(); i++) {
                    // The chosen value is a list index, so it is matched against list indexes to
                    // pick the icon.
                    if (i == position) {
                        curentCung.setBackgroundResource(listCHDObj.get(i).getIconId());
                        break;
                    }

                }
            }
            // The page now shown is the user's own sign, so the return button is hidden without
            // waiting for onPageSelected.
            if (curentCung.getVisibility() == View.VISIBLE) {
                curentCung.setVisibility(View.GONE);
            }

            // Each home view is refreshed only when MainActivity and that view both exist; the two
            // checks are separate.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView()!=null) {
                MainActivity.getInstance().getHomeView().updateHoroscope();
            }

            if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().updateHoroscope();
            }
        }
    }
}
