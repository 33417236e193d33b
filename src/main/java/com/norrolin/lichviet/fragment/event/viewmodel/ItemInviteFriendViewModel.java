/*
 * Binds one selectable friend row: the avatar is set once, and getName and isChoose feed the
 * layout. onClick flips the friend's choose flag and calls notifyChange so the bound state is read
 * again.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemInviteFriendBinding;

/**
 * A friend in the invite list; a tap chooses or unchooses them, except a friend already invited
 * to the event being edited, who stays invited.
 */
public class ItemInviteFriendViewModel extends BaseViewModel {
    private final FriendModel friendModel;
    private final boolean isEditEvent;
    private final boolean isJoined;
    private final boolean isClickItem;

    public ItemInviteFriendViewModel(ItemInviteFriendBinding binding, FriendModel friendModel, boolean isEditEvent, boolean isJoined, boolean isClickItem) {
        this.friendModel = friendModel;
        this.isEditEvent = isEditEvent;
        this.isJoined = isJoined;
        this.isClickItem = isClickItem;
        ResponseEventViewModel.showAvatar(binding.avatar, friendModel.getAvatar());
    }

    public String getName() {
        String name = Utils.getFriendName(friendModel.getPhone(), friendModel.getEmail(), friendModel.getName());
        return TextUtils.isEmpty(name) ? friendModel.getName() : name;
    }

    public boolean isChoose() {
        return friendModel.isChoose();
    }

    public void onClick(View view) {
        // No toggling when the list is not clickable, or when editing an event the friend has
        // already joined.
        if (!isClickItem || (isEditEvent && isJoined)) {
            return;
        }
        // Changes the FriendModel object itself, so whoever holds that object sees the new choice.
        friendModel.setChoose(!friendModel.isChoose());
        notifyChange();
    }
}
