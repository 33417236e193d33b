/*
 * Shows cover images in a RecyclerView where each non-null ImageModel loads a thumbnail and each
 * null entry is a full-width loading row. setLoading appends or removes that trailing null and
 * notifies the change, and getItemViewType tells the two row kinds apart by the null alone.
 * Tapping an image hands its image_url back to the hosting Activity as a RESULT_OK result and
 * finishes it. Item padding is set per position to space a two-column grid evenly.
 */
package com.norrolin.lichviet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ImageEventCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller rather than copied: setLoading adds and removes null entries in this
     * same list.
     */
    ArrayList<ImageModel> listItem;
    Activity activity;

    public ImageEventCoverAdapter(Activity activity, ArrayList<ImageModel> list){
        this.activity = activity;
        this.listItem = list;
    }

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_LOADING = 2;

    /**
     * Records only the last value passed to setLoading; isLoading returns it.
     */
    private boolean isLoading = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_event_cover, viewGroup, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listview_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holderItem = (ItemViewHolder) holder;
            if (ImageLoader.getInstance() != null) {
                // The thumbnail address joins a fixed prefix, the width in
                // Global.width_thumb_cover_image_event and the model's image path, and is loaded
                // with Utils.optionsCoverEvent.
                ImageLoader.getInstance()
                        .displayImage("http://cdn.images.example/thumb/" + Global.width_thumb_cover_image_event + "/" + listItem.get(position).getImageUrl(),
                                holderItem.imgCover, Utils.optionsCoverEvent);
            }

            holderItem.imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen image path is returned under the key image_url and the activity
                    // closes, so its caller receives it through its activity-result callback.
                    Intent intent = new Intent();
                    intent.putExtra("image_url", listItem.get(position).getImageUrl());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });

            // Spacing is 2.5dp on inner edges and 5dp on outer edges: the first two positions get
            // 5dp top, the last two 5dp bottom, odd positions get 2.5dp left and 5dp right, even
            // ones the reverse, so two side-by-side items leave 5dp between them.
            int topPadding = Utils.convertDpToPixel(2.5f, activity);
            int bottomPadding = Utils.convertDpToPixel(2.5f, activity);

            if (position == 0 || position == 1)
                topPadding = Utils.convertDpToPixel(5f, activity);

            if (position == getItemCount() -1|| position == getItemCount() -2)
                bottomPadding = Utils.convertDpToPixel(5f, activity);

            if (position % 2 != 0) {
                holderItem.layoutGlobal.setPadding(Utils.convertDpToPixel(2.5f, activity),topPadding, Utils.convertDpToPixel(5f, activity), bottomPadding);
            } else {
                holderItem.layoutGlobal.setPadding(Utils.convertDpToPixel(5f, activity),topPadding, Utils.convertDpToPixel(2.5f, activity), bottomPadding);
            }

        } else if (holder instanceof LoadingViewHolder) {
            // The loading row spans every column; the cast requires the list to use a
            // StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * true appends a null and notifies its insertion at the end; false removes the element at the
     * last index when the list is not empty, e.g. with 20 images, true adds index 20 and false
     * removes index 20.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (loading) {
            if (listItem != null) {
                listItem.add(null);
                notifyItemInserted(listItem.size() - 1);
            }
        } else {
            if (listItem != null && listItem.size() - 1 >= 0) {
                int lastIndex = listItem.size() - 1;
                listItem.remove(lastIndex);
                this.notifyItemRemoved(lastIndex);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row; a null list also reports the loading type.
        if (listItem != null) {
            return listItem.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_LOADING;
        }

    }

    /**
     * Holds the cover image and the outer layout whose padding is set per position during binding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        View layoutGlobal ;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.img_cover);
            layoutGlobal = itemView.findViewById(R.id.layout_global);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
