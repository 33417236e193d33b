/*
 * Binds a list of FilmModel rows to a RecyclerView, one title and one follow icon per film. The
 * owner sets the list and a delegate. Taps are not acted on here; they go to the delegate with the
 * row's position. A row's look changes only after the owner updates the film and rebinds.
 */
package com.norrolin.lichviet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.interfaces.IFilmFollowMenu;
import com.norrolin.lichviet.model.FilmModel;

import java.util.ArrayList;

/**
 * The followed films in the events drawer: a tap opens the film, the star follows or stops following it.
 */
public class AdapterFilmFollowMenu extends RecyclerView.Adapter<AdapterFilmFollowMenu.ViewHolder> {
    /**
     * Null until setData; getItemCount treats null as empty.
     */
    private ArrayList<FilmModel> films;
    private IFilmFollowMenu delegate;

    public void setData(ArrayList<FilmModel> films) {
        // No notify call is made here, so the owner must refresh the list after setting it.
        this.films = films;
    }

    public void setDelegate(IFilmFollowMenu delegate) {
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_film_follow_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FilmModel film = films.get(position);
        holder.tvTitle.setText(film.getTitle());
        // The icon shows the film's following flag as of this bind.
        holder.imgFollow.setImageResource(film.isFollowing() ? R.drawable.ic_follow_film_on : R.drawable.ic_follow_film_off);
        holder.itemView.setOnClickListener(v -> {
            // Passes the position captured when the row was bound.
            if (delegate != null) delegate.onClickItemMenu(position);
        });
        holder.imgFollow.setOnClickListener(v -> {
            // Sends the wanted state, the opposite of the current flag: a film followed now is
            // sent with false.
            if (delegate != null) delegate.onClickChangeFollow(position, !film.isFollowing());
        });
    }

    @Override
    public int getItemCount() {
        return films == null ? 0 : films.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imgFollow;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgFollow = itemView.findViewById(R.id.img_follow);
        }
    }
}
