/*
 * Shows a list of FriendModel through a data-bound view model. setData stores the list, and
 * onViewCreated hands it to the view model once, so the list must be set before the view is
 * created.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.FriendsFragmentViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.FriendsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends Fragment {

    private FriendsFragmentBinding binding;
    private FriendsFragmentViewModel friendsFragmentViewModel;
    /**
     * Starts empty, so the view model gets an empty list rather than null when setData is never
     * called.
     */
    private List<FriendModel> friendModels = new ArrayList<>();

    public FriendsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.friends_fragment,
                container, false);
        View v = binding.getRoot();
        friendsFragmentViewModel = new FriendsFragmentViewModel(binding, this);
        binding.setViewmodel(friendsFragmentViewModel);
        return v;
    }

    /**
     * Keeps the caller's list reference; a call after onViewCreated does not reach the view model.
     */
    public void setData(List<FriendModel> friendModels) {
        this.friendModels = friendModels;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is built in onCreateView, which runs before this method.
        if (friendsFragmentViewModel != null) {
            friendsFragmentViewModel.setData(friendModels);
        }
    }
}
