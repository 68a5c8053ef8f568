/*
 * Carries a string endtime and a VipGrade object; the accessors store and return them with no
 * checks, so either may be null.
 */
package com.rallarex.network.model.commonGetServer;

public final class Data {
    private String endtime;
    private VipGrade vipGrade;
    public final String getEndtime() {
        return this.endtime;
    }
    public final VipGrade getVipGrade() {
        return this.vipGrade;
    }
    public final void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public final void setVipGrade(VipGrade vipGrade) {
        this.vipGrade = vipGrade;
    }
}
