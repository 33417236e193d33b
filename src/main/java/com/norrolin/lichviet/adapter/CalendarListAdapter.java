/*
 * Lists the calendars of one account, each row a name beside a round dot in the calendar's colour.
 * The account's email is fixed at construction and passed back with every tapped calendar, so the
 * listener learns both the calendar and its account.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.CalendarListModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The writable Google calendars of one account, each with its colour; a tap picks the calendar
 * in which to create an event.
 */
public class CalendarListAdapter extends RecyclerView.Adapter<CalendarListAdapter.ViewHolder> {

    /**
     * Receives the tapped calendar and the email given to the adapter's constructor.
     */
    public interface OnClickCalendarListListener {
        void onClick(CalendarListModel.CalendarModel calendar, String email);
    }

    private final Context context;
    private final ArrayList<CalendarListModel.CalendarModel> list;
    /**
     * The same for every row; only the calendar differs from tap to tap.
     */
    private final String email;
    private final OnClickCalendarListListener listener;

    public CalendarListAdapter(Context context, ArrayList<CalendarListModel.CalendarModel> list, String email, OnClickCalendarListListener listener) {
        this.context = context;
        this.list = list;
        this.email = email;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attach false, so RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CalendarListModel.CalendarModel calendar = list.get(position);
        holder.tvName.setText(calendar.getName());
        // A fresh oval is built on each bind, so a recycled row never keeps another calendar's
        // colour.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // getColor is used as a packed ARGB int, the form GradientDrawable.setColor takes.
        dot.setColor(calendar.getColor());
        holder.viewColor.setBackground(dot);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, rows stay tappable but a tap does nothing.
                if (listener != null) {
                    listener.onClick(calendar, email);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View viewColor;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            viewColor = itemView.findViewById(R.id.view_calendar_color);
            tvName = itemView.findViewById(R.id.tv_calendar_name);
        }
    }
}
