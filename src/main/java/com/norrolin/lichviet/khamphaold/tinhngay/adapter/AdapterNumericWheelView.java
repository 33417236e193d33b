/*
 * Supplies numeric wheel rows from a minimum to a maximum value and highlights the row matching
 * currentValue: dark, larger and briefly animated, while the others are grey and smaller. getItem
 * stores the requested index in currentItem before calling the base adapter, and configureTextView
 * compares that index with currentValue, so the order of the two calls matters.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.adapter;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class AdapterNumericWheelView extends NumericWheelAdapter {
    private Context mContext;
    int color1 = Color.parseColor("#80C0C0C0");
    int color2 = Color.parseColor("#282828");
    float fontSizeSelect = 14f, fontSizeNormal = 13;
    int duration = 250;
    String paramsTextSize = "textSize";
    int currentItem; //gia tri cua item dang xu ly
    int currentValue; //Truyen vao can xac dinh gia tri cua item dang o vi tri di the nao


    public AdapterNumericWheelView(Context context, int minValue, int maxValue, int currentValue) {
        super(context, minValue, maxValue);
        this.currentValue = currentValue;
        setTextSize(14);
        mContext = context;
    }

    /**
     * Only rows configured after this call pick up the new value.
     */
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);

        if(Global.tfContent != null) {
            view.setTypeface(Global.tfContent);
        }

        view.setGravity(Gravity.CENTER);

        // The match is on positions: for example, with minValue 5, the row showing 7 has index 2
        // and is selected only when currentValue is 2.
        if (currentItem == currentValue) {
            view.setTextColor(color2);

            // Grows the text from the normal to the selected size over duration milliseconds, and
            // the plain setTextSize below fixes the final size.
            ObjectAnimator animator = ObjectAnimator.ofObject(view, paramsTextSize, new IntEvaluator(), (int)fontSizeNormal, (int)fontSizeSelect);
            animator.setDuration(duration);
            animator.start();

            view.setTextSize((int)fontSizeSelect);
        } else {
            view.setTextColor(color1);

            view.setTextSize((int)fontSizeNormal);
        }
        int px = Utils.convertDpToPixel(1, mContext);
        view.setHeight((int) mContext.getResources().getDimension(R.dimen.height_item_wheelview));
        view.setPadding(px, px, px, px);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A position counted from 0 at minValue, recorded before super.getItem so
        // configureTextView sees the row being built.
        currentItem = index;

        return super.getItem(index, cachedView, parent);
    }
}
