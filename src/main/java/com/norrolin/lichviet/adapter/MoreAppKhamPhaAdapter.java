/*
 * Lists up to three Notification entries as promotional app rows, each with a title, a description
 * and an icon. Binding fills the text, starts an asynchronous icon load through the shared
 * ImageLoader, and wires a row tap to the OnClickMoreAppKhamPha callback with the row's position.
 * The icon is set only when loading completes, and the same completion step gives the last row a
 * bottom margin.
 */
package com.norrolin.lichviet.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class MoreAppKhamPhaAdapter extends RecyclerView.Adapter<MoreAppKhamPhaAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped row. That position matches the index in the list
     * passed to the constructor.
     */
    public interface OnClickMoreAppKhamPha {
        void onItemClickMoreAppKhamPha(int position);
    }

    ArrayList<Notification> listNotification = new ArrayList<>();
    OnClickMoreAppKhamPha callback;

    /**
     * The list is kept by reference. Changes the caller makes to it appear once the adapter is
     * notified.
     */
    public MoreAppKhamPhaAdapter(ArrayList<Notification> listNotification, OnClickMoreAppKhamPha onClickMoreAppKhamPha) {
        super();
        this.listNotification = listNotification;
        callback = onClickMoreAppKhamPha;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_moreapp_khampha, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Notification cData = listNotification.get(position);
        String img_moreapp = cData.getAdIconMoreApps();
        String title = cData.getTitle();
        String description = cData.getDescription();
        // A missing or empty more-apps icon URL falls back to the ad image URL.
        if (img_moreapp == null || img_moreapp.length() == 0) {
            img_moreapp = cData.getAdImage();
        }

        // An empty title or description leaves the TextView's current text untouched.
        if (!TextUtils.isEmpty(title))
            holder.tvTitle.setText(title);
        if (!TextUtils.isEmpty(description))
            holder.tvDescription.setText(description);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClickMoreAppKhamPha(position);
                }
            }
        });

        // loadImage fetches a bitmap without binding it to a view, so the holder captured here
        // receives it in onLoadingComplete. Any exception from the loader is caught and printed,
        // so binding still finishes.
        try {
            if (ImageLoader.getInstance() != null)
                ImageLoader.getInstance().loadImage(img_moreapp, Utils.optionsVHV,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                holder.imgIcon.setImageBitmap(loadedImage);
                                // Adds a 6 dp bottom margin to the last shown row.
                                if (position == getItemCount() - 1) {
                                    // With five notifications getItemCount returns 3, so only the
                                    // row at position 2 gets the margin. The dp value is converted
                                    // to pixels with the row's own context.
                                    if(holder.itemView!=null
                                            && holder.itemView.getContext()!=null) {
                                        RecyclerView.LayoutParams pr = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                        if(pr!=null) {
                                            pr.bottomMargin = Utils.convertDpToPixel(6, holder.itemView.getContext());
                                            holder.itemView.setLayoutParams(pr);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Caps the rows at three and treats a null list as empty: five entries give 3, two give 2,
        // and null gives 0.
        return listNotification != null ? (listNotification.size() > 3 ? 3 : listNotification.size()) : 0;
    }

    /**
     * Looks up the icon, title and description views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView tvTitle;
        TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
