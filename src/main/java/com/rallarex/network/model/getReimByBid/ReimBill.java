/*
 * Mutable header of one reimbursement bill. It holds int ids such as bid, uid, operatorId, orgId,
 * parentId and subId; text fields such as names, times, accountNo, openingBank, payee and the
 * totals; and ExamineType, ReimbursementState and ReimbursementType objects from sibling model
 * packages. Every accessor passes its field straight through without checks, so no rule ties
 * fields together: invSum is not checked against any invoice list, and totalAcountCn is not
 * derived from totalAcount. Unset ints read 0 and unset references read null.
 */
package com.rallarex.network.model.getReimByBid;

import com.rallarex.network.model.miniGetMyBill.ReimbursementType;
import com.rallarex.network.model.getReimbursementPicture.ExamineType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;

public final class ReimBill {

    private String accountNo;
    private String barcode;
    /**
     * Held apart from barcode, so setting one leaves the other unchanged.
     */
    private String barpath;
    /**
     * An int, so it reads 0 until set, the same as an explicit 0.
     */
    private int bid;
    private String billInfo;
    private String billName;
    private String billTime;
    /**
     * billType (text) and billTypeId (int) are set independently. Nothing keeps them consistent,
     * so updating only one can leave the other stale.
     */
    private String billType;
    private int billTypeId;
    private String createTime;
    private String department;
    private String errorInfo;
    /**
     * A raw int with no bounds, so a negative value is stored as given.
     */
    private int examineCount;
    /**
     * ExamineType comes from getReimbursementPicture, while the two Reimbursement types come from
     * miniGetMyBill, so changes in those classes change what these fields hold.
     */
    private ExamineType examineType;
    /**
     * An independent count; nothing here recomputes it from any invoice list.
     */
    private int invSum;
    private String openingBank;
    /**
     * operator (text) and operatorId (int) are separate fields, and nothing links them, so callers
     * set both.
     */
    private String operator;
    private int operatorId;
    private int orgId;
    private String otherInfo;
    /**
     * Reads 0 when unset, the same as an explicit 0.
     */
    private int parentId;
    private String payee;
    /**
     * An int, so any number set is returned unchanged and callers decide which values matter.
     */
    private int payeeSwitch;
    /**
     * An int, not a String, so whatever number is set is returned unchanged.
     */
    private int printApprovalUserName;
    /**
     * A raw int with no mapping to named states in this class.
     */
    private int pushState;
    private ReimbursementState reimbursementState;
    private ReimbursementType reimbursementType;
    /**
     * subId and subName are filled separately, and nothing keeps them matched.
     */
    private int subId;
    private String subName;
    private String subTime;
    private String subsidy;
    /**
     * totalAcount and totalAcountCn are independent Strings. For example, setting totalAcount to
     * "100" leaves the earlier totalAcountCn as it was, and neither is checked to be numeric.
     */
    private String totalAcount;
    private String totalAcountCn;
    /**
     * Reads 0 until set.
     */
    private int uid;
    private String userName;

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

    public final int getPrintApprovalUserName() {
        return this.printApprovalUserName;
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

    public final String getSubTime() {
        return this.subTime;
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

    public final void setAccountNo(final String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setBarcode(final String barcode) {
        this.barcode = barcode;
    }

    public final void setBarpath(final String barpath) {
        this.barpath = barpath;
    }

    public final void setBid(final int bid) {
        this.bid = bid;
    }

    public final void setBillInfo(final String billInfo) {
        this.billInfo = billInfo;
    }

    public final void setBillName(final String billName) {
        this.billName = billName;
    }

    public final void setBillTime(final String billTime) {
        this.billTime = billTime;
    }

    public final void setBillType(final String billType) {
        this.billType = billType;
    }

    public final void setBillTypeId(final int billTypeId) {
        this.billTypeId = billTypeId;
    }

    public final void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public final void setDepartment(final String department) {
        this.department = department;
    }

    public final void setErrorInfo(final String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public final void setExamineCount(final int examineCount) {
        this.examineCount = examineCount;
    }

    public final void setExamineType(final ExamineType examineType) {
        this.examineType = examineType;
    }

    public final void setInvSum(final int invSum) {
        this.invSum = invSum;
    }

    public final void setOpeningBank(final String openingBank) {
        this.openingBank = openingBank;
    }

    public final void setOperator(final String operator) {
        this.operator = operator;
    }

    public final void setOperatorId(final int operatorId) {
        this.operatorId = operatorId;
    }

    public final void setOrgId(final int orgId) {
        this.orgId = orgId;
    }

    public final void setOtherInfo(final String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public final void setParentId(final int parentId) {
        this.parentId = parentId;
    }

    public final void setPayee(final String payee) {
        this.payee = payee;
    }

    public final void setPayeeSwitch(final int payeeSwitch) {
        this.payeeSwitch = payeeSwitch;
    }

    public final void setPrintApprovalUserName(final int printApprovalUserName) {
        this.printApprovalUserName = printApprovalUserName;
    }

    public final void setPushState(final int pushState) {
        this.pushState = pushState;
    }

    public final void setReimbursementState(final ReimbursementState reimbursementState) {
        this.reimbursementState = reimbursementState;
    }

    public final void setReimbursementType(final ReimbursementType reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public final void setSubId(final int subId) {
        this.subId = subId;
    }

    public final void setSubName(final String subName) {
        this.subName = subName;
    }

    public final void setSubTime(final String subTime) {
        this.subTime = subTime;
    }

    public final void setSubsidy(final String subsidy) {
        this.subsidy = subsidy;
    }

    public final void setTotalAcount(final String totalAcount) {
        this.totalAcount = totalAcount;
    }

    public final void setTotalAcountCn(final String totalAcountCn) {
        this.totalAcountCn = totalAcountCn;
    }

    public final void setUid(final int uid) {
        this.uid = uid;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }
}
