/*
 * Shows TuoiXungModel rows in the item_good_hour layout, each with an icon, a can-chi name and a
 * ngũ hành name. swapData installs a fresh copy of the incoming list and refreshes the view.
 * setIcon maps the model's iDiachi index from 0 to 11 onto a drawable. The medium typeface, when
 * present, is applied to both text views as each holder is created.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class TuoiXungHomeAdapter extends RecyclerView.Adapter<TuoiXungHomeAdapter.ViewHolder> {
    Context context;
    ArrayList<TuoiXungModel> arrayModel;

    public TuoiXungHomeAdapter(Context context, ArrayList<TuoiXungModel> arrayModel) {
        this.context = context;
        this.arrayModel = arrayModel;
    }

    /**
     * The old list is cleared before being swapped for a fresh copy, so any outside reference to
     * it is emptied as well, unless it is the same list passed in.
     */
    public void swapData(ArrayList<TuoiXungModel> models) {
        if (arrayModel != null && arrayModel != models)
            arrayModel.clear();
        // A new list holds the copy, so later changes to the caller's list do not alter what is
        // shown until the next swap.
        arrayModel = new ArrayList<>();
        arrayModel.addAll(models);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<TuoiXungModel> getArrayModel() {
        return arrayModel;
    }

    /**
     * Replaces the list without notifying the adapter, unlike swapData.
     */
    public void setArrayModel(ArrayList<TuoiXungModel> arrayModel) {
        this.arrayModel = arrayModel;
    }

    @Override
    public TuoiXungHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_hour, parent, false);
        return new TuoiXungHomeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TuoiXungHomeAdapter.ViewHolder holder, int position) {
        TuoiXungModel model = arrayModel.get(position);
        // The icon comes from the index, not from any resource id stored in the model.
        setIcon(model.getiDiachi(), holder.imgConGiap);
        holder.tvCanChi.setText(model.getaNameCanChi());
        holder.tvNguHanh.setText(model.getaNameNguHanh());
    }

    @Override
    public int getItemCount() {
        return arrayModel.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCanChi, tvNguHanh;
        ImageView imgConGiap;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCanChi = itemView.findViewById(R.id.tv_con_giap_name);
            // The view with id tv_hour_range is reused here to show the ngũ hành name.
            tvNguHanh = itemView.findViewById(R.id.tv_hour_range);
            imgConGiap = itemView.findViewById(R.id.img_con_giap);
            // Each view is null-checked because the shared layout may lack one of the ids.
            if (Global.tfMedium != null) {
                if (tvNguHanh != null)
                    tvNguHanh.setTypeface(Global.tfMedium);
                if (tvCanChi != null)
                    tvCanChi.setTypeface(Global.tfMedium);
            }
        }
    }

    /**
     * Indexes 0 to 11 each select one drawable. Any other value sets nothing, so a recycled holder
     * keeps its previous icon.
     */
    private void setIcon(int iDiachi, ImageView imgView) {
        switch (iDiachi) {
            case 0:
                imgView.setImageResource(R.drawable.ty);
                break;
            case 1:
                imgView.setImageResource(R.drawable.suu);
                break;
            case 2:
                imgView.setImageResource(R.drawable.dan);
                break;
            case 3:
                imgView.setImageResource(R.drawable.mao);
                break;
            case 4:
                imgView.setImageResource(R.drawable.thin);
                break;
            case 5:
                imgView.setImageResource(R.drawable.ran);
                break;
            case 6:
                imgView.setImageResource(R.drawable.ngo);
                break;
            case 7:
                imgView.setImageResource(R.drawable.mui);
                break;
            case 8:
                imgView.setImageResource(R.drawable.than);
                break;
            case 9:
                imgView.setImageResource(R.drawable.dau);
                break;
            case 10:
                imgView.setImageResource(R.drawable.tuat);
                break;
            case 11:
                imgView.setImageResource(R.drawable.hoi);
                break;


        }

    }
}
