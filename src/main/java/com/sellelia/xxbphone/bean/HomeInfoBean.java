/*
 * Gson model of the home page reply, with nested static classes that mirror the JSON. data holds
 * the baby, a device list, an int LED flag, and a subject object with four course lists.
 * Snake-case keys map through @SerializedName. Each course kind carries a different field set, and
 * the middle and high lists share one. No class here has a setter, so values are fixed once
 * parsed.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the home page: the current baby, the account's devices, the LED setting and the course
 * lists.
 */
public class HomeInfoBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("user_info")
        private UserInfoDTO userInfo;
        private List<EquipmentDTO> equipment;
        /**
         * An int, so a missing light_status reads as 0.
         */
        @SerializedName("light_status")
        private int lightStatus;
        private SubjectDTO subject;

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public List<EquipmentDTO> getEquipment() {
            return equipment;
        }

        public int getLightStatus() {
            return lightStatus;
        }

        public SubjectDTO getSubject() {
            return subject;
        }

        /**
         * The current baby.
         */
        public static class UserInfoDTO {
            private String name;
            private int id;
            private int sex;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public int getSex() {
                return sex;
            }
        }

        /**
         * There is no type field, so the kind of a device can only be told from sn.
         */
        public static class EquipmentDTO {
            private int id;
            /**
             * A ring's sn holds "AI"; a toy's holds its kind code.
             */
            private String sn;

            public int getId() {
                return id;
            }

            public String getSn() {
                return sn;
            }
        }

        /**
         * subject_status of every course: 0 free trial, 1 not activated, 2 activated.
         */
        public static class SubjectDTO {
            /**
             * Each of the four lists is null, not empty, when its key is absent.
             */
            @SerializedName("middle_lists")
            private List<MiddleListsDTO> middleLists;
            @SerializedName("high_lists")
            private List<HighListsDTO> highLists;
            @SerializedName("mindful_lists")
            private List<MindfulListsDTO> mindfulLists;
            @SerializedName("easy_lists")
            private List<EasyListsDTO> easyLists;

            public List<MiddleListsDTO> getMiddleLists() {
                return middleLists;
            }

            public List<HighListsDTO> getHighLists() {
                return highLists;
            }

            public List<MindfulListsDTO> getMindfulLists() {
                return mindfulLists;
            }

            public List<EasyListsDTO> getEasyLists() {
                return easyLists;
            }

            /**
             * Only this shape and its high-school subclass carry id and introduction.
             */
            public static class MiddleListsDTO {
                private int id;
                private String name;
                private String introduction;
                /**
                 * An int, so a missing subject_status reads as 0, which is the free-trial value.
                 */
                @SerializedName("subject_status")
                private int subjectStatus;
                @SerializedName("list_img_app")
                private String listImgApp;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public int getSubjectStatus() {
                    return subjectStatus;
                }

                public String getListImgApp() {
                    return listImgApp;
                }
            }

            /** Same fields as a middle-school course. */
            public static class HighListsDTO extends MiddleListsDTO {
            }

            /**
             * Adds section_count, but has no id or introduction.
             */
            public static class MindfulListsDTO {
                private String name;
                @SerializedName("section_count")
                private int sectionCount;
                @SerializedName("subject_status")
                private int subjectStatus;
                @SerializedName("list_img_app")
                private String listImgApp;

                public String getName() {
                    return name;
                }

                public int getSectionCount() {
                    return sectionCount;
                }

                public int getSubjectStatus() {
                    return subjectStatus;
                }

                public String getListImgApp() {
                    return listImgApp;
                }
            }

            /**
             * The smallest course shape: name, status and image only.
             */
            public static class EasyListsDTO {
                private String name;
                @SerializedName("subject_status")
                private int subjectStatus;
                @SerializedName("list_img_app")
                private String listImgApp;

                public String getName() {
                    return name;
                }

                public int getSubjectStatus() {
                    return subjectStatus;
                }

                public String getListImgApp() {
                    return listImgApp;
                }
            }
        }
    }
}
