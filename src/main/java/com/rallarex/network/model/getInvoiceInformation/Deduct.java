/*
 * A Parcelable type with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so inside Data's parcel it only leaves the class name that writeParcelable stores, or a
 * null marker when the deduct field is null.
 */
package com.rallarex.network.model.getInvoiceInformation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Deduct
implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    public Deduct(Parcel parcel) {
        if (parcel != null) {
            return;
        }
        // A null parcel makes checkNotNullParameter throw NullPointerException, so the bare throw
        // is not reached.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public Deduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public static final class CREATOR
    implements Parcelable.Creator<Deduct> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public Deduct createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new Deduct(parcel);
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public Deduct[] newArray(int size) {
            return new Deduct[size];
        }
    }

}
