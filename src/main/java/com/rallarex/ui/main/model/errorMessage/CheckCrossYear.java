/*
 * Mutable pair of an int code and a String message, read and written through getters and setters;
 * both unset fields default to 0 and null.
 */
package com.rallarex.ui.main.model.errorMessage;

public final class CheckCrossYear {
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
