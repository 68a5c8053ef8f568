/*
 * Envelope holding an int code, a text msg and one updateuserinfo Data record; nothing links code
 * to data, so getData returns null until setData has been called.
 */
package com.rallarex.network.model.updateuserinfo;

public final class UpdateUserInformationBean {
    private int code;
    private Data data;
    private String msg;

    public UpdateUserInformationBean() {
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
