/*
 * Shows received gifts in a three-column grid through ImageReceivedGiftAdapter, using the same
 * layout as the card variant, or an empty-state panel when nothing is there. setListItem must run
 * before the view is created, because onCreateView uses the list to choose visibility and
 * onViewCreated attaches the grid only for a non-empty list. One adapter per fragment is kept
 * across view recreation.
 */
package com.norrolin.lichviet.lixi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.lixi.adapter.ImageReceivedGiftAdapter;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ImageGiftFragment extends BaseFragment {
    /**
     * The initial empty list makes the empty-state panel the default.
     */
    ArrayList<GiftModel> listItem = new ArrayList<>();
    ImageReceivedGiftAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout bgrNoGift;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_image_gift, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        bgrNoGift = view.findViewById(R.id.id_bgr_no_gift);
        // Null and empty both count as no gifts. One item or more shows the grid.
        if (listItem != null && listItem.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            bgrNoGift.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            bgrNoGift.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips the grid setup entirely when there are no items, leaving the recycler without an
        // adapter.
        if (listItem != null && listItem.size() > 0) {
            initUI();
        }
    }

    private void initUI() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Built on first use and then reused, so it keeps the list reference it was created with.
        if (adapter == null) {
            adapter = new ImageReceivedGiftAdapter(getActivity(), listItem);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the reference without refreshing any view, so call it before the fragment's view is
     * created.
     */
    public void setListItem(ArrayList<GiftModel> listItem) {
        this.listItem = listItem;
    }
}
