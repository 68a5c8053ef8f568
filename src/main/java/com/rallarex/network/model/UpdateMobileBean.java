/*
 * Carries only an int code and a message, with no data field, unlike the other beans in this
 * package.
 */
package com.rallarex.network.model;

public final class UpdateMobileBean {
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
