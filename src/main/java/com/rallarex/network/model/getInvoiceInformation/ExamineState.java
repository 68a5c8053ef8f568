/*
 * Pairs an int val with a description string and makes the pair Parcelable. Unlike CollectionType
 * and InvoiceType, which put the string first, it writes the int first and the string second. Its
 * Parcel constructor mirrors that order. CREATOR supplies the factory that Android uses when Data
 * reads it back with readParcelable.
 */
package com.rallarex.network.model.getInvoiceInformation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExamineState
implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String description;
    /**
     * Written and read first in the parcel, ahead of description.
     */
    private int val;

    /**
     * Must read int then string; copying the order used by CollectionType would hand the string
     * bytes to readInt.
     */
    public ExamineState(Parcel parcel) {
        if (parcel != null) {
            this.val = parcel.readInt();
            this.description = parcel.readString();
            return;
        }
        // A null parcel makes checkNotNullParameter throw NullPointerException before any read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public ExamineState() {
    }

    @Override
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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            // The order here is the contract with the constructor: the int first, then the string.
            parcel.writeInt(this.val);
            parcel.writeString(this.description);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public static final class CREATOR
    implements Parcelable.Creator<ExamineState> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public ExamineState createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new ExamineState(parcel);
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public ExamineState[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return new ExamineState[size];
        }
    }

}
