/*
 * Mutable response holder for a reimbursement lookup: a status code, a message and one
 * getReimByBid Data aggregate.
 */
package com.rallarex.network.model.getReimByBid;

public final class ReimDetailsBean {

    private int code;
    /**
     * Starts null until set, so callers must check it before reaching the bill, the invoices or
     * the user view.
     */
    private com.rallarex.network.model.getReimByBid.Data data;
    private String msg;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final com.rallarex.network.model.getReimByBid.Data getData() {
        return this.data;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setData(com.rallarex.network.model.getReimByBid.Data data) {
        this.data = data;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }

}
