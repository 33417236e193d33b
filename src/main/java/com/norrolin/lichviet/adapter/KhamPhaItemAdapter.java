/*
 * Shows a list of Discover items that the owner supplies, each with a title, an icon and a badge
 * while its click count is above zero. The adapter never changes the list or the counts. A tap
 * sends the row's current position and the type given at construction, so one listener can tell
 * several grids apart.
 */
package com.norrolin.lichviet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * A grid of Discover items from a list the owner keeps (and refreshes with notifyDataSetChanged);
 * a tap reports the position and the grid's type.
 */
public class KhamPhaItemAdapter extends RecyclerView.Adapter<KhamPhaItemAdapter.ViewHolder> {

    public interface OnItemClick {
        void onItemClick(int pos, int type);
    }

    private final ArrayList<ItemKhamPhaModel> listData;
    private final OnItemClick onItemClick;
    private final int type;

    public KhamPhaItemAdapter(ArrayList<ItemKhamPhaModel> listData, OnItemClick onItemClick, int type) {
        this.listData = listData;
        this.onItemClick = onItemClick;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_khampha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ItemKhamPhaModel model = listData.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.imgIcon.setImageResource(model.getIdImage());
        holder.tvNew.setVisibility(model.getNumberClick() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so the reported
                // index follows inserts and removals made after binding. getAdapterPosition
                // returns NO_POSITION (-1) while the row is being removed or is not yet laid out,
                // and such taps are dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClick != null && pos != RecyclerView.NO_POSITION) {
                    onItemClick.onItemClick(pos, type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return listData != null ? listData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View tvNew;
        ImageView imgIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNew = itemView.findViewById(R.id.tv_new);
            imgIcon = itemView.findViewById(R.id.img_icon);
        }
    }
}
