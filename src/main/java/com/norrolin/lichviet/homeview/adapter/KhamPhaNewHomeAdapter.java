/*
 * Shows shortcut items, each with a title, an icon and a new badge, from a list built by
 * Utils.getListTetHomeTienIch when the adapter is created. A tap first notifies the
 * OnHomeKhamPhaClick delegate, then lowers the item's click counter, which decides whether the
 * badge stays.
 */
package com.norrolin.lichviet.homeview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class KhamPhaNewHomeAdapter extends RecyclerView.Adapter<KhamPhaNewHomeAdapter.ViewHolder> {

    Context context;
    KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate;

    public void setDelegate(KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick delegate) {
        this.delegate = delegate;
    }

    /**
     * Built once at construction and never replaced by this adapter. getItemCount treats a null
     * list as empty.
     */
    ArrayList<ItemKhamPhaModel> listData = Utils.getListTetHomeTienIch();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();//this is how you get a context
        View view = LayoutInflater.from(context).inflate(R.layout.item_khampha_newhome, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemKhamPhaModel model = listData.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.imgIcon.setImageResource(model.getIdImage());

        // The badge is visible while numberClick is above zero.
        if (model.getNumberClick() > 0) {
            holder.tvNew.setVisibility(View.VISIBLE);
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onHomeKhamPhaClick(model);
                }
                // The counter drops by one per tap, and the badge hides only when it reaches 0.
                // Starting from 3, the badge survives two taps and disappears on the third. A
                // counter of 0 or below is left unchanged. The count is stored on the model
                // object, so it lasts as long as listData.
                int numberClick = model.getNumberClick();
                if (numberClick == 1) {
                    model.setNumberClick(0);
                    holder.tvNew.setVisibility(View.GONE);
                } else if (numberClick > 1) {
                    model.setNumberClick(numberClick - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (listData != null) {
            return listData.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View itemView;
        View tvNew;
        ImageView imgIcon;

        /**
         * Views are looked up once per inflated item.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvNew = itemView.findViewById(R.id.tv_new);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }

}
