/*
 * Builds its own list once, in the constructor: two fixed tiles whose badge counts come from
 * MainActivity.itemKhamPhaClick, then every tool of Utils.getListTuViBoiToan() except id 28.
 * Binding shows the title, the icon and a badge while the count is above zero. A tap first hands
 * the model to the delegate, then counts the badge down on the model itself, so later binds of
 * that row see the lowered number.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The Discover tab's "Tử vi bói toán" grid: the fortune-telling hub, good days, then the tools of
 * Utils.getListTuViBoiToan() that the Discover click handler opens. A tap goes to the delegate.
 */
public class KhamPhaRecyclerViewAdapter extends RecyclerView.Adapter<KhamPhaRecyclerViewAdapter.ViewHolder> {

    public interface OnHomeKhamPhaClick {
        void onHomeKhamPhaClick(ItemKhamPhaModel itemKhamPhaModel);
    }

    private final ArrayList<ItemKhamPhaModel> listData = new ArrayList<>();
    private OnHomeKhamPhaClick delegate;

    /**
     * Today in history sits in the culture grid of the Discover tab, so the flag leaves this list
     * as it is.
     */
    public KhamPhaRecyclerViewAdapter(boolean isAddTodayInHistory) {
        // When no shared click tally exists yet, a fresh NumberItemKhamPhaClick supplies the
        // counts, so the two fixed tiles still get values from its defaults.
        NumberItemKhamPhaClick c = MainActivity.itemKhamPhaClick != null ? MainActivity.itemKhamPhaClick : new NumberItemKhamPhaClick();
        // Ids 0 and 21 are what the delegate receives for these two fixed tiles.
        listData.add(new ItemKhamPhaModel(0, R.drawable.i_tuvi, "Tử vi\nbói toán", c.getTuViClick()));
        listData.add(new ItemKhamPhaModel(21, R.drawable.i_xemngaytot, "Xem\nngày tốt", c.getNgayTotClick()));
        for (ItemKhamPhaModel item : Utils.getListTuViBoiToan()) {
            // Tử vi hằng ngày opens from the horoscope tab and the day detail only.
            if (item.getIdItem() != 28) {
                listData.add(item);
            }
        }
    }

    public void setDelegate(OnHomeKhamPhaClick delegate) {
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_khampha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The model is captured here, so the click acts on the item this row showed when it was
        // bound.
        final ItemKhamPhaModel model = listData.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.imgIcon.setImageResource(model.getIdImage());
        holder.tvNew.setVisibility(model.getNumberClick() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate runs before the countdown, so it sees the count as it was shown.
                if (delegate != null) {
                    delegate.onHomeKhamPhaClick(model);
                }
                // Worked case: a count of 3 becomes 2 and the badge stays. A count of 1 becomes 0
                // and the badge is hidden on this holder at once, without a notify. A count of 0
                // is left alone.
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
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View tvNew;
        ImageView imgIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNew = itemView.findViewById(R.id.tv_new);
            imgIcon = itemView.findViewById(R.id.img_icon);
        }
    }
}
