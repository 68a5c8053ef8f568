/*
 * Holds one user record: numeric ids (id, uid, depId, orgId), a login flag stored as an int, and
 * text fields for contact, bank, role, quota and a login key. Every member is a plain accessor
 * that stores or returns its field unchanged, so any checking is left to callers.
 */
package com.rallarex.network.model;

public final class LoginUser {
	private String accountNo;
	private String createTime;
	/**
	 * A plain int; nothing here checks that it matches a Departments entry, and the same goes for
	 * orgId.
	 */
	private int depId;
	private String email;
	private int id;
	/**
	 * Kept as an int, not a boolean; the shown code gives no meaning to particular values.
	 */
	private int isLogin;
	private String loginKey;
	private String mobile;
	private String name;
	private String openingBank;
	private int orgId;
	private String payee;
	/**
	 * Quota is text, so arithmetic on it needs parsing first.
	 */
	private String quota;
	private int uid;
	private String userRole;
	
	public final String getAccountNo() {
		return accountNo;
	}
	public final String getCreateTime() {
		return createTime;
	}
	public final int getDepId() {
		return depId;
	}
	public final String getEmail() {
		return email;
	}
	public final int getId() {
		return id;
	}
	/**
	 * Returns the int field directly; the accessor pair is isLogin and setLogin rather than
	 * get-prefixed, which matters to any tool that maps properties by method name.
	 */
	public final int isLogin() {
		return isLogin;
	}
	public final String getLoginKey() {
		return loginKey;
	}
	public final String getMobile() {
		return mobile;
	}
	public final String getName() {
		return name;
	}
	public final String getOpeningBank() {
		return openingBank;
	}
	public final int getOrgId() {
		return orgId;
	}
	public final String getPayee() {
		return payee;
	}
	public final String getQuota() {
		return quota;
	}
	public final int getUid() {
		return uid;
	}
	public final String getUserRole() {
		return userRole;
	}
	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final void setDepId(int depId) {
		this.depId = depId;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setLogin(int isLogin) {
		this.isLogin = isLogin;
	}
	public final void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setOpeningBank(String openingBank) {
		this.openingBank = openingBank;
	}
	public final void setOrgId(int orgId) {
		this.orgId = orgId;
	}
	public final void setPayee(String payee) {
		this.payee = payee;
	}
	public final void setQuota(String quota) {
		this.quota = quota;
	}
	public final void setUid(int uid) {
		this.uid = uid;
	}
	public final void setUserRole(String userRole) {
		this.userRole = userRole;
	}

}
