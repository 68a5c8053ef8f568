/*
 * Holds an int code, a CheckVerifyCodeData payload and a message string, each set and read through
 * plain accessors with no validation.
 */
package com.rallarex.network.model;

public final class CheckVerifyCodeBean {
	/**
	 * Defaults to 0 until setCode is called.
	 */
	private int code;
	private CheckVerifyCodeData data;
	private String msg;
	
	public final int getCode() {
		return code;
	}

	public final CheckVerifyCodeData getData() {
		return data;
	}

	public final String getMsg() {
		return msg;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setData(CheckVerifyCodeData data) {
		this.data = data;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

}
