/*
 * Lists invited friends in item_friend_invited rows, each bound to a new
 * ItemFriendInvitedViewModel. The allowFriendShare flag given to setData is passed to every row's
 * view model. setData stores the caller's list and context without notifying the adapter, so the
 * caller must trigger a refresh after changing data.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInvitedViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemFriendInvitedBinding;

import java.util.ArrayList;
import java.util.List;

public class FriendsInvitedAdapter extends RecyclerView.Adapter<FriendsInvitedAdapter.ViewHolderFriendsInvitedAdapter> {

    private List<FriendModel> friendModels = new ArrayList<>();
    Context context;
    /**
     * Defaults to true, the same value CommentEventAdapter always uses, until setData sets it; a
     * single value applies to every row.
     */
    private boolean allowFriendShare = true;

    @NonNull
    @Override
    public FriendsInvitedAdapter.ViewHolderFriendsInvitedAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendInvitedBinding itemInviteFriendBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_friend_invited,
                parent,
                false);

        return new FriendsInvitedAdapter.ViewHolderFriendsInvitedAdapter(itemInviteFriendBinding);

    }

    /**
     * Rows that are already bound keep the old flag until they are bound again.
     */
    public void setData(List<FriendModel> models, Context context, boolean allowFriendShare) {
        this.friendModels = models;
        this.context = context;
        this.allowFriendShare = allowFriendShare;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendsInvitedAdapter.ViewHolderFriendsInvitedAdapter holder, int position) {
        // Out-of-range positions and null entries are skipped and leave the row's earlier view
        // model in place.
        if (position < friendModels.size() && friendModels.get(position) != null){
            FriendModel friendModel = friendModels.get(position);
            // The same allowFriendShare value is passed for every position.
            ItemFriendInvitedViewModel itemFriendInvitedViewModel = new ItemFriendInvitedViewModel(context, holder.itemInviteFriendBinding, friendModel, allowFriendShare);
            holder.itemInviteFriendBinding.setViewmodel(itemFriendInvitedViewModel);
        }
    }

    @Override
    public int getItemCount() {
        if (friendModels != null){
            return friendModels.size();
        }
        return 0;
    }

    class ViewHolderFriendsInvitedAdapter extends RecyclerView.ViewHolder{
        private ItemFriendInvitedBinding itemInviteFriendBinding;

        public ViewHolderFriendsInvitedAdapter(ItemFriendInvitedBinding itemInviteFriendBinding) {
            // The binding's itemInviteFriend view is used as the row root.
            super(itemInviteFriendBinding.itemInviteFriend);
            this.itemInviteFriendBinding = itemInviteFriendBinding;
        }
    }
}
