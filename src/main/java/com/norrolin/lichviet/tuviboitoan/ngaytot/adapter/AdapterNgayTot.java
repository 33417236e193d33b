/*
 * Fills RecyclerView rows from a list of ItemNgayDepModel, showing the solar date, the lunar day
 * and month with a can-chi label, an icon from the day's can-chi index, and a row of full and half
 * stars built from the item's score. setData hands over the list and the click delegate, and
 * onCreateViewHolder stores the parent context that binding later uses for dp conversion. Each
 * bind briefly points LVNCore's shared state at the row's solar date to read can-chi values, then
 * resets it to the current date and hour, so those calls must stay together and in that order.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.khamphaold.delegate.IItemNgayTot;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class AdapterNgayTot extends RecyclerView.Adapter<AdapterNgayTot.ViewHolder> {

    private final String TAG = AdapterNgayTot.class.getSimpleName();
    /**
     * Rows to show; null until setData runs, in which case getItemCount reports zero and binding
     * returns early.
     */
    private ArrayList<ItemNgayDepModel> ngayTotInfoArrayList;
    /**
     * Set in onCreateViewHolder and reused by onBindViewHolder for every dp conversion and star
     * View, which works because RecyclerView creates a holder before binding it.
     */
    Context context;
    /**
     * Receives the tapped row's position; may stay null, and taps are then ignored.
     */
    private IItemNgayTot itemNgayTot;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_ngaytot, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list and delegate by reference without notifying the RecyclerView, so the
     * caller must trigger a refresh for rows to change.
     */
    public void setData(ArrayList<ItemNgayDepModel> data, IItemNgayTot itemNgayTot) {
        this.ngayTotInfoArrayList = data;
        this.itemNgayTot = itemNgayTot;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Returns early for a missing list, an index past the end or a null entry, leaving the
        // holder with whatever it showed before.
        if (ngayTotInfoArrayList == null || position >= ngayTotInfoArrayList.size() || ngayTotInfoArrayList.get(position) == null)
            return;

        ItemNgayDepModel ngayDep = ngayTotInfoArrayList.get(position);
        int solarDate[] = ngayDep.getSolarDate();
        // Prints the array in reverse index order: element 2, then the month label with element 1,
        // then element 0.
        holder.solarDate.setText(solarDate[2] + " Tháng " + solarDate[1] + ", " + solarDate[0]);

        LunarDate lunarDate = ngayDep.getLunarDate();
        // Points LVNCore at this row's solar date with a zero time; the getCanChi and
        // getCanChiLunarDate reads below depend on it.
        LVNCore.setSolarDate(solarDate[0], solarDate[1], solarDate[2], 0, 0, 0);
        holder.lunarDate.setText(lunarDate.getDay() + "/" + lunarDate.getMonth() + " " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        int[] canchi = LVNCore.getCanChiLunarDate();
        int chiNgay = canchi[1];
        // The second can-chi value indexes the twelve names; a value of 12 or more leaves the icon
        // as it was.
        if (chiNgay < chiNgayTot.length) {
            setIcon(chiNgayTot[canchi[1]], holder.imageView);
        }
        // Restores LVNCore to the current date and hour so later users of the shared state don't
        // see this row's date.
        LVNCore.setCurrentDateSolar();
        LVNCore.setCurrentHourDate();

        // Hides the divider under the last row only; VISIBLE is set again for other rows because
        // holders are recycled.
        if (position == ngayTotInfoArrayList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Number star
        float tmpStar = ngayDep.getDiem();

        // Two score points make one star and an odd remainder adds one more, drawn half: a score
        // of 7 gives 3 + 1 = four stars with the last half, 8 gives four full stars, 0 draws none.
        int numberStar = (int) (tmpStar / 2);
        float remainder = tmpStar % 2;
        if (remainder == 1) { //la so le
            numberStar = numberStar + 1;
        }
        int widthStar = Utils.convertDpToPixel(16, context);
        int heightStar = Utils.convertDpToPixel(16, context);
        // Clears stars left by the holder's previous binding before adding new ones.
        holder.bgrStar.removeAllViews();
        for (int i = 0; i < numberStar; i++) {
            View childStar = new View(context);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthStar, heightStar);
            params.rightMargin = Utils.convertDpToPixel(7, context);
            // Places star i at i × (16dp + 7dp) from the left, so the third star (i = 2) starts at
            // 46dp.
            params.leftMargin = (Utils.convertDpToPixel(7, context) + widthStar) * i;

            if (i == numberStar - 1) {
                if (remainder == 0) { //la so chan
                    childStar.setBackgroundResource(R.drawable.i_star_share);
                } else {
                    childStar.setBackgroundResource(R.drawable.i_haft_star_share);
                }
            } else {
                childStar.setBackgroundResource(R.drawable.i_star_share);
            }
            holder.bgrStar.addView(childStar, params);
        }

        // Top padding on the first row, bottom padding on the last, none elsewhere; a one-item
        // list gets only the top padding because the first branch wins.
        if (position == 0) { //add padding top
            holder.itemView.setPadding(0, Utils.convertDpToPixel(12, context), 0, 0);
        } else if (position == ngayTotInfoArrayList.size() -1){ //add padding bottom
            holder.itemView.setPadding(0,0,0, Utils.convertDpToPixel(12, context));
        } else {
            holder.itemView.setPadding(0,0,0,0);
        }

        //Click item detail
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNgayTot != null)
                    itemNgayTot.onClickItemNgayTot(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (ngayTotInfoArrayList != null)
            return ngayTotInfoArrayList.size();
        else
            return 0;
    }

    /**
     * Each name must match a case in setIcon for an icon to be set.
     */
    private String[] chiNgayTot = {"Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    /**
     * Any string outside the twelve cases falls through and leaves the image unchanged.
     */
    private void setIcon(String name, ImageView imageView) {
        switch (name) {
            case "Tí":
                imageView.setImageResource(R.drawable.ty);
                break;
            case "Sửu":
                imageView.setImageResource(R.drawable.suu);
                break;
            case "Dần":
                imageView.setImageResource(R.drawable.dan);
                break;
            case "Mão":
                imageView.setImageResource(R.drawable.mao);
                break;
            case "Thìn":
                imageView.setImageResource(R.drawable.thin);
                break;
            case "Tỵ":
                imageView.setImageResource(R.drawable.ran);
                break;
            case "Ngọ":
                imageView.setImageResource(R.drawable.ngo);
                break;
            case "Mùi":
                imageView.setImageResource(R.drawable.mui);
                break;
            case "Thân":
                imageView.setImageResource(R.drawable.than);
                break;
            case "Dậu":
                imageView.setImageResource(R.drawable.dau);
                break;
            case "Tuất":
                imageView.setImageResource(R.drawable.tuat);
                break;
            case "Hợi":
                imageView.setImageResource(R.drawable.hoi);
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView solarDate, lunarDate;
        RelativeLayout bgrStar;
        View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_icon_congiap);
            solarDate = (TextView) itemView.findViewById(R.id.id_solar_date);
            lunarDate = (TextView) itemView.findViewById(R.id.id_lunar_date);
            bgrStar = (RelativeLayout) itemView.findViewById(R.id.id_bgr_star);
            divider = (View) itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Uses the position as the id, so ids follow list order rather than item identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
