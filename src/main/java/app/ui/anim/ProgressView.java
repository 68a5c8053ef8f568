/*
 * Draws one filled rectangle from the left edge, progress times the view's width wide, in the
 * status colour; e.g. 0.4 of 500 px fills 200 px.
 */
package app.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.velvora.invoice.manager.R;

/**
 * Thin bar filled to progress (0 to 1) of its width.
 */
public class ProgressView extends View {
    public float progress;
    private final Paint paint = new Paint();

    public ProgressView(Context context) {
        super(context);
        paint.setColor(context.getColor(R.color.status_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec; the height is fixed at 3 dp, e.g. 6 px at density
        // 2.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                (int) (3 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
