package com.norrolin.lichviet.model;

import com.norrolin.lichviet.util.CalendarManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A month page of the home calendar: the grid of whole weeks (Monday first) that covers the
 * month, as built by CalendarManager.
 */
public class Month {
    private final int year;
    private final int month;
    private final ArrayList<ItemDayModel> monthDayList;

    /**
     * month is 1-based. day is kept by the caller's selection, not here.
     */
    public Month(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.monthDayList = CalendarManager.obtainDaysInMonth(year, month);
    }

    public ArrayList<ItemDayModel> getMonthDayList() {
        return monthDayList;
    }

    public boolean isMonthOfToday() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
    }

    public int getIndexOfToday() {
        return getIndexOfDayInCurMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The grid index of the given day of this month, or -1 when the grid does not hold it.
     */
    public int getIndexOfDayInCurMonth(int day) {
        for (int i = 0; i < monthDayList.size(); i++) {
            ItemDayModel model = monthDayList.get(i);
            if (model.isInCurrentMonth && model.solarDate == day) {
                return i;
            }
        }
        return -1;
    }
}
