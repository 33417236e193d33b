package com.norrolin.lichviet.model;

public class ErrorListResult {
    public static class ErrorModel {
        private String code;
        private String content;
        private int id;
        private String language;
        private String modifyTime;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }

        public String getModifyTime() {
            return modifyTime;
        }
    }
}
