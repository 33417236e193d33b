/*
 * Lists greeting wishes for one category in a RecyclerView, fetched page by page through
 * GreetingCardController. setCardCategory resets the paging state and starts the first request.
 * The adapter calls loadMore for further pages, and each response is appended to listWish and
 * shown through updateData. A category version counter makes the fragment ignore replies for an
 * earlier category. Separate loading, no-data and no-network views are switched on and off for
 * each outcome.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.adapter.WishRecyclerAdapter;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.GetListWishResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishFragment extends BaseFragment implements WishRecyclerAdapter.LoadMore {

    RecyclerView recyclerView;

    View layoutLoading;
    View layoutNoData;
    View progressBar;

    /**
     * The adapter receives this same list, so adding items here and calling notifyDataSetChanged
     * is how new rows appear.
     */
    ArrayList<GetListWishResult.WishModel> listWish = new ArrayList<>();

    /**
     * Offset of the next page to request. It moves forward by length only after a full page
     * arrives.
     */
    int numberStart = 0;
    int length = 20;
    boolean canLoadMore = false;
    /**
     * Increased by each setCardCategory call. Every request captures the value so that late
     * replies for a replaced category can be dropped.
     */
    int categoryVersion = 0;

    WishRecyclerAdapter adapter;

    GetListCategoriesGreetingCardResult.GreetingCardCategory cardCategory;
    GetListWishResult wishResult;

    LinearLayout bgrNoNetwork;

    public WishFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_loading_recycler_view, null);

        initUI(v);
        return v;
    }

    private void initUI(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        layoutLoading = v.findViewById(R.id.layout_loading);
        layoutNoData = v.findViewById(R.id.layout_no_data);
        progressBar = v.findViewById(R.id.progress_bar);
        bgrNoNetwork = v.findViewById(R.id.id_bgr_no_network);

        // Retry hides the error views, shows the spinner and requests the page at the current
        // offset again.
        v.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                bgrNoNetwork.setVisibility(View.GONE);
                loadData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every view is null-checked, so this can be called before onCreateView has run.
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

    /**
     * The paging state is reset even when there is no view yet. In that case the method stops
     * after storing the category, and no request is made here.
     */
    public void setCardCategory(GetListCategoriesGreetingCardResult.GreetingCardCategory cardCategory) {
        this.cardCategory = cardCategory;
        categoryVersion++;

        numberStart = 0;
        canLoadMore = false;
        listWish.clear();

        if (getView() == null) {
            return;
        }
        layoutLoading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        layoutNoData.setVisibility(View.GONE);
        loadData();
    }

    private void loadData() {
        // Without a connection only the no-network view is shown and nothing is sent. Any call
        // that gets past this check reads cardCategory, so the category must already be set.
        if (!Utils.checkInternetConnection(getActivity())) {
            bgrNoNetwork.setVisibility(View.VISIBLE);
            return;
        }
        final int requestVersion = categoryVersion;
        GreetingCardController.getListWishByCategory(new Callback<GetListWishResult>() {
            @Override
            public void onResponse(Call<GetListWishResult> call, Response<GetListWishResult> response) {
                // Example: category A is requested, then setCardCategory(B) raises the version
                // from 1 to 2. A's reply still carries 1 and is discarded.
                if (requestVersion != categoryVersion) {
                    return;
                }
                // A missing body stops paging but leaves the views as they are, because updateData
                // is not called.
                if (response == null || response.body() == null) {
                    canLoadMore = false;
                    return;
                }
                wishResult = response.body();
                ArrayList<GetListWishResult.WishModel> list = response.body().getListWish();
                if (list == null) {
                    canLoadMore = false;
                } else {
                    // A full page means more items may follow
                    if (list.size() < length) {
                        canLoadMore = false;
                    } else {
                        // Example with length 20: a page of 20 moves numberStart from 0 to 20 and
                        // allows more pages. A following page of 7 stops paging, leaving
                        // numberStart at 20 and listWish at 27 items.
                        numberStart = numberStart + length;
                        canLoadMore = true;
                    }
                    listWish.addAll(list);
                }
                updateData();
            }

            @Override
            public void onFailure(Call<GetListWishResult> call, Throwable t) {
                if (requestVersion != categoryVersion) {
                    return;
                }
                canLoadMore = false;
                // A failure on any page, not only the first, hides the spinner and shows the
                // no-data view.
                progressBar.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                bgrNoNetwork.setVisibility(View.GONE);
            }
        }, cardCategory.getCategoryId(), 1, 0, numberStart, length);
    }

    /**
     * The loading overlay is hidden once any item exists. With no items, the no-data view is shown
     * instead.
     */
    public void updateData() {
        if (listWish.size() > 0) {
            layoutLoading.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            bgrNoNetwork.setVisibility(View.GONE);
        }

        // The adapter is created on the first result and reused after that, since it holds a
        // reference to listWish.
        if (adapter == null) {
            adapter = new WishRecyclerAdapter(getActivity(), listWish, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Passes the paging flag from the last response on to the adapter.
        adapter.setCanLoadMore(canLoadMore);
    }

    @Override
    public void loadMore() {
        loadData();
    }
}
