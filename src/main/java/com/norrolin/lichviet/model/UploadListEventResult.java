/*
 * A reply to uploading a list of events. It splits the result into accepted events (dataSuccess)
 * and rejected ones (dataError). In dataError, each rejected EventModel is paired with its own
 * error messages.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class UploadListEventResult {
    private ArrayList<EventDataErrorModel> dataError;
    private ArrayList<EventModel> dataSuccess;
    private int status;

    public ArrayList<EventDataErrorModel> getDataError() {
        return dataError;
    }

    public ArrayList<EventModel> getDataSuccess() {
        return dataSuccess;
    }

    /**
     * Unlike most replies in this package, status here is an int rather than a String.
     */
    public int getStatus() {
        return status;
    }

    public static class EventDataErrorModel {
        private EventModel data;
        private ArrayList<String> error;

        public EventModel getData() {
            return data;
        }

        public ArrayList<String> getError() {
            return error;
        }
    }
}
