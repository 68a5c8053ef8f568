/*
 * Lists review statuses, each with an integer code and an escaped display label; All has code 5.
 */
package app.model.invoice;

/**
 * Rejected (3) is declared before WaitingReviewed (2), so ordinal() does not match code.
 */
public enum ReviewStatus {
    NoSubmitted(1, "\u672a\u63d0\u4ea4"),
    Rejected(3, "\u88ab\u9a73\u56de"),
    WaitingReviewed(2, "\u5f85\u5ba1\u6838"),
    Passed(4, "\u5ba1\u6838\u901a\u8fc7"),
    All(5, "\u5168\u90e8");

    public final int code;
    public final String label;

    ReviewStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }
}
