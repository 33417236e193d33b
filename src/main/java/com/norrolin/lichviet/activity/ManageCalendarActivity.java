package com.norrolin.lichviet.activity;

import android.os.Bundle;
import android.view.View;

import com.google.api.services.calendar.CalendarScopes;
import com.norrolin.lichviet.fragment.CalendarAccountFragment;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * "Quản lý lịch": the linked Google and Facebook accounts and their calendars
 * (CalendarAccountFragment). It returns RESULT_OK when an account or calendar changed, so the
 * caller reloads its events.
 */
public class ManageCalendarActivity extends BaseActivity implements View.OnClickListener {
    /** The Google Calendar access asked for when an account is linked. */
    public static final String[] SCOPES_ADD_ACCOUNT = {CalendarScopes.CALENDAR};

    private boolean needToUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_calendar);
        Utils.setPaddingStatusBarLin(findViewById(R.id.status_bar), this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_container, new CalendarAccountFragment())
                    .commit();
        }
    }

    public void setNeedToUpdate(boolean needToUpdate) {
        this.needToUpdate = needToUpdate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (needToUpdate) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
