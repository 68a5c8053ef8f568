/*
 * Mutable view of one user record: int ids (id, uid, depId, leaderId, orgId), contact and account
 * text, a role string, a quota string and two status fields. Every accessor passes values straight
 * through without checks. Strings start null, ints start 0 and isApprovedBy starts false.
 */
package com.rallarex.network.model.getReimByBid;

public final class UsersView {

    private String accountNo;
    private String createTime;
    private int depId;
    private String email;
    /**
     * id and uid are separate ints, and nothing here keeps them equal; both read 0 until set.
     */
    private int id;
    /**
     * Read through isApprovedBy() and written through setApprovedBy(), so under JavaBeans naming
     * the property appears as approvedBy.
     */
    private boolean isApprovedBy;
    /**
     * Held as an int rather than a boolean. Any number passed to setLogin, such as 2, is returned
     * unchanged by isLogin().
     */
    private int isLogin;
    /**
     * Reads 0 until set, the same as an explicit 0.
     */
    private int leaderId;
    /**
     * A plain String held exactly as given; this class neither hides nor changes it.
     */
    private String loginKey;
    private String mobile;
    private String name;
    private String openingBank;
    private int orgId;
    private String payee;
    /**
     * Kept as text, so callers must parse it before comparing numerically. As Strings, "9" sorts
     * after "10".
     */
    private String quota;
    private int uid;
    /**
     * Free text with no fixed set of values enforced here.
     */
    private String userRole;

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getDepId() {
        return this.depId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLeaderId() {
        return this.leaderId;
    }

    public final String getLoginKey() {
        return this.loginKey;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOpeningBank() {
        return this.openingBank;
    }

    public final int getOrgId() {
        return this.orgId;
    }

    public final String getPayee() {
        return this.payee;
    }

    public final String getQuota() {
        return this.quota;
    }

    public final int getUid() {
        return this.uid;
    }

    public final String getUserRole() {
        return this.userRole;
    }

    public final boolean isApprovedBy() {
        return this.isApprovedBy;
    }

    public final int isLogin() {
        return this.isLogin;
    }

    public final void setAccountNo(final String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setApprovedBy(final boolean isApprovedBy) {
        this.isApprovedBy = isApprovedBy;
    }

    public final void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public final void setDepId(final int depId) {
        this.depId = depId;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setLeaderId(final int leaderId) {
        this.leaderId = leaderId;
    }

    public final void setLogin(final int login) {
        this.isLogin = login;
    }

    public final void setLoginKey(final String loginKey) {
        this.loginKey = loginKey;
    }

    public final void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setOpeningBank(final String openingBank) {
        this.openingBank = openingBank;
    }

    public final void setOrgId(final int orgId) {
        this.orgId = orgId;
    }

    public final void setPayee(final String payee) {
        this.payee = payee;
    }

    public final void setQuota(final String quota) {
        this.quota = quota;
    }

    public final void setUid(final int uid) {
        this.uid = uid;
    }

    public final void setUserRole(final String userRole) {
        this.userRole = userRole;
    }
}
