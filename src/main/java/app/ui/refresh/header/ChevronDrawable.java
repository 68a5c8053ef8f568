/*
 * Draws a downward-pointing arrow: a vertical shaft from the top edge with a chevron head whose
 * tip is at the bottom centre, filled as one closed path with the inherited paint. The path is
 * rebuilt only when the bounds' width or height differs from the cached lastWidth and lastHeight.
 */
package app.ui.refresh.header;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.ui.refresh.drawable.ColoredDrawable;

public final class ChevronDrawable extends ColoredDrawable
{
    public final Path path = new Path();
    public int lastWidth;
    public int lastHeight;

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (this.lastWidth != width || this.lastHeight != height)
        {
            // Thickness is 30/225 of the width with integer division, so a width of 225 gives 30
            // and a width of 100 gives 13.
            int strokeWidth = 30 * width / 225;
            this.path.reset();
            // 0.70710677 is √2/2, so z is the thickness projected onto the head's 45° edges and d,
            // equal to thickness times √2, sets where the shaft meets the head's inner edge.
            float z = (float)strokeWidth * 0.70710677F;
            float d = (float)strokeWidth / 0.70710677F;
            this.path.moveTo(width / 2.0F, height);
            this.path.lineTo(0.0F, height / 2.0F);
            this.path.lineTo(z, height / 2.0F - z);
            this.path.lineTo((float)width / 2.0F - (float)strokeWidth / 2.0F, height - d - (float)strokeWidth / 2.0F);
            this.path.lineTo((float)width / 2.0F - (float)strokeWidth / 2.0F, 0.0F);
            this.path.lineTo((float)width / 2.0F + (float)strokeWidth / 2.0F, 0.0F);
            this.path.lineTo((float)width / 2.0F + (float)strokeWidth / 2.0F, height - d - (float)strokeWidth / 2.0F);
            this.path.lineTo((float)width - z, height / 2.0F - z);
            this.path.lineTo((float)width, height / 2.0F);
            this.path.close();
            this.lastWidth = width;
            this.lastHeight = height;
        }

        canvas.drawPath(this.path, this.paint);
    }
}
