/*
 * Shows a list of drawable resource IDs as full-width rounded images in a RecyclerView. setData
 * supplies the ID list. Each ViewHolder resizes its image to the screen width minus 20 dp at a
 * fixed aspect ratio, and binding then sets the drawable.
 */
package com.norrolin.lichviet.inapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterUpgradePro extends RecyclerView.Adapter<AdapterUpgradePro.ViewHolder> {

    private ArrayList<Integer> integerArrayList;
    Context context;
    Activity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_upgrade_image, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows with no image view are skipped. The list is read without a null check because
        // getItemCount stays zero until setData supplies it.
        if (position >= integerArrayList.size()) return;
        if (holder == null || holder.image == null) return;

        if (position < integerArrayList.size()) {
            holder.image.setImageResource(integerArrayList.get(position));
        }
    }

    public void setData(ArrayList<Integer> integerArrayList, Activity activity) {
        this.integerArrayList = integerArrayList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (integerArrayList != null) {
            return integerArrayList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_image);
            // The cast holds only when the image is the item layout's root, whose params come from
            // the RecyclerView. The outer context used here is the one that onCreateViewHolder set
            // just before building the holder. The height keeps a 1182:699 ratio, so a 1060 px
            // width gives 1060 * 699 / 1182 = 626 px after integer division.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) image.getLayoutParams();
            params.width = Global.screenWidth - Utils.convertDpToPixel(20.0F, context);
            params.height = params.width * 699 / 1182;
            image.setLayoutParams(params);
        }
    }
}
