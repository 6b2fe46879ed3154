package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the baby list: one entry per baby of the account.
 */
public class BabyInfo {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        /**
         * 1 boy, 2 girl.
         */
        private int sex;
        /**
         * Age in years.
         */
        @SerializedName("child_age")
        private int childAge;
        /**
         * Birth date in epoch seconds.
         */
        private int age;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getChildAge() {
            return childAge;
        }

        public int getAge() {
            return age;
        }
    }
}
