/*
 * Binds feature video models into cards, each with a cover sized from the screen width and an
 * HTML-rendered title. Tapping a card reports its position to a delegate and logs an analytics
 * event. setData supplies the list, the delegate and a medium typeface before binding, and keeps
 * the caller's list by reference.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterHomeFeatureVideo extends RecyclerView.Adapter<AdapterHomeFeatureVideo.ViewHolder> {
    /**
     * getItemCount and binding read the caller's list directly, so the caller's changes show only
     * after the adapter is notified.
     */
    private ArrayList<FeatureVideoModel> featureVideoModels;
    private int parentView;
    private Activity activity;
    Context context;
    private Typeface typeface;
    private IHomeFeatureVideo delegate;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which uses it for dp conversion and event logging.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_film_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (featureVideoModels.get(position) != null) {
            FeatureVideoModel model = featureVideoModels.get(position);
            if (model != null) {
                RelativeLayout.LayoutParams paramsCover = (RelativeLayout.LayoutParams) holder.coverFilm.getLayoutParams();
                // Width is 180/320 of the screen and height keeps a 180:100 ratio, both in integer
                // math, so a 1080 px screen gives 607 by 337.
                paramsCover.width = Global.screenWidth * 180 / 320;
                paramsCover.height = paramsCover.width * 100 / 180;
                holder.coverFilm.setLayoutParams(paramsCover);

                String imgUrl = "";
                String imgThumb = model.getImgThumb();
                if (!TextUtils.isEmpty(imgThumb)) {
                    // The size 300 is joined directly before imgThumb, with no separator added.
                    imgUrl = "http://cdn.calendar.example/thumb/" + 300 + imgThumb;
                } else {
                    // Without a thumbnail, only type 1 models fall back to the Facebook picture;
                    // any other type keeps an empty URL.
                    if (model.getType() == 1) {
                        imgUrl = model.getInfoVideoFacebook() != null && model.getInfoVideoFacebook().getPicture()!=null ? model.getInfoVideoFacebook().getPicture() : "";
                    }
                }

                // Loader failures are caught and printed, so one bad image does not stop binding.
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(imgUrl, holder.coverFilm,
                                Utils.optionsCoverFeatureVideoHome);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) holder.titleFilm.getLayoutParams();
                paramsTitle.width = Global.screenWidth * 180 / 320;
                holder.titleFilm.setLayoutParams(paramsTitle);
                if (typeface != null) {
                    holder.titleFilm.setTypeface(typeface);
                }

                String title = model.getTitle();
                String youtubeTitle = model.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // Html.fromHtml turns markup in the title into styled text. With an empty
                    // title, the text is cleared.
                    holder.titleFilm.setText(Html.fromHtml(title));
                } else if (!TextUtils.isEmpty(youtubeTitle)){
                    holder.titleFilm.setText(Html.fromHtml(youtubeTitle));
                } else {
                    holder.titleFilm.setText("");
                }

                // Only the last card gets a 12 dp right margin. The else branch resets it to 0
                // because holders are recycled and could otherwise keep an earlier margin.
                if (position == featureVideoModels.size() - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    params.rightMargin = Utils.convertDpToPixel(12, context);
                    holder.itemView.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    params.rightMargin = Utils.convertDpToPixel(0, context);
                    holder.itemView.setLayoutParams(params);
                }

                // The listener keeps the position from bind time, and the event is logged even
                // when no delegate is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onClickVideo(position);
                        }
                        Utils.logEvent(context, "Tapped", "Home", "Video cảm hứng - List");
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (featureVideoModels == null || featureVideoModels.size() == 0) {
            return 0;
        }
        return featureVideoModels.size();
    }

    /**
     * Stores the list and delegate without notifying the adapter, so a refresh must be triggered
     * separately. The medium typeface is set only on Lollipop and later; before that, titles keep
     * the layout's font.
     */
    public void setData(ArrayList<FeatureVideoModel> featureVideoModels, int parentView, Activity activity, IHomeFeatureVideo delegate) {
        this.featureVideoModels = featureVideoModels;
        this.parentView = parentView;
        this.activity = activity;
        this.delegate = delegate;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
    }

    /**
     * Holds the cover and title views, looked up once per inflated card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleFilm;
        RoundedImageView coverFilm;

        public ViewHolder(View itemView) {
            super(itemView);
            coverFilm = (RoundedImageView) itemView.findViewById(R.id.img_cover_film);
            titleFilm = (TextView) itemView.findViewById(R.id.tv_title_film);
        }
    }
}
