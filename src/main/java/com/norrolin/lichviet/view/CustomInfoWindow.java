/*
 * An osmdroid marker info window that uses its own layout with a title, a description and a call
 * button. setContent and setOnClickBtnCall only store values, which onOpen copies into the
 * inflated view each time the window opens. showBtnCall and showDescription change visibility
 * directly on that view.
 */
package com.norrolin.lichviet.view;

import android.view.View;
import android.widget.TextView;

import com.minotro.lichvietnam.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

public class CustomInfoWindow extends MarkerInfoWindow {

    String title;
    String description;
    View.OnClickListener onClickBtnCall;

    public CustomInfoWindow(MapView mapView) {
        super(R.layout.layout_os_marker, mapView);
    }

    /**
     * The stored text appears only on the next onOpen; calling this while the window is open does
     * not refresh it.
     */
    public void setContent(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public void setOnClickBtnCall(View.OnClickListener onClickBtnCall) {
        this.onClickBtnCall = onClickBtnCall;
    }

    @Override
    public void onOpen(Object arg0) {
        // The listener is reattached on every open, so one set after the window was created still
        // takes effect the next time it opens.
        mView.findViewById(R.id.btn_call_taxi).setOnClickListener(onClickBtnCall);

        TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvDes = (TextView) mView.findViewById(R.id.tv_description);
        tvDes.setText(description);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
     */
    public void showBtnCall(boolean flag) {
        mView.findViewById(R.id.btn_call_taxi).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showDescription(boolean flag) {
        mView.findViewById(R.id.tv_description).setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
