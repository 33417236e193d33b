/*
 * Shows a list of DisplayContent entries as rows with a title and a description. The context and
 * the list are both fixed in the constructor, and inflation uses that stored context rather than
 * the parent's. Nothing here changes the list, so new content needs a new adapter or a change to
 * the same list object followed by a notify call.
 */
package com.norrolin.lichviet.horoscope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.horoscope.data.DisplayContent;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class LifeTimeContentAdapter extends RecyclerView.Adapter<LifeTimeContentAdapter.ViewHolder> {

    Context mContext;
    ArrayList<DisplayContent> objectArrayList = new ArrayList<>();

    public LifeTimeContentAdapter(Context mContext, ArrayList<DisplayContent> objectArrayList) {
        this.objectArrayList = objectArrayList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.layout_item_lifetime_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only checks that the list is non-empty; a valid index relies on RecyclerView passing
        // positions below getItemCount. A null entry leaves the holder's previous text.
        if (objectArrayList.size() > 0 && objectArrayList.get(position) != null) {
            DisplayContent displayContent = objectArrayList.get(position);
            holder.title.setText(displayContent.getTitle());
            holder.description.setText(displayContent.getDescription());

        }
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across reorders.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.id_title);
            description = itemView.findViewById(R.id.id_description);
        }
    }
}
