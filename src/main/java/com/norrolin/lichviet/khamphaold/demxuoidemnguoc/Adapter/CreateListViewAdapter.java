package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ItemCreate;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Binds ItemCreate rows into views inflated from idLayout. That layout must contain the avatar,
 * title and description ids looked up below.
 */
public class CreateListViewAdapter extends BaseAdapter {
    ArrayList<ItemCreate> arrayList;
    int idLayout;

    public CreateListViewAdapter(ArrayList<ItemCreate> arrayList, int idLayout) {
        this.arrayList = arrayList;
        this.idLayout = idLayout;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; otherwise i must be a valid index.
        return (arrayList != null && !arrayList.isEmpty()) ? arrayList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Child views are looked up only on a fresh inflate. Recycled views bring their holder
        // back through the tag.
        if (view == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list adds the row itself; the parent is passed
            // only for its layout params.
            view = inflater.inflate(idLayout, viewGroup, false);

            holder.avatar = (ImageView) view.findViewById(R.id.demnguoc_demxuoi_item_avatar);
            holder.title = (TextView) view.findViewById(R.id.demnguoc_demxuoi_item_title);
            holder.description = view.findViewById(R.id.demnguoc_demxuoi_item_description);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.avatar.setImageResource(arrayList.get(i).getIdAvatar());
        holder.title.setText(arrayList.get(i).getTitle());
        holder.description.setText(arrayList.get(i).getDescription());

        return view;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView title;
        TextView description;
    }
}
