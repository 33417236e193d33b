/*
 * A leaderboard reply. data holds three boards, today, this_month and alltime. Each board has a
 * places int, a point string and a list of User rows. Each User row has an id, a full name, and
 * its scores for all three periods as strings.
 */
package com.norrolin.lichviet.model.home;

import java.util.List;

public class GameLeaderBoardResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Board today;
        /**
         * Spelling differs between the two classes: Data has alltime while User has allTime. A
         * parser that matches names needs each key written exactly as its field.
         */
        private Board this_month;
        private Board alltime;

        public Board getToday() {
            return today;
        }

        public Board getThis_month() {
            return this_month;
        }

        public Board getAlltime() {
            return alltime;
        }

        public static class Board {
            private int places;
            /**
             * point and the User scores are Strings. Convert them to numbers before comparing or
             * adding.
             */
            private String point;
            private List<User> leaderboard;

            public int getPlaces() {
                return places;
            }

            public String getPoint() {
                return point;
            }

            public List<User> getLeaderboard() {
                return leaderboard;
            }
        }
    }

    public static class User {
        private String user_id;
        private String fullname;
        private String today;
        private String this_month;
        private String allTime;

        public String getUser_id() {
            return user_id;
        }

        public String getFullname() {
            return fullname;
        }

        public String getToday() {
            return today;
        }

        public String getThis_month() {
            return this_month;
        }

        public String getAllTime() {
            return allTime;
        }
    }
}
