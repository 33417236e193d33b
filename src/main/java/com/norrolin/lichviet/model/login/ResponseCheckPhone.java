/*
 * Reply to a phone check. The outer object only wraps one nested DataResponseCheckPhone, and
 * getData returns null when that object was never set.
 */
package com.norrolin.lichviet.model.login;

public class ResponseCheckPhone {
    private DataResponseCheckPhone data;

    public DataResponseCheckPhone getData() {
        return data;
    }

    /**
     * Four primitive flags, so each reads false when its key is absent rather than being null.
     */
    public static class DataResponseCheckPhone {
        private boolean hasFbId;
        private boolean hasGgId;
        private boolean hasPassword;
        private boolean registered;

        public boolean isHasFbId() {
            return hasFbId;
        }

        public boolean isHasGgId() {
            return hasGgId;
        }

        public boolean isHasPassword() {
            return hasPassword;
        }

        public boolean isRegistered() {
            return registered;
        }
    }
}
