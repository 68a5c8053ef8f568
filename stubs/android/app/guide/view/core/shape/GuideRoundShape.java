// Stand-in for the coach-mark guide library (not served on Maven Central), written from the app's
// callers: a rounded-rectangle hole cut around a highlighted view.
package app.guide.view.core.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class GuideRoundShape {
    public final float radius;

    public GuideRoundShape(float radius) {
        this.radius = radius;
    }

    public void draw(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
