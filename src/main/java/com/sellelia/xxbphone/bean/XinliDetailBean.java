/*
 * Gson model of a course-detail reply: the top-level data object holds a catalogue list, and each
 * entry carries a section's name, length, description and audio link. Only getters are declared,
 * so Gson fills the fields by reflection when it parses the reply.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a mindfulness course's detail: its audio sections in order.
 */
public class XinliDetailBean {
    private DataDTO data;

    public static class DataDTO {
        /**
         * Null when the reply has no catalogue key; otherwise Gson keeps the entries in the order
         * of the JSON array.
         */
        private List<CatalogueDTO> catalogue;

        public static class CatalogueDTO {
            private String name;
            /**
             * Length in seconds.
             */
            private Integer time;
            /**
             * Gson reads this field from the section_describe key instead of the Java name; a key
             * the reply leaves out keeps the field null.
             */
            @SerializedName("section_describe")
            private String sectionDescribe;
            @SerializedName("music_url")
            private String musicUrl;

            public String getName() {
                return name;
            }

            /**
             * Boxed Integer, so this returns null when the reply has no time, and unboxing that
             * into an int throws.
             */
            public Integer getTime() {
                return time;
            }

            public String getSectionDescribe() {
                return sectionDescribe;
            }

            public String getMusicUrl() {
                return musicUrl;
            }
        }
    }
}
