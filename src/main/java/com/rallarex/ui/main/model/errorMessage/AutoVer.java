/*
 * Holds an int code and a String message as a mutable pair; code starts at 0 and msg starts null.
 */
package com.rallarex.ui.main.model.errorMessage;

public final class AutoVer {
    private int code;

    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {


        this.msg = msg;
    }
}
