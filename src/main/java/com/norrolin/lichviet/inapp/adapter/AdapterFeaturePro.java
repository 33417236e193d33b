/*
 * Shows a list of feature entries, each with an icon, a title and a description, in a
 * RecyclerView. setData supplies the list and getItemCount sizes the list from it.
 * onBindViewHolder then copies one entry into the views that each ViewHolder looked up once, when
 * its row was inflated.
 */
package com.norrolin.lichviet.inapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.inapp.model.FeatureProModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterFeaturePro extends RecyclerView.Adapter<AdapterFeaturePro.ViewHolder> {

    private ArrayList<FeatureProModel> featureProModels;
    Context context;
    Activity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_feature_pro, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Skips a position beyond the current list. The list is read here without a null check
        // because getItemCount reports zero until setData supplies it, so no row is bound before
        // then.
        if (position >= featureProModels.size()) return;
        final FeatureProModel featureProModel = featureProModels.get(position);
        if (holder == null) return;

        if (holder.image != null) {
            holder.image.setImageResource(featureProModel.getResource());
        }

        if (holder.title != null) {
            holder.title.setText(featureProModel.getTitle());
        }

        if (holder.description != null) {
            holder.description.setText(featureProModel.getDescription());
        }

    }

    /**
     * Stores the list reference as given. The adapter does not notify itself, so later changes
     * show only after the caller notifies it.
     */
    public void setData(ArrayList<FeatureProModel> featureProModels, Activity activity) {
        this.featureProModels = featureProModels;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (featureProModels != null) {
            return featureProModels.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, description;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);

            // Applies the shared header typeface to the title only once that typeface has been
            // loaded; until then the layout's own font stays.
            if (Global.tfHeader != null) {
                if (title != null)
                    title.setTypeface(Global.tfHeader);
            }
        }
    }
}
