/*
 * Tooltip entry whose id, uuTien, text, maxSessions and maxAgain are set once by the constructor.
 * The counters sessions and showAgain are not set there, so they start at 0, and they are the only
 * fields with setters.
 */
package com.norrolin.lichviet.model.tooltip;

public class ToolTipModel {
    private int id;
    private int maxAgain;
    private int maxSessions;
    private int sessions;
    private int showAgain;
    private String text;
    private int uuTien;

    /**
     * The parameter order differs from the field order: uuTien comes second and text third. A
     * positional call must follow this order.
     */
    public ToolTipModel(int id, int uuTien, String text, int maxSessions, int maxAgain) {
        this.id = id;
        this.uuTien = uuTien;
        this.text = text;
        this.maxSessions = maxSessions;
        this.maxAgain = maxAgain;
    }

    public int getId() {
        return id;
    }

    public int getMaxAgain() {
        return maxAgain;
    }

    public int getMaxSessions() {
        return maxSessions;
    }

    public int getSessions() {
        return sessions;
    }

    public void setSessions(int sessions) {
        this.sessions = sessions;
    }

    public int getShowAgain() {
        return showAgain;
    }

    public void setShowAgain(int showAgain) {
        this.showAgain = showAgain;
    }

    public String getText() {
        return text;
    }

    public int getUuTien() {
        return uuTien;
    }
}
