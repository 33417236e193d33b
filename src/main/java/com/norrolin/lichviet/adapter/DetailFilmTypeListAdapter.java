/*
 * Shows one row per FilmModel with a poster, title, genre, IMDB score and a follow toggle. setData
 * must run before the list is bound, since getItemCount reads the list it sets. A row tap goes to
 * the delegate's onItemClick behind a 500 ms gate held in currentDelegate. A follow tap flips the
 * model and button on the spot and reports the new state through onClickChangeFollowTypeList.
 * changeStatusFollowing and getFilmModel let outside code toggle or fetch a film by id.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DetailFilmTypeListAdapter extends RecyclerView.Adapter<DetailFilmTypeListAdapter.ViewHolder> {
    private ArrayList<FilmModel> filmModelArrayList;
    Context context;
    private IDetailFilm delegate;
    private IDetailFilm currentDelegate;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter; it is used
     * only to re-open the click gate.
     */
    private Handler mHandler = new Handler();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so it stays null until the first holder is
        // created; onClickFollowFilm relies on it.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_detail_film_type_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FilmModel filmModel = filmModelArrayList.get(position);

        //Image Film
        String url = filmModel.getThumb();
        String urlFile = "";
        // A non-empty thumb without "http" is treated as a relative path and gets the fixed
        // thumbnail base prefix; anything else is passed to ImageLoader unchanged.
        if(!TextUtils.isEmpty(url) && !url.contains("http")){
            urlFile = "http://cdn.lichviet.org/thumb/200" + url;
        } else {
            urlFile = url;
        }

        ImageLoader.getInstance().displayImage(urlFile, holder.imgFilm, Utils.optionsFilm);

        //Film Name

        String displayTitleFilm = filmModel.getDisplayTitleFilm();
        // The display title is preferred over the plain title, and both are parsed as HTML.
        if(!TextUtils.isEmpty(displayTitleFilm)){
            holder.tvFilmName.setText(Html.fromHtml(displayTitleFilm));
        } else {
            String title = filmModel.getTitle();
            if(!TextUtils.isEmpty(title)){
                holder.tvFilmName.setText(Html.fromHtml(title));
            }
        }


        //Genre
        String genre = filmModel.getGenre();
        // Drops one trailing comma, so "Action, Drama," becomes "Action, Drama".
        if(genre != null && genre.length() > 0 && genre.charAt(genre.length() - 1) == ','){
            genre = genre.substring(0, genre.length() - 1);
        }
        holder.tvGenre.setText(genre);

        //-- IMDB
        String imdb = filmModel.getImdb();
        // Empty, "0" and " 0.0" (with a leading space) hide the score. Other values are wrapped in
        // an HTML font tag and followed by " IMDB".
        if(TextUtils.isEmpty(imdb) || "0".equals(imdb) || " 0.0".equals(imdb)){
            holder.tvIMDB.setVisibility(View.GONE);
        } else {
            holder.tvIMDB.setVisibility(View.VISIBLE);
            String strIMDB = "<font color='#06acac'>" + imdb + "</font>" + " IMDB";
            holder.tvIMDB.setText(Html.fromHtml(strIMDB), TextView.BufferType.SPANNABLE);
        }

        //-- Follow Film
        boolean isFollowing = filmModel.isFollowing();
        // These button states match the ones onClickFollowFilm sets on tap.
        if(isFollowing){
            holder.tvFollow.setText("Đ. THEO DÕI");
            holder.tvFollow.setTextColor(ContextCompat.getColor(context, androidx.media2.widget.R.color.white));
            holder.tvFollow.setBackgroundResource(R.drawable.bgr_following_film);
        } else {
            holder.tvFollow.setText("THEO DÕI");
            holder.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.color_enable_tab_film));
            holder.tvFollow.setBackgroundResource(R.drawable.bgr_follow_film);
        }

        holder.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFollowFilm(filmModel, holder.tvFollow);
            }
        });

        // A tap passes only while currentDelegate is non-null. It clears currentDelegate, forwards
        // to delegate, and restores the gate from delegate after 500 ms, so further taps in that
        // window are ignored. If setData received a null delegate, taps never pass.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentDelegate != null){
                    currentDelegate = null;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setDelegate(delegate);
                        }
                    }, 500);

                    if(delegate != null){
                        delegate.onItemClick(filmModelArrayList.get(position));
                    }
                }
            }
        });
    }

    /**
     * Sets updateFollowFilm on MainActivity when it exists, then flips the model and restyles the
     * button directly instead of rebinding the row. It tells the delegate the new state with the
     * film id and logs the resulting state.
     */
    private void onClickFollowFilm(FilmModel filmModel, TextView tvFollow){
        if(MainActivity.getInstance() != null) {
            MainActivity.getInstance().updateFollowFilm = true;
        }
        if(filmModel.isFollowing()){
            //-- Hủy theo dõi
            filmModel.setFollowing(false);
            tvFollow.setText("THEO DÕI");
            tvFollow.setTextColor(ContextCompat.getColor(context, R.color.color_enable_tab_film));
            tvFollow.setBackgroundResource(R.drawable.bgr_follow_film);
            if(delegate != null){
                delegate.onClickChangeFollowTypeList(false, filmModel.getId());
            }
        } else {
            //-- Theo dõi
            filmModel.setFollowing(true);
            tvFollow.setText("Đ. THEO DÕI");
            tvFollow.setTextColor(ContextCompat.getColor(context, androidx.media2.widget.R.color.white));
            tvFollow.setBackgroundResource(R.drawable.bgr_following_film);
            if(delegate != null){
                delegate.onClickChangeFollowTypeList(true, filmModel.getId());
            }
        }

        Utils.logEvent(context, "Tapped", "FilmList", filmModel.isFollowing() ? "Theo dõi" : "Bỏ theo dõi");
    }

    @Override
    public int getItemCount() {
        return filmModelArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imgFilm;
        TextView tvFilmName;
        TextView tvGenre;
        TextView tvIMDB;
        TextView tvFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgFilm = (ImageView) itemView.findViewById(R.id.id_img_film);
            tvFilmName = (TextView) itemView.findViewById(R.id.id_film_name);
            tvGenre = (TextView) itemView.findViewById(R.id.id_genre);
            tvIMDB = (TextView) itemView.findViewById(R.id.id_imdb);
            tvFollow = (TextView) itemView.findViewById(R.id.id_follow_film);
        }
    }

    /**
     * The delegate receives the callbacks; currentDelegate starts equal to it and acts only as the
     * click gate.
     */
    public void setData(ArrayList<FilmModel> filmModelArrayList, IDetailFilm delegate){
        this.filmModelArrayList = filmModelArrayList;
        this.delegate = delegate;
        currentDelegate = delegate;
    }

    /**
     * Changes only the click gate, not the delegate that receives calls.
     */
    public void setDelegate(IDetailFilm delegate){
        this.currentDelegate = delegate;
    }

    /**
     * Toggles rather than sets the state, so a call for a film already flipped by
     * onClickFollowFilm reverses it. It stops at the first matching id and rebinds that row; an
     * unknown id or an empty list changes nothing.
     */
    public void changeStatusFollowing(String movieId){
        if(filmModelArrayList != null && filmModelArrayList.size() > 0){
            int size = filmModelArrayList.size();

            for (int i = 0; i < size; i++) {
                FilmModel filmModel = filmModelArrayList.get(i);
                if(TextUtils.equals(movieId, filmModel.getId())){
                    filmModel.setFollowing(!filmModel.isFollowing());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Linear search returning the first film whose id matches, or null when none matches or no
     * list was set.
     */
    public FilmModel getFilmModel(String movieId){
        if(filmModelArrayList != null && filmModelArrayList.size() > 0){
            int size = filmModelArrayList.size();

            for (int i = 0; i < size; i++) {
                FilmModel filmModel = filmModelArrayList.get(i);
                if(TextUtils.equals(movieId, filmModel.getId())){
                    return filmModel;
                }
            }
        }

        return null;
    }
}
