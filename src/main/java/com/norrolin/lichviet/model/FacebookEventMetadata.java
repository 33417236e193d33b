package com.norrolin.lichviet.model;

/**
 * The Facebook part of an event, kept as JSON in EventModel.metadata.
 */
public class FacebookEventMetadata {
    public String eventRsvp;
    public String placeId;

    public FacebookEventMetadata(String eventRsvp, String placeId) {
        this.eventRsvp = eventRsvp;
        this.placeId = placeId;
    }
}
