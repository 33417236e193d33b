/*
 * Lists the good hours of a day, one row per HoangDaoHour: its chi name, its begin and finish
 * hours, and the animal icon for that chi. The icon is found by the chi name's index in
 * GlobalData's list of chi names, so that list must follow the same order as ICON_CON_GIAP.
 * swapData replaces the rows with a copy of a new list and redraws all of them.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * The good (hoàng đạo) hours of a day: the branch's animal, its name and its two-hour range.
 */
public class GoodHourAdapter extends RecyclerView.Adapter<GoodHourAdapter.ViewHolder> {
    /**
     * Twelve icons indexed by chi order from 0; index i must match the i-th name in
     * GlobalData.getListChiName().
     */
    private static final int[] ICON_CON_GIAP = {R.drawable.ty, R.drawable.suu, R.drawable.dan, R.drawable.mao,
            R.drawable.thin, R.drawable.ran, R.drawable.ngo, R.drawable.mui, R.drawable.than, R.drawable.dau,
            R.drawable.tuat, R.drawable.hoi};
    private Context context;
    private ArrayList<HoangDaoHour> arrayModel;

    public GoodHourAdapter(Context context, ArrayList<HoangDaoHour> arrayModel) {
        this.context = context;
        this.arrayModel = arrayModel;
    }

    public void swapData(ArrayList<HoangDaoHour> hours) {
        // Copied, so later changes to the caller's list do not reach the adapter until the next
        // swap.
        arrayModel = new ArrayList<>(hours);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_hour, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HoangDaoHour hour = arrayModel.get(position);
        holder.tvChi.setText(hour.getChi());
        // For begin 1 and finish 3 the text reads "1h - 3h".
        holder.tvHourRange.setText(hour.getBeginHours() + "h - " + hour.getFinishHours() + "h");
        // A chi at index 2 of the name list shows ICON_CON_GIAP[2]. indexOf gives -1 for a name
        // not in the list, and then no icon is set.
        int chi = GlobalData.getListChiName().indexOf(hour.getChi());
        if (chi >= 0) {
            holder.imgConGiap.setImageResource(ICON_CON_GIAP[chi]);
        }
    }

    @Override
    public int getItemCount() {
        return arrayModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChi, tvHourRange;
        ImageView imgConGiap;

        ViewHolder(View itemView) {
            super(itemView);
            tvChi = itemView.findViewById(R.id.tv_con_giap_name);
            tvHourRange = itemView.findViewById(R.id.tv_hour_range);
            imgConGiap = itemView.findViewById(R.id.img_con_giap);
            // The typeface is set once when the holder is created rather than on each bind, since
            // it is the same for every row.
            if (Global.tfMedium != null) {
                tvChi.setTypeface(Global.tfMedium);
                tvHourRange.setTypeface(Global.tfMedium);
            }
        }
    }
}
