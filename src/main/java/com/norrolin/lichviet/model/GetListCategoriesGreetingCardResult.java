/*
 * Carries greeting card categories together with one url string. Each category has an integer id,
 * a name and an iconExt string, all read-only. Nothing here combines url, id and iconExt, so
 * building any path from them is left to the caller.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListCategoriesGreetingCardResult {
    private ArrayList<GreetingCardCategory> categories;
    private String url;

    public ArrayList<GreetingCardCategory> getCategories() {
        return categories;
    }

    public String getUrl() {
        return url;
    }

    public static class GreetingCardCategory {
        private int categoryId;
        private String categoryName;
        private String iconExt;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getIconExt() {
            return iconExt;
        }
    }
}
