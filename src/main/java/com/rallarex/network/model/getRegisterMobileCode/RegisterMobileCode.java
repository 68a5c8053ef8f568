/*
 * Holds a response's integer code, string data and message, each read and written through a plain
 * accessor with no checks.
 */
package com.rallarex.network.model.getRegisterMobileCode;

import app.net.model.ApiResponse;

public final class RegisterMobileCode extends ApiResponse{

/**
 * Stays 0 until setCode runs, so an unset code reads as 0.
 */
private int code;
private String data;
private String msg;

public final int getCode() {
    return code;
}

public final void setCode(int code) {
    this.code = code;
}

public final String getData() {
    return data;
}

public final void setData(String data) {
    this.data = data;
}

public final String getMsg() {
    return msg;
}

public final void setMsg(String msg) {
    this.msg = msg;
}
}
