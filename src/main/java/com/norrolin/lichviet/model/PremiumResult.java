/*
 * A reply holding a status string, a list of error messages and, in data, one PremiumModel. Gson's
 * @SerializedName maps the JSON keys end_time, start_time, user_id, premium_type_id and
 * renewal_date onto the camelCase fields. The id field keeps its own name as the key.
 */
package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PremiumResult {
    private PremiumModel data;
    private ArrayList<String> error;
    private String status;

    public PremiumModel getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public static class PremiumModel {
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("premium_type_id")
        private int premiumTypeId;
        @SerializedName("renewal_date")
        private String renewalDate;
        private int id;

        /**
         * Parameter order is userId, premiumTypeId, startTime, endTime, renewalDate, id, which is
         * not the field order.
         */
        public PremiumModel(int userId, int premiumTypeId, String startTime, String endTime, String renewalDate, int id) {
            this.userId = userId;
            this.premiumTypeId = premiumTypeId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.renewalDate = renewalDate;
            this.id = id;
        }

        /**
         * The end and start times are returned as the raw Strings received. Any date comparison
         * needs parsing by the caller.
         */
        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
