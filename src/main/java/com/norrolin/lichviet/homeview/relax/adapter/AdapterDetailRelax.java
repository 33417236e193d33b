/*
 * Feeds a RecyclerView with relax entries, each showing a cover image, a caption and like and
 * share controls, and can add one extra row after them whose height matches a banner. setData
 * supplies the list, the activity and the share callback, and it must run before the adapter is
 * attached, because view type and binding read the list directly. updateParameter later turns the
 * extra row on and sets its height, and the caller then notifies the change. Like state is stored
 * through DatabaseOpenHelper by item id, and share taps go back to the owner through IShareRelax.
 */
package com.norrolin.lichviet.homeview.relax.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;
import com.norrolin.lichviet.homeview.relax.interfaces.IShareRelax;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterDetailRelax extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    Activity activity;
    private ArrayList<RelaxModel> relaxModels;
    /**
     * Pixel height given to the extra last row, set through updateParameter.
     */
    private int heightBanner;
    /**
     * When true, getItemCount adds one row after the items, and getItemViewType reports that row
     * as VIEW_BANNER.
     */
    private boolean isShowBanner = false;

    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    private IShareRelax iShareRelax;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored before any holder is built because the ViewHolder constructor reads this field to
        // convert dp to pixels, and the like handlers pass it to the database calls.
        context = parent.getContext();

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_detail_relax, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        }
    }

    /**
     * Only stores the values and redraws nothing; the caller must notify the adapter, as
     * DialogRelax does for the last position.
     */
    public void updateParameter(int height, boolean isShow) {
        heightBanner = height;
        isShowBanner = isShow;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (position < relaxModels.size()) {
                RelaxModel relaxModel = relaxModels.get(position);
                if (!TextUtils.isEmpty(relaxModel.getImageUrl())) {
                    try {
                        if (ImageLoader.getInstance() != null)
                            ImageLoader.getInstance().displayImage("http://cdn.lunarcal.example" + relaxModel.getImageUrl(), ((ViewHolder) holder).coverPhoto, Utils.optionsCoverRelax);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The caption is reset to empty rather than left alone, so a recycled holder never
                // keeps the text of an earlier item.
                if (!TextUtils.isEmpty(relaxModel.getDescription()))
                    ((ViewHolder) holder).titlePhoto.setText(relaxModel.getDescription());
                else ((ViewHolder) holder).titlePhoto.setText("");

                if (DatabaseOpenHelper.getLikeRelax(context, relaxModel.getId()) == 1) {
                    ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_relax_like_focus);
                } else {
                    ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_vhv_like);
                }

                ((ViewHolder) holder).bgrLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the stored state again at click time instead of using a value
                        // captured at bind, so repeated taps keep toggling correctly. A stored 1
                        // becomes 0 with the plain icon, and any other value becomes 1 with the
                        // focused icon.
                        if (DatabaseOpenHelper.getLikeRelax(context, relaxModel.getId()) == 1) {
                            ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_vhv_like);
                            DatabaseOpenHelper.setLikeRelax(context, relaxModel.getId(), 0);
                        } else {
                            ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_relax_like_focus);
                            DatabaseOpenHelper.setLikeRelax(context, relaxModel.getId(), 1);
                        }
                    }
                });

                ((ViewHolder) holder).bgrShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iShareRelax != null)
                            iShareRelax.onClickShareRelax(relaxModel);
                    }
                });

                ((ViewHolder) holder).coverPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the cover does the same as the share button: it hands this item
                        // to the share callback, if one was set.
                        if (iShareRelax != null)
                            iShareRelax.onClickShareRelax(relaxModel);
                    }
                });
            }

        } else {
            // Extra row: its height is set to heightBanner on every bind, so a later
            // updateParameter takes effect once this position is bound again.
            if (((BannerViewHolder) holder).itemView != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((BannerViewHolder) holder).itemView.getLayoutParams();
                layoutParams.height = heightBanner;
                ((BannerViewHolder) holder).itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setData(ArrayList<RelaxModel> relaxModels, Activity activity, IShareRelax iShareRelax) {
        this.relaxModels = relaxModels;
        this.activity = activity;
        this.iShareRelax = iShareRelax;
    }

    @Override
    public int getItemViewType(int position) {

        // Any position past the list is the extra row. For example, with 20 items and the banner
        // shown, position 20 is VIEW_BANNER.
        if (position < relaxModels.size()) return VIEW_ITEM;
        else return VIEW_BANNER;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls the methods that read the list
        // before setData has run.
        if (relaxModels != null) {
            if (!isShowBanner) return relaxModels.size();
            else return relaxModels.size() + 1;
        } else return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverPhoto, iconLike;
        TextView titlePhoto;
        LinearLayout bgrShare, bgrLike;

        public ViewHolder(View view) {
            super(view);
            coverPhoto = (ImageView) view.findViewById(R.id.id_cover_photo);
            iconLike = (ImageView) view.findViewById(R.id.id_icon_like);
            titlePhoto = (TextView) view.findViewById(R.id.id_title_photo);
            bgrLike = (LinearLayout) view.findViewById(R.id.id_bgr_like);
            bgrShare = (LinearLayout) view.findViewById(R.id.id_bgr_share);

            if (Global.tfMedium != null) {
                if (titlePhoto != null)
                    titlePhoto.setTypeface(Global.tfMedium);
            }

            // Cover width is the screen width less 20dp in pixels, and the height keeps a 912 to
            // 1182 ratio using integer division. A width of 1028 gives 1028 * 912 / 1182 = 793.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverPhoto.getLayoutParams();
            params.width = Global.screenWidth - Utils.convertDpToPixel(20.0F, context);
            params.height = params.width * 912 / 1182;
            coverPhoto.setLayoutParams(params);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
        }
    }
}
