/*
 * Envelope of an int code, a text msg and one userinfo Data; code and data are set independently,
 * so data can be null whatever code holds.
 */
package com.rallarex.network.model.userinfo;

public final class UserInformationBean {
    private int code;
    private Data data;
    private String msg;

    public UserInformationBean() {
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
