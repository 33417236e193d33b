/*
 * A reply whose data is a list of groups, each with an id and a list of PremiumTypeModel entries.
 * Each entry has a name, numbM, a store id, a currency and two prices kept as strings. All values
 * are only read, except originPrice.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class PremiumTypeResult {
    private ArrayList<ItemInfoModel> data;

    public ArrayList<ItemInfoModel> getData() {
        return data;
    }

    public static class ItemInfoModel {
        private int id;
        private ArrayList<PremiumTypeModel> objects;

        public int getId() {
            return id;
        }

        public ArrayList<PremiumTypeModel> getObjects() {
            return objects;
        }
    }

    public static class PremiumTypeModel {
        private String currency;
        private int id;
        private String name;
        private int numbM;
        private String originPrice;
        /**
         * Prices are Strings, so a caller must parse them before doing arithmetic or comparing
         * them as amounts.
         */
        private String price;
        private String storeId;

        public String getCurrency() {
            return currency;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNumbM() {
            return numbM;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        /**
         * The only setter in the file. originPrice can be replaced after the object is built,
         * while price and every other value stay as first set.
         */
        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}
