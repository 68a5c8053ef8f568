/*
 * Pairs a description string with an int value and makes the pair Parcelable. writeToParcel writes
 * the string and then the int, and the Parcel constructor reads them in that same order. CREATOR
 * gives Android the factory that calls the constructor, and Data carries an instance through
 * readParcelable and writeParcelable.
 */
package com.rallarex.network.model.getInvoiceInformation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceType
implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances; the null only picks
     * the marker constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private String description;
    private int value;

    /**
     * The reads must match writeToParcel's order, string then int.
     */
    public InvoiceType(Parcel parcel) {
        if (parcel != null) {
            this.description = parcel.readString();
            this.value = parcel.readInt();
            return;
        }
        // A null parcel makes checkNotNullParameter throw NullPointerException, so the bare throw
        // is not reached.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    /**
     * Leaves description null and value 0 until the setters run.
     */
    public InvoiceType() {
    }

    @Override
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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeString(this.description);
            parcel.writeInt(this.value);
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public static final class CREATOR
    implements Parcelable.Creator<InvoiceType> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public InvoiceType createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new InvoiceType(parcel);
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public InvoiceType[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return new InvoiceType[size];
        }
    }

}
