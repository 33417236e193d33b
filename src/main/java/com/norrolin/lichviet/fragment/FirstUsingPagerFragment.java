/*
 * Shows one page of the first-use pager: a cover image, a title and a description. initData only
 * stores the three values, and onCreateView copies them into the inflated layout at once through
 * initUI. So initData must be called before the view is created; values set later are not shown
 * until the view is created again.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

public class FirstUsingPagerFragment extends BaseFragment {

    int idImage;
    String title;
    String description;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_using_pager, null);
        initUI(view);
        return view;
    }


    public void initData(int idImage, String title, String description) {
        this.idImage = idImage;
        this.title = title;
        this.description = description;
    }

    public void initUI(View view) {

        ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
        imgCover.setImageResource(idImage);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        // The title is set only if the layout has that view, and the header typeface only when
        // Global.tfHeader is set.
        if(tvTitle != null){
            tvTitle.setText(title);
            if(Global.tfHeader != null)
                tvTitle.setTypeface(Global.tfHeader);
        }

        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        tvDescription.setText(description);
    }
}
