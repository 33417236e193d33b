/*
 * Binds each home tool tile from the shared list that Utils.getListHomeTienIch() returns, and
 * reads that list again in getItemCount and in every bind instead of keeping a copy. A tile shows
 * its title and icon, plus a badge while its click count is above zero. A tap passes the tile's
 * model to the delegate set through setDelegate; with no delegate, taps do nothing.
 */
package com.norrolin.lichviet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * The home page's row of tool tiles. It shows Utils.getListHomeTienIch(), which the owner rebuilds
 * before notifyDataSetChanged; a tap goes to the delegate.
 */
public class KhamPhaHomeRecyclerViewAdapter extends RecyclerView.Adapter<KhamPhaHomeRecyclerViewAdapter.ViewHolder> {

    private KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate;

    public void setDelegate(KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate) {
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_khampha_newhome, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Both this line and getItemCount read the shared list at call time, so the list must keep
        // the same size between a notify and the binds that follow it.
        final ItemKhamPhaModel model = Utils.getListHomeTienIch().get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.imgIcon.setImageResource(model.getIdImage());
        // The badge is set both ways because rows are recycled; otherwise a reused view would keep
        // the badge of its former tile.
        holder.tvNew.setVisibility(model.getNumberClick() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onHomeKhamPhaClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Utils.getListHomeTienIch().size();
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
