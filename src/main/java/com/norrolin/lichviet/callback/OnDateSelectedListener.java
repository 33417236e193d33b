/*
 * Receives a tapped date; MonthCalendarAdapter sends which as 222.
 */
package com.norrolin.lichviet.callback;

public interface OnDateSelectedListener {
    void onDateSelected(int which, int year, int month, int day);
}
