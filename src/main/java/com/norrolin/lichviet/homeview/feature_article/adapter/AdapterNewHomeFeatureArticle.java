/*
 * Shows article cards, each with a cover image and a title, and reports taps by position to the
 * listener given to setData. The cover URL is used as given when it contains "http"; otherwise it
 * is prefixed with the CDN host. The first card gets a 10dp left margin and every other card gets
 * none. Each holder sizes its cover to the screen width minus 50dp, at a 326:225 width-to-height
 * ratio, with the title matching that width.
 */
package com.norrolin.lichviet.homeview.feature_article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homeview.feature_article.interfaces.IFeatureArticleNewHome;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterNewHomeFeatureArticle extends RecyclerView.Adapter<AdapterNewHomeFeatureArticle.ViewHolder> {
    private ArrayList<FeatureArticleModel> articleModelArrayList;
    private IFeatureArticleNewHome iFeatureArticleNewHome;
    /**
     * Set in onCreateViewHolder and read by the ViewHolder constructor and the margin code for
     * dp-to-pixel conversion.
     */
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must be assigned before the ViewHolder is built, because its constructor converts dp
        // using this field.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_new_home_homefeaturevideo,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Load cover
        if (position < articleModelArrayList.size()) {
            final FeatureArticleModel featureArticleModel = articleModelArrayList.get(position);
            if(featureArticleModel != null){
                try {
                    // With no image URL, any pending load is cancelled and the image cleared, so a
                    // recycled card does not show an old cover.
                    if (!TextUtils.isEmpty(featureArticleModel.getImageUrl())) {
                        String coverUrl = featureArticleModel.getImageUrl();
                        // A relative path such as "/img/a.jpg" gets the host prefix, while any
                        // value containing "http" is used as it is.
                        if (!coverUrl.contains("http")) {
                            coverUrl = "http://cdn.app-host.example" + coverUrl;
                        }
                        if (ImageLoader.getInstance() != null)
                            ImageLoader.getInstance().displayImage(coverUrl, holder.coverVideo, Utils.optionsCoverRelax);
                    } else {
                        if (ImageLoader.getInstance() != null)
                            ImageLoader.getInstance().cancelDisplayTask(holder.coverVideo);
                        holder.coverVideo.setImageDrawable(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // load title
                String title = featureArticleModel.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    holder.tvTitle.setText(title);
                } else {
                    holder.tvTitle.setText("");
                }
                // The margin is set in both branches because holders are recycled; a card first
                // shown at position 0 would otherwise keep its 10dp margin elsewhere.
                if(position == 0) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.leftMargin = Utils.convertDpToPixel(10f, context);
                    holder.itemView.setLayoutParams(layoutParams);
                }else{
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    holder.itemView.setLayoutParams(layoutParams);
                }
                // Captured as final for the click listener, which ignores taps when no listener is
                // set.
                final int pos = position;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(iFeatureArticleNewHome != null)
                            iFeatureArticleNewHome.onItemFeatureArticleClick(pos);
                    }
                });
            }
        }
    }
    /**
     * Stores the list reference and click listener together; the row count follows this list's
     * size.
     */
    public void setData(ArrayList<FeatureArticleModel> articleModelArrayList, IFeatureArticleNewHome iFeatureArticleNewHome){
        this.articleModelArrayList = articleModelArrayList;
        this.iFeatureArticleNewHome = iFeatureArticleNewHome;
    }
    @Override
    public int getItemCount() {
        // No list yet means zero cards.
        if(articleModelArrayList != null)
            return articleModelArrayList.size();
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView coverVideo;
        TextView tvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            coverVideo = (ImageView) itemView.findViewById(R.id.id_cover_videoview);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverVideo.getLayoutParams();
            // For example, a 1080px screen with 50dp = 150px gives a width of 930, and a height of
            // 930*225/326 = 641 with integer division.
            layoutParams.width = Global.screenWidth - Utils.convertDpToPixel(50f, context);
            layoutParams.height = (layoutParams.width * 225) / 326;
            coverVideo.setLayoutParams(layoutParams);
            tvTitle = (TextView) itemView.findViewById(R.id.id_title);
            if(Global.tfMedium != null){
                tvTitle.setTypeface(Global.tfMedium);
            }
            // The title is given the same width as the cover so that both line up.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            params.width = Global.screenWidth - Utils.convertDpToPixel(50f, context);
            tvTitle.setLayoutParams(params);
        }
    }
}
