/*
 * Holds the string, integer and nested-object fields of one created bill, such as payee,
 * accountNo, barcode, billName and several ids, and lets it cross an Android Parcel. writeToParcel
 * writes all 33 fields in declaration order, and the Parcel constructor reads them back in exactly
 * that order, so the two lists must always change together. The nested CREATOR calls that
 * constructor when the platform unparcels a Data. Getters and setters store and return values as
 * given, with no validation.
 */
package com.rallarex.network.model.createdBill;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallarex.network.model.miniGetMyBill.ReimbursementType;
import com.rallarex.network.model.getReimbursementPicture.ExamineType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;

public final class Data implements Parcelable {
    /**
     * totalAcountCn and totalAcount are separate strings; nothing here derives one from the other,
     * so setting one leaves the other unchanged.
     */
    private String totalAcountCn;
    private String subsidy;
    private String errorInfo;
    /**
     * The three object fields (reimbursementState, reimbursementType, examineType) come from other
     * model packages and must be Parcelable, since writeToParcel passes them to writeParcelable.
     */
    private ReimbursementState reimbursementState;
    /**
     * Integer fields default to 0 and String or object fields to null until they are set or read
     * from a Parcel.
     */
    private int orgId;
    private String openingBank;
    private String operator;
    private ReimbursementType reimbursementType;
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
    private int bid;
    private ExamineType examineType;
    /**
     * Public static field named CREATOR, which the Parcelable contract requires; readParcelable,
     * as used by CreatedBillBean, locates it to rebuild a Data.
     */
    public static final CREATOR CREATOR = new CREATOR();

    /**
     * Getters return the stored value or reference directly, so a caller gets the same nested
     * object the field holds.
     */
    public final String getTotalAcountCn() {
        return this.totalAcountCn;
    }

    /**
     * Setters accept any value, including null or negative numbers, without checks.
     */
    public final void setTotalAcountCn(String totalAcountCn) {
        this.totalAcountCn = totalAcountCn;
    }

    public final String getSubsidy() {
        return this.subsidy;
    }

    public final void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public final String getErrorInfo() {
        return this.errorInfo;
    }

    public final void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Returns null if the state was never set or was written to the parcel as null.
     */
    public final ReimbursementState getReimbursementState() {
        return this.reimbursementState;
    }

    public final void setReimbursementState(ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final int getOrgId() {
        return this.orgId;
    }

    public final void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public final String getOpeningBank() {
        return this.openingBank;
    }

    public final void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final void setOperator(String operator) {
        this.operator = operator;
    }

    public final ReimbursementType getReimbursementType() {
        return this.reimbursementType;
    }

    public final void setReimbursementType(ReimbursementType reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public final String getPayee() {
        return this.payee;
    }

    public final void setPayee(String payee) {
        this.payee = payee;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final int getPushState() {
        return this.pushState;
    }

    public final void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public final String getBillInfo() {
        return this.billInfo;
    }

    public final void setBillInfo(String billInfo) {
        this.billInfo = billInfo;
    }

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final String getBarpath() {
        return this.barpath;
    }

    public final void setBarpath(String barpath) {
        this.barpath = barpath;
    }

    public final int getPayeeSwitch() {
        return this.payeeSwitch;
    }

    public final void setPayeeSwitch(int payeeSwitch) {
        this.payeeSwitch = payeeSwitch;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final int getOperatorId() {
        return this.operatorId;
    }

    public final void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public final int getBillTypeId() {
        return this.billTypeId;
    }

    public final void setBillTypeId(int billTypeId) {
        this.billTypeId = billTypeId;
    }

    public final String getOtherInfo() {
        return this.otherInfo;
    }

    public final void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public final String getBillType() {
        return this.billType;
    }

    public final void setBillType(String billType) {
        this.billType = billType;
    }

    public final int getExamineCount() {
        return this.examineCount;
    }

    public final void setExamineCount(int examineCount) {
        this.examineCount = examineCount;
    }

    public final int getInvSum() {
        return this.invSum;
    }

    public final void setInvSum(int invSum) {
        this.invSum = invSum;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public final int getSubId() {
        return this.subId;
    }

    public final void setSubId(int subId) {
        this.subId = subId;
    }

    public final String getBillName() {
        return this.billName;
    }

    public final void setBillName(String billName) {
        this.billName = billName;
    }

    public final String getBillTime() {
        return this.billTime;
    }

    public final void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public final String getTotalAcount() {
        return this.totalAcount;
    }

    public final void setTotalAcount(String totalAcount) {
        this.totalAcount = totalAcount;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getSubName() {
        return this.subName;
    }

    public final void setSubName(String subName) {
        this.subName = subName;
    }

    public final int getBid() {
        return this.bid;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final ExamineType getExamineType() {
        return this.examineType;
    }

    public final void setExamineType(ExamineType examineType) {
        this.examineType = examineType;
    }

    /**
     * Writes each field in declaration order, choosing writeString, writeInt or writeParcelable by
     * field type; the parcel keeps no names, only positions, so this sequence is the format the
     * Parcel constructor decodes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null and the matching readString returns null, so unset strings
        // survive the round trip.
        parcel.writeString(this.totalAcountCn);
        parcel.writeString(this.subsidy);
        parcel.writeString(this.errorInfo);
        // flags is passed on so nested objects are written under the same conditions as this one;
        // a null object is stored as a null marker.
        parcel.writeParcelable(this.reimbursementState, flags);
        parcel.writeInt(this.orgId);
        parcel.writeString(this.openingBank);
        parcel.writeString(this.operator);
        // Like the other nested objects, it is written inline, so its own writeToParcel output
        // sits between operator and payee in the parcel.
        parcel.writeParcelable(this.reimbursementType, flags);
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
        parcel.writeString(this.billType);
        parcel.writeInt(this.examineCount);
        parcel.writeInt(this.invSum);
        parcel.writeString(this.userName);
        parcel.writeInt(this.parentId);
        parcel.writeInt(this.subId);
        parcel.writeString(this.billName);
        parcel.writeString(this.billTime);
        // totalAcount is written near the end, far from totalAcountCn, matching its declaration
        // position; the reader must use that same slot.
        parcel.writeString(this.totalAcount);
        parcel.writeString(this.createTime);
        parcel.writeString(this.subName);
        parcel.writeInt(this.bid);
        parcel.writeParcelable(this.examineType, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Data by reading fields in the exact order writeToParcel wrote them. Example:
     * swapping the reads of uid and pushState, both ints, would silently exchange their values,
     * while swapping a readString with a readInt would misalign every field read after it.
     */
    public Data(Parcel parcel) {
        // Runs the empty constructor first; every field is then overwritten from the parcel.
        this();
        this.totalAcountCn = parcel.readString();
        this.subsidy = parcel.readString();
        this.errorInfo = parcel.readString();
        // Each nested type's class loader is supplied so its class can be found when unparcelling;
        // the cast throws ClassCastException if the parcel holds a different type at this
        // position.
        this.reimbursementState = (ReimbursementState)parcel.readParcelable(ReimbursementState.class.getClassLoader());
        this.orgId = parcel.readInt();
        this.openingBank = parcel.readString();
        this.operator = parcel.readString();
        // Read between operator and payee, the same slot writeToParcel gave it.
        this.reimbursementType = (ReimbursementType)parcel.readParcelable(ReimbursementType.class.getClassLoader());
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
        this.bid = parcel.readInt();
        // This is the last value the writer puts in the parcel.
        this.examineType = (ExamineType)parcel.readParcelable(ExamineType.class.getClassLoader());
    }

    /**
     * Leaves every field at its default so a caller can fill it through the setters.
     */
    public Data() {
    }


    /**
     * Factory the platform calls to unparcel Data objects and to allocate typed arrays of them.
     */
    public static final class CREATOR implements Parcelable.Creator<Data> {
        @Override
        public Data createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which consumes this object's fields from the
            // parcel's current position.
            return new Data(parcel);
        }

        @Override
        public Data[] newArray(int size) {
            // The returned array holds size entries, each null.
            return new Data[size];
        }
    }
}
