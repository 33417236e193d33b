/*
 * Shows a list of CHDObject entries as items with an icon, a title and a "start - end" date, and
 * passes the tapped entry to an IItemClickListener. setData stores the caller's list and listener
 * as given, without calling notifyDataSetChanged, so the caller must refresh the RecyclerView
 * itself. The context is captured when a holder is inflated and is later used during binding to
 * convert dp to pixels.
 */
package com.norrolin.lichviet.horoscope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.horoscope.interfaces.IItemClickListener;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ChooseHoroscopeAdapter extends RecyclerView.Adapter<ChooseHoroscopeAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData; setData must not be given null, since
     * getItemCount calls size() on it.
     */
    ArrayList<CHDObject> objectArrayList = new ArrayList<>();
    Context context;
    IItemClickListener iItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_horoscope, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ArrayList<CHDObject> objectArrayList, IItemClickListener iItemClickListener) {
        this.objectArrayList = objectArrayList;
        this.iItemClickListener = iItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Out-of-range positions and null entries skip all binding, including the margin and the
        // click listener.
        if (position < objectArrayList.size() && objectArrayList.get(position) != null) {
            final CHDObject chdObject = objectArrayList.get(position);
            holder.imageView.setImageResource(chdObject.getIconId());
            holder.title.setText(chdObject.getTitle());
            holder.date.setText(chdObject.getStartDate() + " - " + chdObject.getEndDate());


            // Only the last entry gets a 10 dp right margin; for 5 entries that is position 4.
            // Every other position resets the margin to 0, because recycled holders keep the
            // layout params they had before.
            if (position == objectArrayList.size() - 1) {
                RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layout.rightMargin = Utils.convertDpToPixel(10, context);
                holder.itemView.setLayoutParams(layout);
            } else {
                RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layout.rightMargin = 0;
                holder.itemView.setLayoutParams(layout);
            }

            // The listener field is read at click time, so a later setData changes where
            // earlier-bound items report; the entry itself is captured when the item is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(iItemClickListener != null){
                        iItemClickListener.onItemClick(chdObject);
                    }
                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_image);
            title = itemView.findViewById(R.id.id_txt_title_horoscope);
            date = itemView.findViewById(R.id.id_txt_date_horoscope);
        }
    }


}
