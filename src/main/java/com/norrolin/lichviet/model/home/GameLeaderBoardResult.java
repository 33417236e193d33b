package com.norrolin.lichviet.model.home;

public class GameLeaderBoardResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
    }

    public static class User {
    }
}
