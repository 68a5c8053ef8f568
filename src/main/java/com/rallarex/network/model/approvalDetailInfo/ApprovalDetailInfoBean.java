/*
 * Mutable holder that pairs a status code and a message with a list of approvalDetailInfo Data
 * entries, with no checks in any accessor.
 */
package com.rallarex.network.model.approvalDetailInfo;

import java.util.List;

public final class ApprovalDetailInfoBean {

    private int code;
    private String msg;
    /**
     * Starts as null, not empty, and getData returns the stored list itself, so callers must
     * null-check it and any edit they make changes this bean.
     */
    private List<Data> data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<Data> getData() {
        return data;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }

    public final void setData(final List<Data> data) {
        this.data = data;
    }


}
