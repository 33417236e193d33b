/*
 * Shows greeting card photos in a two-column grid with an optional loading row at the end.
 * setLoading(true) appends a null entry, which getItemViewType turns into a loading row, and
 * setLoading(false) removes the last entry again. Each photo row builds its image URL from
 * urlDownload, the photo id, a width chosen from the screen width and the extension. It pads
 * itself by column and row, and on tap opens a full-screen SendingCardFragment on the tapped card.
 */
package com.norrolin.lichviet.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.fragment.SendingCardFragment;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class GreetingCardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhotos;
    String urlDownload = "";
    Activity mActivity;
    boolean canLoadMore = false;
    DisplayImageOptions options;
    /**
     * View type for a photo row; VIEW_TYPE_LOADING marks the null sentinel row.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_LOADING = 2;
    /**
     * Tells whether the loading row is currently appended; it is set only through setLoading.
     */
    private boolean isLoading = false;
    Handler mHandler = new Handler();
    public GreetingCardRecyclerAdapter(Activity activity, ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> list) {
        listPhotos = list;
        mActivity = activity;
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

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_greeting_card_recycler, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_loading, parent, false);
            return new LoadingViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            // No separator is added after urlDownload, so it must end with one. For "base/", photo
            // 12, extension "jpg" and a width helper returning 480, the URL is
            // "base/12/12_480.jpg".
            String imageUrl = urlDownload + listPhotos.get(position).getPhotoId() + "/" + listPhotos.get(position).getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhotos.get(position).getPhotoExt();
            ImageLoader.getInstance().displayImage(imageUrl, holder.imgCover, options);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The fragment gets the whole list and the tapped position so it can start
                        // on that card. The cast requires mActivity to be a BaseActivity, and any
                        // failure is only logged.
                        SendingCardFragment sendingCardFragment = new SendingCardFragment();
                        sendingCardFragment.setUrlDownload(urlDownload);
                        sendingCardFragment.setCurrentPosition(position);
                        sendingCardFragment.setListCard(listPhotos);
                        sendingCardFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
                        sendingCardFragment.show(((BaseActivity)mActivity).getSupportFragmentManager(), "CardFragment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            int top;
            int bottom;
            // Positions 0 and 1 form the top row, so they get a 5dp top edge; later rows get
            // 2.5dp, which meets the 2.5dp bottom of the row above.
            if (position == 0 || position == 1) {
                top = Utils.convertDpToPixel(5, mActivity);
                bottom = Utils.convertDpToPixel(2.5f, mActivity);
            } else {
                top = Utils.convertDpToPixel(2.5f, mActivity);
                bottom = Utils.convertDpToPixel(2.5f, mActivity);
            }
            // Positions in the last row get a 5dp bottom padding and the rest get 2.5dp. Adjacent
            // rows therefore meet with a 5dp gap, the same as the outer edges.
            if (position / 2 == (getItemCount() - 1) / 2) {
                // getItemCount includes the loading entry. With ten photos plus the loading row,
                // (11 - 1) / 2 is 5, so photos 8 and 9 in row 4 keep a 2.5dp bottom.
                bottom = Utils.convertDpToPixel(5, mActivity);
            } else {
                bottom = Utils.convertDpToPixel(2.5f, mActivity);
            }
            // Odd positions are the right column, with 2.5dp inside and 5dp outside; even
            // positions mirror this, so the columns meet at 5dp.
            if (position % 2 != 0) {
                holder.layoutGlobal.setPadding(Utils.convertDpToPixel(2.5f, mActivity), top, Utils.convertDpToPixel(5, mActivity), bottom);
            } else {
                holder.layoutGlobal.setPadding(Utils.convertDpToPixel(5, mActivity), top, Utils.convertDpToPixel(2.5f, mActivity), bottom);
            }

        } else if (viewHolder instanceof LoadingViewHolder){
            // The cast requires the list to use a GridLayoutManager; the params are set back
            // unchanged.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            viewHolder.itemView.setLayoutParams(params);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * setLoading(false) removes the last entry whatever it is, so it must follow setLoading(true)
     * while the null entry is still last. For example, ten photos become eleven entries with the
     * sentinel at index 10, and that index is later removed.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if(loading){
            if(listPhotos != null) {
                listPhotos.add(null);
                notifyItemInserted(listPhotos.size() - 1);
            }
        }else {
            if(listPhotos != null) {
                int position = listPhotos.size() - 1;
                if (position >= 0) {
                    listPhotos.remove(position);
                    if (mHandler != null) {
                        notifyItemRemoved(position);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null here.
        return listPhotos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, which setLoading adds, become loading rows.
        return listPhotos != null && listPhotos.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        View layoutGlobal;
        public ViewHolder(View view) {
            super(view);
            imgCover = (ImageView) view.findViewById(R.id.img_cover);
            layoutGlobal = view.findViewById(R.id.layout_global);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder{
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
