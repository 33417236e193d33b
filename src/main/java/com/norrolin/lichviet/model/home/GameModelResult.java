/*
 * The outer class only groups GameModel. That type is a read-only entry of a code, a title, a
 * status string, and banner, thumb and crown strings.
 */
package com.norrolin.lichviet.model.home;

public class GameModelResult {
    public static class GameModel {
        private String banner;
        private String code;
        private String crown;
        private String status;
        private String thumb;
        private String title;

        public String getBanner() {
            return banner;
        }

        public String getCode() {
            return code;
        }

        public String getCrown() {
            return crown;
        }

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }
}
