/*
 * Shows a list of SimpleModel items as title and description rows. The title is upper-cased and
 * drawn in the toolbar background colour. The adapter keeps the given list by reference and reads
 * it on every bind and count.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.SimpleModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class NhiThapBatTuAdapter extends RecyclerView.Adapter<NhiThapBatTuAdapter.ViewHolder> {
    Context context;
    ArrayList<SimpleModel> arrayModel;

    public NhiThapBatTuAdapter(Context context, ArrayList<SimpleModel> arrayModel) {
        this.context = context;
        this.arrayModel = arrayModel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<SimpleModel> getArrayModel() {
        return arrayModel;
    }

    /**
     * Only the reference is replaced and no refresh is requested, so the new list appears after
     * the caller notifies the adapter.
     */
    public void setArrayModel(ArrayList<SimpleModel> arrayModel) {
        this.arrayModel = arrayModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_simple, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleModel model = arrayModel.get(position);
        // The title must be non-null, because it is upper-cased before display.
        holder.tvTitle.setText(model.getTitle().toUpperCase());
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.toolbar_background));
        holder.tvDescription.setText(model.getDescription());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return arrayModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }
    }
}
