/*
 * Gson model of the mindfulness record reply, where data is a top-level JSON array. Each element
 * holds a record id, an average, the subject and session names, and a creation time as text.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the mindfulness record list: one entry per session.
 */
public class MedRecordBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * An int, so a missing game_record_id reads as 0.
         */
        @SerializedName("game_record_id")
        private int gameRecordId;
        /**
         * Average relaxation as text, "0.00" when the session recorded none.
         */
        @SerializedName("average_med")
        private String averageMed;
        @SerializedName("subject_name")
        private String subjectName;
        private String name;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        @SerializedName("create_time")
        private String createTime;

        public int getGameRecordId() {
            return gameRecordId;
        }

        public String getAverageMed() {
            return averageMed;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
