/*
 * Holds the payload of a get-turn answer: two int turn counts and a question list, read through
 * getters only.
 */
package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

public class DataRequestGetTurn {
    private int freeTurn;
    private int questionTurn;
    private ArrayList<QuestionModel> questions;

    public int getFreeTurn() {
        return freeTurn;
    }

    public int getQuestionTurn() {
        return questionTurn;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was set.
     */
    public ArrayList<QuestionModel> getQuestions() {
        return questions;
    }
}
