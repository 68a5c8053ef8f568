/*
 * Holds a description and two distinct ints, val and value, where setting one leaves the other
 * untouched; Organization embeds this type through its serviceState field.
 */
package com.rallarex.network.model;

public final class ServiceState {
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
