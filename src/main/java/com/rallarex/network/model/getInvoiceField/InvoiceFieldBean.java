package com.rallarex.network.model.getInvoiceField;

/**
 * Response body of /common/getInvoiceField: a status code, a message and the field configuration.
 */
public final class InvoiceFieldBean {
    private int code;
    private String msg;
    /**
     * A single configuration object rather than a list, unlike the other responses.
     */
    private Data data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Data getData() {
        return this.data;
    }
}
