/*
 * Binds a list of ItemCreate entries to rows of a caller-chosen layout for an AdapterView. Each
 * row shows the item's avatar image resource, title and description, and getView reuses recycled
 * rows through a ViewHolder kept in the view's tag.
 */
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

public class CreateListViewAdapter extends BaseAdapter {
    ArrayList<ItemCreate> listItemCreate;
    /**
     * Layout resource inflated for each new row; it must contain the three ids looked up in
     * getView, otherwise findViewById returns null and the holder field stays null.
     */
    int idLayout;

    public CreateListViewAdapter(ArrayList<ItemCreate> listItemCreate, int idLayout) {
        this.listItemCreate = listItemCreate;
        this.idLayout = idLayout;
    }

    @Override
    public int getCount() {
        return listItemCreate.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null rather than throwing when the list is empty; a non-empty list still throws
        // for an index outside its range.
        return (listItemCreate != null && !listItemCreate.isEmpty()) ? listItemCreate.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflation and the three findViewById lookups happen only for a fresh row; a recycled row
        // gets its holder back from the tag set below.
        if (view == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(idLayout, viewGroup, false);

            holder.avatar = (ImageView) view.findViewById(R.id.demnguoc_demxuoi_item_avatar);
            holder.title = (TextView) view.findViewById(R.id.demnguoc_demxuoi_item_title);
            holder.description = view.findViewById(R.id.demnguoc_demxuoi_item_description);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All three fields are set on every call, recycled rows included, so nothing from the
        // row's previous item is left showing.
        holder.avatar.setImageResource(listItemCreate.get(i).getIdAvatar());
        holder.title.setText(listItemCreate.get(i).getTitle());
        holder.description.setText(listItemCreate.get(i).getDescription());

        return view;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView title;
        TextView description;
    }
}
