/*
 * Lists quotes with their author, a like toggle and share actions, and can append one blank banner
 * row after the last quote. getItemCount adds that row only while the banner flag is set,
 * getItemViewType maps any position past the quote list to it, and onBindViewHolder sizes it from
 * the stored banner height. updateParameter changes the flag and height but does not notify, so
 * the caller must refresh the list afterwards. Likes are written both to the in-memory model and
 * through DatabaseOpenHelper. Tapping the quote text opens the share dialog and also requests a
 * Branch short link.
 */
package com.norrolin.lichviet.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.DialogShareQuotation;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DanhNgonQuotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "DanhNgonQuotionAdapter";

    /**
     * Shared with the caller by reference; the like handler changes its entries in place.
     */
    ArrayList<QuotionModel> listQuotionModel = null;
    /**
     * Used for inflation and cast to Activity and AppCompatActivity by the share handlers, so
     * those clicks need an AppCompatActivity here.
     */
    public Context context = null;
    private boolean isShowBanner;
    private int heightBanner;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    public DanhNgonQuotionAdapter(Context context, ArrayList<QuotionModel> listQuotionModel) {
        this.isShowBanner = false;
        this.listQuotionModel = listQuotionModel;
        this.context = context;
    }

    public void updateParameter(int height, boolean showBanner) {

        heightBanner = height;
        isShowBanner = showBanner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows inflate with the stored context, while the banner row uses the parent's
        // context.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_content_danhngon, parent, false);
            return new ViewHolder(v);

        }

        // item banner
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {


            if (!TextUtils.isEmpty(listQuotionModel.get(position).getContent())) {
                // Trims the text and collapses paired newlines in one pass. For example,
                // "a\n\n\nb" becomes "a\n\nb". Empty content clears the text.
                String content = listQuotionModel.get(position).getContent().trim().replace("\n\n", "\n");
                if (!TextUtils.isEmpty(content))
                ((ViewHolder) holder).textViewContent.setText(content);
                else
                ((ViewHolder) holder).textViewContent.setText("");
            } else {
                ((ViewHolder) holder).textViewContent.setText("");
            }
                ((ViewHolder) holder).textViewAuthor.setText(listQuotionModel.get(position).getAuthor());
                // Only the value 1 shows the liked icon; any other value shows the plain one.
                if (listQuotionModel.get(position).getLikeIdiom() == 1) {
                    ((ViewHolder) holder).btnLike.setImageResource(R.drawable.icon_danhngon_like_focus);
                } else {
                    ((ViewHolder) holder).btnLike.setImageResource(R.drawable.icon_danhngon_like);
                }

                ((ViewHolder) holder).textViewContent.setClickable(true);
                ((ViewHolder) holder).textViewContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same dialog as the share button, then also requests a deep
                        // link for the quote.
                        Calendar now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        int month = now.get(Calendar.MONTH);
                        int day = now.get(Calendar.DATE);
                        DateConvert.solar2lunar(now);
                        String content = listQuotionModel.get(position).getContent();
                        String author = listQuotionModel.get(position).getAuthor();
                        DialogShareQuotation dialogShareQuotation = new DialogShareQuotation();
                        dialogShareQuotation.setStyle(DialogFragment.STYLE_NO_FRAME,
                                android.R.style.Theme_Holo_Light_NoActionBar);

                        dialogShareQuotation.setData((Activity) context, content,author, listQuotionModel.get(position).getId());
                        // Shown with an empty tag through the activity's support fragment manager.
                        dialogShareQuotation.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

                        shareDeeplinkDanhngon(content, author);
                    }
                });
                ((ViewHolder) holder).btnLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Treats exactly 0 as not liked. Any other value, not only 1, is reset to
                        // 0 on click, so a stored 2 also becomes 0. The icon, the model and the
                        // database are updated together, without a rebind.
                        if (listQuotionModel.get(position).getLikeIdiom() == 0) {
                            ((ViewHolder) holder).btnLike.setImageResource(R.drawable.icon_danhngon_like_focus);
                            listQuotionModel.get(position).setLikeIdiom(1);
                            DatabaseOpenHelper.setLikeQuotion(context, listQuotionModel.get(position).getId(), 1);

                        } else {
                            ((ViewHolder) holder).btnLike.setImageResource(R.drawable.icon_danhngon_like);
                            listQuotionModel.get(position).setLikeIdiom(0);
                            DatabaseOpenHelper.setLikeQuotion(context, listQuotionModel.get(position).getId(), 0);
                        }
                    }
                });
                ((ViewHolder) holder).btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        int month = now.get(Calendar.MONTH);
                        int day = now.get(Calendar.DATE);
                        DateConvert.solar2lunar(now);
                        // The share button opens the dialog with the quote's content, author and
                        // id but creates no deep link.
                        DialogShareQuotation dialogShareQuotation = new DialogShareQuotation();
                        dialogShareQuotation.setStyle(DialogFragment.STYLE_NO_FRAME,
                                android.R.style.Theme_Holo_Light_NoActionBar);
                        dialogShareQuotation.setData((Activity) context, listQuotionModel.get(position).getContent(), listQuotionModel.get(position).getAuthor(), listQuotionModel.get(position).getId());
                        dialogShareQuotation.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    }
                });
        } else {
            // Any holder that is not an item row is treated as the banner row.
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            if (viewHolder.itemView != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
                // The height is the banner height plus the pixel value returned for 15dp. With
                // heightBanner 150 and that value at 30, the row is 180 pixels tall.
                layoutParams.height = heightBanner + Utils.convertDpToPixel(15f, context);

                viewHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 quotes and the banner shown, the count is 11, and only position 10 falls through
        // to the banner type.
        if (position < listQuotionModel.size()) {
            return VIEW_ITEM;
        } else {
            return VIEW_BANNER;
        }
    }

    @Override
    public int getItemCount() {
        // A null quote list yields no rows even when the banner flag is set.
        if (listQuotionModel != null) {
            if (!isShowBanner) {
                return listQuotionModel.size();
            }
            return listQuotionModel.size() + 1;
        }

        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewContent;
        public TextView textViewAuthor;
        ImageView btnLike;
        ImageView btnShare;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewContent = itemView.findViewById(R.id.tvContent);
            textViewAuthor = itemView.findViewById(R.id.tvAuthor);
            btnLike = itemView.findViewById(R.id.btn_like);
            btnShare = itemView.findViewById(R.id.btn_share);
        }
    }

    /**
     * Holder for the spacer row; binding changes only its itemView height.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BannerViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
        }


    }

    /**
     * Builds the link parameters for the quote detail screen from the author and content. It then
     * asks Branch for a short URL asynchronously and only writes the returned URL to the log.
     */
    private void shareDeeplinkDanhngon(String content, String author) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen", "kham_pha:danh_ngon_chi_tiet");
        params.put("danh_ngon_author", author);
        params.put("danh_ngon_content", content);
        Utils.createBranchUniversalObject(context, "Danh ngôn", "Khám phá danh ngôn", "", params).generateShortUrl(context, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
            }
        });

    }
}
