/*
 * Stores six independent strings (event, history, note, post, time and userName), with a plain
 * getter and setter for each. Every field starts null and is never checked or converted, so a
 * getter returns exactly what its setter last stored. Any parsing of time or other text is left to
 * the code that reads these values.
 */
package com.rallarex.ui.main.model.approvalDetailInfo;

public final class ApprovalDetailInfoModel {
    private String event;
    private String history;
    private String note;
    private String post;
    private String time;
    private String userName;

    public final String getEvent() {
        return this.event;
    }

    public final String getHistory() {
        return this.history;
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

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setHistory(String history) {
        this.history = history;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setPost(String post) {
        this.post = post;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

}
