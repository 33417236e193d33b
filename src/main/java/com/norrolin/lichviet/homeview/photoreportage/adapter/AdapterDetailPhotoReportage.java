package com.norrolin.lichviet.homeview.photoreportage.adapter;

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
import com.norrolin.lichviet.homeview.photoreportage.interfaces.ISharePhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.model.ListPhotoModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterDetailPhotoReportage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ListPhotoModel> listPhotoModels;
    Context context;
    Activity activity;
    private ISharePhotoReportage iSharePhotoReportage;

    /**
     * When true, getItemCount adds one extra position after the photos, which getItemViewType then
     * reports as VIEW_BANNER.
     */
    private boolean isShowBanner = false;
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    /**
     * Height in pixels given to the banner row each time it binds.
     */
    private int heightBanner;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder and the click listeners use it for dp conversion
        // and database access, so a holder must be created before any bind.
        context = parent.getContext();
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listview_photo_reportage, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        }

    }

    /**
     * Changes take effect only on the next layout or bind; callers need to notify the adapter
     * themselves.
     */
    public void updateParameter(int heightScreen,boolean isShowBanner) {
        this.heightBanner = heightScreen;
        this.isShowBanner = isShowBanner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Guards against a bind for the banner position slipping into the photo branch.
            if (position < listPhotoModels.size()) {
                final ListPhotoModel photoModel = listPhotoModels.get(position);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).coverPhoto.getLayoutParams();
                // Card width is the screen width minus 24 dp of side padding.
                params.width = Global.screenWidth - Utils.convertDpToPixel(24.0F, context);
                // Mode 2 is portrait at 4:5, anything else 355:213. For a width of 1000 px, mode 2
                // gives 1250 and other modes give 213000 / 355 = 600; integer division truncates.
                if (photoModel.getImageMode() == 2) {
                    params.height = params.width * 5 / 4;
                } else {
                    params.height = params.width * 213 / 355;
                }
                ((ViewHolder) holder).coverPhoto.setLayoutParams(params);


                // An empty image URL skips loading, so the view can still show the previous image
                // of a recycled holder.
                if (!TextUtils.isEmpty(photoModel.getImageUrl())) {
                    String urlImg = "http://cdn.photo-host.example" + photoModel.getImageUrl();
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage(urlImg, ((ViewHolder) holder).coverPhoto, Utils.optionsCoverRelax);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(photoModel.getDescription())) {
                    ((ViewHolder) holder).titlePhoto.setText(photoModel.getDescription());
                } else {
                    ((ViewHolder) holder).titlePhoto.setText("");
                }

                // 1 means liked; any other value, including a missing row, shows the not-liked
                // icon.
                int isLike = DatabaseOpenHelper.getLikePhotoReportage(context, photoModel.getId(), photoModel.getIdParent());
                if (isLike == 1) {
                    ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_relax_like_focus);
                } else {
                    ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_vhv_like);
                }

                ((ViewHolder) holder).bgrLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is read again at click time instead of reusing the bind value,
                        // so repeated taps toggle from what is stored. The icon updates before the
                        // write, and the write stores 0 or 1.
                        int isLike = DatabaseOpenHelper.getLikePhotoReportage(context, photoModel.getId(), photoModel.getIdParent());
                        if (isLike == 1) {
                            ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_vhv_like);
                            DatabaseOpenHelper.setLikePhotoReportage(context, photoModel.getId(), photoModel.getIdParent(), 0);
                        } else {
                            ((ViewHolder) holder).iconLike.setImageResource(R.drawable.icon_relax_like_focus);
                            DatabaseOpenHelper.setLikePhotoReportage(context, photoModel.getId(), photoModel.getIdParent(), 1);
                        }
                    }
                });

                ((ViewHolder) holder).bgrShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share and tap on the cover both pass the whole photo model; a null
                        // callback makes them do nothing.
                        if (iSharePhotoReportage != null) {
                            iSharePhotoReportage.onClickSharePhoto(photoModel);
                        }
                    }
                });

                ((ViewHolder) holder).coverPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iSharePhotoReportage != null) {
                            iSharePhotoReportage.onClickShowPhoto(photoModel);
                        }
                    }
                });
            }
        } else {
            // Any holder that is not a photo card is assumed to be the banner, so only the two
            // view types are allowed.
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            if (bannerViewHolder.itemView != null) {
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                // The height comes from updateParameter; it stays 0 if that was never called.
                layoutParams.height = heightBanner;
                bannerViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Replaces the list reference without notifying the adapter, so callers must trigger a
     * refresh.
     */
    public void setData(ArrayList<ListPhotoModel> listPhotoModels, Activity activity, ISharePhotoReportage iSharePhotoReportage) {
        this.listPhotoModels = listPhotoModels;
        this.activity = activity;
        this.iSharePhotoReportage = iSharePhotoReportage;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos, positions 0 to 2 are VIEW_ITEM and position 3, present only when the
        // banner is shown, is VIEW_BANNER.
        return position < listPhotoModels.size() ? VIEW_ITEM : VIEW_BANNER;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise the count is the photo count plus one when the
        // banner is shown.
        if (listPhotoModels != null)
        return isShowBanner ? listPhotoModels.size() + 1 : listPhotoModels.size();
        else {
            return 0;
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverPhoto;
        ImageView iconLike;
        TextView titlePhoto;
        LinearLayout bgrLike;
        LinearLayout bgrShare;

        public ViewHolder(View itemView) {
            super(itemView);
            coverPhoto = (ImageView) itemView.findViewById(R.id.id_cover_photo);
            iconLike = (ImageView) itemView.findViewById(R.id.id_icon_like);
            titlePhoto = (TextView) itemView.findViewById(R.id.id_title_photo);
            bgrLike = (LinearLayout) itemView.findViewById(R.id.id_bgr_like);
            bgrShare = (LinearLayout) itemView.findViewById(R.id.id_bgr_share);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // R.id.view inside the banner layout is looked up but not used by this adapter.
            view = itemView.findViewById(R.id.view);
        }
    }

}
