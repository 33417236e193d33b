/*
 * Binds one linked account's CalendarListModel to RecyclerView rows, one per CalendarModel in its
 * list. Each row shows the name, a dot in the calendar's colour and a switch set from the
 * calendar's selected flag. Turning the switch only reports the new state, the calendar and the
 * account's email to the update listener, which is left to change the flag. A row tap reports the
 * row's position with the whole account model.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.callback.OnUpdateCalendarModelListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.minotro.lichvietnam.databinding.ItemEventMenuBinding;

/**
 * The calendars of one linked Google account in the events drawer: a tap opens the calendar's
 * events, the switch turns its sync on or off.
 */
public class EventGoogleMenuAdapter extends RecyclerView.Adapter<EventGoogleMenuAdapter.ViewHolder> {

    /** position is the calendar's index in model's list. */
    public interface OnItemClickListener {
        /**
         * model is the account given to the constructor, the same one for every row.
         */
        void onItemClick(int position, CalendarListModel model);
    }

    private final Context context;
    private final CalendarListModel model;
    private OnItemClickListener onItemClickListener;
    private OnUpdateCalendarModelListener onUpdateCalendarModelListener;

    public EventGoogleMenuAdapter(Context context, CalendarListModel model) {
        this.context = context;
        this.model = model;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnUpdateCalendarModelListener(OnUpdateCalendarModelListener onUpdateCalendarModelListener) {
        this.onUpdateCalendarModelListener = onUpdateCalendarModelListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemEventMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the account's calendar list, and getItemCount bounds it by that list's
        // size.
        final CalendarListModel.CalendarModel calendar = model.getListCalendar().get(position);
        holder.binding.tvTitle.setText(calendar.getName());
        if (Global.tfMedium != null) {
            holder.binding.tvTitle.setTypeface(Global.tfMedium);
        }
        // A new oval on each bind keeps a recycled row from showing the previous calendar's
        // colour.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(calendar.getColor());
        // Clears any image the recycled view holds, so only the colour dot set as background
        // shows.
        holder.binding.imgResource.setImageDrawable(null);
        holder.binding.imgResource.setBackground(dot);
        holder.binding.imgSelected.setVisibility(View.GONE);
        holder.binding.rightButton.setVisibility(View.VISIBLE);
        // Detached first so that setChecked on a recycled row does not send an update for the
        // calendar it showed before.
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(null);
        holder.binding.switchTurnOnOff.setChecked(calendar.isSelected());
        holder.binding.switchTurnOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The calendar's flag is not written here; the listener gets the new state with
                // the calendar and the email and updates it. The update listener must be set
                // before any switch is turned.
                onUpdateCalendarModelListener.onUpdate(isChecked, calendar, model.getEmail());
            }
        });
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return model.getListCalendar() == null ? 0 : model.getListCalendar().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEventMenuBinding binding;

        ViewHolder(ItemEventMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
