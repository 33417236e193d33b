/*
 * Shows ItemKhamPhaModel tiles, each with a title, an icon resource and a "new" mark that stays
 * visible while the tile's click count is above zero. The owner hands over the list and the click
 * delegate in one call. A tap passes the tile's model, not its position, to the delegate.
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
 * The tool tiles at the foot of the day detail: icon, title, a "new" mark while the tile has
 * clicks left; a tap goes to the delegate.
 */
public class KhamPhaDetailDayAdapter extends RecyclerView.Adapter<KhamPhaDetailDayAdapter.ViewHolder> {
    /**
     * Empty until setDelegate, so the adapter shows nothing before then.
     */
    private ArrayList<ItemKhamPhaModel> listData = new ArrayList<>();
    private KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate;

    /**
     * Sets the data and the delegate together without a notify, so the owner refreshes afterwards.
     * The list must be non-null, as getItemCount reads its size.
     */
    public void setDelegate(ArrayList<ItemKhamPhaModel> listData, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate) {
        this.listData = listData;
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_khampha_detail_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemKhamPhaModel model = listData.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.imgIcon.setImageResource(model.getIdImage());
        // A count of 3 shows the mark; 0 or any negative count hides it.
        holder.tvNew.setVisibility(model.getNumberClick() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    // Passes the model captured at bind, so the delegate gets the tile that was
                    // drawn.
                    delegate.onHomeKhamPhaClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        /**
         * Held as a plain View because only its visibility changes.
         */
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
