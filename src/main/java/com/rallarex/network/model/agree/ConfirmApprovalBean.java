/*
 * Mutable holder for a status code and a message; until set, getCode returns 0 and getMsg returns
 * null.
 */
package com.rallarex.network.model.agree;

public final class ConfirmApprovalBean {

    private int code;
    private String msg;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }
}
