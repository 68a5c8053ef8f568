package app.storage;

/**
 * Process-wide mutable statics. lastIndex starts at -1 and timestamp at 0.
 */
public final class ClickGuard {
    public static long timestamp = 0L;
    public static int lastIndex = -1;
}
