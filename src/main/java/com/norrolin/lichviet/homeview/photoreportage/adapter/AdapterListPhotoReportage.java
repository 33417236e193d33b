/*
 * Lists photo reportages as rows with title, HTML description and cover image, optionally followed
 * by one banner spacer row. setData supplies the list, setDelegate the click callback, and
 * updateParameter whether the spacer exists and how tall it is. A row click reports its adapter
 * position, not the model, so the receiver must index into the same list.
 */
package com.norrolin.lichviet.homeview.photoreportage.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homeview.photoreportage.interfaces.IOnItemClickListPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListPhotoReportage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PhotoReportageModel> photoReportageModels;
    private IOnItemClickListPhotoReportage iOnItemClickListPhotoReportage;
    Context context;
    Activity activity;

    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    private boolean isShowBanner = false;
    private int heightBanner;
    /**
     * Can be set or replaced at any time; listeners read the field when clicked, so the latest
     * delegate gets the event.
     */
    public void setDelegate(IOnItemClickListPhotoReportage iOnItemClickListPhotoReportage) {
        this.iOnItemClickListPhotoReportage = iOnItemClickListPhotoReportage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so later binds have a Context; only set once a holder has been
        // created.
        context = parent.getContext();
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listview_funfact, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        }

    }

    /**
     * Takes effect only on the next layout or bind; callers need to notify the adapter.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.isShowBanner = isShowBanner;
        this.heightBanner = heightBanner;

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Positions at or past the list size belong to the banner and are skipped here.
            if (position < photoReportageModels.size()) {
                final PhotoReportageModel poiHotItemEntity = photoReportageModels.get(position);
                // A null entry leaves the recycled row showing whatever it last held.
                if (poiHotItemEntity != null) {


                    if (!TextUtils.isEmpty(poiHotItemEntity.getTitle())) {
                        ((ViewHolder) holder).tvTitle.setText(poiHotItemEntity.getTitle());
                    } else {
                        ((ViewHolder) holder).tvTitle.setText("");
                    }
                    // The description is parsed as HTML so tags render as styled spans instead of
                    // raw markup.
                    if (!TextUtils.isEmpty(poiHotItemEntity.getDescription())) {

                        ((ViewHolder) holder).tvDescription.setText(Html.fromHtml(poiHotItemEntity.getDescription()), TextView.BufferType.SPANNABLE);
                    } else {
                        ((ViewHolder) holder).tvDescription.setText("");
                    }
                    // The fixed host is joined directly to the stored path, so getImageUrl must
                    // start with "/". A null path is still turned into a URL string.
                    String urlImg = "http://cdn.photo-host.example" + poiHotItemEntity.getImageUrl();
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage(urlImg, ((ViewHolder) holder).imgIcon, Utils.optionsCoverRelax);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The divider is hidden on the last photo row only; the banner row, if any,
                    // has no divider.
                    if (position == photoReportageModels.size() - 1) {
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                    }

                    ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnItemClickListPhotoReportage != null) {
                                iOnItemClickListPhotoReportage.onItemClick(position);
                            }
                        }
                    });
                }
            }
        } else {
            // Any holder that is not a row is assumed to be the banner, so only the two view types
            // are allowed.
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            if (bannerViewHolder.itemView != null) {
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                layoutParams.height = heightBanner;
                bannerViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }

    }

    public void setData(ArrayList<PhotoReportageModel> listPhotoReportage, Activity activity) {
        this.photoReportageModels = listPhotoReportage;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 reportages and the banner shown, position 5 is VIEW_BANNER and positions 0 to 4
        // are rows.
        return position < photoReportageModels.size() ? VIEW_ITEM : VIEW_BANNER;
    }

    @Override
    public int getItemCount() {
        if (photoReportageModels != null) {
            // The banner adds one trailing position only when the list is non-null.
            return isShowBanner ? photoReportageModels.size() + 1 : photoReportageModels.size();
        } else {
            return 0;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDescription;
        ImageView imgIcon;
        View line;

        public ViewHolder( View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // The header typeface is applied once per holder, and only when both the view and the
            // shared typeface exist.
            if (tvTitle != null && Global.tfHeader != null) {
                tvTitle.setTypeface(Global.tfHeader);
            }
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            line = itemView.findViewById(R.id.id_line);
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
