/*
 * Collects three groups, each beside its own amount and count totals: a list of Allopatry entries,
 * a list of Fee entries and one Subsidy. The totals are set separately from the lists. No code
 * here sums the entry amounts or checks that allopatryCount or feeCount matches its list size, so
 * whoever fills the object must set both. The lists and the subsidy stay null until set.
 */
package com.rallarex.ui.main.model.reimdetail;

import java.util.List;

public final class SubmitReimbursementDetail {

    private List<Allopatry> allopatry;

    /**
     * Set directly rather than computed from the allopatry list, so it can disagree with the sum
     * of the entries' amounts.
     */
    private double allopatryAmount;

    private int allopatryCount;

    private List<Fee> fee;

    private double feeAmount;

    private int feeCount;

    /**
     * A single Subsidy rather than a list, paired with subsidyAmount and subsidyCount.
     */
    private Subsidy subsidy;

    private double subsidyAmount;

    private int subsidyCount;

    public final List<Allopatry> getAllopatry() {
        return allopatry;
    }

    public final double getAllopatryAmount() {
        return allopatryAmount;
    }

    public final int getAllopatryCount() {
        return allopatryCount;
    }

    public final List<Fee> getFee() {
        return fee;
    }

    public final double getFeeAmount() {
        return feeAmount;
    }

    public final int getFeeCount() {
        return feeCount;
    }

    public final Subsidy getSubsidy() {
        return subsidy;
    }

    public final double getSubsidyAmount() {
        return subsidyAmount;
    }

    public final int getSubsidyCount() {
        return subsidyCount;
    }

    public final void setAllopatry(List<Allopatry> allopatry) {
        this.allopatry = allopatry;
    }

    public final void setAllopatryAmount(double allopatryAmount) {
        this.allopatryAmount = allopatryAmount;
    }

    public final void setAllopatryCount(int allopatryCount) {
        this.allopatryCount = allopatryCount;
    }

    public final void setFee(List<Fee> fee) {
        this.fee = fee;
    }

    public final void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public final void setFeeCount(int feeCount) {
        this.feeCount = feeCount;
    }

    public final void setSubsidy(Subsidy subsidy) {
        this.subsidy = subsidy;
    }

    public final void setSubsidyAmount(double subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public final void setSubsidyCount(int subsidyCount) {
        this.subsidyCount = subsidyCount;
    }

}
