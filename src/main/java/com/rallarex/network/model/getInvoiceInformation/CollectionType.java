/*
 * Pairs a description string with an int value so it can cross Android Parcel boundaries.
 * writeToParcel writes the string and then the int, and the Parcel constructor reads them back in
 * that same order. Nothing else ties the two methods together. CREATOR gives Android the factory
 * that calls that constructor, and Data carries an instance through readParcelable and
 * writeParcelable.
 */
package com.rallarex.network.model.getInvoiceInformation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionType
implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances; the null argument
     * only selects the marker constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private String description;
    private int value;

    public CollectionType(Parcel parcel) {
        if (parcel != null) {
            this.description = parcel.readString();
            this.value = parcel.readInt();
            return;
        }
        // A null parcel never reaches the reads, because checkNotNullParameter throws
        // NullPointerException first, so the bare throw after it is not reached.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    /**
     * Leaves description null and value 0 until the setters run.
     */
    public CollectionType() {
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
    implements Parcelable.Creator<CollectionType> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public CollectionType createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new CollectionType(parcel);
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public CollectionType[] newArray(int size) {
            return new CollectionType[size];
        }
    }

}
