/*
 * Pairs an EventModel with a Calendar, keeping both by reference. Changing that Calendar elsewhere
 * changes what this item reports.
 */
package com.norrolin.lichviet.model;

import java.util.Calendar;

public class ItemEventModel {
    private Calendar calendar;
    private EventModel eventModel;
    private boolean firstOfDay;
    private boolean todaySpecial;

    public ItemEventModel(EventModel eventModel, Calendar calendar) {
        this.eventModel = eventModel;
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    public boolean isFirstOfDay() {
        return firstOfDay;
    }

    public boolean isTodaySpecial() {
        return todaySpecial;
    }
}
