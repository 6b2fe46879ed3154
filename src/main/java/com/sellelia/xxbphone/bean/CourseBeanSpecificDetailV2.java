/*
 * Gson model of a course's detail reply, reached as data.catalogue. That is a list of sections,
 * each with an id, name, video url, watch progress and description.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a course's detail: its sections in order.
 */
public class CourseBeanSpecificDetailV2 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<CatalogueDTO> catalogue;

        public List<CatalogueDTO> getCatalogue() {
            return catalogue;
        }

        public static class CatalogueDTO {
            /**
             * Boxed Integer fields stay null when their key is missing, where an int would read as
             * 0. Unboxing id or videoTime without a null check throws NullPointerException.
             */
            private Integer id;
            private String name;
            @SerializedName("video_url")
            private String videoUrl;
            /**
             * Seconds already watched.
             */
            @SerializedName("video_time")
            private Integer videoTime;
            @SerializedName("section_describe")
            private String sectionDescribe;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public Integer getVideoTime() {
                return videoTime;
            }

            /**
             * The only setter in this model, so videoTime is the one value that can be changed
             * after parsing.
             */
            public void setVideoTime(Integer videoTime) {
                this.videoTime = videoTime;
            }

            public String getSectionDescribe() {
                return sectionDescribe;
            }
        }
    }
}
