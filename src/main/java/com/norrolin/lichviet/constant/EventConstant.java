package com.norrolin.lichviet.constant;

/**
 * Event status values and the kinds of event notifications exchanged with the server.
 */
public class EventConstant {
    public static final int EVENT_STATUS_ENABLE = 1;
    public static final int EVENT_STATUS_DISABLE = 2;
    public static final int EVENT_STATUS_CANCEL = 3;
    public static final int EVENT_STATUS_REFUSE = 4;

    /**
     * Notification kinds. JOIN_EVENT and DELETE_EVENT are also the status of a friend's share
     * ("2" joined, "4" removed); a "maybe" answer is stored as share status "1" and a "skip" as "3".
     */
    public static final String INVITE_EVENT = "invite";
    public static final String JOIN_EVENT = "2";
    public static final String MAYBE_EVENT = "maybe";
    public static final String SKIP_EVENT = "skip";
    public static final String DELETE_EVENT = "4";
    public static final String CANCEL_EVENT = "cancel";
    public static final String EDIT_TIME_EVENT = "edit_time";
    public static final String COMMENT_EVENT = "comment";
    public static final String REPLY_COMMENT_EVENT = "reply_comment";

    public static final String EXTRA_COMMENT = "EXTRA_COMMENT";
}
