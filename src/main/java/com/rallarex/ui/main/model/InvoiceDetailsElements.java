/*
 * Holds one invoice's detail values as mutable fields (ids, type and approval codes, text amounts
 * and labels, a boolean and a layout int) and moves them between Android components through
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor,
 * reached through the static CREATOR, reads them back in that same sequence. The full constructor
 * rejects null for every String argument. The no-argument constructor, the setters and the Parcel
 * constructor do not check for null, so String fields can still be null. Both other constructors
 * first run the empty no-argument constructor.
 */
package com.rallarex.ui.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailsElements implements Parcelable {
    private long invoiceId;

    /**
     * Declared second but passed fifth to the full constructor; in a parcel it travels second,
     * right after invoiceId.
     */
    private int invoiceTypeCode;

    private String title;

    private String amountTax;

    private String trueAmount;

    private String annexTypeDescription;

    private String company;

    private String createTime;

    private String approvalStatus;

    private int approvalStatusCode;

    private String reimbId;

    private String cause;

    /**
     * Sent through a parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean showFuJian;

    private int layoutType;

    /**
     * Any null String argument makes Intrinsics.checkNotNullParameter throw before any field is
     * assigned. The long, int and boolean arguments are taken as given, with no range checks.
     */
    public InvoiceDetailsElements(long invoiceId, String title, String amountTax, String trueAmount, int invoiceTypeCode, String annexTypeDescription, String company, String createTime, String approvalStatus, int approvalStatusCode, String reimbId, String cause, boolean showFuJian, int layoutType) {
        this();
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            // Unreachable, since checkNotNullParameter throws on null; it only tells the
            // compiler this branch ends.
            throw null;
        }

        if (amountTax == null) {
            Intrinsics.checkNotNullParameter(amountTax, "amountTax");
            throw null;
        }

        if (trueAmount == null) {
            Intrinsics.checkNotNullParameter(trueAmount, "trueAmount");
            throw null;
        }

        if (annexTypeDescription == null) {
            Intrinsics.checkNotNullParameter(annexTypeDescription, "annexTypeDescription");
            throw null;
        }

        if (company == null) {
            Intrinsics.checkNotNullParameter(company, "company");
            throw null;
        }


        if (createTime == null) {
            Intrinsics.checkNotNullParameter(createTime, "createTime");
            throw null;
        }

        if (approvalStatus == null) {
            Intrinsics.checkNotNullParameter(approvalStatus, "approvalStatus");
            throw null;
        }

        if (reimbId == null) {
            Intrinsics.checkNotNullParameter(reimbId, "reimbId");
            throw null;
        }


        if (cause == null) {
            Intrinsics.checkNotNullParameter(cause, "cause");
            throw null;
        }


        // Assignment order is free here; only the parcel write and read sequences must agree with
        // each other.
        this.invoiceId = invoiceId;
        this.title = title;
        this.amountTax = amountTax;
        this.trueAmount = trueAmount;
        this.annexTypeDescription = annexTypeDescription;
        this.company = company;
        this.createTime = createTime;
        this.approvalStatus = approvalStatus;
        this.approvalStatusCode = approvalStatusCode;
        this.reimbId = reimbId;
        this.cause = cause;
        this.showFuJian = showFuJian;
        this.layoutType = layoutType;
        this.invoiceTypeCode = invoiceTypeCode;
    }

    public final long getInvoiceId() {
        return this.invoiceId;
    }

    public final int getInvoiceTypeCode() {
        return this.invoiceTypeCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAmountTax() {
        return this.amountTax;
    }

    public final String getTrueAmount() {
        return this.trueAmount;
    }

    public final String getAnnexTypeDescription() {
        return this.annexTypeDescription;
    }

    public final String getCompany() {
        return this.company;
    }


    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getApprovalStatus() {
        return this.approvalStatus;
    }

    public final int getApprovalStatusCode() {
        return this.approvalStatusCode;
    }

    public final String getReimbId() {
        return this.reimbId;
    }


    public final String getCause() {
        return this.cause;
    }

    public final boolean getShowFuJian() {
        return this.showFuJian;
    }

    public final int getLayoutType() {
        return this.layoutType;
    }

    public final void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public final void setInvoiceTypeCode(int invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }

    /**
     * Unlike the full constructor, the setters store null without a check, so String getters can
     * return null.
     */
    public final void setTitle(String title) {


        this.title = title;
    }

    public final void setAmountTax(String amountTax) {


        this.amountTax = amountTax;
    }

    public final void setTrueAmount(String trueAmount) {


        this.trueAmount = trueAmount;
    }

    public final void setAnnexTypeDescription(String annexTypeDescription) {


        this.annexTypeDescription = annexTypeDescription;
    }

    public final void setCompany(String company) {


        this.company = company;
    }


    public final void setCreateTime(String createTime) {


        this.createTime = createTime;
    }

    public final void setApprovalStatus(String approvalStatus) {


        this.approvalStatus = approvalStatus;
    }

    public final void setApprovalStatusCode(int approvalStatusCode) {
        this.approvalStatusCode = approvalStatusCode;
    }

    public final void setReimbId(String reimbId) {


        this.reimbId = reimbId;
    }


    public final void setCause(String cause) {


        this.cause = cause;
    }

    public final void setShowFuJian(boolean showFuJian) {
        this.showFuJian = showFuJian;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects; the null
     * argument only selects the public constructor that takes a DefaultConstructorMarker.
     */
    public static final CREATOR CREATOR = new CREATOR(null);


    /**
     * Order is long, int, seven Strings, int, two Strings, byte, int, and the Parcel constructor
     * must read exactly this. Moving or adding one write without matching the reader shifts every
     * later value, e.g. an int would be read where a String was written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        parcel.writeLong(this.invoiceId);
        parcel.writeInt(this.invoiceTypeCode);
        parcel.writeString(this.title);
        parcel.writeString(this.amountTax);
        parcel.writeString(this.trueAmount);
        parcel.writeString(this.annexTypeDescription);
        parcel.writeString(this.company);

        parcel.writeString(this.createTime);
        parcel.writeString(this.approvalStatus);
        parcel.writeInt(this.approvalStatusCode);
        parcel.writeString(this.reimbId);
        parcel.writeString(this.cause);
        parcel.writeByte(this.showFuJian ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.layoutType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }


    /**
     * Reads in the same order and with the same types that writeToParcel wrote; readString can
     * return null, and that value is stored as is.
     */
    public InvoiceDetailsElements(Parcel parcel) {
        this();
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        this.invoiceId = parcel.readLong();
        this.invoiceTypeCode = parcel.readInt();
        this.title = parcel.readString();
        this.amountTax = parcel.readString();
        this.trueAmount = parcel.readString();
        this.annexTypeDescription = parcel.readString();
        this.company = parcel.readString();

        this.createTime = parcel.readString();
        this.approvalStatus = parcel.readString();
        this.approvalStatusCode = parcel.readInt();
        this.reimbId = parcel.readString();
        this.cause = parcel.readString();
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.showFuJian = parcel.readByte() != (byte) 0;
        this.layoutType = parcel.readInt();
    }

    /**
     * Leaves String fields null, numbers 0 and showFuJian false; both other constructors start
     * from here.
     */
    public InvoiceDetailsElements() {
    }

    /**
     * Factory that Android calls to rebuild instances from a parcel and to allocate typed arrays
     * of them.
     */
    public static final class CREATOR implements Creator<InvoiceDetailsElements> {
        @Override
        public InvoiceDetailsElements createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                throw null;
            }

            return new InvoiceDetailsElements(parcel);
        }

        @Override
        public InvoiceDetailsElements[] newArray(int size) {
            // Array slots start as null, e.g. size 3 gives three null slots for the caller to
            // fill.
            return new InvoiceDetailsElements[size];
        }

        private CREATOR() {
        }

        /**
         * The marker argument is ignored; it only gives the static CREATOR field a public way to
         * build this otherwise privately constructed factory.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }
}
