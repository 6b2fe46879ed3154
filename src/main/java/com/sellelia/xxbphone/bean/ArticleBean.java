/*
 * Gson target for the article list reply. The top-level data object holds two lists whose entries
 * share one field set, with created_at mapped to createdAt.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the article list: enrolment policies and education news.
 */
public class ArticleBean {
    /**
     * Null when the reply has no data key, because Gson leaves unmatched fields at their defaults.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Either list is null, not empty, when its key is absent.
         */
        private List<PolicyDTO> policy;
        private List<EducationDTO> education;

        public List<PolicyDTO> getPolicy() {
            return policy;
        }

        public List<EducationDTO> getEducation() {
            return education;
        }

        public static class PolicyDTO {
            private int id;
            private String title;
            private String source;
            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            @SerializedName("created_at")
            private String createdAt;
            private String banner;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getBanner() {
                return banner;
            }
        }

        /** Same fields as a policy entry. */
        public static class EducationDTO extends PolicyDTO {
        }
    }
}
