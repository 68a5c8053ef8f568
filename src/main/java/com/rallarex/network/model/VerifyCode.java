/*
 * Extends ApiResponse and adds its own code, Data payload and message fields, each reached through
 * final getters and setters.
 */
package com.rallarex.network.model;

import app.net.model.ApiResponse;

public final class VerifyCode extends ApiResponse {
	/**
	 * Declared in this subclass; the getters below read these fields.
	 */
	private int code;
	private Data data;
	private String msg;
	public final int getCode() {
		return code;
	}
	public final Data getData() {
		return data;
	}
	public final String getMsg() {
		return msg;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setData(Data data) {
		this.data = data;
	}
	public final void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
