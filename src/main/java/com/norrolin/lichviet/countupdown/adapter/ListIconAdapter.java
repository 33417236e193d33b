/*
 * Shows selectable icons in a RecyclerView, fed by either a PhotoDayInfo list or an ImageModel
 * list, and tints the chosen one. Each list setter finds the item whose image URL matches the URL
 * given to the constructor and stores its index as the highlighted position. Binding loads each
 * image through ImageLoader, from a local file under the app's cc_icon folder when it exists and
 * otherwise from a remote URL. A tap moves the highlight by retinting the old and new holders
 * directly, then reports the new image URL through IChooseIconCC. The PhotoDayInfo list takes
 * precedence whenever it is non-empty, in counting, binding and clicks alike.
 */
package com.norrolin.lichviet.countupdown.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.countupdown.interfaces.IChooseIconCC;
import com.norrolin.lichviet.model.ImageModel;
import com.norrolin.lichviet.model.PhotoDayInfo;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;

public class ListIconAdapter extends RecyclerView.Adapter<ListIconAdapter.ViewHolder> {
    private Context context;
    private IChooseIconCC iChooseIconCC;
    /**
     * Compared against each item's image URL in the setters; TextUtils.equals also counts two
     * nulls as equal.
     */
    private String chosenImageUrl;
    /**
     * Index of the highlighted item; it starts at 0 and keeps its previous value when a setter
     * finds no matching URL.
     */
    private int currentPosition;
    /**
     * Held so a click can look up the previously highlighted holder and retint it without
     * rebinding.
     */
    private RecyclerView recyclerView;

    private ArrayList<PhotoDayInfo> listPhotoDayInfo = null;
    private ArrayList<ImageModel> listImageModel = null;

    public ListIconAdapter(Context context, RecyclerView recyclerView, IChooseIconCC iChooseIconCC,
                           String chosenImageUrl) {
        this.context = context;
        this.iChooseIconCC = iChooseIconCC;
        this.chosenImageUrl = chosenImageUrl;
        this.recyclerView = recyclerView;
    }

    public ArrayList<PhotoDayInfo> getListPhotoDayInfo() {
        return listPhotoDayInfo;
    }

    /**
     * Stores the list and scans for the first item whose URL equals chosenImageUrl; it makes no
     * notify call itself.
     */
    public void setListPhotoDayInfo(ArrayList<PhotoDayInfo> listPhotoDayInfo) {
        this.listPhotoDayInfo = listPhotoDayInfo;
        if (listPhotoDayInfo != null) {
            int size = listPhotoDayInfo.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(listPhotoDayInfo.get(i).getImageUrl(), chosenImageUrl)) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    public ArrayList<ImageModel> getListImageModel() {
        return listImageModel;
    }

    /**
     * Same scan as setListPhotoDayInfo; both setters write currentPosition, so whichever runs last
     * decides it, although binding prefers the PhotoDayInfo list when it is non-empty.
     */
    public void setListImageModel(ArrayList<ImageModel> listImageModel) {
        this.listImageModel = listImageModel;
        if (listImageModel != null) {
            int size = listImageModel.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(listImageModel.get(i).getImageUrl(), chosenImageUrl)) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_icon, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        try {
            if (listPhotoDayInfo != null && listPhotoDayInfo.size() > 0) {
                PhotoDayInfo photoDayInfoClass = listPhotoDayInfo.get(position);

                // Downloaded icons live at filesDir/cc_icon/<localName>, so a local name x.png
                // resolves to .../files/cc_icon/x.png.
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator +
                        "cc_icon" + File.separator +
                        photoDayInfoClass.getLocalName());
                if (file.exists()) {
                    Uri uri = Utils.getUriFromFile(context, file);
                    if (uri != null) {
                        ImageLoader.getInstance().displayImage(uri.toString(), viewHolder.imgAvatar);
                    } else {
                        // When no content URI can be built for an existing file, a bundled
                        // drawable is shown instead.
                        ImageLoader.getInstance().displayImage("drawable://2131231735", viewHolder.imgAvatar);
                    }
                } else {
                    String url = photoDayInfoClass.getImageUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // Relative URLs get the CDN host prefixed, while a URL already containing
                        // the host is used as is; an empty URL loads nothing.
                        if (!url.contains("http://cdn.app-assets.example")) {
                            url = "http://cdn.app-assets.example" + url;
                        }
                        ImageLoader.getInstance().displayImage(url, viewHolder.imgAvatar);
                    }
                }
            } else if (listImageModel != null && listImageModel.size() > 0) {
                ImageModel imageModel = listImageModel.get(position);

                String url = imageModel.getImageUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("http://cdn.app-assets.example")) {
                        url = "http://cdn.app-assets.example" + url;
                    }
                    ImageLoader.getInstance().displayImage(url, viewHolder.imgAvatar);
                }
            }

            // The tint is set on every bind because a recycled holder keeps whatever filter it had
            // before.
            if (position == currentPosition) {
                viewHolder.imgAvatar.setColorFilter(ContextCompat.getColor(context, R.color.blue_cc));
            } else {
                viewHolder.imgAvatar.setColorFilter(Color.BLACK);
            }

            viewHolder.imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the item that is already highlighted do nothing.
                    if (currentPosition != position) {
                        int lastPosition = currentPosition;
                        currentPosition = position;

                        // The old holder is retinted only while it is laid out; an off-screen one
                        // turns black when next bound, since currentPosition has already moved.
                        if (lastPosition >= 0 && lastPosition < getItemCount() && recyclerView != null) {
                            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(lastPosition);
                            if (holder != null) {
                                holder.imgAvatar.setColorFilter(Color.BLACK);
                            }
                        }
                        viewHolder.imgAvatar.setColorFilter(ContextCompat.getColor(context, R.color.blue_cc));

                        // Reports the URL from the same list that binding used, chosen by the same
                        // non-empty precedence.
                        if (iChooseIconCC != null) {
                            if (listPhotoDayInfo != null && listPhotoDayInfo.size() > 0) {
                                PhotoDayInfo info = listPhotoDayInfo.get(position);
                                iChooseIconCC.onClickChooseIcon(info.getImageUrl());
                            } else if (listImageModel != null && listImageModel.size() > 0) {
                                ImageModel imageModel = listImageModel.get(position);
                                iChooseIconCC.onClickChooseIcon(imageModel.getImageUrl());
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, so the holder can stay partly
            // bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same precedence as binding; with both lists null or empty the count is 0.
        if (listPhotoDayInfo != null && listPhotoDayInfo.size() > 0) {
            return listPhotoDayInfo.size();
        }
        return listImageModel != null ? listImageModel.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;

        public ViewHolder(View convertView) {
            super(convertView);
            // ic_icon from item_list_icon is the only view bound, receiving both the image and the
            // tint.
            imgAvatar = (ImageView) convertView.findViewById(R.id.ic_icon);
        }
    }
}
