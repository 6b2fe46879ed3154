// Stand-in for FastBle's com.clj.fastble.data.BleDevice (not served by the registries): a device a
// scan found, named by its advertised name and known by its MAC; Parcelable, as the app passes it
// in intents.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    private final String mName;
    private final String mMac;

    public BleDevice(String name, String mac) {
        this.mName = name;
        this.mMac = mac;
    }

    protected BleDevice(Parcel in) {
        mName = in.readString();
        mMac = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mMac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
