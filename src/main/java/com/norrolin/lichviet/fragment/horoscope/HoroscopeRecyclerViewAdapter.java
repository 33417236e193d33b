/*
 * Shows a list of entries, loaded once from Utils.getListTuViBoiToan in the constructor, as
 * title-and-icon rows with a "new" badge. A click on a row first hands its model to the delegate
 * set through setDelegate. It then lowers that model's click counter and hides the badge when the
 * counter reaches zero. The counter lives on the model objects held in listData, so rebinding a
 * row later shows its current state.
 */
package com.norrolin.lichviet.fragment.horoscope;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class HoroscopeRecyclerViewAdapter extends RecyclerView.Adapter<HoroscopeRecyclerViewAdapter.ViewHolder> {
    ArrayList<ItemKhamPhaModel> listData;
    private OnItemClick onItemClick;
    Context context;

    public void setDelegate(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public HoroscopeRecyclerViewAdapter() {
        listData = Utils.getListTuViBoiToan();
    }

    @NonNull
    @Override
    public HoroscopeRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent and kept on the adapter, so it reflects whichever parent created
        // the latest holder.
        this.context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_recycler_khampha, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoroscopeRecyclerViewAdapter.ViewHolder viewHolder, int i) {
        final ItemKhamPhaModel model = listData.get(i);
        viewHolder.tvTitle.setText(model.getTitle());
        viewHolder.imgIcon.setImageResource(model.getIdImage());
        // The badge shows while the counter is above zero; zero or below hides it.
        viewHolder.tvNew.setVisibility(model.getNumberClick() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The delegate is optional; with none set, the click only updates the counter. It
                // runs before the decrement, so it sees the count from before this click.
                if (onItemClick != null) {
                    onItemClick.onItemClick(model);
                }
                int number = model.getNumberClick();
                // Example: a count of 2 becomes 1 and the badge stays; the next click makes it 0
                // and hides the badge. A count of 0 is left as it is.
                if (number == 1) {
                    model.setNumberClick(0);
                    viewHolder.tvNew.setVisibility(View.GONE);
                } else if (number > 1) {
                    model.setNumberClick(number - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of an exception.
        return listData != null ? listData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tvTitle;
        ImageView imgIcon;
        /**
         * Typed as a plain View because only its visibility is changed.
         */
        View tvNew;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNew = itemView.findViewById(R.id.tv_new);
            imgIcon = itemView.findViewById(R.id.img_icon);
        }
    }

    public interface OnItemClick {
        void onItemClick(ItemKhamPhaModel item);
    }
}
