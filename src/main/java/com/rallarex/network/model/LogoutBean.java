/*
 * Wraps an int code, a String data value and a message, the same three-field shape as
 * ForgetPasswordBean and RegisterAccountBean.
 */
package com.rallarex.network.model;

public final class LogoutBean {
	private int code;
	private String data;
	private String msg;
	
	public final int getCode() {
		return code;
	}
	public final String getData() {
		return data;
	}
	public final String getMsg() {
		return msg;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setData(String data) {
		this.data = data;
	}
	public final void setMsg(String msg) {
		this.msg = msg;
	}
	
}
