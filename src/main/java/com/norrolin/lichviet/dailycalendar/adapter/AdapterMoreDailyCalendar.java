/*
 * RecyclerView adapter that shows each menu entry as an icon and a title and, when a row is
 * tapped, sends the entry's id to one method of an OnDailyCalendarMore delegate and then asks an
 * IDismissDialogMore listener to close. The list and both listeners come only from setData. Until
 * it is called, getItemCount reports 0 and no rows appear. setData does not notify the
 * RecyclerView, so it has to run before the adapter is attached.
 */
package com.norrolin.lichviet.dailycalendar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.dailycalendar.delegate.IDismissDialogMore;
import com.norrolin.lichviet.dailycalendar.model.ModelMoreDailyCalendar;
import com.norrolin.lichviet.dailycalendar.view.DailyCalendarMoreDialog;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterMoreDailyCalendar extends RecyclerView.Adapter<AdapterMoreDailyCalendar.ViewHolder> {

    /**
     * Taken from the parent on every onCreateViewHolder call and used only to inflate row layouts.
     */
    private Context context;
    private ArrayList<ModelMoreDailyCalendar> modelMoreDailyCalendars;
    private DailyCalendarMoreDialog.OnDailyCalendarMore onDailyCalendarMore;
    private IDismissDialogMore dismissDialogMore;

    public AdapterMoreDailyCalendar() {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_view_dailycalendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a position at or past the list size leaves the holder as it was.
        if (modelMoreDailyCalendars == null || !(position < modelMoreDailyCalendars.size())) return;

        ModelMoreDailyCalendar moreDailyCalendar = modelMoreDailyCalendars.get(position);

        if (moreDailyCalendar == null) return;

        holder.icon.setBackgroundResource(moreDailyCalendar.getIdIcon());

        // A null or empty title skips setText, so the TextView keeps whatever text it already
        // holds.
        if (!TextUtils.isEmpty(moreDailyCalendar.getTitle())) {
            holder.title.setText(moreDailyCalendar.getTitle());
        }

        // A new listener is set on each bind. It captures this position's model, so a recycled
        // holder acts for its newest item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no delegate the tap does nothing, and the dismiss step below is skipped
                // too.
                if(onDailyCalendarMore == null) return;

                // An id outside 1 to 6 runs no action but still dismisses.
                switch (moreDailyCalendar.getId()) {
                    case DailyCalendarMoreDialog.ID_ADD_EVENT:
                        onDailyCalendarMore.addEvent();
                        break;

                    case DailyCalendarMoreDialog.ID_SHARE:
                        onDailyCalendarMore.share();
                        break;

                    case DailyCalendarMoreDialog.ID_DETAILDAY:
                        onDailyCalendarMore.detail();
                        break;

                    case DailyCalendarMoreDialog.ID_SHOW_GOOGDDAY:
                        onDailyCalendarMore.showGoodday();
                        break;

                    case DailyCalendarMoreDialog.ID_CHANGE_DAY:
                        onDailyCalendarMore.changeday();
                        break;

                    case DailyCalendarMoreDialog.ID_TODAYINHISTORY:
                        onDailyCalendarMore.showTodayInHistory();
                        break;
                }

                // Runs after the delegate call, so the chosen action starts before the dialog
                // closes.
                if(dismissDialogMore != null) {
                    dismissDialogMore.onDismissDailyCalendarDialog();
                }
            }
        });
    }

    /**
     * Keeps the given list and listeners as they are passed in.
     */
    public void setData(ArrayList<ModelMoreDailyCalendar> moreDailyCalendars, DailyCalendarMoreDialog.OnDailyCalendarMore onDailyCalendarMore, IDismissDialogMore dismissDialogMore) {
        modelMoreDailyCalendars = moreDailyCalendars;
        this.onDailyCalendarMore = onDailyCalendarMore;
        this.dismissDialogMore = dismissDialogMore;
    }

    @Override
    public int getItemCount() {
        if(modelMoreDailyCalendars != null) return modelMoreDailyCalendars.size();
        return 0;
    }

    /**
     * Looks up the icon and title views once per inflated row so that binds can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.id_icon);
            title = view.findViewById(R.id.id_title);
        }
    }
}
