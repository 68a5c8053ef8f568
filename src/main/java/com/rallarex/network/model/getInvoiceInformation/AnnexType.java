/*
 * Plain mutable holder pairing a text description with an int value, with no Parcel support; a new
 * instance holds null and 0 until its setters run.
 */
package com.rallarex.network.model.getInvoiceInformation;

public final class AnnexType {
    private String description;
    private int value;

    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
