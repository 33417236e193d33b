/*
 * Takes a snapshot of one user's name and birthday together with four integer indices. All six
 * values are fixed when the object is built.
 */
package com.norrolin.lichviet.model;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;

public class HomeBiorhythmModel {
    private int averageIndex;
    private String birthDay;
    private int emotionIndex;
    private int intellectualIndex;
    private int physicalIndex;
    private String userName;

    /**
     * Reads name and birthday once, so later changes to the User are not seen here, and a null
     * user throws NullPointerException. averageIndex is taken as given and is not worked out from
     * the other three indices.
     */
    public HomeBiorhythmModel(User user, int physicalIndex, int emotionIndex, int intellectualIndex, int averageIndex) {
        this.userName = user.getName();
        this.birthDay = user.getBirthDay();
        this.physicalIndex = physicalIndex;
        this.emotionIndex = emotionIndex;
        this.intellectualIndex = intellectualIndex;
        this.averageIndex = averageIndex;
    }

    public int getAverageIndex() {
        return averageIndex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getEmotionIndex() {
        return emotionIndex;
    }

    public int getIntellectualIndex() {
        return intellectualIndex;
    }

    public int getPhysicalIndex() {
        return physicalIndex;
    }

    public String getUserName() {
        return userName;
    }
}
