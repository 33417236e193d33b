/*
 * Shows the greeting card photos of one category in a two-column grid, fetched a page at a time
 * through GreetingCardController. setCardCategory resets the paging state and, once the view
 * exists, asks for the first page. loadData fetches either that first page or the next one at
 * offset numberStart, and keeps canLoadMore true only while a page comes back with at least limit
 * items. The first successful first-page response builds the adapter in updateData, which also
 * adds the scroll listener that triggers the next page. loadData reads cardCategory, so
 * setCardCategory has to come before any load.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.adapter.GreetingCardRecyclerAdapter;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreetingCardFragment extends BaseFragment {

    RecyclerView recyclerView;

    // layout cho trường hợp loading
    View layoutLoading;
    // show layout ko co data
    View layoutNoData;

    View progressBar;
    LinearLayout bgrNoNetwork;


    /**
     * Photos in display order, passed to the adapter; cleared by setCardCategory and appended to
     * by each page response.
     */
    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhoto = new ArrayList<>();

    GreetingCardRecyclerAdapter adapter;
    /**
     * Offset of the newest requested page: 0 on refresh, raised by limit before each next-page
     * request and lowered back if that request fails, so with limit 10 the third page asks for
     * offset 20.
     */
    int numberStart = 0;
    /**
     * True only while the last page came back full; checked by the scroll listener and passed to
     * the adapter.
     */
    boolean canLoadMore = false;
    int limit = 10;

    GetListCategoriesGreetingCardResult.GreetingCardCategory cardCategory;
    /**
     * Response of the first page; its URL is given to the adapter when updateData builds it.
     */
    GetListPhotoGreetingCard dataCard;


    //section load more data
    private int visibleThreshold = 2;
    /**
     * Filled by the scroll listener and reset by setCardCategory.
     */
    private int lastVisibleItem, totalItemCount;
    private GridLayoutManager layoutManager;
    //end section load more data


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_recycler_view, container, false);
        initUI(view);

        return view;
    }

    private void initUI(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutLoading = view.findViewById(R.id.layout_loading);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        progressBar = view.findViewById(R.id.progress_bar);
        bgrNoNetwork = (LinearLayout) view.findViewById(R.id.id_bgr_no_network);

        View btnRetry = view.findViewById(R.id.btn_retry);
        // Retry hides both empty states, shows the spinner and asks for the first page again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutNoData.setVisibility(View.GONE);
                bgrNoNetwork.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadData(true);
            }
        });

        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    // view type 2 spans the full row, view type 1 takes one cell
                    switch (adapter.getItemViewType(position)) {
                        case 2:
                            return 2;
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
                // With no adapter yet, each position takes one of the two columns.
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Notifying before dropping the adapter makes the old adapter show the now empty list; the
     * next first-page response then builds a new adapter in updateData. Before the view exists,
     * only the state is reset and no request is sent.
     */
    public void setCardCategory(GetListCategoriesGreetingCardResult.GreetingCardCategory cardCategory) {
        this.cardCategory = cardCategory;
        numberStart = 0;
        totalItemCount = 0;
        lastVisibleItem = 0;
        canLoadMore = false;
        listPhoto.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter = null;
        }
        if (getView() != null) {
            layoutLoading.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            loadData(true);
        }
    }

    /**
     * Every view is null-checked, so this can run before initUI has set them.
     */
    public void showBgrNoNetwork() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (layoutNoData != null) {
            layoutNoData.setVisibility(View.GONE);
        }
        if (bgrNoNetwork != null) {
            bgrNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    public void loadData(boolean isRefresh) {
        // With no connection, only the no-network background is shown and no request is made.
        if (Utils.checkInternetConnection(getActivity())) {
            if (isRefresh) {
                numberStart = 0;
                GreetingCardController.getListPhotoGreetingCard(new Callback<GetListPhotoGreetingCard>() {
                    @Override
                    public void onResponse(Call<GetListPhotoGreetingCard> call, Response<GetListPhotoGreetingCard> response) {
                        if (response != null && response.body() != null) {
                            if (listPhoto != null) {
                                dataCard = response.body();
                                if (response.body().getPhotos() != null)
                                    listPhoto.addAll(response.body().getPhotos());
                            }
                            if (listPhoto == null) {
                                canLoadMore = false;
                            } else {
                                // Example: 10 photos with limit 10 sets canLoadMore, while 7
                                // photos clears it.
                                if (listPhoto.size() < limit) {
                                    canLoadMore = false;
                                } else
                                    canLoadMore = true;
                                // The first response goes to updateData, which creates the
                                // adapter; later ones only notify it.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else
                                    updateData();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<GetListPhotoGreetingCard> call, Throwable t) {
                        canLoadMore = false;
                        // A failed first page shows the no-data layout, not the no-network one.
                        progressBar.setVisibility(View.GONE);
                        layoutNoData.setVisibility(View.VISIBLE);
                        bgrNoNetwork.setVisibility(View.GONE);
                    }
                }, cardCategory.getCategoryId(), 1, 0, numberStart, limit);
            } else if (canLoadMore) {
                // The offset moves first and the adapter is marked loading, which keeps the scroll
                // listener from sending a second request while this one is pending.
                numberStart += limit;
                adapter.setLoading(true);
                GreetingCardController.getListPhotoGreetingCard(new Callback<GetListPhotoGreetingCard>() {
                    @Override
                    public void onResponse(Call<GetListPhotoGreetingCard> call, Response<GetListPhotoGreetingCard> response) {
                        if (response != null && response.body() != null) {
                            final ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> temps = response.body().getPhotos();
                            if (adapter != null)
                                adapter.setLoading(false);

                            if (temps == null) {
                                canLoadMore = false;
                            } else {
                                if (temps.size() < limit) {
                                    canLoadMore = false;
                                } else
                                    canLoadMore = true;

                                if (listPhoto != null) {
                                    // curSize + 1 is the old size, the first inserted position: 10
                                    // photos plus a page of 10 gives notifyItemRangeInserted(10,
                                    // 10).
                                    int curSize = listPhoto.size() - 1;
                                    listPhoto.addAll(temps);
                                    if (adapter != null) {
                                        adapter.notifyItemRangeInserted(curSize + 1, temps.size());
                                    }
                                }
                            }
                        } else {
                            // An empty response body stops further paging.
                            canLoadMore = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListPhotoGreetingCard> call, Throwable t) {
                        // Rolling the offset back makes the next attempt ask for the same page;
                        // canLoadMore is left as it was, so further scrolling retries.
                        numberStart -= limit;
                        if (adapter != null)
                            adapter.setLoading(false);
                    }
                }, cardCategory.getCategoryId(), 1, 0, numberStart, limit);
            }

        } else {
            bgrNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    public void updateData() {
        // Hides the loading overlay when photos exist, and otherwise shows the no-data layout.
        if (listPhoto.size() > 0) {
            layoutLoading.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            bgrNoNetwork.setVisibility(View.GONE);
        }
        // The adapter and its scroll listener are built only while adapter is null, that is, on
        // the first response after start or after setCardCategory.
        if (adapter == null) {
            adapter = new GreetingCardRecyclerAdapter(getActivity(), listPhoto);
            // dataCard was set by the first-page response just before this call.
            adapter.setUrlDownload(dataCard.getUrl());
            recyclerView.setAdapter(adapter);

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls are checked; with 20 items, last visible position 18
                    // and threshold 2, the check 20 <= 20 requests the next page, while position
                    // 17 does not.
                    if (dy > 0) {
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                        if (canLoadMore && !adapter.isLoading() && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // An empty list falls back to a first-page request instead of the next
                            // page.
                            if (listPhoto != null && listPhoto.size() != 0) {
                                loadData(false);
                            } else {
                                loadData(true);
                            }
                        }
                    }

                }
            });
        }
        adapter.notifyDataSetChanged();
        // The adapter gets the current canLoadMore after the refresh.
        adapter.setCanLoadMore(canLoadMore);
    }
}
