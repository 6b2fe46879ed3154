package com.sellelia.xxbphone.bean;

/**
 * Reply of the ring firmware check.
 */
public class UpgradeInfoBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * 1 when newer firmware exists.
         */
        private int is_upgrade;
        /**
         * Download url of the firmware file.
         */
        private String url;
        /**
         * Release notes.
         */
        private String content;
        /**
         * 1 when the upgrade is forced.
         */
        private int status;
        private String version;

        public int getIs_upgrade() {
            return is_upgrade;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }
    }
}
