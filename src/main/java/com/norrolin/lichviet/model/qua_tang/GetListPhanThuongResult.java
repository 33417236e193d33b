/*
 * Reply holding a list of PhanThuongModel entries in data. Gson's @SerializedName maps the
 * snake_case keys created_at, created_by, gift_id, max_time and updated_at onto camelCase fields.
 * The public constructor sets all twelve fields, so an entry can also be built in code rather than
 * only parsed from JSON.
 */
package com.norrolin.lichviet.model.qua_tang;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GetListPhanThuongResult {
    private ArrayList<PhanThuongModel> data;

    public ArrayList<PhanThuongModel> getData() {
        return data;
    }

    public static class PhanThuongModel {
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("created_by")
        private String createdBy;
        private String description;
        @SerializedName("gift_id")
        private String giftId;
        /**
         * id and maxTime are primitives, so each reads 0 when its key is missing. The text fields
         * stay null instead.
         */
        private int id;
        @SerializedName("max_time")
        private int maxTime;
        private String reward;
        private String status;
        private String thumb;
        private String title;
        @SerializedName("updated_at")
        private String updatedAt;
        private String updated_by;

        /**
         * Arguments come in a different order from the field declarations: id, title, description,
         * maxTime, reward, thumb, giftId, status, then the created and updated strings. A caller
         * matching by position must follow this list, not the fields.
         */
        public PhanThuongModel(int id, String title, String description, int maxTime, String reward, String thumb, String giftId,
                               String status, String createdAt, String createdBy, String updatedAt, String updated_by) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.maxTime = maxTime;
            this.reward = reward;
            this.thumb = thumb;
            this.giftId = giftId;
            this.status = status;
            this.createdAt = createdAt;
            this.createdBy = createdBy;
            this.updatedAt = updatedAt;
            this.updated_by = updated_by;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getDescription() {
            return description;
        }

        public String getGiftId() {
            return giftId;
        }

        public int getId() {
            return id;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public String getReward() {
            return reward;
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

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUpdated_by() {
            return updated_by;
        }
    }
}
