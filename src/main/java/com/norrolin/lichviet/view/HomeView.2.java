package com.norrolin.lichviet.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import it.sephiroth.android.library.xtooltip.Tooltip;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeView extends RelativeLayout implements View.OnClickListener,
        KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils,
        IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment,
        IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup

{

    TextView tvDateOfMonth, tvDayCanChi, tvHourCanChi, tvMonthCanChi, tvDateLunar, tvWeekOfDay;
    TextView tvContentQuote, tvAuthorQuote;

    ImageView imgHoangDao;


    Activity mActivity;

    boolean showGreetingAddOn = false;
    String titleCard = "";
    int cateCard = 0;
    /**
     * Set true only after a successful config response. It tells the photo callback that
     * listTopSlider now holds the server list.
     */
    boolean finishUpdateTopCardFollowConfig = false;

    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhoto = new ArrayList<>();
    GetListPhotoGreetingCard dataCard = null;
    TopSliderAdapter topSliderAdapter;
    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    RecyclerView recyclerHomeMenu;
    int numSwipeHomeMenu = 0;

    void setupHomeQuote() {

        // set time for home display
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        String date_of_month = new StringBuilder().append(calendar.get(Calendar.DATE)).append(" Tháng ")
                .append(calendar.get(Calendar.MONTH) + 1).append(", ").append(calendar.get(Calendar.YEAR)).toString();
        String weekday = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        tvWeekOfDay.setText(weekday.toUpperCase());
        tvDateOfMonth.setText(date_of_month);

        // The LVNCore getters below read the state these two calls set, so they must run first.
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        String monthType = " (T)";
        // A lunar month with 30 or more days gets " (Đ)", and a 29-day month gets " (T)".
        if (LVNCore.getNumDayMonthLunar() >= 30) {
            monthType = " (Đ)";
        }
        // Index 2 of the lunar date is printed before "Tháng" and index 1 after it.
        tvDateLunar.setText(LVNCore.getCurrentLunarDate()[2] + " Tháng " + LVNCore.getCurrentLunarDate()[1] + monthType + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        // 1 shows the gold icon and -1 the black icon. Any other value hides the icon.
        int nice = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
        if (nice == 1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setImageResource(R.drawable.vang_to_vien_new);
        } else if (nice == -1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setImageResource(R.drawable.den_to_vien_new);
        } else {
            imgHoangDao.setVisibility(View.GONE);
        }

        tvHourCanChi.setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0)));
        tvDayCanChi.setText("N. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)));
        tvMonthCanChi.setText("T. " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));
    }

    private QuotionModel currentQuotationModel;

    public void showToolTip() {
        QuaTangUtils.showHomeToolTip(mActivity, findViewById(R.id.tv_edit), QuaTangUtils.getToolTipWithId(5), Tooltip.Gravity.BOTTOM);
        // Child 0 of the bottom bar is cast to its menu view. Items 3, 2 and 1 receive tooltips 4,
        // 3 and 2, each anchored to the item's first child. Each item is cast to ViewGroup.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getBottomBar() != null) {
            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
            if (bottomNavigationMenuView != null) {
                View v3 = bottomNavigationMenuView.getChildAt(3);
                ViewGroup itemView3 = (ViewGroup) v3;
                QuaTangUtils.showHomeToolTip(mActivity, itemView3.getChildAt(0), QuaTangUtils.getToolTipWithId(4), Tooltip.Gravity.TOP);
                View v2 = bottomNavigationMenuView.getChildAt(2);
                ViewGroup itemView2 = (ViewGroup) v2;
                QuaTangUtils.showHomeToolTip(mActivity, itemView2.getChildAt(0), QuaTangUtils.getToolTipWithId(3), Tooltip.Gravity.TOP);
                View v1 = bottomNavigationMenuView.getChildAt(1);
                ViewGroup itemView1 = (ViewGroup) v1;
                QuaTangUtils.showHomeToolTip(mActivity, itemView1.getChildAt(0), QuaTangUtils.getToolTipWithId(2), Tooltip.Gravity.TOP);
            }
        }
    }

    void initTopSlider() {
        checkShowGreetingCard();
        if (showGreetingAddOn) {
            GreetingCardController.getListPhotoGreetingCard(new Callback<GetListPhotoGreetingCard>() {
                @Override
                public void onResponse(Call<GetListPhotoGreetingCard> call, Response<GetListPhotoGreetingCard> response) {
                    if (response == null || response.body() == null) return;
                    if (listPhoto != null) {
                        dataCard = response.body();
                        listPhoto.addAll(response.body().getPhotos());
                    }
                    // The card request and the config request race. Whichever finishes second
                    // inserts the greeting card: here only once the config list has replaced
                    // listTopSlider, otherwise the config callback inserts it from listPhoto and
                    // dataCard.
                    if (finishUpdateTopCardFollowConfig) {
                        if (listPhoto != null && listPhoto.size() > 0) {
                            if (dataCard != null && dataCard.getUrl() != null && titleCard != null) {
                                // Image URL pattern is url + id + "/" + id + "_" + size + "." +
                                // ext. For photo id 123, size 720 and ext jpg, this gives
                                // "<url>123/123_720.jpg". Only the first photo is used.
                                String background = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                                ItemTopSliderModel itemGreetingCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep", 0, 0);
                                itemGreetingCard.setBackground(background);
                                listTopSlider.add(0, itemGreetingCard);
                                topSliderAdapter.updateData(listTopSlider);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListPhotoGreetingCard> call, Throwable t) {
                }
            }, cateCard, 1, 0, 0, 1);
        }

        ItemTopSliderModel newlichvietapp = new ItemTopSliderModel("Trang chủ có gì mới?", "inapp_https://sites.google.com/view/new-lich-viet/trang-ch%E1%BB%A7", 0, 0);
        listTopSlider.add(newlichvietapp);

        // Refresh LVNCore before getCanChi(1) picks the year icon for the day card.
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        // Chi tiết ngày hôm nay
        final int randomDayDrawble = new Random().nextInt(10) + 1;
        ItemTopSliderModel calendar = new ItemTopSliderModel("Chi tiết ngày hôm nay", "lichviet://lich_ngay:chi_tiet_ngay", QuaTangUtils.getIconYear(LVNCore.getCanChi(1)[1]), R.drawable.lichngay_default_background);
        calendar.setBackgroundResource(mActivity.getResources().getIdentifier("cover_detailday_" + randomDayDrawble, "drawable", mActivity.getPackageName()));
        listTopSlider.add(calendar);
        // Thời tiết hôm nay
        ItemTopSliderModel weather = new ItemTopSliderModel("Thời tiết hôm nay", "lichviet://thoi_tiet", 0, 0);
        listTopSlider.add(weather);
        // Ngày này năm xưa
        ItemTopSliderModel history = new ItemTopSliderModel("Ngày này năm xưa", "lichviet://today_in_history", R.drawable.icon_top_slider_nnnx, 0);
        listTopSlider.add(history);
        // Video hay
        ItemTopSliderModel videoApp = new ItemTopSliderModel("Video hay", "lichviet://video_cam_hung", R.drawable.icon_top_slider_video, 0);
        listTopSlider.add(videoApp);
        // Cung hoàng đạo
        ItemTopSliderModel zodiac = new ItemTopSliderModel("Cung hoàng đạo", "lichviet://cung_hoang_dao", 0, 0);
        listTopSlider.add(zodiac);


        // Lịch chiếu phim
        ItemTopSliderModel movie = new ItemTopSliderModel("Phim mới", "lichviet://lich_chieu_phim", 0, 0);
        listTopSlider.add(movie);

        ItemTopSliderModel huongdanApp = new ItemTopSliderModel("Hướng dẫn sử dụng", "inapp_http://help.lichviet.org", R.drawable.icon_top_slider_huong_dan, R.drawable.newfeed_hdsd);
        listTopSlider.add(huongdanApp);

        ItemTopSliderModel whyads = new ItemTopSliderModel("Vì sao bạn thấy quảng cáo", "lichviet://whyads", R.drawable.icon_top_slider_quang_cao, R.drawable.homefeed_ic_whyads);
        listTopSlider.add(whyads);

        // topSliderAdapter is created here. updateTopSlider and both callbacks use it, so
        // initTopSlider must run before them.
        recyclerHomeMenu.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        topSliderAdapter = new TopSliderAdapter(listTopSlider);
        recyclerHomeMenu.setAdapter(topSliderAdapter);

        recyclerHomeMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING. The counter only increments, so the
                // swipe event is logged at most once per view.
                if (newState == 1) {
                    if (numSwipeHomeMenu == 0) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            numSwipeHomeMenu++;
                            Utils.logEvent(mActivity, "Swiped", "Home", "Top Cards NEW");
                        }

                    }
                }
            }
        });
        QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
            @Override
            public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
                // Ad percentages and cards change only when the body has status "1". Otherwise the
                // built-in list stays.
                if (response.body() != null && "1".equals(response.body().getStatus())) {

                    if (response.body().getData() != null) {
                        String percentChance = response.body().getData().getLichNgayNativeFullPercent();
                        // Empty values leave MainActivity's percentages unchanged. Any other value
                        // is parsed as a base-10 int.
                        if (!TextUtils.isEmpty(percentChance) && MainActivity.getInstance() != null) {
                            int percentChanceLichngay = Integer.parseInt(percentChance);
                            MainActivity.getInstance().setPercentNativeFullLichNgay(percentChanceLichngay);
                        }

                        String percentChanceInterstitialNative = response.body().getData().getAdInterstitialNativePercent();
                        if (!TextUtils.isEmpty(percentChanceInterstitialNative) && MainActivity.getInstance() != null) {
                            int percentChanceAdInterstitialNative = Integer.parseInt(percentChanceInterstitialNative);
                            MainActivity.getInstance().setPercentAdInterstitialNative(percentChanceAdInterstitialNative);
                        }

                    }


                    ArrayList<ItemTopSliderModel> listTopSliderConfig = response.body().getListTopSlider();
                    if (listTopSliderConfig != null) {
                        //Load số session đã hiện
                        for (int i = 0; i < listTopSliderConfig.size(); i++) {
                            // A max session of 0 from the config is stored as -1 before the saved
                            // count is read.
                            if (listTopSliderConfig.get(i).getMaxSession() == 0) {
                                listTopSliderConfig.get(i).setMaxSession(-1);
                            }
                            // Shared preferences are keyed by the card link. A saved count
                            // overrides the config value, and the config value is only the
                            // default.
                            int numSession = Utils.getSharedPreferences(mActivity).getInt(listTopSliderConfig.get(i).getLink(), listTopSliderConfig.get(i).getMaxSession());
                            listTopSliderConfig.get(i).setMaxSession(numSession);
                        }

                        //Cập nhật hình cho config
                        for (int i = 0; i < listTopSliderConfig.size(); i++) {
                            // Links are the matching key. A config item takes the icon and
                            // background resource of the built-in card with the same link, and its
                            // image URL only when the config gave none. Only the first match is
                            // used.
                            for (int j = 0; j < listTopSlider.size(); j++) {
                                if (listTopSlider.get(j).getLink().equals(listTopSliderConfig.get(i).getLink())) {
                                    listTopSliderConfig.get(i).setBackgroundResource(listTopSlider.get(j).getBackgroundResource());
                                    listTopSliderConfig.get(i).setIconResource(listTopSlider.get(j).getIconResource());
                                    if (TextUtils.isEmpty(listTopSliderConfig.get(i).getBackground())) {
                                        listTopSliderConfig.get(i).setBackground(listTopSlider.get(j).getBackground());
                                    }
                                    break;
                                }
                            }
                        }

                        // The server list replaces the built-in cards entirely. The defaults above
                        // only serve as a source of icons and backgrounds matched by link.
                        listTopSlider = listTopSliderConfig;

                        boolean isExistTopCard = false;
                        for (ItemTopSliderModel itemTopSliderModel : listTopSlider) {
                            if (itemTopSliderModel.getLink() != null && itemTopSliderModel.getLink().equals("lichviet://gui_thiep")) {
                                isExistTopCard = true;
                                break;
                            }
                        }
                        // Counterpart of the check in the photo callback: insert the greeting card
                        // only if the config did not already list it and the photos have arrived.
                        // The card always goes to index 0.
                        if (!isExistTopCard) {
                            if (listPhoto != null && listPhoto.size() > 0) {
                                if (dataCard != null && dataCard.getUrl() != null && titleCard != null) {
                                    String background = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                                    ItemTopSliderModel itemGreetingCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep", 0, 0);
                                    itemGreetingCard.setBackground(background);
                                    listTopSlider.add(0, itemGreetingCard);
                                    topSliderAdapter.updateData(listTopSlider);
                                }
                            }
                        }

                        topSliderAdapter.updateData(listTopSlider);
                        finishUpdateTopCardFollowConfig = true;
                    }

                }
            }

            @Override
            public void onFailure(Call<GetConfigListResult> call, Throwable t) {
                Log.e("Debug", "error");
            }
        }, mActivity.getPackageName(), Global.versionName);


    }

    private void checkShowGreetingCard() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (NetworkController.isNetworkConnected(mActivity)) {
                Calendar calendar = Calendar.getInstance();
                // Same zero-based month shift as in setupHomeQuote.
                SolarDate solarDate = new SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                int monthSolar = solarDate.getMonth();
                int daySolar = solarDate.getDay();
                int hourSolar = solarDate.getHour();
                LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                int numMonthLunar = lunarDate.GetNumDayMonth();
                int monthLunar = lunarDate.getMonth();
                int dayLunar = lunarDate.getDay();
                // Tết window in the lunar calendar: the last two days of month 12 plus days 1 to 3
                // of month 1. In a 30-day month 12 that means days 29 and 30.
                if (monthLunar == 12) {
                    if (dayLunar == numMonthLunar || dayLunar == (numMonthLunar - 1)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp chúc Tết";
                        // cateCard is passed as the category of the photo request in
                        // initTopSlider.
                        cateCard = 70;
                    }
                } else if (monthLunar == 1) {
                    if (dayLunar < 4) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp chúc Tết";
                        cateCard = 70;
                    }
                }

                // Solar occasions are checked only when Tết did not match, and the first match
                // wins. Each one starts at 20:00 on the previous day. Nothing here resets the flag
                // to false.
                if (!showGreetingAddOn) {
                    if ((daySolar == 8 && monthSolar == 3) || (daySolar == 7 && monthSolar == 3 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 8 / 3";
                        cateCard = 71;
                    } else if ((daySolar == 14 && monthSolar == 2) || (daySolar == 13 && monthSolar == 2 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Valentine";
                        cateCard = 69;
                    } else if ((daySolar == 25 && monthSolar == 12) || (daySolar == 24 && monthSolar == 12 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Noel";
                        cateCard = 74;
                    } else if ((daySolar == 20 && monthSolar == 11) || (daySolar == 19 && monthSolar == 11 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 20 - 11";
                        cateCard = 80;
                    } else if ((daySolar == 20 && monthSolar == 10) || (daySolar == 19 && monthSolar == 10 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 20 - 10";
                        cateCard = 78;
                    } else if ((daySolar == 31 && monthSolar == 10) || (daySolar == 30 && monthSolar == 10 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Halloween";
                        cateCard = 79;
                    }
                }
            }
        }

    }

    /**
     * Each flag removes only the first card whose link matches.
     */
    public void updateTopSlider() {
        if (Global.isWatchIntroduce) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://watch_introduce")) {
                    listTopSlider.remove(i);
                    break;
                }
            }
        }

        if (Global.isOpenWhyAds) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://why_ads")) {
                    listTopSlider.remove(i);
                    break;
                }
            }
        }
        topSliderAdapter.updateData(listTopSlider);
    }


    void updateQuotation(QuotionModel quotionModel) {

        // The current quote is set even when null, but a null leaves the text views and the saved
        // quote untouched.
        currentQuotationModel = quotionModel;

        if (quotionModel == null) {
            return;
        }

        tvContentQuote.setText(quotionModel.getContent());
        tvAuthorQuote.setText("—" + quotionModel.getAuthor());

        if (quotionModel != null) {
            String quotationJson = new Gson().toJson(quotionModel, QuotionModel.class);
            if (!TextUtils.isEmpty(quotationJson) && getContext() != null) {
                // commit() writes synchronously, so "previous_quote" is stored before this
                // returns.
                Utils.getSharedPreferences(getContext().getApplicationContext()).edit().putString("previous_quote", quotationJson).commit();
            }
        }
    }


    public void updateIdiom() {
        // prepare data
        CategoryModel idiomCategory = null;
        // With no idiom category in the user config, quotes come from all categories.
        if (MainActivity.userConfig != null) {
            idiomCategory = MainActivity.userConfig.getIdiomCategory();
        }

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Context context = mActivity.getApplicationContext();
        QuotionModel randomQuotation;
        int triedTime = 0;
        // Up to six draws are made for a quote of at most 120 characters. If all are longer, a
        // random cadao is shown instead.
        do {
            if (idiomCategory == null) {
                randomQuotation = DatabaseOpenHelper.getRandomQuotion(context);
            } else {
                randomQuotation = DatabaseOpenHelper.getRandomQuotion(context, idiomCategory.getId());
            }

            // An empty draw from the database ends without changing the shown quote.
            if (randomQuotation == null) {
                return;
            }


            if (randomQuotation.getContent().length() <= 120) {
                updateQuotation(randomQuotation);
                return;
            }

            triedTime++;

        } while (triedTime <= 5);

        // try 6 times, update Cadao
        updateQuotation(DatabaseOpenHelper.getRandomCadao(context));
    }
}
