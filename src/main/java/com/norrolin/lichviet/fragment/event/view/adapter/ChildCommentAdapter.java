/*
 * Shows reply comments as RecyclerView rows inflated from item_child_comment, and each bound row
 * gets a new ItemChildCommentViewModel built from its binding and CommentModel. setData supplies
 * the list, the context and the parent comment's ItemCommentViewModel. The adapter keeps the
 * caller's list rather than a copy, so changes to it appear only once the caller notifies the
 * adapter. A click on any row goes to the parent comment's view model, which opens its reply
 * dialog.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemChildCommentViewModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemCommentViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemChildCommentBinding;

import java.util.ArrayList;
import java.util.List;

public class ChildCommentAdapter extends RecyclerView.Adapter<ChildCommentAdapter.ViewHolderChildCommentAdapter> {

    /**
     * Starts as an empty list so the adapter can be attached before setData runs; setData may
     * replace it with null, and getItemCount then reports 0.
     */
    private List<CommentModel> commentModels = new ArrayList<>();
    Context context;
    /**
     * The comment that owns these replies; it is used only by row clicks, which do nothing while
     * it is null.
     */
    private ItemCommentViewModel itemCommentViewModel;

    @NonNull
    @Override
    public ViewHolderChildCommentAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildCommentBinding itemChildCommentBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_child_comment,
                parent,
                false);
        return new ViewHolderChildCommentAdapter(itemChildCommentBinding);
    }

    public void setData(List<CommentModel> models, Context context, ItemCommentViewModel itemCommentViewModel) {
        this.commentModels = models;
        this.context = context;
        this.itemCommentViewModel = itemCommentViewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderChildCommentAdapter holder, int position) {
        // Null entries and out-of-range positions are skipped, so that row keeps whatever view
        // model it was last given.
        if (position < commentModels.size() && commentModels.get(position) != null){
            CommentModel commentModel = commentModels.get(position);
            ItemChildCommentViewModel itemChildCommentViewModel = new ItemChildCommentViewModel(holder.itemChildCommentBinding, commentModel);
            holder.itemChildCommentBinding.setViewmodel(itemChildCommentViewModel);
        }
        // The listener is attached even when the check above skipped binding, so a click on any
        // row opens the same parent reply dialog.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCommentViewModel != null){
                    itemCommentViewModel.showReplayCommentDialog();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (commentModels != null){
            return commentModels.size();
        }
        return 0;
    }

    class ViewHolderChildCommentAdapter extends RecyclerView.ViewHolder{

        private ItemChildCommentBinding itemChildCommentBinding;

        public ViewHolderChildCommentAdapter(ItemChildCommentBinding itemChildCommentBinding) {
            // The binding's itemChildComment view becomes the row's itemView, which is the view
            // the click listener in onBindViewHolder is set on.
            super(itemChildCommentBinding.itemChildComment);
            this.itemChildCommentBinding = itemChildCommentBinding;
        }
    }
}
