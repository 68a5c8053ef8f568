/*
 * Base drawable that owns one filled, anti-aliased Paint for subclasses to draw with. Alpha and
 * color filter are applied to that paint, and opacity is always reported as translucent.
 */
package app.ui.refresh.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable
{
    public Paint paint;

    public ColoredDrawable()
    {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // This is the starting color until a caller such as ArrowHeaderView.setAccentColor
        // overwrites paint's color.
        this.paint.setColor(-5592406);
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha)
    {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        this.paint.setColorFilter(colorFilter);
    }
}
