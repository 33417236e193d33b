/*
 * Carries the signals linked to an account as a list of SignalModel. GetSignalResult and
 * LinkAccountResult also use that same nested type as their single data item.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetSignalListResult {
    private ArrayList<SignalModel> data;

    public ArrayList<SignalModel> getData() {
        return data;
    }

    public static class SignalModel {
        private String accessToken;
        private String name;
        private String photoUri;
        private String signal;
        private int syncEvent;
        /**
         * Stored as given: the constructor and setType accept any int.
         */
        private int type;
        private int userId;

        /**
         * Sets every field except name and photoUri, which stay null until their setters run.
         * signal and accessToken have no setters, so they are fixed from here on, while type,
         * userId and syncEvent can still change.
         */
        public SignalModel(String signal, int type, int userId, String accessToken, int syncEvent) {
            this.signal = signal;
            this.type = type;
            this.userId = userId;
            this.accessToken = accessToken;
            this.syncEvent = syncEvent;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoUri() {
            return photoUri;
        }

        public void setPhotoUri(String photoUri) {
            this.photoUri = photoUri;
        }

        public String getSignal() {
            return signal;
        }

        public int getSyncEvent() {
            return syncEvent;
        }

        public void setSyncEvent(int syncEvent) {
            this.syncEvent = syncEvent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
