/*
 * Mutable aggregate for one reimbursement lookup: the ReimBill header, a list of Invoices, a
 * UsersView and a userfee text. Nothing here links the parts together, and all four start null.
 * Each getter returns the stored reference itself, so changes made through it show up here.
 */
package com.rallarex.network.model.getReimByBid;

import java.util.List;

public final class Data {

    private List<Invoices> invoices;
    private ReimBill reimBill;
    /**
     * Kept as text, so callers must parse it before any arithmetic; no numeric check happens here.
     */
    private String userfee;
    private UsersView usersView;

    public final List<Invoices> getInvoices() {
        return this.invoices;
    }

    public final ReimBill getReimBill() {
        return this.reimBill;
    }

    public final String getUserfee() {
        return this.userfee;
    }

    public final UsersView getUsersView() {
        return this.usersView;
    }

    public final void setInvoices(final List<Invoices> invoices) {
        this.invoices = invoices;
    }

    public final void setReimBill(final ReimBill reimBill) {
        this.reimBill = reimBill;
    }

    public final void setUserfee(final String userfee) {
        this.userfee = userfee;
    }

    public final void setUsersView(final UsersView usersView) {
        this.usersView = usersView;
    }
}
