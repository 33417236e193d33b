package com.norrolin.lichviet.model.qua_tang;

public class AddMissionResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
