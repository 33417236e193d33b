// Stand-in for calendarcommon2's RecurrenceProcessorv2: every instance of a recurrence in a range.
package com.android.calendarcommon2;

import android.text.format.Time;

public class RecurrenceProcessorv2 {

    /** The start times (UTC millis) of the instances from rangeStartMillis up to, not including, rangeEndMillis. */
    public long[] expand(Time dtStart, RecurrenceSet recurrence, long rangeStartMillis, long rangeEndMillis)
            throws DateException {
        return new RecurrenceProcessor().expand(dtStart, recurrence, rangeStartMillis, rangeEndMillis, false);
    }
}
