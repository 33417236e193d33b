/*
 * Builds menu list rows in code: each ObjectMenu becomes a fixed-size RelativeLayout with a name
 * line over a grey sub-name line, and rows are reused through convertView. The adapter shares the
 * caller's list, so an element added after construction at AD_INDEX that is already a View is
 * returned as it is instead of being built as a row.
 */
package com.norrolin.ppclinkads.sample.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<Object> {

    private static int AD_INDEX;
    private Context mContext;
    private ArrayList<Object> arrObjectMenus;
    private LayoutInflater inflater;
    private NativeAd ad;
    private int rowW, rowH;

    public MenuAdapter(Context mContext, ArrayList<Object> arrObjectMenus, int rowW, int rowH) {
        super(mContext, 1, arrObjectMenus);
        this.mContext = mContext;
        this.arrObjectMenus = arrObjectMenus;
        this.rowW = rowW;
        this.rowH = rowH;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // AD_INDEX is static, so each new adapter overwrites it for every instance; it is the list
        // size at construction, e.g. 5 menu items give index 5, the first slot past them.
        AD_INDEX = arrObjectMenus.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a View sitting exactly at AD_INDEX skips row building; every other element must be
        // an ObjectMenu, or the cast further down throws ClassCastException.
        if (position == AD_INDEX && arrObjectMenus.get(position) instanceof View) {
            return (View) arrObjectMenus.get(position);

        }
        RelativeLayout relItem = (RelativeLayout) convertView;
        TextView txtName, txtSub;
        if (convertView == null) {
            relItem = new RelativeLayout(mContext);
            relItem.setLayoutParams(new AbsListView.LayoutParams(rowW, rowH));
            txtName = new TextView(mContext);
            txtName.setFocusable(false);
            txtName.setSelected(true);
            txtName.setSingleLine(true);
            txtName.setEllipsize(TextUtils.TruncateAt.END);
            // Horizontal padding scales with row width, e.g. rowW 480 gives 20 px on each side.
            txtName.setPadding(rowW/24, 0, rowW/24, 0);
            txtName.setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
            txtName.setTextColor(Color.parseColor("#000000"));
            txtName.setGravity(Gravity.BOTTOM);
            // Each text view takes half the row height; with rowH 100 the name fills 0 to 50 and
            // the sub line, pushed down by its top margin, fills 50 to 100.
            RelativeLayout.LayoutParams rlpName = new RelativeLayout.LayoutParams(rowW, rowH/2);
            txtName.setLayoutParams(rlpName);
            relItem.addView(txtName);

            txtSub = new TextView(mContext);
            txtSub.setFocusable(false);
            txtSub.setSelected(true);
            txtSub.setSingleLine(true);
            txtSub.setEllipsize(TextUtils.TruncateAt.END);
            txtSub.setPadding(rowW / 24, 0, rowW / 24, 0);
            txtSub.setTextAppearance(mContext, android.R.style.TextAppearance_Small);
            txtSub.setTextColor(Color.parseColor("#9a9a9a"));
            txtSub.setGravity(Gravity.TOP);
            RelativeLayout.LayoutParams rlpSubName = new RelativeLayout.LayoutParams(rowW, rowH/2);
            rlpSubName.topMargin = rowH/2;
            txtSub.setLayoutParams(rlpSubName);
            relItem.addView(txtSub);
        } else {
            // A recycled row holds the name at child 0 and the sub line at child 1, the order in
            // which they were added.
            txtName = (TextView) relItem.getChildAt(0);
            txtSub = (TextView) relItem.getChildAt(1);
        }

        ObjectMenu tempMenu = (ObjectMenu) arrObjectMenus.get(position);

        txtName.setText(tempMenu.getName());
        txtSub.setText(tempMenu.getSubName());

        RelativeLayout.LayoutParams textParams =
                (RelativeLayout.LayoutParams) txtName.getLayoutParams();
        // An empty sub-name hides the sub line and centres the name; the opposite rule is cleared
        // with 0 so a recycled row never keeps both rules. A null sub-name throws here.
        if(tempMenu.getSubName().length() == 0){
            txtSub.setVisibility(View.GONE);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else {
            txtSub.setVisibility(View.VISIBLE);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        txtName.setLayoutParams(textParams);

        return relItem;
    }

}
