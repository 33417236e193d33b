/*
 * Parsed server reply holding a status text and a list of StatusInstallApp entries, exposed by
 * getters.
 */
package com.norrolin.lichviet.fragment.event.model;

import java.util.List;

public class GetListCheckUserInstalledApp {
    private List<StatusInstallApp> data;
    private String status;

    public List<StatusInstallApp> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
