package app.storage;

/**
 * Process-wide mutable statics. lastIndex starts at -1 and timestamp at 0.
 */
public final class ClickGuard {
    public static long timestamp = 0L;
    public static int lastIndex = -1;

    /**
     * True for a second click on the same id within 2 seconds; otherwise records this click.
     */
    public static boolean isDoubleClick(int id) {
        long now = System.currentTimeMillis();
        if (id == lastIndex && timestamp > 0 && now - timestamp < 2000) {
            return true;
        }
        timestamp = now;
        lastIndex = id;
        return false;
    }
}
