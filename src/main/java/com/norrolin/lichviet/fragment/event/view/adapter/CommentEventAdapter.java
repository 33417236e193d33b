/*
 * Lists FriendModel entries in rows inflated from item_friend_invited, and each bound row gets a
 * new ItemFriendInvitedViewModel. FriendsInvitedAdapter uses the same layout and view model, but
 * this adapter always passes true as the view model's last argument instead of a value from
 * setData. setData stores the caller's list and context, and the context goes into every row view
 * model, so setData must be called before rows bind.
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

public class CommentEventAdapter extends RecyclerView.Adapter<CommentEventAdapter.ViewHolderCommentEventAdapter> {

    /**
     * Empty until setData, so getItemCount returns 0 before any data arrives; a null list from
     * setData also gives 0.
     */
    private List<FriendModel> friendModels = new ArrayList<>();
    Context context;

    @NonNull
    @Override
    public ViewHolderCommentEventAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendInvitedBinding itemInviteFriendBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_friend_invited,
                parent,
                false);

        return new ViewHolderCommentEventAdapter(itemInviteFriendBinding);

    }

    public void setData(List<FriendModel> models, Context context) {
        this.friendModels = models;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderCommentEventAdapter holder, int position) {
        // Positions past the list end and null entries are left unbound, so the row keeps its
        // previous view model.
        if (position < friendModels.size() && friendModels.get(position) != null){
            FriendModel friendModel = friendModels.get(position);
            // The trailing true is the same argument FriendsInvitedAdapter takes from its
            // allowFriendShare setting.
            ItemFriendInvitedViewModel itemFriendInvitedViewModel = new ItemFriendInvitedViewModel(context, holder.itemInviteFriendBinding, friendModel, true);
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

    class ViewHolderCommentEventAdapter extends RecyclerView.ViewHolder{
        private ItemFriendInvitedBinding itemInviteFriendBinding;

        public ViewHolderCommentEventAdapter(ItemFriendInvitedBinding itemInviteFriendBinding) {
            // The binding's itemInviteFriend view is used as the row root.
            super(itemInviteFriendBinding.itemInviteFriend);
            this.itemInviteFriendBinding = itemInviteFriendBinding;
        }
    }
}
