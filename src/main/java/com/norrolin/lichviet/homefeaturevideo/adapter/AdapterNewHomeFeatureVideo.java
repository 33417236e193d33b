/*
 * Supplies cards for a list of feature videos, each showing a cover image and a title. The data
 * and a click listener are handed in through setData before any item can appear.
 * onCreateViewHolder inflates the card and records the parent's context, which onBindViewHolder
 * then needs to convert dp sizes to pixels. Every card is sized from the global screen width minus
 * 50dp, with the cover kept at a 326:225 shape, and only the first card gets a 10dp left margin.
 * Taps are reported to the listener by adapter position.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homefeaturevideo.interfaces.INewHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterNewHomeFeatureVideo extends RecyclerView.Adapter<AdapterNewHomeFeatureVideo.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder, which works because
     * RecyclerView creates a holder before it binds one.
     */
    private Context context;
    /**
     * Held by reference from setData and null until then, so getItemCount reports zero before any
     * data arrives.
     */
    private ArrayList<FeatureVideoModel> featureVideoModels;
    /**
     * Receives the tapped position; while it is null, taps do nothing.
     */
    private INewHomeFeatureVideo iNewHomeFeatureVideo;

    @Override
    public AdapterNewHomeFeatureVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_home_homefeaturevideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterNewHomeFeatureVideo.ViewHolder holder, final int position) {
        // Out-of-range or null entries are skipped entirely, so the holder keeps whatever it last
        // showed.
        if (position < featureVideoModels.size() && featureVideoModels.get(position) != null) {
            final FeatureVideoModel featureVideoModel = featureVideoModels.get(position);

            // A non-empty thumbnail path is appended to a fixed CDN prefix; otherwise a
            // Facebook-type item falls back to its picture URL, and any other item gets an empty
            // cover string.
            String thumb = featureVideoModel.getImgThumb();
            String cover = "";
            if (!TextUtils.isEmpty(thumb)) {
                cover = "http://cdn.lichviet.org/thumb/600" + thumb;
            } else if (featureVideoModel.getType() == 1) {
                // type 1: Facebook video, fall back to its picture
                if (featureVideoModel.getInfoVideoFacebook() != null && featureVideoModel.getInfoVideoFacebook().getPicture() != null) {
                    cover = featureVideoModel.getInfoVideoFacebook().getPicture();
                }
            }

            // Image loading errors are caught and printed, so a bad cover does not stop the rest
            // of the bind.
            try {
                if (ImageLoader.getInstance() != null)
                    ImageLoader.getInstance().displayImage(cover, holder.coverVideo, Utils.optionsCoverFeatureVideoHome);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: with a 1080px screen and 50dp converting to 150px, the width is 930 and the
            // height is 930 * 225 / 326 = 641 after integer division.
            LinearLayout.LayoutParams layoutCover = (LinearLayout.LayoutParams) holder.coverVideo.getLayoutParams();
            layoutCover.width = Global.screenWidth - Utils.convertDpToPixel(50, context);
            layoutCover.height = (layoutCover.width * 225) / 326;

            holder.coverVideo.setLayoutParams(layoutCover);

            String title = featureVideoModel.getTitle();
            // An empty title is cleared rather than skipped, so a recycled holder does not keep an
            // earlier item's text.
            if (!TextUtils.isEmpty(title)) {
                holder.tvTitle.setText(title);
            } else {
                holder.tvTitle.setText("");
            }

            // The title gets the same width as the cover.
            LinearLayout.LayoutParams layoutTitle = (LinearLayout.LayoutParams) holder.tvTitle.getLayoutParams();
            layoutTitle.width = Global.screenWidth - Utils.convertDpToPixel(50, context);
            holder.tvTitle.setLayoutParams(layoutTitle);

            // Every other position resets the margin to 0 because holders are reused; without the
            // else branch, a holder first bound at position 0 would carry its 10dp margin to other
            // positions.
            if (position == 0) {
                RecyclerView.LayoutParams layoutItemDelete = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutItemDelete.leftMargin = Utils.convertDpToPixel(10, context);
                holder.itemView.setLayoutParams(layoutItemDelete);
            } else {
                RecyclerView.LayoutParams layoutItemDelete = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutItemDelete.leftMargin = 0;
                holder.itemView.setLayoutParams(layoutItemDelete);
            }

            // The listener captures the position passed to this bind, not the holder's current
            // adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iNewHomeFeatureVideo != null) {
                        iNewHomeFeatureVideo.onItemHomeFeatureVideoClick(position);
                    }
                }
            });

        }
    }

    /**
     * The activity argument is not stored, and nothing here notifies the adapter, so callers must
     * trigger the redraw themselves.
     */
    public void setData(ArrayList<FeatureVideoModel> data, Activity activity, INewHomeFeatureVideo iNewHomeFeatureVideo) {
        this.featureVideoModels = data;
        this.iNewHomeFeatureVideo = iNewHomeFeatureVideo;
    }

    @Override
    public int getItemCount() {
        if (featureVideoModels != null) {
            return featureVideoModels.size();
        }
        return 0;
    }

    /**
     * Looks up the cover and title views once per inflated card and applies the shared medium
     * typeface when it has been loaded.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverVideo;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            coverVideo = (ImageView) itemView.findViewById(R.id.id_cover_videoview);
            tvTitle = (TextView) itemView.findViewById(R.id.id_title);
            if (Global.tfMedium != null) {
                tvTitle.setTypeface(Global.tfMedium);
            }
        }
    }

}
