/*
 * Holds the picture, title and description views of one prayer list row, looked up once when the
 * row is created so later binding does not search the layout again.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;

/**
 * Row of a prayer list: picture, title and a short description.
 */
class VanKhanViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView title;
    TextView description;

    VanKhanViewHolder(View itemView, Context context) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_icon);
        title = itemView.findViewById(R.id.tv_title);
        description = itemView.findViewById(R.id.tv_description);
    }
}
