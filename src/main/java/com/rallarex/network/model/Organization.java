/*
 * Holds one organization record: int ids for itself and its parent, a long setId, contact and bank
 * details, a pair of pzg strings, an end time, a total amount and a nested ServiceState. All
 * members are plain accessors, so the object is only as complete as whatever filled it.
 */
package com.rallarex.network.model;

public final class Organization {
	private String accountNo;
	private String address;
	private String createTime;
	private String dutyNo;
	private String email;
	/**
	 * Like createTime, this is text; no date handling happens in this class.
	 */
	private String endtime;
	private String mobile;
	private String openingBank;
	private int orgId;
	private String orgName;
	/**
	 * An int like orgId; the class does not check that it refers to an existing organization or
	 * differs from orgId.
	 */
	private int parentId;
	private String pzgKey;
	private String pzgSecret;
	/**
	 * A per-instance long with its own getter and setter; it is not static, so each object carries
	 * its own value, defaulting to 0.
	 */
	private long serialversionuid;
	/**
	 * Null until set, so callers of getServiceState must handle that case.
	 */
	private ServiceState serviceState;
	/**
	 * Uses long while the other ids here use int.
	 */
	private long setId;
	/**
	 * The amount is stored as text, so sums or comparisons need parsing first.
	 */
	private String totalAmount;
	
	public final String getAccountNo() {
		return accountNo;
	}
	public final String getAddress() {
		return address;
	}
	public final String getCreateTime() {
		return createTime;
	}
	public final String getDutyNo() {
		return dutyNo;
	}
	public final String getEmail() {
		return email;
	}
	public final String getEndtime() {
		return endtime;
	}
	public final String getMobile() {
		return mobile;
	}
	public final String getOpeningBank() {
		return openingBank;
	}
	public final int getOrgId() {
		return orgId;
	}
	public final String getOrgName() {
		return orgName;
	}
	public final int getParentId() {
		return parentId;
	}
	public final String getPzgKey() {
		return pzgKey;
	}
	public final String getPzgSecret() {
		return pzgSecret;
	}
	public final long getSerialversionuid() {
		return serialversionuid;
	}
	public final ServiceState getServiceState() {
		return serviceState;
	}
	public final long getSetId() {
		return setId;
	}
	public final String getTotalAmount() {
		return totalAmount;
	}
	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final void setDutyNo(String dutyNo) {
		this.dutyNo = dutyNo;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public final void setOpeningBank(String openingBank) {
		this.openingBank = openingBank;
	}
	public final void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public final void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public final void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public final void setPzgKey(String pzgKey) {
		this.pzgKey = pzgKey;
	}
	public final void setPzgSecret(String pzgSecret) {
		this.pzgSecret = pzgSecret;
	}
	public final void setSerialversionuid(long serialversionuid) {
		this.serialversionuid = serialversionuid;
	}
	public final void setServiceState(ServiceState serviceState) {
		this.serviceState = serviceState;
	}
	public final void setSetId(long setId) {
		this.setId = setId;
	}
	public final void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	
}
