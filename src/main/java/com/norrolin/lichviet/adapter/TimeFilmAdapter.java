/*
 * Shows the showtimes of one film format at one cinema location as tappable time labels. Each
 * stored string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and its hour and minute are
 * formatted for display. A tap passes the cinema, location and format positions from setData, plus
 * this row's position, to IFilmCalendar and logs an analytics event.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.interfaces.IFilmCalendar;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeFilmAdapter extends RecyclerView.Adapter<TimeFilmAdapter.ViewHolder>{
    Context context;
    private ArrayList<String>  showTimes;
    private IFilmCalendar iFilmCalendar;
    private int positionCinemaList ,positionLocationCinemaList, positionFormatList;

    @Override
    public TimeFilmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is taken from the parent here because there is no constructor; the click
        // handler needs it for logging.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_film,parent,false);
        TimeFilmAdapter.ViewHolder viewHolder = new TimeFilmAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TimeFilmAdapter.ViewHolder holder, final int position) {
        Calendar cal = TimeUtils.convertString2Calendar(showTimes.get(position), "yyyy-MM-dd HH:mm:ss");
        // Only the hour and minute are used; for "… 19:30:00" the call gets minute 30 and hour 19.
        String formattedDate = Utils.getFormatTime(true, cal.get(Calendar.MINUTE), cal.get(Calendar.HOUR_OF_DAY));

        holder.tvTime.setText(formattedDate);
        // The listener is replaced on each bind, so a recycled label reports the position it was
        // last bound to.
        holder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap is still logged but has no other effect.
                if(iFilmCalendar != null){
                    iFilmCalendar.onClickItemSuatChieu(positionCinemaList, positionLocationCinemaList, positionFormatList,position);
                }
                Utils.logEvent(context, "Tapped", "FilmDetail", "Lịch chiếu - Suất chiếu");
            }
        });
    }
    /**
     * Must be called before the adapter is attached, because getItemCount reads showTimes without
     * a null check. Does not notify the adapter.
     */
    public void setData(ArrayList<String>  showTimes, IFilmCalendar iFilmCalendar, int positionCinemaList, int positionLocationCinemaList, int positionFormatList){
        this.showTimes = showTimes;
        this.iFilmCalendar = iFilmCalendar;
        this.positionCinemaList = positionCinemaList;
        this.positionLocationCinemaList = positionLocationCinemaList;
        this.positionFormatList = positionFormatList;
    }
    @Override
    public int getItemCount() {
        return showTimes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.id_time);
        }
    }
}
