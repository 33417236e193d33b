package com.norrolin.lichviet.model;

/**
 * One count-up/down favourite as sent to and read from the user's "DXN" config on the server.
 */
public class UserEventConfig {
    private int configValue;
    private int eventId;

    public UserEventConfig(int eventId, int configValue) {
        this.eventId = eventId;
        this.configValue = configValue;
    }

    public int getConfigValue() {
        return configValue;
    }

    public void setConfigValue(int configValue) {
        this.configValue = configValue;
    }

    public int getEventId() {
        return eventId;
    }
}
