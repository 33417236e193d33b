/*
 * Holds a banner ad slot in a ToroAdapter list. The constructor sets the slot's height to the
 * mediation ad view's current height, which is 0 if that view has not been laid out yet. The bind
 * and window lifecycle hooks do nothing, so the slot's content does not depend on any item, and
 * view type 0 identifies it.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.homefeaturevideo.toro.ToroAdapter;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

public class BannerViewHolder extends ToroAdapter.ViewHolder {

    public static BannerViewHolder createViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        // When the layout lacks this view, this step is skipped and the inflated height stays
        // unchanged.
        View layoutAds = itemView.findViewById(R.id.id_view);
        if (layoutAds != null){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutAds.getLayoutParams();
            params.height = MediationAdHelper.getInstance().getAdView().getHeight();
            layoutAds.setLayoutParams(params);
        }
    }

    /**
     * Reports 0 as this holder's type to ToroAdapter.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item) {

    }

}
