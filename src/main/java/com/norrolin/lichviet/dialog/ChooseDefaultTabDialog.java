/*
 * Shows a radio group for choosing which tab is the default, stored as an index 0-3 (home, daily
 * calendar, event, horoscope). The constructor inflates the layout, binds the buttons and checks
 * the one matching the given index; each change in the group updates defaultTab. Done passes the
 * current index to the callback and does not dismiss the dialog itself.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.minotro.lichvietnam.R;

public class ChooseDefaultTabDialog extends Dialog implements View.OnClickListener {
private RadioButton rbHome,rbDailyCalendar,rbHoroscope,rbEvent;
private IDismissChooseDefaultTabDialog iDismissChooseDefaultTabDialog;
private int defaultTab = 0;

    private int themeId;
    public ChooseDefaultTabDialog(Context context, int themeId, IDismissChooseDefaultTabDialog iDismissChooseDefaultTabDialog,int defaultTab) {
        super(context, themeId);
        setContentView(R.layout.choose_default_tab_layout);


        // Initialize variables
        this.themeId = themeId;
        this.iDismissChooseDefaultTabDialog = iDismissChooseDefaultTabDialog;
        this.defaultTab = defaultTab;
        // setListener must run first because it binds the radio fields that setData reads;
        // setData's setChecked also fires the change listener, which writes back the same index.
        setListener();
        setData();
    }
    private void setData() {
        // A value outside 0-3 checks no button and stays in defaultTab until the user picks one.
        switch (this.defaultTab){
            case 0:
                rbHome.setChecked(true);
                break;
            case 1:
                rbDailyCalendar.setChecked(true);
                break;
            case 2:
                rbEvent.setChecked(true);
                break;
            case 3:
                rbHoroscope.setChecked(true);
                break;
        }
    }

    private void setListener() {
        findViewById(R.id.tv_done).setOnClickListener(this);
        rbHome = findViewById(R.id.radio_home);
        rbDailyCalendar =findViewById(R.id.radio_dailycalendar);
        rbEvent = findViewById(R.id.radio_event);
        rbHoroscope = findViewById(R.id.radio_horoscope);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_home:
                        defaultTab = 0;
                        break;
                    case R.id.radio_dailycalendar:
                        defaultTab = 1;
                        break;
                    case R.id.radio_event:
                        defaultTab = 2;
                        break;
                    case R.id.radio_horoscope:
                        defaultTab = 3;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Null callback means Done does nothing; otherwise it receives the index last chosen, or
        // the constructor's value if the user changed nothing.
        switch (view.getId()){
            case R.id.tv_done:
                if (iDismissChooseDefaultTabDialog != null){
                    iDismissChooseDefaultTabDialog.onDismissChooseDefaultTabDialog(defaultTab);
                }
                break;

        }
    }

    public interface IDismissChooseDefaultTabDialog {
        public void onDismissChooseDefaultTabDialog(int defaultTab);
    }
}
