/*
 * Binds a list of fun facts to rows that show a title, an HTML description and an icon, optionally
 * followed by one banner row after the last fact. Callers supply the list with setData and switch
 * the banner and its height with updateParameter. Positions below the list size are facts, and the
 * single position equal to the size is the banner. Row taps are reported by position to the
 * delegate set with setDelegate.
 */
package com.norrolin.lichviet.homeview.funfact.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.homeview.funfact.interfaces.IOnItemClickListFunFact;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterListViewFunFact extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is called. While it is null, getItemCount returns 0, so no binding or
     * view-type lookup happens before then.
     */
    private ArrayList<FunFactModel> funFactModels;

    private IOnItemClickListFunFact iOnItemClickListFunFact;
    Context context;
    Activity activity;
    /**
     * When true, one banner row is counted after the facts.
     */
    private boolean isShowBanner = false;
    /**
     * Height in pixels forced onto the banner row's layout params.
     */
    private int heightBanner;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Any type other than VIEW_ITEM gets the banner layout.
        context = parent.getContext();
        if(i == VIEW_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_listview_funfact, parent, false);
            return new ViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new AdapterListViewFunFact.BannerViewHolder(v);
        }

    }

    public void setDelegate(IOnItemClickListFunFact iListViewFunFact) {
        this.iOnItemClickListFunFact = iListViewFunFact;
    }

    /**
     * Only stores the values; they take effect the next time the adapter counts or binds rows.
     */
    public void updateParameter(int heightBanner, boolean isShow){
        this.heightBanner = heightBanner;
        isShowBanner = isShow;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ViewHolder) {
        // Guards against a position past the end of the list, which only the banner row would
        // have.
        if (position < funFactModels.size()){
            FunFactModel model = funFactModels.get(position);
            if (model != null) {
                // Empty values set blank text explicitly, so a recycled row keeps no text from an
                // earlier fact.
                if (!TextUtils.isEmpty(model.getTitle()))
                    ((ViewHolder)holder).tvTitle.setText(model.getTitle());
                else
                    ((ViewHolder)holder).tvTitle.setText("");

                // The content is parsed as HTML into styled spans.
                if (!TextUtils.isEmpty(model.getContent()))
                    ((ViewHolder)holder).tvDescription.setText(Html.fromHtml(model.getContent()), TextView.BufferType.SPANNABLE);
                else
                    ((ViewHolder)holder).tvDescription.setText("");

                try {
                    if (ImageLoader.getInstance() != null) {
                        // The placeholder options depend on the fact's category. Loader errors are
                        // printed and binding continues.
                        ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + model.getImageUrl(), ((ViewHolder)holder).imgIcon, Utils.getCurrentDefault(model.getCategoryId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The divider is hidden under the last fact only: with 5 facts, the row at
                // position 4 has no line.
                if (position == funFactModels.size() - 1) {
                    ((ViewHolder)holder).line.setVisibility(View.GONE);

                } else {
                    ((ViewHolder)holder).line.setVisibility(View.VISIBLE);
                }

                // The listener captures the position at bind time, and that index is what the
                // delegate receives.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOnItemClickListFunFact != null) {
                            iOnItemClickListFunFact.onItemClickListFunFact(position);
                        }
                    }
                });
            }
        }
        }else {
            BannerViewHolder holderBanner = (BannerViewHolder) holder;
            if(holderBanner.itemView !=null) {
                // Applies heightBanner to the banner row through its layout params.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holderBanner.itemView.getLayoutParams();
                layoutParams.height = heightBanner;
                holderBanner.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setData(ArrayList<FunFactModel> funFactModels, Activity activity) {
        this.funFactModels  = funFactModels;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With 5 facts and the banner on, positions 0 to 4 are items and position 5 is the banner.
        if (position < funFactModels.size()){
            type = VIEW_ITEM;
        }else {
            type = VIEW_BANNER;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        if (funFactModels != null) {
            if (!isShowBanner)
                return funFactModels.size();
            // One extra slot for the banner row.
            return funFactModels.size() + 1;
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDescription;
        ImageView imgIcon;
        View line;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDescription = view.findViewById(R.id.tv_description);
            imgIcon = view.findViewById(R.id.img_icon);
            line = view.findViewById(R.id.id_line);
        }
    }
    /**
     * Holds the banner placeholder row; onBindViewHolder sets its height.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{
        public View view;
        public BannerViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
        }
    }
}
