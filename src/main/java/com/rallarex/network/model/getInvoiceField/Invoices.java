package com.rallarex.network.model.getInvoiceField;

import java.util.List;

/**
 * One invoice type of the field configuration with the fields it shows.
 */
public final class Invoices {
    private int invoiceType;
    private String invoiceTypeCn;
    /**
     * Null unless the response lists fields for this invoice type.
     */
    private List<InvoiceFields> invoiceFields;

    public final int getInvoiceType() {
        return this.invoiceType;
    }

    public final String getInvoiceTypeCn() {
        return this.invoiceTypeCn;
    }

    public final List<InvoiceFields> getInvoiceFields() {
        return this.invoiceFields;
    }
}
