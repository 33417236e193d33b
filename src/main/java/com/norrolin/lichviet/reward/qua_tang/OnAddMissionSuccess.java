package com.norrolin.lichviet.reward.qua_tang;

/** Told by QuaTangUtils.addMission whether the server counted a coin mission. */
public interface OnAddMissionSuccess {
    void onAddMissionSuccess(int missionId);

    void onAddMissionError(int missionId);
}
