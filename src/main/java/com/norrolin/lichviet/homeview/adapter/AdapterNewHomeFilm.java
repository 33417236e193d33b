/*
 * Binds films to cards that show a cover image and a title, and sends a tap on a card to one of
 * two actions. setData supplies the list, a mode value and the Activity, and it must run before
 * the RecyclerView asks for items. setDelegate supplies the callback used in mode 1. A tap is
 * matched by film id against the list held by the MainActivity home view, so any index passed on
 * refers to that list.
 */
package com.norrolin.lichviet.homeview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.ISuatChieuDetail;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterNewHomeFilm extends RecyclerView.Adapter<AdapterNewHomeFilm.ViewHolder> {

    /**
     * Set only by setData and read by getItemCount and onBindViewHolder, so it must be assigned
     * before the first layout pass.
     */
    private ArrayList<FilmModel> recentFilm;
    /**
     * Picks the tap action in onClickItemView: 0 opens the film detail screen, 1 forwards to
     * iSuatChieuDetail, and any other value does nothing.
     */
    private int parentView;
    private ISuatChieuDetail iSuatChieuDetail;
    private Activity activity;
    private Typeface typeface;
    private IFilmHomeView iFilmHomeView;

    /**
     * Captured from the parent in onCreateViewHolder, then reused during binding for dp conversion
     * and in the click handler for event logging.
     */
    Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();//this is how you get a context
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_new_home_film, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (recentFilm.get(position) != null) {
            final FilmModel filmModel = recentFilm.get(position);
            String thumbUrl = filmModel.getThumb();
            // A thumb without http in it is treated as a relative path and gets the fixed CDN
            // prefix. Absolute http or https URLs pass through unchanged.
            if (!TextUtils.isEmpty(thumbUrl) && !thumbUrl.contains("http")) {
                thumbUrl = "http://cdn.calendar-app.example/thumb/200" + thumbUrl;
            }
            try {
                if (ImageLoader.getInstance()!=null){
                    ImageLoader.getInstance().displayImage(thumbUrl, holder.coverFilm, Utils.optionsFilm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (typeface != null) {
                holder.titleFilm.setTypeface(typeface);
            }

            // The display title falls back to the raw title. Setting the empty string clears text
            // left over from a recycled holder.
            String displayTitleFilm = filmModel.getDisplayTitleFilm();
            if (!TextUtils.isEmpty(displayTitleFilm)) {
                holder.titleFilm.setText(displayTitleFilm);
            } else {
                String title = filmModel.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    holder.titleFilm.setText(title);
                } else {
                    holder.titleFilm.setText("");
                }
            }

            // Only the last item gets a 12 dp right margin. Every other position resets it to 0,
            // because a reused holder would otherwise keep the extra margin.
            if (position == recentFilm.size() - 1) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.rightMargin = Utils.convertDpToPixel(12, context);
                holder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.rightMargin = Utils.convertDpToPixel(0, context);
                holder.itemView.setLayoutParams(params);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemView(filmModel);

                    // log event khi chọn một phim
                    if (context != null && context instanceof Activity) {
                        Utils.logEvent(context, "Tapped", "Home", "Một phim");
                    }
                }
            });
        }
    }

    /**
     * Does nothing when MainActivity or its home view is absent. If the tapped id matches entry 2
     * of the home view's list, mode 0 puts position 2 in the detail intent and mode 1 calls
     * onClickShowingFilm(2). With no match, mode 0 still opens the detail screen without a
     * position extra, and mode 1 does nothing.
     */
    public void onClickItemView(FilmModel filmModel){
        if (MainActivity.getInstance()!=null && MainActivity.getInstance().getNewHomeView() != null) {
            ArrayList<FilmModel> recentFilm = MainActivity.getInstance().getNewHomeView().getListRecentFilm();
            if (parentView == 0) {

                Intent filmDetail = new Intent(activity, FilmDetailActivity.class);
                if (filmModel != null && recentFilm != null) {
                    for (int i = 0; i < recentFilm.size(); i++) {
                        if (recentFilm.get(i).getId() != null && recentFilm.get(i).getId().equals(filmModel.getId())) {
                            filmDetail.putExtra("position", i);
                            break;
                        }
                    }
                }


                activity.startActivityForResult(filmDetail, 11);

                if (activity != null && !activity.isFinishing()) {
                    Utils.logEvent(activity.getApplicationContext(), "Tapped", "Home", "Lịch chiếu phim");
                }

            } else if (parentView == 1) {
                int positionFilm = -1;

                if (recentFilm!=null) {
                    for (int i = 0; i < recentFilm.size(); i++) {
                        if (recentFilm.get(i).getId() != null && recentFilm.get(i).getId().equals(filmModel.getId())) {
                            positionFilm = i;
                            break;
                        }
                    }
                }

                if (positionFilm != -1) {
                    if (iSuatChieuDetail != null) {
                        iSuatChieuDetail.onClickShowingFilm(positionFilm);
                    }
                }
            }
        }
    }

    /**
     * Replaces the list reference without notifying the adapter. The medium sans-serif typeface is
     * only created on Lollipop and later. Otherwise it stays null and titles keep the layout's
     * font.
     */
    public void setData(ArrayList<FilmModel> listFilm, int parentView, Activity activity) {
        this.recentFilm = listFilm;
        this.parentView = parentView;
        this.activity = activity;
        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            this.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
    }

    /**
     * If iSuatChieuDetail is null, taps in mode 1 are ignored.
     */
    public void setDelegate(ISuatChieuDetail iSuatChieuDetail, IFilmHomeView iFilmHomeView) {
        this.iSuatChieuDetail = iSuatChieuDetail;
        this.iFilmHomeView = iFilmHomeView;
    }

    @Override
    public int getItemCount() {
        return recentFilm.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverFilm;
        TextView titleFilm;

        public ViewHolder(View itemView) {
            super(itemView);
            coverFilm = (RoundedImageView) itemView.findViewById(R.id.img_cover_film);
            titleFilm = (TextView) itemView.findViewById(R.id.tv_title_film);
        }
    }
}
