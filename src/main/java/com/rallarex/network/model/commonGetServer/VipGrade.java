/*
 * Pairs a string description with an integer val; the accessors store and return values unchanged,
 * so an unset val reads as 0.
 */
package com.rallarex.network.model.commonGetServer;

public final class VipGrade {
    private String description;
    private int val;
    public final String getDescription() {
        return this.description;
    }
    public final int getVal() {
        return this.val;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setVal(int val) {
        this.val = val;
    }
}
