package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class PremiumResult {
    private PremiumModel data;
    private ArrayList<String> error;
    private String status;

    public PremiumModel getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public static class PremiumModel {
        private String endTime;
        private String startTime;
        private int userId;
        private int premiumTypeId;
        private String renewalDate;
        private int id;

        public PremiumModel(int userId, int premiumTypeId, String startTime, String endTime, String renewalDate, int id) {
            this.userId = userId;
            this.premiumTypeId = premiumTypeId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.renewalDate = renewalDate;
            this.id = id;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
