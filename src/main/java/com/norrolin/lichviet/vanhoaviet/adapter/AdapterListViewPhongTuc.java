/*
 * Feeds a RecyclerView with ArticleModel rows, optionally followed by one trailing spacer row
 * whose height is the banner height. The spacer is counted only after updateParameter turns
 * isShowBanner on, and getItemViewType classes every position at or past the list size as the
 * spacer. setDelegate stores both the tap callback and a category id, and that id picks the image
 * display options for every row. Each data row shows a title, HTML-rendered content or a blank
 * when content is empty, an image from the shared ImageLoader, and a divider on all rows but the
 * last.
 */
package com.norrolin.lichviet.vanhoaviet.adapter;

import android.annotation.SuppressLint;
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
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.interfaces.IOnItemClickPhongTuc;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListViewPhongTuc extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list held by reference from setData; while it is null, the adapter reports zero
     * rows.
     */
    private ArrayList<ArticleModel> articleModels ;
    Context context;
    Activity activity;
    /**
     * Read on every bind to pick the image options; it stays 0 until setDelegate sets it, and 0
     * falls into the optionsVHV branch.
     */
    private int categoryId;
    /**
     * Pixel height given to the spacer row on each bind.
     */
    private int heightBanner;
    private boolean isShowBanner = false;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any type other than
     * VIEW_ITEM gets a banner holder.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER=1;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vhv_listview, parent, false);
            return new ViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(v);
        }
    }

    private IOnItemClickPhongTuc iOnItemClickPhongTuc;
    /**
     * The callback and category id are set together, so rows bound before this call use category 0
     * and have no tap handler.
     */
    public void setDelegate(IOnItemClickPhongTuc iOnItemClickPhongTuc, int categoryId){
        this.iOnItemClickPhongTuc=iOnItemClickPhongTuc;
        this.categoryId = categoryId;
    }
    /**
     * Only stores the values for the next count query and bind; the caller must refresh the
     * adapter for a changed row count to appear.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Skips positions past the list, which only the spacer row can hold.
            if (position < articleModels.size()) {
                final ArticleModel articleModel = articleModels.get(position);
                if (articleModel != null) {
                    ((ViewHolder) holder).tvTitle.setText(articleModel.getTitle());
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a
                    // missing content field also clears the view.
                    String description = articleModel.getContent();
                    // Empty content clears the description view, so a recycled holder does not
                    // keep the text it last showed.
                    if (!TextUtils.isEmpty(description)) {
                        ((ViewHolder) holder).tvDescription.setText(Html.fromHtml(description), TextView.BufferType.SPANNABLE);
                    } else {
                        ((ViewHolder) holder).tvDescription.setText("");
                    }
                    // Category 16 picks Utils.optionsTangLe, 9 picks optionsVanKhan, and every
                    // other id uses optionsVHV. In all three branches the URL is the model's image
                    // path appended to the same host prefix.
                    if(categoryId== 16) {
                        //tang le
                        ImageLoader.getInstance().displayImage("http://cdn.app-vendor.example" + articleModel.getImage_url(), ((ViewHolder) holder).imgIcon, Utils.optionsTangLe);
                    } else if(categoryId == 9) {
                        //van khan
                        ImageLoader.getInstance().displayImage("http://cdn.app-vendor.example" + articleModel.getImage_url(), ((ViewHolder) holder).imgIcon, Utils.optionsVanKhan);
                    } else {
                        ImageLoader.getInstance().displayImage("http://cdn.app-vendor.example" + articleModel.getImage_url(), ((ViewHolder) holder).imgIcon, Utils.optionsVHV);
                    }

                    // Hides the divider only under the final data row, and sets VISIBLE otherwise
                    // because recycled holders may keep GONE. Example: with 4 items only position
                    // 3 loses the line.
                    if (position==articleModels.size()-1){
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                    }else {
                        ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                    }
                    // Each bind installs a fresh listener that reports the bound position; it does
                    // nothing while no delegate is set.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnItemClickPhongTuc!=null){
                                iOnItemClickPhongTuc.onItemClickPhongTuc(position);
                            }
                        }
                    });
                }
            }
        } else{
            // Holders that are not ViewHolder can only be BannerViewHolder, the sole other type
            // onCreateViewHolder creates.
            BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
            if(bannerViewHolder.itemView != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                // Sets the spacer to heightBanner pixels; for example, 120 gives a 120 px row
                // after the last item.
                params.height = heightBanner;
                bannerViewHolder.itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * Stores the caller's list by reference, so later changes to it appear after a refresh.
     */
    public void setData(ArrayList<ArticleModel> articleModels, Activity activity) {
        this.articleModels = articleModels;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 6 articles with the banner on give a count of 7, positions 0 to 5 are items,
        // and position 6 is the spacer.
        if (position<articleModels.size()){
            return VIEW_ITEM;
        }else {
            return  VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the view never asks for types or bindings before setData.
        if(articleModels != null) {
            if(!isShowBanner) {
                return articleModels.size();
            } else return articleModels.size()+1;
        }
        return 0;
    }
    /**
     * Holder for the spacer row; its height is overwritten on each bind.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (View) itemView.findViewById(R.id.view);
        }
    }

    /**
     * Looks the row views up once per inflation, so every later bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvDescription;
        ImageView imgIcon;
        View line;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            imgIcon = itemView.findViewById(R.id.img_icon);
            line=itemView.findViewById(R.id.id_line);
        }
    }
}
