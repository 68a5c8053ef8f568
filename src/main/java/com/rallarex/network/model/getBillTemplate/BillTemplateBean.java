package com.rallarex.network.model.getBillTemplate;

import java.util.List;

/**
 * Response body of /setups/getBillTemplate: a status code, a message and the bill templates.
 */
public final class BillTemplateBean {
    private int code;
    private String msg;
    /**
     * data is null unless the response carries templates, so check it before iterating.
     */
    private List<Data> data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final List<Data> getData() {
        return this.data;
    }
}
