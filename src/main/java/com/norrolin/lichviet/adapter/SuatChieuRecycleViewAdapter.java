/*
 * Lists the cinemas showing a film, each row with the cinema name, an optional distance and a
 * nested vertical list built by FilmFormatAdapter. setData supplies the list, the click callback
 * and positionCinemaList. These values, together with the row position, are passed into each
 * nested adapter so a tap deep in the list can be traced back to its cinema. The adapter has no
 * constructor arguments and takes its Context from the parent view.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.interfaces.IFilmCalendar;
import com.norrolin.lichviet.model.DetailFilmShowing;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class SuatChieuRecycleViewAdapter extends RecyclerView.Adapter<SuatChieuRecycleViewAdapter.ViewHolder> {
    Context context;
    private ArrayList<DetailFilmShowing> arrayListDetailFilmShowing;
    private IFilmCalendar iFilmCalendar;
    private int positionCinemaList;
    Typeface typefaceMedium = null;

    @Override
    public SuatChieuRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is captured here and used later in onBindViewHolder for the layout manager
        // and the nested adapter, which relies on creation running before binding.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_recycler_suatchieu,parent,false);

        SuatChieuRecycleViewAdapter.ViewHolder viewHolder = new SuatChieuRecycleViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SuatChieuRecycleViewAdapter.ViewHolder holder, int position) {

        // A null entry is skipped, so a recycled holder keeps whatever it showed before.
        if(arrayListDetailFilmShowing.get(position) != null) {

            // The medium typeface is looked up on every bind on Lollipop and later. On older
            // versions it stays null and the default font is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            }
            DetailFilmShowing detailFilmShowing = arrayListDetailFilmShowing.get(position);
            holder.tvCinemaName.setText(detailFilmShowing.getCinemaModel().getTitle());
            if(typefaceMedium != null)
                holder.tvCinemaName.setTypeface(typefaceMedium);
            // Both visibility branches are set so a recycled row never keeps a stale distance;
            // "2.5" is shown as "2.5 km".
            if(!TextUtils.isEmpty(detailFilmShowing.getDistance()))
            {
                holder.bgrDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(detailFilmShowing.getDistance() + " km");
            }
            else
                holder.bgrDistance.setVisibility(View.GONE);

            // A new layout manager and nested adapter are built on each bind, passing this row's
            // position as the cinema-location index.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            FilmFormatAdapter filmFormatAdapter = new FilmFormatAdapter(context, detailFilmShowing.getTime(),iFilmCalendar,positionCinemaList,position);
            holder.recyclerView.setAdapter(filmFormatAdapter);

        }
    }
    /**
     * Does not notify the adapter, so it must be called before attaching or followed by a notify
     * call.
     */
    public void setData(ArrayList<DetailFilmShowing> arrayListDetailFilmShowing, IFilmCalendar iFilmCalendar, int positionCinemaList){
        this.arrayListDetailFilmShowing = arrayListDetailFilmShowing;
        this.iFilmCalendar = iFilmCalendar;
        this.positionCinemaList = positionCinemaList;
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows instead of failing.
        if (arrayListDetailFilmShowing != null) return arrayListDetailFilmShowing.size();
        else return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCinemaName;
        TextView tvDistance;
        LinearLayout bgrDistance;
        RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            bgrDistance = itemView.findViewById(R.id.id_bgr_distance);
            tvCinemaName = itemView.findViewById(R.id.id_cinema_name);
            tvDistance = itemView.findViewById(R.id.id_distance);
            recyclerView = itemView.findViewById(R.id.id_recycle_film_format);
        }
    }
}
