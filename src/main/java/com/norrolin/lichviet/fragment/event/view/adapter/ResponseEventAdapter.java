/*
 * Shows a list of FriendModel entries in a RecyclerView, one item_response_event row each. setData
 * swaps in the list the caller holds. Each bind builds a fresh ResponseEventViewModel from the
 * row's binding and its FriendModel, and sets it as the binding's viewmodel, so the row's content
 * comes from that view model.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemResponseEventBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner and the invited friends of a shared event, each with their answer.
 */
public class ResponseEventAdapter extends RecyclerView.Adapter<ResponseEventAdapter.ViewHolderResponseEventAdapter> {
    private List<FriendModel> friendModels = new ArrayList<>();

    public void setData(List<FriendModel> models, Context context) {
        // Keeps the caller's list object itself, so later changes to it show up at the next bind;
        // a null list is allowed and counts as empty.
        this.friendModels = models;
    }

    @NonNull
    @Override
    public ViewHolderResponseEventAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemResponseEventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_response_event, parent, false);
        return new ViewHolderResponseEventAdapter(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderResponseEventAdapter holder, int position) {
        holder.binding.setViewmodel(new ResponseEventViewModel(holder.binding, friendModels.get(position)));
    }

    @Override
    public int getItemCount() {
        // This null guard is what lets setData accept null without a crash here.
        return friendModels != null ? friendModels.size() : 0;
    }

    class ViewHolderResponseEventAdapter extends RecyclerView.ViewHolder {
        private final ItemResponseEventBinding binding;

        ViewHolderResponseEventAdapter(ItemResponseEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
