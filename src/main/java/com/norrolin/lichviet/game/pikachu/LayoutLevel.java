/*
 * A RelativeLayout, built from XML, that inflates its own layout and adds a text view showing the
 * level number; initUI sets that number.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotro.lichvietnam.R;

/** The banner that announces a level ("Màn 3") before its board starts. */
public class LayoutLevel extends RelativeLayout {

    private final TextView tvLevel;

    public LayoutLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the layout's children become its own and findViewById
        // below can reach the container.
        LayoutInflater.from(context).inflate(R.layout.pikachu_layout_level, this, true);
        // The label is made in code, sized 32 sp in opaque white, then added to the
        // layout_level_textview container.
        tvLevel = new TextView(context);
        tvLevel.setTextSize(32);
        tvLevel.setTextColor(0xFFFFFFFF);
        ((LinearLayout) findViewById(R.id.layout_level_textview)).addView(tvLevel);
    }

    public void initUI(int level) {
        // For level 3 this reads "Màn 3".
        tvLevel.setText("Màn " + level);
    }
}
