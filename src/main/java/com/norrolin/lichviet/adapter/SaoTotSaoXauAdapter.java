/*
 * Shows a list of stars split into two sections, each opened by a header row: a green header, then
 * the first numberCatTinh entries, then a red header, then the rest of the list. Positions are
 * shifted by one or two to skip the header rows. Each header shows a "none" message when its
 * section is empty. getItemCount adds the two header rows to the list size.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoObject;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class SaoTotSaoXauAdapter extends RecyclerView.Adapter<SaoTotSaoXauAdapter.ViewHolder> {
    Context context;
    ArrayList<SaoObject> arrayModels = new ArrayList<>();
    /**
     * Number of leading list entries that belong to the first section; the second header sits at
     * position numberCatTinh + 1, so the value must lie between 0 and the list size.
     */
    int numberCatTinh;

    public SaoTotSaoXauAdapter(Context context, ArrayList<SaoObject> arrayModels, int numberCatTinh) {
        this.context = context;
        this.arrayModels = arrayModels;
        this.numberCatTinh = numberCatTinh;
    }

    /**
     * The argument is copied before the field is cleared, so passing the adapter's own list does
     * not wipe it. numberCatTinh is kept, so the split stays at the same index.
     */
    public void swapData(ArrayList<SaoObject> arrayModels) {
        arrayModels = new ArrayList<>(arrayModels);
        if (this.arrayModels != null)
            this.arrayModels.clear();
        this.arrayModels.addAll(arrayModels);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public SaoTotSaoXauAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sao_tot_sao_xau, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SaoTotSaoXauAdapter.ViewHolder holder, int position) {
        if (position == 0) {
            holder.tvTitle.setText("Sao tốt:");
            if (numberCatTinh == 0) {
                holder.description.setText("Không có sao tốt");
            } else {
                holder.description.setText("");
            }
            holder.tvTitle.setTextColor(Color.parseColor("#0AA621"));

        } else if (position == numberCatTinh + 1) {
            holder.tvTitle.setText("Sao xấu:");
            // When every entry falls in the first section, the second header gets the "none"
            // message.
            if (numberCatTinh == arrayModels.size()) {
                holder.description.setText("Không có sao xấu");
            } else {
                holder.description.setText("");
            }
            holder.tvTitle.setTextColor(Color.parseColor("#E33B3B"));
        } else {
            if (position < numberCatTinh + 1) {
                holder.tvTitle.setText(arrayModels.get(position - 1).getTenSao() + ": ");
                holder.description.setText(arrayModels.get(position - 1).getMota());
            } else {
                // Subtracting 2 skips both header rows.
                holder.tvTitle.setText(arrayModels.get(position - 2).getTenSao() + ": ");
                holder.description.setText(arrayModels.get(position - 2).getMota());
            }

            holder.tvTitle.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public int getItemCount() {
        // An empty list still yields 2 rows, so both headers appear with their "none" messages
        // when numberCatTinh is 0.
        if (arrayModels.size() > 0)
            return arrayModels.size() + 2;
        else return 2;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            if (Global.tfMedium != null) {
                tvTitle.setTypeface(Global.tfMedium);
            }
            description = itemView.findViewById(R.id.tv_description);
        }
    }
}
