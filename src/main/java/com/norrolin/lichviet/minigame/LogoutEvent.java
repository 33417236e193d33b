/*
 * Immutable holder for one logout flag, fixed when the object is constructed.
 */
package com.norrolin.lichviet.minigame;

public class LogoutEvent {
    private boolean isLogout;

    public LogoutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public boolean isLogout() {
        return isLogout;
    }
}
