/*
 * Lists EventModel entries as rows with a type icon, the title, and a date line whose wording
 * depends on the repeat rule and the calendar type. getView takes the event's next occurrence, or
 * a copy of its start when none is set. It turns that into day, month and year numbers, directly
 * or through DateConvert.solar2lunar, then formats them and picks the icon from getTypeId. Rows
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.model.EventModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ListEventAdapter extends BaseAdapter {

    private static final String TAG = "ListEventAdapter";

    ArrayList<EventModel> listEvent;
    private Context context;
    private int idLayout;
    private int idAvatar;

    public ListEventAdapter(Context context, int idLayout, ArrayList<EventModel> listEvent, int idAvatar) {
        this.context = context;
        this.idLayout = idLayout;
        this.listEvent = listEvent;
        this.idAvatar = idAvatar;
    }

    @Override
    public int getCount() {
        return listEvent.size();
    }

    @Override
    public Object getItem(int i) {
        return listEvent.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflation and the three lookups happen only for a fresh row; a recycled row reuses the
        // holder from its tag, so every field is set again below.
        if (view == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(idLayout, viewGroup, false);

            holder.avatar = view.findViewById(R.id.demnguoc_demxuoi_item_event_avatar);
            holder.title = view.findViewById(R.id.demnguoc_demxuoi_item_event_title);
            holder.tvDate = view.findViewById(R.id.demnguoc_demxuoi_item_event_date);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        EventModel eventModel = listEvent.get(i);

        // getCalNextTime is used as it is when present; otherwise the start calendar is cloned, so
        // the shown date falls back to the event's start.
        Calendar calendar = eventModel.getCalNextTime() != null? eventModel.getCalNextTime() : (Calendar) eventModel.getCalStart().clone();

        // date type 0 = solar, 1 = lunar
        int[] arr = new int[3];
        // arr holds year, month and day at indexes 0, 1 and 2. Calendar.MONTH counts from 0, hence
        // the +1: August is 7 and shows as 8. For any dateType other than 0, the array from
        // solar2lunar replaces it and is read with the same index order.
        if(eventModel.getDateType() == 0) {
            arr[2] = calendar.get(Calendar.DAY_OF_MONTH);
            arr[1] = calendar.get(Calendar.MONTH) + 1;
            arr[0] = calendar.get(Calendar.YEAR);
        }else {
            arr = DateConvert.solar2lunar(calendar);
        }

        String str;
        // compareTo returning 0 means the repeat string equals the literal exactly, so a rule with
        // extra parts, such as "FREQ=YEARLY;INTERVAL=2", falls to the full-date branch. For day 15
        // of month 8, yearly gives "15 tháng 8", monthly gives "Ngày 15 hàng tháng", and anything
        // else gives "15/8/" plus the year. Events with dateType 1 get the "ÂL" marker or the "âm
        // lịch" wording.
        if (eventModel.getLoopInfo().compareTo("FREQ=YEARLY") == 0) {
            str = listEvent.get(i).getDateType() == 1 ? arr[2] + " tháng " + arr[1] + " ÂL" : arr[2] + " tháng " + arr[1];
        } else if (eventModel.getLoopInfo().compareTo("FREQ=MONTHLY") == 0) {
            str = listEvent.get(i).getDateType() == 1 ? "Ngày " + arr[2] + " âm lịch hàng tháng" : "Ngày " + arr[2] + " hàng tháng";
        } else {
            str = listEvent.get(i).getDateType() == 1 ? arr[2] + "/" + arr[1] + "/" + arr[0] + " ÂL" : arr[2] + "/" + arr[1] + "/" + arr[0];
        }

        holder.title.setText(eventModel.getTitle());
        holder.tvDate.setText(str);

        // Type ids map to fixed drawables. Some ids share an icon (5 and 13, 6 and 14), and any id
        // not listed, 8 to 12 included, gets the same icon as 7.
        switch (eventModel.getTypeId()) {
            case 0:
                holder.avatar.setImageResource(R.drawable.icon_demngay_cuocdoi);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.icon_demngay_ngaygio);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.icon_demngay_canhan);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.icon_demngay_giadinh);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.icon_demngay_congviec);
                break;
            case 5:
                holder.avatar.setImageResource(R.drawable.icon_demngay_sinhnhat);
                break;
            case 6:
                holder.avatar.setImageResource(R.drawable.icon_demngay_ngayle);
                break;
            case 7:
                holder.avatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
                break;
            case 13:
                holder.avatar.setImageResource(R.drawable.icon_demngay_sinhnhat);
                break;
            case 14:
                holder.avatar.setImageResource(R.drawable.icon_demngay_ngayle);
                break;
            case 17:
                holder.avatar.setImageResource(R.drawable.i_skgoogle);
                break;
            case 27:
                holder.avatar.setImageResource(R.drawable.i_suatchieu);
                break;
            case 90:
                holder.avatar.setImageResource(R.drawable.i_facebook);
                break;
            case 98:
                holder.avatar.setImageResource(R.drawable.i_khoichieu);
                break;
            case 99:
                holder.avatar.setImageResource(R.drawable.i_lichchieu);
                break;
            case 543:
                holder.avatar.setImageResource(R.drawable.sukien_henho);
                break;
            default:
                holder.avatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
        }

        return view;
    }

    /**
     * Caches the row's three views so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        ImageView avatar;
        TextView title;
        TextView tvDate;
    }
}
