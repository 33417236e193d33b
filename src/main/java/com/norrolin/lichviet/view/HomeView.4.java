package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeView extends RelativeLayout implements View.OnClickListener,
        ChooseSettingDialog.OnChooseSettingDialog, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, IPushFollowFilmToServer, DatePickerViewDialog.ISelectDayPopup, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog {

    private static final String TAG;
    private static int[] currentSelectedDay;

    Activity mActivity;

    View layoutSendCard;
    RecyclerView recyclerViewSendCard;
    TextView tvTitleSendCard;

    View layoutSendCardOther;
    RecyclerView recyclerViewSendCardOther;
    TextView tvTitleSendCardOther;

    View fbnativeAds;

    Typeface typefaceMedium;

    private String urlDownload = "";
    private ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCardCategory = new ArrayList<>();

    private void loadingCategory() {
        // Fetch only when no categories or no download URL is cached; otherwise reuse the cache
        // and skip the network call.
        if (listCardCategory == null || listCardCategory.size() <= 0 || TextUtils.isEmpty(urlDownload)) {
            GreetingCardController.getListCategoriesGreetingCard(new Callback<GetListCategoriesGreetingCardResult>() {
                @Override
                public void onFailure(Call<GetListCategoriesGreetingCardResult> call, Throwable t) {
                    // Only logs. The cache stays as it was, so the next call fetches again and the
                    // card row stays hidden.
                    Log.e(TAG, "============> fail to load list category: " + t.getMessage());
                }

                @Override
                public void onResponse(Call<GetListCategoriesGreetingCardResult> call, Response<GetListCategoriesGreetingCardResult> response) {
                    GetListCategoriesGreetingCardResult result = response.body();
                    // A null body or an empty category list changes nothing, so the next call
                    // retries the request.
                    if (result != null && result.getCategories() != null && result.getCategories().size() > 0) {
                        // Both the list and the URL are cached here. If the server returns an
                        // empty URL, later calls still refetch.
                        listCardCategory = result.getCategories();
                        DetailDayDialog.CardCategoryAdapter adapter = new DetailDayDialog.CardCategoryAdapter(mActivity, listCardCategory);
                        urlDownload = result.getUrl();
                        adapter.setUrlDownload(urlDownload);
                        // Build the solar date as {year, month 1-12, day}. Calendar months start
                        // at 0, so for example January 5 gives {year, 1, 5}. The lunar date and
                        // the length of its lunar month are derived from the same day.
                        Calendar c = TimeUtils.convertToCalendar(currentSelectedDay);
                        LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(c));
                        int[] ngaySolar = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
                        int[] ngayAm = DateConvert.solar2lunar(c);
                        int cateSpecialDay = Utils.getCategorySpecialDay(ngaySolar, ngayAm, DateConvert.getNumDayLunarMonth(ngayAm[0], ngayAm[1], lunarDate.getLeap()));
                        // The card row is shown only when a category is found; -1 leaves it
                        // hidden.
                        if (cateSpecialDay != -1) {
                            // Today uses its own row, and every other day uses a separate stub, so
                            // each keeps its own views.
                            if (TimeUtils.isToDay(currentSelectedDay)) {
                                // The field holds the ViewStub itself. The first VISIBLE call
                                // inflates its layout, and later calls pass visibility on to the
                                // inflated view. The null check makes inflation happen only once.
                                if (null == layoutSendCard) {
                                    layoutSendCard = ((ViewStub) findViewById(R.id.view_send_card));
                                    layoutSendCard.setVisibility(VISIBLE);
                                    // This lookup must come after inflation, because the
                                    // RecyclerView exists only inside the inflated layout.
                                    recyclerViewSendCard = findViewById(R.id.recycler_send_card);
                                }

                                if (layoutSendCard != null)
                                    layoutSendCard.setVisibility(VISIBLE);

                                if (recyclerViewSendCard != null) {
                                    // A new horizontal layout manager and adapter are set on every
                                    // call, replacing the previous ones.
                                    recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                    recyclerViewSendCard.setAdapter(adapter);
                                }

                            } else {
                                if (null == layoutSendCardOther) {
                                    layoutSendCardOther = ((ViewStub) findViewById(R.id.stup_view_send_card_other_import));
                                    layoutSendCardOther.setVisibility(VISIBLE);
                                    recyclerViewSendCardOther = findViewById(R.id.recycler_send_card_other);
                                }
                                if (layoutSendCardOther != null)
                                    layoutSendCardOther.setVisibility(VISIBLE);

                                if (recyclerViewSendCardOther != null) {
                                    recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                    recyclerViewSendCardOther.setAdapter(adapter);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Cached categories go straight to the row for the selected day; the special-day
            // category is not computed on this path.
            DetailDayDialog.CardCategoryAdapter adapter = new DetailDayDialog.CardCategoryAdapter(mActivity, listCardCategory);
            adapter.setUrlDownload(urlDownload);
            if (TimeUtils.isToDay(currentSelectedDay)) {
                if (null == layoutSendCard) {
                    layoutSendCard = ((ViewStub) findViewById(R.id.view_send_card));
                    layoutSendCard.setVisibility(VISIBLE);
                    recyclerViewSendCard = findViewById(R.id.recycler_send_card);
                    // The title views are looked up and given the medium typeface only on the
                    // first inflation.
                    tvTitleSendCard = findViewById(R.id.tv_title_send_card);
                    if (typefaceMedium != null)
                        tvTitleSendCard.setTypeface(typefaceMedium);
                }

                if (layoutSendCard != null)
                    layoutSendCard.setVisibility(VISIBLE);

                if (recyclerViewSendCard != null) {
                    recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                    recyclerViewSendCard.setAdapter(adapter);
                }

            } else {
                if (null == layoutSendCardOther) {
                    layoutSendCardOther = ((ViewStub) findViewById(R.id.stup_view_send_card_other_import));
                    layoutSendCardOther.setVisibility(VISIBLE);
                    recyclerViewSendCardOther = findViewById(R.id.recycler_send_card_other);
                    tvTitleSendCardOther = findViewById(R.id.tv_title_send_card_other);
                    if (typefaceMedium != null)
                        tvTitleSendCardOther.setTypeface(typefaceMedium);
                }
                if (layoutSendCardOther != null)
                    layoutSendCardOther.setVisibility(VISIBLE);

                if (recyclerViewSendCardOther != null) {
                    recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                    recyclerViewSendCardOther.setAdapter(adapter);
                }
            }
        }
    }

    public View getFbnativeAds() {
        return fbnativeAds;
    }

    /**
     * Clicks on these views are routed to this view's onClick.
     */
    private void setListener() {
        findViewById(R.id.layout_add_event).setOnClickListener(this);
        findViewById(R.id.layout_send_card).setOnClickListener(this);
        findViewById(R.id.layout_change_day).setOnClickListener(this);
        findViewById(R.id.btn_invite_now).setOnClickListener(this);
        findViewById(R.id.layout_quotation).setOnClickListener(this);
    }
}
