/*
 * Shows top-level comments in rows inflated from item_comment. Each bound row gets a new
 * ItemCommentViewModel built from the activity, context, CommentEventViewModel, row binding and
 * comment, plus the name, avatar, phone and email strings stored by setData. Every bind also
 * records that view model in itemCommentViewModels, which getItemCommentViewModels returns to
 * callers. setData does not clear that record, and an entry is added on every bind, so its size
 * counts binds rather than comments.
 */
package com.norrolin.lichviet.fragment.event.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemCommentViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemCommentBinding;

import java.util.ArrayList;
import java.util.List;

public class ParentCommentAdapter extends RecyclerView.Adapter<ParentCommentAdapter.ViewHolderParentCommentAdapter> {
    private List<CommentModel> commentModels = new ArrayList<>();
    /**
     * The row view models receive both this context and the activity below.
     */
    Context context;
    private Activity activity;
    private CommentEventViewModel commentEventViewModel;
    /**
     * name, avatar, phone and email are passed unchanged to every row view model; what they
     * describe is decided by ItemCommentViewModel.
     */
    private String name;
    private String avatar;
    private String phone;
    private String email;
    /**
     * One entry is added on every bind that passes the model check, and setData never clears it.
     */
    private List<ItemCommentViewModel> itemCommentViewModels = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolderParentCommentAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCommentBinding itemCommentBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_comment,
                parent,
                false);

        return new ViewHolderParentCommentAdapter(itemCommentBinding);

    }

    /**
     * Every value is read during onBindViewHolder, so this must be called before rows bind; rows
     * already bound keep the earlier values until they are bound again.
     */
    public void setData(Activity activity, CommentEventViewModel commentEventViewModel1,
                        List<CommentModel> models,
                        Context context,
                        String name,
                        String avatar,
                        String phone,
                        String email) {
        this.activity = activity;
        this.commentEventViewModel = commentEventViewModel1;
        this.commentModels = models;
        this.context = context;
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later additions.
     */
    public List<ItemCommentViewModel> getItemCommentViewModels() {
        return itemCommentViewModels;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderParentCommentAdapter holder, int position) {
        if (position < commentModels.size() && commentModels.get(position) != null){
            CommentModel commentModel = commentModels.get(position);
            ItemCommentViewModel itemCommentViewModel = new ItemCommentViewModel(activity,
                    context,
                    commentEventViewModel,
                    holder.itemCommentBinding,
                    commentModel,
                    name,
                    avatar,
                    phone,
                    email);
            // Example: with 2 recorded view models, binding position 2 appends at index 2. Binding
            // position 1 again when there are 5 inserts at index 1 and shifts the old entries at 1
            // to 4 up to 2 to 5, giving 6 entries.
            if(itemCommentViewModels != null && itemCommentViewModels.size()<=position){
                itemCommentViewModels.add(itemCommentViewModel);
            }else{
                itemCommentViewModels.add(position,itemCommentViewModel);
            }
            holder.itemCommentBinding.setViewmodel(itemCommentViewModel);
        }
    }

    @Override
    public int getItemCount() {
        if (commentModels != null){
            return commentModels.size();
        }
        return 0;
    }

    class ViewHolderParentCommentAdapter extends RecyclerView.ViewHolder{

        private ItemCommentBinding itemCommentBinding;

        public ViewHolderParentCommentAdapter(ItemCommentBinding itemCommentBinding) {
            // The binding's comment view is used as the row root.
            super(itemCommentBinding.comment);
            this.itemCommentBinding = itemCommentBinding;
        }
    }
}
