/*
 * Mutable holder of fifteen user fields with plain accessors and no validation, copying or derived
 * values. It matches updateuserinfo.Data field for field but is a distinct type with no common
 * parent, so one cannot be passed where the other is expected and values move between them only by
 * copying each field.
 */
package com.rallarex.network.model.userinfo;

public final class Data {
    private String accountNo;
    private String createTime;
    private int depId;
    private String email;
    /**
     * id and uid are stored independently as ints; setting one leaves the other unchanged.
     */
    private int id;
    /**
     * An int, not a boolean, so values other than 0 and 1 are stored as given.
     */
    private int isLogin;
    private String loginKey;
    private String mobile;
    private String name;
    private String openingBank;
    private int orgId;
    private String payee;
    /**
     * Text rather than a number, so arithmetic on quota needs parsing first, with no format check
     * here.
     */
    private String quota;
    private int uid;
    private String userRole;

    public Data() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDepId() {
        return depId;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    /**
     * Getter and setter names differ, isLogin() and setLogin(int), so accessor lookups by name
     * must use exactly these.
     */
    public int isLogin() {
        return isLogin;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getPayee() {
        return payee;
    }

    public String getQuota() {
        return quota;
    }

    public int getUid() {
        return uid;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
