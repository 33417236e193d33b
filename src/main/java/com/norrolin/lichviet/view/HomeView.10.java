package com.norrolin.lichviet.view;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.GuideActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.TietKhiAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.DanhNgonDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.dialog.VanKhanDialog;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Home screen view. Several paths cast mActivity to BaseActivity or MainActivity, so it must be
 * one of those, and it must be set before any click handler runs.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    Activity mActivity;

    TietKhiView viewTietkhi;


    public boolean enableOnClickItemKhamPhaHome = true;
    private VanKhanDialog vanKhanDialog;


    /**
     * Lets the user pick an event type or a calendar, then opens the event editor on the currently
     * selected day. Both paths use request code 3, so the activity handles their results the same
     * way.
     */
    public void showSelectEventTypeDialog() {
        SelectEventTypeDialog dialog = new SelectEventTypeDialog();
        dialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
            @Override
            public void onChooseEventType(int typeId) {
                Intent dateEventActivity = new Intent(mActivity, CreateEventActivity.class);
                dateEventActivity.putExtra("eventType", typeId);
                //gửi ngày hiện tại qua màn tạo sự kiện để tạo sự kiện vào ngày đang chọn
                String date = TimeUtils.convertDateToString(currentSelectedDay);
                dateEventActivity.putExtra("dateCreateEvent", date);
                mActivity.startActivityForResult(dateEventActivity, 3);
            }


            @Override
            public void onClickLogin() {

            }

            @Override
            public void onDismissDialog() {

            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendar, String email) {
                // Choosing a calendar always creates an event of type 17. The calendar is passed
                // as JSON because the model travels through Intent extras as a string.
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                String date = TimeUtils.convertDateToString(currentSelectedDay);
                intent.putExtra("dateCreateEvent", date);
                intent.putExtra("calendar_data", new Gson().toJson(calendar, CalendarListModel.CalendarModel.class));
                // Only this path dismisses the dialog itself before starting the editor; the type
                // path leaves the dialog to close on its own.
                dialog.dismiss();
                mActivity.startActivityForResult(intent, 3);
            }
        });
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        // The dialog is shown and the tap logged only while the activity exists and is not
        // finishing.
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                dialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
                Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Thêm sự kiện");
            }
        }
    }


    /**
     * Static, so every HomeView shares one selected day. The event-creation callbacks read it when
     * the user taps, not when the dialog is built, so they use whichever day is selected at that
     * moment.
     */
    private static int[] currentSelectedDay; // ngày đang được chọn

    private PopupWindow popupWindow = null;

    private boolean isShowingTietKhi = false;

    private void showTietKhiPopup() {
        // Toggle behavior: calling this while the popup is showing dismisses it instead of showing
        // it again.
        if (popupWindow != null && isShowingTietKhi) {
            isShowingTietKhi = false;
            popupWindow.dismiss();
            return;
        }
        isShowingTietKhi = true;
        LayoutInflater layoutInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_tietkhi, null);
        // The PopupWindow, its close button and its list are built once and reused on later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupView.findViewById(R.id.btn_close_popup).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg) {
                    // Clears the flag so the next call shows the popup instead of trying to
                    // dismiss it.
                    isShowingTietKhi = false;
                    popupWindow.dismiss();
                }
            });
            RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view_tietkhi);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(new TietKhiAdapter(mActivity, Global.arrayTietKhi));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            popupWindow.setOutsideTouchable(true);
            // Outside-touch dismissal is paired with a background drawable, which PopupWindow
            // needs on older platform versions before it reacts to outside touches.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        // Anchored directly below the tiết khí view, with no offset.
        popupWindow.showAsDropDown(viewTietkhi, 0, 0);

    }


    private void showAppInvite() {
        Utils.logEventShare(mActivity,"Ứng dụng","Home");
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote("Bạn không thể làm một ngày dài hơn, nhưng bạn có thể làm nó tốt hơn. - Henry David Thoreau")
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#Lichviet").build())
                .setContentUrl(Uri.parse("http://www.app-home.example")).build();

        ShareDialog shareDialog = new ShareDialog(mActivity);

        // Requires the hosting context to be MainActivity, otherwise the cast throws. Its callback
        // manager must receive the activity result, or the share outcome never reaches this
        // callback.
        shareDialog.registerCallback(((MainActivity) getContext()).getCallBackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("Invitation Facebook", "Invitation Sent Successfully");
                QuaTangUtils.addMission(mActivity, 2, new OnAddMissionSuccess() {
                    @Override
                    public void onAddMissionSuccess(int missionId) {
                        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                        // The mission id returned may have no matching reward model. The toast is
                        // shown only when one is found.
                        if (phanThuongModel != null) {
                            Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAddMissionError(int missionId) {

                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }


    public void updateNativeAd() {
        // Premium users return early.
        if (AppDataManager.getInstance().getIsPremiumUser()) {

            return;
        }
    }


    /**
     * Dispatches on the item id. Branches that count clicks lower the per-item counter by one but
     * never below zero. Ids with no case still save the counters and log the screen. Requires
     * mActivity to be non-null, because the last line dereferences it on every path.
     */
    @Override
    public void onHomeKhamPhaClick(ItemKhamPhaModel itemKhamPha) {
        // MainActivity keeps one shared counter object. Each branch changes it in place, and it is
        // saved once after the switch.
        NumberItemKhamPhaClick numberItemKhamPhaClick = MainActivity.itemKhamPhaClick;
        switch (itemKhamPha.getIdItem()) {
            case 17: {
                int count = numberItemKhamPhaClick.getThuoclobanClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setThuoclobanClick(count - 1);
                }
                Intent i = new Intent(mActivity, ThuocLoBanActivity.class);
                mActivity.startActivity(i);

            }
            break;

            case 0: {
                int count = numberItemKhamPhaClick.getTuViClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setTuViClick(count - 1);
                }

                showTuViBoiToan();

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá tử vi bói toán");
                    }
                }
            }

            break;
            case 2: {
                if (enableOnClickItemKhamPhaHome) {
                    enableOnClickItemKhamPhaHome = false;
                    int countcung = numberItemKhamPhaClick.getChdClick();
                    if (countcung > 0) {
                        numberItemKhamPhaClick.setChdClick(countcung - 1);
                    }
                    showCungHoangDao();

                    if (mActivity != null) {
                        if (!mActivity.isFinishing()) {
                            Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá cung hoàng đạo");
                        }
                    }
                }

                break;
            }
            case 3: {
                int countThiep = numberItemKhamPhaClick.getThiepClick();
                if (countThiep > 0) {
                    numberItemKhamPhaClick.setThiepClick(countThiep - 1);
                }
                Intent i = new Intent(mActivity, GreetingCardActivity.class);
                mActivity.startActivity(i);

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        if (mActivity != null) {
                            if (!mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá thiệp chúc mừng");
                            }
                        }
                    }
                }
                break;
            }

            case 4: {
                int count = numberItemKhamPhaClick.getDemXuoiNguocClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setDemXuoiNguocClick(count - 1);
                }
                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Intent countUpDownIntent = new Intent(mActivity, CCActivity.class);
                        // Started for a result with request code 1003, unlike the other items,
                        // which use startActivity.
                        mActivity.startActivityForResult(countUpDownIntent, 1003);
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá đếm xuôi đếm ngược");
                    }
                }

                break;
            }

            case 5: {
                int count = numberItemKhamPhaClick.getNhipSinhHocClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setNhipSinhHocClick(count - 1);
                }
                Intent i = new Intent(mActivity, BioRhythmActivity.class);
                mActivity.startActivity(i);

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá nhịp sinh học");
                    }
                }
            }

            break;
            case 1: {
                int count = numberItemKhamPhaClick.getIdiomClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setIdiomClick(count - 1);
                }

                DanhNgonDialog danhNgonDialog = new DanhNgonDialog();
                danhNgonDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                danhNgonDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "DanhNgonDialog");

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá danh ngôn");
                    }
                }
            }

            break;
            case 12: {

                showVanKhan(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the field after the dialog's own cleanup, so the next open
                        // creates a fresh dialog.
                        if (vanKhanDialog != null) {
                            vanKhanDialog.onDismiss();
                            vanKhanDialog = null;
                        }
                    }
                });
            }
            break;
            case 14: {
                ChangeDayDialog changeDayDialog = new ChangeDayDialog();
                changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                changeDayDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá đổi ngày");
                    }
                }
            }

            break;

            case 15: {
                ((MainActivity) mActivity).showKhamPhaFragment();

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá văn hóa việt");
                    }
                }
            }

            break;

            case 18: {
                // Only items 2 and 18 check and clear this flag. After one tap, further taps on
                // either item are ignored until the public field is set back to true from outside
                // this method.
                if (enableOnClickItemKhamPhaHome) {
                    enableOnClickItemKhamPhaHome = false;
                    int count = numberItemKhamPhaClick.getNgaynaynamxuaClick();
                    if (count > 0) {
                        numberItemKhamPhaClick.setNgaynaynamxuaClick(count - 1);
                    }

                    if (MainActivity.getInstance() != null) {
                        if( MainActivity.getInstance().eventModelsTodayInHistory != null) {
                            if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                                if (mActivity != null) {
                                    if (!mActivity.isFinishing()) {
                                        Intent i = new Intent(mActivity, TodayInHistoryActivity.class);
                                        Bundle extras = new Bundle();
                                        // The anonymous TypeToken subclass keeps the generic type
                                        // ArrayList<EventModel>, so Gson serializes each element
                                        // as an EventModel. This is Guava's TypeToken; its
                                        // getType() is a plain java.lang.reflect.Type, which Gson
                                        // accepts.
                                        final Type listType = new TypeToken<ArrayList<EventModel>>() {
                                        }.getType();
                                        // The list goes to the activity as one JSON string in the
                                        // extras. The request code 18 matches this item's id.
                                        extras.putString("events_todayinhistory", new Gson().toJson(MainActivity.getInstance().eventModelsTodayInHistory, listType));
                                        i.putExtras(extras);
                                        mActivity.startActivityForResult(i, 18);
                                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá Ngày này năm xưa");
                                    }
                                }
                            }
                        }
                    }
                }

            }

            break;
            case 16: {

                EventSearchDialog eventSearchDialog = new EventSearchDialog();
                eventSearchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);

                if (mActivity != null) {
                    if(!mActivity.isFinishing()) {
                        eventSearchDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
                    }
                }

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá tìm kiếm sự kiện");
                    }
                }
            }

            break;
            case 6: {
                // The compass opens only when both the compass and the accelerometer are present.
                // Its click counter is lowered only in that case, so an unavailable device leaves
                // it unchanged.
                if (Utils.isCompassSensorAvailable(mActivity) && Utils.isAcceleraterSensorAvailable(mActivity)) {
                    int count = numberItemKhamPhaClick.getLabanClick();
                    if (count > 0) {
                        numberItemKhamPhaClick.setLabanClick(count - 1);
                    }
                    Intent i = new Intent(mActivity, CompassActivity.class);
                    mActivity.startActivity(i);
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.msg_compass_not_available), Toast.LENGTH_SHORT).show();
                }


            }

            break;
            // Opens the guide without touching any click counter or logging a tap event.
            case 7: {
                Intent i = new Intent(mActivity, GuideActivity.class);
                mActivity.startActivity(i);
            }
            break;
        }

        Utils.updateItemKhamPhaClick(mActivity, numberItemKhamPhaClick);

        Utils.trackFirebaseScreen(mActivity.getApplicationContext(),"view_Khampha");
    }

    /**
     * Any earlier dialog reference is dropped without being dismissed. A new dialog is created
     * only while the activity is alive; otherwise the field stays null.
     */
    public void showVanKhan(DialogInterface.OnDismissListener onDismissListener) {
        if (vanKhanDialog != null) {
            vanKhanDialog = null;
        }
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                vanKhanDialog = new VanKhanDialog(mActivity);
                vanKhanDialog.show();
                // The listener is attached after show(). Dismissal can only happen later, so the
                // listener still receives it.
                vanKhanDialog.setOnDismissListener(onDismissListener);
            }
        }
    }
}
