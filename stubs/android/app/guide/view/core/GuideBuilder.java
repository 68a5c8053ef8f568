// Stand-in for the coach-mark guide library (not served on Maven Central), written from the app's
// callers: one guide page. It dims the screen, cuts a hole around each target view and shows the
// page layout (configuration.layoutRes) on top.
package app.guide.view.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.guide.view.core.shape.GuideRoundShape;

public final class GuideBuilder {

    /** A highlighted view with the margin and shape of its hole. */
    public static final class Target {
        public GuideMargin margin = GuideMargin.create(0, 0, 0, 0);
        public GuideRoundShape shape = new GuideRoundShape(0f);
    }

    public static final class Configuration {
        public int offset;
        public boolean cancelable = true;
        public int layoutRes;
    }

    public final FragmentActivity activity;
    public final Configuration configuration = new Configuration();
    public final Map<View, Target> targets = new LinkedHashMap<>();

    public GuideBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The same view gives the same target, so margin and shape can be set one after the other. */
    public Target target(View view) {
        Target target = targets.get(view);
        if (target == null) {
            target = new Target();
            targets.put(view, target);
        }
        return target;
    }

    /** The page: the dimmed overlay with its holes, and the page layout above it. */
    public View createView(Context context) {
        FrameLayout page = new FrameLayout(context);
        page.addView(new HoleView(context), new FrameLayout.LayoutParams(-1, -1));
        if (configuration.layoutRes != 0) {
            LayoutInflater.from(context).inflate(configuration.layoutRes, page, true);
        }
        return page;
    }

    private final class HoleView extends View {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        HoleView(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(170, 0, 0, 0));
            int[] own = new int[2];
            getLocationOnScreen(own);
            for (Map.Entry<View, Target> entry : targets.entrySet()) {
                int[] at = new int[2];
                entry.getKey().getLocationOnScreen(at);
                GuideMargin m = entry.getValue().margin;
                float left = at[0] - own[0] - m.left;
                float top = at[1] - own[1] - m.top + configuration.offset;
                RectF rect = new RectF(left, top, left + entry.getKey().getWidth() + m.left + m.right,
                        top + entry.getKey().getHeight() + m.top + m.bottom);
                entry.getValue().shape.draw(canvas, clear, rect);
            }
        }
    }
}
