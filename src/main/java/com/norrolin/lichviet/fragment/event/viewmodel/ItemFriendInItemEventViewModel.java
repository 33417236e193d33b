package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.Context;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemFriendInItemEventBinding;

/**
 * The avatar of a friend on an event row: the friend's, or the sender's when showSenderAvatar.
 */
public class ItemFriendInItemEventViewModel extends BaseViewModel {

    public ItemFriendInItemEventViewModel(Context context, FriendModel friendModel, ItemFriendInItemEventBinding binding, boolean showSenderAvatar) {
        ResponseEventViewModel.showAvatar(binding.avatar, showSenderAvatar ? friendModel.getSenderAvatar() : friendModel.getAvatar());
    }
}
