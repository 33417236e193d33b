/*
 * Shows DemNgayData entries as list rows: an icon taken from the stored avatar code, the title,
 * the formatted date, an icon chosen by getNguocxuoi, and either the day count or a fixed text.
 * getView builds each row with the ViewHolder pattern, reads the entry through getItem, and maps
 * the avatar code through Utils.getIdIconDemNgay.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ListDemNgayAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DemNgayData> list;
    /**
     * Layout inflated for each new row; it has to hold the five view ids looked up in getView.
     */
    private int IDLayout;

    public ListDemNgayAdapter(Context context, int IDLayout, ArrayList<DemNgayData> list) {
        super();
        this.context = context;
        this.IDLayout = IDLayout;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DemNgayData getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DemNgayData item = getItem(i);
        final ViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row hands back the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(IDLayout, viewGroup, false);

            holder.avatar = (ImageView) view.findViewById(R.id.demnguoc_demxuoi_icon);
            holder.icontype = (ImageView) view.findViewById(R.id.demnguoc_demxuoi_iconnguocxuoi);
            holder.title = (TextView) view.findViewById(R.id.demnguoc_demxuoi_title);
            holder.date = (TextView) view.findViewById(R.id.demnguoc_demxuoi_date);
            holder.numberdays = (TextView) view.findViewById(R.id.demnguoc_demxuoi_tvnumberdate);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the last two decimal digits of the avatar code pick the icon: a code of 105 becomes
        // 5. Java's % keeps the sign, so -3 stays -3.
        holder.avatar.setImageResource(Utils.getIdIconDemNgay(item.getAvatar() % 100));
        holder.title.setText(item.getTitle());
        // Either calendar type is shown through toDateString.
        if (item.getAmduong() == DemNgayData.AM_LICH) {
            holder.date.setText(item.toDateString());
        } else {
            holder.date.setText(item.toDateString());
        }

        // For DEM_NGUOC entries, check 0 shows numberDay2 and any other check shows "Đã qua". The
        // other branch inverts the test: a non-zero check shows "Chưa xảy ra" and 0 shows the
        // count.
        if (item.getNguocxuoi() == DemNgayData.DEM_NGUOC)// dem nguoc
        {
            holder.icontype.setImageResource(R.drawable.icon_chonngay_demnguoc);
            if (item.check == 0)
                holder.numberdays.setText(Utils.int2String(item.numberDay2));
            else
                holder.numberdays.setText("Đã qua");
        } else {
            holder.icontype.setImageResource(R.drawable.icon_chonngay_demxuoi);
            if (item.check != 0)
                holder.numberdays.setText("Chưa xảy ra");
            else
                holder.numberdays.setText(Utils.int2String(item.numberDay2));
        }
        return view;
    }

    static class ViewHolder {
        ImageView avatar;
        ImageView icontype;
        TextView title;
        TextView date;
        TextView numberdays;
    }
}
