/*
 * Envelope that pairs a code and a msg with one miniGetBillById Data; all three start as 0 or
 * null, and the getters return them as set without checking code before data is read.
 */
package com.rallarex.network.model.miniGetBillById;

public final class ReimbursementInformationBean {
    private int code;
    private Data data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
