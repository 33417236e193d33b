/*
 * Lists friends as invite rows and tells each row's view model whether that friend was chosen when
 * the list was handed over. setData clones each model into tmp at the same index. onBindViewHolder
 * passes the live model together with tmp's isChoose for that position as isJoined. The
 * isEditEvent and isClickItem flags from setData are passed to every row unchanged.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemInviteFriendViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemInviteFriendBinding;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends RecyclerView.Adapter<InviteFriendsAdapter.ViewHolderInviteFriendsAdapter> {
    private List<FriendModel> friendModels = new ArrayList<>();
    /**
     * Clones taken in setData, aligned by index with friendModels as it was then; only their
     * isChoose is read, during binding.
     */
    private List<FriendModel> tmp = new ArrayList<>();
    Context context;
    private boolean isEditEvent = false;
    private boolean isClickItem = false;

    @NonNull
    @Override
    public ViewHolderInviteFriendsAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInviteFriendBinding itemInviteFriendBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_invite_friend,
                parent,
                false);

        return new ViewHolderInviteFriendsAdapter(itemInviteFriendBinding);

    }

    /**
     * models must be non-null and have no null entries, because the loop below calls clone on each
     * entry.
     */
    public void setData(List<FriendModel> models, Context context, boolean isEditEvent, boolean isClickItem) {
        this.friendModels = models;

        // Clearing first stops a repeated setData from appending to the old snapshot; otherwise
        // index i would still point at an entry from an earlier list.
        tmp.clear();
        // Keep copies of the initial state so the original choice can be shown
        for (FriendModel friendModel : friendModels) {
            FriendModel tmpFriedModel = friendModel.clone();
            tmp.add(tmpFriedModel);
        }
        this.context = context;
        this.isEditEvent = isEditEvent;
        this.isClickItem = isClickItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderInviteFriendsAdapter holder, int position) {
        if (position < friendModels.size() && friendModels.get(position) != null) {
            FriendModel friendModel = friendModels.get(position);
            boolean isJoined = false;
            // If the live list has grown since setData, later positions count as not joined: with
            // 3 snapshot entries and 4 live ones, position 3 gets isJoined false.
            if (tmp.size() > position){
                isJoined = tmp.get(position).isChoose();
            }
            // The friend model is the live one, but isJoined comes from the snapshot, so the row
            // has both the current and the initial choice.
            ItemInviteFriendViewModel itemInviteFriendViewModel = new ItemInviteFriendViewModel(holder.itemInviteFriendBinding, friendModel, isEditEvent, isJoined, isClickItem);
            holder.itemInviteFriendBinding.setViewmodel(itemInviteFriendViewModel);
        }
    }

    @Override
    public int getItemCount() {
        if (friendModels != null) {
            return friendModels.size();
        }
        return 0;
    }


    class ViewHolderInviteFriendsAdapter extends RecyclerView.ViewHolder {
        private ItemInviteFriendBinding itemInviteFriendBinding;

        public ViewHolderInviteFriendsAdapter(ItemInviteFriendBinding itemInviteFriendBinding) {
            // This adapter uses the binding's getRoot() as the row view.
            super(itemInviteFriendBinding.getRoot());
            this.itemInviteFriendBinding = itemInviteFriendBinding;
        }
    }

}
