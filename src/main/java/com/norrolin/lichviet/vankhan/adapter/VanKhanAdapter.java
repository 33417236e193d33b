/*
 * Binds VanKhanData entries to rows with a title, a description and an image, with an optional
 * trailing spacer row sized to the banner. A tap opens a VanKhanChiTietDialog for that entry and
 * logs a view event with the entry id. When that dialog is dismissed, the shared banner view is
 * removed, the dialog is told, and the delegate is called. The description shown is picked through
 * a fallback chain over three description fields.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.data.VanKhanData;
import com.norrolin.lichviet.vankhan.dialog.VanKhanChiTietDialog;
import com.norrolin.lichviet.vankhan.dialog.VanKhanSearchDialog;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanChiTietDialog;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class VanKhanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<VanKhanData> listVanKhan;
    private IDismissVanKhanChiTietDialog iDismissVanKhanChiTietDialog;
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;
    private boolean isShowBanner = false;
    private int heightBanner;

    /**
     * The delegate may be null; the dismiss handler checks it before calling.
     */
    public VanKhanAdapter(Context context, ArrayList<VanKhanData> listVanKhan, IDismissVanKhanChiTietDialog iDismissVanKhanChiTietDialog) {
        this.context = context;
        this.listVanKhan = listVanKhan;
        this.iDismissVanKhanChiTietDialog = iDismissVanKhanChiTietDialog;
    }

    /**
     * Only stores the values; the list shows the change after the caller notifies the adapter.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vhv_listview, parent, false);
            return new VanKhanViewHolder(itemView, parent.getContext());
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_banner, parent, false);
            return new BannerViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any other holder is the spacer created for VIEW_BANNER.
        if (holder instanceof VanKhanViewHolder) {
            String title = "", description = "";
            // Both views are cleared first because holders are recycled; without this, a row whose
            // title or description ends up empty would keep the previous row's text.
            title = listVanKhan.get(position).getTitle();
            ((VanKhanViewHolder) holder).title.setText("");
            ((VanKhanViewHolder) holder).description.setText("");
            // A description containing the word description is replaced by a fixed string
            // resource, and the local description stays empty, so the HTML step below leaves that
            // text alone. Otherwise the first non-empty value among the description, the sample
            // description and the third description field is used, and TextUtils.isEmpty treats
            // null as empty.
            if (listVanKhan.get(position).getDescription() != null && listVanKhan.get(position).getDescription().contains("description")) {
                description = "";
                ((VanKhanViewHolder) holder).description.setText(context.getText(R.string.vankhan_rutgon));
            } else if (!TextUtils.isEmpty(listVanKhan.get(position).getDescription())) {
                description = listVanKhan.get(position).getDescription();
            } else if (!TextUtils.isEmpty(listVanKhan.get(position).getSamleDescription())) {
                description = listVanKhan.get(position).getSamleDescription();
            } else {
                description = listVanKhan.get(position).getVankhanDescription();
            }

            // An empty title leaves the title view cleared.
            if (!TextUtils.isEmpty(title)) {
                ((VanKhanViewHolder) holder).title.setText(title);
            }
            // An empty description leaves the description view cleared or showing the fixed string.
            if (!TextUtils.isEmpty(description)) {
                ((VanKhanViewHolder) holder).description.setText(Html.fromHtml(description));
            }
            // Same image handling as the type list: the path is appended to a fixed host, with one
            // default drawable for placeholder and error.
            Glide.with(context).load("http://cdn.appcontent.example" + listVanKhan.get(position).getNameImage()).placeholder(R.drawable.default_vankhan).error(R.drawable.default_vankhan).into(((VanKhanViewHolder) holder).imageView);
            ((VanKhanViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, and checks it against the current
                    // list size so a shrunken list cannot be indexed past its end.
                    if (listVanKhan != null && position < listVanKhan.size()) {
                        final VanKhanChiTietDialog vanKhanChiTietDialog = new VanKhanChiTietDialog(context, listVanKhan.get(position), iDismissVanKhanChiTietDialog);
                        // The search dialog's static keyboard hiding is called before the detail
                        // dialog shows.
                        VanKhanSearchDialog.hideKeyBoard();
                        vanKhanChiTietDialog.show();
                        vanKhanChiTietDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // On dismissal the banner view is removed first, then the dialog's
                                // own cleanup runs, then the delegate is notified.
                                Utils.removeBannerView();
                                vanKhanChiTietDialog.onDismiss();
                                if (iDismissVanKhanChiTietDialog != null) {
                                    iDismissVanKhanChiTietDialog.onDismissVanKhanChiTietDialog();
                                }
                            }
                        });
                        // Logs view_VanKhan with the entry id as post_id.
                        if (context != null) {
                            if (!listVanKhan.isEmpty() && listVanKhan.size() > position) {
                                if (listVanKhan.get(position) != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("post_id", listVanKhan.get(position).getId());
                                    Utils.logEvent_v2(context, "view_VanKhan", bundle);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            if (bannerViewHolder.itemView != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bannerViewHolder.itemView.getLayoutParams();
                // The spacer is the banner height plus 15 dp as converted by Utils.
                layoutParams.height = heightBanner + Utils.convertDpToPixel(15.0f, context);
                bannerViewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the list is the spacer; with 3 entries and the banner shown, position
        // 3 is the spacer.
        if (position < listVanKhan.size()) {
            return VIEW_ITEM;
        } else {
            return VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType is not reached with a null list.
        if (listVanKhan != null) {
            if (!isShowBanner) {
                return listVanKhan.size();
            } else {
                return listVanKhan.size() + 1;
            }
        } else {
            return 0;
        }
    }
}
