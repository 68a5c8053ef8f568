/*
 * Response envelope holding a code, a msg and a list of strings. The list is stored and returned
 * by reference and is null until setData runs; its contents are neither copied nor checked.
 */
package com.rallarex.network.model.miniGetTimeNode;

import java.util.List;

public final class GetTimeNodeBean {
    private int code;
    private List<String> data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final List<String> getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<String> data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
