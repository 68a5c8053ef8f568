/*
 * Describes one Allopatry entry: an amount, from and to strings, leave and arrive dates, a
 * vehicle, an invoice id and an invoice count. The dates are stored as text with no parsing or
 * ordering check, so a leave date later than the arrive date is accepted. Allopatrys and
 * SubmitReimbursementDetail both hold lists of this type.
 */
package com.rallarex.ui.main.model.reimdetail;

public final class Allopatry {

    /**
     * Kept as a double, so sums of amounts can pick up binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double amount;

    private String arriveDate;

    private String from;

    private int invCount;

    /**
     * A single id held as a long, whereas Fee keeps its ids together in one invIds string.
     */
    private long invId;

    private String leaveDate;

    private String to;

    private String vehicle;

    public final double getAmount() {
        return amount;
    }

    public final String getArriveDate() {
        return arriveDate;
    }

    public final String getFrom() {
        return from;
    }

    public final int getInvCount() {
        return invCount;
    }

    public final long getInvId() {
        return invId;
    }

    public final String getLeaveDate() {
        return leaveDate;
    }

    public final String getTo() {
        return to;
    }

    public final String getVehicle() {
        return vehicle;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setInvCount(int invCount) {
        this.invCount = invCount;
    }

    public final void setInvId(long invId) {
        this.invId = invId;
    }

    public final void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    public final void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

}
