/*
 * Shows conflicting ages, each with a zodiac icon and its can and chi names on two lines. The list
 * is set at construction or through setArrayModel and read directly by bind and count.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.TuoiXung;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class TuoiXungAdapter extends RecyclerView.Adapter<TuoiXungAdapter.ViewHolder> {
    Context context;
    ArrayList<TuoiXung> arrayModel;

    public TuoiXungAdapter(Context context, ArrayList<TuoiXung> arrayModel) {
        this.context = context;
        this.arrayModel = arrayModel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<TuoiXung> getArrayModel() {
        return arrayModel;
    }

    /**
     * Replaces the list without notifying the adapter; the caller must refresh the view.
     */
    public void setArrayModel(ArrayList<TuoiXung> arrayModel) {
        this.arrayModel = arrayModel;
    }

    @Override
    public TuoiXungAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuoi_xung, parent, false);
        return new TuoiXungAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TuoiXungAdapter.ViewHolder holder, int position) {
        TuoiXung model = arrayModel.get(position);
        holder.imgConGiap.setImageResource(model.getIconConGiap());
        // The can name goes on the first line and the chi name on the second.
        holder.tvConGiap.setText(model.getCan() + "\n" + model.getChi());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return arrayModel.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvConGiap;
        ImageView imgConGiap;
        public ViewHolder(View itemView) {
            super(itemView);
            tvConGiap = itemView.findViewById(R.id.tv_con_giap_name);
            imgConGiap = itemView.findViewById(R.id.img_con_giap);
        }
    }
}
