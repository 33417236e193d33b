/*
 * Shows a selectable list of cinemas. Each row draws its chain's logo and title from a map keyed
 * by the cinema location's owner id, and a tick that reflects the cinema's check flag. setData
 * supplies the cinema list and the chain map, and setDelegate supplies the listener; both must be
 * set before rows are bound or clicked. A click never changes the flag here: it reports the
 * position and the wanted new state to the delegate, which is expected to update the model and
 * refresh the list.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.interfaces.ICinemaSelect;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.CinemaModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CinemaSelectAdapter extends RecyclerView.Adapter<CinemaSelectAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created.
     */
    Context context;
    private ICinemaSelect iCinemaSelect;
    private ArrayList<CinemaModel> cinemaModelArrayList;
    private HashMap<String, CinemaChainsModel> listCinemaChains;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View mView = LayoutInflater.from(context).inflate(R.layout.item_cinema_select, parent, false);
        return new ViewHolder(mView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgCinema;
        TextView tvCinema;
        ImageView iconCheck;
        /**
         * Same view as the base class itemView, kept so onBindViewHolder can attach and clear the
         * row's click listener.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgCinema = itemView.findViewById(R.id.id_icon_cinema);
            tvCinema = itemView.findViewById(R.id.id_txt_cinema);
            iconCheck = itemView.findViewById(R.id.id_check_cinema);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception during binding is printed and swallowed, which leaves the row with
        // whatever views were already set before it failed.
        try {
            LocationCinemaModel locationCinemaModel = cinemaModelArrayList.get(position).getLocationCinemaModel();
            // A cinema without a location model gets an empty image and text, its own tick and no
            // click listener.
            if (locationCinemaModel != null) {
                String idChains = locationCinemaModel.getOwnerId();
                // The chain is looked up by owner id. An unknown id clears the image and title.
                if (listCinemaChains != null && listCinemaChains.get(idChains) != null) {
                    CinemaChainsModel cinemaChainsModel = listCinemaChains.get(idChains);
                    ImageLoader.getInstance().displayImage(cinemaChainsModel.getImage(), holder.imgCinema);
                    holder.tvCinema.setText(cinemaChainsModel.getTitle());
                } else {
                    // Cancelling the pending load first stops an image still loading for a
                    // recycled row from landing after the view has been cleared.
                    ImageLoader.getInstance().cancelDisplayTask(holder.imgCinema);
                    holder.imgCinema.setImageDrawable(null);
                    holder.tvCinema.setText("");
                }

                if (cinemaModelArrayList.get(position).isCheck())
                    holder.iconCheck.setImageResource(R.drawable.btn_tick_focus);
                else
                    holder.iconCheck.setImageResource(R.drawable.i_tick);


                // The listener reads the flag at click time and asks for its opposite: a true flag
                // requests false, anything else requests true. The position used is the one
                // captured when the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (cinemaModelArrayList.get(position).isCheck()) {
                            iCinemaSelect.updateData(position, false);

                        } else
                            iCinemaSelect.updateData(position, true);
                    }
                });
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.imgCinema);
                holder.imgCinema.setImageDrawable(null);
                holder.tvCinema.setText("");
                if (cinemaModelArrayList.get(position).isCheck())
                    holder.iconCheck.setImageResource(R.drawable.btn_tick_focus);
                else
                    holder.iconCheck.setImageResource(R.drawable.i_tick);
                // Recycled views keep the listener from their last binding, so it is cleared
                // explicitly for rows without a location.
                holder.itemView.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setDelegate(ICinemaSelect iCinemaSelect) {
        this.iCinemaSelect = iCinemaSelect;
    }

    /**
     * Keeps both references as given and does not notify the adapter, so the caller must call a
     * notify method after replacing the data.
     */
    public void setData(ArrayList<CinemaModel> listCinemas, HashMap<String, CinemaChainsModel> listCinemaChains) {
        this.cinemaModelArrayList = listCinemas;
        this.listCinemaChains = listCinemaChains;

    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setData has to run before the RecyclerView asks for the
        // count.
        return cinemaModelArrayList.size();
    }
}
