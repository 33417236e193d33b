/*
 * Shows one row per person on the home screen with a name, a birthday and four biorhythm donuts
 * (physical, emotional, intellectual, average). CommonUtils animates each donut to the model's
 * index. A pixel spacing passed to the constructor becomes the right margin of the emotion block
 * in every row, and the divider is hidden under the last row.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.model.HomeBiorhythmModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class HomeBiorhythmAdapter extends RecyclerView.Adapter<HomeBiorhythmAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, so getItemCount guards against a
     * null being passed.
     */
    ArrayList<HomeBiorhythmModel> listData = new ArrayList<>();
    Context context;
    /**
     * Right margin in pixels for the emotion block, set on each bind because holders are reused.
     */
    int space;
    public HomeBiorhythmAdapter(Context context, ArrayList<HomeBiorhythmModel> listData, int space) {
        this.listData = listData;
        this.context = context;
        this.space = space;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_biorhythm, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeBiorhythmModel model = listData.get(position);
        holder.tvUserName.setText(model.getUserName());
        holder.tvBirthday.setText("(" + model.getBirthDay() + ")");
        // The emotion block's parent must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layoutEmotion.getLayoutParams();
        params.rightMargin = space;
        holder.layoutEmotion.setLayoutParams(params);
        CommonUtils.setProgressWithAnimation(holder.progressPhysical, model.getPhysicalIndex());
        CommonUtils.setProgressWithAnimation(holder.progressEmotion, model.getEmotionIndex());
        CommonUtils.setProgressWithAnimation(holder.progressIntellectual, model.getIntellectualIndex());
        CommonUtils.setProgressWithAnimation(holder.progressAverage, model.getAverageIndex());

        // Only the final row hides its divider; the else branch restores it when a reused holder
        // moves elsewhere.
        if (position == listData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (listData != null) return listData.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow where a row sits, not which person it shows.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName, tvBirthday;
        DonutProgress progressPhysical, progressEmotion, progressIntellectual, progressAverage;
        View divider, layoutEmotion;
        public ViewHolder(View itemView) {
            super(itemView);
            // A missing id leaves its field null, and binding would then fail on it.
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvBirthday = (TextView) itemView.findViewById(R.id.tv_birthday);
            progressPhysical = (DonutProgress) itemView.findViewById(R.id.pgPhysical);
            progressEmotion = (DonutProgress) itemView.findViewById(R.id.pgEmotional);
            progressIntellectual = (DonutProgress) itemView.findViewById(R.id.pgIntellectual);
            progressAverage = (DonutProgress) itemView.findViewById(R.id.pgComposition);
            divider = itemView.findViewById(R.id.divider);
            layoutEmotion = itemView.findViewById(R.id.layout_emotion);
        }
    }
}
