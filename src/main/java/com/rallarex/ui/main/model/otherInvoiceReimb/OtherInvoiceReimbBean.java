/*
 * Holds a response made of a numeric code, a message and a Gson JsonObject payload. The payload
 * stays an untyped JSON tree, so callers read its members themselves. Nothing is checked, and all
 * fields start at 0 or null.
 */
package com.rallarex.ui.main.model.otherInvoiceReimb;

import com.google.gson.JsonObject;

public final class OtherInvoiceReimbBean {
    private int code;
    private JsonObject data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final JsonObject getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(JsonObject data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
