/*
 * Holder for an error reply: an integer ret and an err_msg string. Both are private and reached
 * only through getters and setters, so ret starts at 0 and err_msg at null.
 */
package com.dalbelia.idCardMangerPass.model;

public class JsonErrorBean {
    private int ret;
    private String err_msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
