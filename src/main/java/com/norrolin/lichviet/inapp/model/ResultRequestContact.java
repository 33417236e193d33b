/*
 * Holds one status string that only has a getter; it is null unless filled.
 */
package com.norrolin.lichviet.inapp.model;

public class ResultRequestContact {
    private String status;

    public String getStatus() {
        return status;
    }
}
