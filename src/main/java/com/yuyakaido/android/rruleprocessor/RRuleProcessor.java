package com.yuyakaido.android.rruleprocessor;

import android.text.format.Time;
import android.util.Log;

import com.android.calendarcommon2.DateException;
import com.android.calendarcommon2.EventRecurrence;
import com.android.calendarcommon2.RecurrenceProcessor;
import com.android.calendarcommon2.RecurrenceProcessorv2;
import com.android.calendarcommon2.RecurrenceSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class RRuleProcessor {

    private static final String TAG = "RRuleProcessor";

    private RRuleProcessor() {
        // RRuleProcessor isn't meant to be instantiated.
    }

    /**
     * Converts by epoch millis into a Time of the device's zone, so the rule's weekdays and month
     * days are those of the local date.
     */
    private static Time date2Time(Date inputed) {
        Time start = new Time();
        start.set(inputed.getTime());

        return start;
    }

    /**
     * get ListCalendar object when has rrule value
     *
     * @param rrule   rrule string value; required
     * @param exdate  exdate string value; not used
     * @param rdate   rdate string value; not used
     * @param dtStart start date; required
     * @param rsStart range start date; required
     * @param rsEnd   range end date; required
     * @return ListCalendar model; could be empty
     */
    public static List<Calendar> getFirstOccurence(String rrule, String exdate, String rdate, Calendar dtStart, Calendar rsStart, Calendar rsEnd) {

        Time mDTStart = date2Time(dtStart.getTime());
        Time mRSStart;
        // The range starts at the later of dtStart and rsStart, so no instance before dtStart is
        // asked for.
        if (dtStart.after(rsStart)) {
            mRSStart = date2Time(dtStart.getTime());
        } else {
            mRSStart = date2Time(rsStart.getTime());
        }

        Time mRSEnd = date2Time(rsEnd.getTime());

        List<Calendar> instancesCalendar = new ArrayList<>();

        try {

            // Only rrule is parsed; exdate and rdate are passed as null, so they never change the
            // result.
            RecurrenceSet rSet = new RecurrenceSet(rrule, null, null, null);
            RecurrenceProcessor p = new RecurrenceProcessor();
            // This differs from getListCalendar only in the processor class and the trailing flag.
            long[] instances = p.expand(mDTStart, rSet, mRSStart.toMillis(true), mRSEnd.toMillis(true), true);
            for (long l : instances) {
                // Each instance gets its own Calendar in the default time zone; the millis value
                // carries the instant.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(l));
                instancesCalendar.add(calendar);
            }
        } catch (DateException | EventRecurrence.InvalidFormatException e) {
            // A bad rule or failed expansion throws before the loop adds anything, so the caller
            // gets an empty list instead of an exception.
            Log.e(TAG, "=============> loop info: " + rrule);
            e.printStackTrace();
        }
        return instancesCalendar;
    }

    /**
     * get ListCalendar object when has rrule value
     *
     * @param rrule   rrule string value; required
     * @param exdate  exdate string value; not used
     * @param rdate   rdate string value; not used
     * @param dtStart start date; required
     * @param rsStart range start date; required
     * @param rsEnd   range end date; required
     * @return ListCalendar model; could be empty
     */
    public static List<Calendar> getListCalendar(String rrule, String exdate, String rdate, Calendar dtStart, Calendar rsStart, Calendar rsEnd) {

        Time mDTStart = date2Time(dtStart.getTime());
        Time mRSStart;
        // The range starts at the later of dtStart and rsStart, as in getFirstOccurence.
        if (dtStart.after(rsStart)) {
            mRSStart = date2Time(dtStart.getTime());
        } else {
            mRSStart = date2Time(rsStart.getTime());
        }

        Time mRSEnd = date2Time(rsEnd.getTime());

        List<Calendar> instancesCalendar = new ArrayList<>();

        try {

            // exdate and rdate are ignored here too.
            RecurrenceSet rSet = new RecurrenceSet(rrule, null, null, null);
            RecurrenceProcessorv2 p = new RecurrenceProcessorv2();
            long[] instances = p.expand(mDTStart, rSet, mRSStart.toMillis(true), mRSEnd.toMillis(true));
            for (long l : instances) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(l));
                instancesCalendar.add(calendar);
            }
        } catch (DateException | EventRecurrence.InvalidFormatException e) {
            Log.e(TAG, "=============> loop info: " + rrule);
            e.printStackTrace();
        }
        return instancesCalendar;
    }
}
