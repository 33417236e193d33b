/*
 * Binds category tiles from a list the owner gives, each with an icon and a title. Titles use the
 * shared medium typeface from Global once it has been loaded. A tap sends the row's adapter
 * position to the listener as the category's id, so the list order decides which id each category
 * gets.
 */
package com.norrolin.lichviet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The event categories of the search screen, in one scrolling row; a tap opens the category's
 * calendar (its position in the list).
 */
public class SearchEventCategoryAdapter extends RecyclerView.Adapter<SearchEventCategoryAdapter.ViewHolder> {

    public interface OnItemCategoryEventClick {
        void onItemCategoryEventClick(int typeID);
    }

    private final ArrayList<ItemKhamPhaModel> listItem;
    private final OnItemCategoryEventClick listener;

    public SearchEventCategoryAdapter(ArrayList<ItemKhamPhaModel> listItem, OnItemCategoryEventClick listener) {
        this.listItem = listItem;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_event_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ItemKhamPhaModel item = listItem.get(position);
        holder.imgIcon.setImageResource(item.getIdImage());
        holder.tvTitle.setText(item.getTitle());
        // When the typeface is null, the title keeps the typeface it already has, from the layout
        // or an earlier bind.
        if (Global.tfMedium != null) {
            holder.tvTitle.setTypeface(Global.tfMedium);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so the number follows moves made after
                    // binding; the first tile sends 0.
                    listener.onItemCategoryEventClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_category_icon);
            tvTitle = itemView.findViewById(R.id.tv_category_title);
        }
    }
}
