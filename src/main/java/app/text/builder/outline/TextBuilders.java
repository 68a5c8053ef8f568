package app.text.builder.outline;

/**
 * The two StringBuilder steps the models' toString methods share: start a builder with a prefix,
 * and append the last value with a suffix to finish the text.
 */
public final class TextBuilders {

    /**
     * Static helpers only; never instantiated.
     */
    private TextBuilders() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Appends into the caller's builder, which keeps the finished text; a null value appends
     * "null".
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
