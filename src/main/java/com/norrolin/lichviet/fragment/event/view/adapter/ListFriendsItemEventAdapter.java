/*
 * Shows the friends of an event as compact rows inflated from item_friend_in_item_event, each
 * bound to a new ItemFriendInItemEventViewModel. setData supplies the list, the context and one
 * showSenderAvatar flag, and that flag is given to every row's view model. The binding's avatar
 * view serves as each row's itemView. The caller's list is kept by reference and setData does not
 * notify the adapter.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendInItemEventViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemFriendInItemEventBinding;

import java.util.ArrayList;
import java.util.List;

public class ListFriendsItemEventAdapter extends RecyclerView.Adapter<ListFriendsItemEventAdapter.ViewHolderListFriendsItemEventAdapter> {

    /**
     * Starts empty so the adapter can be attached before setData; a later null list makes
     * getItemCount return 0.
     */
    private List<FriendModel> friendModels = new ArrayList<>();

    Context context;
    /**
     * False until setData sets it; one value applies to the whole list.
     */
    private boolean showSenderAvatar = false;

    @NonNull
    @Override
    public ListFriendsItemEventAdapter.ViewHolderListFriendsItemEventAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendInItemEventBinding itemFriendInItemEventBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_friend_in_item_event,
                parent,
                false);

        return new ListFriendsItemEventAdapter.ViewHolderListFriendsItemEventAdapter(itemFriendInItemEventBinding);

    }

    /**
     * The show argument becomes showSenderAvatar for every row bound afterwards; rows already on
     * screen keep the old value until they are bound again.
     */
    public void setData(List<FriendModel> models, Context context, boolean show) {
        this.friendModels = models;
        this.context = context;
        this.showSenderAvatar = show;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderListFriendsItemEventAdapter holder, int position) {
        // Out-of-range positions and null entries are skipped, leaving the row's previous view
        // model.
        if (position < friendModels.size() && friendModels.get(position) != null){
            FriendModel friendModel = friendModels.get(position);
            // This view model takes the model before the binding, unlike the other adapters here.
            ItemFriendInItemEventViewModel itemFriendInItemEventViewModel = new ItemFriendInItemEventViewModel(context, friendModel, holder.itemFriendInItemEventBinding, showSenderAvatar);
            holder.itemFriendInItemEventBinding.setViewmodel(itemFriendInItemEventViewModel);
        }
    }

    @Override
    public int getItemCount() {
        if (friendModels != null){
            return friendModels.size();
        }
        return 0;
    }

    class ViewHolderListFriendsItemEventAdapter extends RecyclerView.ViewHolder{
        private ItemFriendInItemEventBinding itemFriendInItemEventBinding;

        public ViewHolderListFriendsItemEventAdapter(ItemFriendInItemEventBinding itemFriendInItemEventBinding) {
            // The binding's avatar view is the row root, so the whole row is that view.
            super(itemFriendInItemEventBinding.avatar);
            this.itemFriendInItemEventBinding = itemFriendInItemEventBinding;
        }
    }
}
