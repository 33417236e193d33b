// Stand-in for AOSP calendarcommon2's RecurrenceSet: the repeat rule of an event. The callers pass
// only an RRULE value (without the "RRULE:" name); RDATE, EXRULE and EXDATE are always null.
package com.android.calendarcommon2;

public class RecurrenceSet {
    final EventRecurrence rrule;

    public RecurrenceSet(String rruleStr, String rdateStr, String exruleStr, String exdateStr)
            throws EventRecurrence.InvalidFormatException {
        rrule = new EventRecurrence();
        rrule.parse(rruleStr);
    }
}
