/*
 * Shows a vertical list of articles in a RecyclerView, optionally followed by one extra banner row
 * whose height the caller sets. setData supplies the article list, and getItemCount,
 * getItemViewType and onBindViewHolder all read it, so it must be set before the list binds.
 * updateParameter switches the banner row on or off and sets its height. An article row shows its
 * title, its HTML content rendered as styled text and an image loaded from the CDN host plus the
 * article's path. Tapping a row reports its position through the delegate given to setDelegate.
 */
package com.norrolin.lichviet.homeview.feature_article.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homeview.feature_article.interfaces.IOnItemClickListFeatureArticle;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListFeatureArticle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions inside the article list use VIEW_ITEM; the single position just past the end uses
     * VIEW_BANNER.
     */
    private final  int VIEW_ITEM = 0;
    private final  int VIEW_BANNER = 1;
    private ArrayList<FeatureArticleModel> featureArticleModels;
    Context context;
    private IOnItemClickListFeatureArticle iOnItemClickListFeatureArticle;
    Activity activity;
    /**
     * Written only by updateParameter; getItemCount adds one row when it is true, and the banner
     * bind applies heightBanner.
     */
    private boolean isShowBanner = false;
    private int heightBanner;
    public AdapterListFeatureArticle(){}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the parent so that item inflation uses the hosting view's context.
        context = parent.getContext();
        View v;
        if (viewType == VIEW_ITEM){
            v = LayoutInflater.from(context).inflate(R.layout.item_listview_funfact,parent,false);
            return new ViewHolder(v);
        }else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(v);
        }

    }

    public void setDelegate(IOnItemClickListFeatureArticle iOnItemClickListFeatureArticle){
        this.iOnItemClickListFeatureArticle = iOnItemClickListFeatureArticle;
    }

    /**
     * Only stores the two values; getItemCount and the banner bind read them on their next call.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner){
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Copied into a final local so that the click listener below can capture it.
        final int pos = position;
        if (holder instanceof ViewHolder){
            // Guards the article lookup, since only positions below the list size are article
            // rows.
            if(position < featureArticleModels.size()){
                FeatureArticleModel article = featureArticleModels.get(position);
                if(article != null){
                // tiêu đề
                String description = article.getTitle();
                // An empty title clears the text so that a recycled row does not keep the previous
                // article's title.
                if (!TextUtils.isEmpty(description)) {
                    ((ViewHolder) holder).tvTitle.setText(description);
                } else {
                    ((ViewHolder) holder).tvTitle.setText("");
                }
                // nội dung

                String title = article.getContent();
                // The content is parsed as HTML, so tags become styled spans instead of showing as
                // raw markup.
                if (!TextUtils.isEmpty(title)) {
                    ((ViewHolder) holder).tvDescription.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
                } else {
                    ((ViewHolder) holder).tvDescription.setText("");
                }

                // The image URL is the fixed host plus the article's path; a load error is only
                // printed, and the row still binds.
                try {
                    if (ImageLoader.getInstance() != null)
                        ImageLoader.getInstance().displayImage("http://cdn.app-host.example" + article.getImageUrl() + "", ((ViewHolder) holder).imgIcon, Utils.optionsCoverRelax);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The divider is hidden only under the last article; with 5 articles, position 4
                // hides it and positions 0 to 3 show it.
                if(pos == featureArticleModels.size() - 1){
                    ((ViewHolder) holder).line.setVisibility(View.GONE);
                }else{
                    ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                }
                // The click reports the list position, and nothing happens when no delegate has
                // been set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(iOnItemClickListFeatureArticle != null)
                            iOnItemClickListFeatureArticle.onItemClickFeatureArticle(pos);
                    }
                });
            }
            }
        }else {
            // A banner row keeps its inflated layout but takes its height from heightBanner.
            if(((BannerViewHolder)holder).itemView != null){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((BannerViewHolder)holder).itemView.getLayoutParams();
                params.height = heightBanner;
                ((BannerViewHolder)holder).itemView.setLayoutParams(params);
            }
        }
    }
    /**
     * Stores the given list reference, so later changes to that list show up in the adapter.
     */
    public void setData(ArrayList<FeatureArticleModel> articleModels, Activity activity){
        this.featureArticleModels = articleModels;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 articles and the banner on, getItemCount is 4, and position 3 falls through to
        // VIEW_BANNER.
        if (position < featureArticleModels.size()) {
            return VIEW_ITEM;
        } else {
            return VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // With no list set, the adapter reports zero rows whatever the banner flag says.
        if(featureArticleModels != null){
            if(!isShowBanner)
                return featureArticleModels.size();
            else
                return featureArticleModels.size() + 1;
        }else {
            return 0;
        }
    }

    /**
     * Looks up the article row's views once; the title gets the shared header typeface only if one
     * is loaded.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDescription;
        ImageView imgIcon;
        public View line;
        public ViewHolder(final View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            if(tvTitle != null && Global.tfHeader != null){
                tvTitle.setTypeface(Global.tfHeader);
            }
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            line = itemView.findViewById(R.id.id_line);
        }
    }

    /**
     * Holds the banner row; binding resizes only its root view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public BannerViewHolder(final View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
        }
    }
}
