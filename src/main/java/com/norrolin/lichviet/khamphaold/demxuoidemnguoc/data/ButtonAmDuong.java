/*
 * Switches one selectable button between a normal look and a focused look by changing its
 * background, icon and text weight together.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotro.lichvietnam.R;

public class ButtonAmDuong {
    /**
     * The icon ids come from the caller, but both background ids are fixed in the constructor, so
     * every button uses the same pair of backgrounds.
     */
    private int idIconNomal, idIconFocus, idBackgroundNomal, idBackgroundFocus;
    private ImageView icon;
    private TextView text;
    private RelativeLayout background;

    public ButtonAmDuong(int idIconNomal, int idIconFocus, ImageView icon, TextView text, RelativeLayout background) {
        this.idIconNomal = idIconNomal;
        this.idIconFocus = idIconFocus;
        this.icon = icon;
        this.text = text;
        this.background = background;
        this.idBackgroundNomal = R.drawable.demnay_chonngay_bgr;
        this.idBackgroundFocus = R.drawable.demnay_chonngay_bgr_focus;
    }

    public void setButtonFocus() {
        background.setBackgroundResource(idBackgroundFocus);
        icon.setImageResource(idIconFocus);
        // A null typeface makes Android use its default family in bold style, so this replaces any
        // custom font set on the text.
        text.setTypeface(null, Typeface.BOLD);
    }

    public void setButtonNomal() {
        background.setBackgroundResource(idBackgroundNomal);
        icon.setImageResource(idIconNomal);
        text.setTypeface(null, Typeface.NORMAL);
    }
}
