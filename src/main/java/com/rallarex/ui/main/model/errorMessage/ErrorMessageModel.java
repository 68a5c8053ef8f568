/*
 * Holds one display row built by ErrorMessage.initData: the code and message copied from a check
 * result, plus a per-check label.
 */
package com.rallarex.ui.main.model.errorMessage;

/**
 *   风险提示
 */
public final class ErrorMessageModel {

    private int code;
    private String msg;
    /**
     * The label starts as an empty string rather than null, while msg stays null until set.
     */
    private String codeMessage ="";
    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getCodeMessage() {
        return codeMessage;
    }

    public final void setCodeMessage(String codeMessage) {
        this.codeMessage = codeMessage;
    }

}
