/*
 * Carries four text values: department, mobile, name and organization name, each stored and
 * returned unchanged by final accessors.
 */
package com.rallarex.network.model;

public final class CheckVerifyCodeData {
	/**
	 * All four fields start null, and nothing here checks their format or whether they are empty.
	 */
	private String department;
	private String mobile;
	private String name;
	private String orgName;
	
	public final String getDepartment() {
		return department;
	}
	public final String getMobile() {
		return mobile;
	}
	public final String getName() {
		return name;
	}
	public final String getOrgName() {
		return orgName;
	}
	public final void setDepartment(String department) {
		this.department = department;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	
}
