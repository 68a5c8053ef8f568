/*
 * Envelope holding a code, a msg and one rollbackReimb Data; the fields are 0 or null until set
 * and are read back unchanged, with no check that ties code to data.
 */
package com.rallarex.network.model.rollbackReimb;

public final class RollbackReimbBean {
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
