/*
 * Mutable record of one bill's fields, held as the data member of ReimbursementInformationBean in
 * this package; it stores values and applies no checks. Each private field has one getter that
 * returns the stored value or reference unchanged and one setter that overwrites it, so whatever
 * fills the object decides every value. Callers share any object they pass in or read out. With no
 * declared constructor, a new instance has every String and object field null and every int field
 * 0 until its setter runs, and nothing here requires the setters to be called in any order.
 */
package com.rallarex.network.model.miniGetBillById;

import com.rallarex.network.model.getReimbursementPicture.ExamineType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;

/**
 * Has the same fields as the Data class in the rollbackReimb package, plus pdfpath. The two are
 * separate types, so one cannot be passed where the other is expected, and values must be copied
 * field by field.
 */
public final class Data {
    private String accountNo;
    private String barcode;
    private String barpath;
    /**
     * An int field that was never set reads as 0, so a 0 here, or in any other int field, cannot
     * be told apart from a value that was never set.
     */
    private int bid;
    private String billInfo;
    private String billName;
    /**
     * billTime and createTime are kept as raw text, with no date parsing or format check here, so
     * any comparison or sorting by time must parse them first.
     */
    private String billTime;
    private String billType;
    private int billTypeId;
    private String createTime;
    private String department;
    private String errorInfo;
    private int examineCount;
    /**
     * examineType, reimbursementState and reimbursementType stay null until set, and their getters
     * return the same instance that was stored. Mutating the object obtained from a getter
     * therefore also changes what this Data holds.
     */
    private ExamineType examineType;
    private int invSum;
    private String openingBank;
    private String operator;
    private int operatorId;
    private int orgId;
    private String otherInfo;
    private int parentId;
    private String payee;
    /**
     * payeeSwitch and pushState are plain ints with no range check, so any value passed to their
     * setters is kept as given.
     */
    private int payeeSwitch;
    /**
     * pdfpath is the only field this class has that rollbackReimb.Data lacks, so copying a record
     * between the two drops it in one direction and leaves it unset in the other.
     */
    private String pdfpath;
    private int pushState;
    private ReimbursementState reimbursementState;
    private ReimbursementType reimbursementType;
    private int subId;
    private String subName;
    /**
     * subsidy, totalAcount and totalAcountCn are stored as text, with no parsing, rounding or
     * number check here. A caller that needs arithmetic must parse them itself and handle null or
     * non-numeric text.
     */
    private String subsidy;
    private String totalAcount;
    private String totalAcountCn;
    private int uid;
    private String userName;

    /**
     * Getters never substitute a default, so every String getter can return null.
     */
    public final String getAccountNo() {
        return this.accountNo;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getBarpath() {
        return this.barpath;
    }

    public final int getBid() {
        return this.bid;
    }

    public final String getBillInfo() {
        return this.billInfo;
    }

    public final String getBillName() {
        return this.billName;
    }

    public final String getBillTime() {
        return this.billTime;
    }

    public final String getBillType() {
        return this.billType;
    }

    public final int getBillTypeId() {
        return this.billTypeId;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final String getErrorInfo() {
        return this.errorInfo;
    }

    public final int getExamineCount() {
        return this.examineCount;
    }

    /**
     * Returns the stored reference, which may be null; the reference itself is handed out and no
     * copy is made.
     */
    public final ExamineType getExamineType() {
        return this.examineType;
    }

    public final int getInvSum() {
        return this.invSum;
    }

    public final String getOpeningBank() {
        return this.openingBank;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final int getOperatorId() {
        return this.operatorId;
    }

    public final int getOrgId() {
        return this.orgId;
    }

    public final String getOtherInfo() {
        return this.otherInfo;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final String getPayee() {
        return this.payee;
    }

    public final int getPayeeSwitch() {
        return this.payeeSwitch;
    }

    public final String getPdfpath() {
        return this.pdfpath;
    }

    public final int getPushState() {
        return this.pushState;
    }

    public final ReimbursementState getReimbursementState() {
        return this.reimbursementState;
    }

    public final ReimbursementType getReimbursementType() {
        return this.reimbursementType;
    }

    public final int getSubId() {
        return this.subId;
    }

    public final String getSubName() {
        return this.subName;
    }

    public final String getSubsidy() {
        return this.subsidy;
    }

    public final String getTotalAcount() {
        return this.totalAcount;
    }

    public final String getTotalAcountCn() {
        return this.totalAcountCn;
    }

    public final int getUid() {
        return this.uid;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Setters assign the argument as given, null included, and never throw; a later call simply
     * overwrites the earlier value.
     */
    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final void setBarpath(String barpath) {
        this.barpath = barpath;
    }

    public final void setBid(int bid) {
        this.bid = bid;
    }

    public final void setBillInfo(String billInfo) {
        this.billInfo = billInfo;
    }

    public final void setBillName(String billName) {
        this.billName = billName;
    }

    public final void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public final void setBillType(String billType) {
        this.billType = billType;
    }

    public final void setBillTypeId(int billTypeId) {
        this.billTypeId = billTypeId;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public final void setExamineCount(int examineCount) {
        this.examineCount = examineCount;
    }

    public final void setExamineType(ExamineType examineType) {
        this.examineType = examineType;
    }

    public final void setInvSum(int invSum) {
        this.invSum = invSum;
    }

    public final void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public final void setOperator(String operator) {
        this.operator = operator;
    }

    public final void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public final void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public final void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public final void setPayee(String payee) {
        this.payee = payee;
    }

    public final void setPayeeSwitch(int payeeSwitch) {
        this.payeeSwitch = payeeSwitch;
    }

    public final void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }

    public final void setPushState(int pushState) {
        this.pushState = pushState;
    }

    public final void setReimbursementState(ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final void setReimbursementType(ReimbursementType reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public final void setSubId(int subId) {
        this.subId = subId;
    }

    public final void setSubName(String subName) {
        this.subName = subName;
    }

    public final void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public final void setTotalAcount(String totalAcount) {
        this.totalAcount = totalAcount;
    }

    public final void setTotalAcountCn(String totalAcountCn) {
        this.totalAcountCn = totalAcountCn;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
