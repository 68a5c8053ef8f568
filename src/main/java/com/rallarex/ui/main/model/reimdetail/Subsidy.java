/*
 * Describes a Subsidy with an amount, an invoice amount, an invoice count and a day count. The day
 * count is a float, so fractional values such as 0.5 can be stored.
 */
package com.rallarex.ui.main.model.reimdetail;

public final class Subsidy {

    private double amount;

    private float days;

    private double invAmount;

    private int invCount;

    public final double getAmount() {
        return amount;
    }

    public final float getDays() {
        return days;
    }

    public final double getInvAmount() {
        return invAmount;
    }

    public final int getInvCount() {
        return invCount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDays(float days) {
        this.days = days;
    }

    public final void setInvAmount(double invAmount) {
        this.invAmount = invAmount;
    }

    public final void setInvCount(int invCount) {
        this.invCount = invCount;
    }

    /**
     * Starts days at 1.0 rather than 0, so a Subsidy that is never given a day count reports one
     * day; the other fields stay 0.
     */
    public Subsidy() {
        this.days = 1.0f;
    }
}
