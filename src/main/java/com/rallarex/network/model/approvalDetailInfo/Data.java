/*
 * Mutable record of one entry in an approval detail list: six text fields plus a Gson JsonObject
 * that carries nested data with no fixed Java type. Every getter and setter reads or writes its
 * field directly with no checks, so any field left unset reads as null.
 */
package com.rallarex.network.model.approvalDetailInfo;

import com.google.gson.JsonObject;

public final class Data {

    /**
     * Each String here is stored exactly as given, with no trimming, validation or format check,
     * so an empty string and null stay distinct.
     */
    private String event;
    private String history;
    /**
     * Its type is kept as JsonObject exactly as named, so any change to that type changes what this field
     * can hold.
     */
    private JsonObject invoiceRefuseDetail;
    private String note;
    private String post;
    /**
     * Kept as plain text, and no date parsing happens in this class, so callers must parse it
     * before comparing or sorting times.
     */
    private String time;
    private String userName;

    public final String getEvent() {
        return this.event;
    }

    public final String getHistory() {
        return this.history;
    }

    /**
     * Returns the stored Gson tree itself, not a copy, so edits made through it persist here. It
     * returns null when nothing was set.
     */
    public final JsonObject getInvoiceRefuseDetail() {
        return this.invoiceRefuseDetail;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getPost() {
        return this.post;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setEvent(final String event) {
        this.event = event;
    }

    public final void setHistory(final String history) {
        this.history = history;
    }

    public final void setInvoiceRefuseDetail(final JsonObject invoiceRefuseDetail) {
        this.invoiceRefuseDetail = invoiceRefuseDetail;
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final void setPost(final String post) {
        this.post = post;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final void setUserName(final String userName) {
        this.userName = userName;
    }
}
