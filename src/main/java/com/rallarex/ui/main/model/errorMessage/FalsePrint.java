/*
 * Holds a false-print check result as a code and message; in initData, code 6 gets a label and
 * code 2 an empty one.
 */
package com.rallarex.ui.main.model.errorMessage;

/**
 *  风险提示：套打检测
 */
public final class FalsePrint {

    private int code;
    private String msg;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

}
