/*
 * Shows solar-term entries, each with an image, a time, a name and a description, from a list
 * given at construction. The list is never replaced by this class. A null list gives zero rows.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.TietKhiObject;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class TietKhiAdapter extends RecyclerView.Adapter<TietKhiAdapter.ViewHolder> {
    Context context;
    ArrayList<TietKhiObject> arrayTietKhi;

    public TietKhiAdapter(Context context, ArrayList<TietKhiObject> arrayTietKhi) {
        this.context = context;
        this.arrayTietKhi = arrayTietKhi;
    }

    @Override
    public TietKhiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tiet_khi, parent, false);
        return new TietKhiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TietKhiAdapter.ViewHolder holder, int position) {
        // Out-of-range positions and null entries are skipped, leaving the holder's previous
        // content in place.
        if (position < arrayTietKhi.size()) {
            TietKhiObject tietKhiObject = arrayTietKhi.get(position);
            if (tietKhiObject != null) {
                // Empty fields are cleared, so no text from a previously bound entry remains.
                if (!TextUtils.isEmpty(tietKhiObject.getName())) {
                    holder.tvTietkhiName.setText(tietKhiObject.getName());
                } else {
                    holder.tvTietkhiName.setText("");
                }
                if (!TextUtils.isEmpty(tietKhiObject.getDescription())) {
                    holder.tvTietkhiDesciption.setText(tietKhiObject.getDescription());
                } else {
                    holder.tvTietkhiDesciption.setText("");
                }
                if (!TextUtils.isEmpty(tietKhiObject.getTime())) {
                    holder.tvTietkhiTime.setText(tietKhiObject.getTime());
                } else {
                    holder.tvTietkhiTime.setText("");
                }
                // getImgResource is used as a background drawable id, not as the image content.
                holder.imgView.setBackgroundResource(tietKhiObject.getImgResource());
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        if (arrayTietKhi != null)
            return arrayTietKhi.size();
        else
            return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView tvTietkhiTime, tvTietkhiName, tvTietkhiDesciption;

        public ViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img_tietkhi);
            tvTietkhiTime = itemView.findViewById(R.id.tv_tiet_khi_time);
            tvTietkhiName = itemView.findViewById(R.id.tv_tiet_khi_name);
            tvTietkhiDesciption = itemView.findViewById(R.id.tv_tiet_khi_descritpion);
        }
    }
}
