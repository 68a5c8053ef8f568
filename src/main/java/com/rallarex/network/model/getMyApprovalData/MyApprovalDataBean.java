/*
 * Mutable response holder for a status code, a message and one getMyApprovalData Data page.
 */
package com.rallarex.network.model.getMyApprovalData;

public final class MyApprovalDataBean {

    private int code;
    /**
     * Starts null until set, so callers must null-check it before reading the page. Data's own
     * resultList stays non-null only because its setter refuses null.
     */
    private com.rallarex.network.model.getMyApprovalData.Data data;
    private String msg;


    public final int getCode() {
        return code;
    }

    public final com.rallarex.network.model.getMyApprovalData.Data getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setData(com.rallarex.network.model.getMyApprovalData.Data data) {
        this.data = data;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }
}
