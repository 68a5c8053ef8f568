/*
 * Pairs an int value with a string description, filled through setters or rebuilt from a Parcel by
 * the static CREATOR. Data nests it and reads it back with this class's class loader, so the
 * writeToParcel and Parcel-constructor pair must stay in step.
 */
package com.rallarex.network.model.getReimbursementPicture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of an int value and its description, passed through a Parcel as value, then desc.
 */
public final class ExamineType implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    private int value;
    private String desc;

    public static final class CREATOR implements Parcelable.Creator<ExamineType> {
        private CREATOR() {
        }

        public ExamineType createFromParcel(Parcel parcel) {
            return new ExamineType(parcel);
        }

        public ExamineType[] newArray(int size) {
            return new ExamineType[size];
        }
    }

    /**
     * Runs the empty constructor first, then reads the two values in written order; a null parcel
     * fails at the first read with a NullPointerException.
     */
    public ExamineType(Parcel parcel) {
        this();
        this.value = parcel.readInt();
        this.desc = parcel.readString();
    }

    public ExamineType() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Unlike Data there is no explicit null check; a null parcel throws NullPointerException on
     * the first write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
        parcel.writeString(this.desc);
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getValue() {
        return value;
    }

    public final String getDesc() {
        return desc;
    }
}
