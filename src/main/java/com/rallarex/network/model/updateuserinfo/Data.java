/*
 * Mutable holder of fifteen user fields, each read and written by a plain accessor with no checks
 * or copying. It has the same fields and accessors as userinfo.Data but is a separate type with no
 * shared parent, so moving values between the two means copying field by field.
 */
package com.rallarex.network.model.updateuserinfo;

public final class Data {
    private String accountNo;
    private String createTime;
    private int depId;
    private String email;
    /**
     * Both id and uid are kept as separate ints; neither setter sets the other.
     */
    private int id;
    /**
     * Held as an int rather than a boolean, so any int value can be stored, not only 0 and 1.
     */
    private int isLogin;
    private String loginKey;
    private String mobile;
    private String name;
    private String openingBank;
    private int orgId;
    private String payee;
    /**
     * Kept as text, so numeric use of quota needs parsing and nothing here checks its format.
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
     * Read as isLogin() but written as setLogin(int), so code that finds accessors by name must
     * use these two names rather than getIsLogin or setIsLogin.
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
