/*
 * Response body that extends SimpleResult with a gift payload and a premium status. Field names
 * are the JSON keys unless a Gson SerializedName annotation gives snake_case ones. PremiumStatus
 * wraps a premium flag and one PremiumModel, and PremiumModel holds the subscription record's ids
 * and its time strings. Callers read the nested objects through the getters; nothing here
 * validates or converts the values.
 */
package com.norrolin.lichviet.lixi.model;

import com.google.gson.annotations.SerializedName;
import com.norrolin.lichviet.model.SimpleResult;

public class GetGiftResult extends SimpleResult {
    /**
     * Has no annotation, so it binds to the JSON key "data" by field name.
     */
    GiftModel data;
    PremiumStatus premiumData;
    public GetGiftResult(){

    }

    public GiftModel getData() {
        return data;
    }

    public void setData(GiftModel data) {
        this.data = data;
    }

    public PremiumStatus getPremiumData() {
        return premiumData;
    }

    public void setPremiumData(PremiumStatus premiumData) {
        this.premiumData = premiumData;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing GetGiftResult instance,
     * unlike the static PremiumModel.
     */
    public class PremiumStatus{
        int premium;
        /**
         * Applies to premiumModel despite the blank line, so the JSON key "premiums" fills a
         * single PremiumModel, not a list.
         */
        @SerializedName("premiums")

        PremiumModel premiumModel;

        public PremiumStatus(int premium, PremiumModel premiumModel){
            this.premium = premium;
            this.premiumModel = premiumModel;
        }

        public int getPremium() {
            return premium;
        }

        public PremiumModel getPremiumModel() {
            return premiumModel;
        }
    }

    /**
     * Static nested class, so it can be built on its own. Times are kept as raw strings and never
     * parsed here, and id binds by field name.
     */
    public static class PremiumModel{
        @SerializedName("user_id")
        public int userId;
        @SerializedName("premium_type_id")
        int premiumTypeId;
        @SerializedName("start_time")
        String startTime;
        @SerializedName("end_time")
        String endTime;
        @SerializedName("renewal_date")
        String renewalDate;
        @SerializedName("transaction_id")
        String transactionId;
        int id;

        public PremiumModel(int userId, int premiumTypeId, String startTime, String endTime, String renewalDate, String transactionId, int id){
            this.userId = userId;
            this.premiumTypeId = premiumTypeId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.renewalDate = renewalDate;
            this.transactionId = transactionId;
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPremiumTypeId() {
            return premiumTypeId;
        }

        public void setPremiumTypeId(int premiumTypeId) {
            this.premiumTypeId = premiumTypeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRenewalDate() {
            return renewalDate;
        }

        public void setRenewalDate(String renewalDate) {
            this.renewalDate = renewalDate;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
