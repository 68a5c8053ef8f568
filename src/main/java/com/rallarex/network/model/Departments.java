/*
 * Describes one department as a creation time kept as text, an int department id, a department
 * name and the int id of its organization.
 */
package com.rallarex.network.model;

public final class Departments {
	/**
	 * Stored as a String, so no date parsing happens here.
	 */
	private String createTime;
	private int depId;
	private String department;
	/**
	 * Defaults to 0 if never set.
	 */
	private int orgId;
	
	public final String getCreateTime() {
		return createTime;
	}
	public final int getDepId() {
		return depId;
	}
	public final String getDepartment() {
		return department;
	}
	public final int getOrgId() {
		return orgId;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final void setDepId(int depId) {
		this.depId = depId;
	}
	public final void setDepartment(String department) {
		this.department = department;
	}
	public final void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	
}
