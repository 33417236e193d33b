/*
 * A reply with a status string and a single data string, neither of which has a setter.
 */
package com.norrolin.lichviet.model.home;

public class GameGetSessionResult {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
