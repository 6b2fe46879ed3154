/*
 * Gson model of the brain-training record reply: data holds brain_info, one summary object, and
 * brain_list, the per-session entries. Summary values arrive as a mix of strings and boxed
 * Doubles. Per-session values are strings, except the record id, facility id and real time. No
 * setters exist, so callers read the values exactly as parsed.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the brain-training record list: a summary and one entry per session.
 */
public class NewRingRecordBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("brain_info")
        private BrainInfoDTO brainInfo;
        @SerializedName("brain_list")
        private List<BrainListDTO> brainList;

        public BrainInfoDTO getBrainInfo() {
            return brainInfo;
        }

        public List<BrainListDTO> getBrainList() {
            return brainList;
        }

        /**
         * The boxed Doubles stay null when their key is missing, and unboxing them without a check
         * throws NullPointerException.
         */
        public static class BrainInfoDTO {
            /**
             * Total training time as text, e.g. "1时20分5秒".
             */
            private String time;
            /**
             * Number of sessions.
             */
            private String total;
            /**
             * Highest attention, in percent.
             */
            private Double height;
            /**
             * Average attention; a Double, so its text always holds a '.'.
             */
            private Double average;

            public String getTime() {
                return time;
            }

            public String getTotal() {
                return total;
            }

            public Double getHeight() {
                return height;
            }

            /**
             * Example: an average of 80 in the JSON prints as "80.0".
             */
            public Double getAverage() {
                return average;
            }
        }

        public static class BrainListDTO {
            @SerializedName("game_record_id")
            private int gameRecordId;
            /**
             * 10 or 0 for mindfulness sessions, any other value for attention training.
             */
            @SerializedName("facility_id")
            private int facilityId;
            /**
             * Seconds actually trained; under 15 counts as not completed.
             */
            @SerializedName("real_time")
            private double realTime;
            private String total;
            private String name;
            @SerializedName("create_time")
            private String createTime;
            @SerializedName("play_time")
            private String playTime;
            /**
             * Kept as text, unlike the summary's Double average.
             */
            @SerializedName("att_average")
            private String attAverage;

            public int getGameRecordId() {
                return gameRecordId;
            }

            public int getFacilityId() {
                return facilityId;
            }

            public double getRealTime() {
                return realTime;
            }

            public String getTotal() {
                return total;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getAttAverage() {
                return attAverage;
            }
        }
    }
}
