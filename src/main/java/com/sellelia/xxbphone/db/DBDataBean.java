/*
 * Room entity whose public fields are the table's columns, with id assigned by the database on
 * insert. The same fields also travel through a Parcel. writeToParcel writes id and then the
 * twenty-three strings in a fixed order, the Parcel constructor reads them back in that order, and
 * CREATOR lets Parcel rebuild single beans and arrays.
 */
package com.sellelia.xxbphone.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One stored frame of a training session: the ring's sn, the login token and each value as text.
 * Parcelable so a list of frames can go through a Bundle to the upload thread.
 */
@Entity
public class DBDataBean implements Parcelable {
    /**
     * With autoGenerate, Room treats an int key of 0 as unset, so a new bean with id 0 gets the
     * next row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * All values are stored as text, so a caller converts numbers to strings before insert and
     * parses them back after a query.
     */
    public String sn;
    public String token;
    public String amp;
    public String line;
    public String line_med;
    public String intense;
    public String delta;
    public String theta;
    public String low_alpha;
    public String high_alpha;
    public String low_beta;
    public String high_beta;
    public String delta_basic;
    public String theta_basic;
    public String low_alpha_basic;
    public String high_alpha_basic;
    public String low_beta_basic;
    public String high_beta_basic;
    public String low_gamma_basic;
    public String middle_gamma_basic;
    public String extend1;
    public String extend2;
    public String extend3;

    public DBDataBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field on only
     * one side shifts every later value into the wrong field. A null string written with
     * writeString comes back as null.
     */
    @Ignore
    protected DBDataBean(Parcel in) {
        id = in.readInt();
        sn = in.readString();
        token = in.readString();
        amp = in.readString();
        line = in.readString();
        line_med = in.readString();
        intense = in.readString();
        delta = in.readString();
        theta = in.readString();
        low_alpha = in.readString();
        high_alpha = in.readString();
        low_beta = in.readString();
        high_beta = in.readString();
        delta_basic = in.readString();
        theta_basic = in.readString();
        low_alpha_basic = in.readString();
        high_alpha_basic = in.readString();
        low_beta_basic = in.readString();
        high_beta_basic = in.readString();
        low_gamma_basic = in.readString();
        middle_gamma_basic = in.readString();
        extend1 = in.readString();
        extend2 = in.readString();
        extend3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first, even for a bean not yet inserted whose id is still 0. Such a bean
        // keeps 0 after a round trip and is still treated as new on insert.
        dest.writeInt(id);
        dest.writeString(sn);
        dest.writeString(token);
        dest.writeString(amp);
        dest.writeString(line);
        dest.writeString(line_med);
        dest.writeString(intense);
        dest.writeString(delta);
        dest.writeString(theta);
        dest.writeString(low_alpha);
        dest.writeString(high_alpha);
        dest.writeString(low_beta);
        dest.writeString(high_beta);
        dest.writeString(delta_basic);
        dest.writeString(theta_basic);
        dest.writeString(low_alpha_basic);
        dest.writeString(high_alpha_basic);
        dest.writeString(low_beta_basic);
        dest.writeString(high_beta_basic);
        dest.writeString(low_gamma_basic);
        dest.writeString(middle_gamma_basic);
        dest.writeString(extend1);
        dest.writeString(extend2);
        dest.writeString(extend3);
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<DBDataBean> CREATOR = new Creator<DBDataBean>() {
        @Override
        public DBDataBean createFromParcel(Parcel in) {
            return new DBDataBean(in);
        }

        @Override
        public DBDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills with
            // createFromParcel.
            return new DBDataBean[size];
        }
    };
}
