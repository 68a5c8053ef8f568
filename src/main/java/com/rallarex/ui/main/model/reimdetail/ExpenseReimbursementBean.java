/*
 * Holds a count and an amount as plain mutable fields, both 0 until set. The amount is a double,
 * not a decimal type.
 */
package com.rallarex.ui.main.model.reimdetail;

public final class ExpenseReimbursementBean {

    private int count;

    private double trueAmount;

    public final int getCount() {
        return count;
    }

    public final double getTrueAmount() {
        return trueAmount;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTrueAmount(double trueAmount) {
        this.trueAmount = trueAmount;
    }

}
