/*
 * Shows each wheel item as an icon plus a text label, inflated from a row layout and reached
 * through a view holder kept in the view's tag. getItem picks the item at the requested index,
 * creates or reuses the row view, and passes that index and currentValue to the holder. The holder
 * then styles the row. The row whose index matches gets dark 14sp text and a larger, opaque icon,
 * and every other row gets grey 13sp text and a smaller, half-transparent icon. Selection is by
 * position in the array, not by item content.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.tinhngay.entity.TangGiamObj;
import com.minotro.lichvietnam.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AdapterTangGiamWheelView extends ArrayWheelAdapter<TangGiamObj> {
    private Context mContext;
    private int currentValue;
    private int currentItems;
    private TangGiamObj[] mListTangGiam;

    public AdapterTangGiamWheelView(Context context, TangGiamObj[] listTangGiam, int currentValue) {
        super(context, listTangGiam);
        this.mContext = context;
        this.currentValue = currentValue;
        this.mListTangGiam = listTangGiam;
    }

    /**
     * Returns the entry at that position; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public TangGiamObj getObjectTangGiam(int index) {
        return mListTangGiam[index];
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TangGiamObj obj = getObjectTangGiam(index);
        // Recorded so the holder can compare this position with currentValue; it is overwritten on
        // every call, so a value from setCurrentItems lasts only until the next row is built.
        this.currentItems = index;
        ViewHolderTangGiam holderTangGiam;

        // New rows are inflated without attaching them to the parent, and their holder goes into
        // the tag; a reused view must have been built here, since its tag is cast back to the
        // holder.
        if (cachedView == null) {
            cachedView = LayoutInflater.from(mContext).inflate(R.layout.item_tanggiam, parent, false);
            holderTangGiam = new ViewHolderTangGiam(cachedView);
            cachedView.setTag(holderTangGiam);
        } else {
            holderTangGiam = (ViewHolderTangGiam) cachedView.getTag();
        }
        holderTangGiam.setData(obj, currentItems, currentValue);

        return cachedView;

    }

    /**
     * An inner class so it can read mContext for dimension resources; it keeps the three child
     * views found once, so reused rows skip the lookups.
     */
    class ViewHolderTangGiam {
        private ImageView icTangGiam;
        private TextView textViewTangGiam;
        private LinearLayout layoutTangGiam;
        int color1 = Color.parseColor("#80C0C0C0");
        int color2 = Color.parseColor("#282828");


        public ViewHolderTangGiam(View convertView) {
            bindView(convertView);
        }

        private void bindView(View convertView) {
            layoutTangGiam = convertView.findViewById(R.id.layout_item_tanggiam);
            icTangGiam = convertView.findViewById(R.id.imageview_tanggiam);
            textViewTangGiam = convertView.findViewById(R.id.textview_tanggiam);
        }

        private void setData(TangGiamObj obj, int currentItems, int setValues) {
            icTangGiam.setImageResource(obj.getResources());
            // Concatenating with an empty string turns whatever getType returns into text.
            textViewTangGiam.setText(obj.getType() + "");

            //set chieu cao cho moi item
            LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) mContext.getResources().getDimension(R.dimen.height_item_wheelview));
            // Every bind replaces the row layout with a fixed-height, horizontally centred one, so
            // reused rows keep the same size.
            paramsLayout.gravity = Gravity.CENTER_HORIZONTAL;
            layoutTangGiam.setLayoutParams(paramsLayout);

            if (currentItems == setValues) { //neu xu ly tai item dang duoc chon
                textViewTangGiam.setTextColor(color2);
                textViewTangGiam.setTextSize(14);
                // Icon width and height both come from the select-size dimension, and alpha 1
                // makes it fully opaque; the other branch uses the normal-size dimension at half
                // opacity.
                icTangGiam.setLayoutParams(new LinearLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.size_tanggiam_select),
                        (int)mContext.getResources().getDimension(R.dimen.size_tanggiam_select))); //size hinh trong item dang chon duoc nhin dc ro hon
                icTangGiam.setAlpha(1f);
            } else { //item chua duoc chon
                textViewTangGiam.setTextColor(color1);
                textViewTangGiam.setTextSize(13);
                icTangGiam.setLayoutParams(new LinearLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.size_tanggiam_normal),
                        (int)mContext.getResources().getDimension(R.dimen.size_tanggiam_normal)));
                icTangGiam.setAlpha(0.5f);
            }
        }
    }

    /**
     * Affects only rows bound afterwards; rows already shown keep their style until the wheel asks
     * for them again.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setCurrentItems(int currentItems) {
        this.currentItems = currentItems;
    }
}
