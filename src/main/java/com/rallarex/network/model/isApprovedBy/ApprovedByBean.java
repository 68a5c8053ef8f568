/*
 * Holds a response made of an integer code, a message and a Data payload, each stored and returned
 * unchanged by plain getters and setters, with no checks or defaults.
 */
package com.rallarex.network.model.isApprovedBy;

public final class ApprovedByBean {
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
