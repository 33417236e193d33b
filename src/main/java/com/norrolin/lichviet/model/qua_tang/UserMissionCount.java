/*
 * Per-user counter for one mission. The constructor fixes userId and missionId, and only count can
 * change afterwards, through setCount.
 */
package com.norrolin.lichviet.model.qua_tang;

public class UserMissionCount {
    private int count;
    /**
     * missionId is a String here, while QuaTangModel holds an int missionId, so matching the two
     * needs a conversion.
     */
    private String missionId;
    private int userId;

    public UserMissionCount(int userId, String missionId, int count) {
        this.userId = userId;
        this.missionId = missionId;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMissionId() {
        return missionId;
    }

    public int getUserId() {
        return userId;
    }
}
