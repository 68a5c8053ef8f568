/*
 * Mutable holder pairing a text description with an int value; fields stay null and 0 until their
 * setters run.
 */
package com.rallarex.network.model.updateReimb;

public final class BuySale {
    private String description;
    private int val;

    public BuySale() {
    }

    public String getDescription() {
        return description;
    }

    public int getVal() {
        return val;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
