/*
 * Holds an OCR check result as a code and message; initData lists it for code 2 or 6 and labels
 * only code 2.
 */
package com.rallarex.ui.main.model.errorMessage;

/**
 *    风险提示：ocr 识别
 */
public final class OcrRecog {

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
