/*
 * Holds a description string and two separate ints, val and value; Organization refers to
 * ServiceState, which has the same shape, not to this class.
 */
package com.rallarex.network.model;

public final class LoginServiceState {
	private String description;
	private int val;
	private int value;
	
	public final String getDescription() {
		return description;
	}
	public final int getVal() {
		return val;
	}
	public final int getValue() {
		return value;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final void setVal(int val) {
		this.val = val;
	}
	public final void setValue(int value) {
		this.value = value;
	}
	
}
