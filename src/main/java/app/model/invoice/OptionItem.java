/*
 * Immutable pair of an integer code and its display label.
 */
package app.model.invoice;

public final class OptionItem {
    public final String label;

    public final int code;

    public OptionItem(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
