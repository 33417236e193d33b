/*
 * Holds one row of ListVanKhanTypeAdapter: ButterKnife binds the image and title views by id in
 * the constructor, so both fields are set once the holder exists.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minotro.lichvietnam.R;

class VanKhanTypeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_van_khan)
    ImageView imageView;
    @BindView(R.id.tv_title_van_khan)
    TextView title;

    public VanKhanTypeHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
