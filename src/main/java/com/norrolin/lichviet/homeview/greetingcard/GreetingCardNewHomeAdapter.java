/*
 * Shows greeting-card categories as a row of image tiles, each loaded from a URL built from a base
 * path plus the category's id and icon extension. The caller passes the list and click callback to
 * the constructor and must call setUrlDownload before rows bind. A tap on a tile hands that row's
 * category to the callback.
 */
package com.norrolin.lichviet.homeview.greetingcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.homeview.greetingcard.interfaces.IOnItemGreetingCardClick;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class GreetingCardNewHomeAdapter extends RecyclerView.Adapter<GreetingCardNewHomeAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so changes to it show only after the caller
     * notifies the adapter.
     */
    ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCategory;
    DisplayImageOptions options;
    /**
     * Base path for icon URLs; until setUrlDownload runs it is null and the built URLs begin with
     * "null/".
     */
    String urlDownload;
    Context mContext;

    private IOnItemGreetingCardClick iOnItemGreetingCardClick;

    public GreetingCardNewHomeAdapter(Context context,ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCategory,IOnItemGreetingCardClick iOnItemGreetingCardClick) {
        this.listCategory = listCategory;

        // No memory cache but disk cache, the placeholder for loading, failure and empty URIs,
        // RGB_565 (2 bytes per pixel) to save memory, and a 300 ms fade-in.
        this.options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        this.mContext = context;
        this.iOnItemGreetingCardClick = iOnItemGreetingCardClick;
    }

    @NonNull
    @Override
    public GreetingCardNewHomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout root itself must be an ImageView, because ViewHolder casts the whole item to
        // one.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_category_new_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GreetingCardNewHomeAdapter.ViewHolder holder, final int position) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Only the first tile gets a 10 dp left inset; the else branch resets it to 0 because
        // recycled views keep the margin from their last bind.
        if (position == 0) {
            layoutParams.leftMargin = Utils.convertDpToPixel(10 , mContext);
        } else {
            layoutParams.leftMargin = 0;
        }

        holder.itemView.setLayoutParams(layoutParams);

        final GetListCategoriesGreetingCardResult.GreetingCardCategory category = listCategory.get(position);
        // For category id 7 with extension "png", this gives base + "/7/7_150.png", the 150-size
        // icon.
        String urlImg = urlDownload + "/" + listCategory.get(position).getCategoryId() + "/" + listCategory.get(position).getCategoryId() + "_" + 150 + "." + listCategory.get(position).getIconExt();
        try {
            if (ImageLoader.getInstance() != null) {
                ImageLoader.getInstance().displayImage(urlImg, holder.imgView, options);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The listener captures this bind's category, so a recycled view reports the category it
        // was last bound to.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemGreetingCardClick != null) {
                    iOnItemGreetingCardClick.onClickItemGreetingCard(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return listCategory != null?listCategory.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        public ViewHolder(@NonNull View item) {
            super(item);
            imgView = (ImageView) item;
        }
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }
}
