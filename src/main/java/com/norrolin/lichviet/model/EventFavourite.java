package com.norrolin.lichviet.model;

/**
 * A row of EVENT_FAVOURITE: its server id and status are the event id and value of the user's
 * count-up/down config.
 */
public class EventFavourite extends UserEventConfig {
    private int localId;
    private int isChanged;

    public EventFavourite(int localId, int serverId, int status, int isChanged) {
        super(serverId, status);
        this.localId = localId;
        this.isChanged = isChanged;
    }

    public int getServerId() {
        return getEventId();
    }

    public int getStatus() {
        return getConfigValue();
    }
}
