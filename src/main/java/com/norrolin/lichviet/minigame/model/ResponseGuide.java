package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

public class ResponseGuide {
    private QuestionModel data;
    private ArrayList<String> error;

    public QuestionModel getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
