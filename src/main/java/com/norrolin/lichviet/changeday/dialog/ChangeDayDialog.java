/*
 * Shows a full-screen dialog with three pager tabs, built from ChangeDayFragment, CountDayFragment
 * and FindDayFragment, under one toolbar. Its bottom actions (detail, add event, copy) act on
 * whichever tab is current. onCreateView inflates the layout and initUI wires the pager, tab strip
 * and click listeners; onActivityCreated then styles the window and registers a mission with
 * QuaTangUtils. Each action reads the current tab's date or text from static getters and fields on
 * the fragment classes. Adding an event stores the date, opens SelectEventTypeDialog and starts
 * CreateEventActivity with request code 3, whose OK result goes to MainActivity.
 */
package com.norrolin.lichviet.changeday.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.changeday.fragment.ChangeDayFragment;
import com.norrolin.lichviet.changeday.fragment.CountDayFragment;
import com.norrolin.lichviet.changeday.fragment.FindDayFragment;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class ChangeDayDialog extends DialogFragment implements View.OnClickListener, HeaderDelegate {
    private static final String TAG = "ChangeDayDialog";
    private Activity mActivity;
    private RelativeLayout toolbar;
    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Rebuilt on every initUI call, so a reused contentView gets a fresh adapter each time.
     */
    ChangeDayFragmentAdapter adapterChangeDayFragment;

    private ImageView imgDetail;
    private ImageView imgAddEvent;
    private ImageView imgCopy;
    private TextView tvDetail;
    private TextView tvAddEvent;
    private TextView tvCopy;
    private View statusbar;
    /**
     * Date of the event being created: written by onClickCreateEvent and later serialized with
     * Gson into the CreateEventActivity intent when a type or calendar is picked.
     */
    private SolarDate solarDate;

    private IDismissChangeDayDialog iDismissChangeDayDialog;
    /**
     * Handed unchanged to each tab fragment when the adapter first creates it, so setCurrentDate
     * only affects fragments built after the call.
     */
    private int[] currentDate;

    /**
     * Non-null while a chooser opened by showSelectEventTypeDialog is live; that method returns
     * early when it is set, and onDismissDialog clears it, so this path opens at most one chooser
     * at a time.
     */
    private SelectEventTypeDialog eventTypeDialog;
    /**
     * Set true when the user picks login in the event-type chooser; within this class only the
     * getter reads it.
     */
    private boolean isShowCreateEvent = false;

    public SelectEventTypeDialog getEventTypeDialog() {
        return eventTypeDialog;
    }

    public void setEventTypeDialog(SelectEventTypeDialog eventTypeDialog) {
        this.eventTypeDialog = eventTypeDialog;
    }

    public boolean isShowCreateEvent() {
        return isShowCreateEvent;
    }

    public void setShowCreateEvent(boolean showCreateEvent) {
        isShowCreateEvent = showCreateEvent;
    }

    /**
     * Kept across view recreation: inflated only while null, so a later onCreateView returns the
     * same view tree.
     */
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached for onclickChitiet and the create-event intent, which need an Activity outside
        // lifecycle callbacks.
        mActivity = getActivity();
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_change_day, container, false);
        }
        // Runs even when contentView was reused, rebinding every view field and listener.
        initUI();

        return contentView;
    }

    /**
     * Optional; onDismiss checks for null before calling it.
     */
    public void setDelegate(IDismissChangeDayDialog iDismissChangeDayDialog) {
        this.iDismissChangeDayDialog = iDismissChangeDayDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // All window calls below assume getDialog() is non-null, which holds for a DialogFragment
        // shown as a dialog.
        super.onActivityCreated(savedInstanceState);
        //set Animation
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        // draw the content behind the status bar
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so these two lines must precede the color
        // call.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The color lookup needs a live Context, so it is skipped when the activity is gone or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        /**
         * quản lý nhiệm vụ
         */
        QuaTangUtils.addMission(getActivity(), 28, new OnAddMissionSuccess() {
            // Runs when the mission is recorded: looks up the reward model by the returned id and
            // returns quietly if none exists or the activity can no longer show a toast.
            @Override
            public void onAddMissionSuccess(int id) {
                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(id);
                if (phanThuongModel == null || getActivity() == null || getActivity().isFinishing())
                    return;

                // The message is built only when both reward and title are non-null; if either is
                // missing, nothing is shown.
                String message = null;
                if (phanThuongModel.getReward() != null && phanThuongModel.getTitle() != null) {
                    message = String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle());
                }

                if (message == null)
                    return;

                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            // Failures are ignored; the user sees nothing.
            @Override
            public void onAddMissionError(int id) {

            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, whether from the back button, dismissAllowingStateLoss or the
        // system.
        if (iDismissChangeDayDialog != null) {
            iDismissChangeDayDialog.onDismissChangeDayDialog();
        }
    }

    public void setCurrentDate(int[] currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * The adapter is set on the pager before mTabLayout.setViewPager, because the tab strip builds
     * its tabs from the adapter's page titles.
     */
    private void initUI() {
        toolbar = contentView.findViewById(R.id.tool_bar);
        mTabLayout = (SmartTabLayout) contentView.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        toolbar.setBackgroundResource(R.color.background_change_day);
        // set up Adapter
        adapterChangeDayFragment = new ChangeDayFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapterChangeDayFragment);

        // With three pages, a limit of 3 keeps every tab alive on both sides, so switching tabs
        // does not destroy and recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                switch (i) {
                    case 0:
                        if (toolbar != null) {
                            toolbar.setBackgroundResource(R.color.background_change_day);
                            statusbar.setBackgroundResource(R.color.background_change_day);
                            setUpColorFilter(R.color.background_change_day);
                        }
                        break;
                    case 1:
                        if (toolbar != null) {
                            toolbar.setBackgroundResource(R.color.background_count_day);
                            statusbar.setBackgroundResource(R.color.background_count_day);
                            setUpColorFilter(R.color.background_count_day);
                        }
                        break;
                    case 2:
                        if (toolbar != null) {
                            toolbar.setBackgroundResource(R.color.background_find_day);
                            statusbar.setBackgroundResource(R.color.background_find_day);
                            setUpColorFilter(R.color.background_find_day);
                        }
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Called after addOnPageChangeListener; the tab strip drives the same pager, so tab taps
        // also reach onPageSelected.
        mTabLayout.setViewPager(mViewPager);

        contentView.findViewById(R.id.btn_back).setOnClickListener(this);
        contentView.findViewById(R.id.layout_detail).setOnClickListener(this);
        contentView.findViewById(R.id.layout_add_event).setOnClickListener(this);
        contentView.findViewById(R.id.layout_copy).setOnClickListener(this);

        imgDetail = contentView.findViewById(R.id.img_detail);
        imgAddEvent = contentView.findViewById(R.id.img_add_event);
        imgCopy = contentView.findViewById(R.id.img_copy);

        tvDetail = contentView.findViewById(R.id.tv_detail);
        tvAddEvent = contentView.findViewById(R.id.tv_add_event);
        tvCopy = contentView.findViewById(R.id.tv_copy);

        // Although assigned after the page listener is added, it is set before any page change can
        // be delivered.
        statusbar = contentView.findViewById(R.id.status_bar);
        // Matches tab 0, the page shown first.
        statusbar.setBackgroundResource(R.color.background_change_day);
        // Pads the view to the status bar height so the colored strip fills the area the window
        // now draws behind.
        Utils.setPaddingStatusBarRel(statusbar, mActivity);
    }

    /**
     * Resolves the color resource to an int once and applies it as text color to the three labels
     * and as a tint to the three icons; it does nothing when the activity is gone.
     */
    private void setUpColorFilter(int colorFilterResId) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            int xulyHC = ContextCompat.getColor(getActivity(), colorFilterResId);
            tvDetail.setTextColor(xulyHC);
            tvAddEvent.setTextColor(xulyHC);
            tvCopy.setTextColor(xulyHC);

            imgDetail.setColorFilter(xulyHC);
            imgAddEvent.setColorFilter(xulyHC);
            imgCopy.setColorFilter(xulyHC);
        }
    }

    @Override
    public void onClick(View view) {
        // Read once; the detail, add-event and copy branches all switch on it to choose which
        // fragment class supplies the data.
        int currentTab = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.btn_back:
                // Dismisses even after state has been saved; onDismiss then notifies the delegate.
                dismissAllowingStateLoss();
                break;
            case R.id.layout_detail:
                switch (currentTab) {
                    case 0: {
                        // The static getter may return null; onclickChitiet ignores a null date.
                        SolarDate solarDate = ChangeDayFragment.getNgayChiTietDuong();
                        onclickChitiet(TAG, solarDate);
                    }
                    break;
                    case 1: {
                        SolarDate solarDate = CountDayFragment.getNgayChiTietDenNgay();
                        onclickChitiet(TAG, solarDate);
                    }
                    break;
                    case 2: {
                        SolarDate solarDate = FindDayFragment.getNgayChiTietKetQua();
                        onclickChitiet(TAG, solarDate);
                    }
                    break;
                }
                break;
            case R.id.layout_add_event:
                switch (currentTab) {
                    case 0:
                        // Each tab supplies its own date: the converted date, the end date of the
                        // count, or the found result.
                        SolarDate solarDate = ChangeDayFragment.getNgayChiTietDuong();
                        onClickCreateEvent(solarDate);
                        break;
                    case 1:
                        SolarDate toDate = CountDayFragment.getNgayChiTietDenNgay();
                        onClickCreateEvent(toDate);
                        break;
                    case 2:
                        SolarDate foundDate = FindDayFragment.getNgayChiTietKetQua();
                        onClickCreateEvent(foundDate);
                        break;
                }
                break;
            case R.id.layout_copy:
                // Each tab supplies its copy text, a clip label and a confirmation string; null or
                // empty text shows an error toast instead.
                ClipboardManager clipboard = (ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                String textToCopy = "";
                String labelClip = "";
                // Stays 0 only if currentTab were outside 0 to 2, but then textToCopy is still
                // empty, the error branch runs and getString(0) is never reached.
                int resCopyed = 0;
                switch (currentTab) {
                    case 0:
                        textToCopy = ChangeDayFragment.textDoiNgay;
                        labelClip = "Đổi ngày";
                        resCopyed = R.string.doingay_copyed;
                        break;
                    case 1:
                        textToCopy = CountDayFragment.textDemNgay;
                        labelClip = "Đếm ngày";
                        resCopyed = R.string.demngay_copyed;
                        break;
                    case 2:
                        textToCopy = FindDayFragment.textTimNgay;
                        labelClip = "Tính ngày";
                        resCopyed = R.string.timngay_copyed;
                        break;
                }

                // Returns before any toast when the activity cannot show one.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (!TextUtils.isEmpty(textToCopy)) {
                    ClipData clip = ClipData.newPlainText(labelClip, textToCopy);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), getString(resCopyed), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Có lỗi xảy ra! Không thể sao chép", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public void onclickChitiet(String fromDialog, SolarDate solarDate) {
        if (mActivity == null || mActivity.isFinishing() || solarDate == null)
            return;

        MainActivity.getInstance().showDetailDayDialog(mActivity, new int[]{solarDate.getYear(), solarDate.getMonth(), solarDate.getDay()}, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getmDetailDayDialog() != null) {
                    MainActivity.getInstance().getmDetailDayDialog().onDismiss();
                }
            }
        }, 1);
    }

    /**
     * Required by HeaderDelegate; nothing happens here.
     */
    @Override
    public void onclickSaovaHan() {

    }

    @Override
    public void onClickCreateEvent(SolarDate solarDate) {
        this.solarDate = solarDate;
        showSelectEventTypeDialog();
    }

    /**
     * Registers two listeners on the chooser: one for picking an event type or logging in, one for
     * picking a calendar from its list.
     */
    public void showSelectEventTypeDialog() {
        if (eventTypeDialog != null) {
            return;
        }
        eventTypeDialog = new SelectEventTypeDialog();
        eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {

            @Override
            public void onChooseEventType(int eventType) {
                // Started from this fragment with request code 3, so the result comes back to this
                // class's onActivityResult.
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                intent.putExtra("eventType", eventType);
                intent.putExtra("solarDate", new Gson().toJson(solarDate));
                startActivityForResult(intent, 3);
            }

            @Override
            public void onClickLogin() {
                isShowCreateEvent = true;
                if (MainActivity.getInstance() != null) {
                    // The login flow belongs to MainActivity; nothing happens if no instance
                    // exists.
                    MainActivity.getInstance().chooseWayLogin(MainActivity.getInstance());
                }
            }

            @Override
            public void onDismissDialog() {
                if (eventTypeDialog != null) {
                    eventTypeDialog = null;
                }
            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel item, String email) {
                Intent intent = new Intent(MainActivity.getInstance(), CreateEventActivity.class);
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                intent.putExtra("solarDate", new Gson().toJson(solarDate));
                intent.putExtra("calendar_data", new Gson().toJson(item, CalendarListModel.CalendarModel.class));

                eventTypeDialog.dismiss();
                startActivityForResult(intent, 3);
            }
        });
        // Shown with the child fragment manager, so the chooser belongs to this dialog's fragment
        // tree.
        eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        eventTypeDialog.show(getChildFragmentManager(), "");

        // The analytics event needs a Context, so it is logged only while this fragment is
        // attached.
        if (getContext() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("show_from", "Đổi ngày");
            Utils.logEvent_v2(getContext(), "view_tao_su_kien_chonB1", bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                Log.e(TAG, "=====> result edit event: " + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().updateData(data);
                    }
                }
                break;
        }
    }

    /**
     * Caches each fragment it creates in listFragment by position, so getItem returns the same
     * instance for a position, already given this dialog as delegate and currentDate.
     */
    public class ChangeDayFragmentAdapter extends FragmentStatePagerAdapter {
        ChangeDayFragment fragmentChangeDay;
        CountDayFragment fragmentCountDay;
        FindDayFragment fragmentFindDay;
        SparseArrayCompat<Fragment> listFragment = new SparseArrayCompat<>();

        public ChangeDayFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Recreates the cache if it is ever null, so get and put below always have a map.
            if (listFragment == null) {
                listFragment = new SparseArrayCompat<>();
            }
            if (listFragment.get(position) == null) {
                if (position == 0) {
                    fragmentChangeDay = ChangeDayFragment.newInstance();
                    fragmentChangeDay.setHeaderDelegate(ChangeDayDialog.this, currentDate);
                    listFragment.put(position, fragmentChangeDay);
                } else if (position == 1) {
                    fragmentCountDay = CountDayFragment.newInstance();
                    fragmentCountDay.setHeaderDelegate(ChangeDayDialog.this, currentDate);
                    listFragment.put(position, fragmentCountDay);
                } else if (position == 2) {
                    fragmentFindDay = FindDayFragment.newInstance();
                    fragmentFindDay.setHeaderDelegate(ChangeDayDialog.this, currentDate);
                    listFragment.put(position, fragmentFindDay);
                } else {
                    fragmentChangeDay = ChangeDayFragment.newInstance();
                    fragmentChangeDay.setHeaderDelegate(ChangeDayDialog.this, currentDate);
                    listFragment.put(position, fragmentChangeDay);
                }
            }
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            // Three pages, matching the cases 0 to 2 handled in onPageSelected and onClick.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The default title is tab 0's, so any position outside 0 to 2 gets that title.
            String title = "Đổi ngày";
            switch (position) {
                case 0:
                    title = "Đổi ngày";
                    break;
                case 1:
                    title = "Đếm ngày";
                    break;
                case 2:
                    title = "Tìm ngày";
                    break;
            }
            return title;
        }
    }

    /**
     * Lets the owner learn when this dialog closes; onDismiss calls it for every dismissal.
     */
    public interface IDismissChangeDayDialog {
        void onDismissChangeDayDialog();
    }

}
