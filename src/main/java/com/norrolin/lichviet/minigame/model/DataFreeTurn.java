/*
 * Gson model of a free-turn result that maps turn_add and total_turn to ints. Keys absent from the
 * JSON leave these fields at 0.
 */
package com.norrolin.lichviet.minigame.model;

import com.google.gson.annotations.SerializedName;

public class DataFreeTurn {

    @SerializedName("turn_add")
    int turnAdd;

    @SerializedName("total_turn")
    int totalTurn;

    public int getTurnAdd() {
        return turnAdd;
    }

    public void setTurnAdd(int turnAdd) {
        this.turnAdd = turnAdd;
    }

    public int getTotalTurn() {
        return totalTurn;
    }

    public void setTotalTurn(int totalTurn) {
        this.totalTurn = totalTurn;
    }
}
