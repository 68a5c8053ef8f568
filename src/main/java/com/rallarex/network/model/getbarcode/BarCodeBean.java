/*
 * Holds a code, message and string data through plain accessors. Unlike the reimbursement beans it
 * is not Parcelable, so it cannot go into a Parcel as is.
 */
package com.rallarex.network.model.getbarcode;

public final class BarCodeBean {
    private int code;
    private String msg;
    private String data;

    public final int getCode() {
        return this.code;
    }

    public final String getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
