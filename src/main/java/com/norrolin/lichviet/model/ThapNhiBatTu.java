/*
 * The outer class only groups ThapNhiBatTuModel. That type is a read-only entry of a title, a
 * poem, a description and a list of SimpleModel advice items.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class ThapNhiBatTu {
    public static class ThapNhiBatTuModel {
        private ArrayList<SimpleModel> advice;
        private String description;
        private String poem;
        private String title;

        /**
         * Arguments arrive as title, poem, description, advice. The advice list reference is
         * stored as passed, so the caller's later changes to that list show through getAdvice.
         */
        public ThapNhiBatTuModel(String title, String poem, String description, ArrayList<SimpleModel> advice) {
            this.title = title;
            this.poem = poem;
            this.description = description;
            this.advice = advice;
        }

        public ArrayList<SimpleModel> getAdvice() {
            return advice;
        }

        public String getDescription() {
            return description;
        }

        public String getPoem() {
            return poem;
        }

        public String getTitle() {
            return title;
        }
    }
}
