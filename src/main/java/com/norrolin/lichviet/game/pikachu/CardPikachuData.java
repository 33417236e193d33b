/*
 * Records, for one card id, the list of board positions holding that card, and keeps a count that
 * each add, remove and clearData call updates alongside the list.
 */
package com.norrolin.lichviet.game.pikachu;

import java.util.ArrayList;

public class CardPikachuData {
    public int cardID;
    public int count;

    public ArrayList<Integer> listPosition;

    public CardPikachuData(int cardID) {
        this.cardID = cardID;
        this.count = 0;
        listPosition = new ArrayList<>();
    }

    public void add(int position) {
        listPosition.add(position);
        count++;
    }

    public void remove(int position) {
        // The cast to Integer makes this remove by value rather than by index.
        listPosition.remove((Integer) position);
        count--;
    }

    public void clearData() {
        listPosition.clear();
        count = 0;
    }
}
