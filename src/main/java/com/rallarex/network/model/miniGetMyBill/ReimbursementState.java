/*
 * Two-field value, an int and a text description, that can be passed between Android components
 * through a Parcel. writeToParcel writes val first and description second, and the Parcel
 * constructor, reached through the static CREATOR, reads them back in that same order. Changing
 * the order on only one side would make the constructor read the wrong data.
 */
package com.rallarex.network.model.miniGetMyBill;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReimbursementState implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    private String description = "";
    private int val;

    public static final class CREATOR implements Parcelable.Creator<ReimbursementState> {
        private CREATOR() {
        }

        public ReimbursementState createFromParcel(Parcel parcel) {
            return new ReimbursementState(parcel);
        }

        public ReimbursementState[] newArray(int size) {
            return new ReimbursementState[size];
        }
    }

    public ReimbursementState(Parcel parcel) {
        this();
        this.val = parcel.readInt();
        // String.valueOf turns a null read into the text "null", so description is never null
        // after being read from a Parcel.
        this.description = String.valueOf(parcel.readString());
    }

    public int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getVal() {
        return this.val;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setVal(int val) {
        this.val = val;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.val);
        parcel.writeString(this.description);
    }

    public ReimbursementState() {
    }
}
