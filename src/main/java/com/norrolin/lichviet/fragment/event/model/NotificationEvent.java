package com.norrolin.lichviet.fragment.event.model;

import com.norrolin.lichviet.model.EventModel;

/**
 * One row of the event notifications: an invitation to an event another user shared.
 */
public class NotificationEvent {
    private final EventModel eventModel;
    private final boolean unread;

    public NotificationEvent(EventModel eventModel, boolean unread) {
        this.eventModel = eventModel;
        this.unread = unread;
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    public boolean isUnread() {
        return unread;
    }
}
