/*
 * Mutable pair of a description and an int value, used by Invoices as its collectionType; value
 * reads 0 and description reads null until set.
 */
package com.rallarex.network.model.getReimByBid;

public final class CollectionType {

    private String description;

    private int value;

    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final void setValue(final int value) {
        this.value = value;
    }
}
