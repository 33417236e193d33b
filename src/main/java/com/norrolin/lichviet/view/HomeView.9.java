package com.norrolin.lichviet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.DialogShareQuotation;
import com.norrolin.lichviet.dialog.home.EditHomeDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.HoroscopModel;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.widget.LunarView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeView extends RelativeLayout implements View.OnClickListener,
        KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao,
        ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment,
        IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    /**
     * This list is changed in place by updateHoroscope and then handed back to topSliderAdapter.
     */
    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    Activity mActivity;
    View layoutCHD;
    TopSliderAdapter topSliderAdapter;
    /**
     * This is static, so every HomeView shares the same selected day. The edit-home callback
     * passes its entries to the week view in index order 2, 1, 0, and gives the array unchanged to
     * the month view.
     */
    private static int[] currentSelectedDay;
    WeekView viewPagerWeek;
    LunarView viewPagerMonth;
    SettingHomeModel settingHomeModel;
    TextView tvTitleHoroscope;
    Typeface typefaceMedium;
    ObservableNestedScrollView mScrollLayout;
    TietKhiView viewTietkhi;
    private boolean isClickSelectDay = false;
    private QuotionModel currentQuotationModel;
    private int modeFloatingShareButton = 0;// 0:login, 1:turn on noti, 2:share app

    public void updateHoroscope() {
        GetListHoroscopsResult homeHoroscopModel = MainActivity.getInstance().horoscopsResult;
        if (homeHoroscopModel != null) {
            // This one-time setup runs only while layoutCHD is still unset. Later calls reuse the
            // cached reference and skip the listener and typeface setup.
            if (layoutCHD == null) {
                layoutCHD = (ViewStub) findViewById(com.minotro.lichvietnam.R.id.view_home_cung_hoang_dao);

                // A ViewStub inflates its layout the first time it is set VISIBLE, and the stub is
                // replaced by that layout. If the setting hides the card, nothing is inflated, so
                // the inner lookups below return null. That is why each of them is null-checked.
                if (settingHomeModel.isShowCungHoangDao()) {
                    layoutCHD.setVisibility(VISIBLE);
                } else {
                    layoutCHD.setVisibility(GONE);
                }

                if (findViewById(com.minotro.lichvietnam.R.id.view_display_horoscop) != null) {
                    findViewById(com.minotro.lichvietnam.R.id.view_display_horoscop).setOnClickListener(this);
                }

                if (findViewById(com.minotro.lichvietnam.R.id.layout_horoscope_content) != null) {
                    findViewById(com.minotro.lichvietnam.R.id.layout_horoscope_content).setOnClickListener(this);
                }

                tvTitleHoroscope = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_title_horoscope);

                if (typefaceMedium != null && tvTitleHoroscope != null) {
                    tvTitleHoroscope.setTypeface(typefaceMedium);
                }
            }
            // layoutCHD still refers to the ViewStub after inflation. A ViewStub forwards later
            // visibility changes to the view it inflated, so this keeps the card in step with the
            // current setting on every call.
            if (layoutCHD != null) {
                if (settingHomeModel.isShowCungHoangDao()) {
                    layoutCHD.setVisibility(VISIBLE);
                } else {
                    layoutCHD.setVisibility(GONE);
                }
            }

            //Start Cung hoang dao
            layoutCHD.setOnClickListener(this);

            // The birthday comes from userConfig first, already in "d/M/yyyy". Only when that is
            // empty is the account birthday used. That one is read as "yyyy-MM-dd HH:mm:ss" and
            // rewritten, so "1990-03-21 00:00:00" becomes "21/3/1990" before parsing.
            String birthdayStr = MainActivity.userConfig.getBirthDay();
            Calendar calendarInfo = null;
            if (!TextUtils.isEmpty(birthdayStr)) {
                calendarInfo = TimeUtils.convertStringToCalendar(birthdayStr, "d/M/yyyy");
            } else {
                if (TextUtils.isEmpty(birthdayStr) && MainActivity.userInfo != null) {
                    birthdayStr = MainActivity.userInfo.getBirthday();
                }

                if (!TextUtils.isEmpty(birthdayStr)) {
                    birthdayStr = TimeUtils.convertDateToDate(birthdayStr, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                    if (!TextUtils.isEmpty(birthdayStr)) {
                        calendarInfo = TimeUtils.convertStringToCalendar(birthdayStr, "d/M/yyyy");
                    }
                }
            }


            // Without any birthday the sign cannot be known, so the whole card is hidden.
            if (TextUtils.isEmpty(birthdayStr)) {
                if (layoutCHD != null) {
                    layoutCHD.setVisibility(GONE);
                }
            } else {
                ImageView icon = (ImageView) findViewById(com.minotro.lichvietnam.R.id.img_hoangdao_icon);
                TextView tvHoangdaoTitle = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_title);
                TextView dateRange = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_date_range_horoscope);

                Typeface typeFaceTmp = null;
                // "sans-serif-medium" is requested only on Lollipop and later. On older versions
                // typeFaceTmp stays null and the title and range keep their typeface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    typeFaceTmp = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                }

                // Calendar.MONTH counts from 0, so 21 March is passed as (21, 3).
                int idCHD = Utils.getIdHoroscopeFromDate(calendarInfo.get(Calendar.DATE), calendarInfo.get(Calendar.MONTH) + 1);

                // The break below ends the search at the first id match, even when that entry is
                // null.
                for (int chdIdx = 0; chdIdx < Utils.getListCHDObj().size(); chdIdx++) {
                    if (idCHD == Utils.getListCHDObj().get(chdIdx).getId()) {
                        CHDObject itemCHD = Utils.getListCHDObj().get(chdIdx);
                        if (itemCHD != null) {
                            if (icon != null) {
                                icon.setBackgroundResource(itemCHD.getIconId());
                            }

                            if (dateRange != null && !TextUtils.isEmpty(itemCHD.getStartDate()) &&
                                    !TextUtils.isEmpty(itemCHD.getEndDate())) {

                                dateRange.setText(itemCHD.getStartDate() + " - " +
                                        itemCHD.getEndDate());
                            }

                            if (tvHoangdaoTitle != null) {
                                tvHoangdaoTitle
                                        .setText(itemCHD.getTitle().toUpperCase());
                            }

                            // The typeface is applied only when both text views exist, so the pair
                            // always matches.
                            if (typeFaceTmp != null && tvHoangdaoTitle != null && dateRange != null) {
                                tvHoangdaoTitle.setTypeface(typeFaceTmp);
                                dateRange.setTypeface(typeFaceTmp);
                            }

                            if (homeHoroscopModel.getData() != null && homeHoroscopModel.getData().size() > 0) {
                                for (int i = 0; i < homeHoroscopModel.getData().size(); i++) {
                                    HoroscopModel horoscopModel = homeHoroscopModel.getData().get(i);
                                    // Server entries are matched by their sign name being
                                    // contained in the local title, not by id. Only the first
                                    // matching entry is used, because the loop breaks after it.
                                    if (horoscopModel != null && !TextUtils.isEmpty(horoscopModel.getTenCung()) && itemCHD.getTitle().contains(horoscopModel.getTenCung())
                                            && !TextUtils.isEmpty(horoscopModel.getTinhCam())) {
                                        // Only the text after the first "-" is shown, so "abc-xyz"
                                        // displays "xyz". With no "-", idx is -1 and substring(0)
                                        // shows the whole text. When "-" is the last character,
                                        // idx equals length - 1 and the label is cleared.
                                        int idx = horoscopModel.getTinhCam().indexOf("-", 0);

                                        if (idx < horoscopModel.getTinhCam().length() - 1) {
                                            if ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des) != null  &&
                                                    !TextUtils.isEmpty(horoscopModel.getTinhCam().substring(idx + 1))) {
                                                ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des))
                                                        .setText(horoscopModel.getTinhCam().substring(idx + 1));
                                            }
                                        } else {
                                            if ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des) != null) {
                                                ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des)).setText("");
                                            }
                                        }

                                        break;
                                    }
                                }

                            }

                            // Only the first slider item with this link is relabelled for the
                            // user's sign. The adapter is refreshed once, right after that change.
                            for (int idTopSlider = 0; idTopSlider < listTopSlider.size(); idTopSlider++) {
                                if (listTopSlider.get(idTopSlider).getLink().equals("lichviet://cung_hoang_dao")) {
                                    listTopSlider.get(idTopSlider).setBackgroundResource(com.minotro.lichvietnam.R.drawable.homefeed_ic_cunghoangdao);
                                    listTopSlider.get(idTopSlider).setText(itemCHD.getTitle() + " hôm nay");
                                    listTopSlider.get(idTopSlider).setIconResource(QuaTangUtils.getIconCHD(itemCHD));

                                    topSliderAdapter.updateData(listTopSlider);
                                    break;
                                }
                            }

                        }
                        break;
                    }
                }
            }
        } else if (layoutCHD != null) {
            layoutCHD.setVisibility(GONE);
        }

    }

    /**
     * This returns to the month layout by hiding the week view when it is showing. When the week
     * view is already hidden, nothing happens.
     */
    public void showLichThang() {
        if (viewPagerWeek.getVisibility() == View.VISIBLE) {
            viewPagerWeek.setVisibility(View.GONE);
            // The scroll is posted so it runs after the layout change caused by hiding the week
            // view. Otherwise it would measure the old height.
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.minotro.lichvietnam.R.id.img_share:
                // Only the values 0, 1 and 2 do anything. Any other mode makes this tap a no-op.
                if (modeFloatingShareButton == 2) {
                    showAlertShare();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-ShareApp");
                } else if (modeFloatingShareButton == 1) {
                    showAlertTurnOnNotification();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-RemindTurnOnNotification");
                }else if (modeFloatingShareButton == 0) {
                    showAlertLoginToReceiveGift();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-LoginToReceiveGift");
                }
                break;
            case com.minotro.lichvietnam.R.id.btn_invite_now:
                if (NetworkController.isNetworkConnected(mActivity.getApplicationContext())) {
                    showAppInvite();
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chia sẻ app");
                    }
                } else {
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(com.minotro.lichvietnam.R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case com.minotro.lichvietnam.R.id.btn_resize_calendar:
                if (viewPagerWeek.getVisibility() == View.VISIBLE) {
                    viewPagerWeek.setVisibility(View.GONE);
                    mScrollLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                        }
                    });
                }
                break;
            case com.minotro.lichvietnam.R.id.id_content_info_day_home:
                showViewDetailDay();
                break;
            case com.minotro.lichvietnam.R.id.layout_more_settings_weather:
                List<CharSequence> listSetting = new ArrayList<>();
                listSetting.add("Bật định vị");
                listSetting.add("Chọn địa phương");
                // The weather options are offered only while online. Offline, a toast is shown
                // instead.
                if (NetworkController.isNetworkConnected(mActivity)) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Bật thời tiết")
                            .setNegativeButton("Đóng", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setSingleChoiceItems(listSetting.toArray(new CharSequence[listSetting.size()]), -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                // Request code 0 reaches the activity's
                                                // onActivityResult, not this view.
                                                mActivity.startActivityForResult(mIntent, 0);
                                            }
                                            dialog.dismiss();
                                            break;
                                        case 1:
                                            // HomeView receives the chosen city through
                                            // ChooseSettingDialog.OnChooseSettingDialog.
                                            ChooseSettingDialog mChooseSettingDialog = new ChooseSettingDialog(mActivity, android.R.style.Theme_Holo_Light_NoActionBar, HomeView.this);
                                            mChooseSettingDialog.setListCity(Global.getListCityModel(), MainActivity.userConfig.getCityModel(), 0, false);
                                            mChooseSettingDialog.initData();
                                            mChooseSettingDialog.setTitle("Chọn địa điểm");
                                            mChooseSettingDialog.show();
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mActivity, mActivity.getString(com.minotro.lichvietnam.R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case com.minotro.lichvietnam.R.id.layout_month_year_information:
                showSelectDay();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Đổi ngày");
                }
                break;
            case com.minotro.lichvietnam.R.id.layout_change_day:
                showViewConvertDay();
                break;
            case com.minotro.lichvietnam.R.id.layout_detail_biorhythm:
                Intent iBio = new Intent(mActivity, BioRhythmActivity.class);
                mActivity.startActivity(iBio);
                break;
            case com.minotro.lichvietnam.R.id.layout_more_count_up_down:
                Intent iCountUpDown = new Intent(mActivity, CCActivity.class);
                // The result for request code 1003 comes back through the activity.
                mActivity.startActivityForResult(iCountUpDown, 1003);
                Utils.logEvent(mActivity, "Tapped", "Home", "Xem thêm");
                break;
            case com.minotro.lichvietnam.R.id.layout_send_card:
                showTuViBoiToan();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Ngày tốt");
                }
                break;
            case com.minotro.lichvietnam.R.id.view_display_horoscop:
            case com.minotro.lichvietnam.R.id.layout_horoscope_content:
                showCungHoangDao();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "CungHoangDao_New");
                }
                break;
            case com.minotro.lichvietnam.R.id.layout_quotation:
                // Tapping the quotation does nothing until a quotation has been stored.
                if (currentQuotationModel == null) {
                    break;
                }
                // This requires mActivity to be an AppCompatActivity. Any exception while building
                // or showing the dialog is printed, and the tap then has no other effect.
                try {
                    DialogShareQuotation dialogQuotation = new DialogShareQuotation();
                    dialogQuotation.setStyle(DialogFragment.STYLE_NO_FRAME,
                            android.R.style.Theme_Holo_Light_NoActionBar);
                    dialogQuotation.setData(mActivity, currentQuotationModel.getContent(), currentQuotationModel.getAuthor(),
                            currentQuotationModel.getId());
                    dialogQuotation.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "DanhNgon");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.minotro.lichvietnam.R.id.view_tiet_khi:
                // The tiet khi view is scrolled up by its screen y minus its own height. For
                // example, a top at 1200 with a height of 200 scrolls by 1000.
                int[] location = {0, 0};
                viewTietkhi.getLocationOnScreen(location);

                mScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollLayout.smoothScrollBy(0, location[1] - viewTietkhi.getHeight());
                    }
                });

                // The popup opens 300 ms later, which gives the posted smooth scroll time to move
                // before the popup appears. The no-argument Handler uses the looper of the thread
                // running onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTietKhiPopup();
                    }
                }, 300);
                break;
            case com.minotro.lichvietnam.R.id.layout_add_event:
                showSelectEventTypeDialog();
                break;
            case com.minotro.lichvietnam.R.id.tv_edit:
                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Button SuaTrangChu");
                // The edited settings replace both this view's copy and the global one. Calendar
                // type 0 scrolls to top. Any other type collapses the week view. Both pagers are
                // then re-pointed at the shared selected day before the content is refreshed.
                EditHomeDialog editHomeDialog = new EditHomeDialog(mActivity, new EditHomeDialog.OnSettingHomeChange() {
                    @Override
                    public void onSettingHomeChange(SettingHomeModel settingHomeModel) {
                        HomeView.this.settingHomeModel = settingHomeModel;
                        Global.setSettingHomeModel(settingHomeModel);
                        if (HomeView.this.settingHomeModel.getTypeCalendar() == 0) {
                            scrollToTop(false);
                        } else {
                            if (viewPagerWeek.getVisibility() == View.VISIBLE) {
                                viewPagerWeek.setVisibility(View.GONE);
                                mScrollLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                                    }
                                });
                            }
                        }
                        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
                        viewPagerMonth.selectDate(currentSelectedDay);
                        updateHomeViewContent();
                    }
                });
                editHomeDialog.show();
                // Opening the editor removes the tooltip with id 5.
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(5));
                break;
        }
    }

    /**
     * The flag is cleared before the picker opens. The picker starts at LVNCore's current date and
     * reports back through ISelectDayPopup.
     */
    public void showSelectDay() {
        isClickSelectDay = false;
        final DatePickerViewDialog dialog = new DatePickerViewDialog(mActivity, this, LVNCore.getCurrentDate(), 0, -1);
        dialog.show();
    }

    /**
     * The dialog is shown only while the activity is not finishing, and mActivity must be a
     * BaseActivity. A failure to show it is printed, and in that case the events are not logged.
     */
    public void showViewConvertDay() {
        ChangeDayDialog changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                changeDayDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Đổi ngày");
                Utils.trackFirebaseScreen(mActivity.getApplicationContext(), "view_DoiNgay");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This needs mActivity to be MainActivity. It opens the detail dialog for today, and on
     * dismiss forwards to MainActivity's detail dialog when one exists.
     */
    public void showViewDetailDay() {
        ((MainActivity) mActivity).showDetailDayDialog(mActivity, TimeUtils.getToday(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MainActivity.getInstance() != null && MainActivity.getInstance()
                        .getmDetailDayDialog() != null) {
                    MainActivity.getInstance().getmDetailDayDialog().onDismiss();
                }
            }
        }, 1);
        if (mActivity != null && !mActivity.isFinishing()) {
            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chi tiết ngày");
        }
    }

}
