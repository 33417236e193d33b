/*
 * Feeds a RecyclerView an endless-looking strip of image-and-title cards. It reports
 * Integer.MAX_VALUE items and maps each position back onto the real list by modulo, so scrolling
 * wraps through the list again and again. onCreateViewHolder inflates a card and sizes its image,
 * and onBindViewHolder fills it from the wrapped ZodiacModel.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.model.ZodiacModel;
import com.minotro.lichvietnam.R;

import java.util.List;

public class SnapZodiacAdapter extends RecyclerView.Adapter<SnapZodiacAdapter.ItemViewHolder> {

    private Context context;
    private List<ZodiacModel> items;

    public SnapZodiacAdapter(List<ZodiacModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SnapZodiacAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_snap_zodiac, parent, false);
        return new SnapZodiacAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SnapZodiacAdapter.ItemViewHolder holder, int position) {
        // Wraps the huge adapter position into the list: with 12 items, position 25 gives 25 % 12
        // = 1, the second item. The list must not be empty, since a zero size makes the modulo
        // throw ArithmeticException.
        int convertedPos = position % items.size();
        if (convertedPos < items.size()) {
            holder.imageView.setImageResource(items.get(convertedPos).getRessourceId());
            holder.title.setText(items.get(convertedPos).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Makes the strip look endless; the real content repeats through the modulo in
        // onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_imageview);
            // Square image whose sides are each one third of Global.screenWidth.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(Global.screenWidth / 3, Global.screenWidth / 3));
            title = itemView.findViewById(R.id.id_title_zodiac);
            if (Global.tfMedium != null && title != null) {
                title.setTypeface(Global.tfMedium);
            }
        }
    }
}
