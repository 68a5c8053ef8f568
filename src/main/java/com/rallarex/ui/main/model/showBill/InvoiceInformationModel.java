/*
 * Lets an invoice Data object and a list of picture strings travel in an Android Parcel.
 * writeToParcel writes the Data first and the string list second, and the Parcel constructor reads
 * them back in that same order, so the two methods must change together. CREATOR is the static
 * factory Android looks up to rebuild objects through that constructor.
 */
package com.rallarex.ui.main.model.showBill;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallarex.network.model.getInvoiceInformation.Data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceInformationModel implements Parcelable {
    /**
     * Must be public, static and named CREATOR for Android to unparcel this class.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private Data data;
    private List<String> pictureList = new ArrayList<>();

    public static final class CREATOR implements Creator<InvoiceInformationModel> {
        private CREATOR() {
        }

        /**
         * Takes a marker argument only to reach the private constructor; the marker is ignored,
         * and null is passed for it.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public InvoiceInformationModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new InvoiceInformationModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public InvoiceInformationModel[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new InvoiceInformationModel[size];
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    public final Data getData() {
        return this.data;
    }

    public final List<String> getPictureList() {
        return this.pictureList;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setPictureList(List<String> pictureList) {
        Intrinsics.checkParameterIsNotNull(pictureList, "<set-?>");
        this.pictureList = pictureList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Data is written as a Parcelable, so a null data is written too, and readParcelable gives
        // null back for it.
        parcel.writeParcelable(this.data, flags);
        parcel.writeStringList(this.pictureList);
    }

    public InvoiceInformationModel() {
    }

    public InvoiceInformationModel(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Uses Data's class loader so the Parcelable class can be found when reading.
        this.data = (Data) parcel.readParcelable(Data.class.getClassLoader());
        ArrayList<String> pictures = parcel.createStringArrayList();
        // A null list means none was written; the else branch throws a NullPointerException, so
        // construction fails rather than leaving pictureList null.
        if (pictures != null) {
            this.pictureList = pictures;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
