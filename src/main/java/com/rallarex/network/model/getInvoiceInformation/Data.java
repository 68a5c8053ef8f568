/*
 * Holds one invoice record, mostly as strings, along with several nested Parcelable objects and a
 * Gson JsonObject, so the record can be passed between Android components. writeToParcel first
 * turns val into text in tempVal and then writes 31 values in a fixed order. The Parcel
 * constructor reads the same 31 values in exactly that order and then parses tempVal back into val
 * with Gson. A field added to the parcel must go in at the same position in both methods, or every
 * later read takes the wrong bytes.
 */
package com.rallarex.network.model.getInvoiceInformation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallarex.network.model.miniGetMyBill.ReimbursementState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Data
        implements Parcelable {
    /**
     * Android finds this public static field by name when it rebuilds a Data from a parcel; the
     * null only picks the marker constructor.
     */
    public static final Data.CREATOR CREATOR = new Data.CREATOR(null);
    private String allopatry;
    private String amountTax;
    private int angle;
    private AnnexType annexType;
    private String annexid;
    private String billingDate;
    private String cause;
    private String checkCode;
    private CollectionType collectionType;
    private String costType;
    private Deduct deduct;
    /**
     * depId, reimbId and vid are longs, so both parcel methods use readLong and writeLong for
     * them; switching either side to an int would shift every value after them.
     */
    private long depId;
    private ExamineState examineState;
    private String imgPath;
    private String inputTime;
    private String inputer;
    private String invoiceCode;
    private String invoiceNumber;
    private InvoiceType invoiceType;
    private String linkInfo;
    private String origFileName;
    private int pushState;
    private long reimbId;
    /**
     * Comes from the miniGetMyBill package; it must remain Parcelable for the writeParcelable call
     * in writeToParcel to compile.
     */
    private ReimbursementState reimbursementState;
    private String rejectInfo;
    private String rejectInfoOld;
    private String salesName;
    /**
     * Text carrier for val inside the parcel. writeToParcel overwrites it on every call, so a
     * value put here through setTempVal lasts only until the next write.
     */
    private String tempVal;
    private String totalAmount;
    private String trueAmount;
    /**
     * A Gson tree type that is not Parcelable, which is why it is moved through tempVal rather
     * than written directly.
     */
    private JsonObject val;
    private long vid;
    private String voucherPath;

    /**
     * Reads in the exact order writeToParcel writes. For example, the first three reads are a
     * string, an int and a string, matching inputTime, pushState and invoiceNumber on the write
     * side.
     */
    public Data(Parcel parcel) {
        if (parcel != null) {
            this.inputTime = parcel.readString();
            this.pushState = parcel.readInt();
            this.invoiceNumber = parcel.readString();
            this.trueAmount = parcel.readString();
            // readParcelable needs the concrete type's class loader to resolve the class name
            // stored ahead of each object; a null that was written comes back as null.
            this.invoiceType = (InvoiceType) parcel.readParcelable(InvoiceType.class.getClassLoader());
            this.invoiceCode = parcel.readString();
            this.checkCode = parcel.readString();
            this.totalAmount = parcel.readString();
            this.billingDate = parcel.readString();
            this.inputer = parcel.readString();
            this.salesName = parcel.readString();
            this.amountTax = parcel.readString();
            this.annexid = parcel.readString();
            this.cause = parcel.readString();
            this.reimbursementState = (ReimbursementState) parcel.readParcelable(ReimbursementState.class.getClassLoader());
            this.origFileName = parcel.readString();
            this.vid = parcel.readLong();
            this.rejectInfo = parcel.readString();
            this.costType = parcel.readString();
            this.voucherPath = parcel.readString();
            this.angle = parcel.readInt();
            this.examineState = (ExamineState) parcel.readParcelable(ExamineState.class.getClassLoader());
            this.linkInfo = parcel.readString();
            this.deduct = (Deduct) parcel.readParcelable(Deduct.class.getClassLoader());
            this.allopatry = parcel.readString();
            this.collectionType = (CollectionType) parcel.readParcelable(CollectionType.class.getClassLoader());
            this.imgPath = parcel.readString();
            this.depId = parcel.readLong();
            this.reimbId = parcel.readLong();
            this.rejectInfoOld = parcel.readString();
            this.tempVal = parcel.readString();
            // val travels through the parcel as its serialized text in tempVal
            this.val = new Gson().fromJson(this.tempVal, JsonObject.class);
        } else {
            // A null parcel makes checkNotNullParameter throw NullPointerException before any
            // read, so the bare throw is not reached.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    /**
     * Leaves every field at its default, meaning null references and 0 for the int and long
     * fields, to be filled through setters.
     */
    public Data() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAllopatry() {
        return this.allopatry;
    }

    public final String getAmountTax() {
        return this.amountTax;
    }

    public final int getAngle() {
        return this.angle;
    }

    public final AnnexType getAnnexType() {
        return this.annexType;
    }

    public final String getAnnexid() {
        return this.annexid;
    }

    public final String getBillingDate() {
        return this.billingDate;
    }

    public final String getCause() {
        return this.cause;
    }

    public final String getCheckCode() {
        return this.checkCode;
    }

    public final CollectionType getCollectionType() {
        return this.collectionType;
    }

    public final String getCostType() {
        return this.costType;
    }

    public final Deduct getDeduct() {
        return this.deduct;
    }

    public final long getDepId() {
        return this.depId;
    }

    public final ExamineState getExamineState() {
        return this.examineState;
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final String getInputTime() {
        return this.inputTime;
    }

    public final String getInputer() {
        return this.inputer;
    }

    public final String getInvoiceCode() {
        return this.invoiceCode;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final InvoiceType getInvoiceType() {
        return this.invoiceType;
    }

    public final String getLinkInfo() {
        return this.linkInfo;
    }

    public final String getOrigFileName() {
        return this.origFileName;
    }

    public final int getPushState() {
        return this.pushState;
    }

    public final long getReimbId() {
        return this.reimbId;
    }

    public final ReimbursementState getReimbursementState() {
        return this.reimbursementState;
    }

    public final String getRejectInfo() {
        return this.rejectInfo;
    }

    public final String getRejectInfoOld() {
        return this.rejectInfoOld;
    }

    public final String getSalesName() {
        return this.salesName;
    }

    /**
     * On a fresh Data() this is null; after a writeToParcel it holds val's text.
     */
    public final String getTempVal() {
        return this.tempVal;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final String getTrueAmount() {
        return this.trueAmount;
    }

    /**
     * Returns the stored JsonObject reference itself, so edits through it change this record and
     * reach the next parcel write.
     */
    public final JsonObject getVal() {
        return this.val;
    }

    public final long getVid() {
        return this.vid;
    }

    public final String getVoucherPath() {
        return this.voucherPath;
    }

    public final void setAllopatry(String allopatry) {
        this.allopatry = allopatry;
    }

    public final void setAmountTax(String amountTax) {
        this.amountTax = amountTax;
    }

    public final void setAngle(int angle) {
        this.angle = angle;
    }

    public final void setAnnexType(AnnexType annexType) {
        this.annexType = annexType;
    }

    public final void setAnnexid(String annexid) {
        this.annexid = annexid;
    }

    public final void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public final void setCause(String cause) {
        this.cause = cause;
    }

    public final void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public final void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public final void setCostType(String costType) {
        this.costType = costType;
    }

    public final void setDeduct(Deduct deduct) {
        this.deduct = deduct;
    }

    public final void setDepId(long depId) {
        this.depId = depId;
    }

    public final void setExamineState(ExamineState examineState) {
        this.examineState = examineState;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public final void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public final void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setInvoiceType(InvoiceType invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public final void setOrigFileName(String origFileName) {
        this.origFileName = origFileName;
    }

    public final void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public final void setReimbId(long reimbId) {
        this.reimbId = reimbId;
    }

    public final void setReimbursementState(ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final void setRejectInfo(String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }

    public final void setRejectInfoOld(String rejectInfoOld) {
        this.rejectInfoOld = rejectInfoOld;
    }

    public final void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    /**
     * Does not change val. Only the parcel round trip turns tempVal into val, and writeToParcel
     * replaces tempVal before writing it.
     */
    public final void setTempVal(String tempVal) {
        this.tempVal = tempVal;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTrueAmount(String trueAmount) {
        this.trueAmount = trueAmount;
    }

    /**
     * The new tree reaches a parcel only when writeToParcel next serializes it into tempVal.
     */
    public final void setVal(JsonObject val) {
        this.val = val;
    }

    public final void setVid(long vid) {
        this.vid = vid;
    }

    public final void setVoucherPath(String voucherPath) {
        this.voucherPath = voucherPath;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            // Worked example: a val holding {"k":1} gives tempVal {"k":1}, while a null val gives
            // the four-letter text null, because String.valueOf prints a null reference that way.
            this.tempVal = String.valueOf(this.val);
            parcel.writeString(this.inputTime);
            parcel.writeInt(this.pushState);
            parcel.writeString(this.invoiceNumber);
            parcel.writeString(this.trueAmount);
            // flags is passed on so that each nested object sees the same write context as this
            // one.
            parcel.writeParcelable(this.invoiceType, flags);
            parcel.writeString(this.invoiceCode);
            parcel.writeString(this.checkCode);
            parcel.writeString(this.totalAmount);
            parcel.writeString(this.billingDate);
            parcel.writeString(this.inputer);
            parcel.writeString(this.salesName);
            parcel.writeString(this.amountTax);
            parcel.writeString(this.annexid);
            parcel.writeString(this.cause);
            parcel.writeParcelable(this.reimbursementState, flags);
            parcel.writeString(this.origFileName);
            parcel.writeLong(this.vid);
            parcel.writeString(this.rejectInfo);
            parcel.writeString(this.costType);
            parcel.writeString(this.voucherPath);
            parcel.writeInt(this.angle);
            parcel.writeParcelable(this.examineState, flags);
            parcel.writeString(this.linkInfo);
            parcel.writeParcelable(this.deduct, flags);
            parcel.writeString(this.allopatry);
            parcel.writeParcelable(this.collectionType, flags);
            parcel.writeString(this.imgPath);
            parcel.writeLong(this.depId);
            parcel.writeLong(this.reimbId);
            parcel.writeString(this.rejectInfoOld);
            // Written last, so the constructor's final string read finds it and parses it after
            // all other fields are set.
            parcel.writeString(this.tempVal);
        } else {
            // A null parcel ends in a NullPointerException from checkNotNullParameter; nothing is
            // written.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    public static final class CREATOR
            implements Parcelable.Creator<Data> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Delegates to the Parcel constructor, which consumes the values in writeToParcel's order.
         */
        @Override
        public Data createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new Data(parcel);
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    }
}
