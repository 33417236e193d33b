/*
 * Hosts a view built by ViewTinhNgay inside a dialog and acts as its header delegate, opening the
 * day-detail dialog or the event-creation flow. On creation it records mission 28 and shows a coin
 * toast if a reward is found. A Timer counts seconds spent on screen until a server-configured
 * threshold is reached. Closing through the back button or back key runs checkShowInterstitialAds.
 * That method either dismisses at once or first shows an interstitial or full-screen native ad,
 * and the ad callbacks dismiss the dialog afterward. onDismiss stops the timer.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.tinhngay.layout.ViewTinhNgay;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.Timer;
import java.util.TimerTask;

public class TinhNgayDialog extends BaseDialogFragment implements HeaderDelegate, View.OnClickListener, IDismissFullscreenNativeAds {
    Activity mActivity;
    private DialogNativeDailyFragment dialogNativeDailyFragment;
    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Whole seconds on screen, capped at the server threshold because the timer is cancelled once
     * it is reached.
     */
    private int secondInView = 0;
    /**
     * Makes the key listener react only once, because a back press delivers both a down and an up
     * event.
     */
    private boolean isCheck = false;
    /**
     * Guards checkShowInterstitialAds so the ad decision runs once per instance, even if the back
     * button and back key both fire.
     */
    private boolean isExists = false;

    public TinhNgayDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mActivity = getActivity();
        // Runs every time the view is created; the toast appears only when a reward entry exists
        // for the returned mission id.
        QuaTangUtils.addMission(mActivity, 28, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int missionID) {
                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionID);
                if (phanThuongModel != null) {
                    Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int missionID) {

            }
        });

        ViewTinhNgay dialogCalendar = new ViewTinhNgay(getActivity(), getChildFragmentManager());
        dialogCalendar.setHeaderListener(this);
        // The helper view inflates the layout, and its back button is wired to onClick, which
        // starts the ad check.
        View view = dialogCalendar.inflateView(getContext());
        View btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Returning false leaves the back key unconsumed, so the dialog's normal back handling
        // still runs after the ad check starts.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                return false;
            }
        });
        // Timer ticks arrive on a background thread; posting to handler runs the increment on the
        // handler's thread. For a threshold of 5, the timer is cancelled on the fifth tick, about
        // 5 s in.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            // timer may already be null after onDismiss if a posted tick runs
                            // late.
                            if (timer != null)
                                timer.cancel();
                        }
                    }
                });
            }
        };
        // First tick runs after 1000 ms, then one every 1000 ms.
        timer.schedule(timerTask, 1 * 1000, 1 * 1000);
    }

    @Override
    public void onclickSaovaHan() {

    }


    @Override
    public void onclickChitiet(String eventName, final SolarDate solarDate) {
        // The cast below requires the host activity to be MainActivity.
        if (mActivity == null || solarDate == null || mActivity.isFinishing()) {
            return;
        }

        ((MainActivity) mActivity).showDetailDayDialog(mActivity, new int[]{solarDate.getYear(), solarDate.getMonth(), solarDate.getDay()}, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (MainActivity.getInstance() != null && MainActivity.getInstance().getmDetailDayDialog() != null)
                    MainActivity.getInstance().getmDetailDayDialog().onDismiss();
            }
        }, 1);
    }

    @Override
    public void onClickCreateEvent(final SolarDate solarDate) {
        final SelectEventTypeDialog selectEventTypeDialog = new SelectEventTypeDialog();
        // The first callback handles a chosen event type; the second handles picking an account
        // calendar, which uses event type 17 plus the email and calendar JSON.
        selectEventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
            @Override
            public void onChooseEventType(int eventType) {
                Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                intent.putExtra("eventType", eventType);
                intent.putExtra("solarDate", new Gson().toJson(solarDate));
                // Request code 3 goes to the activity's startActivityForResult, so the result is
                // delivered to the activity, not to this fragment.
                getActivity().startActivityForResult(intent, 3);
            }

            @Override
            public void onClickLogin() {

            }

            @Override
            public void onDismissDialog() {

            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendarModel, String email) {
                Intent intent = new Intent(MainActivity.getInstance(), CreateEventActivity.class);
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                intent.putExtra("solarDate", new Gson().toJson(solarDate));
                String data = new Gson().toJson(calendarModel, CalendarListModel.CalendarModel.class);
                intent.putExtra("calendar_data", data);
                // The selector is dismissed before launching, unlike the event-type path, which
                // leaves closing to the selector itself.
                selectEventTypeDialog.dismiss();
                getActivity().startActivityForResult(intent, 3);
            }
        });
        selectEventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);

        // The selector and its listeners are built first, but showing it and logging the analytics
        // event are skipped once the activity is gone.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        selectEventTypeDialog.show(getChildFragmentManager(), "");
        Bundle params = new Bundle();
        params.putString("show_from", "Tính ngày");
        Utils.logEvent_v2(getActivity(), "view_tao_su_kien_chonB1", params);
    }

    @Override
    public void onClick(View v) {
        // The only registered click target is btn_back, so every click runs the closing ad check.
        checkShowInterstitialAds();
    }

    private void checkShowInterstitialAds() {
        if (!isExists)
            isExists = true;
        else return;

        // Decision order: stayed less than the threshold, or premium user, means dismiss directly.
        // Otherwise a type of 0 tries an interstitial first, and any other type goes to
        // showFullNative. A null userInfo counts as non-premium.
        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
            if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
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
                            // With no interstitial available, it falls back to the full-screen
                            // native ad instead of closing at once.
                            showFullNative();
                        }
                    });
                } else {
                    showFullNative();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void showFullNative() {
        // Type 1 shows the native ad in mode 0 with no notification. Type 2 shows mode 1 only if a
        // notification ad is available. Every other outcome dismisses directly.
        int typeFullScreen = Utils.showNativeAdFullScreen();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (typeFullScreen == 1) {
                // Passing this as the listener makes onDismissFullscreenNativeAds close the dialog
                // when the ad closes.
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (typeFullScreen == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (notification != null) {
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    } else {
                        dismiss();
                    }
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
        // Stores the ad-free period converted from seconds to milliseconds, so a configured 60
        // becomes 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Closing from MainActivity follows the same path as a normal ad dismissal.
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling and nulling both objects stops further ticks; the null check in the tick
        // handler covers a tick already posted.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
