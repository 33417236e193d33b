/*
 * Shows received-gift cover images in a grid that is spaced as three columns, using the same
 * position-based padding scheme as the card adapter but a different item layout and image display
 * options. Binding loads each image from a fixed host prefix plus the item's image path and
 * attaches a tap listener that opens a detail dialog for that gift. The padding depends only on
 * the position and the item count, so it assumes three items per row.
 */
package com.norrolin.lichviet.lixi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.lixi.dialog.DetailGiftDialog;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Random;

public class ImageReceivedGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<GiftModel> listItem;
    private boolean isLoading = false;
    /**
     * Pixel size of 1 dp, computed once from the activity's display metrics and used as the unit
     * for every padding value.
     */
    int dp2;

    public ImageReceivedGiftAdapter(Activity activity, ArrayList<GiftModel> listItem) {
        this.activity = activity;
        this.listItem = listItem;
        dp2 = Utils.convertDpToPixel(1, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_image_gift, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Null entries are skipped entirely: no image load, click listener or padding.
        if (listItem.get(position) != null) {
            Random random = new Random();
            // The image path is appended directly to the host prefix, so getImageUrl is expected
            // to return a path that starts with a slash.
            ImageLoader.getInstance().displayImage("http://cdn.example" + listItem.get(position).getImageUrl(), itemHolder.imgCover, Utils.optionsCoverEvent);
            itemHolder.imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailGiftDialog detailDialog = new DetailGiftDialog();
                    detailDialog.setGiftModel(listItem.get(position));
                    detailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                    // Requires the constructor's activity to be an AppCompatActivity to reach the
                    // support fragment manager; any other Activity throws on tap.
                    detailDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                }
            });
            // Extra top padding for the first row, extra bottom padding for the last row
            int t, b;
            t = b = dp2;
            // With dp2 = 2, the first three positions get a top padding of 2*2 + 2/2 = 5, and the
            // three highest positions get a bottom padding of 4. Because this is an else-if, a
            // list of three or fewer items gets only the top change.
            if (position == 0 || position == 1 || position == 2) {
                t = 2 * dp2 + dp2 / 2;
            } else if (position == getItemCount() - 1 || position == getItemCount() - 2 || position == getItemCount() - 3) {
                b = dp2 * 2;
            }

            // With dp2 = 2, the column padding (left, right) is 4,2 for position % 3 == 0, 2,4 for
            // position % 3 == 2, and 3,3 for the middle column.
            if (position % 3 == 0) {
                itemHolder.layoutGlobal.setPadding(dp2 * 2, t, dp2, b);
            } else if (position % 3 == 2) {
                itemHolder.layoutGlobal.setPadding(dp2, t, dp2 * 2, b);
            } else {
                itemHolder.layoutGlobal.setPadding(dp2 + dp2 / 2, t, dp2 + dp2 / 2, b);
            }
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        View layoutGlobal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            layoutGlobal = itemView.findViewById(R.id.layout_global);
        }
    }
}
