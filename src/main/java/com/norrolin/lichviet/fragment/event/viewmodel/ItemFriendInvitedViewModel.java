/*
 * Binds an invited friend's row: the avatar is set at construction, and the name is read through
 * getName.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemFriendInvitedBinding;

/**
 * A friend an event is shared with: avatar and name (as saved in the phone's contacts).
 */
public class ItemFriendInvitedViewModel extends BaseViewModel {
    private final FriendModel friendModel;

    public ItemFriendInvitedViewModel(Context context, ItemFriendInvitedBinding binding, FriendModel friendModel, boolean allowFriendShare) {
        this.friendModel = friendModel;
        ResponseEventViewModel.showAvatar(binding.avatar, friendModel.getAvatar());
    }

    public String getName() {
        // Looks up the contact name by phone, email and name; an empty result falls back to the
        // friend's own name.
        String name = Utils.getFriendName(friendModel.getPhone(), friendModel.getEmail(), friendModel.getName());
        return TextUtils.isEmpty(name) ? friendModel.getName() : name;
    }
}
