/*
 * Reports a calendar's new checked state along with an email string.
 */
package com.norrolin.lichviet.callback;

import com.norrolin.lichviet.model.CalendarListModel;

public interface OnUpdateCalendarModelListener {
    void onUpdate(boolean isChecked, CalendarListModel.CalendarModel calendarModel, String email);
}
