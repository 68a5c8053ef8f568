package com.rallarex.network.model.getInvoiceField;

import java.util.List;

/**
 * The field configuration: its version and one entry per invoice type.
 */
public final class Data {
    private String version;
    /**
     * Stays null when the configuration lists no invoice types.
     */
    private List<Invoices> invoices;

    public final String getVersion() {
        return this.version;
    }

    public final List<Invoices> getInvoices() {
        return this.invoices;
    }
}
