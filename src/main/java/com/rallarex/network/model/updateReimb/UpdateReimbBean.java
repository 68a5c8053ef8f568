/*
 * Envelope holding an int code, a text msg and one Data record from this package; no method checks
 * code against data, so getData returns null until setData runs.
 */
package com.rallarex.network.model.updateReimb;

public final class UpdateReimbBean {
    private int code;
    private Data data;
    private String msg;

    public UpdateReimbBean() {
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
