package com.rallarex.network.model.getAnnex;

/**
 * How an invoice row was entered: a description and its numeric value.
 */
public final class InputType {
    /**
     * Both parts have setters, so an instance can be filled by hand as well as from a response.
     */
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
