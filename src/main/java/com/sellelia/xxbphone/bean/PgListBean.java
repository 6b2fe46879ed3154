/*
 * Gson model holding data.list, whose entries carry a creation time and a score, both kept as raw
 * strings.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PgListBean {
    private DataDTO data;

    public static class DataDTO {
        private List<ListDTO> list;

        public static class ListDTO {
            @SerializedName("created_at")
            private String createdAt;
            /**
             * A String, so any numeric use needs parsing first.
             */
            private String score;

            public String getCreatedAt() {
                return createdAt;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
