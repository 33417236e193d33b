/*
 * Holds the state for a date-choosing popup: the calendar kind (solar or lunar), read and set
 * through getDateType and setDateType. It also has fields for the context, picker, labels, close
 * button, popup window, its size, a callback and a selection flag.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import java.util.ArrayList;

public class DatePickerView {

    private int dem = 0;

    public enum GROUP_DATE_TYPE {
        SOLAR, LUNAR
    }

    public interface ISelectDayPopup {
        void onClickSelectDay();
    }

    /**
     * It is public and has no initial value, so it stays null until setDateType is called or it is
     * assigned directly.
     */
    public GROUP_DATE_TYPE  date_type;

    public GROUP_DATE_TYPE getDateType() {
        return date_type;
    }

    public void setDateType(GROUP_DATE_TYPE date_type) {
        this.date_type = date_type;
    }

    private Context context;

    private CharacterPickerView pickerDateType;
    private TextView tv_today,tv_chonngay;
    private ImageView btn_close ;

    private PopupWindow mPopupWindow ;
    private View parent;
    private int width,height;
    ArrayList<String> g_arrayThu = new ArrayList<>();
    private ISelectDayPopup delegate;
    private RelativeLayout rl;
    private boolean select = false;

}
