package com.sellelia.xxbphone.bean;

/**
 * Reply of the app update check.
 */
public class UpdateBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * 1 when a newer app version exists.
         */
        private int upgrade;
        /**
         * 1 when the update is forced.
         */
        private int status;
        private String size;
        private String remarks;
        private String version;
        /**
         * Download url of the APK.
         */
        private String link;

        public int getUpgrade() {
            return upgrade;
        }

        public int getStatus() {
            return status;
        }

        public String getSize() {
            return size;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }
    }
}
