/*
 * Holds the day models of one month page and the index of the selected cell, where -1 means none.
 * Each bind picks the cell's background in this order: selected, then today, then none. It also
 * greys days outside the month. A tap reports the date to the listener, moves the selection to
 * that cell and redraws the old and new cells. setSelectedPosition only stores the index and
 * leaves redrawing to the caller.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The 42 day cells of one month page: solar and lunar day, today and the selected day marked; a
 * tap selects the cell and reports its date.
 */
public class MonthCalendarAdapter extends RecyclerView.Adapter<MonthCalendarAdapter.ViewHolder> {
    protected Context context;
    protected ArrayList<ItemDayModel> itemDayArray;
    protected int selectedPosition = -1;
    protected OnDateSelectedListener onDateSelectedListener;

    public MonthCalendarAdapter(Context mContext, ArrayList<ItemDayModel> itemDayArray) {
        this.context = mContext;
        this.itemDayArray = itemDayArray;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The cell of a {year, month, day} date, or -1 when the page does not show it.
     */
    public int getPositionInView(int[] date) {
        // A linear scan that returns the first cell whose date matches by TimeUtils.isSameDay.
        for (int i = 0; i < itemDayArray.size(); i++) {
            if (TimeUtils.isSameDay(itemDayArray.get(i).getDateTime(), date)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day_of_month, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ItemDayModel item = itemDayArray.get(position);
        // Concatenated with "" so that setText gets text; an int argument would be taken as a
        // string resource id.
        holder.tvSolarDate.setText("" + item.getSolarDate());
        holder.tvLunarDate.setText("" + item.getLunarDate());
        // Every branch sets a background because cells are recycled; otherwise a reused view would
        // keep its old mark.
        if (isSelectedDay(item.getDateTime())) {
            holder.layoutItem.setBackgroundResource(R.drawable.background_selected_day_item);
        } else if (item.getIsCurrentDay()) {
            holder.layoutItem.setBackgroundResource(R.drawable.background_today_item);
        } else {
            holder.layoutItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        int color = item.isInCurrentMonth() ? android.R.color.black : R.color.different_month_day_color;
        holder.tvSolarDate.setTextColor(ContextCompat.getColor(context, color));
        holder.tvLunarDate.setTextColor(ContextCompat.getColor(context, color));
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelectedListener != null) {
                    // The listener hears of the tap before the selection changes; 222 is passed
                    // through as its which argument.
                    onDateSelectedListener.onDateSelected(222, item.getSolarYear(), item.getSolarMonth(), item.getSolarDate());
                }
                // Example: with cell 5 selected, a tap on cell 12 makes the selection 12 and
                // redraws cells 5 and 12. With no previous selection, only the tapped cell is
                // redrawn. Tapping the selected cell again redraws it and it stays selected.
                int oldPosition = selectedPosition;
                selectedPosition = position;
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(position);
            }
        });
    }

    protected boolean isSelectedDay(int[] dateInfo) {
        // Example: when cell 12 is bound while 12 is selected, the scan finds 12 and the cell is
        // marked. With -1 stored, no cell is marked.
        return selectedPosition != -1 && selectedPosition == getPositionInView(dateInfo);
    }

    @Override
    public int getItemCount() {
        return itemDayArray.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutItem;
        TextView tvSolarDate;
        TextView tvLunarDate;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView;
            tvSolarDate = itemView.findViewById(R.id.tv_solar_date);
            tvLunarDate = itemView.findViewById(R.id.tv_lunar_date);
        }
    }
}
