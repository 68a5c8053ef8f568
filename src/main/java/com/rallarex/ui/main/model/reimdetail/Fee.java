/*
 * Describes one Fee entry: a fee type string, an amount, an invoice count and an invIds string.
 * The ids stay in one string and the count is stored separately, so nothing here keeps invCount in
 * step with the ids in invIds.
 */
package com.rallarex.ui.main.model.reimdetail;

public final class Fee {

    private double amount;

    private String feeType;

    private int invCount;

    private String invIds;

    public final double getAmount() {
        return amount;
    }

    public final String getFeeType() {
        return feeType;
    }

    public final int getInvCount() {
        return invCount;
    }

    public final String getInvIds() {
        return invIds;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public final void setInvCount(int invCount) {
        this.invCount = invCount;
    }

    public final void setInvIds(String invIds) {
        this.invIds = invIds;
    }

}
