// Stand-in for the coach-mark guide library (not served on Maven Central), written from the app's
// callers: the space kept around a highlighted view, in pixels (negative values shrink the hole).
package app.guide.view.core;

public final class GuideMargin {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private GuideMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static GuideMargin create(int left, int top, int right, int bottom) {
        return new GuideMargin(left, top, right, bottom);
    }
}
