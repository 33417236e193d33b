/*
 * Supplies the text rows of a string wheel and styles each one. The row whose text equals
 * currentValue is drawn dark and larger, with a short text-size animation, while every other row
 * is grey and smaller. getItem stores the text of the row being built in currentItem before
 * handing off to the base adapter, and configureTextView compares that field with currentValue.
 * The two calls therefore share state and must run in that order.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.adapter;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AdapterArrayStringWheelView extends ArrayWheelAdapter<String> {
    private Context mContext;
    int color1 = Color.parseColor("#80C0C0C0");
    int color2 = Color.parseColor("#282828");
    float fontSizeSelect = 14, fontSizeNormal = 13;
    int duration = 250;
    String paramsTextSize = "textSize";
    String currentValue; //truyen vao can xac dinh gia tri cu the nao
    String currentItem; //gia tri cua item dang xu ly
    String[] listItem;

    public AdapterArrayStringWheelView(Context context, String[] items, String currentValue) {
        super(context, items);
        this.currentValue = currentValue;
        // Base text size only; configureTextView sets its own size on each row after the base
        // styling runs.
        setTextSize(19);
        mContext = context;
        listItem = items;
    }


    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);

        if(Global.tfContent != null) {
            view.setTypeface(Global.tfContent);
        }

        view.setGravity(Gravity.CENTER);

        if (TextUtils.equals(currentValue, currentItem)) {
            view.setTextColor(color2);

            // Animates the textSize property from the normal to the selected size over duration
            // milliseconds; both sizes are cast to int, so a selected size of 14.7 becomes 14.
            ObjectAnimator animator = ObjectAnimator.ofObject(view, paramsTextSize, new IntEvaluator(), (int)fontSizeNormal, (int)fontSizeSelect);
            animator.setDuration(duration);
            animator.start();

            view.setTextSize((int)fontSizeSelect);
        } else {
            view.setTextColor(color1);

            view.setTextSize((int)fontSizeNormal);
        }
        // One dp converted to pixels, used as padding on all four sides; the row height comes from
        // a dimension resource so every row matches.
        int px = Utils.convertDpToPixel(1, mContext);
        view.setHeight((int) mContext.getResources().getDimension(R.dimen.height_item_wheelview));
        view.setPadding(px, px, px, px);

    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Must be set before super.getItem, because configureTextView, reached through the base
        // adapter, reads it to pick the style; an index outside listItem throws
        // ArrayIndexOutOfBoundsException.
        currentItem = listItem[index];

        return super.getItem(index, cachedView, parent);
    }

    public String[] getListItem() {
        return listItem;
    }

    /**
     * Only rows styled after this call change; rows already built keep their look until the wheel
     * requests them again.
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Used at the next configureTextView, where the fractional part is dropped.
     */
    public void setFontSizeSelect(float fontSizeSelect) {
        this.fontSizeSelect = fontSizeSelect;
    }

    public void setFontSizeNormal(float fontSizeNormal) {
        this.fontSizeNormal = fontSizeNormal;
    }
}
