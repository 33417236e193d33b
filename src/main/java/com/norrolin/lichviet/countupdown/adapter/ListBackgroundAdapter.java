/*
 * Shows a grid-style picker of background images for the count-up/count-down screen and highlights
 * the chosen one. It takes its items from either a list of PhotoDayInfo or a list of ImageModel.
 * The photo list wins whenever it is set. A photo item loads from a copy under the app's files
 * directory when that file exists, otherwise from its URL. The selected index starts at the item
 * whose URL equals the URL passed to the constructor. Each tap moves the highlight and reports the
 * tapped item's URL to the IChooseBackgroundCC callback.
 */
package com.norrolin.lichviet.countupdown.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.countupdown.interfaces.IChooseBackgroundCC;
import com.norrolin.lichviet.countupdown.view.CustomBlueBackgroundView;
import com.norrolin.lichviet.lixi.view.CustomGreetingCardView;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.model.PhotoDayInfo;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;

public class ListBackgroundAdapter extends RecyclerView.Adapter<ListBackgroundAdapter.ViewHolder> {

    private Context context;
    /**
     * Preferred item source. While non-null, it alone decides the count and the binding.
     */
    ArrayList<PhotoDayInfo> listPhotoDayInfo;

    private IChooseBackgroundCC iChooseBackgroundCC;

    /**
     * Base spacing in pixels, converted from 2.5dp once in the constructor.
     */
    int padding;
    /**
     * Index of the highlighted item, or -1 when none matches chosenImageUrl.
     */
    private int currentPosition = -1;
    ArrayList<ImageModel> listImageModel;
    private String chosenImageUrl;
    /**
     * Used by the click handler to clear the old highlight directly on its visible holder.
     */
    RecyclerView recyclerView;

    public ListBackgroundAdapter(Context context, RecyclerView recyclerView, IChooseBackgroundCC iChooseBackgroundCC, String chosenImageUrl) {
        this.context = context;
        this.iChooseBackgroundCC = iChooseBackgroundCC;
        padding = Utils.convertDpToPixel(2.5f, context);
        this.chosenImageUrl = chosenImageUrl;
        this.recyclerView = recyclerView;
    }

    /**
     * Scans for the first item whose URL equals chosenImageUrl. With no match, currentPosition
     * keeps whatever value it had before. The method does not notify the adapter, so callers must
     * refresh the list themselves.
     */
    public void setListPhotoDayInfo(ArrayList<PhotoDayInfo> listPhotoDayInfo) {
        this.listPhotoDayInfo = listPhotoDayInfo;

        if (listPhotoDayInfo != null) {
            int photoSize = listPhotoDayInfo.size();
            for (int i = 0; i < photoSize; i++) {
                PhotoDayInfo data = listPhotoDayInfo.get(i);

                if (TextUtils.equals(data.getImageUrl(), chosenImageUrl)) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * Same scan as setListPhotoDayInfo, for the ImageModel source. It also leaves currentPosition
     * unchanged on no match and does not notify.
     */
    public void setListImageModel(ArrayList<ImageModel> listImageModel) {
        this.listImageModel = listImageModel;
        if (listImageModel != null) {
            int photoSize = listImageModel.size();
            for (int i = 0; i < photoSize; i++) {
                ImageModel data = listImageModel.get(i);

                if (TextUtils.equals(data.getImageUrl(), chosenImageUrl)) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_background, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            // Photo entries are checked first. The ImageModel list is bound only when the photo
            // list is null or empty.
            if (listPhotoDayInfo != null && listPhotoDayInfo.size() > 0) {
                PhotoDayInfo pItem = listPhotoDayInfo.get(position);
                // Files are looked up by local name under files/cc_background. Only when no such
                // file exists does binding fall back to the remote URL.
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "cc_background" + File.separator + pItem.getLocalName());
                if (file.exists()) {
                    Uri uri = Utils.getUriFromFile(context, file);
                    if (uri != null) {
                        ImageLoader.getInstance().displayImage(uri.toString(), viewHolder.imgBackground, Utils.optionsThumbCoverCCBackground);
                    } else {
                        // When the file exists but no Uri can be built for it, a fixed drawable
                        // resource URI is shown instead.
                        ImageLoader.getInstance().displayImage("drawable://2131230925", viewHolder.imgBackground, Utils.optionsThumbCoverCCBackground);
                    }
                } else {
                    String image = pItem.getImageUrl();
                    if (!TextUtils.isEmpty(image)) {
                        // Relative paths get the CDN host prepended. For example, "/bg/1.jpg"
                        // becomes the host followed by "/bg/1.jpg", while a URL that already
                        // contains the host is used as is.
                        if (!image.contains("http://cdn.app.example")) {
                            image = "http://cdn.app.example" + image;
                        }
                        ImageLoader.getInstance().displayImage(image, viewHolder.imgBackground, Utils.optionsThumbCoverCCBackground);
                    }
                }
            } else {
                if (listImageModel != null && listImageModel.size() > 0) {
                    ImageModel imageModel = listImageModel.get(position);
                    String image = imageModel.getImageUrl();
                    if (!TextUtils.isEmpty(image)) {
                        if (!image.contains("http://cdn.app.example")) {
                            image = "http://cdn.app.example" + image;
                        }
                        ImageLoader.getInstance().displayImage(image, viewHolder.imgBackground, Utils.optionsThumbCoverCCBackground);
                    }
                }
            }
            // With two columns, the outer edges get double spacing. For p = 5px and 6 items,
            // position 0 gets left 10, top 10, right 5, bottom 5. Position 5 gets left 5, top 5,
            // right 10, bottom 10.
            int paddingMostTop = padding;
            int paddingMostBottom = padding;
            if (position == 0 || position == 1) {
                paddingMostTop = paddingMostTop * 2;
            }
            if (position == getItemCount() - 1 || position == getItemCount() - 2) {
                paddingMostBottom = paddingMostBottom * 2;
            }

            if (position % 2 != 0) {
                viewHolder.itemView.setPadding(padding, paddingMostTop, padding * 2, paddingMostBottom);
            } else {
                viewHolder.itemView.setPadding(padding * 2, paddingMostTop, padding, paddingMostBottom);
            }

            // Rebinding recomputes the highlight from currentPosition, so recycled holders never
            // keep a stale border.
            if (position == currentPosition) {
                viewHolder.bgrSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bgrSelected.setVisibility(View.GONE);
            }

            viewHolder.imgBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected item does nothing, and the callback is not
                    // fired again.
                    if (currentPosition != position) {
                        int oldPosition = currentPosition;
                        currentPosition = position;

                        // Only a visible old holder is updated here. An off-screen one picks up
                        // the change from currentPosition when it is bound again.
                        if (oldPosition >= 0 && oldPosition < getItemCount()) {
                            if (recyclerView != null) {
                                ViewHolder oldHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(oldPosition);
                                if (oldHolder != null) {
                                    oldHolder.bgrSelected.setVisibility(View.GONE);
                                }
                            }
                        }

                        viewHolder.bgrSelected.setVisibility(View.VISIBLE);

                        if (iChooseBackgroundCC != null) {
                            // The same source priority as binding decides which list's URL is
                            // reported.
                            if (listPhotoDayInfo != null && listPhotoDayInfo.size() > 0) {
                                PhotoDayInfo photoDayInfo = listPhotoDayInfo.get(position);
                                iChooseBackgroundCC.onClickChooseBackground(photoDayInfo.getImageUrl());
                            } else if (listImageModel != null && listImageModel.size() > 0) {
                                ImageModel imageModel = listImageModel.get(position);
                                iChooseBackgroundCC.onClickChooseBackground(imageModel.getImageUrl());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while binding is printed, and the row stays as far as it got.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (listPhotoDayInfo != null) {
            return listPhotoDayInfo.size();
        }
        if (listImageModel != null) {
            return listImageModel.size();
        }
        return 0;
    }

    /**
     * Holds the image view and the selection border for one item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CustomGreetingCardView imgBackground;
        CustomBlueBackgroundView bgrSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBackground = itemView.findViewById(R.id.id_background);
            bgrSelected = itemView.findViewById(R.id.id_border);
        }
    }
}
