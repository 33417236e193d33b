/*
 * Feeds a RecyclerView with LHDGModel rows, optionally followed by one trailing spacer row sized
 * to the banner height. getItemCount adds that extra row only when updateParameter has turned
 * isShowBanner on, and getItemViewType treats any position at or past the list size as the spacer,
 * so the spacer always comes last. Rows appear only after setData supplies a list; until then the
 * count is 0. Each data row shows a title, an HTML-rendered date text and an image loaded through
 * the shared ImageLoader, and reports taps by position to the delegate set with setDelegate.
 */
package com.norrolin.lichviet.vanhoaviet.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.interfaces.IOnItemClickLHDG;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListViewLeHoi extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list held by reference from setData; while it is null, getItemCount reports no rows.
     */
    private ArrayList<LHDGModel> lhdgModels ;
    Context context;
    Activity activity;
    private boolean isShowBanner = false;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than VIEW_ITEM builds a banner holder.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER=1;
    /**
     * Pixel height given to the spacer row on each bind; it stays 0 until updateParameter sets it.
     */
    private int heightBanner;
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

    private IOnItemClickLHDG iOnItemClickLHDG;
    public void setDelegate(IOnItemClickLHDG iOnItemClickLHDG){
        this.iOnItemClickLHDG=iOnItemClickLHDG;
    }
    /**
     * Only stores the values, which take effect on the next count query and bind; nothing here
     * notifies the adapter, so the caller must refresh it for a changed count to show.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Guards against binding a position past the list, which only the spacer row can
            // occupy.
            if (position < lhdgModels.size()) {
                final LHDGModel lhdgModel = lhdgModels.get(position);
                if (lhdgModel != null) {
                    ((ViewHolder) holder).tvTitle.setText(lhdgModel.getTitleLHDG());
                    ((ViewHolder) holder).tvDescription.setText(Html.fromHtml(lhdgModel.getDateLHDG()), TextView.BufferType.SPANNABLE);
                    // An exception from the loader is caught and printed, so the divider and click
                    // listener below are still set for this row.
                    try {
                        if (ImageLoader.getInstance() != null) {
                            // The model's image path is appended to a fixed host prefix, and
                            // Utils.optionsVHV supplies the display options.
                            ImageLoader.getInstance().displayImage("http://cdn.app-vendor.example" + lhdgModel.getImageUrl(), ((ViewHolder) holder).imgIcon, Utils.optionsVHV);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The divider is hidden only under the last data row. The VISIBLE branch
                    // matters because holders are recycled and may still carry GONE from an
                    // earlier last-row bind. Example: with 5 items, position 4 hides the line and
                    // positions 0 to 3 show it.
                    if (position==lhdgModels.size()-1){
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                    }else {
                        ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                    }
                    // A new listener is attached on every bind and passes the adapter position,
                    // not the model, so the delegate must look the item up in the same list.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnItemClickLHDG!=null){
                                iOnItemClickLHDG.onItemClickLHDG(position);
                            }
                        }
                    });
                }
            }
        } else{
            // Any holder that is not a ViewHolder is a BannerViewHolder, since onCreateViewHolder
            // builds only these two kinds.
            BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
            if(bannerViewHolder.itemView != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                // Overwrites the spacer's layout height; for example, heightBanner 150 makes the
                // final row 150 px tall beneath the last item.
                params.height = heightBanner;
                bannerViewHolder.itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show once the adapter is
     * refreshed.
     */
    public void setData(ArrayList<LHDGModel> lhdgModels, Activity activity) {
        this.lhdgModels = lhdgModels;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are data rows, and the one extra position added when the
        // banner is on is the spacer. Example: 3 items with the banner on give a count of 4, and
        // position 3 maps to VIEW_BANNER.
        if (position<lhdgModels.size()){
            return VIEW_ITEM;
        }else {
            return  VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        if(lhdgModels != null) {
            if(!isShowBanner) {
                return lhdgModels.size();
            } else return lhdgModels.size()+1;
        }
        return 0;
    }
    /**
     * Holder for the spacer row; its height is reset on every bind.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = (View) itemView.findViewById(R.id.view);
        }
    }


    /**
     * Looks the row's views up once per inflation, so binding reuses them.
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
