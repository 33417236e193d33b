/*
 * Shows one invite-status group in a FriendsFragment: a non-empty list fills the RecyclerView
 * through an InviteFriendsAdapter, and an empty one hides the list and shows the no-data view.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.FriendsFragment;
import com.norrolin.lichviet.fragment.event.view.adapter.InviteFriendsAdapter;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.FriendsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragmentViewModel extends BaseViewModel {
    private FriendsFragmentBinding binding;
    private FriendsFragment friendsFragment;
    private List<FriendModel> friendModels = new ArrayList<>();

    public FriendsFragmentViewModel(FriendsFragmentBinding binding, FriendsFragment friendsFragment) {
        this.binding = binding;
        this.friendsFragment = friendsFragment;
    }

    public void setData(List<FriendModel> data) {
        // Stored before the null check, so the list is kept even when the views are not available.
        this.friendModels = data;
        if (binding == null || friendsFragment == null) return;
        if (!friendModels.isEmpty()) {
            binding.bgrNoData.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // Each call with data sets a new layout manager and a new adapter; the two false flags
            // are passed to the adapter as they are.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(friendsFragment.getActivity()));
            InviteFriendsAdapter adapter = new InviteFriendsAdapter();
            adapter.setData(friendModels, friendsFragment.getContext(),false,false);
            binding.recyclerView.setAdapter(adapter);
        } else {
            // With no friends the no-data view replaces the list, and no adapter is set.
            binding.bgrNoData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

}
