/*
 * Shows a translucent popup without a title bar that offers two weather choices, GPS or a city,
 * and reports the chosen one to an IChooseTurnUnWeather delegate. The constructor sets the layout
 * before ButterKnife.bind so the bound views exist, and then initUI attaches the listeners. Every
 * tap on a listened view dismisses the popup after any delegate call.
 */
package com.norrolin.lichviet.homeview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.homeview.interfaces.IChooseTurnUnWeather;
import com.minotro.lichvietnam.R;

public class DialogTurnOnWeather extends Dialog implements View.OnClickListener {


    @BindView(R.id.view_close)
    View viewClose;

    @BindView(R.id.id_img_close)
    ImageView imgClose;

    @BindView(R.id.id_bgr_choose_gps)
    LinearLayout bgrChooseGps;

    @BindView(R.id.id_bgr_choose_city)
    LinearLayout bgrChooseCity;

    /**
     * May be null; taps then only dismiss the popup.
     */
    private IChooseTurnUnWeather delegate;

    public DialogTurnOnWeather(Context context, IChooseTurnUnWeather delegate) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.delegate = delegate;
        setContentView(R.layout.popup_turnon_weather);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * A listener is attached only to a view that was bound, so a missing view simply gets no
     * handler.
     */
    void initUI() {
        if (viewClose != null)
            viewClose.setOnClickListener(this);
        if (imgClose != null)
            imgClose.setOnClickListener(this);
        if (bgrChooseGps != null)
            bgrChooseGps.setOnClickListener(this);
        if (bgrChooseCity != null)
            bgrChooseCity.setOnClickListener(this);
    }

    /**
     * Only the GPS and city rows reach the delegate; the close views fall through the switch, and
     * every click ends with dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bgr_choose_gps:
                if (delegate != null)
                    delegate.onClickTurnOnGps();
                break;
            case R.id.id_bgr_choose_city:
                if (delegate != null)
                    delegate.onClickChooseCity();
                break;
        }
        dismiss();
    }
}
