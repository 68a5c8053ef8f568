/*
 * A Parcelable holding an int and two strings. writeToParcel writes number, text and extra, and
 * the Parcel constructor reads them back in that same order, so the two must stay aligned. CREATOR
 * rebuilds instances from a parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ParcelRecord implements Parcelable {

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            throw null;
        }
        parcel.writeInt(this.number);
        parcel.writeString(this.text);
        parcel.writeString(this.extra);
    }

    @Override
    public final int describeContents() {
        // 0 means the content holds no special objects such as file descriptors.
        return 0;
    }

    public ParcelRecord(Parcel parcel) {
        this.number = parcel.readInt();
        this.text = parcel.readString();
        this.extra = parcel.readString();
    }

    /**
     * This constructor leaves extra null, which writeString accepts and readString returns as
     * null.
     */
    public ParcelRecord(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public static final Creator<ParcelRecord> CREATOR = new Parcelable.Creator() {

        public ParcelRecord createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "source");
                throw null;
            }
            return new ParcelRecord(parcel);
        }

        public ParcelRecord[] newArray(int size) {
            // The returned array holds only nulls until the Parcel fills it.
            return new ParcelRecord[size];
        }
    };

    public int number;
    public String text;
    public String extra;
}
