/*
 * Renders one compact day cell per ItemDayModel for the date chooser, reusing the state and
 * ViewHolder of MonthCalendarAdapter. Binding writes the solar and lunar numbers, then picks a
 * background from today and selected status and a text colour from special-day, lunar-month-start
 * or outside-month status. A tap reports the solar date to the listener and refreshes the previous
 * and new cells. isSelectedDay, checked against the shared ChooseDateTimeDialog.selectedDay,
 * decides which cell looks selected.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class MonthDateChooserAdapter extends MonthCalendarAdapter {

    public MonthDateChooserAdapter(Context mContext, ArrayList<ItemDayModel> itemDayArray) {
        super(mContext, itemDayArray);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemDay = LayoutInflater.from(context).inflate(R.layout.item_day_of_month_compact,
                parent, false);

        ViewHolder viewHolder = new ViewHolder(itemDay);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int currentPosition) {

        final ItemDayModel currentItem = itemDayArray.get(currentPosition);

        final int lunarMonth = currentItem.getLunarMonth();
        final int lunarDate = currentItem.getLunarDate();

        // The first day of a lunar month also shows the month. For example, lunar day 1 of month 8
        // reads "1/8", while day 15 reads just "15".
        if (lunarDate == 1) {
            holder.tvLunarDate.setText(lunarDate + "/" + lunarMonth);
        } else {
            holder.tvLunarDate.setText("" + lunarDate);
        }

        holder.tvSolarDate.setText("" + currentItem.getSolarDate());

        final int currentYear = currentItem.getSolarYear();
        final int currentMonth = currentItem.getSolarMonth();
        final int currentDate = currentItem.getSolarDate();

        final TextView tvSolar = holder.tvSolarDate;
        final TextView tvLunar = holder.tvLunarDate;

        //set the special status
        if (currentItem.getIsCurrentDay() && isSelectedDay(currentItem.getDateTime())) {
            selectedPosition = currentPosition;
            holder.layoutItem.setBackgroundResource(R.drawable.background_today_selected);
        } else if (currentItem.getIsCurrentDay()) {
            holder.layoutItem.setBackgroundResource(R.drawable.background_today_item);
        } else if (isSelectedDay(currentItem.getDateTime())) {
            selectedPosition = currentPosition;
            holder.layoutItem.setBackgroundResource(R.drawable.background_selected_day_item);
        } else {
            holder.layoutItem.setBackgroundColor(ContextCompat.getColor(context,
                    android.R.color.transparent));
        }

        //highlight special days and the first day of a lunar month
        if (currentItem.getISpecialDay() || lunarDate == 1) {
            tvSolar.setTextColor(ContextCompat.getColor(context, R.color.special_txt_color));
            tvLunar.setTextColor(ContextCompat.getColor(context, R.color.special_txt_color));
        } else if (currentItem.isInCurrentMonth() == false) {
            tvSolar.setTextColor(ContextCompat.getColor(context, R.color.different_month_day_color));
            tvLunar.setTextColor(ContextCompat.getColor(context, R.color.different_month_day_color));
        } else {
            tvSolar.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            tvLunar.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }

        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener receives the fixed code 222 with the solar year, month and day
                // captured at bind time.
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(222,
                            currentYear, currentMonth, currentDate);
                }

                // An old position of -1 means no cell was selected yet, so only the tapped cell is
                // refreshed.
                int oldPosition = selectedPosition;
                selectedPosition = currentPosition;
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    protected boolean isSelectedDay(int[] dateInfo) {
        return TimeUtils.isSameDay(dateInfo, ChooseDateTimeDialog.selectedDay);
    }
}
