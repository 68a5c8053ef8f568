/*
 * Wraps a result made of an int code, a text msg and a list of Data records, all set and read
 * through plain accessors. getData returns the same List reference that was stored, not a copy.
 */
package com.rallarex.network.model.getInvoiceInformation;

import java.util.List;

public final class InvoiceInformationBean {
    private int code;
    private List<Data> data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final List<Data> getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<Data> data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
