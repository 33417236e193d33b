/*
 * Lists the formats of one film's showings. Each row shows a format name above a nested grid of
 * start times run by TimeFilmAdapter. Every inner adapter receives the IFilmCalendar callback and
 * the cinema and location indexes given to the constructor, together with the row's own index. The
 * number of grid columns is set once, from the screen density, when the adapter is built.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norrolin.lichviet.interfaces.IFilmCalendar;
import com.norrolin.lichviet.model.FilmFormat;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class FilmFormatAdapter extends RecyclerView.Adapter<FilmFormatAdapter.ViewHolder> {
    Context context;
    private ArrayList<FilmFormat> filmFormatArrayList;
    private IFilmCalendar iFilmCalendar;
    private int positionCinemaList;
    private int positionLocationCinemaList;
    /**
     * Grid columns: 3, raised to 4 in the constructor when the screen density is at least
     * DENSITY_XXHIGH (480 dpi).
     */
    private int columnNumber = 3;

    public FilmFormatAdapter(Context context, ArrayList<FilmFormat> filmFormatArrayList, IFilmCalendar iFilmCalendar, int positionCinemaList, int positionLocationCinemaList) {
        this.context = context;
        this.filmFormatArrayList = filmFormatArrayList;
        this.iFilmCalendar = iFilmCalendar;
        this.positionCinemaList = positionCinemaList;
        this.positionLocationCinemaList = positionLocationCinemaList;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        if (densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
            columnNumber = 4;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The assignment inside the call replaces the context from the constructor with the
        // parent's context.
        View view = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.item_format_film, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvFormatName.setText(filmFormatArrayList.get(position).getName());
        // Every bind builds a new layout manager and a new inner adapter, so a recycled row never
        // keeps the times of the row it showed before.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(columnNumber, StaggeredGridLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(gridLayoutManager);

        TimeFilmAdapter timeFilmAdapter = new TimeFilmAdapter();
        // The last argument is this row's index in the format list.
        timeFilmAdapter.setData(filmFormatArrayList.get(position).getStartTime(), iFilmCalendar,positionCinemaList, positionLocationCinemaList, position);
        holder.recyclerView.setAdapter(timeFilmAdapter);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor does not replace a null list with an
        // empty one.
        return filmFormatArrayList.size();
    }

    public void setData() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvFormatName;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvFormatName = itemView.findViewById(R.id.id_format_name);
            recyclerView = itemView.findViewById(R.id.id_recycle_time);
        }
    }

}
