/*
 * Shows each DayOfWeek as a round label, filled blue with white text when checked and light grey
 * with black text when not. A tap flips the day's check flag directly on the shared model and
 * rebinds just that row. Whoever holds the list reads the chosen days from it afterwards.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.DayOfWeek;
import com.minotro.lichvietnam.databinding.ItemDayOfWeekBinding;

import java.util.List;

/**
 * The seven weekdays of a weekly repeat rule; a tap checks or unchecks a day in the list.
 */
public class DayOfWeekAdapter extends RecyclerView.Adapter<DayOfWeekAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept by reference, and taps change its DayOfWeek objects in place.
     */
    private final List<DayOfWeek> list;

    public DayOfWeekAdapter(Context context, List<DayOfWeek> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDayOfWeekBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DayOfWeek dayOfWeek = list.get(position);
        holder.binding.tvDayOfWeek.setText(dayOfWeek.getName());
        // A new oval is built on each bind so the fill follows the current check state.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(dayOfWeek.isCheck() ? Color.parseColor("#2F80ED") : Color.parseColor("#EEEEEE"));
        holder.binding.tvDayOfWeek.setBackground(circle);
        holder.binding.tvDayOfWeek.setTextColor(dayOfWeek.isCheck() ? Color.WHITE : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped before notifying, so the rebind reads the new state: an
                // unchecked Monday becomes checked and turns blue.
                dayOfWeek.setCheck(!dayOfWeek.isCheck());
                // Uses the holder's position at tap time rather than the bind-time one, so the row
                // now showing this day is the one redrawn.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDayOfWeekBinding binding;

        ViewHolder(ItemDayOfWeekBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
