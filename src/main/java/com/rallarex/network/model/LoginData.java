/*
 * Groups an access token string with a list of Departments, one Organization and one LoginUser,
 * linking the separate model types into one object graph.
 */
package com.rallarex.network.model;

import java.util.List;

public final class LoginData {
	private String accessToken;
	private List<Departments> departments;
	private Organization organization;
	private LoginUser user;
	public final String getAccessToken() {
		return accessToken;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it also show up
	 * through this object.
	 */
	public final List<Departments> getDepartments() {
		return departments;
	}
	public final Organization getOrganization() {
		return organization;
	}
	public final LoginUser getUser() {
		return user;
	}
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public final void setDepartments(List<Departments> departments) {
		// Keeps the given reference as is; null is accepted and later returned unchanged.
		this.departments = departments;
	}
	public final void setOrganization(Organization organization) {
		this.organization = organization;
	}
	public final void setUser(LoginUser user) {
		this.user = user;
	}
	
}
