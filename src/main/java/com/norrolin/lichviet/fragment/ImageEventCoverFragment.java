/*
 * Pages one category's cover pictures into a two-column staggered grid. setCategoryModel must be
 * called before the view is built, or loadPage returns without any request. The list is shared
 * with the adapter and only grows. The adapter's loading flag keeps a second request from starting
 * while one is running. A page shorter than LIMIT marks the end, and onDestroyView cancels any
 * request still running.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norrolin.lichviet.adapter.ImageEventCoverAdapter;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListCCImageResult;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.network.ImageController;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One category's cover pictures in two columns, loaded a page at a time as the list nears its end;
 * a tap returns the picture to ChooseImageCoverActivity's caller.
 */
public class ImageEventCoverFragment extends BaseFragment {
    /**
     * Page size sent to the server; a reply with fewer items ends the paging.
     */
    private static final int LIMIT = 20;
    private CategoryModel categoryModel;
    /**
     * The same list object the adapter shows; it is only ever appended to, so each page is
     * reported as an inserted range.
     */
    private final ArrayList<ImageModel> listImage = new ArrayList<>();
    private ImageEventCoverAdapter adapter;
    private ProgressBar progressBar;
    private Call<GetListCCImageResult> call;
    /**
     * Count of pages loaded so far; each request asks for page + 1, so the first request asks for
     * page 1.
     */
    private int page = 0;
    private boolean isLastPage = false;

    public void setCategoryModel(CategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_event_cover, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ImageEventCoverAdapter(getActivity(), listImage);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the grid reaches its bottom; the loading
                // flag and isLastPage stop repeated or extra requests while scrolling.
                if (!recyclerView.canScrollVertically(1) && !adapter.isLoading() && !isLastPage) {
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    private void loadPage() {
        // With no category there is no request, and the loading flag stays false.
        if (categoryModel == null) {
            return;
        }
        // Set before the request so that scroll events during it do not start another.
        adapter.setLoading(true);
        call = ImageController.getCCListImage(new Callback<GetListCCImageResult>() {
            @Override
            public void onResponse(Call<GetListCCImageResult> call, Response<GetListCCImageResult> response) {
                finishLoading();
                GetListCCImageResult result = response.body();
                // Retrofit gives a null body for an unsuccessful response; that, or missing data,
                // is treated as the end, so scrolling loads nothing more.
                if (result == null || result.getData() == null) {
                    isLastPage = true;
                    return;
                }
                page++;
                // Example: 20 items leaves paging open for page + 1; 7 items marks this as the
                // last page.
                isLastPage = result.getData().size() < LIMIT;
                // Taken before addAll so the notified range covers just the new items, e.g. 20
                // shown plus 20 new inserts positions 20 to 39.
                int start = listImage.size();
                listImage.addAll(result.getData());
                adapter.notifyItemRangeInserted(start, result.getData().size());
            }

            @Override
            public void onFailure(Call<GetListCCImageResult> call, Throwable t) {
                // page and isLastPage are left as they were, so the next scroll to the bottom asks
                // for the same page again.
                finishLoading();
            }
        }, "YOUR_API_KEY", page + 1, LIMIT, "id", "", "", categoryModel.getId());
    }

    /**
     * The bar is only hidden here and never shown again, so later pages load without it.
     */
    private void finishLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (adapter != null && adapter.isLoading()) {
            adapter.setLoading(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a request still in flight when the view goes away; Retrofit then reports it to
        // onFailure, which only clears the loading state.
        if (call != null) {
            call.cancel();
        }
    }
}
