/*
 * Shows ContactModel entries in rows inflated from item_friend. Each bound row gets a new
 * ItemFriendViewModel built from the stored context, the row's binding and its contact. setData
 * must supply the list and context before rows bind; it does not notify the adapter itself.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.ContactModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemFriendViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemFriendBinding;

import java.util.ArrayList;
import java.util.List;

public class ListFriendsAdapter extends RecyclerView.Adapter<ListFriendsAdapter.ViewHolderListFriendsAdapter> {

    /**
     * Empty until setData, so the adapter reports zero rows; a null list from setData also reports
     * zero.
     */
    private List<ContactModel> contactModels = new ArrayList<>();
    Context context;

    @NonNull
    @Override
    public ViewHolderListFriendsAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFriendBinding itemFriendBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_friend,
                parent,
                false);

        return new ViewHolderListFriendsAdapter(itemFriendBinding);

    }

    public void setData(List<ContactModel> models, Context context) {
        this.contactModels = models;
        // The context is kept and passed to each row view model built in onBindViewHolder.
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderListFriendsAdapter holder, int position) {
        // Positions past the end and null contacts are skipped, and the recycled row keeps its
        // earlier view model.
        if (position < contactModels.size() && contactModels.get(position) != null){
            ContactModel contactModel = contactModels.get(position);
            // A new view model is built on every bind, including when a recycled row is bound
            // again.
            ItemFriendViewModel itemFriendViewModel = new ItemFriendViewModel(context, holder.itemFriendBinding, contactModel);
            holder.itemFriendBinding.setViewmodel(itemFriendViewModel);
        }
    }

    @Override
    public int getItemCount() {
        if (contactModels != null){
            return contactModels.size();
        }
        return 0;
    }

    class ViewHolderListFriendsAdapter extends RecyclerView.ViewHolder{
        private ItemFriendBinding itemFriendBinding;

        public ViewHolderListFriendsAdapter(ItemFriendBinding itemFriendBinding) {
            // The binding's itemContact view is used as the row root.
            super(itemFriendBinding.itemContact);
            this.itemFriendBinding = itemFriendBinding;
        }
    }
}
