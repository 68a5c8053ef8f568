package app.model.invoice;

/**
 * Immutable pair of a numeric code and its display label.
 */
public final class OptionItem {
    public final String label;

    public final int code;

    public OptionItem(int code, String enumParam) {
        this.code = code;
        this.label = enumParam;
    }
}
