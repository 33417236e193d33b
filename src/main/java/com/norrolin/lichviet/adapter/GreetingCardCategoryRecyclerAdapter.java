/*
 * Lists greeting card categories, each row showing an icon loaded with Universal Image Loader and
 * the category name. The icon URL is built from urlDownload plus the category's id and icon
 * extension. A row tap reports its position to the OnGreetingCardCategoryClick delegate given to
 * the constructor.
 */
package com.norrolin.lichviet.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class GreetingCardCategoryRecyclerAdapter extends RecyclerView.Adapter<GreetingCardCategoryRecyclerAdapter.ViewHolder>{
    ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCategory;
    OnGreetingCardCategoryClick delegate;
    String urlDownload;
    /**
     * Shared by every row: icons are cached on disk but not in memory, and the placeholder shows
     * while loading, on failure and for an empty URL. RGB_565 stores two bytes per pixel, and
     * images fade in over 300 ms.
     */
    DisplayImageOptions options;
    public GreetingCardCategoryRecyclerAdapter(ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> list, OnGreetingCardCategoryClick delegate) {
        listCategory = list;
        this.delegate = delegate;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Must be called before rows bind; otherwise the URL starts with the text "null".
     */
    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    @Override
    public GreetingCardCategoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_greeting_card_category_recycler, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // For urlDownload "base", id 7 and extension "png" this gives "base/7/7_150.png".
        String iconUrl = urlDownload + "/" + listCategory.get(position).getCategoryId() + "/" + listCategory.get(position).getCategoryId() + "_150." + listCategory.get(position).getIconExt();
        ImageLoader.getInstance().displayImage(iconUrl, holder.imgAvatar, options);
        holder.tvTitle.setText(listCategory.get(position).getCategoryName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, so the delegate must resolve it
                // against the same list order.
                delegate.onGreetingCardCategoryClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listCategory.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the base class's itemView; this field hides that one inside the
         * holder.
         */
        View itemView;
        ImageView imgAvatar;
        TextView tvTitle;
        public ViewHolder(View view) {
            super(view);
            itemView = view;
            imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public interface OnGreetingCardCategoryClick {
        void onGreetingCardCategoryClick(int position);
    }
}
