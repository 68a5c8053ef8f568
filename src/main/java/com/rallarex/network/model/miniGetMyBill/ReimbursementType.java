/*
 * Parcelable pair of a text description and an int value. Unlike ReimbursementState, it writes
 * description first and value second, and the Parcel constructor, reached through the static
 * CREATOR, reads them back in that same order, so the two classes' Parcel layouts are not
 * interchangeable.
 */
package com.rallarex.network.model.miniGetMyBill;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReimbursementType implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    private String description = "";
    private int value;

    public static final class CREATOR implements Parcelable.Creator<ReimbursementType> {
        private CREATOR() {
        }

        public ReimbursementType createFromParcel(Parcel parcel) {
            return new ReimbursementType(parcel);
        }

        public ReimbursementType[] newArray(int size) {
            return new ReimbursementType[size];
        }
    }

    public ReimbursementType(Parcel parcel) {
        this();
        // String.valueOf maps a null read to the text "null", so a description set to null before
        // writing comes back as "null" rather than null.
        this.description = String.valueOf(parcel.readString());
        this.value = parcel.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.description);
        parcel.writeInt(this.value);
    }

    public ReimbursementType() {
    }
}
