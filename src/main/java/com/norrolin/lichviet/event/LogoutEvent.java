/*
 * Carries a single logout flag, fixed at construction and read back through isLogout.
 */
package com.norrolin.lichviet.event;

public class LogoutEvent {
    private boolean isLogout;

    public LogoutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public boolean isLogout() {
        return isLogout;
    }
}
