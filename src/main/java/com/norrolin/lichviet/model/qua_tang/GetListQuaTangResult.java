/*
 * Reply holder with a status string and a DataUserModel, which carries an int coins total and a
 * list of QuaTangModel transactions. Each transaction points to a GiftIdModel (id, name, weight)
 * through giftId, so giftId is an object here rather than a number. GetRewardListResult also uses
 * GiftIdModel as its element type.
 */
package com.norrolin.lichviet.model.qua_tang;

import java.util.ArrayList;

public class GetListQuaTangResult {
    private DataUserModel data;
    private String status;

    public DataUserModel getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataUserModel {
        private int coins;
        private ArrayList<QuaTangModel> transactions;

        public int getCoins() {
            return coins;
        }

        /**
         * coins is the only value in these classes with a setter, so it can be changed after the
         * object is built; every other field is fixed once filled.
         */
        public void setCoins(int coins) {
            this.coins = coins;
        }

        public ArrayList<QuaTangModel> getTransactions() {
            return transactions;
        }
    }

    public static class GiftIdModel {
        private int id;
        private String name;
        private String weight;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWeight() {
            return weight;
        }
    }

    public static class QuaTangModel {
        private String eventTime;
        private GiftIdModel giftId;
        private int missionId;
        private String reward;
        private String title;

        public String getEventTime() {
            return eventTime;
        }

        public GiftIdModel getGiftId() {
            return giftId;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getReward() {
            return reward;
        }

        public String getTitle() {
            return title;
        }
    }
}
