/*
 * Carries one record's strings, integer ids and counts, plus three nested Parcelable values:
 * state, reimbursement type and examine type. Callers fill it through setters or rebuild it from a
 * Parcel through the static CREATOR. writeToParcel and the Parcel constructor walk the fields in
 * one shared fixed order, and that order differs from the order the fields are declared in. A null
 * parcel given to createFromParcel, writeToParcel or the Parcel constructor ends in an exception
 * rather than a partly built object.
 */
package com.rallarex.network.model.getReimbursementPicture;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field starts as null or 0 and changes only through its setter or the Parcel constructor.
 * Setters store their argument as given, so nested objects are held by reference. An int field
 * cannot tell 0 apart from a value that was never set.
 */
public final class Data implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR; the null argument
     * only selects the marker constructor and carries no value.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private String totalAcountCn;
    private String subsidy;
    private String errorInfo;
    /**
     * Written with writeParcelable and read with readParcelable, so a null state survives the
     * round trip as null.
     */
    private ReimbursementState reimbursementState;
    private int orgId;
    private String openingBank;
    private String operator;
    private String payee;
    private int uid;
    private int pushState;
    private String billInfo;
    private String accountNo;
    private String barpath;
    private int payeeSwitch;
    private String department;
    private String barcode;
    private int operatorId;
    private int billTypeId;
    private String otherInfo;
    private String pdfpath;
    private String billType;
    private int examineCount;
    private int invSum;
    private String userName;
    private int parentId;
    private int subId;
    private String billName;
    private String billTime;
    private String totalAcount;
    private String createTime;
    private String subName;
    /**
     * Declared before the two nested types but parcelled after them, as the last item; the Parcel
     * layout follows writeToParcel, not this declaration order.
     */
    private int bid;
    private ReimbursementType reimbursementType;
    private ExamineType examineType;

    /**
     * Leaves every field null or 0 until setters are called.
     */
    public Data() {
    }

    /**
     * Each accessor below only reads or writes its one field. A nested value may be set to null
     * and is then parcelled as null.
     */
    public final void setTotalAcountCn(String totalAcountCn) {
        this.totalAcountCn = totalAcountCn;
    }

    public final String getTotalAcountCn() {
        return this.totalAcountCn;
    }

    public final void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public final String getSubsidy() {
        return this.subsidy;
    }

    public final void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public final String getErrorInfo() {
        return this.errorInfo;
    }

    public final void setReimbursementState(ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final ReimbursementState getReimbursementState() {
        return this.reimbursementState;
    }

    public final void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public final int getOrgId() {
        return this.orgId;
    }

    public final void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public final String getOpeningBank() {
        return this.openingBank;
    }

    public final void setOperator(String operator) {
        this.operator = operator;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final void setPayee(String payee) {
        this.payee = payee;
    }

    public final String getPayee() {
        return this.payee;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public final int getPushState() {
        return this.pushState;
    }

    public final void setBillInfo(String billInfo) {
        this.billInfo = billInfo;
    }

    public final String getBillInfo() {
        return this.billInfo;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final void setBarpath(String barpath) {
        this.barpath = barpath;
    }

    public final String getBarpath() {
        return this.barpath;
    }

    public final void setPayeeSwitch(int payeeSwitch) {
        this.payeeSwitch = payeeSwitch;
    }

    public final int getPayeeSwitch() {
        return this.payeeSwitch;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public final int getOperatorId() {
        return this.operatorId;
    }

    public final void setBillTypeId(int billTypeId) {
        this.billTypeId = billTypeId;
    }

    public final int getBillTypeId() {
        return this.billTypeId;
    }

    public final void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public final String getOtherInfo() {
        return this.otherInfo;
    }

    public final void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }

    public final String getPdfpath() {
        return this.pdfpath;
    }

    public final void setBillType(String billType) {
        this.billType = billType;
    }

    public final String getBillType() {
        return this.billType;
    }

    public final void setExamineCount(int examineCount) {
        this.examineCount = examineCount;
    }

    public final int getExamineCount() {
        return this.examineCount;
    }

    public final void setInvSum(int invSum) {
        this.invSum = invSum;
    }

    public final int getInvSum() {
        return this.invSum;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final void setSubId(int subId) {
        this.subId = subId;
    }

    public final int getSubId() {
        return this.subId;
    }

    public final void setBillName(String billName) {
        this.billName = billName;
    }

    public final String getBillName() {
        return this.billName;
    }

    public final void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public final String getBillTime() {
        return this.billTime;
    }

    public final void setTotalAcount(String totalAcount) {
        this.totalAcount = totalAcount;
    }

    public final String getTotalAcount() {
        return this.totalAcount;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setSubName(String subName) {
        this.subName = subName;
    }

    public final String getSubName() {
        return this.subName;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final int getBid() {
        return this.bid;
    }

    public final void setReimbursementType(ReimbursementType reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public final ReimbursementType getReimbursementType() {
        return this.reimbursementType;
    }

    public final void setExamineType(ExamineType examineType) {
        this.examineType = examineType;
    }

    public final ExamineType getExamineType() {
        return this.examineType;
    }


    /**
     * Rebuilds Data from a Parcel for Android's Parcelable handling and allocates typed arrays of
     * it.
     */
    public static final class CREATOR implements Parcelable.Creator<Data> {
        private CREATOR() {
        }

        /**
         * The marker argument is ignored and may be null, as the CREATOR field passes it; this
         * constructor only delegates to the private one.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Data createFromParcel(Parcel parcel) {
            // A non-null parcel goes straight to the Parcel constructor, which consumes the values
            // in the order writeToParcel wrote them.
            if (parcel != null) {
                return new Data(parcel);
            }
            // For a null parcel the check call throws, naming the parameter, and the throw null
            // after it would raise a NullPointerException anyway, so this method never returns
            // null.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override
        public Data[] newArray(int size) {
            // Every slot of the new array is null; for example newArray(3) gives three empty slots
            // for the caller to fill.
            return new Data[size];
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors among the written
        // values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes strings, ints and nested Parcelables in one fixed order. Any field added, removed
        // or moved here must change the same way in the Parcel constructor, or every later read
        // lands on the wrong bytes.
        if (parcel != null) {
            parcel.writeString(this.totalAcountCn);
            parcel.writeString(this.subsidy);
            parcel.writeString(this.errorInfo);
            // flags are passed on unchanged, so the nested object writes itself under the same
            // conditions as this one.
            parcel.writeParcelable(this.reimbursementState, flags);
            parcel.writeInt(this.orgId);
            parcel.writeString(this.openingBank);
            parcel.writeString(this.operator);
            parcel.writeString(this.payee);
            parcel.writeInt(this.uid);
            parcel.writeInt(this.pushState);
            parcel.writeString(this.billInfo);
            parcel.writeString(this.accountNo);
            parcel.writeString(this.barpath);
            parcel.writeInt(this.payeeSwitch);
            parcel.writeString(this.department);
            parcel.writeString(this.barcode);
            parcel.writeInt(this.operatorId);
            parcel.writeInt(this.billTypeId);
            parcel.writeString(this.otherInfo);
            parcel.writeString(this.pdfpath);
            parcel.writeString(this.billType);
            parcel.writeInt(this.examineCount);
            parcel.writeInt(this.invSum);
            parcel.writeString(this.userName);
            parcel.writeInt(this.parentId);
            parcel.writeInt(this.subId);
            parcel.writeString(this.billName);
            parcel.writeString(this.billTime);
            parcel.writeString(this.totalAcount);
            parcel.writeString(this.createTime);
            parcel.writeString(this.subName);
            // The two nested types and then bid close the layout; bid comes after examineType here
            // even though its field is declared before both nested types.
            parcel.writeParcelable(this.reimbursementType, flags);
            parcel.writeParcelable(this.examineType, flags);
            parcel.writeInt(this.bid);
        } else {
            // Same null handling as createFromParcel: the call throws before anything is written.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A Parcel holds no field names,
     * so reading bid before examineType, for example, would take examineType's bytes as bid.
     */
    public Data(Parcel parcel) {
        if (parcel != null) {
            this.totalAcountCn = parcel.readString();
            this.subsidy = parcel.readString();
            this.errorInfo = parcel.readString();
            // The nested class's own class loader lets readParcelable find that class's CREATOR; a
            // null written value comes back as null.
            this.reimbursementState = (ReimbursementState) parcel.readParcelable(ReimbursementState.class.getClassLoader());
            this.orgId = parcel.readInt();
            this.openingBank = parcel.readString();
            this.operator = parcel.readString();
            this.payee = parcel.readString();
            this.uid = parcel.readInt();
            this.pushState = parcel.readInt();
            this.billInfo = parcel.readString();
            this.accountNo = parcel.readString();
            this.barpath = parcel.readString();
            this.payeeSwitch = parcel.readInt();
            this.department = parcel.readString();
            this.barcode = parcel.readString();
            this.operatorId = parcel.readInt();
            this.billTypeId = parcel.readInt();
            this.otherInfo = parcel.readString();
            this.pdfpath = parcel.readString();
            this.billType = parcel.readString();
            this.examineCount = parcel.readInt();
            this.invSum = parcel.readInt();
            this.userName = parcel.readString();
            this.parentId = parcel.readInt();
            this.subId = parcel.readInt();
            this.billName = parcel.readString();
            this.billTime = parcel.readString();
            this.totalAcount = parcel.readString();
            this.createTime = parcel.readString();
            this.subName = parcel.readString();
            this.reimbursementType = (ReimbursementType) parcel.readParcelable(ReimbursementType.class.getClassLoader());
            this.examineType = (ExamineType) parcel.readParcelable(ExamineType.class.getClassLoader());
            // bid is read last to match its place at the end of writeToParcel.
            this.bid = parcel.readInt();
            return;
        }
        // A null parcel throws here, so no half-built Data is returned.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }
}
