/*
 * Shows gift card images in a grid that is spaced as three columns. Each bound row loads its image
 * from a fixed host prefix plus the item's image path, and a tap opens a detail dialog for that
 * gift. Cell padding is worked out from the position alone: it widens the outer grid edges and the
 * top and bottom rows. The spacing therefore lines up only when the list is laid out three items
 * per row.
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

public class CardImageReceivedGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<GiftModel> listItem;
    private boolean isLoading = false;
    /**
     * Pixel size of 1 dp for this activity; every padding value below is built from it.
     */
    int dp2;

    public CardImageReceivedGiftAdapter(Activity activity, ArrayList<GiftModel> listItem) {
        this.activity = activity;
        this.listItem = listItem;
        dp2 = Utils.convertDpToPixel(1, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_card_gift, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Null entries are skipped, so no image, listener or padding is set for them.
        if (listItem.get(position) != null) {
            ImageLoader.getInstance().displayImage("http://cdn.example" + listItem.get(position).getImageUrl(), itemHolder.imgCover, Utils.optionsCardImage);
            itemHolder.imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailGiftDialog detailDialog = new DetailGiftDialog();
                    detailDialog.setGiftModel(listItem.get(position));
                    detailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                    // The cast means the activity passed to the constructor must be an
                    // AppCompatActivity, or the tap throws.
                    detailDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
                }
            });
            // Extra top padding for the first row, extra bottom padding for the last row
            int t, b;
            t = b = dp2;
            // Worked example with dp2 = 3: the first three positions get a top padding of 2*3 +
            // 3/2 = 7 (integer division), and all others get 3. Because of the else-if, with three
            // or fewer items no cell gets the larger bottom padding.
            if (position == 0 || position == 1 || position == 2) {
                t = 2 * dp2 + dp2 / 2;
            } else if (position == getItemCount() - 1 || position == getItemCount() - 2 || position == getItemCount() - 3) {
                b = dp2 * 2;
            }

            // The column comes from position % 3. With dp2 = 3, the left column gets 6 left and 3
            // right, the right column gets 3 left and 6 right, and the middle column gets 4 on
            // each side.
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
            imgCover = itemView.findViewById(R.id.img_card);
            layoutGlobal = itemView.findViewById(R.id.id_layout_global);
        }
    }
}
