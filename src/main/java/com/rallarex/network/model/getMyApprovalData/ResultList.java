/*
 * Mutable row of an approval listing: int ids and counts, plus text for the bill name and type,
 * the barcode, the submit time and two amount-like values. Each field has one plain getter and one
 * plain setter with no checks. Ints read 0 and Strings read null until set, so a 0 from getBid or
 * getUid can't be told apart from a value that was never filled.
 */
package com.rallarex.network.model.getMyApprovalData;

public final class ResultList {
    /**
     * Stored as a raw int, and this class maps no value to a meaning, so callers compare the
     * numbers themselves. Any int, negative included, is kept unchanged.
     */
    private int approvalStatus;
    private String barcode;
    private int bid;
    private String billName;
    private String billType;
    /**
     * An int count, while subsidy and totalAcount below are kept as text. Any arithmetic across
     * them needs the caller to parse the Strings first, for example new BigDecimal("12.50").
     */
    private int invSum;
    private String subTime;
    private String subsidy;
    /**
     * The field and both of its accessors all use the spelling totalAcount; keep them in step if
     * any of them is renamed.
     */
    private String totalAcount;
    private int uid;
    private String userName;

    public final int getApprovalStatus() {
        return this.approvalStatus;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final int getBid() {
        return this.bid;
    }

    public final String getBillName() {
        return this.billName;
    }

    public final String getBillType() {
        return this.billType;
    }

    public final int getInvSum() {
        return this.invSum;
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

    public final int getUid() {
        return this.uid;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setApprovalStatus(final int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public final void setBarcode(final String barcode) {
        this.barcode = barcode;
    }

    public final void setBid(final int bid) {
        this.bid = bid;
    }

    public final void setBillName(final String billName) {
        this.billName = billName;
    }

    public final void setBillType(final String billType) {
        this.billType = billType;
    }

    public final void setInvSum(final int invSum) {
        this.invSum = invSum;
    }

    /**
     * Stored as given text with no date parsing, so ordering rows by it compares Strings, not
     * times.
     */
    public final void setSubTime(final String subTime) {
        this.subTime = subTime;
    }

    public final void setSubsidy(final String subsidy) {
        this.subsidy = subsidy;
    }

    public final void setTotalAcount(final String totalAcount) {
        this.totalAcount = totalAcount;
    }

    public final void setUid(final int uid) {
        this.uid = uid;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }
}
