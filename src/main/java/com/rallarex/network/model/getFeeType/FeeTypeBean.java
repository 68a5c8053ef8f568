package com.rallarex.network.model.getFeeType;

import java.util.List;

/**
 * Response body of /invoicereim/getFeeType: a status code, a message and the cost type names.
 */
public final class FeeTypeBean {
    private int code;
    private String msg;
    /**
     * Only names come back and no ids, so a cost type is identified by its text.
     */
    private List<String> data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final List<String> getData() {
        return this.data;
    }
}
