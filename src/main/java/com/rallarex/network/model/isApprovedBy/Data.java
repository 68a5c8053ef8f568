/*
 * Carries two independent boolean flags, approvalProcess and isApprovedBy, each false until its
 * setter runs; each getter returns the value its setter last stored.
 */
package com.rallarex.network.model.isApprovedBy;

public final class Data {
    private boolean approvalProcess;
    private boolean isApprovedBy;
    public final boolean getApprovalProcess() {
        return this.approvalProcess;
    }

    public final boolean isApprovedBy() {
        return this.isApprovedBy;
    }

    public final void setApprovalProcess(boolean approvalProcess) {
        this.approvalProcess = approvalProcess;
    }

    public final void setApprovedBy(boolean isApprovedBy) {
        this.isApprovedBy = isApprovedBy;
    }

}
