package com.norrolin.lichviet.model;

/**
 * Holds a named calendar option with an int type and a sync flag. name and type are fixed at
 * construction, while sync can be switched later. The constructor takes sync before type.
 */
public class FacebookCalendarModel {
    private String name;
    private int type;
    private boolean sync;

    public FacebookCalendarModel(String name, boolean sync, int type) {
        this.name = name;
        this.sync = sync;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
