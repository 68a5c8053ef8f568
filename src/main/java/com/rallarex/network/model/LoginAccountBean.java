/*
 * Pairs an int code and a message with a LoginData payload, which holds the token, departments,
 * organization and user together.
 */
package com.rallarex.network.model;

public final class LoginAccountBean {
	private int code;
	private LoginData data;
	private String msg;
	
	public final int getCode() {
		return code;
	}
	public final LoginData getData() {
		return data;
	}
	public final String getMsg() {
		return msg;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setData(LoginData data) {
		this.data = data;
	}
	public final void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
