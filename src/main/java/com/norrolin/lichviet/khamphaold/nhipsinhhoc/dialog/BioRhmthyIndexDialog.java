/*
 * Shows one biorhythm page per saved user in a tabbed ViewPager inside a full-screen dialog. The
 * type field picks what each page shows: the next high point, the next low point, or today's day
 * count. When the dialog opens, it reads the user list and today's date. The pager adapter turns
 * each user into a BioRhythmItemFragment, and the tabs take the users' names as titles. The
 * Previous and Next buttons read the current page's day count, move it to the neighbouring high or
 * low point, and push the new count back into that page. The share button captures the content
 * area as a bitmap.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhythmItemFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.Biorhythm;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.annotation.Nullable;

public class BioRhmthyIndexDialog extends DialogFragment implements View.OnClickListener {

    /**
     * 1 selects high points, 0 selects low points, and any other value opens each page on today's
     * count. getItem and onClick read it, so set it before the dialog is shown.
     */
    private int type = 1;
    private View imgBack;
    private TextView tvNext, tvPrevious;
    private RelativeLayout rlContent;
    /**
     * Result of CommonUtils.dateBetween for the page being built. It is overwritten on every
     * getItem call.
     */
    private int currentTimeLive;

    private ImageView imgShare;
    /**
     * Captured once in init, so a dialog left open past midnight keeps the earlier date.
     */
    private String currentDay;
    private TextView tvEmpty;
    private ArrayList<User> arrUser = new ArrayList<>();
    private FragmentManager frgManager;
    private BioRhythmItemFragment frg;
    private FragmentActivity frgActivity;
    private TextView tvTitle;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Scratch value shared by getItem and onClick; each call overwrites it before use.
     */
    private int timeLive;
    private boolean isFirstCreate = true;

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_index_biorhmthy, container, false);
        findView(view);
        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());
        init();
        setListen();
        return view;
    }

    private void findView(View view) {
        tvEmpty = view.findViewById(R.id.tvEmpty);
        tvTitle = view.findViewById(R.id.tvTitle);
        imgShare = view.findViewById(R.id.imgShare);
        imgBack = view.findViewById(R.id.imgBack);
        tvPrevious = view.findViewById(R.id.tvPrevious);
        tvNext = view.findViewById(R.id.tvNext);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayoutUser);
        rlContent = view.findViewById(R.id.rlContent);
    }

    private void init() {

        // frgActivity is assigned in onAttach, which runs before onCreateView, so it is set by the
        // time this line runs.
        frgManager = frgActivity.getSupportFragmentManager();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        currentDay = formatter.format(new Date(System.currentTimeMillis()));
        arrUser = User.getListUser();
        // With no users the pager has zero pages. Previous and Next are hidden and share is
        // disabled, because their handlers need a current page fragment.
        if (arrUser.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            tvPrevious.setVisibility(View.GONE);
            imgShare.setEnabled(false);
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setListen() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return arrUser.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Passes the user's birthday and today's dd/MM/yyyy string to
                // CommonUtils.dateBetween. The result is the starting point for the high or low
                // search.
                currentTimeLive = CommonUtils.dateBetween(arrUser.get(position).getBirthDay(), currentDay);
                // The title is rewritten each time a page is built. Because type does not change
                // while the dialog is open, every page writes the same text.
                if (type == 1) {
                    timeLive = Biorhythm.highBiorhythm(currentTimeLive);
                    tvTitle.setText(R.string.max_biorhythm);
                } else if (type == 0) {
                    timeLive = Biorhythm.lowBiorhythm(currentTimeLive);
                    tvTitle.setText(R.string.min_biorhythm);
                } else {
                    // For types other than 0 and 1 the page opens on the raw count, and the title
                    // stays as the layout set it.
                    timeLive = currentTimeLive;
                }
                frg = new BioRhythmItemFragment();
                frg.setDataUser(arrUser.get(position), timeLive);
                return frg;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return arrUser.get(position).getName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // instantiateItem returns the fragment the adapter already holds for this
                // position. This callback fires repeatedly while the pager scrolls, and each call
                // queues its own initGraph 150 ms later.
                final BioRhythmItemFragment fragment = (BioRhythmItemFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.initGraph();
                        isFirstCreate = false;

                    }
                }, 150);

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds one tab per page from getPageTitle, which gives the user's name.
        tabLayout.setupWithViewPager(viewPager);
        tvNext.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() has a window only from this point on. This makes the layout draw under a
        // transparent status bar with dark icons, which is why onCreateView pads the status_bar
        // view.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment_calendar);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a FragmentActivity. init reads the stored activity
        // later.
        frgActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrevious:
                // Passing a null container works here because the adapter already holds the
                // current page's fragment, so instantiateItem just returns it.
                BioRhythmItemFragment fragment = (BioRhythmItemFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).instantiateItem(null, viewPager.getCurrentItem());
                timeLive = fragment.getTimeLive();
                // For a type other than 0 or 1 the count is left unchanged, and the calls below
                // redraw the same day.
                if (type == 1) {
                    timeLive = Biorhythm.highPreviousBiorhythm(timeLive);
                } else if (type == 0) {
                    timeLive = Biorhythm.lowPreviousBiorhythm(timeLive);
                }
                // Stores the new count in the fragment first, then redraws the graph, progress,
                // picker and date labels from that same value.
                fragment.setTimeLive(timeLive);
                fragment.initGraph();
                fragment.setupProgress(timeLive);
                fragment.updatePickerDay(timeLive);
                fragment.updateDateView(timeLive);
                break;
            case R.id.tvNext:
                fragment = (BioRhythmItemFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).instantiateItem(null, viewPager.getCurrentItem());
                timeLive = fragment.getTimeLive();
                // Unlike Previous, every type other than 1 takes the low-point branch here.
                if (type == 1) {
                    timeLive = Biorhythm.highBiorhythm(timeLive);
                } else {
                    timeLive = Biorhythm.lowBiorhythm(timeLive);
                }
                fragment.setTimeLive(timeLive);
                fragment.initGraph();
                fragment.setupProgress(timeLive);
                fragment.updatePickerDay(timeLive);
                fragment.updateDateView(timeLive);
                break;
            case R.id.imgShare:
                fragment = (BioRhythmItemFragment) ((FragmentStatePagerAdapter) viewPager.getAdapter()).instantiateItem(null, viewPager.getCurrentItem());
                // Refreshes the chart before CommonUtils.createBitmap captures rlContent, so the
                // image holds the current page's drawing.
                fragment.updateChartView();
                BiorhmthyShareFamousDialog dlg = new BiorhmthyShareFamousDialog(getContext());
                dlg.setBitmap(CommonUtils.createBitmap(rlContent));
                dlg.show();
                break;
        }
    }

}
