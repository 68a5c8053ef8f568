/*
 * Wraps a response's integer code, message and one nested Data, and can be passed between Android
 * components as a Parcelable. Callers fill it through setters or rebuild it through the static
 * CREATOR, which hands the Parcel to the Parcel constructor. That constructor passes the nested
 * part on to Data's own Parcel constructor through readParcelable.
 */
package com.rallarex.network.model.getReimbursementPicture;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReimbursementPictureBean implements Parcelable {
    /**
     * Android looks this creator up by its public static name CREATOR; the null argument only
     * picks the marker constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private int code;
    private Data data;
    private String msg;

    public ReimbursementPictureBean() {
    }

    public final int getCode() {
        return this.code;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }


    public static final class CREATOR implements Parcelable.Creator<ReimbursementPictureBean> {
        private CREATOR() {
        }

        /**
         * Ignores the marker, which is null here, and delegates to the private constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ReimbursementPictureBean createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new ReimbursementPictureBean(parcel);
            }
            // A null parcel throws from the check call, so createFromParcel never returns null.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public ReimbursementPictureBean[] newArray(int size) {
            return new ReimbursementPictureBean[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // msg, code, then data are parcelled, in that order.
        if (parcel != null) {
            parcel.writeString(this.msg);
            parcel.writeInt(this.code);
            // A null data is written as a null marker and read back as null by the matching
            // readParcelable.
            parcel.writeParcelable(this.data, flags);
        } else {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    /**
     * Reads msg, code, then data, mirroring writeToParcel; swapping them would misread the Parcel.
     */
    public ReimbursementPictureBean(Parcel parcel) {
        if (parcel != null) {
            this.msg = parcel.readString();
            this.code = parcel.readInt();
            this.data = (Data) parcel.readParcelable(Data.class.getClassLoader());
        } else {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }
}
