/*
 * Converts density-independent pixels to pixels using the display density of the context.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtil {
    // 根据手机的分辨率 dp 转成 px
    public static float	dpToPx( Context context, float dp)
    {
        Resources r;
        DisplayMetrics dm;
        Float scale;

        // A null context, Resources or DisplayMetrics leaves scale null, and that leads to the
        // NullPointerException.
        if(context!=null && (r=context.getResources())!=null && (dm=r.getDisplayMetrics())!=null)
        {
            scale = dm.density;
        }
        else
            scale = null;
        if(scale==null)
            throw new NullPointerException();
        // The added 0.5 rounds the value when a caller truncates it. For example, 10 dp at density
        // 2.75 gives 28.0.
        return (dp * scale + 0.5f);
    }

}
