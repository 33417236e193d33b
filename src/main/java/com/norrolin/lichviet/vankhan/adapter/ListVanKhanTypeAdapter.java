/*
 * Binds a list of VanKhanType entries to rows with a title and a remotely loaded image, optionally
 * followed by one spacer row sized to a banner. getItemCount adds the spacer when isShowBanner is
 * set, and getItemViewType treats any position past the list as that spacer, so the two must
 * agree. A row click reports the holder's current adapter position to the listener.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.data.VanKhanType;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ListVanKhanTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<VanKhanType> listVanKhan;
    /**
     * View type for a data row; any other value passed to onCreateViewHolder builds the spacer.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;
    private OnItemClickListener onItemClickListener = null;
    private boolean isShowBanner = false;
    private int heightBanner;

    public ListVanKhanTypeAdapter(Context context, ArrayList<VanKhanType> listVanKhan, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listVanKhan = listVanKhan;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the values; the RecyclerView shows the change after the caller notifies the
     * adapter.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            vh = new VanKhanTypeHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_van_khan, parent, false));
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_banner, parent, false);
            vh = new BannerViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VanKhanTypeHolder) {
            VanKhanType vanKhan = listVanKhan.get(position);
            ((VanKhanTypeHolder) viewHolder).title.setText(vanKhan.getTitle());
            // The stored image path is appended to a fixed host, and the same default drawable
            // serves as placeholder and error image.
            Glide.with(context).load("http://cdn.appcontent.example" + vanKhan.getImage()).placeholder(R.drawable.default_vankhan).error(R.drawable.default_vankhan).into(((VanKhanTypeHolder) viewHolder).imageView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time instead of capturing it at bind, so a moved
                    // row reports its current index; NO_POSITION during a pending layout is
                    // ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (onItemClickListener != null && listVanKhan != null && position != RecyclerView.NO_POSITION && position < listVanKhan.size()) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            if (bannerViewHolder.itemView != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                // The spacer is the banner height plus 15 dp as converted by Utils; if 15 dp
                // converts to 30 px, a 100 px banner gives a 130 px row.
                layoutParams.height = heightBanner + Utils.convertDpToPixel(15.0f, context);
                bannerViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries and the banner shown, the count is 6, so position 5 is the spacer.
        if (position < listVanKhan.size()) {
            return VIEW_ITEM;
        } else {
            return VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType, which does not check for null, is never
        // called in that case.
        if (listVanKhan != null) {
            if (!isShowBanner) {
                return listVanKhan.size();
            } else {
                return listVanKhan.size() + 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns null for any position outside the list, including the spacer position.
     */
    public VanKhanType getItem(int position) {
        if (position >= 0 && position < listVanKhan.size()) {
            return listVanKhan.get(position);
        }
        return null;
    }
}
