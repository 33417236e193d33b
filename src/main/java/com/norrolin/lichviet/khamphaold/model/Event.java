/*
 * Holds one calendar event: its name, note, place, notification type, snooze type, a type code,
 * the start as a Date, the start and end as text, and flags for all-day and lunar dates. Every
 * field is read through a getter, and nothing in the class assigns them, so they are filled from
 * outside the class.
 */
package com.norrolin.lichviet.khamphaold.model;

import java.util.Date;

public class Event {
    private String eventName;
    private String note;
    private String notifyType;
    private String place;
    private int snoozeType;
    private java.util.Date startDate;
    private String strEndDate;
    private String strStartDate;
    private int type;

    private boolean bAllDay;
    private boolean bLunar;

    public String getEventName() {
        return eventName;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getPlace() {
        return place;
    }

    public int getSnoozeType() {
        return snoozeType;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    public String getStrEndDate() {
        return strEndDate;
    }

    public String getStrStartDate() {
        return strStartDate;
    }

    public int getType() {
        return type;
    }

    public boolean isbAllDay() {
        return bAllDay;
    }

    public boolean isbLunar() {
        return bLunar;
    }
}
