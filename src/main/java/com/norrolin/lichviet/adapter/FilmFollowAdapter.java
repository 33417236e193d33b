/*
 * Shows followed films as thumbnail cells plus one trailing cell for adding a film, so the adapter
 * always has one item more than the list, and the cell at index size is the add button. Clicks are
 * ignored until setEnableOnClick(true). A click on a film records it through setPosition, rebinds
 * the old and new cells to move the highlight, and then notifies the IFilmFollowMenu delegate.
 * Each bind picks the border and the triangle marker from currentPosition and oldPosition.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.interfaces.IFilmFollowMenu;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class FilmFollowAdapter extends RecyclerView.Adapter<FilmFollowAdapter.ViewHolder> {
    Context context;
    ArrayList<FilmModel> arrayListFilmFollow;
    /**
     * The previously selected index; it is 0 until the first setPosition, so cell 0 takes the
     * old-selection branch until then.
     */
    int oldPosition;
    /**
     * -1 means nothing is selected, since no cell index can match it.
     */
    int currentPosition = -1;
    boolean enableOnClick = false;
    IFilmFollowMenu iFilmFollowMenu;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_film, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Index size is the add cell; a null list gives a size of 0, so only the add cell exists.
        int size = arrayListFilmFollow != null ? arrayListFilmFollow.size() : 0;
        if (position != size) {
            // A null entry gets neither an image nor a click listener.
            if (arrayListFilmFollow.get(position) != null) {
                String strUrl = arrayListFilmFollow.get(position).getThumb();
                // A thumb that does not contain "http" is treated as a path and gets the thumbnail
                // base address in front; an empty thumb shows the placeholder image.
                if (!TextUtils.isEmpty(strUrl) && !strUrl.contains("http")) {
                    strUrl = "http://cdn.calendar-app.example/thumb/200" + strUrl;
                }
                if (TextUtils.isEmpty(strUrl)) {
                    holder.imageView.setImageResource(R.drawable.lichchieuphim_bgr_thumb);
                } else {
                    ImageLoader.getInstance().displayImage(strUrl, holder.imageView, Utils.optionsFilm);
                }

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (enableOnClick) {
                            // Order matters here: setPosition first moves the current selection
                            // into oldPosition, so both notifyItemChanged calls repaint the right
                            // cells. Selecting 2 while 4 is selected rebinds 4 without the marker
                            // and 2 with it.
                            setPosition(position);
                            notifyItemChanged(oldPosition);
                            notifyItemChanged(currentPosition);
                            if (iFilmFollowMenu != null)
                                iFilmFollowMenu.onClickItemMenu(position);
                        }

                    }
                });
            }
        } else {
            holder.imageView.setImageResource(R.drawable.circle_followfilms_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (enableOnClick){
                        if (iFilmFollowMenu != null)
                            iFilmFollowMenu.onClickAddFilmFollow();
                    }

                }
            });
        }

        // The selected cell gets the highlight colour and the triangle. Other cells get a white
        // border and a hidden triangle, except the add cell, which gets the unselected border
        // width.
        if (position == currentPosition) {
            holder.imageView.setBorderWidth(R.dimen.boder_film_follow_selected);
            holder.imageView.setBorderColor(ContextCompat.getColor(context, R.color.color_enable_tab_film));
            holder.imgTriangle.setVisibility(View.VISIBLE);
        } else {
            if (position == oldPosition) {
                holder.imageView.setBorderColor(ContextCompat.getColor(context, androidx.media2.widget.R.color.white));
                holder.imageView.setBorderWidth(R.dimen.boder_film_follow_selected);
                holder.imgTriangle.setVisibility(View.INVISIBLE);
            } else {
                holder.imgTriangle.setVisibility(View.INVISIBLE);
                if (position != size) {
                    holder.imageView.setBorderColor(ContextCompat.getColor(context, androidx.media2.widget.R.color.white));
                    holder.imageView.setBorderWidth(R.dimen.boder_film_follow_selected);
                } else {
                    holder.imageView.setBorderWidth(context.getResources().getDimension(R.dimen.boder_film_follow_unselected));
                }

            }
        }
    }

    /**
     * Controls both film clicks and add clicks; each listener reads this flag when the click
     * happens.
     */
    public void setEnableOnClick(boolean enableOnClick) {
        this.enableOnClick = enableOnClick;
    }

    public void setDelegate(IFilmFollowMenu iFilmFollowMenu) {
        this.iFilmFollowMenu = iFilmFollowMenu;
    }

    /**
     * Only replaces the list reference; nothing here asks the RecyclerView to redraw.
     */
    public void setData(ArrayList<FilmModel> arrayListFilmFollow) {
        this.arrayListFilmFollow = arrayListFilmFollow;
    }

    /**
     * Keeps exactly one step of history: the previous current index becomes oldPosition.
     */
    public void setPosition(int position) {
        this.oldPosition = this.currentPosition;
        this.currentPosition = position;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    @Override
    public int getItemCount() {
        if (arrayListFilmFollow != null) {
            // The extra item is the add cell.
            return arrayListFilmFollow.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imageView;
        ImageView imgTriangle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_thumb_film);
            imgTriangle = itemView.findViewById(R.id.id_triangle);

        }
    }
}
