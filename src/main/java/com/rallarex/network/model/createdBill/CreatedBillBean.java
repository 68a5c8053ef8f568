/*
 * Lets a message, an integer code and a createdBill Data object travel through an Android Parcel.
 * writeToParcel writes msg, then code, then data, and the Parcel constructor reads them back in
 * that same order. The static CREATOR builds instances from a Parcel for the platform.
 */
package com.rallarex.network.model.createdBill;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreatedBillBean implements Parcelable {
    private String msg;
    private int code;
    private Data data;
    /**
     * The Parcelable contract requires this public static field named CREATOR; without it the
     * platform cannot rebuild the object from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.msg);
        parcel.writeInt(this.code);
        parcel.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CreatedBillBean(Parcel parcel) {
        this();
        this.msg = parcel.readString();
        this.code = parcel.readInt();
        // A data written as null is stored as a null marker and read back here as null.
        this.data = (Data)parcel.readParcelable(Data.class.getClassLoader());
    }

    public CreatedBillBean() {
    }


    public static final class CREATOR implements Parcelable.Creator<CreatedBillBean> {
        @Override
        public CreatedBillBean createFromParcel(Parcel parcel) {
            return new CreatedBillBean(parcel);
        }

        @Override
        public CreatedBillBean[] newArray(int size) {
            return new CreatedBillBean[size];
        }
    }
}
