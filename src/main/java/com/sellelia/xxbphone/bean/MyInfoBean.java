/*
 * Gson model of the mine reply: data carries the account's id, nickname, avatar, phone and a
 * subject list. The subject entries also implement Parcelable, so the objects parsed from JSON can
 * be put into an Intent as they are. writeToParcel and the Parcel constructor must keep the same
 * field order: id, name, introduction.
 */
package com.sellelia.xxbphone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/v1/mine: the account and the courses it has activated.
 */
public class MyInfoBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        @SerializedName("nick_name")
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * Null, not empty, when the subject key is absent.
         */
        private List<SubjectDTO> subject;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public List<SubjectDTO> getSubject() {
            return subject;
        }

        /**
         * An activated course. Parcelable so the list can go to Phone_ActiveCodeCourseActivity as
         * the "lists" extra.
         */
        public static class SubjectDTO implements Parcelable {
            private int id;
            private String name;
            private String introduction;

            /**
             * Reads in exactly the order writeToParcel writes, an int and then two strings. A new
             * field has to be added at the same place in both methods, or every later value is
             * read from the wrong slot.
             */
            protected SubjectDTO(Parcel in) {
                id = in.readInt();
                name = in.readString();
                introduction = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(introduction);
            }

            @Override
            public int describeContents() {
                // 0 tells Android the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android calls this CREATOR to rebuild single entries and arrays when the list is
             * read back from an Intent.
             */
            public static final Creator<SubjectDTO> CREATOR = new Creator<SubjectDTO>() {
                @Override
                public SubjectDTO createFromParcel(Parcel in) {
                    return new SubjectDTO(in);
                }

                @Override
                public SubjectDTO[] newArray(int size) {
                    return new SubjectDTO[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
