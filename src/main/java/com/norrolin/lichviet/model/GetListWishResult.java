/*
 * Carries a list of wishes, each reduced to a single content string that can only be read.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListWishResult {
    private ArrayList<WishModel> listWish;

    public ArrayList<WishModel> getListWish() {
        return listWish;
    }

    public static class WishModel {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
