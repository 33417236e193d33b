/*
 * Shows received gifts in a three-column grid backed by CardImageReceivedGiftAdapter, or an
 * empty-state panel when there are none. The owner hands the list in through setListItem before
 * the view is created. onCreateView then picks which of the two views is visible, and
 * onViewCreated attaches the grid only when items exist. The adapter is built once per fragment
 * instance and reused when the view is rebuilt.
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
import com.norrolin.lichviet.lixi.adapter.CardImageReceivedGiftAdapter;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class CardImageGiftFragment extends BaseFragment {
    /**
     * Starts empty, so a fragment shown without setListItem displays the empty-state panel.
     */
    ArrayList<GiftModel> listItem = new ArrayList<>();
    CardImageReceivedGiftAdapter adapter;
    RecyclerView recyclerView;
    RelativeLayout bgrNoGift;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_image_gift, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        bgrNoGift = view.findViewById(R.id.id_bgr_no_gift);
        // A null or empty list hides the grid and shows bgrNoGift, and any element count of one or
        // more does the reverse.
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
        // Matches the visibility test above, so an empty fragment never gets a layout manager or
        // adapter.
        if (listItem != null && listItem.size() > 0) {
            initUI();
        }
    }

    private void initUI() {
        // Three columns per row, so seven gifts fill two full rows plus one cell of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Keeps an adapter built in an earlier view, so a list passed to setListItem after that
        // adapter exists does not reach it.
        if (adapter == null) {
            adapter = new CardImageReceivedGiftAdapter(getActivity(), listItem);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only stores the reference and touches no view, so it takes effect at the next onCreateView.
     */
    public void setListItem(ArrayList<GiftModel> listItem) {
        this.listItem = listItem;
    }
}
