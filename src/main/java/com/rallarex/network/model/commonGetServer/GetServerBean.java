/*
 * Holds an integer code, a message string and a Data object from this package; the accessors read
 * and write the fields directly, and an unset code reads as 0.
 */
package com.rallarex.network.model.commonGetServer;

public final class GetServerBean {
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
