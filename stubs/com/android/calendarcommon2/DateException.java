// Stand-in for AOSP calendarcommon2's DateException: a date value in a recurrence can't be read.
package com.android.calendarcommon2;

public class DateException extends Exception {

    public DateException(String message) {
        super(message);
    }
}
