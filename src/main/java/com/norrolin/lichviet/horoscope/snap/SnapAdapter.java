/*
 * Adapter that shows the icon of each CHDObject in a list that never runs out. It reports
 * Integer.MAX_VALUE items and maps each adapter position back onto the real list with a modulo, so
 * the icons repeat in order. Each cell's image is a square sized from Global.screenWidth.
 */
package com.norrolin.lichviet.horoscope.snap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CHDObject;
import com.minotro.lichvietnam.R;

import java.util.List;

public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.ItemViewHolder> {
    private List<CHDObject> items;
    private Context context;

    public SnapAdapter(List<CHDObject> itemLists) {
        this.items = itemLists;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        protected ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_imageview);
            // Each image is square and a third of the screen wide, e.g. 360 x 360 px on a 1080 px
            // screen.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Global.screenWidth / 3, Global.screenWidth / 3);
            imageView.setLayoutParams(param);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_snap_recyclerview, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Wraps the unbounded position onto the list, e.g. position 7 with 3 items shows item 1.
        int index = position % items.size();
        if (index < items.size()) {
            holder.imageView.setImageResource(items.get(index).getIconId());
        }
    }

    @Override
    public int getItemCount() {
        // Makes the list practically endless, and onBindViewHolder wraps each position back into
        // the real items.
        return Integer.MAX_VALUE;
    }

}
