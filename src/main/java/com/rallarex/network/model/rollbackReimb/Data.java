/*
 * Mutable bill record held as the data member of RollbackReimbBean; it stores values and applies
 * no checks. Each private field has one getter that returns it unchanged and one setter that
 * overwrites it, so whoever fills the object decides every value, and object references are shared
 * rather than copied. With no declared constructor, every String and object field starts as null
 * and every int field as 0, and nothing here requires the setters to be called in any order.
 */
package com.rallarex.network.model.rollbackReimb;

import com.rallarex.network.model.getReimbursementPicture.ExamineType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;

/**
 * Matches miniGetBillById.Data field for field except that it has no pdfpath. The two are distinct
 * types, so converting between them means copying each field by hand, and pdfpath has nowhere to
 * go in this class.
 */
public final class Data {
    private String accountNo;
    private String barcode;
    private String barpath;
    /**
     * Unset ints read as 0 here and in every other int field, so a stored 0 looks the same as a
     * missing value.
     */
    private int bid;
    private String billInfo;
    private String billName;
    /**
     * billTime and createTime stay as unparsed text, so nothing here checks that they hold a valid
     * time or keeps them in a comparable format.
     */
    private String billTime;
    private String billType;
    private int billTypeId;
    private String createTime;
    private String department;
    private String errorInfo;
    private int examineCount;
    /**
     * These object fields are null until set, and their getters hand back the stored instance
     * itself, so any change made through that instance is visible through this Data as well.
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
    private int payeeSwitch;
    /**
     * pushState, like payeeSwitch, accepts any int, with no range check.
     */
    private int pushState;
    private ReimbursementState reimbursementState;
    private ReimbursementType reimbursementType;
    private int subId;
    private String subName;
    private String subsidy;
    /**
     * totalAcount, totalAcountCn and subsidy are plain Strings with no numeric parsing or
     * validation; any caller that needs a number must parse them and handle null or non-numeric
     * text.
     */
    private String totalAcount;
    private String totalAcountCn;
    private int uid;
    private String userName;

    /**
     * No getter replaces null with a default, so callers must handle null from every String or
     * object getter.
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
     * Setters accept null and never throw; each call replaces the previous value outright.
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
