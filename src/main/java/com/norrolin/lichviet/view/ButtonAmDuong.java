/*
 * A compound button that inflates a layout holding an icon and a title into itself. setData picks
 * one of two labels and their selector icons. setFocus switches the selected state, the text
 * colour and the text weight together. isFocus reports the last value passed to setFocus. All
 * three constructors repeat the same inflate-then-lookup sequence, so any layout or id change must
 * be made in each of them.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minotro.lichvietnam.R;

public class ButtonAmDuong extends LinearLayout {
    /**
     * Kept for the ContextCompat.getColor calls in setFocus.
     */
    Context mContext;
    TextView tvTitle;
    ImageView imgIcon;
    boolean isFocus;
    public ButtonAmDuong(Context context) {
        super(context);
        this.mContext = context;
        // Passing this as the root attaches the inflated views to this LinearLayout, so the
        // findViewById calls below can find them; they must run after the inflate.
        inflate(context, R.layout.button_am_duong, this);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    public ButtonAmDuong(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflate(context, R.layout.button_am_duong, this);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    public ButtonAmDuong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        inflate(context, R.layout.button_am_duong, this);
        imgIcon = (ImageView) findViewById(R.id.img_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Only 0 selects the "Âm Lịch" text and icon; any other value, such as 1 or -1, falls through
     * to "Dương Lịch".
     */
    public void setData(int flag) {
        if (flag == 0) {
            tvTitle.setText("Âm Lịch");
            imgIcon.setImageResource(R.drawable.icon_btn_am_lich_selector);
        } else {
            tvTitle.setText("Dương Lịch");
            imgIcon.setImageResource(R.drawable.icon_btn_duong_lich_selector);
        }
    }

    /**
     * setSelected on this view and on the icon drives the selector drawables, while the title
     * colour and weight are set by hand, so both branches must change the same four things.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
        if (isFocus) {

            setSelected(true);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, androidx.media2.widget.R.color.white));
            tvTitle.setTypeface(null, Typeface.BOLD);
            imgIcon.setSelected(true);

        } else {

            setSelected(false);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_3));
            tvTitle.setTypeface(null, Typeface.NORMAL);
            imgIcon.setSelected(false);
        }
    }

    /**
     * Returns the flag stored by setFocus rather than reading isSelected(); it is false until
     * setFocus is first called.
     */
    public boolean isFocus() {
        return isFocus;
    }
}
