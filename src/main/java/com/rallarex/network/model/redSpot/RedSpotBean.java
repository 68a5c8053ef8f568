/*
 * Holds a response made of an integer code, a message string and one integer data value, each set
 * and returned unchanged by its accessor, with no validation.
 */
package com.rallarex.network.model.redSpot;

public final class RedSpotBean {
    private int code;
    private int data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final int getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(int data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
