/*
 * Enumerates invoice kinds, each pairing an integer code with a display label written as Unicode
 * escapes.
 */
package app.model.invoice;

/**
 * Declaration order does not follow the codes: V99 and V100 come first, and V101 and V08 come
 * after V33. So ordinal() differs from code; look a kind up by its code field.
 */
public enum InvoiceKind {
    V99(99, "\u5176\u4ed6\u7968\u636e"),
    V100(100, "\u65e0\u7968"),
    V01(1, "\u589e\u503c\u7a0e\u4e13\u7528\u53d1\u7968"),
    V02(2, "\u8d27\u7269\u8fd0\u8f93\u4e1a\u589e\u503c\u7a0e\u4e13\u7528\u53d1\u7968"),
    V03(3, "\u673a\u52a8\u8f66\u9500\u552e\u7edf\u4e00\u53d1\u7968"),
    V04(4, "\u589e\u503c\u7a0e\u666e\u901a\u53d1\u7968"),
    V10(10, "\u589e\u503c\u7a0e\u666e\u901a\u53d1\u7968(\u7535\u5b50)"),
    V11(11, "\u589e\u503c\u7a0e\u666e\u901a\u53d1\u7968(\u5377\u5f0f)"),
    V14(14, "\u589e\u503c\u7a0e\u666e\u901a\u53d1\u7968(\u901a\u884c\u8d39)"),
    V15(15, "\u4e8c\u624b\u8f66\u9500\u552e\u7edf\u4e00\u53d1\u7968"),
    V20(20, "\u706b\u8f66\u7968"),
    V21(21, "\u533a\u5757\u94fe\u53d1\u7968"),
    V22(22, "\u8239\u7968"),
    V23(23, "\u5b9a\u989d\u53d1\u7968"),
    V24(24, "\u901a\u7528\u673a\u6253\u53d1\u7968"),
    V25(25, "\u51fa\u79df\u8f66\u53d1\u7968"),
    V26(26, "\u5ba2\u8fd0\u6c7d\u8f66"),
    V27(27, "\u822a\u7a7a\u8fd0\u8f93\u7535\u5b50\u5ba2\u7968\u884c\u7a0b\u5355"),
    V28(28, "\u8fc7\u8def\u8d39\u53d1\u7968"),
    V29(29, "\u53ef\u62a5\u9500\u5176\u4ed6\u53d1\u7968"),
    V31(31, "\u6ef4\u6ef4\u51fa\u884c\u884c\u7a0b\u5355"),
    V33(33, "\u9500\u552e\u8d27\u7269\u6216\u8005\u63d0\u4f9b\u5e94\u7a0e\u52b3\u52a1\u3001\u670d\u52a1\u6e05\u5355"),
    V101(101, "\u9644\u4ef6"),
    V08(8, "\u589e\u503c\u7a0e\u7535\u5b50\u4e13\u7528\u53d1\u7968"),
    V34(34, "\u975e\u7a0e\u6536\u5165\u7edf\u4e00\u7968\u636e"),
    V35(35, "\u6d77\u5173\u4e13\u7528\u7f34\u6b3e\u4e66");

    /**
     * Every constant has a distinct code, but the enum itself does not enforce this.
     */
    public final int code;
    public final String label;

    InvoiceKind(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns the same value as the public code field.
     */
    public final int getCode() {
        return code;
    }
}
