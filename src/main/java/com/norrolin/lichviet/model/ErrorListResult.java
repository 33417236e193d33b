/*
 * Wraps a list of ErrorModel entries in data. Each entry has an int id, a code, content text, a
 * language and a modifyTime string, all read through getters only.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class ErrorListResult {
    private ArrayList<ErrorModel> data;

    public ArrayList<ErrorModel> getData() {
        return data;
    }

    public static class ErrorModel {
        private String code;
        private String content;
        private int id;
        private String language;
        /**
         * Kept as an unparsed string.
         */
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
